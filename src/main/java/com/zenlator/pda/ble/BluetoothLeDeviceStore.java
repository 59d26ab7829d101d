/*
 * Maps each address to its scanned BluetoothDevice; addDevice fills the map and getDeviceMap hands
 * it out whole.
 */
package com.zenlator.pda.ble;

import android.bluetooth.BluetoothDevice;

import com.zenlator.blecomm.BluetoothDeviceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The devices seen by the scan, the latest object for each address.
 */
public class BluetoothLeDeviceStore implements BluetoothDeviceStore {

    private final Map<String, BluetoothDevice> deviceMap = new HashMap<>();

    @Override
    public void addDevice(BluetoothDevice device) {
        if (device != null) {
            deviceMap.put(device.getAddress(), device);
        }
    }

    @Override
    public Map<String, BluetoothDevice> getDeviceMap() {
        // Hands out the map itself, not a copy, so the caller sees later additions and its own
        // changes reach the store.
        return deviceMap;
    }
}
