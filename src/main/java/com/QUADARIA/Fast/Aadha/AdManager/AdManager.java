/*
 * Routes every ad request to one of four network wrappers, picked by network names stored in
 * PrefSettings, with a separate choice for banners, interstitials and native ads. The constructor
 * reads the ad interval once and creates all four wrappers up front. The network names are read
 * again from settings on every call, so a changed setting takes effect on the next call.
 * Interstitials are throttled by a static counter shared by all instances. When an ad is skipped
 * or no network matches, the requested navigation (starting the intent and optionally finishing
 * the activity) still happens directly.
 */
package com.QUADARIA.Fast.Aadha.AdManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.QUADARIA.Fast.Aadha.AdManager.AdNetwork.AdMobManager;
import com.QUADARIA.Fast.Aadha.AdManager.AdNetwork.ApplovinManager;
import com.QUADARIA.Fast.Aadha.AdManager.AdNetwork.FacebookManager;
import com.QUADARIA.Fast.Aadha.AdManager.AdNetwork.PromoteManager;
import com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates.TemplateView;
import com.QUADARIA.Fast.Aadha.VPN.PrefSettings;
import com.gfx.adPromote.NativePromote;

public class AdManager {

    private final Activity activity;
    private AdMobManager adMobManager;
    private FacebookManager facebookManager;
    private ApplovinManager applovinManager;
    private PromoteManager promoteManager;

