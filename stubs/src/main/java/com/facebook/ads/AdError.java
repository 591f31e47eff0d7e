// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

/**
 * Error passed to AdListener.onError. It carries no details.
 */
public class AdError {
}
