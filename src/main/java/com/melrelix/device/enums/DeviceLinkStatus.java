/*
 * The key finder screen shows Connecting and Connected as such, and both other states as
 * disconnected.
 */
package com.melrelix.device.enums;

/**
 * Connection states reported to MinewDeviceManagerListener.onDeviceChangeStatus.
 */
public enum DeviceLinkStatus {
    DeviceLinkStatus_Connecting,
    DeviceLinkStatus_Connected,
    DeviceLinkStatus_Disconnect,
    DeviceLinkStatus_ConnectFailed
}
