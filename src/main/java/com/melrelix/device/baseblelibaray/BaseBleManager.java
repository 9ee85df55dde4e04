/*
 * Runs GATT reads and writes for any connected devices one at a time through a single FIFO queue,
 * and republishes each overridden gatt callback as an EventBus event. The read and write helpers
 * find the gatt for an address in connectedGatts, resolve service, characteristic and descriptor
 * by UUID, set any value to write and queue a GattRequest, which enqueue starts only when nothing
 * else is in flight. The read and write completion callbacks call advanceQueue, which removes the
 * finished head and starts the next; a refused start is skipped the same way. connect must come
 * first for an address; disconnect closes its gatt and drops its requests.
 */
package com.melrelix.device.baseblelibaray;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.melrelix.device.baseblelibaray.event.CharacteristicChangedEvent;
import com.melrelix.device.baseblelibaray.event.CharacteristicReadEvent;
import com.melrelix.device.baseblelibaray.event.CharacteristicWriteEvent;
import com.melrelix.device.baseblelibaray.event.DescriptorReadEvent;
import com.melrelix.device.baseblelibaray.event.DescriptorWriteEvent;
import com.melrelix.device.baseblelibaray.event.RemoteRssiEvent;
import com.melrelix.device.baseblelibaray.event.ConnectionStateChangedEvent;
import com.melrelix.device.baseblelibaray.event.ReliableWriteCompletedEvent;
import com.melrelix.device.baseblelibaray.event.ServiceDiscoveredEvent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Peripheral framework class
 * 蓝牙框架管理类
 */
public class BaseBleManager {
    public enum RequestType {
        READ_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_CHARACTERISTIC,
        WRITE_DESCRIPTOR,
    }

    /**
     * One queued GATT operation. It stays at the head of requestQueue from the moment it starts
     * until its callback calls advanceQueue (or it is refused, or its device is disconnected), so
     * at most one operation is in flight at a time.
     */
    public class GattRequest {
        /**
         * Key into connectedGatts; the gatt is looked up when the request reaches the head, not
         * when it is queued.
         */
        private String address;

        public final RequestType type;
        /**
         * Only one of characteristic and descriptor is set, by the matching constructor; the other
         * stays null, so the type must match the constructor used.
         */
        public BluetoothGattCharacteristic characteristic;
        public BluetoothGattDescriptor descriptor;
        // The value to write, taken when the request is queued; later writes to the same
        // characteristic or descriptor set their own value on the shared object.
        private final byte[] value;

        public GattRequest(RequestType rt, BluetoothGattCharacteristic bgc, String address) {
            type = rt;
            characteristic = bgc;
            value = bgc.getValue();
            this.address = address;
        }

        public GattRequest(RequestType rt, BluetoothGattDescriptor bgd, String address) {
            type = rt;
            descriptor = bgd;
            value = bgd.getValue();
            this.address = address;
        }

        /**
         * Starts the operation on the given gatt. A refused operation throws
         * IllegalArgumentException; enqueue and processNext2 then drop it, as no callback will
         * come for it, and start the next request.
         */
        public void execute(BluetoothGatt gatt) {
            boolean commandQueued = false;

            switch (type) {
                case WRITE_CHARACTERISTIC:
                    // Example: writes of A then B are queued on one characteristic; when A starts,
                    // the shared object holds B, so A is put back before the write is issued.
                    characteristic.setValue(value);
                    commandQueued = gatt.writeCharacteristic(characteristic);

                    if (!commandQueued) {
                        throw new IllegalArgumentException(
                                "Characteristic is not valid: "
                                        + characteristic.getUuid().toString());
                    }
                    break;
                case READ_CHARACTERISTIC:
                    // Its result arrives in onCharacteristicRead, which posts
                    // CharacteristicReadEvent and then advances the queue.
                    commandQueued = gatt.readCharacteristic(characteristic);

                    if (!commandQueued) {
                        throw new IllegalArgumentException(
                                "Characteristic is not valid: "
                                        + characteristic.getUuid().toString());
                    }
                    break;
                case READ_DESCRIPTOR:
                    commandQueued = gatt.readDescriptor(descriptor);

                    if (!commandQueued) {
                        throw new IllegalArgumentException(
                                "Descriptor is not valid");
                    }
                    break;
                case WRITE_DESCRIPTOR:
                    // The snapshot is put back for the same reason as in the characteristic write,
                    // since the descriptor object is shared too.
                    descriptor.setValue(value);
                    commandQueued = gatt.writeDescriptor(descriptor);

                    if (!commandQueued) {
                        throw new IllegalArgumentException(
                                "Characteristic is not valid");
                    }
                    break;

            }

        }
    }

