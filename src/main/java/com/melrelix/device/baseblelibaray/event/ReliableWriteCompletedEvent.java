package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;

/**
 * Posted when a reliable write transaction has been executed.
 */
public class ReliableWriteCompletedEvent {
	private final BluetoothGatt gatt;
	/**
	 * The GATT status. GATT_SUCCESS means the transaction was executed.
	 */
	private final int status;

	public ReliableWriteCompletedEvent(BluetoothGatt gatt, int status) {
		this.gatt = gatt;
		this.status = status;
	}
}
