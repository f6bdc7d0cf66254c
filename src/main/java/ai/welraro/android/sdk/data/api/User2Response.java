/*
 * Gson target for a user response: identity, credentials, MQTT connection URL, profile fields and
 * verification flags, exposed through read-only getters.
 */
package ai.welraro.android.sdk.data.api;

import com.google.gson.annotations.SerializedName;

public class User2Response {

    private String id;

    private String password;

    @SerializedName("user_name")
    private String userName;

    /**
     * Read from the JSON key waiting; when the key is absent, Gson leaves it false, as it does
     * with otpVerified.
     */
    private boolean waiting;

    @SerializedName("mqtt_url")
    private String mqttUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * Kept as the raw string from created_at; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("otp_verified")
    private boolean otpVerified;

    /**
     * @return Id in the response
     */
    public String getId() {
        return id;
    }

    /**
     * @return Password in the response
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return UserName in the response
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return Waiting
     */
    public boolean isWaiting() {
        return waiting;
    }

    /**
     * @return Mqtt url for connection
     */
    public String getMqttUrl() {
        return mqttUrl;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isOtpVerified() {
        return otpVerified;
    }
}
