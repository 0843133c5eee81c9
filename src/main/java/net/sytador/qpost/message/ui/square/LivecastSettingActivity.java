/*
 * Builds the screen where a chat-room host configures a live broadcast: a title text, one cover
 * photo or video, who may see and join it, chat versus video-only mode, Facebook and YouTube
 * stream URLs, up to three recommended goods and, in preview mode, a scheduled air time. The
 * intent extra "isPreviewEdit" picks the mode: preview mode saves to the server through
 * setLivecastSettingAPI and can first load a saved preview, while on-air mode takes its starting
 * values from intent extras and hands the edited values back through finishSetting. Chosen photos
 * come back through onActivityResult into upDateImageRes, which shows and uploads them; chosen
 * videos go through the video grid and full-screen screens and then VideoUploadTask, which reports
 * through settingVideo. The fields imgPath, vodPath, mediaInfoStr, isUpdating and isRequestSet are
 * shared by these paths, so a save pressed during an upload is recorded and finished when the
 * upload reports back.
 */
package net.sytador.qpost.message.ui.square;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.PopupWindowListener;
import net.sytador.qpost.common.WorkInBack;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.LivecastSettingInfo;
import net.sytador.qpost.message.data.livesquare.RecommendGoods;
import net.sytador.qpost.message.data.livesquare.SettingLiveCastResultInfo;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.thread.VideoUploadTask;
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimeListener;
import net.sytador.qpost.message.ui.customLayout.customPicker.SlideDateTimePicker;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.video.VideoDataInfo;
import net.sytador.qpost.ui.video.VideoFullScreenActivity;
import net.sytador.qpost.ui.video.VideoGridActivity;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Acts as the one click, checked-change and focus listener for its widgets, and as the popup
 * target provider, so most handlers below switch on the view id to decide what happened.
 */
public class LivecastSettingActivity extends CommonActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PopupWindowListener, View.OnFocusChangeListener {

    static final String TAG = "LivecastSetting";
    /**
     * Positions of the camera and video entries in the option list built for take_photo_layout in
     * onClick; they must match the order of that items array, or a tap starts the wrong picker.
     */
    final int ITEM_CAMERA = 0;
    final int ITEM_VIDEO = 1;

    /**
     * These two strings are the only values stored in hlsType; they are sent to the server,
     * returned in the result intent and compared against saved data when the form is rebuilt.
     */
    static final String CHAT_TYPE = "CHAT";
    static final String VIDEO_TYPE = "VIDEO";

    /**
     * Relative paths handed as the "url" extra to WebPageActivity by onLiveHelpUrl and
     * onExternalHelp.
     */
    static final String qlive_help_url = "/liveexternalhelp";
    static final String external_help_url = "/livepushhelp";


    HeaderView headerView;
    LinearLayout livecastUrlLayout;
    TextView livecastTypeText;
    EditText livecastUrlEdittext;
    private LivecastSettingInfo settingInfo;
    /**
     * Goods chosen for the broadcast; index 0, 1 and 2 are drawn into the first, second and third
     * slot by changeGoodsListView, and deleting one shifts the later ones down a slot.
     */
    ArrayList<RecommendGoods> recommendGoodsList = new ArrayList<RecommendGoods>();
    /**
     * Character limit of the title field, set to 500 in preview mode and 50 otherwise in onCreate;
     * it feeds both the input length filter and the "n / max" counter.
     */
    int edittextMaxCount = 50;

    /**
     * Chosen broadcast type, either CHAT_TYPE or VIDEO_TYPE; initView resets it to CHAT_TYPE
     * before applying saved data and onChooseCastType switches it.
     */
    String hlsType;
    private AlertDialog.Builder mDialogBuilder;
    RelativeLayout mainLayout;

    /**
     * Records which save is waiting for an upload: SET_PREVIEW makes the upload callbacks call
     * setLivecastSettingAPI, SET_ONAIR makes the image upload callback call finishSetting, and
     * SET_NONE means nothing is pending.
     */
    public enum SET_REQUEST_CODE {
        SET_NONE,
        SET_PREVIEW,
        SET_ONAIR
    }


    public SET_REQUEST_CODE isRequestSet = SET_REQUEST_CODE.SET_NONE;
    /**
     * True while a cover upload is running; upDateImageRes and its listener set and clear it, and
     * the video path copies it from uploadTask, so the pickers can ask before replacing a cover
     * and the save button can wait instead of sending an empty path.
     */
    public boolean isUpdating = false;

    private Handler mHandler = new Handler();


    /**
     * 미리보기 (true) or 송출하기 (false)
     */
    private boolean isPreview = false;


    /**
     * 방송 미리보기가 존재한다
     */
    private boolean isPreviewExist = false;

    /**
     * 업로드 관리
     */
    VideoUploadTask uploadTask;

    /**
     * 입장권한 뷰
     */
    CheckBox choosePrivate;
    /**
     * The public and private boxes act as a pair; onCheckedChanged keeps exactly one of them on
     * after each tap.
     */
    CheckBox choosePublic;

    CheckBox chooseFellow; //이웃
    CheckBox chooseQfriends; // QC FRIENDS
    CheckBox chooseParicipant; // 프로그램에 참여하려는 사람
    CheckBox chooseUseChat;
    CheckBox chooseOnlyCast;
    CheckBox facebookCheck;
    EditText facebookEdittext;
    ImageButton facebookEditTextDelete;

    CheckBox youtubeCheck;
    EditText youtubeEdittext;
    ImageButton youtubeEditTextDelete;
    /**
     * Number of checked boxes among participant, fellow and Q friends, recounted by
     * onSetCheckCount; it starts at 3 to match the three boxes initView checks by default.
     */
    int checkCount;

    /**
     * JSON from a MediaInfo describing the chosen video, sent with a preview save; cleared
     * together with the image and video paths.
     */
    private String mediaInfoStr = "";


    RelativeLayout choosePictureLayout;
    RelativeLayout takePictureLayout;
    RelativeLayout chooseVideoLayout;

    RelativeLayout good_1_Layout;
    RelativeLayout good_2_Layout;
    RelativeLayout good_3_Layout;

    ImageView good_1_img;
    ImageView good_2_img;
    ImageView good_3_img;

    ImageButton good_1_delete;
    ImageButton good_2_delete;
    ImageButton good_3_delete;


    ImageView videoPlayImage;
    ImageView puctureVideoPlayImage;


    LinearLayout rootMainLyaout;
    LivecastRecommendListWebView recommendListWebView;

    ImageView choosePhotoImage;
    ImageView chooseVideoImage;
    ImageView takePictureImage;

    ImageView alphaView;

    ImageButton deleteVideo;
    ImageButton deletePicture;
    ImageButton deletePhoto;


    /**
     * Cover image URL used by both save paths; an empty string means no cover is set, which is
     * what the pickers and the save button test.
     */
    private String imgPath = "";
    /**
     * Video URL of the cover when the cover is a video, sent only by setLivecastSettingAPI;
     * cleared with imgPath.
     */
    private String vodPath = "";


    public PictureManager mPictureManager;
    private ChatRoomManager mRoomManager;


    private InputMethodManager imm;

    /**
     * Receives the picker's result; a chosen date goes through setTimeText, which both labels it
     * and stores it in settingDate.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            setTimeText(date);
        }

        @Override
        public void onDateTimeCancel() {
            Toast.makeText(LivecastSettingActivity.this, "Canceled", Toast.LENGTH_SHORT).show();
        }
    };
    private SimpleDateFormat mFormatter;
    /**
     * Day-only pattern used by setTimeText to test whether two dates fall on the same calendar day
     * by comparing their formatted strings.
     */
    private SimpleDateFormat mCompareFormat = new SimpleDateFormat("yyMMdd");
    /**
     * Scheduled air time; null until setTimeText runs, checked by the save button so a time in the
     * past is refused, and converted to GMT for the server.
     */
    private Date settingDate = null;

    /**
     * Which of the three cover image views gets the next chosen media; the click handlers set it
     * before launching a picker, and the result handlers use its id to show the matching play and
     * delete buttons.
     */
    ImageView currentImage;

    TextView liveCastDisplaySettingTextview;
    LinearLayout liveCastDisplaySettingLayout;

    TextView livecastPreviewSubTitle;
    TextView livecastPersonSettingTextView;
    LinearLayout livecastSettingTimeLayout;

    TextView timeSettingTextview;

    LinearLayout datePicker;

    TextView chooseTitle;

    RelativeLayout livecastSettingInfoLayout;
    RelativeLayout settingNoticeLayout;
    EditText settingNoticeEditText;
    LinearLayout settingNoticeFocusingLayout;
    TextView textCountTextview;
    ImageButton editTextDeleteBtn;

    Button livecastSaveBtn;
    Button livecastDeleteBtn;

    Button livecastUrlCopyBtn;

    ScrollView mainScrollView;


