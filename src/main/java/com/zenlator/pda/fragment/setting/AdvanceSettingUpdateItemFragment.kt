/*
 * Lets the user edit one segment of a time-slotted option list: the segment arrives as a
 * BaseOptionEntity in the arguments, and the full slot list of the same type is loaded from
 * PumpManager. Value and range edits are held on that entity, and saveBolusCalOption copies them
 * onto each covered slot before writing the whole list back. The previous and next buttons save
 * first, then load the neighbouring run of equal-valued slots as the new segment. The "back" and
 * "saveBasel" bus events also save and finish the activity, and "saveBasel" additionally triggers
 * a settings upload.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgBolusCalUpdateItemBinding
import com.zenlator.pda.entity.BaseOptionEntity
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.formatPositionToTime
import com.zenlator.pda.utils.fromGlucoseValue
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.BottomSelectTimeDialog
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.AlertGlucoseSettingDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.wheelview.custom.BottomTimeSelectDialog

class AdvanceSettingUpdateItemFragment : BaseFragment(), View.OnClickListener {
    /**
     * Bound in onViewCreated and cleared in onDestroyView; the binding getter throws outside that
     * window, which is why the dialog callbacks below check _binding, view and isAdded first.
     */
    private var _binding: FrgBolusCalUpdateItemBinding? = null
    private val binding get() = _binding!!

    /**
     * The segment being edited: begin is an inclusive slot index and end is an exclusive one, as
     * the loop in saveBolusCalOption shows; rawValue1 and rawValue2 are the values written to
     * every slot in that range.
     */
    var mBolusCalOption: BaseOptionEntity? = null
    /**
     * Slot list indexed by position; saveBolusCalOption mutates its entries in place, and the next
     * and previous buttons read neighbouring slots from it.
     */
    var mListBolusCal: List<BaseOptionEntity>? = null
    /**
     * Guards the "saveBasel" observer so that the save, the upload and the finish run at most
     * once, even if the event is delivered again.
     */
    var hasBasalSave: Boolean = false
    override fun getLayoutResId(): Int {
        return R.layout.frg_bolus_cal_update_item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgBolusCalUpdateItemBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Without this argument no segment or list is loaded, and onClick does nothing because its
        // whole body runs inside mBolusCalOption?.apply.
        val mode = arguments?.getSerializable(INTENT_FROM_MODE)
        if (mode != null) {
            mBolusCalOption = mode as BaseOptionEntity
            mListBolusCal =
                PumpManager.get().getPumpOptionListFromType(mBolusCalOption!!.type)
            LogUtils.data("大剂量计算器参数：${mListBolusCal?.size}")

            setContent()
        }

        binding.txtNextTime.setOnClickListener(this)
        binding.ivBeginDelete.setOnClickListener(this)
        binding.ivBeginAdd.setOnClickListener(this)

        binding.ivEndDelete.setOnClickListener(this)
        binding.ivEndAdd.setOnClickListener(this)
        binding.txtBolusCalOption.setOnClickListener(this)
        binding.txtBolusCalOption2.setOnClickListener(this)
        binding.txtLastTime.setOnClickListener(this)
        binding.txtBeginTime.setOnClickListener(this)
        binding.txtEndTime.setOnClickListener(this)
        registerEvent()
    }

    /**
     * Chooses units, title and value formatting by type: 0 uses the ISF helpers, 1 a one-decimal
     * value, and 2 a pair of glucose values. Any other type gets only the times. Called at start
     * and again after each move to a neighbouring segment.
     */
    fun setContent() {
        if (mBolusCalOption != null) {

            if (mBolusCalOption!!.type == 0) {
                binding.txtUnitRate.text = UnitManager.iobUnit()
                binding.txtTitleTempbasel.text = getText(R.string.setting_advance_t1)
                binding.txtBolusCalOption.text =
                    mBolusCalOption!!.rawValue1?.let { it.toIsfValue().toISFFormat() }
            } else if (mBolusCalOption!!.type == 1) {
                binding.txtUnitRate.text = getString(R.string.unit_gu)
                binding.txtTitleTempbasel.text = getText(R.string.setting_advance_t2)
                binding.txtBolusCalOption.text =
                    mBolusCalOption!!.rawValue1?.let { To1Num(it) }
            } else if (mBolusCalOption!!.type == 2) {
                binding.txtUnitRate.text = UnitManager.glucoseUnit()
                binding.txtUnitRate2.text = UnitManager.glucoseUnit()
                binding.txtTitleTempbasel.text = getText(R.string.setting_advance_t8)
                // Only type 2 uses a second value, so this row is made visible only there.
                binding.llBolusCalOption2.visibility = View.VISIBLE
                binding.txtBolusCalOption.text =
                    mBolusCalOption!!.rawValue1?.let {
                        it.toGlucoseValue().toGlucoseFormatter()
                    }
                binding.txtBolusCalOption2.text =
                    mBolusCalOption!!.rawValue2?.let {
                        it.toGlucoseValue().toGlucoseFormatter()
                    }
            }

            // begin and end are slot positions turned into display times by formatPositionToTime;
            // a null position leaves the text null.
            binding.txtBeginTime.text =
                mBolusCalOption!!.begin?.let {
                    mBolusCalOption!!.begin!!.formatPositionToTime(context)
                }
            binding.txtEndTime.text =
                mBolusCalOption!!.end?.let {
                    mBolusCalOption!!.end!!.formatPositionToTime(context)
                }
            enableChangeSegment()
        }
    }

    fun registerEvent() {
        // Both observers are bound to this fragment's lifecycle. "back" saves and closes without
        // uploading, while "saveBasel" also uploads.
        LiveEventBus.get(
            "back", Boolean::class.java
        ).observe(this) {
            saveBolusCalOption()
            activity?.finish()
        }

        LiveEventBus.get(
            "saveBasel", Boolean::class.java
        ).observe(this) {
            if (!hasBasalSave) {
                hasBasalSave = true
                saveBolusCalOption()
                LogUtils.data("保存成功以后，发布同步指令")
                AppPumpManager.getInstance().uploadPumpSettings()
                activity?.finish()
            }

        }
    }

    override fun initData() {

    }

    /**
     * Copies the segment values onto slots begin until end; end is excluded, so begin 4 and end 10
     * writes slots 4 to 9. The whole list is then passed to updatePumpBolusCalOption. Returns true
     * in every path.
     */
    fun saveBolusCalOption(): Boolean {
        if (mBolusCalOption != null) {
            val begin = mBolusCalOption!!.begin
            val end = mBolusCalOption!!.end
            LogUtils.data("begin :$begin ,end :$end")
            for (i in begin!! until end!!) {
                mListBolusCal!![i].rawValue1 = mBolusCalOption!!.rawValue1
                mListBolusCal!![i].rawValue2 = mBolusCalOption!!.rawValue2

                // Range fields are cleared on each written slot, so only the edited entity carries
                // a begin and end.
                mListBolusCal!![i].begin = null
                mListBolusCal!![i].end = null

            }
            PumpManager.get().updatePumpBolusCalOption(mListBolusCal!!)
        }

        return true
    }

    /**
     * Each branch works on the current segment. After the when, the time texts and the segment
     * buttons are refreshed, except in the begin-time branch, which returns early because its
     * picker callback refreshes them itself.
     */
    override fun onClick(v: View) {
        mBolusCalOption?.apply {
            when (v.id) {
                R.id.txt_begin_time -> {
                    // DEFAULT_DATA_UNIT == 0 selects the 24-hour picker; any other value selects
                    // the 12-hour picker. Both hand back a slot position.
                    val is24H = (ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0)
                    if (is24H) {
                        BottomTimeSelectDialog.show(
                            requireActivity(), mBolusCalOption!!.begin!!
                        ) {
                            if (!isAdded) return@show
                            // The new begin must stay strictly below end, so with end 10 a pick of
                            // 10 is rejected and the segment keeps at least one slot.
                            if (it >= mBolusCalOption!!.end!!) {
                                MessageNotifyDialog.show(
                                    requireActivity(),
                                    getString(R.string.content_time_limit2)
                                )
                                return@show
                            }
                            LogUtils.data("begin time :$it")
                            mBolusCalOption!!.begin = it
                            binding.txtBeginTime.text = mBolusCalOption!!.begin?.let { it1 ->
                                it1.formatPositionToTime(context)
                            }
                            enableChangeSegment()
                        }
                    } else {
                        BottomSelectTimeDialog.showBasal12HourFormatTime(
                            requireActivity(), 0, mBolusCalOption!!.begin!!, getString(R.string.title_time)
                        ) {
                            if (!isAdded) return@showBasal12HourFormatTime
                            if (it >= mBolusCalOption!!.end!!) {
                                MessageNotifyDialog.show(
                                    requireActivity(),
                                    getString(R.string.content_time_limit2)
                                )
                                return@showBasal12HourFormatTime
                            }
                            LogUtils.data("begin time :$it")
                            mBolusCalOption!!.begin = it
                            binding.txtBeginTime.text = mBolusCalOption!!.begin?.let { it1 ->
                                it1.formatPositionToTime(context)
                            }
                            enableChangeSegment()
                        }
                    }
                    return
                }

                R.id.txt_end_time -> {
                    val is24H = (ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0)
                    if (is24H) {
                        BottomTimeSelectDialog.show(
                            requireActivity(), mBolusCalOption!!.end!!
                        ) {
                            if (!isAdded) return@show
                            // The new end must be strictly greater than begin. For example, with
                            // begin 6, a pick of 6 is rejected.
                            if (mBolusCalOption!!.begin!! >= it) {
                                MessageNotifyDialog.show(
                                    requireActivity(), getString(R.string.content_time_limit)
                                )
                                return@show
                            }
                            LogUtils.data("end time :$it")
                            mBolusCalOption!!.end = it
                            binding.txtEndTime.text = mBolusCalOption!!.end?.let { it1 ->
                                it1.formatPositionToTime(context)
                            }
                            enableChangeSegment()
                        }
                    } else {
                        BottomSelectTimeDialog.showBasal12HourFormatTime(
                            requireActivity(), 1, mBolusCalOption!!.end!!, getString(R.string.title_time)
                        ) {
                            if (!isAdded) return@showBasal12HourFormatTime
                            if (mBolusCalOption!!.begin!! >= it) {
                                MessageNotifyDialog.show(
                                    requireActivity(), getString(R.string.content_time_limit)
                                )
                                return@showBasal12HourFormatTime
                            }
                            LogUtils.data("end time :$it")
                            mBolusCalOption!!.end = it
                            binding.txtEndTime.text = mBolusCalOption!!.end?.let { it1 ->
                                it1.formatPositionToTime(context)
                            }
                            enableChangeSegment()
                        }
                    }

                }

                // Next segment: save first. If end already equals the list size there is nothing
                // after it. Otherwise the old end becomes the new begin, the values are taken from
                // that slot, and the scan extends end while the following slots match.
                R.id.txt_next_time -> {
                    val save = saveBolusCalOption()
                    if (!save) {
                        return
                    }
                    if (mListBolusCal != null) {

                        // end is exclusive, so end > size - 1 only when the segment already
                        // reaches the last slot.
                        if (mBolusCalOption!!.end!! > mListBolusCal!!.size - 1) {
                            return
                        }

                        mBolusCalOption!!.begin = mBolusCalOption!!.end

                        if (mBolusCalOption != null) {
                            mBolusCalOption!!.rawValue1 = mListBolusCal!![mBolusCalOption!!.begin!!].rawValue1
                        }
                        if (mBolusCalOption != null) {
                            mBolusCalOption!!.rawValue2 = mListBolusCal!![mBolusCalOption!!.begin!!].rawValue2
                        }
                        // Worked example: size 48, slots 10 to 15 hold value A and slot 16 holds
                        // B. The new begin is 10 with value A. The loop continues from 10 to 15,
                        // and at 16 the values differ, so end becomes 16. If every slot through 47
                        // matches, end becomes 48. Every slot must have a non-null rawValue1 here.
                        for (i in mBolusCalOption!!.begin!! until mListBolusCal!!.size) {
                            // Same values (or no second value) extend the current segment
                            if (mListBolusCal!![i].rawValue1!!.compareTo(mBolusCalOption!!.rawValue1!!) == 0) {
                                val rawValue2 = mListBolusCal!![i].rawValue2
                                if (rawValue2 == null || rawValue2.compareTo(mBolusCalOption!!.rawValue2!!) == 0) {
                                    // The last slot still matches, so the segment runs to the list
                                    // end; end is set to size rather than i, keeping it exclusive.
                                    if (i == mListBolusCal!!.size - 1) {
                                        mBolusCalOption!!.end = mListBolusCal!!.size
                                        break
                                    }
                                    continue
                                }
                            }
                            mBolusCalOption!!.end = i
                            break
                        }
                        setContent()
                    }
                }

                // Previous segment: save first. At begin 0 nothing lies before. Otherwise the old
                // begin becomes the new end, the values come from slot end - 1, and the scan walks
                // backwards to find where that run starts.
                R.id.txt_last_time -> {
                    val save = saveBolusCalOption()
                    if (!save) {
                        return
                    }
                    if (mListBolusCal != null) {

                        if (mBolusCalOption!!.begin!! == 0) {
                            return
                        }

                        mBolusCalOption!!.end = mBolusCalOption!!.begin

                        if (mBolusCalOption != null) {
                            mBolusCalOption!!.rawValue1 =
                                mListBolusCal!![mBolusCalOption!!.end!! - 1].rawValue1
                        }
                        if (mBolusCalOption != null) {
                            mBolusCalOption!!.rawValue2 =
                                mListBolusCal!![mBolusCalOption!!.end!! - 1].rawValue2
                        }
                        if (mBolusCalOption!!.end!! > 1) {
                            // Scans from end - 2 down to 0, because slot end - 1 already supplied
                            // the values being matched.
                            val num = 0 until mBolusCalOption!!.end!! - 1
                            LogUtils.data("basels2 num2 :$num")
                            var isNotBegin = false
                            // Worked example: old begin 16, slots 10 to 15 hold A and slot 9 holds
                            // B. end becomes 16 and the value is A from slot 15. The scan runs 14
                            // down to 10 with all matching, then slot 9 differs, so begin becomes
                            // 10. If nothing differs down to slot 0, begin becomes 0.
                            for (i in num.reversed()) {
                                if (mListBolusCal!![i].rawValue1!!.compareTo(mBolusCalOption!!.rawValue1!!) == 0) {
                                    val rawValue2 = mListBolusCal!![i].rawValue2
                                    if (rawValue2 == null || rawValue2.compareTo(mBolusCalOption!!.rawValue2!!) == 0) {
                                        continue
                                    }
                                }
                                mBolusCalOption!!.begin = i + 1
                                isNotBegin = true
                                break
                            }

                            if (!isNotBegin) {
                                mBolusCalOption!!.begin = 0
                            }
                        } else {
                            mBolusCalOption!!.begin = 0
                        }

                        setContent()
                    }
                }
                R.id.txt_bolus_cal_option2 -> {
                    // Upper glucose value of type 2. The ruler opens at 5.0f when no value is set.
                    AlertGlucoseSettingDialog().show(
                        GlucoseRulerWidget.RulerType.ADVANCE,
                        activity as AppCompatActivity,
                        mBolusCalOption!!.rawValue2 ?: 5.0f
                    )
                    // notify is a single shared callback, replaced on each open and cleared in
                    // onPause and onDestroyView. The guards drop results that arrive after the
                    // view is gone. A value below rawValue1 is rejected, so the upper value can
                    // never fall below the lower one.
                    AlertGlucoseSettingDialog.notify = setNotify@{ type, value ->
                        if (!isAdded) return@setNotify
                        if (view == null) return@setNotify
                        if (_binding == null) return@setNotify
                        val rawValue1 = mBolusCalOption!!.rawValue1
                        if (rawValue1 != null && value < rawValue1) {
                            MessageNotifyDialog.show(
                                context as AppCompatActivity, getString(R.string.tip_limit_low)
                            )
                            return@setNotify
                        }
                        LogUtils.data("用户设置目标血糖上限....$value")
                        mBolusCalOption!!.rawValue2 = value
                        binding.txtBolusCalOption2.text =
                            value.toGlucoseValue().toGlucoseFormatter().toString()
                    }
                }
                R.id.txt_bolus_cal_option -> {
                    when (mBolusCalOption!!.type) {
                        0 -> {
                            // The dialog works in display units; fromGlucoseValue converts the
                            // pick back before it is stored, while the text shows the pick as
                            // selected.
                            BottomSelectDialog.show(
                                requireActivity(),
                                if (UnitManager.mmolUnit()) 8 else 37,
                                mBolusCalOption!!.rawValue1?.let { it.toIsfValue() } ?: 0.0f,
                                getString(R.string.setting_advance_t1) + "（${UnitManager.iobUnit()}）"
                            ) { mgdlISF ->
                                mBolusCalOption!!.rawValue1 = mgdlISF.fromGlucoseValue()
                                LogUtils.data(
                                    "mBolusCalOption!!.rawValue1 :" + mBolusCalOption!!.rawValue1
                                )
                                binding.txtBolusCalOption.text =
                                    mgdlISF.toISFFormat()
                            }
                        }

                        1 -> {
                            // Type 1 values are stored exactly as picked, with no unit conversion.
                            BottomSelectDialog.show(
                                requireActivity(),
                                9,
                                mBolusCalOption!!.rawValue1 ?: 0.0f,
                                getString(R.string.setting_advance_t2) + "（${getString(R.string.unit_gu)}）"
                            ) { ch ->
                                LogUtils.data("用户设置碳水化合物系数...." + ch)
                                mBolusCalOption!!.rawValue1 = ch
                                binding.txtBolusCalOption.text = To1Num(ch)
                            }
                        }

                        2 -> {
                            // Lower glucose value of type 2: a pick above rawValue2 is rejected,
                            // which mirrors the check on the upper value.
                            AlertGlucoseSettingDialog().show(
                                GlucoseRulerWidget.RulerType.ADVANCE,
                                activity as AppCompatActivity,
                                mBolusCalOption!!.rawValue1 ?: 5.0f
                            )
                            AlertGlucoseSettingDialog.notify = setNotify@{ type, value ->
                                if (!isAdded) return@setNotify
                                if (view == null) return@setNotify
                                if (_binding == null) return@setNotify
                                val rawValue2 = mBolusCalOption!!.rawValue2
                                if (rawValue2 != null && value > rawValue2) {
                                    MessageNotifyDialog.show(
                                        context as AppCompatActivity,
                                        getString(R.string.tip_limit_high)
                                    )
                                    return@setNotify
                                }
                                LogUtils.data("用户设置目标血糖上限....$value")
                                mBolusCalOption!!.rawValue1 = value
                                binding.txtBolusCalOption.text =
                                    value.toGlucoseValue().toGlucoseFormatter().toString()
                            }
                        }
                    }
                }

                // The four step buttons move one slot each and keep 0 ≤ begin < end ≤ 48. With
                // begin 5 and end 6, both begin-add and end-delete do nothing.
                R.id.iv_begin_delete -> {
                    if (mBolusCalOption!!.begin!! > 0) {
                        mBolusCalOption!!.begin = mBolusCalOption!!.begin!! - 1
                    }
                }
                R.id.iv_begin_add -> {
                    if (mBolusCalOption!!.begin!! < mBolusCalOption!!.end!! - 1) {
                        mBolusCalOption!!.begin = mBolusCalOption!!.begin!! + 1
                    }
                }
                R.id.iv_end_delete -> {
                    if (mBolusCalOption!!.begin!! + 1 < mBolusCalOption!!.end!!) {
                        mBolusCalOption!!.end = mBolusCalOption!!.end!! - 1
                    }
                }
                R.id.iv_end_add -> {
                    if (mBolusCalOption!!.end!! < 48) {
                        mBolusCalOption!!.end = mBolusCalOption!!.end!! + 1
                    }
                }
            }
            // Shared refresh for every branch that does not return early. In the end-time branch
            // it runs before the picker result arrives, and the picker callback then refreshes
            // again.
            binding.txtBeginTime.text =
                mBolusCalOption!!.begin?.let {
                    mBolusCalOption!!.begin!!.formatPositionToTime(context)
                }
            binding.txtEndTime.text =
                mBolusCalOption!!.end?.let {
                    mBolusCalOption!!.end!!.formatPositionToTime(context)
                }
            enableChangeSegment()
        }
    }

    /**
     * Previous is disabled at begin 0 and next at end 48; a null position leaves the button
     * enabled.
     */
    fun enableChangeSegment() {
        mBolusCalOption?.apply {
            binding.txtLastTime.isEnabled = this.begin == null || this.begin != 0
            binding.txtNextTime.isEnabled = this.end == null || this.end != 48
        }
    }

    /**
     * Clearing the shared callback here means a glucose pick that completes while the fragment is
     * paused is discarded.
     */
    override fun onPause() {
        super.onPause()
        AlertGlucoseSettingDialog.notify = null
    }

    /**
     * Both the shared callback and the binding are released, so no dialog result can reach a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AlertGlucoseSettingDialog.notify = null
        _binding = null
    }
}
