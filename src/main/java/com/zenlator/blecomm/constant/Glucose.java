/*
 * Integer codes for glucose parameters and states, kept as two independent numberings that can
 * share the same integer values.
 */
package com.zenlator.blecomm.constant;

public class Glucose {

    /**
     * Parameter codes run from 0 to 15 without gaps, so each can index a table of COUNT_PARAM
     * entries.
     */
    public static final int PARAM_BUSY = 0;
    public static final int PARAM_CONTROL = 1;
    public static final int PARAM_STATE = 2;
    public static final int PARAM_GLUCOSE = 3;
    public static final int PARAM_CALIBRATON = 4;
    public static final int PARAM_NEW_SENSOR = 5;
    public static final int PARAM_HYPO = 6;
    public static final int PARAM_HYPER = 7;
    public static final int PARAM_EXPIRATION = 8;
    public static final int PARAM_INIT_COUNT_DOWN = 9;
    public static final int PARAM_REFERENCE_IMP = 10;
    public static final int PARAM_REFERENCE_SHIFT = 11;
    public static final int PARAM_REFERENCE_ALL = 12;
    public static final int PARAM_DEFAULT_PARAM = 13;
    public static final int PARAM_CAL_FACTOR = 14;
    public static final int PARAM_OFFSET = 15;
    /**
     * Sixteen, one past PARAM_OFFSET, so a valid parameter code p satisfies 0 <= p < COUNT_PARAM.
     */
    public static final int COUNT_PARAM = 16;

    /**
     * State codes run from 0 to 6 without gaps.
     */
    public static final int STATE_OK = 0;
    public static final int STATE_INVALID = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_RECOMMEND_CAL = 3;
    public static final int STATE_INSERT_ERROR = 4;
    public static final int STATE_SENSOR_NEW = 5;
    public static final int STATE_SENSOR_WARMUP = 6;
    public static final int COUNT_STATE = 3;

    public Glucose() {
    }
}
