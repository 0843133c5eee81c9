/*
 * Lets the user pick one video from three sources and pass it on: the device's video library, the
 * room's server-side live broadcast list, or a typed YouTube or mp4 link. The library is read by a
 * background thread once storage or media permission is held, and the live list is fetched from
 * the server when its tab first shows an empty list. A radio group switches a single grid view
 * between two adapters, and one item-click listener serves both by checking which tab is checked
 * at click time. In setting mode the chosen VideoDataInfo is returned as this activity's result.
 * Otherwise it is handed to VideoFullScreenActivity, whose OK result is then passed back up the
 * same way.
 */
package net.sytador.qpost.ui.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.databinding.VideoGridLayoutBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.LiveForumOnAirListInfo;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.MediaLinkDialog;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Video 정보 리스트 GridView Activity
 */
public class VideoGridActivity extends ViewModelActivity implements View.OnClickListener {

    /**
     * Looked up lazily by getmVideoGridView; use that getter, since the field is null until the
     * first call.
     */
    private GridViewWithHeaderAndFooter mVideoGridView;
    /**
     * Kept as a field rather than closed after the scan in getVideoList; onDestroy is where it
     * gets closed.
     */
    Cursor mVideoCursor;

    /**
     * Built at most once by runVideoThread while this reference is non-null; quitAckHandlerThread
     * interrupts it and drops the reference.
     */
    private Thread _videoThread;
    private VideoGridAdapter videoGridAdapter;
    private LiveVideoGridAdapter liveVideoGridAdapter;

    /**
     * Written from the loader thread in runVideoThread's callback and read on the UI thread by
     * setVideoAllListSet; it stays null until the first scan finishes.
     */
    private ArrayList<VideoDataInfo> videoDataList;

    RadioGroup headerGroup;
    RadioButton videoAll;
    RadioButton videoLive;
    RadioButton videoUrl;

    private TextView headerTextView;
    private TextView headerEditView;
    private TextView noVideo;

    TextView cancelBtn;
    TextView selectCancelBtn;
    TextView sendBtn;
    LinearLayout deleteBtn;

    /**
     * Optional "roomNo" extra; it picks the server's live list in loadLiveCastList and is
     * forwarded to VideoFullScreenActivity with every pick.
     */
    String roomNo = null;
    /**
     * One list instance for the whole activity; loadLiveCastList clears and refills it in place,
     * and both live adapters are built over this same object.
     */
    private ArrayList<LiveForumOnAirListInfo> liveForumOnAirListInfo = null;
    private InputMethodManager imm;

    /**
     * From the "is_setting" extra: when true, a pick ends this activity with RESULT_OK and the
     * VideoDataInfo, and the URL tab is shown; when false, picks open VideoFullScreenActivity
     * instead.
     */
    private boolean isSetting = false;

