// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads.nativead;

/**
 * A native ad with no content: every text asset is null.
 */
public class NativeAd {
    private boolean destroyed;

    /** Made by AdLoader on each load. */
    public NativeAd() {
    }

    /** Always null: the stand-in's ad has no content. */
    public String getHeadline() {
        return null;
    }

    /** Always null: the stand-in's ad has no content. */
    public String getCallToAction() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
