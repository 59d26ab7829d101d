package standin.ble;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AiDEX X CGM transmitter, answering blecomm's AidexXController with its
 * response code (1 done) first: a reading every minute of host time once a sensor start is
 * confirmed (glucose in mg/dL, valid after the first hour), raw currents, calibrations (allowed
 * after 6 hours, shifting the readings after them), expiry after 15 days, and its pairing state
 * in the private characteristic. A new sensor is started only when none runs (none confirmed, or
 * the last one expired).
 */
public class AidexXStandIn extends StandInDevice {
    private static final int LIFETIME_MINUTES = 15 * 24 * 60;

    private final List<int[]> readings = new ArrayList<>();
    private final List<int[]> calibrations = new ArrayList<>();
    private long sensorStart;
    private int calibration;

    /**
     * A transmitter with a sensor confirmed at sensorStart (host time, ms), or 0 for a sensor
     * not confirmed yet.
     */
    public AidexXStandIn(String mac, String sn, long sensorStart) {
        super("Lumi-" + sn.substring(sn.length() - 4), mac, sn);
        this.sensorStart = sensorStart;
    }

    /**
     * The glucose (mg/dL) of the reading at a time offset (minutes), -1 for none.
     */
    public int getGlucose(int timeOffset) {
        catchUp();
        return timeOffset < 1 || timeOffset > readings.size() ? -1 : readings.get(timeOffset - 1)[1];
    }

    @Override
    int serviceUuid() {
        return 0x181F;
    }

    @Override
    int characteristicUuid() {
        return 0xF002;
    }

    @Override
    int privateCharacteristicUuid() {
        return 0xF003;
    }

    @Override
    byte[] privateValue() {
        return new byte[]{(byte) (isPaired() ? 1 : 0)};
    }

    @Override
    boolean needsBond() {
        return false;
    }

    @Override
    byte[] encode(int operation, int status, byte[] payload) {
        return operation == PAIR ? concat(new byte[]{(byte) (status == DONE ? 1 : status)}, payload) : payload;
    }

    /**
     * Summary (minutes, status, calibration/temperature bits, trend, calibration index), the
     * number of readings and the newest five readings, newest first.
     */
    @Override
    byte[] advertisement() {
        catchUp();
        int count = Math.min(5, readings.size());
        int offset = readings.size();
        int trend = count < 5 ? 0 : (readings.get(offset - 1)[1] - readings.get(offset - 5)[1]) * 10 / 4;
        ByteBuffer out = buffer(7 + count * 7).putShort((short) offset).put((byte) (offset >= LIFETIME_MINUTES ? 1 : 0))
                .put((byte) 0).put((byte) Math.max(-127, Math.min(127, trend))).put((byte) calibrations.size())
                .put((byte) count);
        for (int i = 0; i < count; i++) out.put(reading(offset - i));
        return out.array();
    }

    @Override
    Reply handle(int operation, byte[] payload) {
        catchUp();
        ByteBuffer in = read(payload);
        switch (operation) {
            case 0x0201:
                return done(new byte[]{1, 1, 0, 3, 15});
            case 0x0202:
                return done(sensorStart == 0 ? new byte[7] : date(clock(sensorStart)));
            case 0x0203:
            case 0x0204: {
                boolean raw = operation == 0x0204;
                int from = Math.max(1, in.getShort() & 0xFFFF);
                int to = Math.min(readings.size(), from + (raw ? 5 : 10) - 1);
                ByteBuffer out = buffer(Math.max(0, to - from + 1) * (raw ? 15 : 7));
                for (int offset = from; offset <= to; offset++) {
                    if (!raw) {
                        out.put(reading(offset));
                        continue;
                    }
                    int glucose = readings.get(offset - 1)[1];
                    out.putShort((short) offset).putFloat(glucose / 10f).putFloat(glucose / 20f).putFloat(0.6f)
                            .put((byte) readings.get(offset - 1)[4]);
                }
                return done(out.array());
            }
            case 0x0205:
                return done(buffer(4).putShort((short) Math.min(1, calibrations.size()))
                        .putShort((short) calibrations.size()).array());
            case 0x0206: {
                int from = Math.max(1, in.getShort() & 0xFFFF);
                ByteBuffer out = buffer(Math.max(0, calibrations.size() - from + 1) * 15);
                for (int index = from; index <= calibrations.size(); index++) {
                    int[] c = calibrations.get(index - 1);
                    out.putShort((short) c[0]).putShort((short) c[1]).putFloat(1f).putFloat(c[3])
                            .putShort((short) c[2]).put((byte) 1);
                }
                return done(out.array());
            }
            case 0x0301:
                // A sensor that runs keeps its start: the app reads it back (0x0202).
                if (sensorStart != 0 && readings.size() < LIFETIME_MINUTES) return done(EMPTY);
                readings.clear();
                calibrations.clear();
                calibration = 0;
                sensorStart = date(in) - clockOffset;
                return done(EMPTY);
            case 0x0302: {
                int glucose = in.getShort() & 0xFFFF;
                int offset = in.getShort() & 0xFFFF;
                if (readings.size() < 360 || offset < 1 || offset > readings.size()) {
                    return new Reply(DONE, new byte[]{2});
                }
                int shift = glucose - readings.get(offset - 1)[1];
                calibration += shift;
                calibrations.add(new int[]{calibrations.size() + 1, offset, glucose, shift});
                return done(EMPTY);
            }
            case 0x0303:
                host = null;
                id = null;
                key = null;
                return done(EMPTY);
            default:
                return new Reply(UNSUPPORTED);
        }
    }

    private static Reply done(byte[] body) {
        return new Reply(DONE, concat(new byte[]{1}, body));
    }

    private void catchUp() {
        if (sensorStart == 0) return;
        long minutes = Math.min(LIFETIME_MINUTES, (System.currentTimeMillis() - sensorStart) / 60000);
        while (readings.size() < minutes) {
            int offset = readings.size() + 1;
            int glucose = Math.round(glucoseAt(sensorStart + offset * 60000L) * 18) + calibration;
            readings.add(new int[]{offset, glucose, 0, 100, offset > 60 ? 1 : 0});
        }
    }

    private byte[] reading(int offset) {
        int[] r = readings.get(offset - 1);
        return buffer(7).putShort((short) r[0]).putShort((short) r[1]).put((byte) r[2]).put((byte) r[3])
                .put((byte) r[4]).array();
    }
}
