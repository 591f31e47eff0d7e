/*
 * Picks one interstitial network by the name stored in PrefSettings and sends both loading and
 * showing to the matching wrapper: AdsAdmob, AdsFan, AdsMax or PromoteManager. The name is read
 * again and compared, ignoring case, on every call, so changing the stored setting switches
 * networks without rebuilding this object. Each show path first registers a close listener that
 * preloads the next ad through loadInter and then calls OnInterListener.onInterDismissed. When no
 * ad is ready, onInterDismissed is called at once instead. Every path calls the listener directly,
 * so setOnInterListener must run before showInterstitial.
 */
package com.QUADARIA.Fast.Aadha.AdManager.adsControllers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.QUADARIA.Fast.Aadha.AdManager.AdNetwork.PromoteManager;
import com.QUADARIA.Fast.Aadha.AdManager.networks.AdsAdmob;
import com.QUADARIA.Fast.Aadha.AdManager.networks.AdsFan;
import com.QUADARIA.Fast.Aadha.AdManager.networks.AdsMax;
import com.QUADARIA.Fast.Aadha.VPN.PrefSettings;

public class InterAds {
    /**
     * context drives the ProgressDialog and the admob and facebook loads. activity is needed by
     * the applovin load, the admob show and the destroyed check.
     */
    private final Context context;
    private final Activity activity;
    /**
     * These names are matched, ignoring case, against PrefSettings.getInterstitialNetwork(), so a
     * stored "AdMob" selects the admob path.
     */
    private final String ADMOB = "admob";
    private final String FACEBOOK = "facebook";
    private final String APPLOVIN = "applovin";
    private final String PROMOTE = "promote";
    private final PromoteManager promoteManager;
    private final PrefSettings prefSettings;
    private final AdsMax adMax;
    private final AdsAdmob adGoogle;
    private final AdsFan adFan;
    /**
     * Gets onInterDismissed after an ad closes, or when no ad could be shown.
     */
    private OnInterListener mOnInterListener;

    public interface OnInterListener {
        void onInterDismissed();
    }

    public void setOnInterListener(OnInterListener onInterListener) {
        mOnInterListener = onInterListener;
    }

    public InterAds(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        prefSettings = new PrefSettings(activity.getApplicationContext());
        promoteManager = new PromoteManager(activity);
        // Each InterAds builds its own wrappers, so an ad loaded through one instance can only be
        // shown through that same instance.
        adMax = new AdsMax();
        adGoogle = new AdsAdmob();
        adFan = new AdsFan();
    }

    private void loadAdmobInter() {
        adGoogle.loadInterstitial(context, prefSettings.getAdMobInterstitial());
    }

    private void loadFacebookInter() {
        adFan.loadInterstitial(context, prefSettings.getFacebookInterstitial());
    }

    private void loadApplovinInter() {
        adMax.loadInterstitial(activity, prefSettings.getApplovinInterstitial());
    }

    private void showApplovinInter() {
        // The listener is set before showing, so a hide or a display failure reaches it. It
        // preloads the next ad and then releases the caller.
        adMax.setOnAdListener(() -> {
            loadInter();
            mOnInterListener.onInterDismissed();
        });

        // false means showAd was never called and no close event will follow, so the caller is
        // released here.
        if (!adMax.showInterstitial()) {
            mOnInterListener.onInterDismissed();
        }
    }

    private void showAdmobInter() {
        adGoogle.setOnAdListener(() -> {
            loadInter();
            mOnInterListener.onInterDismissed();
        });
        // isInterLoaded is true only between a successful load and the ad appearing, because the
        // AdMob show callback clears it. One loaded ad serves one show.
        if (adGoogle.isInterLoaded) {
            adGoogle.interstitialAd.show(activity);
        } else {
            mOnInterListener.onInterDismissed();
        }
    }

    private void showFacebookInter() {
        adFan.setOnAdListener(() -> {
            loadInter();
            mOnInterListener.onInterDismissed();
        });
        // The flag is set by the Facebook onAdLoaded callback and cleared on dismissal or on the
        // next load.
        if (adFan.isInterLoaded) {
            adFan.interstitialAd.show();
        } else {
            mOnInterListener.onInterDismissed();
        }
    }

    /**
     * Readiness is left to PromoteManager, which gets the caller's intent and isFinished. Unlike
     * the other paths, no immediate fallback call is made here.
     */
    private void showPromoteAd(Intent intent, boolean isFinished) {
        promoteManager.setOnAdListener(() -> {
            // load again
            loadInter();
            mOnInterListener.onInterDismissed();
        });
        promoteManager.showInterstitial(intent, isFinished);
    }

    /**
     * Loads only for the network configured now. An unknown name loads nothing, and
     * showInterstitial then releases the caller at once. It is also called after each close, so
     * the next show can find a ready ad when the 2000 ms delay ends.
     */
    public void loadInter() {
        if (isInterstitialNetwork(ADMOB)) {
            loadAdmobInter();
        } else if (isInterstitialNetwork(FACEBOOK)) {
            loadFacebookInter();
        } else if (isInterstitialNetwork(APPLOVIN)) {
            loadApplovinInter();
        } else if (isInterstitialNetwork(PROMOTE)) {
            promoteManager.buildInterstitialPromote();
        }
    }

    /**
     * Shows a non-cancelable dialog for 2000 ms and then dispatches. The network name is read
     * again when the delay ends. Handler() binds to the calling thread's Looper, so call this from
     * the main thread. intent and isFinished are used only by the promote path.
     */
    public void showInterstitial(Intent intent, boolean isFinished) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Loading Ads");
        dialog.show();
        new Handler().postDelayed(() -> {
            // A screen destroyed during the delay (rotation, close) gets no ad, callback or
            // dismiss: its dialog window is gone with it.
            if (activity.isDestroyed()) return;
            if (isInterstitialNetwork(ADMOB)) {
                showAdmobInter();
            } else if (isInterstitialNetwork(FACEBOOK)) {
                showFacebookInter();
            } else if (isInterstitialNetwork(APPLOVIN)) {
                showApplovinInter();
            } else if (isInterstitialNetwork(PROMOTE)) {
                showPromoteAd(intent, isFinished);
            } else {
                // Unknown network name: no ad, so the caller is released straight away.
                mOnInterListener.onInterDismissed();
            }
            // Runs after whichever path was taken; only the destroyed-activity return above skips
            // it.
            dialog.dismiss();
        }, 2000L);
    }



    /**
     * A name saved by ConnectionHelper through setInterstitialNetwork applies to the next load or
     * show.
     */
    private boolean isInterstitialNetwork(String network) {
        return prefSettings.getInterstitialNetwork().equalsIgnoreCase(network);
    }
}
