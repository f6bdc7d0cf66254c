// Stand-in for the YMChat SDK (com.yellowmessenger.ymchat), which the registry does not serve.
// Written from the app's caller (com/brabevex/zenith/network/Unlmtd.kt). It keeps the config; the chatbot runs
// on the vendor's server, so startChatbot opens nothing.
package com.yellowmessenger.ymchat;

import android.content.Context;

public final class YMChat {
    private static final YMChat INSTANCE = new YMChat();

    private YMConfig config;

    private YMChat() {
    }

    public static YMChat getInstance() {
        return INSTANCE;
    }

    public YMConfig getConfig() {
        return config;
    }

    public void setConfig(YMConfig config) {
        this.config = config;
    }

    public void startChatbot(Context context) {
    }
}
