/*
 * Runs the CGM model's lowGlucosePauseReCheck on every call and does nothing when no CGM model is
 * set.
 */
package com.zenlator.pda.cron.task

import com.zenlator.pda.manager.CgmManager

/**
 * 无论是否连接血糖仪、泵，是否在前台前台
 */
class LowGlucosePauseCheckTask : ICronTask {
    override fun task() {
        val cgmModel = CgmManager.get().cgmModel
        cgmModel?.lowGlucosePauseReCheck()
    }
}
