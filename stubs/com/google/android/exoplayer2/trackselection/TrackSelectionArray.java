// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the track selections handed to listeners.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
