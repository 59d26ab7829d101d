package com.zenlator.blecomm.parser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the G7 transmitter's payloads into the entity classes the app registers.
 * <p>
 * A record (13 bytes): time in seconds since 1970 (32 bits), event index and sensor index (16
 * each), event type (8), event value (32-bit float, NaN for none). A full record adds the nine
 * raw values (32-bit floats). Histories are records back to back. An advertisement is the
 * transmitter's time (32 bits), sensor state (8), primary flag (8), current glucose in mmol/L
 * (32-bit float) and the newest record.
 */
public class CgmParser {
    private static final int HISTORY_SIZE = 13;
    private static final int FULL_HISTORY_SIZE = HISTORY_SIZE + 9 * 4;
    private static final int CONFIG_COUNT = 40;

    private static Class<? extends CgmHistoryEntity> historyClass;
    private static Class<? extends CgmDeviceEntity> deviceInfoClass;
    private static Class<? extends CgmBroadcastEntity> broadcastClass;
    private static Class<? extends CgmConfigEntity> deviceConfigClass;

    public static void setHistoryClass(Class<? extends CgmHistoryEntity> type) {
        historyClass = type;
    }

    public static void setDeviceInfoClass(Class<? extends CgmDeviceEntity> type) {
        deviceInfoClass = type;
    }

    public static void setBroadcastClass(Class<? extends CgmBroadcastEntity> type) {
        broadcastClass = type;
    }

    public static void setDeviceConfigClass(Class<? extends CgmConfigEntity> type) {
        deviceConfigClass = type;
    }

    public static CgmBroadcastEntity getBroadcast(byte[] data) {
        if (data == null || data.length < 10 + HISTORY_SIZE) return null;
        ByteReader reader = new ByteReader(data);
        CgmBroadcastEntity broadcast = ByteReader.create(broadcastClass);
        broadcast._setDatetime(reader.u32());
        broadcast._setState(reader.u8());
        broadcast._setPrimary(reader.u8());
        broadcast._setGlucose(reader.f32());
        broadcast._setHistory(history(reader, false));
        return broadcast;
    }

    /**
     * The records of a history reply, none if the payload is not whole records.
     */
    public static <T extends CgmHistoryEntity> List<T> getHistories(byte[] data) {
        return histories(data, false);
    }

    public static <T extends CgmHistoryEntity> List<T> getFullHistories(byte[] data) {
        return histories(data, true);
    }

    /**
     * Device information, laid out as the pump's (PumpParser.getDeviceInfo).
     */
    public static CgmDeviceEntity getDeviceInfo(byte[] data) {
        if (data == null || data.length < 1 || data.length < 10 + (data[0] & 0xFF)) return null;
        ByteReader reader = new ByteReader(data);
        CgmDeviceEntity device = ByteReader.create(deviceInfoClass);
        device._setSn(reader.ascii(reader.u8()));
        device._setEndian(reader.u8());
        device._setDeviceType(reader.u8());
        device._setModel(reader.u8());
        device._setEdition(reader.edition());
        device._setCapacity(reader.u16());
        return device;
    }

    /**
     * The sensor's 40 parameters (32-bit floats) in this order: et, cf, ofs, cf1-cf5, cfh2-cfh4,
     * ofs1-ofs5, ofsh2-ofsh4, ib, ird, inl1, inl0, cfls, cfus, sfl, sfu, rl, ru, rns, rr, rrf,
     * rrcsh, rrcph, rrsc, il, iu, ir, irf, irsc.
     */
    public static CgmConfigEntity getDeviceConfig(byte[] data) {
        if (data == null || data.length < CONFIG_COUNT * 4) return null;
        ByteReader r = new ByteReader(data);
        CgmConfigEntity c = ByteReader.create(deviceConfigClass);
        c.setEt(r.f32());
        c.setCf(r.f32());
        c.setOfs(r.f32());
        c.setCf1(r.f32());
        c.setCf2(r.f32());
        c.setCf3(r.f32());
        c.setCf4(r.f32());
        c.setCf5(r.f32());
        c.setCfh2(r.f32());
        c.setCfh3(r.f32());
        c.setCfh4(r.f32());
        c.setOfs1(r.f32());
        c.setOfs2(r.f32());
        c.setOfs3(r.f32());
        c.setOfs4(r.f32());
        c.setOfs5(r.f32());
        c.setOfsh2(r.f32());
        c.setOfsh3(r.f32());
        c.setOfsh4(r.f32());
        c.setIb(r.f32());
        c.setIrd(r.f32());
        c.setInl1(r.f32());
        c.setInl0(r.f32());
        c.setCfls(r.f32());
        c.setCfus(r.f32());
        c.setSfl(r.f32());
        c.setSfu(r.f32());
        c.setRl(r.f32());
        c.setRu(r.f32());
        c.setRns(r.f32());
        c.setRr(r.f32());
        c.setRrf(r.f32());
        c.setRrcsh(r.f32());
        c.setRrcph(r.f32());
        c.setRrsc(r.f32());
        c.setIl(r.f32());
        c.setIu(r.f32());
        c.setIr(r.f32());
        c.setIrf(r.f32());
        c.setIrsc(r.f32());
        return c;
    }

    @SuppressWarnings("unchecked")
    private static <T extends CgmHistoryEntity> List<T> histories(byte[] data, boolean full) {
        int size = full ? FULL_HISTORY_SIZE : HISTORY_SIZE;
        List<T> histories = new ArrayList<>();
        if (data == null || data.length % size != 0) return histories;
        ByteReader reader = new ByteReader(data);
        while (reader.remaining() > 0) {
            histories.add((T) history(reader, full));
        }
        return histories;
    }

    private static CgmHistoryEntity history(ByteReader reader, boolean full) {
        CgmHistoryEntity history = ByteReader.create(historyClass);
        history._setDeviceTime(new Date(reader.u32() * 1000));
        history._setEventIndex(reader.u16());
        history._setSensorIndex(reader.u16());
        history._setEventType(reader.u8());
        float value = reader.f32();
        history._setEventData(Float.isNaN(value) ? null : value);
        if (full) {
            float[] raw = new float[9];
            for (int i = 0; i < raw.length; i++) raw[i] = reader.f32();
            history._setRawData(raw);
        }
        return history;
    }
}
