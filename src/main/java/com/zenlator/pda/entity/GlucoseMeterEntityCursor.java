/*
 * Writes GlucoseMeterEntity objects into an ObjectBox store. The Factory creates one cursor per
 * transaction. put packs the three optional fields into a single collect call, using property ids
 * taken from GlucoseMeterEntity_, and then writes the id the store returns back onto the entity.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GlucoseMeterEntityCursor extends Cursor<GlucoseMeterEntity> {
    static final class Factory implements CursorFactory<GlucoseMeterEntity> {
        @Override
        public Cursor<GlucoseMeterEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GlucoseMeterEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Looked up once from GlucoseMeterEntity_, so they always match the model's property ids.
     */
    private static final int __ID_createTime = GlucoseMeterEntity_.createTime.id;
    private static final int __ID_deviceSn = GlucoseMeterEntity_.deviceSn.id;
    private static final int __ID_userId = GlucoseMeterEntity_.userId.id;

    private static final GlucoseMeterEntity_.GlucoseMeterEntityIdGetter ID_GETTER = GlucoseMeterEntity_.__ID_GETTER;


    public GlucoseMeterEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GlucoseMeterEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GlucoseMeterEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GlucoseMeterEntity entity) {
        String deviceSn = entity.getDeviceSn();
        // A null deviceSn gets id 0, which tells the store to skip that string slot.
        int __id2 = deviceSn != null ? __ID_deviceSn : 0;
        String userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;

        java.util.Date createTime = entity.getCreateTime();
        // Checked before getTime() is called, so a null date is skipped and never dereferenced.
        int __id1 = createTime != null ? __ID_createTime : 0;

        // Flag 3 makes this a single, complete put. The first two string slots carry deviceSn and
        // userId, and the first long slot carries createTime in milliseconds. Every other slot has
        // id 0 and is unused. An entity id of 0 gets a new id from the store.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, deviceSn, __id3, userId, 0, null,
                0, null, __id1, __id1 != 0 ? createTime.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The returned id replaces the entity's id, so putting it again updates the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
