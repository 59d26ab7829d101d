/*
 * Holds the app-wide state of one paired insulin pump and works on the ObjectBox tables for pump
 * history, PDA events, basal groups and bolus-calculator options. initConfig loads this state from
 * storage. pairSucc and getPumpPairInfo set pumpModel, and pumpUnPair and recover clear it; most
 * pump-specific methods do nothing or return early while it is null. Each basal group stores 48
 * half-hour rate rows linked by partNum, and several methods merge runs of equal values into
 * begin/end ranges for display. Reservoir and baseplate timers are kept in fields and copied to
 * SaveUtils keys. Shared settings are read from ObjectBox.getInstance().mode, changed and written
 * back with upDateMode.
 */
package com.zenlator.pda.manager

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.controller.PumpController
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.entity.AidexXCalibrateHistory
import com.zenlator.pda.entity.AidexXHistory
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.BaseOptionEntity
import com.zenlator.pda.entity.BaseOptionEntity_
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.BaseRateEntity_
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.BaseRateSortEntity_
import com.zenlator.pda.entity.CgmHistoryEntity
import com.zenlator.pda.entity.CgmHistoryEntity_
import com.zenlator.pda.entity.FoodCh20Entity
import com.zenlator.pda.entity.PdaEventEntity
import com.zenlator.pda.entity.PdaEventEntity_
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.PumpEntity_
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.GlucoseEventValue
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.contants.PumpEventType
import com.zenlator.pda.entity.emum.PumpRunState
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.repository.PumpRepository
import com.zenlator.pda.utils.adjustToStep
import com.zenlator.pda.utils.dateAndTime2
import com.zenlator.pda.utils.dateToYYYYDDMM
import com.zenlator.pda.utils.formatYYYYMMDDToDate
import com.zenlator.pda.utils.getCurrentTimeUTC
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toNomalBaseRate
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.IOBCalculator
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.UtilHelper
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max

/**
 * The constructor is private, so the companion's get() is the only way to obtain the shared
 * instance, and every caller sees the same fields.
 */
class PumpManager private constructor() {
    /**
     * The `!!` throws during construction if the ObjectBox holder returns null, so the store must
     * be open before the first get() call.
     */
    val mPumpHistoryBox: Box<PumpEntity> = ObjectBox.getInstance()!!.pumpHistoryBox

    /**
     * Non-null from pairSucc or getPumpPairInfo until pumpUnPair or recover sets it back to null.
     * Several queries below dereference it with `!!`, and they rely on the null checks made
     * earlier in their methods.
     */
    var pumpModel: PumpModel? = null
    private val pumpRepository = PumpRepository.getInstance()

    /**
     * Filled by getLastBolus with the stored start row of the newest bolus. Its bolusSum, endtime
     * and bolusUnitPerHour are changed in memory only and are never put back.
     */
    var mLastBolusEntity: PumpEntity? = null

    /**
     * Written only by getLastPumpChargeState. A value of 1 sets PdaApplication.hasPumpConnectPower
     * to true.
     */
    var mLastPumpChargeState: Int = 0
    var smartModeRunStatus: Boolean = false

    /**
     * The newest PDA event with code 108. getLastRecordGlucose reads it from the store, and
     * recordGlucose sets it directly when it saves a new one.
     */
    var mLastRecordGlucose: PdaEventEntity? = null
    var mLastAlertEntity: PdaEventEntity? = null
    var mLastBolusCalOption: StringBuffer? = null

    var enableReciverAD: Boolean = true

    var isPumpSignalMiss: Boolean = true

    var isAutoSelectPage: Boolean = false
    var hasSleepPage: Boolean = false
    var isAlarmTestMode: Boolean = false

    //拾针时间记录
    var mBeginTimeExcludeAirNeedle: Long = 0

    var mAlertTimeExcludeAirNeedle: Long = 0

    /**
     * The default -1 is also written back by recoverExcludeAirAndBaseplateOption.
     * updateTimeChangeStroage restarts it at 0, and updateTimeExcludeAir stores whatever period
     * the caller passes.
     */
    var mPeriodExcludeAirNeedleAlert: Int = -1

    // 标记用户是否执行过拾针事件
    var hasExcludeAirNeedle: Boolean = false

    /**
     * Id of the selected basal group, which equals the partNum of its rate rows. Zero means no
     * group is selected: hasPumpBasalSetting returns false and getMaxBasalForTempTime returns 0.
     */
    var mBaselSortSelectItem: Int = 0

    //贴底板事件记录
    var mBeginTimeReplacePumpBaseplate: Long = 0

    var mAlertTimeReplacePumpBaseplate: Long = 0

    /**
     * Follows the same -1 default and 0-on-restart rule as the reservoir period, through
     * recoverExcludeAirAndBaseplateOption and replaceBaseplate.
     */
    var mPeriodReplacePumpBaseplateAlert: Int = -1

    /**
     * Compared against PumpRunState.STOP.value by hasPumpRunning and hasWorkState, and reset to 0
     * by recover.
     */
    var pumpRunStatus: Int = 0

    //大剂量提示引导
    var mFirstGoBolusGuide: Boolean = false

    // 自动注射是否暂停了
    var mBasalPauseFirstAd: Boolean = false

    //自动注射记录的血糖
    var mAutoModeSumbitGlucose: Float = 0f

    /**
     * getPumpTodayHistory refills this list in place with clear and addAll instead of assigning a
     * new list, so any holder of this reference sees the new rows.
     */
    var mPumpHistory: MutableList<PumpEntity> = ArrayList()

    /**
     * Reloaded from baseRateSortBox after each group write in addBaseRateSort, updateBaseRateSort
     * and initBasel.
     */
    var mListBaselSort: MutableList<BaseRateSortEntity>? = null

    //当前大剂量运行状态
    var mBolusRunningState: Int = 0

    var mDisplayIOB: Float? = null

    var needUploadCgmHistory: Boolean = true //是否需要上传cgm 历史记录
    var mMaxBolus: Float = 0f

    var mBolusCalGlucose: Float = 0f

    var mBolusCalFoodWeight: Float = 0f

    var mPdaCapacityLevel: Int = 0

    var mPdaConnectedCapacity: Boolean = false

    fun hasPumpBasalSetting(): Boolean {
        return mBaselSortSelectItem != 0
    }

    fun getPumpCurBasal(deviceTime: Date): BaseRateEntity? {
        // The half-hour slot of deviceTime picks one of the group's position rows. The query
        // matches both partNum and position, so it returns null when the selected group has no row
        // for that slot.
        val timePosition = TimeUtils.getHalfHourSegment(deviceTime)

        val baseRateBox = ObjectBox.getInstance().baseRateBox
        val baseRateEntity: Query<BaseRateEntity> = baseRateBox.query()
            .equal(BaseRateEntity_.partNum, mBaselSortSelectItem.toLong())
            .equal(BaseRateEntity_.position, timePosition.toLong())
            .build()

        return baseRateEntity.findFirst()
    }

