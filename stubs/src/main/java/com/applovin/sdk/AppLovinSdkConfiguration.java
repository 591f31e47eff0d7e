// Stand-in for the AppLovin SDK: no ads are fetched; a load delivers a blank ad.
package com.applovin.sdk;

/**
 * The configuration handed to onSdkInitialized. The stand-in's configuration carries no data.
 */
public interface AppLovinSdkConfiguration {
}
