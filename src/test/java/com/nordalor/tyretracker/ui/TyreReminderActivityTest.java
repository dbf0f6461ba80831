/*
 * Covers TyreReminderActivity opened with Tag "Inspect" and the detail screen it leads to. setUp
 * starts the back end, signs in and selects the main screen's second tab, so vehicles are in Realm
 * before each test. The first test checks which vehicles are listed, that their axles are drawn,
 * and what a tapped vehicle's detail says is due. It also checks that inspecting a drawn tyre
 * through its dialog starts a transaction for that position. The second test restarts the back end
 * with tyre T1004's tpmsData set to null, then checks that the detail still draws both inner
 * slots.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RAsset;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Tyre reminders from the dashboard card: the vehicles with tyres due, drawn with their axles, and
 * a vehicle's detail with what its tyres are due for, from where a tyre is inspected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TyreReminderActivityTest {

    /**
     * detailDrawsTyresThatHaveNoSensorData replaces this field with a new server, so tearDown
     * stops whichever server is current.
     */
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The main screen's vehicles tab stores the vehicles and tyres in Realm.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // The wait ends as soon as the first vehicle is stored.
        idleUntil(() -> Realm.getDefaultInstance().where(RAsset.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsVehiclesWithTyresDueAndOpensOne() {
        TyreReminderActivity reminders = Robolectric.buildActivity(TyreReminderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TyreReminderActivity.class).putExtra("Tag", "Inspect"))
                .setup().get();
        RecyclerView list = reminders.findViewById(R.id.recycler_view);
        idleUntil(() -> texts(list).contains("TN 01 AB 1234"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("KA 05 CD 5678"));
        // A third plate must be absent, so only vehicles that have tyres due are listed.
        assertFalse(shown, shown.contains("TN 09 EF 4321"));

        // Each vehicle's axles are drawn, and the list shows no switches of its own.
        reach(list.getChildAt(0).findViewWithTag("2LI"));
        // The activity does contain an inspection_switch view, or this line would throw, but that
        // view must not be shown on this screen.
        assertFalse(reminders.findViewById(R.id.inspection_switch).isShown());

        tap(labelled(list, "TN 01 AB 1234"));
        TyreReminderDetailActivity detail = FleetTestSupport.startedActivity(TyreReminderDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reminder_lay).getVisibility());
        // The due types are joined with a comma and a space, with Inspect before Rotation.
        assertEquals("Tyre Due for Inspect, Rotation", ((TextView) detail.findViewById(R.id.reminder_txt)).getText().toString());

        // A tyre of the vehicle's drawing is inspected from its menu.
        tap(labelled(detail.findViewById(R.id.axle_config_lay), "2LI"));
        // Tapping a drawn tyre shows a dialog; getLatestDialog returns the most recently shown
        // one, and its inspect item is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.inspect));
        Intent inspect = shadowOf(detail).getNextStartedActivity();
        assertEquals("Inspect", inspect.getStringExtra("Transaction"));
        // The started intent carries the transaction type and the position tag of the tapped tyre.
        assertEquals("2LI", inspect.getStringExtra("Position"));
    }

    @Test
    public void detailDrawsTyresThatHaveNoSensorData() throws Exception {
        // The back end sends the vehicle's inner left rear tyre without TPMS data.
        server.stop();
        // The seed callback edits the back end's initial JSON: every tyre object whose tyreNo is
        // T1004 gets its tpmsData replaced.
        server = FleetTestSupport.startServer(seed -> {
            for (JsonElement tyre : seed.getAsJsonArray("tyres")) {
                if (tyre.getAsJsonObject().get("tyreNo").getAsString().equals("T1004")) {
                    // add with JsonNull keeps the key present with a null value rather than
                    // removing it, which is the case this test covers.
                    tyre.getAsJsonObject().add("tpmsData", JsonNull.INSTANCE);
                }
            }
        });
        // Sign-in is repeated against the restarted back end, and the assets tab is opened again
        // in place of setUp's tab selection.
        FleetTestSupport.signIn();
        FleetTestSupport.openAssetsTab();

        TyreReminderActivity reminders = Robolectric.buildActivity(TyreReminderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TyreReminderActivity.class).putExtra("Tag", "Inspect"))
                .setup().get();
        RecyclerView list = reminders.findViewById(R.id.recycler_view);
        idleUntil(() -> texts(list).contains("TN 01 AB 1234"));
        tap(labelled(list, "TN 01 AB 1234"));
        TyreReminderDetailActivity detail = FleetTestSupport.startedActivity(TyreReminderDetailActivity.class);
        // Both the 2LI and 2RI slots must be reachable, so a tyre with null sensor data must not
        // stop the axle drawing.
        reach(labelled(detail.findViewById(R.id.axle_config_lay), "2LI"));
        reach(labelled(detail.findViewById(R.id.axle_config_lay), "2RI"));
    }
}
