package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.constant.bgm.BgmOperation;

/**
 * The glucose meter (service 0xFFE0, characteristic 0xFFE1); its records are read by BgmParser.
 */
public class BgmController extends BleController {

    @Override
    protected int getDeviceType() {
        return 1;
    }

    @Override
    protected int getServiceUUID() {
        return 0xFFE0;
    }

    @Override
    protected int getCharacteristicUUID() {
        return 0xFFE1;
    }

    /**
     * The record at an index; 0 asks for the newest.
     */
    public void getHistory(int index) {
        send(BgmOperation.GET_HISTORIES, PumpController.buffer(2).putShort((short) index).array());
    }

    public void setDatetime(String datetime) {
        send(BgmOperation.SET_DATETIME, PumpController.datetime(datetime));
    }
}
