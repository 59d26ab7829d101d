/*
 * Exercises three utilities in isolation under a plain Application, so none of the app's own start
 * code runs. The key store rule must be active for the converter test, because
 * EncryptedStringConverter needs an "AndroidKeyStore" key. The log test opens the appender by
 * hand, writes through LogUtils, then flushes and closes before reading the day's file. The
 * SaveUtils test calls init twice so the second read comes from storage rather than memory.
 */
package com.zenlator.pda.utils

import android.app.Application
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.entity.AlertTypeEntity
import com.zenlator.pda.utils.objectbox.EncryptedStringConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** ModeEntity's username/phone/password go through EncryptedStringConverter and the AndroidKeyStore key. */
    @Test
    fun encryptedFieldRoundTripsThroughTheKeyStore() {
        val converter = EncryptedStringConverter()
        val stored = converter.convertToDatabaseValue("13800138000")
        // The stored form must be non-empty and must not contain the plain number anywhere.
        assertFalse(stored.isEmpty() || stored.contains("13800138000"))
        assertEquals("13800138000", converter.convertToEntityProperty(stored))
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("objectbox_encryption_key"))
        // a damaged value reads back as "", so the row still loads
        val damaged = stored.substring(0, stored.length - 4) + if (stored.endsWith("AAAA")) "BBBB" else "AAAA"
        assertEquals("", converter.convertToEntityProperty(damaged))
    }

    /** The app's log: LogUtils lines reach the day file that PdaApplication.initMarsLog opens; long ones in 2001-char pieces. */
    @Test
    fun logUtilsWritesTheLogFile() {
        val dir = File(app.filesDir, "Pump/log")
        val xlog = Xlog()
        Log.setLogImp(xlog)
        // The directory and the "Pump" prefix decide the file name that the test rebuilds below.
        Log.appenderOpen(1, 0, "", dir.path, "Pump", 15)
        LogUtils.data("pump paired")
        LogUtils.data("x".repeat(5000))
        // Flushing and then closing pushes the buffered lines to disk before the file is read.
        xlog.appenderFlush()
        Log.appenderClose()
        // Locale.ROOT keeps the date digits in ASCII, so the name matches whatever the default
        // locale is.
        val file = File(dir, "Pump_" + SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date()) + ".xlog")
        val lines = file.readLines()
        assertTrue(lines.any { it.contains("[PDA] pump paired") })
        // Only the pieces of the 5000-character message end in "xxx". After the "[PDA] " prefix
        // they must be 1998, 1998 and 1004 characters, which add up to 5000.
        assertEquals(listOf(1998, 1998, 1004), lines.filter { it.endsWith("xxx") }.map { it.substringAfter("[PDA] ").length })
    }

    /** The pump's unanswered alerts are kept as a list by class ("eventAlert") and come back after a restart. */
    @Test
    fun saveUtilsKeepsAListByClass() {
        SaveUtils.init(app)
        // Before anything is stored, the key has no list and reads back as null.
        assertNull(SaveUtils.getList("eventAlert", AlertTypeEntity::class.java))
        val alert = AlertTypeEntity(2, 0x30101, "Low reservoir", 7, 20, true, Date(1_700_000_000_000))
        SaveUtils.putList("eventAlert", listOf(alert))
        // Calling init again rereads the stored data, as a restart would.
        SaveUtils.init(app)
        // List equality compares elements with equals, so every field of the alert must survive
        // the round trip, including the Date.
        assertEquals(listOf(alert), SaveUtils.getList("eventAlert", AlertTypeEntity::class.java))
    }
}
