package com.QUADARIA.Fast.Aadha.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the dark-mode choice and whether the first-run tour was passed, in the "SessionManager"
 * file. UIApplication creates the instance that get() hands out.
 */
public class SessionManager {

    private static SessionManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * One editor is shared by all setters. Each setter applies at once, so no change waits on
     * another.
     */
    private final SharedPreferences.Editor prefEditor;
    /**
     * Key names in the preference file. Renaming them loses the values already stored.
     */
    private final String DarkMode = "DarkMode";
    private final String EntryDone = "EntryDone";

    private SessionManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("SessionManager", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
    }

    /**
     * Builds the instance once per application, so a new application never reads the
     * preferences of an earlier one.
     */
    public static SessionManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity. Only a different Application object builds a new store.
        if (instance == null || instance.context != application) {
            instance = new SessionManager(application);
        }
        return instance;
    }

    /**
     * Null until getInstance has run once. UIApplication.onCreate calls it first.
     */
    public static SessionManager get() {
        return instance;
    }

    /**
     * False on a fresh install, which means light mode.
     */
    public boolean isDarkModeOn() {
        return prefs.getBoolean(DarkMode, false);
    }

    public void setOnOffDarkMode(boolean isOn) {
        prefEditor.putBoolean(DarkMode, isOn);
        prefEditor.apply();
    }

    public boolean isEntryDone() {
        return prefs.getBoolean(EntryDone, false);
    }

    public void setEntryDone(boolean isDone) {
        prefEditor.putBoolean(EntryDone, isDone);
        prefEditor.apply();
    }
}
