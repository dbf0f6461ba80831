/*
 * Checks the Analysis view of TransactionActivity for tyre T2001 on asset 2. setUp starts the back
 * end, signs in and builds MainActivity so the dashboard stores tyres in Realm, where the tyre's
 * running summary is read from. The test waits until back-end text appears in the window. It then
 * compares the harshAcc, harshBraken, staSto and position fields, and checks that a label with its
 * percentage and the value 24100 appear while the text Cement does not.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

/**
 * Tyre analysis (the "Analysis" button of a fitted tyre): the driving analysis of the tyre's vehicle
 * from the back end and the tyre's running summary from Realm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TyreAnalysisFragmentTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The main screen's dashboard stores the tyres in Realm before any tyre detail is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        // findFirst is null until a tyre is stored, so this wait ends at the first stored tyre
        // rather than when all are in.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsDrivingAnalysisOfTheTyresVehicleAndTyreSummary() {
        // Extra keys are case-sensitive, and this screen is given AssetId with a capital A, unlike
        // the assetId key used by ReminderActivity.
        TransactionActivity screen = Robolectric.buildActivity(TransactionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class)
                        .putExtra("Transaction", "Analysis").putExtra("AssetId", 2).putExtra("tyreNo", "T2001"))
                .setup().get();
        // The assertions run only after this text is in the window, so the screen's back-end
        // request has been answered by then.
        idleUntil(() -> texts(screen.getWindow().getDecorView()).contains("Granite"));

        assertEquals("6", ((TextView) screen.findViewById(R.id.harshAcc)).getText().toString());
        assertEquals("4", ((TextView) screen.findViewById(R.id.harshBraken)).getText().toString());
        assertEquals("75", ((TextView) screen.findViewById(R.id.staSto)).getText().toString());
        assertEquals("1L", ((TextView) screen.findViewById(R.id.position)).getText().toString());
        String shown = texts(screen.getWindow().getDecorView());
        // The newline requires the label and its percentage to be adjacent entries in the
        // collected text.
        assertTrue(shown, shown.contains("Highway\n81%"));
        assertTrue(shown, shown.contains("24100"));
        assertFalse(shown, shown.contains("Cement"));
    }
}
