/*
 * Ties a group of Android permission strings to a click handler: a View click calls
 * onPermissionClick, which each subclass implements. The display name for the group is worked out
 * lazily by guessPermissionName, which checks the permissions in a fixed priority order.
 * chainBackground can attach a second listener for background location that forwards its click
 * back to the outer one. The companion also holds preset permission arrays and a reflection-based
 * check of whether notifications are allowed.
 */
package com.zenlator.pda.permission

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.view.View
import java.lang.reflect.InvocationTargetException
import kotlin.LazyThreadSafetyMode

/**
 * 权限监听
 */
abstract class PermissionListener(pers: Array<String>) : View.OnClickListener {
    /**
     * Internal flag read by isNeedHas(); when set, that method returns true even for the plain
     * Location group.
     */
    internal var isNeedHas = false

    /**
     * Built from the constructor argument, not the settable pers property, so changing pers later
     * does not change the name; LazyThreadSafetyMode.NONE adds no locking, so first access should
     * come from a single thread.
     */
    open val perName: String by lazy(LazyThreadSafetyMode.NONE) {
        guessPermissionName(pers)
    }

    var pers: Array<String> = pers
        internal set

    var chainPermissions: PermissionListener? = null

    /**
     * Attaches a listener only on API 29 and 30; on other levels chainPermissions keeps its
     * current value, which is null unless set elsewhere. Returns this so the call can be chained.
     */
    fun chainBackground(): PermissionListener {
        if (29 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 31) {
            chainPermissions = object : PermissionListener(LocationBackground) {
                override fun onPermissionClick() {
                    // Qualified this so the chained listener runs the outer listener's action, not
                    // its own.
                    this@PermissionListener.onPermissionClick()
                }
            }
        }
        return this
    }

    override fun onClick(v: View?) {
        onPermissionClick()
    }

    abstract fun onPermissionClick()

    /**
     * Array != in Kotlin compares references, so this is false only when the flag is unset and
     * pers is the very Location instance; an equal copy of that array still counts as needed.
     */
    fun isNeedHas(): Boolean {
        return isNeedHas || pers != Location
    }

    companion object {
        private val CHECK_OP_NO_THROW = "checkOpNoThrow"
        private val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

        /**
         * 判断通知是否已开启
         */
        fun isNotificationEnabled(context: Context): Boolean {
            // Reads checkOpNoThrow and OP_POST_NOTIFICATION through reflection, then asks whether
            // this app's uid and package are allowed the notification op.
            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod(
                    CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String::class.java
                )
                val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
                // The field is static, so the object passed to get() is ignored.
                val value = opPostNotificationValue.get(Int::class.java) as Int
                return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            // Reached when any of the five caught reflection exceptions occurs, so a failed lookup
            // counts as "not enabled".
            return false
        }

        val CALL_PHONE = arrayOf(Manifest.permission.CALL_PHONE)
        val READ_PHONE = arrayOf(Manifest.permission.READ_PHONE_STATE)
        val CAMERA = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val STORAGE = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val CAMERA2 = arrayOf(Manifest.permission.CAMERA)
        val WIFI = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val VIDEO = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val PHOTO = arrayOf(Manifest.permission.CAMERA)
        val RECORD_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
        val Location = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        /**
         * Chosen once when the companion loads: Bluetooth scan, connect and advertise on API 31
         * and up, otherwise the two location permissions.
         */
        val LocationQ = if (Build.VERSION.SDK_INT >= 31) arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
        ) else arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val LocationBackground = arrayOf(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        val Contacts = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE
        )

        /**
         * The first matching branch wins. For example, CAMERA (camera plus storage) gives the
         * camera name because camera is checked before storage. WIFI gives the storage name, since
         * storage comes before READ_PHONE_STATE. Contacts gives the phone name, since
         * READ_PHONE_STATE comes before READ_CONTACTS. An empty array falls through to the generic
         * name.
         */
        internal fun guessPermissionName(pers: Array<String>): String {
            val set = pers.toSet()
            return when {
                set.contains(Manifest.permission.BLUETOOTH_SCAN) ||
                        set.contains(Manifest.permission.BLUETOOTH_CONNECT) ||
                        set.contains(Manifest.permission.BLUETOOTH_ADVERTISE) -> {
                    "附近设备/蓝牙"
                }
                set.contains(Manifest.permission.CAMERA) -> {
                    "相机"
                }
                set.contains(Manifest.permission.RECORD_AUDIO) -> {
                    "麦克风"
                }
                // Also matches LocationBackground, so the chained background listener from
                // chainBackground gets the same location name.
                set.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        || set.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                        || set.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> {
                    "定位"
                }
                set.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || set.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                    "存储"
                }
                set.contains(Manifest.permission.READ_PHONE_STATE) -> {
                    "电话"
                }
                set.contains(Manifest.permission.CALL_PHONE) -> {
                    "拨打电话"
                }
                set.contains(Manifest.permission.READ_CONTACTS) -> {
                    "通讯录"
                }
                else -> {
                    "相关权限"
                }
            }
        }
    }

}
