/*
 * Writes ModeEntity objects into an ObjectBox store. The put method reads each property through
 * the entity's getters and streams it to the native cursor as a series of collect calls. The first
 * call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. Each value is tagged with a
 * property id read once from the ModeEntity_ metadata. The username, phone and userPassword
 * strings pass through this cursor's own EncryptedStringConverter instances. Null wrappers and
 * dates are left out by tagging them with id 0, dates become epoch milliseconds, and booleans
 * become 1 or 0. The Factory lets the store build one cursor per transaction.
 */
package com.zenlator.pda.entity.contants;

import com.zenlator.pda.utils.objectbox.EncryptedStringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor implementation for {@link ModeEntity}.
 */
public final class ModeEntityCursor extends Cursor<ModeEntity> {
    /**
     * The store calls createCursor with a transaction and a native cursor handle. It wraps them in
     * a new ModeEntityCursor, so each cursor instance is tied to the transaction it was created
     * for.
     */
    static final class Factory implements CursorFactory<ModeEntity> {
        @Override
        public Cursor<ModeEntity> createCursor(Transaction tx, long cursor,
                BoxStore boxStoreForEntities) {
            return new ModeEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Shared accessor from the ModeEntity_ metadata; getId delegates to it to read the id an
     * entity currently holds.
     */
    private static final ModeEntity_.ModeEntityIdGetter ID_GETTER = ModeEntity_.__ID_GETTER;

    /**
     * Property ids cached once when the class loads. put passes each one as the tag for its value
     * and substitutes 0 when a nullable value is absent, so the store skips that slot.
     */
    private static final int __ID_username = ModeEntity_.username.id;
    private static final int __ID_phone = ModeEntity_.phone.id;
    private static final int __ID_userPassword = ModeEntity_.userPassword.id;
    private static final int __ID_isOpenAutoSportPlan = ModeEntity_.isOpenAutoSportPlan.id;
    private static final int __ID_startTimeAutoSportMin = ModeEntity_.startTimeAutoSportMin.id;
    private static final int __ID_startTimeAutoSleepMin = ModeEntity_.startTimeAutoSleepMin.id;
    private static final int __ID_displayMode = ModeEntity_.displayMode.id;
    private static final int __ID_isSetting = ModeEntity_.isSetting.id;
    private static final int __ID_sumAutoSportMin = ModeEntity_.sumAutoSportMin.id;
    private static final int __ID_bolusNum = ModeEntity_.bolusNum.id;
    private static final int __ID_bolusRate = ModeEntity_.bolusRate.id;
    private static final int __ID_bolusBeginTime = ModeEntity_.bolusBeginTime.id;
    private static final int __ID_bolusEndTime = ModeEntity_.bolusEndTime.id;
    private static final int __ID_extendsNum = ModeEntity_.extendsNum.id;
    private static final int __ID_extendsTime = ModeEntity_.extendsTime.id;
    private static final int __ID_extendsBeginTime = ModeEntity_.extendsBeginTime.id;
    private static final int __ID_tempRate = ModeEntity_.tempRate.id;
    private static final int __ID_tempbeginTime = ModeEntity_.tempbeginTime.id;
    private static final int __ID_tempType = ModeEntity_.tempType.id;
    private static final int __ID_tempExpiredTime = ModeEntity_.tempExpiredTime.id;
    private static final int __ID_beginTimeSleep = ModeEntity_.beginTimeSleep.id;
    private static final int __ID_endTimeSleep = ModeEntity_.endTimeSleep.id;
    private static final int __ID_baselStopTime = ModeEntity_.baselStopTime.id;
    private static final int __ID_autoBaselStopTime = ModeEntity_.autoBaselStopTime.id;
    private static final int __ID_autoOpen = ModeEntity_.autoOpen.id;
    private static final int __ID_autoState = ModeEntity_.autoState.id;
    private static final int __ID_baseRateSelect = ModeEntity_.baseRateSelect.id;
    private static final int __ID_alertCgmTipTime = ModeEntity_.alertCgmTipTime.id;
    private static final int __ID_alertFastUpOffset = ModeEntity_.alertFastUpOffset.id;
    private static final int __ID_alertFastDownOffset = ModeEntity_.alertFastDownOffset.id;
    private static final int __ID_createTime = ModeEntity_.createTime.id;
    private static final int __ID_passwordFun = ModeEntity_.passwordFun.id;
    private static final int __ID_PUMP_BASERATE_MAX = ModeEntity_.PUMP_BASERATE_MAX.id;
    private static final int __ID_PUMP_BASERATE_INIT = ModeEntity_.PUMP_BASERATE_INIT.id;
    private static final int __ID_DEFAULT_BASERATE_INIT = ModeEntity_.DEFAULT_BASERATE_INIT.id;
    private static final int __ID_PUMP_BASERATE_TEMP = ModeEntity_.PUMP_BASERATE_TEMP.id;
    private static final int __ID_DEFAULT_HYPO = ModeEntity_.DEFAULT_HYPO.id;
    private static final int __ID_DEFAULT_HYPER = ModeEntity_.DEFAULT_HYPER.id;
    private static final int __ID_DEFAULT_BASERATE_STEP = ModeEntity_.DEFAULT_BASERATE_STEP.id;
    private static final int __ID_DEFAULT_BASERATE_TEMP = ModeEntity_.DEFAULT_BASERATE_TEMP.id;
    private static final int __ID_DEFAULT_BIGNUM_FAST = ModeEntity_.DEFAULT_BIGNUM_FAST.id;
    private static final int __ID_DEFAULT_DOUBLE_RATE = ModeEntity_.DEFAULT_DOUBLE_RATE.id;
    private static final int __ID_DEFAULT_BIGNUM_RATE = ModeEntity_.DEFAULT_BIGNUM_RATE.id;
    private static final int __ID_DEFAULT_BIGNUM_STEP = ModeEntity_.DEFAULT_BIGNUM_STEP.id;
    private static final int __ID_DEFAULT_BIGNUM_MAX = ModeEntity_.DEFAULT_BIGNUM_MAX.id;
    private static final int __ID_DEFAULT_BIGNUM_ADD = ModeEntity_.DEFAULT_BIGNUM_ADD.id;
    private static final int __ID_DEFAULT_BIGNUM_SLIM = ModeEntity_.DEFAULT_BIGNUM_SLIM.id;
    private static final int __ID_DEFAULT_LOW_MED = ModeEntity_.DEFAULT_LOW_MED.id;
    private static final int __ID_DEFAULT_DOUBLE_UNIT = ModeEntity_.DEFAULT_DOUBLE_UNIT.id;
    private static final int __ID_DEFAULT_TEMP_UNIT = ModeEntity_.DEFAULT_TEMP_UNIT.id;
    private static final int __ID_DEFAULT_DATA_UNIT = ModeEntity_.DEFAULT_DATA_UNIT.id;
    private static final int __ID_DEFAULT_DISPLAY_TIME = ModeEntity_.DEFAULT_DISPLAY_TIME.id;
    private static final int __ID_DEFAULT_AUTO_STOP = ModeEntity_.DEFAULT_AUTO_STOP.id;
    private static final int __ID_DEFAULT_AUTO_STOP_VALUE = ModeEntity_.DEFAULT_AUTO_STOP_VALUE.id;
    private static final int __ID_ORDER_GLUCOSE = ModeEntity_.ORDER_GLUCOSE.id;
    private static final int __ID_ORDER_GLUCOSE_LOW = ModeEntity_.ORDER_GLUCOSE_LOW.id;
    private static final int __ID_DEFAULT_ADVANCE_INSULIN_SENSTIVITY = ModeEntity_.DEFAULT_ADVANCE_INSULIN_SENSTIVITY.id;
    private static final int __ID_DEFAULT_AUTO_INSULIN_SENSTIVITY = ModeEntity_.DEFAULT_AUTO_INSULIN_SENSTIVITY.id;
    private static final int __ID_DEFAULT_ADVANCE_CH20_SENSTIVITY = ModeEntity_.DEFAULT_ADVANCE_CH20_SENSTIVITY.id;
    private static final int __ID_DEFAULT_ADVANCE_INSULIN_TIME = ModeEntity_.DEFAULT_ADVANCE_INSULIN_TIME.id;
    private static final int __ID_CGMS_LOW_GLUCOSE_PAUSE_STATE = ModeEntity_.CGMS_LOW_GLUCOSE_PAUSE_STATE.id;
    private static final int __ID_DEFAULT_ADVANCE_AUTO_ISF = ModeEntity_.DEFAULT_ADVANCE_AUTO_ISF.id;
    private static final int __ID_DEFAULT_ADVANCE_BIG_CAL = ModeEntity_.DEFAULT_ADVANCE_BIG_CAL.id;
    private static final int __ID_DEFAULT_ADVANCE_CAL_RESEON = ModeEntity_.DEFAULT_ADVANCE_CAL_RESEON.id;
    private static final int __ID_JIANTANG_SERVER_INTRANNET_OPEN = ModeEntity_.JIANTANG_SERVER_INTRANNET_OPEN.id;
    private static final int __ID_JIANTANG_SERVER_INTRANNET_IP = ModeEntity_.JIANTANG_SERVER_INTRANNET_IP.id;

    /**
     * One converter per converted string column, owned by this cursor instance. put calls
     * convertToDatabaseValue on a converter only when the matching value is non-null.
     */
    private final EncryptedStringConverter usernameConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter phoneConverter = new EncryptedStringConverter();
    private final EncryptedStringConverter userPasswordConverter = new EncryptedStringConverter();

    /**
     * The transaction and native handle come from the Factory. ModeEntity_.__INSTANCE gives the
     * base Cursor the entity's metadata.
     */
    public ModeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ModeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ModeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(ModeEntity entity) {
        // A null string gets id 0, so its slot is omitted and its converter is never called. For
        // example, a null phone makes __id2 equal 0, and null is passed in place of a converted
        // value.
        String username = entity.getUsername();
        int __id1 = username != null ? __ID_username : 0;
        String phone = entity.getPhone();
        int __id2 = phone != null ? __ID_phone : 0;
        String userPassword = entity.getUserPassword();
        int __id3 = userPassword != null ? __ID_userPassword : 0;
        // Unlike the three fields above, this string is written as it is, without a converter.
        String JIANTANG_SERVER_INTRANNET_IP = entity.getJIANTANG_SERVER_INTRANNET_IP();
        int __id48 = JIANTANG_SERVER_INTRANNET_IP != null ? __ID_JIANTANG_SERVER_INTRANNET_IP : 0;

        // Opens the put with PUT_FLAG_FIRST and key 0. All four string properties go into this one
        // call; the entity's real key is only supplied on the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, __id1 != 0 ? usernameConverter.convertToDatabaseValue(username) : null, __id2, __id2 != 0 ? phoneConverter.convertToDatabaseValue(phone) : null, __id3, __id3 != 0 ? userPasswordConverter.convertToDatabaseValue(userPassword) : null, __id48, JIANTANG_SERVER_INTRANNET_IP);

        // autoState is an Integer, so a null value is left out rather than stored as the number 0.
        // For example, autoState 3 sends __ID_autoState with 3, while null sends id 0 with a dummy
        // 0.
        Integer autoState = entity.getAutoState();
        int __id14 = autoState != null ? __ID_autoState : 0;

        // Intermediate calls pass key 0 and flags 0. The leading 0/null pairs fill string and
        // byte-array slots this entity does not use here, and the trailing 0, 0 fills an unused
        // numeric slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_alertCgmTipTime, entity.getAlertCgmTipTime(), __ID_baselStopTime, entity.getBaselStopTime(), __ID_autoBaselStopTime, entity.getAutoBaselStopTime(), __ID_sumAutoSportMin, entity.getSumAutoSportMin(), __ID_autoOpen, entity.getAutoOpen(), __id14, __id14 != 0 ? autoState : 0, __ID_bolusNum, entity.getBolusNum(), 0, 0);

        // Each value lands in a typed parameter of collect002033 by position. Moving a getter to
        // another position or to another call can therefore change the numeric type it is passed
        // as.
        collect002033(cursor, 0, 0, __ID_bolusBeginTime, entity.getBolusBeginTime(), __ID_bolusEndTime, entity.getBolusEndTime(), __ID_bolusRate, entity.getBolusRate(), __ID_extendsNum, entity.getExtendsNum(), __ID_tempRate, entity.getTempRate(), 0, 0, 0, 0, 0, 0);


        // Same pattern as the earlier collect313311 call: only the id/value pairs with a non-zero
        // id are written.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_extendsBeginTime, entity.getExtendsBeginTime(), __ID_tempExpiredTime, entity.getTempExpiredTime(), __ID_tempbeginTime, entity.getTempbeginTime(), __ID_beginTimeSleep, entity.getBeginTimeSleep(), __ID_endTimeSleep, entity.getEndTimeSleep(), __ID_baseRateSelect, entity.getBaseRateSelect(), __ID_PUMP_BASERATE_MAX, entity.getPUMP_BASERATE_MAX(), 0, 0);

        // A null date gets id 0, and its value is then the dummy 0, so getTime() is never called
        // on null. A non-null date is sent as milliseconds since the epoch.
        Date startTimeAutoSportMin = entity.getStartTimeAutoSportMin();
        int __id7 = startTimeAutoSportMin != null ? __ID_startTimeAutoSportMin : 0;
        Date startTimeAutoSleepMin = entity.getStartTimeAutoSleepMin();
        int __id8 = startTimeAutoSleepMin != null ? __ID_startTimeAutoSleepMin : 0;

        collect002033(cursor, 0, 0, __id7, __id7 != 0 ? startTimeAutoSportMin.getTime() : 0, __id8, __id8 != 0 ? startTimeAutoSleepMin.getTime() : 0, __ID_PUMP_BASERATE_INIT, entity.getPUMP_BASERATE_INIT(), __ID_DEFAULT_HYPO, entity.getDEFAULT_HYPO(), __ID_DEFAULT_HYPER, entity.getDEFAULT_HYPER(), 0, 0, 0, 0, 0, 0);

        // createTime follows the same rule as the two dates above.
        Date createTime = entity.getCreateTime();
        int __id17 = createTime != null ? __ID_createTime : 0;

        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id17, __id17 != 0 ? createTime.getTime() : 0, __ID_displayMode, entity.getDisplayMode(), __ID_isSetting, entity.isSetting(), __ID_alertFastUpOffset, entity.getAlertFastUpOffset(), __ID_alertFastDownOffset, entity.getAlertFastDownOffset(), __ID_extendsTime, entity.getExtendsTime(), __ID_DEFAULT_BASERATE_INIT, entity.getDEFAULT_BASERATE_INIT(), 0, 0);

        // Only non-nullable getters appear in this call, so every id here is the real property id.
        collect002033(cursor, 0, 0, __ID_tempType, entity.getTempType(), __ID_passwordFun, entity.getPasswordFun(), __ID_DEFAULT_BIGNUM_MAX, entity.getDEFAULT_BIGNUM_MAX(), __ID_DEFAULT_BIGNUM_ADD, entity.getDEFAULT_BIGNUM_ADD(), __ID_DEFAULT_BIGNUM_SLIM, entity.getDEFAULT_BIGNUM_SLIM(), 0, 0, 0, 0, 0, 0);

        // Packs seven more non-nullable numeric properties; the unused string and byte-array slots
        // are again passed as 0/null.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_PUMP_BASERATE_TEMP, entity.getPUMP_BASERATE_TEMP(), __ID_DEFAULT_BASERATE_STEP, entity.getDEFAULT_BASERATE_STEP(), __ID_DEFAULT_BIGNUM_RATE, entity.getDEFAULT_BIGNUM_RATE(), __ID_DEFAULT_BIGNUM_STEP, entity.getDEFAULT_BIGNUM_STEP(), __ID_DEFAULT_DOUBLE_UNIT, entity.getDEFAULT_DOUBLE_UNIT(), __ID_DEFAULT_TEMP_UNIT, entity.getDEFAULT_TEMP_UNIT(), __ID_DEFAULT_LOW_MED, entity.getDEFAULT_LOW_MED(), 0, 0);

        // Each Float is unboxed only in the non-null branch of the conditional, which avoids a
        // NullPointerException. For example, a null ORDER_GLUCOSE gives __id36 equal 0, and the 0
        // sent with it is ignored.
        Float ORDER_GLUCOSE = entity.getORDER_GLUCOSE();
        int __id36 = ORDER_GLUCOSE != null ? __ID_ORDER_GLUCOSE : 0;
        Float ORDER_GLUCOSE_LOW = entity.getORDER_GLUCOSE_LOW();
        int __id37 = ORDER_GLUCOSE_LOW != null ? __ID_ORDER_GLUCOSE_LOW : 0;

        // The three trailing 0, 0 pairs fill slots left unused in this call.
        collect002033(cursor, 0, 0, __ID_DEFAULT_DATA_UNIT, entity.getDEFAULT_DATA_UNIT(), __ID_DEFAULT_DISPLAY_TIME, entity.getDEFAULT_DISPLAY_TIME(), __ID_DEFAULT_AUTO_STOP_VALUE, entity.getDEFAULT_AUTO_STOP_VALUE(), __id36, __id36 != 0 ? ORDER_GLUCOSE : 0, __id37, __id37 != 0 ? ORDER_GLUCOSE_LOW : 0, 0, 0, 0, 0, 0, 0);

        // This Float is checked here but packed into the collect313311 call below, next to the
        // boolean flags.
        Float DEFAULT_ADVANCE_INSULIN_SENSTIVITY = entity.getDEFAULT_ADVANCE_INSULIN_SENSTIVITY();
        int __id39 = DEFAULT_ADVANCE_INSULIN_SENSTIVITY != null ? __ID_DEFAULT_ADVANCE_INSULIN_SENSTIVITY : 0;
        // Primitive booleans have no null case, so each always carries its real property id and is
        // sent as the integer 1 or 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_CGMS_LOW_GLUCOSE_PAUSE_STATE, entity.getCGMS_LOW_GLUCOSE_PAUSE_STATE(), __ID_isOpenAutoSportPlan, entity.isOpenAutoSportPlan() ? 1 : 0, __ID_DEFAULT_BASERATE_TEMP, entity.getDEFAULT_BASERATE_TEMP() ? 1 : 0, __ID_DEFAULT_BIGNUM_FAST, entity.getDEFAULT_BIGNUM_FAST() ? 1 : 0, __ID_DEFAULT_DOUBLE_RATE, entity.getDEFAULT_DOUBLE_RATE() ? 1 : 0, __ID_DEFAULT_AUTO_STOP, entity.getDEFAULT_AUTO_STOP() ? 1 : 0, __id39, __id39 != 0 ? DEFAULT_ADVANCE_INSULIN_SENSTIVITY : 0, 0, 0);

        // Both Floats follow the same null-to-id-0 rule and share the next call with two boolean
        // flags.
        Float DEFAULT_AUTO_INSULIN_SENSTIVITY = entity.getDEFAULT_AUTO_INSULIN_SENSTIVITY();
        int __id40 = DEFAULT_AUTO_INSULIN_SENSTIVITY != null ? __ID_DEFAULT_AUTO_INSULIN_SENSTIVITY : 0;
        Float DEFAULT_ADVANCE_CH20_SENSTIVITY = entity.getDEFAULT_ADVANCE_CH20_SENSTIVITY();
        int __id41 = DEFAULT_ADVANCE_CH20_SENSTIVITY != null ? __ID_DEFAULT_ADVANCE_CH20_SENSTIVITY : 0;

        // The two booleans are again sent as 1 or 0; DEFAULT_ADVANCE_INSULIN_TIME is passed
        // directly because its getter has no null check.
        collect002033(cursor, 0, 0, __ID_DEFAULT_ADVANCE_BIG_CAL, entity.getDEFAULT_ADVANCE_BIG_CAL() ? 1 : 0, __ID_DEFAULT_ADVANCE_CAL_RESEON, entity.getDEFAULT_ADVANCE_CAL_RESEON() ? 1 : 0, __id40, __id40 != 0 ? DEFAULT_AUTO_INSULIN_SENSTIVITY : 0, __id41, __id41 != 0 ? DEFAULT_ADVANCE_CH20_SENSTIVITY : 0, __ID_DEFAULT_ADVANCE_INSULIN_TIME, entity.getDEFAULT_ADVANCE_INSULIN_TIME(), 0, 0, 0, 0, 0, 0);

        // The last nullable value is held back for the completing call.
        Float DEFAULT_ADVANCE_AUTO_ISF = entity.getDEFAULT_ADVANCE_AUTO_ISF();
        int __id47 = DEFAULT_ADVANCE_AUTO_ISF != null ? __ID_DEFAULT_ADVANCE_AUTO_ISF : 0;

        // The closing call passes the entity's current id with PUT_FLAG_COMPLETE, and the store
        // returns the id the object was saved under. Under ObjectBox's convention, an id of 0 asks
        // the store to assign a new one.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_JIANTANG_SERVER_INTRANNET_OPEN, entity.getJIANTANG_SERVER_INTRANNET_OPEN() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id47, __id47 != 0 ? DEFAULT_ADVANCE_AUTO_ISF : 0, 0, 0);
        // Writes the returned id back onto the entity, so a later put of the same object targets
        // that stored record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
