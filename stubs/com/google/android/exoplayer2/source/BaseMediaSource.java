// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): what the stand-in sources share: the uri, the
// listeners, and the period that exists while the player is prepared. Nothing is loaded.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {

    private final Uri uri;
    private final List<Handler> handlers = new ArrayList<>();
    private final List<MediaSourceEventListener> listeners = new ArrayList<>();
    private MediaPeriodId period;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        handlers.add(handler);
        listeners.add(eventListener);
    }

    @Override
    public void prepareSource() {
        if (period != null) {
            return;
        }
        final MediaPeriodId created = new MediaPeriodId(0);
        period = created;
        for (int i = 0; i < listeners.size(); i++) {
            final MediaSourceEventListener listener = listeners.get(i);
            // Reported on prepare in this stub; in ExoPlayer a period is created, and reported,
            // when the player asks the prepared source for one.
            handlers.get(i).post(() -> listener.onMediaPeriodCreated(0, created));
        }
    }

    @Override
    public void releaseSource() {
        if (period == null) {
            return;
        }
        final MediaPeriodId released = period;
        period = null;
        for (int i = 0; i < listeners.size(); i++) {
            final MediaSourceEventListener listener = listeners.get(i);
            handlers.get(i).post(() -> listener.onMediaPeriodReleased(0, released));
        }
    }
}
