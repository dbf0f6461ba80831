/*
 * Drives an RFID inventory screen. It picks and connects a reader through the shared ReaderManager
 * and AsciiCommander, sets power, session and FastId on an InventoryModel, and shows scanned tags
 * and barcodes. Reads arrive as messages on GenericHandler, which drops repeated tag ids, lists
 * new ones, and looks each up in Realm to open the vehicle tyre detail screen for tyres with a
 * recorded position. Tapping a listed tag returns it to the caller when a tyre already has that
 * rfid; otherwise it offers to assign the tag, either by editing the tyre passed in the intent
 * extras or by choosing an asset. onResume enables the model, registers the connection-state
 * receiver and re-runs reader selection, and onPause and onDestroy undo these.
 */
package com.nordalor.tyretracker.rfid.inventory;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreHistory;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.rfid.devicelist.DeviceListActivity;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity;
import com.nordalor.tyretracker.ui.RfidVehicleTyreDetailActivity;
import com.nordalor.tyretracker.util.Toaster;
import com.nordalor.tyretracker.util.Utils;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.DeviceProperties;
import com.uk.tsl.rfid.asciiprotocol.commands.FactoryDefaultsCommand;
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport;
import com.uk.tsl.rfid.asciiprotocol.device.ObservableReaderList;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;
import com.uk.tsl.rfid.asciiprotocol.device.TransportType;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.LoggerResponder;
import com.uk.tsl.utils.Observable;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Uses the InventoryModel within an Activity and obtains the results via a nested Handler class.
 * <p>
 * The activity manages switching between multiple "Reader" objects, automatically
 * selecting an available USB reader, and lets the user choose a Reader manually
 * through the DeviceListActivity.
 * <p>
 * Scanned tags can be assigned to a tyre or used to open the tyre details of a vehicle.
 */
public class InventoryActivity extends AppCompatActivity {
    /**
     * Injected by the application component in onCreate and used only by serviceCall to build the
     * TyrePresenter.
     */
    @Inject
    BootstrapServiceProvider serviceProvider;

    // Handler for messages that can be received when the InventoryModel state changes
    private GenericHandler mGenericModelHandler;

    // The data model
    private InventoryModel mModel;

    // Menu items
    private MenuItem mResetMenuItem;
    /**
     * Looked up in onCreateOptionsMenu; onPrepareOptionsMenu enables them from the commander's
     * connection state, so it relies on that lookup having run first.
     */
    private MenuItem mConnectMenuItem;
    private MenuItem mDisconnectMenuItem;


    /**
     * Barcode reads, the messages starting with "BC:", are appended here with their prefix kept.
     */
    private ArrayAdapter<String> mBarcodeResultsArrayAdapter;
    private ListView mBarcodeResultsListView;

    // The list view adapter for the inventory results
    private ListAdapter listAdapter;
    private ListView mResultsListView;
    /**
     * Distinct 24-character tag ids in scan order. The handler checks this list before adding, so
     * a tag read many times is listed once. The Clear button empties it.
     */
    private List<String> mResults = new ArrayList<>();
    /**
     * Tyre positions taken from the last status of every recognised tag scanned since the last
     * clear. Because it is a set, a position seen twice is sent to the detail screen only once.
     */
    private HashSet<String> mResultsPositionHash = new HashSet<>();

    /**
     * Shows the text of reader error messages and is blanked at the start of each scan.
     */
    private TextView mResultTextView;

    private TextView mPowerLevelTextView;
    private SeekBar mPowerSeekBar;
    /**
     * Output power in dBm. The 30 applies only until a connection replaces it with the device's
     * maximum carrier power.
     */
    private int mPowerLevel = 30;

