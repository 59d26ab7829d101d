/*
 * Simulates a CGM transmitter from host time: catchUp, run first by handle, advertisement and
 * getValue, adds one record per 5-minute slot since the sensor start, up to now and the 15-day
 * end. First-hour slots hold the warm-up minutes left, the last slot is an expiry record without a
 * value, and the rest follow glucoseAt plus a calibration shift that operation 17 moves by the gap
 * to the newest glucose. Operation 11 with a nonzero flag clears the records and restarts the
 * sensor.
 */
package standin.ble;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the G7 (AiDEX) CGM transmitter, answering blecomm's CgmController: a record every
 * 5 minutes of host time since the sensor started (warm-up for the first hour, type 4 with the
 * minutes left; glucose, type 7; expiry after 15 days, type 6), calibrations (type 14) that shift
 * the readings after them, and the sensor's parameters.
 */
public class G7StandIn extends StandInDevice {
    private static final long INTERVAL = 5 * 60000L;
    private static final long WARM_UP = 60 * 60000L;
    private static final int LIFETIME_DAYS = 15;

    private final List<Record> records = new ArrayList<>();
    private long sensorStart;
    private long nextSlot;
    private int sensorIndex = 1;
    private float calibration;

    private static final class Record {
        final long time;
        final int type;
        final Float value;

        Record(long time, int type, Float value) {
            this.time = time;
            this.type = type;
            this.value = value;
        }
    }

    /**
     * A transmitter whose sensor started at sensorStart (host time, ms).
     */
    public G7StandIn(String mac, String sn, long sensorStart) {
        super("AiDEX", mac, sn);
        start(sensorStart);
    }

    /**
     * The value of the record at an event index (1 the first of the sensor), null for none.
     */
    public Float getValue(int eventIndex) {
        catchUp();
        return eventIndex < 1 || eventIndex > records.size() ? null : records.get(eventIndex - 1).value;
    }

    @Override
    int serviceUuid() {
        return 0x181F;
    }

    @Override
    int characteristicUuid() {
        return 0x2AA7;
    }

    @Override
    byte[] advertisement() {
        catchUp();
        float glucose = 0;
        for (Record record : records) {
            if (record.type == 7) glucose = record.value;
        }
        ByteBuffer out = buffer(10 + 13).putInt((int) (clock(System.currentTimeMillis()) / 1000)).put((byte) 0)
                .put((byte) 1).putFloat(glucose);
        if (records.isEmpty()) return out.array();
        return out.put(record(records.size(), false)).array();
    }

    @Override
    Reply handle(int operation, byte[] payload) {
        catchUp();
        ByteBuffer in = read(payload);
        switch (operation) {
            case 8:
                clockOffset = (in.getInt() & 0xFFFFFFFFL) * 1000 - System.currentTimeMillis();
                return new Reply(DONE);
            case 9:
            case 10: {
                boolean full = operation == 10;
                int from = Math.max(1, in.getShort() & 0xFFFF);
                int to = Math.min(records.size(), from + (full ? 4 : 10) - 1);
                ByteBuffer out = buffer(Math.max(0, to - from + 1) * (full ? 49 : 13));
                for (int index = from; index <= to; index++) out.put(record(index, full));
                return new Reply(DONE, out.array());
            }
            case 11:
                if (in.get() != 0) {
                    sensorIndex++;
                    records.clear();
                    start((in.getInt() & 0xFFFFFFFFL) * 1000 - clockOffset);
                }
                return new Reply(DONE);
            case 17: {
                float glucose = in.getFloat();
                Float last = lastGlucose();
                if (last == null) return new Reply(DONE, new byte[]{0});
                calibration += glucose - last;
                records.add(new Record(System.currentTimeMillis(), 14, glucose));
                return new Reply(DONE, new byte[]{1});
            }
            case 4096: {
                byte[] sn = getSn().getBytes();
                return new Reply(DONE, buffer(10 + sn.length).put((byte) sn.length).put(sn).put((byte) 0)
                        .put((byte) 3).put((byte) 1).put(new byte[]{1, 0, 2, 0}).putShort((short) 0).array());
            }
            case 4877: {
                ByteBuffer out = buffer(40 * 4).putFloat(LIFETIME_DAYS);
                while (out.hasRemaining()) out.putFloat(1f);
                return new Reply(DONE, out.array());
            }
            default:
                return new Reply(UNSUPPORTED);
        }
    }

    private void start(long time) {
        sensorStart = time;
        nextSlot = time + INTERVAL;
        calibration = 0;
    }

    private void catchUp() {
        long now = System.currentTimeMillis();
        long end = sensorStart + LIFETIME_DAYS * 24 * 3600000L;
        for (; nextSlot <= now && nextSlot <= end; nextSlot += INTERVAL) {
            if (nextSlot - sensorStart <= WARM_UP) {
                records.add(new Record(nextSlot, 4, (float) ((WARM_UP - (nextSlot - sensorStart)) / 60000)));
            } else if (nextSlot + INTERVAL > end) {
                records.add(new Record(nextSlot, 6, null));
            } else {
                records.add(new Record(nextSlot, 7, Math.round((glucoseAt(nextSlot) + calibration) * 10) / 10f));
            }
        }
    }

    private Float lastGlucose() {
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).type == 7) return records.get(i).value;
        }
        return null;
    }

    private byte[] record(int index, boolean full) {
        Record record = records.get(index - 1);
        float value = record.value == null ? Float.NaN : record.value;
        ByteBuffer out = buffer(full ? 49 : 13).putInt((int) (clock(record.time) / 1000)).putShort((short) index)
                .putShort((short) sensorIndex).put((byte) record.type).putFloat(value);
        for (int i = 1; full && i <= 9; i++) out.putFloat(record.value == null ? 0 : record.value * 10 + i);
        return out.array();
    }
}
