/*
 * Declares a bound service whose onBind returns null, so clients cannot bind to it.
 */
package com.talmeria.aidexx.service.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

class GeTuiIntentService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
