/*
 * Supplies ObjectBox with the metadata for BaseRateSortEntity: class and names, entity id, the
 * seven stored properties in ordinal order, the id getter and the cursor factory.
 * BaseRateSortEntityCursor reads the Property ids from here to tag its put slots. The library
 * queries the rest through the EntityInfo getters, each of which returns a static field set at
 * class load.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BaseRateSortEntity_ implements EntityInfo<BaseRateSortEntity> {
    public static final Class<BaseRateSortEntity> __ENTITY_CLASS = BaseRateSortEntity.class;
    public static final String __ENTITY_NAME = "BaseRateSortEntity";
    public static final String __DB_NAME = "BaseRateSortEntity";
    public static final int __ENTITY_ID = 15;

    public static final CursorFactory<BaseRateSortEntity> __CURSOR_FACTORY = new BaseRateSortEntityCursor.Factory();
    /**
     * This is declared ahead of the Property fields because each one is constructed with
     * __INSTANCE, and static fields initialise top to bottom.
     */
    public static final BaseRateSortEntity_ __INSTANCE = new BaseRateSortEntity_();

    public static final Property<BaseRateSortEntity>[] __ALL_PROPERTIES;
    /**
     * The second and third arguments are the ordinal (the field's index in __ALL_PROPERTIES) and
     * the 1-based property id that the cursor uses. The extra arguments on id mark it as the
     * primary key.
     */
    public static final Property<BaseRateSortEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BaseRateSortEntity> createTime = new Property<>(__INSTANCE, 1, 2, Date.class, "createTime");
    public static final Property<BaseRateSortEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    /**
     * position is an Integer and so nullable, while baselType, value and type are primitives that
     * always have a value to store.
     */
    public static final Property<BaseRateSortEntity> position = new Property<>(__INSTANCE, 3, 4, Integer.class, "position");
    public static final Property<BaseRateSortEntity> baselType = new Property<>(__INSTANCE, 4, 5, int.class, "baselType");
    public static final Property<BaseRateSortEntity> value = new Property<>(__INSTANCE, 5, 6, float.class, "value");
    public static final Property<BaseRateSortEntity> type = new Property<>(__INSTANCE, 6, 7, int.class, "type");
    public static final Property<BaseRateSortEntity> __ID_PROPERTY = id;

    static {
        // The array is built once in the static block. getAllProperties returns this array itself,
        // so changing its elements would affect every caller.
        __ALL_PROPERTIES = new Property[]{
                id,
                createTime,
                name,
                position,
                baselType,
                value,
                type
        };
    }

    @Override
    public Property<BaseRateSortEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<BaseRateSortEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BaseRateSortEntity> getEntityClass() {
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

    static final class BaseRateSortEntityIdGetter implements IdGetter<BaseRateSortEntity> {
        @Override
        public long getId(BaseRateSortEntity object) {
            return object.getId();
        }
    }

    static final BaseRateSortEntityIdGetter __ID_GETTER = new BaseRateSortEntityIdGetter();

    @Override
    public IdGetter<BaseRateSortEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BaseRateSortEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
