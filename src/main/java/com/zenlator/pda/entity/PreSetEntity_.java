/*
 * Describes the stored PreSetEntity type to ObjectBox: four properties, the id property, entity id
 * 6, the database name, how to read an object's id and how to open a cursor for it. Static
 * constants hold the metadata, and the interface getters return them or matching literals. Cursors
 * come from PreSetEntityCursor.Factory, and ids are read through the nested id getter.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class PreSetEntity_ implements EntityInfo<PreSetEntity> {
    /**
     * Must be declared before the properties. Each Property constructor receives it, and static
     * fields initialize in textual order, so if it were declared later they would get null.
     */
    public static final PreSetEntity_ __INSTANCE = new PreSetEntity_();
    /**
     * Ordinal 0 and property id 1, stored as a primitive long; the true flag marks it as the id
     * property.
     */
    public static final io.objectbox.Property<PreSetEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<PreSetEntity> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, Date.class, "createTime");
    public static final io.objectbox.Property<PreSetEntity> name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final io.objectbox.Property<PreSetEntity> value = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "value");
    /**
     * Array order follows the ordinals 0 to 3.
     */
    public static final io.objectbox.Property<PreSetEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{id, createTime, name, value};
    public static final io.objectbox.Property<PreSetEntity> __ID_PROPERTY = id;
    public static final Class<PreSetEntity> __ENTITY_CLASS = PreSetEntity.class;
    public static final String __DB_NAME = "PreSetEntity";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "PreSetEntity";
    public static final CursorFactory<PreSetEntity> __CURSOR_FACTORY = new PreSetEntityCursor.Factory();
    static final PreSetEntityIdGetter __ID_GETTER = new PreSetEntityIdGetter();

    /**
     * Returns the same literal as __ENTITY_NAME, __DB_NAME and getDbName, so a rename has to
     * change every copy.
     */
    public String getEntityName() {
        return "PreSetEntity";
    }

    /**
     * Same value as __ENTITY_ID; keep the two in step.
     */
    public int getEntityId() {
        return 6;
    }

    public Class<PreSetEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "PreSetEntity";
    }

    public io.objectbox.Property<PreSetEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<PreSetEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<PreSetEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<PreSetEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class PreSetEntityIdGetter implements IdGetter<PreSetEntity> {
        PreSetEntityIdGetter() {
        }

        public long getId(PreSetEntity object) {
            return object.getId();
        }
    }
}
