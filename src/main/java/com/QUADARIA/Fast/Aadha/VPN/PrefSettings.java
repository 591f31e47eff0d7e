/*
 * Wraps the app's private SharedPreferences file with typed getters and setters for ad settings:
 * which network serves banner, interstitial and native ads, an ad interval, and per-network unit
 * IDs. Each setter writes one key through a shared editor made in the constructor and saves it
 * with apply(), which writes to disk asynchronously. A get made right after a set still returns
 * the new value, because it reads the in-memory copy. Getters return the string "0" when a key was
 * never set, or 1 for the interval.
 */
package com.QUADARIA.Fast.Aadha.VPN;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefSettings {
    /**
     * Public and static, so code outside this class can open the same preferences file by name.
     */
    public static final String AppPrefs = "ApplicationPrefs";
    /**
     * Keys under which values are stored; renaming any of them leaves values saved under the old
     * key unread.
     */
    private final String AdNetworkBanner = "AdNetworkBanner";
    private final String AdNetworkInterstitial = "AdNetworkInterstitial";
    private final String AdNetworkNative = "AdNetworkNative";
    private final String AdInterval = "AdInterval";
    private final String AdMob_ID = "AdMob_ID";
    private final String AdMob_Banner = "AdMobBanner";
    private final String AdMob_Interstitial = "AdMobInterstitial";
    private final String AdMob_Native = "AdMobNative";
    private final String Facebook_Banner = "FacebookBanner";
    private final String Facebook_Interstitial = "FacebookInterstitial";
    private final String Facebook_Native = "FacebookNative";
    private final String Applovin_Banner = "ApplovinBanner";
    private final String Applovin_Interstitial = "ApplovinInterstitial";
    private final String Applovin_Native = "ApplovinNative";

    private final SharedPreferences prefs;
    /**
     * One editor is reused for every write; each setter calls apply() right after its own put, so
     * no pending change is left on it between calls.
     */
    private final SharedPreferences.Editor prefEditor;

    public PrefSettings(Context context) {
        // MODE_PRIVATE limits access to the file to this app.
        prefs = context.getSharedPreferences(AppPrefs, Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
    }

    public void setBannerNetwork(String v) {
        prefEditor.putString(this.AdNetworkBanner, v);
        prefEditor.apply();
    }

    public String getBannerNetwork() {
        // The "0" default means that an unset key and a stored "0" read the same to callers.
        return prefs.getString(this.AdNetworkBanner, "0");
    }

    public void setInterstitialNetwork(String v) {
        prefEditor.putString(this.AdNetworkInterstitial, v);
        prefEditor.apply();
    }

    public String getInterstitialNetwork() {
        return prefs.getString(this.AdNetworkInterstitial, "0");
    }

    public void setNativeNetwork(String v) {
        prefEditor.putString(this.AdNetworkNative, v);
        prefEditor.apply();
    }

    public String getNativeNetwork() {
        return prefs.getString(this.AdNetworkNative, "0");
    }

    public void setAdInterval(int interval) {
        // No range check is made, so zero or negative intervals are stored as given.
        prefEditor.putInt(this.AdInterval, interval);
        prefEditor.apply();
    }

    public int getAdInterval() {
        // Returns 1 when no interval was ever stored.
        return prefs.getInt(this.AdInterval, 1);
    }

    public void setAdMobID(String v) {
        prefEditor.putString(this.AdMob_ID, v);
        prefEditor.apply();
    }

    public String getAdMobID() {
        // Like the other unit-ID getters, this returns "0" when nothing was stored.
        return prefs.getString(this.AdMob_ID, "0");
    }

    public void setAdMobBanner(String v) {
        prefEditor.putString(this.AdMob_Banner, v);
        prefEditor.apply();
    }

    public String getAdMobBanner() {
        return prefs.getString(this.AdMob_Banner, "0");
    }

    public void setAdMobInterstitial(String v) {
        prefEditor.putString(this.AdMob_Interstitial, v);
        prefEditor.apply();
    }

    public String getAdMobInterstitial() {
        return prefs.getString(this.AdMob_Interstitial, "0");
    }

    public void setAdMobNative(String v) {
        prefEditor.putString(this.AdMob_Native, v);
        prefEditor.apply();
    }

    public String getAdMobNative() {
        return prefs.getString(this.AdMob_Native, "0");
    }

    public void setFacebookBanner(String v) {
        // The Facebook, AppLovin and AdMob unit IDs use separate keys, so setting one network's ID
        // never changes another's.
        prefEditor.putString(this.Facebook_Banner, v);
        prefEditor.apply();
    }

    public String getFacebookBanner() {
        return prefs.getString(this.Facebook_Banner, "0");
    }

    public void setFacebookInterstitial(String v) {
        prefEditor.putString(this.Facebook_Interstitial, v);
        prefEditor.apply();
    }

    public String getFacebookInterstitial() {
        return prefs.getString(this.Facebook_Interstitial, "0");
    }

    public void setFacebookNative(String v) {
        prefEditor.putString(this.Facebook_Native, v);
        prefEditor.apply();
    }

    public String getFacebookNative() {
        return prefs.getString(this.Facebook_Native, "0");
    }

    public void setApplovinBanner(String v) {
        prefEditor.putString(this.Applovin_Banner, v);
        prefEditor.apply();
    }

    public String getApplovinBanner() {
        return prefs.getString(this.Applovin_Banner, "0");
    }

    public void setApplovinInterstitial(String v) {
        prefEditor.putString(this.Applovin_Interstitial, v);
        prefEditor.apply();
    }

    public String getApplovinInterstitial() {
        return prefs.getString(this.Applovin_Interstitial, "0");
    }

    public void setApplovinNative(String v) {
        prefEditor.putString(this.Applovin_Native, v);
        prefEditor.apply();
    }

    public String getApplovinNative() {
        // Last of the per-network getters; it has the same "0" default and the same
        // apply-then-read behaviour as the rest.
        return prefs.getString(this.Applovin_Native, "0");
    }

}