    /**
     * Gaining focus gives the title, Facebook or YouTube field the edit border and shows its clear
     * control; losing focus restores the plain border, hides the control and closes the keyboard.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {

            switch (view.getId()) {
                case R.id.setting_notice_edittext:

                    settingNoticeLayout.setBackgroundResource(R.drawable.livecast_shape_edit);

                    // Refreshes the counter so the count and clear button appear when focus enters
                    // a field that already holds text.
                    initFirstCount(settingNoticeEditText.getText().toString());
                    break;
                case R.id.facebook_edittext:
                    facebookEditTextDelete.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.livecast_shape_edit);
                    break;
                case R.id.youtube_edittext:
                    youtubeEditTextDelete.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.livecast_shape_edit);

                    break;
            }

        } else {
            // Losing focus hides the whole title counter row, whatever the text length.
            switch (view.getId()) {
                case R.id.setting_notice_edittext:

                    settingNoticeLayout.setBackgroundResource(R.drawable.livecase_button_line);
                    settingNoticeFocusingLayout.setVisibility(View.GONE);

                    break;
                case R.id.facebook_edittext:

                    view.setBackgroundResource(R.drawable.livecase_button_line);
                    facebookEditTextDelete.setVisibility(View.GONE);

                    break;
                case R.id.youtube_edittext:

                    view.setBackgroundResource(R.drawable.livecase_button_line);
                    youtubeEditTextDelete.setVisibility(View.GONE);

                    break;
            }
            // Runs for any registered view that loses focus, including the RTMP URL field, which
            // has no case of its own.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    /**
     * Reads both intent flags before initView, because initView uses isPreview and
     * edittextMaxCount; the optional server load then runs initView a second time once data
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livecast_setting_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        mainLayout = (RelativeLayout) findViewById(R.id.main);
        headerView = (HeaderView) findViewById(R.id.header_layout);

        mRoomManager = Veldaren.getInstance().getChatRoomManager();

        mPictureManager = Veldaren.getInstance().getPictureManager();
        // The picture manager is bound to this activity and the current chat group before any
        // picker is started from the click handlers.
        mPictureManager.init(this, mRoomManager.getCurrentChatGroupInfo());

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mFormatter = new SimpleDateFormat("MMMM dd aa hh:mm");


        checkCount = 3;

        // Preview mode allows a 500-character title and shows the date picker; on-air mode allows
        // 50 and reads its values from extras.
        isPreview = getIntent().getBooleanExtra("isPreviewEdit", false);

        isPreviewExist = getIntent().getBooleanExtra("isExist_preview", false);

        if (isPreview)
            edittextMaxCount = 500;
        else
            edittextMaxCount = 50;

        headerView.setHeaderBackGroundColor("#ffffff");

        headerView.setVisibleRightBtn();

        mDialogBuilder = new AlertDialog.Builder(LivecastSettingActivity.this);
        mDialogBuilder.setTitle(getString(R.string.select_an_option));

        initView();

        // Only asks the server when the caller says a preview exists; otherwise getSettingInfo is
        // still null and initView keeps its default values.
        if (isPreviewExist) {
            getLiveForumOnAirPreviewInfo();
        }
        mainScrollView = (ScrollView) findViewById(R.id.livecast_setting_scroll_view);
        // Posted so the scroll runs after layout, leaving the form at the top when it opens.
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.scrollTo(0, 0);
            }
        });


    }

    private LivecastSettingInfo getSettingInfo() {
        return settingInfo;
    }


    /**
     * Keeps only the first element of the response's data list; passing null clears the stored
     * setting so initView draws an empty form.
     */
    private void setSettingInfo(LivecastSettingInfo settingInfoData) {
        if (settingInfoData != null) {
            // Expects the server data list to hold at least one element.
            settingInfo = settingInfoData.data.get(0);

            // Copies the saved URLs into the working paths so saving again without touching the
            // cover resends the same cover.
            imgPath = settingInfo.getPreviewImgUrl();
            vodPath = settingInfo.getPreviewVodUrl();

            // A null or empty saved list leaves the current goods list and slots as they are.
            if (settingInfo.getRecommendList() != null && settingInfo.getRecommendList().size() > 0) {
                recommendGoodsList = settingInfo.getRecommendList();
                changeGoodsListView();
            }
        } else {
            settingInfo = null;
        }
    }


    public String getStringToId(int Stringid) {
        return this.getResources().getString(Stringid);
    }


