package com.zenlator.pda.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenlator.blecomm.BleAdapter;
import com.zenlator.blecomm.BluetoothDeviceStore;
import com.zenlator.pda.PdaApplication;
import com.zenlator.pda.cron.scan.StartScanWork;
import com.zenlator.pda.cron.scan.StopScanWork;
import com.zenlator.pda.entity.PumpModel;
import com.zenlator.pda.manager.CgmManager;
import com.zenlator.pda.manager.PumpManager;
import com.zenlator.pda.utils.ByteUtils;
import com.zenlator.pda.utils.LogUtils;
import com.zenlator.pda.utils.UuidUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PdaBleAdapter3 extends BleAdapter {

    private static final long TIME_BLE_CONNNECT = 60000;

    private static final int BLE_START_SCAN = 1001;
    private static final int BLE_STOP_SCAN = 1002;
    private static final int BLE_CONNECT_GATT = 1003;
    private static final int BLE_DISCOVER_SERVICES = 1004;
    private static final int BLE_DISCONNECT_GATT = 1005;
    private static final int BLE_CLOSE_GATT = 1006;
    private static final int BLE_SEND_DATA = 1007;
    private static final int BLE_DISCONNECT_SUCCESS = 1008;
    private static final int BLE_CONNECT_FAILURE = 1009;
    private static final int BLE_CONNECT_SUCCESS = 1010;
    private static final int BLE_RECEIVER_DATA = 1011;

    private static final int BLE_FOUND_SERVER_SUCCESS = 1012;
    private static final int BLE_RESTART = 1013;
    private static final int BLE_DISCONNECT = 1014;
    private static final int BLE_READ_CHARACTERISTIC = 1015;
    private static final int BLE_CONNECT_TIMEOUT = 1016;
    private static final long INTERVAL_STOP_SCAN = 8000;

    private static final UUID UUID_SERVICE = UUID.fromString("0000F000-0000-1000-8000-00805F9B34FB");
    private static final UUID UUID_CHARACTERISTIC = UUID.fromString("0000F001-0000-1000-8000-00805F9B34FB");

    private boolean hasBleScanning;

    private long mLastTimeSendData = 0;

    private BluetoothDevice mBluetoothDevice;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mCharacteristic;

    private Handler workHandler;

    private int retryCountConnectBle = 0;
    private int retryCountDisConnectBle = 0;

    private boolean isConnectSucc = false;

    private final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();

    private final Map characteristicsMap = new HashMap();
    private PdaBleAdapter3.BleConnectStatus mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;

    private int mInterval = 20;

    private boolean enableRetryConnect = true;

    public void setEnableRetryConnect(boolean retryConnect) {
        this.enableRetryConnect = retryConnect;
        LogUtils.ble("是否需要重新连接:" + retryConnect);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new PdaBleAdapter3().initialize(context);
        }
    }


    protected PdaBleAdapter3() {

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

    private ScanFilter.Builder scanFilterBuilder;
    private ScanSettings scanSetting;
    private List<ScanFilter> scanFilterList;
    public String pumpName = "Equil";
    public String g7Name ="AiDEX";
    public List<String> supportCgmsDevice = new ArrayList<>();
    public List<String> supportBgmDevice = new ArrayList<String>() {{
        add("GoChek");
        add("Insight");
        add("Exactive");
    }};

    public boolean hasInitConfig = false;

    boolean supportDevice(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (name.contains(pumpName)) {
            return true;
        }

        if (name.equals(g7Name)) {
            return true;
        }

        for (String deviceName : supportBgmDevice) {
            if (name.contains(deviceName)) {
                return true;
            }
        }

        if (supportCgmsDevice.size() == 0) {
            if (!hasInitConfig) {
                hasInitConfig = true;
                configCgmsModel("Lumi");
            }
        }

        if(supportCgmsDevice.size()==0){
            LogUtils.ble("No CGMS devices configured");
            return  false;
        }

        for (String deviceName : supportCgmsDevice) {
            if (name.contains(deviceName)) {
                return true;
            }
        }
        return false;
    }

    public void configCgmsModel(String support) {

        supportCgmsDevice.clear();

        if (TextUtils.isEmpty(support)){
            LogUtils.errorBle("没找到支持的设备");
        } else {
            String[] list = support.split(",");
            for (int i = 0; i < list.length; i++) {
                supportCgmsDevice.add(list[i] + "-");
            }
        }

        // 重新配置CGMS支持型号
        LogUtils.ble("重新配置CGMS支持型号" + supportCgmsDevice);
    }


    private BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public PdaBleAdapter3 initialize(Context context) {
        LogUtils.ble("BleAdapter init");
        setDiscoverTimeoutSeconds(25);

        workHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case BLE_START_SCAN:
                        startScan();
                        workHandler.sendEmptyMessageDelayed(BLE_STOP_SCAN, INTERVAL_STOP_SCAN);
                        break;
                    case BLE_STOP_SCAN:
                        stopScan();
                        workHandler.sendEmptyMessageDelayed(BLE_START_SCAN, INTERVAL_STOP_SCAN);
                        break;
                    case BLE_CONNECT_GATT:
                        if (mBLEConnectStatus == BleConnectStatus.CONNECTING) {
                            LogUtils.ble("正在连接中");
                            return;
                        }
                        workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                        workHandler.sendEmptyMessageDelayed(BLE_CONNECT_TIMEOUT, TIME_BLE_CONNNECT);
                        mBLEConnectStatus = BleConnectStatus.CONNECTING;
                        if (!CgmManager.Companion.get().isLinkCGMS()) {
                            if ((mBluetoothDevice != null)
                                    && mBluetoothDevice.getName() != null) {
                                if (shouldRemoveBond(mBluetoothDevice.getName())) {
                                    LogUtils.ble("AiDEX X 配对删除BOND信息");
                                    try {
                                        Method m = mBluetoothDevice.getClass().getMethod("removeBond");
                                        m.invoke(mBluetoothDevice);
                                    } catch (NoSuchMethodException | IllegalAccessException |
                                             InvocationTargetException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                        LogUtils.ble("蓝牙开始连接.." + (mBluetoothGatt == null));
                        mBluetoothGatt = mBluetoothDevice.connectGatt(context, false,
                                bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
                        break;
                    case BLE_CONNECT_TIMEOUT:
                        workHandler.removeMessages(BLE_DISCONNECT);
                        isConnectSucc = false;
                        LogUtils.ble("蓝牙连接超时");
                        workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                        mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.close();
                            mBluetoothGatt = null;
                        }
                        onConnectFailure();
                        break;
                    case BLE_DISCOVER_SERVICES://发现服务事件
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                            mBluetoothGatt.discoverServices();
                        }
                        break;
                    case BLE_DISCONNECT_GATT://断开连接
                        isConnectSucc = false;
                        LogUtils.ble("执行断开连接");
                        mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;
                        if (mBluetoothGatt != null) {
                            if (mBluetoothDevice != null && context != null) {
                                BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                                int connectionState = bluetoothManager.getConnectionState(mBluetoothDevice, BluetoothProfile.GATT);

                                LogUtils.ble("connectionState: " + connectionState);

                                switch (connectionState) {
                                    case BluetoothProfile.STATE_CONNECTING:
                                        LogUtils.ble("connectionState " + "蓝牙连接中");
                                        break;
                                    case BluetoothProfile.STATE_CONNECTED:
                                        LogUtils.ble("connectionState " + "蓝牙已连接");
                                        break;
                                    case BluetoothProfile.STATE_DISCONNECTED:
                                        LogUtils.ble("connectionState " + "蓝牙已断开连接");
                                        sendEmptyMessage(BLE_CLOSE_GATT);
                                        sendEmptyMessage(BLE_DISCONNECT_SUCCESS);
                                        return;
                                    case BluetoothProfile.STATE_DISCONNECTING:
                                        LogUtils.ble("connectionState " + "蓝牙断开连接中");
                                        break;
                                }
                            }
                            mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.DISCONNECTING;
                            mBluetoothGatt.disconnect();
                        } else {
                            workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                            onDisconnected();
                        }

                        break;
                    case BLE_CLOSE_GATT:
                        workHandler.removeMessages(BLE_DISCONNECT);
                        refreshDeviceCache();
                        if (mBluetoothGatt != null) {
                            mBluetoothGatt.close();
                            mBluetoothGatt = null;
                        }
                        break;
                    case BLE_SEND_DATA:
                        if(isConnectSucc) {
                            sendData(message.arg1, (byte[]) message.obj);
                        }
                        break;
                    case BLE_DISCONNECT_SUCCESS:
                        workHandler.removeMessages(BLE_DISCONNECT);
                        LogUtils.ble("断开连接成功");
                        isConnectSucc = false;
                        mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;
                        workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                        onDisconnected();
                        break;
                    case BLE_CONNECT_FAILURE:
                        workHandler.removeMessages(BLE_DISCONNECT);
                        isConnectSucc = false;
                        mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;
                        workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                        onConnectFailure();
                        break;
                    case BLE_CONNECT_SUCCESS:
                        workHandler.removeMessages(BLE_DISCONNECT);

                        isConnectSucc = true;
                        LogUtils.ble("蓝牙连接成功");
                        mBLEConnectStatus = BleConnectStatus.EDIT;
                        workHandler.removeMessages(BLE_CONNECT_TIMEOUT);
                        onConnectSuccess();
                        break;
                    case BLE_RECEIVER_DATA:
                        if(isConnectSucc){
                            byte[] data = (byte[]) message.obj;
                            if (data != null) {
                                onReceiveData(message.arg1, data);
                            } else {
                                LogUtils.errorBle("BLE_RECEIVER_DATA: Received null byte array, msg.arg1=" + message.arg1);
                            }
                        }
                        break;
                    case BLE_FOUND_SERVER_SUCCESS:
                        try {
                            int status = (int) message.obj;
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                LogUtils.ble("onServicesDiscovered-->status:" + status + "操作成功");
                                characteristicsMap.clear();
                                UUID service = UuidUtils.INSTANCE.toUuid(getServiceUUID());
                                BluetoothGattService gattService = mBluetoothGatt.getService(service);
                                if (gattService == null) {
                                    LogUtils.errorBle("gattService null disconnect");
                                    workHandler.sendEmptyMessage(BLE_DISCONNECT_GATT);
                                    return;
                                }
                                UUID normalUuid = UuidUtils.INSTANCE.toUuid(getCharacteristicUUID());
                                BluetoothGattCharacteristic normalCharacteristic = gattService.getCharacteristic(normalUuid);
                                if (normalCharacteristic != null) {
                                    characteristicsMap.put(getCharacteristicUUID(), normalCharacteristic);
                                    LogUtils.errorBle("discover character" + normalUuid);
                                } else {
                                    LogUtils.errorBle("character $normalUuid not found");
                                }

                                UUID privateUuid = UuidUtils.INSTANCE.toUuid(getPrivateCharacteristicUUID());
                                BluetoothGattCharacteristic privateCharacteristic = gattService.getCharacteristic(privateUuid);
                                if (privateCharacteristic != null) {
                                    characteristicsMap.put(getPrivateCharacteristicUUID(), privateCharacteristic);
                                    LogUtils.errorBle("discover character " + privateUuid);
                                } else {
                                    LogUtils.errorBle("character $privateUuid not found");
                                }

                                if (privateCharacteristic == null) {
                                    if (normalCharacteristic != null) {
                                        mCharacteristic = null;

                                        setNotify(normalCharacteristic);
                                    }
                                } else {
                                    Iterator iterator = characteristicsMap.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        Integer key = (Integer) entry.getKey();
                                        BluetoothGattCharacteristic value = (BluetoothGattCharacteristic) entry.getValue();
                                        LogUtils.ble("key :" + key + "getCharacteristicUUID :" + getCharacteristicUUID());
                                        if (key == getCharacteristicUUID()) {
                                            mCharacteristic = value;
                                        } else {
                                            LogUtils.ble("key2 :" + key + "getCharacteristicUUID :" + getCharacteristicUUID());
                                            setNotify(value);
                                        }
                                    }
                                }
                            } else {
                                LogUtils.errorBle("发现服务失败  onServicesDiscovered-->status:" + status + "操作失败");
                                if (status == 133) {
                                    workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                                    workHandler.sendEmptyMessageDelayed(BLE_CONNECT_FAILURE, 2000);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.errorBle("BLE_FOUND_SERVER_SUCCESS 异常：" + e.getMessage());
                            workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                            workHandler.sendEmptyMessage(BLE_CONNECT_FAILURE);
                        }
                        break;
                    case BLE_RESTART:
                        isConnectSucc = false;
                        hasBleScanning = false;
                        workHandler.removeCallbacks(retryScanRunnable);
                        break;
                    case BLE_DISCONNECT:
                        LogUtils.ble("主动断开连接");
                        executeDisconnect();
                        break;
                    case BLE_READ_CHARACTERISTIC:
                        if (message.arg1 != 0) {
                            if (mBluetoothGatt != null) {
                                try {
                                    mBluetoothGatt.readCharacteristic((BluetoothGattCharacteristic) characteristicsMap.get(message.arg1));
                                } catch (Exception e) {
                                    LogUtils.errorBle("DeadObjectException : " + e.getMessage());
                                    workHandler.removeMessages(BLE_CLOSE_GATT);
                                    workHandler.removeMessages(BLE_CONNECT_FAILURE);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        return this;
    }

    private void setNotify(BluetoothGattCharacteristic characteristic) {
        //开启通知
        LogUtils.errorBle("开始通知 setNotify ：" + characteristic.getUuid().toString());
        boolean enable = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        LogUtils.errorBle("enable :" + enable);
        if (enable) {
            for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && UUID.fromString("00002902-0000-1000-8000-00805F9B34FB").equals(descriptor.getUuid())) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descriptor);
                    LogUtils.errorBle("写入描述符");
                }
            }
        }
    }

    private synchronized void sendData(int arg1, byte[] value) {
        if (mBluetoothGatt == null) {
            LogUtils.errorBle("mBluetoothGatt为空，发送数据包失败");
            return;
        }
        Object o = characteristicsMap.get(arg1);

        if (o == null) {
            LogUtils.errorBle("mWriteGattCharacteristic为空，发送数据失败 :"+arg1);
                return;
            }
        BluetoothGattCharacteristic mWriteGattCharacteristic=(BluetoothGattCharacteristic)o;
        checkSendTime();
        LogUtils.ble("写入数据3 :" + binaryToHexString(value));
        mWriteGattCharacteristic.setValue(value);
        mBluetoothGatt.writeCharacteristic(mWriteGattCharacteristic);


        workHandler.removeMessages(BLE_DISCONNECT);

        workHandler.sendEmptyMessageDelayed(BLE_DISCONNECT, PdaApplication.mDisconnectTime * 1000L);
    }

    private void checkSendTime() {
        long l = SystemClock.elapsedRealtime();
        long time = l - mLastTimeSendData;
        if (mInterval > 20) {
            if (time > 0 && time < 50) {
                sleep(50 - (l - mLastTimeSendData));
            }
        } else {
            if (time > 0 && time < 20) {
                sleep(21 - (l - mLastTimeSendData));
            }
        }
        mLastTimeSendData = SystemClock.elapsedRealtime();
    }

    private void sleep(long time) {
        LogUtils.verbose("睡眠" + time + "ms");
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public List<ScanFilter> buildScanFilters() {
        if (scanFilterList == null) {
            scanFilterList = new ArrayList<>();
            scanFilterBuilder = new ScanFilter.Builder();

            ParcelUuid parcelUuidMask = ParcelUuid.fromString("0000F000-0000-1000-8000-00805F9B34FB");
            scanFilterBuilder.setServiceUuid(parcelUuidMask);
            scanFilterList.add(scanFilterBuilder.build());

            ScanFilter.Builder scanFilterBuilder1 = new ScanFilter.Builder();
            ParcelUuid parcelUuidMask1 = ParcelUuid.fromString("0000181F-0000-1000-8000-00805F9B34FB");
            scanFilterBuilder1.setServiceUuid(parcelUuidMask1);
            scanFilterList.add(scanFilterBuilder1.build());

            ScanFilter.Builder scanFilterBuilder2 = new ScanFilter.Builder();
            ParcelUuid parcelUuidMask2 = ParcelUuid.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
            scanFilterBuilder2.setServiceUuid(parcelUuidMask2);
            scanFilterList.add(scanFilterBuilder2.build());
        }

        return scanFilterList;
    }

    public ScanSettings buildScanSettings() {
        if (scanSetting == null) {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            if (BluetoothAdapter.getDefaultAdapter().isOffloadedScanBatchingSupported()) {
                builder.setReportDelay(0);
            }
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            scanSetting = builder.build();
        }

        return scanSetting;
    }

    @Override
    public void startBtScan(Boolean isPeriodic) {

    }

    @Override
    public void stopBtScan(Boolean isPeriodic) {
    }


    @Override
    public void executeStartScan() {
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("30" + "");
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("30" + "");

        startScan();

        OneTimeWorkRequest dailyWorkRequest =
                new OneTimeWorkRequest.Builder(StopScanWork.class)
                        .setInitialDelay(30, TimeUnit.SECONDS)
                        .addTag("30")
                        .build();
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(dailyWorkRequest);
    }

    @Override
    public void executeStopScan() {
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("30" + "");
        WorkManager.getInstance(PdaApplication.getInstance()).cancelAllWorkByTag("30" + "");
        stopScan();
        OneTimeWorkRequest dailyWorkRequest =
                new OneTimeWorkRequest.Builder(StartScanWork.class)
                        .setInitialDelay(300, TimeUnit.SECONDS)
                        .addTag("30")
                        .build();
        WorkManager.getInstance(PdaApplication.getInstance()).enqueue(dailyWorkRequest);
    }

    private Runnable retryScanRunnable = () -> {
        LogUtils.ble("延迟重试扫描");
        startScan();
    };

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            byte[] scanRecord = result.getScanRecord().getBytes();

            bluetoothLeDeviceStore.addDevice(result.getDevice());

            String address = result.getDevice().getAddress();
            String name = result.getScanRecord().getDeviceName();
            if (supportDevice(name)) {
                LogUtils.verbose("发现设备" + result.getDevice().getAddress() + " " + name + ", " + ByteUtils.binaryToHexString(scanRecord));
                onAdvertiseWithAndroidRawBytes(address, result.getRssi(), scanRecord);
            }

            if (PumpManager.Companion.get().isPumpSignalMiss()) {
                PumpModel model = PumpManager.Companion.get().getPumpModel();
                if (model != null && model.getEntity() != null) {
                    if (result.getDevice().getAddress().equals(model.getEntity().getDeviceMac())) {
                        LogUtils.verbose("发现泵设备数据" + result.getDevice().getAddress());
                        model.getController().register();
                    }

                }
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtils.errorBle("蓝牙扫描错误 ：" + errorCode);
            if(errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                LogUtils.errorBle("蓝牙扫描注册失败，尝试释放并重试");
                ensureStopScan();
                if(mBluetoothDevice != null) {
                    workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                    workHandler.sendEmptyMessage(BLE_DISCONNECT_SUCCESS);
                }
                workHandler.removeCallbacks(retryScanRunnable);
                workHandler.postDelayed(retryScanRunnable, 3000);
            }
        }
    };

    private boolean shouldRemoveBond(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        for (String name : removeBondDeviceNames) {
            if (deviceName.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private final List<String> removeBondDeviceNames = Arrays.asList("AiDEX X", "LinX", "Vista", "Lumi");

    private synchronized void ensureStopScan() {
        workHandler.removeCallbacks(retryScanRunnable);

        if (!hasBleScanning) return;

        hasBleScanning = false;

        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && adapter.isEnabled()) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                try {
                    scanner.stopScan(scanCallback);
                    LogUtils.ble("ensureStopScan 停止扫描成功");
                } catch (IllegalStateException e) {
                    LogUtils.errorBle("ensureStopScan 蓝牙状态异常，扫描已失效：" + e.getMessage());
                } catch (Exception e) {
                    LogUtils.errorBle("ensureStopScan 停止扫描异常：" + e.getMessage());
                }
            } else {
                LogUtils.ble("ensureStopScan Scanner为空，重置扫描状态");
            }
        } else {
            LogUtils.ble("ensureStopScan 蓝牙未开启，重置扫描状态");
        }
    }

    public synchronized void startScan() {
        LogUtils.ble("开始扫描");
        ensureStopScan();

        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                try {
                    hasBleScanning = true;
                    PdaApplication.mLastTimeBleStart = System.currentTimeMillis();
                    scanner.startScan(buildScanFilters(), buildScanSettings(), scanCallback);
                    LogUtils.ble("startScan 扫描已启动");
                }catch (Exception e){
                    LogUtils.errorBle("startScan异常：" + e.getMessage());
                    hasBleScanning=false;
                }
            } else {
                LogUtils.errorBle("startScan: Scanner为空，蓝牙可能正在重启");
                hasBleScanning = false;
            }
        } else {
            LogUtils.errorBle("startScan: 蓝牙未开启，无法扫描");
            hasBleScanning = false;
        }
    }

    public synchronized void stopScan() {
        LogUtils.ble("关闭扫描");
        ensureStopScan();
    }

    @Override
    public void resetScanState() {
        LogUtils.ble("resetScanState 蓝牙关闭/重启，重置扫描状态");
        hasBleScanning = false;
        workHandler.removeCallbacks(retryScanRunnable);
    }



    @Override
    public boolean isReadyToConnect(String mac) {
        Object o = bluetoothLeDeviceStore.getDeviceMap().get(mac);

        LogUtils.debugNative("BLE isReadyToConnect :" + (o != null));

        if (o != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeConnect(String mac) {
        LogUtils.ble("BLE executeConnect : " + mac);
        mBluetoothDevice = bluetoothLeDeviceStore.getDeviceMap().get(mac);
        workHandler.sendEmptyMessage(BLE_CONNECT_GATT);
    }

    @Override
    public void executeDisconnect() {
        isConnectSucc = false;
        LogUtils.ble("BLE executeDisconnect");
        workHandler.removeMessages(BLE_DISCONNECT);

        if (mBluetoothGatt != null) {
            workHandler.sendEmptyMessage(BLE_DISCONNECT_GATT);
        } else {
            LogUtils.errorBle("BLE executeDisconnect  mBluetoothGatt NULL");
        }
    }


    @Override
    public void executeWrite(byte[] data) {
        Message message = new Message();
        message.what = BLE_SEND_DATA;
        message.obj = data;
        message.arg1 = getCharacteristicUUID();
        workHandler.sendMessage(message);
    }

    @Override
    public void executeWriteCharacteristic(int uuid, byte[] data) {
        Message message = Message.obtain();
        message.what = BLE_SEND_DATA;
        message.obj = data;
        message.arg1 = uuid;
        workHandler.sendMessage(message);
    }

    @Override
    public void executeReadCharacteristic(int uuid) {
        Message message = Message.obtain();
        message.what = BLE_READ_CHARACTERISTIC;
        message.arg1 = uuid;
        workHandler.sendMessageDelayed(message, 200);
    }

    @Override
    public BluetoothDeviceStore getDeviceStore() {
        return null;
    }

    enum BleConnectStatus {
        EDIT,
        CONNECTING,
        DISCONNECTING
    }

    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.ble("onConnectionStateChange-->status：" + status + "； newState：" + newState);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        LogUtils.ble("onConnectionStateChange-->status：" + status + "操作成功； newState：" + newState + " 已连接状态，可进行发现服务");
                        workHandler.sendEmptyMessage(BLE_DISCOVER_SERVICES);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                            workHandler.sendEmptyMessage(BLE_DISCONNECT_SUCCESS);
                        }
                        break;
                }
                retryCountConnectBle = 0;
                retryCountDisConnectBle = 0;
            } else if (status == 257) {
                LogUtils.BLE_ERROR("蓝牙超过连接次数了,重启");
                workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                workHandler.sendEmptyMessage(BLE_DISCONNECT_SUCCESS);
                workHandler.sendEmptyMessage(BLE_RESTART);
            } else if (status == 133 && enableRetryConnect) {
                if (retryCountConnectBle < 2) {
                    workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                    gattError133("onConnectionStateChange");
                } else {
                    retryCountConnectBle = 0;
                    workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                    workHandler.sendEmptyMessage(BLE_CONNECT_FAILURE);
                }
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                workHandler.sendEmptyMessage(BLE_CONNECT_FAILURE);
            }
        }


        @Override//发现服务
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //发现服务回调成功后，将后续事件放到集中处理减少状态判断
                Message message = Message.obtain();
                message.what = BLE_FOUND_SERVER_SUCCESS;
                message.obj = status;
                workHandler.sendMessage(message);
            } else {
                workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                workHandler.sendEmptyMessage(BLE_CONNECT_FAILURE);
            }
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.ble("发送数据成功：" + binaryToHexString(characteristic.getValue()));
            } else {
                LogUtils.errorBle("onCharacteristicWrite:发送数据失败");
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (mBluetoothGatt != null) {
                LogUtils.ble("蓝牙收到数据包-->" + binaryToHexString(characteristic.getValue()));
                byte[] value = characteristic.getValue();
                if (value != null) {
                    Message message = Message.obtain();
                    message.what = BLE_RECEIVER_DATA;
                    message.obj = value;
                    message.arg1 = UuidUtils.INSTANCE.toIntBigEndian(characteristic.getUuid());
                    workHandler.sendMessage(message);
                } else {
                    LogUtils.errorBle("onCharacteristicChanged: characteristic.getValue() returned null");
                }
            } else {
                LogUtils.BLE_ERROR("蓝牙收到数据包-->mBluetoothGatt为null " + binaryToHexString(characteristic.getValue()));
            }
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int intervals, int latency, int timeout, int status) {
            LogUtils.ble("onConnectUpdated interval:" + intervals + ", timeout:" + timeout);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            LogUtils.ble("onCharacteristicRead-->" + binaryToHexString(characteristic.getValue()));

            byte[] value = characteristic.getValue();
            if (value != null && value.length == 1 && value[0] == '\u0000') {
                LogUtils.ble("未配对");
                LiveEventBus.get("cgmsPairinvalid").post(true);
                workHandler.sendEmptyMessage(BLE_DISCONNECT);
                return;
            }
            Message message = Message.obtain();
            message.what = BLE_RECEIVER_DATA;
            message.obj = value;
            message.arg1 = UuidUtils.INSTANCE.toIntBigEndian(characteristic.getUuid());
            workHandler.sendMessage(message);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.ble("onDescriptorWrite-->描述符写入成功！！！" + descriptor.getUuid() + "，value " +binaryToHexString( descriptor.getValue()));

                if (mCharacteristic != null && descriptor.getCharacteristic() != mCharacteristic){
                    setNotify(mCharacteristic);
                }else {
                    workHandler.sendEmptyMessage(BLE_CONNECT_SUCCESS);
                }
            } else {
                workHandler.sendEmptyMessage(BLE_CLOSE_GATT);
                workHandler.sendEmptyMessage(BLE_CONNECT_FAILURE);
                LogUtils.errorBle("onDescriptorWrite --> Descriptor enable fail,status:$status");
            }
        }
    };

    private void gattError133(String method) {
        LogUtils.errorBle("BluetoothGattCallback：" + method + "--> 因status=133，所以将关闭Gatt重新连接...");
        {
            retryCountConnectBle++;
            mBLEConnectStatus = PdaBleAdapter3.BleConnectStatus.EDIT;
            workHandler.sendEmptyMessageDelayed(BLE_CONNECT_GATT, 1500);
        }
    }

    public static String binaryToHexString(byte[] bytes) {
        String hexStr = "0123456789ABCDEF";
        String result = "";
        String hex = "";
        if (bytes == null) {
            return result;
        }
        for (int i = 0; i < bytes.length; i++) {
            //字节高4位
            hex = String.valueOf(hexStr.charAt((bytes[i] & 0xF0) >> 4));
            //字节低4位
            hex += String.valueOf(hexStr.charAt(bytes[i] & 0x0F));
            result += hex + ",";
        }
        return result;
    }

    /**
     * 清除蓝牙设备的缓存
     * @return true为清除成功
     */
    public boolean refreshDeviceCache() {
        if (mBluetoothGatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = mBluetoothGatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    return (Boolean) localMethod.invoke(localBluetoothGatt, new Object[0]);
                }
            } catch (Exception localException) {
                LogUtils.errorBle("An exception occured while refreshing device");
            }
        }
        return false;
    }

}
