/*
 * Immutable holder for the three arguments of a GATT characteristic read callback, so they travel
 * as one object.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Posted for each characteristic read callback; the characteristic holds the value that was read.
 */
public class CharacteristicReadEvent {
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    /**
     * The callback's status code; BluetoothGatt.GATT_SUCCESS means the read worked and the
     * characteristic's value is valid.
     */
    private final int status;

    public CharacteristicReadEvent(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.status = status;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public int getStatus() {
        return status;
    }
}
