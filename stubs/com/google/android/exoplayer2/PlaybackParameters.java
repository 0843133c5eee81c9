// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the playback speed and pitch handed to listeners.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
