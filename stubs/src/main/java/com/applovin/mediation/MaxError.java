// Stand-in for the AppLovin MAX SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.mediation;

/**
 * An error as handed to the failure callbacks. The stand-in never fails, so none is created.
 */
public interface MaxError {
}
