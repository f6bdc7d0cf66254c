// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's caller (AgoraApplication): two drawable ids, a colour id and a flag the caller
// passes as false; what the flag switches is not visible from the caller, and nothing here reads it.
package com.moengage.core.config;

public final class NotificationConfig {
    private final int smallIcon;
    private final int largeIcon;
    private final int notificationColor;
    private final boolean flag;

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, boolean flag) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.flag = flag;
    }
}
