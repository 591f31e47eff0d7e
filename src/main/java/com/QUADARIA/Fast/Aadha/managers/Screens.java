/*
 * Static helpers that start an activity from a given context, either as the root of a fresh task
 * or with transitions turned off.
 */
package com.QUADARIA.Fast.Aadha.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Screens {



    public static void showClearTopScreen(Context from, Class<?> to) {
        Intent i = new Intent(from, to);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(i);
    }

    public static void showCustomScreen(Context from, Class<?> to) {
        Intent i = new Intent(from, to);
        from.startActivity(i);
        // The cast works only when the context is an Activity; otherwise the exception is ignored
        // and the default transition stays.
        try {
            ((Activity) from).overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }




}
