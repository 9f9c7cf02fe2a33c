/*
 * Mutable holder for three strings, eidIssuer, eidIssuerSn and eidSn, each with a getter and
 * setter; fields start null, and the tests fill them through ParamRequestService.getEidCertId in
 * argument order.
 */
package com.ai.paas.saas.crypt_sdk.pojo;

public class EidCertId {


    private String eidIssuer;

    private String eidIssuerSn;

    private String eidSn;

    public String getEidIssuer() {
        return eidIssuer;
    }

    public void setEidIssuer(String eidIssuer) {
        this.eidIssuer = eidIssuer;
    }

    public String getEidIssuerSn() {
        return eidIssuerSn;
    }

    public void setEidIssuerSn(String eidIssuerSn) {
        this.eidIssuerSn = eidIssuerSn;
    }

    public String getEidSn() {
        return eidSn;
    }

    public void setEidSn(String eidSn) {
        this.eidSn = eidSn;
    }


}
