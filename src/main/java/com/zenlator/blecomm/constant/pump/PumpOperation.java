/*
 * Pump operation codes written in decimal; in hex, several read and write codes share their low
 * three digits, so such a SET_ code is its GET_ code plus 0x1000.
 */
package com.zenlator.blecomm.constant.pump;

import com.zenlator.blecomm.constant.BleOperation;

/**
 * Pump operation codes, on top of those inherited from BleOperation: 0x1xxx read, 0x2xxx write.
 */
public class PumpOperation extends BleOperation {
    /**
     * 4364 is 0x110C; SET_AUTO_ACTIVE_CODE, 8460, is 0x210C.
     */
    public final static int GET_AUTO_ACTIVE_STATE = 4364;
    public final static int GET_AUTO_MODE = 4871;
    public final static int GET_AUTO_PAUSE = 4875;
    /**
     * 4878 and 4879 are 0x130E and 0x130F; SET_AUTO_FUNCTION and SET_HYPO_ALERT_THRESHOLD are the
     * same values plus 0x1000.
     */
    public final static int GET_AUTO_FUNCTION = 4878;
    public final static int GET_HYPO_ALERT_THRESHOLD = 4879;
    /**
     * GET_MODE through GET_SETTING run from 0x1400 to 0x1405; e.g. GET_BASAL_PROFILE 5122 is
     * 0x1402 and SET_BASAL_PROFILE 9218 is 0x2402.
     */
    public final static int GET_MODE = 5120;
    public final static int GET_WORK_STATE = 5121;
    public final static int GET_BASAL_PROFILE = 5122;
    public final static int GET_BOLUS_PROFILE = 5123;
    public final static int GET_TEMPORARY_PROFILE = 5124;
    public final static int GET_SETTING = 5125;
    public final static int GET_HISTORY = 5377;
    public final static int SET_SHELF_MODE = 8194;
    public final static int ALARM_TEST = 8195;
    public final static int SET_FACTORY_MODE = 8196;
    public final static int SET_CGM_SN = 8458;
    public final static int SET_AUTO_ACTIVE_CODE = 8460;
    public final static int SET_AUTO_MODE = 8960;
    public final static int SET_GLUCOSE = 8961;
    public final static int SET_GLUCOSE_TARGET = 8963;
    public final static int SET_ISFS = 8964;
    public final static int SET_SLEEP_TARGET = 8965;
    public final static int SET_SPORT_TARGET = 8966;
    public final static int SET_SUBMIT_GLUCOSE = 8968;
    public final static int SET_ACTIVE_INSULIN_TIME = 8969;
    public final static int SET_INSULIN_COUNT = 8970;
    public final static int SET_AUTO_FUNCTION = 8974;
    public final static int SET_HYPO_ALERT_THRESHOLD = 8975;
    public final static int SET_MODE = 9216;
    public final static int SET_BASAL_PROFILE = 9218;
    public final static int SET_BOLUS_PROFILE = 9219;
    public final static int SET_TEMPORARY_PROFILE = 9220;
    public final static int SET_SETTING = 9221;
    public final static int SET_REWINDING = 9222;
    public final static int SET_PLUNGER_POSITION = 9224;
    public final static int SET_BOLUS_RATIO = 9226;
    public final static int SET_TEMPORARY_PERCENT_PROFILE = 9228;
    /**
     * 9472 is 0x2500; CgmOperation declares its own SET_DATETIME as 8, so the value depends on
     * which class is named.
     */
    public final static int SET_DATETIME = 9472;
    public final static int SET_EVENT_CONFIRMED = 9474;
}
