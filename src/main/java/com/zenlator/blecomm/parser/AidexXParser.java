package com.zenlator.blecomm.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the AiDEX X payloads (little-endian; the replies without their response code).
 * <p>
 * An advertisement: minutes since the sensor started (16 bits), status (8), calibration and
 * temperature bits (8), trend (signed 8), newest calibration index (8), the number of readings
 * (8) and the readings, newest first. A reading (7 bytes): minutes (16), glucose in mg/dL (16),
 * status (8), quality (8), validity (8). A raw record (15): minutes (16), i1, i2 and vc (32-bit
 * floats), validity (8). A calibration (15): index (16), minutes (16), factor and offset (32-bit
 * floats), reference glucose in mg/dL (16), validity (8). Device information: version (4 bytes)
 * and sensor lifetime in days (8).
 */
public class AidexXParser {

    public static AidexXBroadcastEntity getBroadcast(byte[] data) {
        ByteReader reader = new ByteReader(data);
        AidexXAbstractEntity summary = reader.remaining() < 6 ? new AidexXAbstractEntity(0, 0, 0, 0, 0)
                : new AidexXAbstractEntity(reader.u16(), reader.u8(), reader.u8(), reader.s8(), reader.u8());
        int count = reader.remaining() > 0 ? reader.u8() : 0;
        List<AidexXHistoryEntity> history = new ArrayList<>();
        while (history.size() < count && reader.remaining() >= 7) {
            history.add(reading(reader));
        }
        return new AidexXBroadcastEntity(summary, history.size(), history);
    }

    /**
     * The readings of a history reply, oldest first; null if the payload is not whole readings.
     */
    public static List<AidexXHistoryEntity> getHistories(byte[] data) {
        if (data == null || data.length % 7 != 0) return null;
        ByteReader reader = new ByteReader(data);
        List<AidexXHistoryEntity> histories = new ArrayList<>();
        while (reader.remaining() > 0) histories.add(reading(reader));
        return histories;
    }

    public static List<AidexXRawHistoryEntity> getRawHistory(byte[] data) {
        if (data == null || data.length % 15 != 0) return null;
        ByteReader reader = new ByteReader(data);
        List<AidexXRawHistoryEntity> histories = new ArrayList<>();
        while (reader.remaining() > 0) {
            histories.add(new AidexXRawHistoryEntity(reader.u16(), reader.f32(), reader.f32(), reader.f32(), reader.u8()));
        }
        return histories;
    }

    public static List<AidexXCalibrationEntity> getAidexXCalbration(byte[] data) {
        if (data == null || data.length % 15 != 0) return null;
        ByteReader reader = new ByteReader(data);
        List<AidexXCalibrationEntity> calibrations = new ArrayList<>();
        while (reader.remaining() > 0) {
            calibrations.add(new AidexXCalibrationEntity(reader.u16(), reader.u16(), reader.f32(), reader.f32(),
                    reader.u16(), reader.u8()));
        }
        return calibrations;
    }

    public static AidexXDeviceEntity getDeviceInfo(byte[] data) {
        int[] fields = new int[5];
        for (int i = 0; i < fields.length && data != null && i < data.length; i++) {
            fields[i] = data[i] & 0xFF;
        }
        return new AidexXDeviceEntity(fields[0], fields[1], fields[2], fields[3], fields[4]);
    }

    private static AidexXHistoryEntity reading(ByteReader reader) {
        int timeOffset = reader.u16();
        int glucose = reader.u16();
        int status = reader.u8();
        int quality = reader.u8();
        return new AidexXHistoryEntity(timeOffset, glucose, reader.u8(), status, quality);
    }
}
