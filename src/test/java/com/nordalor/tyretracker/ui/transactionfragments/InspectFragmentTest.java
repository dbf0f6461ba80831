/*
 * Drives the inspection screen against a local fleet server, which setUp starts and tearDown stops
 * around each test. Each test signs in and keeps the session's bearer token. It then builds the
 * in-use detail screen for tyre T1001 on vehicle 1 and opens the inspection through that screen's
 * bottom sheet. It works the form, then reads the tyre back from the server with the token, so
 * each assertion checks what the back end recorded rather than what the screen believes.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.reach;
import static com.nordalor.tyretracker.FleetTestSupport.sessionToken;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.tyre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.ui.TransactionActivity;

import fleetserver.FleetServer;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Inspecting one fitted tyre from its detail screen's bottom sheet records the new depth,
 * inflation and temperature on the back end, and the detail screen shows the new depth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InspectFragmentTest {

    private FleetServer server;
    /**
     * Taken from the signed-in account, this token lets the tyre lookups and the direct HTTP call
     * act on the back end as the app's user.
     */
    private String token;
    /**
     * Held as a controller, not as the activity, so that a test can pause and resume the detail
     * screen after the inspection.
     */
    private ActivityController<InUseTyreDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        token = sessionToken(FleetTestSupport.signIn());
        FleetTestSupport.openAssetsTab();
        detail = Robolectric.buildActivity(InUseTyreDetailActivity.class,
                new Intent(app, InUseTyreDetailActivity.class).putExtra("tyreNo", "T1001").putExtra("AssetId", 1)).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the inspection through the detail screen's FAB bottom sheet. */
    private TransactionActivity openInspect() {
        return FleetTestSupport.transaction(detail.get(), R.id.inspect);
    }

    @Test
    public void inspectionRecordsDepthInflationAndTemperature() throws Exception {
        TransactionActivity inspect = openInspect();
        // Each tap lowers the depth by one 0.1 step. T1001 is at 11.5, as the other tests in this
        // package show, so two taps give the 11.3 asserted below.
        tap(inspect.findViewById(R.id.decrease_depth));
        tap(inspect.findViewById(R.id.decrease_depth));
        reach((EditText) inspect.findViewById(R.id.inflation)).setText("105");
        reach((EditText) inspect.findViewById(R.id.temperature)).setText("41");
        tap(inspect.findViewById(R.id.update));
        // The lookups below run only after the screen has finished, which is the test's sign that
        // the inspection was accepted.
        idleUntil(inspect::isFinishing);

        JsonObject last = tyre(token, "T1001").getAsJsonObject("lastStatus");
        assertEquals("Inspect", last.get("transaction").getAsString());
        assertEquals("1L", last.get("position").getAsString());
        assertEquals(11.3, last.get("treadDepth").getAsDouble(), 0.001);
        assertEquals(105, last.get("inflation").getAsInt());
        // Inflation is read as a number but temperature as a string, each in the form the back end
        // returns it.
        assertEquals("41", last.get("temperature").getAsString());
        // The depth is checked only after a pause and resume, which gives the detail screen its
        // chance to show the new value.
        detail.pause().resume();
        assertEquals("11.3", ((TextView) detail.get().findViewById(R.id.tyre_depth)).getText().toString());
    }

    @Test
    public void inspectionOfATyreRemovedMeanwhileShowsTheRefusalAndStaysOpen() throws Exception {
        TransactionActivity inspect = openInspect();
        // Removes T1001 while the inspection screen is already open. The screen still offers the
        // inspection, but the back end will now refuse it because the tyre is no longer fitted.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.Http.URL_BASE + "api/tyres/remove")
                .header("Authorization", "Bearer " + token)
                .put(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("BranchId", "1")
                        .addFormDataPart("tyreData", "[{\"tyreNo\":\"T1001\",\"treadDepth\":11.0}]").build())
                .build()).execute().close();
        tap(inspect.findViewById(R.id.update));
        // The update button is enabled again once the refusal has been handled, so the test waits
        // for that instead of for finishing.
        idleUntil(() -> inspect.findViewById(R.id.update).isEnabled());

        assertEquals("Tyre T1001 is not fitted on a vehicle", ShadowToast.getTextOfLatestToast());
        assertFalse(inspect.isFinishing());
        // The last status is still the removal, so the refused inspection left no record.
        assertEquals("Remove", tyre(token, "T1001").getAsJsonObject("lastStatus").get("transaction").getAsString());
    }
}
