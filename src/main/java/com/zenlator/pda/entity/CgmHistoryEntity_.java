/*
 * Describes CgmHistoryEntity to ObjectBox: its entity name and id, its 24 properties with their
 * ordinals and property ids, which property is the key, and how to read that key and create a
 * cursor. The Property constants also serve in queries, and CgmHistoryEntityCursor reads their ids
 * to decide which slot each value goes into. Static fields are initialized in declaration order,
 * so __INSTANCE has to stay above the Property fields that take it as their first argument;
 * otherwise they would receive null.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "CgmHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CgmHistoryEntity_ implements EntityInfo<CgmHistoryEntity> {

    public static final String __DB_NAME = "CgmHistoryEntity";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "CgmHistoryEntity";
	public static final Class<CgmHistoryEntity> __ENTITY_CLASS = CgmHistoryEntity.class;
    public static final CursorFactory<CgmHistoryEntity> __CURSOR_FACTORY = new CgmHistoryEntityCursor.Factory();
    /**
     * Shared with CgmHistoryEntityCursor, which uses it to answer getId.
     */
    static final CgmHistoryEntityIdGetter __ID_GETTER = new CgmHistoryEntityIdGetter();
    public final static CgmHistoryEntity_ __INSTANCE = new CgmHistoryEntity_();

    /**
     * Arguments are ordinal, property id, type and name; each ordinal equals its position in
     * __ALL_PROPERTIES, and each id here is the ordinal plus one. Only idx passes true and a db
     * name, which marks it as the key; it is separate from the String property id on the next
     * line.
     */
    public final static Property<CgmHistoryEntity> idx = new Property<>(__INSTANCE, 0, 1, Long.class, "idx", true, "idx");
    public final static Property<CgmHistoryEntity> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<CgmHistoryEntity> deviceSn = new Property<>(__INSTANCE, 2, 3, String.class, "deviceSn");
    /**
     * Held as a Date on the entity but written by the cursor as epoch milliseconds.
     */
    public final static Property<CgmHistoryEntity> deviceTime = new Property<>(__INSTANCE, 3, 4, Date.class, "deviceTime");
    /**
     * int properties have no null state, so the cursor writes them every time, 0 included.
     */
    public final static Property<CgmHistoryEntity> eventIndex = new Property<>(__INSTANCE, 4, 5, int.class, "eventIndex");
    public final static Property<CgmHistoryEntity> sensorIndex = new Property<>(__INSTANCE, 5, 6, int.class, "sensorIndex");
    public final static Property<CgmHistoryEntity> localAlert = new Property<>(__INSTANCE, 6, 7, int.class, "localAlert");
    public final static Property<CgmHistoryEntity> rssi = new Property<>(__INSTANCE, 7, 8, int.class, "rssi");
    public final static Property<CgmHistoryEntity> dataStatus = new Property<>(__INSTANCE, 8, 9, int.class, "dataStatus");
    /**
     * Long and Float wrappers may be null, in which case the cursor leaves them unset.
     */
    public final static Property<CgmHistoryEntity> recordIndex = new Property<>(__INSTANCE, 9, 10, Long.class, "recordIndex");
    public final static Property<CgmHistoryEntity> eventType = new Property<>(__INSTANCE, 10, 11, int.class, "eventType");
    public final static Property<CgmHistoryEntity> eventData = new Property<>(__INSTANCE, 11, 12, Float.class, "eventData");
    public final static Property<CgmHistoryEntity> deviceId = new Property<>(__INSTANCE, 12, 13, String.class, "deviceId");
    public final static Property<CgmHistoryEntity> hasUpload = new Property<>(__INSTANCE, 13, 14, int.class, "hasUpload");
    public final static Property<CgmHistoryEntity> authorizationId = new Property<>(__INSTANCE, 14, 15, String.class, "authorizationId");
    public final static Property<CgmHistoryEntity> rawData1 = new Property<>(__INSTANCE, 15, 16, Float.class, "rawData1");
    public final static Property<CgmHistoryEntity> rawData2 = new Property<>(__INSTANCE, 16, 17, Float.class, "rawData2");
    public final static Property<CgmHistoryEntity> rawData3 = new Property<>(__INSTANCE, 17, 18, Float.class, "rawData3");
    public final static Property<CgmHistoryEntity> rawData4 = new Property<>(__INSTANCE, 18, 19, Float.class, "rawData4");
    public final static Property<CgmHistoryEntity> rawData5 = new Property<>(__INSTANCE, 19, 20, Float.class, "rawData5");
    public final static Property<CgmHistoryEntity> rawData6 = new Property<>(__INSTANCE, 20, 21, Float.class, "rawData6");
    public final static Property<CgmHistoryEntity> rawData7 = new Property<>(__INSTANCE, 21, 22, Float.class, "rawData7");
    public final static Property<CgmHistoryEntity> rawData8 = new Property<>(__INSTANCE, 22, 23, Float.class, "rawData8");
    public final static Property<CgmHistoryEntity> rawData9 = new Property<>(__INSTANCE, 23, 24, Float.class, "rawData9");

    /**
     * Listed in ordinal order, from idx at 0 through rawData9 at 23.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CgmHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
        idx,
        id,
        deviceSn,
        deviceTime,
        eventIndex,
        sensorIndex,
        localAlert,
        rssi,
        dataStatus,
        recordIndex,
        eventType,
        eventData,
        deviceId,
        hasUpload,
        authorizationId,
        rawData1,
        rawData2,
        rawData3,
        rawData4,
        rawData5,
        rawData6,
        rawData7,
        rawData8,
        rawData9
    };

    /**
     * The same object as idx, returned by getIdProperty.
     */
    public final static Property<CgmHistoryEntity> __ID_PROPERTY = idx;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

	@Override
	public Class<CgmHistoryEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CgmHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CgmHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CgmHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CgmHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Maps a null idx to 0, the same value the cursor uses as the key for an entity that has not
     * been stored yet.
     */
    static final class CgmHistoryEntityIdGetter implements IdGetter<CgmHistoryEntity> {
        @Override
        public long getId(CgmHistoryEntity object) {
            Long pk = object.getIdx();
            return pk != null ? pk : 0;
        }
    }

}
