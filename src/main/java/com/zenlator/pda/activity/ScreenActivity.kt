/*
 * Runs the lock screen shown over the PDA: it builds the status-bar views, shows the pump's
 * battery and insulin icons, and picks a simple or multi display fragment. It also hosts a
 * slide-to-unlock rail that either reveals a password view or closes the screen. Pump info-bar
 * fragments are swapped in the frg_pump_status container by tag, coming from
 * PdaApplication.mLastPageTagPump at start and later from the "homeStatusChange" event, with
 * mLastTag recording which one is shown. The lateinit bindings are set in initView, so the
 * overrides that touch them rely on it having run first. PdaApplication.hasPumpShowScreen is
 * cleared whenever the screen finishes or is destroyed.
 */
package com.zenlator.pda.activity

import android.os.Message
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ActivityScreenBinding
import com.zenlator.pda.databinding.LayoutPdaNavBinding
import com.zenlator.pda.databinding.LayoutPdaNavWhiteBinding
import com.zenlator.pda.databinding.LayoutScreenDateBinding
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.fragment.basel.BaselEmptyFragment
import com.zenlator.pda.fragment.home.infobar.PumpAutoBaselPauseFragment
import com.zenlator.pda.fragment.home.infobar.PumpInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpPauseInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpStopInjectFragment
import com.zenlator.pda.fragment.home.infobar.PumpTempRateFragment
import com.zenlator.pda.fragment.screen.ScreenMultModeFragment
import com.zenlator.pda.fragment.screen.ScreenSimpleModeFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import com.zenlator.pda.utils.dateAndYMD2
import com.zenlator.pda.utils.dateToWeek
import com.zenlator.pda.widget.SlideLockView
import com.zenlator.pda.widget.dialog.PumpAlertManager
import com.zenlator.pda.widget.slidetoggleview.SlideToggleView
import java.util.Date

class ScreenActivity : BaseActivity(), LifecycleObserver {

    lateinit var binding: ActivityScreenBinding
    /**
     * Holds the password layout inflated from the vsPassword stub; it stays null until the first
     * unlock that needs a password, then is reused.
     */
    var viewPassword: View? = null

    private lateinit var layoutPdaNavBinding: LayoutPdaNavBinding
    private lateinit var layoutPdaNavWhiteBinding: LayoutPdaNavWhiteBinding
    private lateinit var layoutScreenDateBinding: LayoutScreenDateBinding

    private val simpleMode by lazy { ScreenSimpleModeFragment() }
    private val multMode by lazy { ScreenMultModeFragment() }
    private val mFragmentManager by lazy { supportFragmentManager }

    /**
     * Tag of the info-bar fragment now in frg_pump_status, or null when none is shown; a blank tag
     * passed to showPumpInfoBar uses it to know what to remove.
     */
    var mLastTag: String? = null

    /**
     * Each info-bar fragment is created once on first use and the same instance is reused every
     * time its tag is shown again.
     */
    private val pumpInjectFragment by lazy { PumpInjectFragment() }
    private val pauseInjectFragment by lazy { PumpPauseInjectFragment() }
    private val stopInjectFragment by lazy { PumpStopInjectFragment() }
    private val pumpTempRateFragment by lazy { PumpTempRateFragment() }
    private val pumpAutoBaselPasueFragment by lazy { PumpAutoBaselPauseFragment() }
    private val emptyBaselFragment by lazy { BaselEmptyFragment() }

    /**
     * Tag values matched against both PdaApplication.mLastPageTagPump and the strings posted on
     * "homeStatusChange".
     */
    companion object {
        const val PUMP_INJECT = "pumpInject"
        const val PUMP_PAUSE_INJECT = "pauseInject"
        const val PUMP_STOP_INJECT = "stopInject"
        const val PUMP_TEMP_RATE = "pumpTempRateFragment"
        const val PUMP_AUTO_BASEL_PASUSE = "pumpAutoBaselPauseFragment"
        const val PUMP_EMPTY_BASEL = "emptyBasel"
    }

