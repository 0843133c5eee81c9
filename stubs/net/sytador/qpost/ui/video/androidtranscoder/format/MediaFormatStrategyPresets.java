// Stand-in for the video transcoder library's strategy presets (not served).
package net.sytador.qpost.ui.video.androidtranscoder.format;

public class MediaFormatStrategyPresets {
    public static MediaFormatStrategy createAndroid720pStrategy(int bitrate, int audioBitrate, int audioChannels) {
        return new MediaFormatStrategy(bitrate, audioBitrate, audioChannels);
    }
}
