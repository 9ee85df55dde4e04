/*
 * Callbacks one device makes to its listener: changed readings, instructions received from the
 * tag, and whether each sendData write succeeded.
 */
package com.melrelix.device;

import com.melrelix.device.enums.InstrucIndex;

/**
 * Events of one device.
 */
public interface MinewDeviceListener {
    void onUpdateValue(MinewDevice device, MinewDeviceValue value);

    void onReceiveInstructionfromDevice(InstrucIndex instrucIndex, MinewDevice device);

    void onSendData(MinewDevice device, InstrucIndex instrucIndex, boolean success);
}
