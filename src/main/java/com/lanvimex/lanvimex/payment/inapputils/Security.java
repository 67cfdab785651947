package com.lanvimex.lanvimex.payment.inapputils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the store's signature of a purchase against the app's public key (base64 X.509 RSA key,
 * SHA1withRSA). A key or signature that cannot be read verifies nothing.
 */
class Security {

    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (base64PublicKey == null || signedData == null || signature == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
