package com.melrelix.device.enums;

/**
 * Which value of a device a MinewDeviceValue carries.
 */
public enum ValueIndex {
    /**
     * Carries a Boolean, while battery and RSSI carry an Integer.
     */
    ValueIndex_Connected,
    ValueIndex_Battery,
    ValueIndex_Rssi
}
