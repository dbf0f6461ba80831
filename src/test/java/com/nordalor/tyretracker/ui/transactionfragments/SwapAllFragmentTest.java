/*
 * Robolectric test that drives the swap-all screen, opened from InUseTyreDetailActivity for tyre
 * T1006 on asset 1, against a test FleetServer. It then reads the resulting records back with the
 * session token. setUp starts the server, signs in and opens the assets tab before the screens are
 * built, and tearDown stops the server.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.TransactionActivity;

import fleetserver.FleetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Rotating all tyres of a vehicle: from a tyre's detail screen the user lowers one depth on the
 * axle drawing and sends the rotation; the back end records a rotation for every fitted tyre and
 * the detail screen shows the new depth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SwapAllFragmentTest {

    private FleetServer server;
    private String token;
    /**
     * The test application, used to build the detail screen's intent and to find the latest popup
     * window.
     */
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
    public void swapAllRecordsARotationForEveryFittedTyre() throws Exception {
        ActivityController<InUseTyreDetailActivity> detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1006").putExtra("AssetId", 1)).setup();
        // The test works on the TransactionActivity that FleetTestSupport.transaction returns for
        // the detail screen's swap_all control.
        TransactionActivity swapAll = FleetTestSupport.transaction(detail.get(), R.id.swap_all);
        // Tapping the 2RO label on the axle drawing opens a popup that holds that tyre's depth
        // controls.
        tap(labelled(swapAll.getWindow().getDecorView(), "2RO"));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Two taps on minus; the test expects the depth recorded for T1006 to become 2.6.
        tap(popup.getContentView().findViewById(R.id.minus_depth));
        tap(popup.getContentView().findViewById(R.id.minus_depth));
        // The popup is closed before the amount is typed on the screen behind it.
        popup.dismiss();
        // The typed amount is 1200, but T1006's record is checked for 200, so the typed total is
        // not stored whole on each tyre's record.
        reach((EditText) swapAll.findViewById(R.id.amount)).setText("1200");
        tap(swapAll.findViewById(R.id.update));
        idleUntil(swapAll::isFinishing);

        // lastStatus is the tyre's newest record on the back end.
        JsonObject last = tyre(token, "T1006").getAsJsonObject("lastStatus");
        assertEquals("Rotation", last.get("transaction").getAsString());
        assertEquals("2RO", last.get("position").getAsString());
        assertEquals(2.6, last.get("treadDepth").getAsDouble(), 0.001);
        assertEquals(200, last.get("amount").getAsDouble(), 0.001);
        // T1001 was not touched on the drawing, yet it also gets a Rotation record, which carries
        // a depth of 11.5.
        JsonObject other = tyre(token, "T1001").getAsJsonObject("lastStatus");
        assertEquals("Rotation", other.get("transaction").getAsString());
        assertEquals(11.5, other.get("treadDepth").getAsDouble(), 0.001);
        // Pausing and resuming lets the detail screen show the back end's new depth, which the
        // test expects to read 2.6.
        detail.pause().resume();
        assertEquals("2.6", ((TextView) detail.get().findViewById(R.id.tyre_depth)).getText().toString());
    }
}
