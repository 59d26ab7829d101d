/*
 * Stores a CgmConfEntity as one ObjectBox object. put hands the entity's two nullable strings and
 * 40 floats to the native cursor through a chain of collect calls on the same handle, opened with
 * PUT_FLAG_FIRST and closed with PUT_FLAG_COMPLETE; every call between them adds to the same put.
 * The property ids are resolved once, when the class loads. The id the store returns is written
 * back into the entity's idx, so later puts reuse it. ObjectBox obtains instances through the
 * nested Factory.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes CgmConfEntity rows to ObjectBox. The property ids it sends come from
 * CgmConfEntity_, so the two files must agree.
 */
public final class CgmConfEntityCursor extends Cursor<CgmConfEntity> {
    /**
     * Used only by getId; reading the id is left to the generated CgmConfEntity_.
     */
    private final static CgmConfEntity_.CgmConfEntityIdGetter ID_GETTER = CgmConfEntity_.__ID_GETTER;

    /**
     * Property ids are copied from the CgmConfEntity_ model into static finals at class load. Each
     * id below pairs with one getter in put, so a property added to the model needs both a
     * constant here and a slot in one of the collect calls.
     */
    private final static int __ID_id = CgmConfEntity_.id.id;
    private final static int __ID_deviceSn = CgmConfEntity_.deviceSn.id;
    private final static int __ID_expirationTime = CgmConfEntity_.expirationTime.id;
    private final static int __ID_calFactor = CgmConfEntity_.calFactor.id;
    private final static int __ID_offsetDefault = CgmConfEntity_.offsetDefault.id;
    private final static int __ID_calFactor1 = CgmConfEntity_.calFactor1.id;
    private final static int __ID_calFactor2 = CgmConfEntity_.calFactor2.id;
    private final static int __ID_calFactor3 = CgmConfEntity_.calFactor3.id;
    private final static int __ID_calFactor4 = CgmConfEntity_.calFactor4.id;
    private final static int __ID_calFactor5 = CgmConfEntity_.calFactor5.id;
    private final static int __ID_calFactorHours2 = CgmConfEntity_.calFactorHours2.id;
    private final static int __ID_calFactorHours3 = CgmConfEntity_.calFactorHours3.id;
    private final static int __ID_calFactorHours4 = CgmConfEntity_.calFactorHours4.id;
    private final static int __ID_offset1 = CgmConfEntity_.offset1.id;
    private final static int __ID_offset2 = CgmConfEntity_.offset2.id;
    private final static int __ID_offset3 = CgmConfEntity_.offset3.id;
    private final static int __ID_offset4 = CgmConfEntity_.offset4.id;
    private final static int __ID_offset5 = CgmConfEntity_.offset5.id;
    private final static int __ID_offsetHours2 = CgmConfEntity_.offsetHours2.id;
    private final static int __ID_offsetHours3 = CgmConfEntity_.offsetHours3.id;
    private final static int __ID_offsetHours4 = CgmConfEntity_.offsetHours4.id;
    private final static int __ID_initializationBias = CgmConfEntity_.initializationBias.id;
    private final static int __ID_isigRef = CgmConfEntity_.isigRef.id;
    private final static int __ID_isigNonlinearC1 = CgmConfEntity_.isigNonlinearC1.id;
    private final static int __ID_isigNonlinearC0 = CgmConfEntity_.isigNonlinearC0.id;
    private final static int __ID_calFactorLowerScale = CgmConfEntity_.calFactorLowerScale.id;
    private final static int __ID_calFactorUpperScale = CgmConfEntity_.calFactorUpperScale.id;
    private final static int __ID_sensFactorLower = CgmConfEntity_.sensFactorLower.id;
    private final static int __ID_sensFactorUpper = CgmConfEntity_.sensFactorUpper.id;
    private final static int __ID_realLower = CgmConfEntity_.realLower.id;
    private final static int __ID_realUpper = CgmConfEntity_.realUpper.id;
    private final static int __ID_realNewSensor = CgmConfEntity_.realNewSensor.id;
    private final static int __ID_realRef = CgmConfEntity_.realRef.id;
    private final static int __ID_realRefFactor = CgmConfEntity_.realRefFactor.id;
    private final static int __ID_realRefChangeStartHour = CgmConfEntity_.realRefChangeStartHour.id;
    private final static int __ID_realRefChangePerHour = CgmConfEntity_.realRefChangePerHour.id;
    private final static int __ID_realRefSensChanged = CgmConfEntity_.realRefSensChanged.id;
    private final static int __ID_imagLower = CgmConfEntity_.imagLower.id;
    private final static int __ID_imagUpper = CgmConfEntity_.imagUpper.id;
    private final static int __ID_imagRef = CgmConfEntity_.imagRef.id;
    private final static int __ID_imagRefFactor = CgmConfEntity_.imagRefFactor.id;
    private final static int __ID_imagRefSensChanged = CgmConfEntity_.imagRefSensChanged.id;

