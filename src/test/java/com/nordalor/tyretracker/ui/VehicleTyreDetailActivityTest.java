/*
 * Opens the main screen, selects the second tab, waits for a vehicle plate to appear in
 * main_container and taps it. It then checks the VehicleTyreDetailActivity that starts: its title
 * is the plate, tyres T1001 to T1006 are all shown, T2001 is not, and the location North Depot
 * appears. setUp and tearDown start and stop the back end around the test.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A vehicle tapped in the assets list opens its tyre layout with the tyres fitted to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class VehicleTyreDetailActivityTest {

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
    public void tappedVehicleShowsItsFittedTyres() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.main_container) != null);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        View container = main.findViewById(R.id.main_container);
        // Vehicles come from the back end, so the tap waits until the plate text is in the
        // container.
        idleUntil(() -> texts(container).contains("TN 01 AB 1234"));

        tap(labelled(container, "TN 01 AB 1234"));
        VehicleTyreDetailActivity detail = FleetTestSupport.startedActivity(VehicleTyreDetailActivity.class);

        // The whole window's text is collected once, and every check below searches it.
        String shown = texts(detail.getWindow().getDecorView());
        // getTitle returns a CharSequence, and assertEquals compares with the expected String's
        // equals, so this passes only if the title is itself a String.
        assertEquals("TN 01 AB 1234", detail.getSupportActionBar().getTitle());
        for (String tyre : new String[]{"T1001", "T1002", "T1003", "T1004", "T1005", "T1006"}) {
            assertTrue(shown, shown.contains(tyre));
        }
        // T2001 is the tyre used for asset 2 in the analysis test, so its absence shows the list
        // is limited to the tapped vehicle.
        assertFalse(shown, shown.contains("T2001"));
        assertTrue(shown, shown.contains("North Depot"));
    }
}
