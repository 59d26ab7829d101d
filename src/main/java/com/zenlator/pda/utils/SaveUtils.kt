package com.zenlator.pda.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's preference store: one SharedPreferences file, opened once by PdaApplication through
 * init. Values keep their own type, so a key is read back with the getter of the type it was put
 * with. Lists are kept as JSON and read back by element class.
 */
object SaveUtils {
    private const val FILE_NAME = "pda_config"

    private lateinit var sp: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /** A null value removes the key, as SharedPreferences does with a null string. */
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("SaveUtils cannot store ${value.javaClass.name}")
        }
        editor.apply()
    }

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun getFloat(key: String, defValue: Float): Float = sp.getFloat(key, defValue)

    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    fun <T> putList(key: String, list: List<T>) {
        sp.edit().putString(key, gson.toJson(list)).apply()
    }

    /** The list put under key, its elements read as clazz; null when nothing is stored. */
    fun <T> getList(key: String, clazz: Class<T>): List<T>? {
        val json = sp.getString(key, null) ?: return null
        return gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
    }

    fun removeKey(key: String) {
        sp.edit().remove(key).apply()
    }

    /** Empties the store (account deletion, factory reset); written at once, as a restart may follow. */
    fun clearAll(context: Context) {
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .edit().clear().commit()
    }
}
