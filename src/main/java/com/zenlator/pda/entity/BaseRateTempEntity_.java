/*
 * Describes BaseRateTempEntity to ObjectBox: its class, names, entity id, seven properties and the
 * hooks for reading ids and creating cursors. The Property objects are built against the shared
 * __INSTANCE and collected into __ALL_PROPERTIES in ordinal order. BaseRateTempEntityCursor reads
 * their ids when it labels its put slots. The EntityInfo getters only return these static fields.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BaseRateTempEntity_ implements EntityInfo<BaseRateTempEntity> {
    public static final Class<BaseRateTempEntity> __ENTITY_CLASS = BaseRateTempEntity.class;
    public static final String __ENTITY_NAME = "BaseRateTempEntity";
    public static final String __DB_NAME = "BaseRateTempEntity";
    public static final int __ENTITY_ID = 2;

    public static final CursorFactory<BaseRateTempEntity> __CURSOR_FACTORY = new BaseRateTempEntityCursor.Factory();
    /**
     * This must precede the Property fields, because they receive __INSTANCE during static
     * initialisation. That initialisation runs in declaration order, so a later declaration would
     * hand them null.
     */
    public static final BaseRateTempEntity_ __INSTANCE = new BaseRateTempEntity_();

    public static final Property<BaseRateTempEntity>[] __ALL_PROPERTIES;
    /**
     * Each Property pairs an ordinal, its index in __ALL_PROPERTIES, with a 1-based property id.
     * For example, rate has ordinal 4 and id 5, and the cursor sends that 5 with the rate value.
     */
    public static final Property<BaseRateTempEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BaseRateTempEntity> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime");
    /**
     * duration is a Float and may be null, whereas rate and type are primitives. The cursor's null
     * checks follow these types.
     */
    public static final Property<BaseRateTempEntity> duration = new Property<>(__INSTANCE, 2, 3, Float.class, "duration");
    public static final Property<BaseRateTempEntity> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");
    public static final Property<BaseRateTempEntity> rate = new Property<>(__INSTANCE, 4, 5, float.class, "rate");
    public static final Property<BaseRateTempEntity> beginTime = new Property<>(__INSTANCE, 5, 6, Date.class, "beginTime");
    public static final Property<BaseRateTempEntity> endTime = new Property<>(__INSTANCE, 6, 7, Date.class, "endTime");
    public static final Property<BaseRateTempEntity> __ID_PROPERTY = id;

    static {
        // The array is assigned in the static block once all properties exist, and
        // getAllProperties returns this same array.
        __ALL_PROPERTIES = new Property[]{
                id,
                createTime,
                duration,
                type,
                rate,
                beginTime,
                endTime
        };
    }

    @Override
    public Property<BaseRateTempEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<BaseRateTempEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BaseRateTempEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class BaseRateTempEntityIdGetter implements IdGetter<BaseRateTempEntity> {
        @Override
        public long getId(BaseRateTempEntity object) {
            return object.getId();
        }
    }

    static final BaseRateTempEntity_.BaseRateTempEntityIdGetter __ID_GETTER = new BaseRateTempEntityIdGetter();

    @Override
    public IdGetter<BaseRateTempEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseRateTempEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
