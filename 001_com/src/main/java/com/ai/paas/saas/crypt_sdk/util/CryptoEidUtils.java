/*
 * Wraps each concrete algorithm from the org.valtelin.crypto library in a static byte-array call:
 * 3DES and SM4 ECB encryption and decryption, MD5, SHA-1 and SM3 digests, HMAC with SHA-1, SHA-256
 * or MD5, and SHA1withRSA signatures. Each method builds a strategy object from the algorithm
 * constant and its inputs, then hands it to CryptoStrategy, which only calls the strategy's own
 * method. Any CryptoException is caught and its stack trace printed, so failure reaches the caller
 * as null from the byte methods or false from the verify methods, never as an exception.
 * CryptoUtil uses the 3DES, SM4 PKCS5 and HMAC calls.
 */
package com.ai.paas.saas.crypt_sdk.util;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.valtelin.crypto.concrete.DESedeStrategy;
import org.valtelin.crypto.concrete.HmacStrategy;
import org.valtelin.crypto.concrete.MD5Strategy;
import org.valtelin.crypto.concrete.SHA1RSAStrategy;
import org.valtelin.crypto.concrete.SHA1Strategy;
import org.valtelin.crypto.concrete.SM3Strategy;
import org.valtelin.crypto.concrete.SM4Strategy;
import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.constants.HmacA;
import org.valtelin.crypto.constants.SM4A;
import org.valtelin.crypto.exception.CryptoException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 密码工具类
 */
public class CryptoEidUtils {
    /**
     * Used only by the debug line in verifyHMACSHA1.
     */
    private final static Logger log = LoggerFactory
            .getLogger(CryptoEidUtils.class);

