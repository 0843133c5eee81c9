/*
 * Uploads a local video file to the server and then publishes it, reporting progress through a
 * Handler that changes the host screen's UI. run() resolves the VideoDataInfo's local path and
 * passes an existing file to uploadVideoFile, which starts FileUpload with a progress listener and
 * an event listener. On success the parsed upload result goes either straight to a
 * LivecastSettingActivity host or to setLiveForumWindowBanner, which posts it as the window banner
 * for roomNo. The isUploading and isCancel flags are shared by every callback, and Cancel() sets
 * isCancel so that later callbacks hide the progress UI instead of showing it.
 */
package net.sytador.qpost.message.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;
import net.sytador.qpost.message.ui.square.LivecastSettingActivity;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.APITaskFileUploadProgressListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.video.VideoDataInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class VideoUploadTask {

    private final String TAG = "VideoUploadTask";

    /**
     * Message codes for handler; each one maps to a UI change that is applied only when the host
     * is a LiveSquareActivity.
     */
    private static final int VISIBLE = 1;
    private static final int GONE = 2;
    private static final int CHECK_IMAGE_VISIBEL = 3;
    private static final int CHECK_IMAGE_GONE = 4;

    /**
     * Host screen whose concrete type decides where results go: a LiveSquareActivity gets the
     * progress and check-image calls, and a LivecastSettingActivity gets settingVideo and the
     * progress dialog dismissal.
     */
    private Context context;
    private VideoDataInfo videoDataInfo;
    private String roomNo;
    /**
     * Assigned only once uploadVideoFile has started the request, so getAsyncTask() and Cancel()
     * see null before then.
     */
    private APITask asynctask;
    /**
     * Overlay shown while uploading and hidden when progress ends; it is touched only for
     * LiveSquareActivity hosts.
     */
    private View alphaView;

    /**
     * True from the start of an upload until a failure, a cancellation or the banner API reply;
     * the successful LivecastSettingActivity path does not reset it here.
     */
    private boolean isUploading = false;
    /**
     * Once true, progress callbacks hide the bar, and onPostAsyncTaskExecute skips both its result
     * handling and its failure toast.
     */
    private boolean isCancel = false;

    public VideoUploadTask(Context context, VideoDataInfo videoDataInfo, String roomNo, View alphaView) {
        this.context = context;
        this.videoDataInfo = videoDataInfo;
        this.roomNo = roomNo;
        this.alphaView = alphaView;
        isCancel = false;
    }

    public APITask getAsyncTask() {
        return asynctask;
    }

    public boolean isUploading() {
        return this.isUploading;
    }

    /**
     * isCancel is set before the task is cancelled so that callbacks still arriving see it; any
     * exception, such as asynctask still being null because no upload has started, is swallowed.
     */
    public void Cancel() {
        try {
            isCancel = true;
            progressBarGone();
            asynctask.cancel(true);
        } catch (Exception e) {}
    }

    /**
     * UI work is posted rather than done directly so that it runs on the handler's thread; a delay
     * of 0 only queues it.
     */
    private void progressBarVisible() {
        handler.sendEmptyMessageDelayed(VISIBLE, 0);
    }

    private void progressBarGone() {
        handler.sendEmptyMessageDelayed(GONE, 0);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this task, and messages posted from the upload callbacks are dispatched there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == VISIBLE) {
                if (context instanceof LiveSquareActivity) {
                    alphaView.setVisibility(View.VISIBLE);
                    ((LiveSquareActivity) context).progressBarVisible(context.getResources().getString(R.string.post_window_banner_loading));
                }
            } else if (msg.what == GONE) {
                if (context instanceof LiveSquareActivity) {
                    alphaView.setVisibility(View.GONE);
                    ((LiveSquareActivity) context).progressBarGone();
                }
            } else if (msg.what == CHECK_IMAGE_VISIBEL) {
                // Hides the overlay before showing the check image after a successful banner
                // update.
                if (context instanceof LiveSquareActivity) {
                    alphaView.setVisibility(View.GONE);
                    ((LiveSquareActivity) context).checkImageVisible();
                }
            } else if (msg.what == CHECK_IMAGE_GONE) {
                if (context instanceof LiveSquareActivity)
                    ((LiveSquareActivity) context).checkImageGone();
            }

        }
    };

    /**
     * Builds both listeners over the shared flags and starts the upload; the returned task is kept
     * in asynctask so Cancel() can stop it.
     */
    public void uploadVideoFile(File file) {
        // 업로드 진행 중에는 프로그레스바를 표시하고, 취소된 경우 숨김.
        APITaskFileUploadProgressListener progressCallback = new APITaskFileUploadProgressListener() {
            @Override
            public void onProgressUpdate(int progressPer) {
                // Percentages above 100 are ignored; each accepted update posts VISIBLE again, or
                // posts GONE once the upload has been cancelled.
                if (progressPer <= 100) {
                    if (isCancel == false) {
                        isUploading = true;
                        progressBarVisible();
                    } else {
                        progressBarGone();
                    }
                }
            }
        };

        // 업로드 시작/완료/취소 이벤트 처리
        APITaskEventListener asyncTaskEventListener = new APITaskEventListener() {
            @Override
            public void onPreAsyncTaskExecute() {
                isUploading = true;
                progressBarVisible();
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {

                // A success that arrives after Cancel() is dropped without any UI change.
                if (isSuccess && isCancel == false) {
                    try {
                        String returnString = "";
                        String result = "";
                        String fileSize = "";
                        String fileName = "";
                        String playTime = "";
                        String thumbnail;

                        if (resultDataList != null) {
                            // FileUpload API에서 담김 결과값 처리 로직.
                            for (HashMap<String, String> tmpMap : resultDataList) {
                                // Only the last map's "string" entry is kept; with two maps, the
                                // second one's value is the one parsed.
                                returnString = tmpMap.get("string");
                            }

                            if (returnString != null) {
                                HashMap<String, String> hmReturn = QUtil.parsingUploadResult(returnString);

                                result = hmReturn.get("result");

                                // Any result other than OK ends the handling here with no further
                                // UI change.
                                if (QUtil.safeEqual(result, "OK")) {
                                    fileSize = hmReturn.get("conv_file_size");
                                    fileName = PictureManager.voice_videoUrlCheck(hmReturn.get("path"));
                                    playTime = hmReturn.get("playTime");
                                    // When QUtil.emptyCheck rejects the server's playTime, the
                                    // local duration is used instead; for example, a duration of
                                    // 15 becomes "15".
                                    if (!QUtil.emptyCheck(playTime)) {
                                        playTime = String.valueOf(videoDataInfo.getDuration());
                                    }
                                    thumbnail = PictureManager.imageUrlCheck(hmReturn.get("thumbnail_path"));

                                    Log.i(TAG, result + " , " + fileSize + " , " + fileName + " , " + thumbnail);

                                    // Play time and size come from the local VideoDataInfo, not
                                    // from the server reply, and reach the receiver only as the
                                    // JSON string.
                                    MediaInfo mediaInfo = new MediaInfo();
                                    mediaInfo.setPlayTime(videoDataInfo.getDuration());
                                    mediaInfo.setWidth(videoDataInfo.getWidth());
                                    mediaInfo.setHeight(videoDataInfo.getHeight());

                                    if (QUtil.emptyCheck(videoDataInfo.getWebLink()))
                                        mediaInfo.setWebLink(videoDataInfo.getWebLink());
                                    if (QUtil.emptyCheck(videoDataInfo.getLinkType()))
                                        mediaInfo.setLinkType(videoDataInfo.getLinkType());

                                    Log.i(TAG, "jsonStrong " + mediaInfo.getJsonStr());


                                    // A LivecastSettingActivity host receives the uploaded video
                                    // directly; any other host publishes it as the room's window
                                    // banner, with an empty onAirNo.
                                    if (context instanceof LivecastSettingActivity)
                                        ((LivecastSettingActivity) context).settingVideo(thumbnail, fileName, playTime, mediaInfo.getJsonStr());
                                    else
                                        setLiveForumWindowBanner(thumbnail, fileName, playTime, mediaInfo.getJsonStr(), "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or dispatching is handled like a failed
                        // upload.
                        isUploading = false;
                        ToastUtil.showToastCenter(context.getResources().getString(R.string.post_window_banner_fail));
                        progressBarGone();

                        if (context instanceof LivecastSettingActivity)
                            QProgressDialog.getInstance().hideProgressDialog();

                        e.printStackTrace();
                    }
                } else {
                   // Failures after Cancel() show no toast, because Cancel() has already hidden
                   // the progress bar.
                   if(isCancel == false) {
                        isUploading = false;
                        ToastUtil.showToastCenter(context.getResources().getString(R.string.post_window_banner_fail));
                        progressBarGone();

                        if (context instanceof LivecastSettingActivity)
                            QProgressDialog.getInstance().hideProgressDialog();
                   }
                }
            }

            @Override
            public void onAsyncTaskCancelled() {
                isUploading = false;
                ToastUtil.showToastCenter(context.getResources().getString(R.string.post_window_banner_fail));
                progressBarGone();

                if (context instanceof LivecastSettingActivity)
                    QProgressDialog.getInstance().hideProgressDialog();
            }
        };

        // Marked as uploading before the request starts, so isUploading() already reports true
        // before onPreAsyncTaskExecute runs.
        isUploading = true;
        asynctask = FileUpload.requestToServerVideoFile(context, file, asyncTaskEventListener, progressCallback);
    }

    /**
     * Shows the progress bar first, then uploads only if the local file exists; exceptions while
     * resolving the path are only printed.
     */
    public void run() {
        try {
            progressBarVisible();
            File fi = new File(videoDataInfo.getLocalUriPath());

            if (fi.exists())
                uploadVideoFile(fi);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the uploaded media to the server for roomNo with the fixed mode "I"; the reply clears
     * isUploading and hides the progress bar whatever the outcome.
     */
    public void setLiveForumWindowBanner(String bannerURL, String thumbURL, String playTime, String mediaInfo, String onAirNo) {
        QMessageAPI.setApiMethodSetLiveForumWindowBanner(context, roomNo, "I",
                bannerURL, thumbURL, playTime, mediaInfo, onAirNo, new APIListener<APIModel>() {

                    @Override
                    protected APIModel inBackground(APIModel result) {
                        return result;
                    }

                    @Override
                    protected void onPostExcute(APIModel result) {
                        isUploading = false;
                        progressBarGone();

                        // On success the check image is shown at once and hidden about one second
                        // later through the delayed CHECK_IMAGE_GONE message.
                        if (QUtil.safeEqualYn(result.getSuccessYN())) {
                            handler.sendEmptyMessageDelayed(CHECK_IMAGE_VISIBEL, 0);
                            handler.sendEmptyMessageDelayed(CHECK_IMAGE_GONE, 1000);
                        } else {
                            ToastUtil.showToastCenter(context.getResources().getString(R.string.post_window_banner_fail));
                        }
                    }
                });

    }
}
