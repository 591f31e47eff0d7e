// Stand-in for the AdMob SDK (com.google.android.gms.ads): no ads are fetched; a load delivers a blank ad.
package com.google.android.gms.ads;

/**
 * Error type of the load-failure callbacks. The stand-in's loads never fail, so none is ever
 * delivered.
 */
public class LoadAdError {
}
