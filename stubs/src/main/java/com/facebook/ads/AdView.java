// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner view. It stays empty; loadAd posts onAdLoaded(this) to the main looper, to the listener
 * held at the time of delivery.
 */
public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;
    private boolean destroyed;

    /** The placement id and size are ignored: the banner is blank. */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    /** Takes the config's listener and reports onAdLoaded later, unless destroyed first. */
    public void loadAd(LoadAdConfig config) {
        adListener = config.adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Drops the listener; pending loads then report nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    public static final class LoadAdConfigBuilder {
        private AdListener adListener;

        private LoadAdConfigBuilder() {
        }

        public LoadAdConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }

    public static final class LoadAdConfig {
        private final AdListener adListener;

        private LoadAdConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }
}
