/*
 * Wraps one Facebook interstitial. Each load builds a fresh ad object whose listener sets
 * isInterLoaded on load and clears it on error or dismissal. Dismissal also forwards onAdClosed.
 * The caller checks isInterLoaded and calls interstitialAd.show directly.
 */
package com.QUADARIA.Fast.Aadha.AdManager.networks;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsFan {
    public InterstitialAd interstitialAd;
    public boolean isInterLoaded;
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdClosed();
    }

    public void loadInterstitial(Context context, String adsID) {
        // Cleared first, so the flag reflects only the ad being requested now.
        isInterLoaded = false;
        // Each load destroys the previous ad object and creates a new one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, adsID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load only leaves the flag false. No OnAdListener call is made.
                isInterLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isInterLoaded = true;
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

            @Override
            public void onInterstitialDismissed(Ad ad) {
                isInterLoaded = false;
                // Dismissal is the only event forwarded to OnAdListener; the other callbacks do
                // nothing.
                mOnAdListener.onAdClosed();
            }
        };

        // The listener travels in this ad's load config, so it is bound to this ad object only.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }
}
