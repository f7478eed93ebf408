/*
 * Hashes text with MD5 over its UTF-8 bytes and writes each byte as two lowercase hex digits, high
 * nibble first. A null text throws NullPointerException.
 */
package com.caldenex.component.datarequest.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest that signs the app's requests: MD5 of the UTF-8 text, as 32 lowercase hex digits.
 */
public final class DigestUtils {

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xf drops the sign bits: the byte -85 (0xab) gives 'a' and then
                // 'b'.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide both MD5 and UTF-8, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
