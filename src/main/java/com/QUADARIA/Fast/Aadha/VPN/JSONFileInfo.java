/*
 * Names every key of the configuration JSON that ConnectionHelper parses. The keys are grouped by
 * section: the ad controller block with network choices and per-network unit ids, the redirect
 * block, the promote URL and the VPN block with its server array. ConnectionHelper reads each key
 * it uses with a throwing getter, so a value changed here must match the server JSON, or parsing
 * stops at that key.
 */
package com.QUADARIA.Fast.Aadha.VPN;

public class JSONFileInfo {

    public static final String LOG_TAG = "appdebug";
    // ADS CONTROLLER
    public static final String AdsController = "AdsController";
    // Networks Standerd
    public static final String BannerNetwork = "BannerNetwork";
    /**
     * Its value picks the interstitial path in InterAds: admob, facebook, applovin or promote, in
     * any case.
     */
    public static final String InterstitialNetwork = "InterstitialNetwork";
    public static final String NativeNetwork = "NativeNetwork";
    public static final String RewardNetwork = "RewardNetwork";
    // Ad click interval
    public static final String IntervalAdClick = "IntervalClick";
    // admob
    public static final String BannerAdMob = "AdMob_Banner";
    public static final String InterstitialAdMob = "AdMob_InterstitialAd";
    public static final String NativeAdMob = "AdMob_Native";
    public static final String RewardAdMob = "AdMob_RewardAd";
    public static final String ADMOB_ID = "AdMob_ID";
    // Facebook
    public static final String BannerFacebook = "Facebook_Banner";
    public static final String InterstitialFacebook = "Facebook_InterstitialAd";
    public static final String NativeFacebook = "Facebook_Native";
    public static final String RewardFacebook = "Facebook_RewardAd";
    // Applovin
    public static final String BannerApplovin = "Applovin_Banner";
    public static final String InterstitialApplovin = "Applovin_InterstitialAd";
    public static final String NativeApplovin = "Applovin_Native";
    public static final String RewardApplovin = "Applovin_RewardAd";
    // APP REDIRECT
    public static final String AppRedirect = "appRedirect";
    public static final String RedirectStatus = "status";
    public static final String RedirectURL = "redirectURL";
    // APP PROMOTE
    public static String AppPromoteURL = "PromoteURL";

    // VPN CONFIG
    public static final String VPN_DATA_INFO = "VpnInfo";
    public static final String VPN_USER_NAME = "VpnUserName";
    public static final String VPN_USER_PASSWORD = "VpnPassword";
    public static final String VPN_FILES_LIST = "VpnFiles";
    public static final String VPN_FILES_NAME = "vpnName";
    public static final String VPN_FILES_FLAG = "flag";
    public static final String VPN_FILES_CONFIG = "vpnFile";
    public static final String VPN_FORMAT_OVP = ".ovpn";
    public static final String VPN_FORMAT_TEXT = ".text";
}