    /**
     * Reports insulin on board asynchronously. When there is no paired pump, or the insulin
     * duration setting is zero, it returns without ever calling onCallback, so callers must not
     * wait for a value in those cases.
     */
    fun calculateIOB(onCallback: (iob: Float) -> Unit): Unit {
        if (pumpModel == null)
            return

        val mode = ObjectBox.getInstance().mode
        if (mode.DEFAULT_ADVANCE_INSULIN_TIME.isZero()) {
            return
        }
        var curIOB = 0f
        // The lambda body runs in an ObjectBox transaction off the calling thread, and the second
        // lambda runs once it has finished. curIOB is written in the first lambda and read in the
        // second, so the callback sees 0 only if the body failed before the assignment; in that
        // case error is set and the callback is skipped anyway.
        ObjectBox.get().runInTxAsync({
            // Reads mode again inside the transaction, so the window uses the setting current at
            // run time, not the one checked above.
            val mode = ObjectBox.getInstance().mode

            val fromTime = getCurrentTimeUTC(Date()) // 当前时间戳毫秒数
            // The duration is stored in hours. For example, 4 hours gives 4 * 3600 * 1000 =
            // 14,400,000 ms before now as the start of the window.
            val lastTime =
                fromTime - (mode.DEFAULT_ADVANCE_INSULIN_TIME * 3600 * 1000).toLong()  //小时转成毫秒
            val pumpHistoryBox = ObjectBox.getInstance().pumpHistoryBox
            // Selects this user's rows for the paired device's serial, with both text comparisons
            // case-insensitive. Rows whose event is in PumpEventType.homeBaseRate are left out,
            // and the rest are sorted by time before they go to IOBCalculator.
            val listHistory = pumpHistoryBox.query()
                .between(PumpEntity_.utcTime, lastTime, fromTime)
                .notIn(PumpEntity_.event, PumpEventType.homeBaseRate)
                .equal(
                    PumpEntity_.userId, AppPumpManager.getInstance().userID,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .and()
                .equal(
                    PumpEntity_.deviceSn, pumpModel!!.entity.deviceSn,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .order(PumpEntity_.time)
                .build().find()

            LogUtils.data("IOB计算开始")
            // IOBCalculator takes the duration in minutes (4 hours becomes 240), and any negative
            // result is raised to 0.
            val iob =
                IOBCalculator.calculateIOB(
                    listHistory, Date(),
                    (mode.DEFAULT_ADVANCE_INSULIN_TIME * 60).toInt()
                ).coerceAtLeast(
                    0.0
                )
            LogUtils.data("IOB计算结果：" + iob)

            // The rounding step is the bolusStep string array entry at index DEFAULT_BIGNUM_STEP.
            // For example, a step of 0.05 turns an IOB of 1.237 into whatever adjustToStep gives
            // for that step.
            val mBigBoluesStep = PdaApplication.getInstance().resources
                .getStringArray(R.array.bolusStep)[mode.DEFAULT_BIGNUM_STEP]
            curIOB =
                iob.toFloat().adjustToStep(mBigBoluesStep.toSafeFloat())
        }, { result, error ->
            if (error == null)
                // Skipped when the transaction reported an error, so a failed query produces no
                // callback at all.
                onCallback(curIOB)
        })

    }

    fun isAutoModeEnabled(): Boolean {
        // When the device reports that auto mode is not gated, the feature is always available,
        // whether or not a pump is paired.
        if (!DeviceManager.get().hasAutoModeActive()) {
            LogUtils.data("非国际版自动模式功能可用")
            return true
        }

        // Otherwise only a paired pump whose entity has isAutoModeEnabled set makes this return
        // true. With no pump it returns false.
        pumpModel?.entity?.let { pumpEntity ->
            if (pumpEntity.isAutoModeEnabled) {
                LogUtils.data("自动模式功能可用")
                return true
            }
        }
        return false
    }

    fun setBolusRatio(controller: PumpController) {
        val position: Int = ObjectBox.getInstance().mode.DEFAULT_BIGNUM_RATE
        LogUtils.data("泵体大剂量速率：$position")
        // Maps the stored DEFAULT_BIGNUM_RATE index to the argument pair sent to the controller: 0
        // sends (1, 2), 1 sends (1, 1) and 2 sends (5, 1). Any other index sends nothing.
        when (position) {
            0 -> {
                controller.setBolusRatio(1, 2)
            }

            1 -> {
                controller.setBolusRatio(1, 1)
            }

            2 -> {
                controller.setBolusRatio(5, 1)
            }

            else -> {}
        }
    }

    /**
     * The choice between the two arrays depends only on DeviceManager.hasTwoPumpModel, not on the
     * paired pump.
     */
    fun getBolusRateList(resources: Resources): Array<String> {
        if (DeviceManager.get().hasTwoPumpModel()) {
            return resources.getStringArray(R.array.bolusRateList2)
        } else {
            return resources.getStringArray(R.array.bolusRateList)
        }
    }

    fun setRewinding() {
        val controller = pumpModel?.controller
        // Does nothing when no pump is paired. Otherwise it sends the device's maximum insulin
        // capacity from DeviceManager.
        controller?.setRewinding(DeviceManager.get().getMaxInslinCapacity())
    }

    /**
     * Sets an in-memory flag only; it is not saved with SaveUtils, so it starts false again when
     * the process restarts.
     */
    fun excludeAirNeedle() {
        hasExcludeAirNeedle = true
    }

    /**
     * Loads the three reservoir timer fields from SaveUtils, using the same defaults (0, 0, -1) as
     * the field initializers and the reset below.
     */
    fun initExcludeAirOption() {
        mBeginTimeExcludeAirNeedle = SaveUtils.getLong("changeReservoirBeginTime", 0);
        mAlertTimeExcludeAirNeedle = SaveUtils.getLong("changeReservoirAlertTime", 0);
        mPeriodExcludeAirNeedleAlert = SaveUtils.getInt("changeReservoirPeriod", -1);
    }

    //恢复排气和贴片选项参数
    fun recoverExcludeAirAndBaseplateOption() {
        // Resets both the reservoir and the baseplate timer groups, in memory and in SaveUtils, to
        // the same defaults their init methods fall back to.
        LogUtils.data("恢复储药器和底板选项参数为默认值")
        mBeginTimeExcludeAirNeedle = 0
        mAlertTimeExcludeAirNeedle = 0
        mPeriodExcludeAirNeedleAlert = -1
        SaveUtils.put("changeReservoirBeginTime", mBeginTimeExcludeAirNeedle);
        SaveUtils.put("changeReservoirAlertTime", mAlertTimeExcludeAirNeedle);
        SaveUtils.put("changeReservoirPeriod", mPeriodExcludeAirNeedleAlert);

        //贴底板
        mBeginTimeReplacePumpBaseplate = 0
        mAlertTimeReplacePumpBaseplate = 0
        mPeriodReplacePumpBaseplateAlert = -1;
        SaveUtils.put("changeBaseplateBeginTime", mBeginTimeReplacePumpBaseplate);
        SaveUtils.put("changeBaseplateAlertTime", mAlertTimeReplacePumpBaseplate);
        SaveUtils.put("changeBaseplatePeriod", mPeriodReplacePumpBaseplateAlert);
    }

    //选中更换储药器后时间累计存储
    fun updateTimeChangeStroage() {
        // Starts a new reservoir period: the begin time and the alert time both become now, and
        // the period count becomes 0.
        LogUtils.data("检测到更换了储药器，更新参数")
        mBeginTimeExcludeAirNeedle = System.currentTimeMillis();
        mAlertTimeExcludeAirNeedle = mBeginTimeExcludeAirNeedle;
        mPeriodExcludeAirNeedleAlert = 0;

        SaveUtils.put("changeReservoirBeginTime", mBeginTimeExcludeAirNeedle);
        SaveUtils.put("changeReservoirAlertTime", mAlertTimeExcludeAirNeedle);
        SaveUtils.put("changeReservoirPeriod", mPeriodExcludeAirNeedleAlert);
    }

    /**
     * Changes only the alert time and the period. The begin time written by
     * updateTimeChangeStroage stays as it is, so the whole period is still measured from that
     * start.
     */
    fun updateTimeExcludeAir(period: Int, alertTime: Long) {
        mPeriodExcludeAirNeedleAlert = period;
        mAlertTimeExcludeAirNeedle = alertTime
        SaveUtils.put("changeReservoirAlertTime", mAlertTimeExcludeAirNeedle);
        SaveUtils.put("changeReservoirPeriod", mPeriodExcludeAirNeedleAlert);
    }

    /**
     * Mirror of initExcludeAirOption for the baseplate keys, with the same defaults.
     */
    fun initBaseplateOption() {
        mBeginTimeReplacePumpBaseplate = SaveUtils.getLong("changeBaseplateBeginTime", 0);
        mAlertTimeReplacePumpBaseplate = SaveUtils.getLong("changeBaseplateAlertTime", 0);
        mPeriodReplacePumpBaseplateAlert = SaveUtils.getInt("changeBaseplatePeriod", -1);
    }

    /**
     * Starts a new baseplate period the same way updateTimeChangeStroage does for the reservoir:
     * begin and alert time become now, and the period becomes 0.
     */
    fun replaceBaseplate() {
        LogUtils.data("更换底板事件")
        mBeginTimeReplacePumpBaseplate = System.currentTimeMillis();
        mAlertTimeReplacePumpBaseplate = mBeginTimeReplacePumpBaseplate;
        mPeriodReplacePumpBaseplateAlert = 0;
        SaveUtils.put("changeBaseplateBeginTime", mBeginTimeReplacePumpBaseplate);
        SaveUtils.put("changeBaseplateAlertTime", mAlertTimeReplacePumpBaseplate);
        SaveUtils.put("changeBaseplatePeriod", mPeriodReplacePumpBaseplateAlert);
    }

    /**
     * As with updateTimeExcludeAir, the stored begin time is left untouched.
     */
    fun updateTimeChangeBaseplate(period: Int, alertTime: Long) {
        mPeriodReplacePumpBaseplateAlert = period;
        mAlertTimeReplacePumpBaseplate = alertTime;
        SaveUtils.put("changeBaseplateAlertTime", mAlertTimeReplacePumpBaseplate);
        SaveUtils.put("changeBaseplatePeriod", mPeriodReplacePumpBaseplateAlert);
    }

    // 初始化大剂量计算器配置，已存在时不覆盖
    fun initPumpOption(type: Int, rawValue1: Float, rawValue2: Float = 0f) {
        // Creates 48 rows for one option type only when that type has no rows yet, so calling it
        // again never overwrites values the user has set.
        LogUtils.data("初始化大剂量计算器配置:$type")
        val pumpOptionBox = ObjectBox.getInstance().pumpOptionEntityBox
        val listOptions = getPumpOptionListFromType(type)
        if (listOptions != null && listOptions.size > 0) {
            LogUtils.data("已经存在设置数据")
            return
        }
        LogUtils.data("初始化参数配置 :")
        // One row per half-hour slot. Positions run from 1 to 48, matching the basal rate rows.
        for (index in 1..48) {
            val optionTemp = BaseOptionEntity()
            optionTemp.type = (type)
            optionTemp.rawValue1 = (rawValue1)
            // Only type 2 uses a second value. For the other types rawValue2 keeps whatever the
            // BaseOptionEntity constructor gave it.
            if (type == 2)
                optionTemp.rawValue2 = rawValue2

            optionTemp.position = index
            pumpOptionBox.put(optionTemp)
        }
    }

    // 获取指定类型的大剂量计算器参数
    fun getPumpOptionListFromType(type: Int): List<BaseOptionEntity> {
        val pumpOptionBox = ObjectBox.getInstance().pumpOptionEntityBox

        LogUtils.data("当前时间$type 段")

        // Returns every stored row of the type, or an empty list when initPumpOption has not run
        // for it yet.
        val query = pumpOptionBox.query()
            .equal(BaseOptionEntity_.type, type.toLong())
            .build()
        return query.find()
    }

    // 更新当前时间配置的大剂量计算器参数
    fun updatePumpBolusCalOption(list: List<BaseOptionEntity>) {
        LogUtils.data("更新大剂量计算器参数设置 :$list")
        val pumpOptionBox = ObjectBox.getInstance().pumpOptionEntityBox
        pumpOptionBox.put(list)
    }


    // 获取指定类型的大剂量计算器参数，按相同取值合并成时间段
    fun getPumpOptionListSortByType(type: Int): List<BaseOptionEntity> {
        // Loads every row of the type and merges neighbouring rows with equal values into one
        // range, assuming the query returns them in position order. The loaded entities are
        // changed and returned directly, not copied.
        val pumpOptionBox = ObjectBox.getInstance().pumpOptionEntityBox
        val query = pumpOptionBox.query().equal(BaseOptionEntity_.type, type.toLong()).build()
        val listBaseRate = query.find()
        LogUtils.error("list :$listBaseRate")

        val listBaseTemp = ArrayList<BaseOptionEntity>()
        var entityTemp: BaseOptionEntity? = null
        // The -1 starting values make the first row always open a new range, unless its rawValue1
        // is itself -1.
        var rate1: Float = -1f
        var rate2: Float = -1f
        for (entity in listBaseRate) {
            // Type 2 rows must also match on rawValue2 to join a range; the other types compare
            // rawValue1 only.
            if (entity.rawValue1 == rate1 && (entity.type != 2 || entity.rawValue2 == rate2)) {
                entityTemp?.end = entity.position
            } else {
                // A new range begins at position minus 1. For example, values 5, 5, 8 at positions
                // 1, 2, 3 give one range from 0 to 2 and one from 2 to 3.
                entityTemp = entity
                entityTemp.begin = (entity.position!! - 1)
                entityTemp.end = null
                listBaseTemp.add(entityTemp)
            }
            // Right after a new range opens, end is null and begin is position - 1, so this sets
            // end to the row's own position. A single-slot range therefore still spans exactly one
            // half hour.
            if (entityTemp?.end == null && entityTemp != null) {
                entityTemp.end = entity.begin?.plus(1)
            }
            rate1 = entity.rawValue1!!
            rate2 = entity.rawValue2 ?: -1f

        }
        return listBaseTemp
    }

    fun getPumpOptionFromType(type: Int): BaseOptionEntity? {
        val pumpOptionBox = ObjectBox.getInstance().pumpOptionEntityBox
        // The current half-hour segment picks the row for now, and findFirst returns null if that
        // type or position has no row.
        val index = TimeUtils.getHalfHourSegment(Date())
        LogUtils.data("当前时间处于第$index 段")

        val query: Query<BaseOptionEntity> = pumpOptionBox.query()
            .equal(BaseOptionEntity_.type, type.toLong())
            .equal(BaseOptionEntity_.position, index.toLong())
            .build()
        return query.findFirst()
    }


    /**
     * Both a paired pump and a run state other than STOP are required. This is the same test as
     * hasWorkState.
     */
    fun hasPumpRunning(): Boolean {
        if (pumpModel == null) {
            return false
        }
        return pumpRunStatus != PumpRunState.STOP.value
    }

    fun basalSelected(mSortID: Int): Boolean {
        return mBaselSortSelectItem == mSortID;
    }

    /**
     * Clears the selection in memory and in the stored mode, without writing the basal change
     * event that upDateBaseRateSelect would record.
     */
    fun basalRecover() {
        mBaselSortSelectItem = 0;
        val model = ObjectBox.getInstance().mode;
        model.baseRateSelect = 0;
        ObjectBox.getInstance().upDateMode(model);
    }

    //重新设置泵体的key ID
    fun resetKey() {
        // Copies the stored accessId and encryptionKey back into the controller, so its
        // credentials match what pairSucc saved.
        if (pumpModel != null) {
            LogUtils.data("重新设置key");
            pumpModel!!.controller.id = (pumpModel!!.entity.accessId);
            pumpModel!!.controller.key = (pumpModel!!.entity.encryptionKey);
        }
    }

    fun hasPumpControllerMode(): Boolean {
        val hasTwoPumpCn = DeviceManager.get().hasTwoPumpCn()
        // Devices without the two-pump check are always treated as being in controller mode.
        if (!hasTwoPumpCn) { // 是非国内版的机型
            return true
        } else if (pumpModel != null && pumpModel!!.entity != null) {
            return pumpModel!!.entity.pumpPairMode == 0
        }

        // This point is reached only on devices that have the check and have no usable paired
        // entity. The first stored device record then decides, and with no record at all the
        // method returns true.
        if (pumpModel == null) {
            val listDevices = ObjectBox.getInstance().pumpDeviceBox.all
            if (listDevices != null && listDevices.size > 0) {
                val pumpDeviceEntity: PumpDeviceEntity = listDevices[0]
                val pumpTemp = PumpModel(pumpDeviceEntity)
                LogUtils.data("pumpPairMode2：" + pumpTemp.entity)
                return pumpTemp.entity.pumpPairMode == 0
            }
        }

        return true
    }

    fun initConfig(context: Context) {
        // The order matters: getPumpPairInfo must set pumpModel before getLastPumpChargeState and
        // getLastBolus run, because both return early without a pump. initBasel may create the
        // default groups that the selection loaded here refers to.
        getBaselSortSelectItem()
        getPumpTodayHistory()

        getPumpPairInfo()
        initBasel();
        getLastRecordGlucose();
        getLastPumpChargeState();
        getLastBolus();
        initBaseplateOption()
        initExcludeAirOption()
    }

    // 泵体是否在正常工作状态
    fun hasWorkState(): Boolean {
        return pumpModel != null && pumpRunStatus != PumpRunState.STOP.value
    }

    /**
     * Stores the controller's MAC, key and access id in the entity before saving it, so
     * getPumpPairInfo and resetKey can rebuild the controller later.
     */
    fun pairSucc(model: PumpModel) {
        LogUtils.data("encryptionKey ******")
        LogUtils.data("mode entity " + model.entity)
        model.entity.deviceMac = model.controller.mac
        model.entity.encryptionKey = model.controller.key
        model.entity.accessId = model.controller.id
        model.entity.updateDeviceKey()

        // pumpModel has to be set before changeUTC runs further down, because changeUTC returns
        // silently while it is null.
        pumpModel = model
        pumpModel?.controller?.register();

        LogUtils.data("泵体配对成功 entity " + model.entity)
        // Logs event code 116 with the new pump's serial.
        EventManager.get().saveEvent(
            116,
            pumpModel!!.entity.deviceSn
        )
        // Clearing the box before putting keeps only one stored device. getPumpPairInfo and
        // hasPumpControllerMode both read the first record.
        ObjectBox.getInstance().pumpDeviceBox.removeAll()
        ObjectBox.getInstance().pumpDeviceBox.put(model.entity)

        // Listeners of the "pumpPairSucc" channel are told about the pairing only after the device
        // record has been saved.
        LiveEventBus
            .get<Boolean>("pumpPairSucc")
            .post(true)

        changeUTC()

        //注册PDA后台服务
        AppPumpManager.getInstance().register()
    }

    /**
     * Saves one alert per event type in the SaveUtils list "eventAlert" and broadcasts every valid
     * alert. Event 0 is rejected before anything is stored or sent.
     */
    fun pumpAlert(history: PumpEntity) {
        // 检查事件是否有效
        if (history.event == 0) {
            LogUtils.error("无效的报警事件类型")
            return
        }

        // 构造报警实体对象; reading alertContent first sets alertLevel, the level the dialog uses
        val content = history.alertContent ?: ""
        // Null level and value are stored as 0 and a null content as an empty string. The flag
        // passed as true is set the same way for every stored alert.
        val alertEntity = AlertTypeEntity(
            history.alertLevel ?: 0,             // 事件等级
            history.event,                        // 事件类型ID
            content,                              // 报警内容描述
            history.eventIndex,                   // 事件索引编号
            history.eventValue ?: 0,             // 事件关联值
            true,
            history.time                         // 原始报警产生时间
        )

        LogUtils.data("报警内容 :$alertEntity")
        // 从持久化存储获取现有报警列表
        val existingAlerts = SaveUtils.getList("eventAlert", AlertTypeEntity::class.java)
            ?.toMutableList() ?: mutableListOf()

        // 检查是否已存在相同事件类型的报警
        val isDuplicate = existingAlerts.any { it.event == history.event }

        // A second alert of a type already in the list is not stored again, but it is still
        // broadcast. For example, with event 5 stored, a new event 5 only sends the intent.
        if (isDuplicate) {
            LogUtils.data("存在类型为${history.event} 的报警，跳过添加")
            //如果存在重复报警，则重新发送广播
            sendPumpAlertBroadcast(history)
            return
        }

        // 添加新报警到列表
        existingAlerts.add(alertEntity)

        // 更新持久化存储中的报警列表
        SaveUtils.putList("eventAlert", existingAlerts)

        // Only reached for a new event type, after the list with the added entry has been written
        // back.
        LogUtils.data("已添加新报警，当前报警总数：${existingAlerts.size}")

        // 发送报警广播通知系统
        sendPumpAlertBroadcast(history)
    }

    // 发送报警广播
    private fun sendPumpAlertBroadcast(history: PumpEntity) {
        // Errors while sending are logged and swallowed, so pumpAlert always finishes normally
        // even when the broadcast fails.
        try {
            val intent = Intent(Constants.PUMP_BROADCAST_ALARM).apply {
                putExtra(Constants.PUMP_BROADCAST_ALARM_HISTORY, history)
            }
            PdaApplication.getInstance().sendBroadcast(intent)
        } catch (e: Exception) {
            LogUtils.error("发送报警广播失败: ${e.message}")
        }
    }

    /**
     * Leaves the selection unchanged if the stored mode is null.
     */
    fun getBaselSortSelectItem() {
        val mode: ModeEntity? = ObjectBox.getInstance().mode
        if (mode != null) {
            mBaselSortSelectItem = mode.baseRateSelect
        }
    }

    fun getLastPumpChargeState() {
        // Requires a paired pump because the query filters on its serial. Without one, both the
        // state and PdaApplication.hasPumpConnectPower keep their old values.
        if (pumpModel == null) return
        val pumpHistoryBox = ObjectBox.getInstance().pumpHistoryBox
        // Takes the two newest rows with event code 328704 for this device, ordered by time with
        // the newest first.
        val listCharge = pumpHistoryBox.query()
            .equal(PumpEntity_.event, 328704L)
            .equal(
                PumpEntity_.deviceSn,
                pumpModel!!.entity.deviceSn,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .orderDesc(PumpEntity_.time).build().find(0, 2)
        if (listCharge.isNotEmpty()) {
            mLastPumpChargeState = listCharge[0].eventValue!!
            if (listCharge.size == 2) {
                //同一秒的两次充电事件，以序号大的那个为准
                if (listCharge[0].time!!.time / 1000 == listCharge[1].time!!.time / 1000) {
                    // Two rows in the same whole second are ordered by eventIndex instead of time.
                    // For example, [0] at 10:00:05.8 with index 40 and value 0, and [1] at
                    // 10:00:05.1 with index 41 and value 1, both fall in second 5, so index 41
                    // wins and the state is 1.
                    if (listCharge[0].eventIndex < listCharge[1].eventIndex) {
                        mLastPumpChargeState = listCharge[1].eventValue!!
                        LogUtils.data("后一次充电状态 ：" + mLastPumpChargeState)
                    }
                }
            }
            LogUtils.data("mLastPumpChargeState $listCharge")
            // Only a state of exactly 1 counts as charging. An empty query leaves the flag as it
            // was.
            PdaApplication.hasPumpConnectPower = mLastPumpChargeState == 1
            LogUtils.data("泵体是否充电中 ：" + PdaApplication.hasPumpConnectPower)
        }
    }

    fun getLastRecordGlucose() {
        // Returns the newest event 108 by time, or null when none has been saved.
        val query: Query<PdaEventEntity> = ObjectBox.getInstance()!!.eventBox
            .query()
            .equal(PdaEventEntity_.event, 108L)
            .orderDesc(PdaEventEntity_.time)
            .build()
        mLastRecordGlucose = query.findFirst()
    }

    /**
     * Does nothing once a pump is already set, so calling initConfig again does not build a second
     * controller.
     */
    fun getPumpPairInfo() {
        if (pumpModel != null) {
            LogUtils.data("配对信息已存在")
            return
        }
        // When several device records exist, the first one returned is used.
        val listDevices = ObjectBox.getInstance().pumpDeviceBox.query().build().find()
        if (listDevices.size > 0) {
            val pumpDeviceEntity: PumpDeviceEntity =
                listDevices[0]
            pumpModel = PumpModel(pumpDeviceEntity)

            // The controller is registered before getMode is called, and needGetPumpRunMode is set
            // so the run mode is requested again.
            pumpModel?.controller?.register();

            pumpModel?.controller?.getMode();
            PdaApplication.needGetPumpRunMode = true

            // Changes the in-memory entity only; it is not put back into pumpDeviceBox.
            pumpModel?.entity?.timePriming = 1

            LogUtils.data("泵已配对设备信息 devices " + listDevices.size + " ," + pumpModel?.entity)
        }
    }

    //记录血糖
    fun recordGlucose(glucose: Float, eventValue: GlucoseEventValue) {
        val event = PdaEventEntity()
        event.time = Date()
        // Uses event code 108, the same code getLastRecordGlucose queries, so a later reload finds
        // this entry.
        event.event = 108
        event.glucose = glucose
        event.rawValue1 = (eventValue.value)
        // Sets the cache directly, so it does not need to be read back from the store.
        mLastRecordGlucose = event
        EventManager.get().saveEvent(event)
    }

    // 时区更改记录
    fun changeUTC() {
        // Records nothing while no pump is paired.
        val pumpDeviceEntity: PumpDeviceEntity = pumpModel?.entity ?: return
        var historyId = 0L
        // Links the event to the highest pump history id present at this moment, or 0 when the
        // history is empty.
        val lastRecord = mPumpHistoryBox.query()
            .orderDesc(PumpEntity_.id)
            .build()
            .findFirst()
        if (lastRecord != null)
            historyId = lastRecord.id ?: 0L
        val event = PdaEventEntity()
        val date = Date()
        event.time = date
        event.dateTime = date.dateAndTime2()

        // Saves the zone id, DST offset in seconds and TimeUtils' zone position under event code
        // 109, so the zone in force at that point in the history can be looked up later.
        val timeZone = TimeZone.getDefault()
        event.recordTimeZone = timeZone.id
        event.dstOffset = TimeUtils.getDstOffsetSec(timeZone)
        event.event = 109
        event.deviceSn = pumpDeviceEntity.deviceSn
        event.historyId = historyId
        //时区离散位置取值
        event.timeZonePosition = TimeUtils.getCurrentTimeZonePosition()

        EventManager.get().saveEvent(event)
        LogUtils.data("时区更改记录 historyId:" + historyId + ",timeZonePosition:" + event.timeZonePosition)
    }

    fun recordCH20(foodWeight: Float) {
        LogUtils.data("添加碳水化物 ：" + foodWeight + "g")
        // Stored as a PDA_RECORD_CARBOHYDRATES event with the grams as text. Nothing is cached
        // here.
        EventManager.get().saveEvent(AppEventType.PDA_RECORD_CARBOHYDRATES, foodWeight.toString())
    }


    /**
     * Counted from the store on every read, not from mListBaselSort.
     */
    val basalGroupCount: Long
        // 得到组别数量
        get() = ObjectBox.getInstance().baseRateSortBox.count()

    fun closeAutoMode() {
        val mode = ObjectBox.getInstance().mode
        // Closing sets autoOpen to 1 and autoState to 0, and also stops any automatic sport plan.
        mode.autoOpen = 1
        mode.autoState = 0
        //运动计划
        mode.isOpenAutoSportPlan = false
        mode.sumAutoSportMin = 0
        mode.startTimeAutoSportMin = null

        // 全局变量
        pumpModel?.mDateGlucoseSubmit = null
        // Also clears the in-memory glucose submit state, so the next auto-mode session does not
        // reuse an old reading.
        mAutoModeSumbitGlucose = 0f

        ObjectBox.getInstance().upDateMode(mode)
    }

    fun openAutoMode() {
        val mode = ObjectBox.getInstance().mode
        // Sets only autoOpen to 0 and leaves autoState and the sport plan fields as they are.
        mode.autoOpen = 0
        ObjectBox.getInstance().upDateMode(mode)
    }

    fun getLastBolus() {
        // Without a paired pump the cached bolus is cleared, because the later query filters on
        // the pump's serial.
        if (pumpModel == null) {
            mLastBolusEntity = null
            return
        }
        // Looks at the five newest rows by datetime whose bolusUnitPerHour is above 89, to find
        // where the latest bolus started.
        val bolusList =
            mPumpHistoryBox.query()
                .greater(PumpEntity_.bolusUnitPerHour, 89L) //大剂量开始事件
                .orderDesc(PumpEntity_.datetime)
                .build()
                .find(0, 5)
        if (bolusList.size == 0) {
            mLastBolusEntity = null
            return
        }
        var lastBoluasEvent = bolusList[0]
        // Walks back while the next row has the eventIndex exactly one lower and the same bolus
        // amount, so a bolus logged over several rows resolves to its first row. For example,
        // indices 52, 51, 50 with amounts 3, 3, 2 stop at 51.
        for (index in 1 until bolusList.size) {
            if (bolusList[index].eventIndex == lastBoluasEvent.eventIndex - 1) {
                //上一次的大剂量
                if (lastBoluasEvent.bolus == bolusList[index].bolus) {
                    LogUtils.data("上一个事件也是同一个大剂量事件 :" + bolusList[index])
                    lastBoluasEvent = bolusList[index]
                } else {
                    LogUtils.data("大剂量开始事件：" + lastBoluasEvent)
                    break
                }
            } else {
                LogUtils.data("大剂量开始事件：" + lastBoluasEvent)
                break
            }
        }

        LogUtils.data("Last Bolus : " + lastBoluasEvent)

        // Cleared first so that the loop below can use null to recognise its first rate row.
        mLastBolusEntity = null
        lastBoluasEvent?.let { lastBolus ->
            val listBolus = mPumpHistoryBox.query()
                .greater(PumpEntity_.eventIndex, lastBolus.eventIndex.toLong() - 1)
                .greater(PumpEntity_.time, lastBolus.time!!.time - 1000)
                .equal(
                    PumpEntity_.deviceSn,
                    pumpModel!!.entity.deviceSn,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .order(PumpEntity_.datetime)
                .build()
                .find(0, 4)
            // The query ordered by datetime and took at most 4 rows from eventIndex onwards and
            // from just under one second before the start time. They are re-sorted by eventIndex
            // so the segments are added in pump order.
            listBolus.sortWith { s, e ->
                s.eventIndex.compareTo(e.eventIndex)
            }
            LogUtils.data("bolus list " + listBolus)
            for (bolus in listBolus) {
                // A non-zero rate marks the start or a rate change, and a zero rate marks the end
                // of the bolus.
                if (bolus.bolusUnitPerHour != 0f) {
                    if (mLastBolusEntity == null) {
                        // The first rate row becomes the cached bolus and the reference for the
                        // segments that follow.
                        mLastBolusEntity = bolus//开始事件
                    } else {
                        var sumBigSingle = 0f
                        //速率停止中，已注射好的大剂量
                        sumBigSingle =
                            (mLastBolusEntity!!.bolusUnitPerHour ?: 0f) * (bolus.time!!.time - mLastBolusEntity!!.endtime!!.time) / (60 * 60 * 1000)
                        // Adds the insulin given since the previous row, rate times elapsed hours.
                        // For example, 6 U/h from 10:00 to 10:10 adds 6 * 600000 / 3600000 = 1.0
                        // U.
                        mLastBolusEntity!!.bolusSum += sumBigSingle
                    }
                    //更新结束时间，方便累计已完成注射的大剂量
                    mLastBolusEntity!!.endtime = bolus.time
                    mLastBolusEntity!!.bolusUnitPerHour = bolus.bolusUnitPerHour
                } else { //大剂量结束事件
                    if (mLastBolusEntity != null) {
                        // The end row closes the last segment. Continuing the example, 3 U/h from
                        // 10:10 to 10:30 adds 1.0 more, so bolusSum grows by 2.0 in total.
                        mLastBolusEntity!!.bolusSum += (mLastBolusEntity!!.bolusUnitPerHour ?: 0f) * (bolus.time!!.time - mLastBolusEntity!!.endtime!!.time) / (60 * 60 * 1000)
                    }
                    // Rows after the end event are ignored. With at most 4 rows, no more than
                    // three segments are ever summed.
                    break
                }
            }
            LogUtils.data("last bolus $mLastBolusEntity")
        }
    }

    // 重要的事件需要立即通知，比如自动模式的开启或关闭
    fun notifyAutoModeStatus(autoStatus: Boolean) {
        // Posts on the "autoStatusChange" channel for observers that react to auto mode changes.
        LiveEventBus
            .get<Boolean>("autoStatusChange")
            .post(autoStatus)
    }

    //清除所有数据
    fun recover() {
        // Clears the stored preset data through ObjectBox before the fields are reset.
        ObjectBox.getInstance().clearPreSet()

        Constants.mPatientEntity

        // Resets the cached pump state to the same values a fresh instance starts with, and drops
        // the paired pump model.
        smartModeRunStatus = false
        mBaselSortSelectItem = 0
        pumpRunStatus = 0
        mLastBolusEntity = null
        mLastRecordGlucose = null
        mLastAlertEntity = null
        pumpModel = null
        mPumpHistory.clear()
        // Runs last, so that if the group box is empty by now the three default groups are created
        // again.
        initBasel()
    }

    /**
     * 0 is also the default that pauseTime returns when nothing has been saved.
     */
    fun resetPumpPauseTime() {
        SaveUtils.put("alertPauseTime", 0L)
    }

    fun savePauseTime(alertPauseTime: Long) {
        SaveUtils.put("alertPauseTime", alertPauseTime)
    }

    /**
     * Read from SaveUtils on every access; this value is not cached.
     */
    val pauseTime: Long
        get() = SaveUtils.getLong("alertPauseTime", 0)


    fun getPumpSettingStatus(context: Context): Boolean {
        return SaveUtils.getBoolean("pumpSetting",false)
    }

    fun getPdaSerial(context: Context): String{
        return SaveUtils.getString("pumpSerial","")
    }

    fun updateSetting(context: Context, isPumpSetting: Boolean) {
        SaveUtils.put("pumpSetting", isPumpSetting)
    }

    fun setPdaSerial(context: Context, pdaSerial: String) {
        SaveUtils.put("pumpSerial", pdaSerial)
    }

    /**
     * Clears only the temporary rate and its expiry in mode, which is what tempBasalInjecting
     * checks.
     */
    fun tempBaselComplete() {
        val mode = ObjectBox.getInstance().mode
        mode.tempRate = 0f
        mode.tempExpiredTime = 0
        ObjectBox.getInstance().upDateMode(mode)
    }

    // 获取泵体的最大值
    val pumpMaxOcc: Float
        get() {
            // Values from DeviceManager: 1 gives 500 and 2 gives 220. Any other value also falls
            // back to 220.
            val pumpModel = DeviceManager.get().pumpModel
            if (pumpModel == 2f) {
                return 220f
            } else if (pumpModel == 1f) {
                return 500f
            }

            return 220f
        }

    /**
     * Clears both temporary-basal and bolus state in mode, with two separate upDateMode writes.
     */
    fun injectComplete() {
        LogUtils.data("输注结束,临时基础率、大剂量完成")
        tempBaselComplete()
        bolusComplete()
    }

    /**
     * Zeroes the normal and extended bolus fields in mode, including their begin and end times.
     */
    fun bolusComplete(): Unit {
        LogUtils.data("bolus info clear")

        val mode = ObjectBox.getInstance().mode
        mode.bolusNum = 0.0f
        mode.bolusRate = 0.0f
        mode.bolusBeginTime = 0L
        mode.bolusEndTime = 0L
        mode.extendsNum = 0.0f
        mode.extendsTime = 0
        mode.extendsBeginTime = 0L

        ObjectBox.getInstance().upDateMode(mode)
    }

    // 协程获取泵体今日历史数据
    suspend fun getTodayPumpHistory(): List<PumpEntity> {
        // Runs the repository query on Dispatchers.IO, so callers on the main thread do not block
        // on storage.
        return withContext(Dispatchers.IO) {
            val userId = AppPumpManager.getInstance().userID
            pumpRepository.getTodayPumpHistory(userId)
        }
    }

    // 协程方式获取近24小时的泵体的全部历史数据
    suspend fun getRecent24hPumpHistory(): List<PumpEntity> {
        // Same IO-dispatcher pattern as getTodayPumpHistory, for the repository's last-24-hours
        // query.
        return withContext(Dispatchers.IO) {
            val userId = AppPumpManager.getInstance().userID
            pumpRepository.getRecent24hPumpHistory(userId)
        }
    }

    suspend fun getTodayBolus(listHistory: List<PumpEntity>): List<PumpEntity> {
        // Only the repository's processing step runs on IO; the caller supplies the history list.
        return withContext(Dispatchers.IO) {
            pumpRepository.processTodayBolusData(listHistory)
        }
    }

    /**
     * Writes six JSON files into externalCacheDir. Any exception, including the `!!` when that
     * directory is unavailable, stops the export and the files after that point are not written.
     */
    fun exportData(context: Context) {
        val aidexHistoryBox = ObjectBox.getInstance().aidexHistoryEntityBox
        val pumpHistoryBox = ObjectBox.getInstance().pumpHistoryBox
        val cgmHistoryBox = ObjectBox.getInstance().cgmHistoryEntityBox
        val ch20Box = ObjectBox.getInstance().foodCh20EntityBox
        val aidexCalibrateHistoryBox = ObjectBox.getInstance().aidexCalibrateHistoryBox

        val listAidexX = aidexHistoryBox.query().build().find()
        // Each file uses a Gson TypeToken for its element type, so lists are written as arrays of
        // that entity.
        val json1 = Gson().toJson(listAidexX, object : TypeToken<List<AidexXHistory>>() {}.type)
        // Only this first file has a timestamp in its name, so each export adds a new copy. The
        // other files use fixed names and replace the previous export.
        var fileAidexX = File(context.externalCacheDir!!.absolutePath, "aidexXHistory" + System.currentTimeMillis() + ".json")
        if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
            fileAidexX.delete()
        var fos = FileOutputStream(fileAidexX)
        fos.use { it.write(json1.toByteArray()) }
        LogUtils.data("save aidexX succ")

        val listCalibrate = aidexCalibrateHistoryBox.query().build().find()
        val json2 = Gson().toJson(listCalibrate, object : TypeToken<List<AidexXCalibrateHistory>>() {}.type)
        // The existence check and delete make FileOutputStream write a fresh file, and `use`
        // closes the stream after the write.
        fileAidexX = File(context.externalCacheDir!!.absolutePath, "CgmCalibrateHistory.json")
        if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
            fileAidexX.delete()
        fos = FileOutputStream(fileAidexX)
        fos.use { it.write(json2.toByteArray()) }
        LogUtils.data("save cgms succ")

        // Exports the whole pump history, newest first by datetime.
        val listPump = pumpHistoryBox.query().orderDesc(PumpEntity_.datetime).build().find()
        val json3 = Gson().toJson(listPump, object : TypeToken<List<PumpEntity>>() {}.type)
        fileAidexX = File(context.externalCacheDir!!.absolutePath, "PumpHistory.json")
        if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
            fileAidexX.delete()
        fos = FileOutputStream(fileAidexX)
        fos.use { it.write(json3.toByteArray()) }
        LogUtils.data("save pump succ")

        // Takes all events from EventManager, so the event export includes every entry it returns.
        val listEvent = EventManager.get().allEvent;
        val json4 = Gson().toJson(listEvent, object : TypeToken<List<PdaEventEntity>>() {}.type)
        fileAidexX = File(context.externalCacheDir!!.absolutePath, "CgmEvent.json")
        if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
            fileAidexX.delete()
        fos = FileOutputStream(fileAidexX)
        fos.use { it.write(json4.toByteArray()) }
        LogUtils.data("save cgms succ")

        // The `let` writes this file only when `all` returns a non-null list.
        val listCh20 = ch20Box.all
        listCh20?.let { ch20List ->
            val json5 = Gson().toJson(ch20List, object : TypeToken<List<FoodCh20Entity>>() {}.type)
            fileAidexX = File(context.externalCacheDir!!.absolutePath, "CH20.json")
            if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
                fileAidexX.delete()
            fos = FileOutputStream(fileAidexX)
            fos.use { it.write(json5.toByteArray()) }
            LogUtils.data("save ch20 succ")
        }

        // Caps the export at the 20,000 newest rows by deviceTime, so older readings beyond that
        // are left out.
        val listCgm = cgmHistoryBox.query()
            .orderDesc(CgmHistoryEntity_.deviceTime)
            .build()
            .find(0, 20000)
        val json6 = Gson().toJson(listCgm, object : TypeToken<List<CgmHistoryEntity>>() {}.type)
        fileAidexX = File(context.externalCacheDir!!.absolutePath, "CgmHistory.json")
        if (fileAidexX.exists()) // 判断文件是否已经存在，如果是。先删除
            fileAidexX.delete()
        fos = FileOutputStream(fileAidexX)
        fos.use { it.write(json6.toByteArray()) }
        LogUtils.data("save cgms succ")
    }

    // 获取泵体今日历史数据
    private fun getPumpTodayHistory() {
        // Getting the midnight timestamp by formatting today as a date string and parsing it back
        // drops the time of day, so the range runs from local midnight to now.
        val currentDate = dateToYYYYDDMM(Date())
        val fromTime: Long = formatYYYYMMDDToDate(currentDate).time

        // Leaves out events in PumpEventType.notNeedSumEvent and orders the rest newest first.
        val listHistory =
            mPumpHistoryBox.query()
                .between(PumpEntity_.time, fromTime, Date().time)
                .notIn(
                    PumpEntity_.event,
                    PumpEventType.notNeedSumEvent
                )
                .orderDesc(PumpEntity_.time).build().find()
        // Clears and refills the shared list instead of replacing it; see the field above.
        mPumpHistory.clear()
        mPumpHistory.addAll(listHistory)
    }

    //泵体解绑
    fun pumpUnPair(hasExitLogin: Boolean = false, hasNeedUnregister: Boolean = true): Unit {
        // Resets charging state, basal selection and auto mode before the pump is dropped, so
        // nothing keeps using the old device's settings.
        PdaApplication.hasPumpConnectPower = false //解绑泵后，充电状态设定为false

        mBaselSortSelectItem = 0
        val model = ObjectBox.getInstance().mode;
        model.autoOpen = 1
        model.autoState = null
        model.baseRateSelect = 0
        ObjectBox.getInstance().upDateMode(model);

        Constants.mPatientEntity
        LogUtils.data("PumpModel222 " + pumpModel + " controller " + pumpModel?.controller)

        // The serial is read before pumpModel becomes null, because event 117 below records it.
        // Without a pump it is an empty string.
        val mac: String = pumpModel?.entity?.deviceSn ?: ""
        // The controller is disconnected, then unregistered, then destroyed. After this the
        // instance no longer points to it.
        pumpModel?.controller?.disconnect();
        pumpModel?.controller?.unregister();
        pumpModel?.controller?.destory()
        pumpModel = null

        LogUtils.error("泵解绑成功，取消注册监听")

        // Logging out passes hasExitLogin as true, which skips the unpair event.
        if (!hasExitLogin)
            EventManager.get().saveEvent(117, mac)

        // Callers can pass false to keep the background service of AppPumpManager running.
        if (hasNeedUnregister)
            //解绑，主动停止后台线程
            AppPumpManager.getInstance().unRegister()

        // Removing the stored device means getPumpPairInfo has nothing to restore on the next
        // start.
        ObjectBox.getInstance().pumpDeviceBox.removeAll()
    }

    //判断当前是否在临时基础率输注过程
    fun tempBasalInjecting(): Boolean {
        val currentTimeStamp = System.currentTimeMillis()
        val model = ObjectBox.getInstance().mode
        // An expiry of 0 means no temporary basal has been set, or it was cleared by
        // tempBaselComplete.
        if (model.tempExpiredTime == 0L)
            return false
        else {
            // It is running only while now is before the expiry. An expiry equal to now already
            // counts as finished.
            if (currentTimeStamp >= model.tempExpiredTime)
                return false
        }
        LogUtils.data("正在临时基础率输注中，临时基础率结束时间为:" + Date(model.tempExpiredTime))
        return true
    }

    // 获取最大临时基础率倍数
    val maxTempBaselStep: Int
        get() {
            // With no duration chosen, the upper limit of 40 applies directly.
            if (Constants.mLastTempBasalPosition == 0) {
                LogUtils.data("未设置时间段，可以选择200%")
                return 40
            }
            // The highest scheduled rate in the chosen window limits how high a temporary
            // percentage can go.
            val maxBasalOfTemp =
                getMaxBasalForTempTime(Constants.mLastTempBasalPosition) //时间段对应的临时基础率
            val pumpBaseRateMax =
                ObjectBox.getInstance().mode.PUMP_BASERATE_MAX //根据配置获取基础率最大值
            LogUtils.data("基础率最大段：" + maxBasalOfTemp + " ,最大基础率设置：" + pumpBaseRateMax)
            if (maxBasalOfTemp != 0f) {
                // Gives the allowed percentage (maximum rate over the highest scheduled rate,
                // times 100) divided by 5, capped at 40. For example, a maximum of 2.0 and a peak
                // of 1.6 give 200 / 8 = 25. A peak of 0 falls back to 40.
                val basalMulti = (100 * pumpBaseRateMax / (5 * maxBasalOfTemp)).toInt()
                return basalMulti.coerceAtMost(40)
            } else {
                return 40
            }
        }

    // 根据时间段的设置，获取设置临时基础率的最大单位
    fun getMaxBasalForTempTime(durationInHalfHours: Int): Float {

        //未选基础率分类
        if (mBaselSortSelectItem == 0) {
            // Without a selected group there are no rows to scan, so 0 is returned. The caller
            // then falls back to 40.
            return 0f
        }

        // List indexes run from 0 to 47, while positions run from 1 to 48. The scan relies on the
        // query returning the rows in position order.
        val listTemp = getBaseRateRow(mBaselSortSelectItem)
        val currentStartIndex = UtilHelper.getCurrentTimeIndex()

        var maxRate = 0f
        // Groups that do not have exactly 48 rows are skipped, which returns 0.
        if (listTemp != null && listTemp.size == 48) {
            // The range includes its end value, so a duration of n scans n + 1 slots.
            for (i in 0..durationInHalfHours) {
                // Wraps past midnight. For example, a start index of 46 with a duration of 3 scans
                // indexes 46, 47, 0 and 1.
                val index = (currentStartIndex + i) % 48
                LogUtils.data("基础率 " + i + " ：" + listTemp[index].rate!!)
                maxRate = max(maxRate, listTemp[index].rate!!)
            }
        }
        return maxRate
    }


    //更改基础率分类
    fun upDateBaseRateSelect(postion: Int) {
        // Must run before mBaselSortSelectItem changes, because saveBaselChangeEvent reads the old
        // selection from that field.
        saveBaselChangeEvent(postion) //基础率改变事件记录

        mBaselSortSelectItem = postion
        val model = ObjectBox.getInstance().mode
        model.baseRateSelect = mBaselSortSelectItem
        ObjectBox.getInstance().upDateMode(model)
    }

    fun getBasalSelectPosition(): Int {
        val listBaseRateSort = getBaselSortList()
        // Returns 8 when the selected id is not in the list, including when no group is selected.
        var curPosition = 8
        listBaseRateSort.forEachIndexed { index, entity ->
            if (this.mBaselSortSelectItem == entity.id.toInt()) {
                curPosition = index
            }
        }
        return curPosition;
    }

    //保存基础率改变事件
    fun saveBaselChangeEvent(postion: Int) {
        val listBaseRateSort = getBaselSortList()
        // Both indexes default to 8 when their id is not found in the id-ordered list.
        var lastPosition = 8
        var curPosition = 8
        listBaseRateSort.forEachIndexed { index, entity ->
            if (this.mBaselSortSelectItem == entity.id.toInt()) {
                lastPosition = index
            }
            if (postion == entity.id.toInt()) {
                curPosition = index
            }
        }
        LogUtils.data("更改基础率 lastPositon :$lastPosition" + "curPosition :" + curPosition)
        //记录更改事件
        val event = PdaEventEntity()
        event.time = Date()
        // Event 110 stores list indexes, not group ids: rawValue1 is the old one and rawValue2 the
        // new one.
        event.event = 110
        event.rawValue1 = (lastPosition)
        event.rawValue2 = (curPosition)
        EventManager.get().saveEvent(event)
    }

    fun getBaseRateSort(index: Int): BaseRateSortEntity? {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        val query = rateSort.query()
            .equal(BaseRateSortEntity_.id, index.toLong()).build()
        return query.findFirst()
    }

    /**
     * Compares whole seconds, so onBackgroundTime must be in seconds. It is true only when the app
     * has been in the background for more than 300 seconds.
     */
    fun isBackgound(): Boolean {
        return PdaApplication.onBackground && ((Date().time / 1000 - PdaApplication.onBackgroundTime) > (5 * 60))
    }

    fun getBaselSortList(): MutableList<BaseRateSortEntity> {
        val baseRateSortBox = ObjectBox.getInstance().baseRateSortBox
        val listBaseRateSort =
            baseRateSortBox.query().order(BaseRateSortEntity_.id).build().find()
        return listBaseRateSort
    }

    fun getBaselTitle(context: Context?, hasAutoMode: Boolean): String {
        var baselTitle = ""
        // Returns an empty title when there is no context, and also when no group matches the
        // selection.
        if (context == null)
            return baselTitle
        // In auto mode the fixed tab string is used, whatever group is selected.
        if (hasAutoMode) {
            baselTitle = context.getString(R.string.setting_funcation_tab1)
        } else {
            val listBaseRateSort = getBaselSortList()
            listBaseRateSort.forEachIndexed { index, entity ->
                if (mBaselSortSelectItem == entity.id.toInt()) {
                    // An unnamed group is labelled with its 1-based place in the id-ordered list,
                    // so the third group shows 3. The rate unit is appended in both cases.
                    baselTitle = if (entity.name.isNullOrBlank()) {
                        context.getString(R.string.content_basel_4) + (index + 1) + "(" + context.getString(
                            R.string.unit_uhr
                        ) + ")"
                    } else {
                        entity.name + "(" + context.getString(R.string.unit_uhr) + ")"
                    }
                }
            }
        }
        return baselTitle
    }

    fun updateBaseRate(mode: BaseRateEntity) {
        val rateBox = ObjectBox.getInstance().baseRateBox
        // Updates positions begin + 1 to end, inclusive, of the group. For example, begin 4 and
        // end 8 sets positions 5 to 8, which is the inverse of the begin = position - 1 merging
        // below.
        val query = rateBox.query()
            .equal(BaseRateEntity_.partNum, mode.partNum.toLong())
            .between(
                BaseRateEntity_.position,
                mode.begin!! + 1.toLong(),
                mode.end!!.toLong()
            ).build()
        val listBaseRate = query.find()
        for (baseRate in listBaseRate) {
            baseRate.rate = mode.rate
            rateBox.put(baseRate)
        }
    }

    /**
     * True while there are fewer than 8 groups, the same limit addBaseRateSort enforces.
     */
    fun isNotLimiteMax(): Boolean {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        val listRateSort = rateSort.all
        // 基础率最多8个分组
        return listRateSort.size < 8
    }

    fun lowGlucosePause(): Unit {
        // Which extra cancels are sent depends on the last pump page. From the injection page, an
        // active bolus is zeroed, and a temporary rate is zeroed too if one is still running.
        if (PdaApplication.mLastPageTagPump == "pumpInject") {
            //手机点击暂停注射，需要把大剂量设置为0
            LogUtils.error("取消大剂量")
            pumpModel?.controller?.setBolusProfile(0f, 0f, 0f, 0)

            val mode = ObjectBox.getInstance().mode
            if (mode.tempRate > 0 && mode.tempExpiredTime > Date().time) {
                LogUtils.error("取消临时基础率")
                pumpModel?.controller?.setTemporaryProfile(0f, 0)
            }
        }
        if (PdaApplication.mLastPageTagPump == "pumpTempRateFragment") {
            //手机点击暂停注射，需要把临时基础率设置为0
            LogUtils.error("取消临时基础率")
            pumpModel?.controller?.setTemporaryProfile(0f, 0)
        }

        // After the pause command, getMode asks the pump for its mode again so the run state can
        // be refreshed from the reply.
        pumpModel?.controller?.setMode(PumpRunState.PAUSE.value)

        pumpModel?.controller?.getMode()
    }

    fun addBaseRateSort(model: BaseRateSortEntity): Boolean {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        val listRateSort = rateSort.all
        // Adds nothing when 8 groups already exist, and the caller gets false.
        if (listRateSort.size >= 8) {
            // 基础率最多8个分组
            return false
        }
        val rateEntityBox = ObjectBox.getInstance().baseRateBox
        // put returns the new group's id, and that id becomes partNum for the 48 zero-rate rows
        // created next.
        val partId: Long = rateSort.put(model)
        mListBaselSort = rateSort.all
        for (index in 1..48) {
            val baseRateEntity = BaseRateEntity(partId.toInt(), 1, index, 0f)
            rateEntityBox.put(baseRateEntity)
        }
        return true
    }

    /**
     * Saves name, type or value changes without touching the group's rate rows.
     */
    fun updateBaseRateSort(model: BaseRateSortEntity) {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        rateSort.put(model)
        mListBaselSort = rateSort.all
    }

    /**
     * Returns every row of the group without sorting. Callers that index by slot rely on the
     * stored order.
     */
    fun getBaseRateRow(index: Int): List<BaseRateEntity> {
        val rateBox = ObjectBox.getInstance().baseRateBox
        val query = rateBox.query().equal(BaseRateEntity_.partNum, index.toLong()).build()
        return query.find()
    }

    fun initBaseRate(): MutableList<BaseRateEntity> {
        val dataList = ArrayList<BaseRateEntity>()
        for (index in 1..48) {
            // A partNum of -1 marks these rows as not yet belonging to a group. updateBaselList
            // sets the real id when isAddBasel is true.
            val baseRateEntity = BaseRateEntity(-1, 1, index, 0f)
            dataList.add(baseRateEntity)
        }
        return dataList
    }

    fun updateBaselList(mBaseRateSort: BaseRateSortEntity, listBaseRate: List<BaseRateEntity>, isAddBasel: Boolean = false) {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        // put returns the group id: a new id for a new group, or the existing id when it was
        // already saved.
        val partID: Long = rateSort.put(mBaseRateSort);
        LogUtils.data("partID Add: $partID")
        // Only when adding are the rows linked to the id; on edits they keep their current
        // partNum.
        if (isAddBasel) {
            for (rate in listBaseRate) {
                rate.partNum = partID.toInt()
            }
        }
        // Writes the id back so the caller's object refers to the saved group.
        mBaseRateSort.id = partID

        val rateBox = ObjectBox.getInstance().baseRateBox
        rateBox.put(listBaseRate);
    }

    /**
     * Merges neighbouring rows like getBaseRate, but treats rates within 0.001 of each other as
     * equal, so small float differences do not split a range. It changes the entities it is given.
     */
    fun baselSort(listBaseRate: List<BaseRateEntity>): MutableList<BaseRateEntity> {
        var rate: Float? = -1f
        var entityTemp: BaseRateEntity? = null
        val listBaseTemp = ArrayList<BaseRateEntity>()
        for (entity in listBaseRate) {
            val distance: Double =
                abs((entity.rate!! - rate!!).toDouble())
            // The starting rate of -1 makes the first row always open a range.
            if (distance > 0.001) {
                entityTemp = entity
                entityTemp.end = null
                entityTemp.begin = (entity.position!! - 1) //前面比后面小1
                listBaseTemp.add(entityTemp)
            } else {
                if (entityTemp != null) {
                    entityTemp.end = entity.position //后面比前面值大
                }
            }
            // A range that has just opened gets end = begin + 1, which is its own position.
            if (entityTemp?.end == null && null != entityTemp) {
                entityTemp.end = entity.begin?.plus(1)
            }
            rate = entity.rate!!
        }
        return listBaseTemp
    }

    // 获取指定分组的基础率，按相同速率合并成时间段
    fun getBaseRate(index: Int): List<BaseRateEntity> {
        // Merges neighbouring rows with exactly equal rates into ranges that run from begin
        // (position - 1) to end (the last position). The rows are not saved.
        val rateBox = ObjectBox.getInstance().baseRateBox
        val query = rateBox.query().equal(BaseRateEntity_.partNum, index.toLong()).build()
        val listBaseRate = query.find()
        LogUtils.error("list :$listBaseRate")
        val listBaseTemp = ArrayList<BaseRateEntity>()
        var entityTemp: BaseRateEntity? = null
        var rate: Float? = -1f
        for (entity in listBaseRate) {
            if (!(entity.rate == rate)) {
                entityTemp = entity
                entityTemp.begin = entity.position!! - 1 //前面比后面小1
                entityTemp.end = null
                listBaseTemp.add(entityTemp)
            } else {
                if (entityTemp != null) {
                    entityTemp.end =
                        entity.position //后面比前面值大
                }
            }
            if (entityTemp?.end == null && entityTemp != null) {
                entityTemp.end =
                    entity.begin?.plus(1)
            }

            rate = entity.rate!!
        }
        return listBaseTemp
    }

    fun isGreetLimitMax(type: Int, totalOneDay: Float): Boolean {
        // Turns the daily total into an average hourly rate. For example, 24 U becomes 1 U/h.
        val valueHour = totalOneDay / 24
        val mode = ObjectBox.getInstance().mode
        when (type) {
            // The multipliers 1.3 and 2.0 are the largest factors in the type 1 and type 2 tables
            // of updateBaseRate2. So the check is whether the profile's peak slot would exceed
            // PUMP_BASERATE_MAX. Type 0 and any other type return false.
            1 -> if (toNomalBaseRate(1.3f * valueHour) > mode.PUMP_BASERATE_MAX
            ) {
                return true
            }

            2 -> if (toNomalBaseRate(
                    2f * valueHour
                ) > mode.PUMP_BASERATE_MAX
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Fills the rows' rates from the group's daily total without saving them, and returns the same
     * list it was given.
     */
    fun updateBaseRate2(listBaseRate: List<BaseRateEntity>, sortEntity: BaseRateSortEntity): List<BaseRateEntity> {
        LogUtils.data("size :$listBaseRate")
        for (baseRateEntity in listBaseRate) {
            val index = baseRateEntity.position!!

            // The daily total is spread over 24 hours. For example, a value of 24 gives 1.0 per
            // hour before the slot factor.
            val rateDivider = sortEntity.value / 24

            var factor: Float? = null
            // Type 0 is flat, while types 1 and 2 multiply by a per-position factor. Any other
            // type leaves the rates as they were.
            when (sortEntity.type) {
                0 -> baseRateEntity.rate = toNomalBaseRate(
                    rateDivider
                )

                1 -> {
                    factor = when (index) {
                        in Int.MIN_VALUE..6 -> 0.7f
                        in 7..18 -> 1.3f
                        in 19..24 -> 1.0f
                        in 25..32 -> 0.9f
                        in 33..40 -> 1.1f
                        in 41 .. 48 -> 0.8f
                        else -> null
                    }
                    // A position above 48 gets no factor, so its rate is left unchanged.
                    factor?.let {
                        baseRateEntity.rate = toNomalBaseRate(it * rateDivider)
                    }
                }
                2 -> {
                    factor = when (index) {
                        in Int.MIN_VALUE..4 -> 0.5f
                        in 5..6 -> 0.7f
                        in 7..8 -> 0.8f
                        in 9..10 -> 1.1f
                        in 11..12 -> 1.7f
                        in 13..14 -> 2.0f
                        in 15..16 -> 1.6f
                        in 17..18 -> 1.2f
                        in 19..20 -> 0.9f
                        in 21..30 -> 0.8f
                        in 31..32 -> 1.0f
                        in 33..34 -> 1.2f
                        in 35..38 -> 1.3f
                        in 39..40 -> 1.0f
                        in 41..42 -> 0.9f
                        in 43..46 -> 0.8f
                        in 47..48 -> 0.7f
                        else -> null
                    }
                    // For example, a daily total of 24 at position 13 gives 2.0 * 1.0 = 2.0, which
                    // then goes through toNomalBaseRate.
                    factor?.let {
                        baseRateEntity.rate = toNomalBaseRate(it * rateDivider)
                    }
                }
            }
        }
        return listBaseRate;
    }

    /**
     * Recomputes every stored row of the group from its type and daily total, saves each row, and
     * returns the rows merged into equal-rate ranges for display.
     */
    fun updateBaseRate(mBaseRateSort: BaseRateSortEntity): List<BaseRateEntity> {
        val rateBox = ObjectBox.getInstance().baseRateBox
        val query =
            rateBox.query().equal(BaseRateEntity_.partNum, mBaseRateSort.id.toInt().toLong()).build()
        val listBaseRate = query.find()
        LogUtils.data("size :$listBaseRate")
        var entityTemp: BaseRateEntity? = null
        var rate: Float? = -1f
        val listBaseTemp = ArrayList<BaseRateEntity>()
        for (baseRateEntity in listBaseRate) {
            val index = baseRateEntity.position!!

            // The factor tables are the same as in updateBaseRate2, so both methods give the same
            // rate for a given type, value and position.
            val rateDivider = mBaseRateSort.value / 24

            var factor: Float? = null
            when (mBaseRateSort.type) {
                0 -> {
                    baseRateEntity.rate =
                        toNomalBaseRate(rateDivider)
                }

                1 -> {
                    factor = when (index) {
                        in Int.MIN_VALUE..6 -> 0.7f
                        in 7..18 -> 1.3f
                        in 19..24 -> 1.0f
                        in 25..32 -> 0.9f
                        in 33..40 -> 1.1f
                        in 41..48 -> 0.8f
                        else -> null
                    }
                    factor?.let {
                        baseRateEntity.rate = toNomalBaseRate(it * rateDivider)
                    }
                }

                2 -> {
                    factor = when (index) {
                        in Int.MIN_VALUE..4 -> 0.5f
                        in 5..6 -> 0.7f
                        in 7..8 -> 0.8f
                        in 9..10 -> 1.1f
                        in 11..12 -> 1.7f
                        in 13..14 -> 2.0f
                        in 15..16 -> 1.6f
                        in 17..18 -> 1.2f
                        in 19..20 -> 0.9f
                        in 21..30 -> 0.8f
                        in 31..32 -> 1.0f
                        in 33..34 -> 1.2f
                        in 35..38 -> 1.3f
                        in 39..40 -> 1.0f
                        in 41..42 -> 0.9f
                        in 43..46 -> 0.8f
                        in 47..48 -> 0.7f
                        else -> null
                    }
                    factor?.let {
                        baseRateEntity.rate = toNomalBaseRate(it * rateDivider)
                    }
                }
            }

            LogUtils.data("item : " + baseRateEntity.rate + ", rate : " + rate)

            // The range merge uses exact float equality after toNomalBaseRate, as getBaseRate
            // does.
            if (baseRateEntity.rate != rate) {
                LogUtils.data("不等于 新")
                entityTemp = baseRateEntity
                listBaseTemp.add(entityTemp)
                entityTemp.begin = baseRateEntity.position!! - 1 //前面比后面小1
            } else {
                if (entityTemp != null) {
                    entityTemp.end = baseRateEntity.position //后面比前面值大
                }
            }

            if (entityTemp?.end == null && entityTemp != null) {
                entityTemp.end = baseRateEntity.begin?.plus(1)
            }
            rate = baseRateEntity.rate!!
            // Each row is saved with its new rate, along with the begin and end values set during
            // this pass.
            rateBox.put(baseRateEntity)
        }
        return listBaseTemp
    }

    /**
     * Keeps a single group with baselType 1: it is reused when present and created otherwise. The
     * group is filled with the given half-hour rates, selected, and announced to listeners.
     */
    fun updateDoctorOrderBasel(context: Context, basels: FloatArray) {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        val rateBox = ObjectBox.getInstance().baseRateBox

        LogUtils.error("update1111 ：" + basels.size)
        var mBaseRateSort: BaseRateSortEntity? = null
        val query = rateSort.query().equal(BaseRateSortEntity_.baselType, 1L).build()
        val listRateGroup = query.find()
        if (listRateGroup.isNotEmpty()) {
            mBaseRateSort = listRateGroup[0]
        }
        // A new group gets baselType 1 so that the query above finds it next time.
        if (mBaseRateSort == null) {
            mBaseRateSort = BaseRateSortEntity()
            mBaseRateSort.baselType = 1 //Dr Basel
        }
        mBaseRateSort.name = context.getString(R.string.content_order_basel)
        // Each entry is a rate for half an hour, so the daily total is the sum of halves. For
        // example, 48 entries of 1.0 give 24.
        var value = 0f
        for (basel in basels) {
            value += basel / 2
        }

        mBaseRateSort.value = value
        val partId: Long = rateSort.put(mBaseRateSort)

        // Selecting the group writes a basal change event, which compares the previous selection
        // with this one.
        upDateBaseRateSelect(partId.toInt())


        // Removes the old rows for the group before inserting the new ones, so no stale positions
        // remain.
        var query2 =
            rateBox.query().equal(BaseRateEntity_.partNum, partId.toInt().toLong()).build()
        val list = query2.find()
        rateBox.remove(list)

        val length = basels.size
        // Positions are numbered from 1 in array order, and one row is written for each array
        // entry.
        for (index in 0 until length) {
            val rate = basels[index]
            val iBaseRateSort = BaseRateEntity(partId.toInt(), 1, index + 1, rate)
            rateBox.put(iBaseRateSort)
        }

        LogUtils.error("update basel sortid :$partId")

        // Posted on the "baseRateSortRefreshm" channel after all rows have been written, so
        // listeners that reload see the new rates.
        LiveEventBus
            .get(
                "baseRateSortRefreshm",
                Boolean::class.java
            ).post(true)
    }

    fun initBasel() {
        val rateSort = ObjectBox.getInstance().baseRateSortBox
        val rateBox = ObjectBox.getInstance().baseRateBox

        val listRateGroup = rateSort.all
        mListBaselSort = listRateGroup
        // Creates defaults only when no group exists, so calling it from initConfig and recover
        // never changes groups the user has made.
        if (listRateGroup == null || listRateGroup.isEmpty()) {
            LogUtils.data("初始化基础率分类")

            // Creates three groups, built with 0, 1 and 2 and a value of 0. Each gets 48 zero-rate
            // rows linked by the id put returns.
            for (i in 0..2) {
                val baseRateSort = BaseRateSortEntity(i)
                baseRateSort.value=0f
                val partId: Long = rateSort.put(baseRateSort)
                mListBaselSort = rateSort.all
                for (j in 1..48) {
                    val baseRate = BaseRateEntity(partId.toInt(), 1, j, 0f)
                    rateBox.put(baseRate)
                }
            }
        }
    }

    fun uploadToPancares(context: Context) {
    }

    companion object {
        private var instance: PumpManager? = null

        fun get(): PumpManager {
            return getInstance()
        }

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        private fun getInstance(): PumpManager {
            if (instance == null) {
                instance = PumpManager()
            }
            return instance!!
        }
    }
}
