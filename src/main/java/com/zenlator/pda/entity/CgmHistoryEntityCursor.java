/*
 * Writes one CgmHistoryEntity into ObjectBox by spreading its 23 non-key properties across four
 * native collect calls that form a single put. The first call opens the put, the two middle calls
 * add numbers, and the last call commits it with the key and returns the stored id. Property ids
 * are cached from CgmHistoryEntity_, which reaches this cursor through the nested Factory. A
 * nullable property is sent with id 0 so the store leaves it absent, while primitive int
 * properties are always written.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class CgmHistoryEntityCursor extends Cursor<CgmHistoryEntity> {
    /**
     * Reads the numeric key idx and turns null into 0; shared with CgmHistoryEntity_.getIdGetter
     * so both see the same id.
     */
    private final static CgmHistoryEntity_.CgmHistoryEntityIdGetter ID_GETTER = CgmHistoryEntity_.__ID_GETTER;

    /**
     * Property ids copied from CgmHistoryEntity_ (deviceSn is 3, for example), so they follow any
     * change made there; passing one of these to collect writes that property, while passing 0
     * skips the slot.
     */
    private final static int __ID_id = CgmHistoryEntity_.id.id;
    private final static int __ID_deviceSn = CgmHistoryEntity_.deviceSn.id;
    private final static int __ID_deviceTime = CgmHistoryEntity_.deviceTime.id;
    private final static int __ID_eventIndex = CgmHistoryEntity_.eventIndex.id;
    private final static int __ID_sensorIndex = CgmHistoryEntity_.sensorIndex.id;
    private final static int __ID_localAlert = CgmHistoryEntity_.localAlert.id;
    private final static int __ID_rssi = CgmHistoryEntity_.rssi.id;
    private final static int __ID_dataStatus = CgmHistoryEntity_.dataStatus.id;
    private final static int __ID_recordIndex = CgmHistoryEntity_.recordIndex.id;
    private final static int __ID_eventType = CgmHistoryEntity_.eventType.id;
    private final static int __ID_eventData = CgmHistoryEntity_.eventData.id;
    private final static int __ID_deviceId = CgmHistoryEntity_.deviceId.id;
    private final static int __ID_hasUpload = CgmHistoryEntity_.hasUpload.id;
    private final static int __ID_authorizationId = CgmHistoryEntity_.authorizationId.id;
    private final static int __ID_rawData1 = CgmHistoryEntity_.rawData1.id;
    private final static int __ID_rawData2 = CgmHistoryEntity_.rawData2.id;
    private final static int __ID_rawData3 = CgmHistoryEntity_.rawData3.id;
    private final static int __ID_rawData4 = CgmHistoryEntity_.rawData4.id;
    private final static int __ID_rawData5 = CgmHistoryEntity_.rawData5.id;
    private final static int __ID_rawData6 = CgmHistoryEntity_.rawData6.id;
    private final static int __ID_rawData7 = CgmHistoryEntity_.rawData7.id;
    private final static int __ID_rawData8 = CgmHistoryEntity_.rawData8.id;
    private final static int __ID_rawData9 = CgmHistoryEntity_.rawData9.id;

    /**
     * Built by Factory.createCursor below, binding the native cursor handle to the transaction and
     * the CgmHistoryEntity_ metadata.
     */
    public CgmHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CgmHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CgmHistoryEntity entity) {
        // Returns 0 for an entity whose idx is still null, which marks it as not yet stored.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CgmHistoryEntity entity) {
        // Opens the put with PUT_FLAG_FIRST and carries all four string properties; a null string
        // gets id 0, so it is left out rather than stored as an empty value.
        String id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        String deviceSn = entity.getDeviceSn();
        int __id2 = deviceSn != null ? __ID_deviceSn : 0;
        String deviceId = entity.getDeviceId();
        int __id5 = deviceId != null ? __ID_deviceId : 0;
        String authorizationId = entity.getAuthorizationId();
        int __id6 = authorizationId != null ? __ID_authorizationId : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, deviceSn, __id5, deviceId, __id6, authorizationId);

        // Each ternary unboxes the wrapper only when its id is non-zero, so a null Long, Date or
        // Float never throws a NullPointerException, and the 0 sent in its place is ignored.
        // deviceTime goes in as epoch milliseconds from getTime(). This call fills two long and
        // three float slots and leaves the last three pairs unused.
        Long recordIndex = entity.getRecordIndex();
        int __id10 = recordIndex != null ? __ID_recordIndex : 0;
        Date deviceTime = entity.getDeviceTime();
        int __id3 = deviceTime != null ? __ID_deviceTime : 0;
        Float eventData = entity.getEventData();
        int __id11 = eventData != null ? __ID_eventData : 0;
        Float rawData1 = entity.getRawData1();
        int __id16 = rawData1 != null ? __ID_rawData1 : 0;
        Float rawData2 = entity.getRawData2();
        int __id17 = rawData2 != null ? __ID_rawData2 : 0;
        collect002033(cursor, 0, 0,
                __id10, __id10 != 0 ? recordIndex : 0,
                __id3, __id3 != 0 ? deviceTime.getTime() : 0,
                __id11, __id11 != 0 ? eventData : 0,
                __id16, __id16 != 0 ? rawData1 : 0,
                __id17, __id17 != 0 ? rawData2 : 0,
                0, 0,
                0, 0,
                0, 0);

        Float rawData3 = entity.getRawData3();
        int __id18 = rawData3 != null ? __ID_rawData3 : 0;
        Float rawData4 = entity.getRawData4();
        int __id19 = rawData4 != null ? __ID_rawData4 : 0;
        Float rawData5 = entity.getRawData5();
        int __id20 = rawData5 != null ? __ID_rawData5 : 0;
        // eventIndex and sensorIndex are primitive ints with no null case, so their real ids are
        // always passed and the values are widened into the long slots.
        collect002033(cursor, 0, 0,
                __ID_eventIndex, entity.getEventIndex(), __ID_sensorIndex, entity.getSensorIndex(),
                __id18, __id18 != 0 ? rawData3 : 0,
                __id19, __id19 != 0 ? rawData4 : 0,
                __id20, __id20 != 0 ? rawData5 : 0,
                0, 0,
                0, 0,
                0, 0);

        Float rawData6 = entity.getRawData6();
        int __id21 = rawData6 != null ? __ID_rawData6 : 0;
        Float rawData7 = entity.getRawData7();
        int __id22 = rawData7 != null ? __ID_rawData7 : 0;
        Float rawData8 = entity.getRawData8();
        int __id23 = rawData8 != null ? __ID_rawData8 : 0;
        // Follows the same pattern for localAlert, rssi and rawData6 to rawData8; flag 0 keeps the
        // put open between the first and last calls.
        collect002033(cursor, 0, 0,
                __ID_localAlert, entity.getLocalAlert(), __ID_rssi, entity.getRssi(),
                __id21, __id21 != 0 ? rawData6 : 0,
                __id22, __id22 != 0 ? rawData7 : 0,
                __id23, __id23 != 0 ? rawData8 : 0,
                0, 0,
                0, 0,
                0, 0);

        // The key is idx, or 0 when idx is null; with key 0 the store assigns a new id, otherwise
        // the object with that id is overwritten. For example, a new entity with idx null is put
        // under key 0, the store returns 5, and setIdx(5) makes the next put overwrite object 5
        // instead of adding another.
        Long idx = entity.getIdx();
        Float rawData9 = entity.getRawData9();
        int __id24 = rawData9 != null ? __ID_rawData9 : 0;
        // PUT_FLAG_COMPLETE belongs on this last call: it commits everything collected since
        // PUT_FLAG_FIRST and returns the key. The four null string and byte pairs stay empty
        // because the strings went in with the first call.
        long __assignedId = collect313311(cursor, idx != null ? idx : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_dataStatus, entity.getDataStatus(),
                __ID_eventType, entity.getEventType(),
                __ID_hasUpload, entity.getHasUpload(),
                0, 0,
                0, 0,
                0, 0,
                __id24, __id24 != 0 ? rawData9 : 0,
                0, 0);
        // Written back so the caller's object carries its store id once the put returns.
        entity.setIdx(__assignedId);
        return __assignedId;
    }

    /**
     * Returned through CgmHistoryEntity_.getCursorFactory, so the store can create a cursor for
     * each transaction that touches this entity.
     */
    static final class Factory implements CursorFactory<CgmHistoryEntity> {
        @Override
        public Cursor<CgmHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CgmHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
