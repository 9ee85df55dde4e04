/*
 * Carries the gatt and descriptor from onDescriptorRead to EventBus subscribers, posted before the
 * queue advances; the value read is held on the descriptor itself.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public class DescriptorReadEvent {
	private final BluetoothGatt gatt;
	private final BluetoothGattDescriptor descriptor;
	private final int status;

	public DescriptorReadEvent(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		this.gatt = gatt;
		this.descriptor = descriptor;
		this.status = status;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public BluetoothGattDescriptor getDescriptor() {
		return descriptor;
	}

}
