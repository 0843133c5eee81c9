// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the data source kinds a media source reads from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
