/*
 * Carries the gatt and status from onServicesDiscovered to EventBus subscribers; after a
 * successful status the services on that gatt can be found by the manager's UUID lookups.
 */
package com.melrelix.device.baseblelibaray.event;

import android.bluetooth.BluetoothGatt;

public class ServiceDiscoveredEvent {
	private final BluetoothGatt gatt;
	private final int status;
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ServiceDiscoveredEvent{");
		sb.append("mStatus=").append(status);
		sb.append(", mGatt=").append(gatt);
		sb.append('}');
		return sb.toString();
	}


	public ServiceDiscoveredEvent(BluetoothGatt gatt, int status) {
		this.gatt= gatt;
		this.status = status;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public int getStatus() {
		return status;
	}

}
