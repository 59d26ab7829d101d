/*
 * Describes the AidexXHistory entity to ObjectBox: its names, its entity ID, and 27 typed
 * properties with their ordinals and model IDs. It also says how to read an object's ID and which
 * factory builds its cursor. AidexXHistoryCursor reads the property IDs from the static Property
 * fields and writes each value under that ID. Static fields initialise in textual order, so
 * __INSTANCE and the helpers must stay above the Property fields that reference them.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class AidexXHistory_ implements EntityInfo<AidexXHistory> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same string, and both are repeated as literals in
     * getDbName and getEntityName. If one changes without the others, they disagree.
     */
    public static final String __DB_NAME = "AidexXHistory";

    /**
     * getEntityId repeats this value as a literal, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "AidexXHistory";

    public static final Class<AidexXHistory> __ENTITY_CLASS = AidexXHistory.class;

    /**
     * Created when this class initialises. AidexXHistoryCursor in turn reads this class's property
     * IDs when it is first loaded.
     */
    public static final CursorFactory<AidexXHistory> __CURSOR_FACTORY = new AidexXHistoryCursor.Factory();

    static final AidexXHistoryIdGetter __ID_GETTER = new AidexXHistoryIdGetter();

    /**
     * Must be declared before the Property fields, because they pass __INSTANCE to their
     * constructors. A later declaration would hand them null.
     */
    @SuppressWarnings("unchecked")
    public static final AidexXHistory_ __INSTANCE = new AidexXHistory_();

    /**
     * Arguments are the entity info, the ordinal (position in __ALL_PROPERTIES), the model
     * property ID, the Java type and the name. The extra true and "id" mark this as the ID
     * property and give its database name.
     */
    public static final Property<AidexXHistory> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<AidexXHistory> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public static final Property<AidexXHistory> timeOffset = new Property<>(__INSTANCE, 2, 3, Long.class, "timeOffset");

    public static final Property<AidexXHistory> currentTime = new Property<>(__INSTANCE, 3, 4, Date.class, "currentTime");

    /**
     * Here ordinal and model ID part ways: _utcTime sits at ordinal 4 but is stored under ID 25,
     * so the cursor must use .id and not the ordinal. trendValue and mainDeviceId differ the same
     * way.
     */
    public static final Property<AidexXHistory> _utcTime = new Property<>(__INSTANCE, 4, 25, Long.class, "_utcTime");

    public static final Property<AidexXHistory> glucose = new Property<>(__INSTANCE, 5, 5, Long.class, "glucose");

    public static final Property<AidexXHistory> autoIncrementColumn = new Property<>(__INSTANCE, 6, 6, Long.class, "autoIncrementColumn");

    public static final Property<AidexXHistory> eventWarning = new Property<>(__INSTANCE, 7, 7, Integer.class, "eventWarning");

    public static final Property<AidexXHistory> status = new Property<>(__INSTANCE, 8, 8, Long.class, "status");

    public static final Property<AidexXHistory> quality = new Property<>(__INSTANCE, 9, 9, Long.class, "quality");

    public static final Property<AidexXHistory> isValid = new Property<>(__INSTANCE, 10, 10, Long.class, "isValid");

    public static final Property<AidexXHistory> dstOffset = new Property<>(__INSTANCE, 11, 11, Integer.class, "dstOffset");

    public static final Property<AidexXHistory> deviceSn = new Property<>(__INSTANCE, 12, 12, String.class, "deviceSn");

    public static final Property<AidexXHistory> sensorId = new Property<>(__INSTANCE, 13, 13, String.class, "sensorId");

    public static final Property<AidexXHistory> appTimeZone = new Property<>(__INSTANCE, 14, 14, String.class, "appTimeZone");

    public static final Property<AidexXHistory> trendValue = new Property<>(__INSTANCE, 15, 26, Integer.class, "trendValue");

    /**
     * Declared as primitive int, unlike the Integer fields, which is why the cursor writes it
     * without a null check. hasUpload and hasUploadRaw are declared the same way.
     */
    public static final Property<AidexXHistory> deviceStatus = new Property<>(__INSTANCE, 16, 24, int.class, "deviceStatus");

    public static final Property<AidexXHistory> appCreateTime = new Property<>(__INSTANCE, 17, 15, Date.class, "appCreateTime");

    public static final Property<AidexXHistory> sensorStartTime = new Property<>(__INSTANCE, 18, 16, Long.class, "sensorStartTime");

    public static final Property<AidexXHistory> i1 = new Property<>(__INSTANCE, 19, 17, Float.class, "i1");

    public static final Property<AidexXHistory> i2 = new Property<>(__INSTANCE, 20, 18, Float.class, "i2");

    public static final Property<AidexXHistory> vc = new Property<>(__INSTANCE, 21, 19, Float.class, "vc");

    public static final Property<AidexXHistory> historyId = new Property<>(__INSTANCE, 22, 20, String.class, "historyId");

    public static final Property<AidexXHistory> cgmRecordId = new Property<>(__INSTANCE, 23, 21, String.class, "cgmRecordId");

    public static final Property<AidexXHistory> hasUpload = new Property<>(__INSTANCE, 24, 22, int.class, "hasUpload");

    public static final Property<AidexXHistory> hasUploadRaw = new Property<>(__INSTANCE, 25, 23, int.class, "hasUploadRaw");
    public static final Property<AidexXHistory> mainDeviceId = new Property<>(__INSTANCE, 26, 27, String.class, "mainDeviceId");

    /**
     * Entries are listed in ordinal order, 0 through 26. A new property needs the next ordinal and
     * a slot at the end of this array.
     */
    public static final Property<AidexXHistory>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        timeOffset,
        currentTime,
        _utcTime,
        glucose,
        autoIncrementColumn,
        eventWarning,
        status,
        quality,
        isValid,
        dstOffset,
        deviceSn,
        sensorId,
        appTimeZone,
        trendValue,
        deviceStatus,
        appCreateTime,
        sensorStartTime,
        i1,
        i2,
        vc,
        historyId,
        cgmRecordId,
        hasUpload,
        hasUploadRaw,
            mainDeviceId,
    };

    public static final Property<AidexXHistory> __ID_PROPERTY = id;

    /**
     * A null ID maps to 0, the same value the cursor sends for an object that has no ID yet.
     */
    static final class AidexXHistoryIdGetter implements IdGetter<AidexXHistory> {
        @Override
        public long getId(AidexXHistory object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    /**
     * These accessors return literals that must match __ENTITY_NAME, __ENTITY_ID, __ENTITY_CLASS
     * and __DB_NAME above.
     */
    @Override
    public String getEntityName() {
        return "AidexXHistory";
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    @Override
    public Class<AidexXHistory> getEntityClass() {
        return AidexXHistory.class;
    }

    @Override
    public String getDbName() {
        return "AidexXHistory";
    }

    @Override
    public Property<AidexXHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AidexXHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AidexXHistory> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the same factory instance on every call. Each createCursor call on it still makes a
     * new cursor.
     */
    @Override
    public CursorFactory<AidexXHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
