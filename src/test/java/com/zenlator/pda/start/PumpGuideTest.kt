package com.zenlator.pda.start

import android.content.Intent
import android.widget.TextView
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.fragment.home.HomeFragment
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.SaveUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.ble.PumpStandIn
import standin.ble.StandInBluetooth

/** The pump guide of a first login (page 205 opened with 2060) against the stand-in pump. */
@RunWith(AppRunner::class)
class PumpGuideTest {
    private fun page(driver: AppDriver) = (driver.find("txt_page_no") as TextView).text.toString()

    @Test
    fun theGuidePairsRewindsAndPrimesIntoTheHome() {
        val app = RuntimeEnvironment.getApplication()
        StandInBluetooth.install(PumpStandIn("D0:00:00:00:01:01", "A1B2C3", 200f))
        SaveUtils.put("appLoginUserId", "U1")
        val driver = AppDriver().apply { launch() }
        // where the welcome pages (2060, 2061) end
        app.startActivity(Intent(app, BaseFragmentActivity::class.java).putExtra("frgType", 205)
            .putExtra("value", 2060).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.wait(1.0)
        driver.tap("btn_next")
        // a short serial is refused, the whole one pairs; then the rewind
        driver.type("txt_sn", "A1B2")
        driver.tap("btn_next")
        assertTrue(driver.texts().contains(app.getString(R.string.pair_sn)))
        driver.tap("bt_ok")
        driver.type("txt_sn", "A1B2C3")
        driver.wait(5.0)
        assertEquals("3/6", page(driver))
        driver.tap("btn_next")
        driver.tap("bt_ok")
        driver.wait(3.0)
        // priming until the plunger meets the reservoir
        assertEquals("4/6", page(driver))
        driver.hold("btn_priming", 8.0)
        assertTrue(driver.texts().contains(app.getString(R.string.tip_pump_occlusion)))
        driver.tap("bt_ok")
        driver.wait(0.6)
        driver.tap("btn_next")
        driver.wait(0.6)
        driver.tap("btn_next")
        assertEquals("6/6", page(driver))
        // the needle is primed, the final check passes and the pump runs
        driver.hold("btn_priming", 1.0)
        driver.wait(5.0)
        val main = driver.current as MainActivity
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment })
        assertEquals(true, SaveUtils.getBoolean("appWelcomeGuide", false))
        assertEquals(1, PumpManager.get().pumpRunStatus)
        assertEquals("A1B2C3", PumpManager.get().pumpModel!!.entity.deviceSn)
    }
}
