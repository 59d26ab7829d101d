package com.zenlator.blecomm.entity;

import java.util.Calendar;

/**
 * A local date and time as the AiDEX X takes it: year (little-endian), month, day, hour, minute,
 * second, then the zone's offset from UTC in quarter hours.
 */
public class AidexXDatetimeEntity {
    private final Calendar calendar;

    public AidexXDatetimeEntity(Calendar calendar) {
        this.calendar = calendar;
    }

    public byte[] toBytes() {
        int year = calendar.get(Calendar.YEAR);
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return new byte[]{(byte) year, (byte) (year >> 8),
                (byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND), (byte) (offset / (15 * 60 * 1000))};
    }
}
