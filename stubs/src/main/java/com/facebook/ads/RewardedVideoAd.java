// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

/**
 * Rewarded video type. The app only keeps a reference to one and never loads it, so the
 * stand-in cannot be made or loaded: it reports not loaded and shows nothing.
 */
public final class RewardedVideoAd implements Ad {

    private RewardedVideoAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }

    /** Nothing to release. */
    public void destroy() {
    }
}
