/*
 * Runs a single shared bottom panel for chat screens that shows either a sticker, emoticon and
 * secretcon picker or a pager of message options, sized to the soft keyboard and added to the
 * activity window through WindowManager. Album data is loaded from EmoticonTable into three
 * concurrent maps keyed by album id string. It is merged with the user's album list fetched
 * through VeldarenAPI and drawn as icons in a horizontal strip. Tapping an icon rebuilds the
 * emoticon ViewPager, and a long press starts a drag that reorders icons and writes the new
 * positions back. The usual call order is initEmoticonLayout to inflate views for a context, then
 * bindEmoticonLayout to attach them, then the show and hide methods to switch modes. The selected
 * tab and page are kept in SharedPreferenceManager, and secretcon passwords are kept both in
 * memory and in SecretconTable.
 */
package net.sytador.qpost.album;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.common.WorkOnPost;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.EmoticonTable;
import net.sytador.qpost.database.table.SecretconTable;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.adapter.EmoticonPageAdapter;
import net.sytador.qpost.message.adapter.MessageOptionMenuAdapter;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.EmoticonInfo;
import net.sytador.qpost.message.data.QAlbumImageInfo;
import net.sytador.qpost.message.data.SecretconInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.EditTextChangeController;
import net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderActivity;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * 이모티콘 레이아웃 조작하기 위한 class
 */

public class EmoticonManager {

    /**
     * Album categories. typeStr is the short code sent as the album_type query value when the
     * my-album web page is opened from the bottom bar.
     */
    public enum ALBUM_TYPE {
        STICKER("S"),
        EMOTICON("E"),
        SECRETCON("SC"),
        DOWNLOAD("D");

        private String typeStr;

        ALBUM_TYPE(String typeStr) {
            this.typeStr = typeStr;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }

    private static final String TAG = "EmoticonManager";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * object; clearEmoticonMap sets it back to null, so the next getInstance call builds a fresh
     * manager.
     */
    private static volatile EmoticonManager sInstance = null;

    /**
     * Key of the recent-use album in each album map and also that album's name;
     * initEmoticonViewPager recognises it by album id 0 together with this name and fills it from
     * the history table.
     */
    public static final String HISTORY_TAB_NAME = "History";
    /**
     * Largest number of recent images loaded into the history album for each tab when it is
     * opened, in getHistoryAlbumImage.
     */
    public static final int HISTORY_SIZE_STICKER = 56;
    public static final int HISTORY_SIZE_EMOTICON = 147;
    public static final int HISTORY_SIZE_SECRETCON = 56;

    public static final int POSITION_CHANGE_ABLE_INDEX = 2;

    private EditTextChangeController editTextChangedController;

    private Context mContext;
    /**
     * mIsShowKeyboard is set by the host and decides whether showEmptyLayout adds or removes the
     * spacer; the two bind flags track whether the panel is attached to the window and whether the
     * spacer is in the host's include layout, so neither view is added twice.
     */
    public boolean mIsShowKeyboard = false;
    public boolean mIsBindEmoticonLayout = false;
    public boolean mIsBindEmptyLayout = false;
    private ChatRoomManager mRoomManager;

    private WindowManager mWindowManager;
    private RelativeLayout mEmoticonLayout;
    private RelativeLayout mEmptyLayout;

    private View mChatViewVoice;

    // 서버에서 받은 이모티콘 그룹을 담는 리스트.
    private ArrayList<EmoticonInfo> mServerEmoticonInfoList = new ArrayList<>();

    /**
     * Each map is keyed by getAlbumIdStr, plus the HISTORY_TAB_NAME entry. Each stays null until
     * initData loads it, and clearEmoticonMap sets it back to null; initData only reloads a map
     * that is null.
     */
    private ConcurrentHashMap<String, EmoticonInfo> mStickerAlbumInfoList; // 스티커 그룹
    private ConcurrentHashMap<String, EmoticonInfo> mEmoticonAlbumInfoList; // 에모티콘 그룹
    private ConcurrentHashMap<String, EmoticonInfo> mSecretconAlbumInfoList; // 시크릿콘 그룹

    /**
     * Lets backJobLoadData schedule its delayed load only once; init() resets it whenever the
     * layout is rebuilt for a new context.
     */
    private boolean isDataLoaded;

    /**
     * The selected tab. It picks the map used by getCurrentChatAlbumInfoList, findAlbum and
     * getHistoryAlbumImage, and it is changed through setCheckBottomImageView.
     */
    private ALBUM_TYPE mCurrnetCheckedRadioType = ALBUM_TYPE.STICKER;
    /**
     * Album id strings to skip when the icon strip is drawn; filled by
     * setRemoveDefaultImageIdList.
     */
    private ArrayList<String> removeNationList = new ArrayList<>();
    private TextView mStickerTextView;
    private TextView mEmoticonTextView;
    private TextView mSecretconTextView;

    private LinearLayout mScrollLinearLayout;
    private HorizontalScrollView mScrollView;

    private View mBottomLayout; // 이모티콘, 스티커, 시크릿콘 하단 부분

    /**
     * These caches can be set to null by clearUsedMap; their getters create them again on demand.
     */
    private HashMap<String, EmoticonImageInfo> usedEmoticonMap = new HashMap<>();
    private HashMap<String, SpannableStringBuilder> expandSecretconMap = new HashMap<>();
    private ArrayList<SecretconInfo> secretconInfoList = new ArrayList<>();

    /**
     * Kept in a field so that the WorkOnPost posted by refreshPage can read the tab id after
     * refreshPage has returned.
     */
    private int currentTypeResID = 0;

    private MessageOptionMenuAdapter optionPageAdapter;
    private androidx.viewpager.widget.ViewPager mOptionPager;
    private EmoticonPageAdapter adapter;
    private ViewPager mViewPager;

    /**
     * The two display modes of the panel: emoticon picker or message options. Each show method
     * sets one mode and clears the other. Each hide method checks the other flag to decide between
     * hiding one pager and detaching the whole panel.
     */
    private boolean mIsShowEmoticonView = false;
    private boolean mIsShowMessageOptionView = false;

    private ImageButton closeBtn;

    /**
     * Shared by the three tab labels (attached lazily in their getters), the landscape close
     * button in the live camera screen, and the my-album label.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn:
                    hideMesssageOptionLayout();
                    break;
                case R.id.emoticon_bottom_sticker_textview:
                    setCheckBottomImageView(R.id.emoticon_bottom_sticker_textview);
                    break;
                case R.id.emoticon_bottom_emoticon_textview:
                    setCheckBottomImageView(R.id.emoticon_bottom_emoticon_textview);
                    break;
                case R.id.emoticon_bottom_secretcon_textview:
                    setCheckBottomImageView(R.id.emoticon_bottom_secretcon_textview);
                    break;
                // In the live camera activity the album fragment is switched in place; elsewhere a
                // web page opens for the current tab's album type, with a request code so the
                // result comes back to the host.
                case R.id.emoticon_bottom_myalbum_textview:
                    if (mContext instanceof LiveCamcoderActivity)
                        ((LiveCamcoderActivity) mContext).setMyAlbumFragment();
                    else
                        StartActivityManager.getInstance(mContext).activity(WebPageActivity.class)
                                .putExtra("url", "/gmkt.inc/mobile/veldaren/emoticon/qtalkalbumlist.aspx?album_type=" + getCurrnetCheckedRadioType().getTypeStr())
                                .putExtra("is_back_action_use_history", true)
                                .putExtra("on_back_press_activity_finish", true)
                                .putExtra("param", "studio_header=Y")
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.EMOTICON_LAYOUT_RESULT.ordinal())
                                .start();
                    break;
            }
        }
    };

    /**
     * Index of the last highlighted navigation dot, shared by both pager page listeners; the
     * getm*AlbumInfoList getters also read and overwrite it while they walk the albums.
     */
    private int prePosition = 0;

    /**
     * Private constructor; callers go through getInstance.
     */
    private EmoticonManager() {
        init();
    }

    /**
     * Runs from the constructor and again from initEmoticonLayout on a context change, so the room
     * manager, the gesture detector for icon touches and the load-once flag are renewed with each
     * rebuild.
     */
    private void init() {
        mRoomManager = getRoomManager();

        mGestureDetector = new GestureDetector(new DrapGestureListener());

        isDataLoaded = false;
    }

