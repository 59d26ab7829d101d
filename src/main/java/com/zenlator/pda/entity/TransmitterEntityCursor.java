/*
 * Writes TransmitterEntity objects into an ObjectBox store by spreading each object's fields over
 * four native collect calls on one cursor handle. The first call carries PUT_FLAG_FIRST and the
 * last carries PUT_FLAG_COMPLETE, so the store treats the four calls as a single put. Property ids
 * come from the TransmitterEntity_ metadata, and the id getter reads the idx key. The nested
 * Factory lets the store build a cursor of this type for a transaction.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;

/**
 * Cursor implementation for "TransmitterEntity".
 */
public final class TransmitterEntityCursor extends Cursor<TransmitterEntity> {
    /**
     * Shared getter that turns a null idx into 0, so getId reports 0 for an object that has not
     * been stored yet.
     */
    private static final TransmitterEntity_.TransmitterEntityIdGetter ID_GETTER = TransmitterEntity_.__ID_GETTER;

    /**
     * Each constant caches a property id from TransmitterEntity_, the number the store records a
     * value under. This id can differ from the property's position: isExpired has id 26 at ordinal
     * 14.
     */
    private static final int __ID_id = TransmitterEntity_.id.id;
    private static final int __ID_deviceMac = TransmitterEntity_.deviceMac.id;
    private static final int __ID_deviceSn = TransmitterEntity_.deviceSn.id;
    private static final int __ID_expirationTime = TransmitterEntity_.expirationTime.id;
    private static final int __ID_hasRegister = TransmitterEntity_.hasRegister.id;
    private static final int __ID_deviceMode = TransmitterEntity_.deviceMode.id;
    private static final int __ID_deviceVersion = TransmitterEntity_.deviceVersion.id;
    private static final int __ID_accessId = TransmitterEntity_.accessId.id;
    private static final int __ID_encryptionKey = TransmitterEntity_.encryptionKey.id;
    private static final int __ID_sensorId = TransmitterEntity_.sensorId.id;
    private static final int __ID_sensorStartTime = TransmitterEntity_.sensorStartTime.id;
    private static final int __ID_sensorTempStartTime = TransmitterEntity_.sensorTempStartTime.id;
    private static final int __ID_isSetCgm = TransmitterEntity_.isSetCgm.id;
    private static final int __ID_isExpired = TransmitterEntity_.isExpired.id;
    private static final int __ID_sensorIndex = TransmitterEntity_.sensorIndex.id;
    private static final int __ID_eventIndex = TransmitterEntity_.eventIndex.id;
    private static final int __ID_calibrateIndex = TransmitterEntity_.calibrateIndex.id;
    private static final int __ID_fullEventIndex = TransmitterEntity_.fullEventIndex.id;
    private static final int __ID_fullSensorIndex = TransmitterEntity_.fullSensorIndex.id;
    private static final int __ID_sensorInsetErrorSuper = TransmitterEntity_.sensorInsetErrorSuper.id;
    private static final int __ID_hyperThreshold = TransmitterEntity_.hyperThreshold.id;
    private static final int __ID_hypoThreshold = TransmitterEntity_.hypoThreshold.id;
    private static final int __ID_deviceKey = TransmitterEntity_.deviceKey.id;
    private static final int __ID_mTimeAlertAlwaysHighGlucose = TransmitterEntity_.mTimeAlertAlwaysHighGlucose.id;
    private static final int __ID_generation = TransmitterEntity_.generation.id;

