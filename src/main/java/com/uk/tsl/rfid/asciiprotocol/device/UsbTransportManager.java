/*
 * Keeps a live list of UsbAsciiTransport objects, one for each attached USB device that matches a
 * fixed vendor and product ID and that the app has permission to use. A BroadcastReceiver handles
 * attach, detach and permission-result broadcasts, and enumerateDevices() rescans the whole device
 * list. Both paths add transports through addDevice(), which reads the device serial, remove them
 * by serial, and fire the list's added and removed events. deviceSerialsByName links system device
 * names to serials and also records pending and denied permission requests, and permission prompts
 * are deferred to the main thread by 200 ms.
 */
package com.uk.tsl.rfid.asciiprotocol.device;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;

import java.util.ArrayList;
import java.util.HashMap;

class UsbTransportManager {
	private Context context = null;
	private UsbManager usbManager;
	private PendingIntent permissionIntent;
	/**
	 * Set true by any attach broadcast, matching or not, and cleared only by resetAttachedFlag().
	 */
	private boolean deviceAttached = false;
	
	private ObservableList<UsbAsciiTransport> transports = new ObservableList<UsbAsciiTransport>();
	/**
	 * Static, so every manager and transport share one D2xxManager, created on first use.
	 */
	private static D2xxManager ftdiManager;

	public UsbTransportManager(Context ctxt) throws Exception
	{
	    context = ctxt;
	    usbManager = (UsbManager)context.getApplicationContext().getSystemService(Context.USB_SERVICE);
	    permissionIntent = null;
	
		// Disable libFTDI internal permission management
	    D2xxManager ftdD2xx = getFtdiManager(ctxt);
	    // The library's own permission requests and USB broadcast registration are turned off, so
	    // usbReceiver alone handles these events.
	    ftdD2xx.setRequestPermission(false);
		ftdD2xx.setUsbRegisterBroadcast(false);
		
        // Register needed USB broadcast actions
	    IntentFilter broadcastFilter = new IntentFilter();
	    // This custom action must match the action of the PendingIntent built in
	    // requestPermissionDelayed(), or permission results never reach the receiver.
	    broadcastFilter.addAction("com.android.example.USB_PERMISSION");
	    broadcastFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
	    broadcastFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
	    broadcastFilter.setPriority(500);
	    // Registered on the application context. listenForDetachOnly() and resetAttachedFlag()
	    // unregister this same receiver, and Android rejects unregistering a receiver that is not
	    // registered.
	    context.getApplicationContext().registerReceiver(usbReceiver, broadcastFilter);
	
	    transports = new ObservableList<UsbAsciiTransport>();
	}
	
    /**
     * Re-registers without the attach action, so newly plugged devices are no longer added by
     * broadcast, while detach and permission results still arrive.
     */
    public void listenForDetachOnly()
    {
	    /* replace the general listener which was set in the constructor */
	    context.getApplicationContext().unregisterReceiver(usbReceiver);
	
	    // Register needed USB broadcast actions
	    IntentFilter broadcastFilter = new IntentFilter();
	    broadcastFilter.addAction("com.android.example.USB_PERMISSION");
	    broadcastFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
	    broadcastFilter.setPriority(500);
	    
	    context.getApplicationContext().registerReceiver(usbReceiver, broadcastFilter);
    }

    /**
     * Clears the attach flag and restores the full three-action registration.
     */
    public void resetAttachedFlag()
    {
	    deviceAttached = false;
	    context.getApplicationContext().unregisterReceiver(usbReceiver);
	
	    // Register needed USB broadcast actions
	    IntentFilter broadcastFilter = new IntentFilter();
	    broadcastFilter.addAction("com.android.example.USB_PERMISSION");
	    broadcastFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
	    broadcastFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
	    broadcastFilter.setPriority(500);
	    
	    context.getApplicationContext().registerReceiver(usbReceiver, broadcastFilter);    
    }

    boolean isDeviceAttached()
    {
        return deviceAttached;
    }

    /**
     * Values are serials for added devices, "" while an app-made permission request is pending,
     * and "Denied by User" after a refusal. Any key at all blocks a repeat permission request for
     * that device name.
     */
    private HashMap<String, String> deviceSerialsByName = new HashMap<String, String>();
    
    public ObservableList<UsbAsciiTransport> getTransports() 
	{
		return transports;
	}
	
	/**
	 * Opens the device briefly just to read its serial. This needs permission, and every caller
	 * checks hasPermission first.
	 */
	private String readSerialNumber(UsbDevice dev)
	{
		UsbDeviceConnection usbConnection = usbManager.openDevice(dev);
	    String serialNumber = usbConnection.getSerial();

	    usbConnection.close();
		
		return serialNumber;
	}
	