    /**
     * 3des_ecb
     */
    public static byte[] encrypt3DesECBPKCS5(byte[] data, byte[] key) {
        // Encryption passes the plaintext in the second constructor slot and null in the third;
        // the decrypt methods swap these, putting the ciphertext in the third slot.
        DESedeStrategy desedeStrategy = new DESedeStrategy(
                DESedeA.DESEDE_ECB_PKCS5PADDING, data, null, key);
        try {
            return CryptoStrategy.encrypt(desedeStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        // Reached only after a CryptoException; callers such as CryptoUtil treat the null as
        // failure and skip encoding.
        return null;
    }

    /**
     * SM4加密
     */
    public static byte[] encryptSM4ECBPKCS5(byte[] data, byte[] key) {
        SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING,
                data, null, key);
        try {
            return CryptoStrategy.encrypt(sm4Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * sm4ECB
     */
    public static byte[] encryptSM4ECB(byte[] data, byte[] key) {
        // With no padding the input must already be a multiple of the 16-byte SM4 block; unlike
        // the PKCS5 variant above, nothing is added.
        SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING,
                data, null, key);
        try {
            return CryptoStrategy.encrypt(sm4Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encrypt3DesECBPKCS5 only when given the same key bytes used to encrypt.
     */
    public static byte[] decrypt3DesECBPKCS5(byte[] data, byte[] key) {
        DESedeStrategy desedeStrategy = new DESedeStrategy(
                DESedeA.DESEDE_ECB_PKCS5PADDING, null, data, key);
        try {
            return CryptoStrategy.decrypt(desedeStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptSM4ECBPKCS5(byte[] data, byte[] key) {
        SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING,
                null, data, key);
        try {
            return CryptoStrategy.decrypt(sm4Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the decrypted bytes with nothing stripped, so any filler the caller added before
     * encryptSM4ECB remains.
     */
    public static byte[] decryptSM4ECB(byte[] data, byte[] key) {
        SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING,
                null, data, key);
        try {
            return CryptoStrategy.decrypt(sm4Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * md5签名
     */
    public static byte[] createMD5(byte[] data) {
        // MD5, SHA-1 and SM3 take no key, so the same data always gives the same bytes; the second
        // slot stays null when creating and holds the expected value when verifying.
        MD5Strategy md5Strategy = new MD5Strategy(data, null);
        try {
            return CryptoStrategy.createSign(md5Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * sha1签名
     */
    public static byte[] createSHA1(byte[] data) {
        SHA1Strategy sha1Strategy = new SHA1Strategy(data, null);
        try {
            return CryptoStrategy.createSign(sha1Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The HMAC methods need the same key on both sides; CryptoUtil derives it with buildSM4Key
     * from a factor and the app key.
     */
    public static byte[] createHMACSHA1(byte[] data, byte[] key) {

        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1, data,
                null, key);
        try {
            return CryptoStrategy.createSign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] createHMACSHA256(byte[] data, byte[] key) {

        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256, data,
                null, key);
        try {
            return CryptoStrategy.createSign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] createHMACMD5(byte[] data, byte[] key) {

        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5, data,
                null, key);
        try {
            return CryptoStrategy.createSign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The private key is set before signing; the overload below loads it from a JKS keystore
     * instead.
     */
    public static byte[] createSHA1RSA(byte[] data, PrivateKey privateKey) {
        SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, null);
        try {
            sha1RSAStrategy.setPrivateKey(privateKey);
            return CryptoStrategy.createSign(sha1RSAStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] createSHA1RSA(byte[] data, String keyStroeUri,
                                       String certPasswd, String certAlias) {
        SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, null);
        try {
            // The keystore load sits inside the try, so a CryptoException from it also yields
            // null.
            sha1RSAStrategy
                    .getPrivateKeyFromJKS(keyStroeUri, certPasswd, certAlias);
            return CryptoStrategy.createSign(sha1RSAStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] createSM3(byte[] data) {
        SM3Strategy sm3Strategy = new SM3Strategy(data, null);
        try {
            return CryptoStrategy.createSign(sm3Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean verifySHA1RSA(byte[] data, byte[] sign,
                                        PublicKey publicKey) {
        // Verification passes the signature in the second slot where creation passed null, and the
        // public key is set before verifySign runs.
        SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
        try {
            sha1RSAStrategy.setPublicKey(publicKey);
            return CryptoStrategy.verifySign(sha1RSAStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean verifySHA1RSA(byte[] data, byte[] sign, String certUri) {
        SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
        try {
            // Reads the public key from the X.509 certificate at certUri; a CryptoException while
            // loading or checking returns false, the same as a mismatch.
            sha1RSAStrategy.getPublicKeyFromX509Cert(certUri);
            return CryptoStrategy.verifySign(sha1RSAStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A false from any verify method means either a mismatch or a caught error; the caller cannot
     * tell the two apart.
     */
    public static boolean verifyMD5(byte[] data, byte[] sign) {
        MD5Strategy md5Strategy = new MD5Strategy(data, sign);
        try {
            return CryptoStrategy.verifySign(md5Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifySHA1(byte[] data, byte[] sign) {
        SHA1Strategy sha1Strategy = new SHA1Strategy(data, sign);
        try {
            return CryptoStrategy.verifySign(sha1Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifyHMACSHA1(byte[] data, byte[] sign, byte[] key) {
        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1, data,
                sign, key);
        log.debug("data:" + data + ",sign:" + sign + ",key:" + key);
        try {
            return CryptoStrategy.verifySign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifyHMACSHA256(byte[] data, byte[] sign, byte[] key) {
        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256, data,
                sign, key);

        try {
            return CryptoStrategy.verifySign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifyHMACMD5(byte[] data, byte[] sign, byte[] key) {
        HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5, data,
                sign, key);
        try {
            return CryptoStrategy.verifySign(hmacStrategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifySM3(byte[] data, byte[] sign) {
        SM3Strategy sm3Strategy = new SM3Strategy(data, sign);
        try {
            return CryptoStrategy.verifySign(sm3Strategy);
        } catch (CryptoException e) {
            e.printStackTrace();
        }
        return false;
    }

}
