/*
 * Launch screen that logs device and app details, then routes the user by login state and closes
 * itself. initData logs the PDA serial, the factory-setting status, the app version, the supported
 * CGMS model and the language. A logged-in user who has set the welcome guide gets MainActivity. A
 * logged-in user without it gets the Intent call with the guide-welcome key, and a user who is not
 * logged in gets the Intent call with the login-or-register key. Every branch ends in
 * finishActivity.
 */
package com.zenlator.pda.activity

import android.content.Intent

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.R
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.utils.DeviceHelper
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.NetworkUtil
import com.zenlator.pda.utils.SaveUtils

class WelcomeActivity : BaseActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.activity_welcome
    }

    /**
     * No views to set up, so all the work happens in initData.
     */
    override fun initView() {}

    override fun initData() {
        val pumpSetting: Boolean = PumpManager.get().getPumpSettingStatus(PdaApplication.getInstance())
        val serialNumber = PumpManager.get().getPdaSerial(PdaApplication.getInstance())
        LogUtils.data("欢迎使用示例闭环泵系统 PDA序列号$serialNumber 是否出厂设置 $pumpSetting ")
        // The version is logged as the installed version name, a dot, then the version code.
        LogUtils.data("软件版本：" + DeviceHelper.installVersion() + "." + DeviceHelper.installVersionCode())
        // An empty string is logged when no model has been saved.
        val cgmsSupperModel = SaveUtils.getString("cgmsSupperMode", "")
        LogUtils.data("支持CMS型号：$cgmsSupperModel")
        val appLanguage = LanguageManager.languageUnitByIndex().accept_language
        LogUtils.data("appLanguage：$appLanguage")


        if (AppPumpManager.getInstance().hasLogin()) {
            if (AppPumpManager.getInstance().hasSetWelcomeGuide()) {
                startActivity(Intent(this, MainActivity::class.java))
            }else{
                Intent(Constants.FRAG_GUIDE_WELCOME)
            }
            // Runs after either logged-in branch, so the welcome screen closes once the next
            // screen has been requested.
            finishActivity()
        } else {
            Intent(Constants.FRAG_ACCOUNT_LOGIN_OR_REGISTER)
            finishActivity()
        }
    }

    /**
     * Empty, so this screen does nothing on the per-minute tick.
     */
    override fun updateTimeEveryMinute() {
    }

    /**
     * Logs whether mobile data is connected, then finishes this activity.
     */
    fun finishActivity() {
        LogUtils.data("4G网络是否可用：" + NetworkUtil.isMobileConnected(this))
        finish()
    }

}
