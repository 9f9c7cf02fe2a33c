/*
 * Checks the SDK's CryptoEidUtils primitives against fixed vectors and against EidCryptoUtils,
 * asserting both give byte-identical results for 3DES, SM4, digests, HMACs and SHA1withRSA. It
 * also pins EidKeyUtils.buildSm4Key, on which CryptPubUtil's key derivation rests. Tests share
 * nothing but the constant inputs, and each calls the primitives directly.
 */
package com.ai.paas.saas.crypt_sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HexFormat;

import org.junit.Test;
import org.valtelin.crypto.EidCryptoUtils;
import org.valtelin.crypto.EidKeyUtils;

/**
 * The SDK's own primitives: CryptoEidUtils and this part's copy of EidCryptoUtils (BouncyCastle
 * DESede, JCE HMAC), and the SM4 key derivation.
 */
public class CryptoEidUtilsTest {

    private static final byte[] ABC = "abc".getBytes(StandardCharsets.UTF_8);

    /**
     * JEFE_DATA and JEFE_KEY are the HMAC test case inputs of RFC 2202 and RFC 4231.
     */
    private static final byte[] JEFE_DATA = "what do ya want for nothing?".getBytes(StandardCharsets.UTF_8);

    private static final byte[] JEFE_KEY = "Jefe".getBytes(StandardCharsets.UTF_8);

    /**
     * KEY16 is both the SM4 standard example key and its plaintext, so SM4 of KEY16 under KEY16
     * has a known result.
     */
    private static final byte[] KEY16 = hex("0123456789abcdeffedcba9876543210");

    static byte[] hex(String hex) {
        return HexFormat.of().parseHex(hex);
    }

    @Test
    public void buildSm4KeyIsSm4OfTheFactorUnderTheKey() {
        // buildSm4Key is plain SM4 of its first argument under its second, so it gives the same
        // vector as encryptSM4ECB(KEY16, KEY16).
        assertArrayEquals(hex("681edf34d206965e86b3e94f536e4246"), EidKeyUtils.buildSm4Key(KEY16, KEY16));
        // A 3-byte factor, not a whole 16-byte block, gives null, as does a null key.
        assertNull(EidKeyUtils.buildSm4Key(ABC, KEY16));
        assertNull(EidKeyUtils.buildSm4Key(KEY16, null));
    }

    @Test
    public void tripleDesWithASixteenByteKeyIsTwoKeyTripleDes() {
        // key24 is KEY16 followed by its own first 8 bytes, which is how a 16-byte 3DES key is
        // widened to two-key 3DES.
        byte[] key24 = hex("0123456789abcdeffedcba98765432100123456789abcdef");
        byte[] cipher = CryptoEidUtils.encrypt3DesECBPKCS5(JEFE_DATA, KEY16);
        assertArrayEquals(cipher, EidCryptoUtils.encrypt3DesECBPKCS5(JEFE_DATA, key24));
        assertArrayEquals(JEFE_DATA, CryptoEidUtils.decrypt3DesECBPKCS5(cipher, KEY16));
        // Each implementation decrypts the other's output with the 16-byte key.
        assertArrayEquals(JEFE_DATA, EidCryptoUtils.decrypt3DesECBPKCS5(cipher, KEY16));
        // Another key must not restore the text; Arrays.equals also returns false when the result
        // is null from a padding failure.
        assertFalse(java.util.Arrays.equals(JEFE_DATA, CryptoEidUtils.decrypt3DesECBPKCS5(cipher, hex("00112233445566778899aabbccddeeff"))));
        // Empty input yields null, not a ciphertext.
        assertNull(CryptoEidUtils.encrypt3DesECBPKCS5(new byte[0], KEY16));
        assertNull(EidCryptoUtils.decrypt3DesECBPKCS5(cipher, null));
    }

