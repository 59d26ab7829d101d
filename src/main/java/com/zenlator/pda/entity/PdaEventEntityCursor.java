/*
 * Writes PdaEventEntity objects into an ObjectBox store. The entity has more fields than one
 * native collect call can carry, so put splits the write into three calls on the same cursor. The
 * first call carries four strings, the second the remaining strings with the longs, ints and
 * eventValue, and the last the raw values, glucose and the id. Only the final call returns the id,
 * which is written back to the entity. Property ids come from PdaEventEntity_ and do not follow
 * field order; eventValue, for example, uses id 18.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PdaEventEntityCursor extends Cursor<PdaEventEntity> {
    static final class Factory implements CursorFactory<PdaEventEntity> {
        @Override
        public Cursor<PdaEventEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PdaEventEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * These use each Property's model id, not its position, so the slots line up with the store's
     * schema even where the two numbers differ.
     */
    private static final int __ID_userId = PdaEventEntity_.userId.id;
    private static final int __ID_time = PdaEventEntity_.time.id;
    private static final int __ID_recordTimeZone = PdaEventEntity_.recordTimeZone.id;
    private static final int __ID_event = PdaEventEntity_.event.id;
    private static final int __ID_eventValue = PdaEventEntity_.eventValue.id;
    private static final int __ID_content = PdaEventEntity_.content.id;
    private static final int __ID_hasUpload = PdaEventEntity_.hasUpload.id;
    private static final int __ID_dstOffset = PdaEventEntity_.dstOffset.id;
    private static final int __ID_dateTime = PdaEventEntity_.dateTime.id;
    private static final int __ID_historyId = PdaEventEntity_.historyId.id;
    private static final int __ID_timeZonePosition = PdaEventEntity_.timeZonePosition.id;
    private static final int __ID_deviceSn = PdaEventEntity_.deviceSn.id;
    private static final int __ID_glucose = PdaEventEntity_.glucose.id;
    private static final int __ID_rawValue1 = PdaEventEntity_.rawValue1.id;
    private static final int __ID_rawValue2 = PdaEventEntity_.rawValue2.id;
    private static final int __ID_rawValue3 = PdaEventEntity_.rawValue3.id;
    private static final int __ID_rawValue4 = PdaEventEntity_.rawValue4.id;
    private static final int __ID_eventId = PdaEventEntity_.eventId.id;

    /**
     * Maps a null Long id to 0, which the store treats as a new object.
     */
    private static final PdaEventEntity_.PdaEventEntityIdGetter ID_GETTER = PdaEventEntity_.__ID_GETTER;


    public PdaEventEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PdaEventEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PdaEventEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PdaEventEntity entity) {
        String userId = entity.getUserId();
        // Any null string gets property id 0, and the store skips a slot whose id is 0.
        int __id2 = userId != null ? __ID_userId : 0;
        String recordTimeZone = entity.getRecordTimeZone();
        int __id4 = recordTimeZone != null ? __ID_recordTimeZone : 0;
        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;
        String dateTime = entity.getDateTime();
        int __id9 = dateTime != null ? __ID_dateTime : 0;

        // Flag 1 opens a multi-part put. This call passes 0 as the key because the object's id is
        // only supplied in the final call. collect400000 takes exactly four string slots: userId,
        // recordTimeZone, content and dateTime.
        collect400000(cursor, 0, 1,
                __id2, userId, __id4, recordTimeZone, __id6, content,
                __id9, dateTime);
        String deviceSn = entity.getDeviceSn();
        int __id12 = deviceSn != null ? __ID_deviceSn : 0;
        String eventId = entity.getEventId();
        int __id18 = eventId != null ? __ID_eventId : 0;
        // Both time and eventValue are nullable objects, so their ids are computed first and then
        // used to guard the unboxing in the next call.
        java.util.Date time = entity.getTime();
        int __id3 = time != null ? __ID_time : 0;
        Float eventValue = entity.getEventValue();
        int __id5 = eventValue != null ? __ID_eventValue : 0;

        // Flag 0 marks a middle part, and its return value is discarded. The slots are strings
        // deviceSn and eventId; longs historyId, time in milliseconds and event; ints hasUpload,
        // dstOffset and timeZonePosition; and the float eventValue. time.getTime() and
        // eventValue.floatValue() run only when their ids are non-zero, which avoids a
        // NullPointerException on null fields.
        collect313311(cursor, 0, 0,
                __id12, deviceSn, __id18, eventId, 0, null,
                0, null, __ID_historyId, entity.getHistoryId(),
                __id3, __id3 != 0 ? time.getTime() : 0, __ID_event, entity.getEvent(),
                __ID_hasUpload, entity.getHasUpload(), __ID_dstOffset, entity.getDstOffset(),
                __ID_timeZonePosition, entity.getTimeZonePosition(), __id5, __id5 != 0 ? eventValue.floatValue() : 0,
                0, 0);

        // A null id is passed as 0 below, so the store assigns a fresh id.
        Long id = entity.getId();
        Float glucose = entity.getGlucose();
        // A null glucose is skipped, and its float slot receives 0 without being unboxed.
        int __id13 = glucose != null ? __ID_glucose : 0;

        // Flag 2 completes the put and returns the id the object was stored under. The long slots
        // carry rawValue1 to rawValue3, the first int slot carries rawValue4, and the float slot
        // carries glucose. The other slots have id 0 and are unused.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 2,
                0, null, 0, null, 0, null,
                0, null, __ID_rawValue1, entity.getRawValue1(),
                __ID_rawValue2, entity.getRawValue2(), __ID_rawValue3, entity.getRawValue3(),
                __ID_rawValue4, entity.getRawValue4(), 0, 0, 0, 0,
                __id13, __id13 != 0 ? glucose.floatValue() : 0,
                0, 0);

        // Writing the id back turns a later put of the same object into an update.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
