package com.zenlator.blecomm;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * The devices an adapter has seen while scanning, by address.
 */
public interface BluetoothDeviceStore {
    void addDevice(BluetoothDevice device);

    Map<String, BluetoothDevice> getDeviceMap();
}
