package com.melrelix.device;

import com.melrelix.device.enums.DeviceLinkStatus;

import java.util.List;

/**
 * Events of the manager: tags found by the scan, link changes, and changes of the bound devices.
 */
public interface MinewDeviceManagerListener {
    /**
     * Receives the manager's live list. Copy it before keeping it.
     */
    void onScanDevices(List<MinewDevice> devices);

    void onDeviceChangeStatus(MinewDevice device, DeviceLinkStatus status);

    void onUpdateBindDevice(List<MinewDevice> devices);
}
