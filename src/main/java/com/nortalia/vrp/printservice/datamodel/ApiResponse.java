/*
 * Carries the fields of a JSON reply that Gson fills by key: a licence key, merchIco, a numeric
 * code, a message, messnum and licenceOk, each with a plain getter and setter.
 */
package com.nortalia.vrp.printservice.datamodel;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("licenceKey")
    String licenceKey;
    @SerializedName("merchIco")
    String merchIco;
    /**
     * A primitive int, so a reply without a code key reads as 0 rather than null.
     */
    @SerializedName("code")
    int code;
    @SerializedName("message")
    String message;
    @SerializedName("messnum")
    String messnum;

    Boolean licenceOk;

    public String getLicenceKey() {
        return licenceKey;
    }

    public void setLicenceKey(String licenceKey) {
        this.licenceKey = licenceKey;
    }

    public String getMerchIco() {
        return merchIco;
    }

    public void setMerchIco(String merchIco) {
        this.merchIco = merchIco;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getLicenceOk() {
        return licenceOk;
    }

    public void setLicenceOk(Boolean licenceOk) {
        this.licenceOk = licenceOk;
    }

    public String getMessnum() {
        return messnum;
    }

    public void setMessnum(String messnum) {
        this.messnum = messnum;
    }
}
