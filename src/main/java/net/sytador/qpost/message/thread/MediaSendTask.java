/*
 * Uploads a chat image, or a dump file, to the server and reports the outcome of an image upload
 * through MediaTaskCallbackListener. An image is first prepared by
 * MediaManager.getUploadImageFile, using the maximum size and quality read from the hosting
 * activity's media picker, and then sent by FileUpload. Progress is kept in mProgress and mirrored
 * into the shared videoProgressMap and any bound row wrapper. The server reply is parsed on the
 * application thread pool, and the listener gets onSuccess or onFailure from there. Dump uploads
 * take a separate path that shows a progress indicator, logs the result to the server and deletes
 * the local file.
 */
package net.sytador.qpost.message.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.MessageListViewWrapper;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.APIResultListener;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.ProgressListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;

/**
 * Runs as an AsyncTask with String parameters (file path, room number) and yields the prepared
 * File. The upload continues through FileUpload's own callbacks, so the returned file does not
 * tell whether the upload succeeded.
 */
public class MediaSendTask extends AsyncTask<String, Void, File> {

    private static final String TAG = "MediaSendTask";

    private Context mContext;
    private MessageInfo mMessageInfo;
    /**
     * Receives onSuccess or onFailure; every call site checks it for null, so a task built without
     * a listener uploads without reporting.
     */
    private MediaTaskCallbackListener mCallbackListener;

    /**
     * Highest progress percent seen so far for the image upload; it only rises, and
     * setVideoSendCancel resets it to 0.
     */
    private int mProgress = 0;

    APITask videoSendAsyncTask;
    public static final int MAX_FILE_SIZE = 15000000;
    private boolean isCancel = false;

    /**
     * Maximum width/height and quality for the prepared image, copied from the activity's media
     * picker in each constructor and handed to MediaManager.getUploadImageFile.
     */
    int maxWidthHeight;
    int quality;

    private MessageListViewWrapper wrapper;

    /** Last upload progress of each message by message sequence, "percent&text", for rows bound later. */
    public static final HashMap<Long, String> videoProgressMap = new HashMap<>();

    public MediaSendTask(Context context) {
        mContext = context;
        // The context must be a CommonActivity, because this cast throws ClassCastException
        // otherwise; the same holds for the other two constructors.
        maxWidthHeight = ((CommonActivity) context).mediaPicker.getMax_width_height();
        quality = ((CommonActivity) mContext).mediaPicker.getQuality();
    }

    /**
     * Constructor for sending a message: mMessageInfo supplies the data type checked on success,
     * the message sequence for the progress map, and the object passed back to the listener.
     */
    public MediaSendTask(Context context, MessageInfo messageInfo, MediaTaskCallbackListener listener) {
        mContext = context;
        mMessageInfo = messageInfo;
        mCallbackListener = listener;
        maxWidthHeight = ((CommonActivity) context).mediaPicker.getMax_width_height();
        quality = ((CommonActivity) mContext).mediaPicker.getQuality();
    }

