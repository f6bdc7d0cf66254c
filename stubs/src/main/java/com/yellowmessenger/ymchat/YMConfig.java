// Stand-in for the YMChat SDK (com.yellowmessenger.ymchat), which the registry does not serve.
// Written from the app's caller (com/brabevex/zenith/network/Unlmtd.kt): bot id, status bar colour resource id
// and authentication token.
package com.yellowmessenger.ymchat;

public final class YMConfig {
    private final String botId;
    private int statusBarColor;
    private String ymAuthenticationToken;

    public YMConfig(String botId) {
        this.botId = botId;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getYmAuthenticationToken() {
        return ymAuthenticationToken;
    }

    public void setYmAuthenticationToken(String ymAuthenticationToken) {
        this.ymAuthenticationToken = ymAuthenticationToken;
    }
}
