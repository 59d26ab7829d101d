package standin.ble;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for a Bluetooth device the app talks to (the device side of the blecomm protocol):
 * what it advertises, and its answers to the frames written to it. Frames arrive and leave in
 * packets of up to 20 bytes, the first byte being the packet's index with 0x80 on the last; a
 * command frame is operation (16 bits, little-endian) and payload, a reply operation, status (0
 * done) and payload. Pairing (4) gives the host an access id and key, which it proves on each
 * later connection (6); unpairing (5) forgets them. StandInBluetooth puts the device on
 * Robolectric's Bluetooth.
 */
public abstract class StandInDevice {
    static final int PAIR = 4;
    static final int UNPAIR = 5;
    static final int BOND = 6;
    static final int DONE = 0;
    static final int UNSUPPORTED = 1;
    static final int PAIRED_ELSEWHERE = 2;
    static final int NOT_BONDED = 3;
    static final int REFUSED = 4;
    static final byte[] EMPTY = new byte[0];

    private static final SecureRandom random = new SecureRandom();

    private final String name;
    private final String mac;
    private final String sn;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private int nextPacket;
    private boolean bonded;
    // the host the device is paired with, and the id and key it gave
    byte[] host;
    byte[] id;
    byte[] key;
    // device clock minus the host's, in ms
    long clockOffset;

    protected StandInDevice(String name, String mac, String sn) {
        this.name = name;
        this.mac = mac;
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public boolean isPaired() {
        return host != null;
    }

    abstract int serviceUuid();

    abstract int characteristicUuid();

    int privateCharacteristicUuid() {
        return 0;
    }

    /**
     * The value of the private characteristic.
     */
    byte[] privateValue() {
        return EMPTY;
    }

    boolean isAdvertising() {
        return true;
    }

    /**
     * The payload carried after the serial number in the advertisement.
     */
    abstract byte[] advertisement();

    /**
     * Answers a command; payload and answer as the host sees them.
     */
    abstract Reply handle(int operation, byte[] payload);

    /**
     * The payload as the command was written, null if it cannot be read.
     */
    byte[] decode(int operation, byte[] payload) {
        return payload;
    }

    /**
     * The reply payload as it is sent for a reply of this status.
     */
    byte[] encode(int operation, int status, byte[] payload) {
        return payload;
    }

    /**
     * Whether commands need a proven pairing on the connection when the device is paired.
     */
    boolean needsBond() {
        return true;
    }

    /**
     * The device's clock at a host time (ms).
     */
    long clock(long time) {
        return time + clockOffset;
    }

    /**
     * The advertising data: name, service, and manufacturer data of serial number length, serial
     * number and advertisement().
     */
    byte[] scanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] snBytes = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] data = advertisement();
        ByteBuffer record = ByteBuffer.allocate(3 + 2 + nameBytes.length + 4 + 3 + snBytes.length + data.length);
        record.put(new byte[]{2, 0x01, 0x06});
        record.put((byte) (1 + nameBytes.length)).put((byte) 0x09).put(nameBytes);
        record.put(new byte[]{3, 0x03, (byte) serviceUuid(), (byte) (serviceUuid() >> 8)});
        record.put((byte) (2 + snBytes.length + data.length)).put((byte) 0xFF).put((byte) snBytes.length)
                .put(snBytes).put(data);
        return record.array();
    }

    void onConnect() {
        bonded = false;
        frame.reset();
        nextPacket = 0;
    }

    void onDisconnect() {
        bonded = false;
    }

    /**
     * Takes a packet written by the host; returns the packets of the reply once a frame is whole.
     */
    List<byte[]> onWrite(byte[] packet) {
        List<byte[]> packets = new ArrayList<>();
        int header = packet.length == 0 ? -1 : packet[0] & 0xFF;
        if (header < 0 || (header & 0x7F) != nextPacket) {
            frame.reset();
            nextPacket = 0;
            return packets;
        }
        frame.write(packet, 1, packet.length - 1);
        nextPacket++;
        if ((header & 0x80) == 0) return packets;
        byte[] command = frame.toByteArray();
        frame.reset();
        nextPacket = 0;
        if (command.length < 2) return packets;
        int operation = (command[0] & 0xFF) | (command[1] & 0xFF) << 8;
        Reply reply = answer(operation, Arrays.copyOfRange(command, 2, command.length));
        byte[] payload = encode(operation, reply.status, reply.payload);
        byte[] out = new byte[3 + payload.length];
        out[0] = (byte) operation;
        out[1] = (byte) (operation >> 8);
        out[2] = (byte) reply.status;
        System.arraycopy(payload, 0, out, 3, payload.length);
        for (int offset = 0, index = 0; offset < out.length; offset += 19, index++) {
            int length = Math.min(19, out.length - offset);
            byte[] piece = new byte[length + 1];
            piece[0] = (byte) (index | (offset + length == out.length ? 0x80 : 0));
            System.arraycopy(out, offset, piece, 1, length);
            packets.add(piece);
        }
        return packets;
    }

    private Reply answer(int operation, byte[] payload) {
        if (operation == PAIR) {
            if (host != null && !Arrays.equals(host, payload)) return new Reply(PAIRED_ELSEWHERE);
            host = payload;
            id = new byte[4];
            key = new byte[16];
            random.nextBytes(id);
            random.nextBytes(key);
            bonded = true;
            return new Reply(DONE, concat(id, key));
        }
        if (operation == BOND) {
            bonded = host != null && payload.length == 20 && Arrays.equals(Arrays.copyOf(payload, 4), id)
                    && Arrays.equals(aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(payload, 4, 20)), Arrays.copyOf(host, 16));
            return new Reply(bonded ? DONE : NOT_BONDED);
        }
        if (host != null && !bonded && needsBond()) return new Reply(NOT_BONDED);
        byte[] command = decode(operation, payload);
        if (command == null) return new Reply(NOT_BONDED);
        if (operation == UNPAIR) {
            host = null;
            id = null;
            key = null;
            return new Reply(DONE);
        }
        try {
            return handle(operation, command);
        } catch (RuntimeException e) {
            // a command too short for its operation
            return new Reply(REFUSED);
        }
    }

    private byte[] aes(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static final class Reply {
        final int status;
        final byte[] payload;

        Reply(int status) {
            this(status, EMPTY);
        }

        Reply(int status, byte[] payload) {
            this.status = status;
            this.payload = payload;
        }
    }

    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer read(byte[] payload) {
        return ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * A time (ms) as year (16 bits), month, day, hour, minute, second in the default zone.
     */
    static byte[] date(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return buffer(7).putShort((short) calendar.get(Calendar.YEAR)).put((byte) (calendar.get(Calendar.MONTH) + 1))
                .put((byte) calendar.get(Calendar.DAY_OF_MONTH)).put((byte) calendar.get(Calendar.HOUR_OF_DAY))
                .put((byte) calendar.get(Calendar.MINUTE)).put((byte) calendar.get(Calendar.SECOND)).array();
    }

    static long date(ByteBuffer buffer) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int year = buffer.getShort() & 0xFFFF;
        calendar.set(year, buffer.get() - 1, buffer.get(), buffer.get(), buffer.get(), buffer.get());
        return calendar.getTimeInMillis();
    }

    /**
     * A glucose curve over time (mmol/L): a slow swing around 7 with a little noise.
     */
    static float glucoseAt(long time) {
        double hours = time / 3600000.0;
        double noise = new java.util.Random(time / 60000).nextGaussian() * 0.15;
        return Math.round((7 + 3 * Math.sin(hours * Math.PI / 3) + noise) * 10) / 10f;
    }
}
