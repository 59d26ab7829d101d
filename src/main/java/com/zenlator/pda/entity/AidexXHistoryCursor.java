/*
 * Writes one AidexXHistory object into the ObjectBox store by splitting all 27 of its properties
 * across a sequence of native collect calls on the cursor handle. The property IDs it passes are
 * read from AidexXHistory_ when this class loads, so the two classes must agree on every ID. put
 * opens the object with flag 1 and sends more values in calls with flag 0. It closes with flag 2,
 * which returns the stored ID, and that ID is then written back to the entity. The nested Factory
 * builds this cursor for a given transaction.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor to work with entities of type {@link AidexXHistory}.
 */
public final class AidexXHistoryCursor extends Cursor<AidexXHistory> {

    /**
     * Shared with AidexXHistory_, so getId here and the info class resolve IDs the same way, with
     * a null ID read as 0.
     */
    private static final AidexXHistory_.AidexXHistoryIdGetter ID_GETTER
            = AidexXHistory_.__ID_GETTER;

    /**
     * These are model property IDs, not ordinals. Each is the second number in the matching
     * Property constructor: for example, __ID__utcTime is 25 although _utcTime is ordinal 4. The
     * native collect calls store each value under this ID.
     */
    private final static int __ID_userId = AidexXHistory_.userId.id;
    private final static int __ID_timeOffset = AidexXHistory_.timeOffset.id;
    private final static int __ID_currentTime = AidexXHistory_.currentTime.id;
    private final static int __ID__utcTime = AidexXHistory_._utcTime.id;
    private final static int __ID_glucose = AidexXHistory_.glucose.id;
    private final static int __ID_autoIncrementColumn = AidexXHistory_.autoIncrementColumn.id;
    private final static int __ID_eventWarning = AidexXHistory_.eventWarning.id;
    private final static int __ID_status = AidexXHistory_.status.id;
    private final static int __ID_quality = AidexXHistory_.quality.id;
    private final static int __ID_isValid = AidexXHistory_.isValid.id;
    private final static int __ID_dstOffset = AidexXHistory_.dstOffset.id;
    private final static int __ID_deviceSn = AidexXHistory_.deviceSn.id;
    private final static int __ID_sensorId = AidexXHistory_.sensorId.id;
    private final static int __ID_appTimeZone = AidexXHistory_.appTimeZone.id;
    private final static int __ID_trendValue = AidexXHistory_.trendValue.id;
    private final static int __ID_deviceStatus = AidexXHistory_.deviceStatus.id;
    private final static int __ID_appCreateTime = AidexXHistory_.appCreateTime.id;
    private final static int __ID_sensorStartTime = AidexXHistory_.sensorStartTime.id;
    private final static int __ID_i1 = AidexXHistory_.i1.id;
    private final static int __ID_i2 = AidexXHistory_.i2.id;
    private final static int __ID_vc = AidexXHistory_.vc.id;
    private final static int __ID_historyId = AidexXHistory_.historyId.id;
    private final static int __ID_cgmRecordId = AidexXHistory_.cgmRecordId.id;
    private final static int __ID_hasUpload = AidexXHistory_.hasUpload.id;
    private final static int __ID_hasUploadRaw = AidexXHistory_.hasUploadRaw.id;
    private final static int __ID_mainDeviceId = AidexXHistory_.mainDeviceId.id;

