/*
 * Disables the Bluetooth adapter when a pump model exists and the app has been in the background
 * for more than 10 minutes.
 */
package com.zenlator.pda.cron.task

import android.bluetooth.BluetoothAdapter
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils

class PdaBleRestartTask : ICronTask {
    override fun task() {
        val mPumpModel = PumpManager.get().pumpModel
        if (mPumpModel != null) {
            if (PdaApplication.onBackground &&
                System.currentTimeMillis() / 1000 - PdaApplication.onBackgroundTime > 10 * 60) {
                LogUtils.data("后台运行10分钟，重启蓝牙")
                // Long.MAX_VALUE makes the elapsed difference negative, so later runs skip this
                // branch until onBackgroundTime changes.
                PdaApplication.onBackgroundTime = Long.MAX_VALUE
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter != null) {
                    LogUtils.debug("蓝牙重启")
                    adapter.disable()
                }
            }
        }
    }
}
