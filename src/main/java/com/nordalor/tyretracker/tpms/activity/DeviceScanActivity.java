/*
 * Runs a BLE sensor scan screen whose state is one scanning flag tied to the scanner, the button
 * label and BroadcastService. Only startScan and stopScan change that flag. Every failure reported
 * through onBleScanFailed ends in stopScan on the UI thread. onBleScan parses each record first
 * and then changes the shared devices list and notifies the adapter inside one runOnUiThread
 * block, so the two always change together. A tap reads that list by row position and, on a screen
 * opened for a tyre, sends a tyre update.
 */
package com.nordalor.tyretracker.tpms.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.tpms.adapter.ScanListAdapter;
import com.nordalor.tyretracker.tpms.model.BLEDevice;
import com.nordalor.tyretracker.tpms.model.BleScanState;
import com.nordalor.tyretracker.tpms.model.SimpleScanCallback;
import com.nordalor.tyretracker.tpms.receiver.BLEBroadcastReceiver;
import com.nordalor.tyretracker.tpms.service.BroadcastService;
import com.nordalor.tyretracker.util.RecyclerItemClickListener;
import com.nordalor.tyretracker.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scans for BLE TPMS sensors with BluetoothLeScanner. Every advertisement goes through
 * SimpleScanCallback.onBleScan into a BLEDevice, which parses the sensor id and readings; the list
 * keeps one entry per address and ScanListAdapter shows sensors already paired with a tyre as tyre
 * cards. While scanning, BroadcastService runs and BLEBroadcastReceiver hears its BLE_UPDATES
 * broadcast. Opened for a tyre (extras tyreId, tyreNo), tapping a sensor pairs it with that tyre
 * through TyrePresenter.editTyre.
 */
public class DeviceScanActivity extends AppCompatActivity implements SimpleScanCallback {

    /**
     * Set by BootstrapApplication.component().inject in onCreate; only pairSensor uses it.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    /**
     * Both stay null and 0 when the intent has no extras, and tyreId 0 makes pairSensor ignore
     * taps.
     */
    private String tyreNo;
    private int tyreId;

    /**
     * One BLEDevice per address in first-seen order. It is the list ScanListAdapter shows, so a
     * row position indexes it directly.
     */
    private final List<BLEDevice> devices = new ArrayList<>();
    private ScanListAdapter adapter;
    private Button scanButton;

