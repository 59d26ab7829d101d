/*
 * Writes PumpEntity objects into the ObjectBox store through a native cursor handle. put reads
 * every getter and pairs each value with its numeric property ID taken from PumpEntity_. It
 * streams those pairs to the native side in a chain of collect calls that starts with
 * PUT_FLAG_FIRST and ends with PUT_FLAG_COMPLETE, and only the last call returns the stored ID.
 * Factory lets PumpEntity_ hand out new cursors bound to a transaction, and getId reads keys
 * through the shared ID getter, so a missing ID counts as 0.
 */
package com.zenlator.pda.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor class for PumpEntity.
 */
public final class PumpEntityCursor extends Cursor<PumpEntity> {

    // Property IDs are compiled into integer constants.
    private static final int __ID_userId = PumpEntity_.userId.id;
    /**
     * Each constant holds the property ID, the third argument of that property's constructor in
     * PumpEntity_, not its position in the property list; eventIndex, for example, resolves to 3.
     */
    private static final int __ID_eventIndex = PumpEntity_.eventIndex.id;
    private static final int __ID_autoMode = PumpEntity_.autoMode.id;
    private static final int __ID_remainingCapacity = PumpEntity_.remainingCapacity.id;
    private static final int __ID_remainingInsulin = PumpEntity_.remainingInsulin.id;
    private static final int __ID_basal = PumpEntity_.basal.id;
    private static final int __ID_bolus = PumpEntity_.bolus.id;
    private static final int __ID_eventPort = PumpEntity_.eventPort.id;
    private static final int __ID_eventType = PumpEntity_.eventType.id;
    private static final int __ID_eventLevel = PumpEntity_.eventLevel.id;
    private static final int __ID_eventValue = PumpEntity_.eventValue.id;
    private static final int __ID_basalUnitPerHour = PumpEntity_.basalUnitPerHour.id;
    private static final int __ID_bolusUnitPerHour = PumpEntity_.bolusUnitPerHour.id;
    private static final int __ID_alertLevel = PumpEntity_.alertLevel.id;
    /**
     * basalTemp resolves to 9 even though it is sixteenth in PumpEntity_'s property array, so
     * these values must not be read as positions.
     */
    private static final int __ID_basalTemp = PumpEntity_.basalTemp.id;
    private static final int __ID_remainingInsulinTemp = PumpEntity_.remainingInsulinTemp.id;
    private static final int __ID_bolusTemp = PumpEntity_.bolusTemp.id;
    private static final int __ID_bolusSum = PumpEntity_.bolusSum.id;
    private static final int __ID_event = PumpEntity_.event.id;
    private static final int __ID_datetime = PumpEntity_.datetime.id;
    private static final int __ID_eventTime = PumpEntity_.eventTime.id;
    private static final int __ID_utcTime = PumpEntity_.utcTime.id;
    private static final int __ID_time = PumpEntity_.time.id;
    private static final int __ID_content = PumpEntity_.content.id;
    private static final int __ID_curAdTime = PumpEntity_.curAdTime.id;
    private static final int __ID_endtime = PumpEntity_.endtime.id;
    private static final int __ID_rssi = PumpEntity_.rssi.id;
    private static final int __ID_pumpPairMode = PumpEntity_.pumpPairMode.id;
    private static final int __ID_rawDate1 = PumpEntity_.rawDate1.id;
    private static final int __ID_glucose = PumpEntity_.glucose.id;
    private static final int __ID_deviceSn = PumpEntity_.deviceSn.id;
    private static final int __ID_recordTimeZone = PumpEntity_.recordTimeZone.id;
    private static final int __ID_dstOffset = PumpEntity_.dstOffset.id;
    private static final int __ID_chargePumpStatus = PumpEntity_.chargePumpStatus.id;
    private static final int __ID_hasUpload = PumpEntity_.hasUpload.id;
    private static final int __ID_pumpRunStatus = PumpEntity_.pumpRunStatus.id;
    private static final int __ID_historyId = PumpEntity_.historyId.id;
    private static final int __ID_insulinRateDiffUnitPerHour = PumpEntity_.insulinRateDiffUnitPerHour.id;
    private static final int __ID_presetBasalUnitPerHour = PumpEntity_.presetBasalUnitPerHour.id;
    private static final int __ID_alertContent = PumpEntity_.alertContent.id;

