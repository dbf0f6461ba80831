/*
 * Maintains one shared list of Reader objects built from USB and Bluetooth transports, and
 * persists each reader's settings, keyed by serial number, in shared preferences. create() must
 * run before sharedInstance() returns anything, and it also opens the preferences that the
 * persistence methods use. The private constructor subscribes to each transport manager's added
 * and removed events. An added transport joins the reader found by serial number or transport
 * match, or else a new reader seeded from persisted settings. A removed transport is detached, and
 * the reader is dropped once it has none. updateList() rebuilds the settings cache and then has
 * both managers enumerate devices, which for Bluetooth fires those events.
 */
package com.uk.tsl.rfid.asciiprotocol.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.uk.tsl.utils.Observable;
import com.uk.tsl.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ReaderManager
{
    public boolean willAutoConnectUsbReaders()
    {
        return autoConnectUsb;
    }
    
    private static final String TAG = "ReaderManager";
    /**
     * Set once by create(); null until then.
     */
    private static ReaderManager instance;
    private boolean allowMultiple = false;
    
    /**
     * Repeat calls do nothing. The preferences are assigned only after the constructor returns, so
     * they are not yet available inside the constructor itself.
     */
    public static void create(final Context context)
    {
        if (ReaderManager.instance == null)
        {
            ReaderManager.instance = new ReaderManager(context);
            
            preferences = context.getSharedPreferences(REGISTERED_READERS_PREFS, Context.MODE_PRIVATE);
            final SharedPreferences lastTransports = context.getSharedPreferences(LAST_TRANSPORTS, Context.MODE_PRIVATE);
        }       
    }
    public static ReaderManager sharedInstance()
    {
        return instance;
    }
    
    public boolean allowMultipleTransports()
    {
        return allowMultiple;
    }
    
    private Context context;
    private ReaderManager(final Context context_)
    {
        context = context_;
        
        
        //-----------------------------------------------------------------------
        // USB management
        //
        try
        {
            usbManager = new UsbTransportManager(context);
            usbManager.getTransports().addedEvent().addObserver(new Observable.Observer()
            {
                @Override
                public void update(Observable observable, Object obj)
                {
                    onUsbAdded(observable, (UsbAsciiTransport)obj);
                }
                
                @SuppressWarnings("unused")
                public void onUsbAdded(final Observable<? extends UsbAsciiTransport> observable, final UsbAsciiTransport transport)
                {
                    // A known reader only gains the transport. A new reader first gets its serial
                    // number from the settings cache, then its saved settings and its observers,
                    // and only then the transport.
                    boolean existingReader = true;
                    Reader reader = findReaderForTransport(transport);
                    if (reader == null)
                    {
                        existingReader = false;
                        reader = new Reader();
                        reader.setAllowMultipleTransports(allowMultipleTransports());
                        
                        // Null when no cached settings match this transport; the reader then has
                        // no serial number, and loadPersistedSettings returns without changing it.
                        final String serialNumber = findSerialNumberForTransport(transport);
                        reader.setSerialNumber(serialNumber);
                        
                        loadPersistedSettings(reader);
                        observeDevicePropertiesChanges(reader);
                        observeTransportChanges(reader);
                    }
                    
                    try
                    {
                        reader.addTransport(transport);
                        // Saved after the transport is attached; a reader without a serial number
                        // is not stored.
                        persistReader(reader);

                        // USB readers are connected as soon as they appear while autoConnectUsb is
                        // true, which is its starting value; the Bluetooth path below has no such
                        // step.
                        if (willAutoConnectUsbReaders())
                        {
                            Log.d(TAG, String.format(Locale.US, "Auto-connecting Reader: %s", reader.getDisplayName()));
                            final boolean didStartToConnect = reader.connect();
                            Log.d(TAG, String.format(Locale.US, "Connect did start: %s", didStartToConnect));
                        }
                        
                        if (existingReader)
                        {
                            readerList.updated(reader);
                        }
                        else
                        {
                            Log.d(TAG, String.format(Locale.US, "Notify added Reader to (%d) observers", readerList.readerAddedEvent().countObservers()));
                            readerList.add(reader);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, String.format(Locale.US, "Adding USB transport failed: %s", e.getMessage()));
                    }
                }
            });
            
            usbManager.getTransports().removedEvent().addObserver(new Observable.Observer()
            {
                @Override
                public void update(Observable observable, Object obj)
                {
                    onUsbRemoved(observable, (UsbAsciiTransport)obj);
                }
                @SuppressWarnings("unused")
                public void onUsbRemoved(final Observable<? extends UsbAsciiTransport> observable, final UsbAsciiTransport transport)
                {
                    // Looks up by the transport object itself rather than by serial number, since
                    // a removed transport is already attached to its reader.
                    final Reader reader = findReaderHavingTransport(transport);
                    if (reader != null)
                    {
                        // The transport is disconnected before it is detached from the reader.
                        if (transport.connectionStatus().value() != ConnectionState.DISCONNECTED)
                        {
                            transport.disconnect();
                        }
                        
                        reader.removeTransport(transport);
                        
                        // A reader that still has another transport stays listed and is reported
                        // as updated; a reader left with none is removed.
                        if (reader.hasTransports())
                        {
                            readerList.updated(reader);
                        }
                        else
                        {
                            readerList.remove(reader);
                        }
                    }
                    else
                    {
                        Log.e(TAG, String.format(Locale.US, "USB transport for an unknown Reader was removed: %s", transport.id()));
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format(Locale.US, "Constructor failed: %s", e.getMessage()));
        }
        
        //-----------------------------------------------------------------------
        // Bluetooth management
        //
        try
        {
            bluetoothManager = new BluetoothTransportManager(this.context);
            bluetoothManager.getTransports().addedEvent().addObserver(new Observable.Observer()
            {
                @Override
                public void update(Observable observable, Object obj)
                {
                    onBluetoothAdded(observable, (BluetoothAsciiTransport)obj);
                }
                
                @SuppressWarnings("unused")
                public void onBluetoothAdded(final Observable<? extends BluetoothAsciiTransport> observable, final BluetoothAsciiTransport transport)
                {
                    // Same steps as the USB path, except that a Bluetooth reader is never
                    // auto-connected.
                    boolean existingReader = true;
                    Reader reader = findReaderForTransport(transport);
                    if (reader == null)
                    {
                        existingReader = false;
                        reader = new Reader();
                        reader.setAllowMultipleTransports(allowMultipleTransports());
                        
                        final String serialNumber = findSerialNumberForTransport(transport);
                        reader.setSerialNumber(serialNumber);
                        
                        loadPersistedSettings(reader);
                        observeDevicePropertiesChanges(reader);
                        observeTransportChanges(reader);
                    }
                    
                    try
                    {
                        reader.addTransport(transport);
                        persistReader(reader);

                        if (existingReader)
                        {
                            readerList.updated(reader);
                        }
                        else
                        {
                            Log.d(TAG, String.format(Locale.US, "Notify added Reader to (%d) observers", readerList.readerAddedEvent().countObservers()));
                            readerList.add(reader);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, String.format(Locale.US, "Adding BT transport failed: %s", e.getMessage()));
                    }
                }
            });
            
            bluetoothManager.getTransports().removedEvent().addObserver(new Observable.Observer()
            {
                @Override
                public void update(Observable observable, Object obj)
                {
                    onBluetoothRemoved(observable, (BluetoothAsciiTransport)obj);
                }

                @SuppressWarnings("unused")
                public void onBluetoothRemoved(final Observable<? extends BluetoothAsciiTransport> observable, final BluetoothAsciiTransport transport)
                {
                    final Reader reader = findReaderHavingTransport(transport);
                    if (reader != null)
                    {
                        if (transport.connectionStatus().value() != ConnectionState.DISCONNECTED)
                        {
                            transport.disconnect();
                        }
                        
                        reader.removeTransport(transport);
                        
                        if (reader.hasTransports())
                        {
                            readerList.updated(reader);
                        }
                        else
                        {
                            readerList.remove(reader);
                        }
                    }
                    else
                    {
                        Log.e(TAG, String.format(Locale.US, "BT transport for an unknown Reader was removed: %s", transport.id()));
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.e(TAG, String.format(Locale.US, "Constructor failed: %s", e.getMessage()));
        }
    }

    /**
     * Only logs the type of the reader's active transport whenever its transport changes; nothing
     * is persisted here.
     */
    private void observeTransportChanges(final Reader reader)
    {
        reader.transportDidChangeEvent().addObserver(new Observable.Observer()
        {
            @Override
            public void update(Observable observable, Object obj)
            {
                onTransportChanged(observable, (IAsciiTransport)obj);
            }

            @SuppressWarnings("unused")
            public void onTransportChanged(final Observable<? extends IAsciiTransport> observable, final IAsciiTransport changedTransport)
            {
                final IAsciiTransport transport = reader.getActiveTransport();
                if (transport != null)
                {
                    final String type = transport.type().name();
                    Log.d(TAG, "Last Transport modified: " + type);
                }
            }
        });
    }

    private void observeDevicePropertiesChanges(final Reader reader)
    {
        reader.devicePropertiesChangedEvent().addObserver(new Observable.Observer()
        {
            @Override
            public void update(Observable observable, Object obj)
            {
                onDevicePropertiesChanged(observable, (Reader)obj);
            }
            
            @SuppressWarnings("unused")
            public void onDevicePropertiesChanged(final Observable<? extends Reader> observable, final Reader changedReader)
            {
                Log.d(TAG, String.format(Locale.US, "DeviceProperties changed for : %s", changedReader.getDisplayName()));
                // Acts only once the reader knows its serial number. If another listed reader is
                // the same device, the two are merged. Otherwise the saved settings for that
                // serial number are applied and the reader is persisted, which assigns an id if it
                // has none.
                if (changedReader.getSerialNumber() != null)
                {
                    final Reader knownReader = findSameReader(changedReader);
                    if (knownReader != null)
                    {
                        Log.d(TAG, String.format(Locale.US, "Same as known Reader: %s, %s",
                                                 knownReader.getDisplayName(), knownReader.getDisplayInfoLine()));
                        final Reader mergedReader = Reader.mergeReaders(changedReader, knownReader);
                        // Whichever object mergeReaders returns is kept and persisted: if it
                        // returns the known reader, the changed reader is removed from the list,
                        // and the other way round.
                        final Reader removeReader = (changedReader == mergedReader) ? knownReader : changedReader;
                        readerList.remove(removeReader);
                        persistReader(mergedReader);
                    }
                    else
                    {
                        Log.d(TAG, String.format(Locale.US, "New Reader: %s", changedReader.getDisplayName()));
                        loadPersistedSettings(changedReader);
                        persistReader(changedReader);
                    }
                }
            }
        });
    }

    /**
     * Returns false when there is no reader or no serial number. It returns true whenever a lookup
     * was made, even if nothing was saved for that serial number, in which case the reader's
     * settings are left unchanged.
     */
    boolean loadPersistedSettings(final Reader reader)
    {
        if (reader == null || StringHelper.isNullOrEmpty(reader.getSerialNumber()))
        {
            return false;
        }
        
        final String settingsString = preferences.getString(reader.getSerialNumber(), null);
        if (settingsString != null)
        {
            final Reader.ReaderSettings settings = new Reader.ReaderSettings(settingsString);
            reader.getSettings().restoreFrom(settings);
        }
        return true;
    }

    private void persistReader(final Reader reader)
    {
        if (reader.getSerialNumber() != null)
        {
            final SharedPreferences.Editor editor = preferences.edit();
            // An id of 0 means none has been assigned yet: the next id comes from the counter,
            // which starts at 1 and is advanced in the same commit. Example: on empty preferences
            // the first reader gets id 1 and the counter is stored as 2.
            if (reader.getSettings().id == 0)
            {
                int nextId = preferences.getInt(NEXT_ID_KEY, 1);
                reader.getSettings().id = nextId;
                editor.putInt(NEXT_ID_KEY, nextId + 1);
            }
            editor.putString(reader.getSerialNumber(), reader.getSettings().toPersistedString());
            editor.commit();
            
            // The in-memory cache is updated too, so findSerialNumberForTransport finds this
            // reader without a reload.
            readerCache.put(reader.getSerialNumber(), reader.getSettings());
        }
    }
    
    private Reader findSameReader(final Reader srcReader)
    {
        final List<Reader> list = readerList.list();
        for (Reader reader : list)
        {
            // Skips the reader itself by identity, so a reader is never reported as the same as
            // itself.
            if (reader == srcReader)
            {
                continue;
            }
            if (reader.isSameAs(srcReader))
            {
                return reader;
            }
        }
        return null;
    }
    
    private Reader findReaderForTransport(final IAsciiTransport srcTransport)
    {
        final List<Reader> list = readerList.list();
        
        // Matches either the serial number that the settings cache maps this transport to or the
        // reader's own transport match; the first reader in list order to pass wins. When no cache
        // entry matches, key is null and only matchesTransport can succeed.
        final String key = findSerialNumberForTransport(srcTransport);
        for (Reader reader : list)
        {
            final String serialNumber = reader.getSerialNumber();
            if ((serialNumber != null && serialNumber.equals(key)) ||
                reader.matchesTransport(srcTransport))
            {
                return reader;
            }
        }
        return null;
    }
    
    private Reader findReaderHavingTransport(final IAsciiTransport srcTransport)
    {
        final List<Reader> list = readerList.list();
        
        for (Reader reader : list)
        {
            if (reader.hasTransport(srcTransport))
            {
                return reader;
            }
        }
        return null;
    }
    
    private UsbTransportManager usbManager;
    private BluetoothTransportManager bluetoothManager;
    private ObservableReaderList readerList = new ObservableReaderList();
    
    public ObservableReaderList getReaderList()
    {
        return readerList;
    }

    private boolean autoConnectUsb = true;

    public void onPause()
    {
        usbManager.listenForDetachOnly();
        bluetoothManager.pause();
    }

    public void onResume()
    {
        usbManager.resetAttachedFlag();
        bluetoothManager.resume();
    }

    public boolean didCauseOnPause()
    {
        return usbManager.isDeviceAttached();
    }
    
    public void updateList()
    {
        // Order matters: the cache is rebuilt first so that readers created by the enumerations
        // that follow can find their serial numbers in it.
        loadPersistedReaders();
        
        usbManager.enumerateDevices();
        
        bluetoothManager.syncBondedDevices();
    }
    
    // Reader serial numbers and the associated ID and settings
    static private SharedPreferences preferences;
    static private final String REGISTERED_READERS_PREFS = "com.uk.tsl.ascii2.sdk.tsl2ids";
    static private final String LAST_TRANSPORTS = "com.uk.tsl.ascii2.sdk.last_transports";
    static private final String NEXT_ID_KEY = "com.uk.tsl.ascii2.sdk.nextid";
    
    // Reader settings cache in memory
    static private Map<String, Reader.ReaderSettings> readerCache = new HashMap<String, Reader.ReaderSettings>();
    
    /**
     * Rebuilds readerCache from every stored entry except the id counter, and deletes in a single
     * commit any entry whose id is more than 128 below the counter. Example: with the counter at
     * 200, ids 72 and up are kept and ids 71 and below are removed.
     */
    void loadPersistedReaders()
    {
        final int startId;
        final List<String> toRemoveList = new ArrayList<String>();
        int currentId = preferences.getInt(NEXT_ID_KEY, 1);
        
        readerCache.clear();
        startId = currentId;
        
        final Map<String, ?> allEntries = preferences.getAll();
        for (String key : allEntries.keySet())
        {
            if (!NEXT_ID_KEY.equals(key))
            {
                // Each key other than the counter is read as a settings string.
                final String settingsString = (String)allEntries.get(key);
                final Reader.ReaderSettings settings = new Reader.ReaderSettings(settingsString);
                
                // Only keep entries whose id is within the last 128 issued ids
                if (settings.id >= startId - 128)
                {
                    readerCache.put(key, settings);
                }
                else
                {
                    toRemoveList.add(key);
                }
            }
        }

        // Clean out the old
        if (toRemoveList.size() > 0)
        {
            final SharedPreferences.Editor editor = preferences.edit();
            for (String key : toRemoveList)
            {
                editor.remove(key);
            }
            editor.commit();
        }
    }

    /**
     * Writes test entries until the next reload prunes: n is 128 minus the current key count plus
     * one. Example: on empty preferences n is 129, ids 1 to 129 are written, the counter becomes
     * 130, and loadPersistedReaders keeps ids 2 and up, removing only id 1.
     */
    public void testFillPersistedData()
    {
        final SharedPreferences.Editor editor = context.getSharedPreferences(REGISTERED_READERS_PREFS,
                                                                             Context.MODE_PRIVATE).edit();
        final int currentPersistedCount = preferences.getAll().keySet().size();
        
        int n = 128 - currentPersistedCount + 1;

        int nextId = preferences.getInt(NEXT_ID_KEY, 1);
        for (int i = 0; i < n; ++i)
        {
            final String key = String.format("9999-%06d", i);
            final String settingsString = String.format("<%d>_<%s>_<%06d>_<%s>", nextId, "null", i, "null");
            final Reader.ReaderSettings settings = new Reader.ReaderSettings(settingsString);
            readerCache.put(key, settings);
            editor.putString(key, settingsString);
            ++nextId;
        }
        editor.putInt(NEXT_ID_KEY, nextId);
        editor.commit();
        
        loadPersistedReaders();
    }

    /**
     * Returns the first serial number whose cached settings match the transport, or null; when
     * several match, the result depends on the HashMap's iteration order.
     */
    String findSerialNumberForTransport(final IAsciiTransport transport)
    {
        final Set<String> keys = readerCache.keySet();
        for (String key : keys)
        {
            final Reader.ReaderSettings settings = readerCache.get(key);
            if (settings.matchesTransport(transport))
            {
                return key;
            }
        }
        return null;
    }
}
