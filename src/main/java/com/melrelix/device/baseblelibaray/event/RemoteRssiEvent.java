/*
 * Carries an RSSI reading in dBm, with its status and gatt, from onReadRemoteRssi to EventBus
 * subscribers; posting it does not advance the request queue.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;

public class RemoteRssiEvent {
	private final BluetoothGatt gatt;
	private final int rssi;
	private final int status;

	public RemoteRssiEvent(BluetoothGatt gatt, int rssi, int status) {
		this.gatt = gatt;
		this.rssi = rssi;
		this.status = status;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public int getRssi() {
		return rssi;
	}

	public int getStatus() {
		return status;
	}

}
