package com.zenlator.blecomm.parser;

/**
 * Reads the pump's payloads into the entity classes the app registers.
 * <p>
 * A history record (22 bytes): date and time (7), event index (16 bits), battery % (8), insulin
 * left in U (16), basal and bolus rate in 1/160 U/h (16 each), event port, type and level (8
 * each), event value (16), flags (8; bit 0 auto mode). The event code is port, type and level
 * side by side (port << 16 | type << 8 | level). An advertisement is a flags byte (bit 0: the
 * record is not the event itself but the pump's state now, the event's record has to be read)
 * and the newest record.
 */
public class PumpParser {
    static final int HISTORY_SIZE = 22;

    private static Class<? extends PumpHistoryEntity> historyClass;
    private static Class<? extends PumpBroadcastEntity> broadcastClass;
    private static Class<? extends PumpDeviceEntity> deviceInfoClass;

    public static void setHistoryClass(Class<? extends PumpHistoryEntity> type) {
        historyClass = type;
    }

    public static void setBroadcastClass(Class<? extends PumpBroadcastEntity> type) {
        broadcastClass = type;
    }

    public static void setDeviceInfoClass(Class<? extends PumpDeviceEntity> type) {
        deviceInfoClass = type;
    }

    /**
     * The record, or null if the payload is not one.
     */
    public static PumpHistoryEntity getHistory(byte[] data) {
        if (data == null || data.length < HISTORY_SIZE) return null;
        return history(new ByteReader(data));
    }

    public static PumpBroadcastEntity getBroadcast(byte[] data) {
        if (data == null || data.length < 1 + HISTORY_SIZE) return null;
        ByteReader reader = new ByteReader(data);
        PumpBroadcastEntity broadcast = ByteReader.create(broadcastClass);
        broadcast._setExpired((reader.u8() & 1) != 0);
        broadcast._setHistory(history(reader));
        return broadcast;
    }

    /**
     * Device information: serial number (its length, then ASCII), endianness, device type, model,
     * version (4 bytes) and history capacity (16 bits).
     */
    public static PumpDeviceEntity getDeviceInfo(byte[] data) {
        if (data == null || data.length < 1 || data.length < 10 + (data[0] & 0xFF)) return null;
        ByteReader reader = new ByteReader(data);
        PumpDeviceEntity device = ByteReader.create(deviceInfoClass);
        device._setSn(reader.ascii(reader.u8()));
        device._setEndian(reader.u8());
        device._setDeviceType(reader.u8());
        device._setModel(reader.u8());
        device._setEdition(reader.edition());
        device._setCapacity(reader.u16());
        return device;
    }

    /**
     * The bolus under way: amount left (U), seconds left, extended amount left (U), seconds of
     * the extended part left.
     */
    public static float[] getBolus(byte[] data) {
        if (data == null || data.length < 12) return new float[4];
        ByteReader reader = new ByteReader(data);
        return new float[]{reader.u16() / 160f, reader.u32(), reader.u16() / 160f, reader.u32()};
    }

    private static PumpHistoryEntity history(ByteReader reader) {
        PumpHistoryEntity history = ByteReader.create(historyClass);
        history._setDatetime(reader.datetime());
        history._setEventIndex(reader.u16());
        history._setRemainingCapacity(reader.u8());
        history._setRemainingInsulin(reader.u16());
        int basal = reader.u16();
        history._setBasal(basal);
        history._setBasalUnitPerHour(basal / 160f);
        int bolus = reader.u16();
        history._setBolus(bolus);
        history._setBolusUnitPerHour(bolus / 160f);
        int port = reader.u8();
        int type = reader.u8();
        int level = reader.u8();
        history._setEventPort(port);
        history._setEventType(type);
        history._setEventLevel(level);
        history._setEvent(port << 16 | type << 8 | level);
        history._setEventValue(reader.u16());
        history._setAuto((reader.u8() & 1) != 0);
        return history;
    }
}
