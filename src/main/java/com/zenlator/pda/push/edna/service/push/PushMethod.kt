package com.zenlator.pda.push.edna.service.push

import android.content.Context

/**
 * Contract for a push backend: PushX setup with a Context, plus logout.
 */
interface PushMethod {
    fun initPushSdk(context: Context)
    fun initPushX(context: Context)
    fun logout()
}
