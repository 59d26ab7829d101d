package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper

import io.objectbox.converter.PropertyConverter

/**
 * AES 加密转换器（非空版 Int）
 * 用于 Int 类型字段加密存储
 * 统一处理 null 和异常情况，返回默认值 0，不返回 null
 */
class EncryptedIntNonNullConverter : PropertyConverter<Int, String> {

    /**
     * 保存到数据库前加密
     * @param entityProperty Int 数据（null 按 0 处理）
     * @return 加密后的字符串（加密失败时返回空字符串 ""）
     */
    override fun convertToDatabaseValue(entityProperty: Int?): String {
        // Null is encrypted as "0", so the column holds ciphertext unless the key lookup or cipher
        // throws.
        val value = entityProperty ?: 0
        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            AESHelper.encrypt(value.toString(), secretKey)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 从数据库读取后解密
     * @param databaseValue 加密后的字符串
     * @return 原 Int 数据（解密失败或空值时返回 0）
     */
    override fun convertToEntityProperty(databaseValue: String?): Int {
        if (databaseValue.isNullOrEmpty()) return 0

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            // Failures return 0 rather than throwing, so a stored 0 and an unreadable row look the
            // same to callers.
            AESHelper.decrypt(databaseValue, secretKey).toIntOrNull() ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
