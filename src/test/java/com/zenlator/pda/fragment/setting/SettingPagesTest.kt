/*
 * Opens the app's setting pages under Robolectric and checks what they show or store. Each test
 * starts BaseFragmentActivity with a page type in the "frgType" extra, lets the main looper run,
 * then reads the page's views, its dialogs or the stored mode. start prepares WorkManager, the
 * app's parts and DialogX before any page opens. Every page built is kept so close can take it
 * down after the test. Delays the pages post are passed by advancing fake looper time, while the
 * click throttle needs real sleeps.
 */
package com.zenlator.pda.fragment.setting

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.kongzue.dialogx.DialogX
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.PumpDeviceEntity
import com.zenlator.pda.entity.PumpModel
import com.zenlator.pda.fragment.guardian.SettingGuardianFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.pdaParts
import com.zenlator.pda.phone.manager.AppPumpManager
import com.zenlator.pda.widget.GlucoseRulerWidget
import com.zenlator.pda.widget.SettingItemLayoutV2
import com.zenlator.pda.widget.dialog.AlertGlucoseSettingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The settings pages (1007 language, 1008 about, 1018 guardian) and the change-pump guide (206), opened by page type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingPagesTest {
    /**
     * As a JUnit rule it wraps each test together with start and close.
     */
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Read on each use, so every test gets the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // WorkManager gets its test set-up for this application before the app's parts are
        // started.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        pdaParts(app)
        DialogX.init(app)
    }

    /**
     * Advances the main looper's fake clock by millis and runs what falls due; with the default 0
     * it runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Every controller open builds, in opening order, so close can end each one.
     */
    private val pages = ArrayList<ActivityController<BaseFragmentActivity>>()

    /**
     * setup takes the activity through create, start and resume; the following 500 ms of looper
     * time lets work the page posts while starting run before the test reads it.
     */
    private fun open(page: Int): BaseFragmentActivity =
        Robolectric.buildActivity(BaseFragmentActivity::class.java,
            Intent(app, BaseFragmentActivity::class.java).putExtra("frgType", page)).also { pages.add(it) }
            .setup().get().also { idle(500) }

    /** The pages close, as when the process ends, so what they set for their time on screen is undone. */
    @After
    fun close() = pages.forEach { it.pause().stop().destroy() }

    /**
     * The first fragment whose view exists, which is the one shown; throws if no fragment has a
     * view yet.
     */
    private fun BaseFragmentActivity.page(): Fragment = supportFragmentManager.fragments.first { it.view != null }

    /**
     * Throws if the page has no view with that id.
     */
    private fun BaseFragmentActivity.desc(id: Int) = findViewById<SettingItemLayoutV2>(id).descValus

    @Test
    fun theAboutPageWithoutAPumpNamesThePumpSerialWithItsPrefix() {
        // Saved before the page opens, because the page reads the serial when it is built.
        AppPumpManager.getInstance().savePumpSn("A1B2C3")
        // Two-pump mode, as with a pump model: "HA" before the pump serial.
        assertEquals("HAA1B2C3", open(1008).desc(R.id.setting_pump_sn))
    }

    @Test
    fun aFailedOrTimedOutGuardianLogUploadShowsTheErrorTip() {
        val page = open(1018)
        val guardian = page.page() as SettingGuardianFragment
        // The error colour is taken from the drawable resource itself, so the check does not rest
        // on its value.
        val error = (ContextCompat.getDrawable(page, R.drawable.ic_dialog_error) as GradientDrawable).color!!.defaultColor
        for (code in listOf(2, 3)) {
            // Codes 2 and 3 take the failure and timeout paths; each gets 500 ms to show its tip.
            guardian.mainHandler.sendEmptyMessage(code)
            idle(500)
            // Looked up again after each message, so the second round reads the tip for code 3.
            val tip = page.supportFragmentManager.findFragmentByTag("d1")!!.requireView()
            assertEquals(error, (tip.findViewById<ImageView>(R.id.iv_type).drawable as GradientDrawable).color!!.defaultColor)
        }
    }

    @Test
    fun aHighAlertSetAfterACancelledPumpLowAlertIsStoredAsTheHighAlert() {
        // With a pump model set, page 1004 offers the pump's low alert; the model is cleared again
        // at the end.
        PumpManager.get().pumpModel = PumpModel(PumpDeviceEntity("A1B2C3"))
        val page = open(1004)
        fun dialog() = page.supportFragmentManager.findFragmentByTag("dialog") as AlertGlucoseSettingDialog
        // the page drops a click that comes within half a second (real time) of the one before
        fun tap(id: Int) = page.findViewById<View>(id).also { Thread.sleep(600) }.performClick()
        // the pump's own low alert: its dialog opens and is cancelled
        tap(R.id.setting_auto_lowAlert_value)
        idle(600)
        dialog().dialog!!.findViewById<View>(R.id.bt_cancel).performClick()
        idle(600)
        // then the app's high alert, set to 12 mmol/L
        tap(R.id.setting_cgm_high)
        idle(600)
        // The dialog's shared notify callback is called as the ruler would call it on a pick of
        // 12.
        AlertGlucoseSettingDialog.notify!!(GlucoseRulerWidget.RulerType.HYPER, 12f)
        idle(100)
        assertEquals(12f, ObjectBox.getInstance().mode.DEFAULT_HYPER)
        PumpManager.get().pumpModel = null
    }

    @Test
    fun theChangePumpGuideCountsItsSevenPages() {
        val page = open(206)
        assertEquals("1/7", page.findViewById<TextView>(R.id.txt_page_no).text.toString())
        page.findViewById<TextView>(R.id.btn_next).performClick()
        idle(500)
        assertEquals("2/7", page.findViewById<TextView>(R.id.txt_page_no).text.toString())
    }

    @Test
    fun theLanguagePageSwitchesTheAppsTexts() {
        // Russian unless the user picks another; each pick applies to the app's texts
        for ((position, bolus) in listOf(0 to "Bolus", 1 to "Болюс")) {
            // A new page is opened for each pick; the row must already be laid out, or the view
            // holder is null and the test fails.
            open(1007).findViewById<RecyclerView>(R.id.list_language).findViewHolderForAdapterPosition(position)!!
                .itemView.performClick()
            // Reading through the application shows that the pick reached the app's own resources,
            // not only the page.
            assertEquals(bolus, app.getString(R.string.title_bolus))
        }
    }
}
