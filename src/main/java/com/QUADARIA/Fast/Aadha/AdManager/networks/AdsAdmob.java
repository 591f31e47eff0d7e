/*
 * Wraps one Google Mobile Ads interstitial. loadInterstitial requests an ad; on success it stores
 * the ad, raises isInterLoaded and attaches full-screen callbacks. Callers read isInterLoaded and
 * call interstitialAd.show themselves. The registered OnAdListener gets onAdClosed when the ad is
 * dismissed or fails to show.
 */
package com.QUADARIA.Fast.Aadha.AdManager.networks;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsAdmob {
    /**
     * Set only in onAdLoaded. It is cleared by a new load, a failure, the ad appearing or its
     * dismissal.
     */
    public boolean isInterLoaded;
    public InterstitialAd interstitialAd;
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdClosed();
    }

    public void loadInterstitial(Context context, String adsID) {
        // Cleared before the request, so an older ad is not shown while the new one is pending.
        isInterLoaded = false; interstitialAd = null;
        InterstitialAd.load(context, adsID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdsAdmob.this.interstitialAd = interstitialAd;
                isInterLoaded = true;
                // Callbacks are attached only once an ad object exists.
                interstitialListener();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isInterLoaded = false;
                interstitialAd = null;
            }
        });
    }

    private void interstitialListener(){
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isInterLoaded = false;
                // The listener must already be registered by the time the ad closes; InterAds
                // registers it before each show.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isInterLoaded = false;
                interstitialAd = null;
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the flag and the ad as soon as it appears keeps the same ad object from
                // being shown twice.
                isInterLoaded = false;
                interstitialAd = null;
            }
        });
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }
}
