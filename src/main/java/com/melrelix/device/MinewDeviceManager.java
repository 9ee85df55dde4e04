/*
 * Singleton that runs a BLE scan filtered to the tag's main service and keeps one InMinewDevice
 * per address, handing the whole scan list to the manager listener after every result. startScan
 * empties that list first, so it covers only the current scan. bindDevices is public and this
 * class never changes it; callers fill and empty it.
 */
package com.melrelix.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.melrelix.device.constant.GattUuids;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds key-finder tags (devices advertising the main service) and holds the bound devices and the
 * listener that ConnectService reports to.
 */
public class MinewDeviceManager {
    private static MinewDeviceManager instance;

    public final List<MinewDevice> bindDevices = new ArrayList<MinewDevice>();
    private final List<MinewDevice> scanDevices = new ArrayList<MinewDevice>();

    private MinewDeviceManagerListener minewDeviceManagerListener;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String address = result.getDevice().getAddress();
            InMinewDevice found = null;
            for (MinewDevice device : scanDevices) {
                // Linear search by address; only InMinewDevice objects are ever added, so the cast
                // holds, and a repeat result updates the same object.
                if (((InMinewDevice) device).getMacAddress().equals(address)) {
                    found = (InMinewDevice) device;
                    break;
                }
            }
            if (found == null) {
                found = new InMinewDevice(address, result.getDevice().getName());
                scanDevices.add(found);
            }
            // Signal strength is refreshed for new and already seen devices alike.
            found.setRssi(result.getRssi());
            if (minewDeviceManagerListener != null) {
                // The listener receives the live list itself, not a copy.
                minewDeviceManagerListener.onScanDevices(scanDevices);
            }
        }
    };

    private MinewDeviceManager() {
    }

    /**
     * Lazily creates the one instance; synchronized so two threads cannot both create it. The
     * context is not used.
     */
    public static synchronized MinewDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new MinewDeviceManager();
        }
        return instance;
    }

    public MinewDeviceManagerListener getMinewDeviceManagerListener() {
        return minewDeviceManagerListener;
    }

    public void setMinewDeviceManagerListener(MinewDeviceManagerListener listener) {
        minewDeviceManagerListener = listener;
    }

    public void startScan() {
        scanDevices.clear();
        BluetoothLeScanner leScanner = scanner();
        // The scanner is null while Bluetooth is off; then no scan starts and the list stays
        // empty.
        if (leScanner == null) {
            return;
        }
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(GattUuids.MAIN_SERVICE)).build();
        leScanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
    }

    public void stopScan() {
        BluetoothLeScanner leScanner = scanner();
        if (leScanner != null) {
            // Must pass the same callback instance that started the scan, which is why it is a
            // single field.
            leScanner.stopScan(scanCallback);
        }
    }

    private BluetoothLeScanner scanner() {
        return BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    }
}
