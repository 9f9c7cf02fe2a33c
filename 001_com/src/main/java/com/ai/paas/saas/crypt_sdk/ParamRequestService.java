/*
 * Assembles the inputs a caller needs before using CryptPubUtil: a random factor string, holder
 * objects for security factors, certificate identity and user identity, the Base64 text to sign,
 * and the algorithm code strings. The code strings come from EEncryptType and ESignType
 * getIndex(), the same values CryptoUtil compares against, so passing them on keeps both sides in
 * step. Every method is static and no state is kept.
 */
package com.ai.paas.saas.crypt_sdk;

import com.ai.paas.saas.crypt_sdk.constant.EEncryptType;
import com.ai.paas.saas.crypt_sdk.constant.ESignType;
import com.ai.paas.saas.crypt_sdk.pojo.EidCertId;
import com.ai.paas.saas.crypt_sdk.pojo.SecurityFactor;
import com.ai.paas.saas.crypt_sdk.pojo.UserIdInfo;
import com.ai.paas.saas.crypt_sdk.util.Base64;

import java.util.UUID;

public class ParamRequestService {

    public static String genFactor() {

        // Removing the four hyphens from a UUID leaves 32 hex digits; the first 16 are kept in
        // upper case, a hex string that CryptoUtil.getFactor mirrors into 16 bytes.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase().substring(0, 16);

    }

    public static SecurityFactor securityFactor(String encryptFactor, String signFactor) {
        SecurityFactor json = new SecurityFactor();
        json.setSign_factor(signFactor);
        json.setEncrypt_factor(encryptFactor);
        return json;
    }

    public static EidCertId getEidCertId(String eidIssuer, String eidIssuerSn, String eidSn) {

        EidCertId eidCert = new EidCertId();
        eidCert.setEidIssuer(eidIssuer);
        eidCert.setEidIssuerSn(eidIssuerSn);
        eidCert.setEidSn(eidSn);
        return eidCert;

    }


    /**
     * 签名原文：time + ":" + bizSeqId + ":" + busi，结果为其 Base64 编码
     */
    public static String dataToSign(String time, String bizSeqId, String busi) {
        StringBuffer buffer = new StringBuffer();
        // A null argument is appended as the text "null", and getBytes uses the platform default
        // charset, so signer and verifier must share it. Example: "t", "7", "x" join to "t:7:x"
        // before encoding.
        buffer.append(time).append(":").append(bizSeqId).append(":").append(busi);
        return Base64.encode(buffer.toString().getBytes());
    }


    public static String get3DEEncryType() {
        return EEncryptType.TRIPLE_DES_ECB_PKCS5PADDING.getIndex();
    }

    public static String getSM4EncryType() {
        return EEncryptType.SM4_ECB_PKCS5PADDING.getIndex();
    }

    /**
     * Only the 3DES and SM4 PKCS5 codes are handled by CryptoUtil.encryptSoft and decryptSoft; any
     * other code makes them return null.
     */
    public static String getEncryType(EEncryptType enCryType) {

        return enCryType.getIndex();

    }


    /**
     * 签名加密算法
     */
    public static String getSingSHA1Type() {
        return ESignType.HMAC_SHA1.getIndex();
    }

    public static String getSignSHA256Type() {
        return ESignType.HMAC_SHA256.getIndex();
    }

    public static String getSignMD5Type() {
        return ESignType.HMAC_MD5.getIndex();
    }

    public static String getSignType(ESignType signType) {
        return signType.getIndex();
    }

    public static String getVersion() {
        return "1.0.0";
    }

    public static UserIdInfo getUserIdInfo(String name, String idNum, String idType) {
        UserIdInfo userInfo = new UserIdInfo();
        userInfo.setName(name);
        userInfo.setIdnum(idNum);
        userInfo.setIdtype(idType);
        return userInfo;
    }

}
