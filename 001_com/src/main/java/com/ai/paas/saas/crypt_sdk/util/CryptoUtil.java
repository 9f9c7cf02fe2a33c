/*
 * Turns string-level requests into the byte-level calls of CryptoEidUtils: it picks the algorithm
 * by comparing a type code with each enum getIndex() value, expands a hex factor to 16 bytes and
 * joins it with the hex app key through EidKeyUtils.buildSm4Key, and converts text to and from
 * bytes and Base64. Signing and encryption share this key derivation and differ only in which
 * factor is passed. The methods are protected, so callers outside the package reach them through
 * CryptPubUtil.
 */
package com.ai.paas.saas.crypt_sdk.util;

import com.ai.paas.saas.crypt_sdk.constant.EEncryptType;
import com.ai.paas.saas.crypt_sdk.constant.ESignType;

import org.valtelin.crypto.EidKeyUtils;
import org.valtelin.crypto.util.CryptoFuncUtil;
import org.apache.log4j.Logger;

/**
 * 加密工具类
 *
 */
public class CryptoUtil {

    private static final Logger log = Logger.getLogger(CryptoUtil.class);

    protected static String createSoftSign(String appkey, String strToSign, String signType,
                                           String signFactor) {
        String sign = null;
        byte[] result = null;
        log.debug("createSoftSign strToSign:"+strToSign);
        log.debug("signType:"+signType);
        // Equals is called on the enum code, so a null or unknown signType matches no branch,
        // result stays null and the method returns null.
        if (ESignType.HMAC_SHA1.getIndex().equals(signType))
            result = CryptoEidUtils.createHMACSHA1(CryptoFuncUtil.getStringBytes(strToSign),
                    buildSM4Key(signFactor, appkey));
        else if (ESignType.HMAC_SHA256.getIndex().equals(signType))
            result = CryptoEidUtils.createHMACSHA256(CryptoFuncUtil.getStringBytes(strToSign),
                    buildSM4Key(signFactor, appkey));
        else if (ESignType.HMAC_MD5.getIndex().equals(signType))
            result = CryptoEidUtils.createHMACMD5(CryptoFuncUtil.getStringBytes(strToSign),
                    buildSM4Key(signFactor, appkey));

        // Only a result that FunctionUtil.isEmpty does not flag is Base64-encoded; a failed HMAC
        // comes back null from CryptoEidUtils and so gives null here too.
        if (!FunctionUtil.isEmpty(result))
            sign = CryptoFuncUtil.encodeBytesToBase64Safe(result);

        log.debug("softSign:"+sign);
        return sign;
    }

    protected static boolean verifySoftSign(String appkey, String strToSign, String signType,
                                            String signFactor, String sign) {
        log.debug("verifySoftSign strToSign:"+strToSign);
        log.debug("sign:"+sign+";signType:"+signType);
        // The sign is Base64-decoded first, so it must be the text createSoftSign produced for the
        // same strToSign, type, factor and app key.
        if (ESignType.HMAC_SHA1.getIndex().equals(signType))
            return CryptoEidUtils.verifyHMACSHA1(CryptoFuncUtil.getStringBytes(strToSign),
                    CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        else if (ESignType.HMAC_SHA256.getIndex().equals(signType))
            return CryptoEidUtils.verifyHMACSHA256(CryptoFuncUtil.getStringBytes(strToSign),
                    CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        else if (ESignType.HMAC_MD5.getIndex().equals(signType))
            return CryptoEidUtils.verifyHMACMD5(CryptoFuncUtil.getStringBytes(strToSign),
                    CryptoFuncUtil.decodeBase64ToBytes(sign), buildSM4Key(signFactor, appkey));
        // An unmatched signType, null included, counts as a failed verification rather than an
        // error.
        return false;
    }

    protected static String encryptSoft(String appkey, String strToEncrypt, String encryptType,
                                        String encryptFactor) {
        String encryptStr = null;
        byte[] result = null;
        log.debug("strToEncrypt:"+strToEncrypt+";encryptType:"+encryptType);
        // Only 3DES and SM4 with PKCS5 padding are handled; any other code leaves result null and
        // the method returns null.
        if (EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex().equals(encryptType))
            result = CryptoEidUtils.encrypt3DesECBPKCS5(CryptoFuncUtil.getStringBytes(strToEncrypt),
                    buildSM4Key(encryptFactor, appkey));
        else if (EEncryptType.SM4_ECB_PKCS5PADDING.getIndex().equals(encryptType))
            result = CryptoEidUtils.encryptSM4ECBPKCS5(
                    CryptoFuncUtil.getStringBytes(strToEncrypt), buildSM4Key(encryptFactor, appkey));

        if (!FunctionUtil.isEmpty(result))
            encryptStr = CryptoFuncUtil.encodeBytesToBase64Safe(result);

        log.debug("encryptStr:"+encryptStr);
        return encryptStr;
    }

    protected static String decryptSoft(String appkey, String strToDecrypt, String encryptType,
                                        String encryptFactor) {
        String decryptStr = null;
        byte[] result = null;
        log.debug("strToDecrypt:"+strToDecrypt+";encryptType:"+encryptType);
        // The input is Base64-decoded first, mirroring the encoding at the end of encryptSoft, and
        // the key is rebuilt from the factor and app key, which must match those used to encrypt.
        if (EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex().equals(encryptType))
            result = CryptoEidUtils.decrypt3DesECBPKCS5(
                    CryptoFuncUtil.decodeBase64ToBytes(strToDecrypt),
                    buildSM4Key(encryptFactor, appkey));
        else if (EEncryptType.SM4_ECB_PKCS5PADDING.getIndex().equals(encryptType))
            result = CryptoEidUtils.decryptSM4ECBPKCS5(
                    CryptoFuncUtil.decodeBase64ToBytes(strToDecrypt),
                    buildSM4Key(encryptFactor, appkey));

        if (!FunctionUtil.isEmpty(result))
            decryptStr = CryptoFuncUtil.getBytesToString(result);
        log.debug("decryptStr:"+decryptStr);
        return decryptStr;
    }

    private static byte[] buildSM4Key(String signFactor, String appkey) {
        // encryptSoft and decryptSoft also pass their encrypt factor through signFactor; both it
        // and appkey are read as hex strings.
        return EidKeyUtils.buildSm4Key(getFactor(signFactor),
                CryptoFuncUtil.hexStringToBytes(appkey));
    }

    /**
     * 16 字节因子：前半为因子字节，后半为其按位取反
     */
    private static byte[] getFactor(String signFactor) {
        // The factor must decode to at most 8 bytes, since each byte and its complement go to
        // ret[i] and ret[i + length]; exactly 8 bytes fill all 16.
        byte[] factor = CryptoFuncUtil.hexStringToBytes(signFactor);
        byte[] ret = new byte[16];
        for (int i = 0; i < factor.length; i++) {
            ret[i] = factor[i];
            // Example for an 8-byte factor starting 0x12 0x34: ret[0]=0x12, ret[8]=0xED,
            // ret[1]=0x34, ret[9]=0xCB. A 4-byte factor fills only ret[0..7] and leaves the rest
            // zero.
            ret[i + factor.length] = (byte) ~factor[i];

        }
        return ret;
    }

}
