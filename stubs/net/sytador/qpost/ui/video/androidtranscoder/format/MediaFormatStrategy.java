// Stand-in for the video transcoder library's output format strategy (not served): the bitrates
// and channel count asked for.
package net.sytador.qpost.ui.video.androidtranscoder.format;

public class MediaFormatStrategy {
    public final int videoBitrate;
    public final int audioBitrate;
    public final int audioChannels;

    MediaFormatStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }
}
