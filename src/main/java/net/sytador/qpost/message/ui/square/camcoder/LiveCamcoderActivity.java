/*
 * Runs a live camera broadcast screen that is tied to one chat room. onCreate restores or receives
 * the room info and builds the fragment adapter, and most chat and message-list calls are then
 * passed to the live-cam fragment looked up from that adapter. While the screen is in front, a
 * dynamic-message callback parses server pushes and routes chat lines to the room manager and
 * viewer and like counts to the fragment, and room-manager handler messages drive emoticon setup,
 * media upload results and scrolling. Gifts are sent to the room as a receive-side copy and can
 * also be stored locally as a send-side copy. Ending a broadcast reports the video size to the
 * server, shows a toast, posts an end message and closes the screen.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sytador.qms.listener.DynamicMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.data.sharedPreference.CamcoderConf;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager.SET_REQUEST_CODE;
import net.sytador.qpost.viewmodel.ChatMessageModel.OptionType;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.GiftMameMonInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.message.data.livesquare.SquareActionMessage;
import net.sytador.qpost.message.data.livesquare.SquareDynamicMessage;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.MessageInfo.CONTENTS_TYPE;
import net.sytador.qpost.message.data.qms.MessageParser;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.listener.GiftMessageListener;
import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.manager.ChatRoomManager.CHAT_BOTTOM_TYPE;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.custom_layout.MessageListView;
import net.sytador.qpost.message.ui.square.LiveForumReportPopup.POPUP_TYPE;
import net.sytador.qpost.message.ui.square.camcoder.CamcoderFragmentAdapter.CamcoderNavigationType;
import net.sytador.qpost.message.util.QMessageFactory.QMessageDataType;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.util.UriHelper;

/**
 * Activity that acts as the chat host for the live camera. Many of the listener methods below are
 * empty or return fixed values, and the message-related ones forward to the live-cam fragment.
 */