    /**
     * The store opens the transaction and cursor handle; this constructor only binds them to the
     * TransmitterEntity_ metadata.
     */
    public TransmitterEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TransmitterEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TransmitterEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     * 
     * @return The ID of the object within its box.
     */
    @Override
    public long put(TransmitterEntity entity) {
        // Each nullable value is paired with its property id, or with 0 when the value is null. An
        // id of 0 marks a slot as empty, so a null string or array is left out instead of being
        // written.
        String id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        String deviceMac = entity.getDeviceMac();
        int __id2 = deviceMac != null ? __ID_deviceMac : 0;
        String deviceSn = entity.getDeviceSn();
        int __id3 = deviceSn != null ? __ID_deviceSn : 0;
        String deviceVersion = entity.getDeviceVersion();
        int __id4 = deviceVersion != null ? __ID_deviceVersion : 0;
        byte[] accessId = entity.getAccessId();
        int __id5 = accessId != null ? __ID_accessId : 0;
        byte[] encryptionKey = entity.getEncryptionKey();
        int __id6 =
                encryptionKey != null ? __ID_encryptionKey : 0;
        // PUT_FLAG_FIRST opens the put. The key is 0 here because it is passed only on the closing
        // call. This call carries four strings and two byte arrays, and its last array slot is
        // unused.
        collect430000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, deviceMac, __id3, deviceSn, __id4, deviceVersion,
                __id5, accessId, __id6, encryptionKey,
                0, null);

        String sensorId = entity.getSensorId();
        int __id7 = sensorId != null ? __ID_sensorId : 0;
        String deviceKey = entity.getDeviceKey();
        int __id11 = deviceKey != null ? __ID_deviceKey : 0;
        // Dates are written as epoch milliseconds from getTime(). The checks on __id12 and __id13
        // mean getTime() is never called on a null date.
        Date sensorStartTime = entity.getSensorStartTime();
        int __id12 = sensorStartTime != null ? __ID_sensorStartTime : 0;
        Date sensorTempStartTime = entity.getSensorTempStartTime();
        int __id13 = sensorTempStartTime != null ? __ID_sensorTempStartTime : 0;
        // Middle call with flags 0. It carries two strings, then three 64-bit slots (the alert
        // time and both dates), then three int slots and one float. The unused string, byte-array
        // and double slots carry id 0.
        collect313311(cursor, 0, 0, __id7, sensorId, __id11, deviceKey, 0, null, 0, null,
                __ID_mTimeAlertAlwaysHighGlucose, entity.getMTimeAlertAlwaysHighGlucose(),
                __id12, __id12 != 0 ? sensorStartTime.getTime() : 0,
                __id13, __id13 != 0 ? sensorTempStartTime.getTime() : 0,
                __ID_expirationTime, entity.getExpirationTime(),
                __ID_hasRegister, entity.getHasRegister(),
                __ID_deviceMode, entity.getDeviceMode(),
                __ID_hyperThreshold, entity.getHyperThreshold(),
                0, 0);
        // This call holds only numbers. sensorIndex, eventIndex and calibrateIndex are widened
        // from int into the 64-bit slots, followed by three ints and hypoThreshold as the float.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_sensorIndex, entity.getSensorIndex(),
                __ID_eventIndex, entity.getEventIndex(),
                __ID_calibrateIndex, entity.getCalibrateIndex(),
                __ID_fullEventIndex, entity.getFullEventIndex(),
                __ID_fullSensorIndex, entity.getFullSensorIndex(),
                __ID_generation, entity.getGeneration(),
                __ID_hypoThreshold, entity.getHypoThreshold(),
                0, 0);
        // A null idx is sent as key 0, which the store takes to mean a new object. For example, a
        // fresh entity goes in with 0 and comes back with the id the store assigns, such as 7.
        Long idx = entity.getIdx();
        // PUT_FLAG_COMPLETE ends the sequence that PUT_FLAG_FIRST started, so this call must stay
        // last. Booleans are sent as 1 or 0 in 64-bit slots.
        long __assignedId = collect004000(cursor, idx != null ? idx : 0, PUT_FLAG_COMPLETE,
                __ID_isSetCgm, entity.isSetCgm() ? 1 : 0,
                __ID_isExpired, entity.isExpired() ? 1 : 0,
                __ID_sensorInsetErrorSuper, entity.getSensorInsetErrorSuper() ? 1 : 0,
                0, 0);
        // Writing the assigned id back means a later put of the same object updates that record
        // instead of adding a new one.
        entity.setIdx(__assignedId);
        return __assignedId;
    }

    /**
     * Reached through TransmitterEntity_.__CURSOR_FACTORY, so the store can create a cursor for
     * each transaction.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<TransmitterEntity> {
        @Override
        public Cursor<TransmitterEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TransmitterEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
