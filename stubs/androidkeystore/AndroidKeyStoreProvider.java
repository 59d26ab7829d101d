// Stand-in for the device's AndroidKeyStore: the secure key hardware that Android apps reach
// through the JCA provider named "AndroidKeyStore", which Robolectric lacks. Used by the app's
// KeyStoreHelper (the key of ModeEntity's encrypted fields, through the ObjectBox Encrypted*
// converters), the push SDK's EncryptedStore key (KeyStoreFunctions) and security-crypto's
// MasterKey / Tink (EncryptedSharedPreferences). A software key store: KeyStore "AndroidKeyStore"
// (load(null), containsAlias, getKey(alias, null), deleteEntry, aliases) and KeyGenerator "AES"
// that takes a KeyGenParameterSpec and stores the new key under the spec's alias. Keys are plain
// AES keys (usable by any Cipher provider); the spec's purposes, modes and paddings are not
// enforced, and nothing is hardware-backed. install(file) registers it: keys then live in that
// file (a PKCS12 store), so they outlive the process as they do on a device; with no file they
// live in memory only.
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    private static final char[] FILE_PASSWORD = NAME.toCharArray();
    private static final Map<String, SecretKey> KEYS = new LinkedHashMap<>();
    private static File storeFile;

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "software stand-in for the device's AndroidKeyStore");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /**
     * Registers the provider in place of one registered before; the keys are those in file (none
     * when file is null or does not exist yet), and new keys are written to it.
     */
    public static synchronized void install(File file) {
        KEYS.clear();
        storeFile = file;
        if (file != null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, FILE_PASSWORD);
                for (String alias : Collections.list(ks.aliases())) {
                    KEYS.put(alias, (SecretKey) ks.getKey(alias, FILE_PASSWORD));
                }
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("AndroidKeyStore stand-in: cannot read " + file, e);
            }
        }
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static synchronized void save() {
        if (storeFile == null) return;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            for (Map.Entry<String, SecretKey> e : KEYS.entrySet()) {
                ks.setEntry(e.getKey(), new KeyStore.SecretKeyEntry(e.getValue()),
                        new KeyStore.PasswordProtection(FILE_PASSWORD));
            }
            File parent = storeFile.getParentFile();
            if (parent != null) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(storeFile)) {
                ks.store(out, FILE_PASSWORD);
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("AndroidKeyStore stand-in: cannot write " + storeFile, e);
        }
    }

    /** KeyStore "AndroidKeyStore": the stored keys by alias; entries come only from the generators. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("AndroidKeyStore loads from no stream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.get(alias);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                if (KEYS.remove(alias) != null) save();
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (AndroidKeyStoreProvider.class) {
                return Collections.enumeration(new java.util.ArrayList<>(KEYS.keySet()));
            }
        }

        @Override
        public int engineSize() {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the AndroidKeyStore generators");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the AndroidKeyStore generators");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are made by the AndroidKeyStore generators");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore stores to no stream");
        }
    }

    /** KeyGenerator "AES": a new random key of the spec's size (128 bits when unset) under its alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private final SecureRandom random = new SecureRandom();
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore AES takes a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore AES takes a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore AES takes a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("not initialized with a KeyGenParameterSpec");
            int bits = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
            byte[] raw = new byte[bits / 8];
            random.nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, "AES");
            synchronized (AndroidKeyStoreProvider.class) {
                KEYS.put(spec.getKeystoreAlias(), key);
                save();
            }
            return key;
        }
    }
}
