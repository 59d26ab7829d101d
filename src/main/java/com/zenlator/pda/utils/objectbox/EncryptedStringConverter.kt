/*
 * Encrypts a nullable String with AES before storage and decrypts it on load, fetching the key
 * from KeyStoreHelper on each call. Null, empty input and failures all collapse to "" in both
 * directions, so neither null nor a failed value survives a round trip. Failures are logged with a
 * fixed message and carry no exception detail.
 */
package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper
import com.zenlator.pda.utils.LogUtils

import io.objectbox.converter.PropertyConverter

/**
 * AES 加密转换器
 * 用于 String? 字段加密存储
 */
class EncryptedStringConverter : PropertyConverter<String?, String?> {

    /**
     * 保存到数据库前加密
     * @param entityProperty 明文 String?
     * @return 加密后的字符串（null、空串或加密失败时返回空字符串 ""）
     */
    override fun convertToDatabaseValue(entityProperty: String?): String {
        // Null and "" are both written as "", so the two cannot be told apart after storage.
        if (entityProperty.isNullOrEmpty()) return ""

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.encrypt(entityProperty, secretKey)
        } catch (_: Exception) {
            LogUtils.error("EncryptedStringConverter 加密失败")
            ""
        }
    }

    /**
     * 从数据库读取后解密
     * @param databaseValue 加密后的字符串
     * @return 原 String 明文（解密失败或空值时返回空字符串 ""）
     */
    override fun convertToEntityProperty(databaseValue: String?): String? {
        // Reads return "" rather than null, even though the declared return type is nullable.
        if (databaseValue.isNullOrEmpty()) return ""

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.decrypt(databaseValue, secretKey)
        } catch (_: Exception) {
            // A failed decryption reads as an empty field instead of throwing to the caller.
            LogUtils.error("EncryptedStringConverter 解密失败")
            ""
        }
    }
}
