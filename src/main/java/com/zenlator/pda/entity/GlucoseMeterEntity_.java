/*
 * Describes GlucoseMeterEntity to ObjectBox: its names, entity id, Java class, four Property
 * descriptors, id property, id getter and cursor factory. GlucoseMeterEntityCursor reads its
 * property ids and id getter from the static fields here. Because every Property is built with
 * __INSTANCE, the static fields must keep their written order.
 */
package com.zenlator.pda.entity;

public final class GlucoseMeterEntity_ implements io.objectbox.EntityInfo<GlucoseMeterEntity> {

    public static final String __DB_NAME = "GlucoseMeterEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "GlucoseMeterEntity";

    public static final Class<GlucoseMeterEntity> __ENTITY_CLASS = GlucoseMeterEntity.class;

    /**
     * Building the nested Factory does not initialise GlucoseMeterEntityCursor, so these two
     * classes can refer to each other's statics without a cycle.
     */
    public static final io.objectbox.internal.CursorFactory<GlucoseMeterEntity> __CURSOR_FACTORY = new GlucoseMeterEntityCursor.Factory();

    /**
     * GlucoseMeterEntityCursor keeps this same instance and uses it for getId.
     */
    static final GlucoseMeterEntityIdGetter __ID_GETTER = new GlucoseMeterEntityIdGetter();

    /**
     * Declared before the properties so that it is already non-null when they are constructed.
     */
    public final static GlucoseMeterEntity_ __INSTANCE = new GlucoseMeterEntity_();

    /**
     * Arguments run: entity info, position, model property id, type, name, id flag, database name.
     * The id has a primitive long type, so it is 0 until the store assigns one.
     */
    public final static io.objectbox.Property<GlucoseMeterEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The cursor stores this as epoch milliseconds, and writes nothing when it is null.
     */
    public final static io.objectbox.Property<GlucoseMeterEntity> createTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, java.util.Date.class, "createTime");

    public final static io.objectbox.Property<GlucoseMeterEntity> deviceSn = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "deviceSn");

    public final static io.objectbox.Property<GlucoseMeterEntity> userId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "userId");

    /**
     * Kept in position order, so index i holds the property whose second constructor argument is
     * i.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<GlucoseMeterEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            createTime,
            deviceSn,
            userId
    };

    public final static io.objectbox.Property<GlucoseMeterEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GlucoseMeterEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<GlucoseMeterEntity>[] getAllProperties() {
        // Hands out the shared static array; callers see the same array each time.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<GlucoseMeterEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<GlucoseMeterEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<GlucoseMeterEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the primitive id from the entity; 0 means the object has no stored row yet.
     */
    static final class GlucoseMeterEntityIdGetter implements io.objectbox.internal.IdGetter<GlucoseMeterEntity> {
        @Override
        public long getId(GlucoseMeterEntity object) {
            return object.getId();
        }
    }

}
