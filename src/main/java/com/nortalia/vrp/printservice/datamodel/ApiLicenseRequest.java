/*
 * Holds one request field, createdTimestamp, which Gson writes and reads under that same JSON key;
 * as a primitive long it is 0 until set.
 */
package com.nortalia.vrp.printservice.datamodel;

import com.google.gson.annotations.SerializedName;

public class ApiLicenseRequest {
    @SerializedName("createdTimestamp")
    long createdTimestamp;

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }
}
