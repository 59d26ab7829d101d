/*
 * An Android service that cannot be bound, because onBind returns null. Its only state is an
 * optional CountDownTimer, which onDestroy cancels and clears through cancel.
 */
package com.zenlator.pda.service

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

class StartUpService : Service() {
    var countDownTimer: CountDownTimer? = null
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    fun cancel() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
