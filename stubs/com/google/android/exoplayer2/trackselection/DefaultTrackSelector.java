// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the track selector the player is built with.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
