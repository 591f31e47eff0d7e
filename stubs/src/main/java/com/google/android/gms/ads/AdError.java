// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

/**
 * Error passed to FullScreenContentCallback.onAdFailedToShowFullScreenContent. It carries no
 * details.
 */
public class AdError {
}
