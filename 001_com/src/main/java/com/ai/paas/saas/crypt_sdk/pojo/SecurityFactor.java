/*
 * Holds the two factor strings sent with a request, one for encryption and one for signing;
 * ParamRequestService.securityFactor fills both, with no checks on their values.
 */
package com.ai.paas.saas.crypt_sdk.pojo;

public class SecurityFactor {


    private String encrypt_factor;

    private String sign_factor;

    public String getEncrypt_factor() {
        return encrypt_factor;
    }

    public void setEncrypt_factor(String encrypt_factor) {
        this.encrypt_factor = encrypt_factor;
    }

    public String getSign_factor() {
        return sign_factor;
    }

    public void setSign_factor(String sign_factor) {
        this.sign_factor = sign_factor;
    }


}
