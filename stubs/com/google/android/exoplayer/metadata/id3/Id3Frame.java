// Stand-in for ExoPlayer r1's com.google.android.exoplayer.metadata.id3.Id3Frame (not served): one ID3 frame
// of a stream's timed metadata, named by its four-letter id.
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {

    public final String id;

    protected Id3Frame(String id) {
        this.id = id;
    }
}
