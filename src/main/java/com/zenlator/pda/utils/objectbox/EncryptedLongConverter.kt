package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper

import io.objectbox.converter.PropertyConverter

/**
 * AES 加密转换器
 * 用于 Long? 字段加密存储
 */
class EncryptedLongConverter : PropertyConverter<Long?, String?> {

    /**
     * 保存到数据库前加密
     * @param entityProperty Long? 数据
     * @return 加密后的字符串（null 或加密失败时返回空字符串 ""）
     */
    override fun convertToDatabaseValue(entityProperty: Long?): String {
        if (entityProperty == null) return ""

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.encrypt(entityProperty.toString(), secretKey)
        } catch (_: Exception) {
            // 加密失败时返回空字符串
            ""
        }
    }

    /**
     * 从数据库读取后解密
     * @param databaseValue 加密后的字符串
     * @return 原 Long 数据（解密失败或空值时返回 0）
     */
    override fun convertToEntityProperty(databaseValue: String?): Long? {
        // The return type allows null, but an empty column reads back as 0L. A null written by
        // convertToDatabaseValue therefore returns as 0L.
        if (databaseValue.isNullOrEmpty()) return 0L

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            // Ciphertext that cannot be decrypted, or text that is not a valid Long, also gives
            // 0L.
            AESHelper.decrypt(databaseValue, secretKey).toLongOrNull() ?: 0L
        } catch (_: Exception) {
            // 解密失败时返回 0
            0L
        }
    }
}
