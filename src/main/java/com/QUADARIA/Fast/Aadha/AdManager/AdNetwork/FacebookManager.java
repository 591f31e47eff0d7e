/*
 * Loads Audience Network banner, interstitial and native ads for one Activity and places each into
 * its layout, with a placeholder layout shown while a banner or native ad is loading or has
 * failed. Each build method creates a fresh ad object from the application context and starts
 * loading it with a listener, and that listener moves the loaded ad into view. The show and
 * destroy methods then act on whichever ad the matching field holds, so a build call must come
 * before its show call. The layoutAd and shimmerAd fields are shared by both banner overloads, so
 * banner callbacks update the layouts found by the latest build.
 */
package com.QUADARIA.Fast.Aadha.AdManager.AdNetwork;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.QUADARIA.Fast.Aadha.AdManager.DialogAd;
import com.QUADARIA.Fast.Aadha.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.RewardedVideoAd;

public class FacebookManager {
    /**
     * Used for view lookup, resources, navigation and the dialog; the ad objects themselves are
     * built from its application context.
     */
    private final Activity activity;
    /**
     * Holds the newest banner; each banner build destroys the old one before replacing it.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private RelativeLayout layoutAd;
    private RelativeLayout shimmerAd;
    /**
     * Holds the newest native ad requested by either native build, and it is the only one
     * onNativeAdDestroy can release.
     */
    private NativeAd nativeAd;
    /**
     * Set only while a loaded interstitial waits on its dialog, and cleared in the dialog's finish
     * callback.
     */
    private DialogAd dialogAd;

    public FacebookManager(Activity activity) {
        this.activity = activity;
        // The SDK is initialized at most once per process: later managers see isInitialized return
        // true and skip the call.
        if (!AudienceNetworkAds.isInitialized(activity.getApplicationContext())) {
            AudienceNetworkAds.initialize(activity.getApplicationContext());
        }
    }

