/*
 * Checks the app's cold start under AppRunner in three situations: the bare process start, a
 * launch with no saved user, and a launch with a saved user whose guide is done. The first test
 * needs no launch, because the application object and its singletons already exist when a test
 * begins. The other two write SaveUtils keys before AppDriver.launch(), so the start routing reads
 * them and lands on a different first screen.
 */
package com.zenlator.pda.start

import android.app.Activity
import com.zenlator.blecomm.controller.BleController
import com.zenlator.pda.PdaApplication
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.activity.MainActivity
import com.zenlator.pda.ble.PdaBleAdapter3
import com.zenlator.pda.fragment.home.HomeFragment
import com.zenlator.pda.fragment.pump.RuAccountLoginOrRegisterFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.SaveUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The app's start, as the start command runs it. */
@RunWith(AppRunner::class)
class StartTest {
    /**
     * A getter rather than a stored value, so each read asks Robolectric for the current
     * application and casts it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PdaApplication

    @Test
    fun theApplicationStartCompletes() {
        assertSame(app, PdaApplication.getInstance())
        assertNotNull(ObjectBox.getInstance().mode)
        // getDeclaredField with get(null) reads a private static field, which is how the adapter
        // the app handed to BleController is reached.
        assertSame(PdaBleAdapter3.getInstance(), BleController::class.java.getDeclaredField("bleAdapter")
            .apply { isAccessible = true }.get(null))
        // The push SDK started in the app's process and registered the device with the push server.
        val end = System.currentTimeMillis() + 30_000
        // Polls every half second for up to 30 seconds, since registration finishes
        // asynchronously; the loop exits early once any address appears.
        while (AppHost.push.deviceAddresses().isEmpty() && System.currentTimeMillis() < end) AppDriver().wait(0.5)
        assertTrue(AppHost.push.deviceAddresses().isNotEmpty())
        // listFiles() returns null when the log directory is missing, so the !! fails the test
        // there instead of passing on an empty list.
        assertTrue(File(app.filesDir, "Pump/log").listFiles()!!.any { it.readText().contains("PdaApplication init end") })
    }

    @Test
    fun withoutAnAccountTheLoginPageShows() {
        val driver = AppDriver().apply { launch() }
        val page = driver.current as BaseFragmentActivity
        // With no appLoginUserId saved, the start opens the fragment host with frgType 11016.
        assertEquals(11016, page.intent.getIntExtra("frgType", 0))
        assertTrue(page.supportFragmentManager.fragments.any { it is RuAccountLoginOrRegisterFragment })
        // The result is unused; the call is there so the test reaches the login button through the
        // driver.
        driver.find("btn_login")
    }

    @Test
    fun aLoggedInUserWithTheGuideDoneLandsOnTheHome() {
        // Both keys are written before launch, because the start decides its first screen from
        // them.
        SaveUtils.put("appLoginUserId", "U1")
        SaveUtils.put("appWelcomeGuide", true)
        val driver = AppDriver().apply { launch() }
        val main: Activity? = driver.current
        assertTrue(main is MainActivity)
        assertTrue((main as MainActivity).supportFragmentManager.fragments.any { it is HomeFragment })
        driver.tap("iv_open_menu")
        driver.wait(1.0)
        driver.find("rl_fun_setting")
    }
}
