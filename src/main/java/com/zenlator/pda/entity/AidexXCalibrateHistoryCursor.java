/*
 * Writes AidexXCalibrateHistory objects into an ObjectBox store through native collect calls. The
 * property ids it uses come from the AidexXCalibrateHistory_ metadata class, and that class's
 * Factory creates these cursors for a transaction. put splits the object's fields across three
 * collect calls that must run in order. The first is flagged PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, and only the last one returns the id the store assigned, which is then
 * written back into the entity.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class AidexXCalibrateHistoryCursor extends Cursor<AidexXCalibrateHistory> {
  /**
   * getId delegates here, so the cursor and the metadata class share one rule: a null id reads as
   * 0.
   */
  private static final AidexXCalibrateHistory_.AidexXCalibrateHistoryIdGetter ID_GETTER = AidexXCalibrateHistory_.__ID_GETTER;

  /**
   * Each constant takes its property's id from the metadata rather than its position;
   * calibrationId is built with id 1, so __ID_calibrationId is 1.
   */
  private static final int __ID_calibrationId = AidexXCalibrateHistory_.calibrationId.id;
  private static final int __ID_userId = AidexXCalibrateHistory_.userId.id;
  private static final int __ID_sensorId = AidexXCalibrateHistory_.sensorId.id;
  private static final int __ID_index = AidexXCalibrateHistory_.index.id;
  private static final int __ID_timeOffset = AidexXCalibrateHistory_.timeOffset.id;
  private static final int __ID_cf = AidexXCalibrateHistory_.cf.id;
  private static final int __ID_offset = AidexXCalibrateHistory_.offset.id;
  private static final int __ID_referenceGlucose = AidexXCalibrateHistory_.referenceGlucose.id;
  private static final int __ID_isValid = AidexXCalibrateHistory_.isValid.id;
  private static final int __ID_vc = AidexXCalibrateHistory_.vc.id;
  private static final int __ID_hasUpload = AidexXCalibrateHistory_.hasUpload.id;
  private static final int __ID_appTime = AidexXCalibrateHistory_.appTime.id;
  private static final int __ID_currentTime = AidexXCalibrateHistory_.currentTime.id;
  private static final int __ID_sensorStartTime = AidexXCalibrateHistory_.sensorStartTime.id;
  private static final int __ID_deviceSn = AidexXCalibrateHistory_.deviceSn.id;

  public AidexXCalibrateHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AidexXCalibrateHistory_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AidexXCalibrateHistory entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(AidexXCalibrateHistory entity) {
    String calibrationId = entity.getCalibrationId();
    // A null field is sent with property id 0 instead of its real id, so the store skips it rather
    // than writing a value. The same pattern covers every nullable field below.
    int __id = calibrationId != null ? __ID_calibrationId : 0;
    String userId = entity.getUserId();
    int __id2 = userId != null ? __ID_userId : 0;
    String sensorId = entity.getSensorId();
    int __id3 = sensorId != null ? __ID_sensorId : 0;
    String appTime = entity.getAppTime();
    int __id4 = appTime != null ? __ID_appTime : 0;
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, calibrationId, __id2, userId, __id3, sensorId, __id4, appTime);
    String deviceSn = entity.getDeviceSn();
    int __id5 = deviceSn != null ? __ID_deviceSn : 0;
    Long sensorStartTime = entity.getSensorStartTime();
    int __id6 = sensorStartTime != null ? __ID_sensorStartTime : 0;
    Date currentTime = entity.getCurrentTime();
    int __id7 = currentTime != null ? __ID_currentTime : 0;
    // Unused argument slots are padded with 0 ids and null or zero values. The nullable
    // sensorStartTime and currentTime are unwrapped only when their id is non-zero, and
    // currentTime is stored as epoch milliseconds through getTime.
    collect313311(cursor, 0, 0, __id5, deviceSn, 0, null, 0, null, 0, null, __id6, __id6 != 0 ? sensorStartTime.longValue() : 0L, __id7, __id7 != 0 ? currentTime.getTime() : 0L, __ID_index, entity.getIndex(), __ID_timeOffset, entity.getTimeOffset(), __ID_referenceGlucose, entity.getReferenceGlucose(), __ID_isValid, entity.isValid(), __ID_cf, entity.getCf(), 0, 0);
    Long id = entity.getId();
    // A null id is passed as 0, which ObjectBox treats as a new object and assigns a fresh id to;
    // an existing id overwrites that record.
    long __assignedId = collect002033(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __ID_hasUpload, entity.getHasUpload(), 0, 0, __ID_offset, entity.getOffset(), __ID_vc, entity.getVc(), 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the assigned id back lets a later put of the same object update it instead of
    // inserting a duplicate.
    entity.setId(__assignedId);
    return __assignedId;
  }
  @Internal
  static final class Factory implements CursorFactory<AidexXCalibrateHistory> {
    @Override
    public Cursor<AidexXCalibrateHistory> createCursor(Transaction tx, long cursor,
        BoxStore boxStoreForEntities) {
      return new AidexXCalibrateHistoryCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
