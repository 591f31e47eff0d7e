/*
 * Loads and shows AdMob banner, interstitial and native ads for one Activity, and keeps the last
 * loaded ad of each kind in fields so later calls can show or destroy it. Banner and native loads
 * first show a shimmer placeholder. They swap it for the ad view when the SDK reports success and
 * leave the placeholder up on failure. Every request goes through setAdRequest, which caps the
 * global content rating before it builds the request. showInterstitial can display an ad only
 * after buildInterstitialAd has loaded one; until then it just navigates.
 */
package com.QUADARIA.Fast.Aadha.AdManager.AdNetwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.QUADARIA.Fast.Aadha.AdManager.DialogAd;
import com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates.NativeTemplateStyle;
import com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates.TemplateView;
import com.QUADARIA.Fast.Aadha.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdMobManager {
    private final Activity activity;
    /**
     * The native ad currently bound to a view. Both native builders share this field, so each new
     * load destroys the ad it replaces, even when that ad sits in a different view.
     */
    private NativeAd currentNativeAd;
    private RewardedAd currentRewardedAd;
    /**
     * The loaded interstitial, or null while none is ready. The load, dismiss and show-failure
     * callbacks reset it, and showInterstitial tests it to choose between showing an ad and
     * navigating at once.
     */
    private InterstitialAd mInterstitialAdMob;
    private AdView adView;
    private DialogAd dialogAd;
    /**
     * The banner container and its shimmer placeholder, resolved by the last buildBannerAd call.
     * displayBannerAd and shimmerLayout use them once the load callback fires.
     */
    private RelativeLayout layoutAd,shimmerAd;

    public AdMobManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks up the container and placeholder in the activity layout, then requests an adaptive
     * banner sized to the screen width. The listener places the ad on success and keeps the
     * placeholder on failure.
     */
    public void buildBannerAd(String bannerID) {
        layoutAd = activity.findViewById(R.id.adView);
        shimmerAd = activity.findViewById(R.id.shimmerBanner);

        adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(bannerID);
        AdRequest adRequest = setAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                shimmerLayout(false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayBannerAd();
            }
        });
    }

    /**
     * Same flow as the other overload, but it resolves the container and placeholder inside the
     * given view. Both overloads write the same fields, so the last call decides where the banner
     * lands.
     */
    public void buildBannerAd(View view, String bannerID) {
        layoutAd = view.findViewById(R.id.adView);
        shimmerAd = view.findViewById(R.id.shimmerBanner);

        adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(bannerID);
        AdRequest adRequest = setAdRequest();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                shimmerLayout(false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayBannerAd();
            }
        });
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
    }

    public void buildInterstitialAd(String interID) {
        // Loads asynchronously and leaves the field unchanged until a callback arrives, so a show
        // request made before then navigates without an ad.
        InterstitialAd.load(activity.getApplicationContext(), interID, setAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAdMob = interstitialAd;
                        mInterstitialAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clears the ad that was just shown and starts loading a fresh one
                                // with the same unit id, so the next showInterstitial can find one
                                // ready.
                                mInterstitialAdMob = null;
                                buildInterstitialAd(interID);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAdMob = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAdMob = null;
                    }
                });
    }

    /**
     * Fills the activity's native template. The shimmer shows while loading; on success the
     * template replaces it, styled with a white background and the app's primary color.
     */
    public void buildNativeAd(String nativeID) {
        RelativeLayout shimmerLayout = activity.findViewById(R.id.shimmerNative);
        TemplateView template = activity.findViewById(R.id.native_view);
        shimmerLayout.setVisibility(View.VISIBLE);
        template.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(activity.getApplicationContext(), nativeID);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Any exception while binding is swallowed, which leaves the views in whatever
                // state they had reached.
                try {
                    // An ad that arrives while the activity is closing or being recreated is
                    // destroyed at once instead of being bound to views that are going away.
                    if (activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // Destroys the previous native ad before keeping the new one, so the field
                    // holds only the ad last bound to a view.
                    if (currentNativeAd != null){
                        currentNativeAd.destroy();
                    }
                    currentNativeAd = nativeAd;
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    template.setVisibility(View.VISIBLE);
                    shimmerLayout.setVisibility(View.GONE);
                    template.setStyles(styles,Color.WHITE,activity.getResources().getColor(R.color.colorPrimary));
                    template.setNativeAd(nativeAd);
                } catch (Exception ignored) {
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the template stays hidden and the placeholder stays visible.
                template.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.VISIBLE);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build());
        // The options above request custom mute support and place the AdChoices icon at the top
        // right. The load starts only after the loader is built with them.
        builder.build().loadAd(setAdRequest());
    }

    /**
     * Same as buildNativeAd, but for caller-supplied views such as list items.
     */
    public void buildNativeAdItemViews(String nativeId, TemplateView nativeView, RelativeLayout mShimmer) {
        mShimmer.setVisibility(View.VISIBLE);
        nativeView.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(activity.getApplicationContext(), nativeId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                try {
                    if (activity.isFinishing() || activity.isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    if (currentNativeAd != null){
                        currentNativeAd.destroy();
                    }
                    currentNativeAd = nativeAd;
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    nativeView.setVisibility(View.VISIBLE);
                    mShimmer.setVisibility(View.GONE);
                    nativeView.setStyles(styles,Color.WHITE,activity.getResources().getColor(R.color.colorPrimary));
                    nativeView.setNativeAd(nativeAd);
                } catch (Exception ignored) {
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                nativeView.setVisibility(View.GONE);
                mShimmer.setVisibility(View.VISIBLE);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setRequestCustomMuteThisAd(true)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build());
        builder.build().loadAd(setAdRequest());
    }


    /**
     * Destroys the tracked native ad but keeps the reference, so the next native load calls
     * destroy on it again before replacing it.
     */
    public void onNativeDestroy(){
        if (currentNativeAd != null){
            currentNativeAd.destroy();
        }
    }

    public void onDestroyReward(){
        if (currentRewardedAd != null){
            currentRewardedAd = null;
        }
    }

    /**
     * Copies the current global request configuration, caps the maximum content rating at MA and
     * writes it back before each request. Because the configuration is global, the cap applies
     * process-wide, not just to this request.
     */
    private AdRequest setAdRequest() {
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);
        MobileAds.setRequestConfiguration(builder.build());
        return new AdRequest.Builder().build();
    }

    /**
     * With an interstitial ready, navigation waits for the DialogAd finish callback. That callback
     * dismisses the dialog, starts the next screen and then shows the ad on this activity. With
     * none ready, it navigates at once.
     */
    public void showInterstitial(Intent intent, boolean finishLastActivity) {
        if (mInterstitialAdMob != null) {
            dialogAd = new DialogAd(activity);
            dialogAd.setOnDialogAdFinish(() -> {
                dialogAd.dismiss();
                dialogAd = null;
                startActivity(intent, finishLastActivity);
                mInterstitialAdMob.show(activity);
            });
        } else {
            startActivity(intent, finishLastActivity);
        }
    }

    /**
     * A null intent skips the launch but still honours finishLastActivity, so the pair (null,
     * true) simply closes the current activity.
     */
    private void startActivity(Intent intent, boolean finishLastActivity) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        if (finishLastActivity) {
            activity.finish();
        }
    }

    /**
     * Detaches the AdView from any earlier parent first, because addView throws for a view that
     * already has a parent. It then swaps the placeholder for the container and makes the banner
     * its only child.
     */
    private void displayBannerAd() {
        try {
            if (adView != null) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                shimmerLayout(true);
                layoutAd.removeAllViews();
                layoutAd.addView(adView);
                layoutAd.invalidate();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Destroys the banner but keeps the reference, so displayBannerAd would still find it
     * non-null.
     */
    public void destroyBannerAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, and leaves the reference in place.
     */
    public void cancelDialogAd() {
        if (dialogAd != null && dialogAd.isShowing()) {
            dialogAd.dismiss();
        }
    }

    /**
     * true shows the ad container and hides the shimmer; false does the reverse. It needs a prior
     * buildBannerAd so that both fields are set.
     */
    private void shimmerLayout(boolean isShow) {
        if (isShow) {
            shimmerAd.setVisibility(View.GONE);
            layoutAd.setVisibility(View.VISIBLE);
        } else {
            shimmerAd.setVisibility(View.VISIBLE);
            layoutAd.setVisibility(View.GONE);
        }
    }

    /**
     * Debug log tagged with the fully qualified class name.
     */
    private void logAd(String logMsg) {
        Log.d(AdMobManager.class.getName(), logMsg);
    }
}
