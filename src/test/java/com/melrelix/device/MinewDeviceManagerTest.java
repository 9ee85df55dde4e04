/*
 * Robolectric tests of MinewDeviceManager scanning. The first queues two fake BLE results on the
 * shadow scanner, one advertising the tag service and one with an empty record, and checks that
 * the listener reports only the tag. The second turns Bluetooth off and checks that starting and
 * stopping a scan returns without throwing.
 */
package com.melrelix.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.melrelix.device.enums.DeviceLinkStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application is used, so no app class of the project runs its startup code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MinewDeviceManagerTest {
    @Test
    public void scanFindsTagsOnly() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // a tag advertises the main service (16-bit UUID eee0); the other device advertises nothing
        ScanRecord tagRecord = ScanRecord.parseFromBytes(new byte[] {3, 3, (byte) 0xe0, (byte) 0xee});
        // Results queued on the shadow scanner are delivered to whatever scan is started later.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice("C2:00:00:00:00:01"), tagRecord, -60, 0));
        // Empty advertising record, so this device offers no service to match on.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice("C2:00:00:00:00:02"), ScanRecord.parseFromBytes(new byte[0]), -50, 0));

        final List<String> found = new ArrayList<String>();
        // The manager is obtained through getInstance with the test application as its context.
        MinewDeviceManager manager = MinewDeviceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setMinewDeviceManagerListener(new MinewDeviceManagerListener() {
            @Override
            public void onScanDevices(List<MinewDevice> devices) {
                for (MinewDevice device : devices) {
                    // The cast to InMinewDevice is what exposes getMacAddress.
                    found.add(((InMinewDevice) device).getMacAddress());
                }
            }

            @Override
            public void onDeviceChangeStatus(MinewDevice device, DeviceLinkStatus status) {
            }

            @Override
            public void onUpdateBindDevice(List<MinewDevice> devices) {
            }
        });
        // The assertion right below relies on onScanDevices having already run by the time
        // startScan returns.
        manager.startScan();

        // Compares the list text, so it checks both that exactly one address came back and that it
        // is the tag's.
        assertEquals("[C2:00:00:00:00:01]", found.toString());
    }

    /**
     * Has no assertion; it passes as long as neither call throws with the adapter off and BLE
     * scanning not always available.
     */
    @Test
    public void scanWithBluetoothOffDoesNothing() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBleScanAlwaysAvailable(false);
        MinewDeviceManager manager = MinewDeviceManager.getInstance(RuntimeEnvironment.getApplication());
        manager.startScan();
        manager.stopScan();
    }
}
