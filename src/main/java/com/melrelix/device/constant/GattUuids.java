package com.melrelix.device.constant;

import java.util.UUID;

/**
 * GATT services, characteristics and descriptors of the key-finder tag. The alert, battery and
 * notify ones are the Bluetooth SIG assigned numbers; main, settings and button are the tag's own.
 */
public class GattUuids {
    // Verification: the app writes its key to the main characteristic and the tag answers by notify
    public static final UUID MAIN_SERVICE = uuid16("eee0");
    public static final UUID MAIN_CHARACTERISTIC = uuid16("eee1");
    // Firmware settings (power level, alarm interval); its user description holds the version text
    public static final UUID SETTINGS_CHARACTERISTIC = uuid16("eee2");
    /**
     * Characteristic User Description.
     */
    public static final UUID VERSION_DESCRIPTOR = uuid16("2901");
    /**
     * Client Characteristic Configuration. Writing it turns notifications on or off.
     */
    public static final UUID NOTIFY_DESCRIPTOR = uuid16("2902");

    public static final UUID BUTTON_SERVICE = uuid16("ffe0");
    public static final UUID BUTTON_CHARACTERISTIC = uuid16("ffe1");

    public static final UUID BATTERY_SERVICE = uuid16("180f");
    public static final UUID BATTERY_CHARACTERISTIC = uuid16("2a19");

    // Immediate Alert (search: the tag rings now) and Link Loss (the tag rings when the link drops)
    public static final UUID SEARCH_SERVICE = uuid16("1802");
    public static final UUID LOSE_ALERT_SERVICE = uuid16("1803");
    public static final UUID ALERT_CHARACTERISTIC = uuid16("2a06");

    /**
     * Places a 16-bit UUID onto the Bluetooth base UUID, e.g. "2a19" gives
     * 00002a19-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid16(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
