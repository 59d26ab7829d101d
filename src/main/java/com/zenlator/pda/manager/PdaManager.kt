/*
 * Keeps guardian mode as a stored boolean flag and sends the app's log files to the server.
 * Opening or closing guardian mode writes the flag, records an app event and posts the new value
 * on the event bus. uploadLogs zips the folder in memory on a new thread, posts it as a multipart
 * form, and reports progress and the outcome back through the caller's Handler. get() hands out
 * one shared instance, which is created lazily.
 */
package com.zenlator.pda.manager

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.entity.contants.AppEventType
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.entity.contants.EventKey
import com.zenlator.pda.manager.device.DeviceManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.SaveUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The PDA itself: guardian mode (a read-only view kept by the guardian, saved under
 * "enableGuardian") and the feedback log upload.
 */
class PdaManager private constructor() {

    fun enableGuardianMode(): Boolean {
        return SaveUtils.getBoolean(Constants.DEFLAUT_GUARDIN_MODE_ENABLE, false)
    }

    fun openGuardianMode() {
        setGuardianMode(true, AppEventType.PDA_GUARDIAN_MODE_OPEN)
    }

    fun closeGuardianMode() {
        setGuardianMode(false, AppEventType.PDA_GUARDIAN_MODE_CLOSE)
    }

    private fun setGuardianMode(enable: Boolean, eventType: Int) {
        // The flag is saved before the bus post, so a listener that calls enableGuardianMode when
        // the value arrives reads the new state.
        SaveUtils.put(Constants.DEFLAUT_GUARDIN_MODE_ENABLE, enable)
        EventManager.get().saveEvent(eventType)
        LiveEventBus.get<Boolean>(EventKey.EVENT_GUARDIN_MODE_ENABLE).post(enable)
    }

    /**
     * Zips the app's log and crash folders (filesDir/Pump) and posts them to the device's
     * feedback address, or to the same path on the intranet server when that is on. The handler
     * gets 4 with the percent sent in arg1, then 1 on success or 2 on failure.
     */
    fun uploadLogs(activity: AppCompatActivity, handler: Handler) {
        val folder = File(activity.filesDir, "Pump")
        // Zipping and the blocking network call run on a plain thread; the caller learns of
        // progress and the result only through Handler messages.
        Thread {
            val success = try {
                val zip = ByteArrayOutputStream()
                // use closes the zip stream, which writes the end of the archive, before
                // toByteArray reads the bytes; reading them any earlier would give an incomplete
                // zip.
                ZipOutputStream(zip).use { out ->
                    folder.walkTopDown().filter { it.isFile }.forEach { file ->
                        out.putNextEntry(ZipEntry(file.relativeTo(folder).path))
                        file.inputStream().use { it.copyTo(out) }
                        out.closeEntry()
                    }
                }
                val bytes = zip.toByteArray()
                val content = object : RequestBody() {
                    override fun contentType() = "application/zip".toMediaType()
                    override fun contentLength() = bytes.size.toLong()
                    override fun writeTo(sink: BufferedSink) {
                        var sent = 0
                        while (sent < bytes.size) {
                            // Writes at most 8192 bytes at a time and reports after each chunk.
                            // For 20000 bytes, the chunks are 8192, 8192 and 3616, and arg1 goes
                            // 40, 81, 100. An empty archive sends no progress message.
                            val count = minOf(8192, bytes.size - sent)
                            sink.write(bytes, sent, count)
                            sent += count
                            handler.sendMessage(handler.obtainMessage(4, sent * 100 / bytes.size, 0))
                        }
                    }
                }
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", DeviceManager.get().getPdaModelName() + "_log.zip", content)
                    .build()
                // use closes the response, and success means a 2xx status; any exception while
                // zipping, reading files or calling the server goes to the catch and counts as
                // failure.
                OkHttpClient().newCall(Request.Builder().url(feedBackUrl()).post(body).build())
                    .execute().use { it.isSuccessful }
            } catch (e: Exception) {
                LogUtils.error("日志上传失败 " + e.message)
                false
            }
            // Sent once the work has finished either way, so each run ends with a single 1 or 2
            // message after its progress messages.
            handler.sendEmptyMessage(if (success) 1 else 2)
        }.start()
    }

    private fun feedBackUrl(): String {
        val url = DeviceManager.get().feedBackUrl
        val mode = ObjectBox.getInstance().mode
        // Both the switch and a non-empty address are needed; otherwise the device's own feedback
        // address is used.
        if (mode.JIANTANG_SERVER_INTRANNET_OPEN && mode.JIANTANG_SERVER_INTRANNET_IP.isNotEmpty()) {
            // Only the path of the device address is kept. It is appended after trailing slashes
            // are removed from the intranet address, so an address ending in "/" and a path
            // starting with "/" meet with a single slash, and any query string is dropped.
            return mode.JIANTANG_SERVER_INTRANNET_IP.trimEnd('/') + URL(url).path
        }
        return url
    }

    companion object {
        /**
         * by lazy is synchronized by default, so threads calling get() at the same time still
         * share one instance.
         */
        private val instance: PdaManager by lazy { PdaManager() }

        fun get(): PdaManager {
            return instance
        }
    }
}
