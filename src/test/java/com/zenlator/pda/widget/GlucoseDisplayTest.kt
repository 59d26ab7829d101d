/*
 * Renders two glucose views off-screen and checks what they show. The chart is measured, laid out
 * and drawn onto a Canvas subclass that records each string passed to drawText(String, x, y,
 * Paint), so its axis labels can be compared as a list. The panel fragment is attached to a themed
 * activity, and then its reading view's text and pixel size are checked. The glucose unit is
 * global state, so it is reset after every test.
 */
package com.zenlator.pda.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.R
import com.zenlator.pda.fragment.screen.GlucoseScreenPanelFragment
import com.zenlator.pda.manager.UnitManager
import com.zenlator.pda.pdaParts
import com.zenlator.pda.utils.BitmapUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** How glucose is shown: the day chart's axis and the lock screen's reading. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlucoseDisplayTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * lazy builds the activity on first use inside a test, which comes after start() has set up
     * the app parts and BitmapUtils.
     */
    private val activity: AppCompatActivity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    @Before
    fun start() {
        pdaParts(RuntimeEnvironment.getApplication())
        BitmapUtils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Puts the unit back to mmol/L, so a test that switches to mg/dL does not change the next
     * test's labels.
     */
    @After
    fun units() = UnitManager.setGlucoseUnit(UnitManager.GlucoseUnit.MMOL_PER_L)

    @Test
    fun inMgPerDlTheAxisLabelsNameTheirGridLines() {
        UnitManager.setGlucoseUnit(UnitManager.GlucoseUnit.MG_PER_DL)
        val chart = GlucoseChart(activity, null)
        // Empty histories leave only the grid and its labels to draw.
        chart.setCgmHistorys(emptyList(), emptyList(), emptyList())
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        val labels = ArrayList<String>()
        // Only this drawText overload is recorded, so the expected list holds every string drawn
        // through it, in drawing order.
        chart.draw(object : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                labels.add(text)
            }
        })
        // Six lines from 400 mg/dL (22.2 mmol/L, the top of the scale) down to 0.
        assertEquals(listOf("400", "320", "240", "160", "80", "0"), labels)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun theLockScreenShowsLowInItsErrorSize() {
        val panel = GlucoseScreenPanelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        // 1.5 mmol/L is expected to show the "Low" text instead of a number.
        panel.toGlucoseDisplay(1.5f)
        val reading = panel.requireView().findViewById<TextView>(R.id.txt_current_glucose)
        assertEquals(activity.getString(R.string.content_glucose_Low), reading.text.toString())
        // 20sp is 40px at twice the base density.
        assertEquals(activity.resources.getDimension(R.dimen.cgms_error), reading.textSize, 0.01f)
    }
}