    @Test
    public void sm4MatchesTheStandardAndRoundTrips() {
        byte[] vector = hex("681edf34d206965e86b3e94f536e4246");
        // encryptSM4ECB takes the data first and the key second; here both are KEY16.
        assertArrayEquals(vector, CryptoEidUtils.encryptSM4ECB(KEY16, KEY16));
        assertArrayEquals(vector, EidCryptoUtils.encryptSM4ECB(KEY16, KEY16));
        assertArrayEquals(KEY16, CryptoEidUtils.decryptSM4ECB(vector, KEY16));
        assertArrayEquals(KEY16, EidCryptoUtils.decryptSM4ECB(vector, KEY16));
        // With PKCS5 padding the 28-byte text becomes 32 bytes, two SM4 blocks.
        byte[] cipher = CryptoEidUtils.encryptSM4ECBPKCS5(JEFE_DATA, KEY16);
        assertArrayEquals(cipher, EidCryptoUtils.encryptSM4ECBPKCS5(JEFE_DATA, KEY16));
        assertArrayEquals(JEFE_DATA, CryptoEidUtils.decryptSM4ECBPKCS5(cipher, KEY16));
        assertArrayEquals(JEFE_DATA, EidCryptoUtils.decryptSM4ECBPKCS5(cipher, KEY16));
        // A null input gives null rather than an exception.
        assertNull(CryptoEidUtils.encryptSM4ECBPKCS5(null, KEY16));
    }

    @Test
    public void digestsMatchPublishedVectors() {
        // Expected MD5, SHA-1 and SM3 digests of abc, the published test vectors.
        byte[] md5 = hex("900150983cd24fb0d6963f7d28e17f72");
        byte[] sha1 = hex("a9993e364706816aba3e25717850c26c9cd0d89d");
        byte[] sm3 = hex("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0");
        assertArrayEquals(md5, CryptoEidUtils.createMD5(ABC));
        assertArrayEquals(md5, EidCryptoUtils.createMD5(ABC));
        assertArrayEquals(sha1, CryptoEidUtils.createSHA1(ABC));
        assertArrayEquals(sha1, EidCryptoUtils.createSHA1(ABC));
        assertArrayEquals(sm3, CryptoEidUtils.createSM3(ABC));
        assertArrayEquals(sm3, EidCryptoUtils.createSM3(ABC));
        assertTrue(CryptoEidUtils.verifyMD5(ABC, md5) && EidCryptoUtils.verifyMD5(ABC, md5));
        assertTrue(CryptoEidUtils.verifySHA1(ABC, sha1) && EidCryptoUtils.verifySHA1(ABC, sha1));
        assertTrue(CryptoEidUtils.verifySM3(ABC, sm3) && EidCryptoUtils.verifySM3(ABC, sm3));
        // JEFE_DATA checked against the digests of abc must fail in both implementations.
        assertFalse(CryptoEidUtils.verifyMD5(JEFE_DATA, md5) || EidCryptoUtils.verifyMD5(JEFE_DATA, md5));
        assertFalse(CryptoEidUtils.verifySHA1(JEFE_DATA, sha1) || EidCryptoUtils.verifySHA1(JEFE_DATA, sha1));
        assertFalse(CryptoEidUtils.verifySM3(JEFE_DATA, sm3) || EidCryptoUtils.verifySM3(JEFE_DATA, sm3));
        // Empty input yields null rather than a digest of nothing.
        assertNull(CryptoEidUtils.createSM3(new byte[0]));
    }

