/*
 * Restarts BLE scanning when PdaApplication.mLastTimeBleStart is more than 3 minutes from now in
 * either direction. It holds a 15-second partial wake lock so executeStartScan can run while the
 * device would otherwise sleep.
 */
package com.zenlator.pda.cron.task

import android.content.Context
import android.os.PowerManager
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.utils.LogUtils
import kotlin.math.abs

class PdaCheckBleScanTask : ICronTask {
    override fun task() {
        LogUtils.data("检测蓝牙扫描")
        if (abs(System.currentTimeMillis() - PdaApplication.mLastTimeBleStart) > 3*60*1000) {
            LogUtils.error("蓝牙以及三分钟未开启扫描")
            val mPowerManager = PdaApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
            val mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PDA")
            mWakeLock?.acquire(15*1000L)
            PdaBleAdapter3.getInstance().executeStartScan()
        }
    }
}