    private final PrefSettings prefSettings;
    /**
     * These names are compared case-insensitively with the stored setting, so a stored value such
     * as "AdMob" still selects this branch.
     */
    private final String ADMOB = "admob";
    private final String FACEBOOK = "facebook";
    private final String APPLOVIN = "applovin";
    private final String PROMOTE = "promote";
    /**
     * Read only in the constructor, so a changed setting applies to AdManager instances created
     * afterwards; 0 means an interstitial is attempted on every call.
     */
    private final int interval;
    /**
     * Static, so the count carries over between activities and AdManager instances; it is reset to
     * 0 each time an ad is due.
     */
    public static int counterAdServing = 0;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.prefSettings = new PrefSettings(activity.getApplicationContext());
        interval = prefSettings.getAdInterval();
        initializeNetwork();
    }

    private void initializeNetwork() {
        adMobManager = new AdMobManager(activity);
        facebookManager = new FacebookManager(activity);
        applovinManager = new ApplovinManager(activity);
        promoteManager = new PromoteManager(activity);
    }

    /**
     * If the stored banner network matches none of the four names, no banner is built.
     */
    public void buildBanner() {
        if (isBannerNetwork(ADMOB)) {
            adMobManager.buildBannerAd(prefSettings.getAdMobBanner());
        } else if (isBannerNetwork(FACEBOOK)) {
            facebookManager.buildBannerFacebook(prefSettings.getFacebookBanner());
        } else if (isBannerNetwork(APPLOVIN)) {
            applovinManager.buildBannerMAX(prefSettings.getApplovinBanner());
        } else if (isBannerNetwork(PROMOTE)) {
            promoteManager.buildBannerPromote();
        }
    }

    public void buildBanner(View adView) {
        if (isBannerNetwork(ADMOB)) {
            adMobManager.buildBannerAd(adView, prefSettings.getAdMobBanner());
        } else if (isBannerNetwork(FACEBOOK)) {
            facebookManager.buildBannerFacebook(adView, prefSettings.getFacebookBanner());
        } else if (isBannerNetwork(APPLOVIN)) {
            applovinManager.buildBannerMAX(adView, prefSettings.getApplovinBanner());
        } else if (isBannerNetwork(PROMOTE)){
            promoteManager.buildBannerPromote(adView);
        }
    }

    public void buildInterstitial() {
        if (isInterstitialNetwork(ADMOB)) {
            adMobManager.buildInterstitialAd(prefSettings.getAdMobInterstitial());
        } else if (isInterstitialNetwork(FACEBOOK)) {
            facebookManager.buildInterstitialFacebook(prefSettings.getFacebookInterstitial());
        } else if (isInterstitialNetwork(APPLOVIN)) {
            applovinManager.buildInterstitialMAX(prefSettings.getApplovinInterstitial());
        } else if (isInterstitialNetwork(PROMOTE)) {
            promoteManager.buildInterstitialPromote();
        }
    }

    public void buildNative() {
        if (isNativeNetwork(ADMOB)) {
            adMobManager.buildNativeAd(prefSettings.getAdMobNative());
        } else if (isNativeNetwork(FACEBOOK)) {
            facebookManager.buildNativeFacebook(prefSettings.getFacebookNative());
        } else if (isNativeNetwork(APPLOVIN)) {
            applovinManager.buildNativeAd(prefSettings.getApplovinNative());
        } else if (isNativeNetwork(PROMOTE)) {
            promoteManager.buildNativePromote();
        }
    }

    /**
     * AdMob receives the TemplateView, while Facebook and AppLovin receive the FrameLayout; every
     * network except promote is also given admobContainer, whichever network it is.
     */
    public void buildNativeRecyclerview(TemplateView templateView, FrameLayout frameLayout,
                                        RelativeLayout admobContainer, NativePromote nativePromote) {
        if (isNativeNetwork(ADMOB)) {
            adMobManager.buildNativeAdItemViews(prefSettings.getAdMobNative(), templateView,admobContainer);
        } else if (isNativeNetwork(FACEBOOK)) {
            facebookManager.buildNativeFacebookItemViews(prefSettings.getFacebookNative(), frameLayout,admobContainer);
        } else if (isNativeNetwork(APPLOVIN)) {
            applovinManager.buildNativeAdItemViews(prefSettings.getApplovinNative(), frameLayout,admobContainer);
        } else if (isNativeNetwork(PROMOTE)) {
            promoteManager.buildNativePromoteItemViews(nativePromote, admobContainer);
        }
    }

    /**
     * With interval 3, the first two calls only navigate; on the third call the counter reaches 3,
     * 3 % 3 == 0, so it resets to 0 and an ad is shown. With interval 1, every call shows an ad.
     */
    public void showInterstitial(Intent intent, boolean finish) {
        if (interval != 0) {
            if (++counterAdServing % interval == 0) {
                counterAdServing = 0;
                showInterstitialAd(intent, finish);
            } else {
                startActivity(intent, finish);
            }
        } else {
            showInterstitialAd(intent, finish);
        }
    }

    /**
     * An unrecognised interstitial network falls back to plain navigation, so the caller's intent
     * still goes ahead.
     */
    private void showInterstitialAd(Intent intent, boolean finish) {
        if (isInterstitialNetwork(ADMOB)) {
            adMobManager.showInterstitial(intent, finish);
        } else if (isInterstitialNetwork(FACEBOOK)) {
            facebookManager.showInterstitial(intent, finish);
        } else if (isInterstitialNetwork(APPLOVIN)) {
            applovinManager.showInterstitial(intent, finish);
        } else if (isInterstitialNetwork(PROMOTE)) {
            // The listener is registered before showInterstitial so the callback is in place when
            // the promote wrapper reports back.
            promoteManager.setOnAdListener(() -> startActivity(intent, finish));
            promoteManager.showInterstitial(intent,finish);
        } else {
            startActivity(intent, finish);
        }
    }

    /**
     * A null intent with finish true only closes the activity; a null intent with finish false
     * does nothing.
     */
    private void startActivity(Intent intent, boolean finish) {
        if (intent != null)
            activity.startActivity(intent);
        if (finish)
            activity.finish();
    }

    /**
     * There is no promote branch, so nothing is released when banners come from promote.
     */
    public void onDestroyBannerAd() {
        if (isBannerNetwork(ADMOB)) {
            if (adMobManager != null)
                adMobManager.destroyBannerAd();
        } else if (isBannerNetwork(FACEBOOK)) {
            if (facebookManager != null)
                facebookManager.onBannerDestroy();
        } else if (isBannerNetwork(APPLOVIN)) {
            if (applovinManager != null)
                applovinManager.onDestroyBanner();
        }
    }

    public void onDestroyNativeAd() {
        if (isNativeNetwork(ADMOB)) {
            if (adMobManager != null)
                adMobManager.onNativeDestroy();
        } else if (isNativeNetwork(FACEBOOK)) {
            if (facebookManager != null)
                facebookManager.onNativeAdDestroy();
        } else if (isNativeNetwork(APPLOVIN)) {
            if (applovinManager != null)
                applovinManager.onNativeAdDestroy();
        }
    }

    /**
     * Cancels the wrapper's pending dialog for the current interstitial network; a promote network
     * falls through and cancels nothing.
     */
    public void onDestroyDialogAd() {
        if (isInterstitialNetwork(ADMOB)) {
            if (adMobManager != null)
                adMobManager.cancelDialogAd();
        } else if (isInterstitialNetwork(FACEBOOK)) {
            if (facebookManager != null)
                facebookManager.cancelDialogAd();
        } else if (isInterstitialNetwork(APPLOVIN)) {
            if (applovinManager != null)
                applovinManager.cancelDialogAd();
        }
    }

    private boolean isBannerNetwork(String network) {
        return prefSettings.getBannerNetwork().equalsIgnoreCase(network);
    }

    private boolean isInterstitialNetwork(String network) {
        return prefSettings.getInterstitialNetwork().equalsIgnoreCase(network);
    }

    private boolean isNativeNetwork(String network) {
        return prefSettings.getNativeNetwork().equalsIgnoreCase(network);
    }

    private boolean isRewardNetwork(String network) {
        return prefSettings.getNativeNetwork().equalsIgnoreCase(network);
    }

    private void adLogs(String message) {
        Log.d("motya", message);
    }
}
