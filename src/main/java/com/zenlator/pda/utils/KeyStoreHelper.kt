/*
 * Keeps one 256-bit AES key for GCM in the Android Keystore under a fixed alias, creating it the
 * first time it is asked for and caching it in memory after that. getSecretKey uses double-checked
 * locking: the lock is taken only when the cached field is empty.
 */
package com.zenlator.pda.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyStoreHelper {
    private const val KEY_ALIAS = "objectbox_encryption_key"

    /**
     * Volatile, so a key written inside the lock is seen by threads that read the field without
     * locking.
     */
    @Volatile
    private var cachedSecretKey: SecretKey? = null

    fun getSecretKey(): SecretKey {
        var key = cachedSecretKey
        if (key == null) {
            synchronized(this) {
                // Read again under the lock, so two threads that both found the cache empty do not
                // both load or generate the key.
                key = cachedSecretKey
                if (key == null) {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // A null parameter loads the keystore without a password stream.
                    keyStore.load(null)
                    //需要先判断是否有该密钥
                    val hasKey = keyStore.containsAlias(KEY_ALIAS)
                    if (!hasKey) {
                        val keyGenerator = KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                        )
                        val spec =
                            KeyGenParameterSpec.Builder(
                                KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                            )
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setKeySize(256)
                                .build()
                        // 初始化
                        keyGenerator.init(spec)
                        keyGenerator.generateKey()
                    }
                    // Keystore key entries carry no password, hence null.
                    val entry = keyStore.getKey(KEY_ALIAS, null)
                   key = entry as SecretKey
                    cachedSecretKey = key
                }
            }
        }
        return key!!
    }
}
