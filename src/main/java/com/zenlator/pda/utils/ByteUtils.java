package com.zenlator.pda.utils;

/**
 * Byte array helpers for the Bluetooth payloads: hex text for the logs, slices, and integers in
 * either byte order.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** "0A1BFF" for {0x0A, 0x1B, 0xFF}; "" for null. */
    public static String binaryToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /** "0A 1B FF" for {0x0A, 0x1B, 0xFF}: bytes apart, for reading a payload in the logs. */
    public static String byteArrToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** length bytes of bytes from start. */
    public static byte[] subByte(byte[] bytes, int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(bytes, start, out, 0, length);
        return out;
    }

    /** The first (up to) four bytes as an int, lowest byte first: {0x01, 0x02} gives 0x0201. */
    public static int bytesToIntLittleEndian(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** The first (up to) four bytes as an int, highest byte first: {0x01, 0x02} gives 0x0102. */
    public static int byteArrayToIntBigEndian(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < Math.min(bytes.length, 4); i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
