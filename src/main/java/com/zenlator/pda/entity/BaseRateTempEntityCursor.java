/*
 * Persists BaseRateTempEntity objects to the ObjectBox store, tagging each value with a property
 * id taken from BaseRateTempEntity_. put issues two collect calls on the same native cursor. The
 * first, with key 0 and PUT_FLAG_FIRST, carries the three dates, type and duration. The second
 * carries rate, the entity's id and PUT_FLAG_COMPLETE, which ends the put and yields the key, and
 * that key is then written back into the entity.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BaseRateTempEntityCursor extends Cursor<BaseRateTempEntity> {
    static final class Factory implements CursorFactory<BaseRateTempEntity> {
        @Override
        public Cursor<BaseRateTempEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseRateTempEntityCursor(tx, cursor, boxStore);
        }
    }

    private static final BaseRateTempEntity_.BaseRateTempEntityIdGetter ID_GETTER = BaseRateTempEntity_.__ID_GETTER;

    private static final int __ID_createTime = BaseRateTempEntity_.createTime.id;
    private static final int __ID_duration = BaseRateTempEntity_.duration.id;
    private static final int __ID_type = BaseRateTempEntity_.type.id;
    private static final int __ID_rate = BaseRateTempEntity_.rate.id;
    private static final int __ID_beginTime = BaseRateTempEntity_.beginTime.id;
    private static final int __ID_endTime = BaseRateTempEntity_.endTime.id;

    public BaseRateTempEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseRateTempEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BaseRateTempEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BaseRateTempEntity entity) {
        Date createTime = entity.getCreateTime();
        // A null date leaves its id at 0, so its slot is skipped. Otherwise getTime() stores the
        // date as epoch milliseconds.
        int __id1 = createTime != null ? __ID_createTime : 0;
        Date beginTime = entity.getBeginTime();
        int __id5 = beginTime != null ? __ID_beginTime : 0;
        Date endTime = entity.getEndTime();
        int __id6 = endTime != null ? __ID_endTime : 0;

        Float duration = entity.getDuration();
        // duration is a nullable Float and follows the same rule. rate is a primitive float and
        // needs no check.
        int __id3 = duration != null ? __ID_duration : 0;

        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null,
                0, null,
                0, null,
                0, null,
                __id1, __id1 != 0 ? createTime.getTime() : 0,
                __id5, __id5 != 0 ? beginTime.getTime() : 0,
                __id6, __id6 != 0 ? endTime.getTime() : 0,
                __ID_type, entity.getType(),
                0, 0,
                0, 0,
                __id3, __id3 != 0 ? duration : 0,
                0, 0);

        // rate occupies the same slot position that duration used in the first call, so the two
        // floats need two calls. Passing entity.getId() here means 0 gets a fresh key and any
        // other id replaces that stored object.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_rate, entity.getRate(),
                0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }
}