    private SessionArrayAdapter mSessionArrayAdapter;
    /**
     * Spinner choices; the selected session is written into the model's command.
     */
    private QuerySession[] mSessions = new QuerySession[]{QuerySession.SESSION_0, QuerySession.SESSION_1, QuerySession.SESSION_2, QuerySession.SESSION_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        // Must run before serviceCall uses serviceProvider.
        BootstrapApplication.component().inject(InventoryActivity.this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        // If opening the default Realm throws, a default configuration is built and installed, and
        // the open is retried once; a second failure is not caught here.
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration config = new RealmConfiguration.Builder().build();
            Realm.setDefaultConfiguration(config);
            realm = Realm.getDefaultInstance();
        }
        // Without extras, tyreNo stays null and tyreId stays 0. Unknown tags then go to
        // ChooseRfidAssetActivity instead of being assigned to a tyre directly.
        if (getIntent().getExtras() != null) {
            tyreNo = getIntent().getExtras().getString("tyreNo");
            tyreId = getIntent().getExtras().getInt("tyreId");
        }



        mGenericModelHandler = new GenericHandler(this);

        // The handler replaces this adapter each time a new tag arrives, so this instance only
        // serves until the first read.
        listAdapter = new ListAdapter(this, mResults);
        mBarcodeResultsArrayAdapter = new ArrayAdapter<String>(this, R.layout.listitem_singleline);
        mResultTextView = findViewById(R.id.textViewResult);


        // Initialise the Result ListView
        mResultsListView = findViewById(R.id.listViewResults);
        mResultsListView.setAdapter(listAdapter);
        mResultsListView.setFastScrollEnabled(true);
        mResultsListView.setOnItemClickListener((parent, view, position, id) -> {
            // A known tag is returned to the caller, an unknown one can be assigned
            RTyre tyre = realm.where(RTyre.class).equalTo("rfid", String.valueOf(listAdapter.getItem(position))).findFirst();
            if (tyre!=null) {
                    // The launching intent is reused as the result, so its own extras travel back
                    // to the caller together with the tag under "key".
                    Intent intent = getIntent();
                    intent.putExtra("key", String.valueOf(listAdapter.getItem(position)));
                    setResult(RESULT_OK, intent);
                    finish();
            }
            else{
                new AlertDialog.Builder(this)
                        .setTitle("Assign Rfid")
                        .setMessage("Do you want to assign this " +listAdapter.getItem(position) + "  rfid to the tyre?")

                        .setPositiveButton("Assign", (dialog, which) -> {
                            dialog.dismiss();
                            String rfid = String.valueOf(listAdapter.getItem(position));
                            // Only a launch carrying both tyre extras edits that tyre directly;
                            // otherwise the user picks an asset for the tag in
                            // ChooseRfidAssetActivity.
                            if (tyreId != 0 && tyreNo != null) {
                                serviceCall(rfid);
                            } else
                                startActivity(new Intent(this, ChooseRfidAssetActivity.class).putExtra("rfid", rfid));
                        })
                        .setNegativeButton("Later", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            }

        });



        // Initialise the barcode ListView
        mBarcodeResultsListView = findViewById(R.id.listViewBarcodeResults);
        mBarcodeResultsListView.setAdapter(mBarcodeResultsArrayAdapter);
        mBarcodeResultsListView.setFastScrollEnabled(true);

        // Attach to the scan Button and set its callback
        Button scanButton = findViewById(R.id.buttonScan);
        scanButton.setOnClickListener(mScanButtonListener);

        // Attach to the Clear Button and set its callback
        Button clearButton = findViewById(R.id.buttonClear);
        clearButton.setOnClickListener(mClearButtonListener);

        // Power level
        mPowerLevelTextView = findViewById(R.id.textViewPowerLevel);
        mPowerSeekBar = findViewById(R.id.seekBar_power);
        mPowerSeekBar.setOnSeekBarChangeListener(mPowerSeekBarListener);

        // mSessions supplies the items, and SessionArrayAdapter renders each session by its
        // description.
        mSessionArrayAdapter = new SessionArrayAdapter(this, android.R.layout.simple_spinner_item, mSessions);

        Spinner actionSpinner = findViewById(R.id.spinnerSession);
        mSessionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        actionSpinner.setAdapter(mSessionArrayAdapter);
        actionSpinner.setOnItemSelectedListener(mActionSelectedListener);
        // Starts on SESSION_0. The listener does nothing while the model has no command yet.
        actionSpinner.setSelection(0);

        // FastId button
        CheckBox fastIdCheckBox = findViewById(R.id.checkBoxFastId);
        fastIdCheckBox.setOnClickListener(mFastIdCheckBoxListener);

        // Create the Commander and respond to the messages that will be received - using the LoggerResponder here.
        AsciiCommander.createSharedInstance(getApplicationContext());
        AsciiCommander commander = getCommander();
        // The commander is a shared instance, so responders added earlier are cleared first,
        // leaving LoggerResponder as the only general responder.
        commander.clearResponders();
        commander.addResponder(new LoggerResponder());

        // Add a synchronous responder to handle synchronous commands and responses
        commander.addSynchronousResponder();

        // Set up the ReaderManager.
        ReaderManager.create(getApplicationContext());
        // These observers sit on the shared reader list, which outlives the activity, so onDestroy
        // must remove them.
        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().addObserver(mAddedObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().addObserver(mUpdatedObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().addObserver(mRemovedObserver);

        // Create the InventoryModel and initialise it
        mModel = new InventoryModel();
        // The model sends its commands through the same shared commander and reports reads back
        // through mGenericModelHandler.
        mModel.setCommander(getCommander());
        mModel.setHandler(mGenericModelHandler);
    }

    /**
     * Opened in onCreate and used for tag lookups in both the click listener and the handler.
     */
    private Realm realm;

    /**
     * Builds a Tyre from the id and number in the intent extras plus the chosen rfid, and sends it
     * through TyrePresenter.editTyre. On success it shows a resource message and finishes. On
     * error it only hides the progress indicator, and the user stays on this screen.
     */
    private void serviceCall(String rfid) {
        Tyre mockTyre = new Tyre();
        mockTyre.setId(tyreId);
        mockTyre.setTyreNo(tyreNo);
        mockTyre.setRfid(rfid);
        new TyrePresenter(this, serviceProvider, new TyreView() {
            @Override
            public void onSuccess() {
                Toaster.showLong(InventoryActivity.this, R.string.str_rfid_success);
                finish();
            }

            @Override
            public void onError(String error) {
                Utils.hideProgress();
            }

            @Override
            public void getTyreList(List<RTyre> tyres) {

            }
        }).editTyre(tyreId, mockTyre);
    }

    /**
     * Set from the launching intent. A direct assignment needs both a non-zero id and a non-null
     * number.
     */
    private String tyreNo;
    private int tyreId;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the observers added in onCreate. The ReaderManager is shared, so leaving them
        // would keep calling into a destroyed activity.
        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().removeObserver(mAddedObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().removeObserver(mUpdatedObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().removeObserver(mRemovedObserver);

        realm.close();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();

        // Stops the model while the screen is hidden; onResume enables it again.
        mModel.setEnabled(false);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommanderMessageReceiver);

        // The flag set by the connect menu item skips the didCauseOnPause call. Leaving for the
        // reader chooser is therefore treated differently by the auto-connect decision in
        // onResume.
        if (!mIsSelectingReader) {
            ReaderManager.sharedInstance().didCauseOnPause();
        }
        ReaderManager.sharedInstance().onPause();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();

        mModel.setEnabled(true);

        // Registered before reader selection, so a connection started by AutoSelectReader below is
        // reported to mCommanderMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCommanderMessageReceiver,
                new IntentFilter(AsciiCommander.STATE_CHANGED_NOTIFICATION));

        // Read before ReaderManager.onResume; the result decides whether AutoSelectReader may
        // connect.
        boolean shouldAutoconnect = !ReaderManager.sharedInstance().didCauseOnPause();

        ReaderManager.sharedInstance().onResume();

        // Refreshed first so AutoSelectReader sees readers attached while the activity was paused.
        ReaderManager.sharedInstance().updateList();

        AutoSelectReader(shouldAutoconnect);

        // Cleared only after selection, so the next ordinary pause is again reported through
        // didCauseOnPause.
        mIsSelectingReader = false;

        // Update the status display
        displayReaderState();
        UpdateUI();
    }

    // Event Listener for when the ReaderManager finds a new Reader
    Observable.Observer<Reader> mAddedObserver = (observable, reader) -> AutoSelectReader(true);

    // Event Listener for when a Reader is removed from the ReaderManager
    Observable.Observer<Reader> mRemovedObserver = (observable, reader) -> {
        // Only removal of the current Reader drops it, and the commander is then handed a null
        // reader.
        if (reader == this.mReader) {
            mReader = null;
            getCommander().setReader(this.mReader);
        }
    };

    // Event Listener for when a Reader is updated (e.g. Available, Connected transport etc)
    Observable.Observer<Reader> mUpdatedObserver = (observable, reader) -> {
    };

    // The current Reader and flag to ensure we don't recursively process changes
    private Reader mReader = null;
    /**
     * True while DeviceListActivity is open for a manual choice. The connect menu item sets it and
     * the end of onResume clears it.
     */
    private boolean mIsSelectingReader = false;

    /**
     * Prefers USB. With no reader selected, it takes the first reader in the list that has a USB
     * transport. If the current reader's active transport is not USB and a USB reader exists, it
     * disconnects the current one and switches. Then it connects only when automaticSelection is
     * true and the reader has no transport or a disconnected one. Example: a reader active over
     * Bluetooth is selected and a USB reader appears; the added-reader observer calls this with
     * true, so the Bluetooth reader is disconnected and the USB one is connected.
     */
    private void AutoSelectReader(boolean automaticSelection) {
        ObservableReaderList readerList = ReaderManager.sharedInstance().getReaderList();

        // Look for a USB reader
        Reader usbReader = null;
        if (readerList.list().size() >= 1) {
            for (Reader r : readerList.list()) {
                r.getActiveTransport();
                if (r.hasTransportOfType(TransportType.USB)) {
                    usbReader = r;
                    break;
                }
            }
        }

        // Process the Readers that have been found.
        // First here is a usb Reader if we don't have one currently selected
        if (mReader == null) {
            // Take the first Reader
            if (usbReader != null) {
                mReader = usbReader;
                getCommander().setReader(mReader);
            }
        } else {
            // If the current reader is not on USB then switch to a USB reader if there is one
            IAsciiTransport transport = mReader.getActiveTransport();
            // A selected reader with no active transport is kept, even when a USB reader exists.
            if (transport != null) {
                if (transport.type() != TransportType.USB) {
                    // Can we upgrade to a USB reader?
                    if (usbReader != null) {
                        // Swap to using the usb reader
                        mReader.disconnect();
                        mReader = usbReader;
                        getCommander().setReader(mReader);
                    }
                }
            }
        }

        // Auto-connect to the reader if not already connected
        if (mReader != null) {
            if (mReader.getActiveTransport() == null ||
                    mReader.getActiveTransport().connectionStatus().value() == ConnectionState.DISCONNECTED) {
                if (automaticSelection) {
                    // A reader limited to one transport reconnects over the type it last used;
                    // otherwise connect() chooses the transport.
                    if (!mReader.allowMultipleTransports() && mReader.getLastTransportType() != null) {
                        mReader.connect(mReader.getLastTransportType());
                    } else {
                        mReader.connect();
                    }
                }
            }
        }
    }

    // ********************************************************************************************
    // Menu handling
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inventory_menu, menu);

        mResetMenuItem = menu.findItem(R.id.menu_reset);
        mConnectMenuItem = menu.findItem(R.id.menu_connect);
        mDisconnectMenuItem = menu.findItem(R.id.menu_disconnect);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getCommander().getConnectionState();

        boolean connected = getCommander().isConnected();

        mDisconnectMenuItem.setEnabled(connected);

        // Configure scan menu option
        mConnectMenuItem.setEnabled(true);
        // Reads "change" once the current reader is connected, because the item then opens the
        // chooser to switch readers.
        mConnectMenuItem.setTitle(mReader != null && mReader.isConnected()
                ? R.string.menu_change
                : R.string.menu_connect);

        mResetMenuItem.setEnabled(connected);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_connect:
                    // Choose a device.
                    mIsSelectingReader = true;
                    // Stays -1 when there is no current reader or it is no longer in the list; the
                    // index extra is then left out.
                    int index = -1;
                    if (mReader != null) {
                        index = ReaderManager.sharedInstance().getReaderList().list().indexOf(mReader);
                    }
                    Intent selectIntent;
                    selectIntent = new Intent(this, DeviceListActivity.class);
                    if (index >= 0) {
                        selectIntent.putExtra(DeviceListActivity.EXTRA_DEVICE_INDEX, index);
                    }
                    // onActivityResult matches this same request code.
                    startActivityForResult(selectIntent, 21316);
                UpdateUI();
                return true;

            case R.id.menu_disconnect:
                if (mReader != null) {
                    // Disconnect and release the commander's Reader
                    mReader.disconnect();
                    // Clearing mReader lets the next AutoSelectReader call pick and connect a
                    // reader again.
                    mReader = null;
                    displayReaderState();
                }
                return true;

            case R.id.menu_reset:
                resetReader();
                UpdateUI();
                return true;

            default:
                // Invoke the superclass to handle it
                return super.onOptionsItemSelected(item);
        }
    }

    // Display the name of the currently connected device
    private void displayReaderState() {
        // Maps the commander's connection state to the activity title. Any state other than
        // connected or connecting shows Disconnected.
        String state = "";
        ConnectionState connectionState = getCommander().getConnectionState();

        if (connectionState == ConnectionState.CONNECTED) {
            state = "Reader: " + getCommander().getConnectedDeviceName();
        } else if (connectionState == ConnectionState.CONNECTING) {
            state = "Reader: " + "Connecting...";
        } else {
            state = "Reader: " + "Disconnected";
        }
        setTitle(state);
    }

    // *** Button callbacks                                                                        ***
    // ********************************************************************************************

    private View.OnClickListener mScanButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mResultTextView.setText("");
                // Starts a read through the model; the tags come back later as messages on
                // mGenericModelHandler.
                mModel.scan();
                UpdateUI();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private View.OnClickListener mClearButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The position set is cleared too, so the next vehicle detail screen only gets
                // positions scanned after this point.
                mResults.clear();
                listAdapter.clear();
                mBarcodeResultsArrayAdapter.clear();
                mResultsPositionHash.clear();
                UpdateUI();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private AdapterView.OnItemSelectedListener mActionSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // The command may not exist yet when the spinner reports its first selection; this
            // listener then skips the choice.
            if (mModel.getCommand() != null) {

                QuerySession session = (QuerySession) parent.getItemAtPosition(pos);

                mModel.getCommand().setQuerySession(session);
                // Pushes the changed command settings to the reader.
                mModel.updateConfiguration();
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    };

    public class SessionArrayAdapter extends ArrayAdapter<QuerySession> {
        /**
         * The same array given to the superclass, kept so getView and getDropDownView can read
         * descriptions by position.
         */
        private final QuerySession[] mValues;

        SessionArrayAdapter(Context context, int textViewResourceId, QuerySession[] objects) {
            super(context, textViewResourceId, objects);
            mValues = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // Replaces the default item text with the session description, both in the closed
            // spinner and in its dropdown.
            view.setText(mValues[position].getDescription());

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setText(mValues[position].getDescription());

            return view;
        }
    }

    private View.OnClickListener mFastIdCheckBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CheckBox cb = (CheckBox) v;
                // Checked sends TriState.YES and unchecked sends NO. If the model has no command,
                // the exception is only printed.
                mModel.getCommand().setUsefastId(cb.isChecked() ? TriState.YES : TriState.NO);
                mModel.updateConfiguration();
                UpdateUI();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener mPowerSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // Progress is an offset above the device minimum. For example, with a minimum of 10 dBm,
        // progress 19 shows 29 dBm. While dragging, only the label and mPowerLevel change.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updatePowerSetting(getCommander().getDeviceProperties().getMinimumCarrierPower() + progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The power reaches the reader only when the drag ends, not at every step of the bar.
            updatePowerSetting(getCommander().getDeviceProperties().getMinimumCarrierPower() + seekBar.getProgress());
            mModel.getCommand().setOutputPower(mPowerLevel);
            mModel.updateConfiguration();
        }
    };

    // Hook for UI updates in response to a new Reader state; currently nothing to refresh
    private void UpdateUI() {
    }

    // BroadcastReceiver for managing changes in the AsciiCommander's connection state
    private BroadcastReceiver mCommanderMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            intent.getStringExtra(AsciiCommander.REASON_KEY);

            // Update the status display
            displayReaderState();

            // On each connection, the bar is rescaled to the device's range, full power is set,
            // and the reader is reset. The configuration, including that power, is then pushed
            // after the reset.
            if (getCommander().isConnected()) {
                setPowerBarLimits();
                mModel.getCommand().setOutputPower(mPowerLevel);
                mModel.resetDevice();
                mModel.updateConfiguration();
            }

            // Update the UI
            UpdateUI();
        }
    };

    /**
     * Returns the shared commander created in onCreate, so it is only usable after
     * AsciiCommander.createSharedInstance has run.
     */
    protected AsciiCommander getCommander() {
        return AsciiCommander.sharedInstance();
    }

    // Reset the connected Reader and then make sure all is updated
    private void resetReader() {
        try {
            // A synchronous command, handled by the synchronous responder added in onCreate, so
            // isSuccessful is already known when executeCommand returns.
            FactoryDefaultsCommand command = FactoryDefaultsCommand.synchronousCommand();
            command.setResetParameters(TriState.YES);
            getCommander().executeCommand(command);
            // Show the result of the reset
            CharSequence text = "Reset " + (command.isSuccessful() ? "succeeded" : "failed");
            Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();
            UpdateUI();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The bar spans maximum minus minimum carrier power and starts at its end. For example, a
     * range of 10 to 29 dBm gives a max of 19, mPowerLevel 29 and progress 19. setProgress also
     * fires onProgressChanged, which refreshes the label.
     */
    private void setPowerBarLimits() {
        DeviceProperties properties = getCommander().getDeviceProperties();

        mPowerSeekBar.setMax(properties.getMaximumCarrierPower() - properties.getMinimumCarrierPower());

        mPowerLevel = properties.getMaximumCarrierPower();
        mPowerSeekBar.setProgress(mPowerLevel - properties.getMinimumCarrierPower());
    }

    /**
     * Only records the value and refreshes the label. The reader changes only when a caller then
     * calls updateConfiguration.
     */
    private void updatePowerSetting(int newPower) {
        mPowerLevel = newPower;
        mPowerLevelTextView.setText(mPowerLevel + " dBm");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DEVICE_CHANGE disconnects the old reader and selects the chosen one. DEVICE_DISCONNECT
        // disconnects it and clears mReader. DEVICE_CONNECT selects the chosen one without
        // disconnecting the current reader.
        switch (requestCode) {
            // Reader chosen in the DeviceListActivity
            case 21316:
                if (resultCode == RESULT_OK) {
                    // Get the selected Reader
                    int index = data.getExtras().getInt(DeviceListActivity.EXTRA_DEVICE_INDEX);
                    // The index refers to the shared reader list, the same list the connect item
                    // searched.
                    Reader selectedReader = ReaderManager.sharedInstance().getReaderList().list().get(index);

                    // See what the required action is (in case user has chosen same reader)
                    int action = data.getExtras().getInt(DeviceListActivity.EXTRA_DEVICE_ACTION);

                    // See if a new reader was selected or the transport changed
                    if (mReader != null && (action == DeviceListActivity.DEVICE_CHANGE || action == DeviceListActivity.DEVICE_DISCONNECT)) {
                        mReader.disconnect();
                        if (action == DeviceListActivity.DEVICE_DISCONNECT) {
                            mReader = null;
                        }
                    }
                    if (action == DeviceListActivity.DEVICE_CHANGE || action == DeviceListActivity.DEVICE_CONNECT) {
                        // Change to the new Reader
                        mReader = selectedReader;
                        // Ensure the new Reader is used
                        getCommander().setReader(mReader);
                    }
                    // Update the status display
                    displayReaderState();
                }
                break;
        }
    }

    /**
     * Holds the activity through WeakHandler and receives the InventoryModel's messages.
     */
    private class GenericHandler extends WeakHandler<InventoryActivity> {

        public GenericHandler(InventoryActivity t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg, InventoryActivity activity) {

            try {
                // Code 2 carries a String read; every other code is ignored.
                switch (msg.what) {
                    // Data read by the InventoryModel
                    case ModelBase.MESSAGE_NOTIFICATION:
                        String epcData = (String) msg.obj;

                        // Errors show the text after the three-character prefix, while barcodes
                        // are listed with their prefix.
                        if (epcData.startsWith("ER:")) {
                            // Handle an error
                            mResultTextView.setText(epcData.substring(3));
                        } else if (epcData.startsWith("BC:")) {

                            // Handle a barcode
                            mBarcodeResultsArrayAdapter.add(epcData);
                            scrollBarcodeListViewToBottom();

                        } else {
                            // Any other read is treated as a tag and cut to characters 5 to 28, a
                            // 24-character id. A shorter string throws, and the catch below drops
                            // that message.
                            Log.e("Message", epcData.substring(5, 29));
                            if (!mResults.contains(epcData.substring(5, 29))) {
                                mResults.add(epcData.substring(5, 29));
                                // A fresh adapter over mResults is set for each new tag; this also
                                // replaces the adapter the click listener reads.
                                listAdapter = new ListAdapter(InventoryActivity.this, mResults);
                                mResultsListView.setAdapter(listAdapter);
                                scrollResultsListViewToBottom();
                                // Only tyres whose last status is Fitment, Rotation, Inspect or
                                // Alignment lead to the detail screen. When several match, the one
                                // with the latest history date is taken.
                                RTyre tyre = realm.where(RTyre.class).equalTo("rfid", epcData.substring(5, 29)).in("lastStatus.transaction",new String[]{"Fitment", "Rotation", "Inspect",
                                "Alignment"}).sort("lastStatus.histDate", Sort.DESCENDING).findFirst();
                                if (tyre!=null){
                                    RTyreHistory tyreHistory = tyre.getLastStatus();
                                    if (tyreHistory!=null) {
                                        // Each matching tag adds its position. The detail screen
                                        // therefore gets every distinct position scanned since the
                                        // last clear, in the set's iteration order, together with
                                        // the asset id of the latest tag. For example, two tags at
                                        // different positions open it first with one position and
                                        // then with both.
                                        mResultsPositionHash.add(tyreHistory.getPosition());
                                        ArrayList<String> positionList = new ArrayList<>(mResultsPositionHash);
                                        if (positionList.size()>0){
                                            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing
                                            // detail screen in the task, clearing the activities
                                            // above it, instead of stacking another one for each
                                            // tag.
                                            Intent intent = new Intent(InventoryActivity.this, RfidVehicleTyreDetailActivity.class)
                                                    .putExtra("AssetId", tyreHistory.getAssetId())
                                                    .putStringArrayListExtra("PositionList", positionList)
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                        activity.UpdateUI();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
    }

    private void scrollResultsListViewToBottom() {
        // Posted so the selection runs after the list has taken in the new row, letting getCount
        // include it.
        mResultsListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mResultsListView.setSelection(listAdapter.getCount() - 1);
            }
        });
    }

    private void scrollBarcodeListViewToBottom() {
        // Posted for the same reason as the results list, so the new barcode row is counted before
        // it is selected.
        mBarcodeResultsListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mBarcodeResultsListView.setSelection(mBarcodeResultsArrayAdapter.getCount() - 1);
            }
        });
    }
}
