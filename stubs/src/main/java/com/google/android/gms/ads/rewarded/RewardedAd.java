// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads.rewarded;

/**
 * Rewarded ad type. The app only keeps a reference to one, so the stand-in has no members and
 * cannot be made.
 */
public final class RewardedAd {

    private RewardedAd() {
    }
}
