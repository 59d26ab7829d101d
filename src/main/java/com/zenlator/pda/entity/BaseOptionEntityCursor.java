/*
 * Writes one BaseOptionEntity into the ObjectBox store through two native collect calls. The first
 * call, with flag 1, carries createTime, type, position, begin, end and rawValue1. The second,
 * with flag 2, carries rawValue2 and the entity's ID, and returns the stored ID, which is then
 * written back to the entity. Property IDs come from BaseOptionEntity_, and the nested Factory
 * builds this cursor for a transaction.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor to work with entities of type {@link BaseOptionEntity}.
 */
public final class BaseOptionEntityCursor extends Cursor<BaseOptionEntity> {

    private static final BaseOptionEntity_.BaseOptionEntityIdGetter ID_GETTER
            = BaseOptionEntity_.__ID_GETTER;

    /**
     * Model property IDs read from BaseOptionEntity_. A field whose value is null is sent with ID
     * 0 instead, which leaves it unwritten.
     */
    private final static int __ID_createTime = BaseOptionEntity_.createTime.id;
    private final static int __ID_type = BaseOptionEntity_.type.id;
    private final static int __ID_position = BaseOptionEntity_.position.id;
    private final static int __ID_rawValue1 = BaseOptionEntity_.rawValue1.id;
    private final static int __ID_rawValue2 = BaseOptionEntity_.rawValue2.id;
    private final static int __ID_begin = BaseOptionEntity_.begin.id;
    private final static int __ID_end = BaseOptionEntity_.end.id;

    public BaseOptionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseOptionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BaseOptionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BaseOptionEntity entity) {
        // Each wrapper is unboxed only when its ID is non-zero, so null values reach the 0 branch
        // of the ternary instead of throwing.
        Date createTime = entity.getCreateTime();
        int __id1 = createTime != null ? __ID_createTime : 0;
        Integer position = entity.getPosition();
        int __id4 = position != null ? __ID_position : 0;
        Integer begin = entity.getBegin();
        int __id6 = begin != null ? __ID_begin : 0;
        Integer end = entity.getEnd();
        int __id7 = end != null ? __ID_end : 0;

        Float rawValue1 = entity.getRawValue1();
        int __id5 = rawValue1 != null ? __ID_rawValue1 : 0;
        // Slot layout: longs createTime (epoch milliseconds), type and position; ints begin and
        // end; float rawValue1. type is a primitive int, so it is always written.
        collect313311(this.cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, __id1, __id1 != 0 ? createTime.getTime() : 0, __ID_type, entity.getType(), __id4, __id4 != 0 ? position : 0, __id6, __id6 != 0 ? begin : 0, __id7, __id7 != 0 ? end : 0, 0, 0, __id5, __id5 != 0 ? rawValue1 : 0, 0, 0);

        Float rawValue2 = entity.getRawValue2();
        int __id2 = rawValue2 != null ? __ID_rawValue2 : 0;

        // The ID goes in directly, and 0 asks the store to assign one. Only rawValue2 is written
        // on this closing call, and its result becomes the entity's ID.
        long __assignedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id2, __id2 != 0 ? rawValue2 : 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BaseOptionEntity> {
        @Override
        public Cursor<BaseOptionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseOptionEntityCursor(tx, cursor, boxStore);
        }
    }
}
