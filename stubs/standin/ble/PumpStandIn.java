package standin.ble;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the Equil insulin pump: reservoir, plunger, run mode, the 48 half-hour basal
 * rates, a temporary basal (a rate or a percent of the rates), the bolus under way (normal and
 * extended), settings, the auto-mode values and state, and a history ring of event records,
 * answering the commands of blecomm's PumpController.
 * A rewind draws the plunger back from the reservoir fitted next (full, of the size sent):
 * priming moves first close that gap, and the plunger presses on the reservoir (occlusion)
 * once they have.
 * Insulin is delivered as host time passes; crossing the low-reservoir setting or emptying the
 * reservoir records an alarm. Once paired, payloads travel encrypted with the pairing key
 * (AES/CBC, IV first), as PumpSecurityController sends them.
 */
public class PumpStandIn extends StandInDevice {
    static final int RATE_CHANGED = 0x40000;
    static final int RESERVOIR_LOW = 0x40101;
    static final int RESERVOIR_EMPTY = 0x40102;
    static final int SUSPEND = 0x40500;
    static final int PRIMING = 0x40700;
    static final int REWINDING = 0x40800;
    static final int TEMP_BEGIN = 0x40a00;
    static final int TEMP_END = 0x40b00;
    static final int POWER_ON = 0x50100;
    static final int ALARM_TEST = 0x00002;
    static final int AUTO_MODE_CHANGE = 0x30700;

    static final int PAUSE = 0;
    static final int RUNNING = 1;
    static final int STOP = 2;

    private static final long HOUR = 3600000L;
    private static final long HALF_HOUR = HOUR / 2;
    // the plunger's travel to a reservoir fitted after a rewind
    private static final float PLUNGER_GAP = 1.5f;
    private static final SecureRandom random = new SecureRandom();

    private final int capacity;
    private final byte[][] history;
    private int eventIndex;
    private long eventTime;
    private float reservoir;
    private int battery = 85;
    private int mode = RUNNING;
    private boolean auto;
    private long sportEnd;
    private float gap;
    private final float[] basal = new float[48];
    private float tempRate;
    private int tempPercent;
    private long tempEnd;
    private float bolusRate;
    private long bolusEnd;
    private float extendedRate;
    private long extendedEnd;
    private byte[] setting = buffer(20).putShort(8, (short) (20 * 160)).array();
    private final Map<Integer, byte[]> stored = new HashMap<>();
    private long updated = System.currentTimeMillis();

    public PumpStandIn(String mac, String sn, float reservoir) {
        super("Equil", mac, sn);
        this.capacity = 1000;
        this.history = new byte[capacity][];
        this.reservoir = reservoir;
        record(POWER_ON, 0, updated);
    }

    public float getReservoir() {
        update();
        return reservoir;
    }

    @Override
    int serviceUuid() {
        return 0xF000;
    }

    @Override
    int characteristicUuid() {
        return 0xF001;
    }

    /**
     * The newest record while it is under 30 s old, else the state now (flagged) with the
     * newest event index.
     */
    @Override
    byte[] advertisement() {
        update();
        long now = System.currentTimeMillis();
        if (now - eventTime < 30000) {
            return concat(new byte[]{0}, history[eventIndex - 1]);
        }
        return concat(new byte[]{1}, record(now, 0, 0));
    }

    @Override
    byte[] decode(int operation, byte[] payload) {
        if (!isPaired() || payload.length == 0) return payload;
        if (payload.length < 32) return null;
        return cbc(Cipher.DECRYPT_MODE, Arrays.copyOf(payload, 16), Arrays.copyOfRange(payload, 16, payload.length));
    }

    @Override
    byte[] encode(int operation, int status, byte[] payload) {
        if (!isPaired() || status != DONE || operation == PAIR || operation == BOND) return payload;
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return concat(iv, cbc(Cipher.ENCRYPT_MODE, iv, payload));
    }

