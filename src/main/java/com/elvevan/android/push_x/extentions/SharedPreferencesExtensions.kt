package com.elvevan.android.push_x.extentions

import android.content.SharedPreferences
import android.util.Base64
import com.elvevan.android.push_x.auth.SubscriberIdType
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable String kept Base64-encoded under the given key; null removes the key. A stored value
 * that is not Base64 reads as null.
 */
fun SharedPreferences.stringNullableWithBase64(key: () -> String) =
    object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            getString(key(), null)?.let { decode(it) }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            if (value == null) {
                edit().remove(key()).apply()
            } else {
                edit().putString(key(), encode(value)).apply()
            }
        }
    }

/**
 * A SubscriberIdType kept as its Base64-encoded name; null removes the key. A stored value that is
 * not the Base64 of a known name reads as UNKNOWN_USER_TYPE.
 */
fun SharedPreferences.subscriberIdTypeWithBase64(key: () -> String) =
    object : ReadWriteProperty<Any, SubscriberIdType?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): SubscriberIdType? =
            getString(key(), null)?.let { SubscriberIdType.getByName(decode(it) ?: "") }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: SubscriberIdType?) {
            if (value == null) {
                edit().remove(key()).apply()
            } else {
                edit().putString(key(), encode(value.name)).apply()
            }
        }
    }

private fun encode(value: String): String =
    Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

private fun decode(value: String): String? =
    try {
        String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