	public void enumerateDevices()
	{
		ArrayList<UsbDevice> devices2add = new ArrayList<UsbDevice>();   
		ArrayList<String> serialNumbers = new ArrayList<String>();   
	
		/* enumerate attached device*/   
		HashMap<String, UsbDevice> devlist = usbManager.getDeviceList();  
		// Works in three passes: it collects the serials of permitted matching devices and notes
		// new ones, drops transports whose serial was not seen, then adds the new devices. A
		// device still waiting for permission gives no serial, so any existing transport for it is
		// removed.
		for(UsbDevice dev : devlist.values()) 
		{   	
			// check permission to use the devices
		    if(!usbManager.hasPermission(dev))
		    {
		        Log.d("TSLUsbTransportManager", String.format("No permission to use device (enumerating)"));
		        // The device may still be added later, either by the delayed check or by the
		        // permission broadcast.
		        requestPermissionDelayed(dev, context);
		    }
		    else 
		    {
	            if (isFtdiDevice(dev))
	            {
	                Log.d("TSLUsbTransportManager", String.format("Device permitted (enumerating): " + dev.getDeviceName()));
	            
					// create new FTDI device from previously enumerated 
					String snum = readSerialNumber(dev);					
					serialNumbers.add(snum);
					
					UsbAsciiTransport existingTransport = findTransportBySerial(snum);
					if(existingTransport==null) 
					{  
					    Log.d("TSLUsbTransportManager", String.format("DeviceName: %s\nS/N: %s", dev.getDeviceName(), snum));
					    devices2add.add(dev);
					}
	            }
		    }
		}
		
		/* gather list of transports to remove */
        ArrayList<UsbAsciiTransport> transports2remove = new ArrayList<UsbAsciiTransport>();
		for (UsbAsciiTransport tp : transports.list())
		{
	        if (!serialNumbers.contains(tp.id()))
	        {
	            transports2remove.add(tp);
	        }			
		}
		
		/* remove unused transports */
		for (UsbAsciiTransport tp: transports2remove){
			transports.remove(tp);
			// removedEvent fires on the calling thread; the transport itself is not disconnected
			// here.
			transports.removedEvent().notifyObservers(tp);
		}
		
		/* ensure that we have a thread for every device */
		for (UsbDevice dev: devices2add)
		{
		    // addDevice() reads the serial again and re-checks for duplicates under the manager
		    // lock, so a device added meanwhile by a broadcast is not added twice.
		    addDevice(context, dev);
		}   	
	}
	
    public D2xxManager getFtdiManager(Context context) throws D2xxManager.D2xxException
    {
        if (ftdiManager == null)
        {
            ftdiManager = D2xxManager.getInstance(context);
            Log.d("TSLUsbTransportManager", "FTDI Manager created.");
        }
        return ftdiManager;
    }

    
	private UsbAsciiTransport findTransportBySerial(String serialNumber)
	{
		for (UsbAsciiTransport existingTransport : transports.list())
		{
			// Transports with a null id never match, and a null serialNumber matches nothing
			// because equals(null) is false.
			if (existingTransport.id() != null && existingTransport.id().equals(serialNumber))
			{
				return existingTransport;                        
			}
		}
		return null;
	}
	
	private void addDevice(Context cntxt, UsbDevice device)
	{
		synchronized(this)
		{
	        Log.d("TSLUsbTransportManager", "Checking device: " + device.getDeviceName());

	        String snum = readSerialNumber(device);
	
	        UsbAsciiTransport existingTransport = findTransportBySerial(snum);
	        
	        if (existingTransport == null)
	        {
	            Log.d("TSLUsbTransportManager", "Adding device: " + device.getDeviceName());
	
	        	// Replaces any "" or "Denied by User" marker with the real serial, which
	        	// removeDevice() later uses to find the transport.
	        	deviceSerialsByName.put(device.getDeviceName(), snum);
	
	            UsbAsciiTransport tp = new UsbAsciiTransport(snum, this, cntxt);
	            transports.add(tp);
	            // addedEvent observers run on the thread that called addDevice(), which is the
	            // main thread for broadcasts and for the delayed check.
	            transports.addedEvent().notifyObservers(tp);
	        }
	        else
	        {
	            Log.d("TSLUsbTransportManager", "Device already added!");
	        }
		}
	}
	
