/*
 * Robolectric tests of the installed-app picker. setUp registers two fake launcher apps with the
 * shadow package manager. Each test opens InstalledAppActivity through open, finds an app's
 * checkbox with box, clicks it and checks the set returned by PrefHelper. prefs is built on the
 * same application, and the tests rely on it seeing what the screen saves, both at once and on
 * reopening.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;
import com.QUADARIA.Fast.Aadha.activity.InstalledAppActivity;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppTest {
    private static final String MAIL = "org.example.mail";
    private static final String MAPS = "org.example.maps";
    /**
     * Built at field initialisation, so each test instance gets its own helper on the shared
     * application.
     */
    private final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        TestSupport.sampleServers();
        install(MAIL);
        install(MAPS);
    }

    /** Installed apps job: main screen lists launcher apps; a checked app is saved and shown on reopening. */
    @Test
    public void chooseAppFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgInstalledApp).performClick();
        TestSupport.idle(2000);
        // The intent MainActivity started is reused for both opens, so the reopened screen gets
        // the same extras as the first.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InstalledAppActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView list = open(next);
        assertFalse(box(list, MAIL).isChecked());
        assertFalse(box(list, MAPS).isChecked());

        box(list, MAIL).performClick();
        // A single click saves at once; Set.of equality also checks that no other package was
        // added.
        assertEquals(Set.of(MAIL), prefs.getAllowedApps());
        RecyclerView reopened = open(next);
        assertTrue(box(reopened, MAIL).isChecked());
        assertFalse(box(reopened, MAPS).isChecked());
    }

    /** Installed apps job: unchecking a saved app removes only that app. */
    @Test
    public void uncheckKeepsOtherChoice() {
        // Both apps are saved before the screen opens, so the rows start checked from the stored
        // set.
        prefs.setAllowedApps(Set.of(MAIL, MAPS));
        RecyclerView list = open(new Intent(RuntimeEnvironment.getApplication(), InstalledAppActivity.class));
        assertTrue(box(list, MAPS).isChecked());
        box(list, MAIL).performClick();
        assertEquals(Set.of(MAPS), prefs.getAllowedApps());
    }

    /**
     * Adds an activity named pkg + ".Main" with a MAIN/LAUNCHER filter so a launcher query finds
     * it. box expects the row label to read that same pkg + ".Main" text.
     */
    private static void install(String pkg) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(activity, filter);
    }

    /**
     * Each call builds and sets up a new activity, so a reopened screen reads the saved choices
     * afresh instead of keeping the old checkbox states. The idle lets the list fill before the
     * RecyclerView is returned.
     */
    private static RecyclerView open(Intent intent) {
        Activity screen = Robolectric.buildActivity(InstalledAppActivity.class, intent).setup().get();
        TestSupport.idle(100);
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Only rows attached as children are searched, so a row without a current view is not found
     * and the method throws AssertionError instead of returning null.
     */
    private static CheckBox box(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ((name + ".Main").contentEquals(((TextView) row.findViewById(R.id.txtAppName)).getText())) {
                return row.findViewById(R.id.chkAllowed);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
