/*
 * A FrameLayout that shows one of three child panels by visibility and drives scanning and
 * connecting through the manager singleton and a bound ConnectService. initKeyfinder has to get
 * past its permission and Bluetooth checks before gotoView(SCANLIST), registerDevice or
 * disconnectDevice run, because they use deviceManager, which it sets. Until the binding completes
 * connectService is null, and connect and disconnect requests are skipped. The manager listener
 * fills the scan list, and the device listener attached to the shown tag updates its status,
 * readings and ring button.
 */
package com.melrelix.device.demo;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrelix.device.InMinewDevice;
import com.melrelix.device.MinewDevice;
import com.melrelix.device.MinewDeviceListener;
import com.melrelix.device.MinewDeviceManager;
import com.melrelix.device.MinewDeviceManagerListener;
import com.melrelix.device.MinewDeviceValue;
import com.melrelix.device.enums.DeviceLinkStatus;
import com.melrelix.device.enums.InstrucIndex;
import com.melrelix.device.service.ConnectService;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.colors.Colors;

import java.util.ArrayList;
import java.util.List;

/**
 * The key finder's screens on the key-finder library: a tutorial, the list of tags found by the
 * scan, and the registered tag with its link state, battery and signal and a button that makes it
 * ring. Choosing a tag in the list registers it (the manager's bound devices) and connects it
 * through ConnectService.
 */
public class KeyFinder_Layout extends FrameLayout {

    /** The screens, and the request to close the key finder (no Bluetooth). */
    public enum ViewNames {
        TUTORIAL_LAYOUT,
        SCANLIST,
        DETAILLIST,
        /**
         * Not a panel: gotoView hides all three panels for it and only passes it on to the
         * listener.
         */
        CLOSE_KEYFINDER
    }

    /** Told each time another screen is shown. */
    public interface KeyFinderListener {
        /**
         * Called at the end of every gotoView, after the panels and the scan have been switched.
         */
        void viewChange(ViewNames viewName);
    }

    /** Request code of the Bluetooth permissions; the hosting fragment calls initKeyfinder again once granted. */
    public static final int PERMISSION_REQUEST_CODE = 222;

    private KeyFinderListener keyFinderListener;
    /**
     * Null until the first gotoView.
     */
    private ViewNames currentView;
    /**
     * Null before initKeyfinder passes its checks, and again after onDestroy_Keyfinder.
     */
    private MinewDeviceManager deviceManager;
    /**
     * Set asynchronously by the binding, so it is null right after bindService and after the
     * service process dies.
     */
    private ConnectService connectService;
    /**
     * Kept in step with scanAdapter: row i of the list is scannedDevices.get(i).
     */
    private final List<MinewDevice> scannedDevices = new ArrayList<>();
    private ArrayAdapter<String> scanAdapter;
    private MinewDevice device;

    private View tutorialView;
    private View scanListView;
    private View detailView;
    private TextView addressView;
    private TextView statusView;
    private TextView batteryView;
    private TextView rssiView;
    private Button ringButton;
    /**
     * Ring state as last confirmed by a successful write, not by the click itself.
     */
    private boolean ringing;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works for a binder from ConnectService running in the same process.
            connectService = ((ConnectService.ConnectBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connectService = null;
        }
    };

    private final MinewDeviceManagerListener managerListener = new MinewDeviceManagerListener() {
        @Override
        public void onScanDevices(List<MinewDevice> devices) {
            scannedDevices.clear();
            // The manager sends its whole list each time, so both lists are rebuilt in the same
            // order to keep row positions matching devices.
            scannedDevices.addAll(devices);
            scanAdapter.clear();
            for (MinewDevice found : devices) {
                scanAdapter.add(((InMinewDevice) found).getMacAddress());
            }
        }

        @Override
        public void onDeviceChangeStatus(MinewDevice changed, DeviceLinkStatus status) {
            // Identity check: only the tag on the detail panel updates the status line.
            if (changed == device) {
                statusView.setText(statusText(status));
            }
        }

        @Override
        public void onUpdateBindDevice(List<MinewDevice> devices) {
        }
    };

