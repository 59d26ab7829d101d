package com.zenlator.pda.utils;

/**
 * Little-endian fields of the pump's settings payload.
 */
public class EndianUtils {

    /** length bytes of src from begin. */
    public static byte[] subBytes(byte[] src, int begin, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, begin, out, 0, length);
        return out;
    }

    /** Bytes 0-1, lowest first, as a signed 16-bit value. */
    public static short bytes2ShortLittle(byte[] bytes) {
        return (short) ((bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8);
    }

    /** Bytes 0-3, lowest first, as a signed 32-bit value. */
    public static int bytes2IntLittle(byte[] bytes) {
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
    }
}
