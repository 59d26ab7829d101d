/*
 * Collects device facts from the Android platform: the OS release split into numbers, the default
 * home-screen app and its version, and the installed versions of the Google Play services, Huawei
 * ID and RuStore packages. The methods keep no shared state and read only from Build or the given
 * Context's PackageManager, so they can be called in any order. Each caught lookup failure is
 * logged and leaves the matching result field null, or -1 for a version number part, instead of
 * throwing.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.elvevan.android.push_lite.logger.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal object CommonSystemInfo {
    /**
     * Splits the release string on dots into (major, minor, patch), with missing parts left at -1:
     * "13" gives (13, -1, -1), "8.1.0" gives (8, 1, 0), and any parts after the third are ignored.
     */
    fun getOsVersion(): Triple<Int, Int, Int> {
        var major = -1
        var minor = -1
        var patch: Int = -1
        // Parsing stops at the first part that is not a plain integer, and the parts already read
        // are kept, so "11.0.x" gives (11, 0, -1).
        try {
            val versionParts = Build.VERSION.RELEASE.split(".")
                .toTypedArray()
            if (versionParts.isNotEmpty()) {
                major = versionParts[0].toInt()
            }
            if (versionParts.size > 1) {
                minor = versionParts[1].toInt()
            }
            if (versionParts.size > 2) {
                patch = versionParts[2].toInt()
            }
        } catch (nfe: NumberFormatException) {
            // Parts that could not be parsed stay -1
        }
        return Triple(major, minor, patch)
    }

    /**
     * Asks the PackageManager which activity handles the HOME intent and reports that activity's
     * package as the launcher name; if nothing resolves, both name and version stay null.
     */
    fun getLauncherInfo(
        context: Context,
    ): LauncherInfo {
        val localPackageManager = context.packageManager
        var launcherName: String? = null
        var launcherVersion: String? = null
        localPackageManager?.let {
            Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .let { localPackageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) }
                ?.let {
                    it.activityInfo?.packageName?.let { packageName ->
                        launcherName = packageName
                        // For packages whose name contains "com.miui", the version comes from a
                        // system property; for all others it is the package's versionName, and a
                        // package that cannot be found is logged and gives null.
                        val version =
                            if (packageName.contains("com.miui")) { // MIUI launcher: version is read from a system property
                                getSystemProperty("ro.miui.ui.version.name")
                            } else {
                                try {
                                    localPackageManager.getPackageInfo(packageName, 0)?.versionName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    Logger.w(e.message)
                                    null
                                }
                            }

                        if (version != null) {
                            launcherVersion = version
                        }
                    }
                }
        }

        return LauncherInfo(
            name = launcherName,
            version = launcherVersion
        )
    }

    // Android properties ( getprop command )
    private fun getSystemProperty(propName: String?): String? {
        // Runs the getprop shell command with the property name appended and returns only the
        // first line of its output; a SecurityException or IOException is logged and gives null.
        try {
            val line = StringBuilder()
            val p = Runtime.getRuntime().exec("getprop $propName")
            // The use block closes the reader even if readLine throws.
            BufferedReader(InputStreamReader(p.inputStream), 1024).use { input ->
                line.append(input.readLine())
            }
            return line.toString()
        } catch (ex: SecurityException) {
            Logger.w("Error on getting system property: ${ex.localizedMessage}")
            return null
        } catch (ex: IOException) {
            Logger.w("Error on getting system property: ${ex.localizedMessage}")
            return null
        }
    }

    /**
     * Each package is looked up in its own try block, so a missing package leaves only its own
     * field null and the other lookups still run.
     */
    fun getSystemServiceInfo(context: Context): SystemServiceInfo {
        var huaweiApiVersion: String? = null
        var googlePlayVersion: String? = null
        var rustoreVersion: String? = null

        val packageManager = context.packageManager

        try {
            val eInfo = packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            )

            // Google Play services is reported as its numeric long version code turned into a
            // string, while the other two packages report their versionName.
            googlePlayVersion = PackageInfoCompat.getLongVersionCode(eInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Google Play Service version: $e")
        }

        try {
            val eInfo = packageManager.getPackageInfo(
                "com.huawei.hwid",
                0
            )

            huaweiApiVersion = eInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Huawei api service version: $e")
        }

        try {
            val eInfo = packageManager.getPackageInfo(
                "ru.vk.store",
                0
            )

            rustoreVersion = eInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Rustore api service version: $e")
        }

        return SystemServiceInfo(
            googlePlayVersion = googlePlayVersion,
            huaweiApiVersion = huaweiApiVersion,
            rustoreVersion = rustoreVersion
        )
    }
}
