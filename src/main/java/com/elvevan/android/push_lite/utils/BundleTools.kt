/*
 * Turns push payload data into string-only Android Bundles from maps, plain JSON text or
 * Base64-encoded JSON. The string entry point tries plain JSON first and falls back to Base64. The
 * map entry point decodes only the parsedData and enrichedData values, and only when the map says
 * ednaEncodingMethod is BASE64. The parse helpers return an empty Bundle instead of throwing on
 * bad input, so callers can treat an empty result as a failed parse.
 */
package com.elvevan.android.push_lite.utils

import android.os.Bundle
import android.util.Base64
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

object BundleTools {
    /**
     * Map to Bundle
     */
    fun mapToBundle(map: Map<String, String?>): Bundle = Bundle().apply {
        map.forEach { entry ->
            putString(entry.key, entry.value)
        }
    }

    /**
     * Data String into Bundle
     */
    fun dataToBundle(dataString: String): Bundle {
        // An empty result means either malformed JSON or a valid empty object. For example, "{}"
        // gives size 0, is then Base64-decoded, and its braces make Base64.decode throw, so an
        // empty Bundle is returned.
        val bundleDataStore = jsonStringToBundle(dataString)
        return if (bundleDataStore.size() == 0)
            base64JsonStringToBundle(dataString) else
            bundleDataStore
    }

    /**
     * Data Map into Bundle
     */
    fun dataToBundle(dataMap: Map<String, String>): Bundle {
        val result = Bundle()

        // Only these two keys may carry encoded payloads; every other entry is copied verbatim.
        val encodedDataKeySet = setOf("parsedData", "enrichedData")
        dataMap.forEach { pushData ->
            if (pushData.key in encodedDataKeySet) {
                // Decoding happens only when ednaEncodingMethod is exactly "BASE64". Any other
                // value, or a missing one, keeps the raw string, as does a value that is not Base64.
                val decodedValue = when (dataMap["ednaEncodingMethod"]) {
                    "BASE64" -> try {
                        String(Base64.decode(pushData.value, Base64.DEFAULT), Charsets.UTF_8)
                    } catch (ex: IllegalArgumentException) {
                        pushData.value
                    }
                    else -> pushData.value
                }
                result.putString(pushData.key, decodedValue)
            } else {
                result.putString(pushData.key, pushData.value)
            }
        }
        return result
    }

    /**
     * Data BASE64 Encoded String into Bundle
     */
    fun base64JsonStringToBundle(base64Str: String?): Bundle {
        return try {
            // A null or non-Base64 input raises IllegalArgumentException, and decoded text that is
            // not a JSON object raises JSONException; both yield an empty Bundle.
            val params = JSONObject(String(Base64.decode(base64Str, Base64.DEFAULT),
                    Charsets.UTF_8))
            params.toBundle()
        } catch (ex: UnsupportedEncodingException) {
            Bundle()
        } catch (ex: JSONException) {
            Bundle()
        } catch (ex: IllegalArgumentException) {
            Bundle()
        }
    }

    /**
     * Data JSON String into Bundle
     */
    fun jsonStringToBundle(jsonString: String): Bundle {
        return try {
            val params = JSONObject(jsonString)
            params.toBundle()
        } catch (ex: JSONException) {
            Bundle()
        }
    }

    /**
     * Data JSON into Bundle
     */
    private fun JSONObject.toBundle(): Bundle {
        val bundle = Bundle()
        val iterator = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = getString(key)
            bundle.putString(key, value)
        }
        return bundle
    }
}
