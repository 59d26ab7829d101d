/*
 * Runs a bolus entry screen where the user sets a total from preset tiles, a number picker, or a
 * recommendation passed in the arguments or posted on an event bus. The user can split that total
 * into an immediate part and an extended part, in units or in percent, and confirm it in a dialog.
 * Confirming calls setBolusProfile on the pump controller and sets hasConnectBle, which lets the
 * MessageAll listener act on pump replies. A successful reply reads the split again from the text
 * views, saves history events, writes begin and end times into the shared mode object, posts
 * bolusSet and closes the activity. The text views hold the state between steps, so initView must
 * run before any click handler or recommendation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlator.pda.fragment.bolus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BolusPresetAdapter
import com.zenlator.pda.databinding.FrgBolusBinding
import com.zenlator.pda.entity.PreSetEntity
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PdaManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.equalsFloat
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toast
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog
import java.util.Date

/**
 * 大剂量fragment
 */
class BolusFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only between onViewCreated and onDestroyView. binding unwraps it with !!, so any handler
     * that reaches binding outside that span throws.
     */
    private var _binding: FrgBolusBinding? = null
    private val binding get() = _binding!!

    /**
     * Toggled by both the extend button and the cancel button. The submit handler reads it, and
     * the reply handler reads it again, so its value when the reply arrives decides which times
     * are stored in mode.
     */
    var isExtendBolusPage = false//是否延时大剂量页面

    /**
     * Assigned in initView. btnExtendBolusState reads this field, so it must not run earlier;
     * several handlers load the mode again into a local that shadows it.
     */
    lateinit var mode: ModeEntity
    lateinit var mAdapterBolus: BolusPresetAdapter
    /**
     * Replaced by four zero-value placeholders in initPreset when it is null or empty.
     */
    var mBolusPreSets: MutableList<PreSetEntity>? = null
    /**
     * The value 1 selects percent mode: the immediate and extended fields then hold percentages of
     * the total in txtSelectNum1. Any other value keeps those fields in units.
     */
    var mExtendBolusUnit: Int = 0//延时大剂量单位
    /**
     * -1 means no recommendation. Only a non-zero recommendation is stored here, and the success
     * path saves recommendation events only when the value is neither 0 nor -1.
     */
    var mBolusRecommendValue: Float = -1f //大剂量建议值

    override fun getLayoutResId(): Int {
        return R.layout.frg_bolus
    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding unwraps with !!, so it is assigned before the base class setup runs.
        _binding = FrgBolusBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        mode = ObjectBox.getInstance().mode

        binding.btnExtendsBolus.visibility =
            if (mode.DEFAULT_DOUBLE_RATE) View.VISIBLE else View.GONE//延时大剂量按钮
        binding.txtBlousCal.visibility =
            if (DeviceManager.get().hasBolusCalFunction() && mode.DEFAULT_ADVANCE_BIG_CAL) View.VISIBLE else View.GONE//大剂量计算器
        binding.rlBottom.visibility =
            if ((!mode.DEFAULT_ADVANCE_BIG_CAL && !mode.DEFAULT_DOUBLE_RATE) || PdaManager.get()
                    .enableGuardianMode()
            ) View.GONE else View.VISIBLE//底部模块如果大剂量计算器和延时大剂量均不可见或监护模式开启则隐藏
        LogUtils.data("model :" + PumpManager.get().pumpModel?.entity)
        mode = ObjectBox.getInstance().mode
        mExtendBolusUnit = mode.DEFAULT_DOUBLE_UNIT
        // In percent mode the two split fields show a percent sign, the percent preview row is
        // shown and the unit sum row is hidden; unit mode keeps the layout as inflated.
        if (mExtendBolusUnit == 1) {
            //百分比单位
            binding.includeBolusExtends.tUnit1.text = getString(R.string.unit_precent)
            binding.includeBolusExtends.tUnit2.text = getString(R.string.unit_precent)
            binding.includeBolusExtends.llPercent.visibility = View.VISIBLE
            binding.includeBolusExtends.txtSumBolus.visibility = View.GONE
        }
        // Preset tiles are laid out four per row.
        binding.listPreset.layoutManager = GridLayoutManager(context, 4)

        binding.includeBolusExtends.txtImmediateBolus.setOnClickListener(this)
        binding.txtSelectNum1.setOnClickListener(this)
        binding.includeBolusExtends.txtCancel.setOnClickListener(this)
        binding.includeBolusExtends.txtSubmit.setOnClickListener(this)
        binding.btnExtendsBolus.setOnClickListener(this)
        binding.includeBolusExtends.txtExtendsBolus.setOnClickListener(this)
        binding.btnStart.setOnClickListener(this)
        binding.includeBolusExtends.txtExtendsTime.setOnClickListener(this)

        // The stored presets are loaded and padded by initPreset before the adapter is built, so
        // the grid never starts empty.
        mBolusPreSets = ObjectBox.getInstance().presetList
        initPreset()

        mAdapterBolus = BolusPresetAdapter(mBolusPreSets)
        binding.listPreset.adapter = mAdapterBolus

        // A tile above DEFAULT_BIGNUM_MAX only shows a notice and keeps the old selection.
        // Otherwise the tile is selected, its value (0 when null) becomes the shared mMaxBolus,
        // the recommendation label stays only if the value equals mBolusRecommendValue, and
        // bolusSelect resets the split.
        mAdapterBolus.setOnItemClickListener { _, _, position ->
            val bolusNum = mAdapterBolus.data[position].value?.toSafeFloat() ?: 0f

            val mode = ObjectBox.getInstance().mode
            if (bolusNum > mode.DEFAULT_BIGNUM_MAX) {
                LogUtils.data("超过最大大剂量:" + bolusNum + ",maxBolus:" + mode.DEFAULT_BIGNUM_MAX)
                MessageNotifyDialog.show(
                    activity,
                    String.format(getString2(R.string.content_bolus_exceeds_maximum), mode.DEFAULT_BIGNUM_MAX.toString())
                )
                return@setOnItemClickListener
            }

            mAdapterBolus.setSelectPosition(position)
            PumpManager.get().mMaxBolus = bolusNum
            binding.txtBolusRecommend.visibility =
                if (bolusNum.equalsFloat(mBolusRecommendValue)) View.VISIBLE else View.GONE
            binding.txtSelectNum1.text = bolusNum.To3Num().toString()
            bolusSelect(bolusNum)
        }

        // The empty listener consumes taps on the extend overlay so they do not fall through to
        // the views beneath it.
        binding.includeBolusExtends.root.setOnClickListener { }//点击屏蔽

        binding.txtBlousCal.setOnClickListener(this)

        // A recommendation can come in the arguments when the screen opens. The adapter already
        // exists at this point, which matters because recommendBolus clears its selection.
        val recommend = arguments?.getString(INTENT_FROM_VALUE)
        LogUtils.data("recommend : $recommend")
        if (recommend != null) {
            recommendBolus(recommend)
        }

        // Listeners are registered last, after the adapter and mode are ready, because both
        // handlers use them.
        registerEvent()
    }

    private fun registerEvent() {
        // A recommendation posted here is applied in the same way as one from the arguments.
        // Observing with this fragment as owner ties delivery to its lifecycle.
        LiveEventBus //建议大剂量值监听
            .get("BOLUS_RECOMMEND_VALUE", String::class.java)
            .observe(this) { recommend ->
                recommendBolus(recommend)
            }

        // Replies are ignored until a submit sets hasConnectBle, so pump traffic not started here
        // neither closes the wait dialog nor saves events. Handling moves to the UI thread because
        // it touches views and dialogs.
        LiveEventBus //进行通讯监听
            .get("MessageAll", BleMessage::class.java)
            .observe(this) { message ->
                if (!hasConnectBle) {
                    return@observe
                }
                activity?.runOnUiThread {
                    when (message.operation) {
                        // Operations 1, 2 and 3 are acted on only when they fail: each shows a
                        // connection error toast and dismisses the wait dialog.
                        1 -> {
                            if (!message.isSuccess) {
                                context?.let {
                                    toast(getString(R.string.content_contect_error), it, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                        2 -> {
                            if (!message.isSuccess) {
                                context?.let {
                                    toast(getString(R.string.content_contect_error), it, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                        3 -> {
                            if (!message.isSuccess) {
                                context?.let {
                                    toast(getString(R.string.content_contect_error), it, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }
                        // On success of operation 9219 the split is not taken from the command
                        // that was sent but read again from the text views, so they must still
                        // hold the submitted values.
                        9219 -> {
                            if (message.isSuccess) {
                                val bolusNum = binding.txtSelectNum1.text.toString().toSafeFloat()
                                var nowNum =
                                    binding.includeBolusExtends.txtImmediateBolus.text.toString()
                                        .toSafeFloat()
                                var slownum =
                                    binding.includeBolusExtends.txtExtendsBolus.text.toString()
                                        .toSafeFloat()
                                val hour =
                                    binding.includeBolusExtends.txtExtendsTime.text.toString()
                                        .toSafeFloat()
                                // Percent mode example: a total of 4 with 75 in the immediate
                                // field gives nowNum 3 and slownum 1.
                                if (mExtendBolusUnit == 1) {
                                    nowNum = bolusNum * nowNum / 100//立即大剂量要推瓶的量
                                    slownum = bolusNum - nowNum//慢速大剂量
                                }
                                // The rate is a string taken from the list at index
                                // DEFAULT_BIGNUM_RATE. It is stored as text in the event and
                                // converted with toSafeFloat for the time arithmetic.
                                val bolusRate =
                                    PumpManager.get()
                                        .getBolusRateList(resources)[mode.DEFAULT_BIGNUM_RATE]
                                val content = StringBuffer()
                                // Event PUMP_BOLUS_SET content is total&now&extended&rate&seconds.
                                // For example, 4&3.0&1.0&rate&1800.
                                content.append(bolusNum).append("&").append(nowNum).append("&")
                                    .append(slownum).append("&").append(bolusRate)
                                    .append("&")
                                    .append((hour * 3600).toInt())
                                EventManager.get().saveEvent(
                                    AppEventType.PUMP_BOLUS_SET,
                                    content.toString()
                                )
                                val mode = ObjectBox.getInstance().mode
                                // All times stored in mode are whole seconds since the epoch.
                                val currentTime = Date().time / 1000
                                mode.bolusBeginTime = currentTime//大剂量开始时间
                                // Extended case: the immediate part ends after nowNum / (rate /
                                // 60) seconds, and the extended part begins at that same moment.
                                // Example: nowNum 3 at rate 1.5 gives 3 / 0.025 = 120, so both
                                // times are now + 120, and 0.5 hours gives extendsTime 1800.
                                if (isExtendBolusPage) {//延时大剂量
                                    mode.bolusNum = nowNum
                                    mode.bolusRate = bolusRate.toSafeFloat() * 60
                                    mode.bolusEndTime =
                                        (nowNum / (bolusRate.toSafeFloat() / 60)).toLong() + currentTime//大剂量结束时间
                                    mode.extendsNum = slownum
                                    mode.extendsBeginTime =
                                        (nowNum / (bolusRate.toSafeFloat() / 60)).toLong() + currentTime//延时大剂量开始时间
                                    mode.extendsTime = (hour * 3600).toInt()//延时大剂量持续时间
                                    ObjectBox.getInstance().upDateMode(mode)
                                } else {
                                    // Plain case: the whole total is timed in the same way. If
                                    // mode already records an extension, its duration grows by
                                    // this bolus's delivery time; for example, a total of 3 at
                                    // rate 1.5 adds 120 seconds.
                                    mode.bolusNum = bolusNum
                                    mode.bolusRate = bolusRate.toSafeFloat() * 60
                                    mode.bolusEndTime =
                                        (bolusNum / (bolusRate.toSafeFloat() / 60)).toLong() + currentTime//大剂量结束时间
                                    if (mode.extendsTime != 0) {
                                        mode.extendsTime += (bolusNum / (bolusRate.toSafeFloat() / 60)).toInt()//延时大剂量持续时间
                                    }
                                    ObjectBox.getInstance().upDateMode(mode)
                                }
                                LogUtils.data("BOLUS 1")
                                // Event 104 pairs the recommended value with the total actually
                                // set, joined by &.
                                if (!mBolusRecommendValue.isZero() && !mBolusRecommendValue.equalsFloat(
                                        -1f
                                    )
                                ) {
                                    LogUtils.data("BOLUS 2")
                                    EventManager.get().saveEvent(
                                        104,
                                        "$mBolusRecommendValue&$bolusNum"
                                    )//记录处方大剂量建议值

                                    // A pending calculator option builder gets the remaining
                                    // insulin (0 when unknown), the recommendation and the total
                                    // appended, separated by &, and is saved as event 257. It is
                                    // then cleared so that no later success appends to it again.
                                    val builder = PumpManager.get().mLastBolusCalOption
                                    builder?.let {
                                        builder.append(
                                            PumpManager.get().pumpModel?.mLastPumpHistory?.remainingInsulin
                                                ?: 0
                                        ).append("&")
                                        builder.append(mBolusRecommendValue)
                                            .append("&")
                                            .append(bolusNum)
                                    }
                                    if (builder != null) EventManager.get()
                                        .saveEvent(
                                            257,
                                            builder.toString()
                                        )
                                    PumpManager.get().mLastBolusCalOption = null
                                }
                                LogUtils.data("BOLUS 3")
                                WaitDialog.dismiss()
                                PdaTipDialog.show(
                                    activity,
                                    PdaTipDialog.TYPE.SUCCESS,
                                    resources.getString(R.string.status_setting_succ)
                                )
                                // Listeners on bolusSet are told that the bolus was accepted.
                                LiveEventBus //大剂量设置状态信息发送
                                    .get<Boolean>("bolusSet")
                                    .post(true)

                                // The activity closes 1.5 seconds later, after the success tip has
                                // been shown.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity?.finish()
                                }, 1500)
                            } else {
                                // A failed reply dismisses the wait dialog and shows an error
                                // notice, but leaves the screen and its values in place.
                                WaitDialog.dismiss()
                                MessageNotifyDialog.show(
                                    activity,
                                    resources.getString(R.string.setting_error)
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * 设置处方大剂量建议值
     */
    fun recommendBolus(bolus: String) {
        LogUtils.data("建议大剂量值" + bolus)
        // A recommendation replaces any tile selection, so the selected position is reset and the
        // grid redrawn.
        mAdapterBolus.position = -1//大剂量梯度选择框取消选择，位置置init值
        mAdapterBolus.notifyDataSetChanged()
        val mode = ObjectBox.getInstance().mode
        // Start and extend are enabled only when a pump model exists and the amount is positive;
        // btnExtendBolusState adds its own further conditions for the extend button.
        if (PumpManager.get().pumpModel != null && bolus.toSafeFloat() > 0) {
            binding.btnStart.isEnabled = true
            btnExtendBolusState(bolus.toSafeFloat())
        } else {
            binding.btnStart.isEnabled = false
            binding.btnExtendsBolus.isEnabled = false
        }
        // Above DEFAULT_BIGNUM_MAX the recommendation is still remembered, but the selection is
        // clamped. Example: a maximum of 25 and a recommendation of 30 store 30 in
        // mBolusRecommendValue, show 25 and set mMaxBolus to 25. The recommendation label is not
        // switched on in this branch.
        if (bolus.toSafeFloat() > mode.DEFAULT_BIGNUM_MAX) {
            val bolusNum = bolus.toSafeFloat().To3Num().toSafeFloat()
            if (!bolusNum.isZero()) {
                mBolusRecommendValue = bolusNum
            }
            binding.txtSelectNum1.text = mode.DEFAULT_BIGNUM_MAX.toString()//大剂量梯度选择框显示最大可选大剂量量
            PumpManager.get().mMaxBolus = mode.DEFAULT_BIGNUM_MAX
            bolusSelect(mode.DEFAULT_BIGNUM_MAX)
            // The over-maximum notice appears one second after the screen has already been updated
            // to the clamped value.
            Handler(Looper.getMainLooper()).postDelayed({
                LogUtils.error("建议大剂量值已超过最大大剂量 ${bolus.toSafeFloat()} MAX ${mode.DEFAULT_BIGNUM_MAX}")
                MessageNotifyDialog.show(
                    activity as AppCompatActivity,
                    String.format(
                        getString(R.string.title_bolus_max),
                        mode.DEFAULT_BIGNUM_MAX.toString(),
                        mode.DEFAULT_BIGNUM_MAX.toString()
                    )
                )
            }, 1000)
        } else {//未超过最大大剂量
            // Within the maximum the recommendation becomes the selection and its label is shown.
            // If the value rounds to zero, the previous recommendation is kept.
            val bolusNum = bolus.toSafeFloat().To3Num().toSafeFloat()
            if (!bolusNum.isZero()) {
                mBolusRecommendValue = bolusNum
                binding.txtBolusRecommend.visibility = View.VISIBLE//大剂量建议值框显示
            }
            binding.txtSelectNum1.text = bolus.toSafeFloat().To3Num().toString()
            PumpManager.get().mMaxBolus = bolus.toSafeFloat()
            bolusSelect(bolus.toSafeFloat())
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.data("BolusFragment onResume")

        //更新按键
        mBolusPreSets = ObjectBox.getInstance().presetList
        // Presets are read from ObjectBox again on every resume, and placeholders are added when
        // the list is empty.
        initPreset()

        // The selected tile's value is copied back into the selection field. It is read from the
        // adapter's current data, before the new list is installed below, so it comes from the
        // previous list.
        if (mAdapterBolus.position > -1) {
            //记录的显示信息如果不为空且存在点击事件，则刷新页面的值
            val bolus =
                mAdapterBolus.data[mAdapterBolus.position].value
            binding.txtSelectNum1.text = bolus//大剂量选择框
        }
        // The freshly loaded presets replace the adapter's data, and the grid is redrawn.
        activity?.runOnUiThread {
            mAdapterBolus.setNewInstance(mBolusPreSets!!)
            mAdapterBolus.notifyDataSetChanged()
        }
    }

    /**
     * 初始化预设梯度
     */
    fun initPreset() {
        // Builds four named presets, each with value 0.0, so the grid always has tiles to show.
        if (mBolusPreSets == null || mBolusPreSets!!.size == 0) {//预设梯度为空或无梯度则重新定义
            mBolusPreSets = ArrayList()
            val preSetEntity1 = PreSetEntity()
            preSetEntity1.name = getString(R.string.content_zaocan)
            preSetEntity1.value = ("0.0")
            val preSetEntity2 = PreSetEntity()
            preSetEntity2.name = getString(R.string.content_wucan)
            preSetEntity2.value = ("0.0")
            val preSetEntity3 = PreSetEntity()
            preSetEntity3.name = (getString(R.string.content_wancan))
            preSetEntity3.value = ("0.0")
            val preSetEntity4 = PreSetEntity()
            preSetEntity4.name = (getString(R.string.content_jican))
            preSetEntity4.value = ("0.0")
            mBolusPreSets!!.add(preSetEntity1)
            mBolusPreSets!!.add(preSetEntity2)
            mBolusPreSets!!.add(preSetEntity3)
            mBolusPreSets!!.add(preSetEntity4)
        }
    }

    /**
     * 选择大剂量
     */
    fun bolusSelect(bolus: Float) {
        // Any new total resets the split: nothing extended, an extension time of 0.5 hours, and
        // everything immediate, which is 100 in percent mode or the full total in units.
        binding.includeBolusExtends.txtExtendsBolus.text = "0"
        binding.includeBolusExtends.txtExtendsTime.text = "0.5"
        // The percent preview reads total + 0 = total; the unit row shows only the sum.
        if (mExtendBolusUnit == 1) {
            binding.includeBolusExtends.txtImmediateBolus.text = "100"
            binding.includeBolusExtends.txtPercentNow
                .text =
                (bolus.toString() + getString(R.string.unit_u)) + " + 0" + getString(R.string.unit_u) + " = " + (bolus.toString() + getString(R.string.unit_u))
        } else {
            binding.includeBolusExtends.txtImmediateBolus.text = bolus.To3Num().toString()
            binding.includeBolusExtends.txtSumBolus
                .text =
                getString(R.string.content_bolus_sum) + bolus + getString(R.string.unit_u)
        }
        // Start uses the same 0.0025 threshold as the extend button, but not the extend button's
        // extension and smart-mode conditions.
        btnExtendBolusState(bolus)
        binding.btnStart.isEnabled =
            PumpManager.get().pumpModel != null && bolus > 0.0025f
    }

    /**
     * 更改延时大剂量按钮状态
     */
    fun btnExtendBolusState(bolus: Float) {
        // The extend button also stays disabled while mode records an extension (extendsTime not
        // 0) or while smart mode is running.
        binding.btnExtendsBolus.isEnabled =
            PumpManager.get().pumpModel != null && bolus > 0.0025f
                    && mode.extendsTime == 0 && !PumpManager.get().smartModeRunStatus
        LogUtils.data("mode.extendsTime:" + mode.extendsTime)
    }

    /**
     * Handles every view registered with this listener in initView.
     */
    override fun onSingleClick(v: View) {
        when (v.id) {
            // Cancel and the extend button share one toggle, so cancel hides the overlay that the
            // extend button opened.
            R.id.txt_cancel,
            R.id.btn_extends_bolus -> {
                isExtendBolusPage = !isExtendBolusPage
                binding.includeBolusExtends.root.visibility =
                    if (isExtendBolusPage) View.VISIBLE else View.GONE
            }
            // The extension time is chosen in hours with a picker that starts from the current
            // value.
            R.id.txt_extends_time -> {
                val hour =
                    binding.includeBolusExtends.txtExtendsTime.text.toString().toSafeFloat()
                BottomSelectDialog.show(
                    requireActivity(),
                    24,
                    hour,
                    getString(R.string.title_rate_slimtime) + "（" + getString(R.string.unit_hour) + "）"
                ) { value ->
                    binding.includeBolusExtends.txtExtendsTime.text = value.toString()
                }
            }
            // Guardian mode locks the total here; initView hides the bottom panel for the same
            // mode.
            R.id.txt_select_num1 -> {//大剂量选择框
                if (PdaManager.get().enableGuardianMode()) {
                    LogUtils.data("监护模式开启，大剂量选择框禁用")
                    return
                }
                val bolusNum =
                    binding.txtSelectNum1.text.toString().toSafeFloat()
                // A manually picked total clears any tile selection, becomes mMaxBolus and resets
                // the split through bolusSelect. The recommendation label stays only if the pick
                // equals the recommendation.
                BottomSelectDialog.show(
                    requireActivity(),
                    14,
                    bolusNum,
                    getString(R.string.title_bolus) + "（" + getString(R.string.unit_u) + "）"
                ) { value: Float ->
                    if (mAdapterBolus.position != -1) {
                        mAdapterBolus.position = -1
                        mAdapterBolus.notifyDataSetChanged()
                    }
                    PumpManager.get().mMaxBolus = value
                    binding.txtBolusRecommend.visibility =
                        if (value.equalsFloat(mBolusRecommendValue)) View.VISIBLE else View.GONE
                    binding.txtSelectNum1.text = value.To3Num().toString()
                    bolusSelect(value)
                }
            }
            R.id.txt_blous_cal -> {
                //大剂量计算器
                Intent(Constants.FRAG_BOLUS_CAL_GUIDE)
            }

            // Percent mode: the picker starts at 0, the chosen percentage goes to the extended
            // field and its complement to the immediate field. Example: a total of 4 and a pick of
            // 25 give fields of 25 and 75 and a preview of about 3U + 1U = 4U.
            R.id.txt_extends_bolus ->                //延时大剂量量选择
                if (mExtendBolusUnit == 1) {
                    val bolusNum =
                        binding.txtSelectNum1.text.toString().toSafeFloat()
                    BottomSelectDialog.show(
                        requireActivity(),
                        20,
                        0f,
                        getString(R.string.content_bolus_extends_) + "（" + getString(R.string.unit_precent) + "）"
                    ) { value ->
                        binding.includeBolusExtends.txtExtendsBolus.text =
                            value.To3Num().toString()
                        binding.includeBolusExtends.txtImmediateBolus
                            .text = (100f - value).To3Num().toString()

                        val numValue =
                            ((bolusNum * value) / 100).To3Num()
                        binding.includeBolusExtends.txtPercentNow.text =
                            ((bolusNum - numValue.toSafeFloat()).To3Num().toString() + getString(
                                R.string.unit_u
                            )) + " + " + (numValue + getString(R.string.unit_u)) + " = " + (bolusNum.toString() + getString(
                                R.string.unit_u
                            ))
                    }
                } else {
                    val bolus =
                        binding.txtSelectNum1.text.toString().toSafeFloat()
                    val extendsNum =
                        binding.includeBolusExtends.txtExtendsBolus.text.toString().toSafeFloat()
                    // Unit mode: the pick is capped at the total, and the remainder becomes
                    // immediate. Example: a total of 4 and a pick of 5 give 4 extended and 0
                    // immediate.
                    BottomSelectDialog.show(
                        requireActivity(),
                        12,
                        extendsNum,
                        getString(R.string.content_bolus_extends_) + "（" + getString(R.string.unit_u) + "）"
                    ) { picked ->
                        val value = picked.coerceAtMost(bolus)
                        binding.includeBolusExtends.txtExtendsBolus.text = value.To3Num().toString()
                        binding.includeBolusExtends.txtImmediateBolus.text =
                            (bolus - value).To3Num().toString()
                    }
                }

            // Mirrors the extended picker: in percent mode the chosen percentage is immediate and
            // its complement is extended, and the preview lists the immediate part first.
            R.id.txt_immediate_bolus -> if (mExtendBolusUnit == 1) {
                val bolus =
                    binding.txtSelectNum1.text.toString().toSafeFloat()
                BottomSelectDialog.show(
                    requireActivity(),
                    20,
                    0f,
                    getString(R.string.title_now_inject) + "（" + getString(R.string.unit_precent) + "）"
                ) { value ->
                    binding.includeBolusExtends.txtImmediateBolus.text = value.To3Num().toString()
                    binding.includeBolusExtends.txtExtendsBolus
                        .text = (100f - value).To3Num().toString()

                    val numValue =
                        ((bolus * value) / 100).To3Num()
                    binding.includeBolusExtends.txtPercentNow.text =
                        (numValue + getString(R.string.unit_u)) + " + " + ((bolus - numValue.toSafeFloat()).To3Num()
                            .toString() + getString(R.string.unit_u)) + " = " + (bolus.toString() + getString(
                            R.string.unit_u
                        ))
                }
            } else {
                // Unit mode caps the immediate pick at the total and moves the remainder into the
                // extended field.
                val bolus =
                    binding.txtSelectNum1.text.toString().toSafeFloat()
                val bolusNow =
                    binding.includeBolusExtends.txtImmediateBolus.text.toString().toSafeFloat()
                BottomSelectDialog.show(
                    requireActivity(),
                    12,
                    bolusNow,
                    getString(R.string.title_now_inject) + "（" + getString(R.string.unit_u) + "）"
                ) { picked ->
                    val value = picked.coerceAtMost(bolus)
                    binding.includeBolusExtends.txtImmediateBolus.text = value.To3Num().toString()
                    binding.includeBolusExtends.txtExtendsBolus.text =
                        (bolus - value).To3Num().toString()
                }
            }

            R.id.txt_submit,
            R.id.btn_start -> {
                // The amounts are read back from the text views, and in percent mode they are
                // converted to units. Example: a total of 4 with immediate 75 gives now 3 and slow
                // 1.
                var sum = binding.txtSelectNum1.text.toString().toSafeFloat()
                var slow =
                    binding.includeBolusExtends.txtExtendsBolus.text.toString().toSafeFloat()
                var now =
                    binding.includeBolusExtends.txtImmediateBolus.text.toString().toSafeFloat()
                if (mExtendBolusUnit == 1) {
                    now = ((now * sum) / 100).To3Num().toSafeFloat()
                    slow = (sum - now).To3Num().toSafeFloat()
                }
                val hour =
                    binding.includeBolusExtends.txtExtendsTime.text.toString().toSafeFloat()
                if (isExtendBolusPage) {//延时大剂量
                    // An extended part with an extension time of zero hours is refused before any
                    // dialog opens.
                    if ((slow != 0f) && (hour == 0f)) {
                        MessageNotifyDialog.show(
                            activity as AppCompatActivity,
                            getString(R.string.tip_bolus_extendsTime)
                        )
                        return
                    }
                    // The send runs only when the user confirms the dialog. hasConnectBle is set
                    // before setBolusProfile so that the reply listener accepts the answer, and
                    // the wait dialog stays open until that listener dismisses it.
                    MessageSubmitDialog.showBolus(
                        activity as AppCompatActivity,
                        sum,
                        now,
                        slow,
                        hour,
                        PumpManager.get().mLastBolusEntity
                    ) {
                        val mode = ObjectBox.getInstance().mode
                        val bolusRate =
                            PumpManager.get()
                                .getBolusRateList(resources)[mode.DEFAULT_BIGNUM_RATE].toSafeFloat()// 注入速率
                        LogUtils.data("进行大剂量延长量注册，amountTotal " + now + " bolusRatio " + (bolusRate / 3) + " amountExtended " + slow + " intervalExtended " + (hour * 3600).toInt())
                        hasConnectBle = true
                        // The controller gets the full total, bolusRate / 3, the extended amount,
                        // and the duration in seconds; for example, 0.5 hours becomes 1800.
                        PumpManager.get().pumpModel?.controller?.setBolusProfile(
                            sum,
                            bolusRate / 3,
                            slow,
                            (hour * 3600).toInt()
                        )
                        WaitDialog.showPump(
                            activity,
                            getString(R.string.pump_setting)
                        )//进入长任务状态
                    }
                } else {
                    MessageSubmitDialog.showBolus(
                        activity as AppCompatActivity,
                        sum,
                        PumpManager.get().mLastBolusEntity
                    ) {
                        val mode = ObjectBox.getInstance().mode
                        val bolusRate =
                            PumpManager.get()
                                .getBolusRateList(resources)[mode.DEFAULT_BIGNUM_RATE].toSafeFloat()// 注入速率
                        LogUtils.data("进行大剂量注射，amountTotal " + sum + " bolusRatio " + (bolusRate / 3) + " amountExtended 0 intervalExtended 0")
                        // A plain bolus sends an extended amount of 0, with mode.extendsTime as
                        // the duration when mode records an extension and 0 otherwise.
                        if (mode.extendsTime != 0) {
                            hasConnectBle = true
                            PumpManager.get().pumpModel?.controller?.setBolusProfile(
                                sum,
                                bolusRate / 3,
                                0f,
                                mode.extendsTime
                            )
                        } else {
                            hasConnectBle = true
                            PumpManager.get().pumpModel?.controller?.setBolusProfile(
                                sum,
                                bolusRate / 3,
                                0f,
                                0
                            )
                        }
                        WaitDialog.showPump(
                            activity,
                            getString(R.string.pump_setting)
                        )//进入长任务状态
                    }
                }
                //判断剩余胰岛素是否足够注射
                val remainInsulin =
                    PumpManager.get().pumpModel?.mLastPumpHistory?.remainingInsulin
                // This check runs as soon as the confirm dialog is shown, whether or not the user
                // later confirms. toInt truncates the remaining insulin: 2.9 left against a total
                // of 2.5 compares 2 < 2.5 and shows the notice.
                if (remainInsulin != null) {
                    LogUtils.data("剩余胰岛素: " + remainInsulin.toInt() + ",大剂量数量: " + sum)
                    if (remainInsulin.toInt() < sum) {
                        MessageNotifyDialog.show(
                            activity as AppCompatActivity,
                            getString2(R.string.content_limit_reminInsulin)
                        ) //剩余胰岛素是否足够注射
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any later access through binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears a pending calculator option builder so that a later success path starts without
        // it.
        PumpManager.get().mLastBolusCalOption = null
    }
}
