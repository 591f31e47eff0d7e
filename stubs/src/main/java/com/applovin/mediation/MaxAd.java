// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation;

/**
 * A loaded ad as handed to the listeners. The stand-in ads carry no data.
 */
public interface MaxAd {
}
