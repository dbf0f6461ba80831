/*
 * Runs a quick inspection of vehicle 1 from the detail screen of T1006 against a local fleet
 * server. The test opens the detail screen's bottom sheet, expands it and picks the quick
 * inspection entry. It then taps the 2RO slot in the axle drawing, lowers that tyre's depth in the
 * popup and sends. Afterwards it checks T1006's new depth on the back end and on the detail
 * screen. It also checks that T1001, which the test never touched, still received a fresh
 * inspection record.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.TransactionActivity;

import fleetserver.FleetServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick inspection of a vehicle from a tyre's detail screen: the depth set on one tyre of the
 * axle drawing is recorded, every other fitted tyre is inspected at its last depth, and the
 * detail screen shows the new depth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class QuickInspectFragmentTest {

    private FleetServer server;
    private String token;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        token = sessionToken(FleetTestSupport.signIn());
        FleetTestSupport.openAssetsTab();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void quickInspectionRecordsEveryFittedTyre() throws Exception {
        // This id is captured before the run. A different id afterwards shows that T1001 got a new
        // status record, not just the same one.
        int untouchedBefore = tyre(token, "T1001").getAsJsonObject("lastStatus").get("id").getAsInt();
        ActivityController<InUseTyreDetailActivity> detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1006").putExtra("AssetId", 1)).setup();
        // The add_new button opens the bottom sheet that lists the transactions.
        tap(detail.get().findViewById(R.id.add_new));
        // The sheet opens at its peek height: the user drags it up to reach its last entry.
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Idling for a second lets the sheet settle in its expanded state before its last entry is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tyreQuickInspection));
        // startedActivity returns the transaction screen that the sheet entry launched.
        TransactionActivity quick = FleetTestSupport.startedActivity(TransactionActivity.class);
        // The labelled helper finds the slot by its 2RO text. 2RO is where T1006 is fitted, as the
        // scrap test shows on its own screen.
        View outer = labelled(quick.getWindow().getDecorView(), "2RO");
        // The rear axle's slots are on the first screen, under the front axle's, before any scroll.
        assertTrue(outer.getGlobalVisibleRect(new Rect()));
        tap(outer);
        // Tapping the slot opens this popup, whose minus button changes that tyre's depth.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Three 0.1 steps take T1006 from the 2.8 that the scrap test shows down to the 2.5
        // asserted below.
        for (int i = 0; i < 3; i++) {
            tap(popup.getContentView().findViewById(R.id.minusButton));
        }
        // The popup is closed before the screen's update button is tapped.
        popup.dismiss();
        tap(quick.findViewById(R.id.update));
        idleUntil(quick::isFinishing);

        JsonObject last = tyre(token, "T1006").getAsJsonObject("lastStatus");
        assertEquals("Inspect", last.get("transaction").getAsString());
        assertEquals(2.5, last.get("treadDepth").getAsDouble(), 0.001);
        JsonObject untouched = tyre(token, "T1001").getAsJsonObject("lastStatus");
        assertNotEquals(untouchedBefore, untouched.get("id").getAsInt());
        // T1001 keeps its depth of 11.5 in the new record, because the quick inspection sends each
        // other fitted tyre at its last depth.
        assertEquals(11.5, untouched.get("treadDepth").getAsDouble(), 0.001);
        // After a pause and resume, the detail screen shows the depth that was just recorded.
        detail.pause().resume();
        assertEquals("2.5", ((TextView) detail.get().findViewById(R.id.tyre_depth)).getText().toString());
    }
}
