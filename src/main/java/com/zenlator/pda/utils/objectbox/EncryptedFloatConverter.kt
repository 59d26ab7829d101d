/*
 * Stores a nullable Float as the AES-encrypted text of its toString form, fetching the key from
 * KeyStoreHelper on every call. On write, null or any failure becomes ""; on read, empty text or
 * any failure becomes 0f, so a stored null reads back as 0f.
 */
package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper

import io.objectbox.converter.PropertyConverter

class EncryptedFloatConverter : PropertyConverter<Float?, String?> {
    override fun convertToDatabaseValue(entityProperty: Float?): String {
        if (entityProperty == null) return ""

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.encrypt(entityProperty.toString(), secretKey)
        } catch (_: Exception) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): Float {
        if (databaseValue.isNullOrEmpty()) return 0f

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            // Decrypted text that does not parse as a float also falls back to 0f.
            AESHelper.decrypt(databaseValue, secretKey).toFloatOrNull() ?: 0f
        } catch (_: Exception) {
            0f
        }
    }
}
