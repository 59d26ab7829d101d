/*
 * Writes PreSetEntity objects into an ObjectBox store. The Factory makes one cursor per
 * transaction. put sends name, value and createTime in one complete collect call, keyed by the
 * property ids from PreSetEntity_, then stores the returned id on the entity.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PreSetEntityCursor extends Cursor<PreSetEntity> {
    static final class Factory implements CursorFactory<PreSetEntity> {
        @Override
        public Cursor<PreSetEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PreSetEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Resolved once from PreSetEntity_, so the slots always use the model's ids.
     */
    private static final int __ID_createTime = PreSetEntity_.createTime.id;
    private static final int __ID_name = PreSetEntity_.name.id;
    private static final int __ID_value = PreSetEntity_.value.id;

    private static final PreSetEntity_.PreSetEntityIdGetter ID_GETTER = PreSetEntity_.__ID_GETTER;


    public PreSetEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PreSetEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PreSetEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PreSetEntity entity) {
        String name = entity.getName();
        // Id 0 for a null string tells the store to leave that slot out.
        int __id2 = name != null ? __ID_name : 0;
        String value = entity.getValue();
        int __id3 = value != null ? __ID_value : 0;

        java.util.Date createTime = entity.getCreateTime();
        // Checked before getTime(), so a missing date is skipped rather than dereferenced.
        int __id1 = createTime != null ? __ID_createTime : 0;

        // Flag 3 makes this the only part of the put. name and value fill the first two string
        // slots and createTime in milliseconds fills the first long slot; every other slot has id
        // 0 and is unused. An id of 0 gets a new id assigned.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, name, __id3, value, 0, null,
                0, null, __id1, __id1 != 0 ? createTime.getTime() : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The returned id is written back, so the next put of this object updates its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
