/*
 * Exercises the main screen's retreading tab. Once the in-use dashboard has put tyres in Realm,
 * the tab at index 3 is selected, and the test waits for tyre T3005 to appear in the main
 * container. It checks which retreaders and tyres are listed, and that a tyre already returned is
 * absent along with its retreader. Tapping the row must open RetreadDetailActivity showing the
 * tyre number, depth and title. setUp and tearDown start and stop the back end around each test.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;

import fleetserver.FleetServer;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J26: the main screen's "Retreading" tab lists, per retreader, the tyres still out for retread, and
 * a row opens RetreadDetailActivity for that tyre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class RetreadingFragmentTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTyresOutForRetreadAndOpensTheirDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The in-use dashboard, shown first, loads the tyres.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findAll().size() > 0);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        // Both conditions are needed because the row view can exist before its text arrives; the
        // tap below acts on the first view with id inuse_item, which the detail checks expect to
        // be the T3005 row.
        idleUntil(() -> main.findViewById(R.id.inuse_item) != null
                && texts(main.findViewById(R.id.main_container)).contains("T3005"));

        // The text of the whole container is collected, so these checks span every retreader
        // group, not a single row.
        String shown = texts(main.findViewById(R.id.main_container));
        assertTrue(shown, shown.contains("Rubber Retreads"));
        assertTrue(shown, shown.contains("Jetway JUC"));
        // T3004 came back from Tread Renew Works, so neither it nor that retreader is listed.
        assertFalse(shown, shown.contains("T3004"));
        assertFalse(shown, shown.contains("Tread Renew Works"));

        tap(main.findViewById(R.id.inuse_item));
        RetreadDetailActivity detail = FleetTestSupport.startedActivity(RetreadDetailActivity.class);
        assertEquals("T3005", ((TextView) detail.findViewById(R.id.tyreNum)).getText().toString());
        // Depth is compared as displayed text, so it must appear exactly as 3.5.
        assertEquals("3.5", ((TextView) detail.findViewById(R.id.tyreDepth)).getText().toString());
        // The action bar title is the tyre number as well.
        assertEquals("T3005", detail.getSupportActionBar().getTitle().toString());
    }
}
