// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the windows a prepared source offers.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
    }

    static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, boolean setIds);

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, false);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** One window with the given properties. */
    static Timeline singleWindow(final boolean isSeekable, final boolean isDynamic) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window, boolean setIds) {
                if (windowIndex != 0) {
                    throw new IndexOutOfBoundsException();
                }
                // Only these two flags are set; ExoPlayer's Window also carries duration, default
                // position and period indices.
                window.isSeekable = isSeekable;
                window.isDynamic = isDynamic;
                return window;
            }
        };
    }
}