    /**
     * Looks up every widget, applies defaults, then overwrites them from the saved preview when
     * getSettingInfo is non-null, or clears the form otherwise, and finally applies the room type
     * and the preview or on-air mode. onCreate, the server load and the delete action all call it,
     * so it must be able to run again on an already built screen.
     */
    private void initView() {
        LivecastSettingInfo data = getSettingInfo();

        rootMainLyaout = (LinearLayout) findViewById(R.id.root_main_layout);

        livecastPreviewSubTitle = (TextView) findViewById(R.id.livecast_preview_subtitle);
        liveCastDisplaySettingTextview = (TextView) findViewById(R.id.livecast_display_setting_textview);
        liveCastDisplaySettingLayout = (LinearLayout) findViewById(R.id.livecast_display_setting_layout);
        livecastPersonSettingTextView = (TextView) findViewById(R.id.livecast_person_setting_textview);
        livecastSettingTimeLayout = (LinearLayout) findViewById(R.id.livecast_setting_time_layout);


        chooseTitle = (TextView) findViewById(R.id.choose_title);
        chooseVideoLayout = (RelativeLayout) findViewById(R.id.choose_video_layout);

        choosePictureLayout = (RelativeLayout) findViewById(R.id.choose_photo_layout);
        takePictureLayout = (RelativeLayout) findViewById(R.id.take_photo_layout);
        choosePrivate = (CheckBox) findViewById(R.id.choose_private);
        choosePublic = (CheckBox) findViewById(R.id.choose_public);

        chooseParicipant = (CheckBox) findViewById(R.id.choose_participant_check);

        chooseFellow = (CheckBox) findViewById(R.id.choose_fellow_check);

        chooseQfriends = (CheckBox) findViewById(R.id.choose_qfriends_check);

        chooseUseChat = (CheckBox) findViewById(R.id.choose_use_chat);
        chooseOnlyCast = (CheckBox) findViewById(R.id.choose_only_cast);

        livecastTypeText = (TextView) findViewById(R.id.cast_type_detail_textview);

        chooseVideoImage = (ImageView) findViewById(R.id.choose_video_imageview);
        choosePhotoImage = (ImageView) findViewById(R.id.choose_photo_imageview);
        takePictureImage = (ImageView) findViewById(R.id.take_photo_imageview);

        deleteVideo = (ImageButton) findViewById(R.id.delete_video_image);
        deletePicture = (ImageButton) findViewById(R.id.delete_picture_image);
        deletePhoto = (ImageButton) findViewById(R.id.delete_photo_image);

        videoPlayImage = (ImageView) findViewById(R.id.video_play_button);
        puctureVideoPlayImage = (ImageView) findViewById(R.id.picture_video_play_button);

        //추천 상품 리스트
        good_1_Layout = (RelativeLayout) findViewById(R.id.good_item_1);
        // Empty goods slots open the goods web view; changeGoodsListView removes these listeners
        // from filled slots.
        good_2_Layout = (RelativeLayout) findViewById(R.id.good_item_2);
        good_3_Layout = (RelativeLayout) findViewById(R.id.good_item_3);

        good_1_Layout.setOnClickListener(this);
        good_2_Layout.setOnClickListener(this);
        good_3_Layout.setOnClickListener(this);


        //추천 상품 이미지 삽입
        good_1_img = (ImageView) findViewById(R.id.good_item_img_1);
        good_2_img = (ImageView) findViewById(R.id.good_item_img_2);
        good_3_img = (ImageView) findViewById(R.id.good_item_img_3);

        good_1_delete = (ImageButton) findViewById(R.id.delete_good_item_1);
        good_2_delete = (ImageButton) findViewById(R.id.delete_good_item_2);
        good_3_delete = (ImageButton) findViewById(R.id.delete_good_item_3);

        // Each delete button removes the goods item at its own index from recommendGoodsList.
        good_1_delete.setOnClickListener(this);
        good_2_delete.setOnClickListener(this);
        good_3_delete.setOnClickListener(this);


        livecastSettingInfoLayout = (RelativeLayout) findViewById(R.id.livecast_start_image_setting_info_layout);

        settingNoticeLayout = (RelativeLayout) findViewById(R.id.setting_notice_edittext_layout);
        settingNoticeEditText = (EditText) findViewById(R.id.setting_notice_edittext);
        settingNoticeFocusingLayout = (LinearLayout) findViewById(R.id.setting_notice_focusing_layout);
        textCountTextview = (TextView) findViewById(R.id.text_count_textview);
        editTextDeleteBtn = (ImageButton) findViewById(R.id.edit_text_delete_btn);


        livecastSaveBtn = (Button) findViewById(R.id.livecast_save_button);
        livecastDeleteBtn = (Button) findViewById(R.id.livecast_delete_button);


        livecastUrlLayout = (LinearLayout) findViewById(R.id.livecast_url_layout);
        livecastUrlEdittext = (EditText) findViewById(R.id.livecast_url_textview);
        livecastUrlCopyBtn = (Button) findViewById(R.id.livecast_url_copy_btn);


        datePicker = (LinearLayout) findViewById(R.id.setting_date_time_picker_layout);
        timeSettingTextview = (TextView) findViewById(R.id.time_setting_textview);

        facebookCheck = (CheckBox) findViewById(R.id.facebook_check);
        facebookEdittext = (EditText) findViewById(R.id.facebook_edittext);
        facebookEditTextDelete = (ImageButton) findViewById(R.id.facebook_delete_btn);

        youtubeCheck = (CheckBox) findViewById(R.id.youtube_check);
        youtubeEdittext = (EditText) findViewById(R.id.youtube_edittext);
        youtubeEditTextDelete = (ImageButton) findViewById(R.id.youtube_delete_btn);


        //카메라 사진 선택 터치
        chooseVideoLayout.setOnClickListener(this);
        takePictureLayout.setOnClickListener(this);
        choosePictureLayout.setOnClickListener(this);


        //기본 셋팅 체크, 이웃, 지인, 임 셋팅
        choosePublic.setChecked(true);
        // Default audience: public, with participants, fellows and Q friends all allowed, which
        // matches checkCount being 3.
        choosePrivate.setChecked(false);
        chooseQfriends.setChecked(true);
        chooseFellow.setChecked(true);
        chooseParicipant.setChecked(true);
        chooseUseChat.setChecked(true);
        chooseOnlyCast.setChecked(false);
        // Chat mode is the default type, shown with its matching description text.
        hlsType = CHAT_TYPE;
        livecastTypeText.setText(getString(R.string.cast_only_detail));


        editTextDeleteBtn.setOnClickListener(this);
        settingNoticeFocusingLayout.setOnClickListener(this);

        livecastUrlEdittext.setOnFocusChangeListener(this);

        livecastUrlCopyBtn.setOnClickListener(this);
        livecastDeleteBtn.setOnClickListener(this);
        livecastSaveBtn.setOnClickListener(this);


        facebookEdittext.setOnFocusChangeListener(this);
        facebookEditTextDelete.setOnClickListener(this);
        youtubeEdittext.setOnFocusChangeListener(this);
        youtubeEditTextDelete.setOnClickListener(this);


        rootMainLyaout.setOnClickListener(this);
        // Recomputes the counter on every edit, so it follows typing, clearing and text set by
        // code.
        settingNoticeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                initFirstCount(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        settingNoticeEditText.setOnClickListener(this);
        settingNoticeEditText.setOnFocusChangeListener(this);


        // The Facebook box follows the field content: it is checked only when the text is
        // non-empty and StringUtil.isLinkedText accepts it, and the save paths send the URL only
        // while the box is checked.
        facebookEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (StringUtil.isLinkedText(facebookEdittext.getText().toString())) {
                        facebookCheck.setChecked(true);
                    } else
                        facebookCheck.setChecked(false);

                } else
                    facebookCheck.setChecked(false);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // While a finger is down on the title field, the parent scroll view is told not to
        // intercept, so dragging scrolls the field's own text rather than the page.
        settingNoticeEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.setting_notice_edittext) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Masking with ACTION_MASK drops the pointer index bits, so ACTION_UP is
                    // matched whichever pointer caused it; on release the parent may intercept
                    // again.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                // Returning false leaves the touch unconsumed, so the field still gets normal
                // cursor and focus handling.
                return false;
            }
        });


        // Same rule as the Facebook field: the YouTube box is checked only while its text is a
        // link by StringUtil.isLinkedText.
        youtubeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (StringUtil.isLinkedText(youtubeEdittext.getText().toString())) {
                        youtubeCheck.setChecked(true);
                    } else
                        youtubeCheck.setChecked(false);

                } else
                    youtubeCheck.setChecked(false);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Saved preview present: the form is switched to edit mode with a delete button, and every
        // control is set from the saved values.
        if (data != null)// 방송미리보기 정보가 있을때

        {
            livecastDeleteBtn.setVisibility(View.VISIBLE);
            livecastSaveBtn.setText(getStringToId(R.string.edit));
            settingNoticeEditText.setText(data.getPreviewMessage());
            // The count is rebuilt from the three saved Y/N flags, one for each flag equal to Y by
            // QUtil.safeEqualYn.
            checkCount = 0;

            if (QUtil.safeEqualYn(data.getSendMsgIsYn())) {
                checkCount++;
                chooseParicipant.setChecked(true);
            } else
                chooseParicipant.setChecked(false);

            if (QUtil.safeEqualYn(data.getSendMsgFlYn())) {
                checkCount++;
                chooseFellow.setChecked(true);
            } else
                chooseFellow.setChecked(false);

            if (QUtil.safeEqualYn(data.getSendMsgQfYn())) {
                checkCount++;
                chooseQfriends.setChecked(true);
            } else
                chooseQfriends.setChecked(false);

            // An empty saved view flag is treated like a non-Y one, so the form opens as private.
            if (!TextUtils.isEmpty(data.getLivecastViewYn())) {
                if (QUtil.safeEqualYn(data.getLivecastViewYn())) {
                    choosePublic.setChecked(true);
                    choosePrivate.setChecked(false);
                } else {
                    choosePublic.setChecked(false);
                    choosePrivate.setChecked(true);
                }
            } else {
                choosePublic.setChecked(false);
                choosePrivate.setChecked(true);
            }


            // A non-empty video URL means the saved cover is a video, so the saved preview image
            // goes into the video slot with its play icon; otherwise it goes into the photo slot.
            if (!TextUtils.isEmpty(data.getPreviewVodUrl())) {
                PictureManager.imageDownLoader(data.getPreviewImgUrl(), chooseVideoImage, 0);
                chooseVideoImage.setVisibility(View.VISIBLE);
                deleteVideo.setVisibility(View.VISIBLE);
                videoPlayImage.setVisibility(View.VISIBLE);
            } else {
                choosePhotoImage.setVisibility(View.VISIBLE);
                PictureManager.imageDownLoader(data.getPreviewImgUrl(), choosePhotoImage, 0);
                deletePhoto.setVisibility(View.VISIBLE);
            }

            // The saved UTC time is turned into a local "yyMMddHHmmssSSS" string and parsed; if
            // parsing throws, tempDate stays null and setTimeText falls back to now plus ten
            // minutes.
            if (!TextUtils.isEmpty(data.getPreviewOnairDtUtc())) {
                SimpleDateFormat sdFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
                Date tempDate = null;
                try {
                    tempDate = sdFormat.parse(QDateUtil.convertUtcTolocalString(data.getPreviewOnairDtUtc()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTimeText(tempDate);
            }


            // The stream URL row is shown only when the server returned an RTMP URL.
            if (!TextUtils.isEmpty(data.getRtmpUrl())) {
                livecastUrlLayout.setVisibility(View.VISIBLE);
                livecastUrlEdittext.setText(data.getRtmpUrl());
            } else
                livecastUrlLayout.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(data.getFacebookStreamUrl())) {
                facebookEdittext.setText(data.getFacebookStreamUrl());
                facebookCheck.setChecked(true);
            } else
                facebookCheck.setChecked(false);

            if (!TextUtils.isEmpty(data.getYoutubeStreamUrl())) {
                youtubeEdittext.setText(data.getYoutubeStreamUrl());
                youtubeCheck.setChecked(true);
            } else
                youtubeCheck.setChecked(false);

            // A non-empty type other than CHAT_TYPE or VIDEO_TYPE leaves hlsType and both type
            // boxes at their defaults.
            if (!TextUtils.isEmpty(data.getHlsType())) {


                if (QUtil.safeEqual(data.getHlsType(), CHAT_TYPE)) {
                    chooseUseChat.setChecked(true);
                    chooseOnlyCast.setChecked(false);
                    livecastTypeText.setText(getString(R.string.cast_only_detail));

                    hlsType = CHAT_TYPE;
                } else if (QUtil.safeEqual(data.getHlsType(), VIDEO_TYPE)) {

                    hlsType = VIDEO_TYPE;
                    chooseUseChat.setChecked(false);
                    chooseOnlyCast.setChecked(true);
                    livecastTypeText.setText(getString(R.string.cast_use_chat_detail));
                }
            }


        } else {
            // No saved preview: a save button, no delete button, no cover, empty texts and no
            // stream URL row.
            livecastSaveBtn.setText(getStringToId(R.string.save));
            livecastDeleteBtn.setVisibility(View.GONE);

            setGoneImageButton();
            imgPath = "";
            vodPath = "";
            facebookEdittext.setText("");
            youtubeEdittext.setText("");
            settingNoticeEditText.setText("");
            livecastUrlLayout.setVisibility(View.GONE);
        }


        // The audience boxes get their checked listeners only here, so on the first build the
        // restore calls above do not run the cross-box rules in onCheckedChanged.
        choosePublic.setOnCheckedChangeListener(this);
        choosePrivate.setOnCheckedChangeListener(this);
        chooseQfriends.setOnCheckedChangeListener(this);
        chooseFellow.setOnCheckedChangeListener(this);
        chooseParicipant.setOnCheckedChangeListener(this);


        // 버디 일 경우
        if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isBuddyRoom() || mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isCrew(DeviceInfo.getUserQid())) {
            // In a buddy room, or when the user is crew, the visibility and fellow and Q friends
            // choices are hidden; finishSetting also sends fixed flags for this case whatever the
            // boxes hold.
            liveCastDisplaySettingLayout.setVisibility(View.GONE);
            liveCastDisplaySettingTextview.setVisibility(View.GONE);
            chooseFellow.setVisibility(View.GONE);
            chooseQfriends.setVisibility(View.GONE);
        }


        //사전
        if (isPreview) {

            // A new preview starts with the default time of now plus ten minutes, which also sets
            // settingDate.
            if ((data == null)) {
                setTimeText(null);

            }

            if (settingNoticeEditText != null) {
                // The length filter stops input beyond edittextMaxCount characters, so the counter
                // cannot exceed its maximum.
                InputFilter[] filterName = {new InputFilter.LengthFilter(edittextMaxCount)};
                settingNoticeEditText.setFilters(filterName);
            }

            // Preview mode hides the cover info section and enables the date picker row; the cover
            // slots keep their layout visibility.
            livecastSettingInfoLayout.setVisibility(View.GONE);

            datePicker.setOnClickListener(this);


        } else {

            // On-air mode gets the 50-character limit computed in onCreate.
            if (settingNoticeEditText != null) {
                InputFilter[] filterName = {new InputFilter.LengthFilter(edittextMaxCount)};
                settingNoticeEditText.setFilters(filterName);
            }

            headerView.setTitleText(this.getResources().getString(R.string.livecast_title));

            livecastPreviewSubTitle.setText(getStringToId(R.string.livecast_subtitle));

            // 버디 일 경우
            if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isBuddyRoom() || mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isCrew(DeviceInfo.getUserQid()))
                livecastPersonSettingTextView.setText(getStringToId(R.string.livecast_person_setting));


            // On-air mode has no scheduled time, so settingDate stays null here and the past-time
            // check on save is skipped.
            livecastSettingTimeLayout.setVisibility(View.GONE);


            chooseTitle.setText(getStringToId(R.string.livecast_image_setting));


            livecastSettingInfoLayout.setVisibility(View.VISIBLE);


            // Only the photo slot is offered in on-air mode.
            chooseVideoLayout.setVisibility(View.GONE);
            takePictureLayout.setVisibility(View.GONE);
            choosePictureLayout.setVisibility(View.VISIBLE);


            settingNoticeEditText.setHint(getStringToId(R.string.livecast_image_setting_detail));


            //설정값 받아서 세팅

            String title = (String) getIntent().getExtras().get("title");
            // From here the values come from the caller's extras, so this mode expects getExtras()
            // to be non-null.
            if (QUtil.emptyCheck(title))
                settingNoticeEditText.setText(title);

            // The local name hides the field, which is why the field is assigned through this.
            String imgPath = (String) getIntent().getExtras().get("imgPath");
            if (QUtil.emptyCheck(imgPath)) {
                this.imgPath = imgPath;
                choosePhotoImage.setVisibility(View.VISIBLE);
                deletePhoto.setVisibility(View.VISIBLE);
                PictureManager.imageDownLoader(imgPath, choosePhotoImage, 0);
            }

            String lsyn = (String) getIntent().getExtras().get("ls_yn");
            String flyn = (String) getIntent().getExtras().get("fl_yn");
            String qfyn = (String) getIntent().getExtras().get("qf_yn");
            String livecastViewYn = (String) getIntent().getExtras().get("livecast_view_yn");
            String hlsType = (String) getIntent().getExtras().get("hls_type");


            // Each audience flag is checked unless its extra is exactly "N", so a missing extra
            // counts as checked; the view flag below works the other way and is public only when
            // it equals Y.
            if (QUtil.safeEqual(flyn, "N")) {
                chooseFellow.setChecked(false);
            } else {
                chooseFellow.setChecked(true);
            }

            if (QUtil.safeEqual(qfyn, "N")) {
                chooseQfriends.setChecked(false);
            } else {
                chooseQfriends.setChecked(true);
            }
            if (QUtil.safeEqual(lsyn, "N")) {
                chooseParicipant.setChecked(false);
            } else {
                chooseParicipant.setChecked(true);
            }
            if (QUtil.safeEqualYn(livecastViewYn)) {
                choosePublic.setChecked(true);
                choosePrivate.setChecked(false);
            } else {
                choosePublic.setChecked(false);
                choosePrivate.setChecked(true);
            }

            if (!TextUtils.isEmpty(hlsType)) {

                if (QUtil.safeEqual(hlsType, CHAT_TYPE)) {
                    chooseUseChat.setChecked(true);
                    chooseOnlyCast.setChecked(false);
                    livecastTypeText.setText(getString(R.string.cast_only_detail));
                } else if (QUtil.safeEqual(hlsType, VIDEO_TYPE)) {
                    chooseUseChat.setChecked(false);
                    chooseOnlyCast.setChecked(true);
                    livecastTypeText.setText(getString(R.string.cast_use_chat_detail));
                }
            }


            // Expects a "recommendlist" extra holding a list; an empty list keeps the current
            // slots.
            ArrayList<RecommendGoods> goodsList = (ArrayList<RecommendGoods>) getIntent().getExtras().get("recommendlist");
            if (goodsList.size() > 0) {
                recommendGoodsList = goodsList;
                changeGoodsListView();
            }
        }
    }

    /**
     * Hides the slot named by the tapped delete button and then clears all paths, so removing any
     * slot leaves the setting with no cover at all.
     */
    public void onDeleteImage(View view) {

        switch (view.getId()) {
            case R.id.delete_video_image:
                chooseVideoImage.setVisibility(View.GONE);
                deleteVideo.setVisibility(View.GONE);
                videoPlayImage.setVisibility(View.GONE);
                break;
            case R.id.delete_photo_image:
                choosePhotoImage.setVisibility(View.GONE);
                deletePhoto.setVisibility(View.GONE);
                break;
            case R.id.delete_picture_image:
                takePictureImage.setVisibility(View.GONE);
                deletePicture.setVisibility(View.GONE);
                puctureVideoPlayImage.setVisibility(View.GONE);
                break;
        }
        clearImageValue();
    }

    /**
     * Resets the three values both save paths read for the cover, so a later save sends no image
     * or video.
     */
    public void clearImageValue() {
        imgPath = "";
        vodPath = "";
        mediaInfoStr = "";
    }

    /**
     * Labels the chosen time with a "today" prefix when it falls on the same day as now plus ten
     * minutes, otherwise in the preview date format, and stores it in settingDate; null stores now
     * plus ten minutes. For example, at 23:55 on the 5th the reference time is 00:05 on the 6th,
     * so a time on the 6th gets the "today" prefix.
     */
    public void setTimeText(Date date) {

        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.add(Calendar.MINUTE, 10);
        Date currentaddDay = cal.getTime();


        if (date != null) {

            if (QUtil.safeEqual(mCompareFormat.format(date), mCompareFormat.format(currentaddDay))) {
                mFormatter = new SimpleDateFormat("aa hh:mm");
                timeSettingTextview.setText(getStringToId(R.string.today) + " " + mFormatter.format(date));
            } else {
                timeSettingTextview.setText(QDateUtil.getPreviewFomat(this, true).format(date));
            }

            settingDate = date;
        } else {
            mFormatter = new SimpleDateFormat("aa hh:mm");
            timeSettingTextview.setText(getStringToId(R.string.today) + " " + mFormatter.format(currentaddDay));
            settingDate = currentaddDay;
        }
    }

    /**
     * Goes through onBackPressed so an open goods web view is closed before the screen itself.
     */
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }


    /**
     * Request codes are ordinals of StartActivityManager.SET_REQUEST_CODE, and values() turns them
     * back into enum constants; a code outside that range would throw
     * ArrayIndexOutOfBoundsException, so every launch from here has to use an ordinal. Results
     * other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            StartActivityManager.SET_REQUEST_CODE managerResultCode = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];

            switch (managerResultCode) {
                // PictureManager consumes the result first and then exposes an intent whose data
                // path points at the prepared image file.
                case PICTURE_MANAGER_TYPE_CUSTOM:
                    mPictureManager.setResult(requestCode, resultCode, data);

                    Intent intent = mPictureManager.getCustomIntent();
                    if (intent != null && intent.getData() != null) {
                        String path = intent.getData().getPath();
                        upDateImageRes(path);
                    }

                    break;
                // The crop result carries the image location in the intent action string, which is
                // parsed into a Uri and set as the data before its path is read.
                case PICTURE_MANAGER_TYPE_CROP:

                    if (data != null) {
                        if (data != null) {
                            if (data.getAction() != null) {
                                data.setData(Uri.parse(data.getAction()));
                                String path = data.getData().getPath();
                                upDateImageRes(path);
                            }
                        }
                    }
                    break;
                case PICTURE_MANAGER_TYPE_ALBUM:

                    // Crop and watermark modes are turned off before the manager sees an album
                    // result, so the picked file is used as is; its path comes from the manager's
                    // current image Uri.
                    mPictureManager.setIsCrop(false);
                    mPictureManager.setIsMarkMode(false);
                    mPictureManager.setResult(requestCode, resultCode, data);

                    data.setData(Uri.parse(mPictureManager.getCurrentImageUri().getPath()));
                    if (data != null) {
                        if (data.getData() != null) {
                            String path = data.getData().getPath();
                            upDateImageRes(path);
                        }
                    }

                    break;
                // This case only hands the result to PictureManager with cropping turned on; it
                // does not update the cover itself, which upDateImageRes does only from the
                // custom, crop and album cases.
                case PICTURE_MANAGER_TYPE_CAMERA:
                    mPictureManager.setIsCrop(true);
                    mPictureManager.setIsMarkMode(false);

                    mPictureManager.setResult(requestCode, resultCode, data);


                    break;
                // Turns a picked video into a VideoDataInfo with local path, thumbnail source and
                // duration in seconds, then opens the full-screen player in send mode, whose
                // result arrives in the VIDEO_FILE case.
                case PICTURE_MANAGER_TYPE_VIDEO:

                    VideoDataInfo mTempCommonData = null;

                    String[] proj = {
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION
                    };
                    Uri _uri = data.getData();


                    long currentDuration;

                    if (_uri != null) {
                        if (ContentResolver.SCHEME_FILE.equals(_uri.getScheme())) {
                            String filePath = _uri.toString().split(":")[1];

                            if (QUtil.emptyCheck(filePath)) {
                                mTempCommonData = new VideoDataInfo();

                                mTempCommonData.setLocalUriPath(filePath);
                                mTempCommonData.setThumbnailImageUri(filePath);
                                try {
                                    MediaPlayer mp = MediaPlayer.create(this, Uri.parse(filePath));
                                    currentDuration = mp.getDuration();
                                    mTempCommonData.setDuration(TimeUnit.MILLISECONDS.toSeconds(currentDuration));
                                    mp.release();
                                } catch (Exception e) {

                                }
                            }

                        } else if (ContentResolver.SCHEME_CONTENT.equals(_uri.getScheme())) {


                            // For a content Uri the media store is queried for the file path and
                            // duration, and the cursor is closed once the values are copied.
                            Cursor mVideoCursor = getContentResolver().query(_uri,
                                    proj, null, null, null);

                            mVideoCursor.moveToFirst();
                            int mediaData = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                            int duration = mVideoCursor.getColumnIndex(MediaStore.Video.Media.DURATION);

                            String filePath = mVideoCursor.getString(0);
                            String filename = mVideoCursor.getString(mediaData);

                            if ((duration == 0) || (duration == 1)) {
                                try {
                                    MediaPlayer mp = MediaPlayer.create(this, Uri.parse(filename));
                                    duration = mp.getDuration();
                                    mp.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            mTempCommonData = new VideoDataInfo();
                            mTempCommonData.setThumbnailImageUri(filePath);
                            mTempCommonData.setLocalUriPath(filename);

                            // A duration under one second is stored as 1, so the info never
                            // carries zero seconds; for example, 800 ms converts to 0 and is
                            // stored as 1.
                            if (TimeUnit.MILLISECONDS.toSeconds(duration) == 0)
                                mTempCommonData.setDuration(1L);
                            else
                                mTempCommonData.setDuration(TimeUnit.MILLISECONDS.toSeconds(duration));

                            if (mVideoCursor != null) {
                                try {
                                    mVideoCursor.close();
                                } catch (Exception err) {
                                    err.printStackTrace();
                                }
                            }

                        }

                        // Nothing is opened when neither Uri branch produced an info, for example
                        // for an unknown scheme or a blank file path.
                        if (mTempCommonData != null) {

                            StartActivityManager.getInstance(this).activity(VideoFullScreenActivity.class)
                                    .putExtra("roomNo", mRoomManager.getCurrentChatGroupInfo().getRoom_no())
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, mTempCommonData)
                                    .putExtra("is_setting", true)
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.SEND)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal())
                                    .start();
                        }

                    }

                    break;
                case VIDEO_FILE:
                    if (data != null) {
                        if (data.hasExtra(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE)) {
                            // The full-screen player returns the chosen video under
                            // INTENT_DATA_SETTING_MODE.
                            VideoDataInfo videoFileInfo = (VideoDataInfo) data.getExtras().get(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE);

                            // An empty server path means the video is only local: it is uploaded
                            // in the background and its thumbnail is made from the local file.
                            // Otherwise it is already on the server and its URLs and media JSON
                            // are used directly.
                            if (TextUtils.isEmpty(videoFileInfo.getUriPath())) {
                                uploadVideoFile(videoFileInfo);
                                updateVideoImageRes(videoFileInfo.getLocalUriPath());
                            } else {
                                // Width, height and duration always go into the media JSON; the
                                // web link and link type only when QUtil.emptyCheck accepts them.
                                MediaInfo mediaInfo = new MediaInfo();
                                mediaInfo.setPlayTime(videoFileInfo.getDuration());
                                mediaInfo.setWidth(videoFileInfo.getWidth());
                                mediaInfo.setHeight(videoFileInfo.getHeight());
                                if (QUtil.emptyCheck(videoFileInfo.getWebLink()))
                                    mediaInfo.setWebLink(videoFileInfo.getWebLink());
                                if (QUtil.emptyCheck(videoFileInfo.getLinkType()))
                                    mediaInfo.setLinkType(videoFileInfo.getLinkType());

                                vodPath = videoFileInfo.getUriPath();
                                imgPath = videoFileInfo.getThumbnailImageUri();
                                mediaInfoStr = mediaInfo.getJsonStr();
                                String imageUrl = PictureManager.imageUrlCheck(videoFileInfo.getThumbnailImageUri());


                                // The thumbnail is loaded asynchronously into whichever view
                                // currentImage names at completion time.
                                ImageLoader.getInstance().displayImage(imageUrl, currentImage, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {
                                        // Hiding every slot when loading starts leaves only the
                                        // slot shown on completion visible.
                                        setGoneImageButton();
                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {


                                        currentImage.setVisibility(View.VISIBLE);

                                        // The video slot gets the video play and delete buttons;
                                        // any other slot gets the picture slot's buttons.
                                        if (currentImage.getId() == R.id.choose_video_imageview) {
                                            videoPlayImage.setVisibility(View.VISIBLE);
                                            deleteVideo.setVisibility(View.VISIBLE);
                                        } else {
                                            puctureVideoPlayImage.setVisibility(View.VISIBLE);
                                            deletePicture.setVisibility(View.VISIBLE);
                                        }

                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });

                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open goods web view takes the back press: it is hidden, released and dropped, and the
        // screen stays open.
        if (recommendListWebView != null && recommendListWebView.getVisibility() == View.VISIBLE) {
            recommendListWebView.setVisibility(View.GONE);
            recommendListWebView.delete();
            recommendListWebView = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clearing focus fires onFocusChange with false for each field, which restores borders, hides
     * clear controls and closes the keyboard.
     */
    public void setEditTextFocusClear() {


        youtubeEdittext.clearFocus();
        facebookEdittext.clearFocus();
        livecastUrlEdittext.clearFocus();
        settingNoticeEditText.clearFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //방송시간설정
            case R.id.setting_date_time_picker_layout:

                // The picker opens at the saved server time when there is one, otherwise at now
                // plus ten minutes; a chosen date returns through listener.
                Calendar cal = Calendar.getInstance();
                Date setgDate;
                Date now = new Date();
                if (settingInfo != null && !TextUtils.isEmpty(settingInfo.getPreviewOnairDtUtc())) {
                    setgDate = QDateUtil.convertUtcTolocalDate(settingInfo.getPreviewOnairDtUtc());

                } else {

                    cal.setTime(now);
                    cal.add(Calendar.MINUTE, 10);
                    setgDate = cal.getTime();
                }

                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(setgDate)
                        .build()
                        .show();
                break;
            //동영상 선택
            case R.id.choose_video_layout:
                // Opens the video grid straight away when the video slot is already current, or
                // when no cover is set and no upload runs; otherwise a dialog warns that a cover
                // exists and opens the grid only on OK.
                if ((currentImage == chooseVideoImage) || (TextUtils.isEmpty(imgPath) && !isUpdating)) {

                    currentImage = chooseVideoImage;
                    StartActivityManager.getInstance(this).activity(VideoGridActivity.class)
                            .putExtra("roomNo", mRoomManager.getCurrentChatGroupInfo().getRoom_no())
                            .putExtra("is_setting", true)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal()).start();


                } else {

                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(this.getResources().getString(R.string.livecast_image_already))
                            .positiveBtnName(this.getResources().getString(R.string.ok))
                            .PositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    currentImage = chooseVideoImage;

                                    StartActivityManager.getInstance(LivecastSettingActivity.this).activity(VideoGridActivity.class)
                                            .putExtra("roomNo", mRoomManager.getCurrentChatGroupInfo().getRoom_no())
                                            .putExtra("is_setting", true)
                                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal()).start();

                                }
                            })
                            .negativeBtnName(this.getResources().getString(R.string.button_cancel))
                            .NegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                }
                            })
                            .show();

                }
                break;
            //카메라 선택
            case R.id.choose_photo_layout:

                // Copies the video upload state into isUpdating before testing it, so a running
                // video upload also brings up the warning before a photo replaces it.
                if (uploadTask != null)
                    isUpdating = uploadTask.isUploading();

                // Same rule as the video slot, but OK starts the album picker through
                // PictureManager.
                if ((currentImage == choosePhotoImage) || (TextUtils.isEmpty(imgPath) && !isUpdating)) {
                    currentImage = choosePhotoImage;
                    mPictureManager.pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_ALBUM.ordinal());
                } else {

                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(this.getResources().getString(R.string.livecast_image_already))
                            .positiveBtnName(this.getResources().getString(R.string.ok))
                            .PositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    currentImage = choosePhotoImage;
                                    mPictureManager.pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_ALBUM.ordinal());


                                }
                            })
                            .negativeBtnName(this.getResources().getString(R.string.button_cancel))
                            .NegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();

                }
                break;

            case R.id.take_photo_layout:

                // The list is rebuilt on every tap; its order has to match ITEM_CAMERA and
                // ITEM_VIDEO.
                CharSequence[] items = new CharSequence[]{getString(R.string.message_option_camera), getString(R.string.message_option_video)};
                mDialogBuilder.setItems(items,
                        new DialogInterface.OnClickListener() {
                            // Either choice first asks the room manager to hide the emoticon
                            // layout, then starts the camera or video capture through
                            // PictureManager.
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case ITEM_CAMERA:

                                        mRoomManager.sendHandleMessageHideEmoticonLayout();
                                        mPictureManager.pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CAMERA.ordinal());
                                        break;
                                    case ITEM_VIDEO:
                                        mRoomManager.sendHandleMessageHideEmoticonLayout();
                                        mPictureManager.pictureManagerTypeStart(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_VIDEO.ordinal());
                                        break;
                                }
                            }
                        });


                // This slot asks before replacing only when another slot holds the cover; it does
                // not look at isUpdating.
                if (currentImage == takePictureImage || TextUtils.isEmpty(imgPath)) {
                    currentImage = takePictureImage;

                    mDialogBuilder.show();

                } else {

                    CustomDialog.getInstance(this)
                            .Type(CustomDialog.TYPE.CHECK)
                            .Message(this.getResources().getString(R.string.livecast_image_already))
                            .positiveBtnName(this.getResources().getString(R.string.ok))
                            .PositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    currentImage = takePictureImage;

                                    mDialogBuilder.show();

                                }
                            })
                            .negativeBtnName(this.getResources().getString(R.string.button_cancel))
                            .NegativeClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .show();

                }
                break;

            //방송 제목
            case R.id.setting_notice_focusing_layout:
            // Both the focus row and its clear button empty the title; the text watcher then sees
            // empty text and hides the counter row.
            case R.id.edit_text_delete_btn:
                settingNoticeEditText.setText("");
                break;

            // Tapping the field refreshes the counter even when focus did not change.
            case R.id.setting_notice_edittext:
                initFirstCount(settingNoticeEditText.getText().toString());
                break;


            // Any empty goods slot opens the same full-screen goods web view over the main layout;
            // chosen goods come back through setData.
            case R.id.good_item_1:
            case R.id.good_item_2:
            case R.id.good_item_3:

                try {
                    imm.hideSoftInputFromWindow(settingNoticeEditText.getWindowToken(), 0);

                    // Free slots passed to the web view: three minus the goods already chosen, so
                    // one chosen item allows two more.
                    int count = 3 - recommendGoodsList.size();

                    recommendListWebView = new LivecastRecommendListWebView(this);
                    recommendListWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    mainLayout.addView(recommendListWebView);
                    recommendListWebView.setVisibility(View.VISIBLE);
                    recommendListWebView.loadURL(count, false, mRoomManager.getCurrentChatGroupInfo().getRoom_no(), mRoomManager.getAffiliateCode());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Removing at an index shifts later goods down; with [A, B, C], deleting the second
            // leaves [A, C], and changeGoodsListView redraws C in the second slot and empties the
            // third.
            case R.id.delete_good_item_1:
                recommendGoodsList.remove(0);
                changeGoodsListView();
                break;

            case R.id.delete_good_item_2:
                recommendGoodsList.remove(1);
                changeGoodsListView();
                break;

            case R.id.delete_good_item_3:
                recommendGoodsList.remove(2);
                changeGoodsListView();
                break;

            // Clearing the text would also uncheck the box through its watcher; the explicit
            // uncheck makes the order of the two calls not matter.
            case R.id.facebook_delete_btn:
                facebookCheck.setChecked(false);
                facebookEdittext.setText("");
                imm.hideSoftInputFromWindow(facebookEdittext.getWindowToken(), 0);

                break;
            case R.id.youtube_delete_btn:


                youtubeCheck.setChecked(false);
                youtubeEdittext.setText("");

                imm.hideSoftInputFromWindow(youtubeEdittext.getWindowToken(), 0);
                break;


            //저장 & 수정 하기
            case R.id.livecast_save_button:
                // A scheduled time already in the past stops the save with a toast; with no time
                // set, as in on-air mode, the check is skipped.
                imm.hideSoftInputFromWindow(settingNoticeEditText.getWindowToken(), 0);
                now = new Date();
                if (settingDate != null && now.after(settingDate)) {
                    ToastUtil.showToastCenter(getStringToId(R.string.livecast_setting_date));
                    break;
                }
                // A preview needs both a cover and a non-blank title. If one is missing but an
                // upload is running, the save is recorded as SET_PREVIEW behind a progress dialog
                // and the upload callback finishes it; otherwise a toast names the empty title, or
                // failing that the missing cover.
                if (isPreview) {


                    String noticeText = "";
                    try {
                        noticeText = settingNoticeEditText.getText().toString().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(noticeText)) {
                        setLivecastSettingAPI();
                    } else {
                        if ((uploadTask != null && uploadTask.isUploading()) || isUpdating) {
                            setIsRequestSet(SET_REQUEST_CODE.SET_PREVIEW);
                            QProgressDialog.getInstance().show(this, "");
                        } else {
                            if (TextUtils.isEmpty(noticeText)) {
                                ToastUtil.showToastCenter(getStringToId(R.string.preview_info_empty));
                            } else {
                                ToastUtil.showToastCenter(getStringToId(R.string.cancel_video_setting));
                            }
                        }
                    }
                } else {

                    // In on-air mode the cover is optional: it finishes at once unless an upload
                    // is running, in which case SET_ONAIR is recorded so the image upload callback
                    // finishes it.
                    if (!TextUtils.isEmpty(imgPath))
                        finishSetting();
                    else {
                        if ((uploadTask != null && uploadTask.isUploading()) || isUpdating) {
                            QProgressDialog.getInstance().show(this, "");
                            setIsRequestSet(SET_REQUEST_CODE.SET_ONAIR);
                        } else
                            finishSetting();
                    }
                }

                break;

            //방송시작하기 삭제
            case R.id.livecast_delete_button:

                // Deleting sends the saved onair number with view flag "N" and every other field
                // empty; on success the stored setting is dropped and initView redraws an empty
                // form.
                CustomDialog.getInstance(this)
                        .Type(CustomDialog.TYPE.CHECK)
                        .Message(getString(R.string.preview_cast_delete))
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getSettingInfo is expected to be non-null here, because the
                                // delete button is shown only after a preview was loaded or saved,
                                // and both paths set settingInfo.
                                VeldarenAPI.requestToserverSetLiveForumOnAirPreviewInfo(LivecastSettingActivity.this, getSettingInfo().getOnairNo(), mRoomManager.getCurrentChatGroupInfo().getRoom_no(), "N", "", "", "", "", "", "", "", "", "", "", "", new APIListener<APIModel>() {
                                    @Override
                                    protected APIModel inBackground(APIModel response) {

                                        // The result of isSuccessYN is not used here; onPostExcute
                                        // checks it again before acting.
                                        if (response != null) {
                                            try {
                                                response.isSuccessYN();
                                            } catch (Exception e) {

                                            }

                                        }
                                        return response;
                                    }

                                    @Override
                                    protected void onPostExcute(APIModel o) {
                                        if (o != null && o.isSuccessYN()) {

                                            ToastUtil.showToastCenter(getStringToId(R.string.livecast_Setting_preivre_delete));
                                            CustomDialog.getInstance(LivecastSettingActivity.this).dismissDialog();
                                            setSettingInfo(null);
                                            initView();

                                        }

                                    }
                                });
                            }
                        })
                        .NegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.getInstance(LivecastSettingActivity.this).dismissDialog();

                            }
                        })
                        .show();
                break;

            case R.id.livecast_url_copy_btn:

                // Uses the text-only android.text.ClipboardManager and copies only a non-empty
                // URL.
                if (!TextUtils.isEmpty(livecastUrlEdittext.getText())) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setText(livecastUrlEdittext.getText());
                    ToastUtil.showToastCenter(getString(R.string.copy_clipboard));
                }

                break;


        }


