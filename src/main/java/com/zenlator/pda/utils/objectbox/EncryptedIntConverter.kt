/*
 * Stores a nullable Int as the AES-encrypted text of its decimal form, fetching the key from
 * KeyStoreHelper on each conversion. On write, null or any exception becomes ""; on read, empty
 * text, unparsable plaintext or any exception becomes 0, so a stored null reads back as 0.
 */
package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper

import io.objectbox.converter.PropertyConverter

class EncryptedIntConverter : PropertyConverter<Int?, String?> {
    override fun convertToDatabaseValue(entityProperty: Int?): String {
        if (entityProperty == null) return ""

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.encrypt(entityProperty.toString(), secretKey)
        } catch (_: Exception) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): Int {
        if (databaseValue.isNullOrEmpty()) return 0

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.decrypt(databaseValue, secretKey).toIntOrNull() ?: 0
        } catch (_: Exception) {
            0
        }
    }
}
