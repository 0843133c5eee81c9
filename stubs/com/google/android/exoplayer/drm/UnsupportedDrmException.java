// Stand-in for ExoPlayer r1's com.google.android.exoplayer.drm.UnsupportedDrmException (not served): the DRM
// scheme a stream needs is not supported on the device, or its MediaDrm could not be created.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {

    public static final int REASON_UNSUPPORTED_SCHEME = 1;
    public static final int REASON_INSTANTIATION_ERROR = 2;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