public class LiveCamcoderActivity extends CommonActivity implements OnClickListener, ChatListener, EmoticonListener, ChatUiListener,
        KeyboardListener, PopupWindowListener, GiftMessageListener {
    private static final String TAG = "CamcoderActivity";

    /**
     * Unregistered in onPause only when non-null.
     */
    private BroadcastReceiver broadCastReceiver;

    /**
     * Starts as an empty RoomInfo so that getRoomNo, getChatRoom and getCurrentRoomInfo still have
     * an object to use when neither saved state nor the intent supplies a room.
     */
    private RoomInfo chatRoomInfo = new RoomInfo();
    private ChatRoomManager mRoomManager;
    private CamcoderFragmentAdapter mCamcoderFragmentAdapter;
    /**
     * Set from the "noticed_onair" intent extra and false when that extra is absent.
     */
    public boolean noticedOnair = false;
    private boolean isUseQlistContent = false;
    /**
     * This field and the next two are read from intent extras in onCreate, and each is null when
     * its extra is missing.
     */
    public MessageInfo lastMsg;
    public String title;
    public String isPreEnableEmoticon;
    /**
     * Holds the option that last switched fragments. onClick, setMyAlbumFragment and
     * setCurrentFragment (for the CAMCODER tag) set it, and it is null until one of them runs.
     */
    private OptionType currentOptionBtn;

    /**
     * One-shot flag. When it is true, the next onPause skips finish() and clears the flag, so only
     * a single trip to the setting screen keeps the activity alive.
     */
    boolean gotoLivecastSetting = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen and keep-screen-on for the whole broadcast. onDestroy clears the
        // keep-screen-on flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.live_camcoder_activity);
        // The room manager has to be fetched and initialised before setChatRoomInfo runs, because
        // setChatRoomInfo passes the room straight to it.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mRoomManager.init(this);

        // On recreation the room comes from the saved-state key. Otherwise it comes from the
        // intent extra, and if that extra is missing the default empty RoomInfo stays.
        if (savedInstanceState != null) {
            setChatRoomInfo((RoomInfo) savedInstanceState.getSerializable("saved_chat_info"));
        } else {
            final RoomInfo chatGroupInfo = (RoomInfo) getIntent().getSerializableExtra("current_chat_info");
            if (chatGroupInfo != null) {
                setChatRoomInfo(chatGroupInfo);
            }
        }

        noticedOnair = getIntent().getBooleanExtra("noticed_onair", false);
        isUseQlistContent = getIntent().getBooleanExtra("isUseQlistContent", false);
        lastMsg = (MessageInfo) getIntent().getSerializableExtra("LastMsg");
        title = getIntent().getStringExtra("title");
        isPreEnableEmoticon = (String) getIntent().getSerializableExtra("isPreEnableEmoticon");

        // Full-sensor orientation lets the device rotate freely while recording.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // The adapter is created last. getLiveCamFragment dereferences it, so no fragment lookup
        // may happen before this line.
        mCamcoderFragmentAdapter = new CamcoderFragmentAdapter(getSupportFragmentManager(), this);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on each resume, so dynamic pushes reach this activity while it is in the
        // foreground.
        getMessageManager().setDynamicMessageCallBack(new DynamicMessageCallBack() {
            @Override
            public void onDynamic(final String message) {
                if (message != null) {
                    try {
                        // The raw string is parsed once to find its type and then parsed again by
                        // the type-specific class that reads the body.
                        final MessageParser messageParser = new MessageParser();
                        final MessageParser.MessageType type = messageParser.message(message).getMessageType();
                        if (type != null) {
                            switch (type) {
                                case MESSAGE:
                                    // A chat line pushed by the server is handed to the room
                                    // manager as a MessageInfo, provided both the parsed message
                                    // and the manager exist.
                                    final SquareDynamicMessage dynamicMessage = new SquareDynamicMessage().get(message);
                                    if (dynamicMessage != null) {
                                        if (mRoomManager != null) {
                                            mRoomManager.sendMessageAction(dynamicMessage.getMessageInfo());
                                        }
                                    }
                                    break;
                                // Viewer and like counts arrive as strings and go unchanged to the
                                // live-cam fragment.
                                case CAST_CNT:
                                    final SquareActionMessage cntMsg = new SquareActionMessage().get(message);
                                    if (cntMsg != null) {
                                        final String viewer = cntMsg.getViewer();
                                        final String like = cntMsg.getLike();
                                        getLiveCamFragment().getLiveMember(viewer, like);
                                    }
                                    break;
                                case CAST_ACTION:
                                    final SquareActionMessage bstateMsg = new SquareActionMessage().get(message);
                                    if (bstateMsg != null) {
                                        bstateMsg.getBstate();
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public boolean handleMessage(final Message msg) {

        // The manager maps msg.what to its message constant. Constants without a case here get
        // only the superclass handling below.
        switch (ChatRoomManager.getMessage(msg.what)) {
            case CREATE_EMOTICON_LAYOUT:
                EmoticonManager.getInstance().initEmoticonLayout(this, true);
                EmoticonManager.getInstance().setVisibleWhiteBoardBadge(View.GONE);
                break;
            // The Bundle's "result" entry holds the upload outcome and msg.obj holds the
            // MessageInfo it belongs to. imageCaseProcess merges the two and sends the message.
            case MEDIA_SEND_RESULT:
                final QpostChatMediaInfo datainfo = (QpostChatMediaInfo) msg.getData().getSerializable("result");
                final MessageInfo messageInfo = (MessageInfo) msg.obj;
                imageCaseProcess(datainfo, messageInfo);
                break;
            case INIT_SCROLL:
                EmoticonManager.getInstance().initEmoticonAlbumIconLayout();
                break;
            // Scrolls to the last message and notifies the adapter, without posting.
            case LAST_POSITION:
                lastPostionAction(true, false);
                break;
        }

        // The superclass also sees every message, including the ones handled above.
        return super.handleMessage(msg);
    }

    /**
     * Call this before opening the live-cast setting screen so that the onPause it triggers does
     * not finish this activity.
     */
    public void gotoLivecastSetting() {
        gotoLivecastSetting = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while on air ends the broadcast with the "END_UPLOAD" flag before
        // anything else.
        if (getLiveCamFragment().isOnair()) {
            getLiveCamFragment().finishOnAir("END_UPLOAD");
        }
        if (broadCastReceiver != null)
            unregisterReceiver(broadCastReceiver);

        // Unless the setting screen was requested, pausing closes the activity.
        if (!gotoLivecastSetting)
            finish();
        else {
            gotoLivecastSetting = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Back is forwarded to the live-cam fragment and makes the method return false. Every
        // other key code returns true.
        Log.i(TAG, "onKeyPreIme");
        boolean isCameraActive = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getLiveCamFragment().onKeyPreIme(keyCode, event);
            isCameraActive = false;
        }
        return isCameraActive;
    }

    @Override
    public void onClick(final View v) {
        // Only views tagged with an OptionType switch fragments. Other clicks, including views
        // without a tag, are ignored.
        if (v != null && v.getTag() != null && v.getTag() instanceof OptionType) {
            final OptionType option = (OptionType) v.getTag();
            // CAMCODER is the fallback for options not listed below. For example, QLIST, STICKER
            // or QPAY all map to WEBVIEW, while an option with no case keeps CAMCODER.
            CamcoderNavigationType type = CamcoderNavigationType.CAMCODER;
            switch (option) {
                case PHOTO:
                    type = CamcoderNavigationType.PHOTH;
                    break;
                case MAMEGO_OWNER:
                    type = CamcoderNavigationType.MAME;
                    break;
                case GIFT:
                    type = CamcoderNavigationType.GIFT;
                    break;
                case QPAY:
                case MY_ITEM:
                case MY_ALBUM:
                case STICKER:
                case QLIST:
                    type = CamcoderNavigationType.WEBVIEW;
                    break;

                default:
                    break;
            }
            mCamcoderFragmentAdapter.setCurrentFragment(type);
            // Stored so getCurrentOptionBtn can tell which of the options that share one fragment
            // type (such as the five WEBVIEW ones) opened it.
            currentOptionBtn = option;

            // After the switch, the option layout and the keypad are both hidden so that the new
            // fragment is not covered.
            EmoticonManager.getInstance().hideMesssageOptionLayout();
            getLiveCamFragment().hideKeypad();
        }
    }

    /**
     * Same effect as clicking MY_ALBUM, for callers that have no tagged view.
     */
    public void setMyAlbumFragment() {
        currentOptionBtn = OptionType.MY_ALBUM;
        mCamcoderFragmentAdapter.setCurrentFragment(CamcoderNavigationType.WEBVIEW);
        EmoticonManager.getInstance().hideMesssageOptionLayout();
        getLiveCamFragment().hideKeypad();
    }

    public OptionType getCurrentOptionBtn() {
        return currentOptionBtn;
    }

    /**
     * Only the CAMCODER tag resets the stored option. Other tags leave currentOptionBtn as the
     * click that led here set it.
     */
    public CamcoderFragment setCurrentFragment(final CamcoderFragment fragment, final String tag) {
        if (QUtil.safeEqual(tag, CamcoderNavigationType.CAMCODER.toString())) {
            currentOptionBtn = OptionType.CAMCODER;
        }
        return mCamcoderFragmentAdapter.setCurrentFragment(fragment, tag);
    }

    /**
     * For each picked item, a PICTURE message carrying the URI path is added first, and the
     * returned MessageInfo is then given to sendMediaMessage with the same path. A null list does
     * nothing and leaves the emoticon layout as it is.
     */
    public void sendImage(final ArrayList<GalleryDataInfo> galleryDataInfoList) {
        if (galleryDataInfoList != null) {
            for (final GalleryDataInfo dataInfo : galleryDataInfoList) {
                MessageInfo sentMessageInfo = sendMessage(QMessageDataType.PICTURE, dataInfo.getUriPath());
                mRoomManager.sendMediaMessage(dataInfo.getUriPath(), sentMessageInfo, false);
            }
            mRoomManager.sendHandleMessageHideEmoticonLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment decides: the activity handles back only when that fragment's
        // onBackPressed returns true. With no adapter or no current fragment, back is handled
        // directly.
        if (mCamcoderFragmentAdapter != null && mCamcoderFragmentAdapter.getCurrentFragment() != null) {
            if (mCamcoderFragmentAdapter.getCurrentFragment().onBackPressed()) {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns to a new live-cam fragment unless the recommendation web view is showing, in which
     * case the current fragment stays.
     */
    public void closedFragment() {
        if (!getLiveCamFragment().isShowRecommendWebView()) {
            final String tag = CamcoderNavigationType.CAMCODER.toString();
            setCurrentFragment(CamcoderLiveCamFragment.newInstance(this), tag);
        }
    }

    /**
     * Gives 0 when the fragment or its list is missing, because the resulting exception is caught.
     */
    public int getRecmmendGoodsCount() {
        int count = 0;
        try {
            count = getLiveCamFragment().getRecommendGoodsList().size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    public void toggleRecommendListWebView(final int count) {
        try {
            getLiveCamFragment().toggleRecommendListWebView(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of RecommendGoods, for example "[]" gives an empty array. Malformed
     * JSON or a missing fragment is logged and leaves the list unchanged.
     */
    public void setData(final String data) {
        try {

            final Gson gson = new Gson();
            final RecommendGoods[] goodlist = gson.fromJson(data, RecommendGoods[].class);
            getLiveCamFragment().setRecommendList(goodlist);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A position outside the list throws inside the try and is only logged. The goods page opens
     * in a CamcoderMameFragment only when QUtil.emptyCheck accepts its URL.
     */
    public void gotoGoodsWebView(final int position) {
        try {
            if (getLiveCamFragment().getRecommendGoodsList().get(position) != null) {
                final String url = getLiveCamFragment().getRecommendGoodsList().get(position).getGdUrl();
                if (QUtil.emptyCheck(url))
                    mCamcoderFragmentAdapter.setWebViewFragment(CamcoderMameFragment.newInstance(this), url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeRecommend(final int position) {
        try {
            getLiveCamFragment().removeRecommend(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on mRoomManager, which onCreate sets.
     */
    public QMessageManager getMessageManager() {
        return mRoomManager.getMessageManager();
    }

    @Override
    public RoomInfo getCurrentRoomInfo() {
        return chatRoomInfo;
    }

    @Override
    public String getRoomNo() {
        return chatRoomInfo.getRoom_no();
    }

    /**
     * The state hooks from here down to isOrientationPortrait are fixed: getters return false and
     * setters ignore their argument, so shared chat code treats this screen as never paused, never
     * first-loading and not portrait.
     */
    @Override
    public boolean isHasPaused() {
        return false;
    }

    @Override
    public void setHasPause(final boolean isPause) {

    }

    @Override
    public boolean isGoLastPosition() {
        return false;
    }

    @Override
    public void setIsGoLastPosition(final boolean isGoLastPosition) {

    }

    @Override
    public boolean isCallBackUpdateUI() {
        return false;
    }

    @Override
    public void setIsCallBackUpdateUI(final boolean isCallBackUpdateUI) {

    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void setIsFirstLoading(final boolean isFirstLoading) {
    }

    @Override
    public boolean isOrientationPortrait() {
        return false;
    }

    @Override
    public void checkCurrentSelectionList() {
    }

    @Override
    public void gotoWebPage(final String url, final String openPageType) {

    }

    @Override
    public void initMessageData() {

    }

    @Override
    public void syncChatRoom() {

    }

    /**
     * The message list and input belong to the live-cam fragment, so this method and the list
     * methods below only forward to it. They need the CAMCODER fragment to be present in the
     * adapter.
     */
    @Override
    public void directSendMessage() {
        getLiveCamFragment().directSendMessage();
    }

    @Override
    public void setTitle(final String title) {

    }

    @Override
    public void initConversationLayout() {
    }

    @Override
    public void directMsg(final MessageInfo msgInfo) {
    }

    @Override
    public void onCancelDirectMsg(final View view) {

    }

    @Override
    public void directQpay(final MessageInfo msgInfo) {

    }

    @Override
    public void goGiftPage(final MessageInfo msgInfo) {

    }

    @Override
    public void noticeMessage(final String msg) {

    }

    @Override
    public void setImeOption() {

    }

    @Override
    public void hiddenRequestFriendLayout() {

    }

    @Override
    public void addPanel(final MessageInfo msgInfo) {
    }

    @Override
    public void showMenuPopup(final View anchor, final MessageInfo msgInfo) {

    }

    @Override
    public void showReportPopup(final MessageInfo msgInfo, final POPUP_TYPE type) {

    }

    @Override
    public void setLike(final MessageInfo msgInfo) {
    }

    @Override
    public void showProfile(final String qid, final String nickName, final String profileImgUrl) {

    }

    @Override
    public void goInfoSite() {
    }

    @Override
    public void clearRecorder() {

    }

    @Override
    public void recordStart() {
    }

    @Override
    public void reSendMessage(final long id) {
        getLiveCamFragment().reSendMessage(id);
    }

    @Override
    public void sendStickerMessage(final EmoticonImageInfo emoticonImageInfo, final String messageNo) {
        getLiveCamFragment().sendStickerMessage(emoticonImageInfo, messageNo);
    }

    @Override
    public void sendContentsMessage(final String msgStr) {
        getLiveCamFragment().sendContentsMessage(msgStr);
    }

    @Override
    public MessageInfo sendMessage(final QMessageDataType dataType, final String message) {
        return getLiveCamFragment().sendMessage(dataType, message);
    }

    /**
     * Returns the same object as getCurrentRoomInfo.
     */
    @Override
    public RoomInfo getChatRoom() {
        return chatRoomInfo;
    }

    @Override
    public boolean isNotExistSendMember() {
        return false;
    }

    @Override
    public MessageInfo getMsg(final int position) {
        return getLiveCamFragment().getMsg(position);
    }

    @Override
    public ArrayList<MessageInfo> getMsgList() {
        return getLiveCamFragment().getMsgList();
    }

    @Override
    public void initMsgList() {
        getLiveCamFragment().initMsgList();
    }

    @Override
    public MessageInfo getLastMsg() {
        return getLiveCamFragment().getLastMsg();
    }

    @Override
    public ArrayList<MessageInfo> addMsg(final MessageInfo msgInfo) {
        return getLiveCamFragment().addMsg(msgInfo);
    }

    @Override
    public ArrayList<MessageInfo> addMsg(final ArrayList<MessageInfo> msgList) {
        return getLiveCamFragment().addMsg(msgList);
    }

    @Override
    public ArrayList<MessageInfo> addMsg(final int position, final ArrayList<MessageInfo> msgList) {
        return getLiveCamFragment().addMsg(position, msgList);
    }

    @Override
    public boolean checkMsgExist() {
        return getLiveCamFragment().checkMsgExist();
    }

    @Override
    public void loadMsgList(final long seqNo) {
    }

    @Override
    public void removeMsg(final int position) {
        getLiveCamFragment().removeMsg(position);
    }

    @Override
    public void removeMsg(final MessageInfo msgInfo) {
        getLiveCamFragment().removeMsg(msgInfo);
    }

    @Override
    public void setMsg(final int position, final MessageInfo msgInfo) {
        getLiveCamFragment().setMsg(position, msgInfo);
    }

    /**
     * Stores the room and pushes it to the room manager, so both always refer to the same
     * RoomInfo.
     */
    public RoomInfo setChatRoomInfo(final RoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
        mRoomManager.setChatRoom(getChatRoom());
        return this.chatRoomInfo;
    }

    @Override
    public void setIsShowStickerLayout(final Context context, final boolean isShow, final EmoticonImageInfo emoticonImageInfo) {
        getLiveCamFragment().setIsShowStickerLayout(context, isShow, emoticonImageInfo);
    }

    @Override
    public void setIsShowSecretconLayout(final Context context, final boolean isShow, final EmoticonImageInfo emoticonImageInfo) {
        getLiveCamFragment().setIsShowSecretconLayout(context, isShow, emoticonImageInfo);
    }

    @Override
    public MessageListView getChatCustomListView() {
        return getLiveCamFragment().getChatCustomListView();
    }

    public CamcoderFragment getFragment(final CamcoderNavigationType tag) {
        return mCamcoderFragmentAdapter.getFragment(tag);
    }

    /**
     * Looked up on every call, so the result follows the adapter's current contents. It is null
     * when no CAMCODER fragment exists or that fragment is of another class. getIncludeLayout is
     * the only caller here that checks for null; the others dereference the result directly, some
     * inside try blocks that swallow the resulting exception.
     */
    public CamcoderLiveCamFragment getLiveCamFragment() {
        CamcoderLiveCamFragment camLiveCamFragment = null;
        final Fragment fragment = mCamcoderFragmentAdapter.getFragment(CamcoderNavigationType.CAMCODER);
        if (fragment instanceof CamcoderLiveCamFragment) {
            camLiveCamFragment = (CamcoderLiveCamFragment) fragment;
        }
        return camLiveCamFragment;
    }

    public void hiddenRecommendLayout() {
        getLiveCamFragment().hiddenRecommendLayout();
    }

    @Override
    public LinearLayout getIncludeLayout() {
        // Prefers the fragment's bottom layout and falls back to the activity's
        // chat_bottom_include_layout view when the fragment is missing or returns null.
        LinearLayout linearLayout = null;
        final CamcoderLiveCamFragment fragment = getLiveCamFragment();
        if (fragment != null) {
            linearLayout = fragment.getIncludeLayout();
        }
        if (linearLayout == null)
            linearLayout = (LinearLayout) findViewById(R.id.chat_bottom_include_layout);
        return linearLayout;
    }

    @Override
    public boolean isUseQlistContent() {
        return isUseQlistContent;
    }

    public void onSendButtonClick(final View view) {
        getLiveCamFragment().onSendButtonClick(view);
    }

    public void sendLiveVeldarenMessage(final MessageInfo messageInfo) {
        getLiveCamFragment().sendLiveVeldarenMessage(messageInfo);
    }

    /**
     * Builds a MediaInfo from the stored camera size and the play time, then reports the end of
     * the broadcast. Both size strings are read with Integer.parseInt, which throws
     * NumberFormatException before any request is sent if a stored value is not a decimal integer.
     */
    public void requestToServerSetLiveForumOnAirEnd(final String endFlag, final long time, final String onairNo, final ImageView alphaView,
                                                    final boolean netWorkWeak, final boolean video_portrait) {
        final MediaInfo mediaInfo = new MediaInfo();
        final CamcoderConf conf = new CamcoderConf().getSharedModel(LiveCamcoderActivity.this);

        // Portrait keeps the stored height and width. Landscape swaps them, so a stored height
        // "1280" and width "720" become width 1280 and height 720.
        if (video_portrait) {
            mediaInfo.setHeight(Integer.parseInt(conf.getCamcoderHeight()));
            mediaInfo.setWidth(Integer.parseInt(conf.getCamcoderWidth()));
            mediaInfo.setPlayTime(time);
        } else {
            mediaInfo.setWidth(Integer.parseInt(conf.getCamcoderHeight()));
            mediaInfo.setHeight(Integer.parseInt(conf.getCamcoderWidth()));
            mediaInfo.setPlayTime(time);
        }

        VeldarenAPI.requestToServerSetLiveForumOnAirEnd(LiveCamcoderActivity.this, getRoomNo(), onairNo, endFlag, mediaInfo.getJsonStr(),
                new APIListener<APIModel>() {
                    @Override
                    protected APIModel inBackground(final APIModel response) {
                        // A null or unsuccessful response becomes null, which onPostExcute treats
                        // as failure.
                        if (response == null || !response.isSuccessYN()) {
                            return null;
                        }
                        return response;
                    }

                    @Override
                    protected void onPostExcute(final APIModel info) {
                        // Runs only on success. The weak-network toast takes priority over the
                        // endFlag-specific ones, and "END_UPLOAD" and "END_BANNER" each have their
                        // own text, with a generic one for any other flag.
                        if (info != null) {
                            if (alphaView != null) {
                                alphaView.setVisibility(View.VISIBLE);
                            }
                            if (netWorkWeak)
                                ToastUtil.showToastCenter(getResources().getString(R.string.camcoder_network_week));
                            else if (endFlag.equals("END_UPLOAD"))
                                ToastUtil.showToastCenter(getResources().getString(R.string.end_onair_save));
                            else if (endFlag.equals("END_BANNER"))
                                ToastUtil.showToastCenter(getResources().getString(R.string.end_onair_banner));
                            else
                                ToastUtil.showToastCenter(getResources().getString(R.string.end_onair));
                            sendOnairEndMessage();
                        }
                        // The progress bar is hidden and the activity finishes whether the request
                        // succeeded or not.
                        getLiveCamFragment().progressBarGone();
                        finish();
                    }
                });
    }

    /**
     * 종료 메세지 날려주는 부분
     */
    private void sendOnairEndMessage() {
        // Nothing is sent when the room manager has no default message to build on.
        MessageInfo messageInfo = mRoomManager.getDefaultChatDbMessageInfo();
        if (messageInfo != null) {
            final String msg = getResources().getString(R.string.ended_onair_message);
            messageInfo.setThumbnailMessageForMultiMessage("info");
            // The end-of-broadcast text is sent as an END_ONAIR message, with "info" as its
            // multi-message thumbnail and an empty extra argument.
            mRoomManager.getMessageManager().sendMessage(this, QMessageDataType.END_ONAIR, msg, "", messageInfo);
        }
    }

    @Override
    public void onMessageOptionLayoutHidden() {
        super.onMessageOptionLayoutHidden();
        // isVisibleLastMessage returns false in this class, so hiding the option layout here does
        // only what the superclass does.
        if (isVisibleLastMessage(false))
            goLastPosition(false);
    }

    @Override
    public void notifyDataSetChanged() {
        getLiveCamFragment().notifyDataSetChanged();
    }

    @Override
    public void changeAdapterData() {
        getLiveCamFragment().changeAdapterData();
    }

    @Override
    public void setContentEnable(final boolean isEnable) {
    }

    @Override
    public void goLastPosition(final boolean isSmooth) {
        getLiveCamFragment().goLastPosition(isSmooth);
    }

    @Override
    public boolean isVisibleLastMessage(final boolean isScroll) {
        return false;
    }

    @Override
    public void lastPostionAction(final boolean notifyAdapter, final boolean isPost) {
        getLiveCamFragment().lastPostionAction(notifyAdapter, isPost);
    }

    @Override
    public void goListSetSelection(final int addItemCount) {
    }

    @Override
    public void goVisibledLastPosition() {
    }

    @Override
    public void setBottomType(final CHAT_BOTTOM_TYPE type, final boolean hideEmoticonLayout) {
    }


    @Override
    public void addHeaderView() {

    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void setNewMessageLayout(final MessageInfo msgInfo, final boolean isNonCheckVisible) {

    }

    @Override
    public MessageEditText getMessageView() {
        return getLiveCamFragment().getMessageView();
    }

    @Override
    public void hideStickerLayout() {
        getLiveCamFragment().hideStickerLayout();
    }

    @Override
    public CheckBox getEmoticonImageButton() {
        return getLiveCamFragment().getEmoticonImageButton();
    }

    @Override
    public ImageView getMessageOptionBtn() {
        return getLiveCamFragment().getMessageOptionBtn();
    }

    @Override
    public void deleteText(View v) {
        if (getMessageView() != null) {
            // A single DEL key-down dispatched to the input behaves like a backspace press on the
            // edit text.
            getMessageView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public void setCountDown() {
    }

    @Override
    public View getPopupWindowTargetView() {
        // Popup windows anchor to the screen's root camcoder_main view.
        return findViewById(R.id.camcoder_main);
    }

    public void setReviewDialog(final ContentsMsgInfo msg) {
        // Posted with zero delay so the dialog is built and shown on a later pass of the handler
        // rather than inside the caller. The activity is registered as the dialog's mamemon click
        // listener.
        sendPost(new Runnable() {
            @Override
            public void run() {
                CamcoderReviewDialog.getInstance(LiveCamcoderActivity.this).setMessageInfo(msg.toJson()).setMamemonClickListener(LiveCamcoderActivity.this).show();
            }
        }, 0);
    }

    /**
     * Sends a gift into the room. When isWriteSendDB is set, it first stores a sender copy
     * locally. Nothing happens when the room manager has no default message.
     */
    public void sendGiftMessage(final String msgStr) {
        MessageInfo messageInfo = mRoomManager.getDefaultChatDbMessageInfo();
        if (messageInfo != null) {
            final ContentsMsgInfo contentsMsgInfo = new Gson().fromJson(msgStr,
                    ContentsMsgInfo.class);
            // An empty contents string keeps the default message text.
            if (!TextUtils.isEmpty(contentsMsgInfo.getContents())) {
                messageInfo.setMsg(contentsMsgInfo.getContents());
            }
            messageInfo.setData_type(QMessageDataType.TEXT.toString());
            String url = contentsMsgInfo.getContents_url();
            // A mamemon gift always uses the fixed send-gift title. Any other gift keeps its own
            // contents title.
            final String contents_title = contentsMsgInfo.getMamemonGift() ? getResources().getString(R.string.mamemon_send_gift) : contentsMsgInfo.getContents_title();

            // The sender copy gets sr_flag=S and the check-received title, and is inserted
            // locally. The row id becomes its msg_seq before it is added to the visible list.
            if (contentsMsgInfo.isWriteSendDB()) {
                String url_s = url;
                try {
                    UriHelper uriHelper = new UriHelper(url_s);
                    uriHelper.addParameter("sr_flag", "S", true);
                    url_s = uriHelper.getUri().toString();
                } catch (Exception e) {
                    url_s += "&sr_flag=S";
                }
                contentsMsgInfo.setContents_url(url_s);
                contentsMsgInfo.setContents_title(getResources().getString(R.string.chekc_receive_gift));
                messageInfo.setContents_msg(contentsMsgInfo.toJson());

                long rowid = mRoomManager.insertSendMessage(messageInfo);
                messageInfo.setMsg_seq(rowid);

                // The sender copy is shown and scrolled to only while a message list exists.
                if (getMsgList() != null) {
                    addMsg(messageInfo);
                    goLastPosition(true);
                }
            }
            // Starts again from the unmodified URL, so the receive copy carries only sr_flag=R and
            // never the S flag. The same MessageInfo object is then reused and changed for the
            // receive copy.
            String url_r = url;
            try {
                UriHelper uriHelper = new UriHelper(url_r);
                uriHelper.addParameter("sr_flag", "R", true);
                url_r = uriHelper.getUri().toString();
            } catch (Exception e) {
                url_r += "&sr_flag=R";
            }
            contentsMsgInfo.setContents_url(url_r);
            contentsMsgInfo.setContents_title(contents_title);
            // Order matters: contents_msg is serialised while the mamemon info is still set, and
            // only the JSON used as the multi-message image path is built after that info is
            // cleared.
            messageInfo.setContents_msg(contentsMsgInfo.toJson());
            contentsMsgInfo.setMamemonInfo(null);
            messageInfo.setImgPathForMultiMessage(contentsMsgInfo.toJson());
            messageInfo.setThumbnailMessageForMultiMessage(CONTENTS_TYPE.CONTENTS.getVal());
            sendLiveVeldarenMessage(messageInfo);
            // After sending, the screen returns to the live-cam fragment unless the recommendation
            // web view is showing.
            closedFragment();
        }
    }

    /**
     * Mamemon gifts are first registered with the server, and the gift URL it returns is then sent
     * through sendGiftMessage.
     */
    public void sendMameGiftMessage(final String msgStr) {
        ContentsMsgInfo msgInfo = new Gson().fromJson(msgStr,
                ContentsMsgInfo.class);
        if (msgInfo != null) {
            String sendrQid = null;

            // In a one-to-one room the receiver qid is taken from the second entry of the member
            // array. Group rooms, and rooms without members, pass null.
            if (!getCurrentRoomInfo().isGroupChat() && getCurrentRoomInfo().getChatMembers() != null) {
                sendrQid = getCurrentRoomInfo().getChatMembers()[1].getQid();
            }
            ChattingAPI.getApiMethodSetGiftMamemon(String.valueOf(msgInfo.getMamemonInfo().getTid()), msgInfo.getMamemonInfo().getCount(),
                    null, sendrQid, new APIListener<GiftMameMonInfo>() {
                        @Override
                        protected GiftMameMonInfo inBackground(APIModel response) {
                            try {
                                // The result string is parsed as an array and only its first
                                // element is used. Any exception, such as an empty array, yields
                                // null and nothing is sent.
                                if (response != null && response.getResultData() != null) {
                                    GiftMameMonInfo data = APIManager
                                            .getDataArray(response.getResultStr(),
                                                    GiftMameMonInfo.class);
                                    return data.data.get(0);
                                }
                            } catch (Exception e) {
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExcute(GiftMameMonInfo data) {
                            // The original JSON is parsed again so that the server URL and type
                            // "QG" go onto a fresh object. Its mamemon flag is still set, which
                            // gives it the fixed send-gift title in sendGiftMessage.
                            if (data != null && QUtil.emptyCheck(data.getUrl())) {
                                String url = data.getUrl();
                                final ContentsMsgInfo contentsMsgInfo = new Gson().fromJson(msgStr,
                                        ContentsMsgInfo.class);
                                contentsMsgInfo.setContents_url(url);
                                contentsMsgInfo.setContents_type("QG");

                                sendGiftMessage(contentsMsgInfo.toJson());
                            }
                        }
                    });

        }

    }

    @Override
    public void sendGiftRoom(final ContentsMsgInfo msg) {
        // The mamemon path waits for a server reply before sending. Any other gift is sent at
        // once.
        if (msg.getMamemonGift()) {
            sendMameGiftMessage(msg.toJson());
        } else {
            sendGiftMessage(msg.toJson());
        }

    }

    @Override
    public void sendGiftEmail(String email, String gift_name, String gift_url, String tabType) {

    }

    @Override
    public void sendGiftSms(String contents) {

    }

    @Override
    public void sendGiftQfriends(final String contents_title, final String contents, final String contents_url, final String img_url,
                                 final String open_page_type) {
    }

    public void imageCaseProcess(final QpostChatMediaInfo qpostChatImgInfo, final MessageInfo messageInfo) {
        // Before this call msg holds the local file path. It is copied to local_media_path before
        // msg is overwritten with the thumbnail path, and reversing that order would lose the
        // local path.
        messageInfo.setLocal_media_path(messageInfo.getMsg());
        messageInfo.setSucc_yn("Y");
        messageInfo.setMediaSendState("Y");
        messageInfo.setSub_msg(qpostChatImgInfo.org_img_path);
        messageInfo.setMsg(qpostChatImgInfo.thumbnail_img_path);

        // The multi-message image path takes the thumbnail and the thumbnail field takes the
        // original image path, exactly as assigned here, and the message is then sent through the
        // live-cam fragment.
        messageInfo.setImgPathForMultiMessage(messageInfo.getMsg());
        messageInfo.setThumbnailMessageForMultiMessage(messageInfo.getSub_msg());

        sendLiveVeldarenMessage(messageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is used as an index into the enum's constants: 0 maps to the first one, and
        // a code outside the range throws ArrayIndexOutOfBoundsException.
        final SET_REQUEST_CODE managerResultCode = SET_REQUEST_CODE.values()[requestCode];

        switch (managerResultCode) {

            case INTENT_SETTING_LIVECAST:
                // Only the live-cast setting result is handled. Its extras, including the
                // recommendation list and the external stream URLs, go unchanged to the live-cam
                // fragment, and a null Intent is skipped.
                if (data != null) {
                    String title = (String) data.getExtras().get("title");
                    String imgPath = (String) data.getExtras().get("imgPath");
                    String lsyn = (String) data.getExtras().get("ls_yn");
                    String flyn = (String) data.getExtras().get("fl_yn");
                    String qfyn = (String) data.getExtras().get("qf_yn");
                    ArrayList<RecommendGoods> recommendGoodsList = (ArrayList) data.getExtras().get("recommendlist");
                    String facebookUrl = (String) data.getExtras().get("facebook_url");
                    String youtubeUrl = (String) data.getExtras().get("youtube_url");
                    String livecastViewYn = (String) data.getExtras().get("livecast_view_yn");
                    String hlsType = (String) data.getExtras().get("hls_type");
                    getLiveCamFragment().setSetting(title, imgPath, lsyn, flyn, qfyn, recommendGoodsList
                            , facebookUrl
                            , youtubeUrl
                            , livecastViewYn
                            , hlsType);
                }
                break;
            default:
        }

    }
}
