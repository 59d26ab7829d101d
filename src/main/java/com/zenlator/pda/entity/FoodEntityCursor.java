/*
 * Writes FoodEntity objects into an ObjectBox store. The nested Factory builds one cursor per
 * transaction and native cursor handle. put then flattens the entity's fields into a single native
 * collect call, keyed by the property ids read from FoodEntity_. A null field is passed with
 * property id 0, so the store leaves it out.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FoodEntityCursor extends Cursor<FoodEntity> {
    /**
     * FoodEntity_ exposes this factory as its cursor factory, which is how the store obtains a
     * cursor for each transaction.
     */
    static final class Factory implements CursorFactory<FoodEntity> {
        @Override
        public Cursor<FoodEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FoodEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Ids come from the Property objects in FoodEntity_, so they always match the model ids
     * declared there.
     */
    private static final int __ID_createTime = FoodEntity_.createTime.id;
    private static final int __ID_sortName = FoodEntity_.sortName.id;
    private static final int __ID_foodName = FoodEntity_.foodName.id;
    private static final int __ID_value = FoodEntity_.value.id;
    private static final int __ID_language = FoodEntity_.language.id;

    private static final FoodEntity_.FoodEntityIdGetter ID_GETTER = FoodEntity_.__ID_GETTER;


    public FoodEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FoodEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FoodEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FoodEntity entity) {
        String sortName = entity.getSortName();
        // Property id 0 marks the slot as empty, so a null sortName is skipped instead of being
        // written.
        int __id3 = sortName != null ? __ID_sortName : 0;
        String foodName = entity.getFoodName();
        int __id4 = foodName != null ? __ID_foodName : 0;
        String value = entity.getValue();
        int __id5 = value != null ? __ID_value : 0;

        java.util.Date createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;

        // Flag 3 marks this call as both the first and the last part of the put, so one call
        // writes the whole object and returns its id. An entity id of 0 asks the store to assign a
        // new one. The slots are three strings, one unused byte array, then longs holding
        // createTime in milliseconds and language, followed by unused int, float and double slots.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id3, sortName, __id4, foodName, __id5, value,
                0, null, __id2, __id2 != 0 ? createTime.getTime() : 0,
                __ID_language, entity.getLanguage(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Writing the id back lets a later put of the same object update its row instead of
        // inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