    /**
     * Double-checked locking: the unsynchronised check avoids a lock after creation, and the
     * second check inside the lock stops two threads from both building an instance.
     */
    public static EmoticonManager getInstance() {
        if (sInstance == null) {
            synchronized (EmoticonManager.class) {
                if (sInstance == null) {
                    sInstance = new EmoticonManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Treats the live camera activity as portrait whatever its configuration, and a null context
     * as landscape; otherwise it uses the configuration orientation. showEmoticonLayout and
     * showMessageOptionView do nothing when this returns false.
     */
    public boolean is_mIsOrientationPortrait() {
        boolean isPortrait = true;
        if (mContext != null) {
            int rotation = mContext.getResources().getConfiguration().orientation;
            if (mContext instanceof LiveCamcoderActivity){
                isPortrait = true;
            } else {
                if(rotation == Configuration.ORIENTATION_PORTRAIT) {
                    isPortrait = true;
                } else {
                    isPortrait = false;
                }
            }
        } else {
            isPortrait = false;
        }

        return isPortrait;
    }

    /**
     * 키보드가 보이지 않을 때 키보드 높이만큼의 빈 레이아웃을 붙이고, 키보드가 보이면 뗀다.
     */
    public void showEmptyLayout() {
        // The spacer stands in for the keyboard. While the keyboard is up it is removed; otherwise
        // it is added at keyboard height so chat content stays above the panel window. The context
        // must implement EmoticonListener, because the cast here is unchecked.
        if (mIsShowKeyboard) {
            if (mIsBindEmptyLayout) {
                mIsBindEmptyLayout = false;
                if (mContext != null)
                    ((EmoticonListener) mContext).getIncludeLayout().removeView(mEmptyLayout);
            }

        } else {
            if (!mIsBindEmptyLayout) {
                mIsBindEmptyLayout = true;
                if (mContext != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getKeyboardHeight());
                    ((EmoticonListener) mContext).getIncludeLayout().addView(mEmptyLayout, params);
                }
            }
        }

        // The host is told the panel is shown on every call, whichever branch ran above.
        if (mContext != null && mContext instanceof CommonActivity) {
            ((CommonActivity) mContext).onMessageOptionLayoutShown();
        }
    }

    public void hideEmptyLayout() {
        // The flag is cleared even when the view or context is missing, so a later showEmptyLayout
        // will try to add the spacer again.
        if (mIsBindEmptyLayout) {
            mIsBindEmptyLayout = false;
            if (null != mEmptyLayout && null != mContext && mContext instanceof EmoticonListener)
                ((EmoticonListener) mContext).getIncludeLayout().removeView(mEmptyLayout);
        }
    }

    /**
     * Show emoticon layout; does nothing if the current orientation is landscape
     */
    public void showEmoticonLayout(Context context) {
        // In landscape the call returns before any flag changes, so the panel stays in its
        // previous state.
        if (is_mIsOrientationPortrait() == false) return;

        mIsShowEmoticonView = true;
        mIsShowMessageOptionView = false;

        // bindEmoticonLayout must run first: it inflates the layout for a new context, and the
        // lines below use mOptionPager, mViewPager and optionPageAdapter, which only initView
        // creates.
        bindEmoticonLayout(context);
        hideVoiceLayout();
        showEmptyLayout();
        // Asks for the server album list or reuses the cached one; either way the room manager is
        // asked to rebuild the icon strip.
        requestToServerGetMyAlbumList();

        mOptionPager.setVisibility(View.GONE);
        if (optionPageAdapter.getNaviLayout() != null)
            optionPageAdapter.getNaviLayout().setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        if (adapter != null && adapter.getNaviLayout() != null)
            adapter.getNaviLayout().setVisibility(View.VISIBLE);
        if (mBottomLayout != null)
            mBottomLayout.setVisibility(View.VISIBLE);
        if (mScrollView != null)
            mScrollView.setVisibility(View.VISIBLE);

        // Keeps the host controls in step: the emoticon toggle is checked and the menu button is
        // turned back to 0 degrees.
        if (mContext instanceof ChatUiListener) {
            CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
            if (view != null) view.setChecked(true);
            changeMenuVisibleState(false, ((ChatUiListener) mContext).getMessageOptionBtn());
        }
    }

    /**
     * hide emoticon layout
     */
    public void hideEmoticonLayout() {
        // Hiding the emoticon pager detaches the whole panel unless the option view is also marked
        // shown; in that case only the pager goes, the host buttons switch to option mode, and the
        // spacer is removed.
        mIsShowEmoticonView = false;

        if (mViewPager != null)
            mViewPager.setVisibility(View.GONE);
        if (adapter != null && adapter.getNaviLayout() != null)
            adapter.getNaviLayout().setVisibility(View.GONE);

        if (!mIsShowMessageOptionView) {
            hideMesssageOptionLayout();
        } else {
            if (mContext instanceof ChatUiListener) {
                CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
                if (view != null) view.setChecked(false);
                changeMenuVisibleState(true, ((ChatUiListener) mContext).getMessageOptionBtn());
            }
            hideEmptyLayout();
        }
    }

    /**
     * Show current message option view in multiview; does nothing in landscape
     */
    public void showMessageOptionView(Context context) {
        // Mirror of showEmoticonLayout for the option pager. It also hides the bottom tab bar and
        // the icon strip, which belong only to the emoticon mode.
        if (false == is_mIsOrientationPortrait()) return;

        mIsShowMessageOptionView = true;
        mIsShowEmoticonView = false;

        bindEmoticonLayout(context);
        hideVoiceLayout();
        showEmptyLayout();

        mOptionPager.setVisibility(View.VISIBLE);
        if (optionPageAdapter.getNaviLayout() != null)
            optionPageAdapter.getNaviLayout().setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        if (adapter != null && adapter.getNaviLayout() != null)
            adapter.getNaviLayout().setVisibility(View.GONE);
        if (mBottomLayout != null)
            mBottomLayout.setVisibility(View.GONE);
        if (mScrollView != null)
            mScrollView.setVisibility(View.GONE);

        if (mContext instanceof ChatUiListener) {
            changeMenuVisibleState(true, ((ChatUiListener) mContext).getMessageOptionBtn());
            CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
            if (view != null) view.setChecked(false);
        }
        // Passes the host's choice on whether the Qlist entry is usable; the refresh below makes
        // the adapter redraw with it.
        if (mContext instanceof EmoticonListener)
            setEnableQlist(((EmoticonListener) mContext).isUseQlistContent());

        optionPageAdapter.notifyDataSetChanged();
    }

    public void optionPageAdpaterNotifyDataSetChanged() {
        if (optionPageAdapter != null)
            optionPageAdapter.notifyDataSetChanged();
    }

    /**
     * Hide current message option view in multiview
     */
    public void hideMessageOptionView() {
        // mOptionPager and optionPageAdapter are used without null checks, so the layout must
        // already have been initialised.
        mIsShowMessageOptionView = false;

        mOptionPager.setVisibility(View.GONE);
        if (optionPageAdapter.getNaviLayout() != null)
            optionPageAdapter.getNaviLayout().setVisibility(View.GONE);

        if (!mIsShowEmoticonView) {
            hideMesssageOptionLayout();
        } else {
            if (mContext instanceof ChatUiListener) {
                changeMenuVisibleState(false, ((ChatUiListener) mContext).getMessageOptionBtn());
                CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
                if (view != null) view.setChecked(true);
            }
            hideEmptyLayout();
        }
    }

    /**
     * Hide message option layout
     */
    public void hideMesssageOptionLayout() {
        // Full teardown: the spacer is removed, the host buttons are reset, voice playback is
        // paused, the panel window is removed and both mode flags are cleared. The inflated layout
        // is kept, so a later bind adds the same view again.
        hideEmptyLayout();
        if (mContext instanceof ChatUiListener) {
            CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
            if (view != null) view.setChecked(false);
            changeMenuVisibleState(false, ((ChatUiListener) mContext).getMessageOptionBtn());
        }

        if (isBindEmoticonLayout() && mWindowManager != null && mEmoticonLayout != null) {
            hideVoiceLayout();

            if (mEmoticonLayout != null) {
                try {
                    // WindowManager throws IllegalArgumentException when the view is not attached
                    // to it; that case is caught and logged so the flags below are still reset.
                    mWindowManager.removeView(mEmoticonLayout);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            mIsBindEmoticonLayout = false;
        }

        // The host is told the panel is hidden even when the panel was not attached.
        if (null != mContext && mContext instanceof CommonActivity) {
            ((CommonActivity) mContext).onMessageOptionLayoutHidden();
        }
        mIsShowEmoticonView = false;
        mIsShowMessageOptionView = false;
    }

    /**
     * Rotate menu button to show its state
     */
    public void changeMenuVisibleState(boolean shown, ImageView v) {
        // Animates only a non-null view on the main thread; calls from any other thread do
        // nothing.
        if (v != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            final float targetAngle = 45;
            // On API levels above Honeycomb, ViewPropertyAnimator turns the button to 45 degrees
            // when shown and back to 0 when hidden, over 250 ms; the listener callbacks are empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                float value = !shown ? 0 : targetAngle;
                v.animate().rotation(value).setDuration(250L);
                v.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                // The older path uses a RotateAnimation pivoting on the view centre: shown goes
                // from 0 to 45 degrees, hidden from 45 to 0.
                float fromDegrees = shown ? 0 : targetAngle;
                float toDegrees = !shown ? 0 : targetAngle;

                RotateAnimation ani = new RotateAnimation(fromDegrees, toDegrees, v.getWidth() / 2, v.getHeight() / 2);
                ani.setDuration(250L);
                ani.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                    }

                });

                v.startAnimation(ani);
            }
        }
    }

    /**
     * Show voice layout
     */
    public void showVoiceLayout() {
        // mOptionPager, mViewPager and mBottomLayout are used without null checks; they exist
        // whenever mChatViewVoice does, since initView sets all of them from the same inflated
        // layout.
        if (null != mChatViewVoice) {
            // The voice recorder view is set up again on every show so it is tied to the current
            // room.
            initVoicePlayer();

            mChatViewVoice.setVisibility(View.VISIBLE);
            mOptionPager.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);

            if (mContext instanceof ChatUiListener) {
                changeMenuVisibleState(false, ((ChatUiListener) mContext).getMessageOptionBtn());

                CheckBox view = ((ChatUiListener) mContext).getEmoticonImageButton();
                if (view != null) view.setChecked(false);
            }

            // While the call service is bound, the record command button is disabled and drawn at
            // half opacity; otherwise it is re-enabled at full opacity.
            if (CallManager.getInstance().isBindCallService()) {
                View view = mChatViewVoice.findViewById(R.id.command_btn);
                if (view != null) {
                    view.setEnabled(false);
                    view.setAlpha(0.5f);
                }
            } else {
                View view = mChatViewVoice.findViewById(R.id.command_btn);
                if (view != null) {
                    view.setEnabled(true);
                    view.setAlpha(1);
                }
            }
        }
    }

