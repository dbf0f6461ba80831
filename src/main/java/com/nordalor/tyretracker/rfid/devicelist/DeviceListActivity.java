package com.nordalor.tyretracker.rfid.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.R;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;
import com.uk.tsl.utils.Observable;

/**
 * Lets the user pick one of the TSL readers known to the shared ReaderManager. The list follows the
 * reader list's added, updated and removed events. A tap returns the reader's index in that list
 * and the action InventoryActivity should take: connect a first reader, change to another one, or
 * disconnect the reader it already uses.
 */
public class DeviceListActivity extends AppCompatActivity {

    public static final String EXTRA_DEVICE_INDEX = "tsl_device_index";
    public static final String EXTRA_DEVICE_ACTION = "tsl_device_action";

    public static final int DEVICE_CONNECT = 0;
    public static final int DEVICE_CHANGE = 1;
    public static final int DEVICE_DISCONNECT = 2;

    /**
     * Index of the reader the caller uses now, or -1 when the caller sent none.
     */
    private int mSelectedIndex;

    private ArrayAdapter<String> mReaderAdapter;

    private final Observable.Observer<Reader> mReaderListObserver = (observable, reader) -> runOnUiThread(this::showReaders);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Reader");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSelectedIndex = getIntent().getIntExtra(EXTRA_DEVICE_INDEX, -1);

        mReaderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView readerListView = findViewById(R.id.listViewReaders);
        readerListView.setAdapter(mReaderAdapter);
        readerListView.setOnItemClickListener((parent, view, position, id) -> returnReader(position));

        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().addObserver(mReaderListObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().addObserver(mReaderListObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().addObserver(mReaderListObserver);
        showReaders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().removeObserver(mReaderListObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().removeObserver(mReaderListObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().removeObserver(mReaderListObserver);
    }

    /**
     * One row per reader, in the order of the shared list, so a row's position is the index the
     * caller looks up.
     */
    private void showReaders() {
        mReaderAdapter.clear();
        for (Reader reader : ReaderManager.sharedInstance().getReaderList().list()) {
            mReaderAdapter.add(reader.getDisplayName() + (reader.isConnected() ? " (connected)" : ""));
        }
    }

    /**
     * Tapping the connected current reader disconnects it; another reader replaces the current
     * one; with no current reader the tapped one is connected.
     */
    private void returnReader(int index) {
        Reader reader = ReaderManager.sharedInstance().getReaderList().list().get(index);
        int action;
        if (index == mSelectedIndex) {
            action = reader.isConnected() ? DEVICE_DISCONNECT : DEVICE_CONNECT;
        } else {
            action = mSelectedIndex >= 0 ? DEVICE_CHANGE : DEVICE_CONNECT;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_DEVICE_INDEX, index);
        result.putExtra(EXTRA_DEVICE_ACTION, action);
        setResult(RESULT_OK, result);
        finish();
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
