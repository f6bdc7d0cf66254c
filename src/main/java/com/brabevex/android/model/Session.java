/*
 * Holds the session tokens and the device they belong to. Gson maps them from snake_case JSON
 * keys, and the object can be passed as a Parcelable. The setters let the tokens be replaced in
 * place. The parcel constructor must read the four strings in the same order that writeToParcel
 * writes them.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The older device session: the token the server gives a device, the panem (user) token, and the
 * app version and device it was made for.
 */
public class Session implements Parcelable {

    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("panem_token")
    private String panemToken;
    @Expose
    @SerializedName("device_app_version")
    private String deviceAppVersion;
    @Expose
    @SerializedName("device_id")
    private String deviceId;

    public Session() {
    }

    /**
     * Reads token, panem token, app version, then device id, which is the order writeToParcel
     * uses. Swapping two reads would silently swap their values, because all four are strings.
     */
    protected Session(Parcel in) {
        token = in.readString();
        panemToken = in.readString();
        deviceAppVersion = in.readString();
        deviceId = in.readString();
    }

    /**
     * Writes each string as it is, with no flag byte, because writeString already handles a null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(panemToken);
        dest.writeString(deviceAppVersion);
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a Session from a parcel by calling the protected parcel constructor.
     */
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPanemToken() {
        return panemToken;
    }

    public void setPanemToken(String panemToken) {
        this.panemToken = panemToken;
    }

    public String getDeviceAppVersion() {
        return deviceAppVersion;
    }

    public void setDeviceAppVersion(String deviceAppVersion) {
        this.deviceAppVersion = deviceAppVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