    /**
     * 이모티콘 레이아웃 초기화.
     */
    public void initEmoticonLayout(Context context, final boolean isOnlyBackProcess) {

        // Rebuilds only when no layout exists or the context changed; the same context keeps its
        // views. The mode and bind flags are reset because a newly inflated layout is not attached
        // anywhere yet.
        if (mEmoticonLayout == null || mContext != context) {
            init();

            mIsShowEmoticonView = false;
            mIsShowMessageOptionView = false;
            mIsShowKeyboard = false;
            mIsBindEmptyLayout = false;
            mContext = context;

            initEmoticonContentsLayout();
            editTextChangedController = new EditTextChangeController();

            // The history tab for the current type is added in the Work's inBack step; onPost then
            // restores the last saved tab unless the layout is gone or only background setup was
            // requested.
            new Work() {
                @Override
                protected Object inBack(Object param) {
                    initHistoryTab(mCurrnetCheckedRadioType);
                    return null;
                }

                @Override
                protected void onPost(Object obj) {
                    if (mEmoticonLayout == null || isOnlyBackProcess)
                        return;

                    setCheckBottomImageView(SharedPreferenceManager.getInstance().getCurrentEmoticonMenu());
                }
            }.run();
        }
    }

    public void reloadEmoticonLayout() {
        // Posts the restore of the saved tab and the album refresh through WorkOnPost rather than
        // running them in the caller.
        new WorkOnPost() {
            @Override
            protected void postProcess(Object obj) {
                setCheckBottomImageView(SharedPreferenceManager.getInstance().getCurrentEmoticonMenu());
                requestToServerGetMyAlbumList();
            }
        }.run();
    }

