/*
 * Holds the camcorder streaming settings (an on/off flag, target width and height, video and audio
 * bitrate, streaming protocol and frame rate) as strings that Gson maps by their @SerializedName
 * keys. Loading and saving go through the SharedModel base class. getSharedModel asks the base for
 * a CamcoderConf and, when it gets null, builds a fresh object filled with fixed defaults.
 * setSharedModel passes this object to the base to store. The no-argument overrides call the
 * Context versions with Veldaren.getContext().
 */
package net.sytador.qpost.data.sharedPreference;

import net.sytador.qpost.Veldaren;
import android.content.Context;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.SharedModel;
import net.sytador.qpost.util.QUtil;

public class CamcoderConf extends SharedModel {
    /**
     * Returned by getContentsName as this model's name.
     */
    private String SHARED_PREFERENCE_NAME = "CamcoderConf";

    @SerializedName("camcoder_api_on_off")
    private String camcoderApiOnOff;            //Camcoder 사용 유무 (Y: 사용, N: 비사용)

    @SerializedName("camcoder_width")
    private String camcoderWidth;            //Camcoder Target Width

    @SerializedName("camcoder_height")
    private String camcoderHeight;            //Camcoder Target Height

    @SerializedName("camcoder_bitrate")
    private String camcoderBitrate;            //Camcoder Target Bitrate

    @SerializedName("camcoder_audio_bitrate")
    private String audioBitrage;

    @SerializedName("streaming_protocol")
    private String streamingProtocol;

    @SerializedName("camcoder_video_fps")
    private String videoFps;

    public String getCamcoderApiOnOff() {
        return camcoderApiOnOff;
    }

    public void setCamcoderApiOnOff(String onoff) {
        this.camcoderApiOnOff = onoff;
    }

    public String getCamcoderWidth() {
        return camcoderWidth;
    }

    public void setCamcoderWidth(String camcoderWidth) {
        this.camcoderWidth = camcoderWidth;
    }

    public String getCamcoderHeight() {
        return camcoderHeight;
    }

    public void setCamcoderHeight(String camcoderHeight) {
        this.camcoderHeight = camcoderHeight;
    }

    public String getCamcoderBitrate() {
        return camcoderBitrate;
    }

    public void setCamcoderBitrate(String camcoderBitrate) {
        this.camcoderBitrate = camcoderBitrate;
    }

    public String getAudioBitrage() {
        return audioBitrage;
    }

    public void setAudioBitrage(String audioBitrage) {
        this.audioBitrage = audioBitrage;
    }


    public String getFps() {
        return videoFps;
    }

    public void setFps(String fps) {
        this.videoFps = fps;
    }

    public String getStreamingProtocol() {
        // Any value for which QUtil.emptyCheck(value, "rtmp") is false reads back as "hls", which
        // matches the default protocol set in getSharedModel.
        return QUtil.emptyCheck(streamingProtocol, "rtmp") ? streamingProtocol : "hls";
    }

    public void setStreamingProtocol(String streamingProtocol) {
        // The value must not be null, because toLowerCase is called on it. It is stored
        // lower-cased, so "HLS" and "hls" read back the same.
        this.streamingProtocol = streamingProtocol.toLowerCase();
    }


    public String getContentsName() {
        return SHARED_PREFERENCE_NAME;
    }

    public CamcoderConf getSharedModel(Context context) {
        CamcoderConf model = super.getSharedModel(this, CamcoderConf.class);
        // With nothing returned by the base, the defaults are a 480x854 target, 1,150,000 bps
        // video, 128,000 bps audio, hls and 30 fps.
        if (model == null) {
            model = new CamcoderConf();

            model.setCamcoderApiOnOff("Y");
            model.setCamcoderWidth("480");
            model.setCamcoderHeight("854");
            model.setCamcoderBitrate("1150000");
            model.setAudioBitrage("128000");
            model.setStreamingProtocol("hls");
            model.setFps("30");

        }

        // A default-filled model is only returned here; it is kept only once a caller invokes
        // setSharedModel on it.
        return model;
    }

    public void setSharedModel(Context context) {
        super.setSharedModel(this);
    }

    @Override
    public void setSharedModel() {
        setSharedModel(Veldaren.getContext());
    }

    @Override
    public CamcoderConf getSharedModel() {
        return getSharedModel(Veldaren.getContext());
    }


}
