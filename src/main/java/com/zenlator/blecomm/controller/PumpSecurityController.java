package com.zenlator.blecomm.controller;

import com.zenlator.blecomm.constant.BleOperation;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * The pump paired with keys: once paired, every payload but those of pairing and bonding travels
 * encrypted with the pairing key (AES-128/CBC/PKCS5Padding), a fresh 16-byte IV before the
 * ciphertext, both ways.
 */
public class PumpSecurityController extends PumpController {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom random = new SecureRandom();

    @Override
    protected byte[] encode(int operation, byte[] payload) {
        if (!secured(operation)) return payload;
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, TRANSFORMATION, getKey(), iv, payload);
        if (encrypted == null) return payload;
        byte[] out = Arrays.copyOf(iv, 16 + encrypted.length);
        System.arraycopy(encrypted, 0, out, 16, encrypted.length);
        return out;
    }

    @Override
    protected byte[] decode(int operation, byte[] payload) {
        if (!secured(operation) || payload.length == 0) return payload;
        if (payload.length < 32) return null;
        return cipher(Cipher.DECRYPT_MODE, TRANSFORMATION, getKey(), Arrays.copyOf(payload, 16),
                Arrays.copyOfRange(payload, 16, payload.length));
    }

    private boolean secured(int operation) {
        return getKey() != null && operation != BleOperation.PAIR && operation != BleOperation.BOND;
    }
}
