/*
 * Builds multipart uploads and sends them through APITask. Most request methods start from
 * formFor's shared fields (the device OAuth key, a signing value, a size, the file name and
 * extension, and the server folder layout), add an upload type and extra fields, and attach one
 * file part. upload then gives the form and the file to a new APITask with a result listener and
 * an optional progress listener. Upload server requests go to uploadUrl with an empty method name.
 * Message images go to the API URL with the UploadQpostImage method and only the key and signing
 * fields. The adapters turn the app's other listener kinds into APIResultListener and
 * ProgressListener.
 */
package net.sytador.qpost.server.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.ImageServerUrl;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.server.APIResultListener;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.APITaskEventListener;
import net.sytador.qpost.server.APITaskFileUploadProgressListener;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.server.ProgressListener;
import net.sytador.qpost.ui.whiteboard.WhiteBoardAsyncTaskEventListener;
import net.sytador.qpost.ui.whiteboard.WhiteBoardImage;
import net.sytador.qpost.util.QUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import gmkt.inc.android.common.GMKT_AsyncTaskEventListener;

/**
 * Multipart uploads. Files go to the upload server (the "upload" host of the image server
 * setting, SharedPreferenceManager.getImageServerUrl) at UPLOAD_PATH; message images go to the
 * API server's UploadQpostImage method, as MediaUpload does.
 */
public class FileUpload {
    private static final String UPLOAD_PATH = "/FileUpload/Upload.aspx";
    private static final String API_METHOD_UPLOAD_IMAGE = "UploadQpostImage";

    /** What to upload and where; the listener gets the reply (an image upload: its path). */
    public static class Params implements java.io.Serializable {
        /**
         * The defaults describe a plain file upload. UploadImage, Video and setParam change them.
         * requestToServerFile sends every field except listener, cancel and filePath as form
         * values, and the file at filePath is sent as the attached file.
         */
        private String type = "file";
        private String folder = "veldaren/file";
        private String date = "daily";
        private String basePath = "dpimage_upload";
        private String id = "";
        private String ext = "";
        private String uploadOnlyYn = "N";
        private HashMap<String, String> extraParams = new HashMap<>();
        /**
         * listener and cancel are transient, so a deserialized Params has neither, and its upload
         * neither reports a reply nor runs a cancel action.
         */
        private transient FileUploadListener listener;
        public String filePath;
        public transient Runnable cancel;

        public Params UploadImage() {
            type = "image";
            folder = "veldaren/image";
            return this;
        }

        public Params Video() {
            type = "video";
            folder = "veldaren/video";
            // Video also changes the base path, which UploadImage leaves as it is.
            basePath = "vpot";
            return this;
        }

        public String getFolder() {
            return folder;
        }

        public Params setFolder(String folder) {
            this.folder = folder;
            return this;
        }

        public Params setDate(String date) {
            this.date = date;
            return this;
        }

        public Params setId(String id) {
            this.id = id;
            return this;
        }

        public Params setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Params setBasePath(String basePath) {
            this.basePath = basePath;
            return this;
        }

        public Params setUploadOnlyYn(String uploadOnlyYn) {
            this.uploadOnlyYn = uploadOnlyYn;
            return this;
        }

        public Params setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Params setCancel(Runnable cancel) {
            this.cancel = cancel;
            return this;
        }

        public Params setListener(FileUploadListener listener) {
            this.listener = listener;
            return this;
        }

        /** Upload fields given by a web page as "key=value&key=value" (folder, date, id, ...). */
        public Params setParam(String query) {
            // Every call turns the upload into an image upload, even one with an empty query, so
            // requestToServerFile will then pull the path out of the reply.
            type = "image";
            if (TextUtils.isEmpty(query)) return this;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or with an empty key are skipped. The value starts after the
                // first '=', so "a=b=c" gives key a and value b=c.
                if (eq <= 0) continue;
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                switch (key) {
                    case "folder": folder = value; break;
                    case "date": date = value; break;
                    case "id": id = value; break;
                    case "basepath": basePath = value; break;
                    // Keys other than these four go into extraParams and are sent as form fields
                    // unchanged. A repeated key keeps its last value.
                    default: extraParams.put(key, value); break;
                }
            }
            return this;
        }

