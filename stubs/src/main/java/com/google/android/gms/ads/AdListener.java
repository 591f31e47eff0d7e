// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

/**
 * Banner load events. Override the methods of interest; the defaults do nothing.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
