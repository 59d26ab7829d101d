/*
 * Writes BaseRateSortEntity objects into the ObjectBox store, mapping each field to the property
 * id declared in BaseRateSortEntity_. Unlike the other two rate cursors, put fits every property
 * into one collect call flagged both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. It then stores the
 * returned key on the entity. The nested Factory is how the library obtains a cursor for a
 * transaction.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BaseRateSortEntityCursor extends Cursor<BaseRateSortEntity> {
    private static final BaseRateSortEntity_.BaseRateSortEntityIdGetter ID_GETTER = BaseRateSortEntity_.__ID_GETTER;

    private static final int __ID_createTime = BaseRateSortEntity_.createTime.id;
    private static final int __ID_name = BaseRateSortEntity_.name.id;
    private static final int __ID_position = BaseRateSortEntity_.position.id;
    private static final int __ID_baselType = BaseRateSortEntity_.baselType.id;
    private static final int __ID_value = BaseRateSortEntity_.value.id;
    private static final int __ID_type = BaseRateSortEntity_.type.id;

    public BaseRateSortEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseRateSortEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BaseRateSortEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BaseRateSortEntity entity) {
        String name = entity.getName();
        // name, createTime and position may be null. For a null value the id turns to 0, so the
        // store omits that property instead of writing an empty string or zero.
        int __id3 = name != null ? __ID_name : 0;
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Integer position = entity.getPosition();
        int __id4 = position != null ? __ID_position : 0;

        // The entity's own id is the key: 0 gets a new id assigned, and an existing id overwrites
        // that object. createTime is stored as epoch milliseconds, while baselType, type and value
        // are primitives and are always written.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? name : null,
                0, null,
                0, null,
                0, null,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id4, __id4 != 0 ? position.intValue() : 0,
                __ID_baselType, entity.getBaselType(),
                __ID_type, entity.getType(),
                0, 0,
                0, 0,
                __ID_value, entity.getValue(),
                0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<BaseRateSortEntity> {
        @Override
        public Cursor<BaseRateSortEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseRateSortEntityCursor(tx, cursor, boxStore);
        }
    }
}