    /**
     * cursor is the native cursor handle. The entity info passed up tells the base class which
     * property set this cursor serves.
     */
    public AidexXHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AidexXHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AidexXHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Passing 0 as a property ID leaves that slot unused, so null fields are simply not written.
     * Each collect name encodes its slots: collect400000 takes four strings. collect313311 takes
     * three strings, one byte array, three longs, three ints, one float and one double.
     * collect004000 takes four longs.
     */
    @Override
    public long put(AidexXHistory entity) {
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String deviceSn = entity.getDeviceSn();
        int __id2 = deviceSn != null ? __ID_deviceSn : 0;
        String sensorId = entity.getSensorId();
        int __id3 = sensorId != null ? __ID_sensorId : 0;
        String appTimeZone = entity.getAppTimeZone();
        int __id4 = appTimeZone != null ? __ID_appTimeZone : 0;

        // Flag 1 opens a new object on the cursor. The flag-0 calls that follow add to it until
        // the flag-2 call closes it.
        collect400000(this.cursor, 0,  1, __id1, userId, __id2, deviceSn, __id3, sensorId, __id4, appTimeZone);


        String historyId = entity.getHistoryId();
        int __id8 = historyId != null ? __ID_historyId : 0;
        String cgmRecordId = entity.getCgmRecordId();
        int __id9 = cgmRecordId != null ? __ID_cgmRecordId : 0;
        String mainDeviceId = entity.getMainDeviceId();
        int __id10 = mainDeviceId != null ? __ID_mainDeviceId : 0;
        Long timeOffset = entity.getTimeOffset();
        int __id5 = timeOffset != null ? __ID_timeOffset : 0;
        Long _utcTime = entity.get_utcTime();
        int __id6 = _utcTime != null ? __ID__utcTime : 0;
        Long glucose = entity.getGlucose();
        int __id7 = glucose != null ? __ID_glucose : 0;
        Integer eventWarning = entity.getEventWarning();
        int __id11 = eventWarning != null ? __ID_eventWarning : 0;
        Integer dstOffset = entity.getDstOffset();
        int __id12 = dstOffset != null ? __ID_dstOffset : 0;
        Integer trendValue = entity.getTrendValue();
        int __id13 = trendValue != null ? __ID_trendValue : 0;
        Float i1 = entity.getI1();
        int __id14 = i1 != null ? __ID_i1 : 0;

        // Slot order here is three strings, then the unused byte-array pair, longs timeOffset,
        // _utcTime and glucose, ints eventWarning, dstOffset and trendValue, float i1, and the
        // unused double. Each "id != 0 ? value : 0" unboxes the wrapper only when it is non-null,
        // so a null field never throws.
        collect313311(this.cursor, 0, 0, __id8, historyId, __id9, cgmRecordId, __id10, mainDeviceId, 0, null, __id5, __id5 != 0 ? timeOffset : 0, __id6, __id6 != 0 ? _utcTime : 0, __id7, __id7 != 0 ? glucose : 0, __id11, __id11 != 0 ? eventWarning : 0, __id12, __id12 != 0 ? dstOffset : 0, __id13, __id13 != 0 ? trendValue : 0, __id14, __id14 != 0 ? i1 : 0, 0, 0);

        Long autoIncrementColumn = entity.getAutoIncrementColumn();
        int __id15 = autoIncrementColumn != null ? __ID_autoIncrementColumn : 0;
        Long status = entity.getStatus();
        int __id16 = status != null ? __ID_status : 0;
        Long quality = entity.getQuality();
        int __id17 = quality != null ? __ID_quality : 0;
        Float i2 = entity.getI2();
        int __id18 = i2 != null ? __ID_i2 : 0;

        // deviceStatus, hasUpload and hasUploadRaw are primitive ints, so they are always written
        // under their real IDs, even when their value is 0.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id15, __id15 != 0 ? autoIncrementColumn : 0, __id16, __id16 != 0 ? status : 0, __id17, __id17 != 0 ? quality : 0, __ID_deviceStatus, entity.getDeviceStatus(), __ID_hasUpload, entity.getHasUpload(), __ID_hasUploadRaw, entity.getHasUploadRaw(), __id18, __id18 != 0 ? i2 : 0, 0, 0);
        Long isValid = entity.isValid();
        int __id19 = isValid != null ? __ID_isValid : 0;
        Long sensorStartTime = entity.getSensorStartTime();
        int __id20 = sensorStartTime != null ? __ID_sensorStartTime : 0;
        Date currentTime = entity.getCurrentTime();
        int __id21 = currentTime != null ? __ID_currentTime : 0;
        Float vc = entity.getVc();
        int __id23 = vc != null ? __ID_vc : 0;

        // Dates go into a long slot as epoch milliseconds via getTime(). A null currentTime sends
        // ID 0 and no value.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id19, __id19 != 0 ? isValid : 0, __id20, __id20 != 0 ? sensorStartTime : 0, __id21, __id21 != 0 ? currentTime.getTime() : 0, 0, 0, 0, 0, 0, 0, __id23, __id23 != 0 ? vc : 0, 0, 0);

        // A null ID is sent as 0, which makes the store assign a new ID. A non-zero ID writes over
        // the object stored under that ID.
        Long id = entity.getId();
        Date appCreateTime = entity.getAppCreateTime();
        int __id22 = appCreateTime != null ? __ID_appCreateTime : 0;

        // Flag 2 completes the object and returns the ID it was stored under. The one long slot
        // used carries appCreateTime in milliseconds.
        long __assignedId = collect004000(this.cursor, id != null ? id : 0, 2, __id22, __id22 != 0 ? appCreateTime.getTime() : 0, 0, 0, 0, 0, 0, 0);
        // Writing the ID back lets the caller, and a later put of the same object, see the stored
        // ID instead of null.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * AidexXHistory_.__CURSOR_FACTORY holds an instance of this class, and that is how the store
     * reaches this cursor's constructor.
     */
    static final class Factory implements CursorFactory<AidexXHistory> {
        @Override
        public Cursor<AidexXHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AidexXHistoryCursor(tx, cursor, boxStore);
        }
    }
}