    public MediaSendTask(Context context, MediaTaskCallbackListener listener) {
        mContext = context;
        mCallbackListener = listener;
        maxWidthHeight = ((CommonActivity) context).mediaPicker.getMax_width_height();
        quality = ((CommonActivity) mContext).mediaPicker.getQuality();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * @param params 0:filePath, 1:room_no
     */
    @Override
    protected File doInBackground(final String... params) {
        // params[0] is the source file path and params[1] the room number. The prepared file may
        // be null; only an existing regular file is uploaded, and otherwise nothing is sent and no
        // callback fires.
        File uploadFile = MediaManager.getUploadImageFile(params[0], params[1], null, mMessageInfo, maxWidthHeight, quality);

        if (uploadFile != null && uploadFile.exists() ) {
            if(uploadFile.isFile()) {
                requestToServerUploadImg(uploadFile);
            }
        }
        return uploadFile;
    }

    /**
     * Does the same preparation and upload as doInBackground, but on the caller's thread instead
     * of the AsyncTask executor.
     */
    public void runable(String filePath, String room_no) {
        File uploadFile = MediaManager.getUploadImageFile(filePath, room_no, null, mMessageInfo, maxWidthHeight, quality);

        if (uploadFile != null && uploadFile.exists()) {
            if(uploadFile.isFile()) {
                requestToServerUploadImg(uploadFile);
            }
        }
    }

    /**
     * Uploads a dump file only if it exists and is a regular file; str is a label that ends up in
     * the server log entry for the upload.
     */
    public void runnable(final File dufFile, final String str) {
        if (dufFile.exists()) {
            if(dufFile.isFile()) {
                requestToServerUploadDump(dufFile, str);
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    private APITask requestToServerUploadImg(File file) {

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(int progress) {

                // Values above 100 are ignored, and mProgress only moves upward: updates of 30, 20
                // and 50 leave it at 30, 30 and 50, and the map then holds "50&50%".
                if (progress <= 100) {
                    if (mProgress <= progress) {
                        mProgress = progress;
                    }
                    if (mMessageInfo != null) {
                        // Entries are keyed by message sequence so that a list row bound later can
                        // restore its bar; this class only adds or overwrites entries.
                        videoProgressMap.put(mMessageInfo.getMsg_seq(), mProgress + "&" + mProgress + "%");
                    }
                    if (wrapper != null) {
                        wrapper.getSendImgProgressBar().setProgress(mProgress);
                    }
                }
            }
        };

        APIResultListener resultListener = new APIResultListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> result, HttpResponseData resData) {

                if (isSuccess) {
                    try {
                        String responseStr = "";
                        // When several maps come back, responseStr ends up as the "string" value
                        // of the last one; with a null or empty result it stays the empty string
                        // and is still parsed.
                        if (result != null) {
                            for (HashMap<String, String> hashMap : result) {
                                responseStr = hashMap.get("string");
                            }
                        }

                        // Parsing and the listener calls happen inside inBack on the thread pool;
                        // inBack returns null and onPost does nothing.
                        Work<String, QpostChatMediaInfo> qWork = new Work<String, QpostChatMediaInfo>() {
                            @Override
                            protected QpostChatMediaInfo inBack(String jsontData) {

                                QpostChatMediaInfo QMChatMediaInfo = new QpostChatMediaInfo();
                                if (jsontData != null) {
                                    HashMap<String, String> urlMap = QUtil.parsingUploadResult(jsontData);

                                    String orgPath = urlMap.get("path");
                                    String thumbPath = urlMap.get("path");
                                    try {
                                        // Derives the thumbnail path by inserting ".s_400-w-fs_s"
                                        // before the extension, so "a/b/pic.jpg" becomes
                                        // "a/b/pic.s_400-w-fs_s.jpg". With no dot (index -1) or a
                                        // null path, substring throws, the exception is caught,
                                        // and thumbPath stays equal to orgPath.
                                        thumbPath = orgPath.substring(0, orgPath.lastIndexOf('.')) + ".s_400-w-fs_s" + orgPath.substring(orgPath.lastIndexOf('.'));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    QMChatMediaInfo.succ_yn = "Y";
                                    // succ_yn stays Y unless the result field equals "FAIL".
                                    if (QUtil.safeEqual(urlMap.get("result"), "FAIL")) {
                                        QMChatMediaInfo.succ_yn = "N";
                                    }
                                    QMChatMediaInfo.result_cd = 0;
                                    QMChatMediaInfo.org_img_path = orgPath;
                                    QMChatMediaInfo.thumbnail_img_path = thumbPath;
                                }

                                // A success needs both paths to pass isSafeEmptyCheck and succ_yn
                                // to be Y. Even then, onSuccess fires only for PICTURE messages,
                                // so other data types get neither callback.
                                if (QUtil.isSafeEmptyCheck(QMChatMediaInfo.org_img_path, QMChatMediaInfo.thumbnail_img_path) && QUtil.safeEqual(QMChatMediaInfo.succ_yn, "Y")) {
                                    if (QUtil.safeEqual(mMessageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
                                        if (mCallbackListener != null) {
                                            mCallbackListener.onSuccess(QMChatMediaInfo, mMessageInfo);
                                        }
                                    }
                                } else {
                                    // The result code is stored on the message before onFailure,
                                    // so the receiver can read it from the MessageInfo.
                                    if (mCallbackListener != null) {
                                        mMessageInfo.setResultCd(QMChatMediaInfo.result_cd);
                                        mCallbackListener.onFailure(mMessageInfo);
                                    }
                                }
                                return null;
                            }

                            @Override
                            protected void onPost(QpostChatMediaInfo qmsgSendInfo) {
                            }
                        };


                        Veldaren.instance.getThreadPoolManager().execute(qWork.data(responseStr));
                    } catch (Exception e) {
                        // If setting up the parse throws, the message is reported as failed and
                        // the error is logged.
                        if (mCallbackListener != null) {
                            mCallbackListener.onFailure(mMessageInfo);
                        }

                        Logger.getInstance().log(true, true, 4, "Veldaren", "onPost", e.getLocalizedMessage());
                    }
                } else {
                    // An unsuccessful request and a cancelled one (below) both end in onFailure
                    // with the same message.
                    if (mCallbackListener != null) {
                        mCallbackListener.onFailure(mMessageInfo);
                    }
                }
            }

            @Override
            public void onCancelled() {
                if (mCallbackListener != null) {
                    mCallbackListener.onFailure(mMessageInfo);
                }
            }
        };

        // Returns FileUpload's APITask; doInBackground and runable ignore this return value.
        return FileUpload.requestToServerUploadImg(mContext, file, resultListener, progressListener);
    }

    /** The list row that shows this upload; a recycled row hands over its views again. */
    public void setWrapper(MessageListViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** A video already on the server (its path is in mediaInfo) needs no upload: the message is sent. */
    public void videoMessageProcess(MediaInfo mediaInfo, MessageInfo messageInfo) {
        // onSuccess gets null upload info here, unlike the image path, so listeners have to handle
        // a null first argument.
        messageInfo.setMediaInfo(mediaInfo);
        if (mCallbackListener != null) {
            mCallbackListener.onSuccess(null, messageInfo);
        }
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * Sets the cancel flag and resets mProgress to 0 before cancelling videoSendAsyncTask; any
     * exception from that cancel is printed and swallowed.
     */
    public void setVideoSendCancel() {
        isCancel = true;
        mProgress = 0;
        try {
            videoSendAsyncTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestToServerUploadDump(final File dufFile, final String str) {

        Log.i(TAG, "dumpFile size = " + dufFile.length());

        // Each dump upload clears the cancel flag first. The context must be a ViewModelActivity
        // for the progress indicator calls made here and in the callbacks.
        isCancel = false;

        ((ViewModelActivity) mContext).viewModel.showProgress();

        String filePath = dufFile.getAbsolutePath();
        // The extension is the text after the last dot, so "/x/app.dmp" gives "dmp"; with no dot,
        // lastIndexOf returns -1 and the whole path becomes the extension.
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1);

        FileUpload.Params params = new FileUpload.Params()
                .setExt(ext)
                .setFolder("QPost_Dump")
                .setDate("data")
                .setFilePath(dufFile.getPath())
                .setListener(new FileUploadListener() {
                    @Override
                    public void onPost(final String jsontData, final int tag) {

                        // The dump file is deleted as soon as any reply arrives, before the reply
                        // is checked, and the cancel runnable deletes it too.
                        if (dufFile != null && dufFile.exists()) {
                            dufFile.delete();
                        }
                        // An empty reply ends the handling here; no parse, server log or
                        // hideProgress follows.
                        if (TextUtils.isEmpty(jsontData)) {
                            return;
                        }

                        try {
                            Work<String, MediaInfo> qWork = new Work<String, MediaInfo>() {
                                @Override
                                protected MediaInfo inBack(String jsontData) {
                                    if (jsontData != null) {
                                        HashMap<String, String> urlMap = QUtil.parsingUploadResult(jsontData);
                                        // Only a result of "OK" produces a server log line,
                                        // holding the converted size, the checked URL, the user's
                                        // name, number and ID, and the app version.
                                        if (QUtil.safeEqual(urlMap.get("result"), "OK")) {

                                            String fileSize = urlMap.get("conv_file_size");
                                            String url = MediaManager.imageUrlCheck(urlMap.get("path"));
                                            String custNm = Veldaren.instance.getMyInfo().getCustNm();
                                            String qid = DeviceInfo.getUserQid();
                                            String qphoneNo = Veldaren.instance.getMyInfo().getQphoneNo();

                                            Logger.getInstance().logToServer(
                                                    false
                                                    , true
                                                    , "FILE_UPLOAD / " + str + " / "
                                                    , "MediaSendTask"
                                                    , "VER " + QUtil.getAppCurrentVersion(mContext) + " WriteDumpLog : onSuccess => fileSize : " + fileSize
                                                            + "\nName : " + custNm + " Qnumber : " + qphoneNo + " QID : " + qid + "\nurl : " + url);
                                        }
                                    }
                                    return null;
                                }

                                // The progress indicator is hidden from onPost, whatever inBack
                                // found in the reply.
                                @Override
                                protected void onPost(MediaInfo mediaInfo) {
                                    ((ViewModelActivity) mContext).viewModel.hideProgress();
                                }
                            };
                            Veldaren.instance.getThreadPoolManager().execute(qWork.data(jsontData));
                        } catch (Exception ignore) {
                        }
                    }
                })
                .setCancel(new Runnable() {
                    @Override
                    public void run() {
                        // Cancellation hides the progress indicator and shows a centered failure
                        // toast; an exception there is ignored, so the file deletion below still
                        // runs.
                        try {
                            ((ViewModelActivity) mContext).viewModel.hideProgress();
                            ToastUtil.Companion.showToastCenter("서버 전송 실패.");
                        } catch (Exception e) {
                        }

                        if (dufFile != null && dufFile.exists()) {
                            dufFile.delete();
                        }
                    }
                });

        // The listener and the cancel runnable travel inside params, so the third argument is
        // null.
        FileUpload.requestToServerFile(mContext, params, null);
    }


    public int getProgress() {
        return mProgress;
    }

    public MediaSendTask getAsyncTask() {
        return this;
    }

    /**
     * Result contract shared with VideoDownTask: onSuccess carries upload info or null, and
     * onFailure carries the message that failed.
     */
    public interface MediaTaskCallbackListener {
        void onSuccess(QpostChatMediaInfo qMediaInfo, MessageInfo msgInfo);

        void onFailure(MessageInfo msgInfo);
    }
}
