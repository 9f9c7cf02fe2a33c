/*
 * Names three HMAC choices; each carries the string code of its HmacA constant, returned by
 * getIndex where a sign type code is wanted.
 */
package com.ai.paas.saas.crypt_sdk.constant;

import org.valtelin.crypto.constants.HmacA;

/**
 * 签名算法类型，编码与 HmacA 相同
 */
public enum ESignType {

    HMAC_SHA1(HmacA.HMAC_SHA1.getIndex()),

    HMAC_SHA256(HmacA.HAMC_SHA256.getIndex()),

    HMAC_MD5(HmacA.HMAC_MD5.getIndex());

    private final String index;

    ESignType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
