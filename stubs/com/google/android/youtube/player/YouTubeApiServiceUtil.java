// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeApiServiceUtil (a Google
// download, on no registry). The YouTube app's player service is never installed here, so it reports it missing.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
