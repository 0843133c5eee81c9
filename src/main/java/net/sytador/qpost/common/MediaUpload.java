/*
 * Starts upload requests for images and audio files through APITask and returns the started task.
 * Each method builds a parameter map with the OAuth key from DeviceInfo and a signing value from
 * QUtil, and attaches one file. It then wires in the two listeners given to the constructor and
 * sends with the loading indicator off. Images go to the API address stored in DeviceInfo under
 * method UploadQpostImage, while audio goes to the fixed upload address held in serverURL.
 */
package net.sytador.qpost.common;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.APITaskFileUploadProgressListener;
import net.sytador.qpost.util.CameraUtil;
import net.sytador.qpost.util.QUtil;

/**
 * @brief : MediaUpload(이미지, 음성)을 위한 각 각 서버 업로드 루틴을 나누기 위해 만든 클래스
 */
@Deprecated
public class MediaUpload {

    //-----< service url define >----------------------
    private static String serverURL = "https://encoding.media-upload.example/FileUpload/Upload.aspx?";
    private static final String API_METHOD_UPLOAD_VELDAREN_MULTIMEDIA_FILE = "UploadVeldarenMultimediaFile";

    //-----< variable define >----------------------
    private Context mContext;
    /**
     * Both listeners are attached to every task this instance creates, so one listener pair
     * receives the results and progress of all its uploads.
     */
    private APITaskEventListener asyncTaskListener;
    private APITaskFileUploadProgressListener fileUploadProgresslistener;

    private ChatRoomManager mRoomManager = Veldaren.getInstance().getChatRoomManager();

    public MediaUpload(Context context, APITaskEventListener asyncTaskListener, APITaskFileUploadProgressListener fileUploadProgresslistener) {
        this.mContext = context;
        this.asyncTaskListener = asyncTaskListener;
        this.fileUploadProgresslistener = fileUploadProgresslistener;
    }

    /*
    *
    * @Method : 이미지 업로드
    */
    public APITask requestToServerUploadImg(String imagePath, String roomNo, String msgNo) {

        String data;
        String apiserver;

        // CameraUtil builds the file to send from the path and the room and message numbers; it is
        // posted as the imgdata part.
        File profileImgFile = CameraUtil.getUploadImageFile(imagePath, roomNo, msgNo, null);
        apiserver = DeviceInfo.getAPIUrl();
        String key = DeviceInfo.getOauthKey();
        data = QUtil.getSigningParam();

        HashMap<String, String> hmActionParam = new HashMap<String, String>();
        hmActionParam.put("key", key);
        hmActionParam.put("data", data);

        HashMap<String, File> hmFileParam = new HashMap<String, File>();
        hmFileParam.put("imgdata", profileImgFile);

        APITask asynctask = new APITask(mContext);
        asynctask.showProgressLoaging(false);
        asynctask.setOnAsyncTaskEventListener(asyncTaskListener);
        asynctask.setOnAsyncTaskFileUploadProgressListener(fileUploadProgresslistener);

        asynctask.requestServerJSonData(apiserver, "UploadQpostImage", hmActionParam, hmFileParam, "string");

        return asynctask;
    }

    /*
     *
     * @Method : 오디오 업로드
     * @params filename : 파일 이름
     * @params mediafile : 파일
     * @params isSend3GP : send3gp 인지 아닌지.
     * @note 첨부할 Header 정보 : size, key, data, filename, ext, basepath, folder, result_flag
     */
    public APITask requestToServerUploadMedia(String fileName, File mediaFile, boolean isSend3GP) {

        String key = DeviceInfo.getOauthKey();
        String data = QUtil.getSigningParam();

        String ext = "";

        try {
            // Takes the text after the last dot, e.g. voice.m4a gives m4a. A name with no dot
            // gives the whole name, because lastIndexOf returns -1 and substring(0) is used. Only
            // a null fileName throws, and only then does the isSend3GP fallback run.
            ext = fileName.substring(fileName.lastIndexOf('.') + 1);
        } catch (Exception e) {
            if (isSend3GP) {
                ext = "m4a";
            } else {
                ext = "3gp";
            }
        }

        HashMap<String, String> hmActionParam = new HashMap<String, String>();
        hmActionParam.put("size", "20000000");
        hmActionParam.put("key", key);
        hmActionParam.put("data", data);
        hmActionParam.put("filename", fileName);
        hmActionParam.put("ext", ext);
        hmActionParam.put("basepath", "vpot");
        hmActionParam.put("folder", "GMKT.IMG/veldaren/audio");
        hmActionParam.put("result_flag", "STRING");

        // The subpath parameter is added only when isSend3GP is true; the other parameters do not
        // depend on the flag.
        if (isSend3GP) {
            hmActionParam.put("subpath", "vmw");
        }

        HashMap<String, File> hmFileParam = new HashMap<String, File>();
        hmFileParam.put("attachFile", mediaFile);

        APITask asynctask = new APITask(mContext);
        asynctask.showProgressLoaging(false);
        asynctask.setOnAsyncTaskEventListener(asyncTaskListener);
        asynctask.setOnAsyncTaskFileUploadProgressListener(fileUploadProgresslistener);

        // Sent with an empty method name and with the file map before the parameter map, the
        // reverse of the argument order in the image call.
        asynctask.requestServerJSonWithoutXML(serverURL, "", hmFileParam, hmActionParam);

        return asynctask;

    }
}
