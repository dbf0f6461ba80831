/*
 * Robolectric tests of comparing two tyres by number through CompareTyresActivity opened with Key
 * "tyreNo" and T1001 as the first tyre. setUp starts the main screen only so its dashboard stores
 * the tyres in Realm, and waits for at least one. One test types a second tyre and checks both
 * distances; the other types the same tyre twice and expects a toast with no result rows.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Comparing two tyres by number (the tyre detail's "compare_tyres" menu): distance run and cost
 * per km of each, worked out from the tyres in Realm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CompareTyresByNoTest {

    private FleetServer server;
    private CompareTyresActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The main screen's dashboard stores the tyres in Realm before any tyre detail is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The compare screen reads tyres from Realm, so it is built only after one is stored.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findFirst() != null);
        screen = Robolectric.buildActivity(CompareTyresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompareTyresActivity.class).putExtra("Key", "tyreNo").putExtra("tyreNo", "T1001"))
                .setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void comparesDistanceRunOfTwoTyres() {
        // The first tyre field is filled in from the tyreNo extra.
        assertEquals("T1001", ((TextView) screen.findViewById(R.id.txtTyre1)).getText().toString());
        ((TextView) screen.findViewById(R.id.txtTyre2)).setText("T3003");
        tap(screen.findViewById(R.id.compare));
        RecyclerView results = screen.findViewById(R.id.comparisonRecyclerView);
        idleUntil(() -> results.getChildCount() > 0);

        String shown = texts(results);
        // Each column shows one tyre's own run: 30000 km for T1001 and 19000 km for T3003.
        assertTrue(shown, shown.contains("Distance run\n30000 KMs\n19000 KMs"));
    }

    @Test
    public void refusesTheSameTyreTwice() {
        ((TextView) screen.findViewById(R.id.txtTyre2)).setText("T1001");
        tap(screen.findViewById(R.id.compare));
        // Waits for any toast; the next line checks it is the same-tyre message.
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.compare_same_tyre), ShadowToast.getTextOfLatestToast());
        // The same tyre given twice produces no result rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.comparisonRecyclerView)).getChildCount());
    }
}
