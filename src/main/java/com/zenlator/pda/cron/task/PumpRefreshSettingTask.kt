/*
 * Asks the pump controller to re-read its settings when the application flags that settings are
 * needed, or after more than 15 minutes in the foreground.
 */
package com.zenlator.pda.cron.task

import com.zenlator.pda.PdaApplication
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils

import java.util.Date

/**
 * @describe: 定时获取泵设置信息
 */
class PumpRefreshSettingTask : ICronTask {

    override fun task() {
        //需要获取设置 || 在前台停留超过15分钟
        if (PdaApplication.needGetSetting
            || (!PdaApplication.onBackground && (Date().time / 1000 - PdaApplication.onForegroundTime > 15 * 60))
        ) {
            LogUtils.data("进入前台或在前台停留15分钟,获取刷新任务")
            PumpManager.get().pumpModel?.controller?.getSetting()
        }
    }
}
