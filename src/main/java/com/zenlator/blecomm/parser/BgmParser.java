package com.zenlator.blecomm.parser;

/**
 * Reads the glucose meter's record (14 bytes) into the entity class the app registers: date and
 * time (7), index (16 bits), glucose in mg/dL (16), temperature in °C (signed 8), flags (8; bits 0
 * to 6: hypo, hyper, ketone, before meal, after meal, invalid, control solution), reserved (8).
 */
public class BgmParser {
    private static Class<? extends BgmHistoryEntity> historyClass;

    public static void setHistoryClass(Class<? extends BgmHistoryEntity> type) {
        historyClass = type;
    }

    public static BgmHistoryEntity getHistory(byte[] data) {
        if (data == null || data.length < 14) return null;
        ByteReader reader = new ByteReader(data);
        BgmHistoryEntity history = ByteReader.create(historyClass);
        history._setDatetime(reader.datetime());
        history._setEventIndex(reader.u16());
        int value = reader.u16();
        history._setBgValue(value);
        history._setTemperature(reader.s8());
        int flag = reader.u8();
        history._setFlag(flag);
        history._setHypo((flag & 1) != 0);
        history._setHyper((flag & 2) != 0);
        history._setKetone((flag & 4) != 0);
        history._setPreMeal((flag & 8) != 0);
        history._setPostMeal((flag & 16) != 0);
        history._setInvalid((flag & 32) != 0);
        history._setControlSolution((flag & 64) != 0);
        history._setReserved(reader.u8());
        history._setEventType(1);
        history._setEventLevel(0);
        history._setEventPort(0);
        history._setEventValue(value);
        return history;
    }
}
