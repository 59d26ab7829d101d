package com.zenlator.pda

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.zenlator.blecomm.controller.BleController
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.SaveUtils

/**
 * What PdaApplication.onCreate sets up for the preferences, the store and Bluetooth, on the test's
 * Application, for the tests that use these parts without the whole start (AppRunner).
 */
fun pdaParts(app: Application) {
    val pda = PdaApplication()
    ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        .apply { isAccessible = true }.invoke(pda, app)
    PdaApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, pda)
    SaveUtils.init(app)
    if (ObjectBox.get() == null) ObjectBox.init(app) else ObjectBox.getInstance().removeAll()
    PdaBleAdapter3.init(app)
    BleController.setBleAdapter(PdaBleAdapter3.getInstance())
}
