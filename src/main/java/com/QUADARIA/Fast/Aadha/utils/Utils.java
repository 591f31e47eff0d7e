/*
 * Static helpers used across screens: logging under one tag, switching night mode, reading the
 * app's version name, checking connectivity, short toasts and the regular typeface.
 */
package com.QUADARIA.Fast.Aadha.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.QUADARIA.Fast.Aadha.activity.UIApplication;

public class Utils {
    private static final String TAG = "Aadha";

    public static void getErrors(Exception e) {
        // String.valueOf turns a null message into the text "null", so an exception without a
        // message is still logged together with its stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void sout(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Switches AppCompat's night mode for the whole app; open activities are recreated.
     */
    public static void setDarkMode(boolean isOn) {
        AppCompatDelegate.setDefaultNightMode(isOn
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * The manifest's versionName, read through the running application.
     */
    public static String getAppVersionName() {
        // Needs UIApplication.onCreate to have run; if the app's own package cannot be looked up,
        // the error is logged and an empty string is returned.
        Context context = UIApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            getErrors(e);
            return "";
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline, and a network that
        // exists but is not connected returns false as well.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * No font file ships with the app, so the regular face is the system sans-serif.
     */
    public static Typeface getRegularFont(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
