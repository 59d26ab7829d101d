/*
 * Finds every compiled view binding class next to ActivityBaseFragmentBinding and inflates each
 * one with the app theme. It collects every failure before asserting, so one run reports all
 * broken layouts at once.
 */
package com.zenlator.pda.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenlator.pda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Every view binding in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The AppTheme wrapper lets layouts resolve their theme attributes.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // File(URI) accepts only file: URIs, so this works only when the binding classes sit as
        // files in a directory.
        val dir = File(ActivityBaseFragmentBinding::class.java.getResource("ActivityBaseFragmentBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        val failed = bindings.mapNotNull { name ->
            try {
                val binding = Class.forName("com.zenlator.pda.databinding.$name")
                // Bindings without a one-argument inflate are the ones whose layouts need a parent
                // to inflate into.
                if (binding.methods.any { it.name == "inflate" && it.parameterCount == 1 }) {
                    binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } else { // a <merge> layout inflates into its parent
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(inflater.context))
                }
                // null marks a success, so mapNotNull keeps only the failure texts. Reflection
                // wraps a thrown error in InvocationTargetException, which is why the text shows
                // its cause.
                null
            } catch (e: Exception) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        assertEquals(failed.joinToString("\n"), 0, failed.size)
        // Guards against a directory scan that finds almost nothing, which would pass the previous
        // check vacuously.
        assertTrue(bindings.size > 100)
    }
}
