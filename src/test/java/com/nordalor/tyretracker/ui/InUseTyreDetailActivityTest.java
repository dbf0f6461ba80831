/*
 * Loads vehicle and tyre data through the main screen's assets tab, then opens the fitted-tyre
 * detail activity directly with a tyre number and asset id as intent extras. The tests check the
 * tyre's figures and its history, the cost-per-km value, and that two menu actions can still be
 * clicked after the tyre is removed to stock.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fitted tyre's detail: its depth, position and wear band, and its history on the vehicle from
 * the back end, latest first and the rest on "view history".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InUseTyreDetailActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The assets tab stores the vehicles and tyres the detail screen reads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.main_container) != null);
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        View container = main.findViewById(R.id.main_container);
        idleUntil(() -> texts(container).contains("TN 01 AB 1234"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTyreDetailAndItsHistory() {
        InUseTyreDetailActivity detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent().putExtra("tyreNo", "T1001").putExtra("AssetId", 1)).setup().get();
        View screen = detail.getWindow().getDecorView();
        // "Inspect" appearing marks the latest history entry as loaded.
        idleUntil(() -> texts(screen).contains("Inspect"));

        String shown = texts(screen);
        assertTrue(shown, shown.contains("EnduRace RD"));
        assertTrue(shown, shown.contains("11.5"));
        assertTrue(shown, shown.contains("1L"));
        assertTrue(shown, shown.contains("70-90%"));
        assertTrue(shown, shown.contains("TN 01 AB 1234"));
        // Older entries such as the fitment are hidden until view history is tapped.
        assertFalse(shown, shown.contains("Fitment"));

        tap(detail.findViewById(R.id.view_history));
        idleUntil(() -> texts(screen).contains("Fitment"));
        assertTrue(texts(screen).contains("WO-11"));
    }

    @Test
    public void costPerKmIsOverTheDistanceInKm() {
        InUseTyreDetailActivity detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent().putExtra("tyreNo", "T1004").putExtra("AssetId", 1)).setup().get();
        TextView cpkm = detail.findViewById(R.id.cpkm);
        idleUntil(() -> cpkm.getText().length() > 0);

        // Cost per km is shown with two decimals; T1004's back-end figures are expected to give
        // 0.64.
        assertEquals("0.64", cpkm.getText().toString());
    }

    @Test
    public void rfidAndTpmsItemsDoNotCrashOnceTheTyreIsRemovedFromTheVehicle() {
        ActivityController<InUseTyreDetailActivity> shown = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent().putExtra("tyreNo", "T1003").putExtra("AssetId", 1)).setup();
        InUseTyreDetailActivity detail = shown.get();
        // The removal screen lists the branches once they have come, so it is opened again then.
        FleetTestSupport.transaction(detail, R.id.remove).finish();
        FleetTestSupport.removeToStock(detail);
        // Pausing and resuming makes the detail screen refresh after the removal.
        shown.pause().resume();

        shadowOf(detail).clickMenuItem(R.id.rfid);
        shadowOf(detail).clickMenuItem(R.id.nbiot_update);
        // Still not finishing after both menu clicks means neither action closed the screen.
        assertFalse(detail.isFinishing());
    }
}
