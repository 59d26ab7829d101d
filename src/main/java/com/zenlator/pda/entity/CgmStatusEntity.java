/*
 * Mutable holder for a sensor's current status and latest glucose reading; the constructor fills
 * eight fields, and the rest (glucoseMg, trend, quality, calIndex, status, calTemp) stay 0 until
 * set directly.
 */
package com.zenlator.pda.entity;

import java.util.Date;

public class CgmStatusEntity {
    public int state;
    public int warmUpRemainTime;
    public float glucose;
    public int remainHour;
    public int glucoseMg;
    public Date glucoseTime;
    public int glucoseTread;
    public int trend;
    public int eventIndex;
    public int quality;
    public boolean hasAllowCalibrate;
    public int calIndex;
    public int status;
    public int calTemp;

    /**
     * Parameter order differs from field order: glucoseTreadType comes before glucoseTime and
     * glucose and is stored in glucoseTread, so positional callers must follow this order.
     */
    public CgmStatusEntity(int state, int warmUpRemainTime, int remainHour, int glucoseTreadType, Date glucoseTime, float glucose, int eventIndex, boolean hasAllowCalibrate) {
        this.state = state;
        this.warmUpRemainTime = warmUpRemainTime;
        this.remainHour = remainHour;
        this.glucoseTread = glucoseTreadType;
        this.glucoseTime = glucoseTime;
        this.glucose = glucose;
        this.eventIndex = eventIndex;
        this.hasAllowCalibrate = hasAllowCalibrate;
    }

    @Override
    public String toString() {
        // Prints only the fields the constructor sets, labelling glucoseTread as glucoseTreadType.
        return "{" +
                "state=" + state +
                ", warmUpRemainTime=" + warmUpRemainTime +
                ", remainHour=" + remainHour +
                ", glucoseTreadType=" + glucoseTread +
                ", glucoseTime=" + glucoseTime +
                ", glucose=" + glucose +
                ", eventIndex=" + eventIndex +
                ", hasAllowCalibrate=" + hasAllowCalibrate +
                '}';
    }
}