	private void removeDevice(Context cntxt, UsbDevice device)
	{
		// Only recorded names are handled, so detaching a device that was never added leaves the
		// list unchanged. Pending and denied markers are removed too, so a later attach prompts
		// again.
		if(deviceSerialsByName.containsKey(device.getDeviceName()))
		{
	        UsbAsciiTransport existingTransport = findTransportBySerial(deviceSerialsByName.get(device.getDeviceName()));

	        if(existingTransport!=null){
	        	transports.remove(existingTransport);
	            transports.removedEvent().notifyObservers(existingTransport);
	        }
	        deviceSerialsByName.remove(device.getDeviceName());
		}
	}
    
	
	/**
	 * Defers the check by 200 ms on the main looper. If permission has arrived by then, the device
	 * is added; otherwise one request is made per device name.
	 */
	private void requestPermissionDelayed(final UsbDevice usbDevice, final Context context)
	{
        Handler handler = new Handler(Looper.getMainLooper());
        
        // The delayed call
        final Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                // Request permission from the user (if we do not already have it)
        		synchronized(this)
        		{
		            if (usbManager.hasPermission(usbDevice))
		            {
		                Log.d("TSLUsbTransportManager", String.format("Permission now granted - NO request needed"));
		
		                if(usbDevice != null && isFtdiDevice(usbDevice))
		                {
		                    Log.d("TSLUsbTransportManager", "Device: " + usbDevice.getDeviceName());
		                    addDevice(context, usbDevice);
		                }
		            }
		            else
		            {
		                if (!deviceSerialsByName.containsKey(usbDevice.getDeviceName()))
		                {
		                    // The "" marker records that this app asked, and the permission
		                    // broadcast checks for it before adding the device.
		                    deviceSerialsByName.put(usbDevice.getDeviceName(),"");

		                    Log.d("TSLUsbTransportManager", String.format("No permission to use device - Requesting..."));
		                    permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
		                    usbManager.requestPermission(usbDevice, permissionIntent);
		                }
		            }
        		}
            }
        };
        
        // Send the message
        handler.postDelayed(r, 200);
	}
	
	public boolean isFtdiDevice(UsbDevice dev)
	{
		// True only for this exact vendor and product pair; other products with the same vendor ID
		// are ignored.
		return ((dev.getVendorId()==0x0403) && (dev.getProductId()==0x6001));
	}

	
    /**
     * Runs on the main thread. Each broadcast carries one action, so at most one of the three
     * branches acts.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context ctxt, Intent intent)
        {
            String action = intent.getAction();
            
            UsbDevice dev;
            Log.d("TSLUsbTransportManager", "USB Device Notification: " + action + " (" + toString() + ")" );

            synchronized(this)
            {
                dev = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
                {                
                    Log.d("TSLUsbTransportManager", "USB Device Detached...");
                    if(isFtdiDevice(dev))
                    {
                        removeDevice(ctxt, dev);
                    }
                }
                
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
                {
                    // Set for any attached device before the permission and ID checks.
                    deviceAttached = true;
                    Log.d("TSLUsbTransportManager", "USB Device attached...");

                	if(!usbManager.hasPermission(dev))
                    {
                        Log.d("TSLUsbTransportManager", String.format("No permission to use device (attached): " + dev.getDeviceName()));
                        requestPermissionDelayed(dev, ctxt);
                    }
                    else
                    {
                        if (isFtdiDevice(dev))
                        {
                            Log.d("TSLUsbTransportManager", String.format("Attached device is FTDI"));
                            addDevice(ctxt, dev);
                        }
                    }
                }

                if ("com.android.example.USB_PERMISSION".equals(action))
                {
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    {
                        Log.d("TSLUsbTransportManager", "Permission GRANTED for device: "+dev.getDeviceName());
                        if (isFtdiDevice(dev))
                        {
                            // A grant with no map entry is logged and ignored, such as one the app
                            // did not request or one for a device whose entry a detach removed.
                            if (deviceSerialsByName.containsKey(dev.getDeviceName()))
                            {
                                Log.d("TSLUsbTransportManager", "APP REQUESTED");
                                addDevice(ctxt, dev);
                            }
                            else
                            {
                                Log.d("TSLUsbTransportManager", "(OS) requested? Or device went away before response");
                            }
                        }
                    }
                    else
                    {
                        Log.d("TSLUsbTransportManager", "Permission denied for device: "+dev.getDeviceName());
                        // Recorded even for non-matching devices. The marker stops
                        // requestPermissionDelayed() from prompting again for this name until a
                        // detach clears it.
                        deviceSerialsByName.put(dev.getDeviceName(),"Denied by User");
                    }
                }
            }
        }
    };
}
