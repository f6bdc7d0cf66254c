// Stand-in for the Mappls (MapmyIndia) SDK, which the registry does not serve.
// Written from the app's caller (AgoraApplication.initMappls): keeps the keys it is given in memory.
package com.mappls.sdk.services.account;

public final class MapplsAccountManager {
    private static final MapplsAccountManager INSTANCE = new MapplsAccountManager();

    private String restAPIKey;
    private String mapSDKKey;
    private String atlasClientId;
    private String atlasClientSecret;

    private MapplsAccountManager() {
    }

    public static MapplsAccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getRestAPIKey() {
        return restAPIKey;
    }

    public synchronized void setRestAPIKey(String restAPIKey) {
        this.restAPIKey = restAPIKey;
    }

    public synchronized String getMapSDKKey() {
        return mapSDKKey;
    }

    public synchronized void setMapSDKKey(String mapSDKKey) {
        this.mapSDKKey = mapSDKKey;
    }

    public synchronized String getAtlasClientId() {
        return atlasClientId;
    }

    public synchronized void setAtlasClientId(String atlasClientId) {
        this.atlasClientId = atlasClientId;
    }

    public synchronized String getAtlasClientSecret() {
        return atlasClientSecret;
    }

    public synchronized void setAtlasClientSecret(String atlasClientSecret) {
        this.atlasClientSecret = atlasClientSecret;
    }
}
