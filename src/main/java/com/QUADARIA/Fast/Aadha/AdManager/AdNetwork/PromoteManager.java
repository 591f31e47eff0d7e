/*
 * Shows banner, native and interstitial ads from the adPromote library in an Activity, switching
 * each between a placeholder layout and the ad view as the library reports load results. Banner
 * and native views are found by id, either in the Activity or in a given view, and their listeners
 * only toggle visibility. The interstitial is prepared by buildInterstitialPromote and shown by
 * showInterstitial, which reports back through OnAdListener. setOnAdListener must be called before
 * showInterstitial, because every path of that method calls the listener.
 */
package com.QUADARIA.Fast.Aadha.AdManager.AdNetwork;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.QUADARIA.Fast.Aadha.R;
import com.gfx.adPromote.BannerPromote;
import com.gfx.adPromote.Interfaces.OnAdClosed;
import com.gfx.adPromote.Interfaces.OnBannerListener;
import com.gfx.adPromote.Interfaces.OnInterstitialAdListener;
import com.gfx.adPromote.Interfaces.OnNativeListener;
import com.gfx.adPromote.InterstitialPromote;
import com.gfx.adPromote.InterstitialStyle;
import com.gfx.adPromote.NativePromote;

import java.util.Random;

public class PromoteManager {

    private final Activity activity;
    private BannerPromote bannerPromote;
    private RelativeLayout layoutAd;
    private RelativeLayout shimmerAd;
    private RelativeLayout shimmerNative;
    private NativePromote nativePromote;
    private InterstitialPromote interstitialPromote;
    /**
     * Holds the two interstitial styles that buildInterstitialPromote chooses between at random.
     */
    private final int[] style = {InterstitialStyle.Advance,InterstitialStyle.Standard};
    /**
     * Receives the close signal from showInterstitial and must be set before that method runs.
     */
    private OnAdListener mOnAdListener;

    /**
     * Called once the interstitial is closed, or at once when none could be shown.
     */
    public interface OnAdListener {
        void onAdClosed();
    }

    public PromoteManager(Activity activity) {
        this.activity = activity;
    }


    /**
     * The three views must exist in the Activity's layout. showPromoteBanner starts the library's
     * banner, and the listener set afterwards decides whether the ad slot or the placeholder is
     * visible.
     */
    public void buildBannerPromote() {
        layoutAd = activity.findViewById(R.id.adView);
        shimmerAd = activity.findViewById(R.id.shimmerBanner);
        bannerPromote = activity.findViewById(R.id.bannerPromote);
        bannerPromote.showPromoteBanner();
        bannerPromote.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // On load, the ad slot and the banner view are both made visible. On failure, the
                // banner is hidden and the placeholder is shown instead.
                shimmerLayout(true);
                bannerPromote.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdFailedToLoad(String s) {
                bannerPromote.setVisibility(View.GONE);
                shimmerLayout(false);
            }

            @Override
            public void onBannerAdClicked() {
            }
        });

    }

    /**
     * Same as the Activity overload, with the views searched inside the given view. The fields are
     * overwritten, so shimmerLayout then acts on the layouts from the latest build.
     */
    public void buildBannerPromote(View view) {
        layoutAd = view.findViewById(R.id.adView);
        shimmerAd = view.findViewById(R.id.shimmerBanner);
        bannerPromote = view.findViewById(R.id.bannerPromote);
        bannerPromote.showPromoteBanner();
        bannerPromote.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerAdLoaded() {
                shimmerLayout(true);
                bannerPromote.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdFailedToLoad(String s) {
                bannerPromote.setVisibility(View.GONE);
                shimmerLayout(false);
            }

            @Override
            public void onBannerAdClicked() {
            }
        });

    }


    /**
     * The placeholder is shown and the native view hidden until the library reports a result.
     */
    public void buildNativePromote() {
        shimmerNative = activity.findViewById(R.id.shimmerNative);
        nativePromote = activity.findViewById(R.id.nativePromote);
        shimmerNative.setVisibility(View.VISIBLE);
        nativePromote.setVisibility(View.GONE);
        nativePromote.setRadiusButton(10);
        nativePromote.setOnNativeListener(new OnNativeListener() {
            @Override
            public void onNativeAdLoaded() {
                shimmerNative.setVisibility(View.GONE);
                nativePromote.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdFailedToLoad(String s) {
                // On failure the placeholder is left showing and the native view stays hidden.
                shimmerNative.setVisibility(View.VISIBLE);
                nativePromote.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked() {
            }
        });
    }


    /**
     * Same toggling as buildNativePromote, applied to a list item's own views. Nothing is stored
     * in fields, so each item's listener updates only its own pair.
     */
    public void buildNativePromoteItemViews(final NativePromote promote,final RelativeLayout shimmer) {
        shimmer.setVisibility(View.VISIBLE);
        promote.setVisibility(View.GONE);
        promote.setRadiusButton(10);
        promote.setOnNativeListener(new OnNativeListener() {
            @Override
            public void onNativeAdLoaded() {
                shimmer.setVisibility(View.GONE);
                promote.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdFailedToLoad(String s) {
                shimmer.setVisibility(View.VISIBLE);
                promote.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked() {
            }
        });
    }



    public void buildInterstitialPromote() {
        Random rand = new Random();
        // nextInt(style.length) returns 0 or 1 with equal chance, since the array holds two
        // entries; that value is what setStyle receives.
        int styleInters = rand.nextInt(style.length);
        interstitialPromote = new InterstitialPromote(activity);
        interstitialPromote.setStyle(styleInters);
        interstitialPromote.setInstallColor(R.color.colorPrimary);
        interstitialPromote.setTimer(5);
        interstitialPromote.setRadiusButton(10);
        interstitialPromote.setOnInterstitialAdListener(new OnInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdFailedToLoad(String s) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdClosed() {

            }
        });
    }


    public void showInterstitial(@Nullable final Intent intent,final boolean isFinish) {

        // There are three outcomes, and all end in onAdClosed. If no interstitial was built, or it
        // was built but is not loaded, the listener is called at once. If it is loaded, the call
        // waits for the close callback.
        if (interstitialPromote != null) {
            if (interstitialPromote.isAdLoaded()) {
                interstitialPromote.show();
                interstitialPromote.setOnAdClosed(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        mOnAdListener.onAdClosed();
                    }
                });

            } else {
                mOnAdListener.onAdClosed();
            }
        } else {
            mOnAdListener.onAdClosed();
        }
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.mOnAdListener = onAdListener;
    }


    private void displayBannerAd() {
        try {
            if (bannerPromote != null) {
                if (bannerPromote.getParent() != null) {
                    ((ViewGroup) bannerPromote.getParent()).removeView(bannerPromote);
                }
                shimmerLayout(true);
                layoutAd.removeAllViews();
                layoutAd.addView(bannerPromote);
                layoutAd.invalidate();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * true hides the placeholder and shows the ad slot; false does the reverse.
     */
    private void shimmerLayout(boolean show) {
        if (show) {
            shimmerAd.setVisibility(View.GONE);
            layoutAd.setVisibility(View.VISIBLE);
        } else {
            shimmerAd.setVisibility(View.VISIBLE);
            layoutAd.setVisibility(View.GONE);
        }
    }


    private void logAd(String text) {
        Log.d("promote_debug", text);
    }

}
