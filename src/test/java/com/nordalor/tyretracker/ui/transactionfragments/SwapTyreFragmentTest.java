/*
 * Robolectric test that drives the quick-swap screen, opened from InUseTyreDetailActivity for tyre
 * T1001 on asset 1, against a test FleetServer. It then checks both tyres' newest records on the
 * back end and the position that the detail screen shows afterwards. setUp starts the server,
 * signs in and opens the assets tab, and tearDown stops the server.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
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
 * Swapping two tyres: from a tyre's detail screen the user picks the partner position on the axle
 * drawing, lowers a depth and sends the swap; the back end holds each tyre at the other's position
 * and the detail screen shows the new position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SwapTyreFragmentTest {

    private FleetServer server;
    private String token;
    /**
     * The test application, used to build the detail screen's intent.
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
    public void swapExchangesThePositionsOfTwoTyres() throws Exception {
        ActivityController<InUseTyreDetailActivity> detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1001").putExtra("AssetId", 1)).setup();
        TransactionActivity swap = FleetTestSupport.transaction(detail.get(), R.id.quick_swap);
        // Tapping 1R picks the partner position; the swap button only shows up afterwards, so the
        // next line waits for it.
        tap(labelled(swap.getWindow().getDecorView(), "1R"));
        idleUntil(() -> swap.findViewById(R.id.swap) != null);
        // One tap lowers T1001's depth; the test expects 11.4 to be recorded.
        tap(swap.findViewById(R.id.dec_depth));
        // The amount is filled in so the swap can be sent, but it is not asserted.
        reach((EditText) swap.findViewById(R.id.amount)).setText("800");
        tap(swap.findViewById(R.id.swap));
        idleUntil(swap::isFinishing);

        // T1001's newest record is a Rotation at 1R.
        JsonObject moved = tyre(token, "T1001").getAsJsonObject("lastStatus");
        assertEquals("Rotation", moved.get("transaction").getAsString());
        assertEquals("1R", moved.get("position").getAsString());
        assertEquals(11.4, moved.get("treadDepth").getAsDouble(), 0.001);
        // T1002 takes 1L, the position T1001 left, with a depth of 11.2.
        JsonObject partner = tyre(token, "T1002").getAsJsonObject("lastStatus");
        assertEquals("1L", partner.get("position").getAsString());
        assertEquals(11.2, partner.get("treadDepth").getAsDouble(), 0.001);
        // The detail screen, still showing T1001, is expected after resume to show its new
        // position, 1R.
        detail.pause().resume();
        assertEquals("1R", ((TextView) detail.get().findViewById(R.id.tyre_position)).getText().toString());
    }
}