    /**
     * Select the bottom tab for the type and reset the ViewPager to the given album icon
     *
     * @param tabImageView album icon
     * @param currentType  album type
     */
    public void refreshPage(final ImageView tabImageView, ALBUM_TYPE currentType) {
        // Takes a local copy of the field for the null check. STICKER and EMOTICON map to their
        // own tabs, and every other type, including DOWNLOAD, maps to the secretcon tab.
        RelativeLayout mEmoticonLayout = this.mEmoticonLayout;
        try {
            if (mEmoticonLayout != null) {
                currentTypeResID = 0;
                if (currentType.equals(ALBUM_TYPE.STICKER)) {
                    currentTypeResID = R.id.emoticon_bottom_sticker_textview;
                } else if (currentType.equals(ALBUM_TYPE.EMOTICON)) {
                    currentTypeResID = R.id.emoticon_bottom_emoticon_textview;
                } else {
                    currentTypeResID = R.id.emoticon_bottom_secretcon_textview;
                }

                new WorkOnPost() {
                    @Override
                    protected void postProcess(Object obj) {
                        setCheckBottomImageView(currentTypeResID);
                        // tabImageView must be non-null, and its id is looked up inside
                        // mEmoticonLayout, so it must be one of the strip icons.
                        initEmoticonViewPager(tabImageView.getId());
                    }
                }.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 받은 ID 값의 아이콘에 맞게 viewpager의 페이지를 초기화.
     *
     * @param id
     */
    public void initEmoticonViewPager(int id) {
        // Strip icons carry ids 1, 2, 3 and so on by their order in the strip, so an id of 1 opens
        // the first drawn album.
        if (null != mEmoticonLayout) {
            View view = mEmoticonLayout.findViewById(id);
            if (null != view)
                initEmoticonViewPager((ImageView) view);
        }
    }

    /**
     * 이모티콘 스크롤 레이아웃의 아이콘들 화면에 붙여넣는 작업.
     */
    public void initEmoticonAlbumIconLayout() {
        // 업데이트 체크 부터 해야함.
        setCompareChatAlbumInfo();

        // The strip is rebuilt from scratch, so album additions and removals merged in by the call
        // above appear on each redraw.
        mScrollLinearLayout.removeAllViews();

        // 데이터 읽어와서 그리기.
        ArrayList<EmoticonInfo> currentEmoticonInfoList = getCurrentChatAlbumInfoList();

        // 순서대로 데이터가 추가됨. 등록 되지 않은 국가 pass
        int pagerPosition = 0;
        // Albums come sorted by position. Hidden ids are skipped without moving pagerPosition:
        // with five albums where the second is hidden, the icons get ids 1 to 4 and pagerPosition
        // runs 0 to 3.
        if (currentEmoticonInfoList != null && currentEmoticonInfoList.size() > 0) {
            for (EmoticonInfo albumInfo : currentEmoticonInfoList) {
                String strAlbumID = String.valueOf(albumInfo.getAlbumID());
                if (getRemoveNationList().contains(strAlbumID)) {
                    continue;
                }

                ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.emoticon_scroll_imageview, mScrollLinearLayout, false);
                // View ids start at 1 so that no icon gets id 0; initEmoticonViewPager(int) finds
                // icons by these ids.
                imageView.setId(pagerPosition + 1);
                imageView.setTag(albumInfo);
                // Albums whose checkDefaultContent is false get the touch and drag handlers and
                // can be reordered; the others only open on click.
                if (!albumInfo.checkDefaultContent()) {
                    bindDrapListener(imageView);
                } else {
                    scrollImageViewSetOnCheckedChangeListener(imageView);
                }

                albumInfo.setImage2(mContext, imageView, albumInfo.getAlbumType()); // set Image

                mScrollLinearLayout.addView(imageView);

                // Runs once for each drawn icon, so the icon that matches the saved page opens its
                // pager while the strip is being built.
                defaultClickPage(currentEmoticonInfoList, pagerPosition, imageView);
                pagerPosition++;
            }
        } else {
            // With no albums for the current tab, the maps are loaded from the database here; this
            // call does not redraw the strip.
            initData();
        }
    }

    public void setIsShowKeyboard(boolean isShow) {
        mIsShowKeyboard = isShow;
    }

    public boolean isShowKeyboard() {
        return mIsShowKeyboard;
    }

    /**
     * Height of both the panel window and the spacer. It comes from the stored keyboard height,
     * except in the live camera activity, which uses its fragment's own value.
     */
    public int getKeyboardHeight() {
        int keyboardHeight = SharedPreferenceManager.getInstance().getKeyboardHeight();

        if (mContext instanceof LiveCamcoderActivity) {
            keyboardHeight = ((LiveCamcoderActivity) mContext).getLiveCamFragment().getKeyboardHeight();
        }

        return keyboardHeight;
    }

    public HashMap<String, EmoticonImageInfo> getUsedEmoticonSecretconMap() {
        if (usedEmoticonMap == null) {
            usedEmoticonMap = new HashMap<>();
        }
        return usedEmoticonMap;
    }

    public HashMap<String, SpannableStringBuilder> getExpandSecretconMap() {
        if (expandSecretconMap == null) {
            expandSecretconMap = new HashMap<>();
        }
        return expandSecretconMap;
    }

// secretcon
    /**
     * Set secretcon password data
     *
     * @param currentChatMembers
     */
    public void setSecretconInfo(ChatMemberInfo[] currentChatMembers) {
        // Replaces the in-memory list with the stored secretcon rows for the given chat members.
        secretconInfoList = SecretconTable.getChatSecretconInfoList(currentChatMembers);
    }

    /**
     * Get secretcon password data list
     */
    public ArrayList<SecretconInfo> getSecretconInfoList() {
        if (secretconInfoList == null) {
            secretconInfoList = new ArrayList<>();
        }
        return secretconInfoList;
    }

    /**
     * Save secretcon password
     */
    public void insertSecretconPassword(String senderQid, String password, String albumID, String freePassGroupSeqs) {
        // An empty sender id stands for the current user.
        if (TextUtils.isEmpty(senderQid)) {
            senderQid = DeviceInfo.getUserQid();
        }

        // Only a non-empty password goes into the in-memory list, but the table insert below runs
        // for every call, including an empty password.
        if (!TextUtils.isEmpty(password)) {
            SecretconInfo secretconInfo = new SecretconInfo();
            secretconInfo.setSenderQid(senderQid);
            secretconInfo.setPassword(password);
            secretconInfo.setFreePassAlbumID(albumID);
            secretconInfo.setFreePassGroupSeqs(freePassGroupSeqs);
            secretconInfoList.add(secretconInfo);
        }

        SecretconTable.insertChatSecretcon(senderQid, password, albumID, freePassGroupSeqs);
    }

    /**
     * Clear secretcon password
     */
    public void clearSecretconPassword(String senderQid) {
        // Only the first entry for the sender is removed and its table row blanked; the immediate
        // return also ends the loop before the changed list can be iterated again. With no match,
        // the table is left as it is.
        if (secretconInfoList != null && secretconInfoList.size() > 0) {
            for (SecretconInfo secretconInfo : secretconInfoList) {
                if (QUtil.safeEqual(secretconInfo.getSenderQid(), senderQid)) {
                    secretconInfoList.remove(secretconInfo);
                    SecretconTable.updateChatSecretcon(senderQid, "", "", "");
                    return;
                }
            }
        }
    }

    public EditTextChangeController getEditTextChangedController() {
        if (editTextChangedController == null) {
            editTextChangedController = new EditTextChangeController();
        }
        return editTextChangedController;
    }

    /**
     * The escaped text is cleared after it is read, so each pending value is returned once.
     */
    public String getEscapedString() {
        String returnString = getEditTextChangedController().getEscapedString();
        getEditTextChangedController().clearEscapedString();

        return returnString;
    }

    /**
     * Drops the caches, detaches the panel from the window when isRemove is set, and drops the
     * window manager and layout. Because mEmoticonLayout becomes null, the next initEmoticonLayout
     * inflates everything again. The tab label fields are cleared so their getters look them up in
     * the new layout.
     */
    public void clearUsedMap(boolean isRemove) {
        usedEmoticonMap = null;
        expandSecretconMap = null;
        secretconInfoList = null;

        if (mWindowManager != null) {
            if (mEmoticonLayout != null && isBindEmoticonLayout()) {
                if (isRemove) {
                    try {
                        mWindowManager.removeView(mEmoticonLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mIsBindEmoticonLayout = false;
            }

            mWindowManager = null;
        }

        mEmoticonLayout = null;

        mStickerTextView = null;
        mEmoticonTextView = null;
        mSecretconTextView = null;
    }

    /**
     * Clear emoticon album maps and the singleton instance
     */
    public void clearEmoticonMap() {
        // Existing references to the old instance keep working, but getInstance builds a new
        // manager whose maps are loaded again by initData.
        mStickerAlbumInfoList = null;
        mEmoticonAlbumInfoList = null;
        mSecretconAlbumInfoList = null;

        sInstance = null;
    }
    /**
     * My secretcon password key
     *
     * @return user id + key suffix
     */
    public String getMySecretconKey() {
        // The key is the user id followed by a fixed suffix; getSenderSecretconKey builds the same
        // form, so both give the same key when the sender is the current user.
        return DeviceInfo.getUserQid() + "sytador";
    }
    /**
     * Sender secretcon password key
     */
    public String getSenderSecretconKey(String senderQid) {
        return senderQid + "sytador";
    }

    public void backJobLoadData() {
        // Schedules the database load once: after a 2000 ms post on the CommonActivity, a new
        // thread runs initData. The flag is set before scheduling, so repeated calls during the
        // delay schedule nothing more.
        if (isDataLoaded == true)
            return;

        if (mContext == null || !(mContext instanceof CommonActivity))
            return;

        isDataLoaded = true;

        ((CommonActivity) mContext).sendPost(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }).start();
            }
        }, 2000);
    }

    public void initData() {
        // Each map that is still null is loaded from the table, given its history tab, and has its
        // positions written back; maps that are already loaded are skipped. The collected image
        // keys are then handed to AlbumContentsManager in one batch under this class's name.
        final ArrayList<QAlbumImageInfo> requestImageList = new ArrayList<>();

        if (mStickerAlbumInfoList == null) {
            mStickerAlbumInfoList = EmoticonTable.getAllAlbum(ALBUM_TYPE.STICKER);
            initHistoryTab(ALBUM_TYPE.STICKER);
            // Writes back positions as the getm*AlbumInfoList getters return them, which includes
            // any duplicate positions they bumped by one.
            saveCurrentPosition(ALBUM_TYPE.STICKER);
            addRequestImageList(requestImageList, mStickerAlbumInfoList);
        }

        if (mEmoticonAlbumInfoList == null) {
            mEmoticonAlbumInfoList = EmoticonTable.getAllAlbum(ALBUM_TYPE.EMOTICON);
            initHistoryTab(ALBUM_TYPE.EMOTICON);
            saveCurrentPosition(ALBUM_TYPE.EMOTICON);
            addRequestImageList(requestImageList, mEmoticonAlbumInfoList);
        }

        if (mSecretconAlbumInfoList == null) {
            mSecretconAlbumInfoList = EmoticonTable.getAllAlbum(ALBUM_TYPE.SECRETCON);
            initHistoryTab(ALBUM_TYPE.SECRETCON);
            saveCurrentPosition(ALBUM_TYPE.SECRETCON);
            addRequestImageList(requestImageList, mSecretconAlbumInfoList);
        }

        if (requestImageList.size() > 0) {
            AlbumContentsManager.getInstance().load(getClass().getName(), "default", requestImageList, null, 2);
        }
    }

    private ArrayList<QAlbumImageInfo> addRequestImageList(ArrayList<QAlbumImageInfo> requestImageList, ConcurrentHashMap<String, EmoticonInfo> albumInfoList) {
        // The duplicate check is local to one call, so a sticker key shared by two albums of the
        // same map is requested once, while a key shared across two maps can be requested once per
        // map.
        HashMap<String, String> hashMap = new HashMap<>();

        if (null != albumInfoList) {
            for (EmoticonInfo album : albumInfoList.values()) {
                if (album.getImageList() != null) {
                    for (EmoticonImageInfo image : album.getImageList()) {
                        if (!hashMap.containsKey(image.getStickerKey())) {
                            QAlbumImageInfo imageInfo = new QAlbumImageInfo();

                            imageInfo.setKey(image.getStickerKey());
                            imageInfo.setTypeStr(image.getType());
                            requestImageList.add(imageInfo);
                            hashMap.put(imageInfo.getKey(), imageInfo.getKey());
                        }
                    }
                }
            }
        }
        return requestImageList;
    }

    public void saveCurrentPosition(ALBUM_TYPE type) {
        // For DOWNLOAD, list stays null and nothing is saved.
        ArrayList<EmoticonInfo> list = null;
        switch (type) {
            case STICKER:
                list = getmStickerAlbumInfoList();
                break;
            case SECRETCON:
                list = getmSecretconAlbumInfoList();
                break;
            case EMOTICON:
                list = getmEmoticonAlbumInfoList();
                break;
        }

        if (list != null)
            EmoticonTable.updateAlbumPosition(list);
    }

    /**
     * Build the list of default album ids to hide, keeping only the one matching the device language
     */
    public void setRemoveDefaultImageIdList() {
        // All four default album ids start hidden and one is then shown by device language: ko
        // keeps 66, ja keeps 68, cn keeps 69, and any other code keeps 67. With an empty language
        // code all four stay hidden.
        removeNationList.add(String.valueOf(66));
        removeNationList.add(String.valueOf(69));
        removeNationList.add(String.valueOf(67));
        removeNationList.add(String.valueOf(68));

        // 기기 언어 설정에 맞는 기본 이모티콘만 보여주기
        String nationCD = QUtil.getLangCodeByDeviceSetting();
        if (!TextUtils.isEmpty(nationCD)) {
            if (QUtil.safeEqual(nationCD, "ko")) {
                removeNationList.remove(String.valueOf(66));
            } else if (QUtil.safeEqual(nationCD, "ja")) {
                removeNationList.remove(String.valueOf(68));
            } else if (QUtil.safeEqual(nationCD, "cn")) {
                removeNationList.remove(String.valueOf(69));
            } else {
                removeNationList.remove(String.valueOf(67));
            }
        }
    }

    /**
     * 서버 앨범 목록과 비교해 추가되거나 삭제된 앨범을 반영한다.
     */
    public boolean setCompareChatAlbumInfo() {
        // Returns false without changes when no server list is cached. Otherwise every server
        // album goes through compareAddAlbum, then each local map is checked for albums the server
        // no longer lists, and the result is true if any of those calls returned true.
        boolean isChange = false;

        if (mServerEmoticonInfoList != null && mServerEmoticonInfoList.size() > 0) {
            for (EmoticonInfo serverInfo : mServerEmoticonInfoList) {
                boolean isAdd = compareAddAlbum(serverInfo);
                if (isAdd)
                    isChange = isAdd;
            }
            boolean isRemove = compareRemoveAlbum(mStickerAlbumInfoList);
            if (isRemove)
                isChange = isRemove;
            isRemove = compareRemoveAlbum(mEmoticonAlbumInfoList);
            if (isRemove)
                isChange = isRemove;
            isRemove = compareRemoveAlbum(mSecretconAlbumInfoList);
            if (isRemove)
                isChange = isRemove;
        }

        return isChange;
    }

    /**
     * Each non-null map overwrites isExist, so the value comes from the last loaded map in the
     * order sticker, emoticon, secretcon.
     */
    private boolean compareAddAlbum(EmoticonInfo album) {
        boolean isExist = false;

        if (null != mStickerAlbumInfoList)
            isExist = mStickerAlbumInfoList.containsKey(album.getAlbumIdStr());
        if (null != mEmoticonAlbumInfoList)
            isExist = mEmoticonAlbumInfoList.containsKey(album.getAlbumIdStr());
        if (null != mSecretconAlbumInfoList)
            isExist = mSecretconAlbumInfoList.containsKey(album.getAlbumIdStr());

        // An album not found, with a non-zero id and not yet in the table, is inserted into the
        // table, given its placeholder image, and put at the front of its map, which shifts the
        // others' positions.
        if (!isExist && album.getAlbumID() != 0 && !EmoticonTable.isExistChatAlbum(String.valueOf(album.getAlbumID()))) { // 새로 추가된 앨범.
            EmoticonTable.insertAlbum(album);
            album.loadEmptyMainImage(mContext);
            putAlbum(album, true);
        }

        return isExist;
    }

    public EmoticonInfo findAlbum(String albumId) {
        // Clearing the cached server list makes the next requestToServerGetMyAlbumList fetch
        // again. The lookup uses only the current tab's map, so DOWNLOAD or an unloaded map gives
        // null.
        final EmoticonInfo fail = null;

        mServerEmoticonInfoList = null;

        ConcurrentHashMap<String, EmoticonInfo> albumMap = null;
        switch (getCurrnetCheckedRadioType()) {
            case STICKER:
                albumMap = mStickerAlbumInfoList;
                break;
            case SECRETCON:
                albumMap = mSecretconAlbumInfoList;
                break;
            case EMOTICON:
                albumMap = mEmoticonAlbumInfoList;
                break;
        }

        return albumMap != null ? albumMap.get(albumId) : fail;
    }

    public void putAlbum(EmoticonInfo album, boolean isPositionChange) {
        // With isPositionChange, every existing album's position goes up by one before the insert:
        // positions 0, 1, 2 become 1, 2, 3, and the new album keeps its own position. The new
        // order is then written to the table. An album with an existing id replaces the old entry.
        mServerEmoticonInfoList = null;

        ConcurrentHashMap<String, EmoticonInfo> albumMap = null;
        switch (album.getType()) {
            case STICKER:
                albumMap = mStickerAlbumInfoList;
                break;
            case SECRETCON:
                albumMap = mSecretconAlbumInfoList;
                break;
            case EMOTICON:
                albumMap = mEmoticonAlbumInfoList;
                break;
        }

        if (albumMap != null) {
            if (isPositionChange) {
                for (EmoticonInfo albumInfo : albumMap.values()) {
                    albumInfo.setPosition(albumInfo.getPosition() + 1);
                }
            }

            albumMap.put(album.getAlbumIdStr(), album);
        }

        if (isPositionChange)
            saveCurrentPosition(album.getType());
    }

    public void deleteAlbum(String albumId) {
        // The id is removed from every map that holds it. The saved type comes from the last map
        // that matched, checked in the order sticker, secretcon, emoticon.
        mServerEmoticonInfoList = null;

        ALBUM_TYPE type = null;

        if (mStickerAlbumInfoList != null && mStickerAlbumInfoList.containsKey(albumId)) {
            mStickerAlbumInfoList.remove(albumId);
            type = ALBUM_TYPE.STICKER;
        }

        if (mSecretconAlbumInfoList != null && mSecretconAlbumInfoList.containsKey(albumId)) {
            mSecretconAlbumInfoList.remove(albumId);
            type = ALBUM_TYPE.SECRETCON;
        }

        if (mEmoticonAlbumInfoList != null && mEmoticonAlbumInfoList.containsKey(albumId)) {
            mEmoticonAlbumInfoList.remove(albumId);
            type = ALBUM_TYPE.EMOTICON;
        }

        saveCurrentPosition(type);
    }

    private boolean compareRemoveAlbum(ConcurrentHashMap<String, EmoticonInfo> target) {
        // An album is marked for removal unless checkDefaultContent is true or its id appears in
        // the server list; with no server list, every non-default album is marked. isChange is
        // true whenever at least one album was marked.
        ArrayList<EmoticonInfo> removeAlbumList = new ArrayList<>();
        boolean isChange = false;
        if (target != null && target.size() > 0) {
            for (EmoticonInfo currentInfo : target.values()) {
                if (currentInfo != null) {
                    boolean isExist = false;

                    if (currentInfo.checkDefaultContent()) {
                        isExist = true;
                    } else if (mServerEmoticonInfoList != null) {
                        for (EmoticonInfo serverInfo : mServerEmoticonInfoList) {
                            if (serverInfo.getAlbumID() == currentInfo.getAlbumID()) {
                                isExist = true;
                            }
                        }
                    }

                    if (!isExist) {
                        removeAlbumList.add(currentInfo);
                    }
                }
            }
            if (removeAlbumList != null && removeAlbumList.size() > 0) {
                isChange = true;
                for (EmoticonInfo removeAlbum : removeAlbumList) {
                    target.remove(removeAlbum);
                }
            }
        }
        return isChange;
    }

    public void requestToServerGetMyAlbumList() {
        // The request is sent only when no server list is cached. The background step caches the
        // data when the response reports success, and the post step asks for a strip rebuild once
        // data has arrived.
        if (mServerEmoticonInfoList == null || mServerEmoticonInfoList.size() == 0) {
            VeldarenAPI.requestServerGetMyAlbumList(new APIListener<EmoticonInfo>() {
                @Override
                protected EmoticonInfo inBackground(APIModel response) {
                    EmoticonInfo myAlbumList = null;
                    if (response != null && QUtil.safeEqual(response.getSuccessYN(), "Y")) {
                        myAlbumList = APIManager.getDataArray(response.getResultData(), EmoticonInfo.class);
                        if (myAlbumList != null && myAlbumList.getData() != null) {
                            mServerEmoticonInfoList = myAlbumList.getData();
                        }
                    }
                    return myAlbumList;
                }

                @Override
                protected void onPostExcute(EmoticonInfo myAlbumList) {
                    if (myAlbumList != null && myAlbumList.getData() != null) {
                        Veldaren.getInstance().getChatRoomManager().sendHandleInitScroll();
                    }
                }
            });

            // The strip is also rebuilt straight away from local data, so after a fetch it is
            // drawn twice: now, and again when the response arrives.
            getRoomManager().sendHandleInitScroll();
        } else {
            // 서버에서 바로 주지 않고, 저장된 데이터를 보냄
            getRoomManager().sendHandleInitScroll();
        }
    }

    public void clearServerEmotionInfo() {
        mServerEmoticonInfoList = null;
    }

    /**
     * The history album is added only when the tab's map is loaded and has none yet, and the
     * history query with a count of 1 returns a list.
     */
    private void initHistoryTab(ALBUM_TYPE currentTabType) {
        ConcurrentHashMap<String, EmoticonInfo> map = null;
        switch (currentTabType) {
            case STICKER:
                map = mStickerAlbumInfoList;
                break;
            case SECRETCON:
                map = mSecretconAlbumInfoList;
                break;
            case EMOTICON:
                map = mEmoticonAlbumInfoList;
                break;
        }

        if (map != null && !map.containsKey(HISTORY_TAB_NAME)) {
            ArrayList<EmoticonImageInfo> historyAlbumInfo = EmoticonTable.getChatAlbumImageHistory(currentTabType, 1);
            if (historyAlbumInfo != null) {
                map.put(HISTORY_TAB_NAME, createHistoryAlbum(currentTabType));
            }
        }
    }

    /**
     * The album is built from two bundled drawables that must be bitmaps, since they are cast to
     * BitmapDrawable. Its image list is filled later by getHistoryAlbumImage when the tab is
     * opened.
     */
    private EmoticonInfo createHistoryAlbum(ALBUM_TYPE currentTabType) {
        BitmapDrawable drawable1 = (BitmapDrawable) Veldaren.getContext().getResources().getDrawable(R.drawable.list_history_s);
        BitmapDrawable drawable2 = (BitmapDrawable) Veldaren.getContext().getResources().getDrawable(R.drawable.list_history_d);

        EmoticonInfo historyAlbumInfo = new EmoticonInfo();
        historyAlbumInfo.setAlbumName(HISTORY_TAB_NAME);
        historyAlbumInfo.setAlbumType(currentTabType);
        historyAlbumInfo.setImageBitmap(drawable1.getBitmap());
        historyAlbumInfo.setImageBitmap2(drawable2.getBitmap());

        return historyAlbumInfo;
    }

    public void getHistoryAlbumImage(EmoticonInfo historyAlbumInfo) {
        // Reloads recent images for the current tab, up to that tab's history size; for DOWNLOAD
        // the album is left as it is.
        if (mCurrnetCheckedRadioType == ALBUM_TYPE.STICKER) {
            ArrayList<EmoticonImageInfo> historyAlbumImageInfo = EmoticonTable.getChatAlbumImageHistory(mCurrnetCheckedRadioType, HISTORY_SIZE_STICKER);
            historyAlbumInfo.setInfo(historyAlbumImageInfo);
        } else if (mCurrnetCheckedRadioType == ALBUM_TYPE.EMOTICON) {
            ArrayList<EmoticonImageInfo> historyAlbumImageInfo = EmoticonTable.getChatAlbumImageHistory(mCurrnetCheckedRadioType, HISTORY_SIZE_EMOTICON);
            historyAlbumInfo.setInfo(historyAlbumImageInfo);
        } else if (mCurrnetCheckedRadioType == ALBUM_TYPE.SECRETCON) {
            ArrayList<EmoticonImageInfo> historyAlbumImageInfo = EmoticonTable.getChatAlbumImageHistory(mCurrnetCheckedRadioType, HISTORY_SIZE_SECRETCON);
            historyAlbumInfo.setInfo(historyAlbumImageInfo);
        }
    }

    public ALBUM_TYPE getCurrnetCheckedRadioType() {
        return mCurrnetCheckedRadioType;
    }

    public void setCurrnetCheckedRadioType(ALBUM_TYPE currentCheckedRadioType) {
        this.mCurrnetCheckedRadioType = currentCheckedRadioType;
    }

    /**
     * Any type other than STICKER or EMOTICON reads the secretcon map. The result is a new list
     * sorted by position, empty rather than null when the map is missing.
     */
    public ArrayList<EmoticonInfo> getCurrentChatAlbumInfoList() {
        ArrayList<EmoticonInfo> currentEmoticonInfoList = null;

        if (getCurrnetCheckedRadioType() == ALBUM_TYPE.STICKER) {
            currentEmoticonInfoList = getmStickerAlbumInfoList();
        } else if (getCurrnetCheckedRadioType() == ALBUM_TYPE.EMOTICON) {
            currentEmoticonInfoList = getmEmoticonAlbumInfoList();
        } else {
            currentEmoticonInfoList = getmSecretconAlbumInfoList();
        }

        sort(currentEmoticonInfoList);

        return currentEmoticonInfoList;
    }

    /**
     * Sorts by position in ascending order. Collections.sort is stable, so albums with equal
     * positions keep the order the map gave them.
     */
    public ArrayList<EmoticonInfo> sort(ArrayList<EmoticonInfo> list) {
        if (list != null && list.size() > 0) {
            Comparator<EmoticonInfo> c1 = new Comparator<EmoticonInfo>() {
                @Override
                public int compare(EmoticonInfo object1, EmoticonInfo object2) {
                    return object1.getPosition() < object2.getPosition() ? -1
                            : (object1.getPosition() > object2.getPosition() ? 1 : 0);
                }
            };

            Collections.sort(list, c1);
        }

        return list;
    }

    /**
     * Copies the position onto the stored album with the same id. The map for the album's type
     * must already be loaded, because it is read without a null check.
     */
    public void savePosition(EmoticonInfo emoticonInfo) {
        if (emoticonInfo != null) {
            switch (emoticonInfo.getType()) {
                case STICKER: {
                    EmoticonInfo stickerAlbum = mStickerAlbumInfoList.get(emoticonInfo.getAlbumIdStr());
                    if (stickerAlbum != null)
                        stickerAlbum.setPosition(emoticonInfo.getPosition());
                    break;
                }
                case SECRETCON: {
                    EmoticonInfo secretConAlbum = mSecretconAlbumInfoList.get(emoticonInfo.getAlbumIdStr());
                    if (secretConAlbum != null)
                        secretConAlbum.setPosition(emoticonInfo.getPosition());
                    break;
                }
                case EMOTICON: {
                    EmoticonInfo emoticonAlbum = mEmoticonAlbumInfoList.get(emoticonInfo.getAlbumIdStr());
                    if (emoticonAlbum != null)
                        emoticonAlbum.setPosition(emoticonInfo.getPosition());
                    break;
                }
            }
        }
    }

    /**
     * Copies the map values into a new list. When an album's position equals the previous one's
     * and is above 0, it is bumped by one: iteration positions 3, 3, 5 become 3, 4, 5. Only
     * neighbours in map iteration order are compared, and prePosition carries over from earlier
     * calls.
     */
    public ArrayList<EmoticonInfo> getmStickerAlbumInfoList() {
        ArrayList<EmoticonInfo> list = new ArrayList<>();
        if (mStickerAlbumInfoList != null && mStickerAlbumInfoList.size() > 0) {
            for (EmoticonInfo albumInfo : mStickerAlbumInfoList.values()) {
                if (prePosition > 0 && prePosition == albumInfo.getPosition()) {
                    albumInfo.setPosition(albumInfo.getPosition() + 1);
                }
                prePosition = albumInfo.getPosition();
                list.add(albumInfo);
            }
        }

        return list;
    }

    /**
     * Same walk and duplicate bump as the sticker getter, applied to the emoticon map.
     */
    public ArrayList<EmoticonInfo> getmEmoticonAlbumInfoList() {
        ArrayList<EmoticonInfo> list = new ArrayList<>();
        if (mEmoticonAlbumInfoList != null && mEmoticonAlbumInfoList.size() > 0) {
            for (EmoticonInfo albumInfo : mEmoticonAlbumInfoList.values()) {
                if (prePosition > 0 && prePosition == albumInfo.getPosition()) {
                    albumInfo.setPosition(albumInfo.getPosition() + 1);
                }
                prePosition = albumInfo.getPosition();
                list.add(albumInfo);
            }
        }
        return list;
    }

    /**
     * Same walk and duplicate bump as the sticker getter, applied to the secretcon map.
     */
    public ArrayList<EmoticonInfo> getmSecretconAlbumInfoList() {
        ArrayList<EmoticonInfo> list = new ArrayList<>();
        if (mSecretconAlbumInfoList != null && mSecretconAlbumInfoList.size() > 0) {
            for (EmoticonInfo albumInfo : mSecretconAlbumInfoList.values()) {
                if (prePosition > 0 && prePosition == albumInfo.getPosition()) {
                    albumInfo.setPosition(albumInfo.getPosition() + 1);
                }
                prePosition = albumInfo.getPosition();
                list.add(albumInfo);
            }
        }

        return list;
    }

    public ArrayList<String> getRemoveNationList() {
        return removeNationList;
    }

    /**
     * Inflates the views and wires the labels, then registers ActionTimer action 1, which turns
     * drag auto-scroll back on after each throttled scroll, and builds the hidden default-album
     * list.
     */
    public void initEmoticonContentsLayout() {
        initView();
        setOnClickListener();

        ActionTimer.getInstance().addAction(1, new ActionTimer.ActionTimerListener() {
            @Override
            public void action(Message msg) {
                isDoScrollAction = true;
            }
        });

        setRemoveDefaultImageIdList();
    }

    public void initEmoticonContentsLayout(Context context) {
        // A new context goes through the full rebuild in background-only mode, without restoring a
        // tab; the same context only inflates the views again.
        if (mContext != context)
            initEmoticonLayout(context, true);
        else
            initEmoticonContentsLayout();
    }

    private void initView() {
        // mContext must be an Activity. Both layouts are inflated with no parent, since the panel
        // is added to the window and the spacer to the host's include layout later.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mEmoticonLayout = (RelativeLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.chat_bottom_emoticon, null);
        mEmptyLayout = (RelativeLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.chat_bottom_empty_layout, null);
        mChatViewVoice = mEmoticonLayout.findViewById(R.id.chat_view_voice);
        mBottomLayout = mEmoticonLayout.findViewById(R.id.emoticon_bottom_layout);
        closeBtn = (ImageButton) mEmoticonLayout.findViewById(R.id.close_btn);
        // In the live camera screen the close button is shown and wired only at 90 or 270 degree
        // rotation; at 0 or 180 it keeps its layout visibility.
        if (mContext instanceof LiveCamcoderActivity) {
            Display dis = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            int rotation = dis.getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    closeBtn.setVisibility(View.VISIBLE);
                    closeBtn.setOnClickListener(onClickListener);
                    break;
            }
        }

        // Voice setup needs mEmoticonLayout, which was just inflated, and a context that
        // implements ChatListener.
        initVoicePlayer();

        // 아이콘 스크롤 레이아웃 초기화
        mScrollView = (HorizontalScrollView) mEmoticonLayout.findViewById(R.id.emoticon_album_scrollview);
        mScrollLinearLayout = (LinearLayout) mEmoticonLayout.findViewById(R.id.emoticon_album_scrollview_layout);

        // 뷰페이저 초기화
        mViewPager = (ViewPager) mEmoticonLayout.findViewById(R.id.emoticon_viewpager);

        // 메시지 옵션 레이아웃 초기화
        mOptionPager = (androidx.viewpager.widget.ViewPager) mEmoticonLayout.findViewById(R.id.message_option_viewpager);
        optionPageAdapter = new MessageOptionMenuAdapter(mContext, mEmoticonLayout);
        mOptionPager.setAdapter(optionPageAdapter);

        mOptionPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int postion) {
                // Moves the highlight between navigation dots: going from page 0 to 2 resets dot
                // 0, highlights dot 2 and stores 2. A missing dot index ends in an exception that
                // is caught and logged.
                LinearLayout navi = optionPageAdapter.getNaviLayout();
                if (navi != null) {
                    try {
                        if (navi.getChildCount() > 0) {
                            navi.getChildAt(prePosition).setBackgroundResource(R.drawable.guide_navi_n);
                            navi.getChildAt(postion).setBackgroundResource(R.drawable.guide_navi_s);

                            prePosition = postion;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    public void bindEmoticonLayout(Context context) {
        // A new context is initialised first. The window is as wide as the screen and as tall as
        // the keyboard, sits at the bottom, and is not focusable, so key input stays with the chat
        // window.
        initEmoticonLayout(context, false);
        if (!isBindEmoticonLayout()) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getKeyboardHeight(), WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            // In emoticon mode the sticker tab is selected before attaching, which also asks for a
            // strip rebuild.
            if (mIsShowEmoticonView)
                setCheckBottomImageView(R.id.emoticon_bottom_sticker_textview);

            params.gravity = Gravity.BOTTOM;

            if (mWindowManager != null && mEmoticonLayout != null) {
                mWindowManager.addView(mEmoticonLayout, params);
                mIsBindEmoticonLayout = true;
            }
        }
    }

    public boolean isBindEmoticonLayout() {
        return mIsBindEmoticonLayout;
    }

    public boolean isBindEmptyLayout() {
        return mIsBindEmptyLayout;
    }

    public boolean isShowEmoticonView() {
        return mIsShowEmoticonView;
    }

    public boolean isShowMessageOptionView() {
        return mIsShowMessageOptionView;
    }

    public ChatRoomManager getRoomManager() {
        // Fetched lazily because init() may run before the application's room manager is ready.
        if (mRoomManager == null) {
            mRoomManager = Veldaren.getInstance().getChatRoomManager();
        }
        return mRoomManager;
    }

    private void initVoicePlayer() {
        // The context must implement ChatListener, because the cast is unchecked.
        getRoomManager().getMediaManager().showVoiceRecordView(mContext, mEmoticonLayout, ((ChatListener) mContext).getRoomNo());
    }

    private void setOnClickListener() {
        // For Japanese the sticker label text size is set to 12.
        TextView myAlbumImageView = (TextView) mEmoticonLayout.findViewById(R.id.emoticon_bottom_myalbum_textview);

        String nationCD = QUtil.getLangCodeByDeviceSetting();
        if (!TextUtils.isEmpty(nationCD)) {
            if (QUtil.safeEqual(nationCD, "ja")) {
                getStickerTextView().setTextSize(12);
            }
        }

        myAlbumImageView.setOnClickListener(onClickListener);

        // In live talk rooms the secretcon tab is greyed out and made non-clickable. The getter
        // sets the click listener before setClickable(false), which matters because setting a
        // click listener makes a view clickable.
        if (getRoomManager().getCurrentChatGroupInfo().isLiveTalk()) {
            getSecretconTextView().setClickable(false);
            getSecretconTextView().setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            getSecretconTextView().setClickable(true);
        }
    }

    public void hideVoiceLayout() {
        if (null != mChatViewVoice)
            mChatViewVoice.setVisibility(View.GONE);

        // Voice playback is paused even when no voice view exists.
        getRoomManager().getMediaManager().voicePause();
    }

    public void setVisibleWhiteBoardBadge(int isVisible) {
        if (optionPageAdapter != null)
            optionPageAdapter.setVisibleWhiteBoardBadge(isVisible);
    }

    public void setEnableQlist(boolean isEnable) {
        if (optionPageAdapter != null)
            optionPageAdapter.setEnableQlist(isEnable);
    }

    public boolean isVoiceView() {
        // isShown also needs every ancestor visible, so this is false while the panel is not
        // attached.
        return mChatViewVoice != null ? mChatViewVoice.isShown() : false;
    }

    public void setCheckBottomImageView(int resID) {
        // Sets the current type and selects exactly one label. A null label ends in an exception
        // that is caught, so the type still changes. An unknown id leaves the type as it was.
        if (resID == R.id.emoticon_bottom_sticker_textview) {
            setCurrnetCheckedRadioType(ALBUM_TYPE.STICKER);
            try {
                getStickerTextView().setSelected(true);
                getEmoticonTextView().setSelected(false);
                getSecretconTextView().setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resID == R.id.emoticon_bottom_emoticon_textview) {
            setCurrnetCheckedRadioType(ALBUM_TYPE.EMOTICON);
            try {
                getStickerTextView().setSelected(false);
                getEmoticonTextView().setSelected(true);
                getSecretconTextView().setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resID == R.id.emoticon_bottom_secretcon_textview) {
            // Live talk rooms cannot open secretcons, so the sticker tab is selected instead; that
            // nested call also asks for a strip rebuild.
            if (getRoomManager().getCurrentChatGroupInfo().isLiveTalk()) {
                setCheckBottomImageView(R.id.emoticon_bottom_sticker_textview);
            } else {
                setCurrnetCheckedRadioType(ALBUM_TYPE.SECRETCON);
                try {
                    getStickerTextView().setSelected(false);
                    getEmoticonTextView().setSelected(false);
                    getSecretconTextView().setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every call ends by asking the room manager to rebuild the icon strip for the new type.
        getRoomManager().sendHandleInitScroll();
    }

    private void defaultClickPage(ArrayList<EmoticonInfo> currentEmoticonInfoList, int albumPosition, ImageView imageView) {
        // Runs once for each icon while the strip is built. It saves the current tab, reads the
        // saved page for it, and opens the pager only for the matching icon.
        saveCurrentMenu(getCurrnetCheckedRadioType());
        int savedPosition = SharedPreferenceManager.getInstance().getCurrentEmoticonPagePosition(getCurrnetCheckedRadioType());
        int currentChatAlbumInfoListSize = currentEmoticonInfoList.size();

        if (getCurrnetCheckedRadioType() == ALBUM_TYPE.EMOTICON) {
            // For EMOTICON the list size is reduced by 3 before the range check, so 5 albums count
            // as 2.
            currentChatAlbumInfoListSize -= 3;
        }

        // A saved page beyond the last index becomes 999. Example: 5 emoticon albums with saved
        // page 2 gives 2 - 1 < 2, so 999 is stored.
        if ((currentChatAlbumInfoListSize - 1) < savedPosition) {
            SharedPreferenceManager.getInstance().setCurrentEmoticonPagePosition(999);
            savedPosition = 999;
        }

        // With 999, secretcon opens the icon at position 0 and the other tabs open the icon at
        // position 1; otherwise the icon whose position equals the saved page opens.
        if (savedPosition == 999) {
            if (getCurrnetCheckedRadioType() == ALBUM_TYPE.SECRETCON) {
                if (albumPosition == 0) {
                    initEmoticonViewPager(imageView);
                }
            } else {
                if (albumPosition == 1) {
                    initEmoticonViewPager(imageView);
                }
            }
        } else if (savedPosition == albumPosition) {
            initEmoticonViewPager(imageView);
        }
    }

    private void scrollImageViewSetOnCheckedChangeListener(final ImageView imageView) {
        if (imageView != null) {
            // Click handler for icons that cannot be dragged; draggable icons open their album
            // from the gesture detector's onDown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initEmoticonViewPager(imageView);
                }
            });
        }
    }

    public void initEmoticonViewPager(final ImageView imageView) {
        // The icon's tag must be an EmoticonInfo. The history album (id 0 with the history name)
        // is filled from the database before its adapter is built.
        EmoticonInfo emoticonInfo = (EmoticonInfo) imageView.getTag();
        if (emoticonInfo.getAlbumID() == 0 && emoticonInfo.getAlbumName().equals(HISTORY_TAB_NAME)) {
            getHistoryAlbumImage(emoticonInfo);
        }
        // A new adapter is made on every selection; prePosition is reset to 0 to match the pager's
        // first page and highlighted dot.
        adapter = new EmoticonPageAdapter(mContext, mEmoticonLayout, emoticonInfo, imageView);
        prePosition = 0;
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int postion) {
                LinearLayout navi = adapter.getNaviLayout();
                if (navi != null) {
                    try {
                        if (navi.getChildCount() > 0) {
                            // Same dot switch as the option pager: the old dot is reset, the new
                            // one highlighted, and its index stored.
                            navi.getChildAt(prePosition).setBackgroundResource(R.drawable.guide_navi_n);
                            navi.getChildAt(postion).setBackgroundResource(R.drawable.guide_navi_s);
                            prePosition = postion;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        int cnt = mScrollLinearLayout.getChildCount();
        // Every icon is redrawn in its normal state, and the matching icon's strip index is saved
        // as the current page for its type.
        for (int i = 0; i < cnt; i++) {
            if (mScrollLinearLayout.getChildAt(i).getTag() != null) {
                ImageView childImageView = (ImageView) mScrollLinearLayout.getChildAt(i);
                EmoticonInfo albumInfo = (EmoticonInfo) childImageView.getTag();

                albumInfo.setImage2(mContext, childImageView, albumInfo.getAlbumType());

                if (emoticonInfo.getAlbumID() == albumInfo.getAlbumID()) {
                    saveCurrentPosition(emoticonInfo.getType(), i);
                }
            }
        }

        // The selected icon is drawn last with the selected flag, so the reset in the loop does
        // not override it.
        emoticonInfo.setImage(mContext, imageView, true, emoticonInfo.getAlbumType());
        adapter.notifyDataSetChanged();
    }

    public View findViewById(int id) {
        // mEmoticonLayout must exist, because it is used without a null check.
        return mEmoticonLayout.findViewById(id);
    }

// Album icon: Drag & Drop
    private GestureDetector mGestureDetector;
    /**
     * The view that received the last touch. The touch listener sets it before the detector runs,
     * so onDown and onLongPress act on it, and the drag callbacks compare views against it.
     */
    private View mDrapView;

    /**
     * Throttle for drag auto-scroll: it is cleared when the strip scrolls and set again by
     * ActionTimer action 1 after 500 ms.
     */
    private boolean isDoScrollAction = true;

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean isSucess = false;
            mDrapView = view;

            // The touch counts as consumed only when the gesture detector handles it.
            if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
                isSucess = true;
            }
            return isSucess;
        }
    };

    private class DrapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Opening the album on touch down gives an immediate response. Returning true keeps
            // the detector receiving the gesture, so a long press can still be detected.
            if (mDrapView instanceof ImageView) {
                initEmoticonViewPager((ImageView) mDrapView);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // The clip data is empty. The dragged view itself is passed as local state, and
            // ACTION_DRAG_ENTERED reads it back to move it; the flags value is 0.
            ClipData data = ClipData.newPlainText("", "");
            MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(mDrapView);
            mDrapView.startDrag(data, shadowBuilder, mDrapView, 0);
        }
    }

    private class MyDragShadowBuilder extends View.DragShadowBuilder {

        /**
         * Held weakly, so the shadow builder does not keep the icon alive after the strip is
         * rebuilt.
         */
        private final WeakReference<View> mView;

        public MyDragShadowBuilder(View view) {
            super(view);
            mView = new WeakReference<>(view);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            // The canvas is scaled before the view draws, so the view fills the enlarged shadow
            // size set below.
            canvas.scale(1.5f, 1.5f);
            super.onDrawShadow(canvas);
        }

        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
            View view = mView.get();
            if (view != null) {
                // A 40 by 40 icon gives a 60 by 60 shadow. The touch point is set to its
                // bottom-right corner, so the shadow sits up and to the left of the finger.
                shadowSize.set((int) (view.getWidth() * 1.5f), (int) (view.getHeight() * 1.5f));
                shadowTouchPoint.set(shadowSize.x, shadowSize.y);
            }
        }
    }

    @TargetApi(11)
    private void bindDrapListener(View view) {
        view.setOnTouchListener(mOnTouchListener);

        // Drag and drop needs API 11; below that, icons get only the touch handling.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_LOCATION:
                            Rect r = new Rect();
                            view.getGlobalVisibleRect(r);

                            // Example with a 720 px wide strip and 60 px icons: once the hovered
                            // icon's right edge passes 600, the strip scrolls right by 120 px and
                            // the throttle is set until the timer fires.
                            if (isDoScrollAction && r.right > (mScrollView.getMeasuredWidth() - (mDrapView.getMeasuredWidth() * 2))) {
                                isDoScrollAction = false;
                                mScrollView.smoothScrollTo(mScrollView.getScrollX() + (mDrapView.getMeasuredWidth() * 2), 0);

                                ActionTimer.getInstance().action(1, 500, false);
                            }

                            // Scrolls left by two icon widths when the hovered icon's x in the
                            // strip is less than the scroll offset plus two icon widths.
                            if (isDoScrollAction && view.getX() < (mScrollView.getScrollX() + (mDrapView.getMeasuredWidth() * 2))) {
                                isDoScrollAction = false;
                                mScrollView.smoothScrollTo(mScrollView.getScrollX() - (mDrapView.getMeasuredWidth() * 2), 0);
                                ActionTimer.getInstance().action(1, 500, false);
                            }

                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            // When the drag ends, each icon is made visible again and the dragged
                            // album's position is saved as the current page for its type.
                            view.setAlpha(1);
                            if (mDrapView.getTag() != null) {
                                if (mDrapView.getTag() instanceof EmoticonInfo) {
                                    EmoticonInfo emoticonInfo = (EmoticonInfo) mDrapView.getTag();
                                    saveCurrentPosition(emoticonInfo.getType(), emoticonInfo.getPosition());
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // The dragged icon is moved into the hovered icon's slot, which shifts
                            // the others. The hovered icon is made visible again unless it is the
                            // dragged one, which stays invisible as a gap until the drag ends.
                            view.setAlpha(0);
                            View dropView = (View) event.getLocalState();

                            for (int i = 0, j = mScrollLinearLayout.getChildCount(); i < j; i++) {
                                if (mScrollLinearLayout.getChildAt(i) == view) {
                                    mScrollLinearLayout.removeView(dropView);     // 이동된 드래그뷰를 삭제
                                    if (view.getId() != mDrapView.getId())
                                        view.setAlpha(1);

                                    mScrollLinearLayout.addView(dropView, i);
                                    break;
                                }
                            }

                            // Positions are renumbered after each move so the stored order always
                            // matches the strip.
                            savePosition();
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // Leaving its own slot keeps the dragged icon invisible.
                            if (view.getId() == mDrapView.getId())
                                view.setAlpha(0);
                            break;
                    }
                    // Returning true for every event, including ACTION_DRAG_STARTED, keeps this
                    // view receiving later events of the drag.
                    return true;
                }
            });
        }
    }

