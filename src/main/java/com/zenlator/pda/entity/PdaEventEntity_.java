/*
 * Describes PdaEventEntity to ObjectBox: its store name, entity id, Java class, nineteen Property
 * descriptors, id property, id getter and cursor factory. PdaEventEntityCursor reads every
 * property id and its id getter from these static fields when it packs a put. A Property's
 * position and its model id are separate numbers and do not always agree. eventValue sits at
 * position 5 but has id 18, and dstOffset sits at position 8 but has id 19, so code must use
 * Property.id when it addresses a stored value. The static fields run in declaration order, and
 * that order is required because each Property takes __INSTANCE.
 */
package com.zenlator.pda.entity;

public final class PdaEventEntity_ implements io.objectbox.EntityInfo<PdaEventEntity> {

    public static final String __DB_NAME = "PdaEventEntity";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "PdaEventEntity";

    public static final Class<PdaEventEntity> __ENTITY_CLASS = PdaEventEntity.class;

    /**
     * Building the nested Factory leaves PdaEventEntityCursor uninitialised until a cursor is
     * actually created.
     */
    public static final io.objectbox.internal.CursorFactory<PdaEventEntity> __CURSOR_FACTORY = new PdaEventEntityCursor.Factory();

    /**
     * PdaEventEntityCursor holds this same instance and uses it to answer getId.
     */
    static final PdaEventEntityIdGetter __ID_GETTER = new PdaEventEntityIdGetter();

    /**
     * This has to precede the Property fields, because moving it below them would give each
     * Property a null entity info.
     */
    public final static PdaEventEntity_ __INSTANCE = new PdaEventEntity_();

    /**
     * The id is a boxed Long here. The true flag marks it as the id property, and a null value is
     * read as 0 by the id getter and by put.
     */
    public final static io.objectbox.Property<PdaEventEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static io.objectbox.Property<PdaEventEntity> userId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static io.objectbox.Property<PdaEventEntity> time = new io.objectbox.Property<>(__INSTANCE, 2, 3, java.util.Date.class, "time");

    public final static io.objectbox.Property<PdaEventEntity> recordTimeZone = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "recordTimeZone");

    /**
     * The int properties (event, hasUpload, dstOffset, timeZonePosition and rawValue1 to
     * rawValue4) are primitive, so put always writes them, 0 included.
     */
    public final static io.objectbox.Property<PdaEventEntity> event = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "event");

    /**
     * Position 5 but model id 18. It is a boxed Float, so put skips it when it is null.
     */
    public final static io.objectbox.Property<PdaEventEntity> eventValue = new io.objectbox.Property<>(__INSTANCE, 5, 18, Float.class, "eventValue");

    public final static io.objectbox.Property<PdaEventEntity> content = new io.objectbox.Property<>(__INSTANCE, 6, 6, String.class, "content");

    public final static io.objectbox.Property<PdaEventEntity> hasUpload = new io.objectbox.Property<>(__INSTANCE, 7, 7, int.class, "hasUpload");

    /**
     * Position 8 but model id 19. Because of this gap, put looks up the model id instead of using
     * the position.
     */
    public final static io.objectbox.Property<PdaEventEntity> dstOffset = new io.objectbox.Property<>(__INSTANCE, 8, 19, int.class, "dstOffset");

    /**
     * A String rather than a Date, so it is written as text with the other three strings in put's
     * first call.
     */
    public final static io.objectbox.Property<PdaEventEntity> dateTime = new io.objectbox.Property<>(__INSTANCE, 9, 8, String.class, "dateTime");

    /**
     * Primitive long, so it is always written, 0 included.
     */
    public final static io.objectbox.Property<PdaEventEntity> historyId = new io.objectbox.Property<>(__INSTANCE, 10, 9, long.class, "historyId");

    public final static io.objectbox.Property<PdaEventEntity> timeZonePosition = new io.objectbox.Property<>(__INSTANCE, 11, 10, int.class, "timeZonePosition");

    public final static io.objectbox.Property<PdaEventEntity> deviceSn = new io.objectbox.Property<>(__INSTANCE, 12, 11, String.class, "deviceSn");

    /**
     * A boxed Float; put sends it in the final call, and only when it is non-null.
     */
    public final static io.objectbox.Property<PdaEventEntity> glucose = new io.objectbox.Property<>(__INSTANCE, 13, 12, Float.class, "glucose");

    public final static io.objectbox.Property<PdaEventEntity> rawValue1 = new io.objectbox.Property<>(__INSTANCE, 14, 13, int.class, "rawValue1");

    public final static io.objectbox.Property<PdaEventEntity> rawValue2 = new io.objectbox.Property<>(__INSTANCE, 15, 14, int.class, "rawValue2");

    public final static io.objectbox.Property<PdaEventEntity> rawValue3 = new io.objectbox.Property<>(__INSTANCE, 16, 15, int.class, "rawValue3");

    public final static io.objectbox.Property<PdaEventEntity> rawValue4 = new io.objectbox.Property<>(__INSTANCE, 17, 16, int.class, "rawValue4");

    /**
     * Position 18 with model id 17; put sends it in its second string slot.
     */
    public final static io.objectbox.Property<PdaEventEntity> eventId = new io.objectbox.Property<>(__INSTANCE, 18, 17, String.class, "eventId");

    /**
     * Kept in position order, so index i holds the property whose second constructor argument is
     * i. It does not follow model id order.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<PdaEventEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            userId,
            time,
            recordTimeZone,
            event,
            eventValue,
            content,
            hasUpload,
            dstOffset,
            dateTime,
            historyId,
            timeZonePosition,
            deviceSn,
            glucose,
            rawValue1,
            rawValue2,
            rawValue3,
            rawValue4,
            eventId
    };

    public final static io.objectbox.Property<PdaEventEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PdaEventEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<PdaEventEntity>[] getAllProperties() {
        // Returns the shared static array itself rather than a new one.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PdaEventEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PdaEventEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<PdaEventEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Unlike the primitive-id entities, this unwraps a Long: for example, an id of null yields 0
     * and an id of 42 yields 42.
     */
    static final class PdaEventEntityIdGetter implements io.objectbox.internal.IdGetter<PdaEventEntity> {
        @Override
        public long getId(PdaEventEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
