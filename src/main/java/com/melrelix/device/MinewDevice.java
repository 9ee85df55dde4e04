package com.melrelix.device;

import com.melrelix.device.enums.InstrucIndex;

/**
 * A key-finder tag as the app sees it; InMinewDevice holds its state.
 */
public abstract class MinewDevice {
    /**
     * May be null. KeyFinder_Layout sets it to null when it releases the tag.
     */
    private MinewDeviceListener minewDeviceListener;

    public MinewDeviceListener getMinewDeviceListener() {
        return minewDeviceListener;
    }

    public void setMinewDeviceListener(MinewDeviceListener minewDeviceListener) {
        this.minewDeviceListener = minewDeviceListener;
    }

    /**
     * Sends an instruction to the connected tag (search, cancel search, lose alert on or off);
     * the listener hears the result through onSendData.
     */
    public abstract void sendData(InstrucIndex instrucIndex);
}
