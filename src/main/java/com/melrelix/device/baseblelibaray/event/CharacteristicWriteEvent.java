/*
 * Carries the gatt, characteristic and status from onCharacteristicWrite to EventBus subscribers;
 * it is posted just before the request queue starts the next operation.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicWriteEvent {
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    /**
     * GATT status from the callback; BluetoothGatt.GATT_SUCCESS means the device accepted the
     * write, and any other value is a failure.
     */
    private final int status;
    public CharacteristicWriteEvent(BluetoothGatt gatt,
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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CharacteristicWriteEvent{");
        sb.append("mGatt=").append(gatt);
        sb.append(", mCharacteristic=").append(characteristic);
        sb.append(", mStatus=").append(status);
        sb.append('}');
        return sb.toString();
    }

}
