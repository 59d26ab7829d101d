package com.zenlator.blecomm.constant;

/**
 * AiDEX X operation codes. Every reply payload of these starts with the transmitter's response
 * code, 1 meaning done.
 */
public class AidexXOperation {
    public final static int GET_DEVICE_INFO = 0x0201;
    public final static int GET_START_TIME = 0x0202;
    public final static int GET_HISTORIES = 0x0203;
    public final static int GET_HISTORIES_RAW = 0x0204;
    public final static int GET_CALIBRATION_RANGE = 0x0205;
    public final static int GET_CALIBRATION = 0x0206;
    public final static int SET_NEW_SENSOR = 0x0301;
    public final static int SET_CALIBRATION = 0x0302;
    public final static int DELETE_BOND = 0x0303;
}
