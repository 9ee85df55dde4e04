/*
 * Carries the gatt and characteristic from onCharacteristicChanged to EventBus subscribers when
 * the device pushes a notification or indication; the new value is read from the characteristic
 * itself.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicChangedEvent {
	private final BluetoothGatt gatt;
	private final BluetoothGattCharacteristic characteristic;

    /**
     * Posted with no queue step, since notifications are not queued requests.
     */
    public CharacteristicChangedEvent(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		this.gatt = gatt;
		this.characteristic = characteristic;
	}
	public BluetoothGatt getGatt() {
		return gatt;
	}
	public BluetoothGattCharacteristic getCharacteristic() {
		return characteristic;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CharacteristicWriteEvent{");
		sb.append("mGatt=").append(gatt);
		sb.append(", mCharacteristic=").append(characteristic);
		sb.append('}');
		return sb.toString();
	}
}
