/*
 * Builds a per-install device identifier once, at construction. It starts from ANDROID_ID, or from
 * the IMEI on API 28 and below when that value is rejected. If neither is available it uses a
 * random UUID, then appends build properties. The result is SHA-1 hashed together with the package
 * name. A hash that lands in a fixed collision set is replaced by a hash of a random UUID plus the
 * build properties. Any random branch gives a different deviceUid on each construction, so callers
 * needing a stable value must persist it themselves.
 */
package com.elvevan.android.push_lite.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.elvevan.android.push_lite.logger.Logger
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.HashSet
import java.util.UUID

class DeviceUidGenerator(context: Context) {
    companion object {

        /**
         * getDeviceId does not accept an ANDROID_ID equal to this value and moves to the IMEI or
         * random fallback.
         */
        private const val COLLISION_ANDROID_ID = "9774d56d682e549c"

        /**
         * Builds a new set on each call; init compares the finished deviceUid against these hash
         * strings.
         */
        fun getCollisionsSet(): Set<String> {
            val collisionDomainSet = HashSet<String>()
            collisionDomainSet.add("1d553b096821f0cc774abe4f918e06a2646c22a5")
            collisionDomainSet.add("5d88d8a0cd529133aca93b4c25661cb4abc2e601")
            return collisionDomainSet
        }

        /**
         * Each part is fed into one digest in order, so hash("ab", "c") equals hash("abc"). The
         * bytes come from the platform default charset.
         */
        fun hash(vararg s: String): String {
            try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA1")
                s.forEach {
                    messageDigest.update(it.toByteArray())
                }
                // BigInteger reads the digest as signed, so a digest whose first byte is 0x80 or
                // above produces a leading minus sign, and leading zero nibbles are dropped. The
                // output length therefore varies.
                return BigInteger(messageDigest.digest()).toString(16)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        /**
         * Returns a fresh random identifier on every call, hashed the same way as the other IDs.
         */
        fun generateNewDeviceUuid(): String {
            return hash(UUID.randomUUID().toString()).also {
                Logger.d("DeviceId: %s", it)
            }
        }
    }

    /**
     * Assigned exactly once, in init.
     */
    val deviceUid: String

    private fun getDeviceId(context: Context): String {
        val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Logger.d("AndroidId: %s", androidId)
        var deviceId: String?
        if (COLLISION_ANDROID_ID != androidId) {
            Logger.d("Allowed android androidId")
            deviceId = androidId
        } else {
            Logger.d("Not allowed androidId")
            // The IMEI fallback applies only up to API 28, and only when READ_PHONE_STATE is
            // granted.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    Logger.d("Getting  IMEI")
                    deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.imei
                    } else {
                        telephonyManager.deviceId
                    }
                } else {
                    deviceId = null
                }
            } else {
                deviceId = null
            }
        }
        // isEmpty treats null and "" alike. For example, a rejected ANDROID_ID with
        // READ_PHONE_STATE denied ends up here with a random UUID.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.d("Getting deviceId as randomUUID")
            deviceId = UUID.randomUUID().toString()
        }
        // Arrays.toString renders the ABI list as "[abi1, abi2]". The suffix ties the ID to the
        // device build, so the same base ID on a different model hashes differently.
        deviceId += Build.BRAND + Arrays.toString(Build.SUPPORTED_ABIS) + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
        Logger.d("DeviceId: %s", deviceId)
        // Cannot be null at this point, because concatenation always produces a String.
        return deviceId!!
    }

    init {
        Logger.d("Generating deviceUid")
        var deviceUid: String = hash(getDeviceId(context), CommonUtils.getPackageName(context))
        if (getCollisionsSet().contains(deviceUid)) {
            Logger.d("DeviceUid has collision.")
            Logger.d("Getting deviceId as randomUUID")
            // Unlike the first hash, this one does not include the package name.
            deviceUid = hash(UUID.randomUUID().toString() + Build.BRAND + Arrays.toString(Build.SUPPORTED_ABIS) + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT)
        }
        this.deviceUid = deviceUid
        Logger.d("Generated deviceUid: %s", deviceUid)
    }
}
