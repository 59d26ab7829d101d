package com.zenlator.blecomm.parser;

/**
 * A glucose meter record as BgmParser.getHistory fills it: the app's class implements it and is
 * registered with BgmParser.setHistoryClass. The flags are also passed one by one.
 */
public interface BgmHistoryEntity {
    void _setDatetime(String datetime);
    void _setTemperature(int temperature);
    void _setFlag(int flag);
    void _setBgValue(int bgValue);
    void _setReserved(int reserved);
    void _setHypo(boolean hypo);
    void _setHyper(boolean hyper);
    void _setKetone(boolean ketone);
    void _setPreMeal(boolean preMeal);
    void _setPostMeal(boolean postMeal);
    void _setInvalid(boolean invalid);
    void _setControlSolution(boolean controlSolution);
    void _setEventIndex(int eventIndex);
    void _setEventType(int eventType);
    void _setEventValue(int eventValue);
    void _setEventLevel(int eventLevel);
    void _setEventPort(int eventPort);
}
