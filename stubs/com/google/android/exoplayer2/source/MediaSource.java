// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): a source of media for the player.
package com.google.android.exoplayer2.source;

import android.os.Handler;

public interface MediaSource {

    final class MediaPeriodId {
        public final int windowIndex;

        public MediaPeriodId(int windowIndex) {
            this.windowIndex = windowIndex;
        }
    }

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    /** Called by the player when it prepares with this source. */
    void prepareSource();

    /** Called by the player when it stops or is released. */
    void releaseSource();
}
