// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation;

/**
 * Callbacks of a banner (MaxAdView): the full-screen callbacks plus expand and collapse.
 */
public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
