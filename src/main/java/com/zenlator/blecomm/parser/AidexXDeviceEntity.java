/*
 * Plain holder for a device's four-part edition number and an expiration time, filled once by the
 * constructor but left as public mutable fields.
 */
package com.zenlator.blecomm.parser;

public class AidexXDeviceEntity {
    /**
     * The four edition fields are independent ints; nothing here checks their range or ordering.
     */
    public int editionMajor;
    public int editionMinor;
    public int editionRevision;
    public int editionBuild;
    /**
     * Stored as a raw int; no unit or epoch is applied in this class.
     */
    public int expirationTime;


    public AidexXDeviceEntity(int editionMajor, int editionMinor, int editionRevision, int editionBuild, int expirationTime) {
        this.editionMajor = editionMajor;
        this.editionMinor = editionMinor;
        this.editionRevision = editionRevision;
        this.editionBuild = editionBuild;
        this.expirationTime = expirationTime;
    }

    /**
     * Prints all five fields in declaration order, prefixed with the class name.
     */
    @Override
    public String toString() {
        return "AidexXDeviceEntity{" +
                "editionMajor=" + editionMajor +
                ", editionMinor=" + editionMinor +
                ", editionRevision=" + editionRevision +
                ", editionBuild=" + editionBuild +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
