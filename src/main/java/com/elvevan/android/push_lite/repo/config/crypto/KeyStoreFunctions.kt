/*
 * Top-level helpers that create, look up and delete AES keys in the Android keystore by alias for
 * EncryptedStore. Each function loads the keystore itself, so the calls share no state.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

fun generateSecretKey(alias: String): SecretKey {
    val keyGenerator = KeyGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_AES,
        "AndroidKeyStore"
    )
    // The key is limited to CBC with PKCS7 padding for encryption and decryption, so the cipher
    // transformation must name the same mode and padding.
    keyGenerator.init(KeyGenParameterSpec.Builder(
        alias,
        KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .build())
    return keyGenerator.generateKey()
}

fun getSecretKey(alias: String): SecretKey? {
    val ks: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    ks.load(null)
    // Keystore keys have no password, so null is passed, and an alias that is missing or not a
    // secret key gives null.
    val entry = ks.getKey(alias, null)
    return entry as? SecretKey
}

fun deleteSecretKey(alias: String) {
    val ks = KeyStore.getInstance("AndroidKeyStore")
    ks.load(null)
    ks.deleteEntry(alias)
}
