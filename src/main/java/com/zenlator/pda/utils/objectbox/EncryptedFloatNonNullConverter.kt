package com.zenlator.pda.utils.objectbox

import com.zenlator.pda.utils.AESHelper
import com.zenlator.pda.utils.KeyStoreHelper

import io.objectbox.converter.PropertyConverter

/**
 * AES 加密转换器（非空版 Float）
 * 用于 Float 类型字段加密存储
 * 统一处理 null 和异常情况，返回默认值 0f，不返回 null
 */
class EncryptedFloatNonNullConverter : PropertyConverter<Float, String> {

    /**
     * 保存到数据库前加密
     * @param entityProperty Float 数据（null 按 0f 处理）
     * @return 加密后的字符串（加密失败时返回空字符串 ""）
     */
    override fun convertToDatabaseValue(entityProperty: Float?): String {
        // Null is encrypted as "0.0", so unlike the nullable converter it stores real ciphertext
        // instead of "".
        val value = entityProperty ?: 0f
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
     * @return 原 Float 数据（解密失败或空值时返回 0f）
     */
    override fun convertToEntityProperty(databaseValue: String?): Float {
        if (databaseValue.isNullOrEmpty()) return 0f

        return try {
            val secretKey = KeyStoreHelper.getSecretKey()
            // Any decryption error or non-Float text yields 0f instead of throwing, so a damaged
            // row still loads.
            AESHelper.decrypt(databaseValue, secretKey).toFloatOrNull() ?: 0f
        } catch (e: Exception) {
            0f
        }
    }
}