    /**
     * Kept from startScan so stopScan stops the same scanner with the same callback; it stays null
     * until a scan has started.
     */
    private BluetoothLeScanner scanner;
    private boolean scanning;
    private final BLEBroadcastReceiver bleReceiver = new BLEBroadcastReceiver();

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record is passed on as an empty array, so onBleScan never
            // receives null.
            onBleScan(result.getDevice(), result.getRssi(),
                    result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0]);
        }

        @Override
        public void onScanFailed(int errorCode) {
            onBleScanFailed(BleScanState.SCAN_FAILED);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        BootstrapApplication.component().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("TPMS Sensors");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without extras the screen only lists sensors and pairs nothing.
        if (getIntent().getExtras() != null) {
            tyreNo = getIntent().getExtras().getString("tyreNo");
            tyreId = getIntent().getExtras().getInt("tyreId");
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScanListAdapter(this, devices);
        recyclerView.setAdapter(adapter);
        // Row positions match devices because the adapter was built on that same list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pairSensor(devices.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        scanButton = findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(v -> {
            if (scanning) {
                stopScan();
            } else {
                startScan();
            }
        });

        // Registered before the first startScan, which starts BroadcastService; it is unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(bleReceiver, new IntentFilter("BLE_UPDATES"));
        startScan();
    }

    /**
     * Android 12 and later need the Bluetooth scan and connect permissions, older versions the
     * fine location permission; a missing one is requested first and the scan starts once granted.
     */
    private void startScan() {
        // Android 12 is API 31, the value of S, so from there on two permissions are checked;
        // earlier versions check one.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole set is requested even when only one permission is missing, and the
                // scan is left to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter, Bluetooth turned off or no LE scanner are all reported as
        // BLUETOOTH_OFF, which shows a toast and resets the button.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled() || bluetoothAdapter.getBluetoothLeScanner() == null) {
            onBleScanFailed(BleScanState.BLUETOOTH_OFF);
            return;
        }
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanner.startScan(scanCallback);
        // The flag is set only after the scanner call has returned without throwing, so stopScan
        // never stops a scan that was not started.
        scanning = true;
        scanButton.setText("Stop");
        startService(new Intent(this, BroadcastService.class));
    }

    private void stopScan() {
        // The check keeps stopScan from using a null scanner or stopping a service that was never
        // started. The label is reset in either case, so calling stopScan twice is harmless.
        if (scanning) {
            scanner.stopScan(scanCallback);
            stopService(new Intent(this, BroadcastService.class));
        }
        scanning = false;
        scanButton.setText("Scan");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied permission ends here without scanning; tapping Scan asks again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty result, such as a cancelled request, passes the loop above, so it is rejected
        // here.
        if (grantResults.length > 0) {
            startScan();
        }
    }

    /**
     * A later advertisement of the same sensor replaces its entry, so the list shows the latest
     * readings. Records too short for BLEDevice's TPMS layout (other BLE devices) are skipped.
     */
    @Override
    public void onBleScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BLEDevice bleDevice;
        try {
            bleDevice = new BLEDevice(device.getName(), device.getAddress(), rssi, scanRecord);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return;
        }
        runOnUiThread(() -> {
            // A linear search by address. With sensors A and B listed, a new record from B
            // replaces index 1 and refreshes only that row.
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).addr.equals(bleDevice.addr)) {
                    devices.set(i, bleDevice);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
            devices.add(bleDevice);
            // The new entry is last, so its index is the size minus one.
            adapter.notifyItemInserted(devices.size() - 1);
        });
    }

    @Override
    public void onBleScanFailed(BleScanState scanState) {
        runOnUiThread(() -> {
            // BLUETOOTH_OFF gets its own message and every other state the general one; stopScan
            // runs either way.
            Toaster.showShort(this, scanState == BleScanState.BLUETOOTH_OFF ? "Turn on Bluetooth to scan" : "Scan failed");
            stopScan();
        });
    }

    /**
     * Only a screen opened for a tyre pairs; the sensor id goes to the server as the tyre's tpmsId.
     */
    private void pairSensor(BLEDevice bleDevice) {
        String tpmsId = bleDevice.rTpmsData.getTpid();
        // A tap on a screen opened without a tyre, or on a record without a sensor id, does
        // nothing.
        if (tyreId == 0 || tpmsId == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Assign TPMS")
                .setMessage("Do you want to assign the sensor " + tpmsId + " to the tyre " + tyreNo + "?")
                .setPositiveButton("Assign", (dialog, which) -> {
                    dialog.dismiss();
                    // Only the id, tyre number and sensor id are set on the new Tyre before it is
                    // sent.
                    Tyre tyre = new Tyre();
                    tyre.setId(tyreId);
                    tyre.setTyreNo(tyreNo);
                    tyre.setTpmsId(tpmsId);
                    new TyrePresenter(this, serviceProvider, new TyreView() {
                        @Override
                        public void getTyreList(List<RTyre> resultData) {
                        }

                        @Override
                        public void onSuccess() {
                            Toaster.showShort(DeviceScanActivity.this, "TPMS sensor assigned");
                            // Closing the screen runs onDestroy, which stops the scan and the
                            // service.
                            finish();
                        }

                        @Override
                        public void onError(String message) {
                            // On error the screen stays open, so the user can tap the sensor
                            // again.
                            Toaster.showShort(DeviceScanActivity.this, message);
                        }
                    }).editTyre(tyreId, tyre);
                })
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan and BroadcastService while the activity is still registered for
        // BLE_UPDATES; stopScan does nothing but reset the label if no scan is running.
        stopScan();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bleReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
