/*
 * Describes the TransmitterEntity type to ObjectBox: its names, its entity id, its 26 persisted
 * properties, which property is the key, and how to get ids and cursors. Each Property pairs an
 * ordinal, its position in __ALL_PROPERTIES, with a property id that TransmitterEntityCursor reads
 * when it writes values. Static fields are set in source order, so __INSTANCE must come before the
 * properties that reference it, and the array must come after them. The interface methods only
 * return these constants.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * All entity properties and meta data as fields. Has the same name as the entity class with an underscore appended.
 */
public final class TransmitterEntity_ implements EntityInfo<TransmitterEntity> {

    /**
     * The stored name and the entity name are the same string, but getDbName and getEntityName
     * return them through separate constants.
     */
    public static final String __DB_NAME = "TransmitterEntity";
    /**
     * Returned by getEntityId as this type's numeric id in the model.
     */
    public static final int __ENTITY_ID = 17;
    public static final String __ENTITY_NAME = "TransmitterEntity";
    public static final Class<TransmitterEntity> __ENTITY_CLASS = TransmitterEntity.class;
    /**
     * The store uses this factory to create a TransmitterEntityCursor each time it opens a cursor
     * for this type.
     */
    public static final CursorFactory<TransmitterEntity> __CURSOR_FACTORY = new TransmitterEntityCursor.Factory();

    /**
     * Package-private so TransmitterEntityCursor can reuse this same getter instance as its
     * ID_GETTER.
     */
    static final TransmitterEntityIdGetter __ID_GETTER = new TransmitterEntityIdGetter();
    
    /**
     * Must be declared before the Property fields. Static fields initialize in source order, so
     * any Property built before this line would receive null as its entity info.
     */
    public static final TransmitterEntity_ __INSTANCE = new TransmitterEntity_();

    /**
     * The key property: ordinal 0, id 1, marked as the id by the true flag. It is a nullable Long,
     * so an unsaved object can have no key.
     */
    public static final Property<TransmitterEntity> idx = new Property<>(__INSTANCE, 0, 1, Long.class, "idx", true,
            "idx");

    /**
     * The arguments are this info, the ordinal, the property id, the value type and the name. For
     * most properties the ordinal is one less than the id.
     */
    public static final Property<TransmitterEntity> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

    public static final Property<TransmitterEntity> deviceMac = new Property<>(__INSTANCE, 2, 3, String.class,
            "deviceMac");

    public static final Property<TransmitterEntity> deviceSn = new Property<>(__INSTANCE, 3, 4, String.class,
            "deviceSn");

    public static final Property<TransmitterEntity> expirationTime = new Property<>(__INSTANCE, 4, 5, int.class,
            "expirationTime");

    public static final Property<TransmitterEntity> hasRegister = new Property<>(__INSTANCE, 5, 6, int.class,
            "hasRegister");

    public static final Property<TransmitterEntity> deviceMode = new Property<>(__INSTANCE, 6, 7, int.class,
            "deviceMode");

    public static final Property<TransmitterEntity> deviceVersion = new Property<>(__INSTANCE, 7, 8, String.class,
            "deviceVersion");

    public static final Property<TransmitterEntity> accessId = new Property<>(__INSTANCE, 8, 9, byte[].class,
            "accessId");

    public static final Property<TransmitterEntity> encryptionKey = new Property<>(__INSTANCE, 9, 10, byte[].class,
            "encryptionKey");

    public static final Property<TransmitterEntity> sensorId = new Property<>(__INSTANCE, 10, 11, String.class,
            "sensorId");

    /**
     * Date-typed; the cursor stores this value as epoch milliseconds, and a null date is left out.
     */
    public static final Property<TransmitterEntity> sensorStartTime = new Property<>(__INSTANCE, 11, 12, Date.class,
            "sensorStartTime");

    public static final Property<TransmitterEntity> sensorTempStartTime = new Property<>(__INSTANCE, 12, 13, Date.class,
            "sensorTempStartTime");

