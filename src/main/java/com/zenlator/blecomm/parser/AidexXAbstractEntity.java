package com.zenlator.blecomm.parser;

/**
 * The summary at the head of an AiDEX X advertisement: minutes since the sensor started, status
 * bits, calibration/temperature bits, trend (tenths of mg/dL per minute) and the newest
 * calibration index.
 */
public class AidexXAbstractEntity {
    public int timeOffset;
    public int status;
    public int calTemp;
    public int trend;
    public int calIndex;

    public AidexXAbstractEntity(int timeOffset, int status, int calTemp, int trend, int calIndex) {
        this.timeOffset = timeOffset;
        this.status = status;
        this.calTemp = calTemp;
        this.trend = trend;
        this.calIndex = calIndex;
    }

    @Override
    public String toString() {
        return "{timeOffset=" + timeOffset + ", status=" + status + ", calTemp=" + calTemp
                + ", trend=" + trend + ", calIndex=" + calIndex + '}';
    }
}
