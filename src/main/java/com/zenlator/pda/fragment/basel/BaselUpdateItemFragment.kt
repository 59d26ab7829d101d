/*
 * Edits one basal-rate segment, a BaseRateEntity with begin and end positions and a rate, which
 * arrives as a serialized argument and is shown in three text views. Clicks on the time views, the
 * four stepper icons and the rate view change that entity in place, and enableChangeSegment then
 * enables or disables the previous and next controls. The previous and next controls first check
 * and publish the current segment through saveTempBasel, then move the entity onto the
 * neighbouring run of equal rates in Constants.mTempBaselList. The back and saveBasel bus events
 * also publish the segment before finishing the activity, and saveBasel also posts saveBaselAll
 * and asks AppPumpManager to upload the pump settings.
 */
package com.zenlator.pda.fragment.basel

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgBaserateUpdateItemBinding
import com.zenlator.pda.entity.BaseRateEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.formatPositionToTime
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.BottomSelectTimeDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.wheelview.custom.BottomTimeSelectDialog
import androidx.appcompat.app.AppCompatActivity

class BaselUpdateItemFragment : BaseFragment(), View.OnClickListener {

    /**
     * Layout whose views FrgBaserateUpdateItemBinding binds in onViewCreated.
     */
    override fun getLayoutResId(): Int = R.layout.frg_baserate_update_item

    private var _binding: FrgBaserateUpdateItemBinding? = null
    /**
     * The binding is non-null only between onViewCreated and onDestroyView, and this getter throws
     * if it is read outside that window, which is why the picker callbacks check isAdded before
     * touching it.
     */
    private val binding get() = _binding!!

    /**
     * The segment being edited. The handlers change its begin, end and rate in place, and
     * saveTempBasel posts this same object on baseRateUpDateItem. While it is null, onClick does
     * nothing and saveTempBasel only checks the rate.
     */
    var mBaselEntity: BaseRateEntity? = null

