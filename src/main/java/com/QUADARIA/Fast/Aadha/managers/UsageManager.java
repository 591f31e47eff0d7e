package com.QUADARIA.Fast.Aadha.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Connection counters by key in the "UsageManager" file, e.g. "05-Mar-2024_connections" and
 * "totalConnections". UIApplication creates the instance that get() hands out.
 */
public class UsageManager {

    private static UsageManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * One shared editor. Every setUsage applies at once.
     */
    private final SharedPreferences.Editor prefEditor;

    private UsageManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("UsageManager", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
    }

    /**
     * Builds the instance once per application, like SessionManager.getInstance.
     */
    public static UsageManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Compared by identity. Only a different Application object builds a new store.
        if (instance == null || instance.context != application) {
            instance = new UsageManager(application);
        }
        return instance;
    }

    public static UsageManager get() {
        return instance;
    }

    /**
     * 0 for a key that was never set.
     */
    public long getUsage(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * Overwrites the stored value. apply() writes it to disk in the background.
     */
    public void setUsage(String key, long value) {
        prefEditor.putLong(key, value);
        prefEditor.apply();
    }
}
