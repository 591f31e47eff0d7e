// Stand-in for the Audience Network SDK (com.facebook.ads): no ads are fetched; a load delivers a blank ad.
package com.facebook.ads;

/**
 * Common type of the ads passed to listener callbacks; each callback gets the ad it is about.
 */
public interface Ad {
}
