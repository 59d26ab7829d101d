package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.constant.AidexXOperation;
import com.zenlator.blecomm.constant.BleOperation;
import com.zenlator.blecomm.entity.AidexXDatetimeEntity;

import java.util.Arrays;

/**
 * The AiDEX X transmitter (service 0x181F, characteristic 0xF002, private characteristic 0xF003
 * holding its pairing state). Offsets are minutes since the sensor started, indexes and glucose
 * (mg/dL) 16 bits, little-endian; every reply payload starts with the transmitter's response code
 * (1 done) and is read by AidexXParser.
 */
public class AidexXController extends BleController {

    @Override
    protected int getDeviceType() {
        return 4;
    }

    @Override
    protected int getServiceUUID() {
        return 0x181F;
    }

    @Override
    protected int getCharacteristicUUID() {
        return 0xF002;
    }

    @Override
    protected int getPrivateCharacteristicUUID() {
        return 0xF003;
    }

    @Override
    protected boolean bondsByPrivateCharacteristic() {
        return true;
    }

    /**
     * Pairing and unpairing (DELETE_BOND) as the base keeps their keys, once the response code
     * is read off; the bond check (the private characteristic) carries no code.
     */
    @Override
    protected void onReply(int operation, boolean success, byte[] data) {
        if (operation == BleOperation.BOND || data.length == 0) {
            super.onReply(operation, success, data);
            return;
        }
        super.onReply(operation == AidexXOperation.DELETE_BOND ? BleOperation.UNPAIR : operation,
                success && data[0] == 1, Arrays.copyOfRange(data, 1, data.length));
    }

    public void getDeviceInfo() {
        send(AidexXOperation.GET_DEVICE_INFO, EMPTY);
    }

    public void getStartTime() {
        send(AidexXOperation.GET_START_TIME, EMPTY);
    }

    public void getHistories(int timeOffset) {
        send(AidexXOperation.GET_HISTORIES, PumpController.buffer(2).putShort((short) timeOffset).array());
    }

    public void getRawHistories(int timeOffset) {
        send(AidexXOperation.GET_HISTORIES_RAW, PumpController.buffer(2).putShort((short) timeOffset).array());
    }

    public void getCalibration(int index) {
        send(AidexXOperation.GET_CALIBRATION, PumpController.buffer(2).putShort((short) index).array());
    }

    /**
     * A fingerstick glucose (mg/dL) for the reading at timeOffset.
     */
    public void calibration(int glucose, int timeOffset) {
        send(AidexXOperation.SET_CALIBRATION, PumpController.buffer(4).putShort((short) glucose)
                .putShort((short) timeOffset).array());
    }

    /**
     * Confirms a new sensor started now.
     */
    public void newSensor(AidexXDatetimeEntity datetime) {
        send(AidexXOperation.SET_NEW_SENSOR, datetime.toBytes());
    }

    public void deleteBond() {
        send(AidexXOperation.DELETE_BOND, EMPTY);
    }
}
