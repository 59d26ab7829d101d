/*
 * Writes FoodCh20Entity objects into an ObjectBox store. put gathers the entity's id, userId,
 * time, num and hasUpload, hands them to the store in one native collect call, and copies the id
 * the store assigns back onto the entity. Property ids come from FoodCh20Entity_, whose cursor
 * factory is the nested Factory.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class FoodCh20EntityCursor extends Cursor<FoodCh20Entity> {
    private static final FoodCh20Entity_.FoodCh20EntityIdGetter ID_GETTER = FoodCh20Entity_.__ID_GETTER;

    /**
     * Property ids from the metadata tell the store which field each collected value belongs to.
     */
    private static final int __ID_userId = FoodCh20Entity_.userId.id;
    private static final int __ID_time = FoodCh20Entity_.time.id;
    private static final int __ID_num = FoodCh20Entity_.num.id;
    private static final int __ID_hasUpload = FoodCh20Entity_.hasUpload.id;

    public FoodCh20EntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FoodCh20Entity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FoodCh20Entity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FoodCh20Entity entity) {
        long __assignedId;
        Long id = entity.getId();
        String userId = entity.getUserId();
        // A null userId or time is passed with property id 0, so no value is written for that
        // slot.
        int __id1 = userId != null ? __ID_userId : 0;
        Date time = entity.getTime();
        int __id2 = time != null ? __ID_time : 0;
        // A null id goes in as 0, which ObjectBox treats as a new object needing a fresh id. time
        // is stored as epoch milliseconds from Date.getTime.
        __assignedId = collect313311(cursor, id != null ? id : 0L, 3, __id1, userId, 0, null, 0, null,
                0, null, __id2, __id2 != 0 ? time.getTime() : 0L, __ID_hasUpload, entity.getHasUpload(), 0, 0L, 0, 0, 0,
                0, 0, 0, __ID_num, entity.getNum(), 0, 0.0);
        // Writing the assigned id back makes a later put of the same object update it rather than
        // insert another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<FoodCh20Entity> {
        @Override
        public Cursor<FoodCh20Entity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FoodCh20EntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
