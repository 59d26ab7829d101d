package standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Puts stand-in devices on Robolectric's Bluetooth: each advertises every 2 s to the running LE
 * scans (connected or not, as the app may leave a link open); a connection the app opens to its
 * address finds its service, characteristics (write, notify, read) and notification
 * descriptors; what the app writes to the characteristic goes to the device, and the device's
 * answers come back as notifications once the app has enabled them.
 */
public final class StandInBluetooth {
    private static final long ADVERTISE_MS = 2000;
    private static final UUID NOTIFICATION_DESCRIPTOR = uuid(0x2902);
    private static final List<StandInDevice> devices = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private StandInBluetooth() {
    }

    public static void install(StandInDevice... added) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (StandInDevice device : added) {
            devices.add(device);
            BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(device.getMac());
            shadowOf(bluetoothDevice).setName(device.getName());
            shadowOf(bluetoothDevice).setGattConnectionInterceptor(gatt -> connect(device, gatt));
        }
        handler.removeCallbacks(ADVERTISE);
        handler.post(ADVERTISE);
    }

    public static void uninstall() {
        handler.removeCallbacks(ADVERTISE);
        devices.clear();
    }

    private static final Runnable ADVERTISE = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                for (StandInDevice device : new ArrayList<>(devices)) {
                    if (!device.isAdvertising()) continue;
                    ScanResult result = new ScanResult(adapter.getRemoteDevice(device.getMac()),
                            ScanRecord.parseFromBytes(device.scanRecord()), -60, SystemClock.elapsedRealtimeNanos());
                    for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                        // Each advertising device is handed to every registered scan callback,
                        // always as CALLBACK_TYPE_ALL_MATCHES. The filters and settings each scan
                        // was started with are ignored, whereas Android delivers only results that
                        // match a scan's filters and uses the callback type those settings ask
                        // for.
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
            }
            // Advertisements repeat on a fixed 2 s timer on the main looper, whatever scan mode
            // the app requested.
            handler.postDelayed(this, ADVERTISE_MS);
        }
    };

    private static void connect(StandInDevice device, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(uuid(device.serviceUuid()),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = characteristic(device.characteristicUuid());
        service.addCharacteristic(characteristic);
        shadow.allowCharacteristicNotification(characteristic);
        if (device.privateCharacteristicUuid() != 0) {
            BluetoothGattCharacteristic secret = characteristic(device.privateCharacteristicUuid());
            secret.setValue(device.privateValue());
            service.addCharacteristic(secret);
            shadow.allowCharacteristicNotification(secret);
        }
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Link(device, gatt, shadow.getGattCallback(), characteristic));
        device.onConnect();
        handler.post(() -> shadow.notifyConnection(device.getMac()));
    }

    private static BluetoothGattCharacteristic characteristic(int id) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(NOTIFICATION_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        return characteristic;
    }

    private static UUID uuid(int id) {
        return UUID.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", id));
    }

    /**
     * Sits between the connection and the app's callback: hands the app's writes to the device
     * and notifies its answers.
     */
    private static final class Link extends BluetoothGattCallback {
        private final StandInDevice device;
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic characteristic;
        private boolean notifying;

        Link(StandInDevice device, BluetoothGatt gatt, BluetoothGattCallback app,
             BluetoothGattCharacteristic characteristic) {
            this.device = device;
            this.gatt = gatt;
            this.app = app;
            this.characteristic = characteristic;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) device.onDisconnect();
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == characteristic) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic read, byte[] value, int status) {
            app.onCharacteristicRead(gatt, read, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic written, int status) {
            app.onCharacteristicWrite(gatt, written, status);
            if (written != characteristic) return;
            for (byte[] packet : device.onWrite(written.getValue())) {
                handler.post(() -> {
                    if (!notifying) return;
                    characteristic.setValue(packet);
                    app.onCharacteristicChanged(this.gatt, characteristic);
                });
            }
        }
    }
}
