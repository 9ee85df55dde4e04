package com.melrelix.device;

import com.melrelix.device.baseblelibaray.BaseBleManager;
import com.melrelix.device.constant.GattUuids;
import com.melrelix.device.enums.InstrucIndex;

/**
 * State of one tag: address and name from the scan, link and readings from ConnectService, and
 * where and when the link was lost.
 */
public class InMinewDevice extends MinewDevice {
    /**
     * Scan results are matched to devices by this address, so it must stay the tag's Bluetooth
     * address.
     */
    private String macAddress;
    /**
     * May be null, since BluetoothDevice.getName returns null when the name is unknown.
     */
    private final String name;
    private int rssi;
    private int battery;
    private boolean connected;
    private boolean newFirmware;
    // -1: not set, ConnectService then uses its defaults
    private int powerLevel = -1;
    /**
     * Also -1 until set.
     */
    private int alarmDelay = -1;
    /**
     * Both coordinates are 0 until set.
     */
    private float longitude;
    private float latitude;
    private String disconnectTime;

    public InMinewDevice(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setNewFirmware(boolean newFirmware) {
        this.newFirmware = newFirmware;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    /**
     * Seconds the disconnect notice waits, so that a quick reconnect is not reported.
     */
    public int getAlarmDelay() {
        return alarmDelay;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setDisconnectTime(String disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    /**
     * Writes the alert level to the tag: Immediate Alert for the search (high: it rings now, none:
     * it stops), Link Loss for the lose alert. ConnectService reports the write to onSendData.
     */
    @Override
    public void sendData(InstrucIndex instrucIndex) {
        // 0x02 is the high alert level and 0x00 is no alert, as the Alert Level characteristic
        // defines them. A null instruction throws NullPointerException.
        switch (instrucIndex) {
            case InstrucIndex_Search:
                BaseBleManager.getInstance().writeCharacteristic(macAddress, GattUuids.SEARCH_SERVICE, GattUuids.ALERT_CHARACTERISTIC, new byte[] {0x02});
                break;
            case InstrucIndex_CancelSearch:
                BaseBleManager.getInstance().writeCharacteristic(macAddress, GattUuids.SEARCH_SERVICE, GattUuids.ALERT_CHARACTERISTIC, new byte[] {0x00});
                break;
            case InstrucIndex_LoseAlertHigh:
                BaseBleManager.getInstance().writeCharacteristic(macAddress, GattUuids.LOSE_ALERT_SERVICE, GattUuids.ALERT_CHARACTERISTIC, new byte[] {0x02});
                break;
            case InstrucIndex_LoseAlertNone:
                BaseBleManager.getInstance().writeCharacteristic(macAddress, GattUuids.LOSE_ALERT_SERVICE, GattUuids.ALERT_CHARACTERISTIC, new byte[] {0x00});
                break;
            // ButtonPushed comes from the tag, so nothing is written for it.
            default:
                break;
        }
    }
}
