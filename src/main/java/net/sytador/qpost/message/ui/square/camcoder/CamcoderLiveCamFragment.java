/*
 * Runs a live camera broadcast and its chat on one screen. Before going live it shows a camera
 * preview with a title field and a settings tile. The publish button checks the network and the
 * title, gets a cover image (the configured path, or a captured frame that is uploaded), and asks
 * the server to start. The RTMP URL and on-air number that come back drive SrsPublisher, which
 * streams and calls back once a second for the timer. While live, chat messages go through
 * ChatRoomManager into msgList and the adapter. finishOnAir, the weak-network counter and a
 * handler watchdog all end the broadcast through the same reset path.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.CamcoderConf;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.database.table.EmoticonTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.lib.network.GMKT_NetworkState;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.MessageListAdapter;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageCacheData;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.custom_layout.MessageListView;
import net.sytador.qpost.message.ui.customLayout.SecretconLayout;
import net.sytador.qpost.message.ui.custom_layout.StickerLayout;
import net.sytador.qpost.message.ui.square.LivecastRecommendListWebView;
import net.sytador.qpost.message.ui.square.LivecastSettingActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.video.camcoder.SrsCameraView;
import net.sytador.qpost.ui.video.camcoder.SrsEncodeHandler;
import net.sytador.qpost.ui.video.camcoder.SrsPublisher;
import net.sytador.qpost.ui.video.camcoder.SrsRecordHandler;
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Serves as the RTMP, record and encode listener for SrsPublisher, as the chat UI and emoticon
 * callback target for ChatRoomManager and EmoticonManager, and as the anchor view provider for
 * popups. All of these callbacks share the fields below.
 */
public class CamcoderLiveCamFragment extends CamcoderFragment implements RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, KeyboardListener, PopupWindowListener, ChatUiListener, EmoticonListener {


    private static final String TAG = "LiveCamFragment";

    /**
     * Filled lazily from DeviceInfo the first time sendLiveVeldarenMessage runs, then reused as
     * the sender id of every message.
     */
    private String myQid = null;
    /**
     * The hosting activity. The code casts it to LiveCamcoderActivity in many places, so those
     * paths assume that host. onAttach overwrites it.
     */
    private Context activityContext;

    private RoomInfo chatRoomInfo = new RoomInfo();
    private MessageInfo lastMsg;
    private ArrayList<MessageInfo> msgList;

    public MessageListAdapter messageListAdapter;
    private MessageListView messageListView = null;

    /**
     * Wall-clock time of the last full (seq 0) load. loadMsgList only scrolls instead of reloading
     * when another seq 0 load comes within one minute of it.
     */
    private long lastLoadMsgMillis = 0;
    /**
     * Guards directSendMessage from sending the intent's message twice. It is set before sending
     * and cleared in sendLiveVeldarenMessage's background callback, whether the send succeeded or
     * not.
     */
    private boolean isSendindDirectMsg = false;

    private Button btnPublish = null;
    private ProgressBar progressBar = null;
    private Button btnSwitchCamera = null;
    private Button endCamera;

    private MessageEditText titleBroadCast = null;


    private ImageView alphaView = null;

    private ImageButton btnKeyboard = null;
    private ImageButton btnOption = null;
    private RelativeLayout mainLayout = null;
    private RelativeLayout broadcastLayout = null;

    private LinearLayout chatInputLayout = null;
    private TextView chatSendButton = null;
    private MessageEditText chatInputEditText = null;
    private RelativeLayout listLayout = null;

    private TextView liveTime = null;
    private TextView liveMember = null;
    private LinearLayout likeLayout;
    private ImageView likeImage;
    private TextView likeCount;

    private TextView recommendTextView;
    private CamcoderRecommendGoodsLayout recommendGoodsLayout;
    private RelativeLayout recommendButtonLayout;

    private boolean isShowKeyboard = false;
    /**
     * Pixel height that the chat input or broadcast bar is lifted by. It is measured in
     * onGlobalLayout and falls back to EmoticonManager's stored height while it is still zero.
     */
    private int keyboardHeight = 0;
    /**
     * List height set when going on air. The chat input focus listener restores this value when
     * the input loses focus.
     */
    private int listLayoutHeight = 0;
    /**
     * Number of consecutive onNetworkWeak reports since the last onNetworkResume. Once it exceeds
     * 120 the broadcast is ended.
     */
    private int networkWeakCount = 0;
    private LiveCamcoderEndPopup endPopup = null;

    /**
     * True when the host activity opened this screen for an announced (pre-scheduled) broadcast.
     * The title is then locked, the trailer layout replaces the settings tile, and startOnair
     * sends almost empty settings.
     */
    private boolean noticedOnair = false;
    private String onairNo = null;
    private String rtmpUrl = null;
    /**
     * Elapsed on-air seconds. timerOneSec increments it once per publisher tick, onRtmpConnected
     * and the publish button reset it to 0, and the end popup and end API receive it.
     */
    private long time = 0;
    /**
     * Counts watchdog handler ticks since the timer started. When it runs more than 10 ahead of
     * time, the publisher ticks have stalled and the broadcast is ended.
     */
    private int backupTime = 0;
    /**
     * Orientation captured when going live: true for rotation 0 or 180. It selects the
     * width/height order of the output, the V/H screen direction and landscape keyboard handling.
     */
    private boolean video_portrait = true;

    /**
     * Y/N flags sent to the server at start. setSetting replaces them, and startOnair forces them
     * for buddy rooms.
     */
    private String lsyn = "Y";
    private String flyn = "Y";
    private String qfyn = "Y";
    private String imgPath = "";
    private String livecastViewYn = "Y";
    private String hlsType = "";

    /**
     * Recommended goods for the broadcast. Settings, the web picker, removals and the server start
     * response all change it, and every change is pushed with setServerRecommendGoodsList.
     */
    private ArrayList<RecommendGoods> recommendGoodsList = new ArrayList<>();

    private InputMethodManager imm;
    private RelativeLayout onairDescriptionLayout;
    private LinearLayout onairTrailerLayout;
    private RelativeLayout onairItemLayout;
    private RelativeLayout onairDetailLayout;
    private SYTADOR_ImageRoundedView msgAlertImage;
    private SYTADOR_ImageRoundedView onairCoverImage;
    private SYTADOR_ImageRoundedView onairGoodsImage;
    private String preViewTitle;

    private View rootView;
    private boolean isTouchDown = false;
    /**
     * Number of non-down, non-up touch events since the last ACTION_DOWN on the message list. More
     * than 3 turns the gesture into a scroll, so the keypad stays open.
     */
    private int isTouchMoveCnt = 0;
    private String facebookUrl;
    private String youtubeUrl;
    private boolean netWorkWeak = false;

    private ChatRoomManager mRoomManager;

    private StickerLayout mStickerLayout;
    private SecretconLayout mSecretconLayout;

    private SrsPublisher mPublisher;

    /**
     * Sticky flag: once setSetting runs, or a cover image or goods exist, setOnAirLayout keeps
     * showing the "configured" look of the settings tile.
     */
    private boolean isChangeData = false;
    public CheckBox keyboardEmoticonImageButton;
    public ImageView messageOptionBtn;
    private LivecastRecommendListWebView recommendListWebView;
    private LinearLayout bottomLayout;
    private MessageListView chatListView;
    /**
     * Baseline gap between the screen bottom and the visible frame while no keyboard is shown (for
     * example a navigation bar). It is subtracted from later measurements so keyboardHeight counts
     * only the keyboard.
     */
    private int softKeyboard = 0;
    /**
     * What codes for getHandler: HIDDEN_KEYBOARD resets the broadcast bar after the title loses
     * focus, and ONE_TIME_EVENT is the self-rescheduling one-second watchdog tick.
     */
    private static final int HIDDEN_KEYBOARD = 22111;
    private static final int ONE_TIME_EVENT = 22112;
    private Handler mHandler;

    public CamcoderLiveCamFragment() {
    }

    /**
     * Keeps the activity context and retains the instance, so a configuration change keeps the
     * publisher and fields instead of recreating the fragment.
     */
    public CamcoderLiveCamFragment(Context context) {
        super(context);
        this.activityContext = context;
        setRetainInstance(true);
    }