    /**
     * Boolean properties such as this one are written by the cursor as 1 or 0.
     */
    public static final Property<TransmitterEntity> isSetCgm = new Property<>(__INSTANCE, 13, 14, boolean.class,
            "isSetCgm");

    /**
     * isExpired keeps ordinal 14 but has id 26, while ids 15 to 25 belong to the properties that
     * follow it. The cursor writes this value under id 26, so changing an id here changes where
     * the value is stored.
     */
    public static final Property<TransmitterEntity> isExpired = new Property<>(__INSTANCE, 14, 26, boolean.class,
            "isExpired");

    public static final Property<TransmitterEntity> sensorIndex = new Property<>(__INSTANCE, 15, 15, int.class,
            "sensorIndex");

    public static final Property<TransmitterEntity> eventIndex = new Property<>(__INSTANCE, 16, 16, int.class,
            "eventIndex");

    public static final Property<TransmitterEntity> calibrateIndex = new Property<>(__INSTANCE, 17, 17, int.class,
            "calibrateIndex");

    public static final Property<TransmitterEntity> fullEventIndex = new Property<>(__INSTANCE, 18, 18, int.class,
            "fullEventIndex");

    public static final Property<TransmitterEntity> fullSensorIndex = new Property<>(__INSTANCE, 19, 19, int.class,
            "fullSensorIndex");

    public static final Property<TransmitterEntity> sensorInsetErrorSuper = new Property<>(__INSTANCE, 20, 20,
            boolean.class, "sensorInsetErrorSuper");

    /**
     * The thresholds are floats, and each one goes through the float slot of a separate cursor
     * call.
     */
    public static final Property<TransmitterEntity> hyperThreshold = new Property<>(__INSTANCE, 21, 21, float.class,
            "hyperThreshold");

    public static final Property<TransmitterEntity> hypoThreshold = new Property<>(__INSTANCE, 22, 22, float.class,
            "hypoThreshold");

    public static final Property<TransmitterEntity> deviceKey = new Property<>(__INSTANCE, 23, 23, String.class,
            "deviceKey");

    public static final Property<TransmitterEntity> mTimeAlertAlwaysHighGlucose = new Property<>(__INSTANCE, 24, 24,
            long.class, "mTimeAlertAlwaysHighGlucose");

    public static final Property<TransmitterEntity> generation = new Property<>(__INSTANCE, 25, 25, int.class,
            "generation");

    /**
     * The unchecked cast is needed because Java cannot create a generic array directly. The order
     * must match each Property's ordinal, so index 14 holds isExpired.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TransmitterEntity>[] __ALL_PROPERTIES = new Property[]{
            idx,
            id,
            deviceMac,
            deviceSn,
            expirationTime,
            hasRegister,
            deviceMode,
            deviceVersion,
            accessId,
            encryptionKey,
            sensorId,
            sensorStartTime,
            sensorTempStartTime,
            isSetCgm,
            isExpired,
            sensorIndex,
            eventIndex,
            calibrateIndex,
            fullEventIndex,
            fullSensorIndex,
            sensorInsetErrorSuper,
            hyperThreshold,
            hypoThreshold,
            deviceKey,
            mTimeAlertAlwaysHighGlucose,
            generation
    };

    /**
     * idx is the key property, and TransmitterEntityIdGetter reads the same field through getIdx.
     */
    public static final Property<TransmitterEntity> __ID_PROPERTY = idx;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<TransmitterEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array, not a copy.
     */
    @Override
    public Property<TransmitterEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TransmitterEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TransmitterEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TransmitterEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Maps a null idx to 0, which the cursor's put treats as a new object. A stored object with
     * idx 7 gives 7.
     */
    static final class TransmitterEntityIdGetter implements IdGetter<TransmitterEntity> {
        @Override
        public long getId(TransmitterEntity object) {
            Long id = object.getIdx();
            return id != null ? id : 0;
        }
    }
}
