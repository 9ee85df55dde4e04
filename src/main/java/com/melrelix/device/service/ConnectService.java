/*
 * Runs as a bound Android service that links BLE tags through the BaseBleManager singleton and
 * turns its EventBus callbacks into status and value notices for MinewDeviceManager's listeners. A
 * connection follows a fixed chain. connect starts the link, and a connected state starts service
 * discovery. Discovery enables three notifications and reads the main characteristic and a version
 * descriptor. That read triggers a write of eight verification bytes, and the device's
 * notification on the main characteristic decides success or failure. Only a successful
 * verification adds the device to the static mMinewDevicesMap, which the three-second RSSI poll
 * and the write-result handler depend on. Disconnects and failures stamp a location and time on
 * the device and notify listeners after the device's alarm delay, unless the same address verifies
 * again first.
 */
package com.melrelix.device.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.melrelix.device.InMinewDevice;
import com.melrelix.device.MinewDevice;
import com.melrelix.device.MinewDeviceListener;
import com.melrelix.device.MinewDeviceManager;
import com.melrelix.device.MinewDeviceManagerListener;
import com.melrelix.device.MinewDeviceValue;
import com.melrelix.device.constant.GattUuids;
import com.melrelix.device.baseblelibaray.BaseBleManager;
import com.melrelix.device.baseblelibaray.event.CharacteristicChangedEvent;
import com.melrelix.device.baseblelibaray.event.CharacteristicReadEvent;
import com.melrelix.device.baseblelibaray.event.CharacteristicWriteEvent;
import com.melrelix.device.baseblelibaray.event.ConnectionStateChangedEvent;
import com.melrelix.device.baseblelibaray.event.DescriptorReadEvent;
import com.melrelix.device.baseblelibaray.event.RemoteRssiEvent;
import com.melrelix.device.baseblelibaray.event.ServiceDiscoveredEvent;
import com.melrelix.device.enums.DeviceLinkStatus;
import com.melrelix.device.enums.InstrucIndex;
import com.melrelix.device.enums.ValueIndex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectService extends Service {
    /**
     * Keyed by MAC address and filled only when a device passes verification in
     * onCharacteristicChangedEvent; entries are removed by disConnect and by the disconnect and
     * failure branches of onConnectionStateChangedEvent. Because it is static, every instance of
     * the service shares one map.
     */
    public static HashMap<String, MinewDevice> mMinewDevicesMap = new HashMap<String, MinewDevice>();//已经连接的设备
    private BaseBleManager mBaseBleManager;
    private MinewDeviceManager mMinewDeviceManager;

    /**
     * Set by connect when a new link is started; onCharacteristicChangedEvent applies the
     * verification result to this device, not to a device looked up by the notifying address.
     */
    private MinewDevice mDevice;


    /**
     * writeKeyCharacteristic reads the last 16 hex characters of this text in pairs to build the 8
     * verification bytes, so any change here changes what is sent to the device.
     */
    private final String md5 = "ba7978eb1da3488701c1616d5476016a";
    /**
     * Holds the latest delayed disconnect or failure notice.
     */
    private Runnable mAlarmDeleyRunnable;
    /**
     * Pending delayed notices keyed by MAC address, so that a later successful verification of a
     * device cancels only its own notice.
     */
    private final HashMap<String, Runnable> mAlarmDelayRunnables = new HashMap<String, Runnable>();

    /**
     * Created with the looper of the thread that constructs the service; it runs the connect
     * timeout, the delayed disconnect and failure notices, and the post-discovery steps.
     */
    public Handler mHandler = new Handler();
    /**
     * Holds one of the three values below, but starts at 0, which matches none of them, so the
     * first connect call passes the in-progress check.
     */
    public  int CONNECT_STATE = 0;
    /**
     * These are plain instance ints, not constants; only CONNECT_STATE is ever assigned.
     */
    public  int CONNECT_SUC = 1;
    public  int CONNECT_FAIL = -1;
    public  int CONNECTTING = 2;

    /**
     * Connect timeout armed by connect for 15 s; it only marks the attempt failed so a later
     * connect is accepted again, and it sends no listener notice.
     */
    private Runnable stateRunnable = new Runnable() {
        @Override
        public void run() {
            CONNECT_STATE = CONNECT_FAIL;
        }
    };
    /**
     * Starts a link only when no attempt is marked as in progress; a call made while CONNECTTING
     * leaves mDevice and the link alone and only posts the timeout again.
     */
    public void connect(MinewDevice device) {

        if(CONNECT_STATE != CONNECTTING) {
            mDevice = device;
            InMinewDevice inDevice = (InMinewDevice) device;
            Log.e("tag","正在连接"+inDevice.getMacAddress());
            // The outcome arrives later as a ConnectionStateChangedEvent handled below.
            mBaseBleManager.connect(this,inDevice.getMacAddress());
            // Listeners hear Connecting at once, before any result; unlike the other notices in
            // this class, this call has no null check on the manager listener.
            mMinewDeviceManager.getMinewDeviceManagerListener().onDeviceChangeStatus(device, DeviceLinkStatus.DeviceLinkStatus_Connecting);
        }
        // Set whether or not the guard passed, which keeps the RSSI poll paused until the state
        // event or timeout clears it.
        CONNECT_STATE = CONNECTTING;
        // 15000 ms; onConnectionStateChangedEvent removes every pending copy of this runnable as
        // its first step.
        mHandler.postDelayed(stateRunnable,15000);
    }

    /**
     * Asks the BLE manager to drop the link, records where and when the disconnect happened on the
     * device, and removes it from the connected map at once.
     */
    public void disConnect(MinewDevice device) {
        InMinewDevice inDevice = (InMinewDevice) device;
        mBaseBleManager.disconnect(inDevice.getMacAddress());
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // getProviders(true) lists only enabled providers, so GPS is chosen when enabled, network
        // otherwise, and no provider when neither is enabled.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }
        // Only cached fixes are read; no new position is requested. If the chosen provider has
        // none, for example GPS is enabled but has no fix yet, the network provider's cached fix
        // is tried next.
        Location lastLocation = locationProvider != null ? locationManager.getLastKnownLocation(locationProvider) : null;
        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (lastLocation != null) {
            // Coordinates are narrowed from double to float to match the device setters.
            float longitude = (float) lastLocation.getLongitude();    //获取经度
            float latitude = (float) lastLocation.getLatitude();   //获取纬度

            Date currentTime = new Date();
            // Local time at second precision, year-month-day then hour:minute:second.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
            String dateString = formatter.format(currentTime);//获取到现在的时间


            Log.e("tag", "连接断开" + lastLocation.getProvider() + " " + latitude + "  " + longitude);
            inDevice.setLongitude(longitude);
            inDevice.setLatitude(latitude);
            inDevice.setDisconnectTime(dateString);
        }else{
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
            String dateString = formatter.format(currentTime);//获取到现在的时间
            Log.e("tag", "连接断开" + dateString + " 0");
            inDevice.setLongitude(0.0F);
            inDevice.setLatitude(0.0F);
            inDevice.setDisconnectTime(dateString);
        }
        // Leaving the map stops RSSI polling for this address and makes onCharacteristicWriteEvent
        // ignore its writes.
        mMinewDevicesMap.remove(inDevice.getMacAddress());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made per bind, but each one returns this same service instance.
        return new ConnectBinder();
    }

    public class ConnectBinder extends Binder{
        public ConnectService getService() {
            return ConnectService.this;
        }
    }



    /*****************蓝牙事件************************/


    /**  连接状态发生改变*/
    @Subscribe
    public void onConnectionStateChangedEvent(ConnectionStateChangedEvent event) {
        // Handles every link change: a connected state leads to discovery, while a disconnect or a
        // non-success status closes the GATT client, stamps location and time, and schedules a
        // delayed notice for known devices.
        final BluetoothGatt gatt = event.getGatt();
        final int status = event.getStatus();
        final int newState = event.getNewState();
        // Any state event ends the 15 s timeout, whatever the outcome.
        mHandler.removeCallbacks(stateRunnable);
        // Only a success status is split by newState; any other status counts as a failed
        // connection, whatever newState says.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            switch (newState) {
                case BluetoothGatt.STATE_CONNECTED:
                    // The next step is onServiceDiscoveredEvent.
                    gatt.discoverServices();

                    // Returning here skips the CONNECT_STATE reset at the end, so the attempt
                    // stays CONNECTTING until verification decides it.
                    return;
                case BluetoothGatt.STATE_DISCONNECTED:
                    Log.e("tag","STATE_DISCONNECTED");
                    gatt.disconnect();
                    // close releases the GATT client, so this BluetoothGatt object cannot be used
                    // for this link again.
                    gatt.close();

                    String address = gatt.getDevice().getAddress();
                    // Lookup used across this class: the connected map first, then the bound list,
                    // which wins on a matching MAC. The result is null if neither holds the
                    // address.
                    MinewDevice minewDevice = mMinewDevicesMap.get(address);
                    for (MinewDevice device : mMinewDeviceManager.bindDevices) {
                        InMinewDevice inDevice = (InMinewDevice) device;
                        if (inDevice.getMacAddress().equals(address)) {
                            minewDevice = device;
                            break;
                        }
                    }
                    final InMinewDevice inDevice = (InMinewDevice) minewDevice;


                    // Addresses found in neither collection get no location stamp and no notice.
                    if (inDevice != null) {

                        mMinewDevicesMap.remove(address);



                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = locationManager.getProviders(true);
                        String locationProvider = null;
                        if (providers.contains(LocationManager.GPS_PROVIDER)) {
                            //如果是GPS
                            locationProvider = LocationManager.GPS_PROVIDER;
                        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                            //如果是Network
                            locationProvider = LocationManager.NETWORK_PROVIDER;
                        }
                        Location lastLocation = locationProvider != null ? locationManager.getLastKnownLocation(locationProvider) : null;
                        // This branch uses only the chosen provider's fix, with no second try
                        // through the network provider.
                        if (lastLocation != null) {
                            float longitude = (float) lastLocation.getLongitude();    //获取经度
                            float latitude = (float) lastLocation.getLatitude();   //获取纬度

                            Date currentTime = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
                            String dateString = formatter.format(currentTime);//获取到现在的时间


                            Log.e("tag", "连接断开" + lastLocation.getProvider() + " " + latitude + "  " + longitude);
                            inDevice.setLongitude(longitude);
                            inDevice.setLatitude(latitude);
                            inDevice.setDisconnectTime(dateString);
                        }else{
                            Date currentTime = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
                            String dateString = formatter.format(currentTime);//获取到现在的时间
                            Log.e("tag", "连接断开" + dateString + " 0");
                            inDevice.setLongitude(0.0F);
                            inDevice.setLatitude(0.0F);
                            inDevice.setDisconnectTime(dateString);
                        }


                        // Marked disconnected at once, even though listeners are told only after
                        // the delay.
                        inDevice.setConnected(false);
                        Log.e("tag","minewDeviceListener");
                        final MinewDeviceManagerListener managerListener = mMinewDeviceManager.getMinewDeviceManagerListener();
                        final MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
                        final MinewDevice targetDevice = minewDevice;
                        // Captures the listeners as they are now, so a listener set during the
                        // delay is not used. Order of notices: manager Disconnect, then the bound
                        // list, then the device's Connected=false.
                        mAlarmDeleyRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if(managerListener != null){
                                    managerListener.onDeviceChangeStatus(targetDevice, DeviceLinkStatus.DeviceLinkStatus_Disconnect);
                                    managerListener.onUpdateBindDevice(mMinewDeviceManager.bindDevices);
                                }

                                if(deviceListener != null){
                                    deviceListener.onUpdateValue(targetDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Connected, false));
                                }


                            }
                        };
                        //延迟通知断开，期间重新连接成功则取消
                        mHandler.postDelayed(mAlarmDeleyRunnable,inDevice.getAlarmDelay() *1000);
                        // Stored per address so a later verification of the same device can cancel
                        // it. For example, an alarm delay of 8 gives an 8000 ms window.
                        mAlarmDelayRunnables.put(address, mAlarmDeleyRunnable);

                    }



                    // Leaves the switch so the state is reset to failed at the end of the method.
                    break;
                default:
                    // Intermediate states return without touching CONNECT_STATE or the
                    // timeout-free state.
                    return;
            }
        } else {
            // Non-success status: handled like a disconnect, but the final notice is
            // ConnectFailed.
            Log.e("tag","STATE_CONNECTFAILED");
            gatt.disconnect();
            gatt.close();

            String address = gatt.getDevice().getAddress();
            MinewDevice minewDevice = mMinewDevicesMap.get(address);
            for (MinewDevice device : mMinewDeviceManager.bindDevices) {
                InMinewDevice inDevice = (InMinewDevice) device;
                if (inDevice.getMacAddress().equals(address)) {
                    minewDevice = device;
                    break;
                }
            }
            final InMinewDevice inDevice = (InMinewDevice) minewDevice;
            if (inDevice != null) {

                mMinewDevicesMap.remove(address);

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = locationManager.getProviders(true);
                String locationProvider = null;
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS
                    locationProvider = LocationManager.GPS_PROVIDER;
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是Network
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                }
                Location lastLocation = locationProvider != null ? locationManager.getLastKnownLocation(locationProvider) : null;
                // Second try with the network provider's cached fix when the first provider gave
                // none.
                if (lastLocation == null) {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (lastLocation != null) {
                    float longitude = (float) lastLocation.getLongitude();    //获取经度
                    float latitude = (float) lastLocation.getLatitude();   //获取纬度

                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
                    String dateString = formatter.format(currentTime);//获取到现在的时间


                    Log.e("tag", "连接断开" + lastLocation.getProvider() + " " + longitude);
                    inDevice.setLongitude(longitude);
                    inDevice.setLatitude(latitude);
                    inDevice.setDisconnectTime(dateString);
                }else{
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    //设置格式
                    String dateString = formatter.format(currentTime);//获取到现在的时间
                    Log.e("tag", "连接断开" + dateString + " 0");
                    inDevice.setLongitude(0.0F);
                    inDevice.setLatitude(0.0F);
                    inDevice.setDisconnectTime(dateString);
                }


                inDevice.setConnected(false);
                Log.e("tag","minewDeviceListener");
                final MinewDeviceManagerListener managerListener = mMinewDeviceManager.getMinewDeviceManagerListener();
                final MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
                final MinewDevice targetDevice = minewDevice;
                // Here the device listener hears Connected=false before the manager gets
                // ConnectFailed and the bound list.
                mAlarmDeleyRunnable = new Runnable() {
                    @Override
                    public void run() {

                        if(deviceListener != null){
                            deviceListener.onUpdateValue(targetDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Connected, false));
                        }
                        if(managerListener != null){
                            managerListener.onDeviceChangeStatus(targetDevice, DeviceLinkStatus.DeviceLinkStatus_ConnectFailed);
                            managerListener.onUpdateBindDevice(mMinewDeviceManager.bindDevices);
                        }

                    }
                };
                //延迟通知连接失败，期间重新连接成功则取消
                mHandler.postDelayed(mAlarmDeleyRunnable,inDevice.getAlarmDelay() * 1000);
                // Kept per address, as in the disconnect branch, so a successful verification
                // cancels it.
                mAlarmDelayRunnables.put(address, mAlarmDeleyRunnable);

            }

        }
        // Reached after any disconnect or failure, so the next connect call is accepted.
        CONNECT_STATE = CONNECT_FAIL;
    }



    private void initManager() {
        // Both managers are singletons shared with the rest of the library.
        mBaseBleManager = BaseBleManager.getInstance();
        mMinewDeviceManager = MinewDeviceManager.getInstance(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration lets every @Subscribe method below receive BLE events; with a plain
        // @Subscribe, EventBus calls each one on the thread that posted the event.
        EventBus.getDefault().register(this);

        initManager();

        // Starts the RSSI loop, which reposts itself every 3 s.
        rssiHandler.post(rssiRunnable);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops BLE events reaching this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * The read result comes back as a CharacteristicReadEvent, whose handler then writes the
     * verification bytes.
     */
    public void read_characteristicsEEE1(BluetoothGatt gatt) {

        BaseBleManager.getInstance().readCharacteristic(gatt.getDevice().getAddress(), GattUuids.MAIN_SERVICE, GattUuids.MAIN_CHARACTERISTIC);
    }


    /**
     * Requests the version descriptor under the settings characteristic; the value is handled in
     * onDescriptorReadEvent.
     */
    private void readVersion(final BluetoothGatt gatt ) {
        UUID serviceUuid = GattUuids.MAIN_SERVICE;
        UUID characteristicUuid = GattUuids.SETTINGS_CHARACTERISTIC;
        UUID descUuid = GattUuids.VERSION_DESCRIPTOR;
        BaseBleManager.getInstance().readDescriptor(gatt.getDevice().getAddress(), serviceUuid, characteristicUuid, descUuid);

    }


    @Subscribe
    public void onDescriptorReadEvent(DescriptorReadEvent event) {
        // Parses the firmware version text. For versions 380 and up, it marks the device as new
        // firmware and writes two settings commands: transmit power first, then the interval.
        BluetoothGattDescriptor descriptor = event.getDescriptor();
        final BluetoothGatt gatt = event.getGatt();



        // Same map-then-bound-list lookup as in onConnectionStateChangedEvent; inDevice may be
        // null, which the version check below guards.
        String address = gatt.getDevice().getAddress();
        MinewDevice minewDevice = mMinewDevicesMap.get(address);
        for (MinewDevice device : mMinewDeviceManager.bindDevices) {
            InMinewDevice inDevice = (InMinewDevice) device;
            if (inDevice.getMacAddress().equals(address)) {
                minewDevice = device;
                break;
            }
        }
        final InMinewDevice inDevice = (InMinewDevice) minewDevice;

        UUID uuidVal = descriptor.getUuid();


        // Descriptors other than the version descriptor are ignored.
        if (uuidVal.equals(GattUuids.VERSION_DESCRIPTOR)){
            byte[] versionbyte = descriptor.getValue();
            if(versionbyte != null) {
                byte[] versionbytearr = new byte[versionbyte.length];
                for (int i = 0; i != versionbyte.length; i++) {
                    versionbytearr[i] = versionbyte[i];
                }
                // Decoded with the platform default charset.
                String versionStr = new String(versionbytearr);
                boolean ota = versionStr.contains("OTA");
                // Keeps digits only, so a text such as "V3.8.0" becomes "380" and compares as 380.
                versionStr = versionStr.replaceAll("[^0-9]", "");
                int version;
                try {
                    version = Integer.parseInt(versionStr.trim());
                } catch (NumberFormatException e) {
                    // Text with no digits leaves an empty string, which fails to parse and ends
                    // handling without any write.
                    return;
                }
                if (version >= 380 && inDevice != null) {
                    inDevice.setNewFirmware(true);
                    int pwrLevel = inDevice.getPowerLevel();
                    int interval = inDevice.getAlarmDelay();
                    // -1 means unset: power level 6 (0 dBm after mapping) and an interval of 8 are
                    // used.
                    pwrLevel = pwrLevel == -1 ? 6 : pwrLevel;
                    interval = interval == -1 ? 8 : interval;
                    byte[] arg = new byte[2];
                    // First byte 1 selects the power command.
                    arg[0] = 1;
                    // 0-0, 1-1, 2-2,    3-3,  4-4,  5-5,  6-6,   7-7
                    // -30 , -20,  -16, -12 , -8,  -4,  0 ,   4
                    int pwr = pwrLevel;
                    // Maps levels 0 to 7 onto the dBm values in the comment above; any other level
                    // is sent as is.
                    switch (pwrLevel) {
                        case 0:
                            pwr = -30;
                            break;
                        case 1:
                            pwr = -20;
                            break;
                        case 2:
                            pwr = -16;
                            break;
                        case 3:
                            pwr = -12;
                            break;
                        case 4:
                            pwr = -8;
                            break;
                        case 5:
                            pwr = -4;
                            break;
                        case 6:
                            pwr = 0;
                            break;
                        case 7:
                            pwr = 4;
                            break;

                    }

                    // Stored as a two's-complement byte, so level 2 gives -16, which is sent as
                    // 0xF0.
                    arg[1] = (byte) (pwr & 0xff);

                    UUID serviceUuid = GattUuids.MAIN_SERVICE;
                    UUID characteristicUuid = GattUuids.SETTINGS_CHARACTERISTIC;

                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), serviceUuid, characteristicUuid, arg);

                    arg = new byte[3];
                    // First byte 3 selects the interval command.
                    arg[0] = 3;
                    // An interval of 0 is raised to 1.
                    interval = interval == 0 ? 1 : interval;
                    // The interval is converted to milliseconds in hex, padded to an even length.
                    // For example, 8 gives 8000, which is "1f40"; 1 gives 1000, which is "3e8",
                    // padded to "03e8".
                    String hexStr = Integer.toHexString(interval * 1000);

                    if (hexStr.length() % 2 != 0) {
                        hexStr = "0" + hexStr;
                    }
                    int htemp = Integer.parseInt(hexStr.substring(0, 2), 16);
                    int ltemp = Integer.parseInt(hexStr.substring(2, 4), 16);

                    // Low byte first: 8000 is sent as {3, 0x40, 0x1f}.
                    arg[2] = (byte) htemp;
                    arg[1] = (byte) ltemp;

                    BaseBleManager.getInstance().writeCharacteristic(gatt.getDevice().getAddress(), serviceUuid, characteristicUuid, arg);
                }
            }
        }
    }


    /**
     * Builds the 8 verification bytes and writes them to the main characteristic; nothing is
     * written if the service or characteristic is not found on this GATT.
     */
    private void writeKeyCharacteristic(BluetoothGatt bluetoothGatt) {
        BluetoothGattService gattService =
                bluetoothGatt.getService(GattUuids.MAIN_SERVICE);
        BluetoothGattCharacteristic characteristic = null;
        if (gattService != null) {
            characteristic = gattService.getCharacteristic(GattUuids.MAIN_CHARACTERISTIC);
        }
        if(characteristic != null) {
            byte[] val = new byte[8];
            // 取md5的后16位作为验证数据
            for (int i = 0; i < 8; i++) {
                // Pair i covers characters 16+2i to 17+2i, so i=0 reads characters 16 and 17 and
                // i=7 reads characters 30 and 31.
                String str = md5.substring(16 + i * 2, 16 + 2 * ( i + 1));
                // Each pair is two hex digits (0 to 255), and the cast keeps its low 8 bits.
                byte b = (byte)Long.parseLong(str, 16);
                val[i] = b;
            }
            // The bytes are set on the local characteristic object and also passed to the manager,
            // which performs the write.
            characteristic.setValue(val);
            BaseBleManager.getInstance().writeCharacteristic(bluetoothGatt.getDevice().getAddress() ,  GattUuids.MAIN_SERVICE, GattUuids.MAIN_CHARACTERISTIC, val);
        }
    }


    /**  特征发生了改变 */
    @Subscribe
    public void onCharacteristicChangedEvent(CharacteristicChangedEvent event) {
        // Handles two separate things: the verification reply on the main characteristic, which
        // acts on mDevice, and button and battery notifications for a device found by address.
        BluetoothGatt gatt = event.getGatt();
        BluetoothGattCharacteristic characteristic = event.getCharacteristic();
        String address = gatt.getDevice().getAddress();



        if (characteristic.getService().getUuid().equals(GattUuids.MAIN_SERVICE) && characteristic.getUuid().equals(GattUuids.MAIN_CHARACTERISTIC)) {
            // Reads the whole value from offset 0 as a UTF-8 string.
            String str = characteristic.getStringValue(0);
            // A reply containing "fail" anywhere counts as rejected; any other reply counts as
            // verified.
            boolean contains = str.contains("fail");

            if (contains){
                // Clears the in-progress mark, so a new connect is accepted right away.
                CONNECT_STATE = CONNECT_FAIL;
                final InMinewDevice inDevice = (InMinewDevice) mDevice;
                inDevice.setConnected(false);
                MinewDeviceManagerListener managerListener = mMinewDeviceManager.getMinewDeviceManagerListener();
                if(managerListener != null){
                    managerListener.onDeviceChangeStatus(mDevice, DeviceLinkStatus.DeviceLinkStatus_ConnectFailed);
                }
                MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
                if(deviceListener != null){
                    deviceListener.onUpdateValue(mDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Connected, false));
                }
                // Drops the link after the listeners are told ConnectFailed.
                gatt.disconnect();
            }else {
                CONNECT_STATE = CONNECT_SUC;
                final InMinewDevice inDevice = (InMinewDevice) mDevice;
                // The only place devices enter the connected map, which starts RSSI polling and
                // write reporting for them.
                mMinewDevicesMap.put(inDevice.getMacAddress(),mDevice);
                inDevice.setConnected(true);
                // Cancels only this address's delayed disconnect or failure notice, so listeners
                // that were not yet told of a drop see only Connected.
                Runnable pendingNotice = mAlarmDelayRunnables.remove(inDevice.getMacAddress());
                if (pendingNotice != null) {
                    mHandler.removeCallbacks(pendingNotice);
                }
                MinewDeviceManagerListener managerListener = mMinewDeviceManager.getMinewDeviceManagerListener();
                if(managerListener != null){
                    managerListener.onDeviceChangeStatus(mDevice, DeviceLinkStatus.DeviceLinkStatus_Connected);
                    managerListener.onUpdateBindDevice(mMinewDeviceManager.bindDevices);
                }
                MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
                if(deviceListener != null){
                    deviceListener.onUpdateValue(mDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Connected, true));
                }
            }

        }

        // Runs for every notification, including verification replies, to route button and battery
        // values.
        MinewDevice minewDevice = mMinewDevicesMap.get(address);
        for (MinewDevice device : mMinewDeviceManager.bindDevices) {
            InMinewDevice inDevice = (InMinewDevice) device;
            if (inDevice.getMacAddress().equals(address)) {
                minewDevice = device;
                break;
            }
        }
        final InMinewDevice inDevice = (InMinewDevice) minewDevice;
        // Notifications from unknown addresses stop here.
        if (inDevice == null) {
            return;
        }


        // Any notification on the button characteristic counts as one push; its value is not read.
        if (GattUuids.BUTTON_CHARACTERISTIC.equals(characteristic.getUuid())){


            MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
            if(deviceListener != null){
                Log.e("tag","TX_CHAR_UUID");
                deviceListener.onReceiveInstructionfromDevice( InstrucIndex.InstrucIndex_ButtonPushed , minewDevice);
            }
        }

        // Battery comes from the first byte, sign-extended to int, so 0x55 gives 85.
        if (characteristic.getUuid().equals(GattUuids.BATTERY_CHARACTERISTIC)) {
            byte[] batteryValue = characteristic.getValue();
            if (batteryValue == null || batteryValue.length == 0) {
                return;
            }
            byte batterybyte = batteryValue[0];
            int battery = batterybyte;
            inDevice.setBattery(battery);
            MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();

            if (deviceListener != null){
                deviceListener.onUpdateValue(minewDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Battery, battery));
            }

        }
    }

    /** 特征写入 */
    @Subscribe
    public void onCharacteristicWriteEvent(CharacteristicWriteEvent event) {

        // Reports writes to the search and lose-alert characteristics, choosing the instruction
        // from the first written byte and passing the GATT status as the success flag.
        BluetoothGatt gatt = event.getGatt();
        BluetoothGattCharacteristic characteristic = event.getCharacteristic();
        int status = event.getStatus();

        String address = gatt.getDevice().getAddress();

        // Only devices in the connected map, which means verified devices, are reported; the bound
        // list is not consulted here.
        MinewDevice minewDevice = mMinewDevicesMap.get(address);
        if (minewDevice == null) {
            return;
        }

        final InMinewDevice inDevice = (InMinewDevice) minewDevice;
        MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // On success, a first byte of 0 reports CancelSearch; any other value reports Search.
            if(characteristic.getService().getUuid().equals(GattUuids.SEARCH_SERVICE) && characteristic.getUuid().equals(GattUuids.ALERT_CHARACTERISTIC)) {
                if(characteristic.getValue()[0] == 0x00) {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_CancelSearch , true);
                    }
                } else {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_Search , true);
                    }
                }
            }

            // On success, a first byte of 0 reports LoseAlertNone; any other value reports
            // LoseAlertHigh.
            if(characteristic.getService().getUuid().equals(GattUuids.LOSE_ALERT_SERVICE) && characteristic.getUuid().equals(GattUuids.ALERT_CHARACTERISTIC)) {
                if(characteristic.getValue()[0] == 0x00) {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice, InstrucIndex.InstrucIndex_LoseAlertNone, true);
                    }
                } else {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_LoseAlertHigh, true);
                    }
                }
            }
        } else {
            // On failure, a first byte of 0 reports Search false, and any other value reports
            // CancelSearch false.
            if(characteristic.getService().getUuid().equals(GattUuids.SEARCH_SERVICE) && characteristic.getUuid().equals(GattUuids.ALERT_CHARACTERISTIC)) {
                if(characteristic.getValue()[0] == 0x00) {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_Search , false);
                    }
                } else {
                     if(deviceListener != null){
                         deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_CancelSearch , false);
                     }
                }
            }

            // On failure, a first byte of 0 reports LoseAlertHigh false, and any other value
            // reports LoseAlertNone false.
            if(characteristic.getService().getUuid().equals(GattUuids.LOSE_ALERT_SERVICE) && characteristic.getUuid().equals(GattUuids.ALERT_CHARACTERISTIC)) {
                if(characteristic.getValue()[0] == 0x00) {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice, InstrucIndex.InstrucIndex_LoseAlertHigh, false);
                    }
                } else {
                    if(deviceListener != null){
                        deviceListener.onSendData(minewDevice,InstrucIndex.InstrucIndex_LoseAlertNone, false);
                    }
                }
            }
        }
    }

    /** 特征读取 */
    @Subscribe
    public void onCharacteristicReadEvent(CharacteristicReadEvent event) {
        Log.e("tag","CharacteristicRead");
        BluetoothGatt gatt = event.getGatt();
        BluetoothGattCharacteristic characteristic = event.getCharacteristic();
        int status = event.getStatus();
        // 0 is BluetoothGatt.GATT_SUCCESS; failed reads are ignored.
        if(status == 0) {
            if(characteristic.getUuid().equals(GattUuids.BATTERY_CHARACTERISTIC)
                    && characteristic.getValue() != null && characteristic.getValue().length > 0) {
                byte batterybyte = characteristic.getValue()[0];

            }
            // A successful read of the main characteristic is what sends the verification bytes.
            if(characteristic.getUuid().equals(GattUuids.MAIN_CHARACTERISTIC)) {
                writeKeyCharacteristic(gatt);
                //读取完主特征后写入验证数据
            }
        }
    }



    @Subscribe
    public void onServiceDiscoveredEvent(ServiceDiscoveredEvent event) {
        // Starts the post-discovery steps that lead to verification and version handling.
        Log.e("tag","ServiceDiscovered");
        final BluetoothGatt gatt = event.getGatt();
        int status = event.getStatus();
        if(status == 0) {
            // Posted to mHandler, so the requests run on the handler's thread after this callback
            // returns. The order is three notification enables, then the main characteristic read,
            // then the version descriptor read.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // 主要服务和特征，主要用来验证
                    BaseBleManager.getInstance().writeDescriptor(gatt.getDevice().getAddress(), GattUuids.MAIN_SERVICE, GattUuids.MAIN_CHARACTERISTIC, GattUuids.NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    //enable notifications
                    // button的Service
                    BaseBleManager.getInstance().writeDescriptor(gatt.getDevice().getAddress(), GattUuids.BUTTON_SERVICE, GattUuids.BUTTON_CHARACTERISTIC, GattUuids.NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                    // Battery
                    BaseBleManager.getInstance().writeDescriptor(gatt.getDevice().getAddress(), GattUuids.BATTERY_SERVICE, GattUuids.BATTERY_CHARACTERISTIC, GattUuids.NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                    // Its read result triggers writeKeyCharacteristic in
                    // onCharacteristicReadEvent.
                    read_characteristicsEEE1(gatt);
                    readVersion(gatt);
                }
            });


        }
    }

    @Subscribe
    public void onReadRemoteRssiEvent(RemoteRssiEvent event) {
        // Passes a fresh RSSI to the matched device and to any bound entry with the same MAC, then
        // sends the manager the whole bound list.
        final int status = event.getStatus();
        if (status == 0) {
            BluetoothGatt gatt = event.getGatt();

            String address = gatt.getDevice().getAddress();


            final int rssi = event.getRssi();
            // Same map-then-bound-list lookup; the reading is dropped if neither holds the
            // address.
            MinewDevice minewDevice = mMinewDevicesMap.get(address);
            for (MinewDevice device : mMinewDeviceManager.bindDevices) {
                InMinewDevice inDevice = (InMinewDevice) device;
                if (inDevice.getMacAddress().equals(address)) {
                    minewDevice = device;
                    break;
                }
            }
            if (minewDevice != null) {
                InMinewDevice inDevice = (InMinewDevice) minewDevice;
                inDevice.setRssi(rssi);
                // Overwrites the MAC with the address of the link that produced the reading.
                inDevice.setMacAddress(gatt.getDevice().getAddress());
                MinewDeviceListener deviceListener = inDevice.getMinewDeviceListener();
                if (deviceListener != null) {
                    deviceListener.onUpdateValue(minewDevice, MinewDeviceValue.index(ValueIndex.ValueIndex_Rssi, rssi));
                }

                MinewDeviceManagerListener managerListener = mMinewDeviceManager.getMinewDeviceManagerListener();
                if (managerListener != null) {
                    // When the map entry and the bound-list entry are separate objects with the
                    // same MAC, this keeps the bound-list copy's RSSI in step.
                    for (int i = 0; i < mMinewDeviceManager.bindDevices.size(); i++) {
                        MinewDevice bindDevice = mMinewDeviceManager.bindDevices.get(i);
                        InMinewDevice inBindDevice = (InMinewDevice) bindDevice;
                        if (inDevice.getMacAddress().equals(inBindDevice.getMacAddress())) {
                            inBindDevice.setMacAddress(gatt.getDevice().getAddress());
                            inBindDevice.setRssi(rssi);
                        }
                    }
                    managerListener.onUpdateBindDevice(mMinewDeviceManager.bindDevices);
                }
            }
        }
    }

    public Handler rssiHandler = new Handler();
    /**
     * Every 3000 ms, asks each verified device with a GATT in BaseBleManager.connectedGatts for
     * its RSSI; results arrive in onReadRemoteRssiEvent.
     */
    public Runnable rssiRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling pauses while an attempt is in progress, and addresses without a live GATT
            // are skipped.
            if (CONNECT_STATE != CONNECTTING && mMinewDevicesMap.size() > 0) {
                Iterator<String> it = mMinewDevicesMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    BluetoothGatt gatt = BaseBleManager.connectedGatts.get(key);
                    if (gatt != null) {
                        gatt.readRemoteRssi();
                    }
                }
            }
            // Reposts itself whether or not any read was issued, so the loop keeps running while
            // the map is empty.
            rssiHandler.postDelayed(this, 3000);
        }
    };

}
