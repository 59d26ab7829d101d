package com.zenlator.pda

import androidkeystore.AndroidKeyStoreProvider
import com.zenlator.pda.utils.KeyStoreHelper
import org.junit.rules.ExternalResource

/**
 * Gives each test the device's AndroidKeyStore (the software stand-in in stubs/), empty:
 * `@get:Rule val keyStore = AndroidKeyStoreRule()`. Needed by KeyStoreHelper (ModeEntity's
 * encrypted fields), the push SDK's EncryptedStore and security-crypto's MasterKey.
 */
class AndroidKeyStoreRule : ExternalResource() {
    override fun before() {
        AndroidKeyStoreProvider.install(null)
        // KeyStoreHelper keeps the key for the process; a new, empty key store is a new process.
        KeyStoreHelper::class.java.getDeclaredField("cachedSecretKey").apply { isAccessible = true }.set(null, null)
    }
}
