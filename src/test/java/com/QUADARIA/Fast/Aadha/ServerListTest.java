/*
 * Robolectric tests of picking a server, run over the same three sample rows (Auto Selected,
 * Germany, Japan) that setUp puts in place before each test. Each test writes a starting selection
 * through PrefHelper, builds the list screen, taps a row, then checks the saved index, the
 * auto-select flag and, for the main-screen path, the restart intent. openList is the shared step
 * that builds the list screen from an intent and gives back its RecyclerView once rows exist.
 */
package com.QUADARIA.Fast.Aadha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SelectServersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * Built on the same application the activities run in, so the tests set the starting selection
     * here and read back what a tap saved.
     */
    private final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs before each test, so every screen sees three rows with indexes 0 to 2.
        TestSupport.sampleServers();
    }

    /** Server list job: main screen opens the list with the saved server highlighted; a tap saves it and the restarted main screen shows it. */
    @Test
    public void pickServerFromMainScreen() {
        // Index 1 is Germany; with auto-select also on, the loop below still expects row 1, not
        // row 0, to be the highlighted one.
        prefs.setServerSelected(1);
        prefs.setAutoSelected(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutServers).performClick();
        // Advances the main looper by 2 s of virtual time so any work the click posted runs before
        // the started activity is read.
        TestSupport.idle(2000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectServersActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView list = openList(next);

        assertEquals(3, list.getChildCount());
        String[] names = {"Auto Selected", "Germany", "Japan"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtCountryName)).getText().toString());
            // Only row 1, the saved index, expects the filled background and a visible check mark;
            // rows 0 and 2 expect the border and GONE. Constant states are compared because each
            // getDrawable call gives a new drawable object.
            int bg = i == 1 ? R.drawable.rounded_background : R.drawable.rounded_border;
            assertEquals(ContextCompat.getDrawable(row.getContext(), bg).getConstantState(),
                    row.findViewById(R.id.layout).getBackground().getConstantState());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgSelected).getVisibility());
        }

        // Row 2 is Japan, so the saved index must become 2 and auto-select must turn off.
        list.getChildAt(2).findViewById(R.id.layout).performClick();
        assertEquals(2, prefs.getServerSelected());
        assertFalse(prefs.isAutoSelected());
        TestSupport.idle(2000);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must match exactly: new task plus clear task, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Building a fresh main screen from the restart intent shows that the saved choice reaches
        // its country name.
        Activity shown = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Japan", ((TextView) shown.findViewById(R.id.txtCountryName)).getText().toString());
    }

    /** Server list job: tapping the "Auto Selected" row turns auto-select on and saves its index. */
    @Test
    public void autoSelectedRowTurnsAutoSelectOn() {
        // Starts from index 2 so that reading 0 afterwards proves the tap changed it.
        prefs.setServerSelected(2);
        RecyclerView list = openList(new Intent(RuntimeEnvironment.getApplication(), SelectServersActivity.class));
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        assertEquals(0, prefs.getServerSelected());
        assertTrue(prefs.isAutoSelected());
    }

    private RecyclerView openList(Intent intent) {
        Activity screen = Robolectric.buildActivity(SelectServersActivity.class, intent).setup().get();
        // 100 ms of virtual time lets the RecyclerView lay out its rows before callers use
        // getChildAt.
        TestSupport.idle(100);
        return screen.findViewById(R.id.recyclerView);
    }
}
