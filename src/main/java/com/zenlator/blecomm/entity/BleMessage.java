package com.zenlator.blecomm.entity;

/**
 * One message from a device: the operation it answers, whether it succeeded, its payload and,
 * where the device kind has one, the device's own response code.
 */
public class BleMessage {
    private final int operation;
    private final boolean success;
    private final byte[] data;
    private final int responseCode;

    public BleMessage(int operation, boolean success, byte[] data) {
        this(operation, success, data, 0);
    }

    public BleMessage(int operation, boolean success, byte[] data, int responseCode) {
        this.operation = operation;
        this.success = success;
        this.data = data;
        this.responseCode = responseCode;
    }

    public int getOperation() {
        return operation;
    }

    public boolean isSuccess() {
        return success;
    }

    public byte[] getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
