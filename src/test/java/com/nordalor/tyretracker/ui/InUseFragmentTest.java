/*
 * Signs in against a local back end, opens the main screen and checks the dashboard's in-use
 * counts in each of the three views its type spinner offers. Every test first waits for a known
 * tile count to appear, so assertions only run on loaded data.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-use dashboard on the main screen: fitted tyres counted per wear band, per tread depth
 * and per position, as chosen in its spinner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InUseFragmentTest {

    private FleetServer server;
    private MainActivity main;
    /**
     * The dashboard container that every text assertion reads.
     */
    private View dashboard;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.container) != null);
        dashboard = main.findViewById(R.id.container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Picks spinner entry number type the way a user would: the dropdown is shown, its list is
     * taken from the spinner's private popup field, and the row's own view is clicked with type as
     * both position and id.
     */
    private void choose(int type) {
        MaterialBetterSpinner types = main.findViewById(R.id.types);
        types.showDropDown();
        ListView list = ReflectionHelpers.<ListPopupWindow>getField(types, "mPopup").getListView();
        list.performItemClick(list.getAdapter().getView(type, null, list), type, type);
    }

    @Test
    public void wearBandTilesCountFittedTyres() {
        // "5 Tyre(s)" appearing is the sign that the wear-band tiles have bound.
        idleUntil(() -> texts(dashboard).contains("5 Tyre(s)"));

        String shown = texts(dashboard);
        // texts separates views with newlines, so a band title directly followed by its count
        // proves the count belongs to that tile.
        assertTrue(shown, shown.contains("80-100% tread left\n2 Tyre(s)"));
        assertTrue(shown, shown.contains("60-79% tread left\n5 Tyre(s)"));
        assertTrue(shown, shown.contains("10-19% tread left\n1 Tyre(s)"));
        assertTrue(shown, shown.contains("0-9% tread left\n0 Tyre(s)"));
    }

    @Test
    public void reminderCardCountsTheBackEndsReminders() {
        idleUntil(() -> texts(dashboard).contains("5 Tyre(s)"));
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        // Position 6 is the seventh tile; scrolling makes the list bind it so its text is present.
        tiles.scrollToPosition(6);
        idleUntil(() -> texts(dashboard).contains("Tyres due for inspection\n2"));
    }

    @Test
    public void depthAndPositionViewsListFittedTyres() {
        idleUntil(() -> texts(dashboard).contains("5 Tyre(s)"));

        // Entry 1 is the tread-depth view; the wait for T1006 holds the assertions until its rows
        // show.
        choose(1);
        idleUntil(() -> texts(dashboard).contains("T1006"));
        String shown = texts(dashboard);
        assertTrue(shown, shown.contains("0-3 mm (1)"));
        assertTrue(shown, shown.contains("9-12 mm (5)"));
        assertTrue(shown, shown.contains("12+ mm (2)"));
        assertFalse(shown, shown.contains("T1001"));

        // Entry 2 is the position view; the list it shows must drop T1006 and include T1001 and
        // T2001.
        choose(2);
        idleUntil(() -> texts(dashboard).contains("2RO (1)"));
        shown = texts(dashboard);
        assertTrue(shown, shown.contains("1L (2)"));
        assertTrue(shown, shown.contains("T1001") && shown.contains("T2001"));
        assertFalse(shown, shown.contains("T1006"));
    }
}
