package com.elvevan.android.push_lite.repo.config.crypto

/**
 * Strings kept encrypted, one per alias.
 */
interface IEncryptedStore {

    fun putString(string: String, alias: String)

    fun getString(alias: String): String?

    fun removeString(alias: String)
}
