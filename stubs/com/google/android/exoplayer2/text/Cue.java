// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): one subtitle cue.
package com.google.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
