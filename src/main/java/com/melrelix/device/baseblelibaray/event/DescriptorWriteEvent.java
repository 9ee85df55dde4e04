package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Posted for each descriptor write callback, just before the queue moves on.
 */
public class DescriptorWriteEvent {
	private final BluetoothGatt gatt;
	private final BluetoothGattDescriptor descriptor;
	/**
	 * The GATT status. GATT_SUCCESS means the descriptor was written.
	 */
	private final int status;

	public DescriptorWriteEvent(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		this.gatt = gatt;
		this.descriptor = descriptor;
		this.status = status;
	}
}
