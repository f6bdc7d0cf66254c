/*
 * Holds one alert from JSON: a type, a message and a checkout flag, each mapped to its JSON key by
 * Gson field annotations.
 */
package com.brabevex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alert {

    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Boxed Boolean, so a missing allow_checkout key leaves this null rather than false, and
     * callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("allow_checkout")
    private Boolean allowCheckout;
    @Expose
    @SerializedName("message")
    private String message;


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    public Boolean getAllowCheckout() {
        return allowCheckout;
    }


    public void setAllowCheckout(Boolean allowCheckout) {
        this.allowCheckout = allowCheckout;
    }


    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }

}
