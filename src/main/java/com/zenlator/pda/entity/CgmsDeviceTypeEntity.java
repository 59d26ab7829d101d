/*
 * Pairs a device name with a mutable selected flag.
 */
package com.zenlator.pda.entity;

public class CgmsDeviceTypeEntity {

    public boolean selected;
    public String deviceName;
}
