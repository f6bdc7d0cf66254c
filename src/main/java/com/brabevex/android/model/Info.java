/*
 * Holds a city id, a medium string and a DeviceInfo object, which Gson serializes under the keys
 * cityId, medium and deviceParams.
 */
package com.brabevex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    @Expose
    @SerializedName("cityId")
    int cityId;
    @Expose
    @SerializedName("medium")
    String medium;
    /**
     * The JSON key deviceParams is stored in the field appInfo, and its accessors use the appInfo
     * name.
     */
    @Expose
    @SerializedName("deviceParams")
    DeviceInfo appInfo;


    public int getCityId() {
        return this.cityId;
    }


    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public String getMedium() {
        return this.medium;
    }


    public void setMedium(String medium) {
        this.medium = medium;
    }


    public DeviceInfo getAppInfo() {
        return this.appInfo;
    }


    public void setAppInfo(DeviceInfo appInfo) {
        this.appInfo = appInfo;
    }
}
