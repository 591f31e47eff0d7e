// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad with no content. loadAd posts onAdLoaded(this) to the main looper, to the listener
 * held at the time of delivery, unless the ad is destroyed first.
 */
public class NativeAd extends NativeAdBase implements Ad {
    private NativeAdListener adListener;
    private boolean destroyed;

    /** The placement id is ignored: nothing is fetched. */
    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        adListener = config.adListener;
        // This load always succeeds and never reports onError or onMediaDownloaded, unlike the
        // real SDK, which fetches.
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Nothing to do: no view is ever registered for the stand-in's ad. */
    public void unregisterView() {
    }

    /** Drops the listener; pending loads then report nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    public static final class LoadAdConfigBuilder {
        private NativeAdListener adListener;

        private LoadAdConfigBuilder() {
        }

        public LoadAdConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** Ignored: there is no media to cache. */
        public LoadAdConfigBuilder withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }

    public static final class LoadAdConfig {
        private final NativeAdListener adListener;

        private LoadAdConfig(NativeAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
