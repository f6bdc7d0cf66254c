// Stand-in for the Microsoft Clarity SDK, which the registry does not serve: keeps the settings, records and sends nothing.
// Written from the app's caller (splash/RoutingActivity.kt: ClarityConfig(projectId)).
package com.microsoft.clarity;

public final class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }
}
