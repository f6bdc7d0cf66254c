// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's callers (AgoraApplication.initMoengage).
package com.moengage.core;

import android.app.Application;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {
    private static MoEngage defaultInstance;

    private final Application application;
    private final String appId;
    private final LogConfig logConfig;
    private final NotificationConfig notificationConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.logConfig = builder.logConfig;
        this.notificationConfig = builder.notificationConfig;
    }

    /**
     * This stub only stores the instance, unlike MoEngage, whose initialiseDefaultInstance sets
     * the SDK up from it; nothing here reads the app id or either config.
     */
    public static synchronized void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private LogConfig logConfig;
        private NotificationConfig notificationConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureLogs(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