    /**
     * A blank or null tag removes the fragment named by mLastTag and hides llStatus2; a known tag
     * shows llStatus2 and replaces the container's fragment. For example, "pauseInject" followed
     * by "" first shows and then removes pauseInjectFragment. An unknown tag, or a blank tag with
     * no mLastTag, changes no fragment.
     */
    private fun showPumpInfoBar(tagFrg: String?) {
        LogUtils.data("Screen tagFrag $tagFrg")
        val fragment: BaseFragment
        if (tagFrg.isNullOrBlank()) {
            mLastTag?.let {
                when (it) {
                    PUMP_PAUSE_INJECT -> {
                        fragment = pauseInjectFragment
                    }

                    PUMP_INJECT -> {
                        fragment = pumpInjectFragment
                    }

                    PUMP_STOP_INJECT -> {
                        fragment = stopInjectFragment
                    }

                    PUMP_AUTO_BASEL_PASUSE -> {
                        fragment = pumpAutoBaselPasueFragment
                    }

                    PUMP_EMPTY_BASEL -> {
                        fragment = emptyBaselFragment
                    }

                    PUMP_TEMP_RATE -> {
                        fragment = pumpTempRateFragment
                    }

                    else -> {
                        return
                    }
                }

                mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                mLastTag = null
                binding.llStatus2.visibility = View.GONE
            } ?: return
        } else {
            // Runs before the tag is matched, so an unknown non-blank tag still leaves llStatus2
            // visible.
            binding.llStatus2.visibility = View.VISIBLE
            when (tagFrg) {
                PUMP_PAUSE_INJECT -> {
                    fragment = pauseInjectFragment
                }

                PUMP_INJECT -> {
                    fragment = pumpInjectFragment
                }

                PUMP_STOP_INJECT -> {
                    fragment = stopInjectFragment
                }

                PUMP_AUTO_BASEL_PASUSE -> {
                    fragment = pumpAutoBaselPasueFragment
                }

                PUMP_EMPTY_BASEL -> {
                    fragment = emptyBaselFragment
                }

                PUMP_TEMP_RATE -> {
                    fragment = pumpTempRateFragment
                }

                else -> {
                    return
                }
            }
            mFragmentManager.beginTransaction().replace(R.id.frg_pump_status, fragment).commitAllowingStateLoss()
            mLastTag = tagFrg
        }
    }

    /**
     * Writes the week and the date into separate fields, while initView writes both into
     * txtScreenDate2 on two lines.
     */
    override fun updateTimeEveryMinute() {
        layoutScreenDateBinding.txtScreenTime.text = formatHHmm()
        val date = Date()
        val week = dateToWeek(date, this)
        layoutScreenDateBinding.txtScreenWeek.text = week
        layoutScreenDateBinding.txtScreenDate2.text = date.dateAndYMD2()
        layoutScreenDateBinding.txtScreenFa.text = formatAmOrPm()
    }

    override fun getLayoutResId(): Int = R.layout.activity_screen

