/*
 * Each test starts a fresh FleetServer, signs in and offers one bonded Bluetooth device as the
 * reader. The reader's static transponder list is filled with a fitted tag and an unknown one.
 * scanWithChosenReader opens the screen, syncs tyres into Realm, picks the reader through the
 * device list and scans until both tags are listed. The tests then follow the fitted tag to its
 * vehicle and back to the caller, and the unknown tag to the tyre named in the start intent, or
 * through the vehicle chooser and axle screen to a tyre picked there. tearDown takes the activity
 * through pause, stop and destroy before stopping the server.
 */
package com.nordalor.tyretracker.rfid.inventory;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.labelled;
import static com.nordalor.tyretracker.FleetTestSupport.strictTyreView;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.rfid.devicelist.DeviceListActivity;
import com.nordalor.tyretracker.ui.AssignTyreAxleConfigRfidActivity;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity;
import com.nordalor.tyretracker.ui.RfidVehicleTyreDetailActivity;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;

import fleetserver.FleetServer;
import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Inventory with a TSL Bluetooth reader chosen in the device list: the reader's tags are listed, a
 * fitted tyre's tag opens its vehicle, a known tag goes back to the caller and an unknown one is
 * assigned to the tyre the screen was opened for, or else to a tyre tapped on a chosen vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class InventoryActivityTest {

    private static final String FITTED_TAG = "E28011606000020A1B2C3D01";
    private static final String NEW_TAG = "E28011606000020A1B2C3D99";

    private FleetServer server;
    private ActivityController<InventoryActivity> controller;
    private InventoryActivity activity;
    private ListView results;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        // Bluetooth is enabled and the device bonded so that the device list can offer it; its
        // name is what the list row and the screen title show.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:06:66:1A:2B:3C");
        shadowOf(device).setName("1128 Reader");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        // Each test is a fresh app process: the SDK's shared commander and reader manager start anew.
        resetStatic(ReaderManager.class, "instance");
        resetStatic(AsciiCommander.class, "sharedInstance");
        // The list is static, so it is cleared first; the order the tags are added here is the
        // order the tests expect in the results list.
        Reader.TRANSPONDER_EPCS.clear();
        Reader.TRANSPONDER_EPCS.add(FITTED_TAG);
        Reader.TRANSPONDER_EPCS.add(NEW_TAG);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Sets a private static field to null by reflection. A field name the class does not declare
     * fails with NoSuchFieldException.
     */
    private static void resetStatic(Class<?> type, String field) throws Exception {
        Field shared = type.getDeclaredField(field);
        shared.setAccessible(true);
        shared.set(null, null);
    }

    /** Opens the screen as its caller does, syncs the tyres, picks the reader and scans once. */
    private void scanWithChosenReader(Intent start) {
        // The controller is kept so that the reader choice below and tearDown can pause, resume
        // and destroy this same activity.
        controller = Robolectric.buildActivity(InventoryActivity.class, start).setup();
        activity = controller.get();
        boolean[] synced = new boolean[1];
        new TyrePresenter(activity, activity.serviceProvider, strictTyreView(() -> synced[0] = true)).getTyresList();
        idleUntil(() -> synced[0]);

        // The connect menu only records a start for result. The test builds the device list itself
        // from that recorded intent, because Robolectric does not start it.
        shadowOf(activity).clickMenuItem(R.id.menu_connect);
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The inventory screen is paused while the device list is in front, and resumed only after
        // the result is delivered, matching the order on a device.
        controller.pause();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, select).setup().get();
        ListView readers = list.findViewById(R.id.listViewReaders);
        assertEquals("1128 Reader", readers.getItemAtPosition(0));
        shadowOf(readers).performItemClick(0);
        // The result code and intent the list set when its row was clicked are passed back
        // unchanged as the answer to the connect request.
        shadowOf(activity).receiveResult(select, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        controller.resume();
        // The title changes to "Reader: " plus the device name once the choice has taken effect,
        // and only then is the scan button tapped.
        idleUntil(() -> "Reader: 1128 Reader".contentEquals(activity.getTitle()));

        tap(activity.findViewById(R.id.buttonScan));
        results = activity.findViewById(R.id.listViewResults);
        // A count of two means both seeded tags have arrived.
        idleUntil(() -> results.getCount() == 2);
    }

    @Test
    public void scannedTagsAreListedAndFittedTyreOpensItsVehicle() {
        scanWithChosenReader(new Intent());

        assertEquals(FITTED_TAG, results.getItemAtPosition(0));
        assertEquals(NEW_TAG, results.getItemAtPosition(1));
        // Without any tap, the scan starts RfidVehicleTyreDetailActivity for the fitted tag's
        // vehicle, with AssetId 1 and the single position "1L".
        Intent vehicle = shadowOf(activity).getNextStartedActivity();
        assertEquals(RfidVehicleTyreDetailActivity.class.getName(), vehicle.getComponent().getClassName());
        assertEquals(1, vehicle.getIntExtra("AssetId", 0));
        assertEquals(Collections.singletonList("1L"), vehicle.getStringArrayListExtra("PositionList"));

        // With no tyre in the start intent, tapping a known tag returns it to the caller with
        // RESULT_OK under "key".
        shadowOf(results).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(FITTED_TAG, shadowOf(activity).getResultIntent().getStringExtra("key"));
    }

    @Test
    public void unknownTagIsAssignedToTheTyreTheScreenWasOpenedFor() {
        // tyreNo and tyreId as the caller passes them; the unknown tag at row 1 then goes straight
        // to T3001 once the dialog is confirmed.
        scanWithChosenReader(new Intent().putExtra("tyreNo", "T3001").putExtra("tyreId", 9));

        shadowOf(results).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(activity::isFinishing);

        RTyre tyre = Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T3001").findFirst();
        assertEquals(NEW_TAG, tyre.getRfid());
    }

    @Test
    public void unknownTagIsAssignedToATyreTappedOnAChosenVehicle() {
        scanWithChosenReader(new Intent());
        // Takes the vehicle screen the fitted tag started off the list of started activities, so
        // the next started activity is the chooser.
        shadowOf(activity).getNextStartedActivity();
        // The vehicles to choose from are those the main screen stored.
        FleetTestSupport.syncVehiclesAndTyres(activity.serviceProvider);
        assignTagToTyreOnChosenVehicle();
    }

    @Test
    public void chooserFetchesTheVehiclesWhenNoneAreStored() {
        scanWithChosenReader(new Intent());
        shadowOf(activity).getNextStartedActivity();

        // Only the tyres are stored; the chooser has to fetch the vehicles itself.
        assignTagToTyreOnChosenVehicle();
    }

    /**
     * Taps the unknown tag, chooses vehicle TN 01 AB 1234 and its slot 2LO, then checks that the
     * tyre there (T1003) holds the tag.
     */
    private void assignTagToTyreOnChosenVehicle() {
        shadowOf(results).performItemClick(1);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // With no tyre in the start intent, confirming opens the vehicle chooser; the test waits
        // until the seeded vehicle is shown, then taps the first row.
        ChooseRfidAssetActivity chooser = FleetTestSupport.startedActivity(ChooseRfidAssetActivity.class);
        idleUntil(() -> labelled(chooser.getWindow().getDecorView(), "TN 01 AB 1234") != null);
        tap(((RecyclerView) chooser.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.configLay));
        AssignTyreAxleConfigRfidActivity axles = FleetTestSupport.startedActivity(AssignTyreAxleConfigRfidActivity.class);
        // Each listed tyre shows the kilometres it has run, T1001's 30,000 among them.
        assertTrue(FleetTestSupport.texts(axles.findViewById(R.id.tyres)).contains("Km: \n30000\n"));
        // Tapping slot 2LO gives the tag to the tyre fitted there, T1003, and the axle screen
        // finishes.
        tap(labelled(axles.getWindow().getDecorView(), "2LO"));
        idleUntil(axles::isFinishing);

        assertEquals(NEW_TAG, Realm.getDefaultInstance().where(RTyre.class).equalTo("tyreNo", "T1003").findFirst().getRfid());
    }
}
