/*
 * Encrypts strings with an AES key kept in the Android keystore under the given alias, and stores
 * the Base64 ciphertext under the alias and its IV under "IV_" plus the alias in
 * SharedPreferences. putString creates a key for the alias on every write, getString looks that
 * key up to decrypt, and removeString deletes the key and both entries. Errors are logged and
 * swallowed, and a failed read also clears the alias.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class EncryptedStore(
    private val sharedPreferences: SharedPreferences
) : IEncryptedStore {

    override fun putString(string: String, alias: String) {
        Log.d("putString", "al: $alias")
        try {
            // A key is generated on each write, so the ciphertext and IV saved below always go
            // with the key made in this call.
            val secretKey = generateSecretKey(alias)
            val cipher = Cipher.getInstance(TRANSFORMATION).apply {
                init(Cipher.ENCRYPT_MODE, secretKey)
            }
            // The cipher picks a random IV during init, and CBC decryption needs that same IV, so
            // it is saved next to the data.
            val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
            val encryptedData = cipher.doFinal(string.toByteArray())
            sharedPreferences.edit()
                .putString("IV_$alias", iv)
                .putString(alias, Base64.encodeToString(encryptedData, Base64.DEFAULT))
                .apply()
        } catch (t: Throwable) {
            Log.d(TAG, "putString: ", t)
        }
    }

    override fun getString(alias: String): String? {
        Log.d("getString", "al: $alias")
        return try {
            val secretKey = getSecretKey(alias)
            val iv = sharedPreferences.getString("IV_$alias", "")
            val encryptedData = sharedPreferences.getString(alias, "")

            if (encryptedData == null || iv == null) {
                null
            } else {
                val ivSpec = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
                Cipher.getInstance(TRANSFORMATION).run {
                    init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
                    // The string is rebuilt from the decrypted bytes using the platform default
                    // charset.
                    String(doFinal(Base64.decode(encryptedData, Base64.DEFAULT)), Charset.defaultCharset())
                }
            }
        } catch (t: Throwable) {
            // Any failure, such as no key for the alias or stored data that no longer matches the
            // key, clears the alias so later reads start from an empty state and return null.
            removeString(alias)
            Log.d(TAG, "getString: ", t)
            null
        }
    }

    override fun removeString(alias: String) {
        Log.d("removeString", "al: $alias")
        try {
            // The key is deleted before the preferences are edited, so if the keystore throws,
            // both stored entries remain.
            deleteSecretKey(alias)
            sharedPreferences.edit()
                .remove("IV_$alias")
                .remove(alias)
                .apply()
        } catch (t: Throwable) {
            Log.d(TAG, "removeString: ", t)
        }
    }

    companion object {
        const val TAG = "EncryptedStore"
        /**
         * The mode and padding here must match the ones set in generateSecretKey, or cipher init
         * fails.
         */
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }
}
