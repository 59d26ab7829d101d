/*
 * Describes the BaseRateEntity type to ObjectBox: its class, names, numeric entity id, its ten
 * stored properties, how to read an object's id and how to build its cursor. BaseRateEntityCursor
 * reads each Property's id to label its put slots. The library reaches everything else through the
 * EntityInfo getters, which only hand back static fields.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BaseRateEntity_ implements EntityInfo<BaseRateEntity> {
    public static final Class<BaseRateEntity> __ENTITY_CLASS = BaseRateEntity.class;
    public static final String __ENTITY_NAME = "BaseRateEntity";
    public static final String __DB_NAME = "BaseRateEntity";
    public static final int __ENTITY_ID = 7;

    public static final CursorFactory<BaseRateEntity> __CURSOR_FACTORY = new BaseRateEntityCursor.Factory();
    /**
     * __INSTANCE must be declared before the Property fields. Static fields initialise in textual
     * order and each Property takes __INSTANCE as its owner, so moving this line below them would
     * pass null.
     */
    public static final BaseRateEntity_ __INSTANCE = new BaseRateEntity_();

    public static final Property<BaseRateEntity>[] __ALL_PROPERTIES;
    /**
     * The arguments are owner, ordinal (the 0-based position in __ALL_PROPERTIES), 1-based
     * property id, Java type and name. id also carries the primary-key flag and its database name;
     * for example rate has ordinal 6 and id 7, and the cursor sends that 7 with the value.
     */
    public static final Property<BaseRateEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Wrapper types such as Integer and Float mark nullable columns, which the null checks in the
     * cursor's put match. Primitive int fields like partNum are always written.
     */
    public static final Property<BaseRateEntity> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime");
    public static final Property<BaseRateEntity> partNum = new Property<>(__INSTANCE, 2, 3, int.class, "partNum");
    public static final Property<BaseRateEntity> groupBy = new Property<>(__INSTANCE, 3, 4, int.class, "groupBy");
    public static final Property<BaseRateEntity> begin = new Property<>(__INSTANCE, 4, 5, Integer.class, "begin");
    public static final Property<BaseRateEntity> end = new Property<>(__INSTANCE, 5, 6, Integer.class, "end");
    public static final Property<BaseRateEntity> rate = new Property<>(__INSTANCE, 6, 7, Float.class, "rate");
    public static final Property<BaseRateEntity> maxRate = new Property<>(__INSTANCE, 7, 8, Float.class, "maxRate");
    public static final Property<BaseRateEntity> lastRate = new Property<>(__INSTANCE, 8, 9, Float.class, "lastRate");
    public static final Property<BaseRateEntity> position = new Property<>(__INSTANCE, 9, 10, Integer.class, "position");
    public static final Property<BaseRateEntity> __ID_PROPERTY = id;

    static {
        // The array is filled in the static block after every Property exists. Its order follows
        // the ordinals, and getAllProperties hands out this same array instance.
        __ALL_PROPERTIES = new Property[]{
                id,
                createTime,
                partNum,
                groupBy,
                begin,
                end,
                rate,
                maxRate,
                lastRate,
                position
        };
    }

    @Override
    public Property<BaseRateEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<BaseRateEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BaseRateEntity> getEntityClass() {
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

    /**
     * This getter is shared by getIdGetter and by BaseRateEntityCursor.getId, which delegates to
     * it.
     */
    static final class BaseRateEntityIdGetter implements IdGetter<BaseRateEntity> {
        @Override
        public long getId(BaseRateEntity object) {
            return object.getId();
        }
    }

    static final BaseRateEntityIdGetter __ID_GETTER = new BaseRateEntityIdGetter();

    @Override
    public IdGetter<BaseRateEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseRateEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
