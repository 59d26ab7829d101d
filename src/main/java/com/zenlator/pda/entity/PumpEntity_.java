/*
 * Describes the PumpEntity type to ObjectBox: its names, entity ID 5, the cursor factory used for
 * writes, the ID getter and one Property per stored field. Queries and PumpEntityCursor both read
 * property IDs from these constants, and the EntityInfo getters return the static fields as they
 * are. All fields are static and are initialised in declaration order. The singleton instance must
 * therefore exist before any Property that refers to it, and the array of all properties must
 * follow the properties themselves.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "PumpEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PumpEntity_ implements EntityInfo<PumpEntity> {

    public static final String __DB_NAME = "PumpEntity";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "PumpEntity";

    public static final Class<PumpEntity> __ENTITY_CLASS = PumpEntity.class;

    public static final CursorFactory<PumpEntity> __CURSOR_FACTORY = new PumpEntityCursor.Factory();

    /**
     * PumpEntityCursor keeps a reference to this same instance and uses it for getId.
     */
    static final PumpEntityIdGetter __ID_GETTER = new PumpEntityIdGetter();

    /**
     * Must stay above the Property fields: each Property receives __INSTANCE in its initializer,
     * and a later declaration would leave them holding null.
     */
    public final static PumpEntity_ __INSTANCE = new PumpEntity_();

    /**
     * The constructor arguments are the owner, the position in __ALL_PROPERTIES, the property ID,
     * the Java type and the name. The extra true and column name mark this one as the ID property.
     * Its type is Long, so an entity never passed to put has a null ID, which PumpEntityIdGetter
     * maps to 0.
     */
    public final static Property<PumpEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<PumpEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<PumpEntity> eventIndex = new Property<>(__INSTANCE, 2, 3, int.class, "eventIndex");

    public final static Property<PumpEntity> autoMode = new Property<>(__INSTANCE, 3, 4, boolean.class, "autoMode");

    public final static Property<PumpEntity> remainingCapacity = new Property<>(__INSTANCE, 4, 5, Integer.class, "remainingCapacity");

    public final static Property<PumpEntity> remainingInsulin = new Property<>(__INSTANCE, 5, 6, Integer.class, "remainingInsulin");

    /**
     * Position and ID diverge from here on: basal has position 6 but ID 8, and PumpEntityCursor
     * writes by ID.
     */
    public final static Property<PumpEntity> basal = new Property<>(__INSTANCE, 6, 8, Integer.class, "basal");

    public final static Property<PumpEntity> bolus = new Property<>(__INSTANCE, 7, 10, Integer.class, "bolus");

    public final static Property<PumpEntity> eventPort = new Property<>(__INSTANCE, 8, 16, Integer.class, "eventPort");

    public final static Property<PumpEntity> eventType = new Property<>(__INSTANCE, 9, 26, Integer.class, "eventType");

    public final static Property<PumpEntity> eventLevel = new Property<>(__INSTANCE, 10, 27, Integer.class, "eventLevel");

    public final static Property<PumpEntity> eventValue = new Property<>(__INSTANCE, 11, 28, Integer.class, "eventValue");

    public final static Property<PumpEntity> basalUnitPerHour = new Property<>(__INSTANCE, 12, 33, Float.class, "basalUnitPerHour");

    public final static Property<PumpEntity> bolusUnitPerHour = new Property<>(__INSTANCE, 13, 34, Float.class, "bolusUnitPerHour");

    public final static Property<PumpEntity> alertLevel = new Property<>(__INSTANCE, 14, 14, Integer.class, "alertLevel");

    /**
     * basalTemp sits at position 15 but carries ID 9, so the two numbers must not be swapped when
     * properties are added or reordered.
     */
    public final static Property<PumpEntity> basalTemp = new Property<>(__INSTANCE, 15, 9, Float.class, "basalTemp");

    public final static Property<PumpEntity> remainingInsulinTemp = new Property<>(__INSTANCE, 16, 7, Float.class, "remainingInsulinTemp");

    public final static Property<PumpEntity> bolusTemp = new Property<>(__INSTANCE, 17, 11, Float.class, "bolusTemp");

    /**
     * The type is a primitive float, so PumpEntityCursor writes bolusSum on every put with no null
     * check, whereas boxed Float properties can be left unset.
     */
    public final static Property<PumpEntity> bolusSum = new Property<>(__INSTANCE, 18, 12, float.class, "bolusSum");

    public final static Property<PumpEntity> event = new Property<>(__INSTANCE, 19, 13, int.class, "event");

    public final static Property<PumpEntity> datetime = new Property<>(__INSTANCE, 20, 17, String.class, "datetime");

    public final static Property<PumpEntity> eventTime = new Property<>(__INSTANCE, 21, 18, Long.class, "eventTime");

    public final static Property<PumpEntity> utcTime = new Property<>(__INSTANCE, 22, 19, Long.class, "utcTime");

    /**
     * PumpEntityCursor stores Date properties such as this one as epoch milliseconds.
     */
    public final static Property<PumpEntity> time = new Property<>(__INSTANCE, 23, 20, Date.class, "time");

    public final static Property<PumpEntity> content = new Property<>(__INSTANCE, 24, 21, String.class, "content");

    public final static Property<PumpEntity> curAdTime = new Property<>(__INSTANCE, 25, 22, Date.class, "curAdTime");

    public final static Property<PumpEntity> endtime = new Property<>(__INSTANCE, 26, 23, Date.class, "endtime");

    public final static Property<PumpEntity> rssi = new Property<>(__INSTANCE, 27, 24, int.class, "rssi");

    public final static Property<PumpEntity> pumpPairMode = new Property<>(__INSTANCE, 28, 25, int.class, "pumpPairMode");

    public final static Property<PumpEntity> rawDate1 = new Property<>(__INSTANCE, 29, 29, Float.class, "rawDate1");

    public final static Property<PumpEntity> glucose = new Property<>(__INSTANCE, 30, 30, Float.class, "glucose");

    public final static Property<PumpEntity> deviceSn = new Property<>(__INSTANCE, 31, 31, String.class, "deviceSn");

    public final static Property<PumpEntity> recordTimeZone = new Property<>(__INSTANCE, 32, 32, String.class, "recordTimeZone");

    /**
     * dstOffset has the highest ID, 41, although its position is 33.
     */
    public final static Property<PumpEntity> dstOffset = new Property<>(__INSTANCE, 33, 41, int.class, "dstOffset");

    public final static Property<PumpEntity> chargePumpStatus = new Property<>(__INSTANCE, 34, 35, int.class, "chargePumpStatus");

    public final static Property<PumpEntity> hasUpload = new Property<>(__INSTANCE, 35, 36, int.class, "hasUpload");

    public final static Property<PumpEntity> pumpRunStatus = new Property<>(__INSTANCE, 36, 37, int.class, "pumpRunStatus");

    public final static Property<PumpEntity> historyId = new Property<>(__INSTANCE, 37, 38, String.class, "historyId");

    public final static Property<PumpEntity> insulinRateDiffUnitPerHour = new Property<>(__INSTANCE, 38, 39, float.class, "insulinRateDiffUnitPerHour");

    public final static Property<PumpEntity> presetBasalUnitPerHour = new Property<>(__INSTANCE, 39, 40, float.class, "presetBasalUnitPerHour");

    /**
     * alertContent comes last by position but has ID 15.
     */
    public final static Property<PumpEntity> alertContent = new Property<>(__INSTANCE, 40, 15, String.class, "alertContent");

    /**
     * Entries appear in the same order as the position arguments, 0 for id through 40 for
     * alertContent, 41 in all. getAllProperties hands out this array as the full property list.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PumpEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        eventIndex,
        autoMode,
        remainingCapacity,
        remainingInsulin,
        basal,
        bolus,
        eventPort,
        eventType,
        eventLevel,
        eventValue,
        basalUnitPerHour,
        bolusUnitPerHour,
        alertLevel,
        basalTemp,
        remainingInsulinTemp,
        bolusTemp,
        bolusSum,
        event,
        datetime,
        eventTime,
        utcTime,
        time,
        content,
        curAdTime,
        endtime,
        rssi,
        pumpPairMode,
        rawDate1,
        glucose,
        deviceSn,
        recordTimeZone,
        dstOffset,
        chargePumpStatus,
        hasUpload,
        pumpRunStatus,
        historyId,
        insulinRateDiffUnitPerHour,
        presetBasalUnitPerHour,
        alertContent
    };

    /**
     * Points at id, the only property built with the ID flag.
     */
    public final static Property<PumpEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PumpEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PumpEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PumpEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PumpEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PumpEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the stored ID, or 0 when the ID is null, as on an entity never passed to put. 0 is
     * the key PumpEntityCursor.put sends for a new record.
     */
    static final class PumpEntityIdGetter implements IdGetter<PumpEntity> {
        @Override
        public long getId(PumpEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
