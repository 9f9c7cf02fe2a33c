/*
 * Exercises CryptPubUtil as a caller does: sign and verify under each HMAC code, encrypt and
 * decrypt under each cipher code, with a factor from genFactor and a fixed app key. One test pins
 * the key derivation by rebuilding the key with EidKeyUtils and the raw CryptoEidUtils primitives
 * and comparing the results. The last test lists the inputs that must give null or false rather
 * than an exception.
 */
package com.ai.paas.saas.crypt_sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.Test;
import org.valtelin.crypto.EidKeyUtils;

import com.ai.paas.saas.crypt_sdk.ParamRequestService;

/**
 * Soft-factor signing and encryption through CryptPubUtil, as a caller uses them.
 */
public class CryptPubUtilTest {

    /**
     * 32 hex digits parse to the 16 bytes that buildSm4Key takes as its second argument.
     */
    private static final String APPKEY = "00112233445566778899AABBCCDDEEFF";

    /**
     * The content argument is Chinese, so the text passes through the UTF-8 path.
     */
    private static final String TEXT = ParamRequestService.dataToSign("20261217123000", "SEQ0001", "查询");

    /**
     * Index order matters: the key-derivation test reads 0 as HMAC-SHA1, 1 as HMAC-SHA256 and 2 as
     * HMAC-MD5.
     */
    private static final String[] SIGN_TYPES = {ParamRequestService.getSingSHA1Type(),
            ParamRequestService.getSignSHA256Type(), ParamRequestService.getSignMD5Type()};

    /**
     * Index 0 is the 3DES code and index 1 the SM4 code.
     */
    private static final String[] ENCRYPT_TYPES = {ParamRequestService.get3DEEncryType(),
            ParamRequestService.getSM4EncryType()};

    @Test
    public void signVerifiesOnlyItsTextUnderItsFactor() {
        String factor = ParamRequestService.genFactor();
        for (String type : SIGN_TYPES) {
            String sign = CryptPubUtil.createSign(APPKEY, TEXT, type, factor);
            assertTrue(type, CryptPubUtil.verifySign(APPKEY, TEXT, type, factor, sign));
            // Changing the text by one character must break verification.
            assertFalse(type, CryptPubUtil.verifySign(APPKEY, TEXT + "x", type, factor, sign));
            // A fresh factor derives another key, so the same signature must no longer verify.
            assertFalse(type, CryptPubUtil.verifySign(APPKEY, TEXT, type, ParamRequestService.genFactor(), sign));
        }
    }

    @Test
    public void signKeyIsSm4OfFactorAndItsComplementUnderTheAppKey() {
        // Worked example: the factor 0123456789ABCDEF is followed by its per-digit complement
        // (each hex digit d becomes F minus d), giving 0123456789ABCDEFFEDCBA9876543210; those 16
        // bytes are SM4-encrypted under the app key to form the key.
        String factor = "0123456789ABCDEF";
        byte[] key = EidKeyUtils.buildSm4Key(HexFormat.of().parseHex("0123456789ABCDEFFEDCBA9876543210"),
                HexFormat.of().parseHex(APPKEY));
        byte[] data = TEXT.getBytes(StandardCharsets.UTF_8);
        // Signatures and ciphertexts come out as URL-safe Base64, so the expected bytes are
        // encoded and decoded with the URL alphabet.
        Base64.Encoder base64 = Base64.getUrlEncoder();
        assertEquals(base64.encodeToString(CryptoEidUtils.createHMACSHA1(data, key)),
                CryptPubUtil.createSign(APPKEY, TEXT, SIGN_TYPES[0], factor));
        assertEquals(base64.encodeToString(CryptoEidUtils.createHMACSHA256(data, key)),
                CryptPubUtil.createSign(APPKEY, TEXT, SIGN_TYPES[1], factor));
        assertEquals(base64.encodeToString(CryptoEidUtils.createHMACMD5(data, key)),
                CryptPubUtil.createSign(APPKEY, TEXT, SIGN_TYPES[2], factor));
        // Encryption reuses the same derived key as signing, so under one factor the HMAC key and
        // the cipher key are equal.
        assertArrayEquals(CryptoEidUtils.encryptSM4ECBPKCS5(data, key), Base64.getUrlDecoder()
                .decode(CryptPubUtil.enCryptoSoft(APPKEY, TEXT, ENCRYPT_TYPES[1], factor)));
        assertArrayEquals(CryptoEidUtils.encrypt3DesECBPKCS5(data, key), Base64.getUrlDecoder()
                .decode(CryptPubUtil.enCryptoSoft(APPKEY, TEXT, ENCRYPT_TYPES[0], factor)));
    }

    @Test
    public void encryptionRoundTripsOnlyUnderItsFactor() {
        String factor = ParamRequestService.genFactor();
        // Mixing Chinese and digits checks that UTF-8 text survives the round trip.
        String plain = "身份证 110101199003071234";
        for (String type : ENCRYPT_TYPES) {
            String cipher = CryptPubUtil.enCryptoSoft(APPKEY, plain, type, factor);
            assertEquals(type, plain, CryptPubUtil.deCryptoSoft(APPKEY, cipher, type, factor));
            // Under another factor the result must differ from the plain text; a null from a
            // padding failure also passes.
            assertNotEquals(type, plain, CryptPubUtil.deCryptoSoft(APPKEY, cipher, type, ParamRequestService.genFactor()));
        }
        // 3DES and SM4 give different ciphertexts for the same text and factor.
        assertNotEquals(CryptPubUtil.enCryptoSoft(APPKEY, plain, ENCRYPT_TYPES[0], factor),
                CryptPubUtil.enCryptoSoft(APPKEY, plain, ENCRYPT_TYPES[1], factor));
    }

    @Test
    public void unknownTypeEmptyTextOrMissingKeyGiveNullOrFalse() {
        String factor = ParamRequestService.genFactor();
        String sign = CryptPubUtil.createSign(APPKEY, TEXT, SIGN_TYPES[0], factor);
        String cipher = CryptPubUtil.enCryptoSoft(APPKEY, TEXT, ENCRYPT_TYPES[1], factor);
        /* an unknown code, or a sign code where an encrypt code belongs and the other way round */
        assertNull(CryptPubUtil.createSign(APPKEY, TEXT, "99", factor));
        // A cipher code passed as a sign type also gives null, so the two code sets are not
        // interchangeable.
        assertNull(CryptPubUtil.createSign(APPKEY, TEXT, ENCRYPT_TYPES[0], factor));
        assertFalse(CryptPubUtil.verifySign(APPKEY, TEXT, null, factor, sign));
        assertNull(CryptPubUtil.enCryptoSoft(APPKEY, TEXT, SIGN_TYPES[0], factor));
        assertNull(CryptPubUtil.deCryptoSoft(APPKEY, cipher, "99", factor));
        /* empty or null text, a missing app key */
        assertNull(CryptPubUtil.createSign(APPKEY, "", SIGN_TYPES[1], factor));
        assertNull(CryptPubUtil.enCryptoSoft(APPKEY, null, ENCRYPT_TYPES[0], factor));
        assertNull(CryptPubUtil.createSign("", TEXT, SIGN_TYPES[2], factor));
        assertNull(CryptPubUtil.enCryptoSoft(null, TEXT, ENCRYPT_TYPES[1], factor));
        // An empty signature never verifies.
        assertFalse(CryptPubUtil.verifySign(APPKEY, TEXT, SIGN_TYPES[0], factor, ""));
        assertNull(CryptPubUtil.deCryptoSoft(APPKEY, "", ENCRYPT_TYPES[1], factor));
    }
}
