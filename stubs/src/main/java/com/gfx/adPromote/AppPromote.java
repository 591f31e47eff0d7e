// Stand-in for the adPromote house-ad library: no ads are fetched; a load delivers a blank ad.
package com.gfx.adPromote;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gfx.adPromote.Interfaces.OnPromoteAppListener;

/**
 * Sets the library up with the app's key. The result is posted on the main looper and goes to the
 * listener set by setOnPromoteListener when it is delivered, so the listener may be set after
 * initializeAppPromote. A non-empty key succeeds; an empty one fails.
 */
public final class AppPromote {

    private static OnPromoteAppListener promoteListener;
    private static String appKey;

    private AppPromote() {
    }

    public static void initializeAppPromote(Activity activity, final String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnPromoteAppListener listener = promoteListener;
            if (TextUtils.isEmpty(key)) {
                if (listener != null) {
                    listener.onInitializeFailed("Empty promote key");
                }
                return;
            }
            appKey = key;
            if (listener != null) {
                listener.onInitializeSuccessful();
            }
        });
    }

    public static void setOnPromoteListener(OnPromoteAppListener listener) {
        promoteListener = listener;
    }
}
