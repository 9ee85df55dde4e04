/*
 * Robolectric tests of KeyFinder_Layout. A helper builds a host activity with a headless fragment,
 * sets up the layout with default Language and minimal Colors, and records each view the layout
 * reports through its listener. The first test grants the Bluetooth permissions, binds a real
 * ConnectService, queues one tag scan result, walks start, scan list and item click, then checks
 * the manager's bound devices, the detail texts, and that disconnecting empties the bound list.
 * The second turns Bluetooth off and expects the layout to ask only to close.
 */
package com.melrelix.device.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.melrelix.device.InMinewDevice;
import com.melrelix.device.MinewDeviceManager;
import com.melrelix.device.service.ConnectService;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.colors.Colors;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyFinderLayoutTest {
    /**
     * The single fake tag's address, used both for the scan result and in the assertions.
     */
    private static final String MAC = "C2:00:00:00:00:07";
    /**
     * Filled by the layout's listener in call order; each test starts with a fresh list because
     * JUnit creates a new instance per test.
     */
    private final List<KeyFinder_Layout.ViewNames> shown = new ArrayList<>();

    private KeyFinder_Layout startKeyfinder() {
        // Shared setup for both tests: activity, fragment, layout, listener, colors and a drained
        // main looper.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before initKeyfinder receives it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "keyfinder").commitNow();
        KeyFinder_Layout layout = new KeyFinder_Layout(activity, null);
        layout.setKeyFinderListener(shown::add);
        // Only the tutorial background color is given; every other Colors field is left as Gson
        // leaves it.
        Colors colors = new Gson().fromJson("{\"colorsKeyfinderTutorialView\":{\"colorBackground\":\"#FFFFFF\"}}", Colors.class);
        layout.initKeyfinder(fragment, activity.getSupportFragmentManager(), new Language(), colors);
        // Runs the work posted to the main looper during init, so the first reported view is
        // already in shown when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    @Test
    public void aChosenTagIsRegisteredAndConnectedUntilItIsDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        // Both Bluetooth permissions are granted up front, so the layout does not stop at a
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ConnectService service = Robolectric.setupService(ConnectService.class);
        // Makes bindService for ConnectService hand back this service's binder, so the layout
        // connects to a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ConnectService.class), service.onBind(null));
        // a tag advertises the main service (16-bit UUID eee0)
        ScanRecord tagRecord = ScanRecord.parseFromBytes(new byte[] {3, 3, (byte) 0xe0, (byte) 0xee});
        // The only queued result, so the scan list ends up with one row at position 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(MAC), tagRecord, -60, 0));

        KeyFinder_Layout layout = startKeyfinder();
        // Starts scanning; the queued result fills the device list.
        layout.findViewById(R.id.keyfinder_start_button).performClick();
        ListView devices = layout.findViewById(R.id.keyfinder_devices);
        // Creates the row views, which performItemClick needs before it can click position 0.
        shadowOf(devices).populateItems();
        shadowOf(devices).performItemClick(0);

        MinewDeviceManager manager = MinewDeviceManager.getInstance(app);
        // Reads bindDevices directly from the manager to check that the chosen tag was registered.
        assertEquals(MAC, ((InMinewDevice) manager.bindDevices.get(0)).getMacAddress());
        assertEquals(MAC, ((TextView) layout.findViewById(R.id.keyfinder_device_address)).getText().toString());
        // Right after the click the status shows the connecting text, since no connection has been
        // reported yet.
        assertEquals(app.getString(R.string.keyfinder_connecting), ((TextView) layout.findViewById(R.id.keyfinder_device_status)).getText().toString());

        // Disconnect runs before onDestroy_Keyfinder; the assertions that follow expect the tag
        // gone from bindDevices.
        layout.disconnectDevice();
        layout.onDestroy_Keyfinder();

        assertTrue(manager.bindDevices.isEmpty());
        // Tutorial first, then scan list, detail list after choosing the tag, and back to the scan
        // list after disconnecting.
        assertEquals("[TUTORIAL_LAYOUT, SCANLIST, DETAILLIST, SCANLIST]", shown.toString());
    }

    @Test
    public void withoutBluetoothTheKeyFinderAsksToClose() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Bluetooth is off while the permissions are granted, so only the adapter state decides
        // the outcome.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        startKeyfinder();

        // The layout reports CLOSE_KEYFINDER and nothing before it, not even the tutorial.
        assertEquals("[CLOSE_KEYFINDER]", shown.toString());
    }
}
