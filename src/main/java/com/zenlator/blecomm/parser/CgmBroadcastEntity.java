package com.zenlator.blecomm.parser;

/**
 * A G7 advertisement as CgmParser.getBroadcast fills it: the transmitter's time (seconds since
 * 1970), sensor state, whether this app is its primary host (1), the current glucose (mmol/L) and
 * the latest record. The app's class implements it and is registered with
 * CgmParser.setBroadcastClass.
 */
public interface CgmBroadcastEntity {
    void _setDatetime(long datetime);
    void _setState(int state);
    void _setPrimary(int primary);
    void _setGlucose(float glucose);
    void _setHistory(CgmHistoryEntity history);
}
