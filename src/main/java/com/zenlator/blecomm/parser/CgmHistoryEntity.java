package com.zenlator.blecomm.parser;

import java.util.Date;

/**
 * A G7 record as CgmParser fills it: the app's class implements it and is registered with
 * CgmParser.setHistoryClass. eventData is null where the record carries no value; the raw data
 * (nine values) is filled only by getFullHistories.
 */
public interface CgmHistoryEntity {
    void _setDeviceTime(Date deviceTime);
    void _setEventIndex(int eventIndex);
    void _setSensorIndex(int sensorIndex);
    void _setEventType(int eventType);
    void _setEventData(Float eventData);
    void _setRawData(float[] rawData);
}
