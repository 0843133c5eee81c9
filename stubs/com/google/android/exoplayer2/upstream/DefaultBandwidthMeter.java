// Stand-in for ExoPlayer 2 (2.9-2.11 API, not served at that version): the bandwidth meter the app creates.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
