// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (AgoraApplication: LogConfig(5)).
package com.moengage.core.config;

public final class LogConfig {
    private final int level;

    public LogConfig(int level) {
        this.level = level;
    }
}
