/*
 * Encrypts a string with an RSA public key supplied as Base64 text, and returns the ciphertext as
 * Base64 text. Every failure in decoding the key, building the cipher or encrypting is caught. It
 * is reported to the EventManager as a handled exception, logged, and turned into a null result,
 * so callers never see an exception.
 */
package crypto

import android.util.Base64
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class Encryptor(
    private val eventManager: EventManager
) {
    companion object {
        private const val CHARSET_NAME = "UTF-8"
    }

    // Encrypts data with a Base64 X.509 RSA public key; returns Base64 text, or null on empty input or failure
    fun encrypt(data: String?, key: String?): String? {
        // Empty strings are treated like null and return without reporting anything, so only real
        // failures reach the event manager.
        if (data.isNullOrEmpty() || key.isNullOrEmpty()) return null
        return try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            val keyBytes = Base64.decode(key, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val publicKey: PublicKey = keyFactory.generatePublic(keySpec)
            // PKCS#1 v1.5 padding caps the plaintext at key size minus 11 bytes; with a 2048-bit
            // key that is 245 UTF-8 bytes, and longer input fails in doFinal.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val encodedData = data.toByteArray(Charset.forName(CHARSET_NAME))
            // Base64.DEFAULT inserts a line break every 76 characters and at the end, so a
            // 256-byte ciphertext becomes 344 characters plus newlines.
            val encrypted = Base64.encode(cipher.doFinal(encodedData), Base64.DEFAULT)
            String(encrypted, Charset.forName(CHARSET_NAME))
        } catch (e: Exception) {
            reportException(e)
            Logger.e("RSA encryption error: ${e.message}")
            null
        }
    }

    /**
     * Sends the exception as handled, tagged with a fixed type and function label, so these events
     * can be told apart from uncaught crashes.
     */
    private fun reportException(e: Exception) {
        val event = ExceptionEvent(e).apply {
            mechanism = Mechanism(
                handled = true,
                type = "encryptDataRSA",
                description = "RSA encryption error with transformation " +
                    "RSA/ECB/PKCS1Padding",
                data = mapOf(
                    "class" to "Encryptor",
                    "function" to "encryptDataRSA"
                )
            )
        }
        eventManager.transferExceptionEvent(event)
    }
}
