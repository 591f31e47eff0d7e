/*
 * Robolectric tests that launch MainActivity with sample servers and drive each drawer row through
 * tap. tap opens the drawer, clicks the row's view holder, checks that the drawer closed and
 * returns the next started intent. Rows that start activities are checked by component, or by
 * action and data. Rows that show dialogs start nothing; for those, dialog reads the title and
 * message of the DialogFragment found under a tag and dismisses it. The last test makes intent
 * resolution strict, to check the no-app toast and the rate row's web fallback.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SelectServersActivity;
import com.QUADARIA.Fast.Aadha.activity.ToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

/**
 * The drawer's eight rows: each tap reaches its screen, dialog or link, and the drawer closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * These are adapter positions, so the constants must follow the order of the rows in the
     * drawer list.
     */
    private static final int SERVER = 0, USAGE = 1, TOOLS = 2, LOGS = 3, PRIVACY = 4, TERMS = 5,
            RATE = 6, FEEDBACK = 7;

    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void launch() {
        TestSupport.sampleServers();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = shadowOf(activity.getApplication());
        TestSupport.idle(100);
        // Launch can start activities of its own, so the queue is cleared; otherwise the first tap
        // could return an intent that launch started.
        app.clearNextStartedActivities();
    }

    /** Opens the drawer, taps row i, checks the drawer closed; returns the intent started, if any. */
    private Intent tap(int i) {
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.open();
        TestSupport.settle(drawer);
        assertTrue("drawer open before row " + i, drawer.isOpen());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list scrolls first so that row i has a view. findViewHolderForAdapterPosition
        // returns null for a position with no view, and the click on the next line would then
        // throw.
        list.scrollToPosition(i);
        TestSupport.idle(100);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        TestSupport.settle(drawer);
        assertFalse("drawer closed after row " + i, drawer.isOpen());
        // The intent is popped from the queue. It is null when the row started nothing, as the
        // usage and logs rows do.
        return app.getNextStartedActivity();
    }

    /** The title and message of the dialog shown under tag, which is then closed. */
    private String dialog(String tag) {
        // The fragment must be present under tag; a missing tag leaves fragment null and the
        // getDialog call throws.
        DialogFragment fragment =
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        // Title and message are joined with "|" so one string comparison covers both, and usage
        // builds its expected value in the same shape.
        String text = ((TextView) dialog.findViewById(R.id.alertTitle)).getText() + "|"
                + ((TextView) dialog.findViewById(android.R.id.message)).getText();
        // The dialog is dismissed and the looper idled, so the next tap starts with no dialog
        // showing.
        fragment.dismiss();
        TestSupport.idle(100);
        return text;
    }

    /**
     * Builds the usage dialog text the way dialog returns it, formatting strUsageMsg with the
     * today and total counts, for example usage(1, 1) after one connection.
     */
    private String usage(long today, long total) {
        return activity.getString(R.string.strUsageHistory) + "|"
                + activity.getString(R.string.strUsageMsg, today, total);
    }

    private void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }

    @Test
    public void rowsOpenScreensAndLinks() {
        Intent intent = tap(SERVER);
        assertEquals(SelectServersActivity.class.getName(), intent.getComponent().getClassName());

        intent = tap(TOOLS);
        assertEquals(ToolsActivity.class.getName(), intent.getComponent().getClassName());

        assertView(tap(PRIVACY), activity.getString(R.string.privacy_policy_url));
        assertView(tap(TERMS), activity.getString(R.string.terms_of_service_url));
        assertView(tap(RATE), "market://details?id=" + activity.getPackageName());

        intent = tap(FEEDBACK);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:" + activity.getString(R.string.support_email)),
                intent.getData());
        assertEquals(activity.getString(R.string.app_name),
                intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Each getNextStartedActivity pops one intent, so null here shows that no row started more
        // than the one intent already checked.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void usageAndLogsFollowAConnection() throws Exception {
        // Before any connection, the logs dialog shows strNoLogs and usage shows zero for both
        // counts.
        assertNull(tap(LOGS));
        String logsTitle = activity.getString(R.string.strLogs) + "|";
        assertEquals(logsTitle + activity.getString(R.string.strNoLogs), dialog("logs"));
        assertNull(tap(USAGE));
        assertEquals(usage(0, 0), dialog("usage"));

        TextView status = activity.findViewById(R.id.txtStatus);
        String connected = activity.getString(R.string.strConnected);
        activity.findViewById(R.id.imgConnect).performClick();
        // The connect tap needs VPN consent before the engine runs, so consent is granted before
        // waiting for the Connected text.
        TestSupport.grantVpnConsent(activity);
        TestSupport.idleUntil(() -> connected.contentEquals(status.getText()));
        assertEquals(connected, status.getText().toString());

        assertNull(tap(USAGE));
        assertEquals(usage(1, 1), dialog("usage"));
        assertNull(tap(LOGS));
        String logs = dialog("logs");
        // Each log line is a HH:mm:ss time, a space and a state name, and the lines are joined by
        // newlines. Pattern.quote keeps any regex characters in the title from being read as a
        // pattern.
        String time = "\\d\\d:\\d\\d:\\d\\d ";
        assertTrue(logs, logs.matches(Pattern.quote(logsTitle)
                + time + "WAIT\n" + time + "AUTH\n" + time + "CONNECTED"));
    }

    @Test
    public void noAppForAnIntentShowsAToast() {
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Each of the four rows must then show strNoAppFound and return
        // no intent.
        app.checkActivities(true);
        String noApp = activity.getString(R.string.strNoAppFound);
        for (int row : new int[]{PRIVACY, TERMS, RATE, FEEDBACK}) {
            ShadowToast.reset();
            assertNull(tap(row));
            assertEquals("row " + row, noApp, ShadowToast.getTextOfLatestToast());
        }

        // Only a browser installed: rate falls back to the store's web page.
        String web = activity.getString(R.string.store_web_url) + activity.getPackageName();
        // The fake browser is registered only for the web store URL, so the market intent still
        // fails to resolve and the rate row has to fall back.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        ShadowToast.reset();
        assertView(tap(RATE), web);
        // A successful fallback shows no toast; the toast queue was reset just before the tap.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
