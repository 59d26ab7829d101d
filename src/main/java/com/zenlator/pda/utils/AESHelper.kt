/*
 * Encrypts and decrypts UTF-8 strings with AES-GCM, putting the 12-byte IV in front of the
 * ciphertext and tag and Base64-encoding the result without line breaks. Each thread keeps one
 * encrypt Cipher and one decrypt Cipher in ThreadLocals and re-initialises it on every call, so
 * threads never share a Cipher. Empty input and length errors pass through as
 * IllegalArgumentException, and other exceptions are wrapped in SecurityException.
 */
package com.zenlator.pda.utils

import android.util.Base64
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.text.Charsets

object AESHelper {

    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val GCM_TAG_LENGTH = 128
    private const val GCM_IV_LENGTH = 12

    // 使用 ThreadLocal 缓存 Cipher，避免重复创建
    private val encryptCipherThreadLocal = ThreadLocal<Cipher?>()
    private val decryptCipherThreadLocal = ThreadLocal<Cipher?>()

    private fun getEncryptCipher(secretKey: SecretKey): Cipher {
        var cipher = encryptCipherThreadLocal.get()
        if (cipher == null) {
            cipher = Cipher.getInstance(TRANSFORMATION)
            encryptCipherThreadLocal.set(cipher)
        }
        // Initialising without parameters makes the provider generate a fresh random IV, which
        // encrypt then reads back through cipher.iv. GCM must not repeat an IV under the same key.
        cipher!!.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    private fun getDecryptCipher(secretKey: SecretKey, iv: ByteArray): Cipher {
        var cipher = decryptCipherThreadLocal.get()
        if (cipher == null) {
            cipher = Cipher.getInstance(TRANSFORMATION)
            decryptCipherThreadLocal.set(cipher)
        }
        val gcmParameterSpec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher!!.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec)
        return cipher
    }

    /**
     * 加密方法，返回 Base64(IV + 密文)
     */
    fun encrypt(plainText: String, secretKey: SecretKey): String {
        require(plainText.isNotEmpty()) { "明文不能为空" }
        try {
            val cipher = getEncryptCipher(secretKey)
            val iv = cipher.iv

            val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            // For example, 5 plaintext bytes give 5 ciphertext bytes plus a 16-byte tag, so
            // combined is 12 + 21 = 33 bytes before Base64.
            val combined = ByteArray(iv.size + encryptedBytes.size).apply {
                System.arraycopy(iv, 0, this, 0, iv.size)
                System.arraycopy(encryptedBytes, 0, this, iv.size, encryptedBytes.size)
            }

            return Base64.encodeToString(combined, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            throw e // 直接抛出参数错误
        } catch (e: Exception) {
            throw SecurityException("加密操作失败", e)
        }
    }

    /**
     * 解密方法，输入为 Base64(IV + 密文)
     */
    fun decrypt(encryptedText: String, secretKey: SecretKey): String {
        require(encryptedText.isNotEmpty()) { "密文不能为空" }
        try {
            val decoded = Base64.decode(encryptedText, Base64.NO_WRAP)

            // The check only requires one byte past the IV. Inputs shorter than 28 bytes (IV plus
            // tag) pass it and then fail in doFinal.
            require(decoded.size > GCM_IV_LENGTH) {
                "密文格式错误: 长度不足（需要至少 ${GCM_IV_LENGTH + 1} 字节）"
            }

            // 提取 IV 和数据
            val iv = decoded.copyOfRange(0, GCM_IV_LENGTH)
            val encryptedBytes = decoded.copyOfRange(GCM_IV_LENGTH, decoded.size)

            val cipher = getDecryptCipher(secretKey, iv)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            return String(decryptedBytes, Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw e // 直接抛出参数错误
        } catch (e: AEADBadTagException) {
            throw SecurityException("解密认证失败，数据可能被篡改或密钥错误", e)
        } catch (e: Exception) {
            throw SecurityException("解密操作失败", e)
        }
    }
}
