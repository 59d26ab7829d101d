/*
 * Reads little-endian fields one after another: each call consumes its bytes and moves the
 * position, so the parsers call them in payload order and check the length first, since a read
 * past the end throws BufferUnderflowException. create builds the entities they fill.
 */
package com.zenlator.blecomm.parser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Reads a payload field by field, little-endian.
 */
final class ByteReader {
    private final ByteBuffer buffer;

    ByteReader(byte[] data) {
        // wrap shares the caller's array rather than copying it.
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    int remaining() {
        return buffer.remaining();
    }

    int u8() {
        // Masking turns byte 0xFF into 255 instead of -1.
        return buffer.get() & 0xFF;
    }

    int s8() {
        return buffer.get();
    }

    int u16() {
        return buffer.getShort() & 0xFFFF;
    }

    int s32() {
        return buffer.getInt();
    }

    long u32() {
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    float f32() {
        return buffer.getFloat();
    }

    String ascii(int length) {
        byte[] text = new byte[length];
        buffer.get(text);
        return new String(text, StandardCharsets.US_ASCII);
    }

    /**
     * A 7-byte date and time (year, month, day, hour, minute, second) as "yyyy-MM-dd HH:mm:ss".
     */
    String datetime() {
        // Java evaluates the arguments left to right, so the 16-bit year is read first, then month
        // through second.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", u16(), u8(), u8(), u8(), u8(), u8());
    }

    /**
     * Four version bytes as "major.minor.revision.build".
     */
    String edition() {
        return u8() + "." + u8() + "." + u8() + "." + u8();
    }

    static <T> T create(Class<T> type) {
        if (type == null) {
            throw new IllegalStateException("no entity class registered with the parser");
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