    @Override
    Reply handle(int operation, byte[] payload) {
        update();
        long now = System.currentTimeMillis();
        ByteBuffer in = read(payload);
        switch (operation) {
            case 4096: {
                byte[] sn = getSn().getBytes();
                return new Reply(DONE, buffer(10 + sn.length).put((byte) sn.length).put(sn).put((byte) 0)
                        .put((byte) 2).put((byte) 1).put(new byte[]{1, 2, 3, 4}).putShort((short) capacity).array());
            }
            case 5120:
                return new Reply(DONE, new byte[]{(byte) mode});
            case 9216:
                setMode(payload[0], now);
                return new Reply(DONE);
            case 5121:
                return new Reply(DONE, new byte[]{(byte) (bolusEnd > now || extendedEnd > now ? 1 : 0)});
            case 5122: {
                ByteBuffer out = buffer(96);
                for (float rate : basal) out.putShort(units(rate));
                return new Reply(DONE, out.array());
            }
            case 9218:
                for (int i = 0; i < 48 && in.remaining() >= 2; i++) basal[i] = (in.getShort() & 0xFFFF) / 160f;
                record(RATE_CHANGED, 0, now);
                return new Reply(DONE);
            case 5123: {
                // the extended part runs after the part now
                long extendedFrom = Math.max(now, bolusEnd);
                return new Reply(DONE, buffer(12).putShort(units(left(bolusRate, bolusEnd, now)))
                        .putInt((int) (Math.max(0, bolusEnd - now) / 1000)).putShort(units(left(extendedRate, extendedEnd, extendedFrom)))
                        .putInt((int) (Math.max(0, extendedEnd - extendedFrom) / 1000)).array());
            }
            case 9219:
                return bolus((in.getShort() & 0xFFFF) / 160f, (in.getShort() & 0xFFFF) / 160f,
                        (in.getShort() & 0xFFFF) / 160f, in.getInt(), now);
            case 5124:
                return new Reply(DONE, tempEnd > now ? buffer(6).putShort(units(basalRate(now)))
                        .putInt((int) ((tempEnd - now) / 1000)).array() : new byte[6]);
            case 9220: case 9228: {
                int value = in.getShort() & 0xFFFF;
                int seconds = in.getInt();
                if (seconds == 0) {
                    if (tempEnd > now) {
                        tempEnd = 0;
                        record(TEMP_END, 0, now);
                    }
                    return new Reply(DONE);
                }
                // one under way is cancelled first
                if (mode != RUNNING || tempEnd > now) return new Reply(REFUSED);
                // 9228 gives a percent of the programmed rates (0 % is the rate 0)
                tempPercent = operation == 9228 ? value : 0;
                tempRate = operation == 9228 ? 0 : value / 160f;
                tempEnd = now + seconds * 1000L;
                record(TEMP_BEGIN, seconds / 60, now);
                return new Reply(DONE);
            }
            case 5125:
                return new Reply(DONE, setting);
            case 9221:
                if (payload.length != 20) return new Reply(REFUSED);
                setting = payload;
                return new Reply(DONE);
            case 5377: {
                int index = in.getShort() & 0xFFFF;
                if (index == 0) index = eventIndex;
                if (index < 1 || index > capacity || history[index - 1] == null) return new Reply(REFUSED);
                return new Reply(DONE, history[index - 1]);
            }
            case 9472:
                clockOffset = date(in) - now;
                return new Reply(DONE);
            case 9222:
                bolusEnd = extendedEnd = tempEnd = 0;
                mode = STOP;
                if (in.remaining() >= 2) reservoir = (in.getShort() & 0xFFFF) / 160f;
                gap = PLUNGER_GAP;
                record(REWINDING, 0, now);
                return new Reply(DONE);
            case 9224: {
                float units = (in.getShort() & 0xFFFF) / 160f;
                float pushed = Math.max(0, units - gap);
                gap = Math.max(0, gap - units);
                if (pushed > 0) {
                    reservoir = Math.max(0, reservoir - pushed);
                    record(PRIMING, Math.round(pushed * 10), now);
                }
                return new Reply(DONE, buffer(4).putInt(gap > 0 ? 0 : 1).array());
            }
            case 8194:
                setMode(STOP, now);
                return new Reply(DONE);
            case 8195:
                record(ALARM_TEST, payload.length > 0 ? payload[0] : 0, now);
                return new Reply(DONE);
            case 8960:
                auto = payload.length > 0 && payload[0] != 0;
                stored.put(operation, payload);
                record(AUTO_MODE_CHANGE, autoState(now), now);
                return new Reply(DONE);
            case 8965: case 8966: {
                int before = autoState(now);
                stored.put(operation, payload);
                if (operation == 8966) sportEnd = payload.length >= 12 ? now + in.getInt(8) * 1000L : 0;
                if (autoState(now) != before) record(AUTO_MODE_CHANGE, autoState(now), now);
                return new Reply(DONE);
            }
            case 4871:
                return new Reply(DONE, new byte[]{(byte) autoState(now)});
            case 4878:
                return storedReply(8974, 1);
            case 4879:
                return storedReply(8975, 4);
            case 4875:
                return new Reply(DONE, new byte[1]);
            case 4364:
                return new Reply(DONE, new byte[]{(byte) (stored.containsKey(8460) ? 1 : 0)});
            case 9474: case 9226: case 8196: case 8458: case 8460: case 8961: case 8963: case 8964:
            case 8968: case 8969: case 8970: case 8974: case 8975:
                stored.put(operation, payload);
                return new Reply(DONE);
            default:
                return new Reply(UNSUPPORTED);
        }
    }

    private Reply storedReply(int setOperation, int size) {
        byte[] value = stored.get(setOperation);
        return new Reply(DONE, value == null ? new byte[size] : value);
    }

