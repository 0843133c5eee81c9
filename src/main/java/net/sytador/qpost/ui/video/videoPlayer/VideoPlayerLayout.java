/*
 * Hosts video playback inside a chat or live-square screen by inflating the player layout and
 * driving an ExoPlayer-based VideoPlayer together with a VideoControllerView, which calls back
 * into this layout through MediaPlayerControl. setUrl picks live mode (HLS type or an rtmp URL),
 * recorded mode or YouTube mode, and preparePlayer later builds the player lazily from contentType
 * and contentUri, restoring a saved position for non-live content. Buffering and error callbacks
 * go through playerHandler, which posts PLAY_AGAIN and then PLAY_START_AGAIN to release and
 * rebuild a stalled player. The same handler hides the new-message overlay after a delay and ticks
 * a live elapsed-time counter once a second. Fullscreen changes are reported to the host activity
 * and move the recommended-goods list between the in-player list and an external
 * SquareRecommendListView.
 */
package net.sytador.qpost.ui.video.videoPlayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.id3.GeobFrame;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.metadata.id3.PrivFrame;
import com.google.android.exoplayer.metadata.id3.TxxxFrame;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.google.android.youtube.player.YouTubeApiServiceUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirMemberInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

/**
 * 실시간정방울 플레이어 
 *
 */
