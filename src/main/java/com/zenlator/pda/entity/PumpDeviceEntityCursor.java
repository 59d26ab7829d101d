/*
 * Writes a PumpDeviceEntity into ObjectBox with two native collect calls that together form one
 * put, then stores the assigned id back on the object. Property ids are copied from the
 * PumpDeviceEntity_ metadata when the class loads. Instances are created per transaction by the
 * nested Factory that PumpDeviceEntity_ exposes as its cursor factory.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PumpDeviceEntityCursor extends Cursor<PumpDeviceEntity> {
    /**
     * Shared with PumpDeviceEntity_, so a null id reads as 0.
     */
    private static final PumpDeviceEntity_.PumpDeviceEntityIdGetter ID_GETTER = PumpDeviceEntity_.__ID_GETTER;
    private static final int __ID_deviceMac = PumpDeviceEntity_.deviceMac.id;
    private static final int __ID_deviceSn = PumpDeviceEntity_.deviceSn.id;
    private static final int __ID_accessId = PumpDeviceEntity_.accessId.id;
    private static final int __ID_encryptionKey = PumpDeviceEntity_.encryptionKey.id;
    private static final int __ID_eventIndex = PumpDeviceEntity_.eventIndex.id;
    private static final int __ID_isSetSetting = PumpDeviceEntity_.isSetSetting.id;
    private static final int __ID_capacity = PumpDeviceEntity_.capacity.id;
    private static final int __ID_version = PumpDeviceEntity_.version.id;
    private static final int __ID_deviceKey = PumpDeviceEntity_.deviceKey.id;
    private static final int __ID_pumpPairMode = PumpDeviceEntity_.pumpPairMode.id;
    private static final int __ID_timePriming = PumpDeviceEntity_.timePriming.id;
    private static final int __ID_isAutoModeEnabled = PumpDeviceEntity_.isAutoModeEnabled.id;


    public PumpDeviceEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PumpDeviceEntity_.__INSTANCE, boxStore);
    }

    public long getId(PumpDeviceEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(PumpDeviceEntity entity) {
        java.lang.String deviceMac = entity.getDeviceMac();
        java.lang.String deviceSn = entity.getDeviceSn();
        java.lang.String version = entity.getVersion();
        java.lang.String deviceKey = entity.getDeviceKey();
        byte[] accessId = entity.getAccessId();
        byte[] encryptionKey = entity.getEncryptionKey();

        // A slot with property id 0 is skipped, so a null string or array leaves that property
        // unset instead of writing anything.
        int __id4 = deviceMac != null ? __ID_deviceMac : 0;
        int __id5 = deviceSn != null ? __ID_deviceSn : 0;
        int __id6 = version != null ? __ID_version : 0;
        int __id7 = deviceKey != null ? __ID_deviceKey : 0;

        int __id8 = accessId != null ? __ID_accessId : 0;
        int __id9 = encryptionKey != null ? __ID_encryptionKey : 0;


        // Flag 1 opens the put, with no object id yet. This call carries the four strings and two
        // byte arrays; the third array slot is switched off with id 0.
        collect430000(this.cursor, 0L, 1, __id4, deviceMac
                , __id5, deviceSn, __id6, version, __id7, deviceKey, __id8, accessId, __id9, encryptionKey, 0, (byte[])null);
        // Primitive fields need no null check and are written on every put.
        int isSetSetting = entity.isSetSetting();
        int capacity = entity.getCapacity();
        int eventIndex = entity.getEventIndex();
        int pumpPairMode = entity.getPumpPairMode();
        long timePriming = entity.getTimePriming();
        boolean isAutoModeEnabled = entity.isAutoModeEnabled();


        java.lang.Long id = entity.getId();
        // Flag 2 completes the put. A null or zero id asks ObjectBox to assign a new id; otherwise
        // the object with that id is overwritten. eventIndex and isSetSetting travel in long
        // slots, the boolean goes as 1 or 0, and the unused string, array, float and double slots
        // carry id 0.
        long __assignedId = collect313311(this.cursor, id != null ? id.longValue() : 0L, 2, 0, (String)null, 0, (String)null, 0, (String)null, 0,
                (byte[])null,
                __ID_timePriming, timePriming,
                __ID_eventIndex, eventIndex,
                __ID_isSetSetting, isSetSetting,
                __ID_capacity, capacity,
                __ID_pumpPairMode, pumpPairMode, __ID_isAutoModeEnabled, isAutoModeEnabled ? 1 : 0, 0, 0.0F, 0, 0.0D);

        // With the id written back, a later put of the same object updates it instead of inserting
        // a second one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PumpDeviceEntity> {
        Factory() {
        }

        public Cursor<PumpDeviceEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PumpDeviceEntityCursor(tx, cursor, boxStore);
        }
    }
}
