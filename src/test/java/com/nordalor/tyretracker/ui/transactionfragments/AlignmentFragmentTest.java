/*
 * Records a wheel alignment from InUseTyreDetailActivity for tyre T1001 on asset 1, then checks
 * the result on the back end and on screen. setUp starts the back end, signs in, keeps the session
 * token for direct back-end reads and opens the assets tab. The test opens the alignment
 * transaction and lowers slot 1L's depth with one tap on the popup's minus button. It then fills
 * in shop, inspector and amount, submits, and waits for the activity to finish. Finally it reads
 * tyres T1001 and T1006 from the back end, then pauses and resumes the detail screen to check the
 * new depth.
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
 * Recording a wheel alignment of a vehicle from a tyre's detail screen: the depth lowered on one
 * tyre of the axle drawing, the shop and the amount are recorded for every fitted tyre on the back
 * end, and the detail screen shows the new depth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AlignmentFragmentTest {

    private FleetServer server;
    /**
     * Session token of the signed-in account; tyre() uses it to read tyres straight from the back
     * end.
     */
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
    public void alignmentIsRecordedForEveryFittedTyre() throws Exception {
        // The controller, not only the activity, is kept so the detail screen can be paused and
        // resumed at the end.
        ActivityController<InUseTyreDetailActivity> detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1001").putExtra("AssetId", 1)).setup();
        // Opens the detail's alignment action and returns the TransactionActivity that it starts.
        TransactionActivity alignment = FleetTestSupport.transaction(detail.get(), R.id.alignment);
        tap(labelled(alignment.getWindow().getDecorView(), "1L"));
        // The popup read here is the one shown by the tap on slot 1L.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A single minus tap; the depth 11.4 expected below is the result of this one step.
        tap(popup.getContentView().findViewById(R.id.minus));
        popup.dismiss();
        reach((EditText) alignment.findViewById(R.id.shopName)).setText("Wheel Care");
        reach((EditText) alignment.findViewById(R.id.inspectedby)).setText("fleet.manager");
        reach((EditText) alignment.findViewById(R.id.amount)).setText("600");
        tap(alignment.findViewById(R.id.update));
        // The screen finishes after its update is sent, so the back-end reads below see the
        // recorded alignment.
        idleUntil(alignment::isFinishing);

        JsonObject last = tyre(token, "T1001").getAsJsonObject("lastStatus");
        assertEquals("Alignment", last.get("transaction").getAsString());
        // The 0.001 tolerance absorbs floating-point error in the stored depth.
        assertEquals(11.4, last.get("treadDepth").getAsDouble(), 0.001);
        assertEquals("Wheel Care", last.get("shopName").getAsString());
        JsonObject other = tyre(token, "T1006").getAsJsonObject("lastStatus");
        assertEquals("Alignment", other.get("transaction").getAsString());
        // T1006 was never touched in the drawing yet has its own alignment record; its amount is
        // 100 where 600 was entered, which matches 600 split over the six fitted tyres (600 / 6 =
        // 100).
        assertEquals(100, other.get("amount").getAsDouble(), 0.001);
        // Pausing and resuming runs the screen's resume path again, and that is where the updated
        // depth must appear.
        detail.pause().resume();
        assertEquals("11.4", ((TextView) detail.get().findViewById(R.id.tyre_depth)).getText().toString());
    }
}