    /**
     * Stays false when the save in the saveBasel handler fails the rate check, so a later
     * saveBasel event tries again.
     */
    var hasBasalSave = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before calling super, so binding is already usable by any code reached from
        // super.onViewCreated.
        _binding = FrgBaserateUpdateItemBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        // Without an INTENT_FROM_MODE argument, mBaselEntity stays null and the views keep their
        // layout text, but the listeners are still attached.
        with(arguments?.getSerializable(INTENT_FROM_MODE)) {
            if (this != null) {
                mBaselEntity = this as BaseRateEntity
                mBaselEntity?.apply {
                    binding.txtBeginTime.text = begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                    binding.txtEndTime.text = end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                    binding.txtBaselSelect.text = rate?.To3Num()
                    // Runs after the three texts are filled, so the previous and next controls
                    // match the starting begin and end.
                    enableChangeSegment()
                }
            }
        }
        // 监听
        binding.txtNextTime.setOnClickListener(this)
        binding.ivBeginDelete.setOnClickListener(this)
        binding.ivBeginAdd.setOnClickListener(this)
        binding.ivEndDelete.setOnClickListener(this)
        binding.ivEndAdd.setOnClickListener(this)
        binding.txtBaselSelect.setOnClickListener(this)
        binding.txtLastTime.setOnClickListener(this)
        binding.txtBeginTime.setOnClickListener(this)
        binding.txtEndTime.setOnClickListener(this)
        // Registers the bus observers with this fragment as lifecycle owner.
        registerEvent()
    }

    /**
     * Both observers take a Boolean payload but ignore its value; only the arrival of the event
     * matters.
     */
    fun registerEvent() {
        // 返回
        LiveEventBus.get("back", Boolean::class.java).
        observe( this) {
            // Publishes the current segment on baseRateUpDateItem, if its rate passes the maximum
            // check, before the activity is finished.
            saveTempBasel()
            activity?.finish()
        }
        LiveEventBus.get("saveBasel", Boolean::class.java)
            .observe(this) {
                // Only the first saveBasel event that saves the segment is acted on, so
                // saveBaselAll is posted and the pump upload runs at most once per fragment.
                if (!hasBasalSave) {
                    // 正常保存
                    if (!saveTempBasel()) {
                        return@observe
                    }
                    hasBasalSave = true
                    LogUtils.data("保存成功以后，发布同步指令")
                    // Posted only after saveTempBasel has already posted this segment on
                    // baseRateUpDateItem.
                    LiveEventBus.get("saveBaselAll", Boolean::class.java).post(true)
                    AppPumpManager.getInstance().uploadPumpSettings()
                    activity?.finish()
                }
            }
    }

    /**
     * Nothing is loaded here; all data comes from the fragment argument read in initView.
     */
    override fun initData() {
    }

    /**
     * 保存每个片段数据
     */
    fun saveTempBasel(): Boolean {
        // 保存基础率
        val baselSum: Float = binding.txtBaselSelect.text.toString().toSafeFloat()
        // A rate above mode.PUMP_BASERATE_MAX shows a dialog and returns false, while a rate equal
        // to the maximum passes. For example, with a maximum of 2.0 the text 2.5 is rejected and
        // 2.0 is accepted.
        val mode = ObjectBox.getInstance().mode
        if (baselSum > mode.PUMP_BASERATE_MAX) {
            MessageNotifyDialog.show(context as AppCompatActivity, String.format(
                getString(R.string.content_basel_max),
                mode.PUMP_BASERATE_MAX.toString()))
            return false
        }
        // On success the rate text is written into the entity and the entity is posted. With no
        // entity the method still returns true but posts nothing.
        mBaselEntity?.let {
            it.rate = baselSum
            LogUtils.data("begin :${it.begin} ,end :${it.end}")
            LiveEventBus.get("baseRateUpDateItem", BaseRateEntity::class.java)
                .post(it)
        }
        return true
    }

    /**
     * The whole handler runs only while mBaselEntity is non-null. Branches that do not return fall
     * through to the shared refresh at the bottom, which redraws begin, end and the previous/next
     * state but not the rate text.
     */
    override fun onClick(view: View) {
        mBaselEntity?.apply {
            with(view) {
                when (id) {
                     R.id.txt_begin_time -> {
                         // A DEFAULT_DATA_UNIT of 0 picks the wheel picker; any other value picks
                         // the 12-hour picker, which is passed 0 here and 1 for the end time.
                         val is24Time = ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0
                         if (is24Time) {
                             BottomTimeSelectDialog.show(requireActivity(), begin!!) { time ->
                                 if (!isAdded) {
                                     return@show
                                 }
                                 // Begin must stay strictly below end. A time equal to or after
                                 // end is rejected with content_time_limit2, and the entity is
                                 // left unchanged.
                                 if (time >= end!!) {
                                     MessageNotifyDialog.show(requireActivity(), getString(R.string.content_time_limit2))
                                     return@show
                                 }
                                 LogUtils.data("begin time :$time")
                                 mBaselEntity?.begin = time
                                 binding.txtBeginTime.text = mBaselEntity?.begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                 // 检查按钮状态
                                 enableChangeSegment()
                             }
                         } else {
                             BottomSelectTimeDialog.showBasal12HourFormatTime(requireActivity(),
                                 0, begin!!,
                                 getString(R.string.title_time)) { time ->
                                 if (!isAdded) {
                                     return@showBasal12HourFormatTime
                                 }
                                 if (time >= end!!) {
                                     MessageNotifyDialog.show(requireActivity(), getString(R.string.content_time_limit2))
                                     return@showBasal12HourFormatTime
                                 }
                                 LogUtils.data("begin time :$time")
                                 mBaselEntity?.begin = time
                                 binding.txtBeginTime.text = mBaselEntity?.begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                 // 检查按钮状态
                                 enableChangeSegment()
                             }
                         }
                         // Returns from onClick, so the shared refresh is skipped and the picker
                         // callback refreshes the views itself once a time is chosen. The end-time
                         // branch has no such return, so the shared refresh runs at once with the
                         // values unchanged.
                         return
                    }
                    R.id.txt_end_time -> {
                        val is24Time = ObjectBox.getInstance().mode.DEFAULT_DATA_UNIT == 0
                        if (is24Time) {
                            BottomTimeSelectDialog.show(requireActivity(), end!!) { time ->
                                if (!isAdded) {
                                    return@show
                                }
                                // Mirrors the begin check: end must stay strictly above begin, or
                                // content_time_limit is shown.
                                if (begin!! >= time) {
                                    MessageNotifyDialog.show(requireActivity(), getString(R.string.content_time_limit))
                                    return@show
                                }
                                LogUtils.data("end time :$time")
                                mBaselEntity?.end = time
                                binding.txtEndTime.text = mBaselEntity?.end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                // 检查按钮状态
                                enableChangeSegment()
                            }
                        } else {
                            BottomSelectTimeDialog.showBasal12HourFormatTime(requireActivity(),
                                1, end!!,
                                getString(R.string.title_time)) { time ->
                                if (!isAdded) {
                                    return@showBasal12HourFormatTime
                                }
                                if (begin!! >= time) {
                                    MessageNotifyDialog.show(
                                        requireActivity(),
                                        getString(R.string.content_time_limit)
                                    )
                                    return@showBasal12HourFormatTime
                                }
                                LogUtils.data("end time :$time")
                                mBaselEntity?.end = time
                                binding.txtEndTime.text = mBaselEntity?.end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                // 检查按钮状态
                                enableChangeSegment()
                            }
                        }
                   }
                    R.id.txt_next_time -> {
                        // 保存当前基础率
                        val tempBasel = saveTempBasel()
                        if (!tempBasel) {
                            return
                        }
                        // The list is indexed by position, and a segment covers the indices from
                        // begin up to but not including end, so the next segment starts at the
                        // current end.
                        val basels = Constants.mTempBaselList
                        basels?.apply {
                            var num = mBaselEntity!!.end
                            // 判断是否到了最后一段
                            if (num!! > (basels.size - 1)) {
                                return
                            }
                            // 往后滑动
                            mBaselEntity?.begin = num
                            mBaselEntity?.apply {
                                // The next segment takes the rate at its first index and grows
                                // while the following entries share that rate. For rates 1,1,2,2,3
                                // and end 2: begin becomes 2 and the rate 2; indices 2 and 3 match
                                // and index 4 differs, so end becomes 4. For rates 1,1,2,2 the
                                // last index matches, so end becomes the list size, 4.
                                rate = basels[begin!!].rate
                                for (i in begin!!..(basels.size - 1)) {
                                    // 遇到最后一段
                                    if (i == (basels.size - 1) && basels[i].rate!!.compareTo(rate!!) == 0) {
                                        num = basels.size
                                        mBaselEntity?.end = num
                                        break
                                    }
                                    if (basels[i].rate!!.compareTo(rate!!) == 0) {
                                        continue
                                    }
                                    num = i
                                    mBaselEntity?.end = num
                                    break
                                }
                            }

                            with(mBaselEntity) {
                                // 实例化参数
                                this?.apply {
                                    binding.txtBeginTime.text = begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                    binding.txtEndTime.text = end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                    binding.txtBaselSelect.text = rate?.To3Num()
                                    // 检查按钮状态
                                    enableChangeSegment()
                                }
                            }
                        }
                    }
                    R.id.txt_last_time -> {
                        // 保存当前基础率
                        val tempBasel = saveTempBasel()
                        if (!tempBasel) {
                            return
                        }
                        val basels = Constants.mTempBaselList
                        basels?.apply {
                            // 最前面一段退出
                            var num = mBaselEntity!!.begin!!
                            // A begin of 0 means there is no earlier segment, so onClick returns
                            // without moving.
                            if (num == 0) {
                                return
                            }
                            mBaselEntity?.end = num
                            mBaselEntity?.apply {
                                // The previous segment ends where the current one began and takes
                                // the rate of the entry just before that point, index end - 1.
                                rate = basels[end!!-1].rate
                                // 找到前一小段开始位置
                                var isNotBegin = false
                                if (end!! > 1) {
                                    LogUtils.data("basels2 num2 :${0 until end!! - 1}")
                                    // Scans back from end - 2 for the first entry with a different
                                    // rate; the segment then starts right after it. For rates
                                    // 1,2,2,3 and begin 3: end becomes 3 and the rate is entry 2's
                                    // value, 2; index 1 matches and index 0 differs, so begin
                                    // becomes 1. If every earlier entry matches, or end is 1,
                                    // begin falls back to 0.
                                    for (i in end!!-2 downTo 0) {
                                        if (basels[i].rate!!.compareTo(rate!!) == 0) {
                                            if (i == 0) {
                                                break
                                            } else {
                                                continue
                                            }
                                        }
                                        LogUtils.data("basels3 查找上一段开始位置position:$i , ${basels[i].rate}}")
                                        begin = i + 1
                                        isNotBegin = true
                                        break
                                    }
                                }
                                if (!isNotBegin) {
                                    // 前面最后一小段
                                    begin = 0
                                }
                            }
                            with(mBaselEntity) {
                                // 实例化参数
                                this?.apply {
                                    binding.txtBeginTime.text = begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                    binding.txtEndTime.text = end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                                    binding.txtBaselSelect.text = rate?.To3Num()
                                    // 检查按钮状态
                                    enableChangeSegment()
                                }
                            }
                        }
                    }
                    R.id.txt_basel_select -> { // 设置基础率弹框
                        // Opens the rate picker seeded with the current text. The choice only
                        // changes the text and reaches mBaselEntity.rate at the next
                        // saveTempBasel.
                        BottomSelectDialog.show(
                            requireActivity(),
                            25,
                            binding.txtBaselSelect.text.toString().toSafeFloat(),
                            getString(R.string.content_number_basel)
                        ) {
                            binding.txtBaselSelect.text = it.To3Num()
                            LogUtils.BLE_ERROR("设置基础率  $it U")
                        }
                    }
                    R.id.iv_begin_delete -> {
                        // 减法
                        if (begin!! > 0) {
                            // Begin never goes below 0.
                            mBaselEntity?.begin = begin!! - 1
                        }
                    }
                    R.id.iv_begin_add -> {
                        // 加法 begin自增
                        if (begin!! < end!! - 1) {
                            mBaselEntity?.begin = begin!! + 1
                        }
                    }
                    R.id.iv_end_delete -> {
                        // 减法 end自减
                        if (begin!! + 1 < end!!) {
                            // End stops at begin + 1, the same one-position minimum.
                            mBaselEntity?.end = end!! - 1
                        }
                    }
                    R.id.iv_end_add -> {
                        // 加法 end自增
                        if (end!! < 48) {
                            mBaselEntity?.end = end!! + 1
                        }
                    }
                }
                // 实例化参数
                binding.txtBeginTime.text = begin?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                binding.txtEndTime.text = end?.formatPositionToTime(this@BaselUpdateItemFragment.context)
                // 检查按钮状态
                enableChangeSegment()
            }
        }
    }

    // 检查按钮状态
    fun enableChangeSegment() {
        mBaselEntity?.apply {
            // Change segment enable logic
            binding.txtLastTime.isEnabled = begin == null || begin != 0
            binding.txtNextTime.isEnabled = end == null || end != 48
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not outlive the view; any later read of binding
        // throws.
        _binding = null
    }

}
