/*
 * Shows the first step of an automatic-mode setup guide as a checklist covering basal rates,
 * insulin sensitivity, active insulin time, daily insulin total, CGM and pump, where each item
 * shows a description and a check mark. Item states are drawn in initView from the stored mode,
 * PumpManager and SaveUtils, then redrawn in onResume. A time-tick receiver, alive from onAttach
 * to onDetach, also redraws the sensitivity item. Taps either open value pickers that save the
 * choice or run readiness checks that report the first failing reason in a dialog. The next button
 * repeats every check in a fixed order and posts to the bolusNext event only when all of them
 * pass.
 */
package com.zenlator.pda.fragment.auto.guide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.databinding.FrgGuideAutoOneBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.To1Num
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.widget.BottomSelectDialog
import com.zenlator.pda.widget.dialog.MessageNotifyDialog
import java.util.Calendar
import java.util.Date

class SmartGuideOneFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgGuideAutoOneBinding? = null
    /**
     * Throws if read outside the span from onViewCreated to onDestroyView, so code that can run
     * outside that span must test _binding instead.
     */
    private val binding get() = _binding!!

    override fun getLayoutResId(): Int = R.layout.frg_guide_auto_one

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerTimeUpdateReceiver()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterTimeUpdateReceiver()
    }

    /**
     * Lives from onAttach to onDetach, which is longer than the view, so its callback may fire
     * after the binding is cleared.
     */
    private var timeUpdateReceiver: BroadcastReceiver? = null

    // Refreshes the sensitivity item on the hour and on the half hour
    private fun registerTimeUpdateReceiver() {
        timeUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == Intent.ACTION_TIME_TICK) {
                    val calendar = Calendar.getInstance()
                    val minute = calendar.get(Calendar.MINUTE)
                    // ACTION_TIME_TICK arrives once a minute, and only a receiver registered in
                    // code gets it; this filter limits refreshes to ticks such as 10:00 and 10:30
                    // and ignores 10:01.
                    when (minute) {
                        0, 30 -> {
                            refreshSensitivity()
                        }
                    }
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        // Registered on the activity, so unregistering must go through the same activity; if
        // activity is null here, nothing is registered.
        activity?.registerReceiver(timeUpdateReceiver, filter)
    }

    private fun unregisterTimeUpdateReceiver() {
        timeUpdateReceiver?.let {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example when activity was null at attach time; the catch lets detach
            // finish, and the field is cleared either way.
            try {
                activity?.unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timeUpdateReceiver = null
        }
    }

    private fun refreshSensitivity() {
        activity?.runOnUiThread {
            // Needed because a tick can arrive after onDestroyView has cleared the binding.
            if (_binding == null) return@runOnUiThread
            // Cases: with no option of type 0, the item shows the smart-set text and no check
            // mark; an option with a null rawValue1 gets a check mark but still shows the fallback
            // text; otherwise rawValue1 is converted, formatted and followed by the unit from
            // UnitManager.
            val mPumpOption = PumpManager.get().getPumpOptionFromType(0)
            binding.settingSensitivity.setIvCorrect(mPumpOption != null)
            binding.settingSensitivity.setTextDesc(
                if (mPumpOption == null) {
                    getString2(R.string.content_smart_set)
                } else {
                    mPumpOption.rawValue1?.let { "${it.toIsfValue().toISFFormat()}${UnitManager.iobUnit()}" }
                        ?: getString2(R.string.content_smart_set)
                }
            )
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the superclass call, so anything the base class triggers during that
        // call already finds the binding set.
        _binding = FrgGuideAutoOneBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException. The next
     * button and the active-insulin picker callback both read it.
     */
    lateinit var modeEntity: ModeEntity

    override fun initView(view: View) {
        modeEntity = ObjectBox.getInstance().mode
        binding.settingBasel.setOnClickListener(this)
        binding.settingSensitivity.setOnClickListener(this)
        binding.settingIob.setOnClickListener(this)
        binding.settingCgms.setOnClickListener(this)
        binding.settingPump.setOnClickListener(this)
        binding.settingInslinSum.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        binding.settingCgms.setTextDesc(getString2(if (isCgmReady()) R.string.content_ready else R.string.content_unready))
        binding.settingCgms.setIvCorrect(isCgmReady())

        binding.settingPump.setTextDesc(getString2(if (isPumpReady()) R.string.content_ready else R.string.content_unready))
        binding.settingPump.setIvCorrect(isPumpReady())

        // Here the basal state comes from mBaselSortSelectItem, but onResume redraws the item from
        // hasPumpBasalSetting instead.
        binding.settingBasel.setIvCorrect(PumpManager.get().mBaselSortSelectItem != 0)
        binding.settingBasel.setTextDesc(if (PumpManager.get().mBaselSortSelectItem != 0) getString2(R.string.content_set) else getString2(R.string.content_smart_set))

        binding.settingIob.setTextDesc(
            if (modeEntity.DEFAULT_ADVANCE_INSULIN_TIME == 0.0f) getString2(R.string.content_smart_set) else "${To1Num(
                modeEntity.DEFAULT_ADVANCE_INSULIN_TIME
            )}${
                getString2(
                    R.string.unit_hour
                )
            }"
        )
        binding.settingIob.setIvCorrect(modeEntity.DEFAULT_ADVANCE_INSULIN_TIME != 0.0f)

        // The key dayInsulinSum is shared with the picker and the next-button check, and the
        // default 0 means the total is unset.
        val mInlsinSum = SaveUtils.getInt("dayInsulinSum", 0)
        binding.settingInslinSum.setTextDesc(if (mInlsinSum == 0) getString2(R.string.content_smart_set) else "$mInlsinSum${getString2(R.string.unit_u)}")
        binding.settingInslinSum.setIvCorrect(mInlsinSum != 0)
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on resume picks up changes made on other screens, such as linking a CGM or
        // editing basal rates.
        binding.settingCgms.setTextDesc(getString2(if (isCgmReady()) R.string.content_ready else R.string.content_unready))
        binding.settingCgms.setIvCorrect(isCgmReady())
        binding.settingBasel.setTextDesc(if (PumpManager.get().hasPumpBasalSetting()) getString2(R.string.content_set) else getString2(R.string.content_smart_set))
        binding.settingBasel.setIvCorrect(PumpManager.get().hasPumpBasalSetting())
        refreshSensitivity()

    }

    /**
     * Runs the checks in order and returns false at the first one that fails; with needAlert it
     * shows only that reason, and the default false is used for silent status display.
     */
    fun isCgmReady(needAlert: Boolean = false): Boolean {

        if (!CgmManager.get().isLinkCGMS) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.setting_cgms))
            }
            return false
        }
        // The double-bang assumes cgmModel is non-null whenever isLinkCGMS is true; otherwise a
        // NullPointerException is thrown.
        if (!CgmManager.get().cgmModel!!.isMainDevice) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.desc_change_primary))
            }
            return false
        }
        val cgmModel = CgmManager.get().cgmModel!!
        if (cgmModel.sensorInsetErrorSuper) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.tip_glucose_insert))
            }
            return false
        }
        // Both valid data and five-minute data are required; failing either one gives the same
        // message.
        if (!cgmModel.isDataValid() || !cgmModel.has5minData()) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.tip_cgm_glucose))
            }
            return false
        }

        return true
    }

    fun isPumpReady(needAlert: Boolean = false): Boolean {

        // A pumpRunStatus of 2 is handled exactly like having no pump model at all.
        if (PumpManager.get().pumpModel == null || PumpManager.get().pumpRunStatus == 2) {
            if (needAlert) {
                MessageNotifyDialog.show(
                    activity as AppCompatActivity,
                    "${getString2(R.string.title_basel_stop)},${getString2(R.string.title_basel_content)}"
                )
            }
            return false
        }
        // Readiness is refused while a bolus runs or while the last pump page tag is pumpInject.
        if (PdaApplication.hasPumpRunBolus || PdaApplication.mLastPageTagPump == "pumpInject") {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.tip_smart_bolus))
            }
            return false
        }

        val mode = ObjectBox.getInstance().mode
        // A temporary basal counts as active only when its expiry is nonzero and still in the
        // future; an expiry of 0 or an earlier timestamp lets the check pass.
        if (mode.tempExpiredTime != 0L && mode.tempExpiredTime > Date().time) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.tip_smart_tempBasel))
            }
            return false
        }

        // A pumpRunStatus of 0 is rejected only after the temporary-basal check, so that tip shows
        // only when no temp basal is active.
        if (PumpManager.get().pumpRunStatus == 0) {
            if (needAlert) {
                MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.tip_smart_basel))
            }
            return false
        }
        return true
    }

    override fun initData() {

    }

    override fun onSingleClick(v: View) {
        val mode = ObjectBox.getInstance().mode
        when (v.id) {

            R.id.setting_basel -> {
                Intent(Constants.FRAG_FUNCTION_BASERATE, BaseFragmentActivity::class.java)
            }

            R.id.setting_sensitivity -> {
                Intent(Constants.FRAG_SETTING_ADVCANCE_UPDATE, 0)
            }

            R.id.setting_iob -> {
                // The picker opens at the current value; its callback stores the new time in mode,
                // updates the text, and saves mode through upDateMode.
                BottomSelectDialog.show(requireActivity(), 10, mode.DEFAULT_ADVANCE_INSULIN_TIME, "${getString2(R.string.setting_advance_t3)}（${getString2(R.string.unit_hour)}）") {
                    LogUtils.data("用户设置活性胰岛素时间: $it")
                    mode.DEFAULT_ADVANCE_INSULIN_TIME = it
                    binding.settingIob?.setTextDesc("${To1Num(it)}${getString2(R.string.unit_hour)}")
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingIob?.setIvCorrect(modeEntity.DEFAULT_ADVANCE_INSULIN_TIME != 0.0f)
                }
            }

            R.id.setting_inslin_sum -> {
                val mInlsinSum = SaveUtils.getInt("dayInsulinSum", 0)

                BottomSelectDialog.show(
                    requireActivity(),
                    28,
                    if (mInlsinSum == 0) 50.0f else mInlsinSum.toFloat(),
                    "${getString2(R.string.setting_inslin_daysum)}（${getString2(R.string.unit_u)}）"
                ) {
                    LogUtils.data("每日输注总量: $it")
                    // The value is truncated before saving, so a pick of 42.7 is stored and shown
                    // as 42.
                    SaveUtils.put("dayInsulinSum", it.toInt())
                    binding.settingInslinSum?.setTextDesc("${it.toInt()}${getString2(R.string.unit_u)}")
                    ObjectBox.getInstance().upDateMode(mode)
                    binding.settingInslinSum?.setIvCorrect(true)
                }
            }


            R.id.setting_pump -> {
                // Only reports pump readiness, showing the failing reason if there is one; it
                // opens no screen.
                isPumpReady(true)
                return
            }

            R.id.setting_cgms -> {
                isCgmReady(true)
                return
            }

            R.id.setting_auto_status -> {
                Intent(Constants.FRAG_AUTO_SELECT)
            }

            R.id.btn_next -> {

                // Gates run in a fixed order: basal, sensitivity, active insulin time, daily
                // total, CGM, pump. The first one that fails shows its dialog and stops. The
                // sensitivity gate reads the mode field, not the pump option used for display.
                if (PumpManager.get().mBaselSortSelectItem == 0) {
                    MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.content_setting_basel))
                    return
                }
                if (modeEntity.DEFAULT_ADVANCE_INSULIN_SENSTIVITY == null) {
                    MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.setting_insulin_senstivity))
                    return
                }
                if (modeEntity.DEFAULT_ADVANCE_INSULIN_TIME == 0.0f) {
                    MessageNotifyDialog.show(activity as AppCompatActivity, getString2(R.string.setting_Ch20))
                    return
                }
                val sumDayInsulin = SaveUtils.getInt("dayInsulinSum", 0)
                if (sumDayInsulin == 0) {
                    MessageNotifyDialog.show(activity, getString2(R.string.content_inslin_daysum_set))
                    return
                }
                if (!isCgmReady(true)) {
                    return
                }
                if (!isPumpReady(true)) {
                    return
                }
                // Reached only when every gate above has passed.
                LiveEventBus.get("bolusNext", Boolean::class.java).post(true)

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here makes refreshSensitivity skip any later tick until a new view
        // is bound.
        _binding = null
    }

}