public class VideoPlayerLayout extends RelativeLayout implements SurfaceHolder.Callback, View.OnClickListener,
    VideoPlayer.Listener, VideoPlayer.CaptionListener, VideoPlayer.Id3MetadataListener,
    AudioCapabilitiesReceiver.Listener, VideoControllerView.MediaPlayerControl {

    private static final String TAG = "VideoPlayerLayout";

    /**
     * Created together with each new player in preparePlayer and ended and cleared in
     * releasePlayer, so it is null whenever no player exists.
     */
    private EventLogger eventLogger;
    private VideoSurfaceView surfaceView;
    /**
     * The new-message overlay views stay null until the first showLastMessage call looks them up,
     * so code outside that method checks newMessageLayout before using it.
     */
    private RelativeLayout newMessageLayout;
    private SYTADOR_ImageRoundedView newMessageImageView;
    private TextView newMessageNameTextView;
    private TextView newMessageContentTextView;
    private ImageView newMessageContentImageView;
    private LinearLayout newMessageContentProgressLayout;
    /**
     * Created in init; preparePlayer registers this layout as its MediaPlayerControl, so the
     * controller reads position, duration and play state back from here.
     */
    private VideoControllerView mediaController;
    /**
     * Registered in init and unregistered in releasePlayer; its callback,
     * onAudioCapabilitiesChanged, rebuilds the player.
     */
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;


    /**
     * Null until preparePlayer builds it and set back to null by releasePlayer, which is why each
     * control method checks it first.
     */
    private VideoPlayer player;
    /**
     * Set when a new player is built and after any error, so the next preparePlayer call runs
     * prepare() once and then clears the flag.
     */
    private boolean playerNeedsPrepare;

    /**
     * In-player goods list that is only made visible in fullscreen; outside fullscreen the
     * external squareRecommendListView shows the goods instead.
     */
    private RecommendListView recommendListView;

    /**
     * Looked up only when setUrl detects a YouTube video id, so code that touches it runs only on
     * the isYoutube paths.
     */
    private YoutubePlayerInfoLayout youtubeinfoLayout;

    private Context context;

    boolean isYoutube = false; // 유튜브 체크
    /**
     * Set true on the buffering and preparing states and false on ready, then pushed to the
     * controller's loading indicator.
     */
    boolean isLoading = false; // player 로드 체크

    /**
     * contentType selects the renderer in getRendererBuilder: 0 DASH, 1 SmoothStreaming, 2 HLS, 3
     * extractor; contentId and provider are only passed to the DASH DRM callback.
     */
    private String contentId;
    private Uri contentUri;
    private int contentType;
    private String provider;


    private String webLinkUrl; //goto link
    private String videoNo; // 동영상 고유값
    /**
     * The value "W" marks a broadcast that has not started yet; see isWaitOnair and the
     * three-argument setMemberLikeCnt.
     */
    private String onairYn;
    private String thumbnailImageUrl;
    private String startDT, endDT;
    /**
     * Text shown for a recorded broadcast, built in setStartDTEndDt.
     */
    private String recordingTime;
    /**
     * Dimensions parsed in the two-string constructor, or 0; init turns them into the surface
     * aspect ratio and getVideoWidth/getVideoHeight return them truncated.
     */
    private float width, height;
    /**
     * Local like state for recorded video, flipped by the like button and sent to the server
     * through setOnairLike.
     */
    private boolean likeVodYN;
    private String screenDir;
    /**
     * Room and broadcast ids sent along with every like request.
     */
    private String onairNo = null;
    private String roomNo = null;
    /**
     * Decided by setWaterMark; when true, toggleFullScreen also resizes the watermark image.
     */
    private boolean waterMark = false;

    private ImageView waterMarkImage;

    /**
     * Starts as an empty list; setRecommendList replaces it and may store null.
     */
    private ArrayList<RecommendGoods> recommendGoods = new ArrayList<>();



    /**
     * Constructor used for XML inflation; width and height stay 0, so init leaves the surface
     * aspect ratio alone.
     */
    public VideoPlayerLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Parses the given dimension strings; if either fails (null or not numeric), both are reset to
     * 0 so init skips the aspect ratio. For example "16" and "9" give a ratio of about 1.78.
     */
    public VideoPlayerLayout(Context context, String width, String height) {
        super(context);
        this.context = context;
        try {
            this.width = Float.valueOf(width);
            this.height = Float.valueOf(height);
        } catch (Exception e) {
            this.width = 0;
            this.height = 0;
        }
        init();
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Must run after width and height are assigned, because the aspect ratio is applied here;
     * every constructor calls it last.
     */
    public void init(){
        Log.e(TAG, "init() start");

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_player, this, true);

        View root = findViewById(R.id.root);
        root.setBackgroundColor(0xff000000);

        FrameLayout rootMediaControl = (FrameLayout) findViewById(R.id.root_media_control);

        // A press toggles the controls and a release is reported as a click; returning true
        // consumes every touch event, moves included.
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControlsVisibility();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
        });

        // Back, escape and menu are never consumed, so they reach the host activity; other keys go
        // to the controller, and its result tells whether they were handled.
        root.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE
                        && keyCode != KeyEvent.KEYCODE_MENU
                        && mediaController.dispatchKeyEvent(event);
            }
        });


        surfaceView = (VideoSurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);

        // For example width 16 and height 9 give 16 / 9, about 1.78.
        if(this.width != 0 || this.height != 0) {
            surfaceView.setVideoWidthHeightRatio((float)(1.0 * width / height));
        }

        mediaController = new VideoControllerView(context);

        // A freshly initialised layout has no broadcast or room until setRoonNoOnAirNo or
        // setOnairNo is called.
        onairNo = null;
        roomNo = null;

        // The previous and next buttons only show a toast.
        OnClickListener prevListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Prev click", Toast.LENGTH_LONG).show();
            }
        };



        OnClickListener nextListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Next click", Toast.LENGTH_LONG).show();
            }
        };

        mediaController.setPrevNextListeners(nextListener, prevListener);
        // The controller places its views inside the root_media_control frame.
        mediaController.setAnchorView(rootMediaControl);

        // CookieHandler's default is process-wide, so this shared manager, which accepts cookies
        // only from the original server, then applies to every URL connection in the app; it is
        // installed only if it is not already the default.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        // Audio output changes arrive at onAudioCapabilitiesChanged once registered.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, this);
        audioCapabilitiesReceiver.register();

        // The goods list starts hidden; the watermark image is only looked up here and its
        // visibility is set later by setWaterMark.
        recommendListView = (RecommendListView)findViewById(R.id.goods_list_layout);
        recommendListView.setVisibility(View.GONE);
        waterMarkImage = (ImageView)findViewById(R.id.qoo10_water_mark);

    }


    /**
     * Public entry point for tearing the player down; see releasePlayer for the steps.
     */
    public void release(){
        releasePlayer();
    }

    /**
     * Cancels the pending hide, timer and retry messages so none of them fires after the host is
     * done with the player.
     */
    public void removehandler(){
        if(playerHandler != null){
            playerHandler.removeMessages(HIDDEN_NEWMESSAGE_LAYOUT);
            playerHandler.removeMessages(PLAY_TIME);
            playerHandler.removeMessages(PLAY_AGAIN);
            playerHandler.removeMessages(PLAY_START_AGAIN);
        }
    }

    /**
     * Static, so it is shared by every instance and the last setUrl call wins; true means a live
     * stream, which disables position saving and routes like counts to the live controller.
     */
    private static boolean HLS_TYPE = false;

    public boolean getHLSType(){
        return HLS_TYPE;
    }

    /**
     * Requires setUrl to have set contentUri and contentType first; any type other than 0 to 3
     * throws IllegalStateException.
     */
    private VideoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(context, "ExoPlayerDemo");

        VideoPlayer.RendererBuilder builder;

        switch (contentType) {
            case 1:
                builder = new SmoothStreamingRendererBuilder(context, userAgent, contentUri.toString(),
                        new SmoothStreamingTestMediaDrmCallback());
                break;
            case 0:
                builder = new DashRendererBuilder(context, userAgent, contentUri.toString(),
                        new WidevineTestMediaDrmCallback(contentId, provider));
                break;
            case 2:
                builder = new HlsRendererBuilder(context, userAgent, contentUri.toString());
                break;
            case 3:
                builder = new ExtractorRendererBuilder(context, userAgent, contentUri);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }

        return builder;
    }

    /**
     * For non-live content, saves the position under the URL when more than 1000 ms remain,
     * otherwise removes the saved entry; for example duration 60000 and position 59500 leave 500
     * ms, so the entry is removed. Then it rewinds to 0.
     */
    public void seekRel(){
        if (player != null) {
                if(!getHLSType()){
                    if(player.getDuration() - player.getCurrentPosition() > 1000){ // 동영상 미디어 컨트이볼때만 setting을 하도록..하자이가
                        VideoSeekData.setVideoSeekData(contentUri.toString(), player.getCurrentPosition());
                    }else {
                        VideoSeekData.delVideoSeekData(contentUri.toString());
                    }
                }
               player.seekTo(0);
        }

        // Refreshes the seek bar after the rewind.
        if (mediaController != null) {
            mediaController.setProgress();
        }
    }

    /**
     * Does nothing for YouTube. Builds the player only when none exists, prepares it at most once
     * per playerNeedsPrepare, then attaches the surface and applies playWhenReady.
     */
    public void preparePlayer(boolean playWhenReady) {

        if(isYoutube){
            return;
        }

        if (player == null) {
            player = new VideoPlayer(getRendererBuilder());
            player.addListener(this);
            player.setCaptionListener(this);
            player.setMetadataListener(this);
            // Live streams keep seek 0 because their positions are never saved.
            long seek = 0;

            if(!getHLSType()){
                 seek = VideoSeekData.getVideoSeekTo(contentUri.toString());
            }

            // Seeks before prepare so playback starts at the restored position.
            player.seekTo(seek);
            playerNeedsPrepare = true;

            // Tells the controller whether it shows live or recorded controls.
            if(getHLSType()){
                mediaController.setHLSType(true);
            }else {
                mediaController.setHLSType(false);
            }
            mediaController.setEnabled(true);
            // A new logger session starts with each new player and ends in releasePlayer.
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
            mediaController.setMediaPlayer(this);
        }
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        // Attached on every call; surfaceCreated covers a surface that appears after this point.
        player.setSurface(surfaceView.getHolder().getSurface());

        player.setPlayWhenReady(playWhenReady);

        // With autoplay the controls are shown as soon as loading starts.
        if(playWhenReady){ // 영상 로드되자마가 컨트롤을 보여줍니다.
            mediaController.show(0);
        }

    }

    /**
     * Unregisters the audio receiver, clears the surface and releases the player, then releases
     * the YouTube fragment held by the host activity. Any exception is printed and swallowed,
     * which also skips the remaining steps in the try block.
     */
    private void releasePlayer() {

        try{
            audioCapabilitiesReceiver.unregister();
            if (player != null) {
                // The surface is cleared, blocking, before release so the player no longer draws
                // to it.
                player.blockingClearSurface();
                player.release();
                player = null;
                eventLogger.endSession();
                eventLogger = null;
            }

            // The host context is cast to LiveSquareActivity to reach its YouTube fragment.
            YoutubeFragment youTubePlayerView = ((LiveSquareActivity)getContext()).getYouTubePlayerView();
            if(youTubePlayerView != null)
                youTubePlayerView.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getOnairNo() {
        return onairNo;
    }

    public void setOnairNo(String onairNo) {
        this.onairNo = onairNo;
    }

    /**
     * Sets both ids that setOnairLike sends to the server.
     */
    public void setRoonNoOnAirNo(String roomNo, String onairNo){
        this.roomNo = roomNo;
        this.onairNo = onairNo;
    }

    @Override
    public String getVcNo(){
        return videoNo;
    }

    @Override
    public String getThumbnailImageUrl(){
        return thumbnailImageUrl;
    }


    // AudioCapabilitiesReceiver.Listener methods

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Ignored when no player exists; otherwise the player is rebuilt while keeping its
        // play-when-ready and backgrounded state.
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
        // The rebuilt player starts with default state, so the saved backgrounded flag is applied
        // again.
        player.setBackgrounded(backgrounded);
    }

    // Player.Listener implementation

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

        // At the end of playback the controls stay up so the user can replay.
        if(playbackState == ExoPlayer.STATE_ENDED){
            showControls();
        }
        String text = "playWhenReady= " + playWhenReady + ", playbackState= ";
        switch(playbackState) {
            case ExoPlayer.STATE_BUFFERING:

                text += "buffering";
                isLoading =true;
                mediaController.setLoading(isLoading);
                mediaController.updatePausePlay();
                // If playback does not reach READY within 5 s, PLAY_AGAIN releases the player and
                // schedules a restart; every buffering event queues one more message, and all of
                // them are cancelled on READY.
                playerHandler.sendEmptyMessageDelayed(PLAY_AGAIN, 5000);
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                // Pauses and rewinds to 0 so pressing play again restarts from the start.
                player.getPlayerControl().pause();
                player.seekTo(0);
                mediaController.updatePausePlay();
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                break;
            case ExoPlayer.STATE_PREPARING:
                isLoading = true;
                text += "preparing";
                mediaController.setLoading(isLoading);
                mediaController.updatePausePlay();
                break;
            case ExoPlayer.STATE_READY:
                isLoading = false;
                text += "ready";
                mediaController.setLoading(isLoading);
                mediaController.updatePausePlay();
                // On READY the controls show for 3000 ms, and pending retry messages are dropped
                // because playback recovered.
                mediaController.show(3000);

                if(playerHandler.hasMessages(PLAY_AGAIN)){
                    playerHandler.removeMessages(PLAY_AGAIN);
                }

                if(playerHandler.hasMessages(PLAY_START_AGAIN)){
                    playerHandler.removeMessages(PLAY_START_AGAIN);
                }
                break;
            default:
                text += "unknown";
                break;
        }
        Log.i(TAG, text);
    }

    @Override
    public void onError(Exception e) {
        // DRM and decoder-initialisation failures become a localized toast; any other error is
        // treated as transient and schedules PLAY_AGAIN after 2 s without a toast.
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18 DRM is reported as unsupported; otherwise the message depends on
            // whether the scheme itself is unsupported.
            errorString = getString(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoder name means no decoder could be chosen, so the message explains why;
            // otherwise the named decoder failed to start.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }else{
            Log.e(TAG, "sendEmptyMessageDelayed(PLAY_AGAIN, 2000);");
            playerHandler.sendEmptyMessageDelayed(PLAY_AGAIN, 2000);
        }

        if (errorString != null) {
            Toast.makeText(context.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        // In every case the next preparePlayer call prepares the player again, and the controls
        // stay visible.
        playerNeedsPrepare = true;
        showControls();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthAspectRatio) {
        // Ratio is width times pixel aspect divided by height, or 1 when height is 0; for example
        // 1280x720 with pixel ratio 1.0 gives about 1.78.
        surfaceView.setVideoWidthHeightRatio(
                height == 0 ? 1 : (width * pixelWidthAspectRatio) / height);
    }

    // User controls

    private void toggleControlsVisibility()  {
        // Hides the controls when showing, otherwise shows them for 3000 ms.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            showControls(3000);
        }
    }

    /**
     * Delegates the timeout to the controller; showControls() passes 0.
     */
    private void showControls(int time) {
        mediaController.show(time);
    }

    private void showControls() {
        mediaController.show(0);
    }

    // VideoPlayer.CaptionListener implementation

    @Override
    public void onCues(List<Cue> cues) {
    }

    // VideoPlayer.MetadataListener implementation

    @Override
    public void onId3Metadata(List<Id3Frame> id3Frames) {
        // ID3 frames are only logged, with fields chosen by frame type; nothing else uses them.
        for (Id3Frame id3Frame : id3Frames) {
            if (id3Frame instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) id3Frame;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        txxxFrame.id, txxxFrame.description, txxxFrame.value));
            } else if (id3Frame instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) id3Frame;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
                        privFrame.id, privFrame.owner));
            } else if (id3Frame instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3Frame;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", id3Frame.id));
            }
        }
    }

    // SurfaceHolder.Callback implementation

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without a player the surface is attached later by preparePlayer.
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the player from drawing to a surface that is being destroyed.
        if (player != null) {
            player.blockingClearSurface();
        }
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
    }

    /**
     * Shared by every instance and installed as the process default in init.
     */
    private static final CookieManager defaultCookieManager;
    static {
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // MediaPlayerControl implementation

    @Override
    public boolean canPause() {
        // The controller offers pause and seeking in both directions for every stream, live ones
        // included.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // Reports no buffered amount to the controller.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // The position and duration getters report 0 without a player, so the controller can poll
        // before preparation or after release.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.getPlayerControl().isPlaying() : false;
    }

    @Override
    public int getVideoWidth() {
        // Returns the size given to the constructor, not the decoded video size; 0 when none was
        // given.
        return (int)width;
    }

    @Override
    public int getVideoHeight() {
        return (int)height;
    }


    @Override
    public void pause() {
        // Pause, seek and start do nothing while no player exists.
        if (player != null) {
            player.getPlayerControl().pause();
        }
    }

    @Override
    public void seekTo(long i) {
        if (player != null) {
            player.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.getPlayerControl().start();
        }
    }

    @Override
    public boolean isFullScreen() {
        return isfullScreen;
    }

    /**
     * Set by setFullScreenSet, setFullScreen and the toggle.
     */
    boolean isfullScreen = false;

    /**
     * Updates only the flag and the controller, without moving the goods lists as setFullScreen
     * does.
     */
    public void setFullScreenSet(boolean isfullScreen){
        this.isfullScreen = isfullScreen;
        if (mediaController != null) {
            mediaController.setFullScreen(isfullScreen);
        }
    }

    /**
     * Entering fullscreen hides the external list and loads the goods into the in-player list,
     * showing it only if the external list had its list view open. Leaving fullscreen hides the
     * in-player list and shows the external one, passing true when goods exist.
     */
    public void setFullScreen(boolean isfullScreen) {

        this.isfullScreen = isfullScreen;
        if (mediaController != null) {
            mediaController.setFullScreen(isfullScreen);
        }

        if(isFullScreen()){


           if(recommendGoods != null){

               // An empty list keeps the in-player list hidden.
               if(recommendGoods.size() == 0){
                   recommendListView.setVisibility(View.GONE);
               }else if(recommendGoods.size() > 0){

                   // Carries the open or closed state of the external list over to the in-player
                   // list.
                   boolean isListView = false;
                   if(squareRecommendListView != null){
                       isListView =  squareRecommendListView.getViewListView();
                       squareRecommendListView.setVisibility(GONE);
                   }
                   recommendListView.changeData(recommendGoods);
                   if(isListView) {
                       recommendListView.setVisibility(View.VISIBLE);
                   }
               }
            }
        }else{
            recommendListView.setVisibility(View.GONE);
            if(squareRecommendListView != null){
                squareRecommendListView.setVisibility(VISIBLE);
                if(recommendGoods.size() == 0){
                    squareRecommendListView.changeData(recommendGoods);
                }else  {
                    squareRecommendListView.changeData(recommendGoods,true);
                }
            }
        }
    }

    @Override
    public void toggleFullScreen() {
        if(context instanceof LiveSquareActivity){
            isfullScreen = isfullScreen ? false : true;
            setFullScreen(isfullScreen);
            ((LiveSquareActivity)context).videoPlayerToggleFullScreen(isfullScreen);
            // Posted with zero delay, so the overlay is hidden from the handler after this method
            // returns.
            playerHandler.sendEmptyMessageDelayed(HIDDEN_NEWMESSAGE_LAYOUT, 0);

            if(waterMark){
                try {
                    if (isfullScreen) {
                        ViewGroup.LayoutParams params = waterMarkImage.getLayoutParams();
                        params.height = dpToPixel(20);
                        params.width = dpToPixel(50);
                        waterMarkImage.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = waterMarkImage.getLayoutParams();
                        params.height = dpToPixel(16);
                        params.width = dpToPixel(40);
                        waterMarkImage.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }else  if(context instanceof  ChattingActivity){
            isfullScreen = isfullScreen ? false : true;
            setFullScreen(isfullScreen);
            ((ChattingActivity)context).videoPlayerToggleFullScreen(isfullScreen);
        }
    }

    /**
     * Converts with the display density and truncates; at density 2.0, 20 dp becomes 40 px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onSettingClick(View v) {
    }

    /**
     * In fullscreen the first exit only leaves fullscreen; otherwise playback pauses and the host
     * hides the player. Exceptions, including a missing player, are printed and swallowed.
     */
    @Override
    public void exitPlayer(){
        try{
            if(context instanceof LiveSquareActivity){
                if(isFullScreen()){
                    toggleFullScreen();
                }else {
                    player.getPlayerControl().pause();
                    ((LiveSquareActivity)context).hiddenVideoPlayerLayout();
                }
            }else  if(context instanceof  ChattingActivity){
                if(isFullScreen()){
                    toggleFullScreen();
                }else {
                    player.getPlayerControl().pause();
                    ((ChattingActivity)context).hiddenVideoPlayerLayout();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setOnairLike(boolean yn) {
        // Sends "Y" or "N" to the server together with the room, broadcast and video numbers.
        final String s;

        if(yn){
             s = "Y";
        }  else{
             s="N";
        }

        VeldarenAPI.requeareToserverSetLiveForumOnAirLike(context, roomNo, onairNo, s, getVcNo(), new APIListener<LiveForumOnAirMemberInfo>() {

            @Override
            protected LiveForumOnAirMemberInfo inBackground(APIModel response) {
                // A null or unsuccessful response yields null, and onPostExcute then changes
                // nothing.
                boolean success = (response != null && response.isSuccessYN());
                if(success == false) return null;
                LiveForumOnAirMemberInfo liveForumOnAirMemberInfo = new LiveForumOnAirMemberInfo().get(response.getResultStr());
                // Only the first data entry is used as the updated like information.
                if (liveForumOnAirMemberInfo != null && liveForumOnAirMemberInfo.data != null && liveForumOnAirMemberInfo.data.get(0) != null) {
                    return liveForumOnAirMemberInfo.data.get(0);
                }
                return null; // null is data error
            }

            @Override
            protected void onPostExcute(LiveForumOnAirMemberInfo likeInfo) {

                if (likeInfo != null) {
                    // The count from the server replaces the local one; only a new like on a live
                    // stream in a live-square host also sends a like chat message.
                    setLikeCnt(likeInfo.getLikeCnt());

                    if(s.equals("Y")){
                        if(HLS_TYPE){ // LIVE

                            if(context instanceof LiveSquareActivity){
                                ((LiveSquareActivity)context).sendOnairLikeMessage();
                            }
                        }
                    }
                }
            }


        });

    }

    @Override
    public String getRoomNo() {
        return roomNo;
    }

    @Override
    public String getVideoUrl() {
        return contentUri.toString();
    }


    /**
     * Formats with grouping, so "12345" shows as "12,345" and "0" as "0"; live streams update the
     * controller, YouTube the info layout, and recorded video the recorded like counter. A
     * non-numeric count is caught and nothing is shown.
     */
    public void setLikeCnt(String likeCnt){

        try{

            int likeCntInt = Integer.parseInt(likeCnt);
            DecimalFormat df = new DecimalFormat("###,##0");

            String s1 = df.format(likeCntInt);
            if(HLS_TYPE){
                mediaController.setLikeCnt(s1);
            }else if(isYoutube){
                youtubeinfoLayout.setLikeCnt(s1);
            }else {
                mediaController.getRecordedMember().setVisibility(VISIBLE);
                mediaController.getRecordedLikeMemberCnt().setText(s1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats both counts the same way; the recorded branch shows only the like count.
     */
    public void setMemberLikeCnt(String member, String likeCnt){
        try{
            int memberInt = Integer.parseInt(member);
            int likeCntInt = Integer.parseInt(likeCnt);
            DecimalFormat df = new DecimalFormat("###,##0");

            String s1 = df.format(memberInt);
            String s2 = df.format(likeCntInt);
            if(HLS_TYPE){
                mediaController.setMemberLikeCnt(s1,s2);
            }else if(isYoutube){
                youtubeinfoLayout.setMemberLikeCnt(s1, s2);
            }else {
                mediaController.getRecordedMember().setVisibility(VISIBLE);
                mediaController.getRecordedLikeMemberCnt().setText(s2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setScreenDir(String screenDir){
        this.screenDir = screenDir;
    }

    /**
     * Depends on isYoutube, so setUrl must run first; YouTube videos never show the watermark.
     */
    public void setWaterMark(String waterMark) {

        if(QUtil.safeEqualYn(waterMark) && !isYoutube()){
           this.waterMark = true;
        }else {
            this.waterMark = false;
        }

        if (this.waterMark) {
            waterMarkImage.setVisibility(VISIBLE);
        } else {
            waterMarkImage.setVisibility(GONE);
        }
    }

    public String getScreenDir(){
        return  screenDir;
    }

    /**
     * Inside this method onairYn is the parameter, which sets the initial like icon, while
     * this.onairYn is the field that marks a waiting broadcast.
     */
    public void setMemberLikeCnt(String member, String likeCnt, String onairYn){
        try{
            int memberInt = Integer.parseInt(member);
            int likeCntInt = Integer.parseInt(likeCnt);
            DecimalFormat df = new DecimalFormat("###,##0");

            String s1 = df.format(memberInt);
            String s2 = df.format(likeCntInt);
            if(HLS_TYPE) {
                mediaController.setMemberLikeCnt(s1,s2,onairYn);
            }else {
                // A broadcast still waiting to start hides all the recorded member and like views.
                if(QUtil.safeEqual(this.onairYn, "W")){
                    mediaController.getRecordedLayout().setVisibility(View.GONE);
                    mediaController.getRecordedMemberLayout().setVisibility(View.GONE);
                    mediaController.getRecordedLikeLayout().setVisibility(View.GONE);
                }else {
                    if(!isYoutube){
                        mediaController.getRecordedLayout().setVisibility(VISIBLE);
                    }


                    mediaController.getRecordedMemberLayout().setVisibility(View.VISIBLE);
                    mediaController.getRecordedMember().setVisibility(VISIBLE);
                    mediaController.getRecordedMember().setText(s1);
                    mediaController.getRecordedLikeLayout().setVisibility(View.VISIBLE);
                    // The icon flips before the server replies; setOnairLike then sends the new
                    // state.
                    mediaController.getRecordedLikeLayout().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            likeVodYN = !likeVodYN;
                            Log.e(TAG, "likeLayout onClick / likeVodYN " + likeVodYN);
                            if(likeVodYN){
                                mediaController.getRecordedLikeImage().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_livesq_like_s));
                            }else{
                                mediaController.getRecordedLikeImage().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_livesq_like_d));
                            }
                            setOnairLike(likeVodYN);
                        }
                    });

                    // The parameter is upper-cased before the check, so "y" and "Y" both mean
                    // liked.
                    if(QUtil.safeEqualYn(onairYn.toUpperCase())){
                        likeVodYN = true;
                        mediaController.getRecordedLikeImage().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_livesq_like_s));
                    }else{
                        likeVodYN = false;
                        mediaController.getRecordedLikeImage().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_livesq_like_d));
                    }
                    mediaController.getRecordedLikeMemberCnt().setText(s2);
                    // YouTube videos mirror the counts into the info layout as well.
                    if(isYoutube){
                        youtubeinfoLayout.setMemberLikeCnt(s1, s2, onairYn);
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    /**
     * Must run before preparePlayer, setWaterMark and setOnairYn, which all read its results. Type
     * 2 or any URL containing "rtmp" sets live mode; for example an rtmp URL with type 3 is still
     * treated as live.
     */
    public void setUrl(String videoUrl, int contentType){

        if(contentType == 2 || videoUrl.contains("rtmp")){
            HLS_TYPE = true;
        }else {
            HLS_TYPE = false;
        }

        this.contentUri = Uri.parse(videoUrl);
        this.contentType = contentType;

        // A non-null id switches to YouTube mode: the fragment is added, the info layout shown and
        // the controller hidden.
        String youtubeId = QUtil.getValidYoutubeVideoID(videoUrl);
        if(youtubeId != null){
            setYouTubePlayerView(youtubeId);
            youtubeinfoLayout = (YoutubePlayerInfoLayout)findViewById(R.id.youtube_info);
            youtubeinfoLayout.makeWindow(this);
            youtubeinfoLayout.setVisibility(VISIBLE);
            isYoutube = true;
            mediaController.setYoutube(isYoutube);
            mediaController.hide();

        }else{
            showControls();
            mediaController.setYoutube(isYoutube);
            isYoutube = false;
        }

    }

    /**
     * True only when the stored value is "W".
     */
    public boolean isWaitOnair(){
        if(QUtil.safeEqual(this.onairYn,"W")){
            return true;
        }

        return  false;
    }

    /**
     * youtubeinfoLayout exists on the YouTube path because setUrl created it when it set
     * isYoutube.
     */
    public void setOnairYn(String onairYn) {  // 생방 여부 설정

        this.onairYn = onairYn;

        if(!isYoutube) {  // 유투브가 아닌 경우에만 컨트롤러 버튼을 보이게 합니다.
            mediaController.setOnairYn(this.onairYn);
            mediaController.getPreview().setVisibility(VISIBLE);
        }else {
            mediaController.getPreview().setVisibility(GONE);
            youtubeinfoLayout.setPreview();
        }

    }

    public String getWebLinkUrl() {
        return webLinkUrl;
    }

    /**
     * Updating the link immediately refreshes the controller's link button.
     */
    public void setWebLinkUrl(String webLinkUrl) {

        this.webLinkUrl = webLinkUrl;
        showGotoLink();
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl){
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public boolean isYoutube() {
        return isYoutube;
    }

    /**
     * The branch follows QUtil.emptyCheck on each date: when it holds for endDT a recorded label
     * is built, and when it holds only for startDT the live elapsed-time counter starts. Any
     * exception is printed and leaves the text unchanged.
     */
    public void setStartDTEndDt(String startDT, String endDT){

        try{
           if(QUtil.emptyCheck(endDT)){

                this.startDT = startDT;
                this.endDT = endDT;

               if(!QUtil.emptyCheck(startDT)){

                   // Only the plain recorded label is shown when startDT fails the check.
                   recordingTime = context.getResources().getString(R.string.recorded);
                   mediaController.getRecordedTime().setText(recordingTime);

               }else  if(QUtil.emptyCheck(startDT) && QUtil.emptyCheck(endDT)) {

                   SimpleDateFormat sdFormat;
                   // Both dates are converted from UTC to local time and parsed with this pattern.
                   sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");

                   Date startData = null;
                   Date endData = null;

                   try
                   {
                       startData = sdFormat.parse(QDateUtil.convertUtcTolocalString(startDT));
                       endData =  sdFormat.parse(QDateUtil.convertUtcTolocalString(endDT));
                   }
                   catch(Exception e)
                   {
                       e.printStackTrace();
                   }

                   // A failed parse leaves the dates null; this line then throws and the outer
                   // catch ends the method without setting any text.
                   Calendar cal = Calendar.getInstance();
                   cal.setTime(startData);

                   // Calendar months are zero-based, hence the +1; each part is padded to two
                   // digits, so month 3 becomes "03" and hour 9 becomes "09".
                   int month = cal.get(Calendar.MONTH ) + 1;
                   String monthStrong = "";

                   if(month < 10){
                       monthStrong = "0" + String.valueOf(month);
                   }else {
                       monthStrong = String.valueOf(month);
                   }

                   String datString = "";
                   if(cal.get(Calendar.DAY_OF_MONTH) < 10){
                       datString = "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                   }else {
                       datString = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                   }

                   String startHours = "";
                   // Date.getHours and getMinutes use the default time zone, which matches the
                   // local conversion above.
                   if(startData.getHours() < 10){
                       startHours = "0" + String.valueOf(startData.getHours());
                   }else {
                       startHours = String.valueOf(startData.getHours());
                   }

                   String startMin = "";
                   if(startData.getMinutes() < 10){
                       startMin = "0" + String.valueOf(startData.getMinutes());
                   }else {
                       startMin = String.valueOf(startData.getMinutes());
                   }

                   String endHours = "";
                   if(endData.getHours() < 10){
                       endHours = "0" + String.valueOf(endData.getHours());
                   }else {
                       endHours = String.valueOf(endData.getHours());
                   }
                   String endMin = "";
                   if(endData.getMinutes() < 10){
                       endMin = "0" + String.valueOf(endData.getMinutes());
                   }else {
                       endMin = String.valueOf(endData.getMinutes());
                   }

                   recordingTime = context.getResources().getString(R.string.recorded) + " ("+ monthStrong + "/" + datString + ") " + startHours  + ":" + startMin  + " ~ " + endHours + ":" + endMin ;

                   // YouTube shows the label in its info layout; other videos show it in the
                   // controller next to the recorded icon.
                   if(isYoutube){
                       youtubeinfoLayout.setRecordedText(recordingTime);
                   }else {
                       mediaController.getRecordedImage().setVisibility(VISIBLE);
                       mediaController.getRecordedTime().setText(recordingTime);
                   }
               }else {
                   mediaController.getRecordedTime().setText(context.getResources().getString(R.string.recorded));
               }


            }else if(QUtil.emptyCheck(startDT)){

               try{
                   SimpleDateFormat sdFormat;
                   sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                   Date startData =  sdFormat.parse(QDateUtil.convertUtcTolocalString(startDT));

                   // Elapsed seconds since the start; a start 90 s ago gives 90, and a start in
                   // the future gives a negative value.
                   long startSecs = startData.getTime() / 1000;
                   long nowSecs = System.currentTimeMillis() / 1000;

                   long diff = nowSecs - startSecs;

                   liveTimeSet(diff);

               }catch (Exception e){
                   e.printStackTrace();
               }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The link button gets the URL when QUtil.emptyCheck holds for it, otherwise an empty string.
     */
    private void showGotoLink(){

        if(mediaController != null){
            if(QUtil.emptyCheck(getWebLinkUrl())){
                mediaController.setGotoButton(webLinkUrl);
            }else {
                mediaController.setGotoButton("");
            }
        }
    }

    /**
     * Elapsed live seconds, advanced by one on each PLAY_TIME tick.
     */
    private long afterTime;


    /**
     * Message codes for playerHandler; each value is distinct so removeMessages only cancels its
     * own kind.
     */
    private static final int PLAY_TIME = 0x90;
    private static final int HIDDEN_NEWMESSAGE_LAYOUT = 0x855;
    private static final int HIDDEN_SEQUAR_RECOMMEND_LAYOUT = 0x856;
    private static final int PLAY_AGAIN = 0x1269;
    private static final int PLAY_START_AGAIN = 0x126B;

    /**
     * Stores the starting second count and posts the first tick at once; each tick reposts itself,
     * so counting continues until removehandler cancels it.
     */
    public void liveTimeSet(long diff){
        Log.e(TAG, "Diff = "  + diff);

        afterTime = diff;

        playerHandler.sendEmptyMessageDelayed(PLAY_TIME, 0);


    }

    /**
     * Created on the thread that builds the view, so every message runs on that thread; returning
     * false lets the Handler's own handleMessage run as well.
     */
    Handler playerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;

            switch (what){

                // When playback is stalled the player is released and a restart is scheduled 2500
                // ms later, unless one is already pending; buffering that starts at 0 s thus leads
                // to release at 5 s and a restart at 7.5 s.
                case PLAY_AGAIN:
                    Log.e(TAG, "handleMessage PLAY_AGAIN isPlaying() "+ (isPlaying() ? "Y":"N"));
                    try {

                        if(!isPlaying()){
                            releasePlayer();
                            if(!playerHandler.hasMessages(PLAY_START_AGAIN)){
                                playerHandler.sendEmptyMessageDelayed(PLAY_START_AGAIN, 2500);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                // preparePlayer builds a fresh player because the released one is null, restoring
                // any saved position for non-live content.
                case PLAY_START_AGAIN:
                    Log.e(TAG, "handleMessage PLAY_START_AGAIN isPlaying() "+ (isPlaying() ? "Y":"N"));
                    try{
                        preparePlayer(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case HIDDEN_NEWMESSAGE_LAYOUT:

                    if(newMessageLayout != null){
                        newMessageLayout.setVisibility(View.GONE);
                    }

                    break;

                case PLAY_TIME:
                    // Reschedules before showing so the timer keeps running; the post-increment
                    // shows the current value first, so 90 shows 90 and the next tick 91.
                    playerHandler.sendEmptyMessageDelayed(PLAY_TIME, 1000);
                    mediaController.liveTimeText(afterTime++);

                    break;

            }
            return false;
        }
    });

    /**
     * Only acts on the in-player list in fullscreen with goods present; outside fullscreen it
     * always hides it.
     */
    @Override
    public void setRecommendView(boolean show){

            if(isFullScreen()){

                if(recommendGoods.size() != 0){

                    if(show){ //리스트뷰를 보여줘야하나?
                        if(recommendListView.getVisibility() == View.GONE){
                            recommendListView.setVisibility(View.VISIBLE);
                        }

                    }else {
                        if(recommendListView.getVisibility() == View.VISIBLE){
                            recommendListView.setVisibility(GONE);
                        }
                    }
                }
            }else {
               recommendListView.setVisibility(GONE);
            }

    }

    @Override
    public int getRecommendListSize(){
        return recommendGoods.size();
    }

    /**
     * Messages that mark a broadcast's end are ignored. The overlay views are looked up on first
     * use, with the background alpha set to 200 of 255.
     */
    public void showLastMessage(MessageInfo messageInfo, ChatMemberInfo[] chatMembers){

        if (!messageInfo.isOnairEnd()) {
            if(newMessageLayout == null){
                newMessageLayout = (RelativeLayout) findViewById(R.id.player_new_message_textview);
                newMessageImageView = (SYTADOR_ImageRoundedView) findViewById(R.id.player_new_message_profile_imageview);
                newMessageNameTextView = (TextView) findViewById(R.id.player_new_message_name_textview);
                newMessageContentTextView = (TextView) findViewById(R.id.player_new_message_chat_textview);
                newMessageContentImageView = (ImageView) findViewById(R.id.player_new_message_chat_imageview);
                newMessageContentProgressLayout = (LinearLayout)findViewById(R.id.player_new_message_progress_layout);
                newMessageLayout.getBackground().setAlpha(200);
            }

            // isShown also requires every ancestor to be visible, so an overlay marked visible
            // under a hidden parent is left untouched; a hidden overlay is made visible.
            if(newMessageLayout.getVisibility() == View.VISIBLE){
                if(newMessageLayout.isShown()){
                }else {
                    return;
                }
            }else {
                if(newMessageLayout.isShown()){

                }else {
                    newMessageLayout.setVisibility(View.VISIBLE);
                }
            }



            // Text, picture and voice messages set the content; other data types leave the
            // previous text in place.
            if(!TextUtils.isEmpty(messageInfo.getData_type())) {
                newMessageContentTextView.setVisibility(VISIBLE);
                newMessageContentImageView.setVisibility(GONE);
                if(messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.TEXT.toString())){

                    // A text message whose sub message is "video" shows the video label; otherwise
                    // a sticker image, the whiteboard label, rich text or the plain message is
                    // shown, in that order.
                    if(QUtil.safeEqual(messageInfo.getSub_msg(), "video")){
                        newMessageContentTextView.setText(R.string.media_util_text_video_message);
                    }  else {

                        if(!TextUtils.isEmpty(messageInfo.getStickerInfo())){
                            newMessageContentImageView.setVisibility(VISIBLE);
                            newMessageContentTextView.setVisibility(GONE);
                            newMessageContentImageView.setTag(messageInfo);
                            EmoticonTextChanger.requestContentsManager(context, messageInfo.getStickerInfo(), newMessageContentImageView, newMessageContentProgressLayout, 2, null );
                        } else if(messageInfo.getWhiteBoardMessage() != null){
                            newMessageContentTextView.setText(R.string.white_board_message);
                        }else if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                            newMessageContentTextView.setTag(messageInfo);
                            EmoticonTextChanger.requestContentsManager(context, messageInfo, newMessageContentTextView, null, false, false);

                        }else {
                            newMessageContentTextView.setText(messageInfo.getMsg());
                        }

                    }
                }else if(messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.PICTURE.toString())){
                    newMessageContentTextView.setText(R.string.chat_picture);
                }else if(messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.VOICE.toString())){
                    newMessageContentTextView.setText(R.string.media_util_text_voice_message);
                }
            }

            // A sender found in contacts shows the contact's name and photo, except for one fixed
            // qid, which like unknown senders uses the name and image carried in the message.
            String sendq = messageInfo.getSender_qid();
            if(!TextUtils.isEmpty(sendq)){
                FriendInfo friendInfo= Contacts.getInstance().findPersonByQidWithSA(sendq);
                if(friendInfo != null && !sendq.equals("15525470491")){
                    newMessageNameTextView.setText(friendInfo.getName());
                    PictureManager.callToImageDownloaderFor118(friendInfo.getProfile_img_url(), newMessageImageView, friendInfo.getGender());
                }else {
                    newMessageNameTextView.setText(messageInfo.getSender_name());
                    PictureManager.callToImageDownloaderFor118(messageInfo.getShopping_talk_sender_img(), newMessageImageView, null);
                }

            }

            // Each message restarts the 5 s hide timer; messages at 0 s and 3 s keep the overlay
            // until 8 s.
            if(playerHandler.hasMessages(HIDDEN_NEWMESSAGE_LAYOUT)){
                playerHandler.removeMessages(HIDDEN_NEWMESSAGE_LAYOUT);
            }
            playerHandler.sendEmptyMessageDelayed(HIDDEN_NEWMESSAGE_LAYOUT, 5000);
        }
    }

    /**
     * Hides the overlay through the handler at once, and only if it was ever created.
     */
    public void removeNewMessageLayout(){
        if(newMessageLayout != null){
            if(playerHandler.hasMessages(HIDDEN_NEWMESSAGE_LAYOUT)){
                playerHandler.removeMessages(HIDDEN_NEWMESSAGE_LAYOUT);
            }
            playerHandler.sendEmptyMessageDelayed(HIDDEN_NEWMESSAGE_LAYOUT, 0);
        }
    }

    /**
     * External goods list supplied by the host through setRecommendListLayout; it may be null, so
     * each use checks it.
     */
    private SquareRecommendListView squareRecommendListView;

    /**
     * The animation runs only outside fullscreen, where the external list is the one shown.
     */
    public void startAni(){
        if(!isFullScreen()){
            if(squareRecommendListView != null){
                squareRecommendListView.startAni();
            }
        }
    }


    /**
     * Stores the list, which may be null. With goods present, fullscreen shows the in-player list
     * only when show is true, while otherwise the external list gets the data and is shown and
     * expanded when show is true. With no goods, the list for the current mode is hidden.
     */
    public void setRecommendList(ArrayList<RecommendGoods> recommendGoods, boolean show){

          this.recommendGoods = recommendGoods;

        if(recommendGoods != null && recommendGoods.size() > 0){
            if(isFullScreen()){
                if(show){
                    recommendListView.changeData(recommendGoods);
                    recommendListView.setVisibility(VISIBLE);

                }
            }else {
               if(squareRecommendListView != null){
                    squareRecommendListView.changeData(recommendGoods);
               }

               if(show){
                   if(squareRecommendListView != null){
                       squareRecommendListView.setVisibility(VISIBLE);
                       squareRecommendListView.changeLayout(show);
                   }
               }
            }
        }else {
            if(isFullScreen()){
                recommendListView.setVisibility(GONE);
            }else {
                if(squareRecommendListView != null){
                    squareRecommendListView.setVisibility(GONE);
                }
            }
        }

    }

    public void setRecommendListLayout(SquareRecommendListView squareRecommendListView){
        this.squareRecommendListView = squareRecommendListView;
    }

    public void hiddenRecommendListView(){
        recommendListView.setVisibility(GONE);
    }

    public String getString(int id){
        return context.getResources().getString(id);
    }

    /**
     * The resource string serves as a String.format pattern with key as its one argument.
     */
    public String getString(int id, String key){

        return String.format(context.getResources().getString(id), key);
    }


    /**
     * A MediaController that handles media fast-forward and rewind keys itself: forward adds 15000
     * ms and rewind subtracts 5000 ms on key down, so 20000 becomes 35000 or 15000.
     */
    private static final class KeyCompatibleMediaController extends MediaController {

        private MediaController.MediaPlayerControl playerControl;

        public KeyCompatibleMediaController(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl playerControl) {
            super.setMediaPlayer(playerControl);
            // Kept because dispatchKeyEvent needs it; setMediaPlayer must run before any key
            // arrives.
            this.playerControl = playerControl;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (playerControl.canSeekForward() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
                    show();
                }
                // Both key down and key up are consumed for these keys; only the down event seeks
                // and shows the controls.
                return true;
            } else if (playerControl.canSeekBackward() && keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
                    show();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * Logs whether the YouTube service is available, then, for a FragmentActivity host, adds a
     * YouTube fragment into the media-control frame and hands it to the host as a
     * LiveSquareActivity. The surface and controller are hidden in every case.
     */
    private void setYouTubePlayerView(String youtubeId){

        Log.d("youtube Test", "사용가능여부:"+ YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this.getContext()));

        if (this.getContext() instanceof FragmentActivity){

           FragmentManager fm = ((FragmentActivity) this.getContext()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            YoutubeFragment youTubePlayerView = YoutubeFragment.newInstance();
            ((LiveSquareActivity)this.getContext()).setYouTubePlayerView(youTubePlayerView);
            ft.add(R.id.root_media_control, youTubePlayerView);
            ft.show(youTubePlayerView);
            // Unlike commit, this does not throw when the activity state is already saved, though
            // the change may then be lost.
            ft.commitAllowingStateLoss();

            // The video id is set right after the commit, which runs asynchronously.
            youTubePlayerView.setVideoID(youtubeId);
        }

        if (surfaceView != null){
            surfaceView.setVisibility(View.GONE);
        }

        if (mediaController != null){
            mediaController.setVisibility(View.GONE);
        }
    }
}
