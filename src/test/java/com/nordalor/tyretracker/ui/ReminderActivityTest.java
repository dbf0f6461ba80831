/*
 * Checks ReminderActivity for tyre T1001 on asset 1: it shows the tyre's number and model, and
 * tapping the inspection switch writes to the "togglePref" shared preferences, which are read back
 * when the screen is opened again. setUp starts the back end, signs in and builds MainActivity so
 * its dashboard stores tyres in Realm before the reminder screen is opened. The open helper builds
 * every instance from the same intent extras, so the second instance sees what the first one
 * stored.
 */
package com.nordalor.tyretracker.ui;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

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
 * Setting reminders for one tyre (the tyre detail's "reminder" menu): the tyre is shown and the
 * two switches are kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ReminderActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // The main screen's dashboard stores the tyres in Realm before any tyre detail is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        // findFirst stays null until some tyre is stored, so the wait ends at the first stored
        // tyre, not when the whole list is in.
        idleUntil(() -> Realm.getDefaultInstance().where(RTyre.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup runs the activity through create, start, resume and visible; tyreNo is passed as a
     * String and assetId as an int.
     */
    private ReminderActivity open() {
        return Robolectric.buildActivity(ReminderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class).putExtra("tyreNo", "T1001").putExtra("assetId", 1))
                .setup().get();
    }

    @Test
    public void showsTyreAndKeepsInspectionSwitch() {
        ReminderActivity screen = open();
        assertEquals("T1001", ((TextView) screen.findViewById(R.id.tyre_num)).getText().toString());
        assertEquals("EnduRace RD", ((TextView) screen.findViewById(R.id.model)).getText().toString());

        assertNotNull(labelled(screen.getWindow().getDecorView(), "Tyre inspection reminder"));
        // The switch is tapped rather than set in code, and the preference checks below show that
        // the tap alone stores the new state.
        tap(screen.findViewById(R.id.inspection_switch));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("togglePref", Context.MODE_PRIVATE);
        // With a default of false, this passes only if the key was stored as true.
        assertTrue(prefs.getBoolean("InspectionSwitch", false));
        // With a default of true, reading false proves that RotationSwitch was also stored, as
        // false, even though only the inspection switch was tapped.
        assertFalse(prefs.getBoolean("RotationSwitch", true));

        // A second instance restores both switches on open from the stored preferences.
        ReminderActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.inspection_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.rotation_switch)).isChecked());
    }
}
