package com.zenlator.blecomm.parser;

/**
 * A pump advertisement as PumpParser.getBroadcast fills it: whether the pump's pairing has expired
 * and the latest history record it carries.
 */
public interface PumpBroadcastEntity {
    void _setExpired(boolean expired);
    void _setHistory(PumpHistoryEntity history);
}
