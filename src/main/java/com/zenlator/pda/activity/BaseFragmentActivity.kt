/*
 * Hosts one screen per launch. initData reads the page type from the "frgType" extra, picks the
 * matching fragment, sets up the shared top nav bar (title, right-hand text or icon, and their
 * clicks) and swaps the fragment into R.id.tabNavigation. Before that, initView inflates the
 * binding, copies the status-bar views into inherited fields and registers LiveEventBus observers.
 * These observers refresh pump battery and insulin, hide pump views on unpair, or close the screen
 * on a mode change or recovery. initData uses the binding inflated in initView, so initView has to
 * run first or the lateinit binding throws. The stored page type is the shared state that back
 * handling, the minute tick, the Wi-Fi observer and onSingleClick all branch on.
 */
package com.zenlator.pda.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ActivityBaseFragmentBinding
import com.zenlator.pda.entity.PumpEntity
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_FROM_MODE
import com.zenlator.pda.entity.event.INTENT_FROM_TITLE
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.fragment.auto.GuideSmartOpenFragment
import com.zenlator.pda.fragment.auto.SmartActiveFragment
import com.zenlator.pda.fragment.auto.SmartModeFragment
import com.zenlator.pda.fragment.auto.SmartSelectFragment
import com.zenlator.pda.fragment.auto.SmartSleepFragment
import com.zenlator.pda.fragment.auto.SmartSportFragment
import com.zenlator.pda.fragment.basel.BaselMainFragment
import com.zenlator.pda.fragment.basel.BaselTempFragment
import com.zenlator.pda.fragment.basel.BaselTempHistoryFragment
import com.zenlator.pda.fragment.basel.BaselUpdateFragment
import com.zenlator.pda.fragment.basel.BaselUpdateItemFragment
import com.zenlator.pda.fragment.bolus.BolusFragment
import com.zenlator.pda.fragment.bolus.BolusPresetFragment
import com.zenlator.pda.fragment.bolus.GuideBolusFragment
import com.zenlator.pda.fragment.bolus.guide.BolusCalFoodFragment
import com.zenlator.pda.fragment.bolus.guide.BolusCalMainFragment
import com.zenlator.pda.fragment.cgms.CalibrateGlucoseFragment
import com.zenlator.pda.fragment.cgms.CgmsFragment
import com.zenlator.pda.fragment.cgms.CgmsInfoFragment
import com.zenlator.pda.fragment.cgms.CgmsPairFragment
import com.zenlator.pda.fragment.cgms.NewSensorFragment
import com.zenlator.pda.fragment.food.FoodAddFragment
import com.zenlator.pda.fragment.food.FoodDataBaseFragment
import com.zenlator.pda.fragment.food.FoodSearchFragment
import com.zenlator.pda.fragment.food.FoodSortFragment
import com.zenlator.pda.fragment.function.InputGlucoseFragment
import com.zenlator.pda.fragment.function.InputGlucoseFragmentV2
import com.zenlator.pda.fragment.glucose.GlucoseMetraFragment
import com.zenlator.pda.fragment.guardian.GuardianGuideExitFragment
import com.zenlator.pda.fragment.guardian.GuardianGuideFragment
import com.zenlator.pda.fragment.guardian.SettingGuardianFragment
import com.zenlator.pda.fragment.history.HistoryAllFragment
import com.zenlator.pda.fragment.history.HistoryFragment
import com.zenlator.pda.fragment.jiantang.JianTangIpConfigFragment
import com.zenlator.pda.fragment.jiantang.JianTangNetConfigFragment
import com.zenlator.pda.fragment.jiantang.JianTangServerConfigFragment
import com.zenlator.pda.fragment.jiantang.JianTangWifiFragment
import com.zenlator.pda.fragment.pump.GuideChangePumpFragment
import com.zenlator.pda.fragment.pump.GuideChangeStorageFragment
import com.zenlator.pda.fragment.pump.GuidePumpFragment
import com.zenlator.pda.fragment.pump.GuideWelcomeFragment
import com.zenlator.pda.fragment.pump.PumpPairFragment
import com.zenlator.pda.fragment.pump.RuAccountLoginFragment
import com.zenlator.pda.fragment.pump.RuAccountLoginOrRegisterFragment
import com.zenlator.pda.fragment.pump.RuAccountRegisterFragment
import com.zenlator.pda.fragment.pump.RuAccountVerificationCodeFragment
import com.zenlator.pda.fragment.pump.guide.GuideWelcomeOneFragment
import com.zenlator.pda.fragment.setting.AboutSystemSettingFragment
import com.zenlator.pda.fragment.setting.AdvanceSettingFragment
import com.zenlator.pda.fragment.setting.AdvanceSettingUpdateFragment
import com.zenlator.pda.fragment.setting.AdvanceSettingUpdateItemFragment
import com.zenlator.pda.fragment.setting.AlertSettingFragment
import com.zenlator.pda.fragment.setting.DateSettingFragment
import com.zenlator.pda.fragment.setting.DebugAlertFragment
import com.zenlator.pda.fragment.setting.DebugFragment
import com.zenlator.pda.fragment.setting.DebugPumpHistoryFragment
import com.zenlator.pda.fragment.setting.DeviceSerialFragment
import com.zenlator.pda.fragment.setting.DisplaySettingFragment
import com.zenlator.pda.fragment.setting.HelpDetailFragment
import com.zenlator.pda.fragment.setting.LanguageSettingFragment
import com.zenlator.pda.fragment.setting.MeFragment
import com.zenlator.pda.fragment.setting.ModeChangeFragment
import com.zenlator.pda.fragment.setting.PsdSettingFragment
import com.zenlator.pda.fragment.setting.PsdUpdateFragment
import com.zenlator.pda.fragment.setting.PumpSettingFragment
import com.zenlator.pda.fragment.setting.ScanFragmentV2
import com.zenlator.pda.fragment.setting.SelectSettingFragment
import com.zenlator.pda.fragment.setting.SettingFragment
import com.zenlator.pda.fragment.setting.SettingOtherFragment
import com.zenlator.pda.fragment.setting.UserInfoSettingFragment
import com.zenlator.pda.fragment.setting.UserUpdateFragment
import com.zenlator.pda.fragment.setting.WelcomeSettingFragment
import com.zenlator.pda.fragment.setting.WelcomeSyncDataFragment
import com.zenlator.pda.manager.CgmManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.phone.ui.fragment.RuAccountWebViewFragment
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.OnSingleClickListener
import com.zenlator.pda.widget.dialog.MessageSubmitDialog
import com.zenlator.pda.widget.dialog.PumpAlertManager

