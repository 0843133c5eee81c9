// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the text renderer's output interface.
package com.google.android.exoplayer2.text;

import java.util.List;

public final class TextRenderer {
    private TextRenderer() {
    }

    public interface Output {
        void onCues(List<Cue> cues);
    }
}