    /**
     * The transaction and native cursor handle come from ObjectBox through Factory;
     * CgmConfEntity_.__INSTANCE gives the base Cursor the entity's metadata.
     */
    public CgmConfEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CgmConfEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CgmConfEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CgmConfEntity entity) {
        String id = entity.getId();
        // A property id of 0 marks an unused slot, the same 0 that pads every unused pair below,
        // so a null id string is left out of the put rather than written.
        int __id = id != null ? __ID_id : 0;
        String deviceSn = entity.getDeviceSn();
        // deviceSn follows the same rule: null gives id 0, and the value is dropped from this put.
        int __id2 = deviceSn != null ? __ID_deviceSn : 0;
        // The first call opens the put with the two strings and the first float. The floats are
        // primitives, so each is always written with its real id.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id, id, __id2, deviceSn, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                __ID_expirationTime, entity.getExpirationTime(),
                0, 0);

        // Middle calls pass key 0 and flags 0, adding their three floats to the put opened above;
        // the four leading zeros and six trailing zeros fill slots these calls do not use.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_calFactor, entity.getCalFactor(),
                __ID_offsetDefault, entity.getOffsetDefault(),
                __ID_calFactor1, entity.getCalFactor1(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_calFactor2, entity.getCalFactor2(),
                __ID_calFactor3, entity.getCalFactor3(),
                __ID_calFactor4, entity.getCalFactor4(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_calFactor5, entity.getCalFactor5(),
                __ID_calFactorHours2, entity.getCalFactorHours2(),
                __ID_calFactorHours3, entity.getCalFactorHours3(),
                0, 0, 0, 0, 0, 0);

        // Floats are packed three per call in the order of the constant list, so one call can mix
        // groups of names, as calFactorHours4 with offset1 and offset2 do here.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_calFactorHours4, entity.getCalFactorHours4(),
                __ID_offset1, entity.getOffset1(),
                __ID_offset2, entity.getOffset2(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_offset3, entity.getOffset3(),
                __ID_offset4, entity.getOffset4(),
                __ID_offset5, entity.getOffset5(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_offsetHours2, entity.getOffsetHours2(),
                __ID_offsetHours3, entity.getOffsetHours3(),
                __ID_offsetHours4, entity.getOffsetHours4(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_initializationBias, entity.getInitializationBias(),
                __ID_isigRef, entity.getIsigRef(),
                __ID_isigNonlinearC1, entity.getIsigNonlinearC1(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_isigNonlinearC0, entity.getIsigNonlinearC0(),
                __ID_calFactorLowerScale, entity.getCalFactorLowerScale(),
                __ID_calFactorUpperScale, entity.getCalFactorUpperScale(),
                0, 0, 0, 0, 0, 0);

        // Counting the first call, the twelve middle calls and the last one, 1 + 36 + 3 = 40 float
        // values reach the store, one per float id constant above.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_sensFactorLower, entity.getSensFactorLower(),
                __ID_sensFactorUpper, entity.getSensFactorUpper(),
                __ID_realLower, entity.getRealLower(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_realUpper, entity.getRealUpper(),
                __ID_realNewSensor, entity.getRealNewSensor(),
                __ID_realRef, entity.getRealRef(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_realRefFactor, entity.getRealRefFactor(),
                __ID_realRefChangeStartHour, entity.getRealRefChangeStartHour(),
                __ID_realRefChangePerHour, entity.getRealRefChangePerHour(),
                0, 0, 0, 0, 0, 0);

        collect002033(cursor, 0, 0,
                0, 0, 0, 0,
                __ID_realRefSensChanged, entity.getRealRefSensChanged(),
                __ID_imagLower, entity.getImagLower(),
                __ID_imagUpper, entity.getImagUpper(),
                0, 0, 0, 0, 0, 0);

        // The final call sends idx, with 0 when it is null, and PUT_FLAG_COMPLETE. It returns the
        // id the store assigned.
        Long idx = entity.getIdx();
        // Example: a new entity has a null idx, so key 0 is sent and the store assigns a fresh id,
        // say 7; an entity put before carries idx 7, and that same object is overwritten.
        long __assignedId = collect002033(cursor, idx != null ? idx : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0,
                __ID_imagRef, entity.getImagRef(),
                __ID_imagRefFactor, entity.getImagRefFactor(),
                __ID_imagRefSensChanged, entity.getImagRefSensChanged(),
                0, 0, 0, 0, 0, 0);
        // The id is written back so that a second put of the same instance updates the stored
        // object; without it, each put would insert a new one.
        entity.setIdx(__assignedId);
        return __assignedId;
    }

    /**
     * This factory is the one exposed as CgmConfEntity_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<CgmConfEntity> {
        @Override
        public Cursor<CgmConfEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Wraps the transaction and native handle that ObjectBox passes in; the cursor works
            // only within that transaction.
            return new CgmConfEntityCursor(tx, cursor, boxStore);
        }
    }
}
