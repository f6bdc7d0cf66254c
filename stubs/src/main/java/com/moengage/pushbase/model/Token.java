// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (util/FcmTokenAvailableListener.kt reads pushToken).
package com.moengage.pushbase.model;

public final class Token {
    private final String pushToken;

    public Token(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
