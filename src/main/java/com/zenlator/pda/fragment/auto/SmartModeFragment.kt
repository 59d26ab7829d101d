/*
 * Shows whether the automatic mode's prerequisites are met, together with an on/off switch for the
 * mode, all driven by the ModeEntity read from ObjectBox. initView() runs again on every onResume,
 * reloading the entity and refreshing the rows for CGM link, basal, sensitivity, daily insulin
 * total and advance insulin time. Turning the switch on finishes the activity and passes the guide
 * screen constant to Intent. Turning it off asks for confirmation and then sends
 * setAutoMode(false) and a glucose target to the pump. A successful operation 8963 on "MessageAll"
 * writes mAutoMode into the entity, saves it and refreshes the switch; autoOpen uses 0 for on and
 * 1 for off.
 */
package com.zenlator.pda.fragment.auto

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.blecomm.entity.BleMessage
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgSmartmodeBinding
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.ModeEntity
import com.zenlator.pda.entity.emum.PumpAutoModeState
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.EventManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.utils.To3Num
import com.zenlator.pda.utils.toGlucoseValueStr
import com.zenlator.pda.utils.toISFFormat
import com.zenlator.pda.utils.toIsfValue
import com.zenlator.pda.utils.toast
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.WaitDialog

import java.util.Date

class SmartModeFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FrgSmartmodeBinding? = null
    private val binding get() = _binding!!

    /**
     * The requested autoOpen value; it is written to modeEntity only after a successful 8963
     * reply.
     */
    var mAutoMode =0
    /**
     * Time in ms of the last programmatic switch update; changeAutoMode ignores changes that come
     * within MIN_CLICK_TIME of it.
     */
    var mRecentClickDate:Long =0
    /**
     * Assigned in both initView overloads; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modeEntity: ModeEntity
    /**
     * Milliseconds; for example, a change 150 ms after mRecentClickDate is ignored, while one 250
     * ms after is acted on.
     */
    var MIN_CLICK_TIME =200
    val mMainHandler = Handler(Looper.getMainLooper())


    override fun getLayoutResId() = R.layout.frg_smartmode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgSmartmodeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.apply {
            settingAutoStatus.setOnClickListener(this@SmartModeFragment)
            // Builds the range text from two values passed through toGlucoseValueStr, followed by
            // the current glucose unit.
            this.settingAuto.setTextDesc(
                    toGlucoseValueStr( 6.25f)+"-" + toGlucoseValueStr( 7.8f)  +
                    UnitManager.glucoseUnit()
                )
        }
        initEventListener()

        modeEntity = ObjectBox.getInstance().mode

        // When the mode is on, an AUTO_SPORT state passes FRAG_AUTO_SPORT to Intent and AUTO_SLEEP
        // passes FRAG_AUTO_SLEEP with true; any other state stays on this screen.
        if (modeEntity.autoOpen == 0) {
            LogUtils.data("自动模式状态 autoState :${modeEntity!!.autoState}")
            if (modeEntity!!.autoState != null && modeEntity!!.autoState == PumpAutoModeState.AUTO_SPORT.state) {
                Intent(Constants.FRAG_AUTO_SPORT)
            } else if (modeEntity!!.autoState != null && modeEntity!!.autoState ==PumpAutoModeState.AUTO_SLEEP.state) {
                Intent(Constants.FRAG_AUTO_SLEEP, true)
            }
        }
    }

    private fun initEventListener() {
        LiveEventBus.get("MessageAll", BleMessage::class.java)
            .observe(viewLifecycleOwner) {
                LogUtils.data("Pump operation ${it.operation}")
                activity?.runOnUiThread{
                    when (it.operation) {
                        1, 2, 3 -> {
                            if (!it.isSuccess) {
                                context?.apply {
                                    toast(getString2(R.string.content_contect_error), this, 0)
                                }
                                WaitDialog.dismiss()
                            }
                        }

                        // The wait dialog closes on any 8963 reply, but the entity changes only on
                        // success.
                        8963 -> {
                            WaitDialog.dismiss()
                            if(it.isSuccess){
                                modeEntity.autoOpen  = mAutoMode
                                // Refreshed so that the isChecked assignment below falls inside
                                // MIN_CLICK_TIME and is ignored by changeAutoMode.
                                mRecentClickDate = Date().time
                                mMainHandler.post {
                                    binding.settingAuto.aSwitch.isChecked = modeEntity.autoOpen ==0
                                    binding.llAutoSelect.visibility = if (modeEntity!!.autoOpen ==0)
                                        View.VISIBLE
                                    else
                                        View.GONE
                                    ObjectBox.getInstance().upDateMode(modeEntity)

                                    // Posts false whether the mode was turned on or off.
                                    LiveEventBus.get<Boolean>("AutoModeOpen").post(false)
                                    EventManager.get().saveEvent(101)
                                }
                            }

                        }
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Calls the no-argument initView, which is separate from initView(view).
        initView()
    }


    fun initView() {
        modeEntity = ObjectBox.getInstance().mode
        // The CGM counts as connected whenever cgmModel is non-null.
        val isConnectCgms = CgmManager.get().cgmModel != null
        mAutoMode = modeEntity.autoOpen
        mRecentClickDate = Date().time

        binding.apply {
            settingCgms.setIvCorrect(
                    isConnectCgms
                )
            settingCgms.setTextDesc(
                getString2(
                    if (isConnectCgms) R.string.on else
                        R.string.off
                )
            )
            // The basal row counts as set whenever mBaselSortSelectItem is non-zero.
            settingBasel.setIvCorrect(
                    PumpManager.get().mBaselSortSelectItem != 0
                )
            settingBasel.setTextDesc(
                    getString2(
                        if (  PumpManager.get().mBaselSortSelectItem != 0) R.string.content_set
                        else R.string.content_smart_set
                    )
                )
            // A null option, or a null rawValue1, shows the smart-set text; otherwise rawValue1
            // goes through toIsfValue and toISFFormat and the IOB unit is added.
            var option=  PumpManager.get().getPumpOptionFromType(
                0
            )
            settingSensitivity.setIvCorrect(
                option !=null
            )
            settingSensitivity.setTextDesc(
                if ( option ==null) getString2(R.string.content_smart_set)
                else option.rawValue1?.let { it.toIsfValue().toISFFormat() + UnitManager.iobUnit() } ?: getString2(R.string.content_smart_set)
            )

            // Defaults to 0, which shows as "0" followed by the unit string.
            val dayInsulinSum = SaveUtils.getInt("dayInsulinSum", 0)
            settingInslinDaysum.setTextDesc("$dayInsulinSum" + getString2(R.string.unit_u))
            // A value of 0f counts as not set, both for the text and for the check mark below.
            settingIob.setTextDesc(
                if ( modeEntity.DEFAULT_ADVANCE_INSULIN_TIME ==0f) getString2(R.string.content_smart_set)
                else modeEntity.DEFAULT_ADVANCE_INSULIN_TIME.To3Num() + getString2(R.string.unit_hour)
            )
            settingIob.setIvCorrect(
                 modeEntity.DEFAULT_ADVANCE_INSULIN_TIME !=0f
            )

            // The listener is attached before isChecked is assigned, so that assignment calls
            // changeAutoMode, which returns early because mRecentClickDate was refreshed above.
            settingAuto.aSwitch.setOnCheckedChangeListener { compoundButton, b ->
                changeAutoMode(b )
            }
            settingAuto.aSwitch.isChecked =  modeEntity.autoOpen ==0
            binding.llAutoSelect.visibility = if ( modeEntity!!.autoOpen ==0)
                View.VISIBLE
            else
                View.GONE
        }

    }

    fun changeAutoMode(isOpen: Boolean) {
        // Switching on sets mAutoMode to 0 and, outside the click window, finishes the activity
        // and passes FRAG_AUTO_GUIDE to Intent.
        if (isOpen) {
            mAutoMode = 0
             if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                 activity?.finish()
                 Intent(Constants.FRAG_AUTO_GUIDE)
                 binding.settingAuto.aSwitch.isChecked =false
            }else{
                 return
            }
        }else{
            // Switching off sets mAutoMode to 1; the pump is contacted only if the confirmation
            // dialog's callback runs.
            mAutoMode = 1
            if (Date().time - mRecentClickDate > MIN_CLICK_TIME) {
                 MessageSubmitDialog.showCloseAutoMode(activity as AppCompatActivity){
                     WaitDialog.show(this@SmartModeFragment.activity, getString2(R.string.txt_connect_pump))
                     PumpManager.get().pumpModel?.controller?.setAutoMode(false)
                     // Passes two target values to the pump, and the pump's 8963 reply then
                     // commits mAutoMode.
                     PumpManager.get().pumpModel?.controller?.setGlucoseTarget(112.5f, 140.40001f)
        }
                 binding.settingAuto.aSwitch.isChecked =true
            }else{
                 return
}
        }
    }

    override fun initData() {}

    override fun onSingleClick(v: View) {
        when (v.id) {
            // The status row passes FRAG_AUTO_SELECT to Intent.
            R.id.setting_auto_status -> {
                Intent(Constants.FRAG_AUTO_SELECT)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding; callbacks still pending on mMainHandler are not removed here.
        _binding = null
    }
}