    /**
     * The head is the request in flight; it is removed when its completion callback arrives, when
     * it is refused, or when its device is disconnected.
     */
    private final Queue<GattRequest> requestQueue = new LinkedList<GattRequest>();
    /**
     * Static map from the address string given to connect to its open gatt; lookups use exact
     * string equality, so every call must pass the address in the same form.
     */
    public static HashMap<String, BluetoothGatt> connectedGatts = new HashMap<String, BluetoothGatt>();

    /**
     * Passed to every connectGatt call, so all devices share these callbacks; subscribers tell
     * devices apart by the gatt carried in each event.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Connection changes touch neither the queue nor the map; only disconnect(address)
            // drops a device's requests.
            EventBus.getDefault().post(new ConnectionStateChangedEvent(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            EventBus.getDefault().post(new ServiceDiscoveredEvent(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new CharacteristicWriteEvent(gatt, characteristic,
                    status));

            // Only one request is in flight at a time, so the head is the request this callback
            // completes; the event is posted before the next request is started.
            BaseBleManager.advanceQueue(BaseBleManager.this);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            EventBus.getDefault().post(new CharacteristicReadEvent(gatt, characteristic,
                    status));

            BaseBleManager.advanceQueue(BaseBleManager.this);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Log.e("tag", "onCharacteristicChanged");

            // Notifications and indications are not queued requests, so this callback does not
            // advance the queue.
            EventBus.getDefault().post(
                    new CharacteristicChangedEvent(gatt, characteristic));
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            // Reliable writes and RSSI reads are not issued through the queue, so neither this
            // callback nor onReadRemoteRssi advances it.
            EventBus.getDefault().post(new ReliableWriteCompletedEvent(gatt, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            EventBus.getDefault().post(new RemoteRssiEvent(gatt, rssi, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            EventBus.getDefault().post(new DescriptorWriteEvent(gatt, descriptor, status));
            // Notify the write request is processing over.

            BaseBleManager.advanceQueue(BaseBleManager.this);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            EventBus.getDefault().post(new DescriptorReadEvent(gatt, descriptor, status));

            BaseBleManager.advanceQueue(BaseBleManager.this);

        }

    };

    private static BaseBleManager instance;

    /**
     * 返回BaseBleManager 实例
     *
     * @return BaseBleManager 实例
     */
    public static BaseBleManager getInstance() {
        // Created on first call; later calls return the same object, so every caller shares one
        // queue and one callback.
        if (instance == null) {
            instance = new BaseBleManager();

        }

        return instance;
    }

    private BaseBleManager() {
    }

    /**
     * size() == 1 after add means the queue was empty, so nothing is in flight and this request
     * starts now; otherwise it waits. Example: with R1 in flight, adding R2 gives size 2, and R2
     * starts only when R1's callback calls advanceQueue.
     */
    private synchronized void enqueue(GattRequest gr) {
        requestQueue.add(gr);
        if (requestQueue.size() == 1) {
            GattRequest gr2 = requestQueue.peek();
            String address = gr2.address;

            try {
                gr2.execute(connectedGatts.get(address));
            } catch (IllegalArgumentException e) {
                // processNext2 removes this refused request from the head and starts the one after
                // it.
                processNext2();
            }
        }
    }

    public static void advanceQueue(BaseBleManager basebletManager) {
        basebletManager.processNext2();
    }

    /**
     * Removes the finished or refused head and starts the new head. A refused start recurses, so a
     * run of refused requests is removed one per nested call until one starts or the queue
     * empties. An empty queue on entry means no request was in flight, and that throws.
     */
    private synchronized void processNext2() {
        if (requestQueue.isEmpty()) {
            throw new RuntimeException(
                    "No active request in processNext()");
        }

        requestQueue.remove();

        if (!requestQueue.isEmpty()) {
            GattRequest gr2 = requestQueue.peek();
            String address = gr2.address;
            try {
                gr2.execute(connectedGatts.get(address));
            } catch (IllegalArgumentException e) {
                processNext2();
            }
        }
    }

    /**
     * Drops the requests for this address, whose closed gatt calls back no more; a dropped head
     * starts the next request.
     */
    private synchronized void dropRequests(String address) {
        // The head is captured first so removeIf leaves it in place for processNext2 to remove and
        // advance. Example: queue [A1 running, B1, A2] and address A: removeIf drops A2, then A1
        // is removed and B1 starts. With B1 at the head, only A's waiting requests go and B1 keeps
        // running.
        GattRequest head = requestQueue.peek();
        requestQueue.removeIf(gr -> gr != head && gr.address.equals(address));
        if (head != null && head.address.equals(address)) {
            processNext2();
        }
    }