    @Override
    public void onCreate() {
        VideoGridLayoutBinding videoGridLayoutBinding = (VideoGridLayoutBinding) setContentLayout(R.layout.video_grid_layout);
        videoGridLayoutBinding.setViewModel((TempViewModel) viewModel);

        // Both extras are optional; without them roomNo stays null and isSetting stays false.
        if (getIntent().hasExtra("roomNo")) {
            roomNo = getIntent().getStringExtra("roomNo");
        }
        if (getIntent().hasExtra("is_setting")) {
            isSetting = getIntent().getBooleanExtra("is_setting", false);
        }
        // initData may start the loader thread before initButton has found the views. That works
        // because the loader's UI update goes through runOnUiThread, and from a worker thread that
        // posts to the main thread, which runs it only after this onCreate returns.
        initData();
        initButton();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Finds the footer buttons and the tab group, then wires the tabs, URL dialog, delete,
     * select-cancel, cancel and send handlers.
     */
    private void initButton() {

        headerGroup = findViewById(R.id.video_radio_group_layout);
        videoAll = findViewById(R.id.video_all);
        videoLive = findViewById(R.id.video_live);
        videoUrl = findViewById(R.id.video_url);

        noVideo = findViewById(R.id.no_video);
        cancelBtn = findViewById(R.id.cancel_btn);
        selectCancelBtn = findViewById(R.id.select_cancel_btn);
        sendBtn = findViewById(R.id.send_btn);
        deleteBtn = findViewById(R.id.video_delete_Btn);

        // The URL tab is offered only in setting mode.
        if (isSetting) {
            videoUrl.setVisibility(View.VISIBLE);
        } else {
            videoUrl.setVisibility(View.GONE);
        }

        //초기 전체 선택
        videoAll.setChecked(true);
        // The All tab is checked above before this listener is attached, so no tab handler runs at
        // start; the grid stays empty until the loader's callback calls setVideoAllListSet.
        headerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.video_all:
                        // The All grid uses no side margins, while the live tab adds 10dp on each
                        // side, so each tab resets both margins when it becomes active.
                        RelativeLayout.MarginLayoutParams marglp = (RelativeLayout.MarginLayoutParams) getmVideoGridView().getLayoutParams();
                        marglp.leftMargin = 0;
                        marglp.rightMargin = 0;
                        getmVideoGridView().setLayoutParams(marglp);

                        setVideoAllListSet();
                        // Send is enabled only when the fresh adapter reports a selection, that
                        // is, anything other than -1.
                        if (videoGridAdapter.getSelectedPosition() == -1) {
                            sendBtn.setEnabled(false);
                        } else {
                            sendBtn.setEnabled(true);
                        }
                        noVideo.setVisibility(View.GONE);
                        break;
                    case R.id.video_live:
                        if (liveVideoGridAdapter != null) {
                            // Clears any delete-mode checks left from an earlier visit before the
                            // live adapter is rebuilt.
                            liveVideoGridAdapter.setCheckedFasleList();
                        }
                        setVideoLiveListSet();

                        RelativeLayout.MarginLayoutParams marglplive = (RelativeLayout.MarginLayoutParams) getmVideoGridView().getLayoutParams();
                        marglplive.leftMargin = dpToPixel(10);
                        marglplive.rightMargin = dpToPixel(10);
                        getmVideoGridView().setLayoutParams(marglplive);

                        // The adapter can be null only if setVideoLiveListSet did not run; in that
                        // case send stays disabled.
                        if (liveVideoGridAdapter != null) {
                            if (liveVideoGridAdapter.getSelectedPosition() == -1) {
                                sendBtn.setEnabled(false);
                            } else {
                                sendBtn.setEnabled(true);
                            }
                        } else {
                            sendBtn.setEnabled(false);
                        }
                        break;
                    case R.id.video_url:
                        // Stored in the linkDialog field so the positive and negative handlers
                        // below can read its edit text and dismiss it.
                        linkDialog = new MediaLinkDialog(VideoGridActivity.this);

                        linkDialog.Type(MediaLinkDialog.TYPE.CUSTOM)
                                .Message(MultilangUtil.getMultiLang(R.string.enter_video_url))
                                .setHintFirstText("http://")
                                .setEditTextString("")
                                .positiveBtnName(MultilangUtil.getMultiLang(R.string.next_btn))
                                .PositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        String inputLink = linkDialog.getEditTextString();

                                        // Three gates in turn: non-empty input (else the "enter a
                                        // link" toast), text that StringUtil accepts as a link,
                                        // and then a YouTube or mp4 match. Each failure shows a
                                        // toast and leaves the dialog open for another try.
                                        if (QUtil.isSafeEmptyCheck(inputLink)) {
                                            if (StringUtil.INSTANCE.isLinkedText(inputLink)) {
                                                getInputMethodManager().hideSoftInputFromWindow(linkDialog.getEditText().getWindowToken(), 0);

                                                // YouTube is tested before mp4, so a YouTube link
                                                // that also contains "mp4" takes this branch.
                                                if (inputLink.contains("youtu")) {
                                                    VideoDataInfo info = new VideoDataInfo();
                                                    info.setUriPath(inputLink);

                                                    // An empty id means none of the URL shapes in
                                                    // getYouTubeId matched; the error toast is shown and
                                                    // the dialog stays open.
                                                    String id = getYouTubeId(inputLink);

                                                    if (TextUtils.isEmpty(id)) {
                                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.video_url_error));
                                                        return;
                                                    }

                                                    // The thumbnail address is built from the extracted
                                                    // id, so only the id segment of the link feeds it.
                                                    info.setThumbnailImageUri(String.format("http://i.ytimg.com/vi/%s/mqdefault.jpg", id));

                                                    // Typed links open the full-screen view in BANNER
                                                    // mode, while grid picks through the send button use
                                                    // SEND mode.
                                                    if (isSetting) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE, info);
                                                        setResult(RESULT_OK, intent);

                                                        finish();
                                                    } else {
                                                        new StartActivityManager(v.getContext())
                                                                .activity(VideoFullScreenActivity.class)
                                                                .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, info)
                                                                .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.BANNER)
                                                                .putExtra("roomNo", roomNo)
                                                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal())
                                                                .start();

                                                    }

                                                    linkDialog.dismissDialog();
                                                } else if (inputLink.contains("mp4")) {

                                                    // An mp4 link has no separate preview image, so the
                                                    // link itself is stored as both the playback path
                                                    // and the thumbnail.
                                                    VideoDataInfo info = new VideoDataInfo();
                                                    info.setUriPath(inputLink);
                                                    info.setThumbnailImageUri(inputLink);

                                                    if (isSetting) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE, info);
                                                        setResult(RESULT_OK, intent);

                                                        finish();
                                                    } else {
                                                        new StartActivityManager(v.getContext())
                                                                .activity(VideoFullScreenActivity.class)
                                                                .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, info)
                                                                .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.BANNER)
                                                                .putExtra("roomNo", roomNo)
                                                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal())
                                                                .start();

                                                    }

                                                    linkDialog.dismissDialog();
                                                } else {
                                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.video_url_error));
                                                }
                                            } else {
                                                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.video_url_error));
                                            }
                                        } else {
                                            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.input_edit_link));
                                        }
                                    }
                                })
                                .NegativeClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The keyboard is hidden before the dismiss while the edit
                                        // text still has a window token.
                                        getInputMethodManager().hideSoftInputFromWindow(linkDialog.getEditText().getWindowToken(), 0);

                                        linkDialog.dismissDialog();
                                        // Cancelling leaves the URL radio checked, so the previous
                                        // tab is re-checked by seeing which adapter the grid
                                        // holds. That fires the tab listener again and rebuilds
                                        // that tab.
                                        if (getmVideoGridView().getAdapter() == videoGridAdapter) {
                                            videoAll.setChecked(true);
                                        } else {
                                            videoLive.setChecked(true);
                                        }
                                    }
                                })
                                .show();
                        break;
                }
            }
        });

        deleteBtn.setOnClickListener(view -> {
            // Deleting needs at least one checked live item; with none, a toast asks the user to
            // select first.
            if (liveVideoGridAdapter.getCheckedListCount() == 0) {
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.select_delete_video_toast));
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.Type(CustomDialog.TYPE.CHECK)
                        .Message(MultilangUtil.getMultiLang(R.string.select_delete_video_dialog))
                        .PositiveClick(view1 -> {
                            // The adapter packs the on-air numbers of every checked item into one
                            // string for a single delete request.
                            String onAirNo = liveVideoGridAdapter.getCheckListOnairNo();

                            viewModel.showProgress();
                            VeldarenAPI.requestToserverSetLiveForumOnAirListDelete(onAirNo, new APIListener<APIModel>() {
                                @Override
                                protected void onPostExcute(APIModel apiModel) {
                                    viewModel.hideProgress();
                                    // A null response and a failed response are both reported as
                                    // failure. On success the server list is fetched again, which
                                    // rebuilds the live grid and so drops the checks.
                                    if (apiModel == null || !apiModel.isSuccessYN()) {
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.select_delete_video_fail));
                                    } else {
                                        loadLiveCastList();
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.select_delete_video_alert));
                                    }
                                }

                                // No work off the main thread: the response passes straight
                                // through to onPostExcute.
                                @Override
                                protected APIModel inBackground(APIModel apiModel) {
                                    return apiModel;
                                }
                            });
                        });
                viewModel.showCustomDialog(builder);
            }
        });

        // Clears the select flag on every live entry and redraws the grid; the delete mode and the
        // header text are left as they are.
        selectCancelBtn.setOnClickListener(view -> {
            if (liveForumOnAirListInfo != null) {
                for (LiveForumOnAirListInfo temp : liveForumOnAirListInfo) {
                    temp.setSelect(false);
                }
                if (liveVideoGridAdapter != null) {
                    liveVideoGridAdapter.notifyDataSetChanged();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source is chosen by which tab is checked: the All tab reads the local
                // adapter, and any other state reads the live adapter.
                if (videoAll.isChecked()) {
                    if (videoGridAdapter != null) {
                        VideoDataInfo dataInfo = videoGridAdapter.getSelectedVideoData();
                        if (dataInfo != null) {
                            if (isSetting) {
                                Intent intent = new Intent();
                                intent.putExtra(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE, dataInfo);
                                setResult(RESULT_OK, intent);

                                finish();
                            } else {
                                new StartActivityManager(view.getContext())
                                        .activity(VideoFullScreenActivity.class)
                                        .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, dataInfo)
                                        .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.SEND)
                                        .putExtra("roomNo", roomNo)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal())
                                        .start();
                            }
                        }
                    }
                } else {
                    // A live pick is converted into a VideoDataInfo carrying the video URL,
                    // thumbnail path and on-air number.
                    LiveForumOnAirListInfo onAirListInfo = liveVideoGridAdapter.getSelectedVideoData();
                    if (onAirListInfo != null) {
                        VideoDataInfo info = new VideoDataInfo();
                        info.setUriPath(onAirListInfo.getVideoUrl());
                        info.setThumbnailImageUri(onAirListInfo.getThumbnailImgPath());
                        info.setOnairNo(onAirListInfo.getOnairNo());

                        // Play time and size are copied only when the entry has media info;
                        // otherwise those fields keep whatever VideoDataInfo holds by default.
                        if (onAirListInfo.getMediaInfo() != null) {
                            //라이브로 작업
                            info.setDuration(onAirListInfo.getMediaInfo().getPlayTime());
                            info.setWidth(onAirListInfo.getMediaInfo().getWidth());
                            info.setHeight(onAirListInfo.getMediaInfo().getHeight());
                        }

                        if (isSetting) {
                            Intent intent = new Intent();
                            intent.putExtra(VideoFullScreenActivity.INTENT_DATA_SETTING_MODE, info);
                            setResult(RESULT_OK, intent);

                            finish();
                        } else {
                            new StartActivityManager(view.getContext())
                                    .activity(VideoFullScreenActivity.class)
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_EXTRA_KEY, info)
                                    .putExtra(VideoFullScreenActivity.INTENT_DATA_SEND_MODE, VideoFullScreenActivity.VIDEOMDOE.SEND)
                                    .putExtra("roomNo", roomNo)
                                    .setRequestCode(StartActivityManager.SET_REQUEST_CODE.VIDEO_FILE.ordinal())
                                    .start();

                        }
                    }
                }
            }
        });
    }

    /**
     * Replaced each time the URL tab is chosen; only the newest dialog is reachable here.
     */
    MediaLinkDialog linkDialog;


    /**
     * Converts dp to pixels at the screen density and truncates; for example 10dp at density 2.0
     * gives 20px, and at 1.5 gives 15px.
     */
    private int dpToPixel(int dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics());
    }

    /**
     * Returns the first run of characters after youtu.be/, watch?v=, /videos/ or embed/, stopping
     * at #, & or ?. For text ending in watch?v=abc&t=5 the result is abc. With no match it returns
     * an empty string, which the caller treats as invalid.
     */
    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    /**
     * Lazily fetches the input method service and reuses it for later calls.
     */
    private InputMethodManager getInputMethodManager() {
        if (imm == null)
            imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        return imm;
    }

    /**
     * Requests started here pass the ordinal of a SET_REQUEST_CODE as the request code, so
     * requestCode must be such an ordinal to be mapped back below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case RESULT_OK:
                // Looks up the enum constant by ordinal; a code outside that range would throw
                // ArrayIndexOutOfBoundsException.
                StartActivityManager.SET_REQUEST_CODE resultType = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
                switch (resultType) {
                    case VIDEO_FILE:
                    case VIDEO_BANNER_TYPE:
                        // An OK result from the full-screen view or a banner request is forwarded
                        // unchanged as this activity's result, and the picker closes. A null
                        // intent leaves the picker open.
                        if (intent != null) {
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lazily looks up the grid so the tab handlers and the loader callback can reach it before or
     * after first use.
     */
    private GridViewWithHeaderAndFooter getmVideoGridView() {
        if (mVideoGridView == null) {
            mVideoGridView = findViewById(R.id.video_gridview);
        }

        return mVideoGridView;
    }

    /**
     * Shows the live-list header only for the live tab and resets delete mode, which is stored as
     * a Boolean tag on the edit button.
     */
    private void setHeaderView(boolean isVideoAll) {
        headerTextView = findViewById(R.id.tab_video_live);
        headerEditView = findViewById(R.id.video_edit_btn);
        TextView headerTitleTextView = findViewById(R.id.video_list_title);
        ImageButton closeBtn = findViewById(R.id.close_btn);

        // The tag is the only place delete mode lives; getDeleteMode reads it back, so it is reset
        // to false whenever a tab is built.
        headerEditView.setTag(false);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isVideoAll == true) {
            headerTextView.setVisibility(View.GONE);
            headerEditView.setVisibility(View.GONE);
            headerEditView.setTag(false);
        } else {
            headerTextView.setVisibility(View.VISIBLE);
            headerEditView.setVisibility(View.VISIBLE);
            headerTextView.setText(MultilangUtil.getMultiLang(R.string.video_live_list));
            headerEditView.setTag(false);
            // Applies the labels and footer buttons for the reset (non-delete) state.
            setVideoDelteMode();
            headerEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles delete mode and disables send either way. Leaving delete mode clears
                    // every checked item. Entering it drops the single selection (-1), so a send
                    // selection and delete checks never coexist.
                    boolean isDelete = (boolean) view.getTag();
                    sendBtn.setEnabled(false);
                    if (isDelete) {
                        headerEditView.setTag(false);
                        if (liveVideoGridAdapter != null) {
                            liveVideoGridAdapter.setCheckedFasleList();
                        }
                    } else {
                        headerEditView.setTag(true);
                        if (liveVideoGridAdapter != null) {
                            liveVideoGridAdapter.setSelectedPosition(-1);
                        }
                    }
                    if (liveVideoGridAdapter != null) {
                        liveVideoGridAdapter.notifyDataSetChanged();
                    }

                    setVideoDelteMode();
                }
            });
        }
    }

    /**
     * Reacts to the "onGranted" action, the message initData's permission listener sends through
     * the view model, by starting the library loader.
     */
    @Override
    public void handleAction(String message) {
        super.handleAction(message);

        switch (message) {
            case "onGranted":
                runVideoThread();
                break;
        }
    }

    /**
     * Checks the storage-type permission for this OS level and starts the library loader now if it
     * is already held. Otherwise the grant callback starts it later; a denial does nothing.
     */
    private void initData() {
        //라이브 영상
        liveForumOnAirListInfo = new ArrayList<>();

        // Attached to the enum constant itself, so the listener is held by the PERMISSION value
        // rather than by this activity.
        Veldaren.PermissionListener storagePermissionListener = new Veldaren.PermissionListener() {

            @Override
            public void onGranted() {
                viewModel.action("onGranted");
            }

            @Override
            public void onDenied() {

            }
        };

        ArrayList<Veldaren.PERMISSION> permissions = new ArrayList<>();
        // Above API 32, that is from API 33 on, the MEDIA permission is requested; older versions
        // ask for STORAGE.
        if (Build.VERSION.SDK_INT > 32) {
            permissions.add(Veldaren.PERMISSION.MEDIA);
            //바로 Listener와 연결
            Veldaren.PERMISSION.MEDIA.setListener(storagePermissionListener);
        } else {
            permissions.add(Veldaren.PERMISSION.STORAGE);
            //바로 Listener와 연결
            Veldaren.PERMISSION.STORAGE.setListener(storagePermissionListener);
        }

        if (Veldaren.PERMISSION.Companion.isCheckMultiPermission(this, permissions)) {
            runVideoThread();
        }
    }

    /**
     * Reads the Boolean tag set by setHeaderView; before any tag is set it reports false.
     */
    public boolean getDeleteMode() {
        if (headerEditView.getTag() != null) {
            return (boolean) headerEditView.getTag();
        } else {
            return false;
        }
    }

    /**
     * In delete mode the footer shows only the delete button and the header shows delete-selection
     * text. Otherwise the cancel and send buttons return with the normal live-list labels.
     */
    public void setVideoDelteMode() {
        boolean isDeleteMode = getDeleteMode();
        if (isDeleteMode == true) {
            headerTextView.setText(MultilangUtil.getMultiLang(R.string.select_delete_video));
            headerEditView.setText(MultilangUtil.getMultiLang(R.string.white_board_image_complete));
            deleteBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            sendBtn.setVisibility(View.GONE);
        } else {
            headerTextView.setText(MultilangUtil.getMultiLang(R.string.video_live_list));
            headerEditView.setText(MultilangUtil.getMultiLang(R.string.profile_edit_btn_name));
            deleteBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the loader thread only when none is held; the isAlive check keeps a running thread
     * from being started a second time.
     */
    private void runVideoThread() {
        if (_videoThread == null) {
            _videoThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The callback runs on the loader thread: it stores the list and then
                        // posts the grid update to the UI thread.
                        getVideoList(videoDataList -> {
                            VideoGridActivity.this.videoDataList = videoDataList;
                            // The grid is rebuilt only if the All tab is still checked when the
                            // posted task runs; otherwise the list waits until the All tab is
                            // chosen.
                            runOnUiThread(() -> {
                                if (videoAll.isChecked()) {
                                    setVideoAllListSet();
                                }
                            });
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        if (!_videoThread.isAlive()) {
            _videoThread.start();
        }
    }

    /**
     * Builds a new local-video adapter over the current list (possibly null before the first
     * scan), resets the header for the All tab, and installs the shared click listener.
     */
    private void setVideoAllListSet() {
        videoGridAdapter = new VideoGridAdapter(this, videoDataList);
        setHeaderView(true);
        getmVideoGridView().setAdapter(videoGridAdapter);

        // This single listener serves both tabs: it is attached here, setVideoLiveListSet does not
        // replace it, and each click checks which tab is checked.
        getmVideoGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (videoAll.isChecked()) {
                    videoGridAdapter.setSelectedPosition(position);

                    if (sendBtn != null) {
                        if (videoGridAdapter.getSelectedPosition() == -1) {
                            sendBtn.setEnabled(false);
                        } else {
                            sendBtn.setEnabled(true);
                        }
                    }
                    videoGridAdapter.notifyDataSetChanged();
                } else {
                    // On the live tab a click either toggles a delete check or sets the single
                    // send selection, depending on the edit button's tag.
                    boolean isDeleteMode = getDeleteMode();
                    if (isDeleteMode) {
                        if (liveVideoGridAdapter != null) {
                            liveVideoGridAdapter.setCheckedTagList(position);
                            // With a count of 3, the header shows the multi_selected text
                            // formatted with 3; at 0 it falls back to the "select videos to
                            // delete" prompt.
                            int deleteListCount = liveVideoGridAdapter.getCheckedListCount();

                            if (deleteListCount > 0) {
                                headerEditView.setText(MultilangUtil.getMultiLang(R.string.white_board_image_complete));
                                headerTextView.setText(String.format(MultilangUtil.getMultiLang(R.string.multi_selected), deleteListCount));
                            } else {
                                headerTextView.setText(MultilangUtil.getMultiLang(R.string.select_delete_video));
                            }
                            liveVideoGridAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (liveVideoGridAdapter != null) {
                            liveVideoGridAdapter.setSelectedPosition(position);

                            if (sendBtn != null) {
                                if (liveVideoGridAdapter.getSelectedPosition() == -1) {
                                    sendBtn.setEnabled(false);
                                } else {
                                    sendBtn.setEnabled(true);
                                }
                            }
                            liveVideoGridAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Redraws whichever adapter matches the checked tab.
        if (videoAll.isChecked()) {
            videoGridAdapter.notifyDataSetChanged();
        } else {
            liveVideoGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the cached server list if it has entries. When it is empty the empty-state view is
     * shown and a fetch is started, so the server is queried only while the cached list is empty.
     */
    private void setVideoLiveListSet() {
        setHeaderView(false);
        // A new adapter over the shared list, so the selection and checks from the previous
        // adapter are not carried over.
        liveVideoGridAdapter = new LiveVideoGridAdapter(this, liveForumOnAirListInfo);
        getmVideoGridView().setAdapter(liveVideoGridAdapter);
        liveVideoGridAdapter.notifyDataSetChanged();

        if (liveForumOnAirListInfo.size() == 0) {
            headerTextView.setVisibility(View.GONE);
            noVideo.setVisibility(View.VISIBLE);
            headerEditView.setVisibility(View.GONE);
            loadLiveCastList();
        }
    }

    /**
     * Fetches the room's on-air list, replaces the shared list's contents in inBackground, and
     * rebuilds the live grid in onPostExcute.
     */
    private void loadLiveCastList() {
        VeldarenAPI.requeareToserverGetLiveForumOnAirList(roomNo, new APIListener<Boolean>() {
            @Override
            protected Boolean inBackground(APIModel apiModel) {
                Boolean result = false;
                // The result is true only when the call succeeded and parsing produced a data
                // list. A failure or null data leaves the cached list and the grid untouched.
                if (apiModel != null && apiModel.isSuccessYN()) {
                    //라이브 영상
                    String apiResultString = apiModel.getResultStr();
                    LiveForumOnAirListInfo bottomInfo = new LiveForumOnAirListInfo().get(apiResultString);
                    if (bottomInfo.data != null) {
                        result = true;
                        // An empty data list still counts as success and clears the cache, so the
                        // empty-state view appears.
                        if (bottomInfo.data.size() != 0) {
                            liveForumOnAirListInfo.clear();
                            liveForumOnAirListInfo.addAll(bottomInfo.data);
                        } else {
                            liveForumOnAirListInfo.clear();
                        }
                    }
                }

                return result;
            }

            @Override
            protected void onPostExcute(Boolean result) {
                if (result) {
                    // The grid is rebuilt only if the live tab is still showing, so a late
                    // response does not replace the All tab's adapter.
                    if (!videoAll.isChecked()) {
                        if (liveForumOnAirListInfo.size() > 0) {
                            headerTextView.setVisibility(View.VISIBLE);
                            noVideo.setVisibility(View.GONE);
                            headerEditView.setVisibility(View.VISIBLE);
                        } else {
                            headerTextView.setVisibility(View.GONE);
                            noVideo.setVisibility(View.VISIBLE);
                            headerEditView.setVisibility(View.GONE);
                        }
                        liveVideoGridAdapter = new LiveVideoGridAdapter(VideoGridActivity.this, liveForumOnAirListInfo);
                        getmVideoGridView().setAdapter(liveVideoGridAdapter);
                        liveVideoGridAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // thread 종료 하는 메서드
    private void quitAckHandlerThread() {
        // Thread  종료
        if (_videoThread != null) {
            // Interrupting and dropping the reference lets a later runVideoThread create a fresh
            // thread.
            _videoThread.interrupt();
            _videoThread = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    //비디오 리스트 생성 (쓰레드로 관리해야함)
    private void getVideoList(VideoLoadListener listener) throws Exception {
        //Video리스트 생성
        ArrayList<VideoDataInfo> videoLists = new ArrayList<VideoDataInfo>();

        // Scans the device's external video store, newest first, and builds one VideoDataInfo per
        // video with a positive duration, rounded to whole seconds. The listener is called on the
        // same thread, here the loader thread, with the full list.
        String[] thumbColumns = {MediaStore.Video.Media._ID
                , MediaStore.Video.Media.DATA
                , MediaStore.Video.Media.DISPLAY_NAME
                , MediaStore.Video.Media.SIZE
                , MediaStore.Video.Media.TITLE
                , MediaStore.Video.Media.DURATION
                , MediaStore.Video.Media.DATE_ADDED
                , MediaStore.Video.Media.RESOLUTION};
        // A null cursor, or one with no rows, skips the loop, and the listener receives an empty
        // list.
        mVideoCursor = MediaManager.getExternalCursor(this
                , MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                , thumbColumns
                , null, null
                , MediaStore.Video.Media.DATE_ADDED + " DESC");

        if (mVideoCursor != null && mVideoCursor.moveToFirst()) {
            int videoIDIndex = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            int videoTitleIndex = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
            // heightIndex holds the index of the DATA column, whose string is stored as the local
            // path.
            int heightIndex = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int durationIndex = mVideoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);

            do {
                // Rows with zero or negative duration are skipped.
                if (mVideoCursor.getLong(durationIndex) > 0) {
                    VideoDataInfo videoDataInfo = new VideoDataInfo();

                    String videoPath = mVideoCursor.getString(heightIndex);
                    videoDataInfo.setVideoID(mVideoCursor.getLong(videoIDIndex));
                    videoDataInfo.setLocalUriPath(videoPath);
                    videoDataInfo.setTitle(mVideoCursor.getString(videoTitleIndex));

                    // Duration rounding: 2600ms gives 2s plus a 600ms remainder, which is over
                    // 500, so 3. 2500ms gives 2, since exactly 500 does not round up. Anything
                    // under 1000ms, such as 400ms, is reported as 1.
                    long milliSecond = mVideoCursor.getLong(durationIndex);
                    // 500ms를 넘는 나머지는 1초로 올림
                    boolean isThousand = milliSecond - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(milliSecond)) > 500;
                    if (TimeUnit.MILLISECONDS.toSeconds(mVideoCursor.getLong(durationIndex)) == 0) {
                        videoDataInfo.setDuration(1L);
                    } else {
                        if (isThousand) {
                            videoDataInfo.setDuration(TimeUnit.MILLISECONDS.toSeconds(mVideoCursor.getLong(durationIndex)) + 1);
                        } else {
                            videoDataInfo.setDuration(TimeUnit.MILLISECONDS.toSeconds(mVideoCursor.getLong(durationIndex)));
                        }
                    }

                    videoLists.add(videoDataInfo);
                }
            } while (mVideoCursor.moveToNext());
        }

        // Delivered once, after the whole cursor has been read, so the grid sees either no list or
        // the full one.
        listener.onComplete(videoLists);
    }

    /**
     * Receives the finished list on the thread that ran getVideoList.
     */
    public interface VideoLoadListener {
        void onComplete(ArrayList<VideoDataInfo> videoLists);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loader reference first, then closes the cursor kept by getVideoList. A close
        // failure is logged and the field is still cleared.
        quitAckHandlerThread();
        try {
            if (mVideoCursor != null)
                mVideoCursor.close();
            mVideoCursor = null;
        } catch (Exception e) {
            e.printStackTrace();
            mVideoCursor = null;
        }
    }

    /** What a window banner caller opens the grid for ("Type" extra, as an ordinal); not read here. */
    public enum TYPE { BANNER_UPDATE, BANNER_DELETE }
}
