/*
 * Drives real widgets in a themed AppCompatActivity, acting as a user would. Text is appended one
 * character at a time so input filters judge each keystroke. Wheels get synthetic touch events,
 * and then the main looper is advanced. Dialogs are found by their fragment tags and closed by
 * advancing time or by clicks. The looper must be idled after each show, drag or click, because
 * the fragment transactions and animations are only posted, not run at once.
 */
package com.zenlator.pda.widget

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenlator.pda.R
import com.zenlator.pda.widget.dialog.BaseFragDialog
import com.zenlator.pda.widget.dialog.MessageDeleteAccountDialog
import com.zenlator.pda.widget.dialog.PdaTipDialog
import com.zenlator.pda.widget.wheelview.custom.TimeWheelView
import com.zenlator.pda.widget.wheelview.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Input limits, the picker wheel and the dialogs as the screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetRulesTest {

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Runs main-looper work due within the given time, so delayed dismissals and wheel animations
     * can complete.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Appending each character separately sends it through the filters as one keystroke, which
     * setText would not do.
     */
    private fun type(edit: EditText, text: String) = text.forEach { edit.text.append(it) }

    @Test
    fun typedAmountsStayWithinTheirLimits() {
        // The bolus calculator's carbohydrate field: 1 to 200.
        val carbs = EditText(activity)
        // "0" is refused because it is below 1. In "250", the 2 and the 5 pass, and the final 0 is
        // refused because 250 is above 200.
        carbs.filters = arrayOf(InputFilterMinMax("1.0", "200.0"))
        type(carbs, "0")
        assertEquals("", carbs.text.toString())
        type(carbs, "250")
        assertEquals("25", carbs.text.toString())

        // The food amount: two decimals, at most 100 (FoodAddFragment).
        val food = RegionNumberEditText(activity, null)
        food.filters = arrayOf(DigitFilter(2))
        food.setRegion(100, 0)
        // In "12.345.", the third decimal and the second point are both refused.
        type(food, "12.345.")
        assertEquals("12.34", food.text.toString())
        food.setText("")
        type(food, "150")
        // 150 is above the region's top of 100, and the field is expected to hold 100.
        assertEquals("100", food.text.toString())
    }

    private fun drag(wheel: WheelView, rows: Float) {
        val x = wheel.width / 2f
        val from = wheel.height / 2f
        // One row is taken as a seventh of the wheel's height. Moving the finger up by that much
        // scrolls to the next later item.
        val to = from - rows * wheel.height / 7f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, time: Long) =
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, from, t)
        // Four moves spaced 200 ms apart, with the finger lifted at 1000 ms.
        for (step in 1..4) send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 4, t + step * 200L)
        send(MotionEvent.ACTION_UP, to, t + 1000L)
        idle(1000)
    }

    @Test
    fun halfHourWheelSettlesOnTheDraggedRowAndEndsAt24() {
        val time = TimeWheelView(activity)
        // Positions count half hours: 45 is 22 hours plus one half, which is 22:30.
        time.initView(activity, 45) // 22:30
        activity.setContentView(time)
        idle(100)
        val hours = time.findViewById<WheelView>(R.id.num)
        val minutes = time.findViewById<WheelView>(R.id.dot)
        drag(hours, 1f)
        assertEquals(23, hours.currentItem)
        // 23 × 2 + 1 = 47, so the :30 half is kept.
        assertEquals(47, time.getPosition())
        // The last hour offers only ":00", so 24:30 cannot be picked.
        drag(hours, 1f)
        assertEquals(24, hours.currentItem)
        assertEquals(1, minutes.adapter.itemsCount)
        // 24 × 2 = 48, with no half hour added.
        assertEquals(48, time.getPosition())
        // A tap on the row above the middle brings it to the middle.
        val tapY = hours.height / 2f - hours.height / 7f
        val t = SystemClock.uptimeMillis()
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, tapY, 0))
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, tapY, 0))
        idle(1000)
        // Going back from hour 24 restores both minute options.
        assertEquals(23, hours.currentItem)
        assertEquals(2, minutes.adapter.itemsCount)
    }

    @Test
    fun timePickersOpenOnTheMinuteTheyAreGiven() {
        // Two-digit minute labels from 00 to 59.
        val minutes = (0..59).map { "%02d".format(it) }
        // 8.15 is 08:15: its fraction, in binary just under 0.15, names minute 15.
        val day = TimeRateView(activity)
        day.initView(activity, 8.15f, (0..23).map { "%02d".format(it) }, minutes)
        assertEquals("08:15", day.getRateValue())
        val halfDay = DateSelectView(activity)
        halfDay.initView(activity, 8.15f, (1..12).map { "%02d".format(it) }, minutes)
        // The twelve-hour view gives the hour without a leading zero.
        assertEquals("8:15", halfDay.getRateValue())
    }

    /**
     * Dialogs are found by tag; the tip is expected under "d1" and the password sheet under "d2".
     */
    private fun shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as BaseFragDialog?

    @Test
    fun tipShowsItsTextAndClosesItself() {
        PdaTipDialog.show(activity, PdaTipDialog.TYPE.SUCCESS, "Saved")
        idle()
        val tip = shown("d1")!!
        assertEquals("Saved", (tip.getView(R.id.txt_info) as TextView).text.toString())
        // With no click, the tip is gone after 1300 ms.
        idle(1300)
        assertNull(shown("d1"))
    }

    @Test
    fun passwordSheetKeepsOpenUntilAPasswordIsTyped() {
        var password: String? = null
        MessageDeleteAccountDialog().show(activity) { password = it }
        idle()
        val sheet = shown("d2")!!
        // With the field empty, OK neither calls back nor closes the sheet.
        sheet.getView(R.id.bt_ok).performClick()
        idle()
        assertNull(password)
        assertTrue(sheet.isAdded)
        (sheet.getView(R.id.et_wifi_psd) as EditText).setText("secret")
        sheet.getView(R.id.iv_psd_change).performClick()
        // The eye toggle shows its state through isSelected.
        assertTrue(sheet.getView(R.id.iv_psd_change).isSelected)
        sheet.getView(R.id.bt_ok).performClick()
        idle()
        assertEquals("secret", password)
        assertNull(shown("d2"))
    }
}
