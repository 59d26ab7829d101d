/*
 * Declares ObjectBox metadata for PumpDeviceEntity: thirteen properties with ordinals 0 to 12 and
 * property ids 1 to 13, entity id 16 and a boxed Long id. PumpDeviceEntityCursor reads its
 * property ids and the shared id getter from these static fields. __CURSOR_FACTORY lets the store
 * create that cursor for each transaction. The interface getters return the static constants or
 * matching literals.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PumpDeviceEntity_ implements EntityInfo<PumpDeviceEntity> {

    /**
     * Must stay above the properties. Each Property constructor receives it, and static fields
     * initialize in textual order, so moving it lower would pass null.
     */
    public static final PumpDeviceEntity_ __INSTANCE = new PumpDeviceEntity_();

    /**
     * Boxed Long rather than a primitive, so the entity may hold null before its first put; the id
     * getter maps that null to 0.
     */
    public static final io.objectbox.Property<PumpDeviceEntity> id = new io.objectbox.Property(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final io.objectbox.Property<PumpDeviceEntity> deviceMac = new io.objectbox.Property(__INSTANCE, 1, 2, String.class, "deviceMac");


    public static final io.objectbox.Property<PumpDeviceEntity> deviceSn = new io.objectbox.Property(__INSTANCE, 2, 3, String.class, "deviceSn");


    /**
     * Byte arrays, like the strings, are optional, and the cursor skips them when they are null.
     */
    public static final io.objectbox.Property<PumpDeviceEntity> accessId = new io.objectbox.Property(__INSTANCE, 3, 4, byte[].class, "accessId");


    public static final io.objectbox.Property<PumpDeviceEntity> encryptionKey = new io.objectbox.Property(__INSTANCE, 4, 5, byte[].class, "encryptionKey");


    /**
     * Integer.TYPE is primitive int. The cursor writes eventIndex and isSetSetting through long
     * slots and capacity through an int slot.
     */
    public static final io.objectbox.Property<PumpDeviceEntity> eventIndex = new io.objectbox.Property(__INSTANCE, 5, 6, Integer.TYPE, "eventIndex");
    public static final io.objectbox.Property<PumpDeviceEntity> isSetSetting = new io.objectbox.Property(__INSTANCE, 6, 7, Integer.TYPE, "isSetSetting");
    public static final io.objectbox.Property<PumpDeviceEntity> capacity = new io.objectbox.Property(__INSTANCE, 7, 8, Integer.TYPE, "capacity");
    public static final io.objectbox.Property<PumpDeviceEntity> version = new io.objectbox.Property(__INSTANCE, 8, 9, String.class, "version");
    public static final io.objectbox.Property<PumpDeviceEntity> deviceKey = new io.objectbox.Property(__INSTANCE, 9, 10, String.class, "deviceKey");
    public static final io.objectbox.Property<PumpDeviceEntity> pumpPairMode = new io.objectbox.Property(__INSTANCE, 10, 11, Integer.TYPE, "pumpPairMode");
    public static final io.objectbox.Property<PumpDeviceEntity> timePriming = new io.objectbox.Property(__INSTANCE, 11, 12, Long.TYPE, "timePriming");
    /**
     * Primitive boolean, persisted by the cursor as 1 or 0.
     */
    public static final io.objectbox.Property<PumpDeviceEntity> isAutoModeEnabled = new io.objectbox.Property(__INSTANCE, 12, 13, Boolean.TYPE, "isAutoModeEnabled");

    /**
     * Listed in ordinal order, which differs from the order in which the cursor groups fields for
     * writing.
     */
    public static final io.objectbox.Property<PumpDeviceEntity>[] __ALL_PROPERTIES = (io.objectbox.Property[]) (new io.objectbox.Property[]{
            id, deviceMac,deviceSn,accessId,encryptionKey,eventIndex,isSetSetting,capacity,version,deviceKey,pumpPairMode,timePriming,isAutoModeEnabled});

    public static final io.objectbox.Property<PumpDeviceEntity> __ID_PROPERTY = id;
    public static final Class<PumpDeviceEntity> __ENTITY_CLASS = PumpDeviceEntity.class;
    public static final String __DB_NAME = "PumpDeviceEntity";

    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "PumpDeviceEntity";
    public static final CursorFactory<PumpDeviceEntity> __CURSOR_FACTORY = new PumpDeviceEntityCursor.Factory();

    static final PumpDeviceEntityIdGetter __ID_GETTER = new PumpDeviceEntityIdGetter();

    public String getEntityName() {
        return "PumpDeviceEntity";
    }

    /**
     * Same value as __ENTITY_ID; change both together.
     */
    public int getEntityId() {
        return 16;
    }

    public Class<PumpDeviceEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getDbName() {
        return "PumpDeviceEntity";
    }

    public io.objectbox.Property<PumpDeviceEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<PumpDeviceEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public io.objectbox.internal.IdGetter<PumpDeviceEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public io.objectbox.internal.CursorFactory<PumpDeviceEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class PumpDeviceEntityIdGetter implements IdGetter<PumpDeviceEntity> {
        PumpDeviceEntityIdGetter() {
        }

        /**
         * Returns 0 for an unsaved object whose id is still null, so ObjectBox treats it as new
         * and assigns an id on put.
         */
        public long getId(PumpDeviceEntity object) {
            Long id = object.getId();
            return id != null ? id.longValue() : 0L;
        }
    }
}
