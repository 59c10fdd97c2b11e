/*
 * Pins Encryptor.getEncryptedApiKey to fixed hex digests at one time, checks that one second later
 * the key changes, and checks that null arguments still yield a digest.
 */
package net.belbetec.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncryptorTest {

    @Test
    public void apiKeyIsTheKeyedDigestOfTheIdsAndTime() {
        Encryptor encryptor = new Encryptor("udid", "s1", "p1", "key");
        assertEquals("17e551fa5c9582a98439349834f6c43a436363290d0297a9e5e66f5e3fc754be",
                encryptor.getEncryptedApiKey(1700000000L));
        // A one-second difference changes the key, so the time is part of what is digested.
        assertNotEquals(encryptor.getEncryptedApiKey(1700000000L), encryptor.getEncryptedApiKey(1700000001L));
        // Before login there is no session or public key: a plain digest, nulls read as "".
        assertEquals("12c974579c4d398b0a66f5247a5f3d6ea392424c9c86a2a2badd2709a8f532f1",
                new Encryptor("udid", null, "p1", null).getEncryptedApiKey(1700000000L));
    }
}
