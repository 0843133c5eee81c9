// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the track groups handed to listeners.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
