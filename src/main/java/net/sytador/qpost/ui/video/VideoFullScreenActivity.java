/*
 * Shows one video full screen with its thumbnail and duration, lets the user play it or attach a
 * web link, and then either returns it to the caller or saves a received copy to storage. onCreate
 * reads the intent extras, and each onResume rebuilds the preview and sets up the buttons for the
 * current VIDEOMDOE. The send button has two paths. In RECEIEVE mode it checks permission and
 * downloads the video with FileCopyThread. Otherwise it calls sendVideo, which either returns the
 * VideoDataInfo at once or first transcodes a local file through MediaTranscoder, finishing later
 * in onTranscodeFinished. The shared videoDataInfo is changed along the way (web link, size, play
 * mode, local path) and returned as the result, and mFuture lets onBackPressed cancel a running
 * transcode.
 */
package net.sytador.qpost.ui.video;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.common.OtherConstants;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.databinding.VideoFullScreenBinding;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.dialog.MediaLinkDialog;
import net.sytador.qpost.ui.video.androidtranscoder.MediaTranscoder;
import net.sytador.qpost.ui.video.androidtranscoder.format.MediaFormatStrategyPresets;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * On success the activity finishes with RESULT_OK and puts the VideoDataInfo under exactly one
 * key. It uses INTENT_DATA_SETTING_MODE when opened with is_setting true, VIDEO_FILE_NAME in SEND
 * mode, and VIDEO_BANNER_FILE_NAME in BANNER mode.
 */
public class VideoFullScreenActivity extends ViewModelActivity implements View.OnClickListener {

    private static final String TAG = "VideoFullScreenActivity";

    /**
     * Incoming extra holding the VideoDataInfo to show. initVideoView and sendVideo call its
     * getters directly, so the caller is expected to supply it.
     */
    public static String INTENT_DATA_EXTRA_KEY  = "selected_video_data";
    /**
     * Incoming extra holding a VIDEOMDOE value. When it is absent, isSendMode stays null and no
     * mode branch in initOnClickListener or the result code matches.
     */
    public static String INTENT_DATA_SEND_MODE  = "video_send_mode";
    /**
     * Result key used in place of the mode-specific keys whenever isSetting is true and no
     * transcode runs.
     */
    public static String INTENT_DATA_SETTING_MODE  = "live_cast_setting";
    /**
     * Result key for the VideoDataInfo returned in SEND mode, whether or not it was transcoded.
     */
    public static final String VIDEO_FILE_NAME = "video_file";
    /**
     * Result key for the VideoDataInfo returned in BANNER mode.
     */
    public static final String VIDEO_BANNER_FILE_NAME = "video_banner_file";
    /**
     * Screen mode chosen by the caller. It travels in the intent as a Serializable enum, so the
     * numbers from getValue are not used for that, and modes are compared by identity everywhere
     * in this class.
     */
    public enum VIDEOMDOE {
        SEND(0),
        RECEIEVE(1),
        BANNER(2);

        private final int type;

        VIDEOMDOE(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }
    }

    private VideoDataInfo videoDataInfo;

    /**
     * Kept in a field because the dialog's own click handlers are built before show() and must
     * reach the same instance to read its text and dismiss it.
     */
    private MediaLinkDialog mediaLinkDialog;

    /**
     * Last link the user accepted in the dialog. It seeds the dialog's text the next time it
     * opens, setVideoLinkBtn copies it into videoDataInfo, and FileCopyThread reads it again when
     * updating the message row.
     */
    private String videoLink;

    /**
     * Created on first use by getInputMethodManager and reused afterwards.
     */
    private InputMethodManager imm;
    private Button sendBtn;
    private Button cancelBtn;
    private RelativeLayout videoLinkBtn;
    private ImageButton stopBtn;
    private ImageButton playBtn;

    /**
     * Decides the button labels, whether the send button downloads or returns a result, and which
     * result key is used; null when the mode extra is missing.
     */
    private VIDEOMDOE isSendMode;
    /**
     * Set only from the "msg" extra. FileCopyThread writes the downloaded file path into its media
     * info and stores it through MessageTable.
     */
    private MessageInfo messageInfo = null;
    /**
     * Read from the "is_setting" extra. When true, sendVideo returns the data under
     * INTENT_DATA_SETTING_MODE and the SEND label changes to the option text.
     */
    private boolean isSetting = false;
    private Bitmap bitmapUrl;
    /**
     * Read from the "roomNo" extra and used as the name of the subfolder that holds transcoded
     * temp files.
     */
    private String roomNo;
    /**
     * Handle returned by MediaTranscoder.transcodeVideo; stays null until a transcode starts.
     */
    private Future<Void> mFuture;

