// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation;

/**
 * Callbacks of a full-screen or banner ad.
 */
public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
