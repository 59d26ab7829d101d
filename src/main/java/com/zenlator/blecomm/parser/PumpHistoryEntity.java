package com.zenlator.blecomm.parser;

/**
 * A pump history record as PumpParser fills it: the app's entity class implements it and is
 * registered with PumpParser.setHistoryClass.
 */
public interface PumpHistoryEntity {
    void _setDatetime(String datetime);
    void _setEventIndex(int eventIndex);
    void _setEventPort(int eventPort);
    void _setEventType(int eventType);
    void _setEventLevel(int eventLevel);
    void _setEvent(int event);
    void _setEventValue(int eventValue);
    void _setRemainingCapacity(int remainingCapacity);
    void _setRemainingInsulin(int remainingInsulin);
    void _setBasal(int basal);
    void _setBasalUnitPerHour(float basalUnitPerHour);
    void _setBolus(int bolus);
    void _setBolusUnitPerHour(float bolusUnitPerHour);
    void _setAuto(boolean autoMode);
}