    private final MinewDeviceListener deviceListener = new MinewDeviceListener() {
        @Override
        public void onUpdateValue(MinewDevice changed, MinewDeviceValue value) {
            switch (value.valueIndex) {
                case ValueIndex_Connected:
                    statusView.setText((Boolean) value.value ? R.string.keyfinder_connected : R.string.keyfinder_disconnected);
                    break;
                case ValueIndex_Battery:
                    batteryView.setText(getContext().getString(R.string.keyfinder_battery, value.value));
                    break;
                case ValueIndex_Rssi:
                    rssiView.setText(getContext().getString(R.string.keyfinder_rssi, value.value));
                    break;
            }
        }

        @Override
        public void onReceiveInstructionfromDevice(InstrucIndex instrucIndex, MinewDevice changed) {
        }

        @Override
        public void onSendData(MinewDevice changed, InstrucIndex instrucIndex, boolean success) {
            // A failed write leaves the button as it was, and lose-alert results are ignored here.
            if (success && (instrucIndex == InstrucIndex.InstrucIndex_Search || instrucIndex == InstrucIndex.InstrucIndex_CancelSearch)) {
                ringing = instrucIndex == InstrucIndex.InstrucIndex_Search;
                ringButton.setText(ringing ? R.string.keyfinder_stop_ring : R.string.keyfinder_ring);
            }
        }
    };

