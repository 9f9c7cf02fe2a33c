/*
 * Mutable holder for the name, idnum and idtype strings with plain getters and setters; nothing is
 * checked, and ParamRequestService.getUserIdInfo fills them in argument order.
 */
package com.ai.paas.saas.crypt_sdk.pojo;

public class UserIdInfo {


    private String name;

    private String idnum;

    private String idtype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }


}
