/*
 * Names the two symmetric cipher choices a caller may pick; each carries the string code of its
 * DESedeA or SM4A constant, returned by getIndex.
 */
package com.ai.paas.saas.crypt_sdk.constant;

import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.constants.SM4A;

/**
 * 对称加密算法类型，编码与 DESedeA、SM4A 相同
 */
public enum EEncryptType {

    TRIPLE_DES_ECB_PKCS5PADDING(DESedeA.DESEDE_ECB_PKCS5PADDING.getIndex()),

    SM4_ECB_PKCS5PADDING(SM4A.SM4_ECB_PKCS5PADDING.getIndex());

    private final String index;

    EEncryptType(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

}
