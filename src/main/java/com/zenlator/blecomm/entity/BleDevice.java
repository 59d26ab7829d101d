package com.zenlator.blecomm.entity;

/**
 * A device seen advertising: its kind (1 meter, 2 pump, 3 G7 CGM, 4 AiDEX X CGM, 0 unknown) and
 * serial number.
 */
public class BleDevice {
    private final int type;
    private final String sn;

    public BleDevice(int type, String sn) {
        this.type = type;
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }
}
