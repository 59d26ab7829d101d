/*
 * An Android Service that refuses binding; onBind always returns null.
 */
package com.zenlator.pda.push.edna.service.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AidexPushService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
