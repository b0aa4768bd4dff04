/*
 * Signs text with an RSA private key and verifies such signatures with a public key. Both use
 * SHA1WithRSA over the text's UTF-8 bytes, and keys and signatures pass as strings through this
 * package's Base64.
 */
package com.zenneno.memory.model.zhifu;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {

    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * The key string must decode to a PKCS#8 private key; any failure is printed and returns null
     * rather than throwing.
     */
    public static String sign(String content, String privateKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes("utf-8"));

            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes an X.509-encoded public key. A malformed key, an undecodable signature and a mismatch
     * all give false, so callers cannot tell a bad key from a wrong signature.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            boolean retVerRes = signature.verify(Base64.decode(sign));
            return retVerRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
