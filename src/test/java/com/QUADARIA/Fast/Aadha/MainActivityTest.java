/*
 * Robolectric tests of MainActivity's connect screen, status text, clock, dark-mode switch and
 * back handling. Before each test germany loads the sample servers and stores index 1 with
 * auto-select off. launch builds a fresh activity and keeps its controller so a test can drive it
 * to destroy. state pushes a connectionState broadcast in the form the receiver reads, and
 * answerDisconnectSheet taps a button on the latest dialog by its text.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;
import com.QUADARIA.Fast.Aadha.VPN.VPNModels;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SplashActivity;
import com.QUADARIA.Fast.Aadha.managers.SessionManager;
import com.QUADARIA.Fast.Aadha.managers.UsageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * Kept from the last launch so statusRules can pause, stop and destroy the same activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void germany() {
        TestSupport.sampleServers();
        PrefHelper prefHelper = new PrefHelper(RuntimeEnvironment.getApplication());
        prefHelper.setServerSelected(1);
        // With auto-select off, the stored index 1 is the server the screen shows, which
        // connectsAndDisconnects checks as Germany.
        prefHelper.setAutoSelected(false);
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The not-connected screen: prompt text, zeroed clock, connect button shown and disconnect
     * button hidden.
     */
    private void assertIdle() {
        assertEquals("Tap to connect", text(R.id.txtStatus));
        assertEquals("00:00:00", text(R.id.txtTime));
        assertEquals(View.VISIBLE, visibility(R.id.imgConnect));
        assertEquals(View.GONE, visibility(R.id.imgDisconnect));
    }

    private void state(String state) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("connectionState").putExtra("state", state));
        // Delivery is queued on the main looper, so a short idle lets the screen update before the
        // next step reads it.
        TestSupport.idle(10);
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals text. performClick
     * returns false when the view has no click listener, so the search then goes on to the
     * remaining children.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void answerDisconnectSheet(String button) {
        activity.findViewById(R.id.imgDisconnect).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Fails when no view with that text in the sheet has a click listener.
        assertTrue(clickText(sheet.getWindow().getDecorView(), button));
        TestSupport.idle(2500);
    }

    /** Connects through the engine, counts the connection, and disconnects through the sheet. */
    @Test
    public void connectsAndDisconnects() throws Exception {
        launch();
        assertEquals("Germany", text(R.id.txtCountryName));
        assertEquals("Version 1.0", text(R.id.txtVersionName));

        activity.findViewById(R.id.imgConnect).performClick();
        TestSupport.grantVpnConsent(activity);
        TestSupport.idleUntil(() -> text(R.id.txtStatus).equals("Connected"));
        assertEquals("Connected", text(R.id.txtStatus));
        assertEquals(View.GONE, visibility(R.id.imgConnect));
        assertEquals(View.VISIBLE, visibility(R.id.imgDisconnect));
        assertEquals(View.GONE, visibility(R.id.animationView));
        // Usage keys use the day in dd-MMM-yyyy form with English month names, followed by
        // "_connections". After one connection, both the day count and the total are 1.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(1, UsageManager.get().getUsage(today + "_connections"));
        assertEquals(1, UsageManager.get().getUsage("totalConnections"));
        // Real time passes here as well as looper time, and only then is the clock expected to
        // have moved off 00:00:00.
        Thread.sleep(1100);
        TestSupport.idle(600);
        assertNotEquals("00:00:00", text(R.id.txtTime));

        // Cancel closes the sheet and leaves the connection up.
        answerDisconnectSheet("Cancel");
        assertEquals("Connected", text(R.id.txtStatus));

        answerDisconnectSheet("Disconnect");
        assertIdle();
    }

    /** A malformed or unreachable server file shows the toast and leaves the screen idle. */
    @Test
    public void failedServerFileLeavesScreenIdle() throws Exception {
        // Two server file values that cannot give a config: a plain name and a file: path that
        // does not exist. Both must end the same way.
        for (String file : new String[]{"no-config.txt", "file:stubs/sample/missing.ovpn"}) {
            // Changes the shared static server list in place, so the activity launched next reads
            // this entry for index 1.
            SplashActivity.vpnList.set(1, new VPNModels("Germany", TestSupport.FLAG, file, "u", "p", 1));
            ShadowToast.reset();
            launch().findViewById(R.id.imgConnect).performClick();
            TestSupport.grantVpnConsent(activity);
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Failed to get VPN file, Try Again", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, visibility(R.id.animationView));
            assertEquals("Tap to connect", text(R.id.txtStatus));
        }
    }

    /** The state rules: NONETWORK only if still the latest after 10 s, AUTH_FAILED, RECONNECTING as a disconnect; the clock ends with the screen. */
    @Test
    public void statusRules() {
        launch();
        // This NONETWORK is followed by AUTH within the 10 s, so its text never shows and
        // Authenticating… stays.
        state("NONETWORK");
        state("AUTH");
        TestSupport.idle(10000);
        assertEquals("Authenticating…", text(R.id.txtStatus));
        // With no later state during the 10 s, this NONETWORK becomes the shown text.
        state("NONETWORK");
        TestSupport.idle(10000);
        assertEquals("No internet connection", text(R.id.txtStatus));

        state("AUTH_FAILED");
        assertEquals("Authentication failed", text(R.id.txtStatus));

        state("CONNECTED");
        TestSupport.idle(2000);
        // RECONNECTING after CONNECTED resets the screen just as a disconnect does.
        state("RECONNECTING");
        assertIdle();

        state("CONNECTED");
        // After destroy, the text is set by hand and a second of idling follows. Any further clock
        // tick would overwrite "gone", so the check shows that the clock stopped with the screen.
        controller.pause().stop().destroy();
        ((TextView) activity.findViewById(R.id.txtTime)).setText("gone");
        TestSupport.idle(1000);
        assertEquals("gone", text(R.id.txtTime));
    }

    /** The dark-mode switch shows the saved state, saves changes and switches night mode. */
    @Test
    public void darkModeSwitch() {
        // Saved before launch, so the switch must start checked.
        SessionManager.get().setOnOffDarkMode(true);
        SwitchCompat darkMode = launch().findViewById(R.id.darkModeOnOff);
        assertTrue(darkMode.isChecked());
        // Each click flips the saved flag and the app-wide default night mode together.
        darkMode.performClick();
        assertFalse(SessionManager.get().isDarkModeOn());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        darkMode.performClick();
        assertTrue(SessionManager.get().isDarkModeOn());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Back closes an open drawer; then the first press only warns and the second leaves. */
    @Test
    public void backPress() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.open();
        TestSupport.settle(drawer);
        assertTrue(drawer.isOpen());
        // With the drawer open, back only closes the drawer.
        activity.onBackPressed();
        TestSupport.settle(drawer);
        assertFalse(drawer.isOpen());

        activity.onBackPressed();
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        // Only the second back press after the drawer closed moves the task to the back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
