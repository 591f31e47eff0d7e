/*
 * Stores three user choices in a private SharedPreferences file through one editor made at
 * construction: the selected server index, the auto-select flag and the set of package names
 * allowed through the VPN. Each setter puts only its own key, so reads in this process see the new
 * value at once. Getters fall back to false, 0 and an empty set when nothing was saved.
 */
package com.QUADARIA.Fast.Aadha.VPN;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the chosen server index and the auto-select flag in the "PrefHelper" file; apply writes
 * asynchronously.
 */
public class PrefHelper {

    private final SharedPreferences prefs;
    /**
     * One editor is reused for every write. Each apply commits whatever is pending on it.
     */
    private final SharedPreferences.Editor prefEditor;
    private final String ServerSelected = "ServerSelected";
    private final String AutoSelected = "AutoSelected";
    private final String AllowedApps = "AllowedApps";

    public PrefHelper(Context context) {
        prefs = context.getSharedPreferences("PrefHelper", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
    }

    public void setAutoSelected(boolean isChecked) {
        prefEditor.putBoolean(AutoSelected, isChecked);
        prefEditor.apply();
    }

    public boolean isAutoSelected() {
        return prefs.getBoolean(AutoSelected, false);
    }

    public void setServerSelected(int index) {
        prefEditor.putInt(ServerSelected, index);
        prefEditor.apply();
    }

    public int getServerSelected() {
        // Returns 0 when no index was ever saved.
        return prefs.getInt(ServerSelected, 0);
    }

    /**
     * Package names of the apps chosen to use the VPN tunnel.
     */
    public void setAllowedApps(Set<String> packages) {
        // A copy is stored, so later changes to the caller's set do not reach the saved value.
        prefEditor.putStringSet(AllowedApps, new HashSet<>(packages));
        prefEditor.apply();
    }

    public Set<String> getAllowedApps() {
        // A copy is returned, because SharedPreferences requires that the set it hands out is
        // never modified. Callers may change the copy freely.
        return new HashSet<>(prefs.getStringSet(AllowedApps, new HashSet<>()));
    }
}
