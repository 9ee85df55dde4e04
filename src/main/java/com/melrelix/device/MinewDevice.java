package com.melrelix.device;

/**
 * A key-finder tag as the app sees it; InMinewDevice holds its state.
 */
public abstract class MinewDevice {
    private MinewDeviceListener minewDeviceListener;

    public MinewDeviceListener getMinewDeviceListener() {
        return minewDeviceListener;
    }

    public void setMinewDeviceListener(MinewDeviceListener minewDeviceListener) {
        this.minewDeviceListener = minewDeviceListener;
    }
}
