package com.zenlator.pda.widget

import android.app.Application
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The glucose value field (InputGlucoseFragmentV2): one decimal place, the locale's separator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RussianDecimalTextWatcherTest {
    /**
     * Read when the test class is instantiated, before any test changes the default locale.
     */
    private val saved = Locale.getDefault()

    /**
     * Locale.setDefault changes the whole JVM, so it is restored after each test.
     */
    @After
    fun restore() = Locale.setDefault(saved)

    private fun field(): EditText {
        val edit = EditText(RuntimeEnvironment.getApplication())
        // The second argument gives one digit after the separator; the separator comes from the
        // default locale at the time the field is made.
        edit.addTextChangedListener(RussianDecimalTextWatcher(edit, 1))
        return edit
    }

    @Test
    fun extraDecimalsAreCutWithThePoint() {
        Locale.setDefault(Locale.US)
        val edit = field()
        edit.setText("5.67")
        // Extra digits are cut, not rounded: 5.67 becomes 5.6, not 5.7.
        assertEquals("5.6", edit.text.toString())
        edit.setText("12.")
        // A trailing point is kept, so the user can go on typing the decimal.
        assertEquals("12.", edit.text.toString())
    }

    @Test
    fun russianInputUsesTheCommaAndGetsALeadingZero() {
        Locale.setDefault(Locale("ru", "RU"))
        val edit = field()
        edit.setText(",5")
        // A leading separator gets a 0 in front of it.
        assertEquals("0,5", edit.text.toString())
        edit.setText("12,345")
        assertEquals("12,3", edit.text.toString())
    }
}
