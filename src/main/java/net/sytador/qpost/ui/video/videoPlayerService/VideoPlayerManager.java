/*
 * Keeps one ExoPlayer for a live or recorded cast and moves it between a full-screen view in
 * VideoPlayerActivity and a small view supplied by the bound VideoPlayerService. setLiveCastInfo
 * and setOnairNo take in the cast; entering a new room sends a "Y" membership call whose reply
 * fills cached header state (counts, coupons, profile, seller flag, goods, banner, pinned
 * message). That state is pushed to whichever view getVideoPlayerView picks from isFullScreen.
 * initializePlayer builds a source from the URL, takes audio focus and prepares playback, and
 * setIsFullScreen swaps between the bound service and a relaunched activity. clearCastData and
 * stopPlay reset everything and send the "N" leave call.
 */
package net.sytador.qpost.ui.video.videoPlayerService;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.MessageBuilder;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.livesquare.BannerInfo;
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirMemberInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.square.StoreEventBus;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastInfo;
import net.sytador.qpost.ui.video.videoPlayerService.data.LiveCastMsgInfo;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.ShareTypeActivity;

/**
 * Reached only through getInstance, so every screen and the service share the same player, cast
 * data and cached header values.
 */
public class VideoPlayerManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VideoPlayerManager sInstance;

    private final String TAG = "VideoPlayerManager";
    /**
     * Set by setActivity; controlListener acts on it only when it is a VideoPlayerActivity.
     */
    private Activity videoActivity = null;

    private VideoPlayerService videoPlayerService;
    public static boolean onAir;
    /**
     * Replaced on every initializePlayer call by buildMediaSource.
     */
    private MediaSource mediaSource = null;
    /**
     * The one player shared by both views; initializePlayer releases it and builds a new one, and
     * stopPlayService also releases it.
     */
    private SimpleExoPlayer player;
    /**
     * Used for HLS and plain progressive sources; RTMP sources get their own factory in
     * buildMediaSource.
     */
    private DataSource.Factory mediaDataSourceFactory;
    String castRoomNo;
    /**
     * Full room key ("livechat|nation|owner[|seq]") built by
     * requeareToserverSetLiveForumOnAirMember and sent with the recorded-message request.
     */
    String roomSeq;
    String onairNo;
    LiveCastInfo castInfo;
    /**
     * Stored by setAfterTime and reset to 0 by clearCastData.
     */
    long afterTime;

    /**
     * Likes sent this cast; once it reaches the remote-config limit, likeBtnOnClick sends "R"
     * instead of "Y".
     */
    private int likeClickCount = 0;
    /**
     * Holds the result of bindService, so stopPlayService unbinds only when a bind actually
     * succeeded.
     */
    boolean isPlayService = false;

    boolean isLive = false;
    boolean isLike = false;
    boolean isLandVideo = false;
    /**
     * Chooses the target of getVideoPlayerView: true for fullPlayerView, false for
     * smallPlayerView.
     */
    boolean isFullScreen = true;
    boolean isShowingLoginToast = false;
    /**
     * Set by checkLogin; the next clearCastData clears it and calls reloadLoginInfo.
     */
    boolean isDoLogin = false;
    /**
     * Set when goStore finds StoreActivity already created, so the small player is kept instead of
     * opening the store again.
     */
    boolean isKeepPIP = false;
    public boolean isFollow = false;
    boolean isGoMain = false;
    boolean isSeller = false;
    boolean isShareing = false;

    /**
     * For a recorded cast, getPreMessage sets this to the start instant plus MESSAGE_TIME seconds,
     * e.g. 120 gives start + 120000 ms.
     */
    private long callServerMsgTime = 0;// Millisecond
    /**
     * Length in seconds of one recorded-message window; it is also sent as the request's range
     * argument.
     */
    public static int MESSAGE_TIME = 120;
    /**
     * Kept so changePlayerView can restore the live clock on a newly attached view.
     */
    String liveStartTime = "";

    //Head Data
    int activeCouponCnt = 0;
    /**
     * viewCnt through pinMsg cache the last header values so initViewHeaderCnt and
     * changePlayerView can re-apply them to a view attached later.
     */
    String viewCnt = "";
    String likeCnt = "";
    LiveForumOnAirMemberInfo profileInfo;
    String mameEventUrl;
    String pinMsg;

    /**
     * Position handed to the small player when the service connects; 0 means no seek.
     */
    Long currentPosTime = 0L;

    /**
     * Asks for a muted start in the small player; onServiceConnected applies it and clears it, and
     * initializePlayer skips the audio focus request while it is set.
     */
    boolean isMute = false;
    /**
     * Volume saved just before muting in onServiceConnected.
     */
    float volume = 0;

    /**
     * Starts as an empty object, but clearCastData sets it to null, so readers must check for
     * null.
     */
    BannerInfo bannerInfo = new BannerInfo();
    /**
     * Handler() binds to the Looper of the thread that builds the singleton, so the first
     * getInstance call must run on a thread with a Looper; HLS source events are delivered here.
     */
    Handler mainHandler;
    /**
     * Only a permanent focus loss pauses playback; transient losses and ducking leave the player
     * running, and a failure while pausing is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            try {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            } catch (Exception e) {

            }

            // 포커스 잃었을때 처리
        }
    };


    /**
     * Created lazily by controlListener.getMsgAdapter and set to null on clear, so the next cast
     * starts with an empty chat list.
     */
    VideoPlayerMsgAdapter msgAdapter;
    /**
     * setRecommendGoods replaces this reference with the caller's list, and clearCastData empties
     * it in place.
     */
    ArrayList<GoodsInfo> recommendGoodsList = new ArrayList<>();
    /**
     * Kept as a string; getSeqRoomNo parses it on demand.
     */
    String seqRoomNo = "";

    private String videoUrl;
    /**
     * Registered with the service each time it connects; its only action is a log line.
     */
    private VideoPlayerCallBack mCallback;
    private ServiceConnection mConnection;
    /**
     * Supplied by the full-screen screen through setVideoPlayerFullView; stopPlay sets it to null.
     */
    private CustomExoPlayerView fullPlayerView;
    /**
     * Taken from the service in onServiceConnected; stopPlayService and stopPlay set it to null.
     */
    private CustomExoPlayerView smallPlayerView;

    /**
     * Quiz state reset by initializePlayer when isInit is true; quizSeq is one more than the last
     * value given to setQuizSeq.
     */
    boolean survivalCorrentAnswer = true;
    int quizSeq = 1;

    boolean noQCoinWallet = false;

    /**
     * Private so only getInstance builds it; sets up the service connection and callback used by
     * startPlayerService, plus the shared data source factory and handler.
     */
    private VideoPlayerManager() {
        isPlayService = false;
        if (mConnection == null) {
            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // We've bound to LocalService, cast the IBinder and get LocalService instance
                    VideoPlayerService.VideoPlayerBinder binder = (VideoPlayerService.VideoPlayerBinder) service;
                    // The binder is assumed to be VideoPlayerService.VideoPlayerBinder; any other
                    // binder type throws ClassCastException here.
                    videoPlayerService = binder.getService();
                    videoPlayerService.registerCallback(mCallback);

                    // The small view is wired up only if initializePlayer has already built a
                    // player; otherwise the service runs with no player attached.
                    if (player != null) {
                        smallPlayerView = videoPlayerService.getPlayerView();
                        // 컨트롤러 설정
                        smallPlayerView.setControllerForSmall(true);
                        smallPlayerView.setPlayer(player);
                        // Resumes where the full-screen player stopped, using the position stored
                        // by setIsFullScreen(false, seekTime).
                        if (currentPosTime != 0)
                            player.seekTo(currentPosTime);
                        // The mute request is used once: the flag is cleared, the current volume
                        // is saved, and the player is set to volume 0.
                        if (isMute) {
                            isMute = false;
                            volume = player.getVolume();
                            player.setVolume(0);
                        }
                        // Routes the small view's buttons to the same controlListener as the full
                        // view.
                        smallPlayerView.setControlListener(controlListener);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    // Only drops the reference; isPlayService and the player are not changed here.
                    videoPlayerService = null;
                }
            };
        }
        if (mCallback == null) {
            mCallback = new VideoPlayerCallBack() {
                @Override
                public void test() {
                    Log.e(TAG, "TEST TEST");
                }
            };
        }
        // The user agent is built with "videoPlayer" as its application name, and the bandwidth
        // meter feeds adaptive HLS loading.
        mediaDataSourceFactory = new DefaultDataSourceFactory(Veldaren.instance, Util.getUserAgent(Veldaren.instance, "videoPlayer"), new DefaultBandwidthMeter());
        mainHandler = new Handler();
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static VideoPlayerManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoPlayerManager();
                }
            }
        }
        return sInstance;
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getOnairNo() {
        return onairNo;
    }

    /**
     * A non-empty roomSeq that differs from the current cast's (or any roomSeq when no cast is
     * held yet) triggers the room entry call; e.g. changing from "DEFAULT" to "3" sends "Y" again.
     */
    public void setLiveCastInfo(LiveCastInfo castInfo) {

        boolean isClear = false;
        if (!TextUtils.isEmpty(castInfo.getRoomSeq()) && (this.castInfo == null || !QUtil.safeEqual(this.castInfo.getRoomSeq(), castInfo.getRoomSeq()))) {
            isClear = true;
        }

        // Assigned before the entry call because requeareToserverSetLiveForumOnAirMember reads the
        // room fields from this.castInfo.
        this.castInfo = castInfo;

        try {
            if (isClear) {
                requeareToserverSetLiveForumOnAirMember("Y");
            }

            // onair_yn "Y" means live; anything else is treated as a recording, and its total play
            // time is shown on the current view.
            if (QUtil.safeEqualYn(castInfo.getOnair_yn())) {
                setIsLiveMode(true);
            } else {
                setIsLiveMode(false);
                if(getVideoPlayerView() != null)
                    getVideoPlayerView().setTotalTime(castInfo.getPlayTime());
            }

            // The quiz layout is shown only for a positive count; "0" or an unparsable value
            // leaves its visibility as it was.
            if (!TextUtils.isEmpty(castInfo.getQuiz_seq_no())) {
                try {
                    int quizCnt = Integer.parseInt(castInfo.getQuiz_seq_no());
                    if (quizCnt > 0) {
                        setQuizLayoutVisible(true);
                    }
                } catch (Exception e) {

                }
            }

            // Screen direction "H" marks a landscape video; any other value, including null, marks
            // portrait.
            videoUrl = castInfo.getVideoUrl();
            if (QUtil.safeEqual(castInfo.getScreenDirection(), "H")) {
                isLandVideo = true;
            }else{
                isLandVideo = false;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Does nothing while no view is attached.
     */
    public void setQuizLayoutVisible(boolean isShow) {
        if(getVideoPlayerView() != null)
            getVideoPlayerView().setQuizLayoutVisible(isShow);
    }

    public void setMameEventUrl(String url) {
        this.mameEventUrl = url;
        if(getVideoPlayerView() != null)
            getVideoPlayerView().setMameEventUrl(url);
    }

    /**
     * Only in live mode: shows the quiz layout when the quiz sequence is non-empty and not "0",
     * hides it otherwise; a null cast or view is ignored.
     */
    public void setBadgeVisible() {
        try {
            if (isLive) {
                if (!TextUtils.isEmpty(castInfo.getQuiz_seq_no()) &&  !QUtil.safeEqual(castInfo.getQuiz_seq_no(), "0")) {
                    getVideoPlayerView().setQuizLayoutVisible(true);
                }else{
                    getVideoPlayerView().setQuizLayoutVisible(false);
                }
            }
        } catch (Exception e) {

        }
    }


    public LiveCastInfo getLiveCastInfo() {
        return castInfo;
    }


    /**
     * The first value is just stored; a different later value first runs clearCastData, which
     * blanks onairNo, so the assignment after it is what keeps the new number.
     */
    public void setOnairNo(String onairNo) {

        if (TextUtils.isEmpty(this.onairNo)) {
            this.onairNo = onairNo;
        } else {
            if (!QUtil.safeEqual(this.onairNo, onairNo)) {
                clearCastData();
            }
            this.onairNo = onairNo;
        }
    }

    /**
     * Resets per-cast state, tells the server the viewer left, unbinds the small-player service
     * and may reopen the main screen after a login.
     */
    public void clearCastData() {
        // When a cast is still held, the leave call below rebuilds castRoomNo and roomSeq from it,
        // so these blanks stick only when there was no cast.
        setLiveCastRoomNo("", "");
        liveStartTime = "";
        afterTime = 0;
        msgAdapter = null;
        // Must run before castInfo is set to null, because the leave request builds its room key
        // from castInfo.
        requeareToserverSetLiveForumOnAirMember("N");// 나가는거
        castInfo = null;
        isLike = false;
        isKeepPIP = false;
        likeClickCount = 0;
        profileInfo = null;
        activeCouponCnt = 0;
        viewCnt = "";
        likeCnt = "";
        isMute = false;
        isSeller = false;
        mameEventUrl = null;
        pinMsg = null;
        setCallServerMsgTime(0);
        if (recommendGoodsList != null) {
            recommendGoodsList.clear();
        }
        bannerInfo = null;
        isFullScreen = true;

        noQCoinWallet = false;

        onairNo = "";

        // Releases the player and unbinds only if the service was bound.
        if (isPlayService) {
            stopPlayService();
        }

        //로그인 하고 온경우 캐스트 정보 다시 불러오기.
        if (isDoLogin) {
            // Cleared before reloadLoginInfo so the reload runs once per checkLogin.
            isDoLogin = false;
            reloadLoginInfo();
        }
    }


    /*
    * 라이브 방 입장/퇴장을 서버에 알리고, 입장이면 방 정보를 받아 화면에 반영.
    * */
    public void requeareToserverSetLiveForumOnAirMember(String in_out) {

        try {
            if (castInfo != null) {
                String sellerCustNo = castInfo.getOwner_cust_no();
                try {
                    // If encryption throws, the plain owner number is URL-encoded and used
                    // instead.
                    sellerCustNo = CryptDES.encrypt(sellerCustNo, "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sellerCustNo = StringUtil.INSTANCE.sytadorUrlEncode(sellerCustNo);
                String roomNo = "livechat|" + castInfo.getOwner_svc_nation_cd() + "|" + sellerCustNo;
                if (QUtil.safeEqual(castInfo.getRoomSeq(), "DEFAULT")) {
                    roomSeq = roomNo;
                } else {
                    roomSeq = roomNo + "|" + castInfo.getRoomSeq();
                }

                String vc_no = castInfo.getVc_no();
                // getInstance() returns this same object, so this stores the room key on the
                // current manager.
                getInstance().setLiveCastRoomNo(roomNo, roomSeq);
                VeldarenAPI.requeareToserverSetLiveForumOnAirMember(roomSeq, castInfo.getOnairNo(), in_out, vc_no, new APIListener<LiveForumOnAirMemberInfo>() {
                    @Override
                    protected LiveForumOnAirMemberInfo inBackground(APIModel apiModel) {

                        if (apiModel != null && apiModel.isSuccessYN()) {
                            LiveForumOnAirMemberInfo MemberInfo = new LiveForumOnAirMemberInfo().get(apiModel.getResultStr());
                            if (MemberInfo.data != null && MemberInfo.data.size() > 0 && MemberInfo.data.get(0) != null) {
                                return MemberInfo.data.get(0);

                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExcute(LiveForumOnAirMemberInfo memberInfo) {
                        // Only the entry call ("Y") updates the screen; the leave call's reply is
                        // ignored.
                        if (memberInfo != null && QUtil.safeEqualYn(in_out)) {
                            String viewCount;
                            // A missing current member count is shown as "0".
                            if (!TextUtils.isEmpty(memberInfo.getCurrMemberCnt())) {
                                viewCount = memberInfo.getCurrMemberCnt();
                            } else {
                                viewCount = "0";
                            }
                            // A failure in the clock or message loading is swallowed so the header
                            // updates below still run.
                            try {
                                // The live clock starts from start_dt only for live casts;
                                // getPreMessage then loads earlier chat.
                                if (QUtil.safeEqualYn(getInstance().getLiveCastInfo().getOnair_yn())) {
                                    getInstance().setLiveTime(getInstance().getLiveCastInfo().getStart_dt());
                                }
                                getPreMessage(getInstance().getLiveCastInfo().getOnair_yn());
                            } catch (Exception e) {

                            }
                            getInstance().isSetLike(memberInfo.getLikeYn());
                            getInstance().setViewLikeCnt(viewCount, memberInfo.getLikeCnt(), memberInfo.getLikeYn());
                            getInstance().isSetFollow(memberInfo.followType);

                            getInstance().isSetCoupon(memberInfo.getCouponCnt());

                            getInstance().setProfile(memberInfo);
                            getInstance().setSellerYn(QUtil.safeEqual(memberInfo.getSellerYn(), "Y"));
                            if (!TextUtils.isEmpty(memberInfo.getMameEventUrl())) {
                                getInstance().setMameEventUrl(memberInfo.getMameEventUrl());
                            }

                            /*
                            * 추천 상품
                            * */
                            ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
                            // Each recommended item is copied into a GoodsInfo with auction
                            // number, image, name, goods number, URL and price.
                            for (RecommendGoods goods : memberInfo.getRecommendGoods()) {

                                GoodsInfo goodsInfo = new GoodsInfo();

                                goodsInfo.setAuctionNo(goods.getAuctionNo());
                                goodsInfo.setGdImg(goods.getImgPath());
                                goodsInfo.setGdNm(goods.getGdNm());
                                goodsInfo.setGdNo(goods.getGdNo());
                                goodsInfo.setGdUrl(goods.getGdUrl());
                                goodsInfo.setPrice(goods.getPrice());

                                goodsInfoList.add(goodsInfo);
                            }
                            getInstance().setRecommendGoods(goodsInfoList);
                            getInstance().setSeqRoomNo(memberInfo.getSeqByRoom());

                            getInstance().setBannerInfo(memberInfo.getBannerInfo());

                            // A pin is applied only when the reply carries one; otherwise the
                            // earlier pin stays.
                            if (memberInfo.getPinMsg() != null && memberInfo.getPinMsg().getMainMessage() != null) {
                                getInstance().setPinMsg(memberInfo.getPinMsg().getMainMessage());
                            }

                            isShowingLoginToast = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getCallServerMsgTime() {
        return callServerMsgTime;
    }

    public void setCallServerMsgTime(long time) {
        callServerMsgTime = time;
    }

    /*
    * before msg 요청
    * */
    private void getPreMessage(String is_live) {
        try {
            //라이브면 현재 시간 기준 Before.
            //다시보기면 스타트 시간부터 MESSAGE_TIME 만큼 요청 (다시보기일 때만 서버 요청)
            String live_start_time = getInstance().getLiveCastInfo().getStart_dt();
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyMMddHHmmssSSS");

            // start_dt is turned into a local-time string, parsed in the device zone, then
            // formatted in GMT below, which gives the UTC instant with a four-digit year.
            Date firstMsgTime = originalFormat.parse(QDateUtil.INSTANCE.convertUtcTolocalString(live_start_time));

            String startTime = "";
            String type = "";
            if (QUtil.safeEqualYn(is_live)) {
                type = "B";
                long now = System.currentTimeMillis();
                SimpleDateFormat dateForm = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                dateForm.setTimeZone(TimeZone.getTimeZone("GMT"));
                startTime = dateForm.format(now);
            } else {
                long start_time = firstMsgTime.getTime();
                SimpleDateFormat dateForm = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                dateForm.setTimeZone(TimeZone.getTimeZone("GMT"));
                startTime = dateForm.format(start_time);
                // toGMTDateString returns null when parsing fails; getTime then throws and the
                // outer catch skips the request.
                setCallServerMsgTime(toGMTDateString(live_start_time).getTime() + (MESSAGE_TIME*1000));
                type = "A";
            }

            // Only recordings reach the server here; the live branch's values are not sent.
            if (!QUtil.safeEqualYn(is_live) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(type)) {
                VeldarenAPI.requestToServerGetLiveCastRecodedMsg(roomSeq, startTime, type, String.valueOf(MESSAGE_TIME), new APIListener<ArrayList<MessageInfo>>() {

                    @Override
                    protected ArrayList<MessageInfo> inBackground(APIModel model) {
                        try {
                            ArrayList<MessageInfo> msgList = null;
                            if (model != null && model.isSuccessYN()) {

                                // Entries that fail to convert are skipped one by one, so one bad
                                // entry does not drop the rest.
                                LiveCastMsgInfo data = new LiveCastMsgInfo().get(model.getResultData());

                                msgList = new ArrayList<>();
                                for (LiveCastMsgInfo msgInfo : data.getData()) {
                                    try {
                                        msgList.add(msgInfo.getMessageInfo());
                                    } catch (Exception e) {

                                    }
                                }
                            }
                            // null when the call failed, or an empty list when it succeeded with
                            // no entries.
                            return msgList;
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExcute(ArrayList<MessageInfo> list) {
                        if (list != null) {
                            Log.e(TAG, "before msg = " + list.size());
                            try {
                                if (QUtil.safeEqualYn(is_live)) {
                                    if(msgAdapter != null)
                                        msgAdapter.addMsgList(list);
                                    getVideoPlayerView().scrollDown();
                                } else {
                                    // firstMsgTime is always set here, since a failed parse would
                                    // have thrown before the request was made.
                                    if (firstMsgTime != null) {
                                        setRecodedMsgList(list);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a yyMMddHHmmssSSS string as GMT; returns null on a parse failure or a null argument.
     */
    public Date toGMTDateString(String utcTimeStamp) {
        try {

            SimpleDateFormat dateParsingFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
            dateParsingFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateParsingFormat.parse(utcTimeStamp);
        } catch (Exception e) {
        }
        return null;
    }

    public void setRecodedMsgList(ArrayList<MessageInfo> list) {
        try {
            getVideoPlayerView().setRecodedMsgList(list);
        } catch (Exception e) {

        }
    }

    /**
     * Called with blanks by clearCastData and with the built key by the room entry and leave call.
     */
    public void setLiveCastRoomNo(String roomNo, String roomSeqNo) {
        castRoomNo = roomNo;
        roomSeq = roomSeqNo;
    }

    /**
     * Compares the cast owner with the signed-in user's number; with no cast or no user info the
     * exception path returns false.
     */
    private boolean isMyCast() {
        try {
            if (QUtil.safeEqual(castInfo.getOwner_cust_no(), Veldaren.instance.getMyInfo().getCustNo())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Same key as the membership call, but "DEFAULT" is matched without case and the seq part is
     * added only when isSeq is true; returns null with no cast or on any exception.
     */
    public String getLiveCastFullRoomNumber(boolean isSeq) {
        try {
            if (castInfo != null) {
                String sellerCustNo = castInfo.getOwner_cust_no();
                try {
                    sellerCustNo = CryptDES.encrypt(sellerCustNo, "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sellerCustNo = StringUtil.INSTANCE.sytadorUrlEncode(sellerCustNo);
                String roomNo = "livechat|" + castInfo.getOwner_svc_nation_cd() + "|" + sellerCustNo;

                if (isSeq && !QUtil.safeEqual(castInfo.getRoomSeq().toUpperCase(), "DEFAULT")) {
                    roomNo = roomNo + "|" + castInfo.getRoomSeq();
                }
                return roomNo;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Stored before updating the view, so the value survives when no view is attached.
     */
    public void setLiveTime(String startDt) {
        try {
            //yyMMddHHmmssSSS
            Log.e(TAG, "Video START DT = " + startDt);
            liveStartTime = startDt;
            getVideoPlayerView().setLiveTime(startDt);
        } catch (Exception e) {

        }
    }

    public void setAfterTime(Long time) {
        afterTime = time;
    }


    /**
     * Any value other than the "Y" accepted by safeEqualYn, including null, counts as not liked.
     */
    public void isSetLike(String likeYn) {
        if (QUtil.safeEqualYn(likeYn)) {
            isLike = true;
        } else
            isLike = false;
    }

    /**
     * Only the follow type "F" means following.
     */
    public void isSetFollow(String followType) {
        if (TextUtils.equals("F", followType)) {
            isFollow = true;
        } else
            isFollow = false;
    }


    /**
     * "3" gives 3; empty, "0" or negative gives 0; a non-numeric string throws
     * NumberFormatException to the caller.
     */
    public void isSetCoupon(String count) {
        if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
            activeCouponCnt = Integer.parseInt(count);
        } else {
            activeCouponCnt = 0;
        }
        if(getVideoPlayerView() != null)
            getVideoPlayerView().setCouponCount(activeCouponCnt);
    }

    /**
     * Ignored while no view is attached.
     */
    public void giftBoxEnable(boolean isEnable) {
        try {
            getVideoPlayerView().giftBoxEnable(isEnable);
        } catch (Exception e) {

        }

    }


    /**
     * Cached before the view call, so initViewHeaderCnt can re-apply the counts after the view has
     * changed.
     */
    public void setViewLikeCnt(String currCnt, String likeCnt, String likeYn) {
        try {
            this.viewCnt = currCnt;
            this.likeCnt = likeCnt;
            getVideoPlayerView().setViewLikeCnt(currCnt, likeCnt, likeYn);
        } catch (Exception e) {

        }
    }

    public void setProfile(LiveForumOnAirMemberInfo memberInfo) {
        try {
            profileInfo = memberInfo;
            getVideoPlayerView().setProfile(memberInfo);
        } catch (Exception e) {

        }
    }

    public void setSellerYn(boolean isSeller) {
        try {
            this.isSeller = isSeller;
            getVideoPlayerView().setSellerYn(isSeller);
        } catch (Exception e) {

        }
    }

    public void setPinMsg(String pinMsg) {
        try {
            this.pinMsg = pinMsg;
            getVideoPlayerView().setPinMsg(pinMsg);
        } catch (Exception e) {

        }
    }

    /**
     * Re-applies every cached header value to the current view, rebuilding the like flag as
     * "Y"/"N" from isLike.
     */
    public void initViewHeaderCnt() {
        try {
            getVideoPlayerView().setViewLikeCnt(viewCnt, likeCnt, isLike ? "Y" : "N");
            getVideoPlayerView().setCouponCount(activeCouponCnt);
            getVideoPlayerView().setProfile(profileInfo);
            getVideoPlayerView().setSellerYn(isSeller);
            getVideoPlayerView().setMameEventUrl(mameEventUrl);
            getVideoPlayerView().setPinMsg(pinMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity activity) {
        videoActivity = activity;
    }

    public Activity getActivity() {
        return videoActivity;
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    /**
     * true: clears the sharing flag, falls back to the small player's position when seekTime is 0,
     * detaches and unbinds, and relaunches VideoPlayerActivity with the seek time. false: stores
     * the position and binds the service.
     */
    public void setIsFullScreen(boolean isFullScreen, long seekTime) {
        if (isFullScreen) {
            // isFullScreen == true - 포토모드 X
            isShareing = false;
            if (seekTime == 0 && smallPlayerView != null) {
                seekTime = smallPlayerView.getCurrentPos();
            }
            if (smallPlayerView != null)
                smallPlayerView.setPlayer(null);

            stopPlayService();

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than an Activity.
            new StartActivityManager(Veldaren.instance).activity(VideoPlayerActivity.class).putExtra("return_play", true)
                    .putExtra("onair_no", getOnairNo()).putExtra("live_cast_info", getLiveCastInfo()).putExtra("seek_time", seekTime)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        } else {
            // isFullScreen == false - 포토모드
            currentPosTime = seekTime;
            startPlayerService(false);
        }
        // Set last, so during the steps above getVideoPlayerView still returns the view being
        // left.
        this.isFullScreen = isFullScreen;
    }

    /**
     * Switches to small mode before binding, so onServiceConnected attaches the player to the
     * small view and applies the mute.
     */
    public void playSmallPlayWithMute() {
        isMute = true;
        isFullScreen = false;
        startPlayerService(true);
    }

    /**
     * Unmuting sets full volume 1 rather than the volume saved at connect time.
     */
    public void muteSmallPlayer(boolean mute) {
        if (mute) {
            isMute = true;
        } else {
            isMute = false;
        }
        if (smallPlayerView != null && smallPlayerView.getPlayer() != null) {
            try {
                if (mute) {
                    Objects.requireNonNull(smallPlayerView.getPlayer()).setVolume(0);
                } else {
                    Objects.requireNonNull(smallPlayerView.getPlayer()).setVolume(1);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Binds, not starts, the service; the POSITION extra is added only in photo mode. A null
     * castInfo throws inside the try, so nothing is bound and isPlayService is left unchanged.
     */
    private void startPlayerService(boolean isPhotoMode) {
        try {
            Intent intent = new Intent(Veldaren.instance, VideoPlayerService.class);
            if (isPhotoMode) {
                intent.putExtra(VideoPlayerService.POSITION, true);
            }
            intent.putExtra(VideoPlayerService.QUIZ_SEQ, castInfo.getQuiz_seq_no());
            // BIND_AUTO_CREATE creates the service if needed; the return value records whether the
            // bind succeeded.
            isPlayService = Veldaren.instance.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

        }
    }

    public boolean isPlayService() {
        return isPlayService;
    }

    public LiveCastInfo castInfo() {
        return castInfo;
    }

    /**
     * Only while bound: drops the small view, releases the player and unbinds; videoUrl is blanked
     * so the next start needs a new URL.
     */
    public void stopPlayService() {
        try {
            if (isPlayService) {
                if (smallPlayerView != null) {
                    smallPlayerView = null;
                }
                player.release();
                Veldaren.instance.unbindService(mConnection);

                isPlayService = false;
                videoUrl = "";
            }

        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until the full view has a player.
     */
    public void setFullPlayerVolume(float num) {
        if (fullPlayerView != null && fullPlayerView.getPlayer() != null) {
            fullPlayerView.getPlayer().setVolume(num);
        }
    }

    /**
     * Replays the cached goods and banner onto the newly supplied view, since the server reply may
     * have arrived before it existed.
     */
    public void setVideoPlayerFullView(CustomExoPlayerView FullView) {
        fullPlayerView = FullView;

        if (getVideoPlayerView() != null && recommendGoodsList != null && recommendGoodsList.size() > 0) {
            getVideoPlayerView().setRecommendLists(recommendGoodsList);
        }

        if (getVideoPlayerView() != null && bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getImgPath())) {
            getVideoPlayerView().showBannerLayout(bannerInfo.getImgPath(), bannerInfo.getGdUrl());
        }
    }

    public boolean getIsLive() {
        return isLive;
    }

    /**
     * Stores the flag even when no view is attached, so later views read it through getIsLive.
     */
    public void setIsLiveMode(boolean isLve) {
        isLive = isLve;
        if (getVideoPlayerView() != null)
            getVideoPlayerView().setIsLiveVideo(isLve);
    }

    public void setLandVideo(boolean isLand) {
        isLandVideo = isLand;
    }

    public boolean isLandVideo() {
        return isLandVideo;
    }

    public boolean isKeepPIP() {
        return isKeepPIP;
    }

    public void isKeepPIP(boolean is) {
        isKeepPIP = is;
    }


    /**
     * May return null: before a view is supplied, after stopPlay, or in small mode before the
     * service connects.
     */
    public CustomExoPlayerView getVideoPlayerView() {
        if (isFullScreen) {
            return fullPlayerView;
        } else {
            return smallPlayerView;
        }
    }

    /**
     * Needs fullPlayerView to be set; it attaches the current player, routes its controls here and
     * shows the controller.
     */
    public void setPlayerInFullView() {
        fullPlayerView.setPlayer(player);
        fullPlayerView.setControlListener(controlListener);
        fullPlayerView.showControlView();
    }

    /**
     * Returns false while no view is attached.
     */
    public boolean editTextHasFocus(){
        if(getVideoPlayerView() != null)
            return getVideoPlayerView().editTextHasFocus();

        return false;
    }

    /**
     * Posted to the view's message queue so the keyboard layout is hidden and focus cleared on the
     * UI thread; a missing view is ignored.
     */
    public void clearFocus(){
        try{
            getVideoPlayerView().post(()->{
                getVideoPlayerView().isShowKeyboardLayout(false);
                getVideoPlayerView().clearFocus();
            });
        }catch (Exception e){

        }
    }

    /**
     * Receives button actions from either view; each action works only when videoActivity is a
     * VideoPlayerActivity, except likes and the message adapter.
     */
    CustomControlListener controlListener = new CustomControlListener() {
        @Override
        public void exitPlayer() {
            if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                videoActivity.finish();
            }
        }

        @Override
        public void fullScreen() {
            if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) videoActivity).setLandScapeFullMode();
            }
        }

        @Override
        public void likeBtnOnClick(View animationLayout, View likeView, int x, int y) {

            if (castInfo != null) {
                // The limit comes from remote config; e.g. with a limit of 3, clicks 1 to 3 send
                // "Y" and the 4th click onward sends "R".
                int limitCount = QUtil.safeParseInt(FirebaseRemoteManager.getConfigValue("livecast_nonloginuser_likecount"));
                String isLikeYn = likeClickCount < limitCount ? "Y" : "R"; //r (리미트 걸린 유저 ) Y 평상시 유저

                String roomNo = getLiveCastFullRoomNumber(true);
                String liveNo = castInfo.getVc_no();
                // The owner's own likes only animate locally and never reach the server.
                if (isMyCast()) {
                    isLike = true;
                    SwayAnimation.onClicked(((ViewGroup) animationLayout.getParent()), likeView, Veldaren.instance);
                } else {
                    isLike = true;
                    likeClickCount++;
                    // For other viewers the animation plays only after the server confirms the
                    // like.
                    VeldarenAPI.requeareToserverSetLiveForumOnAirLike(roomNo, onairNo, isLikeYn, liveNo, new APIListener<LiveForumOnAirMemberInfo>() {
                        @Override
                        protected LiveForumOnAirMemberInfo inBackground(APIModel apiModel) {
                            if (apiModel != null && apiModel.isSuccessYN()) {
                                LiveForumOnAirMemberInfo MemberInfo = new LiveForumOnAirMemberInfo().get(apiModel.getResultStr());
                                if (MemberInfo != null && MemberInfo.data != null && MemberInfo.data.size() > 0 && MemberInfo.data.get(0) != null) {
                                    return MemberInfo.data.get(0);
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExcute(LiveForumOnAirMemberInfo likeInfo) {
                            if (likeInfo != null) {
                                // An empty like flag is passed, so only the counts are updated.
                                setViewLikeCnt(likeInfo.getCurrMemberCnt(), likeInfo.getLikeCnt(), "");
                                SwayAnimation.onClicked(((ViewGroup) animationLayout.getParent()), likeView, Veldaren.instance);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void sendGift() {
            if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) videoActivity).showGiftLayout();
            }
        }

        @Override
        public void receiveCoupon() {
            if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) videoActivity).loadCouponInfo();
            }
        }

        @Override
        public void goodsItemClick() {
            if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity) videoActivity).showRecommendLayout();
            }
        }

        @Override
        public void sendMsg(String msg) {
        }

        // Lazily created so the chat list survives view swaps until clearCastData or clearMsgData
        // drops it.
        @Override
        public VideoPlayerMsgAdapter getMsgAdapter() {
            if (msgAdapter == null) {
                msgAdapter = new VideoPlayerMsgAdapter();
            }
            return msgAdapter;
        }

        // Needs a store room; the overlay permission is checked with a store-specific request code
        // before the window is toggled and the store opened.
        @Override
        public void gotoStore() {
            if (castInfo != null && !TextUtils.isEmpty(castInfo.getStore_room_no())) {
                if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                    if (((VideoPlayerActivity) videoActivity).checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_STORE.ordinal())) {
                        ((VideoPlayerActivity) videoActivity).toggleWindowLayout();
                        goStore();
                    }
                }
            }
        }


        // Same permission gate as the store, with a login-specific request code, before opening
        // the login screen.
        @Override
        public void gotoLogin() {
            try {
                if (castInfo != null) {
                    if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                        if (((VideoPlayerActivity) videoActivity).checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_GO_LOGIN.ordinal())) {
                            ((VideoPlayerActivity) videoActivity).toggleWindowLayout();
                            login();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showProfileDialog() {

            try {
                if (castInfo != null) {
                    if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) videoActivity).showCastMenuDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void showLoginDialog() {
            try {
                if (castInfo != null) {
                    if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) videoActivity).showLoginDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // isShareing stays true until setIsFullScreen(true) clears it.
        @Override
        public void shareVideo() {
            try {
                if (castInfo != null) {
                    if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                        if (((VideoPlayerActivity) videoActivity).checkOverLayPermission(StartActivityManager.SET_REQUEST_CODE.MANAGE_OVERLAY_PERMISSION_FOR_SHARE.ordinal())) {
                            ((VideoPlayerActivity) videoActivity).toggleWindowLayout();
                            shareMsg(videoActivity);
                            isShareing = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private MediaSource buildMediaSource(String uri) {
        MediaSource mediaSource;
        if(uri.contains("rtmp")){
           RtmpDataSourceFactory factory = new RtmpDataSourceFactory();
            mediaSource = new ExtractorMediaSource.Factory(factory).setLoadErrorHandlingPolicy( new DefaultLoadErrorHandlingPolicy(6)).createMediaSource(Uri.parse(uri));
        }else if (uri.contains("m3u8")) {
            mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6)).createMediaSource(Uri.parse(uri));
            if (mainHandler == null) {
                mainHandler = new Handler();
            }

            // Every override defers to the default listener; only onLoadError adds a log line.
            mediaSource.addEventListener(mainHandler, new DefaultMediaSourceEventListener() {

                @Override
                public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
                    super.onMediaPeriodCreated(windowIndex, mediaPeriodId);
                }

                @Override
                public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
                    super.onMediaPeriodReleased(windowIndex, mediaPeriodId);
                }

                @Override
                public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
                    super.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                }

                @Override
                public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
                    super.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                }

                @Override
                public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
                    super.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
                }

                @Override
                public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                    super.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
                    Log.e(TAG,"onLoadError ");
                }

                @Override
                public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
                    super.onReadingStarted(windowIndex, mediaPeriodId);
                }

                @Override
                public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
                    super.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
                }

                @Override
                public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
                    super.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
                }
            });
        } else {
            mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).setLoadErrorHandlingPolicy( new DefaultLoadErrorHandlingPolicy(6)).createMediaSource(Uri.parse(uri));
        }

        return mediaSource;
    }





    /**
     * Only onPlayerError acts; the other callbacks are empty.
     */
    Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean lodaing) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // Builds an error message, then tears down: in small mode it signals StoreEventBus with 0,
        // in full mode it shows a retry toast and closes the activity, and in both it unbinds and
        // stops.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            try {

                Log.e("VideoPlayerManager", "ExoPlayer: Player Error.", error);

                String errorString = null;
                if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                    Exception cause = error.getRendererException();
                    if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                                (MediaCodecRenderer.DecoderInitializationException) cause;
                        // A null decoder name means none was chosen: the device query failed, a
                        // secure decoder was needed, or none exists for the MIME type.
                        if (decoderInitializationException.decoderName == null) {
                            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                                errorString = Veldaren.instance.getResources().getString(R.string.error_querying_decoders);
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                errorString = Veldaren.instance.getResources().getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                            } else {
                                errorString = Veldaren.instance.getResources().getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                            }
                        } else {
                            errorString = Veldaren.instance.getResources().getString(
                                    R.string.error_instantiating_decoder, decoderInitializationException.decoderName);
                        }
                    }
                } else if(error.getSourceException().getMessage().contains("403")) {
                    errorString = String.format("Error Code: " + error.getSourceException().getMessage());
                } else {
                    errorString = String.format("Error Code: " + error.getSourceException().getMessage());
                }

                if (!isFullScreen) {
                    StoreEventBus.INSTANCE.onLiveCast(0);
                }

                if (isFullScreen) {
                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.livecast_ready_to_server_retry));
                    if (videoActivity != null) {
                        videoActivity.finish();
                    }
                }
                // stopPlay runs after the unbind and ends in clearCastData, so the server also
                // gets the leave call.
                stopPlayService();
                stopPlay();

            } catch (Exception e) {
            }

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    /**
     * Rebuilds the player from scratch when QUtil.isSafeEmptyCheck accepts the url. Both views are
     * detached, the old player is released, and the new one is attached to the full view. isInit
     * resets quiz state and shows the thumbnail. Playback is prepared only if audio focus is
     * granted or the player is muted.
     */
    public void initializePlayer(String url, long seekTime, boolean isInit) {
        if (QUtil.isSafeEmptyCheck(url)) {
            videoUrl = url;
            if (isInit) {
                quizSeq = 1;
                survivalCorrentAnswer = true;
            }

            if (fullPlayerView != null) {
                fullPlayerView.setPlayer(null);
            }
            if (smallPlayerView != null) {
                smallPlayerView.setPlayer(null);
            }

            if (player != null) {
                player.release();
                player = null;
            }

            boolean haveResumePosition = false;
            // Always true at this point, since any earlier player was released and set to null
            // just above.
            if (player == null) {
                // Forced true so getVideoPlayerView attaches the new player to the full view.
                isFullScreen = true;
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

                player = ExoPlayerFactory.newSimpleInstance(Veldaren.instance, trackSelector);
                player.addListener(eventListener);
                player.setPlayWhenReady(true);

                try {
                    if (getVideoPlayerView() != null) {
                        getVideoPlayerView().setControlListener(controlListener);
                        getVideoPlayerView().setPlayer(player);
                    }
                } catch (Exception e) {

                }
            }

            if (isInit) {
                try {
                    if (fullPlayerView != null)
                        fullPlayerView.showThumbImage(castInfo.getEventImg());
                } catch (Exception e) {

                }
            }
            mediaSource = buildMediaSource(url);

            boolean haveAudioFocus = false;
            // When focus is refused the player exists but is never prepared, so nothing plays.
            if(!isMute){
                int resource = ((AudioManager)Veldaren.instance.getSystemService(Context.AUDIO_SERVICE))
                        .requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (resource == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    haveAudioFocus = true;
                }
            }else {
                //음소거면 동영상만.
                haveAudioFocus = true;
            }

            if(haveAudioFocus){
                // e.g. seekTime 45000 seeks to 45000 ms and prepares with resetPosition false so
                // the seek is kept; seekTime 0 prepares with resetPosition true.
                if (seekTime != 0) {
                    player.seekTo(seekTime);
                    haveResumePosition = true;
                }
                player.prepare(mediaSource, !haveResumePosition, false);
            }
        }
    }


    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setRecommendGoods(ArrayList<GoodsInfo> goodsInfoList) {
        recommendGoodsList = goodsInfoList;
        try {
            if (getVideoPlayerView() != null) {
                getVideoPlayerView().setRecommendLists(goodsInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null banner, or one without an image, is stored but not shown.
     */
    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        try {
            if (getVideoPlayerView() != null && bannerInfo!= null && !TextUtils.isEmpty(bannerInfo.getImgPath())) {
                getVideoPlayerView().showBannerLayout(this.bannerInfo.getImgPath(), this.bannerInfo.getGdUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<GoodsInfo> getRecommendList() {
        return recommendGoodsList;
    }

    public void setSeqRoomNo(String seqRoomNo) {
        this.seqRoomNo = seqRoomNo;
    }

    /**
     * "12" gives 12; empty or non-numeric gives 0.
     */
    public int getSeqRoomNo() {
        int num = 0;
        try {
            if (!TextUtils.isEmpty(seqRoomNo)) {
                num = Integer.parseInt(seqRoomNo);
            }
        } catch (Exception e) {

        }
        return num;
    }

    public String getOwnerCustNo() {
        if (castInfo != null) {
            return castInfo.getOwner_cust_no();
        }
        return "";
    }

    /**
     * Marks the login so the next clearCastData reopens the main screen, sends the entry call
     * again with the signed-in user, and refreshes the user's info.
     */
    public void checkLogin() {
        isDoLogin = true;
        requeareToserverSetLiveForumOnAirMember("Y");
        MainActivity.requestToServerGetMyInfo(() -> null);
    }

    public boolean isSurvivalCorrentAnswer() {
        return this.survivalCorrentAnswer;
    }

    public void setSurvivalCorrentAnswer(boolean is) {
        survivalCorrentAnswer = is;
    }


    public void setNoQCoinWallet() {
        noQCoinWallet = true;
    }

    public void setQCoinWallet() {
        noQCoinWallet = false;
    }

    public boolean isNoQCoinWallet() {
        return noQCoinWallet;
    }

    public int getQuizSeq() {
        return quizSeq;
    }

    /**
     * Stores one more than the given number, e.g. "4" gives 5; an unparsable value leaves quizSeq
     * unchanged.
     */
    public void setQuizSeq(String quizSeq) {
        try {
            this.quizSeq = Integer.parseInt(quizSeq) + 1;
        } catch (Exception e) {

        }
    }

    /**
     * Moves the player and every cached header value onto the current view; the live clock is
     * restored only for live casts with a known start time.
     */
    public void changePlayerView() {
        try {
            getVideoPlayerView().setPlayer(player);
            getVideoPlayerView().setControlListener(controlListener);
            getVideoPlayerView().setViewLikeCnt(viewCnt, likeCnt, "");
            getVideoPlayerView().setCouponCount(activeCouponCnt);
            getVideoPlayerView().setProfile(profileInfo);
            getVideoPlayerView().setSellerYn(isSeller);
            getVideoPlayerView().setMameEventUrl(mameEventUrl);
            getVideoPlayerView().setPinMsg(pinMsg);
            if(isLive && !TextUtils.isEmpty(liveStartTime)){
                getVideoPlayerView().setLiveTime(liveStartTime);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Drops the adapter so getMsgAdapter creates an empty one next time.
     */
    public void clearMsgData() {
        try {
            if (fullPlayerView != null) {
                fullPlayerView.removeMsgData();
            }
            msgAdapter = null;
        } catch (Exception e) {

        }
    }

    /**
     * Adds the encrypted, URL-encoded owner number as seller_cust_no when the owner number is
     * non-empty; returns null on any exception, including a missing cast.
     */
    public String getQpayUrl() {
        try {
            UriHelper uriHelper = new UriHelper(castInfo.qpay_url);

            String sellerCustNo = castInfo.getOwner_cust_no();
            try {
                sellerCustNo = CryptDES.encrypt(sellerCustNo, "YOUR_DES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sellerCustNo = StringUtil.INSTANCE.sytadorUrlEncode(sellerCustNo);

            if (!TextUtils.isEmpty(castInfo.getOwner_cust_no())) {
                uriHelper.addParameter("seller_cust_no", sellerCustNo);
            }

            return uriHelper.getUri().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each step has its own try so one failure cannot skip the rest; clearCastData runs last,
     * after the views are dropped.
     */
    public void stopPlay() {
        try {
            if (player != null) {
                player.stop();
            }

        } catch (Exception e) {

        }

        try {
            if (fullPlayerView != null)
                fullPlayerView.stopPlay();
            fullPlayerView = null;
        } catch (Exception e) {

        }

        try {
            if (smallPlayerView != null) {
                smallPlayerView.stopPlay();
            }
            smallPlayerView = null;
        } catch (Exception e) {

        }

        try {
            clearCastData();
        } catch (Exception e) {

        }
    }

    public void setPortKeyboardHeight(int keyboardHeight) {
        try {
            getVideoPlayerView().setPortKeyboardHeight(keyboardHeight);
        } catch (Exception e) {

        }
    }

    public void setLandKeyboardHeight(int keyboardHeight) {
        try {
            getVideoPlayerView().setLandKeyboardHeight(keyboardHeight);
        } catch (Exception e) {

        }
    }

    /**
     * Posted so the view lookup and animation run on the UI thread; it plays only under a
     * VideoPlayerActivity.
     */
    public void showLikeAni() {
        try {
            getVideoPlayerView().post(() -> {
                try {
                    View likeView = getVideoPlayerView().getLikeView();
                    View animationLayout = getVideoPlayerView().getAnimationLayout();
                    if (videoActivity != null && videoActivity instanceof VideoPlayerActivity) {
                        SwayAnimation.onClicked(((ViewGroup) animationLayout.getParent()), likeView, Veldaren.instance);
                    }
                } catch (Exception e) {

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * The store room key adds the store room number to the owner key; if StoreActivity already
     * exists only isKeepPIP is set. castInfo must be non-null.
     */
    public void goStore() {
        if (!Veldaren.instance.checkOnCreatedActivityByName("StoreActivity")) {
            String sellerCustNo = castInfo.getOwner_cust_no();
            try {
                sellerCustNo = CryptDES.encrypt(sellerCustNo, "YOUR_DES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sellerCustNo = StringUtil.INSTANCE.sytadorUrlEncode(sellerCustNo);
            String stoRoomNo = "livechat|" + castInfo.getOwner_svc_nation_cd() + "|" + sellerCustNo + "|" + castInfo.getStore_room_no();
            Activity activity = videoActivity;
            HashMap<String, String> profileMap = new HashMap<>();
            profileMap.put("room_no", stoRoomNo);

            QMessageManager.goLiveVeldaren(activity, profileMap, null);

        } else {
            isKeepPIP = true;
        }
    }

    /**
     * True only in full-screen mode while the player is set to play.
     */
    public boolean isPlayVideoFullMode() {
        if (player != null && isFullScreen) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    /**
     * Opened from videoActivity with keepPage and videoLogin extras.
     */
    public void login() {
        new StartActivityManager(videoActivity).activity(LoginMainActivity.class).putExtra("keepPage", true).putExtra("videoLogin", true).start();
    }

    /**
     * Reopens the main screen with a fragment reload only when a login is present.
     */
    public void reloadLoginInfo() {
        if (DeviceInfo.isLogin()) {
            new StartActivityManager(videoActivity).activity(MainActivity.class).putExtra("reloadFragment", "Y").start();
        }
    }

    /**
     * Builds a content message (open page type "2") with the event image, a live or replay text
     * and the owner nation's site URL plus "/livecast/" and onairNo, then opens the share picker
     * in a new task.
     */
    public void shareMsg(Context context) {

        ContentsMsgInfo contentsMsgInfo = new ContentsMsgInfo();
        contentsMsgInfo.setImg_url(castInfo.getEventImg());
        //컨텐츠 스킴 2
        contentsMsgInfo.setOpen_page_type("2");
        if (QUtil.safeEqualYn(castInfo.getOnair_yn())) {
            contentsMsgInfo.setContents_title(MultilangUtil.getMultiLang(R.string.share_live_title));
            contentsMsgInfo.setContents(MultilangUtil.getMultiLang(R.string.share_live_contents));
        } else {
            contentsMsgInfo.setContents_title(MultilangUtil.getMultiLang(R.string.share_live_title));
            contentsMsgInfo.setContents(MultilangUtil.getMultiLang(R.string.share_vod_contents));
        }
        // When QUtil.isSafeEmptyCheck rejects onairNo, the field itself is set to "0", not just
        // the shared path.
        if(!QUtil.isSafeEmptyCheck(onairNo)){
            onairNo = "0";
        }
        String shareOnAirNO = "/livecast/" + onairNo;

        contentsMsgInfo.setContents_url(QUtil.getSiteUrlWithProtocol(true,castInfo.getOwner_svc_nation_cd())+shareOnAirNO);
        contentsMsgInfo.setButton_img_url("http://images.example/etc/share_button.png");

        MessageInfo msgInfo = new MessageBuilder.Builder().ContentsMessage(contentsMsgInfo.toJson()).build();

        new ShareTypeActivity.Info()
                .DeliveryMsg(msgInfo)
                .setNewTask()
                .setVideoShare()
                .start(context);
    }

    /**
     * Same encrypt-then-URL-encode step as the room keys; a null castInfo throws to the caller.
     */
    public String getCustNo() {
        String encStr = getInstance().castInfo.getOwner_cust_no();
        try {
            encStr = CryptDES.encrypt(encStr, "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtil.INSTANCE.sytadorUrlEncode(encStr);
    }
}