    /**
     * total U in all, of which extended U over extendedSeconds after the rest.
     */
    private Reply bolus(float total, float ratio, float extended, int extendedSeconds, long now) {
        if (total == 0 && extended == 0) {
            if (bolusEnd > now || extendedEnd > now) {
                bolusEnd = extendedEnd = 0;
                record(RATE_CHANGED, 0, now);
            }
            return new Reply(DONE);
        }
        if (mode != RUNNING || bolusEnd > now || total > reservoir) return new Reply(REFUSED);
        float amount = Math.max(0, total - extended);
        if (amount > 0) {
            // ratio is U per minute
            long duration = (long) (amount / (ratio > 0 ? ratio : 1.5f) * 60000);
            bolusRate = amount * HOUR / duration;
            bolusEnd = now + duration;
        }
        if (extended > 0 && extendedSeconds > 0) {
            extendedRate = extended * 3600 / extendedSeconds;
            extendedEnd = (amount > 0 ? bolusEnd : now) + extendedSeconds * 1000L;
        }
        record(RATE_CHANGED, Math.round(total * 10), now);
        return new Reply(DONE);
    }

    private void setMode(int next, long now) {
        if (next == mode) return;
        mode = next;
        if (mode != RUNNING) bolusEnd = extendedEnd = tempEnd = 0;
        record(mode == RUNNING ? RATE_CHANGED : SUSPEND, mode, now);
    }

    /**
     * Delivers the insulin due up to now, half hour by half hour, closing boluses and
     * temporary basals that ended on the way.
     */
    private void update() {
        long now = System.currentTimeMillis();
        while (updated < now) {
            long next = Math.min(now, nextHalfHour(updated));
            for (long end : new long[]{bolusEnd, extendedEnd, tempEnd}) {
                if (end > updated && end < next) next = end;
            }
            if (mode == RUNNING) deliver(rate(updated) * (next - updated) / HOUR, next);
            updated = next;
            boolean ended = bolusEnd != 0 && next >= bolusEnd || extendedEnd != 0 && next >= extendedEnd;
            if (bolusEnd != 0 && next >= bolusEnd) bolusEnd = 0;
            if (extendedEnd != 0 && next >= extendedEnd) extendedEnd = 0;
            if (ended) record(RATE_CHANGED, 0, next);
            if (tempEnd != 0 && next >= tempEnd) {
                tempEnd = 0;
                record(TEMP_END, 0, next);
            }
        }
    }

    private void deliver(float units, long time) {
        float low = (setting[8] & 0xFF | (setting[9] & 0xFF) << 8) / 160f;
        float before = reservoir;
        reservoir = Math.max(0, reservoir - units);
        if (before > low && reservoir <= low && reservoir > 0) record(RESERVOIR_LOW, Math.round(reservoir), time);
        if (before > 0 && reservoir == 0) {
            mode = STOP;
            bolusEnd = extendedEnd = tempEnd = 0;
            record(RESERVOIR_EMPTY, 0, time);
        }
    }

    /**
     * The auto-mode state as the app reads it: 0 normal, 1 sleep (the sleep plan covers this half
     * hour), 2 sport.
     */
    private int autoState(long now) {
        byte[] sleep = stored.get(8965);
        if (!auto) return 0;
        if (sportEnd > now) return 2;
        return sleep != null && sleep.length >= 56 && sleep[8 + halfHour(now)] != 0 ? 1 : 0;
    }

    private static int halfHour(long time) {
        return (int) (((time + TimeZone.getDefault().getOffset(time)) / HALF_HOUR) % 48);
    }

    private float basalRate(long time) {
        float rate = basal[halfHour(time)];
        if (tempEnd > time) return tempPercent > 0 ? rate * tempPercent / 100 : tempRate;
        return rate;
    }

    private float bolusRate(long time) {
        return (bolusEnd > time ? bolusRate : 0) + (extendedEnd > time && (bolusEnd <= time) ? extendedRate : 0);
    }

    private float rate(long time) {
        return basalRate(time) + bolusRate(time);
    }

    private static long nextHalfHour(long time) {
        long offset = TimeZone.getDefault().getOffset(time);
        return ((time + offset) / HALF_HOUR + 1) * HALF_HOUR - offset;
    }

    private static float left(float rate, long end, long now) {
        return end > now ? rate * (end - now) / HOUR : 0;
    }

    private void record(int event, int value, long time) {
        eventIndex = eventIndex % capacity + 1;
        eventTime = time;
        history[eventIndex - 1] = record(time, event, value);
    }

    /**
     * A record as PumpParser reads it, with the state at that time.
     */
    private byte[] record(long time, int event, int value) {
        boolean running = mode == RUNNING;
        return buffer(22).put(date(clock(time))).putShort((short) eventIndex).put((byte) battery)
                .putShort((short) Math.round(reservoir)).putShort(units(running ? basalRate(time) : 0))
                .putShort(units(running ? bolusRate(time) : 0)).put((byte) (event >> 16)).put((byte) (event >> 8))
                .put((byte) event).putShort((short) value).put((byte) (auto ? 1 : 0)).array();
    }

    private static short units(float units) {
        return (short) Math.max(0, Math.min(0xFFFF, Math.round(units * 160)));
    }

    private byte[] cbc(int mode, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
