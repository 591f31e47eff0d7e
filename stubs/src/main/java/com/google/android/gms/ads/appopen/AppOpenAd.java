// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A blank, single-use app-open ad: it loads and shows like the stand-in's InterstitialAd, which
 * it wraps. The first show reports shown then dismissed; any later show reports a failure to show.
 */
public final class AppOpenAd {
    private final InterstitialAd ad;

    private AppOpenAd(InterstitialAd ad) {
        this.ad = ad;
    }

    /** Posts a new blank ad to callback.onAdLoaded on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            AppOpenAd.AppOpenAdLoadCallback callback) {
        // This load never calls onAdFailedToLoad, unlike the real AppOpenAd, which fetches and can
        // fail.
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                callback.onAdLoaded(new AppOpenAd(ad));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        ad.show(activity);
    }

    /** Result of load. Override the methods of interest; the defaults do nothing. */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
