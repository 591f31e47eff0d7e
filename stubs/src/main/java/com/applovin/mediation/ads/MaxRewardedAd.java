// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation.ads;

/**
 * A rewarded ad. The app only holds the type and never creates one, so nothing can load it: it is
 * never ready and showing it does nothing.
 */
public class MaxRewardedAd {

    private MaxRewardedAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
