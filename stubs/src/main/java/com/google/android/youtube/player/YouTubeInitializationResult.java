// Stand-in for the YouTube Android Player API (not served): the result of asking for the YouTube app's player service.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_DISABLED
}
