/*
 * Shows the paired pump's settings as a list of rows, lets the user change them, and sends each
 * change to the pump. Most edits go through settingConfig: it rebuilds the full settings array
 * from the stored mode, overwrites one slot, writes it with setSetting and reads it back with
 * getSetting. The pump's reply comes in on the "MessageAll" bus as operation 5125. The 20-byte
 * payload is decoded into the stored mode, and setSetting() then redraws every row from it. The
 * hasRecoverOptions flag links a restore-defaults write to the reply that confirms it. The
 * mTimeGetSetting timestamp lets switch listeners tell a redraw apart from a user toggle.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgSettingPumpBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.ByteUtils
import com.zenlator.pda.utils.EndianUtils
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.less
import com.zenlator.pda.utils.toArrays
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.PumpSingleBottomDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Arrays

class PumpSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Backing field for the view binding; it is set in onViewCreated and cleared in onDestroyView,
     * so binding throws if used outside that window.
     */
    private var _binding: FrgSettingPumpBinding? = null
    private val binding get() = _binding!!
    /**
     * Set to true just before a restore-defaults write. The next 5125 reply consumes it to reset
     * local-only choices and show the restore tip. A failed operation 1, 2 or 3 clears it, and
     * while it is true the 9221 handler skips its own success tip.
     */
    var hasRecoverOptions = false

    override fun getLayoutResId() = R.layout.frg_setting_pump

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before the superclass call, so any code reached from the base
        // class's onViewCreated can already use it.
        _binding = FrgSettingPumpBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Each row reports clicks to this fragment; the rows with a matching branch are handled by
        // id in onSingleClick.
        binding.settingStepBaserate.setOnClickListener(this)
        binding.settingMaxBaserate.setOnClickListener(this)
        binding.settingInitBaserate.setOnClickListener(this)
        binding.settingTempBaserate.setOnClickListener(this)
        binding.settingRateStep.setOnClickListener(this)
        binding.settingRateBig.setOnClickListener(this)
        binding.settingRateMax.setOnClickListener(this)
        binding.settingMedLowAlert.setOnClickListener(this)
        binding.settingDoubleRate2.setOnClickListener(this)
        binding.settingTempBaserate2.setOnClickListener(this)
        binding.settingAutoClose2.setOnClickListener(this)
        binding.settingBigRateFast2.setOnClickListener(this)
        binding.settingLowGlucosePause.setOnClickListener(this)
        // Bus subscriptions use this fragment as lifecycle owner, so they are set up once per view
        // creation.
        registerEvent()
    }

    /**
     * Restores the pump's default settings after a confirmation dialog. With no paired pump it
     * only shows the unpaired notice and sends nothing.
     */
    fun recoverOptions() {
        if (PumpManager.get().pumpModel == null) {
            MessageNotifyDialog.show(
                activity,
                getString(R.string.notify_pump_unpair)
            )
        } else {
            MessageSubmitDialog.recoverPumpSetting(activity as AppCompatActivity) {
                WaitDialog.show(
                    activity,
                    getString2(R.string.pump_setting)
                )
                // A freshly constructed ModeEntity is used, not the stored one, so the array sent
                // holds the entity's initial values and not the user's current choices.
                val mode = ModeEntity()
                // With the key gone, setSetting falls back to selection 0 of the autoStop list for
                // the low-glucose row.
                SaveUtils.removeKey("lowGlucosePause")
                activity?.run {
                    val setting: FloatArray = mode.toArrays(this)
                    LogUtils.data("设置setting:" + Arrays.toString(setting))
                    // The flag is raised before the write, so the reply to the getSetting below is
                    // handled as the restore confirmation.
                    hasRecoverOptions = true
                    PumpManager.get().pumpModel?.controller?.setBolusRatio(1, 1)
                    PumpManager.get().pumpModel?.controller?.setSetting(setting)
                    // Reading back right after the write makes the pump answer with operation
                    // 5125, and that answer refreshes the stored mode and the rows.
                    PumpManager.get().pumpModel?.controller?.getSetting()
                }
            }
        }
    }

    private fun registerEvent() {
        // Any value on this channel starts the restore flow; the Boolean payload is ignored.
        LiveEventBus.get("pumpOptionsRecover", Boolean::class.java)
            .observe(this) {
                LogUtils.data("恢复默认设置")
                recoverOptions()
            }
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(this
            ) { msg ->
                activity?.runOnUiThread {
                    if (!isAdded)
                        return@runOnUiThread
                    when (msg.operation) {
                        // Operations 1 to 3 are only acted on when they fail. The wait dialog is
                        // dismissed, an error toast is shown, and the restore flag is cleared so a
                        // later 5125 reply is not taken as a restore confirmation.
                        1, 2, 3 -> {
                            if (!msg.isSuccess) {
                                WaitDialog.dismiss()
                                context?.run {
                                    toast(
                                        getString(R.string.content_contect_error),
                                        this,
                                        0
                                    )
                                }
                                hasRecoverOptions = false
                            }
                        }

                        // Settings reply from the pump; it carries the values sent through
                        // settingConfig.
                        5125 -> {
                            LogUtils.data("获取到的设置：" + ByteUtils.byteArrToHex(msg.data) + "，" + msg.data.size)
                            // On a restore, the fields not carried in the payload are reset here
                            // by hand, and the success tip is shown once.
                            if (hasRecoverOptions) {
                                hasRecoverOptions = false
                                ObjectBox.getInstance().mode.apply {
                                    DEFAULT_TEMP_UNIT = 0
                                    DEFAULT_BASERATE_TEMP = false
                                    DEFAULT_DOUBLE_UNIT = 0
                                    DEFAULT_DOUBLE_RATE = false
                                    DEFAULT_BASERATE_STEP = 1
                                    PUMP_BASERATE_INIT = 0f
                                    DEFAULT_BIGNUM_STEP = 2
                                    DEFAULT_BIGNUM_RATE = 1
                                }
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    resources.getString(R.string.status_recover_succ)
                                )
                            }
                            // Only an exactly 20-byte payload is decoded. Any other size leaves
                            // the stored mode and the rows unchanged, although a restore tip may
                            // already have been shown above.
                            if (msg.data != null && msg.data.size == 20) {
                                // Bytes 4 to 7 hold a little-endian int in seconds, divided into
                                // hours. For example, 43200 gives 12.0, which matches the hours *
                                // 3600 that is sent for slot 1.
                                val automatic_shutdown_time =
                                    EndianUtils.bytes2IntLittle(EndianUtils.subBytes(msg.data, 4, 4)) / 3600f
                                LogUtils.data("设置自动关机时间 ：$automatic_shutdown_time")
                                // Bytes 8 and 9 hold a little-endian short scaled by 160. For
                                // example, raw 3200 gives 20.0; the same scale is used for the
                                // fields below.
                                val low_medicine =
                                    EndianUtils.bytes2ShortLittle(EndianUtils.subBytes(msg.data, 8, 2)) / 160f
                                LogUtils.data("设置低药量报警阈值 ：$low_medicine")
                                // Bytes 10 and 11 hold the fast-bolus increase, where zero means
                                // the feature is off.
                                val fast_increase =
                                    EndianUtils.bytes2ShortLittle(EndianUtils.subBytes(msg.data, 10, 2)) / 160f
                                LogUtils.data("设置快速大剂量增长量 ：$fast_increase")
                                // Bytes 16 and 17 hold the maximum basal rate; bytes 12 to 15 are
                                // not read here.
                                val maximum_base_rate =
                                    EndianUtils.bytes2ShortLittle(EndianUtils.subBytes(msg.data, 16, 2)) / 160f
                                LogUtils.data("设置最大基础率 ：$maximum_base_rate")
                                // Bytes 18 and 19 hold the maximum bolus, the last field of the
                                // 20-byte payload.
                                val maximum_dose =
                                    EndianUtils.bytes2ShortLittle(EndianUtils.subBytes(msg.data, 18, 2)) / 160f
                                LogUtils.data("设置大剂量阈值 ：$maximum_dose")
                                ObjectBox.getInstance().mode.apply {
                                    // A zero shutdown time means auto-stop is off. The stored
                                    // hours are kept in that case, so turning the switch back on
                                    // re-sends the earlier value.
                                    DEFAULT_AUTO_STOP = automatic_shutdown_time.isZero().not()
                                    if (DEFAULT_AUTO_STOP) {
                                        DEFAULT_AUTO_STOP_VALUE = automatic_shutdown_time
                                    }
                                    DEFAULT_LOW_MED = low_medicine
                                    // Same rule for the fast increase: zero turns the feature off
                                    // and keeps the last non-zero step in DEFAULT_BIGNUM_ADD.
                                    DEFAULT_BIGNUM_FAST = fast_increase.isZero().not()
                                    if (DEFAULT_BIGNUM_FAST) {
                                        DEFAULT_BIGNUM_ADD = fast_increase
                                    }
                                    PUMP_BASERATE_MAX = maximum_base_rate
                                    DEFAULT_BIGNUM_MAX = maximum_dose
                                    ObjectBox.getInstance().upDateMode(this)
                                }
                                // The timestamp is taken just before the redraw. setSetting calls
                                // setChecked while the previous listeners are still attached, and
                                // they see a change under 50 ms old and only adjust visibility
                                // instead of sending a new config.
                                mTimeGetSetting = System.currentTimeMillis()
                                setSetting()
                                // The refreshed settings are uploaded after each successful
                                // decode, so every confirmed change triggers an upload.
                                AppPumpManager.getInstance().uploadPumpSettings()
                            }
                        }

                        // Operation 9222 sets pumpRunStatus to 2 and then opens the same restore
                        // confirmation as the bus event.
                        9222 -> {
                            WaitDialog.dismiss()
                            PumpManager.get().pumpRunStatus = 2
                            recoverOptions()
                        }

                        // Write acknowledged. The generic success tip is skipped during a restore,
                        // because the 5125 branch shows the restore tip instead.
                        9221 -> {
                            LogUtils.BLE_ERROR("用户胰岛素输注设置成功")
                            if (!hasRecoverOptions)
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    getString2(R.string.set_success)
                                )
                            WaitDialog.dismiss()
                        }

                        // Operation 8971 only closes the wait dialog; nothing is stored or
                        // redrawn.
                        8971 -> {
                            LogUtils.data("低血糖自动暂停设置开关开启成功")
                            WaitDialog.dismiss()
                        }
                    }
                }
            }
    }

    /**
     * Redraws every row from the stored mode and re-attaches the switch listeners on each call.
     * Stored indices pick entries from string arrays; for example, DEFAULT_BASERATE_STEP = 1 shows
     * the second entry of baselStep. An index beyond an array's length throws.
     */
    fun setSetting() {
        val mode = ObjectBox.getInstance().mode
        mode.apply {
            binding.apply {
                settingStepBaserate.setTextDesc(
                    resources.getStringArray(R.array.baselStep)
                        .get(DEFAULT_BASERATE_STEP) + getString2(R.string.unit_uhour)
                )
                settingMaxBaserate.setTextDesc(
                    "${PUMP_BASERATE_MAX.To3Num()}${getString2(R.string.unit_uhour)}"
                )
                settingInitBaserate.setTextDesc(
                    "${PUMP_BASERATE_INIT.To3Num()}${getString2(R.string.unit_uhour)}"
                )
                val mStr: String =
                    resources.getStringArray(R.array.bolusStep).get(DEFAULT_BIGNUM_STEP)
                // The bolus-rate label comes from PumpManager's list rather than a resource array,
                // indexed by DEFAULT_BIGNUM_RATE.
                val mRate: String =
                    PumpManager.get().getBolusRateList(resources)
                        .get(DEFAULT_BIGNUM_RATE)
                val mStrDouble = resources.getStringArray(R.array.double_unit_)
                    .get(DEFAULT_DOUBLE_UNIT)
                settingDoubleRate2.setTextDesc(mStrDouble)

                settingRateBig.setTextDesc(mRate + getString2(R.string.unit_umin))
                settingRateStep.setTextDesc(mStr + getString2(R.string.unit_u))
                settingRateMax.setTextDesc("${To1Num(DEFAULT_BIGNUM_MAX)}${getString2(R.string.unit_u)}")
                val mStrUnit = resources.getStringArray(R.array.double_unit)
                    .get(DEFAULT_TEMP_UNIT)
                settingTempBaserate2.setTextDesc(mStrUnit)

                // The switch state is applied before the new listener is attached, so only a
                // listener left from an earlier call can react to it.
                settingTempBaserate.aSwitch.setChecked(DEFAULT_BASERATE_TEMP)
                settingTempBaserate2.visibility = if (DEFAULT_BASERATE_TEMP) View.VISIBLE else View.GONE
                // The temporary-basal switch is local only: it updates and saves the mode and
                // toggles the detail row, and nothing is sent to the pump.
                settingTempBaserate.aSwitch.setOnCheckedChangeListener { _, isChecked ->
                    DEFAULT_BASERATE_TEMP = isChecked
                    settingTempBaserate2.visibility = if (DEFAULT_BASERATE_TEMP) View.VISIBLE else View.GONE
                    ObjectBox.getInstance().upDateMode(mode)
                }

                val lowGlucosePause = resources.getStringArray(R.array.autoStop)
                // The low-glucose pause choice lives in SaveUtils, not in the mode; a missing key,
                // as after a restore, reads as 0.
                val selection = SaveUtils.getInt("lowGlucosePause", 0)
                settingLowGlucosePause.setTextDesc(lowGlucosePause[selection])

                settingBigRateFast.aSwitch.setChecked(DEFAULT_BIGNUM_FAST)
                settingBigRateFast2.visibility = if (DEFAULT_BIGNUM_FAST) View.VISIBLE else View.GONE
                // A user toggle, more than 50 ms after the last settings reply, sends slot 3: the
                // stored increment to enable or 0 to disable. The switch is then set back, so it
                // only shows the new state once the pump's 5125 reply redraws the view.
                settingBigRateFast.aSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (System.currentTimeMillis() - mTimeGetSetting > 50) {//触发逻辑
                        LogUtils.data("DEFAULT_BIGNUM_ADD :" + DEFAULT_BIGNUM_ADD)
                        settingConfig(
                            3,
                            if (isChecked) DEFAULT_BIGNUM_ADD else 0f
                        )
                        settingBigRateFast.aSwitch.setChecked(!isChecked)
                    } else {
                        // A toggle inside the 50 ms window comes from the redraw itself, so only
                        // the detail row's visibility follows it.
                        settingBigRateFast2.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                }
                settingAutoClose.aSwitch.setChecked(DEFAULT_AUTO_STOP)
                settingAutoClose2.visibility = if (DEFAULT_AUTO_STOP) View.VISIBLE else View.GONE
                settingAutoClose.aSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (PumpManager.get().pumpModel == null) {
                        MessageNotifyDialog.show(
                            activity,
                            getString(R.string.notify_pump_unpair)
                        )
                        settingAutoClose.aSwitch.setChecked(!isChecked)
                        return@setOnCheckedChangeListener
                    }
                    // Enabling with no stored duration falls back to 12 hours; the fallback is
                    // written into the in-memory mode.
                    if (isChecked && DEFAULT_AUTO_STOP_VALUE == 0f) {
                        DEFAULT_AUTO_STOP_VALUE = 12f
                    }
                    if (System.currentTimeMillis() - mTimeGetSetting > 50) {//触发逻辑
                        LogUtils.data("auto : " + DEFAULT_AUTO_STOP_VALUE)

                        // Hours are sent as seconds in slot 1, for example 12f becomes 43200f, and
                        // 0 disables auto-stop.
                        settingConfig(
                            1,
                            if (isChecked) DEFAULT_AUTO_STOP_VALUE * 60 * 60f else 0f
                        )
                        // As with the fast-bolus switch, the visible state is reverted until the
                        // pump's reply redraws it.
                        settingAutoClose.aSwitch.setChecked(!isChecked)
                    } else {
                        settingAutoClose2.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }

                }
                settingDoubleRate.aSwitch.setChecked(DEFAULT_DOUBLE_RATE)
                settingDoubleRate2.visibility = if (DEFAULT_DOUBLE_RATE) View.VISIBLE else View.GONE
                // The double-rate switch, like the temporary-basal one, only saves locally and
                // shows or hides its detail row.
                settingDoubleRate.aSwitch.setOnCheckedChangeListener { _, isChecked ->
                    DEFAULT_DOUBLE_RATE = isChecked
                    settingDoubleRate2.visibility = if (DEFAULT_DOUBLE_RATE) View.VISIBLE else View.GONE
                    ObjectBox.getInstance().upDateMode(mode)
                }
                // The numeric rows are refreshed last from the same mode fields that the 5125
                // handler just wrote.
                settingMedLowAlert.setTextDesc("${DEFAULT_LOW_MED.To3Num()}${getString2(R.string.unit_u)}")
                settingBigRateFast2.setTextDesc("${DEFAULT_BIGNUM_ADD.To3Num()}${getString2(R.string.unit_u)}")
                settingAutoClose2.setTextDesc("${To1Num(DEFAULT_AUTO_STOP_VALUE)}${getString2(R.string.unit_hour)}")
            }
        }
    }

    /**
     * Time of the last applied settings reply, in milliseconds. It starts at 0, so any toggle
     * before the first reply counts as a user action.
     */
    var mTimeGetSetting: Long = 0

    override fun onResume() {
        super.onResume()
        // Redrawing on resume shows values that were stored while one of the selection screens
        // opened from this fragment was in front.
        setSetting()
    }

    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        // Every row needs a paired pump. Without one only the notice is shown, and no screen or
        // picker opens.
        if (PumpManager.get().pumpModel == null) {
            MessageNotifyDialog.show(
                activity,
                getString(R.string.notify_pump_unpair)
            )
            return
        }
        ObjectBox.getInstance().mode.apply {
            when (v.id) {
                // The list rows open a shared selection screen, and INTENT_FROM_INDEX tells it
                // which list to show.
                R.id.setting_temp_baserate2 -> {
                    val it = Intent(activity, BaseFragmentActivity::class.java)
                    it.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    it.putExtra(INTENT_FROM_INDEX, 5)
                    startActivity(it)
                }

                R.id.setting_double_rate2 -> {
                    val it = Intent(activity, BaseFragmentActivity::class.java)
                    it.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    it.putExtra(INTENT_FROM_INDEX, 4)
                    startActivity(it)
                }

                R.id.setting_step_baserate -> {
                    val it = Intent(activity, BaseFragmentActivity::class.java)
                    it.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    it.putExtra(INTENT_FROM_INDEX, 3)
                    startActivity(it)
                }

                R.id.setting_lowGlucose_pause -> {
                    val it = Intent(activity, BaseFragmentActivity::class.java)
                    it.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    it.putExtra(INTENT_FROM_INDEX, 9)
                    startActivity(it)
                }

                R.id.setting_rate_big -> {
                    val i = Intent(activity, BaseFragmentActivity::class.java)
                    i.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    i.putExtra(INTENT_FROM_INDEX, 2)
                    startActivity(i)
                }

                R.id.setting_rate_step -> {
                    val it = Intent(activity, BaseFragmentActivity::class.java)
                    it.putExtra("frgType", Constants.FRAG_BASE_SELECT)
                    it.putExtra(INTENT_FROM_INDEX, 1)
                    startActivity(it)
                }

                R.id.setting_max_baserate -> {
                    // Picker for the maximum basal rate; the value chosen is sent in slot 6.
                    BottomSelectDialog.show(requireActivity(),
                        13, PUMP_BASERATE_MAX,
                        "${getString2(R.string.title_basel_max)}（${getString2(R.string.unit_uhour)}）",
                        onCallback = {
                            if (PumpManager.get().mBaselSortSelectItem != 0) {
                                val maxBasal =
                                    PumpManager.get().getBaseRateRow(
                                        PumpManager.get().mBaselSortSelectItem
                                    )
                                        .maxOf { it.rate!! }
                                LogUtils.data("基础率最大值:$maxBasal")
                                if (less(it, maxBasal)) {
                                    MessageNotifyDialog.show(
                                        activity as AppCompatActivity,
                                        getString2(R.string.notify_basal_limit)
                                    )
                                    return@show
                                }
                            }
                            binding.settingMaxBaserate.setTextDesc(
                                "${it.To3Num()}${getString2(R.string.unit_uhour)}"
                            )
                            LogUtils.BLE_ERROR("用户胰岛素输注设置最大基础率  ${it.To3Num()}")
                            settingConfig(6, it)
                        })
                }

                R.id.setting_rate_max -> {
                    // Maximum bolus goes into slot 7; the label is shown with one decimal place.
                    PumpSingleBottomDialog.show(requireActivity(),
                        2, DEFAULT_BIGNUM_MAX,
                        "${getString2(R.string.title_rate_max)}（${getString2(R.string.unit_u)}）",
                        onCallback = {
                            binding.settingRateMax?.setTextDesc(
                                "${To1Num(it)}${getString2(R.string.unit_u)}"
                            )
                            LogUtils.BLE_ERROR("用户胰岛素输注设置最大大剂量  ${it}")
                            settingConfig(7, it)
                        })
                }

                R.id.setting_med_lowAlert -> {
                    // The low-medicine alert threshold goes into slot 2, the same field the reply
                    // decodes from bytes 8 and 9.
                    PumpSingleBottomDialog.show(
                        requireActivity(),
                        3, DEFAULT_LOW_MED,
                        "${getString2(R.string.title_med_lowAlert)}（${getString2(R.string.unit_u)}）",
                        onCallback = {
                            binding.settingMedLowAlert.setTextDesc("${it}${getString2(R.string.unit_u)}")
                            LogUtils.BLE_ERROR("用户胰岛素输注设置低药量报警阈值  $it")
                            settingConfig(2, it)
                        })
                }

                R.id.setting_auto_close2 -> {
                    // The picker returns hours, which are converted to seconds for slot 1, the
                    // same as the auto-stop switch.
                    BottomSelectDialog.show(
                        requireActivity(),
                        4, DEFAULT_AUTO_STOP_VALUE,
                        "${getString2(R.string.title_auto_stop_unit)}（${getString2(R.string.unit_hour)}）",
                        onCallback = {
                            binding.settingAutoClose2.setTextDesc("${To1Num(it)}${getString2(R.string.unit_hour)}")
                            LogUtils.BLE_ERROR("用户胰岛素输注设置自动关机  $it")
                            settingConfig(1, it * 60 * 60f)
                        })
                }

                R.id.setting_init_baserate -> {
                    // The initial basal rate is local only: it is stored in the mode and saved,
                    // and it is never written to the pump.
                    BottomSelectDialog.show(
                        requireActivity(),
                        21, PUMP_BASERATE_INIT,
                        getString2(R.string.title_basel_init) + getString2(R.string.unit_newline) + "（${getString2(R.string.unit_uhour)}）",
                        onCallback = {
                            PUMP_BASERATE_INIT = it
                            binding.settingInitBaserate.setTextDesc(
                                "${
                                    PUMP_BASERATE_INIT.To3Num()
                                }${getString2(R.string.unit_uhour)}"
                            )
                            LogUtils.BLE_ERROR("用户胰岛素输注设置初始基础率  $it")
                            ObjectBox.getInstance().upDateMode(this)
                        })
                }

                R.id.setting_bigRate_fast2 -> {
                    // Changes the fast-bolus step in slot 3. The reply's zero check keeps the
                    // switch state consistent with this value.
                    BottomSelectDialog.show(requireActivity(),
                        5, DEFAULT_BIGNUM_ADD,
                        "${getString2(R.string.title_bolus_fast_add)}（${getString2(R.string.unit_u)}）",
                        onCallback = {
                            binding.settingBigRateFast2.setTextDesc("${To1Num(it)}${getString2(R.string.unit_u)}")
                            LogUtils.BLE_ERROR("用户胰岛素输注设置快捷大剂量增量步长  $it")
                            settingConfig(3, it)
                        })
                }

                R.id.setting_temp_baserate -> {

                }
            }
        }
    }

    /**
     * @param position 设置类型 position
     * @param value 数据 修改的值
     */
    fun settingConfig(position: Int, value: Float) {

        // Runs only while attached to an activity. The array holds every slot from the current
        // stored mode, so the other slots are re-sent unchanged, and position must be within the
        // array or the write throws. The trailing getSetting makes the pump answer with 5125,
        // which saves and redraws the result. With no pump, the calls are skipped through ?. and
        // no wait dialog is shown.
        activity?.let {
            if (PumpManager.get().pumpModel != null)
                WaitDialog.show(
                    activity,
                    getString2(R.string.pump_setting)
                )
            ObjectBox.getInstance().mode.apply {
                val setting: FloatArray = toArrays(it)
                setting[position] = value
                LogUtils.data("设置setting:" + Arrays.toString(setting))
                PumpManager.get().pumpModel?.controller?.setSetting(setting)
                PumpManager.get().pumpModel?.controller?.getSetting()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, while the bus observers stay tied to the
        // fragment's lifecycle.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The settings are uploaded once more when the fragment is destroyed, after any last
        // changes.
        AppPumpManager.getInstance().uploadPumpSettings()
    }
}
