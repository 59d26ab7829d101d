/*
 * Describes the ModeEntity type to the ObjectBox store: its entity name and ID, its Java class,
 * one Property descriptor per persisted field, which of those is the ID, and the cursor factory
 * and ID getter the store uses to read and write objects. Every Property constant is built from
 * the singleton __INSTANCE, and the array of all properties lists the constants by ordinal. The
 * interface methods at the end only return these static values. Queries name fields through these
 * constants rather than through strings.
 */
package com.zenlator.pda.entity.contants;

/**
 * Properties for entity "ModeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ModeEntity_ implements io.objectbox.EntityInfo<ModeEntity> {
// @formatter:off
  public static final Class<ModeEntity> __ENTITY_CLASS = ModeEntity.class;
  /**
   * Returned by getDbName and the same text as __ENTITY_NAME here, so the stored name and the
   * Java-facing entity name currently coincide.
   */
  public static final String __DB_NAME = "ModeEntity";
  /**
   * Entity ID within the ObjectBox model, returned by getEntityId.
   */
  public static final int __ENTITY_ID = 1;
  public static final String __ENTITY_NAME = "ModeEntity";

  /**
   * Returned by getCursorFactory, so cursors the store opens for this entity are ModeEntityCursor
   * instances made by this factory.
   */
  public static final io.objectbox.internal.CursorFactory<ModeEntity> __CURSOR_FACTORY = new ModeEntityCursor.Factory();
  /**
   * Package-private and handed out through getIdGetter, so the store reads IDs through the nested
   * ModeEntityIdGetter below.
   */
  static final ModeEntityIdGetter __ID_GETTER = new ModeEntityIdGetter();

  /**
   * Must stay declared before the Property constants: Java runs static initializers in textual
   * order, so moving it below them would pass null as the owning entity info to every Property.
   */
  public final static ModeEntity_ __INSTANCE = new ModeEntity_();

  /**
   * Arguments are owner, ordinal 0, property ID 1, Java type long, field name, true to mark it as
   * the ID, and the database name "id"; __ID_PROPERTY and getIdProperty return this same object.
   */
  public final static io.objectbox.Property<ModeEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Typed as java.util.Date, unlike the long-typed time fields such as alertCgmTipTime, so this
   * field is read and written as a Date value.
   */
  public final static io.objectbox.Property<ModeEntity> startTimeAutoSportMin = new io.objectbox.Property<>(__INSTANCE, 1, 2, java.util.Date.class, "startTimeAutoSportMin");
  public final static io.objectbox.Property<ModeEntity> startTimeAutoSleepMin = new io.objectbox.Property<>(__INSTANCE, 2, 3, java.util.Date.class, "startTimeAutoSleepMin");
  /**
   * Ordinal 3 and property ID 4: up to passwordFun each property ID is its ordinal plus one.
   */
  public final static io.objectbox.Property<ModeEntity> sumAutoSportMin = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "sumAutoSportMin");
  public final static io.objectbox.Property<ModeEntity> isOpenAutoSportPlan = new io.objectbox.Property<>(__INSTANCE, 4, 5, boolean.class, "isOpenAutoSportPlan");
  public final static io.objectbox.Property<ModeEntity> autoOpen = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "autoOpen");
  /**
   * Declared as Integer rather than int, so this field can hold null, while the int-typed
   * neighbours always carry a number.
   */
  public final static io.objectbox.Property<ModeEntity> autoState = new io.objectbox.Property<>(__INSTANCE, 6, 7, Integer.class, "autoState");
  public final static io.objectbox.Property<ModeEntity> beginTimeSleep = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "beginTimeSleep");
  public final static io.objectbox.Property<ModeEntity> endTimeSleep = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "endTimeSleep");
  public final static io.objectbox.Property<ModeEntity> createTime = new io.objectbox.Property<>(__INSTANCE, 9, 10, java.util.Date.class, "createTime");
  /**
   * Typed long, so this time value is kept as a raw number instead of a Date, unlike createTime
   * above.
   */
  public final static io.objectbox.Property<ModeEntity> alertCgmTipTime = new io.objectbox.Property<>(__INSTANCE, 10, 11, long.class, "alertCgmTipTime");
  public final static io.objectbox.Property<ModeEntity> baseRateSelect = new io.objectbox.Property<>(__INSTANCE, 11, 12, int.class, "baseRateSelect");
  public final static io.objectbox.Property<ModeEntity> displayMode = new io.objectbox.Property<>(__INSTANCE, 12, 13, int.class, "displayMode");
  public final static io.objectbox.Property<ModeEntity> isSetting = new io.objectbox.Property<>(__INSTANCE, 13, 14, int.class, "isSetting");
  public final static io.objectbox.Property<ModeEntity> baselStopTime = new io.objectbox.Property<>(__INSTANCE, 14, 15, long.class, "baselStopTime");
  public final static io.objectbox.Property<ModeEntity> autoBaselStopTime = new io.objectbox.Property<>(__INSTANCE, 15, 16, long.class, "autoBaselStopTime");
  public final static io.objectbox.Property<ModeEntity> alertFastUpOffset = new io.objectbox.Property<>(__INSTANCE, 16, 17, int.class, "alertFastUpOffset");
  public final static io.objectbox.Property<ModeEntity> alertFastDownOffset = new io.objectbox.Property<>(__INSTANCE, 17, 18, int.class, "alertFastDownOffset");
  /**
   * Float-typed primitive, so this field holds a number, never null.
   */
  public final static io.objectbox.Property<ModeEntity> bolusNum = new io.objectbox.Property<>(__INSTANCE, 18, 19, float.class, "bolusNum");
  public final static io.objectbox.Property<ModeEntity> bolusRate = new io.objectbox.Property<>(__INSTANCE, 19, 20, float.class, "bolusRate");
  public final static io.objectbox.Property<ModeEntity> bolusBeginTime = new io.objectbox.Property<>(__INSTANCE, 20, 21, long.class, "bolusBeginTime");
  public final static io.objectbox.Property<ModeEntity> bolusEndTime = new io.objectbox.Property<>(__INSTANCE, 21, 22, long.class, "bolusEndTime");
  public final static io.objectbox.Property<ModeEntity> extendsNum = new io.objectbox.Property<>(__INSTANCE, 22, 23, float.class, "extendsNum");
  public final static io.objectbox.Property<ModeEntity> extendsTime = new io.objectbox.Property<>(__INSTANCE, 23, 24, int.class, "extendsTime");
  public final static io.objectbox.Property<ModeEntity> extendsBeginTime = new io.objectbox.Property<>(__INSTANCE, 24, 25, long.class, "extendsBeginTime");
  public final static io.objectbox.Property<ModeEntity> tempRate = new io.objectbox.Property<>(__INSTANCE, 25, 26, float.class, "tempRate");
  public final static io.objectbox.Property<ModeEntity> tempType = new io.objectbox.Property<>(__INSTANCE, 26, 27, int.class, "tempType");
  public final static io.objectbox.Property<ModeEntity> tempExpiredTime = new io.objectbox.Property<>(__INSTANCE, 27, 28, long.class, "tempExpiredTime");
  public final static io.objectbox.Property<ModeEntity> tempbeginTime = new io.objectbox.Property<>(__INSTANCE, 28, 29, long.class, "tempbeginTime");
  /**
   * Ordinal 29 but property ID 40, so from here on the ID is the ordinal plus eleven. Neither
   * number can be worked out from the other, and each constant has to keep the exact pair it was
   * given.
   */
  public final static io.objectbox.Property<ModeEntity> passwordFun = new io.objectbox.Property<>(__INSTANCE, 29, 40, int.class, "passwordFun");
  /**
   * The last two arguments name a converter class and the database-side type String. ObjectBox
   * passes the entity's value through the converter when writing and back through it when reading,
   * so the stored form is whatever the converter returns.
   */
  public final static io.objectbox.Property<ModeEntity> username = new io.objectbox.Property<>(__INSTANCE, 30, 41, String.class, "username", false, "username", com.zenlator.pda.utils.objectbox.EncryptedStringConverter.class, String.class);
  /**
   * Uses the same converter and String database type as username, with ordinal 31 and property ID
   * 42.
   */
  public final static io.objectbox.Property<ModeEntity> phone = new io.objectbox.Property<>(__INSTANCE, 31, 42, String.class, "phone", false, "phone", com.zenlator.pda.utils.objectbox.EncryptedStringConverter.class, String.class);
  /**
   * Third and last property in this list that goes through the converter. All other properties are
   * stored under their declared Java types directly.
   */
  public final static io.objectbox.Property<ModeEntity> userPassword = new io.objectbox.Property<>(__INSTANCE, 32, 43, String.class, "userPassword", false, "userPassword", com.zenlator.pda.utils.objectbox.EncryptedStringConverter.class, String.class);
  /**
   * Upper-case names are ordinary persisted fields. The name string is taken literally as both the
   * field name and, by default, its stored name.
   */
  public final static io.objectbox.Property<ModeEntity> PUMP_BASERATE_MAX = new io.objectbox.Property<>(__INSTANCE, 33, 44, float.class, "PUMP_BASERATE_MAX");
  public final static io.objectbox.Property<ModeEntity> PUMP_BASERATE_INIT = new io.objectbox.Property<>(__INSTANCE, 34, 45, float.class, "PUMP_BASERATE_INIT");
  public final static io.objectbox.Property<ModeEntity> PUMP_BASERATE_TEMP = new io.objectbox.Property<>(__INSTANCE, 35, 46, int.class, "PUMP_BASERATE_TEMP");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_HYPO = new io.objectbox.Property<>(__INSTANCE, 36, 47, float.class, "DEFAULT_HYPO");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_HYPER = new io.objectbox.Property<>(__INSTANCE, 37, 48, float.class, "DEFAULT_HYPER");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BASERATE_STEP = new io.objectbox.Property<>(__INSTANCE, 38, 49, int.class, "DEFAULT_BASERATE_STEP");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BASERATE_INIT = new io.objectbox.Property<>(__INSTANCE, 39, 50, float.class, "DEFAULT_BASERATE_INIT");
  /**
   * Typed boolean, so it stores true or false and, as a primitive, never null.
   */
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BASERATE_TEMP = new io.objectbox.Property<>(__INSTANCE, 40, 51, boolean.class, "DEFAULT_BASERATE_TEMP");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_FAST = new io.objectbox.Property<>(__INSTANCE, 41, 52, boolean.class, "DEFAULT_BIGNUM_FAST");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_DOUBLE_RATE = new io.objectbox.Property<>(__INSTANCE, 42, 53, boolean.class, "DEFAULT_DOUBLE_RATE");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_RATE = new io.objectbox.Property<>(__INSTANCE, 43, 54, int.class, "DEFAULT_BIGNUM_RATE");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_STEP = new io.objectbox.Property<>(__INSTANCE, 44, 55, int.class, "DEFAULT_BIGNUM_STEP");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_MAX = new io.objectbox.Property<>(__INSTANCE, 45, 56, float.class, "DEFAULT_BIGNUM_MAX");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_ADD = new io.objectbox.Property<>(__INSTANCE, 46, 57, float.class, "DEFAULT_BIGNUM_ADD");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_BIGNUM_SLIM = new io.objectbox.Property<>(__INSTANCE, 47, 58, float.class, "DEFAULT_BIGNUM_SLIM");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_LOW_MED = new io.objectbox.Property<>(__INSTANCE, 48, 59, float.class, "DEFAULT_LOW_MED");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_DOUBLE_UNIT = new io.objectbox.Property<>(__INSTANCE, 49, 60, int.class, "DEFAULT_DOUBLE_UNIT");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_TEMP_UNIT = new io.objectbox.Property<>(__INSTANCE, 50, 61, int.class, "DEFAULT_TEMP_UNIT");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_DATA_UNIT = new io.objectbox.Property<>(__INSTANCE, 51, 62, int.class, "DEFAULT_DATA_UNIT");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_DISPLAY_TIME = new io.objectbox.Property<>(__INSTANCE, 52, 63, int.class, "DEFAULT_DISPLAY_TIME");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_AUTO_STOP = new io.objectbox.Property<>(__INSTANCE, 53, 64, boolean.class, "DEFAULT_AUTO_STOP");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_AUTO_STOP_VALUE = new io.objectbox.Property<>(__INSTANCE, 54, 65, float.class, "DEFAULT_AUTO_STOP_VALUE");
  /**
   * Declared as Float rather than float, so unlike the float-typed fields above it may be null.
   */
  public final static io.objectbox.Property<ModeEntity> ORDER_GLUCOSE = new io.objectbox.Property<>(__INSTANCE, 55, 66, Float.class, "ORDER_GLUCOSE");
  public final static io.objectbox.Property<ModeEntity> ORDER_GLUCOSE_LOW = new io.objectbox.Property<>(__INSTANCE, 56, 67, Float.class, "ORDER_GLUCOSE_LOW");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_INSULIN_SENSTIVITY = new io.objectbox.Property<>(__INSTANCE, 57, 68, Float.class, "DEFAULT_ADVANCE_INSULIN_SENSTIVITY");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_AUTO_INSULIN_SENSTIVITY = new io.objectbox.Property<>(__INSTANCE, 58, 69, Float.class, "DEFAULT_AUTO_INSULIN_SENSTIVITY");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_CH20_SENSTIVITY = new io.objectbox.Property<>(__INSTANCE, 59, 70, Float.class, "DEFAULT_ADVANCE_CH20_SENSTIVITY");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_INSULIN_TIME = new io.objectbox.Property<>(__INSTANCE, 60, 71, float.class, "DEFAULT_ADVANCE_INSULIN_TIME");
  /**
   * Typed int, so as a primitive it always holds a number and is never null.
   */
  public final static io.objectbox.Property<ModeEntity> CGMS_LOW_GLUCOSE_PAUSE_STATE = new io.objectbox.Property<>(__INSTANCE, 61, 72, int.class, "CGMS_LOW_GLUCOSE_PAUSE_STATE");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_AUTO_ISF = new io.objectbox.Property<>(__INSTANCE, 62, 73, Float.class, "DEFAULT_ADVANCE_AUTO_ISF");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_BIG_CAL = new io.objectbox.Property<>(__INSTANCE, 63, 74, boolean.class, "DEFAULT_ADVANCE_BIG_CAL");
  public final static io.objectbox.Property<ModeEntity> DEFAULT_ADVANCE_CAL_RESEON = new io.objectbox.Property<>(__INSTANCE, 64, 75, boolean.class, "DEFAULT_ADVANCE_CAL_RESEON");
  /**
   * Typed boolean, the same as DEFAULT_ADVANCE_BIG_CAL above.
   */
  public final static io.objectbox.Property<ModeEntity> JIANTANG_SERVER_INTRANNET_OPEN = new io.objectbox.Property<>(__INSTANCE, 65, 76, boolean.class, "JIANTANG_SERVER_INTRANNET_OPEN");
  /**
   * Last property, with ordinal 66 and property ID 77. With ordinals running from 0 to 66 the
   * entity has 67 properties, and the array below has the same 67 entries.
   */
  public final static io.objectbox.Property<ModeEntity> JIANTANG_SERVER_INTRANNET_IP = new io.objectbox.Property<>(__INSTANCE, 66, 77, String.class, "JIANTANG_SERVER_INTRANNET_IP");

  /**
   * The array is created with the raw Property type because Java cannot create a generic array
   * directly, which is why the unchecked warning is suppressed. It must stay below all Property
   * declarations, or static initialization would fill it with nulls.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<ModeEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    startTimeAutoSportMin,
    startTimeAutoSleepMin,
    sumAutoSportMin,
    isOpenAutoSportPlan,
    autoOpen,
    autoState,
    beginTimeSleep,
    endTimeSleep,
    createTime,
    alertCgmTipTime,
    baseRateSelect,
    displayMode,
    isSetting,
    baselStopTime,
    autoBaselStopTime,
    alertFastUpOffset,
    alertFastDownOffset,
    bolusNum,
    bolusRate,
    bolusBeginTime,
    bolusEndTime,
    extendsNum,
    extendsTime,
    extendsBeginTime,
    tempRate,
    tempType,
    tempExpiredTime,
    tempbeginTime,
    passwordFun,
    username,
    phone,
    userPassword,
    PUMP_BASERATE_MAX,
    PUMP_BASERATE_INIT,
    PUMP_BASERATE_TEMP,
    DEFAULT_HYPO,
    DEFAULT_HYPER,
    DEFAULT_BASERATE_STEP,
    DEFAULT_BASERATE_INIT,
    DEFAULT_BASERATE_TEMP,
    DEFAULT_BIGNUM_FAST,
    DEFAULT_DOUBLE_RATE,
    DEFAULT_BIGNUM_RATE,
    DEFAULT_BIGNUM_STEP,
    DEFAULT_BIGNUM_MAX,
    DEFAULT_BIGNUM_ADD,
    DEFAULT_BIGNUM_SLIM,
    DEFAULT_LOW_MED,
    DEFAULT_DOUBLE_UNIT,
    DEFAULT_TEMP_UNIT,
    DEFAULT_DATA_UNIT,
    DEFAULT_DISPLAY_TIME,
    DEFAULT_AUTO_STOP,
    DEFAULT_AUTO_STOP_VALUE,
    ORDER_GLUCOSE,
    ORDER_GLUCOSE_LOW,
    DEFAULT_ADVANCE_INSULIN_SENSTIVITY,
    DEFAULT_AUTO_INSULIN_SENSTIVITY,
    DEFAULT_ADVANCE_CH20_SENSTIVITY,
    DEFAULT_ADVANCE_INSULIN_TIME,
    CGMS_LOW_GLUCOSE_PAUSE_STATE,
    DEFAULT_ADVANCE_AUTO_ISF,
    DEFAULT_ADVANCE_BIG_CAL,
    DEFAULT_ADVANCE_CAL_RESEON,
    JIANTANG_SERVER_INTRANNET_OPEN,
    JIANTANG_SERVER_INTRANNET_IP
  };

  /**
   * Refers to the same object as id, not a copy, so comparisons by reference against either
   * constant agree.
   */
  public final static io.objectbox.Property<ModeEntity> __ID_PROPERTY = id;

  /**
   * Part of the EntityInfo contract, returning the entity name declared above.
   */
  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * Returns the numeric entity ID, 1, from the model.
   */
  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Returns the entity class so the store can tie this metadata to ModeEntity objects.
   */
  @Override
  public Class<ModeEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Returns the stored name, which is the same text as the entity name here.
   */
  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returns the shared static array itself, not a copy, so writing into the returned array would
   * change what every caller sees.
   */
  @Override
  public io.objectbox.Property<ModeEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * Returns the id property, whose isId flag is true.
   */
  @Override
  public io.objectbox.Property<ModeEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Returns the single shared ModeEntityIdGetter instance.
   */
  @Override
  public io.objectbox.internal.IdGetter<ModeEntity> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns the shared factory that creates ModeEntityCursor instances.
   */
  @Override
  public io.objectbox.internal.CursorFactory<ModeEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Stateless adapter that reads the ID from an entity object, so the store never needs reflection
   * to find it.
   */
  static final class ModeEntityIdGetter implements io.objectbox.internal.IdGetter<ModeEntity> {
    @Override
    public long getId(ModeEntity object) {
      // Reads the ID through the entity's own getter. A null object throws NullPointerException
      // here, since the method is called on it directly.
      return object.getId();
    }
  }

}
