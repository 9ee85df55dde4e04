package com.melrelix.device;

import com.melrelix.device.enums.ValueIndex;

/**
 * A changed value of a device (Boolean for the link state, Integer for battery and RSSI).
 */
public class MinewDeviceValue {
    public final ValueIndex valueIndex;
    public final Object value;

    private MinewDeviceValue(ValueIndex valueIndex, Object value) {
        this.valueIndex = valueIndex;
        this.value = value;
    }

    /**
     * Readers cast value by valueIndex: Boolean for the link state, Integer for battery and RSSI.
     */
    public static MinewDeviceValue index(ValueIndex valueIndex, Object value) {
        return new MinewDeviceValue(valueIndex, value);
    }
}