        public Params copy() {
            Params copy = new Params();
            copy.type = type;
            copy.folder = folder;
            copy.date = date;
            copy.basePath = basePath;
            copy.id = id;
            copy.ext = ext;
            copy.uploadOnlyYn = uploadOnlyYn;
            // extraParams gets a new map, so later setParam calls on the copy do not reach the
            // original. listener and cancel stay shared between the two.
            copy.extraParams = new HashMap<>(extraParams);
            copy.listener = listener;
            copy.filePath = filePath;
            copy.cancel = cancel;
            return copy;
        }
    }

    /** The upload server's address, from the image server setting. */
    private static String uploadUrl() {
        // A parse failure is swallowed and leaves urls null. That case, a missing or empty
        // setting, and an empty upload host all fall back to the host that a fresh ImageServerUrl
        // gets from init.
        ImageServerUrl urls = null;
        try {
            String json = SharedPreferenceManager.getInstance().getImageServerUrl();
            if (!TextUtils.isEmpty(json)) urls = new Gson().fromJson(json, ImageServerUrl.class);
        } catch (Exception ignored) {
        }
        String host = urls == null ? null : urls.get("upload");
        if (TextUtils.isEmpty(host)) {
            urls = new ImageServerUrl();
            urls.init();
            host = urls.get("upload");
        }
        // The host is joined to UPLOAD_PATH as it is, so a host ending in a slash would give a
        // double slash.
        return host + UPLOAD_PATH;
    }

    private static String extOf(File file, String ext) {
        // A given extension wins. Otherwise the text after the last dot of the file name is used:
        // "clip.tar.gz" gives "gz", while a name with no dot or ending in a dot gives "".
        if (!TextUtils.isEmpty(ext)) return ext;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * Callers add upload_type and other fields after this. A later put on the same key replaces
     * the value set here, as requestToServerUploadMedia does with filename. A null id is sent as
     * "".
     */
    private static HashMap<String, String> formFor(File file, String folder, String date, String basePath, String id, String ext) {
        HashMap<String, String> form = new HashMap<>();
        form.put("key", DeviceInfo.getOauthKey());
        form.put("data", QUtil.getSigningParam());
        form.put("size", "20000000");
        form.put("filename", file.getName());
        form.put("ext", extOf(file, ext));
        form.put("basepath", basePath);
        form.put("folder", folder);
        form.put("date", date);
        form.put("id", id == null ? "" : id);
        form.put("result_flag", "STRING");
        return form;
    }

    private static HashMap<String, File> filePart(String name, File file) {
        HashMap<String, File> files = new HashMap<>();
        files.put(name, file);
        return files;
    }

    private static APITask upload(Context context, String url, String method, HashMap<String, String> form, HashMap<String, File> files,
                                  APIResultListener listener, ProgressListener progress) {
        APITask task = new APITask(context);
        task.setOnAsyncTaskEventListener(listener);
        task.setOnAsyncTaskFileUploadProgressListener(progress);
        // Upload server requests pass an empty method name; only the message image upload names
        // one.
        task.requestServerJSonData(url, method, form, files);
        return task;
    }

    /** The reply text of an upload, "" when there is none. */
    private static String replyOf(ArrayList<HashMap<String, String>> rows) {
        // Only the first row's data value is read. A null or empty list, a null first row or a
        // missing value all give "". Surrounding whitespace is trimmed.
        if (rows == null || rows.isEmpty() || rows.get(0) == null) return "";
        String reply = rows.get(0).get("data");
        return reply == null ? "" : reply.trim();
    }

    /**
     * Each adapter forwards the three callbacks and drops them when the wrapped listener is null,
     * so callers may pass null.
     */
    public static APIResultListener toResultListener(final APITaskEventListener listener) {
        return new APIResultListener() {
            @Override
            public void onPreExecute() {
                if (listener != null) listener.onPreAsyncTaskExecute();
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                if (listener != null) listener.onPostAsyncTaskExecute(isSuccess, resultDataList, responseData);
            }

            @Override
            public void onCancelled() {
                if (listener != null) listener.onAsyncTaskCancelled();
            }
        };
    }

    /**
     * The same forwarding for the common library's listener type, used by one public image
     * overload.
     */
    private static APIResultListener toResultListener(final GMKT_AsyncTaskEventListener listener) {
        return new APIResultListener() {
            @Override
            public void onPreExecute() {
                if (listener != null) listener.onPreAsyncTaskExecute();
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                if (listener != null) listener.onPostAsyncTaskExecute(isSuccess, resultDataList, responseData);
            }

            @Override
            public void onCancelled() {
                if (listener != null) listener.onAsyncTaskCancelled();
            }
        };
    }

    public static ProgressListener toProgressListener(final APITaskFileUploadProgressListener listener) {
        // A null listener gives null, which upload passes on to the task unchanged.
        return listener == null ? null : listener::onProgressUpdate;
    }

    /** Uploads params.filePath; params' listener gets the reply, or for an image its path ("" on failure), and index. */
    public static APITask requestToServerFile(Context context, final Params params, ProgressListener progress, final int index) {
        // A null filePath becomes a File with an empty path, so it fails in the request rather
        // than here.
        File file = new File(params.filePath == null ? "" : params.filePath);
        HashMap<String, String> form = formFor(file, params.folder, params.date, params.basePath, params.id, params.ext);
        form.put("upload_type", params.type);
        form.put("upload_only_yn", params.uploadOnlyYn);
        // extraParams go in last, so a setParam key such as upload_type or key replaces the value
        // set above.
        form.putAll(params.extraParams);
        return upload(context, uploadUrl(), "", form, filePart("attachFile", file), new APIResultListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                // Without a listener the reply is dropped. A failed request still calls the
                // listener, with "".
                if (params.listener == null) return;
                String reply = isSuccess ? replyOf(resultDataList) : "";
                // For image uploads, the reply is parsed by QUtil.parsingUploadResult and its path
                // entry is used when present. Otherwise the raw reply is passed on.
                if ("image".equals(params.type) && !TextUtils.isEmpty(reply)) {
                    HashMap<String, String> result = QUtil.parsingUploadResult(reply);
                    reply = result.containsKey("path") ? result.get("path") : reply;
                }
                // The index comes back unchanged; the overloads without one pass 0.
                params.listener.onPost(reply, index);
            }

            @Override
            public void onCancelled() {
                // On cancel, params.cancel runs; the listener is not called from here.
                if (params.cancel != null) params.cancel.run();
            }
        }, progress);
    }

    public static APITask requestToServerFile(Context context, Params params, ProgressListener progress) {
        return requestToServerFile(context, params, progress, 0);
    }

    public static APITask requestToServerFile(Context context, Params params, ProgressListener progress, boolean isSingle) {
        return requestToServerFile(context, params, progress, 0);
    }

    /** An image for the upload server, resized there to width x height at quality (0 keeps the size). */
    public static APITask requestToServerImageFile(Context context, String folder, String date, String basePath, String width, String height,
                                                   String quality, String uploadOnlyYn, String id, File file, APITaskEventListener listener) {
        // Both public overloads adapt their listener and share the private builder below. Neither
        // reports progress.
        return requestToServerImageFile(context, folder, date, basePath, width, height, quality, uploadOnlyYn, id, file, toResultListener(listener));
    }

    public static APITask requestToServerImageFile(Context context, String folder, String date, String basePath, String width, String height,
                                                   String quality, String uploadOnlyYn, String id, File file, GMKT_AsyncTaskEventListener listener) {
        return requestToServerImageFile(context, folder, date, basePath, width, height, quality, uploadOnlyYn, id, file, toResultListener(listener));
    }

    private static APITask requestToServerImageFile(Context context, String folder, String date, String basePath, String width, String height,
                                                    String quality, String uploadOnlyYn, String id, File file, APIResultListener listener) {
        // No extension is passed, so it comes from the file name. width, height and quality are
        // sent as given.
        HashMap<String, String> form = formFor(file, folder, date, basePath, id, null);
        form.put("upload_type", "image");
        form.put("width", width);
        form.put("height", height);
        form.put("quality", quality);
        form.put("upload_only_yn", uploadOnlyYn);
        return upload(context, uploadUrl(), "", form, filePart("attachFile", file), listener, null);
    }

    public static APITask requestToServerSquareImage(Context context, String folder, File file, APITaskEventListener listener) {
        // Uses the Params defaults for date and base path; only the folder varies.
        HashMap<String, String> form = formFor(file, folder, "daily", "dpimage_upload", "", null);
        form.put("upload_type", "image");
        return upload(context, uploadUrl(), "", form, filePart("attachFile", file), toResultListener(listener), null);
    }

    public static APITask requestToServerVideoFile(Context context, File file, APITaskEventListener listener, APITaskFileUploadProgressListener progress) {
        // Uses the same folder and base path as Params.Video, with a daily date.
        HashMap<String, String> form = formFor(file, "veldaren/video", "daily", "vpot", "", null);
        form.put("upload_type", "video");
        return upload(context, uploadUrl(), "", form, filePart("attachFile", file), toResultListener(listener), toProgressListener(progress));
    }

    /** A voice message file. */
    public static APITask requestToServerUploadMedia(Context context, String fileName, File file, boolean isENChat, APIResultListener listener, ProgressListener progress) {
        HashMap<String, String> form = formFor(file, "veldaren/audio", "daily", "vpot", "", null);
        // This replaces the filename that formFor took from the file, while the extension is still
        // taken from the file's own name.
        form.put("filename", fileName);
        form.put("upload_type", "audio");
        return upload(context, uploadUrl(), "", form, filePart("attachFile", file), listener, progress);
    }

    /** A message image for the API server's UploadQpostImage. */
    public static APITask requestToNewServerUploadImg(Context context, File file, APIResultListener listener, ProgressListener progress) {
        // Only key and data are sent, and the file goes under imgdata rather than attachFile.
        HashMap<String, String> form = new HashMap<>();
        form.put("key", DeviceInfo.getOauthKey());
        form.put("data", QUtil.getSigningParam());
        return upload(context, DeviceInfo.getAPIUrl(), API_METHOD_UPLOAD_IMAGE, form, filePart("imgdata", file), listener, progress);
    }

    public static APITask requestToServerUploadImg(Context context, File file, APIResultListener listener, ProgressListener progress) {
        return requestToNewServerUploadImg(context, file, listener, progress);
    }

    /**
     * Adapts the listener types and then takes the same route as the overload above.
     */
    public static APITask requestToServerUploadImg(Context context, File file, APITaskEventListener listener, APITaskFileUploadProgressListener progress) {
        return requestToNewServerUploadImg(context, file, toResultListener(listener), toProgressListener(progress));
    }

    public static APITask requestToServerUploadImgWhiteboard(Context context, File file, final WhiteBoardImage image, final WhiteBoardAsyncTaskEventListener listener) {
        return requestToNewServerUploadImg(context, file, new APIResultListener() {
            @Override
            public void onPreExecute() {
                if (listener != null) listener.onPreAsyncTaskExecute();
            }

            @Override
            public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
                // The whiteboard listener's post callback also gets the image passed in here,
                // alongside the result.
                if (listener != null) listener.onPostAsyncTaskExecute(isSuccess, resultDataList, responseData, image);
            }

            @Override
            public void onCancelled() {
                if (listener != null) listener.onAsyncTaskCancelled();
            }
        }, null);
    }

    /** The User-Agent the image server is called with. */
    public static String getNewImgServerUserAgent(Context context) {
        // Without a context, falls back to Veldaren.instance.
        return QUtil.getCustomUserAgent(context != null ? context : Veldaren.instance, true);
    }
}
