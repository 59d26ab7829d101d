/*
 * Describes FoodEntity to ObjectBox: its store name, entity id and Java class, its six Property
 * descriptors, which one is the id, how to read an id, and which factory makes its cursors.
 * FoodEntityCursor reads its property ids and id getter from these static fields. Static fields
 * initialise top to bottom, and every Property takes __INSTANCE, so the order of the declarations
 * matters.
 */
package com.zenlator.pda.entity;

public final class FoodEntity_ implements io.objectbox.EntityInfo<FoodEntity> {

    public static final String __DB_NAME = "FoodEntity";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "FoodEntity";

    public static final Class<FoodEntity> __ENTITY_CLASS = FoodEntity.class;

    /**
     * The Factory is a static nested class, so creating it here does not start initialising
     * FoodEntityCursor itself.
     */
    public static final io.objectbox.internal.CursorFactory<FoodEntity> __CURSOR_FACTORY = new FoodEntityCursor.Factory();

    /**
     * FoodEntityCursor keeps this same instance and uses it to answer getId.
     */
    static final FoodEntityIdGetter __ID_GETTER = new FoodEntityIdGetter();

    /**
     * This must stay above the Property fields. If it moved below them, each Property would be
     * built while __INSTANCE is still null.
     */
    public final static FoodEntity_ __INSTANCE = new FoodEntity_();

    /**
     * The arguments are the entity info, the position, the model property id, the type, the name,
     * an id flag and the database name. The true flag makes this the id property. Its primitive
     * long type means an object that was never stored carries 0.
     */
    public final static io.objectbox.Property<FoodEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The cursor's put stores this Date as its getTime() milliseconds, and stores nothing when it
     * is null.
     */
    public final static io.objectbox.Property<FoodEntity> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, java.util.Date.class, "createTime");

    public final static io.objectbox.Property<FoodEntity> sortName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "sortName");

    public final static io.objectbox.Property<FoodEntity> foodName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "foodName");

    public final static io.objectbox.Property<FoodEntity> value = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "value");

    /**
     * Held as a primitive int, so it is always written, even when it is 0.
     */
    public final static io.objectbox.Property<FoodEntity> language = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "language");

    /**
     * Listed in position order, matching each Property's second constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<FoodEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            createTime,
            sortName,
            foodName,
            value,
            language
    };

    public final static io.objectbox.Property<FoodEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<FoodEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<FoodEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<FoodEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<FoodEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<FoodEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the primitive id directly; an object that was never stored reports 0.
     */
    static final class FoodEntityIdGetter implements io.objectbox.internal.IdGetter<FoodEntity> {
        @Override
        public long getId(FoodEntity object) {
            return object.getId();
        }
    }

}
