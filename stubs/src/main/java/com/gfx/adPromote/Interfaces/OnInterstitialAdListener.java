// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote.Interfaces;

/**
 * Callbacks of an InterstitialPromote.
 */
public interface OnInterstitialAdListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdFailedToLoad(String error);

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
