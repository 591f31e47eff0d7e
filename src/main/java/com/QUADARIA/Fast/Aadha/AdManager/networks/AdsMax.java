/*
 * Wraps one AppLovin MAX interstitial. loadInterstitial replaces any earlier ad object with a
 * fresh one, attaches a listener and starts loading. showInterstitial shows the ad only when the
 * SDK reports it ready. The registered OnAdListener gets onAdClosed when the ad is hidden or fails
 * to display. Load results are not reported.
 */
package com.QUADARIA.Fast.Aadha.AdManager.networks;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class AdsMax {
    public MaxInterstitialAd maxInterstitialAd;
    private OnAdListener mOnAdListener;

    public interface OnAdListener {
        void onAdClosed();
    }

    /**
     * Returns true only when showAd was called, so a hide or display-failure callback can follow.
     * maxInterstitialAd starts null, so loadInterstitial must have run first.
     */
    public boolean showInterstitial() {
        if (maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
            return true;
        }
        return false;
    }

    public void loadInterstitial(Activity activity, String adsID) {
        // The old ad is destroyed before it is replaced, leaving one live ad object per wrapper.
        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        maxInterstitialAd = new MaxInterstitialAd(adsID, activity);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Hidden and display-failed both map to onAdClosed, so the caller resumes either
                // way.
                mOnAdListener.onAdClosed();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                mOnAdListener.onAdClosed();
            }
        });
        maxInterstitialAd.loadAd();
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        mOnAdListener = onAdListener;
    }
}
