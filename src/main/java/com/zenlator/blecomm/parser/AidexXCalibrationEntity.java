package com.zenlator.blecomm.parser;

/**
 * One AiDEX X calibration: its index, minutes since the sensor started, the calibration factor
 * and offset it set, the reference glucose (mg/dL) and validity (1 valid).
 */
public class AidexXCalibrationEntity {
    public int index;
    public int timeOffset;
    public float cf;
    public float offset;
    public int referenceGlucose;
    public int isValid;

    public AidexXCalibrationEntity(int index, int timeOffset, float cf, float offset, int referenceGlucose, int isValid) {
        this.index = index;
        this.timeOffset = timeOffset;
        this.cf = cf;
        this.offset = offset;
        this.referenceGlucose = referenceGlucose;
        this.isValid = isValid;
    }
}