    private void savePosition() {
        // Each album's position becomes its child index in the strip and is copied into its map.
        // The order is then written to the table for the type of the last tagged child.
        ALBUM_TYPE type = null;
        for (int i = 0; i < mScrollLinearLayout.getChildCount(); i++) {
            View childView = mScrollLinearLayout.getChildAt(i);

            if (childView != null && childView.getTag() != null && childView.getTag() instanceof EmoticonInfo) {
                EmoticonInfo emoticonInfo = (EmoticonInfo) childView.getTag();
                emoticonInfo.setPosition(i);
                type = emoticonInfo.getType();
                savePosition(emoticonInfo);
            }
        }

        saveCurrentPosition(type);
    }

    private void saveCurrentPosition(ALBUM_TYPE currentMenuType, int currentPagePosition) {
        // Saves the tab and the page index together, so the next restore reopens this album.
        saveCurrentMenu(currentMenuType);
        SharedPreferenceManager.getInstance().setCurrentEmoticonPagePosition(currentPagePosition);
    }

    private int getCurrentPosition(ALBUM_TYPE currentMenuType) {
        // 999 marks that no page is saved, and it is read back as page 0.
        int currentPagePosition = SharedPreferenceManager.getInstance().getCurrentEmoticonPagePosition(currentMenuType);

        if (currentPagePosition == 999)
            currentPagePosition = 0;

        return currentPagePosition;
    }