    @Override
    public void onCreate() {
        // The cast below works only because createViewModel registers TempViewModel. Only intent
        // extras are read here; views are found and wired in onResume.
        VideoFullScreenBinding binding = (VideoFullScreenBinding) setContentLayout(R.layout.video_full_screen);
        binding.setViewModel((TempViewModel) viewModel);

        if (getIntent().hasExtra(INTENT_DATA_EXTRA_KEY)) {
            videoDataInfo = (VideoDataInfo)getIntent().getSerializableExtra(INTENT_DATA_EXTRA_KEY);
        }
        if(getIntent().hasExtra(INTENT_DATA_SEND_MODE)) {
            isSendMode = (VIDEOMDOE)getIntent().getSerializableExtra(INTENT_DATA_SEND_MODE);
        }
        if(getIntent().hasExtra("is_setting")) {
            isSetting = getIntent().getBooleanExtra("is_setting", false);
        }
        roomNo = getIntent().getStringExtra("roomNo");
        // Full-screen window flags hide the status bar while the preview is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(getIntent().hasExtra("msg")) {
            messageInfo = (MessageInfo) getIntent().getSerializableExtra("msg");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so the thumbnail is reloaded and the listeners are set again
        // each time the screen returns to the foreground.
        initVideoView();
        initOnClickListener();
    }

