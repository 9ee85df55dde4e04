/*
 * Carries the gatt, status and new state from onConnectionStateChange to EventBus subscribers; the
 * manager neither acts on it nor changes its queue or gatt map.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;

public class ConnectionStateChangedEvent {
	private final BluetoothGatt gatt;
	private final int status;
	/**
	 * One of the BluetoothProfile states such as STATE_CONNECTED or STATE_DISCONNECTED.
	 */
	private final int newState;

	public ConnectionStateChangedEvent(BluetoothGatt gatt, int status,
			int newState) {
		this.gatt = gatt;
		this.status = status;
		this.newState = newState;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public int getStatus() {
		return status;
	}

	public int getNewState() {
		return newState;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GattConnectionStateChangedEvent{");
		sb.append("mGatt=").append(gatt);
		sb.append(", mStatus=").append(status);
		sb.append(", mNewState=").append(newState);
		sb.append('}');
		return sb.toString();
	}
}
