/*
 * Gathers the device's id, OS, OS version, app version and notification id so that Gson can send
 * them under snake_case keys. It has setters and no getters.
 */
package com.brabevex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device a session is made for (Info's "deviceParams").
 */
public class DeviceInfo {

    @Expose
    @SerializedName("device_id")
    String deviceId;
    @Expose
    @SerializedName("device_os")
    String deviceOs;
    @Expose
    @SerializedName("device_os_version")
    String deviceOsVersion;
    @Expose
    @SerializedName("device_app_version")
    String deviceAppVersion;
    @Expose
    @SerializedName("device_notification_id")
    String deviceNotificationId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceAppVersion(String deviceAppVersion) {
        this.deviceAppVersion = deviceAppVersion;
    }

    public void setDeviceNotificationId(String deviceNotificationId) {
        this.deviceNotificationId = deviceNotificationId;
    }
}