    override fun initView() {
        binding = ActivityScreenBinding.inflate(layoutInflater)
        // The three bar layouts are attached to the root before setContentView, so they are shown
        // inside the same view tree.
        layoutPdaNavBinding = LayoutPdaNavBinding.inflate(layoutInflater, binding.root, true)
        layoutPdaNavWhiteBinding = LayoutPdaNavWhiteBinding.inflate(layoutInflater, binding.root, true)
        layoutScreenDateBinding = LayoutScreenDateBinding.inflate(layoutInflater, binding.root, true)
        setContentView(binding.root)

        // Hands the bar views to the inherited fields that the overrides below read to draw
        // status.
        mIvGuardianMode = layoutPdaNavBinding.ivGuardianMode
        mIvNetWorkStatus = layoutPdaNavBinding.ivNetworkState

        mTxtPdaSystemTime = layoutPdaNavWhiteBinding.txtSystemTime
        mIvPhoneBattary = layoutPdaNavWhiteBinding.ivPhoneBattery
        mTxtBatteryPercent = layoutPdaNavWhiteBinding.txtSystemCapation
        mIvPumpStatus = layoutPdaNavWhiteBinding.ivPumpBattry
        mIvPumpCharge = layoutPdaNavWhiteBinding.ivCapacityCharge
        mTxtCGMStatus = layoutPdaNavWhiteBinding.llCgmsStatus
        mViewNavDown = layoutPdaNavWhiteBinding.ivHomeNav
        mIvPumpInsulin = layoutPdaNavWhiteBinding.ivPumpNum
        mIvPdaBatteryStatus = layoutPdaNavWhiteBinding.ivStatusBattery
        mIvPdaBatteryStatus?.visibility = if (PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
        // The divider shows only when both a CGM model and a pump model are present.
        layoutPdaNavWhiteBinding.viewLine?.visibility = if (CgmManager.get().cgmModel != null && PumpManager.get().pumpModel != null) View.VISIBLE else View.GONE

        // Seeds the icons from the last pump history record; a null capacity is drawn as 0, and a
        // null insulin value leaves the insulin icon untouched.
        with(PumpManager.get().pumpModel) {
            this?.mLastPumpHistory?.let {
                setPumpBattery(it.remainingCapacity ?: 0)
                it.remainingInsulin?.let { insulin ->
                    setPumpInsulin(insulin)
                }
            }
        }

        showPumpInfoBar(PdaApplication.mLastPageTagPump)

        // A missed pump signal is drawn as -3: battery goes to the negative branch (ic_bar_28),
        // and insulin -3/2 or -3/3 both truncate to -1, which picks ic_bar_14.
        if (PumpManager.get().isPumpSignalMiss) {
            setPumpBattery(-3)
            setPumpInsulin(-3)
        }

        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        LiveEventBus.get("homeStatusChange", String::class.java).observe(this) {
            showPumpInfoBar(it)
        }
        // Any value on this event, true or false, marks the pump as out of range.
        LiveEventBus.get("pumpAdRssi", Boolean::class.java).observe(this) {
            setPumpBattery(-3)
            setPumpInsulin(-3)
        }

        LiveEventBus.get("pumpAd", PumpEntity::class.java).observe(this) {
            runOnUiThread {
                setPumpBattery(it.remainingCapacity ?: 0)
                // A null insulin value returns from the posted block, so only the battery icon is
                // updated.
                setPumpInsulin(it.remainingInsulin ?: return@runOnUiThread)
            }
        }

        layoutScreenDateBinding.txtScreenTime.text = formatHHmm()
        val date = Date()
        val week = dateToWeek(date, this)
        // Initial date text puts the week and the date together on two lines in txtScreenDate2.
        layoutScreenDateBinding.txtScreenDate2.text = "${week}\n${date.dateAndYMD2()}"

        binding.slideToggleView.setSlideToggleListener(object : SlideToggleView.SlideToggleListener {
            override fun onSlideOpen(view: SlideToggleView) {
                /* 图标向右拖动后触发的事件 */
            }

            override fun onBlockPositionChanged(view: SlideToggleView, left: Int, total: Int, slide: Int) {
            }
        })

        // The mode is read once here and captured by the unlock callback, so a later change of
        // passwordFun is not seen by this screen.
        val mode = ObjectBox.getInstance().mode
        val pumpMode = SaveUtils.getInt("homeDisplayMode", DeviceManager.get().defaultDisplayMode)
        LogUtils.data("pumpMode $pumpMode ,isCgmFunction:${DeviceManager.get().hasCgmFunction()}")
        // The multi-mode fragment is used only when the saved homeDisplayMode is 1 and the device
        // has the CGM function; otherwise simple mode is added.
        if (pumpMode == 1 && DeviceManager.get().hasCgmFunction()) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frag_mode, multMode).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.frag_mode, simpleMode).commitAllowingStateLoss()
        }

        binding.slideRail.setCallback(object : SlideLockView.Callback {
            override fun onUnlock() {
                LogUtils.data("用户解锁屏幕")
                // With passwordFun equal to 0, unlocking swaps the lock layout for the password
                // view instead of closing; any other value clears the show flag and finishes.
                if (mode.passwordFun == 0) {
                    if (viewPassword == null) viewPassword = binding.vsPassword.inflate()
                        viewPassword?.visibility=(View.VISIBLE)
                    binding.llScreen.visibility = View.GONE
                } else {
                    PdaApplication.hasPumpShowScreen = false
                    finish()
                }
            }
        })
        PumpAlertManager.cancelTask(this)
    }

    /**
     * Re-posts every saved "eventAlert" entry to mainHandler as a Message with needAlert set to
     * false; a null or empty list posts nothing.
     */
    fun checkUnCancelDialog() {
        val list = SaveUtils.getList("eventAlert", AlertTypeEntity::class.java)
        LogUtils.data("未清除的弹框：$list")
        if (list == null || list.isEmpty()) return
        for (alertTypeEntity in list) {
            alertTypeEntity.needAlert = false
            val message = Message.obtain()
            message.obj = alertTypeEntity
            mainHandler.sendMessage(message)
        }
    }

    /**
     * Visibility of the CGM and pump status areas is rechecked each time the screen returns to the
     * front, since links may change while it is hidden.
     */
    override fun onResume() {
        super.onResume()
        mTxtCGMStatus?.visibility = if (!CgmManager.get().isLinkCGMS) View.GONE else View.VISIBLE
        layoutPdaNavWhiteBinding.llPumpStatus?.visibility = if (PumpManager.get().pumpModel == null) View.GONE else View.VISIBLE
    }

    override fun initData() {
        // Any value posted on "ScreenColse" closes the screen.
        LiveEventBus.get("ScreenColse", Boolean::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Back presses are ignored, since super is not called, so the screen can be left only by
     * unlocking or by an event.
     */
    override fun onBackPressed() {
    }

    /**
     * The raw level is divided by 3 on two-pump models and by 2 otherwise before banding; for
     * example, 150 gives 50 (ic_bar_9) on a two-pump model and 75 (ic_bar_8) otherwise. A result
     * above 100 matches no branch and leaves the icon unchanged. The work is posted to the UI
     * thread, so callers on any thread can use it.
     */
    override fun setPumpInsulin(level: Int) {
        runOnUiThread {
            when (val intLevel = (level / (if (DeviceManager.get().hasTwoPumpModel()) 3 else 2))) {
                in Integer.MIN_VALUE..-1 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_14)
                }

                0 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_12)
                }

                in 1..10 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_11)
                }

                in 11..25 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_10)
                }

                in 26..50 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_9)
                }

                in 51..75 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_8)
                }

                in 76..100 -> {
                    mIvPumpInsulin?.setImageResource(R.drawable.ic_bar_7)
                }
            }
        }
    }

    /**
     * State 0 hides the network icon, 1 shows the mobile icon, and any other value shows the Wi-Fi
     * icon.
     */
    override fun setNetWorkState(state: Int) {
        when (state) {
            0 -> {
                mIvNetWorkStatus ?: return
                mIvNetWorkStatus?.visibility = View.GONE
            }

            1 -> {
                mIvNetWorkStatus?.visibility = View.VISIBLE
                mIvNetWorkStatus ?: return
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_mobile_white)
            }

            else -> {
                mIvNetWorkStatus?.visibility = View.VISIBLE
                mIvNetWorkStatus?.setImageResource(R.drawable.ic_network_wifi_white)
            }
        }
    }

    /**
     * The charge marker follows PdaApplication.hasPumpConnectPower, except for negative levels,
     * which hide it and show the no-signal icon; levels above 100 keep the previous icon.
     */
    override fun setPumpBattery(intLevel: Int) {
        runOnUiThread {
            mIvPumpCharge?.visibility = if (PdaApplication.hasPumpConnectPower) View.VISIBLE else View.GONE
            when (intLevel) {
                in Integer.MIN_VALUE..-1 -> {
                    mIvPumpCharge?.visibility = View.GONE
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_28)
                }

                0 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_27)
                }

                in 1..5 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_26)
                }

                in 6..25 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_25)
                }

                in 26..50 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_24)
                }

                in 51..75 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_23)
                }

                in 76..100 -> {
                    mIvPumpStatus?.setImageResource(R.drawable.ic_bar_22)
                }
            }
        }
        // Runs on every call, whatever the level, so the divider stays visible once any battery
        // level has been set.
        layoutPdaNavWhiteBinding.viewLine?.visibility = View.VISIBLE
    }

    /**
     * Icons are chosen from the inherited mPdaBatteryLevel, and the percent text is cleared. At 10
     * or below the connect icon turns red and the phone icon uses the lowest band; a value above
     * 100 leaves the phone icon as it was.
     */
    override fun updatePdaBattery(intlevel: Int) {
        mTxtBatteryPercent?.text = ""
        mIvPdaBatteryStatus?.visibility = if (PumpManager.get().mPdaConnectedCapacity) View.VISIBLE else View.GONE
        mIvPdaBatteryStatus?.setImageResource(if (mPdaBatteryLevel <= 10) R.drawable.ic_connnect_red else R.drawable.ic_connnect_charge_black)

        when (mPdaBatteryLevel) {
            in Integer.MIN_VALUE..10 -> {
                mIvPhoneBattary?.setImageResource(R.drawable.ic_phone_battery_10)
            }

            in 11..25 -> {
                mIvPhoneBattary?.setImageResource(R.drawable.ic_phone_battery_white_25)
            }

            in 26..50 -> {
                mIvPhoneBattary?.setImageResource(R.drawable.ic_phone_battery_white_50)
            }

            in 51..75 -> {
                mIvPhoneBattary?.setImageResource(R.drawable.ic_phone_battery_white_75)
            }

            in 76..100 -> {
                mIvPhoneBattary?.setImageResource(R.drawable.ic_phone_battery_white_100)
            }
        }
    }

    /**
     * Clears the show flag before finishing, so the application no longer sees this screen as
     * shown.
     */
    fun onComfirm() {
        PdaApplication.hasPumpShowScreen = false
        finish()
    }

    /**
     * Clearing the flag here also covers closes that do not go through onComfirm or the unlock
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdaApplication.hasPumpShowScreen = false
    }

    /**
     * Returns from the password view to the lock layout and resets the slider so it must be
     * dragged again.
     */
    fun onCancel() {
        viewPassword?.visibility=View.GONE
        binding.llScreen.visibility = View.VISIBLE
        binding.slideRail?.onReSet()

        binding.slideRail.performClick()
    }

    /**
     * Stops any running vibration, then plays the pattern once, because a repeat index of -1 means
     * no repeat.
     */
    fun onError() {
        val vib: Vibrator = (getSystemService(VIBRATOR_SERVICE) as Vibrator)
        vib.cancel()
        val pattern = longArrayOf(200, 200, 200) // OFF/ON/OFF
        vib.vibrate(pattern, -1)
    }
}
