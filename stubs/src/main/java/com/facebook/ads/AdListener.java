// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
