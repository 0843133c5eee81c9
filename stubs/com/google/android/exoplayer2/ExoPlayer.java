// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): a Player that plays a MediaSource.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