    private void saveCurrentMenu(ALBUM_TYPE currentMenuType) {
        // Stores the tab label id rather than the type; any type other than EMOTICON or STICKER,
        // including DOWNLOAD, is saved as the secretcon tab.
        int savedResourceID;

        if (currentMenuType == ALBUM_TYPE.EMOTICON) {
            savedResourceID = R.id.emoticon_bottom_emoticon_textview;
        } else if (currentMenuType == ALBUM_TYPE.STICKER) {
            savedResourceID = R.id.emoticon_bottom_sticker_textview;
        } else {
            savedResourceID = R.id.emoticon_bottom_secretcon_textview;
        }

        SharedPreferenceManager.getInstance().setCurrentEmoticonMenu(savedResourceID);
    }

    public TextView getStickerTextView() {
        // Looked up once and given the shared click listener; the result is null while no layout
        // is inflated, and clearUsedMap clears it so it is looked up again in a new layout.
        if (mStickerTextView == null) {
            if (mEmoticonLayout != null) {
                mStickerTextView = (TextView) mEmoticonLayout.findViewById(R.id.emoticon_bottom_sticker_textview);
                mStickerTextView.setOnClickListener(onClickListener);
            }
        }
        return mStickerTextView;
    }

    public TextView getEmoticonTextView() {
        // Same lazy lookup and listener wiring as the sticker label.
        if (mEmoticonTextView == null) {
            if (mEmoticonLayout != null) {
                mEmoticonTextView = (TextView) mEmoticonLayout.findViewById(R.id.emoticon_bottom_emoticon_textview);
                mEmoticonTextView.setOnClickListener(onClickListener);
            }
        }
        return mEmoticonTextView;
    }

    public TextView getSecretconTextView() {
        // Same lazy lookup; note that attaching the listener here makes the label clickable again.
        if (mSecretconTextView == null) {
            if (mEmoticonLayout != null) {
                mSecretconTextView = (TextView) mEmoticonLayout.findViewById(R.id.emoticon_bottom_secretcon_textview);
                mSecretconTextView.setOnClickListener(onClickListener);
            }
        }
        return mSecretconTextView;
    }

}
