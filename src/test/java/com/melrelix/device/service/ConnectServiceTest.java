/*
 * Robolectric tests of the Bluetooth tag connection path. The first test starts ConnectService,
 * connects one device, and gives its shadow gatt a main service and a button service. It records
 * every status, value and instruction callback in the events list, so the final assertion checks
 * their order across connect, key write, notifications, an RSSI poll and disconnect. The second
 * test drives the BaseBleManager singleton directly with two tags. It checks that refused,
 * unanswered and queued requests on one tag do not stop the other tag's writes, and that
 * reconnecting closes the earlier gatt. Both tests reach the gatt objects through the static
 * BaseBleManager.connectedGatts map, keyed by MAC.
 */
package com.melrelix.device.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.melrelix.device.InMinewDevice;
import com.melrelix.device.MinewDevice;
import com.melrelix.device.MinewDeviceListener;
import com.melrelix.device.MinewDeviceManager;
import com.melrelix.device.MinewDeviceManagerListener;
import com.melrelix.device.MinewDeviceValue;
import com.melrelix.device.baseblelibaray.BaseBleManager;
import com.melrelix.device.constant.GattUuids;
import com.melrelix.device.enums.DeviceLinkStatus;
import com.melrelix.device.enums.InstrucIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectServiceTest {
    /**
     * Also the key under which the manager stores the opened gatt in connectedGatts, which is how
     * the test gets hold of it.
     */
    private static final String MAC = "C2:00:00:00:00:01";
    /**
     * Listeners append here in callback order. JUnit builds a new test instance for each method,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<String>();

    @Test
    public void connectsVerifiesReportsValuesAndDisconnect() {
        // setupService creates the service and runs its onCreate before connect is called on it.
        ConnectService service = Robolectric.setupService(ConnectService.class);
        MinewDeviceManager.getInstance(service).setMinewDeviceManagerListener(new MinewDeviceManagerListener() {
            @Override
            public void onScanDevices(List<MinewDevice> devices) {
            }

            @Override
            public void onDeviceChangeStatus(MinewDevice device, DeviceLinkStatus status) {
                events.add(status.name());
            }

            @Override
            public void onUpdateBindDevice(List<MinewDevice> devices) {
            }
        });
        InMinewDevice device = new InMinewDevice(MAC, "tag");
        device.setMinewDeviceListener(new MinewDeviceListener() {
            @Override
            public void onUpdateValue(MinewDevice device, MinewDeviceValue value) {
                events.add(value.valueIndex + "=" + value.value);
            }

            @Override
            public void onReceiveInstructionfromDevice(InstrucIndex instrucIndex, MinewDevice device) {
                events.add(instrucIndex.name());
            }

            @Override
            public void onSendData(MinewDevice device, InstrucIndex instrucIndex, boolean success) {
            }
        });

        // The test relies on connect having stored a gatt under MAC by the time it returns, since
        // the next line reads it at once.
        service.connect(device);
        BluetoothGatt gatt = BaseBleManager.connectedGatts.get(MAC);
        ShadowBluetoothGatt tagGatt = shadowOf(gatt);
        // The services go onto the shadow before the connection is simulated, so a discovery
        // started after connecting finds both.
        BluetoothGattService mainService = new BluetoothGattService(GattUuids.MAIN_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic mainCharacteristic = new BluetoothGattCharacteristic(GattUuids.MAIN_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The notify descriptor carries write permission, so code that switches notifications on
        // by writing it has a descriptor to write to.
        mainCharacteristic.addDescriptor(new BluetoothGattDescriptor(GattUuids.NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        mainCharacteristic.setValue(new byte[] {0});
        mainService.addCharacteristic(mainCharacteristic);
        BluetoothGattService buttonService = new BluetoothGattService(GattUuids.BUTTON_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // This characteristic is notify-only. The test delivers its changes by calling the gatt
        // callback directly.
        BluetoothGattCharacteristic button = new BluetoothGattCharacteristic(GattUuids.BUTTON_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        buttonService.addCharacteristic(button);
        tagGatt.addDiscoverableService(mainService);
        tagGatt.addDiscoverableService(buttonService);
        BluetoothDevice tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);

        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Idling runs the work the connection posted to the main looper, far enough that the key
        // bytes have been written before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // the verification key: hex pairs 16 to 31 of the service's key material
        assertArrayEquals(new byte[] {0x01, (byte) 0xc1, 0x61, 0x6d, 0x54, 0x76, 0x01, 0x6a}, tagGatt.getLatestWrittenBytes());

        // the tag accepts the key, its button is pressed, and the RSSI poll reads -58 dBm
        mainCharacteristic.setValue("ok");
        // The change goes through the callback the gatt was opened with, just as a real
        // notification would.
        tagGatt.getGattCallback().onCharacteristicChanged(gatt, mainCharacteristic);
        tagGatt.getGattCallback().onCharacteristicChanged(gatt, button);
        tagGatt.setRssi(-58);
        // Three seconds of main-looper time let delayed work run, so the RSSI poll reads the -58
        // set just above.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected order works like this: the Connected status comes before
        // ValueIndex_Connected=true, and the button event comes before the RSSI value because the
        // button notification was delivered before the clock advanced. The disconnect adds
        // Disconnect, then ValueIndex_Connected=false.
        assertEquals("[DeviceLinkStatus_Connecting, DeviceLinkStatus_Connected, ValueIndex_Connected=true, InstrucIndex_ButtonPushed,"
                + " ValueIndex_Rssi=-58, DeviceLinkStatus_Disconnect, ValueIndex_Connected=false]", events.toString());
    }

    @Test
    public void aRefusedRequestOrADisconnectedTagHoldsUpNoOtherTag() {
        BaseBleManager manager = BaseBleManager.getInstance();
        // Two tags, A ending in 0A and B ending in 0B, each with its own gatt in connectedGatts
        // and its own copy of the same service.
        BluetoothGattCharacteristic first = connectedTag(manager, "C2:00:00:00:00:0A");
        BluetoothGattCharacteristic second = connectedTag(manager, "C2:00:00:00:00:0B");
        BluetoothGatt firstGatt = BaseBleManager.connectedGatts.get("C2:00:00:00:00:0A");
        BluetoothGatt secondGatt = BaseBleManager.connectedGatts.get("C2:00:00:00:00:0B");

        // the stack refuses a read of the write-only characteristic and a write to the read-only one
        manager.readCharacteristic("C2:00:00:00:00:0A", first.getService().getUuid(), first.getUuid());
        manager.writeCharacteristic("C2:00:00:00:00:0A", first.getService().getUuid(), READ_ONLY, new byte[] {1});
        manager.writeCharacteristic("C2:00:00:00:00:0B", second.getService().getUuid(), second.getUuid(), new byte[] {2});
        // Tag B's write {2} goes out even though both of tag A's requests before it were refused.
        assertArrayEquals(new byte[] {2}, shadowOf(secondGatt).getLatestWrittenBytes());

        // a tag disconnected while its write is under way (no answer comes) lets the next tag's write go out
        shadowOf(firstGatt).setGattCallback(new BluetoothGattCallback() {
        });
        // Tag A's callback was just replaced with one that does nothing, so this write {3} never
        // gets its answer.
        manager.writeCharacteristic("C2:00:00:00:00:0A", first.getService().getUuid(), first.getUuid(), new byte[] {3});
        manager.writeCharacteristic("C2:00:00:00:00:0B", second.getService().getUuid(), second.getUuid(), new byte[] {4});
        manager.disconnect("C2:00:00:00:00:0A");
        // By the time tag A, whose write {3} had no answer, is disconnected, {4} is the latest
        // value written to tag B.
        assertArrayEquals(new byte[] {4}, shadowOf(secondGatt).getLatestWrittenBytes());

        // connecting a tag keeps the other tag's write under way, whose answer then arrives; connecting it again closes its old gatt
        shadowOf(secondGatt).setGattCallback(new BluetoothGattCallback() {
        });
        // Trace: {5} goes out and, with no answer coming, stays in progress. {7} and {8} wait
        // behind it.
        manager.writeCharacteristic("C2:00:00:00:00:0B", second.getService().getUuid(), second.getUuid(), new byte[] {5});
        manager.writeCharacteristic("C2:00:00:00:00:0B", second.getService().getUuid(), second.getUuid(), new byte[] {7});
        manager.writeCharacteristic("C2:00:00:00:00:0B", second.getService().getUuid(), second.getUuid(), new byte[] {8});
        // Tag A is reconnected while tag B's write {5} is still in progress.
        connectedTag(manager, "C2:00:00:00:00:0A");
        BluetoothGatt reconnected = BaseBleManager.connectedGatts.get("C2:00:00:00:00:0A");
        // Answers are fed to manager.gattCallback by hand, because tag B's shadow no longer
        // forwards them. This first answer completes {5} and sends {7}.
        manager.gattCallback.onCharacteristicWrite(secondGatt, second, BluetoothGatt.GATT_SUCCESS);
        // two writes queued behind it each send their own value
        assertArrayEquals(new byte[] {7}, shadowOf(secondGatt).getLatestWrittenBytes());
        manager.gattCallback.onCharacteristicWrite(secondGatt, second, BluetoothGatt.GATT_SUCCESS);
        // These two answers complete {7}, which sends {8}, and then {8}, leaving nothing queued
        // for tag B.
        manager.gattCallback.onCharacteristicWrite(secondGatt, second, BluetoothGatt.GATT_SUCCESS);
        // The third connect of tag A replaces the gatt from the reconnect above, and that gatt's
        // shadow then reports it closed.
        BluetoothGattCharacteristic again = connectedTag(manager, "C2:00:00:00:00:0A");
        assertTrue(shadowOf(reconnected).isClosed());
        manager.writeCharacteristic("C2:00:00:00:00:0A", again.getService().getUuid(), again.getUuid(), new byte[] {6});
        // The gatt is looked up again in connectedGatts rather than through reconnected, since the
        // map now holds the newest gatt.
        assertArrayEquals(new byte[] {6}, shadowOf(BaseBleManager.connectedGatts.get("C2:00:00:00:00:0A")).getLatestWrittenBytes());
        manager.disconnect("C2:00:00:00:00:0A");
        manager.disconnect("C2:00:00:00:00:0B");
    }

    /**
     * UUID of the characteristic that connectedTag adds with only the read property. The second
     * test aims a write at it.
     */
    private static final UUID READ_ONLY = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /** Connects the tag through the manager; its service holds a write-only and a read-only characteristic. */
    private static BluetoothGattCharacteristic connectedTag(BaseBleManager manager, String mac) {
        // Stores the new gatt under mac in connectedGatts, which the next line reads.
        manager.connect(RuntimeEnvironment.getApplication(), mac);
        BluetoothGatt gatt = BaseBleManager.connectedGatts.get(mac);
        BluetoothGattService service = new BluetoothGattService(GattUuids.SEARCH_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic writable = new BluetoothGattCharacteristic(GattUuids.ALERT_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(writable);
        service.addCharacteristic(new BluetoothGattCharacteristic(READ_ONLY, BluetoothGattCharacteristic.PROPERTY_READ, 0));
        // The service is added before discoverServices so the discovery reports it. Every request
        // later names both the service UUID and the characteristic UUID.
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        // addCharacteristic links the characteristic to its service, so callers get the service
        // UUID through getService().
        return writable;
    }
}
