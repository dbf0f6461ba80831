/*
 * Each test starts a fresh FleetServer, signs in, grants the Bluetooth scan and connect
 * permissions and puts one advertising sensor into the shadow LE scanner's results. openScanFor
 * opens the scan screen for a tyre, as the tyre detail does, and waits until the single sensor
 * card is bound. The test taps that card and confirms, which stores the sensor id on tyre T3001 in
 * Realm. It then syncs tyres from the back end and opens a scan for another tyre, which shows the
 * same sensor by its paired tyre number.
 */
package com.nordalor.tyretracker.tpms.activity;

import static com.nordalor.tyretracker.FleetTestSupport.idleUntil;
import static com.nordalor.tyretracker.FleetTestSupport.strictTyreView;
import static com.nordalor.tyretracker.FleetTestSupport.tap;
import static com.nordalor.tyretracker.FleetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.FleetTestSupport;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Pairing a TPMS sensor found by the BLE scan with a tyre, after which the sensor shows as that
 * tyre's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DeviceScanActivityTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = FleetTestSupport.startServer();
        FleetTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        // A sensor in range: one manufacturer-data record (0xFF) of 29 bytes, sensor id in bytes
        // 10-15, battery in 19-20, pressure in 25-26, temperature in 27-28.
        byte[] record = new byte[31];
        record[0] = 30;
        record[1] = (byte) 0xFF;
        byte[] id = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC};
        System.arraycopy(id, 0, record, 2 + 10, 6);
        BluetoothDevice sensor = ShadowBluetoothDevice.newInstance("C4:64:E3:00:11:22");
        shadowOf(sensor).setName("ATCV-TPMS");
        // The scan result carries the sensor's RSSI of -58 and the current elapsed time as its
        // timestamp.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(sensor, ScanRecord.parseFromBytes(record), -58, SystemClock.elapsedRealtimeNanos()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the scan as the tyre detail's TPMS menu does for a tyre without a sensor. */
    private DeviceScanActivity openScanFor(int tyreId, String tyreNo) {
        DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class,
                new Intent().putExtra("tyreId", tyreId).putExtra("tyreNo", tyreNo)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One child means the single sensor has been bound into the list.
        idleUntil(() -> list.getChildCount() == 1);
        return activity;
    }

    @Test
    public void tappedSensorIsPairedWithTheTyreAndThenShownAsIt() {
        DeviceScanActivity scan = openScanFor(9, "T3001");
        RecyclerView list = scan.findViewById(R.id.recycler_view);
        String shown = texts(list);
        assertTrue(shown, shown.contains("ATCV-TPMS"));
        assertTrue(shown, shown.contains("C4:64:E3:00:11:22"));

        tap(list.getChildAt(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(scan::isFinishing);
        // The stored id is the six id bytes as upper-case hex without separators: 0x12, 0x34,
        // 0x56, 0x78, 0x9A and 0xBC give "123456789ABC".
        assertEquals("123456789ABC", Realm.getDefaultInstance().where(RTyre.class)
                .equalTo("tyreNo", "T3001").findFirst().getTpmsId());

        // With the tyres synced from the back end, another tyre's scan shows the sensor as T3001.
        boolean[] synced = new boolean[1];
        // Syncs through the finished scan's serviceProvider, so Realm's tyres now carry the
        // pairing the back end holds.
        new TyrePresenter(scan, scan.serviceProvider, strictTyreView(() -> synced[0] = true)).getTyresList();
        idleUntil(() -> synced[0]);
        // Tyre 10, T3002, has no sensor; its list shows the same sensor under the tyre number it
        // is now paired with.
        DeviceScanActivity again = openScanFor(10, "T3002");
        shown = texts(again.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("T3001"));
    }
}
