/*
 * Builds the public key from the Base64 setting on every call, encrypts the user id's UTF-8 bytes
 * and encodes the result for use in a URL.
 */
package com.caldenex.mobilehospital.utils;

import android.util.Base64;

import com.caldenex.mobilehospital.MHApplication;
import com.caldenex.mobilehospital.R;
import com.caldenex.oauth.app.UserSession;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the hospital's web pages are told of the user with the pages' RSA public key (the
 * setting rsa_public_key).
 */
public final class RsaUtils {

    /**
     * @return the signed-in user's id, RSA-encrypted and in URL-safe Base64
     */
    public static String encryptUserIdParam() {
        try {
            byte[] der = Base64.decode(MHApplication.getContext().getString(R.string.rsa_public_key), Base64.DEFAULT);
            // The setting must be Base64 of an X.509 SubjectPublicKeyInfo; an invalid key fails
            // here with a GeneralSecurityException.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, and its
            // random padding makes each call's output differ.
            byte[] encrypted = cipher.doFinal(UserSession.getInstance().getUserId().getBytes(StandardCharsets.UTF_8));
            // Example: a 2048-bit key yields 256 bytes, which become 342 characters with no '=',
            // '+', '/' or line breaks.
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            // Crypto failures surface unchecked, so callers are not forced to catch them.
            throw new IllegalStateException(e);
        }
    }
}
