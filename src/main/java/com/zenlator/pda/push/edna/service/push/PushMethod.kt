package com.zenlator.pda.push.edna.service.push

import android.content.Context

/**
 * Contract for a push backend: SDK and Bugly setup with a Context, plus logout.
 */
interface PushMethod {
    fun initPushSdk(context: Context)
    fun initBugly(context: Context)
    fun logout()
}
