/*
 * Describes BaseOptionEntity to ObjectBox: its names, entity ID 14, eight properties with ordinals
 * and model IDs, an ID getter and the cursor factory. Every model ID here is its ordinal plus one;
 * for example, createTime is ordinal 1 with ID 2. Static fields initialise top to bottom, so
 * __INSTANCE must come before the Property fields that take it. BaseOptionEntityCursor reads the
 * .id of these fields to know which slot each value is stored under.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BaseOptionEntity_ implements EntityInfo<BaseOptionEntity> {

    public static final String __DB_NAME = "BaseOptionEntity";

    /**
     * getEntityId repeats this value as a literal, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "BaseOptionEntity";

    public static final Class<BaseOptionEntity> __ENTITY_CLASS = BaseOptionEntity.class;

    /**
     * Holds the factory that BaseOptionEntityCursor defines, which lets the store build a cursor
     * for this entity.
     */
    public static final CursorFactory<BaseOptionEntity> __CURSOR_FACTORY = new BaseOptionEntityCursor.Factory();

    static final BaseOptionEntityIdGetter __ID_GETTER = new BaseOptionEntityIdGetter();

    @SuppressWarnings("unchecked")
    public static final BaseOptionEntity_ __INSTANCE = new BaseOptionEntity_();

    /**
     * Declared as long.class rather than Long, so the ID property carries no null state.
     */
    public static final Property<BaseOptionEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BaseOptionEntity> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime");

    /**
     * type is a primitive int and always has a value. The other numeric fields are nullable
     * wrappers.
     */
    public static final Property<BaseOptionEntity> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    public static final Property<BaseOptionEntity> position = new Property<>(__INSTANCE, 3, 4, Integer.class, "position");

    public static final Property<BaseOptionEntity> rawValue1 = new Property<>(__INSTANCE, 4, 5, Float.class, "rawValue1");

    public static final Property<BaseOptionEntity> rawValue2 = new Property<>(__INSTANCE, 5, 6, Float.class, "rawValue2");

    public static final Property<BaseOptionEntity> begin = new Property<>(__INSTANCE, 6, 7, Integer.class, "begin");

    public static final Property<BaseOptionEntity> end = new Property<>(__INSTANCE, 7, 8, Integer.class, "end");

    /**
     * Entries are listed in ordinal order, 0 through 7, matching the first number in each
     * constructor.
     */
    public static final Property<BaseOptionEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        createTime,
        type,
        position,
        rawValue1,
        rawValue2,
        begin,
        end,
    };

    public static final Property<BaseOptionEntity> __ID_PROPERTY = id;

    /**
     * Returns getId() unchanged. With the id property declared as long.class, there is no
     * null-to-0 mapping as in AidexXHistory_.
     */
    static final class BaseOptionEntityIdGetter implements IdGetter<BaseOptionEntity> {
        @Override
        public long getId(BaseOptionEntity object) {
            return object.getId();
        }
    }

    /**
     * These accessors return literals that must match __ENTITY_NAME, __ENTITY_ID, __ENTITY_CLASS
     * and __DB_NAME above.
     */
    @Override
    public String getEntityName() {
        return "BaseOptionEntity";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public Class<BaseOptionEntity> getEntityClass() {
        return BaseOptionEntity.class;
    }

    @Override
    public String getDbName() {
        return "BaseOptionEntity";
    }

    @Override
    public Property<BaseOptionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BaseOptionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BaseOptionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseOptionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
