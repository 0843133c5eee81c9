// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the RTMP extension's data source factory.
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

public final class RtmpDataSourceFactory implements DataSource.Factory {
}