    /**
     * Picks a thumbnail source in order: a local file path first, then the thumbnail URI. A
     * thumbnail URI that contains "mp4" is itself treated as a video and a frame is pulled from
     * it; any other URI is loaded as an image. Any exception only prints a trace, so the preview
     * may stay empty while the duration label is still set.
     */
    public void initVideoView() {
        final ImageView imgView = (ImageView) findViewById(R.id.video_thumbnail_imageview);
        final TextView videoPlayTimeTv = (TextView) findViewById(R.id.video_play_time_vertical);

        try {
            if(QUtil.isSafeEmptyCheck(videoDataInfo.getLocalUriPath())) {
                // Builds a full-screen-sized frame from the local video. A null result, for
                // example from an unreadable file, leaves the image view unchanged.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoDataInfo.getLocalUriPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                if(bitmap != null) {
                    imgView.setImageBitmap(bitmap);
                }
            } else if(QUtil.isSafeEmptyCheck(videoDataInfo.getThumbnailImageUri())) {
                // MediaManager.imageUrlCheck normalises the stored URI first. The "mp4" test below
                // is a plain substring match on that result.
                String imageUrl = MediaManager.imageUrlCheck(videoDataInfo.getThumbnailImageUri());
                if(imageUrl.contains("mp4")) {
                    Bitmap bitmap = retriveVideoFrameFromVideo(imageUrl);
                    if(bitmap != null) {
                        imgView.setImageBitmap(bitmap);
                    }
                } else {
                    // RGB_565 stores 2 bytes per pixel instead of 4. A 1280x720 image (921,600
                    // pixels) therefore takes about 1.8 MB instead of 3.7 MB, while memory and
                    // disk caching avoid reloading on each resume.
                    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                            .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();

                    // Only onLoadingComplete acts. A failed or cancelled load leaves the view as
                    // it was reset before loading.
                    ImageLoader.getInstance().loadImage(imageUrl, displayImageOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            imgView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The duration is in seconds and shown as minutes:seconds. For example, 125 gives 02:05,
        // and 3725 gives 62:05 because minutes are not wrapped into hours. A duration of zero
        // hides the label.
        if(videoDataInfo.getDuration() != 0) {
            long durationTimeValue = videoDataInfo.getDuration();

            String hms = String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(durationTimeValue),
                    TimeUnit.SECONDS.toSeconds(durationTimeValue) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(durationTimeValue)));
            videoPlayTimeTv.setText(hms);
            videoPlayTimeTv.setVisibility(View.VISIBLE);
        } else {
            videoPlayTimeTv.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the path as a remote data source with an empty header map and returns the frame the
     * retriever chooses. Any failure during open or extraction gives null, and the finally block
     * releases the retriever on both paths.
     */
    public Bitmap retriveVideoFrameFromVideo(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Finds the action buttons, routes all of their clicks to onClick, and then sets labels and
     * visibility from isSendMode and isSetting.
     */
    public void initOnClickListener() {

        sendBtn = (Button)findViewById(R.id.video_send);
        cancelBtn = (Button) findViewById(R.id.video_close);
        videoLinkBtn = (RelativeLayout) findViewById(R.id.video_link_layout);

        videoLinkBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        stopBtn = (ImageButton) findViewById(R.id.video_stop_button);
        playBtn = (ImageButton) findViewById(R.id.video_play_button);

        stopBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);

        //일반 전송
        if(isSendMode == VIDEOMDOE.SEND) {
            // With isSetting the send button is relabelled as an option choice, because sendVideo
            // will return the data under INTENT_DATA_SETTING_MODE instead of sending it.
            if(isSetting) {
                sendBtn.setText(MultilangUtil.getMultiLang(R.string.select_an_option));
            } else {
                sendBtn.setText(MultilangUtil.getMultiLang(R.string.chat_send));
            }
            sendBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            videoLinkBtn.setVisibility(View.VISIBLE);
            // Clears any compound drawables the layout put on the send button, so only the text
            // label shows in this mode.
            sendBtn.setCompoundDrawables(null,null,null,null);

            //수신
        } else if(isSendMode == VIDEOMDOE.RECEIEVE) {
            // A received video cannot take a new link, so the link button is hidden and the send
            // button becomes a save button that runs FileCopyThread.
            videoLinkBtn.setVisibility(View.GONE);
            sendBtn.setText(MultilangUtil.getMultiLang(R.string.button_save));
            cancelBtn.setText(MultilangUtil.getMultiLang(R.string.button_close));
        } else if (isSendMode == VIDEOMDOE.BANNER) {
            videoLinkBtn.setVisibility(View.VISIBLE);
            sendBtn.setText(MultilangUtil.getMultiLang(R.string.video_banner_update));
            cancelBtn.setText(MultilangUtil.getMultiLang(R.string.button_cancel));
            sendBtn.setCompoundDrawables(null,null,null,null);
        }

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.video_close:
                onBackPressed();
                break;
            case R.id.video_send:
                //파일 저장
                if(isSendMode == VIDEOMDOE.RECEIEVE) {
                    // API 33 and above asks for the MEDIA permission and API 32 and below for
                    // STORAGE.
                    Veldaren.PERMISSION storagePermission = Build.VERSION.SDK_INT > 32 ? Veldaren.PERMISSION.MEDIA : Veldaren.PERMISSION.STORAGE;
                    // The copy starts either when isCheck returns true or later from the
                    // listener's onGranted. If the user denies, nothing happens.
                    if (storagePermission.isCheck(VideoFullScreenActivity.this, new Veldaren.PermissionListener() {
                        @Override
                        public void onGranted() {
                            // The null parameters are ignored, because doInBackground reads
                            // videoDataInfo directly.
                            new FileCopyThread().execute(null, null, null);
                        }

                        @Override
                        public void onDenied() {
                        }
                    })) {
                        new FileCopyThread().execute(null, null, null);
                    }
                } else {
                    sendVideo();
                }
                break;
            case R.id.video_link_layout:
                // The dialog opens pre-filled with the current videoLink, so an existing link can
                // be edited.
                mediaLinkDialog = new MediaLinkDialog(VideoFullScreenActivity.this);
                mediaLinkDialog.Type(MediaLinkDialog.TYPE.CUSTOM)
                        .Message(MultilangUtil.getMultiLang(R.string.video_link))
                        .setHintFirstText("http://")
                        .setEditTextString(videoLink)
                        .positiveBtnName(MultilangUtil.getMultiLang(R.string.profile_save_btn_text))
                        .PositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty entry and text that StringUtil.isLinkedText rejects
                                // each show their own toast and keep the dialog open. Only a valid
                                // link is stored, reflected on the button, and closes the dialog.
                                String linkString = mediaLinkDialog.getEditTextString();
                                if (QUtil.isSafeEmptyCheck(linkString)) {
                                    boolean isLinkText = StringUtil.INSTANCE.isLinkedText(linkString);
                                    if (isLinkText) {
                                        videoLink = linkString;
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.input_edit_link_ok));
                                        // view is the clicked link layout captured from the outer
                                        // onClick, so its background is what setVideoLinkBtn
                                        // restyles.
                                        setVideoLinkBtn(view);
                                        // The keyboard is hidden before dismissing, using the
                                        // dialog's edit-text window token, so it does not stay
                                        // open over the video.
                                        getInputMethodManager().hideSoftInputFromWindow(mediaLinkDialog.getEditText().getWindowToken(), 0);
                                        mediaLinkDialog.dismissDialog();
                                    } else {
                                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.link_error));
                                    }
                                } else {
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.input_edit_link));
                                }
                            }
                        })
                        .NegativeClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only hides the keyboard and closes the dialog. videoLink
                                // and the button keep their previous state.
                                getInputMethodManager().hideSoftInputFromWindow(mediaLinkDialog.getEditText().getWindowToken(), 0);
                                mediaLinkDialog.dismissDialog();
                            }
                        })
                        .show();
                break;
            case R.id.video_play_button:
                try {
                    if(videoDataInfo != null) {
                        // Paths containing "youtu" open with ACTION_VIEW limited to the package
                        // set below. If that app is not installed, startActivity throws
                        // ActivityNotFoundException, which the catch at the end swallows.
                        if(QUtil.safeContains(videoDataInfo.getUriPath(),"youtu")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(videoDataInfo.getUriPath()));
                            intent.setPackage("com.google.android.youtube");
                            startActivity(intent);
                        } else {
                            if(QUtil.isSafeEmptyCheck(videoDataInfo.getLocalUriPath())) {
                                File file = new File(videoDataInfo.getLocalUriPath());
                                if(file.exists()) {
                                    Uri intentUri= Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), OtherConstants.FileProvier, file) : Uri.fromFile(file);
                                    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(intentUri, 
                                            "video/mp4").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                } else {
                                    // The local path is set but the file is gone, so playback
                                    // falls back to the remote uriPath.
                                    Uri intentUri = Uri.parse(videoDataInfo.getUriPath());
                                    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(intentUri, 
                                            "video/mp4").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                }
                            } else {
                                Uri intentUri = Uri.parse(videoDataInfo.getUriPath());
                                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(intentUri, 
                                        "video/mp4").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);
                            }                
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies the trimmed link into videoDataInfo, or an empty string when there is none. The
     * button background and label then switch between the edit and add states.
     */
    public void setVideoLinkBtn(View view) {
        TextView videoLinkTv = (TextView) findViewById(R.id.video_link_textview);
        if(QUtil.isSafeEmptyCheck(videoLink)) {
            videoDataInfo.setWebLink(videoLink.trim());
            view.setBackgroundResource(R.drawable.btn_ls_editlink_selector);
            videoLinkTv.setText(MultilangUtil.getMultiLang(R.string.video_link_edit));
        } else {
            videoDataInfo.setWebLink("");
            view.setBackgroundResource(R.drawable.btn_ls_addlink_selector);
            videoLinkTv.setText(MultilangUtil.getMultiLang(R.string.video_link_add));
        }
    }


    /**
     * A local file goes through transcoding, or on API 17 and below is returned as it is with its
     * size. With only a remote path the data is returned at once. A local path whose file no
     * longer exists does nothing. Results are delivered with setResult followed by finish.
     */
    public void sendVideo() {
        try {
            //로컬 화면 파일 정보
            if(QUtil.isSafeEmptyCheck(videoDataInfo.getLocalUriPath())) {
                File file = new File(videoDataInfo.getLocalUriPath());
                if(file.exists()) {
                    // Files over 195,000,000 bytes (about 186 MiB) are rejected with a toast
                    // before any transcoding starts.
                    if(file.length() > 195000000) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.video_file_too_large));
                    } else {
                        // API 18 (JELLY_BEAN_MR2) and above re-encode into a temp file; older
                        // versions skip transcoding and return the original file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // File is temporarily stored here.
                            File outPutFile;
                            try {
                                // Temp outputs go under the app's external files dir in a roomNo
                                // subfolder. createTempFile adds a unique part to "trans...mp4",
                                // so repeated sends do not overwrite each other.
                                File tempFolder = new File(getExternalFilesDir(null), roomNo);
                                tempFolder.mkdir();
                                outPutFile = File.createTempFile("trans", ".mp4", tempFolder);
                            } catch (IOException ioe) {
                                Log.e(TAG, "Failed to create temporary file.", ioe);
                                Toast.makeText(this, "Failed to create temporary file.", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Returns right away. The result is set later by onTranscodeFinished
                            // when the transcoder reports back.
                            encoding(videoDataInfo, outPutFile);
                        } else {
                            videoDataInfo.setSize(file.length());
                            if(isSetting) {
                                Intent intent = new Intent();
                                intent.putExtra(INTENT_DATA_SETTING_MODE, videoDataInfo);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                if (isSendMode == VIDEOMDOE.SEND) {
                                    Intent intent = new Intent();
                                    intent.putExtra(VIDEO_FILE_NAME, videoDataInfo);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (isSendMode == VIDEOMDOE.BANNER) {
                                    Intent intent = new Intent();
                                    intent.putExtra(VIDEO_BANNER_FILE_NAME, videoDataInfo);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    }
                }
            //전송 파일 정보
            } else if(QUtil.isSafeEmptyCheck(videoDataInfo.getUriPath())) {
                if(isSetting) {
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_DATA_SETTING_MODE, videoDataInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (isSendMode == VIDEOMDOE.SEND) {
                        Intent intent = new Intent();
                        // Only this remote SEND branch sets play mode "S" before returning the
                        // data.
                        videoDataInfo.setPlayMode("S");
                        intent.putExtra(VIDEO_FILE_NAME, videoDataInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (isSendMode == VIDEOMDOE.BANNER) {
                        if(videoDataInfo.getThumbnailImageUri().contains("mp4")) {
                            try {
                                File tempFile = SaveBitmapToFileCache(bitmapUrl);
                                if (tempFile != null) {
                                    viewModel.showProgress(MultilangUtil.getMultiLang(R.string.video_encoding));
                                    FileUpload.requestToServerFile(this, new FileUpload.Params()
                                                    .UploadImage()
                                                    .setFolder("/veldaren/banner")
                                                    .setDate("daily")
                                                    .setId("windowBanner")
                                                    .setFilePath(tempFile.getPath())
                                                    .setListener( (imageURL, index) -> {
                                                        viewModel.hideProgress();

                                                        // An empty URL from the upload only hides the
                                                        // progress and keeps the screen open. Otherwise the
                                                        // URL gets the Constants.DPURL prefix unless it
                                                        // already contains it, and replaces the thumbnail
                                                        // before the result is returned.
                                                        if ( !TextUtils.isEmpty(imageURL) ) {
                                                            if ( !QUtil.safeContains(imageURL, Constants.DPURL) ) {
                                                                imageURL = Constants.DPURL + imageURL;
                                                            }
                                                            Intent intent = new Intent();
                                                            videoDataInfo.setThumbnailImageUri(imageURL);
                                                            intent.putExtra(VIDEO_BANNER_FILE_NAME, videoDataInfo);
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        }
                                                    })
                                            , null
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra(VIDEO_BANNER_FILE_NAME, videoDataInfo);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes sure a Veldaren folder exists at the external storage root and holds a .nomedia file,
     * which keeps the media scanner from indexing images there. It always returns the same
     * tempReview.jpg path, so each call overwrites the previous image.
     */
    private File getTempImageFile(){
        String path = Environment.getExternalStorageDirectory().toString() + "//Veldaren";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        File nomediaFile = new File(path+"/.nomedia");
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new File(path+"/tempReview"+".jpg");
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the shared temp path. Exceptions are printed
     * and the same File is still returned.
     */
    public File SaveBitmapToFileCache(Bitmap bitmap){
        File file = getTempImageFile();
        OutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Turns the local path into a content URI, opens it read-only, and starts an asynchronous 720p
     * transcode into file. Its listener updates the progress text and hands every outcome to
     * onTranscodeFinished.
     */
    private void encoding(final VideoDataInfo videoDataInfo, final File file)  {

        final ContentResolver resolver = this.getContentResolver();
        // A path that MediaManager cannot map to a content URI stops here with a toast, before any
        // progress UI appears.
        Uri uri = MediaManager.getContentUriFromRealPath(videoDataInfo.getLocalUriPath());
        if (uri == null) {
            Toast.makeText(this, "File not found.", Toast.LENGTH_LONG).show();
            return;
        }

        final ParcelFileDescriptor parcelFileDescriptor;
        try {
            // The descriptor must stay open while the transcoder reads from it. It is closed only
            // in onTranscodeFinished, on the completed, cancelled and failed callbacks alike.
            parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            Log.w("Could not open '" + videoDataInfo.getLocalUriPath() + "'", e);
            Toast.makeText(this, "File not found.", Toast.LENGTH_LONG).show();
            return;
        }

        viewModel.showProgress(MultilangUtil.getMultiLang(R.string.video_encoding));
        final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        // Start time taken from uptimeMillis, used only to log how long the transcode took.
        final long startTime = SystemClock.uptimeMillis();

        final MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
                String message = null;
                if (progress < 0) {
                    message = null;
                } else {
                    message = MultilangUtil.getMultiLang(R.string.video_encoding) + " " + String.valueOf((int) Math.round(progress * 100)) + " %";
                }
                progressDialog.showProgressDialog(message);
            }

            @Override
            public void onTranscodeCompleted() {
                // Completion passes the output file path as outputPath, so onTranscodeFinished can
                // store it as the new local path.
                viewModel.hideProgress();
                Log.d(VideoFullScreenActivity.TAG, "transcoding took " + (SystemClock.uptimeMillis() - startTime) + "ms");
                onTranscodeFinished(true, file.getPath(), parcelFileDescriptor);
            }

            @Override
            public void onTranscodeCanceled() {
                viewModel.hideProgress();
                // On cancel or failure a short reason text takes the outputPath slot; it is logged
                // only if closing the descriptor fails.
                onTranscodeFinished(false, "Transcoder canceled.", parcelFileDescriptor);
            }

            @Override
            public void onTranscodeFailed(Exception exception) {
                viewModel.hideProgress();
                onTranscodeFinished(false, "Transcoder error occurred.", parcelFileDescriptor);
            }
        };

        Log.d(TAG, "transcoding into " + file);
        // The Future is kept so that onBackPressed can cancel a transcode that is still running.
        mFuture = MediaTranscoder.getInstance().transcodeVideo(fileDescriptor,
                file.getAbsolutePath(),
                MediaFormatStrategyPresets.createAndroid720pStrategy(4000000, 128000, 1),
                listener
        );
    }

    /**
     * Hides the progress, closes the descriptor opened in encoding, and on success points
     * videoDataInfo at the transcoded file. The result key depends only on isSendMode, so with any
     * other mode, or after a failure, the activity stays open.
     */
    private void onTranscodeFinished(boolean isSucceed, String outputPath, ParcelFileDescriptor parcelFileDescriptor) {
        viewModel.hideProgress();
        try {
            parcelFileDescriptor.close();
        } catch (IOException e) {
            // On failure outputPath holds the reason text, so it is logged next to the close
            // error.
            if (!isSucceed) {
                Log.w(TAG, outputPath);
            }
            Log.w(TAG, e);
        }
        if (isSucceed) {
            videoDataInfo.setLocalUriPath(outputPath);
            if (isSendMode == VIDEOMDOE.SEND) {
                Intent intent = new Intent();
                intent.putExtra(VIDEO_FILE_NAME, videoDataInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else if (isSendMode == VIDEOMDOE.BANNER) {
                Intent intent = new Intent();
                intent.putExtra(VIDEO_BANNER_FILE_NAME, videoDataInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Looks up the input method service once and caches it in imm for the link dialog handlers.
     */
    private InputMethodManager getInputMethodManager() {
        if(imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return imm;
    }

    @Override
    public void onBackPressed() {
        // The back action runs first, then any pending transcode is cancelled with interruption,
        // so leaving the screen does not let an encode continue.
        super.onBackPressed();
        if(mFuture != null) {
            mFuture.cancel(true);
        }
    }


    /**
     * Downloads the received video into DCIM/Veldaren, asks the media scanner to index it, and stores
     * the local path in the message row. Progress text is shown in MB.
     */
    private class FileCopyThread extends AsyncTask<String, Integer, String> {

        /**
         * Content length reported by the server, or -1 when it is unknown. It is written on the
         * background thread and read by onProgressUpdate to choose the progress text.
         */
        int fileLength;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Placeholder text shown until the first progress update arrives.
            viewModel.showProgress("00.00 / 00.00");
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            // The DCIM/Veldaren folder is created before the output file is named inside it, so
            // opening the FileOutputStream later finds its parent. Each download gets a new name
            // taken from the current time in milliseconds.
            makeDirs();
            final File outputFile = getFile(System.currentTimeMillis() + ".mp4");
            try {
                java.net.URL url = new java.net.URL(videoDataInfo.getUriPath());
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response returns before anything is written, so an error page is
                    // never saved as video. The finally block below still releases the connection.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);

                // Copies the stream in 4 KB chunks and reports progress after each chunk.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        // Cancellation stops the copy mid-file. The finally block closes the
                        // output stream and disconnects.
                        input.close();
                        return null;
                    }
                    // total is a long, so total * 100 does not overflow on large files. For
                    // example, a 10,485,760-byte file after 5,242,880 bytes reports 5242880 * 100
                    // / 10485760 = 50.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    else {
                        // With an unknown length the raw fileLength is passed along, and
                        // onProgressUpdate answers it with the plain saving text instead of a
                        // size.
                        publishProgress(fileLength);
                    }
                    output.write(data, 0, count);
                }

                // Normal path cleanup. The finally block repeats it, so early returns and
                // exceptions also release the streams and connection.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();

            } catch (Exception e) {
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }

            // From API 19 the single new file is handed to the media scanner. Older versions
            // broadcast ACTION_MEDIA_MOUNTED with the file URI instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(outputFile));
                BroadcastHelper.sendBroadcast(VideoFullScreenActivity.this, mediaScanIntent);
            } else {
                BroadcastHelper.sendBroadcast(VideoFullScreenActivity.this, new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + outputFile)));
            }

            // update local video path
            final MediaInfo mediaInfo = messageInfo.getMediaInfo();
            // The downloaded path goes into the message's media info, both as an object and as its
            // JSON string.
            mediaInfo.setLocalVideoPath(outputFile.getPath());
            messageInfo.setMediaInfo(mediaInfo);
            messageInfo.setStrMediaInfo(mediaInfo.getJsonStr());

            // update video link
            if (QUtil.isSafeEmptyCheck(videoLink)) {
                // With a link present, the stored JSON is replaced by one built from a fresh
                // MediaInfo that carries only the link, because this runs after the line above.
                messageInfo.setStrMediaInfo(new MediaInfo().setWebLink(videoLink).getJsonStr());
            }

            // Persists the updated message through MessageTable, still on the background thread.
            MessageTable.updateSendVideoResult(messageInfo);
            return null;
        }

        /**
         * Creates DCIM/Veldaren under the external storage root with any missing parents; it does
         * nothing if the folder already exists.
         */
        public File makeDirs() {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Veldaren");
            if (!file.exists())
                file.mkdirs();
            return file;
        }

        /**
         * Builds a path in the same folder that makeDirs creates; the file itself is only created
         * when the stream opens it.
         */
        private File getFile(String filename) {
            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Veldaren/";

            File file = new File(sdCardPath + filename);
            return file;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Converts the percent back into megabytes. With fileLength 10,485,760 and progress
            // 50, the max is 10.0 and the current is 10.0 / 100 * 50 = 5.0, shown as "5.00 /
            // 10.00MB". An unknown length, or a value above 100, shows the saving text.
            super.onProgressUpdate(progress);
            if (fileLength > 0) {
                if (progress[0] <= 100) {
                    double dMaxSize = fileLength / 1048576.0;
                    double dCurSize = dMaxSize / 100 * progress[0];
                    String value = String.format("%.2f / %.2fMB", dCurSize, dMaxSize);
                    progressDialog.showProgressDialog(value);
                } else {
                    progressDialog.showProgressDialog(MultilangUtil.getMultiLang(R.string.saving));
                }
            } else {
                progressDialog.showProgressDialog(MultilangUtil.getMultiLang(R.string.saving));
            }


        }

        @Override
        protected void onPostExecute(final String result){
            // Runs on the UI thread after the download ends: it shows the saved-file toast and
            // hides the progress opened in onPreExecute.
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.save_video_file));
            viewModel.hideProgress();
        }

        public void copy(File src, File dst) throws IOException {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    @Override
    public void createViewModel() {
        // Registers TempViewModel, which the cast in onCreate and the binding's setViewModel
        // depend on.
        super.createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        // Supplies CommonBindingComponent as the data-binding component for the layout's bindings.
        createDataBindingComponent(new CommonBindingComponent());
    }

}
