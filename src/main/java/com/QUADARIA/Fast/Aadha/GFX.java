/*
 * Compile-time settings for the app: a remote link string, the splash duration, row spacing for
 * list ads, and on/off switches for banner, native and interstitial ads on each screen.
 */
package com.QUADARIA.Fast.Aadha;

public class GFX {
    public static final String VPNLink = "aHR0cHM6Ly9lYXN5c2FuLnNob3AvQ29uc29sZS9BYWRoYS9CRC5qc29u";
    public final static int SPLASH_TIME = 4;

    //List View Configuration
    public final static boolean LIST_SHOW_NATIVE_AD = false;
    public final static int LIST_NATIVE_ROWS = 8;

    //SHOW Banner Ad visibility
    public final static boolean SHOW_BANNER_HOME = true;
    public final static boolean SHOW_BANNER_SELECTED_VPN = true;

    // SHOW Native Ad visibility
    public final static boolean SHOW_NATIVE_HOME = false;

    // SHOW Interstitial Ad
    public final static boolean SHOW_INTERSTITIAL_CHOOSE_VPN = true;
    /**
     * These are constant primitives, so Java inlines them into calling classes; changing one
     * requires those classes to be recompiled.
     */
    public final static boolean SHOW_INTERSTITIAL_SELECTED_VPN = false;
    public final static boolean SHOW_INTERSTITIAL_DISCONNECT_VPN = true;
    public final static boolean SHOW_INTERSTITIAL_CONNECT_VPN = true;
    public final static boolean SHOW_INTERSTITIAL_TUNNEL_APPS = true;
}
