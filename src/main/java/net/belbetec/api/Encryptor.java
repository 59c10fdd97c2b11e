package net.belbetec.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Computes the api_key header: HMAC-SHA256, keyed with the public key, over
 * "androidId:sessionId:privateId:time" (time in the same unit as the "time" header), as lower-case
 * hex. A server holding the same values recomputes it. Without a public key it is the plain
 * SHA-256 of the same text. Unset values count as "".
 */
public class Encryptor {

    private final String androidId;
    private final String sessionId;
    private final String privateId;
    private final String publicKey;

    public Encryptor(String androidId, String sessionId, String privateId, String publicKey) {
        this.androidId = androidId;
        this.sessionId = sessionId;
        this.privateId = privateId;
        this.publicKey = publicKey;
    }

    public String getEncryptedApiKey(long time) {
        String message = text(androidId) + ":" + text(sessionId) + ":" + text(privateId) + ":" + time;
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        try {
            byte[] digest;
            if (publicKey == null || publicKey.isEmpty()) {
                digest = MessageDigest.getInstance("SHA-256").digest(data);
            } else {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(publicKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                digest = mac.doFinal(data);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
