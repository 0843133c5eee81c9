// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): a progressive (file or RTMP) source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class ExtractorMediaSource extends BaseMediaSource {

    public static final class Factory {
        private DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;

        /**
         * The data source factory is ignored, as nothing is read; ExoPlayer's factory loads the
         * media through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }

    private ExtractorMediaSource(Uri uri) {
        super(uri);
    }
}
