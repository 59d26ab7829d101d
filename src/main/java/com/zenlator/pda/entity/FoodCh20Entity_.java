/*
 * Describes FoodCh20Entity to ObjectBox: its name, entity id, the five stored properties with
 * their ordinals and property ids, the id property, how to read an id and which factory makes
 * cursors. The store calls the getters below. FoodCh20EntityCursor reads property ids from the
 * static Property fields and uses __ID_GETTER for getId.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "FoodCh20Entity".
 */
public final class FoodCh20Entity_ implements EntityInfo<FoodCh20Entity> {

    public static final String __ENTITY_NAME = "FoodCh20Entity";

    public static final String __DB_NAME = "FoodCh20Entity";

    public static final int __ENTITY_ID = 11;

    public static final Class<FoodCh20Entity> __ENTITY_CLASS = FoodCh20Entity.class;

    public static final CursorFactory<FoodCh20Entity> __CURSOR_FACTORY = new FoodCh20EntityCursor.Factory();

    static final FoodCh20EntityIdGetter __ID_GETTER = new FoodCh20EntityIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in textual order, and each
     * Property constructor receives __INSTANCE, which would still be null if declared later.
     */
    public final static FoodCh20Entity_ __INSTANCE = new FoodCh20Entity_();

    /**
     * Arguments are owning entity, ordinal, property id, Java type and name. The extra true and
     * "id" mark this property as the id and give its database name.
     */
    public final static Property<FoodCh20Entity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<FoodCh20Entity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<FoodCh20Entity> time = new Property<>(__INSTANCE, 2, 3, Date.class, "time");

    /**
     * num and hasUpload are primitives, so unlike userId and time they are never null, and the
     * cursor passes them without a null check.
     */
    public final static Property<FoodCh20Entity> num = new Property<>(__INSTANCE, 3, 4, float.class, "num");
    public final static Property<FoodCh20Entity> hasUpload = new Property<>(__INSTANCE, 4, 5, int.class, "hasUpload");

    /**
     * Listed in ordinal order, 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FoodCh20Entity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            time,
            num,
            hasUpload
    };

    public final static Property<FoodCh20Entity> __ID_PROPERTY = id;
    
    @Override
    public Class<FoodCh20Entity> getEntityClass() {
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
    public CursorFactory<FoodCh20Entity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FoodCh20Entity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FoodCh20Entity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FoodCh20Entity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    static final class FoodCh20EntityIdGetter implements IdGetter<FoodCh20Entity> {
        @Override
        public long getId(FoodCh20Entity object) {
            // A null id is reported as 0, the same value put sends for an entity without an id.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
