package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.constant.cgm.CgmOperation;

/**
 * The G7 (AiDEX) transmitter (service 0x181F, characteristic 0x2AA7). Times are seconds since
 * 1970 (32 bits), glucose mmol/L (32-bit float), indexes 16 bits, all little-endian; the replies
 * are read by CgmParser.
 */
public class CgmController extends BleController {

    @Override
    protected int getDeviceType() {
        return 3;
    }

    @Override
    protected int getServiceUUID() {
        return 0x181F;
    }

    @Override
    protected int getCharacteristicUUID() {
        return 0x2AA7;
    }

    public void setDatetime(long seconds) {
        send(CgmOperation.SET_DATETIME, PumpController.buffer(4).putInt((int) seconds).array());
    }

    public void getDefaultParamData() {
        send(CgmOperation.GET_DEFAULT_PARAM, EMPTY);
    }

    public void getDeviceInfo() {
        send(CgmOperation.GET_DEVICE_INFO, EMPTY);
    }

    /**
     * A fingerstick glucose (mmol/L) taken at seconds; the reply's first byte is 1 when the
     * sensor took it.
     */
    public void calibration(float glucose, long seconds) {
        send(CgmOperation.SET_CALIBRATION, PumpController.buffer(8).putFloat(glucose).putInt((int) seconds).array());
    }

    /**
     * The glucose records from an event index on.
     */
    public void getHistories(int index) {
        send(CgmOperation.GET_HISTORIES, PumpController.buffer(2).putShort((short) index).array());
    }

    /**
     * The records with their raw sensor data from an event index on.
     */
    public void getFullHistories(int index) {
        send(CgmOperation.GET_FULL_HISTORIES, PumpController.buffer(2).putShort((short) index).array());
    }

    /**
     * Tells the transmitter whether the sensor inserted at seconds is a new one.
     */
    public void newSensor(boolean isNew, long seconds) {
        send(CgmOperation.SET_NEW_SENSOR, PumpController.buffer(5).put((byte) (isNew ? 1 : 0)).putInt((int) seconds).array());
    }
}