    public void buildBannerFacebook(String id) {
        // Both ids must be present in the Activity's current layout, because the load callbacks
        // call setVisibility on these views.
        layoutAd = activity.findViewById(R.id.adView);
        shimmerAd = activity.findViewById(R.id.shimmerBanner);
        // The application context is used so the ad view does not hold the Activity itself; every
        // build call destroys and replaces adView, so only the newest banner is shown.
        onBannerDestroy();
        adView = new AdView(activity.getApplicationContext(), id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView
                .buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    // On failure the placeholder is shown and the banner slot is hidden.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        shimmerLayout(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        displayBannerAd();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build());

    }

    /**
     * Same flow as the Activity overload, but the banner slot and placeholder are searched inside
     * the given view, while the ad still uses the Activity's application context.
     */
    public void buildBannerFacebook(View view, String id) {
        layoutAd = view.findViewById(R.id.adView);
        shimmerAd = view.findViewById(R.id.shimmerBanner);
        // Destroys the previous banner before the field is replaced, whichever overload created
        // it.
        onBannerDestroy();
        adView = new AdView(activity.getApplicationContext(), id, AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView
                .buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        shimmerLayout(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        displayBannerAd();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build());

    }

    /**
     * Any earlier interstitial is destroyed before a new one is created, so this manager keeps at
     * most one interstitial.
     */
    public void buildInterstitialFacebook(String id) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity.getApplicationContext(), id);
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Reloads right after the user closes the ad, so the next
                                // showInterstitial can find isAdLoaded true without another build
                                // call.
                                interstitialAd.loadAd();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }
                        })
                        .build());
    }


    /**
     * Hides the native container behind its placeholder and loads an ad, whose listener renders it
     * into the container through a template view. If loading fails, the placeholder stays up.
     */
    public void buildNativeFacebook(String id) {
        RelativeLayout shimmerNative = activity.findViewById(R.id.shimmerNative);
        FrameLayout nativeAdContainer = activity.findViewById(R.id.native_ad_layout);
        shimmerNative.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);

        nativeAd = new NativeAd(activity.getApplicationContext(), id);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Each call overwrites the field, so a callback for an older request sees
                        // nativeAd != ad and leaves the views alone. After onNativeAdDestroy the
                        // field is null and this returns as well.
                        if (nativeAd == null || nativeAd != ad) {
                            // Race condition, load() called again before last ad was displayed
                            return;
                        }
                        // Drops any view registration left from an earlier render before this ad
                        // is rendered again.
                        nativeAd.unregisterView();
                        NativeAdViewAttributes attribute = new NativeAdViewAttributes(activity.getApplicationContext());
                        // Button styling is optional: if a color lookup or setter throws,
                        // rendering goes on with the template's defaults.
                        try {
                            attribute.setButtonColor(activity.getResources().getColor(R.color.colorPrimary));
                            attribute.setButtonBorderColor(Color.TRANSPARENT);
                            attribute.setButtonTextColor(Color.WHITE);
                        } catch (Exception ignored) {
                        }

                        shimmerNative.setVisibility(View.GONE);
                        nativeAdContainer.setVisibility(View.VISIBLE);

                        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity.getApplicationContext());

                        // The container is emptied first, so a repeated load replaces the ad.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdLayout);
                        // Create native UI using the ad metadata.
                        View adView = NativeAdView.render(
                                activity.getApplicationContext(),
                                nativeAd,
                                attribute);

                        // Set as the default background. The rounded drawable below replaces it,
                        // and the catch restores it if building that drawable throws.
                        adView.setBackgroundResource(R.drawable.costume_native_bg);
                        final Resources resources = activity.getApplicationContext().getResources();
                        // The height comes from a dimension resource in pixels, and the width
                        // fills the container.
                        int sizeLayoutPx = resources.getDimensionPixelSize(R.dimen.native_ad_layout_size);

                        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, sizeLayoutPx));
                        try {
                            generateBackgroundNative(adView, activity.getResources().getColor(R.color.white));
                        } catch (Exception e) {
                            adView.setBackgroundResource(R.drawable.costume_native_bg);
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build());

    }

    /**
     * Same flow as buildNativeFacebook, for list items that pass in their own container and
     * placeholder. Each item keeps its own ad, so every item requested gets its callback handled;
     * the nativeAd field holds the newest, for onNativeAdDestroy.
     */
    public void buildNativeFacebookItemViews(String id, final FrameLayout nativeAdContainer,final RelativeLayout shimmerNative) {
        shimmerNative.setVisibility(View.VISIBLE);
        nativeAdContainer.setVisibility(View.GONE);
        final NativeAd itemAd = new NativeAd(activity.getApplicationContext(), id);
        // Earlier item ads stay reachable through their own listeners but not through the field.
        nativeAd = itemAd;

        itemAd.loadAd(itemAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        itemAd.unregisterView();
                        NativeAdViewAttributes attribute = new NativeAdViewAttributes(activity.getApplicationContext());
                        try {
                            attribute.setButtonColor(activity.getResources().getColor(R.color.colorPrimary));
                            attribute.setButtonBorderColor(Color.TRANSPARENT);
                            attribute.setButtonTextColor(Color.WHITE);
                        } catch (Exception ignored) {
                        }

                        shimmerNative.setVisibility(View.GONE);
                        nativeAdContainer.setVisibility(View.VISIBLE);

                        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity.getApplicationContext());

                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdLayout);
                        // Create native UI using the ad metadata.
                        View adView = NativeAdView.render(
                                activity.getApplicationContext(),
                                itemAd,
                                attribute);

                        // Unlike buildNativeFacebook, no resource background is set first, so the
                        // drawable resource is applied only when building the rounded background
                        // throws.
                        try {
                            generateBackgroundNative(adView, activity.getResources().getColor(R.color.white));
                        } catch (Exception e){
                            adView.setBackgroundResource(R.drawable.costume_native_bg);
                        }

                        final Resources resources = activity.getApplicationContext().getResources();
                        int sizeLayoutPx = resources.getDimensionPixelSize(R.dimen.native_ad_layout_size);

                        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, sizeLayoutPx));

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build());

    }

    /**
     * Gives the rendered ad a filled rectangle with rounded corners in the given color.
     */
    private void generateBackgroundNative(View view, int backgroundColor) {

        GradientDrawable drawableBG = new GradientDrawable();
        drawableBG.setShape(GradientDrawable.RECTANGLE);
        drawableBG.setColor(backgroundColor);
        // setCornerRadii takes four x/y pairs in pixels, ordered top-left, top-right,
        // bottom-right, bottom-left, so every corner gets a 25 by 25 px radius whatever the screen
        // density.
        float[] corners = new float[]{
                25, 25,
                25, 25,
                25, 25,
                25, 25
        };
        drawableBG.setCornerRadii(corners);
        view.setBackground(drawableBG);
    }

    /**
     * With a loaded interstitial, navigation and the ad wait for the DialogAd's finish callback.
     * With no interstitial, or one still loading, the intent starts at once.
     */
    public void showInterstitial(@Nullable final Intent intent, final boolean isFinish) {

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            dialogAd = new DialogAd(activity);
            dialogAd.setOnDialogAdFinish(() -> {
                // The field is cleared so cancelDialogAd does nothing afterwards. The next screen
                // is started, and this one finished if asked, before show() is called.
                dialogAd.dismiss();
                dialogAd = null;
                startActivity(intent, isFinish);
                interstitialAd.show();
            });
        } else {
            startActivity(intent, isFinish);
        }

    }


    /**
     * The intent and finish steps are independent: a null intent with isFinish true only closes
     * this Activity, and a null intent with false does nothing.
     */
    private void startActivity(@Nullable Intent intent, boolean isFinish) {

        if (intent != null) {
            activity.startActivity(intent);
        }

        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * Does nothing unless a rewarded ad exists and has finished loading.
     */
    public void showRewardVideo() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }

    public void onDestroyReward() {
        // Clearing the field makes repeat calls, and showRewardVideo, do nothing.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    /**
     * Moves the loaded banner into layoutAd. The view is first detached from any old parent,
     * because Android throws when adding a view that already has one. Any exception here is
     * swallowed silently.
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
     * true shows the ad slot and hides the placeholder; false does the reverse.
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

    public void cancelDialogAd() {
        // Dismisses the pending dialog only while it is on screen. After its finish callback the
        // field is null, so this returns at once.
        if (dialogAd != null && dialogAd.isShowing()) {
            dialogAd.dismiss();
        }
    }

    public void onBannerDestroy() {

        // The field keeps the destroyed object until the next banner build replaces it.
        if (adView != null) {
            adView.destroy();
        }
    }

    public void onRewardVideoDestroy() {

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    public void onNativeAdDestroy() {

        // Releases the newest native ad and clears the field, so a late onAdLoaded in
        // buildNativeFacebook returns early.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    private void logAd(String text) {
        Log.d(FacebookManager.class.getName(), text);
    }

}
