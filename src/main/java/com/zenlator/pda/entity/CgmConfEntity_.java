/*
 * Describes the CgmConfEntity class to the ObjectBox store: its entity name and id, its 43 stored
 * properties, which property is the id, how to read that id from an object, and which cursor
 * factory reads and writes its rows. The static fields are built once, when the class loads, in
 * textual order: __INSTANCE first, then each Property that points back to it, then the array and
 * the id property that refer to those Properties. The interface getters only hand out these
 * constants, so query builders and the store see the same objects on every call.
 */
package com.zenlator.pda.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CgmConfEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CgmConfEntity_ implements EntityInfo<CgmConfEntity> {

    /**
     * The name the store uses for the entity's table; getDbName returns it, and here it is the
     * same text as __ENTITY_NAME.
     */
    public static final String __DB_NAME = "CgmConfEntity";
    /**
     * This must match the id the store's model holds for this entity.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "CgmConfEntity";
    public static final Class<CgmConfEntity> __ENTITY_CLASS = CgmConfEntity.class;
    /**
     * Shared factory from which the store gets a CgmConfEntityCursor whenever it reads or writes
     * CgmConfEntity objects, so that cursor's column handling has to agree with the properties
     * declared below.
     */
    public static final CursorFactory<CgmConfEntity> __CURSOR_FACTORY = new CgmConfEntityCursor.Factory();
    /**
     * Package-private and stateless, so this one instance serves every getIdGetter call.
     */
    static final CgmConfEntityIdGetter __ID_GETTER = new CgmConfEntityIdGetter();
    /**
     * Static fields initialise in textual order. The Property fields below must stay after
     * __INSTANCE, or they would receive null.
     */
    public final static CgmConfEntity_ __INSTANCE = new CgmConfEntity_();

    /**
     * The true flag marks idx as the entity's id, and its boxed Long type lets an unsaved object
     * carry null. In each Property here the first number is the ordinal, its position in
     * __ALL_PROPERTIES, and the second is its property id in the store's model, which is the
     * ordinal plus one; for example, calFactor has ordinal 4 and id 5.
     */
    public final static Property<CgmConfEntity> idx = new Property<>(__INSTANCE, 0, 1, Long.class, "idx", true, "idx");
    /**
     * id and deviceSn are the only String properties; every property from expirationTime onward is
     * declared with the primitive float type.
     */
    public final static Property<CgmConfEntity> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<CgmConfEntity> deviceSn = new Property<>(__INSTANCE, 2, 3, String.class, "deviceSn");
    public final static Property<CgmConfEntity> expirationTime = new Property<>(__INSTANCE, 3, 4, float.class, "expirationTime");
    public final static Property<CgmConfEntity> calFactor = new Property<>(__INSTANCE, 4, 5, float.class, "calFactor");
    public final static Property<CgmConfEntity> offsetDefault = new Property<>(__INSTANCE, 5, 6, float.class, "offsetDefault");
    public final static Property<CgmConfEntity> calFactor1 = new Property<>(__INSTANCE, 6, 7, float.class, "calFactor1");
    public final static Property<CgmConfEntity> calFactor2 = new Property<>(__INSTANCE, 7, 8, float.class, "calFactor2");
    public final static Property<CgmConfEntity> calFactor3 = new Property<>(__INSTANCE, 8, 9, float.class, "calFactor3");
    public final static Property<CgmConfEntity> calFactor4 = new Property<>(__INSTANCE, 9, 10, float.class, "calFactor4");
    public final static Property<CgmConfEntity> calFactor5 = new Property<>(__INSTANCE, 10, 11, float.class, "calFactor5");
    public final static Property<CgmConfEntity> calFactorHours2 = new Property<>(__INSTANCE, 11, 12, float.class, "calFactorHours2");
    public final static Property<CgmConfEntity> calFactorHours3 = new Property<>(__INSTANCE, 12, 13, float.class, "calFactorHours3");
    public final static Property<CgmConfEntity> calFactorHours4 = new Property<>(__INSTANCE, 13, 14, float.class, "calFactorHours4");
    public final static Property<CgmConfEntity> offset1 = new Property<>(__INSTANCE, 14, 15, float.class, "offset1");
    public final static Property<CgmConfEntity> offset2 = new Property<>(__INSTANCE, 15, 16, float.class, "offset2");
    public final static Property<CgmConfEntity> offset3 = new Property<>(__INSTANCE, 16, 17, float.class, "offset3");
    public final static Property<CgmConfEntity> offset4 = new Property<>(__INSTANCE, 17, 18, float.class, "offset4");
    public final static Property<CgmConfEntity> offset5 = new Property<>(__INSTANCE, 18, 19, float.class, "offset5");
    public final static Property<CgmConfEntity> offsetHours2 = new Property<>(__INSTANCE, 19, 20, float.class, "offsetHours2");
    public final static Property<CgmConfEntity> offsetHours3 = new Property<>(__INSTANCE, 20, 21, float.class, "offsetHours3");
    public final static Property<CgmConfEntity> offsetHours4 = new Property<>(__INSTANCE, 21, 22, float.class, "offsetHours4");
    public final static Property<CgmConfEntity> initializationBias = new Property<>(__INSTANCE, 22, 23, float.class, "initializationBias");
    public final static Property<CgmConfEntity> isigRef = new Property<>(__INSTANCE, 23, 24, float.class, "isigRef");
    public final static Property<CgmConfEntity> isigNonlinearC1 = new Property<>(__INSTANCE, 24, 25, float.class, "isigNonlinearC1");
    public final static Property<CgmConfEntity> isigNonlinearC0 = new Property<>(__INSTANCE, 25, 26, float.class, "isigNonlinearC0");
    public final static Property<CgmConfEntity> calFactorLowerScale = new Property<>(__INSTANCE, 26, 27, float.class, "calFactorLowerScale");
    public final static Property<CgmConfEntity> calFactorUpperScale = new Property<>(__INSTANCE, 27, 28, float.class, "calFactorUpperScale");
    public final static Property<CgmConfEntity> sensFactorLower = new Property<>(__INSTANCE, 28, 29, float.class, "sensFactorLower");
    public final static Property<CgmConfEntity> sensFactorUpper = new Property<>(__INSTANCE, 29, 30, float.class, "sensFactorUpper");
    public final static Property<CgmConfEntity> realLower = new Property<>(__INSTANCE, 30, 31, float.class, "realLower");
    public final static Property<CgmConfEntity> realUpper = new Property<>(__INSTANCE, 31, 32, float.class, "realUpper");
    public final static Property<CgmConfEntity> realNewSensor = new Property<>(__INSTANCE, 32, 33, float.class, "realNewSensor");
    public final static Property<CgmConfEntity> realRef = new Property<>(__INSTANCE, 33, 34, float.class, "realRef");
    public final static Property<CgmConfEntity> realRefFactor = new Property<>(__INSTANCE, 34, 35, float.class, "realRefFactor");
    public final static Property<CgmConfEntity> realRefChangeStartHour = new Property<>(__INSTANCE, 35, 36, float.class, "realRefChangeStartHour");
    public final static Property<CgmConfEntity> realRefChangePerHour = new Property<>(__INSTANCE, 36, 37, float.class, "realRefChangePerHour");
    public final static Property<CgmConfEntity> realRefSensChanged = new Property<>(__INSTANCE, 37, 38, float.class, "realRefSensChanged");
    public final static Property<CgmConfEntity> imagLower = new Property<>(__INSTANCE, 38, 39, float.class, "imagLower");
    public final static Property<CgmConfEntity> imagUpper = new Property<>(__INSTANCE, 39, 40, float.class, "imagUpper");
    public final static Property<CgmConfEntity> imagRef = new Property<>(__INSTANCE, 40, 41, float.class, "imagRef");
    public final static Property<CgmConfEntity> imagRefFactor = new Property<>(__INSTANCE, 41, 42, float.class, "imagRefFactor");
    /**
     * Last property, with ordinal 42 and id 43. A property added after it would take ordinal 43
     * and go at the end of __ALL_PROPERTIES.
     */
    public final static Property<CgmConfEntity> imagRefSensChanged = new Property<>(__INSTANCE, 42, 43, float.class, "imagRefSensChanged");

    /**
     * Java cannot create a generic array, so a raw Property array is built and the assignment is
     * unchecked. Its order follows the ordinals, from idx at 0 to imagRefSensChanged at 42, so
     * moving or dropping an entry would leave a Property away from its own ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CgmConfEntity>[] __ALL_PROPERTIES = new Property[]{
        idx,
        id,
        deviceSn,
        expirationTime,
        calFactor,
        offsetDefault,
        calFactor1,
        calFactor2,
        calFactor3,
        calFactor4,
        calFactor5,
        calFactorHours2,
        calFactorHours3,
        calFactorHours4,
        offset1,
        offset2,
        offset3,
        offset4,
        offset5,
        offsetHours2,
        offsetHours3,
        offsetHours4,
        initializationBias,
        isigRef,
        isigNonlinearC1,
        isigNonlinearC0,
        calFactorLowerScale,
        calFactorUpperScale,
        sensFactorLower,
        sensFactorUpper,
        realLower,
        realUpper,
        realNewSensor,
        realRef,
        realRefFactor,
        realRefChangeStartHour,
        realRefChangePerHour,
        realRefSensChanged,
        imagLower,
        imagUpper,
        imagRef,
        imagRefFactor,
        imagRefSensChanged
    };

    /**
     * The same Property object as idx, so the idx field and getIdProperty return the same
     * reference.
     */
    public final static Property<CgmConfEntity> __ID_PROPERTY = idx;

    /**
     * Each getter below returns one of the static constants above and builds nothing, so repeated
     * calls return the same object.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CgmConfEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CgmConfEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CgmConfEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CgmConfEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CgmConfEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * A null idx maps to 0, which marks the object as not yet stored, so a put inserts it.
     */
    static final class CgmConfEntityIdGetter implements IdGetter<CgmConfEntity> {
        @Override
        public long getId(CgmConfEntity object) {
            // getIdx gives a boxed Long, and it is tested before unboxing because unboxing null
            // would throw.
            Long pk = object.getIdx();
            // For a stored object whose idx is 12, this returns 12.
            return pk != null ? pk : 0;
        }
    }

}
