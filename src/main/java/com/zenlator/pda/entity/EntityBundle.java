/*
 * Wraps an Android Bundle whose keys carry a type suffix (name + "_" + type), so each key tells
 * the encoders how to write its value. Typed getters and setters build the suffixed key.
 * toByteArray and toString walk the keys in sorted order and write the values, as positional
 * binary or as JSON. fromByteArray and fromString go the other way, but they use the keys already
 * held as the schema and only fill keys that already exist, so placeholders of the right types
 * must be set before decoding. The two nested stream classes add a selectable byte order to Java's
 * data streams.
 */
package com.zenlator.pda.entity;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntityBundle {

    /**
     * Byte order for multi-byte integers in the binary form. The stream classes below handle any
     * value other than ENDIAN_LITTLE as big-endian.
     */
    public static final int ENDIAN_LITTLE = 0;
    public static final int ENDIAN_BIG = 1;

    /**
     * Joins a caller's name to its type suffix. The parsers split at the last occurrence, so names
     * may themselves contain underscores.
     */
    public static final String SEPARATOR = "_";
    public static final String DATA_TYPE_BUNDLE = "bundle";
    public static final String DATA_TYPE_BYTE = "byte";
    public static final String DATA_TYPE_SHORT = "short";
    public static final String DATA_TYPE_INT = "int";
    public static final String DATA_TYPE_LONG = "long";
    public static final String DATA_TYPE_FLOAT = "float";
    public static final String DATA_TYPE_DOUBLE = "double";
    public static final String DATA_TYPE_STRING = "string";
    public static final String DATA_TYPE_BYTEARRAY = "bytearray";

    /**
     * Backing store. Every key is expected to be name + SEPARATOR + one of the DATA_TYPE_*
     * suffixes, and that suffix alone decides how the encoders and decoders treat the value.
     */
    private final Bundle mBundle = new Bundle();

    public EntityBundle() {
    }

    /**
     * fromByteArray only fills keys that already exist, and this instance starts with none.
     */
    public EntityBundle(byte[] array) {
        this();
        fromByteArray(array);
    }

    public EntityBundle(byte[] array, int endian) {
        this();
        fromByteArray(array, endian);
    }

    /**
     * Copies the given mappings through setAll, so a null bundle leaves this one empty.
     */
    public EntityBundle(Bundle bundle) {
        this();
        setAll(bundle);
    }

    /**
     * Each getter reads name + "_" + its type, e.g. getInt("age") reads "age_int". A value stored
     * under another type, such as "age_long", is not seen, and a missing key yields the Bundle
     * default: 0 for numbers, null for objects.
     */
    public byte getByte(String key) {
        return mBundle.getByte(key + SEPARATOR + DATA_TYPE_BYTE);
    }

    public short getShort(String key) {
        return mBundle.getShort(key + SEPARATOR + DATA_TYPE_SHORT);
    }

    public int getInt(String key) {
        return mBundle.getInt(key + SEPARATOR + DATA_TYPE_INT);
    }

    public long getLong(String key) {
        return mBundle.getLong(key + SEPARATOR + DATA_TYPE_LONG);
    }

    public float getFloat(String key) {
        return mBundle.getFloat(key + SEPARATOR + DATA_TYPE_FLOAT);
    }

    public double getDouble(String key) {
        return mBundle.getDouble(key + SEPARATOR + DATA_TYPE_DOUBLE);
    }

    public String getString(String key) {
        return mBundle.getString(key + SEPARATOR + DATA_TYPE_STRING);
    }

    public byte[] getByteArray(String key) {
        return mBundle.getByteArray(key + SEPARATOR + DATA_TYPE_BYTEARRAY);
    }

    public Bundle getBundle(String key) {
        return mBundle.getBundle(key + SEPARATOR + DATA_TYPE_BUNDLE);
    }

    /**
     * Setters overwrite any value under the same name and type. The same name with a different
     * type is a separate key, and both are encoded.
     */
    public void setByte(String key, byte value) {
        mBundle.putByte(key + SEPARATOR + DATA_TYPE_BYTE, value);
    }

    public void setShort(String key, short value) {
        mBundle.putShort(key + SEPARATOR + DATA_TYPE_SHORT, value);
    }

    public void setInt(String key, int value) {
        mBundle.putInt(key + SEPARATOR + DATA_TYPE_INT, value);
    }

    public void setLong(String key, long value) {
        mBundle.putLong(key + SEPARATOR + DATA_TYPE_LONG, value);
    }

    public void setFloat(String key, float value) {
        mBundle.putFloat(key + SEPARATOR + DATA_TYPE_FLOAT, value);
    }

    public void setDouble(String key, double value) {
        mBundle.putDouble(key + SEPARATOR + DATA_TYPE_DOUBLE, value);
    }

    /**
     * A null value removes the key instead of storing null, so values set through these setters
     * never reach the encoders as null.
     */
    public void setString(String key, String value) {
        if (value == null) {
            mBundle.remove(key + SEPARATOR + DATA_TYPE_STRING);
        } else {
            mBundle.putString(key + SEPARATOR + DATA_TYPE_STRING, value);
        }
    }

    public void setByteArray(String key, byte[] value) {
        if (value == null) {
            mBundle.remove(key + SEPARATOR + DATA_TYPE_BYTEARRAY);
        } else {
            mBundle.putByteArray(key + SEPARATOR + DATA_TYPE_BYTEARRAY, value);
        }
    }

    public void setBundle(String key, Bundle value) {
        if (value == null) {
            mBundle.remove(key + SEPARATOR + DATA_TYPE_BUNDLE);
        } else {
            mBundle.putBundle(key + SEPARATOR + DATA_TYPE_BUNDLE, value);
        }
    }

    // Returns the sorted keys, each split into {name, type suffix}
    public ArrayList<String[]> getKeySet() {
        Object[] keySet = mBundle.keySet().toArray();
        Arrays.sort(keySet);

        ArrayList<String[]> keyList = new ArrayList<>();
        for (Object key : keySet) {
            String s = key.toString();
            // Splitting at the last separator keeps underscores in names: "user_id_int" becomes
            // {"user_id", "int"}. A key without any separator, which can only come in through
            // setAll, makes substring(0, -1) throw.
            String v = s.substring(s.lastIndexOf(EntityBundle.SEPARATOR) + 1);
            String[] strings = {s.substring(0, s.lastIndexOf(EntityBundle.SEPARATOR)), v};
            keyList.add(strings);
        }
        return keyList;
    }

    /**
     * Returns a new Bundle holding the same mappings, with their type suffixes, so adding or
     * removing keys on it leaves this object unchanged.
     */
    public Bundle getAll() {
        return new Bundle(mBundle);
    }

    /**
     * Replaces all contents. A null argument is ignored and the current keys stay.
     */
    public void setAll(Bundle bundle) {
        if (bundle != null) {
            mBundle.clear();
            mBundle.putAll(bundle);
        }
    }

    public void clearAll() {
        mBundle.clear();
    }

    /**
     * Defaults to little-endian, as fromByteArray(byte[]) does, so the two single-argument forms
     * read each other's output.
     */
    public byte[] toByteArray() {
        return toByteArray(ENDIAN_LITTLE);
    }

    /**
     * Writes each value with no key or type tag, in sorted full-key order, so a reader must hold
     * the same set of keys. Example, little-endian, with "age_int" = 1 and "name_string" = "ab":
     * 01 00 00 00, then 00 02 61 62.
     */
    public byte[] toByteArray(int endian) {
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
        DataOutputStreamEndian output = new DataOutputStreamEndian(byteOutput, endian);
        try {
            byteOutput.reset();
            Object[] keys = mBundle.keySet().toArray();
            // Sorting gives the writer and fromByteArray the same field order, whatever order the
            // Bundle iterates in.
            Arrays.sort(keys);
            for (Object objKey : keys) {
                String[] keySplit = objKey.toString().split(SEPARATOR);
                if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BYTE)) {
                    output.writeByte(mBundle.getByte(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_SHORT)) {
                    output.writeShortEndian(mBundle.getShort(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_INT)) {
                    output.writeIntEndian(mBundle.getInt(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_LONG)) {
                    output.writeLongEndian(mBundle.getLong(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_FLOAT)) {
                    // Floats and doubles use DataOutputStream's own methods, which are big-endian
                    // whatever endian is; fromByteArray reads them the same way.
                    output.writeFloat(mBundle.getFloat(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_DOUBLE)) {
                    output.writeDouble(mBundle.getDouble(objKey.toString()));
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_STRING)) {
                    // writeUTF writes a two-byte big-endian length and then modified UTF-8. Text
                    // over 65535 encoded bytes makes it throw into the catch below, which ends the
                    // output at that point.
                    String str = mBundle.getString(objKey.toString());
                    if (str != null) {
                        output.writeUTF(str);
                    }
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BYTEARRAY)) {
                    byte[] array = mBundle.getByteArray(objKey.toString());
                    if (array != null) {
                        // Byte arrays carry a four-byte length in the chosen byte order. A null
                        // array is written as length 0 with no data.
                        output.writeIntEndian(array.length);
                        output.write(array);
                    } else {
                        output.writeIntEndian(0);
                    }
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BUNDLE)) {
                    // A missing nested bundle becomes an empty EntityBundle, since setAll ignores
                    // null. The nested bytes always come from toByteArray(), which is
                    // little-endian whatever the outer endian is, and fromByteArray decodes them
                    // the same way.
                    EntityBundle subBundle = new EntityBundle(mBundle.getBundle(objKey.toString()));
                    byte[] array = subBundle.toByteArray();
                    if (array != null) {
                        output.writeIntEndian(array.length);
                        output.write(array);
                    } else {
                        output.writeIntEndian(0);
                    }
                }
            }
            // DataOutputStream writes straight through to byteOutput, so bytes written before an
            // IOException are still returned.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteOutput.toByteArray();
    }

    @Override
    public String toString() {
        try {

            Object[] keys = mBundle.keySet().toArray();
            Arrays.sort(keys);
            // Members are keyed by the bare name without its type. If one name exists under two
            // types, the key sorting later wins because put replaces: "x_string" overrides
            // "x_int".
            JSONObject object = new JSONObject();
            for (Object objKey : keys) {
                String keyFullName = objKey.toString();
                String keyType = keyFullName.substring(keyFullName.lastIndexOf(SEPARATOR) + 1);
                String keyName = keyFullName.substring(0, keyFullName.lastIndexOf(SEPARATOR));
                if (keyType.equals(DATA_TYPE_BYTE)) {
                    // Bytes and shorts print unsigned: a stored (byte) -1 appears as 255 and a
                    // (short) -1 as 65535. fromString narrows them back with casts.
                    object.put(keyName, mBundle.getByte(keyFullName) & 0xff);
                } else if (keyType.equals(DATA_TYPE_SHORT)) {
                    object.put(keyName, mBundle.getShort(keyFullName) & 0xffff);
                } else if (keyType.equals(DATA_TYPE_INT)) {
                    object.put(keyName, mBundle.getInt(keyFullName));
                } else if (keyType.equals(DATA_TYPE_LONG)) {
                    object.put(keyName, mBundle.getLong(keyFullName));
                } else if (keyType.equals(DATA_TYPE_FLOAT)) {
                    object.put(keyName, mBundle.getFloat(keyFullName));
                } else if (keyType.equals(DATA_TYPE_DOUBLE)) {
                    object.put(keyName, mBundle.getDouble(keyFullName));
                } else if (keyType.equals(DATA_TYPE_STRING)) {
                    // Strings that parse as a JSON array or object are embedded as structure, not
                    // quoted text. Other strings stay plain. fromString turns embedded structure
                    // back into text.
                    String str = mBundle.getString(keyFullName);
                    if (str != null) {
                        try {
                            object.put(keyName, new JSONArray(str));
                        } catch (Exception e) {
                            try {
                                object.put(keyName, new JSONObject(str));
                            } catch (Exception e1) {
                                object.put(keyName, str);
                            }
                        }
                    }
                } else if (keyType.equals(DATA_TYPE_BYTEARRAY)) {
                    // Byte arrays appear as UTF-8 text. Bundle-typed keys have no branch, so they
                    // are left out of the JSON.
                    byte[] array = mBundle.getByteArray(keyFullName);
                    if (array != null) {
                        object.put(keyName, new String(array, StandardCharsets.UTF_8));
                    }
                }
            }
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any JSON error gives an empty string. One example is a NaN or infinite float or double,
        // which JSONObject.put rejects.
        return "";
    }

    public void fromByteArray(byte[] array) {
        fromByteArray(array, ENDIAN_LITTLE);
    }

    /**
     * Overwrites existing keys in sorted order with values read positionally, mirroring
     * toByteArray. Keys the bundle lacks are never created, and a null array clears everything.
     */
    public void fromByteArray(byte[] array, int endian) {
        if (array == null) {
            clearAll();
            return;
        }

        ByteArrayInputStream byteInput = new ByteArrayInputStream(array);
        DataInputStreamEndian input = new DataInputStreamEndian(byteInput, endian);
        try {
            Object[] keys = mBundle.keySet().toArray();
            Arrays.sort(keys);
            // len counts unread bytes and ends the loop at zero or below. Example: a 6-byte array
            // over "a_int", "b_short", "c_int" fills a (6 to 2) and b (2 to 0), then stops, and c
            // keeps its old value.
            int len = array.length;
            for (Object objKey : keys) {
                if (len <= 0) {
                    break;
                }
                String[] keySplit = objKey.toString().split(SEPARATOR);
                if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BYTE)) {
                    mBundle.putByte(objKey.toString(), input.readByte());
                    len -= 1;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_SHORT)) {
                    mBundle.putShort(objKey.toString(), input.readShortEndian());
                    len -= 2;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_INT)) {
                    mBundle.putInt(objKey.toString(), input.readIntEndian());
                    len -= 4;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_LONG)) {
                    mBundle.putLong(objKey.toString(), input.readLongEndian());
                    len -= 8;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_FLOAT)) {
                    mBundle.putFloat(objKey.toString(), input.readFloat());
                    len -= 4;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_DOUBLE)) {
                    mBundle.putDouble(objKey.toString(), input.readDouble());
                    len -= 8;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_STRING)) {
                    // readUTF consumes its own length prefix, but len is not reduced by the bytes
                    // read. Setting len to 0 ends decoding instead, so keys sorting after a string
                    // key stay unchanged.
                    mBundle.putString(objKey.toString(), input.readUTF());
                    len = 0;
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BYTEARRAY)) {
                    // Needs more than the four length bytes. A declared length larger than what
                    // remains is cut to the remainder: with len 10 and a declared 20, 6 bytes are
                    // read.
                    if (len > 4) {
                        int readLen = input.readIntEndian();
                        if (readLen < 0) {
                            throw new IOException("Negative byte array length");
                        }
                        len -= 4;
                        byte[] value = new byte[(len > readLen) ? readLen : len];
                        input.read(value, 0, value.length);
                        mBundle.putByteArray(objKey.toString(), value);
                        len -= value.length;
                    }
                } else if (keySplit[keySplit.length - 1].equals(DATA_TYPE_BUNDLE)) {
                    if (len > 4) {
                        int readLen = input.readIntEndian();
                        if (readLen < 0) {
                            throw new IOException("Negative bundle length");
                        }
                        len -= 4;
                        byte[] value = new byte[(len > readLen) ? readLen : len];
                        input.read(value, 0, value.length);
                        // The existing nested bundle is copied so its keys serve as the schema for
                        // the nested bytes. The decoded result is then stored back under the same
                        // key.
                        EntityBundle subBundle = new EntityBundle(mBundle.getBundle(objKey.toString()));
                        subBundle.fromByteArray(value);
                        mBundle.putBundle(objKey.toString(), subBundle.getAll());
                        len -= value.length;
                    }
                    // Decoding ends after the first bundle-typed key, whether or not its bytes
                    // were present.
                    break;
                }
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input clears everything. Otherwise each key already held is removed and put
     * back only if the JSON has a member with its bare name that converts to the key's type. Keys
     * missing from the JSON, keys that fail conversion and bundle-typed keys therefore end up
     * removed. JSON members with no matching key are ignored.
     */
    public void fromString(String str) {

        if (str == null || str.equals("")) {
            clearAll();
            return;
        }
        try {
            // Parsing happens before any key is removed, so unparsable text throws into the outer
            // catch and leaves the bundle as it was.
            JSONObject object = new JSONObject(str);

            Object[] bundleKey = mBundle.keySet().toArray();
            Arrays.sort(bundleKey);
            for (Object o : bundleKey) {
                String keyFullName = o.toString();
                String keyType = keyFullName.substring(keyFullName.lastIndexOf(SEPARATOR) + 1);
                String keyName = keyFullName.substring(0, keyFullName.lastIndexOf(SEPARATOR));
                mBundle.remove(keyFullName);

                Iterator<?> keyIterator = object.keys();
                while (keyIterator.hasNext()) {
                    if (!keyIterator.next().toString().equals(keyName)) {
                        continue;
                    }
                    if (keyType.equals(DATA_TYPE_BYTE)) {
                        try {
                            // getInt followed by a narrowing cast: 255 from toString returns to
                            // (byte) -1 and 65535 to (short) -1. Larger numbers keep only their
                            // low bits.
                            mBundle.putByte(keyFullName, (byte) object.getInt(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_SHORT)) {
                        try {
                            mBundle.putShort(keyFullName, (short) object.getInt(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_INT)) {
                        try {
                            mBundle.putInt(keyFullName, object.getInt(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_LONG)) {
                        try {
                            mBundle.putLong(keyFullName, object.getLong(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_FLOAT)) {
                        try {
                            mBundle.putFloat(keyFullName, (float) object.getDouble(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_DOUBLE)) {
                        try {
                            mBundle.putDouble(keyFullName, object.getDouble(keyName));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyType.equals(DATA_TYPE_STRING)) {
                        try {
                            // An embedded JSON array or object is stored back as its JSON text,
                            // undoing what toString did.
                            mBundle.putString(keyFullName, object.getJSONArray(keyName).toString());
                        } catch (Exception e) {
                            try {
                                mBundle.putString(keyFullName, object.getJSONObject(keyName).toString());
                            } catch (Exception e1) {
                                mBundle.putString(keyFullName, object.getString(keyName));
                            }
                        }
                    } else if (keyType.equals(DATA_TYPE_BYTEARRAY)) {
                        try {
                            // Byte arrays are rebuilt from the member's text as UTF-8 bytes, the
                            // inverse of toString.
                            mBundle.putByteArray(keyFullName, object.getString(keyName).getBytes(StandardCharsets.UTF_8));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stops scanning once the matching name has been handled, even if the
                    // conversion failed.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds little-endian writes for short, int and long to DataOutputStream, whose own methods are
     * big-endian; the big-endian branches delegate to those. As a non-static inner class, it can
     * only be created through an EntityBundle instance.
     */
    public class DataOutputStreamEndian extends DataOutputStream {
        private int mEndian = ENDIAN_LITTLE;

        public DataOutputStreamEndian(OutputStream out) {
            super(out);
        }

        public DataOutputStreamEndian(OutputStream out, int endian) {
            super(out);
            mEndian = endian;
        }

        public final int getEndian() {
            return mEndian;
        }

        /**
         * Unknown values are ignored here. The constructor, by contrast, stores any value, and
         * anything other than ENDIAN_LITTLE then takes the big-endian path.
         */
        public final void setEndian(int endian) {
            if (!(endian == ENDIAN_LITTLE || endian == ENDIAN_BIG)) {
                return;
            }
            mEndian = endian;
        }

        /**
         * Little-endian puts the low byte first: 0x1234 is written as 34 12.
         */
        public final void writeShortEndian(short val) throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                writeByte(val & 0xFF);
                writeByte((val >> 8) & 0xFF);
            } else {
                writeShort(val);
            }
        }

        /**
         * 0x12345678 is written as 78 56 34 12 when little-endian and as 12 34 56 78 otherwise.
         */
        public final void writeIntEndian(int val) throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                writeByte(val & 0xFF);
                writeByte((val >> 8) & 0xFF);
                writeByte((val >> 16) & 0xFF);
                writeByte((val >> 24) & 0xFF);
            } else {
                writeInt(val);
            }
        }

        /**
         * Same rule over eight bytes, lowest first. Each masked value fits in the int that
         * writeByte takes.
         */
        public final void writeLongEndian(long val) throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                writeByte((int) (val & 0xFF));
                writeByte((int) ((val >> 8) & 0xFF));
                writeByte((int) ((val >> 16) & 0xFF));
                writeByte((int) ((val >> 24) & 0xFF));
                writeByte((int) ((val >> 32) & 0xFF));
                writeByte((int) ((val >> 40) & 0xFF));
                writeByte((int) ((val >> 48) & 0xFF));
                writeByte((int) ((val >> 56) & 0xFF));
            } else {
                writeLong(val);
            }
        }
    }

    /**
     * Reading counterpart: reads big-endian with DataInputStream, then reverses the bytes when
     * little-endian is selected.
     */
    public class DataInputStreamEndian extends DataInputStream {
        private int mEndian = ENDIAN_LITTLE;

        public DataInputStreamEndian(InputStream out) {
            super(out);
        }

        public DataInputStreamEndian(InputStream out, int endian) {
            super(out);
            mEndian = endian;
        }

        public final int getEndian() {
            return mEndian;
        }

        public final void setEndian(int endian) {
            if (!(endian == ENDIAN_LITTLE || endian == ENDIAN_BIG)) {
                return;
            }
            mEndian = endian;
        }

        public final short readShortEndian() throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                // Bytes 34 12 read big-endian give 0x3412, and the swap returns 0x1234. The masks
                // drop the sign bits that promotion to int and >> bring in.
                short v = readShort();
                return (short) (((v << 8) & 0xFF00) | ((v >> 8) & 0xFF));
            } else {
                return readShort();
            }
        }

        public final int readIntEndian() throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                int v = readInt();
                // Each term moves one byte to its mirrored position. The masks matter because >>
                // copies the sign bit: for v = 0x80000000, (v >> 24) would otherwise fill the
                // upper bytes with ones.
                return (((v << 24) & 0xFF000000) | ((v << 8) & 0xFF0000) | ((v >> 8) & 0xFF00) | ((v >> 24) & 0xFF));
            } else {
                return readInt();
            }
        }

        public final long readLongEndian() throws IOException {
            if (mEndian == ENDIAN_LITTLE) {
                long v = readLong();
                // Same byte reversal over eight bytes. The L suffixes keep the masks 64-bit.
                return (((v << 56) & 0xFF00000000000000L) | ((v << 40) & 0xFF000000000000L) |
                        ((v << 24) & 0xFF0000000000L) | ((v << 8) & 0xFF00000000L) | ((v >> 8) & 0xFF000000L) |
                        ((v >> 24) & 0xFF0000L) | ((v >> 40) & 0xFF00L) | ((v >> 56) & 0xFFL));
            } else {
                return readLong();
            }
        }
    }
}
