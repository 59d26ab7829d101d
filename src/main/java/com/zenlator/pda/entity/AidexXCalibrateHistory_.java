/*
 * Describes the AidexXCalibrateHistory entity to ObjectBox: its class, its entity and database
 * names, its numeric entity id, and sixteen typed Property objects. The cursor reads property ids
 * from these objects when it writes, and queries can use them as typed field references. The
 * EntityInfo getters return the static fields, so every caller sees the same shared instances.
 * __INSTANCE must exist before the Property fields because each Property is constructed with it;
 * static initialisation runs in declaration order, and that order provides this.
 */
package com.zenlator.pda.entity;

import androidx.annotation.NonNull;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class AidexXCalibrateHistory_ implements EntityInfo<AidexXCalibrateHistory> {

  public static final Class<AidexXCalibrateHistory> __ENTITY_CLASS = AidexXCalibrateHistory.class;

  public static final String __DB_NAME = "AidexXCalibrateHistory";

  /**
   * Returned unchanged by getEntityId.
   */
  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "AidexXCalibrateHistory";

  public static final CursorFactory<AidexXCalibrateHistory> __CURSOR_FACTORY = new AidexXCalibrateHistoryCursor.Factory();

  /**
   * The cursor copies this same instance into its ID_GETTER, so reading an id behaves the same on
   * both paths.
   */
  @Internal
  static final AidexXCalibrateHistoryIdGetter __ID_GETTER = new AidexXCalibrateHistoryIdGetter();

  public static final AidexXCalibrateHistory_ __INSTANCE = new AidexXCalibrateHistory_();

  /**
   * The constructor arguments are the owning info, the position within __ALL_PROPERTIES, the
   * property id, the Java type and the name. For calibrationId that is position 0 and id 1, and
   * the cursor uses the id when it writes.
   */
  public static final Property<AidexXCalibrateHistory> calibrationId = new Property<>(__INSTANCE, 0, 1, String.class, "calibrationId");

  public static final Property<AidexXCalibrateHistory> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

  public static final Property<AidexXCalibrateHistory> sensorId = new Property<>(__INSTANCE, 2, 3, String.class, "sensorId");

  /**
   * The extra true and "id" mark this as the id property and give its database name, and
   * __ID_PROPERTY points to it. The Java type is the boxed Long, so an unsaved object can carry
   * null here.
   */
  public static final Property<AidexXCalibrateHistory> id = new Property<>(__INSTANCE, 3, 4, Long.class, "id", true, "id");

  public static final Property<AidexXCalibrateHistory> index = new Property<>(__INSTANCE, 4, 5, Integer.TYPE, "index");

  public static final Property<AidexXCalibrateHistory> timeOffset = new Property<>(__INSTANCE, 5, 6, Integer.TYPE, "timeOffset");

  public static final Property<AidexXCalibrateHistory> cf = new Property<>(__INSTANCE, 6, 7, Float.TYPE, "cf");

  public static final Property<AidexXCalibrateHistory> offset = new Property<>(__INSTANCE, 7, 8, Float.TYPE, "offset");

  public static final Property<AidexXCalibrateHistory> referenceGlucose = new Property<>(__INSTANCE, 8, 9, Integer.TYPE, "referenceGlucose");

  public static final Property<AidexXCalibrateHistory> isValid = new Property<>(__INSTANCE, 9, 10, Integer.TYPE, "isValid");

  public static final Property<AidexXCalibrateHistory> vc = new Property<>(__INSTANCE, 10, 11, Float.TYPE, "vc");

  public static final Property<AidexXCalibrateHistory> hasUpload = new Property<>(__INSTANCE, 11, 12, Integer.TYPE, "hasUpload");

  public static final Property<AidexXCalibrateHistory> appTime = new Property<>(__INSTANCE, 12, 13, String.class, "appTime");

  public static final Property<AidexXCalibrateHistory> currentTime = new Property<>(__INSTANCE, 13, 14, Date.class, "currentTime");

  public static final Property<AidexXCalibrateHistory> sensorStartTime = new Property<>(__INSTANCE, 14, 15, Long.class, "sensorStartTime");

  public static final Property<AidexXCalibrateHistory> deviceSn = new Property<>(__INSTANCE, 15, 16, String.class, "deviceSn");

  /**
   * Array order matches each property's position argument, running from calibrationId at 0 to
   * deviceSn at 15, so a property's position also indexes this array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<AidexXCalibrateHistory>[] __ALL_PROPERTIES = new Property[]{
      calibrationId,
      userId,
      sensorId,
      id,
      index,
      timeOffset,
      cf,
      offset,
      referenceGlucose,
      isValid,
      vc,
      hasUpload,
      appTime,
      currentTime,
      sensorStartTime,
      deviceSn
  };

  public static final Property<AidexXCalibrateHistory> __ID_PROPERTY = id;

  @Override
  @NonNull
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  @NonNull
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  @NonNull
  public Class<AidexXCalibrateHistory> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  @NonNull
  public Property<AidexXCalibrateHistory>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  @NonNull
  public Property<AidexXCalibrateHistory> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  @NonNull
  public IdGetter<AidexXCalibrateHistory> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  @NonNull
  public CursorFactory<AidexXCalibrateHistory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  static final class AidexXCalibrateHistoryIdGetter implements IdGetter<AidexXCalibrateHistory> {
    @Override
    public long getId(AidexXCalibrateHistory object) {
      Long id = object.getId();
      // A missing id reads as 0, the value ObjectBox takes to mean an object that has not been
      // stored yet.
      return id != null ? id : 0;
    }
  }
}
