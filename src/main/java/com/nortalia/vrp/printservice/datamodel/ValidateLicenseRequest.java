/*
 * Holds the three values sent to validate a licence: the licence key, serial number and business
 * ID, serialized by Gson under the keys licenceKey, serialNumber and businessId.
 */
package com.nortalia.vrp.printservice.datamodel;

import com.google.gson.annotations.SerializedName;

public class ValidateLicenseRequest {
    @SerializedName("licenceKey")
    String licenceKey;
    @SerializedName("serialNumber")
    String serialNumber;
    /**
     * Unset fields stay null, and Gson by default leaves null fields out of the JSON it writes.
     */
    @SerializedName("businessId")
    String businessId;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLicenceKey() {
        return licenceKey;
    }

    public void setLicenceKey(String licenceKey) {
        this.licenceKey = licenceKey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