    public KeyFinder_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated panels children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.keyfinder_layout, this, true);
        tutorialView = findViewById(R.id.keyfinder_tutorial);
        scanListView = findViewById(R.id.keyfinder_scanlist);
        detailView = findViewById(R.id.keyfinder_detaillist);
        addressView = findViewById(R.id.keyfinder_device_address);
        statusView = findViewById(R.id.keyfinder_device_status);
        batteryView = findViewById(R.id.keyfinder_device_battery);
        rssiView = findViewById(R.id.keyfinder_device_rssi);
        ringButton = findViewById(R.id.keyfinder_ring_button);
        ringButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is only reachable on the detail panel, which showDevice sets up with
                // a device; ringing flips only when onSendData reports success.
                device.sendData(ringing ? InstrucIndex.InstrucIndex_CancelSearch : InstrucIndex.InstrucIndex_Search);
            }
        });

        findViewById(R.id.keyfinder_start_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoView(ViewNames.SCANLIST);
            }
        });

        scanAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView devicesList = findViewById(R.id.keyfinder_devices);
        devicesList.setAdapter(scanAdapter);
        devicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes scannedDevices because the rows were added in the same
                // order.
                registerDevice(scannedDevices.get(position));
            }
        });
    }

    public void setKeyFinderListener(KeyFinderListener listener) {
        keyFinderListener = listener;
    }

    /**
     * Starts the key finder in the given fragment. Without the Bluetooth permissions it asks the
     * fragment for them and stops; without Bluetooth it asks to close the key finder.
     */
    public void initKeyfinder(Fragment fragment, FragmentManager fragmentManager, Language texts, Colors colors) {
        // Android 12 and later need the scan and connect permissions; earlier versions need fine
        // location for BLE scan results.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole set as soon as any one is missing, then returns without
                // binding or scanning.
                fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            gotoView(ViewNames.CLOSE_KEYFINDER);
            return;
        }

        // A malformed background colour makes this throw before anything is bound.
        setBackgroundColor(ColorUtils.parseColor(colors.getColorsKeyfinderTutorialView().getColorBackground()));

        deviceManager = MinewDeviceManager.getInstance(getContext());
        deviceManager.setMinewDeviceManagerListener(managerListener);
        // BIND_AUTO_CREATE starts the service if needed; connectService arrives later through
        // serviceConnection.
        getContext().bindService(new Intent(getContext(), ConnectService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // Bound devices survive in the singleton, so a later start skips the tutorial and shows
        // the first bound tag; showDevice does not reconnect it.
        if (deviceManager.bindDevices.isEmpty()) {
            gotoView(ViewNames.TUTORIAL_LAYOUT);
        } else {
            showDevice(deviceManager.bindDevices.get(0));
        }
    }

    public ViewNames currentKeyfinderViewName() {
        return currentView;
    }

    /** Shows the screen (the scan runs while the list is shown) and tells the listener. */
    public void gotoView(ViewNames viewName) {
        // Leaving the list stops the scan, so the scan only runs while SCANLIST is shown.
        if (currentView == ViewNames.SCANLIST && viewName != ViewNames.SCANLIST) {
            deviceManager.stopScan();
        }
        currentView = viewName;
        tutorialView.setVisibility(viewName == ViewNames.TUTORIAL_LAYOUT ? VISIBLE : GONE);
        scanListView.setVisibility(viewName == ViewNames.SCANLIST ? VISIBLE : GONE);
        detailView.setVisibility(viewName == ViewNames.DETAILLIST ? VISIBLE : GONE);
        if (viewName == ViewNames.SCANLIST) {
            // Old rows are cleared before the new scan starts; the manager clears its own list
            // too.
            scannedDevices.clear();
            scanAdapter.clear();
            deviceManager.startScan();
        }
        if (keyFinderListener != null) {
            keyFinderListener.viewChange(viewName);
        }
    }

    /** Disconnects and unregisters the shown tag and goes back to the scan list. */
    public void disconnectDevice() {
        if (device != null) {
            if (connectService != null) {
                connectService.disConnect(device);
            }
            // Detached first so that late callbacks for this tag no longer touch the views.
            device.setMinewDeviceListener(null);
            // With no bound devices left, the next initKeyfinder shows the tutorial.
            deviceManager.bindDevices.remove(device);
            device = null;
        }
        gotoView(ViewNames.SCANLIST);
    }

    public void onDestroy_Keyfinder() {
        // Init never passed its checks, or this already ran; returning here also avoids unbinding
        // a service that was never bound.
        if (deviceManager == null) {
            return;
        }
        if (currentView == ViewNames.SCANLIST) {
            deviceManager.stopScan();
        }
        deviceManager.setMinewDeviceManagerListener(null);
        getContext().unbindService(serviceConnection);
        deviceManager = null;
    }

    private void registerDevice(MinewDevice chosen) {
        // Adding the same object twice is avoided, so choosing a tag again keeps one entry.
        if (!deviceManager.bindDevices.contains(chosen)) {
            deviceManager.bindDevices.add(chosen);
        }
        // Showing first attaches deviceListener before connect, so no early callback from the
        // service is missed.
        showDevice(chosen);
        // If the service is not bound yet, no connection is requested for this choice.
        if (connectService != null) {
            connectService.connect(chosen);
        }
    }

    private void showDevice(MinewDevice shown) {
        device = shown;
        device.setMinewDeviceListener(deviceListener);
        addressView.setText(((InMinewDevice) shown).getMacAddress());
        // Every shown tag starts as connecting, with blank readings and ringing off, until
        // callbacks arrive.
        statusView.setText(R.string.keyfinder_connecting);
        batteryView.setText("");
        rssiView.setText("");
        ringing = false;
        ringButton.setText(R.string.keyfinder_ring);
        gotoView(ViewNames.DETAILLIST);
    }

    private int statusText(DeviceLinkStatus status) {
        // Disconnect and ConnectFailed both fall to the default and read as disconnected.
        switch (status) {
            case DeviceLinkStatus_Connected:
                return R.string.keyfinder_connected;
            case DeviceLinkStatus_Connecting:
                return R.string.keyfinder_connecting;
            default:
                return R.string.keyfinder_disconnected;
        }
    }
}
