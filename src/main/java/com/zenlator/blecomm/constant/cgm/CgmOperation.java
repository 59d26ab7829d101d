package com.zenlator.blecomm.constant.cgm;

import com.zenlator.blecomm.constant.BleOperation;

/**
 * Operation codes of the G7 (AiDEX) transmitter, on top of those inherited from BleOperation.
 */
public class CgmOperation extends BleOperation {
    public final static int SET_DATETIME = 8;
    public final static int GET_HISTORIES = 9;
    public final static int GET_FULL_HISTORIES = 10;
    public final static int SET_NEW_SENSOR = 11;
    public final static int SET_CALIBRATION = 17;
    public final static int GET_DEFAULT_PARAM = 4877;
}
