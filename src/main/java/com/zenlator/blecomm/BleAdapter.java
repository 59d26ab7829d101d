package com.zenlator.blecomm;

/**
 * The link between the controllers and a platform's Bluetooth stack: a subclass scans, connects,
 * writes and reads, and reports what happens through the on* methods, which hand it to the
 * listener the controllers set.
 */
public abstract class BleAdapter {

    /**
     * What the adapter reports to the controllers.
     */
    public interface Listener {
        void onAdvertise(String mac, int rssi, byte[] scanRecord);

        void onConnectSuccess();

        void onConnectFailure();

        void onDisconnected();

        void onReceiveData(int uuid, byte[] data);
    }

    protected static BleAdapter instance;

    private Listener listener;
    private int discoverTimeoutSeconds = 30;
    private int serviceUUID;
    private int characteristicUUID;
    private int privateCharacteristicUUID;

    public static BleAdapter getInstance() {
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * How long a command waits for its device to be seen before it is given up.
     */
    public void setDiscoverTimeoutSeconds(int seconds) {
        this.discoverTimeoutSeconds = seconds;
    }

    public int getDiscoverTimeoutSeconds() {
        return discoverTimeoutSeconds;
    }

    /**
     * The 16-bit ids of the service, the characteristic written and notified, and the private
     * characteristic (0 when the device has none) of the device connected next.
     */
    public void setUUIDs(int service, int characteristic, int privateCharacteristic) {
        this.serviceUUID = service;
        this.characteristicUUID = characteristic;
        this.privateCharacteristicUUID = privateCharacteristic;
    }

    public int getServiceUUID() {
        return serviceUUID;
    }

    public int getCharacteristicUUID() {
        return characteristicUUID;
    }

    public int getPrivateCharacteristicUUID() {
        return privateCharacteristicUUID;
    }

    protected void onAdvertiseWithAndroidRawBytes(String mac, int rssi, byte[] scanRecord) {
        if (listener != null) listener.onAdvertise(mac, rssi, scanRecord);
    }

    protected void onConnectSuccess() {
        if (listener != null) listener.onConnectSuccess();
    }

    protected void onConnectFailure() {
        if (listener != null) listener.onConnectFailure();
    }

    protected void onDisconnected() {
        if (listener != null) listener.onDisconnected();
    }

    protected void onReceiveData(int uuid, byte[] data) {
        if (listener != null) listener.onReceiveData(uuid, data);
    }

    public abstract void startBtScan(Boolean isPeriodic);

    public abstract void stopBtScan(Boolean isPeriodic);

    public abstract void executeStartScan();

    public abstract void executeStopScan();

    public abstract void resetScanState();

    public abstract boolean isReadyToConnect(String mac);

    public abstract void executeConnect(String mac);

    public abstract void executeDisconnect();

    public abstract void executeWrite(byte[] data);

    public abstract void executeWriteCharacteristic(int uuid, byte[] data);

    public abstract void executeReadCharacteristic(int uuid);

    public abstract BluetoothDeviceStore getDeviceStore();
}