    @Test
    public void hmacsMatchRfc2202And4231() {
        // Expected HMACs of JEFE_DATA under the key Jefe for SHA-1, SHA-256 and MD5.
        byte[] sha1 = hex("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79");
        byte[] sha256 = hex("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843");
        byte[] md5 = hex("750c783e6ab0b503eaa86e310a5db738");
        assertArrayEquals(sha1, CryptoEidUtils.createHMACSHA1(JEFE_DATA, JEFE_KEY));
        assertArrayEquals(sha1, EidCryptoUtils.createHMACSHA1(JEFE_DATA, JEFE_KEY));
        assertArrayEquals(sha256, CryptoEidUtils.createHMACSHA256(JEFE_DATA, JEFE_KEY));
        assertArrayEquals(sha256, EidCryptoUtils.createHMACSHA256(JEFE_DATA, JEFE_KEY));
        assertArrayEquals(md5, CryptoEidUtils.createHMACMD5(JEFE_DATA, JEFE_KEY));
        assertArrayEquals(md5, EidCryptoUtils.createHMACMD5(JEFE_DATA, JEFE_KEY));
        assertTrue(CryptoEidUtils.verifyHMACSHA1(JEFE_DATA, sha1, JEFE_KEY) && EidCryptoUtils.verifyHMACSHA1(JEFE_DATA, sha1, JEFE_KEY));
        assertTrue(CryptoEidUtils.verifyHMACSHA256(JEFE_DATA, sha256, JEFE_KEY) && EidCryptoUtils.verifyHMACSHA256(JEFE_DATA, sha256, JEFE_KEY));
        assertTrue(CryptoEidUtils.verifyHMACMD5(JEFE_DATA, md5, JEFE_KEY) && EidCryptoUtils.verifyHMACMD5(JEFE_DATA, md5, JEFE_KEY));
        // The same tags over abc must fail in both implementations.
        assertFalse(CryptoEidUtils.verifyHMACSHA1(ABC, sha1, JEFE_KEY) || EidCryptoUtils.verifyHMACSHA1(ABC, sha1, JEFE_KEY));
        assertFalse(CryptoEidUtils.verifyHMACSHA256(ABC, sha256, JEFE_KEY) || EidCryptoUtils.verifyHMACSHA256(ABC, sha256, JEFE_KEY));
        assertFalse(CryptoEidUtils.verifyHMACMD5(ABC, md5, JEFE_KEY) || EidCryptoUtils.verifyHMACMD5(ABC, md5, JEFE_KEY));
        // A null key gives null instead of an exception.
        assertNull(CryptoEidUtils.createHMACSHA1(JEFE_DATA, null));
    }

    @Test
    public void sha1RsaWithKeysAndWithFiles() throws Exception {
        // A fresh 2048-bit pair per run; both implementations must produce the same signature
        // bytes, so the signing has no random part.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] sign = CryptoEidUtils.createSHA1RSA(ABC, pair.getPrivate());
        assertArrayEquals(sign, EidCryptoUtils.createSHA1RSA(ABC, pair.getPrivate()));
        assertTrue(CryptoEidUtils.verifySHA1RSA(ABC, sign, pair.getPublic()) && EidCryptoUtils.verifySHA1RSA(ABC, sign, pair.getPublic()));
        assertFalse(CryptoEidUtils.verifySHA1RSA(JEFE_DATA, sign, pair.getPublic()) || EidCryptoUtils.verifySHA1RSA(JEFE_DATA, sign, pair.getPublic()));

        // Paths come from the test classpath because the file-based overloads take paths; the
        // keystore entry is read with the password and alias passed.
        String jks = new File(getClass().getResource("/test.jks").toURI()).getPath();
        String cer = new File(getClass().getResource("/test.cer").toURI()).getPath();
        sign = CryptoEidUtils.createSHA1RSA(ABC, jks, "secret", "eid");
        assertArrayEquals(sign, EidCryptoUtils.createSHA1RSA(ABC, jks, "secret", "eid"));
        assertTrue(CryptoEidUtils.verifySHA1RSA(ABC, sign, cer) && EidCryptoUtils.verifySHA1RSA(ABC, sign, cer));
        // A keystore signature must not verify under the unrelated generated public key.
        assertFalse(CryptoEidUtils.verifySHA1RSA(ABC, sign, pair.getPublic()));
        // A wrong password or an unknown alias gives null.
        assertNull(CryptoEidUtils.createSHA1RSA(ABC, jks, "wrong", "eid"));
        assertNull(EidCryptoUtils.createSHA1RSA(ABC, jks, "secret", "nobody"));
        // An empty or missing certificate path gives false.
        assertFalse(CryptoEidUtils.verifySHA1RSA(ABC, sign, ""));
        assertFalse(EidCryptoUtils.verifySHA1RSA(ABC, sign, cer + ".missing"));
    }
}