/**
 * Declared open, so subclasses inherit the page-type dispatch below along with the status-bar
 * fields and hooks of BaseActivity.
 */
open class BaseFragmentActivity : BaseActivity() {

    /**
     * Assigned only in initView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBaseFragmentBinding

    /**
     * Holds 0 until initData stores the "frgType" extra. The nav back handler,
     * updateTimeEveryMinute, the wifiConnected observer and onSingleClick read it when their event
     * fires, so they always act on the page that was loaded.
     */
    var fragmentType = 0

    override fun updateTimeEveryMinute() {
        // Only the date/time settings page and the first welcome guide page get a "dateChange"
        // event on each minute tick. Every other page type ignores the tick.
        if (fragmentType == Constants.FRAG_USER_DATETIME) {
            LiveEventBus.get<Boolean>("dateChange").post(true)
        } else if (fragmentType == Constants.FRAG_GUIDE_WELCOME) {
            LiveEventBus.get<Boolean>("dateChange").post(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // clearDialog is called before super.onCreate, so it happens ahead of everything the base
        // class does while creating this screen.
        PumpAlertManager.clearDialog()
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        // Layout id handed to BaseActivity. initView also inflates this same layout through view
        // binding and sets it as the content view.
        return R.layout.activity_base_fragment
    }

    override fun initView() {
        // The binding root becomes the content view, and every view used below is looked up
        // through the binding, so this must come before any other binding access.
        binding = ActivityBaseFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Copies the status-bar views into fields inherited from BaseActivity, so inherited code
        // such as setPumpBattery and setPumpInsulin can reach them.
        mIvGuardianMode = binding.layoutPdaNav.ivGuardianMode
        mIvNetWorkStatus = binding.layoutPdaNav.ivNetworkState
        mTxtPdaSystemTime = binding.layoutPdaNav.txtSystemTime
        mIvPhoneBattary = binding.layoutPdaNav.ivPhoneBattery
        // The phone battery icon is hidden on every page of this activity. The PDA battery icon is
        // hidden in the same way a few lines below.
        mIvPhoneBattary?.visibility = View.GONE
        mIvPumpStatus = binding.layoutPdaNav.ivPumpBattry
        mIvPumpCharge = binding.layoutPdaNav.ivCapacityCharge
        mIvPdaBatteryStatus = binding.layoutPdaNav.ivStatusBattery
        mIvPdaBatteryStatus?.visibility = View.GONE
        mTxtCGMStatus = binding.layoutPdaNav.llCgmsStatus
        mIvPumpInsulin = binding.layoutPdaNav.ivPumpNum
        mTxtBatteryPercent = binding.layoutPdaNav.txtSystemCapation
        mViewNavDown = binding.layoutPdaNav.ivHomeNav
        mIvSetting = binding.ivSettingRight
        // The right-hand setting icon uses this activity as its click listener. The
        // R.id.iv_setting_right branch of onSingleClick turns the click into opening
        // FRAG_SETTING_WELCOME.
        mIvSetting?.setOnClickListener(this)
        // The divider shows only when both a CGM model and a pump model are present. If either one
        // is null, the divider is GONE.
        binding.layoutPdaNav.viewLine?.visibility = if (CgmManager.get().cgmModel != null && PumpManager.get().pumpModel != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Back handling depends on the loaded page. The basal update page asks for confirmation
        // before finishing, and the basal item page posts "back" without finishing itself. Every
        // other page finishes at once.
        binding.nav.onNavBack = {
            when (fragmentType) {
                Constants.FRAG_PUMP_BASERATE_UPDATE -> {
                    MessageSubmitDialog.showCanelBaselEdit(
                        this
                    ) {
                        finish()
                    }
                }
                Constants.FRAG_PUMP_BASERATE_UPDATE_ITEM -> {
                    LiveEventBus.get<Boolean>("back").post(true)
                }
                else -> {
                    finish()
                }
            }
        }

        // Seeds the pump icons from the last pump history. A null remaining capacity is shown as
        // 0, while a null remaining insulin leaves the insulin icon untouched.
        PumpManager.get().pumpModel?.let { pump ->
            pump.mLastPumpHistory?.let {
                setPumpBattery(it.remainingCapacity ?: 0)
                it.remainingInsulin?.let { it2 ->
                    setPumpInsulin(it2.toInt())
                }
            }
        }
        // A missed pump signal overrides the values just set, passing -3 to both setters. The
        // pumpAdRssi observer below passes the same -3.
        if (PumpManager.get().isPumpSignalMiss) {
            setPumpBattery(-3)
            setPumpInsulin(-3)
        }

        // Each observer is tied to this activity as its lifecycle owner, so LiveEventBus stops
        // delivering to it once the activity is destroyed.
        LiveEventBus.get("pumpUnpair", Boolean::class.java).observe(this@BaseFragmentActivity) {
            LogUtils.data("收到泵体解绑事件")
            // Unpairing hides the divider and the pump status block together. onResume shows the
            // pump block again only if a pump model exists at that time.
            binding.layoutPdaNav.viewLine?.let { it.visibility = View.GONE }
            binding.layoutPdaNav.llPumpStatus?.let { it.visibility = View.GONE }
        }
        // A mode change closes this screen whatever page it shows; the pumpRecover observer below
        // does the same.
        LiveEventBus.get("homeChangeMode", Boolean::class.java).observe(this@BaseFragmentActivity) {
            finish()
        }
        LiveEventBus.get("pumpAdRssi", Boolean::class.java).observe(this@BaseFragmentActivity) {
            setPumpBattery(-3)
            setPumpInsulin(-3)
        }
        LiveEventBus.get("pumpAd", PumpEntity::class.java).observe(this@BaseFragmentActivity) {
            // Applies each pump advertisement with the same null rules as the seeding in initView.
            // runOnUiThread keeps the view updates on the main thread.
            runOnUiThread {
                setPumpBattery(it.remainingCapacity ?: 0)
                it.remainingInsulin?.let { it2 ->
                    setPumpInsulin(it2.toInt())
                }
            }

        }
        LiveEventBus.get("pumpRecover", Boolean::class.java).observe(this@BaseFragmentActivity) {
            finish()
        }
        LiveEventBus.get("wifiConnected", Boolean::class.java).observe(this) {
            // Acts only on the Wi-Fi selection page. A connection puts the IP-config label in the
            // right-hand text, and a disconnect empties it. Empty text makes that text's click
            // handler from initData do nothing.
            if (fragmentType == Constants.FRAG_JIANTANG_WIFI_SELECT) {
                binding.nav.txtDesc.text = if (it) {
                    getString(R.string.jiantang_config_ip)
                } else {
                    ""
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // getUnCheckAlertEvent runs on every start, including returns from a screen opened on top,
        // not only on first creation.
        getUnCheckAlertEvent()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.data("onResume " + javaClass.name + " : " + mFragType)
        // Re-asserts this page as the global current page type whenever it resumes. A screen of
        // this class opened on top overwrites Constants.mCurFragType in its own initData.
        Constants.mCurFragType = mFragType
        // CGM and pump status visibility is recomputed on each resume, so pairing or unpairing
        // done on another screen shows here on return.
        mTxtCGMStatus?.visibility = if (CgmManager.get().cgmModel == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.layoutPdaNav.llPumpStatus?.visibility = if (PumpManager.get().pumpModel == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun initData() {
        // A missing "frgType" extra gives 0. Any type that no branch below matches ends in the
        // else branch with NewSensorFragment.
        fragmentType = intent.getIntExtra("frgType", 0)
        LogUtils.data("PAGE TYPE : " + fragmentType)
        Constants.mCurFragType = fragmentType
        mFragType = fragmentType
        // Each branch configures the shared nav bar and yields the fragment to show. Branches that
        // need launch parameters forward all intent extras as the fragment's arguments.
        val fragment = when (fragmentType) {
            Constants.FRAG_CGMS_CALIBRATION -> {
                binding.nav.setText(getString(R.string.setting_cgms_tab2))
                CalibrateGlucoseFragment()
            }
            Constants.FRAG_CGMS_INFO -> {
                CgmsInfoFragment()
            }
            Constants.FRAG_CGMS_PAIR -> {
                binding.nav.visibility = View.GONE
                CgmsPairFragment()
            }
            Constants.FRAG_FUNCTION_CGMS -> {
                binding.nav.setText(getString(R.string.setting_funcation_tab3))
                CgmsFragment()
            }
            Constants.FRAG_FUNCTION_SMART -> {
                binding.nav.setText(getString(R.string.setting_funcation_tab1))
                SmartModeFragment()
            }
            Constants.FRAG_FUNCTION_INPUTGLUCOSE -> {
                // Devices with the glucose meter function get the V2 input page. Both versions
                // receive the full extras, and the title is set only when INTENT_FROM_VALUE is
                // absent or 0.
                val fragment = if (DeviceManager.get().hasGlucoseMeterFunction()) {
                    InputGlucoseFragmentV2()
                } else {
                    InputGlucoseFragment()
                }
                fragment.arguments = intent.extras
                val from = intent.getIntExtra(INTENT_FROM_VALUE, 0)
                if (from == 0) {
                    binding.nav.setText(getString(R.string.setting_funcation_tab6))
                }
                fragment
            }
            Constants.FRAG_HISTORY -> {
                // Both paths set the same title; only the fragment changes with whether the device
                // has the CGM function.
                if (DeviceManager.get().hasCgmFunction()) {
                    binding.nav.setText(getString(R.string.title_home_history))
                    HistoryAllFragment()
                } else {
                    binding.nav.setText(getString(R.string.title_home_history))
                    HistoryFragment()
                }
            }
            Constants.FRAG_FUNCTION_HISTORY -> {
                binding.nav.setText(getString(R.string.setting_funcation_tab7))
                HistoryFragment()
            }
            Constants.FRAG_FUNCTION_BASERATE -> {
                binding.nav.setText(getString(R.string.setting_funcation_tab2))
                binding.nav.setImageUrl(R.drawable.ic_baseline_add)
                // The plus icon calls the inherited Intent helper with only the page type and
                // class. The update page titles itself as an add whenever it starts without an
                // INTENT_FROM_MODE extra.
                binding.nav.ivSetting.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        Intent(Constants.FRAG_PUMP_BASERATE_UPDATE, BaseFragmentActivity::class.java)
                    }
                })
                BaselMainFragment()
            }
            Constants.FRAG_PUMP_BASERATE_UPDATE -> {
                val fragment = BaselUpdateFragment()
                fragment.arguments = intent.extras
                // With no serializable INTENT_FROM_MODE extra, including when there are no extras
                // at all, the page is titled as adding a basal rate. Any non-null value switches
                // the title to updating.
                if (intent.extras?.getSerializable(INTENT_FROM_MODE) == null) {
                    binding.nav.setText(getString(R.string.title_basel_add))
                } else {
                    binding.nav.setText(getString(R.string.title_basel_update))
                }
                fragment
            }
            Constants.FRAG_PUMP_BASERATE_UPDATE_ITEM -> {
                val fragment = BaselUpdateItemFragment()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.title_basel_update))
                // The right-hand text becomes a save button. Back on this page posts "back"
                // instead of finishing, as set up in the nav back handler.
                binding.nav.txtDesc.text = getString(R.string.btn_save)
                binding.nav.txtDesc.setOnClickListener(SaveBaselClickListener())
                fragment
            }
            Constants.FRAG_BOLUS_PRESET -> {
                binding.nav.setText(getString(R.string.title_preset))
                BolusPresetFragment()
            }
            Constants.FRAG_PUMP_BOLUS -> {
                val fragment = BolusFragment()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.title_bolus_))
                fragment
            }
            Constants.FRAG_FUNCTION_FOOTDATA -> {
                binding.nav.setText(getString(R.string.setting_funcation_tab8))
                binding.nav.setImageUrl(R.drawable.ic_baseline_add)
                // The plus icon calls the Intent helper with FRAG_FUNCTION_FOOTDATA_ADD, which the
                // branch below builds as an empty FoodAddFragment without arguments.
                binding.nav.ivSetting.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        Intent(Constants.FRAG_FUNCTION_FOOTDATA_ADD, BaseFragmentActivity::class.java)
                    }
                })
                FoodDataBaseFragment()
            }
            Constants.FRAG_FUNCTION_FOOTDATA_ADD -> {
                binding.nav.setText(getString(R.string.setting_food_add))
                FoodAddFragment()
            }
            Constants.FRAG_FUNCTION_FOOTDATA_UPDATE -> {
                // This is the same fragment class as the add page, but it receives the intent
                // extras, which is what separates updating an item from adding one.
                val fragment = FoodAddFragment()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.setting_food_update))
                fragment
            }
            Constants.FRAG_FUNCTION_FOOTDATA_SEARCH -> {
                binding.nav.setText(getString(R.string.setting_food))
                FoodSearchFragment()
            }
            Constants.FRAG_FUNCTION_FOOTDATA_SORT -> {
                binding.nav.setText(getString(R.string.setting_food_add))
                FoodSortFragment()
            }
            Constants.FRAG_SETTING_NORMALMODE -> {
                binding.nav.setText(getString(R.string.setting_me_tab1))
                SettingFragment()
            }
            Constants.FRAG_SETTING_ADVANCE -> {
                binding.nav.setText(getString(R.string.setting_advance_t4))
                // These three settings pages share a restore-options action that uses this
                // activity as its listener. onSingleClick posts "pumpOptionsRecover" only for
                // these three page types.
                binding.nav.txtDesc.text = getString(R.string.setting_recover_options)
                binding.nav.txtDesc.setOnClickListener(this)
                AdvanceSettingFragment()
            }
            Constants.FRAG_SETTING_REMIND -> {
                binding.nav.setText(getString(R.string.setting_me_tab4))
                binding.nav.txtDesc.text = getString(R.string.setting_recover_options)
                binding.nav.txtDesc.setOnClickListener(this)
                AlertSettingFragment()
            }
            Constants.FRAG_SETTING_ADVCANCE_UPDATE -> {
                val fragment = AdvanceSettingUpdateFragment()
                fragment.arguments = intent.extras
                // INTENT_FROM_VALUE 0, 1 and 2 pick the title. Any other value, for example 5,
                // leaves setText uncalled.
                when (intent.getIntExtra(INTENT_FROM_VALUE, 0)) {
                    0 -> binding.nav.setText(getString(R.string.setting_advance_t1))
                    1 -> binding.nav.setText(getString(R.string.setting_advance_t2))
                    2 -> binding.nav.setText(getString(R.string.setting_advance_t5))
                }
                fragment
            }
            Constants.FRAG_SETTING_ADVCANCE_UPDATE_ITEM -> {
                val fragment = AdvanceSettingUpdateItemFragment()
                fragment.arguments = intent.extras
                // The same 0 to 2 mapping picks the ISF, carbohydrate or target glucose title;
                // other values set no title.
                when (intent.getIntExtra(INTENT_FROM_VALUE, 0)) {
                    0 -> binding.nav.setText(getString(R.string.title_bolus_cal_update_isf))
                    1 -> binding.nav.setText(getString(R.string.title_bolus_cal_update_cho))
                    2 -> binding.nav.setText(getString(R.string.title_bolus_cal_update_tbg))
                }
                binding.nav.txtDesc.text = getString(R.string.btn_save)
                // This page reuses the basal save listener. Back here finishes normally, because
                // only FRAG_PUMP_BASERATE_UPDATE_ITEM posts "back".
                binding.nav.txtDesc.setOnClickListener(SaveBaselClickListener())
                fragment
            }
            Constants.FRAG_SETTING_PUMP -> {
                binding.nav.setText(getString(R.string.setting_me_tab3))
                binding.nav.txtDesc.text = getString(R.string.setting_recover_options)
                binding.nav.txtDesc.setOnClickListener(this)
                PumpSettingFragment()
            }
            Constants.FRAG_USER_DATETIME -> {
                binding.nav.setText(getString(R.string.title_date_time))
                DateSettingFragment()
            }
            Constants.FRAG_SETTING_ABOUTSYSTEM -> {
                binding.nav.setText(getString(R.string.title_aboutsystem))
                AboutSystemSettingFragment()
            }
            Constants.FRAG_SETTING_DISPLAY -> {
                binding.nav.setText(getString(R.string.title_display))
                DisplaySettingFragment()
            }
            Constants.FRAG_SETTING_USER -> {
                binding.nav.setText(getString(R.string.title_user))
                binding.nav.txtDesc.text = getString(R.string.title_update_setting)
                // The right-hand text calls the Intent helper with FRAG_SETTING_USER_UPDATE, whose
                // branch below shows UserUpdateFragment under the same user title.
                binding.nav.txtDesc.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        Intent(Constants.FRAG_SETTING_USER_UPDATE, BaseFragmentActivity::class.java)
                    }
                })
                UserInfoSettingFragment()
            }
            Constants.FRAG_PDA_SETTING_PSD -> {
                binding.nav.setText(getString(R.string.setting_password))
                PsdSettingFragment()
            }
            Constants.FRAG_SETTING_LANGUAGE -> {
                binding.nav.setText(getString(R.string.setting_language))
                LanguageSettingFragment()
            }
            Constants.FRAG_SETTING -> {
                binding.nav.setText(getString(R.string.title_setting))
                MeFragment()
            }
            Constants.FRAG_SETTING_USER_UPDATE -> {
                binding.nav.setText(getString(R.string.title_user))
                UserUpdateFragment()
            }
            Constants.FRAG_SETTING_USER_UPDATE_PSD -> {
                binding.nav.setText(getString(R.string.title_update_psd))
                PsdUpdateFragment()
            }
            Constants.FRAG_SETTING_CHANGE_MODE -> {
                binding.nav.setText(getString(R.string.title_mode))
                ModeChangeFragment()
            }
            Constants.FRAG_USER_HELP_DETAIL -> {
                binding.nav.setText(getString(R.string.title_help))
                HelpDetailFragment()
            }
            Constants.FRAG_GLUCOSE_DEVICES -> {
                binding.nav.setText(getString(R.string.setting_glucose_devices))
                GlucoseMetraFragment()
            }
            Constants.FRAG_PUMP_RATETIME -> {
                binding.nav.setText(getString(R.string.title_basel_time))
                binding.nav.txtDesc.text = getString(R.string.title_history_setting)
                // The right-hand text calls the Intent helper with FRAG_PUMP_BASERATE_HISROTY,
                // which maps to BaselTempHistoryFragment further down.
                binding.nav.txtDesc.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        Intent(Constants.FRAG_PUMP_BASERATE_HISROTY, BaseFragmentActivity::class.java)
                    }
                })
                BaselTempFragment()
            }
            Constants.FRAG_PUMP_BASERATE_HISROTY -> {
                binding.nav.setText(getString(R.string.title_history_setting))
                BaselTempHistoryFragment()
            }
            Constants.FRAG_BOLUS_CAL_MAIN -> {
                val fragment = BolusCalMainFragment()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.title_bolus_cal))
                binding.nav.txtDesc.text = getString(R.string.title_bolus_detail)
                // The detail text gets its own listener class instead of this activity, so
                // onSingleClick never sees this click.
                binding.nav.txtDesc.setOnClickListener(BolusCalDetailClickListener())
                fragment
            }
            Constants.FRAG_BOLUS_CAL -> {
                val fragment = BolusCalFoodFragment()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.title_bolus_cal))
                fragment
            }
            Constants.FRAG_BASE_SCAN -> {
                val fragment = ScanFragmentV2()
                fragment.arguments = intent.extras
                binding.nav.setText(getString(R.string.title_scan))
                fragment
            }
            Constants.FRAG_GUIDE_PUMP -> {
                binding.nav.visibility = View.GONE
                PumpPairFragment()
            }
            Constants.FRAG_GUIDE_PUMP_NEXT_WELCOME -> {
                val fragment = GuidePumpFragment()
                fragment.arguments = intent.extras
                val from = intent.extras
                if (from != null) {
                    val fromPump = from.getInt(INTENT_FROM_VALUE, 0)
                    // The setting icon is made visible only when INTENT_FROM_VALUE equals 2060.
                    // With extras absent or any other value, it keeps the visibility it had.
                    if (fromPump == 2060) {
                        mIvSetting?.visibility = View.VISIBLE
                    }
                }
                binding.nav.visibility = View.GONE
                fragment
            }
            Constants.FRAG_GUIDE_PUMP_NEXT -> {
                binding.nav.visibility = View.GONE
                GuideChangePumpFragment()
            }
            Constants.FRAG_GUIDE_STORAGE_NEXT -> {
                binding.nav.visibility = View.GONE
                GuideChangeStorageFragment()
            }
            Constants.FRAG_BOLUS_CAL_GUIDE -> {
                binding.nav.visibility = View.GONE
                GuideBolusFragment()
            }
            Constants.FRAG_BASE_SELECT -> {
                val fragment = SelectSettingFragment()
                fragment.arguments = intent.extras
                // This page reads INTENT_FROM_INDEX rather than INTENT_FROM_VALUE. Indices 1 to 9
                // pick the title, so 7 gives the display-timeout title, and any other index sets
                // none.
                val from = intent.getIntExtra(INTENT_FROM_INDEX, 0)
                when (from) {
                    1 -> binding.nav.setText(getString(R.string.title_rate_step))
                    2 -> binding.nav.setText(getString(R.string.title_bolus_rate))
                    3 -> binding.nav.setText(getString(R.string.title_basel_step))
                    4 -> binding.nav.setText(getString(R.string.title_double_rateu))
                    5 -> binding.nav.setText(getString(R.string.title_basel_tempunit))
                    6 -> binding.nav.setText(getString(R.string.title_date_display))
                    7 -> binding.nav.setText(getString(R.string.title_display_timeout))
                    8 -> binding.nav.setText(getString(R.string.title_timeZone))
                    9 -> binding.nav.setText(getString(R.string.setting_lowGlucose_pause))
                    else -> {
                    }
                }
                fragment
            }
            Constants.FRAG_AUTO_SELECT -> {
                binding.nav.setText(getString(R.string.setting_auto_select))
                SmartSelectFragment()
            }
            Constants.FRAG_AUTO_SLEEP -> {
                binding.nav.visibility = View.GONE
                SmartSleepFragment()
            }
            Constants.FRAG_AUTO_SPORT -> {
                binding.nav.visibility = View.GONE
                SmartSportFragment()
            }
            Constants.FRAG_AUTO_GUIDE -> {
                binding.nav.visibility = View.GONE
                GuideSmartOpenFragment()
            }
            Constants.FRAG_AUTO_ACTIVE -> {
                binding.nav.visibility = View.GONE
                SmartActiveFragment()
            }
            Constants.FRAG_PDA_SETTING_SERIAL -> {
                binding.nav.visibility = View.GONE
                DeviceSerialFragment()
            }
            Constants.FRAG_DEBUG -> {
                binding.nav.setText(getString(R.string.title_debug))
                DebugFragment()
            }
            Constants.FRAG_DEBUG_PUMPHISTORY -> {
                binding.nav.setText(getString(R.string.title_debug_history))
                DebugPumpHistoryFragment()
            }
            Constants.FRAG_DEBUG_PUMP_ALERT -> {
                binding.nav.setText(getString(R.string.title_debug_alert))
                DebugAlertFragment()
            }
            Constants.FRAG_PDA_SETTING_SERIAL_DEBUG -> {
                // Builds the same fragment as FRAG_PDA_SETTING_SERIAL with the nav hidden; nothing
                // passed here tells the two types apart.
                binding.nav.visibility = View.GONE
                DeviceSerialFragment()
            }
            Constants.FRAG_GUARDIAN_GUIDE -> {
                binding.nav.visibility = View.GONE
                GuardianGuideFragment()
            }
            Constants.FRAG_GUARDIAN_GUIDE_EXIT -> {
                binding.nav.visibility = View.GONE
                GuardianGuideExitFragment()
            }
            Constants.FRAG_GUARDIAN_SETTING -> {
                binding.nav.setText(getString(R.string.setting))
                SettingGuardianFragment()
            }
            Constants.FRAG_SETTING_WELCOME -> {
                binding.nav.setText(getString(R.string.setting))
                WelcomeSettingFragment()
            }
            Constants.FRAG_JIANTANG_NETWORL_CONFIG -> {
                binding.nav.setText(getString(R.string.title_jiantang_network_config))
                JianTangNetConfigFragment()
            }
            Constants.FRAG_JIANTANG_WIFI_SELECT -> {
                binding.nav.setText(getString(R.string.title_jiantang_wifi))
                binding.nav.txtDesc.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        // The text is read when it is tapped. FRAG_JIANTANG_IP_CONFIG opens only
                        // after the wifiConnected observer has filled it; while it is empty, a tap
                        // does nothing.
                        val desc = binding.nav.txtDesc.text.toString()
                        if (!TextUtils.isEmpty(desc)) {
                            Intent(Constants.FRAG_JIANTANG_IP_CONFIG)
                        }
                    }
                })
                JianTangWifiFragment()
            }
            Constants.FRAG_JIANTANG_IP_CONFIG -> {
                binding.nav.setText(getString(R.string.title_jiantang_wifi))
                JianTangIpConfigFragment()
            }
            Constants.FRAG_JIANTANG_SERVER_CONFIG -> {
                binding.nav.setText(getString(R.string.title_jiantang_server_config))
                JianTangServerConfigFragment()
            }
            Constants.FRAG_SETTING_OTHER -> {
                binding.nav.setText(getString(R.string.setting_setting_other))
                SettingOtherFragment()
            }
            Constants.FRAG_ACCOUNT_LOGIN_OR_REGISTER -> {
                binding.nav.visibility = View.GONE
                // Hides the status bar row as well as the nav bar, which no other branch does.
                binding.layoutPdaNav.rlNav.visibility = View.GONE
                RuAccountLoginOrRegisterFragment()
            }
            Constants.FRAG_ACCOUNT_LOGIN -> {
                binding.nav.visibility = View.GONE
                RuAccountLoginFragment()
            }
            Constants.FRAG_ACCOUNT_REGISTER -> {
                binding.nav.visibility = View.GONE
                RuAccountRegisterFragment().apply {
                    // "extra_display_key" defaults to false when absent. The verification-code
                    // page below reads the same key.
                    setIsRegis(intent.getBooleanExtra("extra_display_key", false))
                }
            }
            Constants.FRAG_ACCOUNT_VERIFICATION_CODE -> {
                binding.nav.visibility = View.GONE
                RuAccountVerificationCodeFragment().apply {
                    // getStringExtra returns null when the key is missing, so email and pwd may
                    // reach the fragment as null.
                    setEmail(intent.getStringExtra("email"))
                    setPwd(intent.getStringExtra("pwd"))
                    setIsRegis(intent.getBooleanExtra("extra_display_key", false))
                }
            }
            Constants.FRAG_ACCOUNT_WEBVIEW -> {
                val fragment = RuAccountWebViewFragment()
                fragment.arguments = intent.extras
                val intentExtras = intent.extras
                // When there are no extras, type is null and the nav stays visible; only mode 1
                // hides it. The title is taken from INTENT_FROM_TITLE and may be null as well.
                val type = intentExtras?.getInt(INTENT_FROM_MODE, 0)
                if (type == 1) {
                    LogUtils.data("授权页面，不需要导航栏")
                    binding.nav.visibility = View.GONE
                }
                val titleString = intentExtras?.getString(INTENT_FROM_TITLE)
                binding.nav.setText(titleString)
                fragment
            }
            Constants.FRAG_GUIDE_WELCOME -> {
                binding.nav.visibility = View.GONE
                // Hides both the nav and the header. This page also receives the "dateChange"
                // event from updateTimeEveryMinute.
                binding.header.visibility = View.GONE
                GuideWelcomeOneFragment()
            }
            Constants.FRAG_GUIDE_WELCOME_CONFIG -> {
                LogUtils.data("mIvSetting :" + mIvSetting)
                // Shows the setting icon. onSingleClick turns a click on it into opening
                // FRAG_SETTING_WELCOME.
                mIvSetting?.visibility = View.VISIBLE
                binding.nav.visibility = View.GONE
                GuideWelcomeFragment()
            }
            Constants.FRAG_SETTING_WELCOME_SYNC -> {
                binding.nav.visibility = View.GONE
                WelcomeSyncDataFragment()
            }
            else -> NewSensorFragment()
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // without an IllegalStateException. The replacement may then be missing if the activity is
        // later restored.
        supportFragmentManager.beginTransaction().replace(R.id.tabNavigation, fragment).commitAllowingStateLoss()
    }

    override fun onSingleClick(view: View) {
        // super runs first. Only the two view ids below get extra handling here; clicks from any
        // other view are left to the base class.
        super.onSingleClick(view)
        when (view.id) {
            R.id.iv_setting_right -> {
                // Click on the right-hand setting icon, which is only made visible on the pump
                // welcome and welcome config pages.
                Intent(Constants.FRAG_SETTING_WELCOME)
            }
            R.id.txt_dec -> {
                // Only the three pages that set this activity as the text's listener react here.
                // On every other page type the click does nothing in this method.
                when (fragmentType) {
                    Constants.FRAG_SETTING_ADVANCE, Constants.FRAG_SETTING_REMIND, Constants.FRAG_SETTING_PUMP -> {
                        LiveEventBus.get<Boolean>("pumpOptionsRecover").post(true)
                    }
                }
            }
            else -> {}
        }
    }
}
