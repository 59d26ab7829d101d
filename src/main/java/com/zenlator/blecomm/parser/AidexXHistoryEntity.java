package com.zenlator.blecomm.parser;

/**
 * One AiDEX X reading: minutes since the sensor started, glucose in mg/dL, validity (1 valid),
 * status and signal quality.
 */
public class AidexXHistoryEntity {
    public int timeOffset;
    public int glucose;
    public int isValid;
    public int status;
    public int quality;

    public AidexXHistoryEntity(int timeOffset, int glucose, int isValid, int status, int quality) {
        this.timeOffset = timeOffset;
        this.glucose = glucose;
        this.isValid = isValid;
        this.status = status;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "{timeOffset=" + timeOffset + ", glucose=" + glucose + ", isValid=" + isValid
                + ", status=" + status + ", quality=" + quality + '}';
    }
}
