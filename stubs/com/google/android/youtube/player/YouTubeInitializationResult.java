// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeInitializationResult
// (a Google download, on no registry): whether the YouTube service can be used.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