    /**
     * Factory used by the host. It routes through the context constructor so activityContext is
     * set before onCreate reads from it.
     */
    public static CamcoderLiveCamFragment newInstance(Context context) {
        CamcoderLiveCamFragment fragment = new CamcoderLiveCamFragment(context);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialises the shared room manager with the host context before any message list work.
        // When hosted by LiveCamcoderActivity, it copies that activity's room, last message,
        // announced flag and preview title into the fields initLayout reads.
        super.onCreate(savedInstanceState);
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mRoomManager.init(activityContext);

        if (activityContext instanceof LiveCamcoderActivity) {
            chatRoomInfo = ((LiveCamcoderActivity) activityContext).getChatRoom();
            lastMsg = ((LiveCamcoderActivity) activityContext).lastMsg;
            noticedOnair = ((LiveCamcoderActivity) activityContext).noticedOnair;
            preViewTitle = ((LiveCamcoderActivity) activityContext).title;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the UI with the back camera first. Any exception is only printed, so the method
        // can return a null or half-built rootView.
        try {
            rootView = initLayout(inflater, container, Camera.CameraInfo.CAMERA_FACING_BACK);
            // The end popup dims alphaView while it shows. It is recreated lazily elsewhere if
            // still null.
            endPopup = new LiveCamcoderEndPopup(activityContext, alphaView);
            // Creates the empty message list shared with the room manager before initLayout's
            // adapter is used for live chat.
            initMsgList();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Inflates and wires the whole screen. Both onCreateView and onConfigurationChanged call it;
     * the latter passes the current camera id so a rotation keeps the chosen camera.
     */
    private View initLayout(LayoutInflater inflater, ViewGroup container, int camereId) {
        // Clears the old child views without requesting layout, so re-inflating after rotation
        // does not stack two copies of the screen.
        container.removeAllViewsInLayout();
        rootView = inflater.inflate(R.layout.live_camcoder_fragment, container, false);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.camcoder_main);
        broadcastLayout = (RelativeLayout) rootView.findViewById(R.id.broadcast_bottom_layout);
        btnPublish = (Button) rootView.findViewById(R.id.publish);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        btnSwitchCamera = (Button) rootView.findViewById(R.id.swCam);

        alphaView = (ImageView) rootView.findViewById(R.id.alpha_view);

        // Keeps the typed title across re-inflation: on a rotation titleBroadCast still points to
        // the old field, whose text wins over the preview title from the activity.
        String title = preViewTitle;
        if (titleBroadCast != null) {
            title = titleBroadCast.getText().toString();
        }
        titleBroadCast = (MessageEditText) rootView.findViewById(R.id.broadcast_title);
        if (QUtil.emptyCheck(title)) {
            titleBroadCast.setText(title);
        }
        // Enter in the title closes the IME and restores the broadcast bar to the bottom.
        // Returning false lets the key event continue normally.
        titleBroadCast.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
                    afterHiddenKeyboard();
                }
                return false;
            }
        });

        endCamera = (Button) rootView.findViewById(R.id.end_camera);
        endCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndCameraClick(v);
            }
        });

        btnKeyboard = (ImageButton) rootView.findViewById(R.id.keyboard);
        btnKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowKeypad(v);
            }
        });

        btnOption = (ImageButton) rootView.findViewById(R.id.option);
        btnOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmoticonManager.getInstance().showMessageOptionView(activityContext);
            }
        });

        listLayout = (RelativeLayout) rootView.findViewById(R.id.camcoder_list_layout);

        liveTime = (TextView) rootView.findViewById(R.id.live_time);
        liveMember = (TextView) rootView.findViewById(R.id.live_member);
        likeLayout = (LinearLayout) rootView.findViewById(R.id.like_layout);
        likeImage = (ImageView) rootView.findViewById(R.id.like_image);
        likeCount = (TextView) rootView.findViewById(R.id.like_count);

        recommendTextView = (TextView) rootView.findViewById(R.id.recommend_text);
        recommendGoodsLayout = (CamcoderRecommendGoodsLayout) rootView.findViewById(R.id.recommend_goods_layout);
        recommendButtonLayout = (RelativeLayout) rootView.findViewById(R.id.recommend_button_layout);
        // Toggles the goods panel. On opening it refreshes the panel from recommendGoodsList and,
        // when the list has items, re-sends it to the server with a confirmation toast. Closing
        // only restores the normal colors.
        recommendButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendGoodsLayout.getVisibility() == View.VISIBLE) {
                    recommendTextView.setTextColor(Color.parseColor("#ffffff"));
                    recommendButtonLayout.setBackgroundResource(R.drawable.live_select_item_btn_selector);
                    recommendGoodsLayout.setVisibility(View.GONE);
                } else {
                    recommendTextView.setTextColor(Color.parseColor("#ff6161"));
                    recommendButtonLayout.setBackgroundResource(R.drawable.btn_live_select_item_s);
                    recommendGoodsLayout.changeData(recommendGoodsList);
                    recommendGoodsLayout.setVisibility(View.VISIBLE);
                    if (recommendGoodsList.size() > 0) {
                        setServerRecommendGoodsList(true);
                    }
                }
            }
        });

        messageListView = (MessageListView) rootView.findViewById(R.id.conversation_list);
        // Tells a tap from a scroll on the chat list: ACTION_UP hides the keypad only if no more
        // than 3 other events followed ACTION_DOWN. Returning false keeps normal list scrolling.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouchDown = true;

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isTouchDown) {
                        hideKeypad();
                    }
                    isTouchDown = false;
                    isTouchMoveCnt = 0;

                } else {
                    isTouchMoveCnt++;
                    if (isTouchMoveCnt > 3) {
                        isTouchDown = false;
                    }
                }

                return false;
            }
        });


        keyboardEmoticonImageButton = (CheckBox) rootView.findViewById(R.id.chat_emoticon_checkbox);
        messageOptionBtn = (ImageView) rootView.findViewById(R.id.message_option_btn);
        messageOptionBtn.setImageResource(R.drawable.btn_message_option_square_selector);
        alphaView.setVisibility(View.VISIBLE);

        // In portrait the emoticon button gets back the enabled state the activity saved as
        // "Y"/"N". In landscape that state is saved first and the button is disabled, so rotating
        // back restores it.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        String isPreEnableEmoticon = ((LiveCamcoderActivity) activityContext).isPreEnableEmoticon;
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (isPreEnableEmoticon != null) {
                    keyboardEmoticonImageButton.setEnabled(isPreEnableEmoticon.equals("Y"));
                }
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                if (keyboardEmoticonImageButton != null) {
                    ((LiveCamcoderActivity) activityContext).isPreEnableEmoticon = keyboardEmoticonImageButton.isEnabled() ? "Y" : "N";
                    keyboardEmoticonImageButton.setEnabled(false);
                }
                break;
        }


        onairDescriptionLayout = (RelativeLayout) rootView.findViewById(R.id.onair_des_layout);
        onairTrailerLayout = (LinearLayout) rootView.findViewById(R.id.onair_trailer_layout);
        onairItemLayout = (RelativeLayout) rootView.findViewById(R.id.onair_item_layout);
        onairDetailLayout = (RelativeLayout) rootView.findViewById(R.id.onair_detail_layout);

        msgAlertImage = (SYTADOR_ImageRoundedView) rootView.findViewById(R.id.onair_msg_alerm_image);
        onairCoverImage = (SYTADOR_ImageRoundedView) rootView.findViewById(R.id.onair_cover_image);
        onairGoodsImage = (SYTADOR_ImageRoundedView) rootView.findViewById(R.id.onair_goods_image);

        // Announced broadcasts show the trailer instead of the settings tile. The details block is
        // pushed down 180dp in portrait or 80dp in landscape.
        if (noticedOnair) {
            onairItemLayout.setVisibility(View.GONE);
            onairTrailerLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) onairDetailLayout.getLayoutParams();

            int rot = getActivity().getWindowManager().getDefaultDisplay().getRotation();

            switch (rot) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    params.setMargins(0, dpToPixel(180), 0, 0);
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    params.setMargins(0, dpToPixel(80), 0, 0);
                    break;
            }

            onairDetailLayout.setLayoutParams(params);

        } else {
            onairItemLayout.setVisibility(View.VISIBLE);
            // Opens the livecast settings screen with every current value, so the editor starts
            // from the present state. Title and image path are only added when QUtil.emptyCheck
            // passes for them; the result comes back through setSetting.
            onairItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activityContext instanceof LiveCamcoderActivity) {
                        ((LiveCamcoderActivity) activityContext).gotoLivecastSetting();
                    }

                    StartActivityManager intent = StartActivityManager.getInstance(activityContext).activity(LivecastSettingActivity.class)
                            .putExtra("isPreviewEdit", false).setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_SETTING_LIVECAST.ordinal());

                    if (QUtil.emptyCheck(titleBroadCast.getText().toString())) {
                        intent.putExtra("title", titleBroadCast.getText().toString());
                    }
                    if (QUtil.emptyCheck(imgPath)) {
                        intent.putExtra("imgPath", imgPath);
                    }
                    intent.putExtra("ls_yn", lsyn);
                    intent.putExtra("fl_yn", flyn);
                    intent.putExtra("qf_yn", qfyn);

                    intent.putExtra("recommendlist", recommendGoodsList);
                    intent.putExtra("livecast_view_yn", livecastViewYn);
                    intent.putExtra("hls_type", hlsType);

                    intent.start();
                }
            });
            onairTrailerLayout.setVisibility(View.GONE);
        }
        setOnAirLayout();


        mStickerLayout = new StickerLayout(getActivity());
        mSecretconLayout = new SecretconLayout(getActivity());

        // The publisher renders into the preview view of this inflation. If its native library
        // failed to load, a toast is posted and the activity finishes one second later.
        mPublisher = new SrsPublisher((SrsCameraView) rootView.findViewById(R.id.preview), camereId);
        if (!mPublisher.isLibLoad()) {
            mainLayout.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastCenter(getString(R.string.live_cast_play_fail_cuase_device));
                }
            });
            mainLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 1000);
        }

        try {
            // Registers this fragment as target of the encode, RTMP and record callbacks, and asks
            // for a 1280x720 camera preview. A failure here is only logged.
            mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
            mPublisher.setRtmpHandler(new RtmpHandler(this));
            mPublisher.setRecordHandler(new SrsRecordHandler(this));
            mPublisher.setContext(activityContext);
            mPublisher.setPreviewResolution(1280, 720);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Output resolution comes from the stored camcoder configuration as numeric strings. A
            // missing or non-numeric value throws, and the setting is then skipped.
            CamcoderConf conf = new CamcoderConf().getSharedModel(activityContext);
            int widthConf = Integer.parseInt(conf.getCamcoderWidth());
            int heightConf = Integer.parseInt(conf.getCamcoderHeight());
            mPublisher.setOutputResolution(widthConf, heightConf);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handles three states. While publishing it opens the end popup. If the button already
        // reads "broadcast end" but the publisher is not publishing, the connection is taken as
        // failed and the broadcast is ended as END_UPLOAD. Otherwise it tries to start.
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublisher.isPublish()) {

                    if (endPopup == null) {
                        endPopup = new LiveCamcoderEndPopup(activityContext, alphaView);
                    }
                    endPopup.makeWindow(getRoomNo(), onairNo, time);
                    endPopup.togglePopupWindow();

                } else if (QUtil.safeEqual(btnPublish.getText().toString(), getResources().getString(R.string.broadcast_end))) {
                    Log.e(TAG,"정상적인 종료 아닌 종료");
                    ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
                    finishOnAir("END_UPLOAD");
                } else {
                    // -1 from availableCommunication means no network, which is also the value
                    // kept when no application context exists.
                    int mAvailableNetworkType = -1;
                    if (activityContext.getApplicationContext() != null) {
                        mAvailableNetworkType = GMKT_NetworkState.availableCommunication(activityContext.getApplicationContext());
                    }

                    if (mAvailableNetworkType == -1) {
                        ToastUtil.showToastCenter(String.format(getString(R.string.qms_connet_warning_text)));
                    } else {
                        // The title must be 1 to 50 characters; for example a 51-character title
                        // only shows the length toast and nothing starts.
                        if (titleBroadCast.getText().length() > 50) {
                            ToastUtil.showToastCenter(getResources().getString(R.string.title_length_over_50));
                        } else if (titleBroadCast.getText().length() == 0) {
                            ToastUtil.showToastCenter(getResources().getString(R.string.title_enter));
                        } else {
                            // Orientation is locked before anything async, so the orientation read
                            // later in startOnair and the screenshot matches the one the stream is
                            // set up for.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

                            time = 0;
                            liveTime.setText("00:00:00");
                            titleBroadCast.clearFocus();
                            progressBarVisible(null);
                            if (isShowKeyboard) {
                                getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
                            }
                            // A configured cover image path is used as is. Otherwise a camera
                            // frame is captured and uploaded, and startOnair runs from the upload
                            // callback.
                            if (QUtil.emptyCheck(imgPath)) {
                                startOnair(imgPath);
                            } else {
                                takeScreenshot();
                            }
                        }
                    }
                }
            }
        });

        btnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through the device cameras: with 2 cameras, id 0 goes to 1 and id 1 wraps
                // back to 0.
                if (Camera.getNumberOfCameras() > 0) {
                    mPublisher.switchCameraFace((mPublisher.getCameraId() + 1) % Camera.getNumberOfCameras());
                }
            }
        });

        keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();

        // Title focus in portrait sets the broadcast bar to 150dp high, lifts it by the keyboard
        // height, forces the IME and hides the description. Losing focus restores the hint color
        // and resets the bar 800 ms later through HIDDEN_KEYBOARD.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleBroadCast.setHintTextColor(Color.parseColor("#50ffffff"));
                    isShowKeyboard = true;
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPixel(150));
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        if (keyboardHeight == 0) {
                            keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
                        }
                        params.bottomMargin = keyboardHeight;
                        broadcastLayout.setLayoutParams(params);

                        getInputMethodManager().showSoftInput(titleBroadCast, InputMethodManager.SHOW_FORCED);

                        onairDescriptionLayout.setVisibility(View.GONE);
                    }
                } else {
                    titleBroadCast.setHintTextColor(Color.parseColor("#ffffff"));

                    getHandler().sendEmptyMessageDelayed(HIDDEN_KEYBOARD, 800);
                }
            }
        };

        // An announced broadcast with a title keeps that title fixed: the pen icon is removed and
        // any focus is dropped at once, so the field cannot be edited.
        if (noticedOnair && QUtil.emptyCheck(title)) {
            titleBroadCast.setCompoundDrawables(null, null, null, null);
            titleBroadCast.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    titleBroadCast.clearFocus();
                }
            });
        } else {
            if (QUtil.emptyCheck(title)) {
                titleBroadCast.setCompoundDrawables(null, null, null, null);
            }
            titleBroadCast.setOnFocusChangeListener(focusChangeListener);
        }

        titleBroadCast.setMovementMethod(null);
        // Shows the pen icon only while QUtil.emptyCheck rejects the title text, and removes it
        // otherwise.
        titleBroadCast.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (QUtil.emptyCheck(titleBroadCast.getText().toString())) {
                    titleBroadCast.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                } else {
                    Drawable img = getContext().getResources().getDrawable(R.drawable.broadcast_title_pen_btn_selector);
                    titleBroadCast.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getInputMethodManager();
        // Detects the keyboard in portrait from the gap under the visible frame. Gaps under
        // softbar height + 100 are the no-keyboard baseline; bigger gaps minus that baseline are
        // the keyboard height. Example: root 1920, visible bottom 1800, softbar 120 gives baseline
        // 120; with the keyboard the bottom is 1000, so the gap is 920 and keyboardHeight = 800.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Rect r = new Rect();
                    mainLayout.getWindowVisibleDisplayFrame(r);

                    int screenHeight = mainLayout.getRootView().getHeight();
                    int checkKeyboardHeight = screenHeight - r.bottom;
                    int diffDp = QUtil.getSoftbarHeight(activityContext) + 100;


                    if (checkKeyboardHeight < diffDp) {
                        if (softKeyboard != checkKeyboardHeight) {
                            softKeyboard = checkKeyboardHeight;
                        }
                    } else {
                        keyboardHeight = checkKeyboardHeight - softKeyboard;

                        // While live the chat input is lifted and the IME re-shown; before going
                        // live the broadcast bar is lifted instead.
                        if (mPublisher.isPublish()) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();
                            params.bottomMargin = keyboardHeight;

                            getChatInputLayout().setLayoutParams(params);
                            getInputMethodManager().showSoftInput(chatInputEditText, 0);
                        } else {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.bottomMargin = keyboardHeight;
                            broadcastLayout.setLayoutParams(params);
                        }
                    }
                }
            }
        });

        // chatInputLayout and bottomLayout are the same included view. bottomLayout is what
        // getIncludeLayout returns to the room manager.
        chatInputLayout = (LinearLayout) rootView.findViewById(R.id.chat_bottom_include_layout);
        chatInputEditText = (MessageEditText) rootView.findViewById(R.id.messageInput);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.chat_bottom_include_layout);
        messageOptionBtn = (ImageView) rootView.findViewById(R.id.message_option_btn);
        initMessageOptionClickEvent(messageOptionBtn);

        // The adapter is bound here, after the list view exists and after msgList has been shared
        // with the room manager.
        initAdapter();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the constructor context with the attached activity, so the field is also set
        // when the no-argument constructor was used.
        activityContext = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * KeyBoard 사이즈
     *
     * @return
     */
    public int getKeyboardHeight() {
        // Portrait uses the measured height or, while it is still 0, the emoticon manager's stored
        // value. Landscape always gets a fixed 230dp panel.
        return video_portrait ? keyboardHeight == 0 ? EmoticonManager.getInstance().getKeyboardHeight() : keyboardHeight : dpToPixel(230);
    }

    /**
     * 방송중인지 여부
     *
     * @return
     */
    public boolean isOnair() {
        // False before onCreateView has created the publisher.
        return mPublisher != null ? mPublisher.isPublish() : false;
    }

    /**
     * 추천상품 레이아웃 숨김
     */
    public void hiddenRecommendLayout() {

        // Exceptions are swallowed because the method may be called before the views exist.
        try {
            recommendTextView.setTextColor(Color.parseColor("#ffffff"));
            recommendButtonLayout.setBackgroundResource(R.drawable.live_select_item_btn_selector);
            recommendGoodsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 방송 종료
     */
    public void finishOnAir(String flag) {
        // Resets the screen to the pre-broadcast state: stops the watchdog, clears the title,
        // unlocks orientation, hides live controls, stops streaming and recording, and clears the
        // manager's on-air flag.
        progressBarVisible(null);
        getHandler().removeMessages(ONE_TIME_EVENT);
        titleBroadCast.setText("");
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        alphaView.setVisibility(View.VISIBLE);
        titleBroadCast.setVisibility(View.VISIBLE);
        btnKeyboard.setVisibility(View.GONE);
        btnOption.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        btnPublish.setBackgroundResource(R.drawable.broadcast_start_btn_selector);
        btnPublish.setText(getResources().getString(R.string.broadcast));
        mPublisher.stopPublish();
        mPublisher.stopRecord();

        mRoomManager.setInOnair(false);

        // A flag that QUtil.emptyCheck rejects is reported as END_NONE. The host activity then
        // sends the end request with the elapsed time and the weak-network and orientation state.
        if (!QUtil.emptyCheck(flag)) {
            flag = "END_NONE";
        }

        if (activityContext instanceof LiveCamcoderActivity) {
            ((LiveCamcoderActivity) activityContext).requestToServerSetLiveForumOnAirEnd(flag, time, onairNo, alphaView, netWorkWeak, video_portrait);
        }
    }

    private void initMessageOptionClickEvent(ImageView messageOptionButton) {
        // Toggles the message option panel. If the bottom bar was in SMS mode it asks to switch to
        // the QMESSAGE bar; setBottomType is empty in this class.
        messageOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!EmoticonManager.getInstance().isShowMessageOptionView()) {
                    EmoticonManager.getInstance().showMessageOptionView(getActivity());
                } else {
                    EmoticonManager.getInstance().hideMessageOptionView();
                }

                if (mRoomManager.isBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.SMS)) {
                    setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.QMESSAGE, false);
                }
            }
        });
    }

    /**
     * 로딩 상태 활성화
     *
     * @param msg
     */
    public void progressBarVisible(String msg) {
        // The view is looked up again if the field is still null, so callers may show the spinner
        // before initLayout assigned it. The msg argument is not used.
        if (progressBar == null) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 로딩 상태 비활성화
     */
    public void progressBarGone() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 이미지 회전
     *
     * @param orgBitmap
     * @param angle
     * @return
     */
    public Bitmap rotateBitmap(Bitmap orgBitmap, int angle) {
        // Returns a new bitmap rotated by angle degrees about the origin, with filtering. For 90
        // or 270 degrees width and height swap, so a 320x180 frame becomes 180x320.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        Bitmap resizedBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * 방송 설정 값 (Edit)
     *
     * @param title
     * @param imgPath
     * @param lsyn
     * @param flyn
     * @param qfyn
     * @param recommendGoodsList
     * @param facebookUrl
     * @param youtubeUrl
     * @param livecastViewYn
     * @param hlsType
     */
    public void setSetting(String title, String imgPath, String lsyn, String flyn, String qfyn, ArrayList<RecommendGoods> recommendGoodsList, String facebookUrl, String youtubeUrl, String livecastViewYn, String hlsType) {
        // Applies values returned from the settings screen and reports with a toast whether
        // anything changed. Title, image path and the two URLs count as changed only when
        // QUtil.emptyCheck passes for the pair and the values differ. The Y/N flags and goods list
        // are compared directly.
        boolean ischange = false;
        if (QUtil.emptyCheck(title, titleBroadCast.getText().toString())) {
            if (!QUtil.safeEqual(title, titleBroadCast.getText().toString())) {
                ischange = true;
            }
        }

        // The title is written even when unchanged, which also runs the title watcher and updates
        // the pen icon.
        titleBroadCast.setText(title);

        if (!QUtil.safeEqual(this.lsyn, lsyn)) {
            ischange = true;
        }
        if (!QUtil.safeEqual(this.flyn, flyn)) {
            ischange = true;
        }
        if (!QUtil.safeEqual(this.qfyn, qfyn)) {
            ischange = true;
        }
        if (QUtil.emptyCheck(this.imgPath, imgPath)) {
            if (!QUtil.safeEqual(this.imgPath, imgPath)) {
                ischange = true;
            }
        }
        this.lsyn = lsyn;
        this.flyn = flyn;
        this.qfyn = qfyn;
        this.imgPath = imgPath;
        this.livecastViewYn = livecastViewYn;
        this.hlsType = hlsType;

        if (!isTwoArrayListsWithSameValues(this.recommendGoodsList, recommendGoodsList)) {
            ischange = true;
        }

        this.recommendGoodsList = recommendGoodsList;

        if (QUtil.emptyCheck(this.facebookUrl, facebookUrl)) {
            if (!QUtil.safeEqual(this.facebookUrl, facebookUrl)) {
                ischange = true;
            }
        }
        if (QUtil.emptyCheck(this.youtubeUrl, youtubeUrl)) {
            if (!QUtil.safeEqual(this.youtubeUrl, youtubeUrl)) {
                ischange = true;
            }
        }
        this.facebookUrl = facebookUrl;
        this.youtubeUrl = youtubeUrl;

        if (ischange) {
            ToastUtil.showToastCenter(getResources().getString(R.string.do_save));
        } else {
            ToastUtil.showToastCenter(getResources().getString(R.string.do_not_change));
        }

        // Set whether or not anything changed, so after any return from settings the tile keeps
        // its configured look.
        this.isChangeData = true;
        setOnAirLayout();
    }

    /**
     * Compares the lists by size and by equals membership in one direction, ignoring order. Two
     * nulls are equal and one null is not. Because only membership is checked, [A, A] and [A, B]
     * also count as equal.
     */
    private boolean isTwoArrayListsWithSameValues(ArrayList<RecommendGoods> aList1, ArrayList<RecommendGoods> aList2) {
        boolean result = true;

        if (aList1 == null && aList2 == null) {
            return result;
        } else if ((aList1 == null && aList2 != null) || (aList1 != null && aList2 == null)) {
            return false;
        }

        if (aList1.size() == aList2.size()) {
            for (RecommendGoods item : aList1) {
                if (!aList2.contains(item)) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Refreshes the settings tile: the alert badge follows isChangeData, the cover thumbnail
     * downloads from imgPath, and the goods thumbnail shows the first item's image. Having either
     * image also sets isChangeData, which then picks the tile background.
     */
    private void setOnAirLayout() {
        if (isChangeData) {
            msgAlertImage.setBackgroundResource(R.drawable.img_ls_to_s);
        } else {
            msgAlertImage.setImageDrawable(null);
            msgAlertImage.setBackgroundResource(R.drawable.img_ls_to);
        }
        if (QUtil.emptyCheck(imgPath)) {
            isChangeData = true;
            PictureManager.imageDownLoader(imgPath, onairCoverImage, 0);
        } else {
            onairCoverImage.setImageDrawable(null);
            onairCoverImage.setBackgroundResource(R.drawable.img_ls_img);
        }

        if (recommendGoodsList.size() > 0) {
            isChangeData = true;
            // A failed download of the first goods image is ignored and leaves the old thumbnail.
            try {
                PictureManager.imageDownLoader(recommendGoodsList.get(0).getImgPath(), onairGoodsImage, 0);
            } catch (Exception e) {

            }
        } else {
            onairGoodsImage.setImageDrawable(null);
            onairGoodsImage.setBackgroundResource(R.drawable.img_ls_item);
        }

        if (isChangeData) {
            onairItemLayout.setBackgroundResource(R.drawable.btn_ls_whatto_s);
        } else {
            onairItemLayout.setBackgroundResource(R.drawable.onair_item_btn_selector);
            onairCoverImage.setBackgroundResource(R.drawable.img_ls_img);
            onairGoodsImage.setBackgroundResource(R.drawable.img_ls_item);
        }
    }

    /**
     * 화면별 사진 생성
     */
    @SuppressWarnings("deprecation")
    private void takeScreenshot() {
        try {
            final Date now = new Date();
            android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

            // The capture callback does all the work on the captured JPEG: scale, orient, save,
            // upload, then start the broadcast. Any failure inside it hides the spinner.
            mPublisher.capture(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    try {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        // A sample size of 4 decodes every dimension at a quarter: a 1280x720
                        // frame becomes 320x180 to keep the cover upload small.
                        option.inSampleSize = 4;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);
                        boolean video_por = true;

                        int rot = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                        switch (rot) {
                            case Surface.ROTATION_0:
                            case Surface.ROTATION_180:
                                video_por = true;
                                break;
                            case Surface.ROTATION_90:
                            case Surface.ROTATION_270:
                                video_por = false;
                                break;
                        }

                        // Portrait frames are rotated upright: 90 degrees for the back camera and
                        // 270 for the front camera, except one specific device model whose front
                        // camera also needs 90. In landscape only the upside-down cases get 180:
                        // the back camera at ROTATION_270 and the front camera at ROTATION_90.
                        if (video_por) {
                            if (mPublisher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT && "Nexus 6P".equals(Build.MODEL)) {
                                bitmap = rotateBitmap(bitmap, 90);
                            } else if (mPublisher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                // 전면 카메라 예외처리
                                bitmap = rotateBitmap(bitmap, 270);
                            } else {
                                bitmap = rotateBitmap(bitmap, 90);
                            }

                        } else {

                            Activity activity = getActivity();
                            if (mPublisher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                                if (rotation == Surface.ROTATION_270) {
                                    bitmap = rotateBitmap(bitmap, 180);
                                }
                            } else if (mPublisher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                                if (rotation == Surface.ROTATION_90) {
                                    bitmap = rotateBitmap(bitmap, 180);
                                }
                            }
                        }

                        // The Camera API stops the preview after a picture is taken, so it is
                        // restarted before the slow file and upload work.
                        camera.startPreview();
                        if (bitmap != null) {
                            // The frame is saved as JPEG quality 80 under a fixed name in the
                            // app's external data folder, so each capture overwrites the last one.
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName();

                            File file = new File(path + "/", "screen.jpg");
                            OutputStream fOut = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                            fOut.flush();
                            fOut.close();

                            if (file != null) {
                                // Uploads the cover. From the result maps the last "data" entry is
                                // parsed for its "path". When the path lacks the image host
                                // prefix, the prefix is added, and the full URL then starts the
                                // broadcast.
                                FileUpload.requestToServerImageFile(getActivity(), "veldaren/banner", "daily", "dpimage_upload", "0", "0", "100", "N", "livecastDefaultImage", file, new APITaskEventListener() {
                                    @Override
                                    public void onPreAsyncTaskExecute() {

                                    }

                                    @Override
                                    public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                                        String returnString = "";
                                        if (resultDataList != null) {
                                            for (HashMap<String, String> map : resultDataList) {
                                                returnString = map.get("data");
                                            }

                                            if (returnString != null) {
                                                String url = (String) QUtil.parsingUploadResult(returnString).get("path");

                                                if (!QUtil.safeContains(url, "http://dp.image.example")) {
                                                    url = "http://dp.image.example" + url;
                                                }
                                                startOnair(url);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAsyncTaskCancelled() {

                                    }
                                });
                            } else {
                                progressBarGone();
                            }

                        } else {
                            progressBarGone();
                        }

                    } catch (Exception e) {
                        progressBarGone();
                        Log.e("SampleCapture", "Failed to insert image.", e);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 방송 시작 - API 호출
     *
     * @param imageUrl
     */
    private void startOnair(String imageUrl) {
        // Reads settings, fixes orientation and asks the server to open the broadcast. The
        // listener configures and starts the publisher only after the server returns a stream URL
        // and broadcast number.
        final String title = titleBroadCast.getText().toString();
        CamcoderConf conf = new CamcoderConf().getSharedModel(activityContext);
        String streaming;
        // When the configuration's API switch passes QUtil.safeEqualYn, HLS is requested;
        // otherwise the configured streaming protocol is used.
        if (QUtil.safeEqualYn(conf.getCamcoderApiOnOff())) {
            streaming = "hls";
        } else {
            streaming = conf.getStreamingProtocol();
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                video_portrait = true;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                video_portrait = false;
                break;
        }

        final APIListener<OnAirStartInfo> listener = new APIListener<OnAirStartInfo>() {

            @Override
            protected OnAirStartInfo inBackground(APIModel apiModel) {
                // Runs off the UI thread and keeps only the first element of the response data. A
                // failed call or an empty list leads to null, and onPostExcute then just hides the
                // spinner.
                if (apiModel != null && apiModel.isSuccessYN()) {
                    OnAirStartInfo info = new OnAirStartInfo().get(apiModel.getResultStr());
                    if (info.data != null && info.data.size() > 0 && info.data.get(0) != null) {
                        return info.data.get(0);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExcute(OnAirStartInfo info) {
                if (info != null) {
                    // Both values are stored before they are checked, so a response missing one of
                    // them still overwrites the earlier rtmpUrl and onairNo.
                    rtmpUrl = info.getRtmpUrl();
                    onairNo = info.getOnairNo();
                    if (!TextUtils.isEmpty(rtmpUrl) && !TextUtils.isEmpty(onairNo)) {
                        if (isShowKeyboard) {
                            getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
                        }
                        // Starts a fresh chat list for this broadcast. The adapter switches to it
                        // when goLastPosition or changeAdapterData calls changeArgObject.
                        initMsgList();
                        alphaView.setVisibility(View.GONE);
                        titleBroadCast.setVisibility(View.GONE);
                        onairDescriptionLayout.setVisibility(View.GONE);

                        btnKeyboard.setVisibility(View.VISIBLE);

                        listLayout.setVisibility(View.VISIBLE);
                        // The chat list fills the screen minus an 85dp bar and the softbar.
                        // Example: a 1920-pixel display at 3x density with a 126-pixel softbar
                        // gives 1920 - 255 - 126 = 1539 pixels, kept in listLayoutHeight.
                        DisplayMetrics dm = activityContext.getApplicationContext().getResources().getDisplayMetrics();
                        int lcdheight = dm.heightPixels;

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
                        params.height = lcdheight - dpToPixel(85) - QUtil.getSoftbarHeight(activityContext);
                        listLayoutHeight = params.height;
                        listLayout.setLayoutParams(params);

                        btnPublish.setBackgroundResource(R.drawable.broadcast_end_btn_selector);
                        btnPublish.setText(getResources().getString(R.string.broadcast_end));

                        // The display rotation becomes the stream rotation in degrees. The option
                        // button is shown only at 90 or 270, the landscape rotations.
                        int degrees = 0;
                        Activity activity = getActivity();
                        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                        switch (rotation) {
                            case Surface.ROTATION_0:
                                degrees = 0;
                                btnOption.setVisibility(View.GONE);
                                break;
                            case Surface.ROTATION_90:
                                degrees = 90;
                                btnOption.setVisibility(View.VISIBLE);
                                break;
                            case Surface.ROTATION_180:
                                degrees = 180;
                                btnOption.setVisibility(View.GONE);
                                break;
                            case Surface.ROTATION_270:
                                degrees = 270;
                                btnOption.setVisibility(View.VISIBLE);
                                break;
                        }


                        Log.e(TAG, "URL " + rtmpUrl + " , degrees  = " + degrees);

                        // Configured encoder values are the defaults. When the API switch is
                        // exactly "Y", the server response overrides them: "480p" selects 480x854,
                        // "720p" selects 720x1280, and a bitrate such as "2500k" becomes 2500000.
                        // A parse failure stops the remaining overrides but keeps those already
                        // applied.
                        CamcoderConf conf = new CamcoderConf().getSharedModel(activityContext);
                        int width = Integer.parseInt(conf.getCamcoderWidth());
                        int height = Integer.parseInt(conf.getCamcoderHeight());
                        int bitrate = Integer.parseInt(conf.getCamcoderBitrate());
                        int audioBitrate = Integer.parseInt(conf.getAudioBitrage());
                        int fps = Integer.parseInt(conf.getFps());


                        try {
                            if (QUtil.safeEqual(conf.getCamcoderApiOnOff(), "Y")) {

                                if (QUtil.safeEqual(info.getVideoFps(), "480p")) {
                                    width = 480;
                                    height = 854;
                                } else if (QUtil.safeEqual(info.getVideoFps(), "720p")) {
                                    width = 720;
                                    height = 1280;
                                }

                                if (info.getVideoBitrate().toLowerCase().contains("k")) {
                                    String tempBitrate = info.getVideoBitrate().toLowerCase().replace("k", "");
                                    bitrate = Integer.parseInt(tempBitrate) * 1000;
                                }

                                if (info.getAudioBitrate().toLowerCase().contains("k")) {
                                    String tempBitrate = info.getAudioBitrate().toLowerCase().replace("k", "");
                                    audioBitrate = Integer.parseInt(tempBitrate) * 1000;
                                }
                                fps = Integer.parseInt(info.getVideoFps());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Marks the room manager as on air and has it build the emoticon layout
                        // before streaming begins.
                        mRoomManager.setInOnair(true);
                        mRoomManager.sendHandleCreateEmoticonLayout();

                        ToastUtil.showToastDeveloper("Width " + width + " , Height " + height + "\nbitrate " + bitrate + " , fps " + fps);

                        // Values are stored as portrait width x height. A landscape broadcast
                        // swaps them, so 720x1280 is sent as 1280x720.
                        if (video_portrait) {
                            mPublisher.setOutputResolution(width, height, bitrate, audioBitrate, fps);
                        } else {
                            mPublisher.setOutputResolution(height, width, bitrate, audioBitrate, fps);
                        }

                        mPublisher.setDegrees(degrees);
                        mPublisher.setVideoSmoothMode();
                        mPublisher.startPublish(rtmpUrl);
                        endCamera.setVisibility(View.GONE);
                        // Goods returned by the server replace the local list only when non-empty.
                        // Any goods are then pushed back to the server without the confirmation
                        // toast.
                        if (info.getGdList().size() != 0) {
                            recommendGoodsList = info.getGdList();
                        }

                        if (recommendGoodsList.size() > 0) {
                            setServerRecommendGoodsList(false);
                        }
                        progressBarGone();

                    } else if (info != null && info.getResultCd() == -100) {
                        ToastUtil.showToastCenter(getString(R.string.toast_onair_exist));
                        progressBarGone();
                    } else {
                        progressBarGone();
                    }
                } else {
                    progressBarGone();
                }
            }
        };

        // Screen direction for the server is V for portrait and H for landscape, from the
        // orientation just captured.
        String screenDir;
        if (video_portrait) {
            screenDir = "V";
        } else {
            screenDir = "H";
        }
        //그룹 채팅방에 개설을 한다면, 그 채팅방은 친구 전용방으로 개설되게한다.
        if(mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null && mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isBuddyRoom()){
            // lsyn becomes Y and flyn and qfyn become N. These values overwrite what setSetting
            // stored and remain afterwards.
            lsyn = "Y";
            flyn = "N";
            qfyn = "N";
        }

        // An announced broadcast sends empty title, image, protocol and visibility fields with the
        // announced flag set to Y; a normal start sends all collected settings.
        if (noticedOnair) {
            VeldarenAPI.requestToServerSetLiveForumOnAirStart(getActivity(), chatRoomInfo.getRoom_no(), "", "", "", "", "", "", "Y", "", "", screenDir, hlsType, listener);
        } else {
            VeldarenAPI.requestToServerSetLiveForumOnAirStart(getActivity(), chatRoomInfo.getRoom_no(), title, imageUrl, streaming, lsyn, flyn, qfyn, "N", youtubeUrl, facebookUrl, screenDir, hlsType, listener);
        }
    }

    /**
     * 추천상품 리스트 웹뷰가 보이면 닫음
     */
    public boolean isShowRecommendWebView() {
        // Back-key helper: returns true only when it closed a visible goods web view. When the web
        // view was never created, the exception is swallowed and false is returned.
        boolean result = false;
        try {
            if (recommendListWebView.getVisibility() == View.VISIBLE) {
                recommendListWebView.delete();
                recommendListWebView.setVisibility(View.GONE);
                recommendListWebView = null;
                result = true;
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 추천상품 리스트 웹 선택 후 데이터 설정
     *
     * @param goodlist
     */
    public void setRecommendList(RecommendGoods[] goodlist) {
        // Merges the picked goods into the list, skipping any whose goods number is already
        // present. Order is kept. The picker is then closed and the merged list is sent with a
        // confirmation toast.
        int length = goodlist.length;
        for (int i = 0; i < length; i++) {
            boolean exist = false;
            for (RecommendGoods goods : recommendGoodsList) {
                if (QUtil.safeEqual(goods.getGdNo(), goodlist[i].getGdNo())) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                recommendGoodsList.add(goodlist[i]);
            }
        }

        recommendGoodsLayout.changeData(recommendGoodsList);
        recommendListWebView.delete();
        recommendListWebView.setVisibility(View.GONE);
        recommendListWebView = null;
        setServerRecommendGoodsList(true);
    }

    /**
     * 추천상품 삭제
     *
     * @param i
     */
    public void removeRecommend(int i) {
        // An out-of-range index throws inside the try, so the list, panel and server stay
        // unchanged.
        try {
            recommendGoodsList.remove(i);
            recommendGoodsLayout.changeData(recommendGoodsList);
            setServerRecommendGoodsList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 추천상품 리스트
     *
     * @return
     */
    public ArrayList<RecommendGoods> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    /**
     * 추천상품 리스트 웹뷰 생성 / 삭제
     *
     * @param count
     */
    public void toggleRecommendListWebView(int count) {

        // Creates a full-screen picker web view over the main layout on the first call and
        // destroys it on the next. The count argument, room number and affiliate code are passed
        // on to the page.
        if (recommendListWebView == null) {
            hideKeypad();
            recommendListWebView = new LivecastRecommendListWebView(activityContext);
            recommendListWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mainLayout.addView(recommendListWebView);
            recommendListWebView.setVisibility(View.VISIBLE);
            recommendListWebView.loadURL(count, true, getRoomNo(), mRoomManager.getAffiliateCode());
        } else {
            recommendListWebView.setVisibility(View.GONE);
            recommendListWebView.delete();
            recommendListWebView = null;
        }
    }

    /**
     * 추천상품 수정
     *
     * @param added
     */
    public void setServerRecommendGoodsList(final boolean added) {
        // Sends the whole current goods list for this broadcast number to the server. added only
        // decides whether a successful reply shows the "sent" toast; failures are logged.
        VeldarenAPI.requestToServerSetLiveForumsOnAirRecommendGoods(activityContext, getRoomNo(), onairNo, recommendGoodsList, livecastViewYn, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel apiModel) {
                return apiModel;
            }

            @Override
            protected void onPostExcute(APIModel apiModel) {
                if (apiModel != null && apiModel.isSuccessYN()) {
                    if (added) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.send_recommend_item));
                    }
                    Log.e("LiveCamFragment", apiModel.getResultMsg());

                } else if (apiModel != null) {
                    Log.e("LiveCamFragment", apiModel.getResultMsg());
                }
            }
        });
    }

    /**
     * Converts dp to pixels with the current density, truncating; 85dp at density 3.0 gives 255.
     */
    private int dpToPixel(int dp) {
        int pixel = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

        return pixel;
    }

    /**
     * Get / Set Method
     */
    public RoomInfo getChatRoom() {
        return chatRoomInfo;
    }

    public MessageInfo getMsg(int position) {
        // A negative position or a missing list returns null. A position at or past the size still
        // throws.
        return (msgList != null && position >= 0 ? msgList.get(position) : null);

    }

    public ArrayList<MessageInfo> getMsgList() {
        // Creates and shares an empty list when none exists yet, so callers never get null.
        if (null == msgList) {
            initMsgList();
        }
        return msgList;
    }

    /**
     * Replaces the list and hands the same instance to the room manager, so messages the manager
     * adds land in this fragment's list.
     */
    public void initMsgList() {
        msgList = new ArrayList<>();
        mRoomManager.setMsgList(msgList);
    }

    private void initAdapter() {
        if (mRoomManager != null) {
            // The adapter starts with the current list and the member list of the current chat
            // group.
            messageListAdapter = new MessageListAdapter(activityContext, getMsgList(), mRoomManager.getCurrentChatGroupInfo().getChatMembers());
            initChatCustomListView().setAdapter(messageListAdapter);
        }
    }

    public MessageInfo getLastMsg() {
        // Prefers the newest loaded message and falls back to the last message passed in by the
        // host activity.
        return (msgList != null && msgList.size() > 0 ? getMsg(msgList.size() - 1) : lastMsg != null ? lastMsg : null);
    }

    /**
     * The list-argument overloads below ignore a null argument but need msgList to exist already.
     */
    public ArrayList<MessageInfo> addMsg(MessageInfo messageInfo) {
        if (msgList != null) {
            this.msgList.add(messageInfo);
        }
        return msgList;
    }

    public ArrayList<MessageInfo> addMsg(ArrayList<MessageInfo> msgList) {
        if (msgList != null) {
            this.msgList.addAll(msgList);
        }
        return this.msgList;
    }

    public ArrayList<MessageInfo> addMsg(int index, ArrayList<MessageInfo> msgList) {
        if (msgList != null) {
            this.msgList.addAll(index, msgList);
        }
        return this.msgList;
    }

    public boolean checkMsgExist() {
        return (msgList != null);
    }

    public void loadMsgList(long seq) {
        // A non-zero seq equal to the stored first sequence is a repeat request and is ignored;
        // seq 0 always goes through and means "load the newest page".
        if (seq == 0 || getCurrentRoomInfo().getFirstMsgSeq() != seq) {
            getCurrentRoomInfo().setFirstMsgSeq(seq);
            try {
                if (getCurrentRoomInfo().getConnectInfo() != null) {
                    // A second newest-page request within one minute of the last full load only
                    // scrolls to the end.
                    if (seq == 0 && lastLoadMsgMillis > 0 && System.currentTimeMillis() < lastLoadMsgMillis + QDateUtil.getMillisecToMinute(1)) {
                        goLastPosition(false);

                    } else {
                        addHeaderView();
                        // For the newest page of a room without panels, cached messages are used
                        // when present; otherwise MessageCacheData fetches them. Its cache is
                        // enabled only for the user's own square room.
                        if (seq == 0 && !getCurrentRoomInfo().isUsePanel() && MessageCacheData.getInstance().isExistMessage(getCurrentRoomInfo().getRoom_no())) {
                            ArrayList<MessageInfo> messageList = MessageCacheData.getInstance().getCacheMessageList(getCurrentRoomInfo().getRoom_no(), seq);
                            notifySquareMsgList(seq, messageList);
                            addHeaderView();

                            mRoomManager.addNotReadMessageAapterData();

                        } else {
                            boolean isCacheUse = QUtil.safeEqual(Veldaren.getInstance().getChatRoomManager().getMySquareRoomNo(), getCurrentRoomInfo().getRoom_no());
                            MessageCacheData.getInstance().getChatList(activityContext, getCurrentRoomInfo(), seq, getCurrentRoomInfo().getPanelQids(), isCacheUse, new MessageCacheData.MessageListener() {
                                @Override
                                public void getData(ArrayList<MessageInfo> messageList) {
                                    notifySquareMsgList(seq, messageList);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                removeHeaderView();
            }
        }
    }

    public void notifySquareMsgList(long msgSeq, ArrayList<MessageInfo> messageList) {
        // Seq 0 or a missing list replaces the list and records the load time. An older page is
        // inserted at the front, and the view stays at the end only if the last message was
        // visible.
        removeHeaderView();
        if (messageList != null && (messageList.size() >= 0)) {
            if (!checkMsgExist() || msgSeq == 0) {
                lastLoadMsgMillis = System.currentTimeMillis();
                msgList = messageList;
                goLastPosition(false);
            } else {
                addMsg(0, messageList);

                if (isVisibleLastMessage(true)) {
                    goLastPosition(false);
                } else {
                    goListSetSelection(messageList.size());
                }
            }
        }

        // After the newest page is shown, any message passed in the launch intent is sent.
        if (msgSeq == 0) {
            directSendMessage();
        }
    }

    /**
     * 메세지 다이렉트 전송
     */
    public void directSendMessage() {
        // The guard stops sending twice. The extra is removed as well, so a later load cannot
        // resend it. The flag is cleared in sendLiveVeldarenMessage's callback.
        if (!isSendindDirectMsg) {
            // The extra is read once and removed. Each message type is resent with its own data:
            // size for images, media info for voice and video, contents JSON, shared image URI,
            // sticker key, or secretcon info for text.
            isSendindDirectMsg = true;
            MessageInfo messageInfo = (MessageInfo) ((Activity) activityContext).getIntent().getSerializableExtra("message_info");
            ((Activity) activityContext).getIntent().removeExtra("message_info");
            if (messageInfo != null) {
                if (messageInfo.isImage()) {
                    String reSendMessage = messageInfo.getSub_msg();
                    if (!TextUtils.isEmpty(reSendMessage)) {
                        MessageInfo sendMessageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, null);
                        sendMessageInfo.setMedia_msg_width(messageInfo.getMedia_msg_width());
                        sendMessageInfo.setMedia_msg_height(messageInfo.getMedia_msg_height());
                        mRoomManager.getMessageManager().sendMessage(activityContext, QMessageFactory.QMessageDataType.PICTURE, messageInfo.getMsg(), reSendMessage, sendMessageInfo);
                    }

                } else if (messageInfo.isVoice()) {
                    String reSendMessage = messageInfo.getSub_msg();
                    if (!TextUtils.isEmpty(reSendMessage)) {
                        MessageInfo sendMessageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, null);
                        sendMessageInfo.setStrMediaInfo(messageInfo.getStrMediaInfo());
                        mRoomManager.getMessageManager().sendMessage(activityContext, QMessageFactory.QMessageDataType.VOICE, messageInfo.getMsg(), reSendMessage, sendMessageInfo);
                    }
                } else if (messageInfo.isVideo()) {
                    String reSendMessage = messageInfo.getSub_msg();
                    if (!TextUtils.isEmpty(reSendMessage)) {
                        MessageInfo sendMessageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, null);
                        sendMessageInfo.setMediaInfo(messageInfo.getMediaInfo());
                        sendMessageInfo.setMediaSendState("N");
                        mRoomManager.getMessageManager().sendMessage(activityContext, QMessageFactory.QMessageDataType.TEXT, messageInfo.getMsg(), reSendMessage, sendMessageInfo);
                    }

                } else if (messageInfo.isContents()) {
                    String albumShareMessage = messageInfo.getContents_msg();
                    sendContentsMessage(albumShareMessage);

                } else if (messageInfo.isShareImage()) {
                    // Shared images: the URL-decoded message decides the route and MediaStore
                    // resolves a file path. Sources matching either rejected marker only show a
                    // toast. Decoded URIs outside storage paths are sent directly; storage URIs,
                    // falling back to the URI path, are also uploaded with sendMediaMessage.
                    String sub_msg = "";
                    try {
                        sub_msg = URLDecoder.decode(messageInfo.getMsg(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri imgUri = Uri.parse(messageInfo.getMsg());
                    String strRealPathUri;
                    if (imgUri != null) {
                        strRealPathUri = getRealPathFromUri(activityContext, imgUri);
                        if (!TextUtils.isEmpty(strRealPathUri) && (strRealPathUri.contains("lh3") || messageInfo.getMsg().contains("google"))) {

                            ToastUtil.showToastCenter(getString(R.string.unknown_picture_type));
                        } else {
                            if (!sub_msg.contains("/storage/") && !sub_msg.contains("/external/")) {
                                sendMessage(QMessageFactory.QMessageDataType.PICTURE, strRealPathUri);
                            } else {
                                if (TextUtils.isEmpty(strRealPathUri)) {
                                    strRealPathUri = imgUri.getPath();
                                }
                                MessageInfo savedMsgInfo = sendMessage(QMessageFactory.QMessageDataType.PICTURE, strRealPathUri);
                                mRoomManager.sendMediaMessage(strRealPathUri, savedMsgInfo, false);
                            }

                        }
                    }
                } else if (messageInfo.isSticker()) {
                    // Stickers are rebuilt from key and optional link and sent through the host
                    // activity.
                    EmoticonImageInfo emoticonImageInfo = new EmoticonImageInfo();
                    emoticonImageInfo.setStickerKey(messageInfo.getStickerInfo());

                    String sticker_link = messageInfo.getSticker_link();
                    if (!TextUtils.isEmpty(sticker_link)) {
                        emoticonImageInfo.setStickerLink(sticker_link);
                    }

                    ((LiveCamcoderActivity) activityContext).sendStickerMessage(emoticonImageInfo, null);
                } else if (messageInfo.isText()) {
                    String reSendMessage = messageInfo.getSub_msg();
                    String secretconInfo = messageInfo.getSecretcon_info();

                    MessageInfo sendMessageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, null);
                    sendMessageInfo.setSecretcon_info(secretconInfo);
                    mRoomManager.getMessageManager().sendMessage(activityContext, QMessageFactory.QMessageDataType.TEXT, messageInfo.getMsg(), reSendMessage, sendMessageInfo);
                }
            }
        }
    }

    /**
     * Returns the MediaStore DATA column for the URI. A null cursor gives "". A query failure or
     * an empty cursor, where getString fails after moveToFirst, falls back to the URI's own path.
     * The cursor is always closed.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            String realPathImg = "";
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                realPathImg = cursor.getString(column_index);
            }

            return realPathImg;
        } catch (Exception e) {
            e.printStackTrace();
            return contentUri.getPath();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 앨범 메시지 전송
     *
     * @param albumShareJson
     */
    public void sendContentsMessage(String albumShareJson) {
        // Sends an album or contents share. The local copy and the copy sent to others get
        // different sr_flag parameters on the URL, S for the sender and R for receivers. Without
        // an invite room, a "QG" type gets the gift title. Only the locally stored copy keeps it,
        // because the original title is put back before sending.
        MessageInfo messageInfo = mRoomManager.getDefaultChatDbMessageInfo();
        if (messageInfo != null) {
            ContentsMsgInfo data = new Gson().fromJson(albumShareJson, ContentsMsgInfo.class);
            if (data != null) {
                if (!TextUtils.isEmpty(data.getContents())) messageInfo.setMsg(data.getContents());
                messageInfo.setContents_msg(albumShareJson);
                messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());

                String url = data.getContents_url();
                String contents_title = data.getContents_title();

                if (TextUtils.isEmpty(data.getInviteLiveForumRoomNo()) && QUtil.safeEqual(data.getContents_type(), "QG")) {
                    data.setContents_type("QG");
                    data.setContents_title(getResources().getString(R.string.chekc_receive_gift));
                }

                // When the share should be stored, the S-flagged copy is inserted into the local
                // DB. Its row id becomes the message sequence and it is shown right away.
                if (data.isWriteSendDB()) {
                    String url_s = url;
                    try {
                        UriHelper uriHelper = new UriHelper(url_s);
                        uriHelper.addParameter("sr_flag", "S", true);
                        url_s = uriHelper.getUri().toString();

                    } catch (Exception e) {
                        // If the URL cannot be parsed, the flag is appended as a raw query
                        // parameter.
                        url_s += "&sr_flag=S";

                    }

                    data.setContents_url(url_s);
                    messageInfo.setContents_msg(data.toJson());

                    long rowid = mRoomManager.insertSendMessage(messageInfo);
                    messageInfo.setMsg_seq(rowid);

                    if (getMsgList() != null) {
                        addMsg(messageInfo);
                        goLastPosition(true);
                    }
                }

                String url_r = url;
                try {
                    UriHelper uriHelper = new UriHelper(url_r);
                    uriHelper.addParameter("sr_flag", "R", true);
                    url_r = uriHelper.getUri().toString();

                } catch (Exception e) {
                    url_r += "&sr_flag=R";
                }

                // For invitations, every member except the current user is sent an invite; their
                // ids are joined with commas, for example "a,b". The reply is ignored.
                if (!TextUtils.isEmpty(data.getInviteLiveForumRoomNo())) {
                    if (getCurrentRoomInfo().getChatMembers() != null) {
                        String tardQid = "";
                        for (ChatMemberInfo info : getCurrentRoomInfo().getChatMembers()) {
                            if (Contacts.getInstance().getMyInfo() != null && !QUtil.safeContains(Contacts.getInstance().getMyInfo().getqID(), info.getQid())) {
                                if (!TextUtils.isEmpty(tardQid)) {
                                    tardQid += ",";
                                }
                                tardQid += info.getQid();
                            }
                        }
                        ChattingAPI.requestSetLiveForumInvite(data.getInviteLiveForumRoomNo(), tardQid, new APIListener() {
                            @Override
                            protected Object inBackground(APIModel apiModel) {
                                return null;
                            }

                            @Override
                            protected void onPostExcute(Object o) {


                            }
                        });
                    }
                }

                data.setContents_url(url_r);
                data.setContents_title(contents_title);

                messageInfo.setContents_msg(data.toJson());
                messageInfo.setImgPathForMultiMessage(albumShareJson);
                messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.CONTENTS_TYPE.CONTENTS.getVal());

                sendLiveVeldarenMessage(messageInfo);
            }
        }
    }

    /**
     * 메세지 재전송
     *
     * @param msg_seq
     */
    public void reSendMessage(long msg_seq) {
        // Finds the failed message by sequence, searching from the newest and stopping at the
        // first match. It removes it from the list, refreshes, deletes it from the DB and sends it
        // again as sticker, contents or text. The original msg_no is reused where the send path
        // accepts one.
        if (!checkMsgExist() || msg_seq == 0) return;

        int list_size = getMsgList().size();
        for (int i = list_size - 1; i >= 0; i--) {
            if (getMsg(i).getMsg_seq() == msg_seq) {
                removeMsg(i);
                changeAdapterData();

                MessageInfo messageInfo = MessageTable.getChatDbMessageInfo(String.valueOf(msg_seq));
                if (messageInfo != null) {

                    //재전송시 우선 기존 미전송 메시지 삭제
                    MessageTable.deleteChatMessageByMsgSeq(messageInfo, true);

                    if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                        EmoticonImageInfo emoticonimageInfo = new EmoticonImageInfo();
                        emoticonimageInfo.setStickerKey(messageInfo.getStickerInfo());

                        String sticker_link = messageInfo.getSticker_link();
                        if (!TextUtils.isEmpty(sticker_link)) {
                            emoticonimageInfo.setStickerLink(sticker_link);
                        }

                        sendStickerMessage(emoticonimageInfo, messageInfo.getMsg_no());
                    } else if (!TextUtils.isEmpty(messageInfo.getContents_msg())) {
                        String albumShareMessage = messageInfo.getContents_msg();
                        sendContentsMessage(albumShareMessage);
                    } else {
                        // Text resend prefers sub_msg and falls back to the main message text.
                        String reSendMessage = "";
                        if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                            reSendMessage = messageInfo.getSub_msg();
                        } else {
                            reSendMessage = messageInfo.getMsg();
                        }
                        MessageInfo sendMessageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, messageInfo.getMsg_no());
                        mRoomManager.getMessageManager().sendMessage(activityContext, QMessageFactory.QMessageDataType.TEXT, reSendMessage, "", sendMessageInfo);
                    }

                }
                break;
            }
        }
    }

    public void sendStickerMessage(EmoticonImageInfo emoticonImageInfo, String msgNo) {
        if (mRoomManager.getMessageManager() != null) {
            // Builds a sticker message with placeholder text for clients that cannot show
            // stickers. It reuses msgNo on resend or takes a random UUID, shows it at once and
            // sends it to the server.
            MessageInfo messageInfo = mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, msgNo);
            messageInfo.setMsg(getString(R.string.dont_read_sticker));

            messageInfo.setThumbnailMessageForMultiMessage(MessageInfo.CONTENTS_TYPE.STICKER.getVal());
            messageInfo.setImgPathForMultiMessage(emoticonImageInfo.getStickerKey());
            messageInfo.setStickerInfo(emoticonImageInfo.getStickerKey());
            messageInfo.setSticker_link(emoticonImageInfo.getStickerLink());
            messageInfo.setSub_msg(emoticonImageInfo.getStickerLink());
            // Own messages start with an unread count of 0.
            messageInfo.setSend_msg_not_read_cnt("0");

            if (!TextUtils.isEmpty(msgNo)) {
                messageInfo.setMsg_no(msgNo);
            } else {
                messageInfo.setMsg_no(UUID.randomUUID().toString());
            }

            addMsg(messageInfo);
            goLastPosition(true);
            sendLiveVeldarenMessage(messageInfo);
            hideStickerLayout();
        }
    }

    public void removeMsg(int position) {
        if (msgList != null) {
            msgList.remove(position);
        }
    }

    /**
     * Besides removing the message, a video whose upload task is still in the manager's map keyed
     * by msg_seq has that upload cancelled.
     */
    public void removeMsg(MessageInfo messageInfo) {
        if (msgList != null) {
            msgList.remove(messageInfo);
        }

        //전송중이던 비디오 메세지는 전송 취소
        try {
            String msgSeq = String.valueOf(messageInfo.getMsg_seq());
            if (mRoomManager.mediaTaskMap.get(msgSeq) != null) {
                if (messageInfo.isVideo()) {
                    mRoomManager.mediaTaskMap.get(msgSeq).setVideoSendCancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMsg(int position, MessageInfo messageInfo) {
        if (msgList != null) {
            msgList.set(position, messageInfo);
        }
    }

    public RoomInfo setChatRoomInfo(RoomInfo roomInfo) {
        // The manager receives the same RoomInfo instance, so later changes are seen by both.
        chatRoomInfo = roomInfo;
        mRoomManager.setChatRoom(getChatRoom());
        return chatRoomInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-enables publishing and restarts the camera preview and recording, then
        // hides any open keypad.
        Button publishBtn = (Button) rootView.findViewById(R.id.publish);
        publishBtn.setEnabled(true);

        mPublisher.startPreView();
        mPublisher.resumeRecord();

        hideKeypad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears focus from the chat input while live or the title field otherwise, so the IME is
        // not restored with the wrong field.
        if (mPublisher.isPublish()) {
            if (chatInputEditText != null) {
                chatInputEditText.clearFocus();
            }
        } else {
            if (titleBroadCast != null) {
                titleBroadCast.clearFocus();
            }
        }

        if (isShowKeyboard) {
            hideKeypad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
        try {
            if (endPopup != null) {
                endPopup.hidePopupWindow();
            }

            // A broadcast still running at destroy time is reported to the server as END_NONE with
            // fixed 480x854 media info and the elapsed seconds. The reply is ignored.
            if (mPublisher != null && mPublisher.isPublish()) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setHeight(854);
                mediaInfo.setWidth(480);
                mediaInfo.setPlayTime(time);

                VeldarenAPI.requestToServerSetLiveForumOnAirEnd(activityContext, getRoomNo(), onairNo, "END_NONE", mediaInfo.getJsonStr(), new APIListener() {
                    @Override
                    protected Object inBackground(APIModel apiModel) {
                        return null;
                    }

                    @Override
                    protected void onPostExcute(Object o) {

                    }
                });
            }
            if (alphaView != null) {
                alphaView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            // Encoding, streaming and recording are stopped and the watchdog removed. Errors here
            // are only logged so destruction continues.
            if (mPublisher != null) {
                mPublisher.stopEncode(true);
                mPublisher.stopPublish();
                mPublisher.stopRecord();
            }

            getHandler().removeMessages(ONE_TIME_EVENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Before going live a rotation rebuilds the layout for the new orientation, keeping the
        // camera id and the typed title. The publisher is then told the new orientation and the
        // preview restarted. While live the layout stays, because orientation is locked.
        if (!mPublisher.isPublish()) {
            int id = mPublisher.getCameraId();
            mPublisher.stopEncode(true);
            mPublisher.stopRecord();

            try {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                ViewGroup viewGroup = (ViewGroup) getView();
                View view = initLayout(inflater, viewGroup, id);
                viewGroup.addView(view);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (titleBroadCast != null) {
                titleBroadCast.clearFocus();
                getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
            }

            mPublisher.setScreenOrientation(newConfig.orientation);
            if (mPublisher.isPublish()) {
                mPublisher.startEncode();
            } else {
                mPublisher.startPreView();
            }
        }

        // The list height is reset to display height minus 85dp without the softbar term used in
        // startOnair, and the broadcast bar drops back to the bottom.
        DisplayMetrics dm = activityContext.getApplicationContext().getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int height = dm.heightPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
        params.height = (int) (height - dpToPixel(85));
        listLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
        paramsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsBottom.bottomMargin = 0;
        broadcastLayout.setLayoutParams(paramsBottom);

    }

    /**
     * Shared handler for the RTMP, record and encode exceptions: shows the message in a developer
     * toast and stops streaming and recording. The on-air UI and server state are left to other
     * paths.
     */
    private void handleException(Exception e) {
        try {
            ToastUtil.showToastDeveloper(e.getMessage());
            mPublisher.stopPublish();
            mPublisher.stopRecord();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * While live this opens the end popup with room, broadcast number and elapsed time; before
     * going live it closes the screen.
     */
    public void onEndCameraClick(View view) {
        if (mPublisher.isPublish()) {
            if (chatInputEditText != null) {
                chatInputEditText.clearFocus();
            }

            if (endPopup == null) {
                endPopup = new LiveCamcoderEndPopup(activityContext, alphaView);
            }
            endPopup.makeWindow(getRoomNo(), onairNo, time);
            endPopup.togglePopupWindow();
        } else {
            getActivity().finish();
        }
    }

    public LinearLayout getChatInputLayout() {
        if (chatInputLayout == null) {
            chatInputLayout = (LinearLayout) rootView.findViewById(R.id.chat_bottom_include_layout);
        }

        return chatInputLayout;
    }

    /**
     * Does nothing until chatInputEditText exists. Otherwise it hides the IME and the chat input,
     * and before going live it also drops the broadcast bar back to the bottom.
     */
    public void hideKeypad() {
        if (chatInputEditText != null) {
            chatInputEditText.clearFocus();
            EmoticonManager.getInstance().setIsShowKeyboard(false);
            getInputMethodManager().hideSoftInputFromWindow(chatInputEditText.getWindowToken(), 0);
            if (getChatInputLayout() != null) {
                getChatInputLayout().setVisibility(View.GONE);
            }

            if (!mPublisher.isPublish()) {
                isShowKeyboard = false;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = 0;
                broadcastLayout.setLayoutParams(params);
                titleBroadCast.clearFocus();
            }
        }
    }

    /**
     * Opens the chat input. The focus, click and editor-action listeners are replaced on each
     * call, and a text watcher is added each time.
     */
    public void onShowKeypad(View view) {
        getChatInputLayout();
        if (chatSendButton == null) {
            chatSendButton = (TextView) rootView.findViewById(R.id.send_button);
        }

        if (chatInputEditText == null) {
            chatInputEditText = (MessageEditText) rootView.findViewById(R.id.messageInput);
        }
        chatInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                Log.i(TAG, "chatInputEditText onFocusChange " + isFocus);
                // In portrait, focus lifts the input by the keyboard height, scrolls to the end
                // and forces the IME. Losing focus restores the list height and hides the emoticon
                // and option panels.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isFocus) {
                        isShowKeyboard = true;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();

                        if (keyboardHeight == 0) {
                            keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
                        }

                        params.bottomMargin = keyboardHeight;
                        getChatInputLayout().setLayoutParams(params);

                        goLastPosition(false);

                        getInputMethodManager().showSoftInput(chatInputEditText, InputMethodManager.SHOW_FORCED);

                    } else {
                        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
                        listParams.height = listLayoutHeight;
                        listLayout.setLayoutParams(listParams);
                        goLastPosition(false);
                        isShowKeyboard = false;
                        EmoticonManager.getInstance().hideMessageOptionView();
                        EmoticonManager.getInstance().hideEmoticonLayout();

                    }

                }
            }
        });
        chatInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmoticonManager.getInstance().hideMessageOptionView();
                EmoticonManager.getInstance().hideEmoticonLayout();

                chatInputEditText.requestFocus();
            }
        });
        chatInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean consumed = false;
                // The IME send action always sends. A hardware Enter sends only when the user
                // setting enables enter-to-send; otherwise it is left to the text field.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    consumed = true;
                    onSendButtonClick(null);
                } else if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    UserSetting mUserSetting = new UserSetting();
                    if (mUserSetting.getSharedModel().isKeyboardEnterOn()) {
                        consumed = true;
                        onSendButtonClick(null);

                        goLastPosition(false);
                    }
                }

                return consumed;
            }
        });
        chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before and after snapshots of each edit go to the emoticon manager's text
                // controller. The before call passes count and after in swapped order compared
                // with the callback.
                EmoticonManager.getInstance().getEditTextChangedController().setBeforeTextChangeModel(String.valueOf(charSequence), i, i2, i1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!CallManager.getInstance().isBindCallService() && charSequence != null && TextUtils.isEmpty(charSequence)) {

                }

                EmoticonManager.getInstance().getEditTextChangedController().setAfterTextChangeModel(String.valueOf(charSequence), i, i1, i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        chatInputEditText.requestFocus();
        EmoticonManager.getInstance().setIsShowKeyboard(true);
        // The layout listener only measures the keyboard in portrait, so in landscape the IME is
        // forced directly.
        if (!video_portrait) {
            getInputMethodManager().showSoftInput(chatInputEditText, InputMethodManager.SHOW_FORCED);
        }

        keyboardEmoticonImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!EmoticonManager.getInstance().isShowEmoticonView()) {
                    EmoticonManager.getInstance().showEmoticonLayout(activityContext);
                } else {
                    EmoticonManager.getInstance().hideEmoticonLayout();
                }
            }
        });

        // If a keyboard is already shown the input is lifted to sit on it; otherwise its ABOVE
        // anchor is cleared. The input is made visible only in portrait.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();
        if (isShowKeyboard) {
            if (keyboardHeight == 0) {
                keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
            }

            params.bottomMargin = keyboardHeight;
            getChatInputLayout().setLayoutParams(params);

            getInputMethodManager().showSoftInput(chatInputEditText, 0);
        } else {
            params.addRule(RelativeLayout.ABOVE, 0);
        }

        getChatInputLayout().setLayoutParams(params);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getChatInputLayout().setVisibility(View.VISIBLE);
        }
    }

    private InputMethodManager getInputMethodManager() {
        // Looked up once from the host context and cached.
        if (imm == null) {
            imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return imm;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when not live, letting the caller treat back as unhandled by this
        // fragment. While live, back closes the landscape option panel or the goods web view, and
        // otherwise toggles the end popup.
        boolean result = false;
        if (isShowKeyboard) {
            getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
        }
        if (mPublisher.isPublish()) {

            if (!video_portrait && EmoticonManager.getInstance().isShowMessageOptionView()) {
                EmoticonManager.getInstance().hideMessageOptionView();

            } else {
                if (chatInputEditText != null) {
                    chatInputEditText.clearFocus();
                }

                if (recommendListWebView != null && recommendListWebView.getVisibility() == View.VISIBLE) {
                    recommendListWebView.delete();
                    recommendListWebView.setVisibility(View.GONE);
                    recommendListWebView = null;
                } else {
                    if (endPopup == null) {
                        endPopup = new LiveCamcoderEndPopup(activityContext, alphaView);
                    }

                    endPopup.makeWindow(getRoomNo(), onairNo, time);
                    endPopup.togglePopupWindow();
                }
            }

        } else {
            if (titleBroadCast != null) {
                titleBroadCast.clearFocus();
            }

            result = true;
        }

        return result;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyPreIme");
        // Back pressed while the IME is up hides the chat input. While live it closes the option
        // layout; otherwise it resets the title bar. Returning true consumes every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getChatInputLayout() != null) {
                getChatInputLayout().setVisibility(View.GONE);
            }
            if (mPublisher.isPublish()) {
                EmoticonManager.getInstance().hideMesssageOptionLayout();
            } else {
                afterHiddenKeyboard();
            }
        }
        return true;
    }

    /**
     * Puts the broadcast bar back at the bottom with no margin and shows the description again.
     * Both paths that close the title keyboard use it.
     */
    private void afterHiddenKeyboard() {
        isShowKeyboard = false;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = 0;
        broadcastLayout.setLayoutParams(params);
        titleBroadCast.clearFocus();

        onairDescriptionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 채팅 멤버 / 좋아요 카운트 재설정
     *
     * @param viewer
     * @param like
     */
    public void getLiveMember(final String viewer, final String like) {

        // The updates are posted to each view, so it is safe to call from a background thread.
        try {
            if (liveMember != null) {
                liveMember.post(new Runnable() {
                    @Override
                    public void run() {
                        liveMember.setText(viewer);
                    }
                });
            }

            if (likeCount != null) {
                likeCount.post(new Runnable() {
                    @Override
                    public void run() {
                        likeCount.setText(like);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public RoomInfo getCurrentRoomInfo() {
        return chatRoomInfo;
    }

    public String getRoomNo() {
        return chatRoomInfo.getRoom_no();
    }

    /**
     * Always false here, so lastPostionAction may delay its scroll when asked to.
     */
    public boolean isFirstLoading() {
        return false;
    }

    public void onSendButtonClick(View v) {
        // Nothing is sent without a network (-1). A selected sticker is sent first and its use
        // date updated when it has an image id; then non-blank text is sent.
        int mAvailableNetworkType = -1;
        if (activityContext.getApplicationContext() != null) {
            mAvailableNetworkType = GMKT_NetworkState.availableCommunication(activityContext.getApplicationContext());
        }

        if (mAvailableNetworkType == -1) {
            ToastUtil.showToastCenter(String.format(getString(R.string.qms_connet_warning_text)));
        } else {
            if (getCurrentStickerAlbumImageInfo() != null) {
                EmoticonImageInfo emoticonImageInfo = getCurrentStickerAlbumImageInfo();

                if (activityContext instanceof LiveCamcoderActivity) {
                    ((LiveCamcoderActivity) activityContext).sendStickerMessage(emoticonImageInfo, null);
                }

                if (emoticonImageInfo.getImageID() != 0) {
                    EmoticonTable.updateEmoticonUseDt(emoticonImageInfo.getImageID());
                }
            }

            if (chatInputEditText != null) {
                Editable edit = chatInputEditText.getText();
                if (edit != null && !(edit + "").trim().equals("")) {
                    // In developer mode a "/rm" command writes the room number into the input
                    // instead of sending.
                    if (new DeveloperModeInfo().getSharedModel().isDeveloperModeOnYn() && chatInputEditText.toString().startsWith("/") && chatInputEditText.toString().startsWith("/rm")) {
                        getMessageView().setText(getCurrentRoomInfo().getRoom_no());
                    } else {
                        try {
                            getMessageView().getText().toString();

                            sendMessage(QMessageFactory.QMessageDataType.TEXT, "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * sendMessage
     */
    public MessageInfo sendMessage(QMessageFactory.QMessageDataType messageDataType, String subMsg) {
        // The message manager builds the message from the given type and sub text, starting from a
        // default DB message for this room.
        return mRoomManager.getMessageManager().sendMessage(activityContext, messageDataType, subMsg, "", mRoomManager.getDefaultChatDbMessageInfo(getCurrentRoomInfo().getRoom_no(), null, null));
    }

    /**
     * Veldaren Send 메세지
     *
     * @param messageInfo
     */
    public void sendLiveVeldarenMessage(final MessageInfo messageInfo) {
        try {
            // Sends to the server. A successful reply's result message is parsed as the server
            // sequence and, except for on-air-end messages, the message is stored locally. succ_yn
            // and the direct-send guard are set in the background step for both outcomes.
            if (myQid == null) {
                myQid = DeviceInfo.getUserQid();
            }

            messageInfo.setSender_qid(myQid);
            String gdNo = "";
            // A goods number is attached only in inquiry squares that show the goods chat list.
            if (RoomBuilder.SQUARE_TYPE.INQUIRY.is(getCurrentRoomInfo().getConnectInfo().getLivesquareType()) && getCurrentRoomInfo().getGoodsChatListView()) {
                gdNo = getCurrentRoomInfo().getGdNo();
            }

            ChattingAPI.requestSendMessageToShoppingTalk(messageInfo, gdNo, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel apiModel) {
                    String successYn = "N";
                    if (apiModel != null && apiModel.isSuccessYN()) {
                        successYn = "Y";
                        long msg_seq = 0;
                        try {
                            if (apiModel != null && !TextUtils.isEmpty(apiModel.getResultMsg())) {
                                msg_seq = Long.parseLong(apiModel.getResultMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (msg_seq > 0) {
                            messageInfo.setMsg_seq(msg_seq);
                        }

                        if (!messageInfo.isOnairEnd()) {
                            Veldaren.getInstance().getChatRoomManager().insertSendMessage(messageInfo);
                        }
                    }

                    messageInfo.setSucc_yn(successYn);
                    isSendindDirectMsg = false;

                    return apiModel;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    // Result -92 is the room's banner limit and -98 the sticker limit, whose alert
                    // includes the server's result message. The list is redrawn in every case.
                    if (apiModel != null && !apiModel.isSuccessYN()) {
                        if (apiModel.getResultCd() == -92) {
                            CustomDialog.getInstance(activityContext).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.can_not_send_banner_that_limit_cnt_room)).show();

                        } else if (apiModel.getResultCd() == -98) {
                            CustomDialog.getInstance(activityContext).Type(CustomDialog.TYPE.ALERT).Message(String.format(getString(R.string.alert_msg_sticker_limit), apiModel.getResultMsg())).show();
                        }
                    }

                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRtmpConnecting(String msg) {
        ToastUtil.showToastDeveloper(msg);
    }

    @Override
    public void onRtmpConnected(String msg) {
        ToastUtil.showToastDeveloper(msg);
        // A (re)connection restarts the elapsed time, so the next tick restarts the watchdog as
        // well.
        time = 0;
    }

    @Override
    public void onRtmpVideoStreaming() {

    }

    @Override
    public void onRtmpAudioStreaming() {

    }

    @Override
    public void timerOneSec() {
        // The first tick starts the watchdog and resets its count. The elapsed seconds are then
        // shown as hh:mm:ss with days removed; for example 3725 seconds shows 01:02:05.
        if (time == 0) {
            getHandler().sendEmptyMessage(ONE_TIME_EVENT);
            backupTime = 0;
        }
        time++;
        String timeValue = String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(time) - TimeUnit.SECONDS.toDays(time) * 24, TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time) * 60, TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time) * 60);
        liveTime.setText(timeValue);
        if (liveTime.getVisibility() != View.VISIBLE) {
            liveTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRtmpStopped() {
        ToastUtil.showToastDeveloper("Stopped");
    }

    @Override
    public void onRtmpDisconnected() {
        ToastUtil.showToastDeveloper("Disconnected");
    }

    private void sendOnairEndMessage() {
        MessageInfo messageInfo = mRoomManager.getDefaultChatDbMessageInfo();
        if (messageInfo != null) {
            String msg = getResources().getString(R.string.ended_onair_message);
            messageInfo.setThumbnailMessageForMultiMessage("info");
            mRoomManager.getMessageManager().sendMessage(getActivity(), QMessageFactory.QMessageDataType.END_ONAIR, msg, "", messageInfo);
        }
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        final double mFps = fps;
        Log.i(TAG, String.format("Output Fps: %f", mFps));
    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
        }
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        if (rate / 1000 > 0) {
        }
    }

    @Override
    public void onRtmpSocketException(SocketException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    @Override
    public void onRecordPause() {
        ToastUtil.showToastDeveloper("Record paused");
    }

    @Override
    public void onRecordResume() {
        ToastUtil.showToastDeveloper("Record resumed");
    }

    @Override
    public void onRecordStarted(String msg) {
        ToastUtil.showToastDeveloper("Recording file: " + msg);
    }

    @Override
    public void onRecordFinished(String msg) {
        ToastUtil.showToastDeveloper("MP4 file saved: " + msg);
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onNetworkWeak() {
        // The developer toast appears on the 1st, 41st, 81st ... weak report in a row. The 121st
        // report raises the count above 120, marks the network as weak and ends the broadcast as
        // END_UPLOAD.
        if (networkWeakCount == 0) {
            ToastUtil.showToastDeveloper("Network weak");
        } else if (networkWeakCount % 40 == 0) {
            ToastUtil.showToastDeveloper("Network weak");
        }

        networkWeakCount++;

        if (networkWeakCount > 120) {
            netWorkWeak = true;
            finishOnAir("END_UPLOAD");
        }
    }

    @Override
    public void onNetworkResume() {
        networkWeakCount = 0;
        ToastUtil.showToastDeveloper("Network resume");
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public View getPopupWindowTargetView() {
        // Popups anchor to the camera preview view.
        return mPublisher.getCameraView();
    }

    /**
     * List Adapter notify
     */
    @Override
    public void notifyDataSetChanged() {
        if (messageListAdapter != null) {
            messageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticker Layout Control
     *
     * @param isShow
     * @param emoticonImageInfo
     */
    @Override
    public void setIsShowStickerLayout(Context context, boolean isShow, EmoticonImageInfo emoticonImageInfo) {
        // Sticker and secretcon panels are exclusive: the sticker panel is created lazily and an
        // open secretcon panel is closed first.
        if (mStickerLayout == null) {
            if (context != null) {
                mStickerLayout = new StickerLayout(context);
            } else {
                mStickerLayout = new StickerLayout(getActivity());
            }
        }

        if (isShowSecretconLayout()) {
            setIsShowSecretconLayout(context, false, null);
        }

        mStickerLayout.setIsShowStickerLayout(isShow, emoticonImageInfo);
    }



    @Override
    public void setIsShowSecretconLayout(Context context, boolean isShow, EmoticonImageInfo emoticonImageInfo) {
        // The mirror of setIsShowStickerLayout; an open sticker panel is closed before this one is
        // shown.
        if (mSecretconLayout == null) {

            mSecretconLayout = new SecretconLayout(getActivity());
        }

        if (isShowStickerLayout()) {
            setIsShowStickerLayout(context, false, null);
        }

        mSecretconLayout.setIsShowSecretconLayout(isShow, emoticonImageInfo);
    }

    public boolean isShowSecretconLayout() {
        return mSecretconLayout != null ? mSecretconLayout.isShowSecretconLayout() : false;
    }

    public boolean isShowStickerLayout() {
        return mStickerLayout != null ? mStickerLayout.isShowStickerLayout() : false;
    }

    public EmoticonImageInfo getCurrentStickerAlbumImageInfo() {
        return mStickerLayout != null ? mStickerLayout.getCurrentAlbumImageInfo() : null;
    }

    public MessageListView initChatCustomListView() {
        chatListView = (MessageListView) rootView.findViewById(R.id.conversation_list);
        return chatListView;
    }

    @Override
    public MessageListView getChatCustomListView() {
        if (chatListView == null) {
            chatListView = (MessageListView) rootView.findViewById(R.id.conversation_list);
        }
        return chatListView;
    }

    @Override
    public LinearLayout getIncludeLayout() {
        return bottomLayout;
    }

    @Override
    public boolean isUseQlistContent() {
        return false;
    }

    @Override
    public void changeAdapterData() {
        if (messageListAdapter != null && mRoomManager != null) {
            messageListAdapter.changeArgObject(getMsgList());
            if (getChatCustomListView() != null) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    messageListAdapter.notifyDataSetChanged();
                } else {
                    getChatCustomListView().post(new Runnable() {
                        @Override
                        public void run() {
                            messageListAdapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        }
    }

    @Override
    public void setContentEnable(boolean EnableEmoticon) {
        if (EnableEmoticon) {
            keyboardEmoticonImageButton.setVisibility(View.VISIBLE);
            messageOptionBtn.setEnabled(true);

        } else {
            keyboardEmoticonImageButton.setVisibility(View.GONE);
            messageOptionBtn.setEnabled(false);
        }
    }

    @Override
    public void goLastPosition(final boolean isPost) {
        if (messageListAdapter != null && mRoomManager != null) {
            // Read-only rooms get one LEAVE marker at the end unless the last message already is
            // one. The adapter is rebound and the list scrolled. Off the main thread, scrolling
            // goes through the manager's handler.
            if (mRoomManager.getCurrentChatGroupInfo().isReadOnly() && getLastMsg() != null && !MessageInfo.FLAG.LEAVE.is(getLastMsg().getMsg_type())) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMsg("");
                messageInfo.setReceive_msg_read_yn("Y");
                messageInfo.setMsg_type(MessageInfo.FLAG.LEAVE.getStr());
                messageInfo.setSend_msg_not_read_cnt("0");

                addMsg(messageInfo);
            }
            messageListAdapter.changeArgObject(getMsgList());
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                lastPostionAction(true, isPost);

            } else {
                mRoomManager.sendHandleLastPosition();
            }
        }
    }

    @Override
    public boolean isVisibleLastMessage(boolean isReceiveMessage) {
        // Counts the last message as visible within a slack of 2 rows for received and 1 for own
        // messages. With 50 messages and last visible position 48, a received message gives 50 ≥
        // 50, true; an own message gives 49, false.
        boolean result = false;
        if (getChatCustomListView() != null && getMsgList() != null) {
            int lastVisiblePosition = getChatCustomListView().getLastVisiblePosition();
            int chatListSize = getMsgList().size();
            if (isReceiveMessage) {
                lastVisiblePosition = lastVisiblePosition + 2;

            } else {
                // 본인이 보냄
                lastVisiblePosition = lastVisiblePosition + 1;
            }

            if (lastVisiblePosition >= chatListSize) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void lastPostionAction(boolean isDoNotify, boolean isPost) {
        if (messageListAdapter != null) {
            if (isDoNotify) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    messageListAdapter.notifyDataSetChanged();

                } else {
                    if (getChatCustomListView() != null) {
                        getChatCustomListView().post(new Runnable() {
                            @Override
                            public void run() {
                                messageListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            if (getMsgList() != null) {
                try {
                    // Scrolls to the last row with a very large negative offset so it lines up at
                    // the bottom. With 10 messages it selects 9, an empty list selects 0, and if
                    // that fails plain setSelection is used.
                    final int lastPosition = getMsgList().size();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            MessageListView listView = getChatCustomListView();

                            try {
                                if (listView != null) {
                                    getChatCustomListView().setSelectionFromTop(lastPosition != 0 ? lastPosition - 1 : lastPosition, -99999);
                                }
                            } catch (Exception e) {
                                getChatCustomListView().setSelection(lastPosition != 0 ? lastPosition - 1 : lastPosition);
                            }
                        }
                    };

                    // Posted scrolls wait 300 ms for new rows to lay out. A non-posted request off
                    // the main thread does not scroll.
                    if (isPost && mRoomManager != null && !isFirstLoading()) {
                        if (getChatCustomListView() != null) {
                            getChatCustomListView().postDelayed(runnable, 300);
                        }

                    } else {
                        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                            runnable.run();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void goListSetSelection(int visibleItemCount) {

    }

    @Override
    public void goVisibledLastPosition() {
        goLastPosition(false);
    }


    @Override
    public void setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE type, boolean RefreshAdapter) {

    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void setNewMessageLayout(MessageInfo messageInfo, boolean bool) {

    }

    @Override
    public MessageEditText getMessageView() {
        if (chatInputEditText == null) {
            chatInputEditText = (MessageEditText) rootView.findViewById(R.id.messageInput);
        }

        return chatInputEditText;
    }

    @Override
    public void hideStickerLayout() {
        if (mStickerLayout != null) {
            mStickerLayout.hideStickerLayout();
        }
    }

    @Override
    public CheckBox getEmoticonImageButton() {
        return keyboardEmoticonImageButton;
    }

    @Override
    public ImageView getMessageOptionBtn() {
        return messageOptionBtn;
    }

    public Handler getHandler() {
        if (mHandler == null) {
            // Created once on the main looper, so its messages touch views on the UI thread.
            mHandler = new Handler(activityContext.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {

                        case HIDDEN_KEYBOARD:
                            // Runs 800 ms after the title loses focus and docks the broadcast bar
                            // at the bottom with no margin.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.bottomMargin = 0;
                            broadcastLayout.setLayoutParams(params);
                            broadcastLayout.setGravity(Gravity.BOTTOM);
                            break;
                        case ONE_TIME_EVENT:
                            // Reschedules itself every second and counts ticks once time is
                            // running. Example: time stuck at 5 while backupTime reaches 16 gives
                            // 11 > 10, so the broadcast ends as a failed connection and the loop
                            // is removed.
                            getHandler().sendEmptyMessageDelayed(ONE_TIME_EVENT, 1000);
                            if (time != 0) {
                                backupTime++;
                            }
                            if (time != 0 && backupTime - time > 10) {
                                Log.e(TAG, "error timer ONE_TIME_EVENT");
                                ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
                                finishOnAir("END_UPLOAD");
                                getHandler().removeMessages(ONE_TIME_EVENT);
                                backupTime = 0;
                            }
                            break;
                    }
                }
            };
        }

        return mHandler;
    }

    @Override
    public void deleteText(View v) {
        // Sends one DEL key-down to the input, deleting one character or emoticon as the field
        // handles it.
        getMessageView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }


    @Override
    public void setCountDown() {

    }

    @Override
    public void forceDisconnted() {
        // Only while live: shows the connection failure and resets the on-air controls.
        // finishOnAir then stops everything and reports END_UPLOAD.
        if (mPublisher.isPublish()) {
            Log.e(TAG, "forceDisconnted");
            ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
            progressBarGone();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            alphaView.setVisibility(View.VISIBLE);
            titleBroadCast.setVisibility(View.VISIBLE);
            btnKeyboard.setVisibility(View.GONE);
            btnOption.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
            btnPublish.setBackgroundResource(R.drawable.broadcast_start_btn_selector);
            btnPublish.setText(getResources().getString(R.string.broadcast));
            mPublisher.stopPublish();
            mPublisher.stopRecord();
            finishOnAir("END_UPLOAD");
        }
    }

}
