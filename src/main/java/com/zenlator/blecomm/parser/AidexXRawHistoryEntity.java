/*
 * Value holder for one raw history record: an int time offset, three float readings and an int
 * validity flag, all public fields.
 */
package com.zenlator.blecomm.parser;

public class AidexXRawHistoryEntity {
    public int timeOffset;
    public float i1;
    public float i2;
    public float vc;
    /**
     * An int rather than a boolean, so any value is kept as given; nothing limits it to 0 or 1.
     */
    public int isValid;

    public AidexXRawHistoryEntity(int timeOffset, float i1, float i2, float vc, int isValid) {
        this.timeOffset = timeOffset;
        this.i1 = i1;
        this.i2 = i2;
        this.vc = vc;
        this.isValid = isValid;
    }

    /**
     * Unlike the device entity, omits the class name and prints only the braced field list.
     */
    @Override
    public String toString() {
        return "{" +
                "timeOffset=" + timeOffset +
                ", i1=" + i1 +
                ", i2=" + i2 +
                ", vc=" + vc +
                ", isValid=" + isValid +
                '}';
    }
}
