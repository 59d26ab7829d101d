/*
 * Lets the user edit one of three bolus-calculator defaults, picked by the fragment argument:
 * insulin sensitivity (type 0), carbohydrate factor (type 1), or the target glucose upper and
 * lower limits (type 2). It also lists the pump's time segments for that type. initView reads the
 * arguments and the stored mode and fills the summary rows. Each picker writes its value into
 * mode, persists it through ObjectBox and rebuilds the segment list. Deleting a segment resets its
 * slots to the mode default. A pump message observer reports results and closes the activity after
 * a successful write, and onDestroy triggers the upload of pump settings.
 */
package com.zenlator.pda.fragment.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BolusCalSettingAdapter
import com.zenlator.pda.databinding.FrgUpdateSettingBinding
import com.zenlator.pda.entity.BaseOptionEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.entity.event.INTENT_NEED_REQUEST
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.fromGlucoseValue
import com.zenlator.pda.utils.toArrays
import com.zenlator.pda.utils.toGlucoseFormatter
import com.zenlator.pda.utils.toGlucoseValue
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.utils.toast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.dialog.AlertGlucoseSettingDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.dialog.WaitDialog

class AdvanceSettingUpdateFragment : BaseFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; going through binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FrgUpdateSettingBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in initView; the click handlers and deleteBolusCalOption read it, so using them
     * before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mode: ModeEntity
    var pumpEntity: PumpModel? = null

    /**
     * Set from the INTENT_NEED_REQUEST argument. It is true when that key is absent, but false
     * when the fragment has no arguments at all.
     */
    var isNeedConnectBle = true
    /**
     * Selects the setting being edited: 0 for insulin sensitivity, 1 for carbohydrate factor, 2
     * for target glucose. It stays non-null because initView falls back to 0.
     */
    var typeBolusCalOption: Int? = 0


    override fun getLayoutResId(): Int = R.layout.frg_update_setting

    /**
     * Rebuilding on every resume keeps the list in step with option changes made while the
     * fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        loadBolusCalList()
    }

    /**
     * Builds a new adapter each time from the options of the current type, sorted by PumpManager.
     * The adapter callback receives the row the user wants removed, and only a confirmed dialog
     * deletes it and rebuilds the list.
     */
    fun loadBolusCalList() {
        val mBolusCal = PumpManager.get().getPumpOptionListSortByType(typeBolusCalOption!!)
        val bolusCalSettingAdapter1 = BolusCalSettingAdapter(data = mBolusCal.toMutableList(), typeBolusCalOption!!) {

            // The label names the type of the row being deleted; an unknown type gets an empty
            // label.
            val  deCon:String = when(it.type){
                0 -> {
                    getString2(R.string.setting_advance_t1)
                }
                1 ->{
                    getString2(R.string.setting_advance_t2)
                }
                2 -> {
                    getString2(R.string.setting_advance_t5)
                }
                else ->{""}
            }

            MessageSubmitDialog.showBolusCalDeleteIem(activity as AppCompatActivity,deCon) {
                deleteBolusCalOption(it)
                loadBolusCalList()
            }

        }

        binding.listData.setAdapter(bolusCalSettingAdapter1)

    }

    /**
     * Loads the full slot list for the option's type and resets every index in the half-open range
     * [begin, end) to the current mode default. For example, begin 4 and end 8 resets slots 4, 5,
     * 6 and 7. Clearing begin and end detaches those slots from any segment, and the whole list is
     * then written back. A null begin, end or list throws. The method returns true
     * unconditionally.
     */
    fun deleteBolusCalOption(mBolusCalOption: BaseOptionEntity): Boolean {

        val mListBolusCal = PumpManager.get().getPumpOptionListFromType(mBolusCalOption.type)
        val mIndexBeg = mBolusCalOption.begin
        val mIndexEnd = mBolusCalOption.end

        LogUtils.data("begin :${mIndexBeg} ,end :${mIndexEnd}")

        (mBolusCalOption.begin!! until mBolusCalOption.end!!).forEach {
            if (mBolusCalOption.type == 0) {
                mListBolusCal!![it].rawValue1 = mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY
            } else if (mBolusCalOption.type == 1) {
                mListBolusCal!![it].rawValue1 = mode.DEFAULT_ADVANCE_CH20_SENSTIVITY
            }else if(mBolusCalOption.type == 2){
                // Target glucose slots carry two values, so both the upper (rawValue1) and lower
                // (rawValue2) limits are reset.
                mListBolusCal!![it].rawValue1 = mode.ORDER_GLUCOSE
                mListBolusCal[it].rawValue2 = mode.ORDER_GLUCOSE_LOW
            }
            mListBolusCal!![it].begin = null
            mListBolusCal[it].end = null
        }

        PumpManager.get().updatePumpBolusCalOption(mListBolusCal!!)

        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before super.onViewCreated, so anything the base class runs from
        // there already sees a non-null binding.
        _binding = FrgUpdateSettingBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        // Falls back to type 0 when the key or the whole arguments bundle is missing.
        typeBolusCalOption = arguments?.getInt(INTENT_FROM_VALUE, 0) ?: 0
        isNeedConnectBle = arguments?.getBoolean(INTENT_NEED_REQUEST, true) ?: false

        mode = ObjectBox.getInstance().getMode()
        pumpEntity = PumpManager.get().pumpModel
        binding.listData.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )

        // Only type 2 reveals the second row, which holds the lower limit. A null default leaves
        // that row's description unset.
        when (typeBolusCalOption) {
            0 -> {
                binding.txtTitle.setText(getString(R.string.tip_advance_1))
                binding.settingOption1.setTextTitle(getString(R.string.setting_advance_t1_default))
                // The stored sensitivity is converted to display units with toIsfValue before
                // formatting.
                mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY?.let {
                    binding.settingOption1.setTextDesc(it.toIsfValue().toISFFormat() + UnitManager.iobUnit())
                }
            }
            1 -> {
                binding.txtTitle.setText(getString(R.string.tip_advance_2))
                binding.settingOption1.setTextTitle(getString(R.string.setting_advance_t2_default))
                mode.DEFAULT_ADVANCE_CH20_SENSTIVITY?.let {
                    binding.settingOption1.setTextDesc(it.toString() + getString(R.string.unit_gu))
                }
            }
            2 -> {
                binding.txtTitle.setText(getString(R.string.tip_advance_3))
                binding.settingOption2.visibility = View.VISIBLE
                binding.settingOption1.setTextTitle(getString(R.string.setting_advance_t8_default))
                binding.settingOption2.setTextTitle(getString(R.string.setting_advance_t9_default))
                mode.ORDER_GLUCOSE?.let {
                    binding.settingOption1.setTextDesc(
                        it.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit()
                    )
                }
                mode.ORDER_GLUCOSE_LOW?.let {
                    binding.settingOption2.setTextDesc(
                        it.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit()
                    )
                }
            }
        }

        binding.settingOption1.setOnClickListener(this)
        binding.settingOption2.setOnClickListener(this)
    }

    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            R.id.setting_option1 -> {
                when (typeBolusCalOption) {
                    0 -> {
                        // The picker opens at the converted current default, or at 0.01 converted
                        // when no default exists yet.
                        BottomSelectDialog.show(
                            requireActivity(),
                            if (UnitManager.mmolUnit()) 8 else 37,
                            (mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY ?: 0.01f).toIsfValue(),
                            getString(R.string.setting_advance_t1) + "（${UnitManager.iobUnit()}）"
                        ) {
                            // The first time a default is chosen, the pump's type 0 option list is
                            // seeded with it. Later changes only update the mode default and the
                            // displayed text. fromGlucoseValue turns the picked display value back
                            // into the stored form.
                            if( mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY ==null){
                                PumpManager.get().initPumpOption(0, it.fromGlucoseValue())
                            }
                            LogUtils.data("用户设置胰岛素敏感系数...." + it)

                            // Mode is updated before persisting and reloading, so the rebuilt list
                            // and any later delete use the new default.
                            mode.DEFAULT_ADVANCE_INSULIN_SENSTIVITY = it.fromGlucoseValue()
                            binding.settingOption1.setTextDesc(it.toISFFormat() + UnitManager.iobUnit())
                            ObjectBox.getInstance().upDateMode(mode)
                            loadBolusCalList()
                        }
                    }
                    1 -> {
                        // The carbohydrate factor is stored exactly as picked, without unit
                        // conversion; the picker starts at 1 when no default exists.
                        BottomSelectDialog.show(requireActivity(),
                            9,
                            mode.DEFAULT_ADVANCE_CH20_SENSTIVITY ?: 1f,
                            getString(R.string.setting_advance_t2) + "（${getString(R.string.unit_gu)}）"
                        ) {
                            LogUtils.data("用户设置碳水化合物系数...." + it)
                            if (mode.DEFAULT_ADVANCE_CH20_SENSTIVITY == null) {
                                PumpManager.get().initPumpOption(1, it)
                            }
                            mode.DEFAULT_ADVANCE_CH20_SENSTIVITY = it
                            binding.settingOption1.setTextDesc(To1Num(it) + getString(R.string.unit_gu))
                            ObjectBox.getInstance().upDateMode(mode)
                            loadBolusCalList()

                        }
                    }
                    else ->{
                        // The dialog reports its value through the static notify callback,
                        // assigned right after show. Only the most recently assigned callback
                        // receives values.
                        val mAlertGlucoseSettingDialog = AlertGlucoseSettingDialog()
                        mAlertGlucoseSettingDialog.show(
                            GlucoseRulerWidget.RulerType.ADVANCE,
                            activity as AppCompatActivity,
                            mode.ORDER_GLUCOSE ?: 5f
                        )
                        AlertGlucoseSettingDialog.notify =
                            notify@{ type: GlucoseRulerWidget.RulerType?, value: Float ->
                                if (isAdded && view != null && _binding != null) {
                                    if(mode.ORDER_GLUCOSE_LOW!=null){
                                        // Rejects an upper limit below the stored lower limit. For
                                        // example, with a lower limit of 4.0, picking 3.5 shows
                                        // tip_limit_high and nothing is stored.
                                        if (value < mode.ORDER_GLUCOSE_LOW!!) {
                                            MessageNotifyDialog.show(context as AppCompatActivity, getString(R.string.tip_limit_high))
                                            return@notify
                                        }
                                    }
                                    LogUtils.data("用户设置目标血糖上限...." + value)
                                    // Type 2 options are seeded only once both limits are known.
                                    // Here that means the upper limit is being set for the first
                                    // time while a lower limit already exists. Otherwise seeding
                                    // waits for the lower-limit handler.
                                    if (mode.ORDER_GLUCOSE == null && mode.ORDER_GLUCOSE_LOW != null) {
                                        PumpManager.get().initPumpOption(2, value, mode.ORDER_GLUCOSE_LOW!!)
                                    }
                                    mode.ORDER_GLUCOSE = value
                                    binding.settingOption1.setTextDesc(
                                        value.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit()
                                    )
                                    ObjectBox.getInstance().upDateMode(mode)
                                    loadBolusCalList()
                                }

                            }
                    }
                }

            }
            // The lower-limit handler mirrors the upper one and replaces the shared static
            // callback with its own.
            R.id.setting_option2 -> {
                val mAlertGlucoseSettingDialog = AlertGlucoseSettingDialog()
                mAlertGlucoseSettingDialog.show(
                    GlucoseRulerWidget.RulerType.ADVANCE,
                    activity as AppCompatActivity,
                    mode.ORDER_GLUCOSE_LOW ?: 5f
                )
                AlertGlucoseSettingDialog.notify =
                    notify@{ type: GlucoseRulerWidget.RulerType?, value: Float ->
                        if (isAdded && view != null && _binding != null) {
                            if(mode.ORDER_GLUCOSE!=null){
                                // Rejects a lower limit above the stored upper limit and returns
                                // without storing it.
                                if (value > mode.ORDER_GLUCOSE!!) {
                                    MessageNotifyDialog.show(context as AppCompatActivity, getString(R.string.tip_limit_low))
                                    return@notify
                                }
                            }
                            LogUtils.data("用户设置目标血糖下限...." + value)
                            // Seeds the type 2 options with the existing upper limit and the new
                            // lower limit when the lower limit was previously unset.
                            if (mode.ORDER_GLUCOSE_LOW == null&&mode.ORDER_GLUCOSE!=null) {
                                PumpManager.get().initPumpOption(2, mode.ORDER_GLUCOSE!!, value)
                            }
                            mode.ORDER_GLUCOSE_LOW = value
                            binding.settingOption2.setTextDesc(
                                value.toGlucoseValue().toGlucoseFormatter() + UnitManager.glucoseUnit()
                            )
                            ObjectBox.getInstance().upDateMode(mode)
                            loadBolusCalList()
                        }
                    }
            }

        }
    }


    /**
     * Observes "MessagePump" events tied to this fragment's lifecycle. Operations 1, 2 and 3 only
     * matter on failure, where they close the wait dialog and show a connection error. Operations
     * 9221 and 9226 only matter on success.
     */
    override fun initData() {
        LiveEventBus
            .get("MessagePump", BleMessage::class.java)
            .observe(this) {
                LogUtils.data("Pump operation " + it.operation)
                // The handling shows dialogs and toasts, so it is posted to the activity's UI
                // thread.
                activity?.runOnUiThread {
                    when (it.operation) {
                        1, 2, 3 -> {
                            if (!it.isSuccess) {
                                WaitDialog.dismiss()
                                context?.let { ctx ->
                                    toast(
                                        getString2(R.string.content_contect_error),
                                        ctx,
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                        9221, 9226 -> {
                            if (it.isSuccess) {
                                // Success is shown after a 1500 ms delay. The isAdded check skips
                                // the dialog, the save and finish() if the fragment was removed in
                                // the meantime.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if(this.isAdded){
                                        PdaTipDialog.show(
                                            activity,
                                            PdaTipDialog.TYPE.SUCCESS,
                                            resources.getString(R.string.set_success)
                                        )
                                        WaitDialog.dismiss()
                                        LogUtils.BLE_ERROR("用户胰岛素输注设置成功 ${listOf(mode.toArrays(requireContext())).toString()}")
                                        // Mode is persisted once more before the activity
                                        // finishes.
                                        ObjectBox.getInstance().upDateMode(mode)
                                        activity?.finish()
                                    }
                                }, 1500L)
                            }
                        }
                    }
                }

            }

    }

    override fun onPause() {
        super.onPause()
        // Clearing the static callback stops an open glucose dialog from calling into a paused
        // fragment.
        AlertGlucoseSettingDialog.notify=null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AlertGlucoseSettingDialog.notify=null
        // Releases the binding; callbacks that run later check _binding before touching views.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the view is gone, so the settings persisted on this screen are handed to
        // uploadPumpSettings as the fragment is destroyed.
        AppPumpManager.getInstance().uploadPumpSettings()
    }

}
