/*
 * Writes BaseRateEntity objects into the ObjectBox store by packing their fields into native put
 * calls keyed by the property ids held in BaseRateEntity_. The Factory builds a cursor when the
 * library opens one on a transaction, and getId reads the key through the shared id getter. put
 * streams the properties in two collect calls: the first is opened with PUT_FLAG_FIRST and the
 * second is closed with PUT_FLAG_COMPLETE. The returned id is then written back to the entity, so
 * the caller's object carries its store key after the put.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BaseRateEntityCursor extends Cursor<BaseRateEntity> {
    static final class Factory implements CursorFactory<BaseRateEntity> {
        @Override
        public Cursor<BaseRateEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseRateEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final BaseRateEntity_.BaseRateEntityIdGetter ID_GETTER = BaseRateEntity_.__ID_GETTER;

    /**
     * Property ids are read once from the metadata class. A slot whose id argument is 0 is
     * skipped, which is how put leaves null values out.
     */
    private static final int __ID_createTime = BaseRateEntity_.createTime.id;
    private static final int __ID_partNum = BaseRateEntity_.partNum.id;
    private static final int __ID_groupBy = BaseRateEntity_.groupBy.id;
    private static final int __ID_begin = BaseRateEntity_.begin.id;
    private static final int __ID_end = BaseRateEntity_.end.id;
    private static final int __ID_rate = BaseRateEntity_.rate.id;
    private static final int __ID_maxRate = BaseRateEntity_.maxRate.id;
    private static final int __ID_lastRate = BaseRateEntity_.lastRate.id;
    private static final int __ID_position = BaseRateEntity_.position.id;

    public BaseRateEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseRateEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BaseRateEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BaseRateEntity entity) {
        int __id12 = 0;
        Date createTime = entity.getCreateTime();
        // Each nullable wrapper gets its property id only when it is non-null. A null createTime,
        // begin, end, position or rate yields 0, and its value slot is then sent as 0 but ignored.
        int __id1 = createTime != null ? __ID_createTime : 0;
        Integer begin = entity.getBegin();
        int __id5 = begin != null ? __ID_begin : 0;
        Integer end = entity.getEnd();
        int __id6 = end != null ? __ID_end : 0;
        Integer position = entity.getPosition();
        int __id10 = position != null ? __ID_position : 0;
        Float rate = entity.getRate();
        int __id7 = rate != null ? __ID_rate : 0;

        // The first call uses key 0 and PUT_FLAG_FIRST, so nothing is finished yet. createTime
        // goes in as epoch milliseconds, and partNum and groupBy are primitives that are written
        // unconditionally.
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __ID_partNum, entity.getPartNum(),
                __ID_groupBy, entity.getGroupBy(),
                __id5, __id5 != 0 ? begin : 0,
                __id6, __id6 != 0 ? end : 0,
                __id10, __id10 != 0 ? position : 0,
                __id7, __id7 != 0 ? rate : 0,
                0, 0);

        Float maxRate = entity.getMaxRate();
        int __id8 = maxRate != null ? __ID_maxRate : 0;
        Float lastRate = entity.getLastRate();
        int __id9 = lastRate != null ? __ID_lastRate : 0;

        // The finishing call carries maxRate and lastRate and returns the final key. It passes the
        // entity's current id, where 0 asks the store to assign one, and PUT_FLAG_COMPLETE.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id12, 0,
                0, 0,
                __id8, __id8 != 0 ? maxRate : 0,
                __id9, __id9 != 0 ? lastRate : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
