// Stand-in for ExoPlayer r1's com.google.android.exoplayer.ExoPlayer (not served by any registry): the player
// keeps its state (playWhenReady, playback state, position) and tells its listeners; it decodes and plays nothing.
package com.google.android.exoplayer;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    final class Factory {
        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new StateKeepingPlayer(rendererCount);
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    /** Readies the player for the given duration (UNKNOWN_TIME for a live stream). */
    void prepare(long durationMs);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    long getCurrentPosition();

    long getDuration();

    final class StateKeepingPlayer implements ExoPlayer {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private final int rendererCount;
        private int playbackState = STATE_IDLE;
        private boolean playWhenReady;
        private long positionMs;
        private long durationMs = UNKNOWN_TIME;

        StateKeepingPlayer(int rendererCount) {
            this.rendererCount = rendererCount;
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getPlaybackState() {
            return playbackState;
        }

        @Override
        public void prepare(long durationMs) {
            // ExoPlayer r1's prepare takes the track renderers, while this one takes only a
            // duration and moves straight through PREPARING to READY, or to ENDED when there are
            // no renderers.
            this.durationMs = durationMs;
            setState(STATE_PREPARING);
            setState(rendererCount > 0 ? STATE_READY : STATE_ENDED);
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                this.playWhenReady = playWhenReady;
                notifyListeners();
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = durationMs == UNKNOWN_TIME ? Math.max(0, positionMs)
                    : Math.max(0, Math.min(positionMs, durationMs));
            if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
                setState(STATE_READY);
            }
        }

        @Override
        public void stop() {
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            stop();
            listeners.clear();
        }

        @Override
        public long getCurrentPosition() {
            return positionMs;
        }

        @Override
        public long getDuration() {
            return durationMs;
        }

        private void setState(int state) {
            if (playbackState != state) {
                playbackState = state;
                notifyListeners();
            }
        }

        /**
         * Each listener runs on the calling thread, inside the call that changed the state,
         * whereas ExoPlayer r1 posts these events through a Handler to the thread that created the
         * player.
         */
        private void notifyListeners() {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