    /**
     * Registered as PumpEntity_.__CURSOR_FACTORY; each call wraps the given native cursor handle
     * and transaction in a fresh PumpEntityCursor.
     */
    static final class Factory implements CursorFactory<PumpEntity> {
        @Override
        public Cursor<PumpEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PumpEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared with PumpEntity_, so getId gives the same answer as the entity metadata and reads a
     * null ID as 0.
     */
    private static final PumpEntity_.PumpEntityIdGetter ID_GETTER = PumpEntity_.__ID_GETTER;

    @Override
    public long getId(PumpEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Binds the cursor to the PumpEntity_ metadata instance, which tells the store which entity
     * type this native handle writes.
     */
    public PumpEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PumpEntity_.__INSTANCE, boxStore);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public long put(PumpEntity entity) {
        // A nullable string is paired with ID 0 when it is null, and a slot with ID 0 is skipped,
        // so the property is left absent rather than stored as some placeholder text.
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String datetime = entity.getDatetime();
        int __id20 = datetime != null ? __ID_datetime : 0;
        String content = entity.getContent();
        int __id24 = content != null ? __ID_content : 0;
        String deviceSn = entity.getDeviceSn();
        int __id31 = deviceSn != null ? __ID_deviceSn : 0;

        // Opens the put with PUT_FLAG_FIRST and a key of 0; the four strings sent here are only
        // buffered until the final call completes the record.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, userId, __id20, datetime, __id24, content, __id31, deviceSn);

        String recordTimeZone = entity.getRecordTimeZone();
        int __id32 = recordTimeZone != null ? __ID_recordTimeZone : 0;
        String historyId = entity.getHistoryId();
        int __id37 = historyId != null ? __ID_historyId : 0;
        String alertContent = entity.getAlertContent();
        int __id40 = alertContent != null ? __ID_alertContent : 0;
        // Boxed numbers follow the same rule: a null wrapper sends ID 0 with a placeholder 0, so a
        // stored 0 stays distinct from an unset value.
        Long eventTime = entity.getEventTime();
        int __id18 = eventTime != null ? __ID_eventTime : 0;
        Long utcTime = entity.getUtcTime();
        int __id19 = utcTime != null ? __ID_utcTime : 0;
        Date time = entity.getTime();
        // Dates are sent as epoch milliseconds through getTime; a null date sends ID 0 rather than
        // 0 ms.
        int __id20time = time != null ? __ID_time : 0;
        Integer remainingCapacity = entity.getRemainingCapacity();
        int __id5 = remainingCapacity != null ? __ID_remainingCapacity : 0;
        Integer remainingInsulin = entity.getRemainingInsulin();
        int __id6 = remainingInsulin != null ? __ID_remainingInsulin : 0;
        Float basalUnitPerHour = entity.getBasalUnitPerHour();
        int __id33 = basalUnitPerHour != null ? __ID_basalUnitPerHour : 0;

        // Slot layout: three strings, an unused byte-array slot (0, null), three longs, three
        // ints, one float and an unused double slot. eventIndex is primitive, so it always carries
        // its real ID.
        collect313311(cursor, 0, 0,
                __id32, recordTimeZone, __id37, historyId, __id40, alertContent, 0, null, __id18, eventTime != null ? eventTime : 0, __id19, utcTime != null ? utcTime : 0, __id20time, time != null ? time.getTime() : 0, __ID_eventIndex, entity.getEventIndex(), __id5, remainingCapacity != null ? remainingCapacity : 0, __id6, remainingInsulin != null ? remainingInsulin : 0, __id33, basalUnitPerHour != null ? basalUnitPerHour : 0, 0, 0);
        Date curAdTime = entity.getCurAdTime();
        int __id22 = curAdTime != null ? __ID_curAdTime : 0;
        Date endtime = entity.getEndtime();
        int __id23 = endtime != null ? __ID_endtime : 0;
        Integer basal = entity.getBasal();
        int __id7 = basal != null ? __ID_basal : 0;
        Integer bolus = entity.getBolus();
        int __id8 = bolus != null ? __ID_bolus : 0;
        Integer eventPort = entity.getEventPort();
        int __id9 = eventPort != null ? __ID_eventPort : 0;
        Integer eventType = entity.getEventType();
        int __id10 = eventType != null ? __ID_eventType : 0;
        Float bolusUnitPerHour = entity.getBolusUnitPerHour();
        int __id34 = bolusUnitPerHour != null ? __ID_bolusUnitPerHour : 0;

        // All string slots are zeroed, so this call carries only the two dates as longs, four
        // nullable ints and bolusUnitPerHour as the float.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __id22, curAdTime != null ? curAdTime.getTime() : 0, __id23, endtime != null ? endtime.getTime() : 0, __id7, basal != null ? basal : 0, __id8, bolus != null ? bolus : 0, __id9, eventPort != null ? eventPort : 0, __id10, eventType != null ? eventType : 0, __id34, bolusUnitPerHour != null ? bolusUnitPerHour : 0, 0, 0);
        Integer eventLevel = entity.getEventLevel();
        int __id11 = eventLevel != null ? __ID_eventLevel : 0;
        Integer eventValue = entity.getEventValue();
        int __id12 = eventValue != null ? __ID_eventValue : 0;
        Float basalTemp = entity.getBasalTemp();
        int __id1415 = basalTemp != null ? __ID_basalTemp : 0;
        Float remainingInsulinTemp = entity.getRemainingInsulinTemp();
        int __id16 = remainingInsulinTemp != null ? __ID_remainingInsulinTemp : 0;
        Float bolusTemp = entity.getBolusTemp();
        int __id17 = bolusTemp != null ? __ID_bolusTemp : 0;

        // Here the first two slots are longs, so eventLevel and eventValue are widened, followed
        // by three nullable floats, with the double slots left empty. Testing the ID instead of
        // the wrapper is equivalent, because the ID is nonzero only for a non-null wrapper, and it
        // keeps unboxing away from null values.
        collect002033(cursor, 0, 0,
                __id11, __id11 != 0 ? eventLevel : 0, __id12, __id12 != 0 ? eventValue : 0, __id1415, __id1415 != 0 ? basalTemp : 0, __id16, __id16 != 0 ? remainingInsulinTemp : 0, __id17, __id17 != 0 ? bolusTemp : 0, 0, 0, 0, 0, 0, 0);
        Integer alertLevel = entity.getAlertLevel();
        int __id14 = alertLevel != null ? __ID_alertLevel : 0;

        // Besides the nullable alertLevel, this call writes six primitive fields on every put with
        // no null check: event, rssi, pumpPairMode, dstOffset, chargePumpStatus and bolusSum,
        // which goes in the float slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __id14, __id14 != 0 ? alertLevel : 0, __ID_event, entity.getEvent(), __ID_rssi, entity.getRssi(), __ID_pumpPairMode, entity.getPumpPairMode(), __ID_dstOffset, entity.getDstOffset(), __ID_chargePumpStatus, entity.getChargePumpStatus(), __ID_bolusSum, entity.getBolusSum(), 0, 0);
        Float rawDate1 = entity.getRawDate1();
        int __id29 = rawDate1 != null ? __ID_rawDate1 : 0;
        Float glucose = entity.getGlucose();
        int __id30 = glucose != null ? __ID_glucose : 0;

        // hasUpload and pumpRunStatus take the two long slots. rawDate1 and glucose are nullable
        // floats, while insulinRateDiffUnitPerHour is primitive and is always written.
        collect002033(cursor, 0, 0,
                __ID_hasUpload, entity.getHasUpload(), __ID_pumpRunStatus, entity.getPumpRunStatus(), __id29, __id29 != 0 ? rawDate1 : 0, __id30, __id30 != 0 ? glucose : 0, __ID_insulinRateDiffUnitPerHour, entity.getInsulinRateDiffUnitPerHour(), 0, 0, 0, 0, 0, 0);
        // A null ID is sent as key 0, which the store treats as a new record and gives a fresh ID;
        // a non-null ID writes over the record under that key.
        Long id = entity.getId();
        // Only this call carries PUT_FLAG_COMPLETE and returns the key. autoMode is sent as 1 or 0
        // in a long slot, and presetBasalUnitPerHour fills the float slot.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, __ID_autoMode, entity.getAutoMode() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_presetBasalUnitPerHour, entity.getPresetBasalUnitPerHour(), 0, 0);
        // Writing the assigned ID back means that a second put of the same object updates the
        // record instead of inserting it again.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