    /**
     * connect the remote device.
     *
     * @param address is the device mac address;
     */
    public void connect(Context context, String address) {
        BluetoothDevice mBluetoothDevice;
        BluetoothGatt mBluetoothGatt;

        // A gatt still open for this address is closed, and only its requests are dropped.
        disconnect(address);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect is false; this returns before the link is up, and the outcome arrives as a
        // ConnectionStateChangedEvent. The helpers below use getService, which finds only
        // discovered services, and discovery is not started here.
        mBluetoothGatt = mBluetoothDevice.connectGatt(context, false,
                gattCallback);

        // With no gatt, the address is not stored and later requests for it return without
        // queueing anything.
        if (mBluetoothGatt != null) {
            connectedGatts.put(address, mBluetoothGatt);
        }
    }

    /**
     * Type must be one of the characteristic types, as execute for the descriptor types uses the
     * descriptor field, which this constructor leaves null. The characteristic's current value is
     * taken as the write value now.
     */
    public void queueCharacteristicRequest(RequestType type,
                                           BluetoothGattCharacteristic characteristic, String address) {
        enqueue(new GattRequest(type, characteristic, address));

    }

    /**
     * Type must be one of the descriptor types, for the same reason with the fields swapped.
     */
    public void queueDescriptorRequest(RequestType type,
                                       BluetoothGattDescriptor descriptor, String address) {
        enqueue(new GattRequest(type, descriptor, address));
    }

    /**
     * disconnect the remote device.
     *
     * @param address is the device mac address;
     */
    public void disconnect(String address) {
        // Unknown addresses are ignored. After close the gatt cannot be reused, so it leaves the
        // map with its requests and a new connect is needed.
        BluetoothGatt gatt = connectedGatts.get(address);

        if (gatt == null) {
            return;
        }

        gatt.disconnect();
        gatt.close();
        connectedGatts.remove(address);
        dropRequests(address);
    }

    /**
     * This method querys the characteristic
     */
    public void readCharacteristic(String address, UUID serviceUuid,
                                   UUID characteristicUuid) {
        // Any missing gatt, service or characteristic makes this return silently with nothing
        // queued and no event, so a caller cannot tell a lookup failure from a read still pending;
        // a queued read reports through CharacteristicReadEvent.
        BluetoothGatt gatt = connectedGatts.get(address);

        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);

        if (service == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);

        if (characteristic == null) {
            return;
        }

        queueCharacteristicRequest(RequestType.READ_CHARACTERISTIC,
                characteristic, address);
    }

    /**
     * Same silent returns as readCharacteristic, one level deeper; a queued read reports through
     * DescriptorReadEvent.
     */
    public void readDescriptor(String address, UUID serviceUuid,
                               UUID characteristicUuid, UUID descriptorUuid) {
        BluetoothGatt gatt = connectedGatts.get(address);

        if (gatt == null) {
            return;
        }

        BluetoothGattService service = gatt.getService(serviceUuid);

        if (service == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return;
        }

        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(descriptorUuid);
        if (descriptor == null) {
            return;
        }

        queueDescriptorRequest(RequestType.READ_DESCRIPTOR, descriptor,
                address);
    }

    public void writeDescriptor(String address, UUID serivceUuid,
                                UUID characteristicUuid, UUID descriptorUuid, byte[] enableValue) {
        BluetoothGatt gatt = connectedGatts.get(address);
        if (gatt == null) {
            return;
        }

        BluetoothGattService service = gatt.getService(serivceUuid);
        if (service == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);

        if (characteristic == null) {
            return;
        }

        // Notification routing is switched on locally before the descriptor lookup, so it stays on
        // even if the descriptor is missing and nothing is queued; the device itself is told
        // through the descriptor write of enableValue.
        gatt.setCharacteristicNotification(characteristic, true);

        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(descriptorUuid);
        if (descriptor == null) {
            return;
        }
        // The request keeps this value, so a later write to the same descriptor does not replace it.
        descriptor.setValue(enableValue);

        queueDescriptorRequest(RequestType.WRITE_DESCRIPTOR, descriptor,
                address);
    }

    /**
     * Writes b once the same lookups as readCharacteristic succeed; the outcome arrives as
     * CharacteristicWriteEvent with the gatt status.
     */
    public void writeCharacteristic(String address, UUID serviceUuid,
                                    UUID characteristicUuid, byte[] b) {
        BluetoothGatt gatt = connectedGatts.get(address);

        if (gatt == null) {
            return;
        }

        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return;
        }

        // The request keeps this value, so a later write to the same characteristic does not
        // replace it.
        characteristic.setValue(b);

        queueCharacteristicRequest(RequestType.WRITE_CHARACTERISTIC,
                characteristic, address);
    }
}
