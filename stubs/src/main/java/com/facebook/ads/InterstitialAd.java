// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A blank interstitial. A load marks it loaded and reports onAdLoaded(this); a show uses it up
 * and reports onInterstitialDisplayed then onInterstitialDismissed. A show with nothing loaded
 * reports onError. All callbacks are posted to the main looper, to the listener held at the time
 * of delivery.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;
    private boolean adLoaded;

    /** The placement id is ignored: nothing is fetched. */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    /** Takes the config's listener, then loads. */
    public void loadAd(LoadAdConfig config) {
        adListener = config.adListener;
        loadAd();
    }

    /** Loads again with the listener from the last config. */
    public void loadAd() {
        // This load always succeeds. The real SDK fetches over the network and can report onError.
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = true;
            InterstitialAdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!adLoaded) {
            handler.post(() -> {
                InterstitialAdListener listener = adListener;
                if (listener != null) {
                    listener.onError(this, new AdError());
                }
            });
            return;
        }
        adLoaded = false;
        handler.post(() -> {
            InterstitialAdListener listener = adListener;
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        // Dismissal is posted right after display, while the real ad waits for the user to close
        // it.
        handler.post(() -> {
            InterstitialAdListener listener = adListener;
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
    }

    /** Drops the listener and the loaded ad. */
    public void destroy() {
        adListener = null;
        adLoaded = false;
    }

    public static final class LoadAdConfigBuilder {
        private InterstitialAdListener adListener;

        private LoadAdConfigBuilder() {
        }

        public LoadAdConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }

    public static final class LoadAdConfig {
        private final InterstitialAdListener adListener;

        private LoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
