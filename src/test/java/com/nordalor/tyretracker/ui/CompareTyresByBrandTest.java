/*
 * Robolectric tests of comparing two tyre makes and models through CompareTyresActivity opened
 * with Key "brand". setUp selects the main screen's tab 1 and waits for a vehicle in Realm, then
 * tab 2 and waits for a catalogue entry, because the comparison works from what Realm holds. Each
 * test sets the spinners through pick, taps compare, and checks the figures in the result rows'
 * texts.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;
import com.nordalor.tyretracker.models.RTyreMaster;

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

/**
 * Comparing two tyre makes and models (the dashboard's compare card): distance run and cost per
 * km over the matching tyres in Realm, optionally narrowed to a vehicle and position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CompareTyresByBrandTest {

    private FleetServer server;
    private CompareTyresActivity screen;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The main screen's vehicles tab stores vehicles and tyres, its stock tab the tyre catalogue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(1).select();
        idleUntil(() -> Realm.getDefaultInstance().where(RAsset.class).findFirst() != null);
        tabs.getTabAt(2).select();
        idleUntil(() -> Realm.getDefaultInstance().where(RTyreMaster.class).findFirst() != null);
        screen = Robolectric.buildActivity(CompareTyresActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompareTyresActivity.class).putExtra("Key", "brand"))
                .setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks an item from the spinner's drop-down (which leaves out the one shown) as a tap on it does. */
    private void pick(int spinnerId, String item) {
        // Returns at once when the spinner already shows the wanted item, because its drop-down
        // leaves that item out. Otherwise it clicks the list entry whose string form matches, and
        // fails if there is none.
        MaterialSpinner spinner = screen.findViewById(spinnerId);
        if (item.equals(spinner.getText().toString())) {
            return;
        }
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A click on the drop-down's list view is passed on as if a user had picked that
                // entry, with the position also used as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private String compare() {
        tap(screen.findViewById(R.id.compare));
        RecyclerView results = screen.findViewById(R.id.comparisonRecyclerView);
        // The results appear after compare is tapped, so the wait holds until the list has at
        // least one row.
        idleUntil(() -> results.getChildCount() > 0);
        return texts(results);
    }

    @Test
    public void comparesAllTyresOfTwoModels() {
        // The first model is left at the spinner's default; only the second is changed.
        pick(R.id.brand2, "Michelin");
        String shown = compare();
        // The second column's ∞ cost per km goes together with its 0 KMs run in the next assert.
        assertTrue(shown, shown.contains("Cost per KM\n0.7233 P\n∞ P"));
        assertTrue(shown, shown.contains("Distance run\n180000 KMs\n0 KMs"));
    }

    @Test
    public void narrowsToVehicleAndPosition() {
        pick(R.id.brand2, "Michelin");
        // txtMore shows the vehicle and position spinners used below.
        tap(screen.findViewById(R.id.txtMore));
        pick(R.id.vehicle1, "TN 01 AB 1234");
        pick(R.id.position1, "1L");
        pick(R.id.vehicle2, "KA 05 CD 5678");
        pick(R.id.position2, "1L");
        String shown = compare();
        // Narrowed to one vehicle and position, the first model's distance falls from 180000 to
        // 30000 km.
        assertTrue(shown, shown.contains("Distance run\n30000 KMs\n0 KMs"));
    }
}