//외부클릭시 포커스 해제
        if (!(view instanceof EditText) && ((view.getId() != R.id.edit_text_delete_btn) && (view.getId() != R.id.setting_notice_focusing_layout))) {
            // After any click outside an edit field, every field loses focus, which hides the
            // keyboard through onFocusChange; the title's own clear controls are left out so the
            // title keeps focus.
            setEditTextFocusClear();
        }
    }


    /**
     * Returns the edited values to the caller under the same extra names initView reads in on-air
     * mode, so reopening the screen with them restores the form, then closes the screen.
     */
    private void finishSetting() {
        String facebookUrl = "";
        String youtubeUrl = "";

        // A stream URL is returned only while its box is checked, and the box is checked only
        // while the text is a link, so unchecked or non-link text returns an empty string.
        if (!facebookCheck.isChecked()) {
            facebookUrl = "";
        } else {
            facebookUrl = facebookEdittext.getText().toString();

        }
        if (!youtubeCheck.isChecked()) {
            youtubeUrl = "";
        } else {
            youtubeUrl = youtubeEdittext.getText().toString();
        }

        String s = "";
        // The view flag is "N" for private, "Y" for public, and stays empty if neither box is
        // checked.
        if (choosePrivate.isChecked()) {
            s = "N";
        } else if (choosePublic.isChecked()) {
            s = "Y";
        }

        // 버디 일 경우
        boolean isBuddyOrCrew = false;
        if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isBuddyRoom() || mRoomManager.getCurrentChatGroupInfo().getConnectInfo().isCrew(DeviceInfo.getUserQid())) {
            isBuddyOrCrew = true;

        }


        Intent resultIntent = new Intent();
        resultIntent.putExtra("title", String.valueOf(settingNoticeEditText.getText()));
        resultIntent.putExtra("imgPath", imgPath);
        // Buddy and crew rooms always return participants Y, fellows N, Q friends N and view N,
        // whatever the hidden boxes hold.
        resultIntent.putExtra("ls_yn", isBuddyOrCrew ? "Y" : booleanToString(chooseParicipant.isChecked()));
        resultIntent.putExtra("fl_yn", isBuddyOrCrew ? "N" : booleanToString(chooseFellow.isChecked()));
        resultIntent.putExtra("qf_yn", isBuddyOrCrew ? "N" : booleanToString(chooseQfriends.isChecked()));
        resultIntent.putExtra("recommendlist", recommendGoodsList);
        resultIntent.putExtra("livecast_view_yn", isBuddyOrCrew ? "N" : s);
        resultIntent.putExtra("facebook_url", facebookUrl);
        resultIntent.putExtra("youtube_url", youtubeUrl);
        resultIntent.putExtra("hls_type", hlsType);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Counts the checked audience boxes from their current state; onCheckedChanged calls it before
     * its rules and again after them.
     */
    public void onSetCheckCount() {

        checkCount = 0;
        Log.e(TAG, String.valueOf(chooseParicipant.isChecked()) + String.valueOf(chooseFellow.isChecked()) + String.valueOf(chooseQfriends.isChecked()));
        if (chooseParicipant.isChecked()) {
            checkCount++;
        }
        if (chooseFellow.isChecked()) {
            checkCount++;
        }
        if (chooseQfriends.isChecked()) {
            checkCount++;
        }
    }


    /**
     * Hides all three cover slots and their play and delete buttons; callers then show only the
     * slot named by currentImage.
     */
    public void setGoneImageButton() {

        videoPlayImage.setVisibility(View.GONE);
        puctureVideoPlayImage.setVisibility(View.GONE);
        choosePhotoImage.setVisibility(View.GONE);
        chooseVideoImage.setVisibility(View.GONE);
        takePictureImage.setVisibility(View.GONE);

        deletePicture.setVisibility(View.GONE);
        deletePhoto.setVisibility(View.GONE);
        deleteVideo.setVisibility(View.GONE);


    }

    /**
     * Makes a full-screen-kind thumbnail from the local video file on the UI thread and shows it
     * in currentImage with the play and delete buttons of that slot.
     */
    private void updateVideoImageRes(final String imageUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setGoneImageButton();

                Bitmap bmThumbnail;
                bmThumbnail = ThumbnailUtils.createVideoThumbnail(imageUrl, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

                currentImage.setVisibility(View.VISIBLE);
                currentImage.setImageBitmap(bmThumbnail);


                if (currentImage.getId() == R.id.choose_video_imageview) {
                    videoPlayImage.setVisibility(View.VISIBLE);
                    deleteVideo.setVisibility(View.VISIBLE);
                } else {
                    puctureVideoPlayImage.setVisibility(View.VISIBLE);
                    deletePicture.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Clears the old cover paths first, so a save during the upload cannot send the previous
     * cover, then shows the new image and uploads the file; imgPath is set again only when the
     * upload reports a path.
     */
    private void upDateImageRes(final String imageUrl) {


        clearImageValue();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    setGoneImageButton();
                    Bitmap image;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at half width and height, so a 4000x3000 photo becomes 2000x1500; if
                    // decoding throws an Exception it retries at a quarter size.
                    options.inSampleSize = 2;
                    try {
                        image = BitmapFactory.decodeFile(imageUrl, options);
                    } catch (Exception e) {
                        options.inSampleSize = 4;
                        image = BitmapFactory.decodeFile(imageUrl, options);
                        e.printStackTrace();
                    }


                    // The EXIF orientation tag is read so the preview is drawn upright; a missing
                    // tag counts as normal and means no rotation.
                    ExifInterface exif = new ExifInterface(imageUrl);
                    int exifOrientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    int exifDegree = exifOrientationToDegrees(exifOrientation);
                    image = rotate(image, exifDegree);


                    currentImage.setVisibility(View.VISIBLE);
                    currentImage.setImageBitmap(image);

                    if (currentImage == choosePhotoImage) {

                        deletePhoto.setVisibility(View.VISIBLE);
                    } else if (currentImage == takePictureImage) {
                        deletePicture.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        try {

            File file = new File(imageUrl);

            if (file.exists()) {
                // Set before the upload starts, so the pickers and the save button see an upload
                // in flight at once.
                isUpdating = true;


                APITaskEventListener uploadListener = new APITaskEventListener() {
                    @Override
                    public void onPreAsyncTaskExecute() {
                        isUpdating = true;
                    }

                    @Override
                    public void onAsyncTaskCancelled() {
                        isUpdating = false;
                    }

                    @Override
                    public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                        isUpdating = false;

                        String returnString = "";

                        if (resultDataList != null) {
                            // When several result maps come back, only the last map's "data" value
                            // is used.
                            for (HashMap<String, String> map : resultDataList) {
                                returnString = map.get("data");
                            }
                            if (returnString != null) {

                                String url = (String) QUtil.parsingUploadResult(returnString).get("path");

                                // Only when the returned path does not already contain the upload
                                // host prefix is the prefix added, the result stored in imgPath
                                // and a pending save resumed.
                                if (!QUtil.safeContains(url, "http://upload-cdn.example")) {
                                    imgPath = "http://upload-cdn.example" + url;

                                    // A pending preview save is sent now; a pending on-air save
                                    // returns its result to the caller.
                                    if (getIsRequestSet() == SET_REQUEST_CODE.SET_PREVIEW) {
                                        QProgressDialog.getInstance().hideProgressDialog();
                                        setLivecastSettingAPI();
                                    } else if (getIsRequestSet() == SET_REQUEST_CODE.SET_ONAIR) {
                                        finishSetting();
                                    }
                                }


                            }
                        }
                    }
                };

                FileUpload.requestToServerImageFile(LivecastSettingActivity.this, "veldaren/banner", "daily", "dpimage_upload", "0", "0", "100", "N", "livecastDefaultImage", file, uploadListener);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Maps a checkbox state to the Y/N flags the server and result intent use.
     */
    public String booleanToString(boolean b) {
        return b ? "Y" : "N";
    }


    /**
     * Posts the chosen goods for the onair number returned by a preview save, with the view flag
     * taken from the public and private boxes or empty if neither is checked; the response is only
     * logged.
     */
    private void setLiveForumsOnAirRecommendGoods(String onairNo) {


        String livecastViewYn = "";

        if (choosePrivate.isChecked()) {
            livecastViewYn = "N";
        } else if (choosePublic.isChecked()) {
            livecastViewYn = "Y";
        }

        VeldarenAPI.requestToServerSetLiveForumsOnAirRecommendGoods(LivecastSettingActivity.this, mRoomManager.getCurrentChatGroupInfo().getRoom_no(), onairNo, recommendGoodsList, livecastViewYn, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {


                return response;
            }

            @Override
            protected void onPostExcute(APIModel response) {
                if (response != null && response.isSuccessYN()) {
                    Log.e(TAG, response.getResultMsg());
                } else if (response != null)
                    Log.e(TAG, response.getResultMsg());
            }
        });
    }


    /**
     * Shows the counter row with the current length against the limit, for example "12 / 500" for
     * twelve characters in preview mode; empty text hides the row.
     */
    private void initFirstCount(String s) {
        if (!s.equals("")) {

            settingNoticeFocusingLayout.setVisibility(View.VISIBLE);
            editTextDeleteBtn.setVisibility(View.VISIBLE);
            textCountTextview.setVisibility(View.VISIBLE);
            textCountTextview.setText(String.format("%s / %s", s.length(), edittextMaxCount));
        } else {
            settingNoticeFocusingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Makes the two type boxes behave as a pair; it runs after the tapped box has toggled itself.
     * Tapping the checked box unchecks it, so it is checked again and nothing changes; tapping the
     * unchecked box keeps it checked, unchecks the other one and switches hlsType and the
     * description.
     */
    public void onChooseCastType(View view) {

        if (view.getId() == R.id.choose_use_chat) {

            if (!chooseUseChat.isChecked()) {
                chooseUseChat.setChecked(true);

            } else {

                hlsType = CHAT_TYPE;
                chooseOnlyCast.setChecked(false);
                livecastTypeText.setText(getString(R.string.cast_only_detail));
            }
        } else {
            if (!chooseOnlyCast.isChecked()) {
                chooseOnlyCast.setChecked(true);

            } else {

                hlsType = VIDEO_TYPE;
                chooseUseChat.setChecked(false);
                livecastTypeText.setText(getString(R.string.cast_use_chat_detail));
            }


        }
    }

    /**
     * Keeps the audience boxes consistent. Listeners are removed first so the setChecked calls
     * inside do not re-enter this method, and they are restored at the end, followed by a fresh
     * count.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        Log.e(TAG, "checkCount = " + String.valueOf(checkCount));
        setCheckedListener(false);

        // Choosing public checks all three audience boxes and unchecks private.
        if (button.getId() == R.id.choose_public) {

            chooseFellow.setChecked(true);
            chooseQfriends.setChecked(true);
            chooseParicipant.setChecked(true);

            choosePrivate.setChecked(false);

            // Private has just been unchecked, so this branch always runs, and a tap that
            // unchecked public is undone.
            if (!choosePrivate.isChecked()) {//프라이빗 클릭 안함
                choosePublic.setChecked(true);
            }

        } else if (button.getId() == R.id.choose_private) {
            // Choosing private unchecks all three audience boxes and public, and private is kept
            // checked the same way public is above.
            chooseFellow.setChecked(false);
            chooseQfriends.setChecked(false);
            chooseParicipant.setChecked(false);
            choosePublic.setChecked(false);

            if (!choosePublic.isChecked()) {
                choosePrivate.setChecked(true);

            }

        } else
        {
            // An audience box changed: the count is taken first, because the rules below depend on
            // how many boxes are on.
            onSetCheckCount();
            if (choosePublic.isChecked()) {
                // Turning off the last audience box while public switches the form to private.
                if (checkCount == 0) {
                    choosePrivate.setChecked(true);
                    choosePublic.setChecked(false);
                }

                // Participants stay checked while fellows or Q friends are checked, so unchecking
                // participants is reverted in that case.
                if ((button.getId() == R.id.choose_participant_check) && (chooseFellow.isChecked() || chooseQfriends.isChecked())) {
                    button.setChecked(true);
                }

            } else if (choosePrivate.isChecked() && checkCount > 0) {

                choosePrivate.setChecked(false);
                choosePublic.setChecked(true);


                if (button.getId() == R.id.choose_participant_check) {
                    chooseFellow.setChecked(false);
                    chooseQfriends.setChecked(false);
                    chooseParicipant.setChecked(true);
                } else if (button.getId() == R.id.choose_qfriends_check) {
                    chooseFellow.setChecked(false);
                    chooseParicipant.setChecked(true);
                    chooseQfriends.setChecked(true);
                } else if (button.getId() == R.id.choose_fellow_check) {
                    chooseParicipant.setChecked(true);
                    chooseQfriends.setChecked(false);
                    chooseFellow.setChecked(true);
                }

                button.setChecked(true);
            }
        }
        setCheckedListener(true);
        onSetCheckCount();

    }

    @Override
    public View getPopupWindowTargetView() {


        // Looks up the shared dim overlay once and keeps it; uploadVideoFile hands the same view
        // to VideoUploadTask.
        if (alphaView == null)
            alphaView = (ImageView) findViewById(R.id.alpha_view);
        return alphaView;
    }


    /**
     * Fetches the saved preview for the current room; the JSON is parsed off the main thread, and
     * on the main thread a non-null result is stored and the form rebuilt. A failed call or an
     * unsuccessful response leaves the form unchanged.
     */
    public void getLiveForumOnAirPreviewInfo() {

        VeldarenAPI.requestToserverGetLiveForumOnAirPreviewInfo(mRoomManager.getCurrentChatGroupInfo().getRoom_no(), "", new APIListener<LivecastSettingInfo>() {
                    @Override
                    protected LivecastSettingInfo inBackground(APIModel response) {

                        LivecastSettingInfo info = null;

                        if (response != null) {
                            if (response.isSuccessYN()) {
                                Gson gson = new Gson();
                                info = gson.fromJson(response.getResultStr(), LivecastSettingInfo.class);
                            }

                        }
                        return info;
                    }

                    @Override
                    protected void onPostExcute(LivecastSettingInfo o) {

                        if (o != null) {
                            setSettingInfo(o);
                            initView();
                        }

                    }
                }
        );
    }

    /***
     * 추천상품 검색 결과 추가
     *
     * @param data 추천상품 JSON 배열
     */
    public void setData(String data) {

        try {
            Gson gson = new Gson();
            // Goods are added only when their goods number is not already in the list, and that
            // list includes goods added earlier in this loop, so duplicates in the incoming array
            // are skipped too; with [A] held and [A, B] received the list becomes [A, B].
            RecommendGoods[] goodlist = gson.fromJson(data, RecommendGoods[].class);

            if (goodlist != null) {
                for (int i = 0, length = goodlist.length; i < length; i++) {
                    boolean exist = false;

                    for (RecommendGoods goods : recommendGoodsList) {
                        if (QUtil.safeEqual(goods.getGdNo(), goodlist[i].getGdNo())) {
                            exist = true;
                            break;
                        }
                    }


                    if (!exist)
                        recommendGoodsList.add(goodlist[i]);
                }

                changeGoodsListView();

                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The web view is closed whether parsing succeeded or threw.
            closedPopup();
        }

    }

    /**
     * Redraws the three goods slots from the first three list items: a filled slot shows the image
     * and delete button and loses its click listener, while an empty slot is cleared and opens the
     * goods web view again when tapped.
     */
    private void changeGoodsListView() {
        if (recommendGoodsList.size() >= 0) {
            if (recommendGoodsList.size() >= 1 && recommendGoodsList.get(0) != null) {
                RecommendGoods goods = recommendGoodsList.get(0);

                good_1_delete.setVisibility(View.VISIBLE);
                PictureManager.imageDownLoader(goods.getImgPath(), good_1_img, 0);
                good_1_Layout.setOnClickListener(null);
            } else {
                good_1_img.setImageDrawable(null);
                good_1_delete.setVisibility(View.GONE);
                good_1_Layout.setOnClickListener(this);
            }

            if (recommendGoodsList.size() >= 2 && recommendGoodsList.get(1) != null) {
                RecommendGoods goods = recommendGoodsList.get(1);
                good_2_delete.setVisibility(View.VISIBLE);
                PictureManager.imageDownLoader(goods.getImgPath(), good_2_img, 0);
                good_2_Layout.setOnClickListener(null);
            } else {
                good_2_img.setImageDrawable(null);
                good_2_delete.setVisibility(View.GONE);
                good_2_Layout.setOnClickListener(this);
            }
            if (recommendGoodsList.size() >= 3 && recommendGoodsList.get(2) != null) {
                RecommendGoods goods = recommendGoodsList.get(2);
                PictureManager.imageDownLoader(goods.getImgPath(), good_3_img, 0);
                good_3_delete.setVisibility(View.VISIBLE);
                good_3_Layout.setOnClickListener(null);
            } else {
                good_3_img.setImageDrawable(null);
                good_3_delete.setVisibility(View.GONE);
                good_3_Layout.setOnClickListener(this);
            }
        } else {
            good_1_img.setImageDrawable(null);
            good_1_delete.setVisibility(View.GONE);
            good_2_img.setImageDrawable(null);
            good_2_delete.setVisibility(View.GONE);
            good_3_img.setImageDrawable(null);
            good_3_delete.setVisibility(View.GONE);
            good_1_Layout.setOnClickListener(this);
            good_2_Layout.setOnClickListener(this);
            good_3_Layout.setOnClickListener(this);
        }
    }

    /**
     * Releases and hides the goods web view and closes the keyboard; onBackPressed checks
     * visibility, so a hidden web view no longer takes the back press.
     */
    public void closedPopup() {
        if (recommendListWebView != null) {

            recommendListWebView.delete();
            recommendListWebView.setVisibility(View.GONE);

            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * Maps the EXIF orientation to clockwise degrees; only the three plain rotations are
     * recognised, and every other value, mirrored ones included, gives 0.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Rotates about the bitmap centre into a new filtered bitmap and recycles the source only when
     * a different bitmap came back. Zero degrees or a null bitmap returns the input unchanged, and
     * running out of memory returns the original without rotation.
     */
    public Bitmap rotate(Bitmap bitmap, int degree) {


        if (degree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degree, (float) bitmap.getWidth() / 2,
                    (float) bitmap.getHeight() / 2);

            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch (OutOfMemoryError ex) {
                // 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다.
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    private void uploadVideoFile(VideoDataInfo videoDataInfo) {
        //기존사진 지움
        setGoneImageButton();

        // Video uploads run only on API level 18 and above; on older versions the slots are hidden
        // and nothing is uploaded.
        if (Build.VERSION.SDK_INT >= 18) {
            if (alphaView == null)
                alphaView = (ImageView) findViewById(R.id.alpha_view);

            // The task is created on the calling thread, then run on the room manager's thread
            // pool, and isUpdating is copied from it once run returns.
            uploadTask = new VideoUploadTask(this, videoDataInfo, mRoomManager.getCurrentChatGroupInfo().getRoom_no(), alphaView);
            mRoomManager.getThreadPoolExecutor().execute(new WorkInBack<Void>() {

                @Override
                protected void backProcess(Void param) {
                    uploadTask.run();
                    isUpdating = uploadTask.isUploading();
                }
            });
        }

    }

    /**
     * Takes the uploaded video's thumbnail URL, video URL and media JSON as the cover; time is
     * only logged. Only a pending preview save is resumed here.
     */
    public void settingVideo(String thumbnailImage, String url, String time, String mediaInfo) {
        Log.e(TAG, "thumbnailImage = " + thumbnailImage + " / url = " + url + " / time = " + time + " / mediaInfo = " + mediaInfo);
        vodPath = url;
        imgPath = thumbnailImage;
        mediaInfoStr = mediaInfo;

        if (getIsRequestSet() == SET_REQUEST_CODE.SET_PREVIEW) {
            QProgressDialog.getInstance().hideProgressDialog();
            setLivecastSettingAPI();
        }
    }

    /**
     * Sends the whole preview to the server with onair number "0" and view flag "Y" in every case,
     * plus the GMT time, cover paths, title, audience flags, media JSON, checked stream URLs and
     * type. On success it switches the form to edit mode and stores the returned onair number for
     * the goods call and for delete.
     */
    public void setLivecastSettingAPI() {


        String onAirNo = "0";
        String previewMessage = String.valueOf(settingNoticeEditText.getText());
        String livecastViewyn = "Y";


        String facebookUrl = "";
        String youtubeUrl = "";

        if (!facebookCheck.isChecked()) {
            facebookUrl = "";
        } else {
            facebookUrl = facebookEdittext.getText().toString();
        }
        if (!youtubeCheck.isChecked()) {
            youtubeUrl = "";
        } else {
            youtubeUrl = youtubeEdittext.getText().toString();
        }

        VeldarenAPI.requestToserverSetLiveForumOnAirPreviewInfo(LivecastSettingActivity.this, onAirNo, mRoomManager.getCurrentChatGroupInfo().getRoom_no(), livecastViewyn, QDateUtil.getDateTimeToGMT(settingDate), imgPath, vodPath, previewMessage, booleanToString(chooseParicipant.isChecked()), booleanToString(chooseFellow.isChecked()), booleanToString(chooseQfriends.isChecked()), mediaInfoStr, facebookUrl, youtubeUrl, hlsType, new APIListener<SettingLiveCastResultInfo>() {
            @Override
            protected SettingLiveCastResultInfo inBackground(APIModel response) {
                SettingLiveCastResultInfo info = null;
                if (response != null) {
                    try {
                        if (response.isSuccessYN()) {
                            // Only the first element of the parsed data list is used; a parse
                            // failure is swallowed and returns null, so nothing on screen changes.
                            SettingLiveCastResultInfo infodata = new SettingLiveCastResultInfo().get(response.getResultStr());

                            info = infodata.data.get(0);
                        }
                    } catch (Exception e) {

                    }
                }
                return info;
            }

            @Override
            protected void onPostExcute(SettingLiveCastResultInfo o) {

                if (o != null) {
                    // Clears any pending save so a later upload callback does not send the preview
                    // a second time.
                    setIsRequestSet(SET_REQUEST_CODE.SET_NONE);

                    // The delete button is still hidden when the preview is new, so its visibility
                    // chooses between the "modified" and "saved" messages before it is shown
                    // below.
                    if (livecastDeleteBtn.getVisibility() == View.VISIBLE) {
                        ToastUtil.showToastCenter(getStringToId(R.string.livecast_modify));
                    } else {
                        ToastUtil.showToastCenter(getStringToId(R.string.livecast_setting_preview_success));
                    }

                    Log.e(TAG, "SettingLiveCastResultInfo = " + o);
                    livecastUrlLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(o.getRtmpUrl()))
                        livecastUrlEdittext.setText(o.getRtmpUrl());

                    // A fresh setting object holding only the returned onair number, which the
                    // delete action reads.
                    settingInfo = new LivecastSettingInfo();

                    livecastDeleteBtn.setVisibility(View.VISIBLE);
                    livecastSaveBtn.setText(getStringToId(R.string.edit));

                    settingInfo.setOnairNo(o.getOnairNo());
                    if (recommendGoodsList.size() > 0) {
                        setLiveForumsOnAirRecommendGoods(o.getOnairNo());

                    }
                    // Scrolls to the bottom after layout so the newly shown stream URL row is in
                    // view.
                    mainScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
    }

    public SET_REQUEST_CODE getIsRequestSet() {
        return isRequestSet;
    }


    public void setIsRequestSet(SET_REQUEST_CODE s) {
        isRequestSet = s;
    }


    public void onLiveHelpUrl(View view) {
        StartActivityManager.getInstance(this).activity(WebPageActivity.class)
                .putExtra("url", qlive_help_url)
                .putExtra("is_show_navigator", true).start();
    }

    public void onExternalHelp(View view) {
        StartActivityManager.getInstance(this).activity(WebPageActivity.class)
                .putExtra("url", external_help_url)
                .putExtra("is_show_navigator", true).start();
    }


    /**
     * Attaches or detaches this activity as the listener of the five audience boxes only; the two
     * type boxes are not affected.
     */
    public void setCheckedListener(boolean isSet) {
        if (isSet) {
            choosePrivate.setOnCheckedChangeListener(this);
            choosePublic.setOnCheckedChangeListener(this);
            chooseParicipant.setOnCheckedChangeListener(this);
            chooseFellow.setOnCheckedChangeListener(this);
            chooseQfriends.setOnCheckedChangeListener(this);
        } else {
            choosePrivate.setOnCheckedChangeListener(null);
            choosePublic.setOnCheckedChangeListener(null);
            chooseParicipant.setOnCheckedChangeListener(null);
            chooseFellow.setOnCheckedChangeListener(null);
            chooseQfriends.setOnCheckedChangeListener(null);
        }




    }
}
