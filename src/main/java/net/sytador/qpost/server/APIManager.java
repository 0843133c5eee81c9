/*
 * Builds and sends server API calls through a lazily created singleton and turns their responses
 * into APIModel results. A caller gets a RequestBuilder, chains its settings (endpoint,
 * parameters, files, progress, timeout, callbacks) and then calls request(). The builder's APITask
 * sends the call and reports back through an APIResultListener. On success the raw result maps go
 * to a Work on the app's thread pool: inBack builds the model and onPost hands it to the caller's
 * listener. The -999999 and -999 codes are held back from the listener and instead open a
 * throttled server error popup or show a toast. Progress requests are published in the shared
 * volleyUtil and currentProgressTag fields so that onStop and cancel can reach them, and static
 * helpers decode Gson payloads.
 */
package net.sytador.qpost.server;

import android.content.Context;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.VeldarenSystemMessageInfo;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.ui.ServerErrorPopupActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class APIManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile APIManager sInstance = null;



    public static final String TAG = "APIManager";

    /**
     * Result maps are searched first under this key and then under the "data" key; the key that
     * matched decides whether the text is parsed as APIModel JSON or passed through raw.
     */
    public static final String XML_ROOT_NODE_NAME = "string";
    public static final String XML_ROOT_NODE_NAME_IS_DATA = "data";

    /**
     * Method name sent when request() routes to the AS server, which happens when url is empty or
     * equals the stored AS URL.
     */
    private static final String AS_SERVER_METHOD = "qpostInitHttpServlet";

    /**
     * onPost compares these as strings with result.getResultCd().toString(). The -999 set by
     * defaultCancelData never meets that check, because cancel results go straight to the
     * listener.
     */
    public static String RETURN_CODE_999999_ERROR = "-999999";
    public static String RETURN_CODE_999_ERROR = "-999";
    public static String RETURN_CODE_200_OK = "200";
    public static String RETURN_CODE_523_FAILE = "523";

    /**
     * Entries keyed by url are removed when a call completes or is cancelled.
     */
    private HashMap<String, RequestBuilder> requestMap = new HashMap<>();

    /**
     * currentProgressTag and volleyUtil are written only when a builder initializes with progress
     * shown. They are shared by all builders, so the most recent progress task is the one onStop
     * and cancel act on.
     */
    private String currentProgressTag;
    /**
     * Class name of the current screen, used by cancel to ignore requests coming from other
     * screens.
     */
    private String currentComponentName;
    private APITask volleyUtil;

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static APIManager getInstance() {
        if (sInstance == null) {
            synchronized (APIManager.class) {
                if (sInstance == null) {
                    sInstance = new APIManager();
                }
            }
        }
        return sInstance;
    }

    private APIManager() {

    }

    /**
     * The class is inner rather than static so it can write the outer progress fields and use
     * responseData and the default models. Call order matters: ShowProgress replaces the task, so
     * IsCancelable only sticks if it is called after ShowProgress.
     */
    public class RequestBuilder {
        /**
         * apiServer and apiKey are captured at construction. At response time apiKey is compared
         * with the stored OAuth key, and results are dropped if the session changed in between.
         */
        private String apiServer;
        private String apiKey;

        private APITask requestUtil;
        private String url;
        private HashMap<String, String> param;
        private HashMap<String, File> fileParam;


        private boolean isProgressShow = false;
        private boolean dontStopProgress = false;
        private boolean isUsePostExcuteToCancel = false;

        private APIListener resExeMethod;
        private Runnable doInExeMethod;
        private Runnable beforeRun;

        /**
         * Set only by the default constructor when no key is stored, so that results are still
         * delivered even though the key comparison would fail.
         */
        private boolean isSessionCheckPass = false;

        /**
         * Zero selects the APITask's default timeout. Any other value is passed as both timeout
         * arguments.
         */
        private int timeout = 0;

        public RequestBuilder() {
            param = new HashMap<>();

            this.apiServer = DeviceInfo.getAPIUrl();
            this.apiKey = DeviceInfo.getOauthKey();
            this.timeout = 0;

            if (TextUtils.isEmpty(apiKey)) {
                isSessionCheckPass = true;
            }
            initRequestUtil();
        }

        /**
         * The session check compares this nation's key with the default DeviceInfo.getOauthKey().
         * Results are therefore delivered only when the two keys match at response time.
         */
        public RequestBuilder(String nationCD) {
            param = new HashMap<>();

            this.apiServer = DeviceInfo.getAPIUrl(nationCD);
            this.apiKey = DeviceInfo.getOauthKey(nationCD);
            this.timeout = 0;

            initRequestUtil();
        }

        /**
         * Creates a fresh APITask and attaches the listener. With progress shown, the task gets
         * its own request queue and the "showProgress" tag and is published to volleyUtil. Without
         * progress, it is a plain task with cancelling disabled.
         */
        private void initRequestUtil() {
            if (isProgressShow) {
                RequestQueue requestQueue = VolleyManager.newRequestQueue(Veldaren.instance);
                requestUtil = new APITask(Veldaren.instance, requestQueue, "showProgress");

                volleyUtil = requestUtil;
                currentProgressTag = "showProgress";

            } else {
                requestUtil = new APITask(Veldaren.instance);
                requestUtil.setEnableCancel(false);
            }

            // The listener reads builder fields such as url and resExeMethod only when a response
            // arrives, so it uses whatever values they hold at that moment.
            requestUtil.setOnAsyncTaskEventListener(new APIResultListener() {

                @Override
                public void onPreExecute() { }

                @Override
                public void onPostAsyncTaskExecute(boolean isSuccess, final ArrayList<HashMap<String, String>> resultDataList, final HttpResponseData responseData) {

                    // This developer toast fires for that endpoint before the session check, so it
                    // shows even when the result is later dropped.
                    if (QUtil.safeEqual(url, "GetMyQfriendsInfo")) {
                        ToastUtil.Companion.showToastDeveloper("response friend info");
                    }
                    //세션이 다를 경우는 처리를 하지 않는다.
                    if (isSessionCheckPass || QUtil.safeEqual(apiKey, DeviceInfo.getOauthKey())) {
                        //성공이 아닌경우 기본 메세지 전송
                        if (!isSuccess) {
                            // On a failed call the listener gets a model built from the HTTP
                            // response data, without going through the thread pool.
                            if (resExeMethod != null) {
                                APIModel apiModel = defaultFailData(responseData);
                                resExeMethod.execute(apiModel);
                            }
                        } else {
                            if (resExeMethod != null) {
                                try {
                                    // data(resultDataList) supplies the list that inBack receives.
                                    // If there is no listener, no Work is submitted at all, so the
                                    // DoInBackGround runnable never runs.
                                    Veldaren.instance.getThreadPoolManager().execute(new Work<ArrayList<HashMap<String, String>>, APIModel>(){

                                        @Override
                                        protected APIModel inBack(ArrayList<HashMap<String, String>> data) {
                                            // Runs before parsing and has no access to the result
                                            // data.
                                            if (doInExeMethod != null) {
                                                doInExeMethod.run();
                                            }
                                            APIModel apiModel = null;
                                            // A null or empty list, or a parse that produced no
                                            // model, falls back to defaultFailData, so onPost
                                            // never gets null.
                                            if (data != null && data.size() > 0) {
                                                apiModel = responseData(data, url);
                                            }
                                            return apiModel == null ? defaultFailData(responseData): apiModel;
                                        }

                                        @Override
                                        protected void onPost(APIModel result) {

                                            // A -999999 or -999 result is never passed to
                                            // resExeMethod; every other code is.
                                            if (QUtil.safeEqual(result.getResultCd().toString(), RETURN_CODE_999999_ERROR)
                                                    || QUtil.safeEqual(result.getResultCd().toString(), RETURN_CODE_999_ERROR)) {
                                                if (QUtil.safeEqual(result.getResultCd().toString(), RETURN_CODE_999999_ERROR)) {
                                                    Log.e(TAG, RETURN_CODE_999999_ERROR);

                                                    // Throttles the popup to one per minute using a
                                                    // stored deadline. Example: an error at t=0 stores
                                                    // 60000 and shows the popup; one at t=30000 gives
                                                    // diff 30000 and is skipped; one at t=70000 gives
                                                    // diff -10000, shows the popup and stores 130000.
                                                    String strTime = SharedPreferenceManager.getInstance().getServerCheckTime();
                                                    String strReturn = "";
                                                    if (TextUtils.isEmpty(strTime)) {
                                                        Long time = System.currentTimeMillis() + (60* 1000);
                                                        SharedPreferenceManager.getInstance().setServerCheckTime(time.toString());
                                                        strReturn = result.getResultStr();
                                                        responseToServerError(strReturn);
                                                    } else {

                                                        Long time = System.currentTimeMillis();
                                                        Long getTime =  Long.valueOf(strTime);
                                                        Long diff =  getTime - time;

                                                        if (diff < 0) {
                                                            Long nextTime = time + (60* 1000);
                                                            SharedPreferenceManager.getInstance().setServerCheckTime(nextTime.toString());
                                                            strReturn = result.getResultStr();
                                                            responseToServerError(strReturn);
                                                        }

                                                    }

                                                } else if (!TextUtils.isEmpty(result.getToast_msg())) {
                                                    ToastUtil.Companion.showToastCenter(result.getToast_msg());
                                                }
                                            } else {
                                                resExeMethod.execute(result);
                                            }

                                        }
                                    }.data(resultDataList));
                                }catch (Exception e){ }
                            }
                        }
                    }

                    if (requestMap != null) {
                        requestMap.remove(url);
                    }
                }

                // Uses the same session check as completion. The listener receives a cancel model
                // only when UsePostExcuteToOnCancel(true) was set.
                @Override
                public void onCancelled() {
                    //세션이 다를 경우는 처리를 하지 않는다.
                    if (isSessionCheckPass || QUtil.safeEqual(apiKey, DeviceInfo.getOauthKey())) {
                        if (isUsePostExcuteToCancel) {
                            if (resExeMethod != null) {
                                APIModel apiModel = defaultCancelData();
                                resExeMethod.execute(apiModel);
                            }
                        }
                    }

                    if (requestMap != null) {
                        requestMap.remove(url);
                    }
                }
            });
        }

        /**
         * api 주소
         */
        public RequestBuilder Api(String url) {
            // Passed as the method argument to requestServerJSonData. If left empty, request()
            // routes the call to the AS server instead.
            this.url = url;
            return this;
        }


        /**
         * API 요청 파라미터 String, String
         */
        public RequestBuilder Param(HashMap<String, String> param) {
            // Replaces the whole map, so earlier addParam values are lost; null is ignored. The
            // caller's map is used directly and request() may later add "key" to it.
            if (param != null) {
                this.param = param;
            }
            return this;
        }

        /**
         * API 요청 파라미터 int
         * ex) addParam("key", 3009);
         */
        public RequestBuilder addParam(String key, int value) {
            // Numbers are stored as decimal strings, so 3009 becomes "3009".
            if (param == null)
                param = new HashMap<>();
            this.param.put(key, String.valueOf(value));
            return this;
        }
        public RequestBuilder addParam(String key, long value) {
            if (param == null)
                param = new HashMap<>();
            this.param.put(key, String.valueOf(value));
            return this;
        }

        /**
         * API 요청 파라미터 String
         * ex) addParam("key", "3009");
         */
        public RequestBuilder addParam(String key, String value) {
            if (param == null)
                param = new HashMap<>();


            // Both null and the literal text "null" are sent as an empty string.
            if (value == null || value.equals("null")) {
                value = "";
            }
            this.param.put(key, value);
            return this;
        }

        /**
         * 호출 할 API 파라미터 설정
         */
        public RequestBuilder addMessage(MessageInfo messageInfo) {
            return addMessage(messageInfo, false);
        }

        /**
         * Maps a MessageInfo to request parameters according to its type, encrypting with msg_no
         * as the key when isEncrypt is true. Parameters left unencrypted here are sent as they
         * are.
         */
        public RequestBuilder addMessage(MessageInfo messageInfo, boolean isEncrypt) {
            String msg = messageInfo.getMsg();
            String sub_msg = messageInfo.getSub_msg();
            String img_path = messageInfo.getImgPathForMultiMessage();
            String thumb_img_path = messageInfo.getThumbnailMessageForMultiMessage();
            String extra_data = messageInfo.getStrMediaInfo();
            //이미지 메시지의 sub_msg는 암호화하지 않는다.
            boolean encryptSubMsg = isEncrypt;

            //상단의 경우 이미지, 하단은 음성, 비디오사용시 비디오로 들어오는 경우
            if (messageInfo.isImage()) {
                // The image sub_msg carries the thumbnail size as JSON, for example 320x240 gives
                // {"thumb_img_width":320,"thumb_img_height":240}, or is empty when either side is
                // 0.
                encryptSubMsg = false;

                int thumb_img_width = messageInfo.getMedia_msg_width();
                int thumb_img_height= messageInfo.getMedia_msg_height();

                if (thumb_img_width != 0 && thumb_img_height != 0) {
                    JsonObject jsonSubMsg = new JsonObject();
                    jsonSubMsg.addProperty("thumb_img_width", thumb_img_width);
                    jsonSubMsg.addProperty("thumb_img_height", thumb_img_height);
                    sub_msg = jsonSubMsg.toString();
                } else {
                    sub_msg = "";
                }

                if (isEncrypt) {
                    img_path = QMessageFactory.INSTANCE.encryptDES(img_path, messageInfo.getMsg_no());
                    thumb_img_path = QMessageFactory.INSTANCE.encryptDES(thumb_img_path, messageInfo.getMsg_no());
                }

                msg = "";
            } else if (messageInfo.isVoice()) {
                sub_msg = "";
                img_path = MediaManager.imageUrlCheck(img_path);

                // msg receives the checked path before img_path is encrypted, so msg embeds the
                // plain path and is then encrypted as a whole at the end if isEncrypt is true.
                msg = "[Voice message]\n" + img_path;
                img_path = isEncrypt ? QMessageFactory.INSTANCE.encryptDES(img_path, messageInfo.getMsg_no()) : img_path;

            } else if (messageInfo.isVideo()) {
                // The marker "video" is sent as the thumbnail path for video messages.
                thumb_img_path = "video";
                if (messageInfo.getStrMediaInfo() == null) {
                    try {
                        extra_data = QMessageFactory.INSTANCE.decryptDES(messageInfo.getStrMediaInfo(), messageInfo.getMsg_no());
                    } catch (Exception e) {
                        extra_data = messageInfo.getStrMediaInfo();
                    }
                }
            }


            String mamemonTid = "";
            String mamemonCnt = "";
            String storeDealYn = "";

            // The sticker type defaults to "B" when there is no contents info or it has no sticker
            // type.
            String sticker_type = "B";

            if (messageInfo.getContentsMsgInfo() != null) {
                mamemonTid = !TextUtils.isEmpty(messageInfo.getContentsMsgInfo().getMamemonTid()) ? messageInfo.getContentsMsgInfo().getMamemonTid() : "";
                mamemonCnt = !TextUtils.isEmpty(messageInfo.getContentsMsgInfo().getMamemonCount()) ? messageInfo.getContentsMsgInfo().getMamemonCount() : "";
                storeDealYn = !TextUtils.isEmpty(messageInfo.getContentsMsgInfo().getStoreDealYn()) ? messageInfo.getContentsMsgInfo().getStoreDealYn() : "";
                sticker_type = !TextUtils.isEmpty(messageInfo.getContentsMsgInfo().getStickerType()) ? messageInfo.getContentsMsgInfo().getStickerType() : "B";

            }

            // HTML messages override whatever the type branches set: img_path becomes the HTML
            // info JSON, which is not encrypted, and the thumbnail path becomes "html".
            if (!TextUtils.isEmpty(messageInfo.getHtml_msg())) {
                img_path = messageInfo.getHtmlMsgInfo().toJson();
                thumb_img_path = "html";
            }

            // Only msg, and sub_msg when encryptSubMsg is still true, are encrypted here. Image
            // and voice paths were already encrypted in their own branches above.
            addParam("msg", isEncrypt ? QMessageFactory.INSTANCE.encryptDES(msg, messageInfo.getMsg_no()) : msg)
                    .addParam("sub_msg", encryptSubMsg ? QMessageFactory.INSTANCE.encryptDES(sub_msg, messageInfo.getMsg_no()) : sub_msg)
                    .addParam("img_path", img_path)
                    .addParam("thumbnail_img_path", thumb_img_path)
                    .addParam("media_info", extra_data)
                    .addParam("mamemon_tid", mamemonTid)
                    .addParam("mamemon_cnt", mamemonCnt)
                    .addParam("store_deal_yn", storeDealYn);

            addParam("sticker_type", sticker_type);

            return this;
        }


        /**
         * 호출 할 API 파일 파라미터
         */
        public RequestBuilder addFileParam(String key, File file) {
            // If any file is added, request() uses the file overload of requestServerJSonData,
            // which takes no timeout.
            if (fileParam == null)
                fileParam = new HashMap<>();
            this.fileParam.put(key, file);
            return this;
        }

        /**
         * 호출 중 api 중지 가능 여부
         */
        public RequestBuilder IsCancelable(boolean bool) {
            // This applies only to the current task. A later ShowProgress builds a new task and
            // discards the setting.
            if (requestUtil != null) {
                requestUtil.setEnableCancel(bool);
            }
            return this;
        }

        /**
         * Progress requests run on their own queue under the "showProgress" tag, which the screen
         * can stop (onStop, cancel).
         */
        public RequestBuilder ShowProgress(Context context, boolean bool) {
            // Rebuilds the task. With true, the new task is published as the outer progress task.
            this.isProgressShow = bool;
            initRequestUtil();
            return this;
        }

        public RequestBuilder TimeOut(int timeout) {
            this.timeout = timeout;
            return this;
        }


        /**
         * 진행 중지 안 함 여부
         * 기본 값 false
         */
        public RequestBuilder DontStopProgress(boolean bool) {
            this.dontStopProgress = bool;
            return this;
        }

        /**
         * API 호출 결과 메서드
         */
        public RequestBuilder OnPostExcute(APIListener resultMethod) {
            // Without a listener nothing is delivered, and on success no background work runs
            // either.
            this.resExeMethod = resultMethod;
            return this;
        }

        /**
         * 취소시 API 호출 결과 메서드 사용 여부
         */
        public RequestBuilder UsePostExcuteToOnCancel(boolean isUse) {
            // Defaults to false, meaning cancellations are silent.
            this.isUsePostExcuteToCancel = isUse;
            return this;
        }

        /**
         * 결과 데이터를 백그라운드 메서드
         */
        public RequestBuilder DoInBackGround(Runnable doInExeMethod) {
            // Runs on the worker in inBack, only for successful responses and only when a listener
            // is set.
            this.doInExeMethod = doInExeMethod;
            return this;
        }


        /**
         *API호출 전 사용할 메서드
         */
        public RequestBuilder Before(Runnable beforeRun) {
            // Runs synchronously at the start of request(), before any routing.
            this.beforeRun = beforeRun;
            return this;
        }


        /**
         * API호출
         */
        public void request() {
            if (beforeRun != null)
                beforeRun.run();;

            //url 사용 여부 체크
            if (TextUtils.isEmpty(url) || url.equals(SharedPreferenceManager.getInstance().getServerAsUrl())) {
                requestUtil.requestServerJSonWithoutXML(SharedPreferenceManager.getInstance().getServerAsUrl(), AS_SERVER_METHOD, param);
                try {
                    printLog("Veldaren", "AS API Request : " + param.get("method"));
                } catch (Exception e) { }

            } else {
                // The builder's key is added only when the caller did not already set a non-empty
                // "key".
                if (TextUtils.isEmpty(param.get("key"))) {
                    param.put("key", apiKey);
                }


                if (fileParam != null) {
                    requestUtil.requestServerJSonData(apiServer, url, param, fileParam);
                } else {
                    // This endpoint also gets an extra empty parameter named after itself.
                    if (url.equals("RegisterTokenWithAppInfoSet2")) {
                        param.put("RegisterTokenWithAppInfoSet2", "");
                    }
                    if (timeout == 0) {
                        requestUtil.requestServerJSonData(apiServer, url, param, XML_ROOT_NODE_NAME);
                    } else {
                        requestUtil.requestServerJSonData(apiServer, url, param, XML_ROOT_NODE_NAME, timeout, timeout);
                    }
                }

                printLog("Veldaren", "API Request : " + url);
            }
        }
    }

    /**
     * Parses the whole text as the given type. Any failure prints the trace and returns null.
     */
    public static <T> T getDataArray(String json, Class<T> classOfT) {
        try {

            Gson gson = new Gson();
            return classOfT.cast(gson.fromJson(json, classOfT));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T getDataArray(JsonElement data, Class<T> classOfT) {
        try {
            return classOfT.cast(new Gson().fromJson(data, classOfT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects text of the form {"data":[...]} and returns only the first element. A missing or
     * empty array throws inside the try, so the result is null.
     */
    public static <T> T getDataJsonArray(String json, Class<T> classOfT) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                JsonArray dataArray = obj.getAsJsonArray("data");
                return classOfT.cast(gson.fromJson(dataArray.get(0), classOfT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The same as the String overload, for an already parsed element. Null input returns null.
     */
    public static <T> T getDataJsonArray(JsonElement data, Class<T> classOfT) {
        try {
            if (data != null) {
                Gson gson = new Gson();
                JsonArray dataArray = data.getAsJsonObject().getAsJsonArray("data");
                return classOfT.cast(gson.fromJson(dataArray.get(0), classOfT));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Expects "data" to be a string holding JSON, which is parsed a second time. If "data" is an
     * object or array, getAsString throws and the result is null.
     */
    public static <T> T getDataJson(String json, Class<T> classOfT) {

        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                String dataArray = obj.get("data").getAsString();
                return classOfT.cast(gson.fromJson(dataArray, classOfT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T getDataJson(JsonElement data, Class<T> classOfT) {
        try {
            if (data != null) {
                Gson gson = new Gson();
                String dataArray = data.getAsJsonObject().get("data").getAsString();
                return classOfT.cast(gson.fromJson(dataArray, classOfT));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * The "data" test is a plain substring match on the raw text, so any value containing "data"
     * also takes the unwrap path. Null input or any failure returns null without printing.
     */
    public static <T> T getData(String json, Class<T> classOfT) {

        try {
            Gson gson = new Gson();
            if (json.contains("data")) {
                JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                json = obj.get("data").getAsString();
            }
            return classOfT.cast(gson.fromJson(json, classOfT));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the "data" member directly as an object or array, matching the {"data": ...} wrapper
     * that responseData builds, unlike the String overload, which expects a string.
     */
    public static <T> T getData(JsonElement data, Class<T> classOfT) {

        try {
            Gson gson = new Gson();
            return classOfT.cast(gson.fromJson(data.getAsJsonObject().get("data"), classOfT));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The loop overwrites on each map, so the last map decides. A "data" node returns a model
     * holding only the raw text. A "string" node is parsed into APIModel and its resultData is
     * wrapped as {"data": ...}, with an empty array when absent, for getData and getDataJsonArray.
     */
    private APIModel responseData(ArrayList<HashMap<String, String>> resultDataList, String objKey) {
        APIModel apiModel = new APIModel();
        String strJson = "";
        String strRootNodeName = XML_ROOT_NODE_NAME;


        if (resultDataList != null) {
            for (HashMap<String, String> map : resultDataList) {
                strJson = map.get(XML_ROOT_NODE_NAME);// 받은 xml에서 string root for Json

                if (TextUtils.isEmpty(strJson)) {
                    strJson = map.get(XML_ROOT_NODE_NAME_IS_DATA);

                    strRootNodeName = XML_ROOT_NODE_NAME_IS_DATA;
                } else {
                    strRootNodeName = XML_ROOT_NODE_NAME;
                }
            }
        }

        if (strJson == null)
            strJson = "";

        try {
            Gson gson = new Gson();

            if (strRootNodeName.equals(XML_ROOT_NODE_NAME_IS_DATA)) {
                apiModel.setResultStr(strJson);

                return apiModel;

            } else {

                apiModel = gson.fromJson(strJson, APIModel.class);
                apiModel.setResultStr(strJson);

                JsonElement data;
                if (apiModel.getResultData() != null) {
                    data = apiModel.getResultData();
                } else {
                    data = new JsonArray();
                }

                JsonObject objData = new JsonObject();
                objData.add("data", data);

                apiModel.setResultData(objData);
                if (QUtil.safeEqual(apiModel.getSuccessYN(), "N")) {
                    // Failures are logged except those with result codes -2003, -93 and -96.
                    if (apiModel.getResultCd() != -2003
                            && apiModel.getResultCd() != -93
                            && apiModel.getResultCd() != -96 ) {
                        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", objKey, strJson);
                    }
                }
            }


        } catch (Exception e) {
            // After an exception the method returns whatever apiModel holds at that point, which
            // can be null if Gson produced nothing.
            e.printStackTrace();
        }

        return apiModel;
    }


    /**
     * Cancel model: successYN "N", resultCd -999, returnCode "-9999", message "cancel".
     */
    private APIModel defaultCancelData() {

        APIModel apiModel = new APIModel();
        apiModel.setSuccessYN("N");
        apiModel.setResultCd(-999);
        apiModel.setReturnCode("-9999");
        apiModel.setResultMsg("cancel");
        apiModel.setResultStr("");
        return apiModel;
    }

    /**
     * Failure model: resultCd 999, returnCode "9999", with the message built from the API method
     * and the HTTP response message.
     */
    private APIModel defaultFailData(HttpResponseData responseData) {
        APIModel apiModel = new APIModel();
        apiModel.setSuccessYN("N");
        apiModel.setResultCd(999);
        apiModel.setReturnCode("9999");
        apiModel.setResultMsg("method : " + responseData.getApiMethod() + "\nMessage : " + responseData.getHttpResponseMessage());
        apiModel.setResultStr("");
        return apiModel;
    }


    /**
     * The result text is parsed as a system message. The popup message falls back to resultMsg
     * when message is empty. The activity is started from the application instance, so the
     * new-task flag is added.
     */
    private void responseToServerError(String resultStr) {
        VeldarenSystemMessageInfo serverErrorInfo = new Gson().fromJson(resultStr, VeldarenSystemMessageInfo.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", serverErrorInfo.getNoticeType());
        bundle.putString("url", serverErrorInfo.getNoticeUrl());
        bundle.putString("title", serverErrorInfo.getTitle());
        bundle.putString("message", !TextUtils.isEmpty(serverErrorInfo.getMessage()) ? serverErrorInfo.getMessage() : serverErrorInfo.getResultMsg());

        new StartActivityManager(Veldaren.instance)
                .activity(ServerErrorPopupActivity.class)
                .putExtras(bundle)
                .addNewTaskFlag().start();
    }


    /**
     * Stops only the most recently published progress task.
     */
    public void onStop() {
        if (volleyUtil != null)
            volleyUtil.onStop();
    }


    /**
     * The logcat developer option sets the logger's second flag; the entry is logged at INFO in
     * both cases.
     */
    public void printLog(String tag, String msg) {
        if (DeveloperModeInfo.instance.getSharedModel().getLogcatLogOnOff()) {
            Logger.getInstance().log(false, true, Log.INFO, "Veldaren", tag, msg);
            return;
        }
        Logger.getInstance().log(false, false, Log.INFO, "Veldaren", tag, msg);

    }


    /**
     * Each call returns a new builder, but all builders share this singleton's progress fields.
     */
    public RequestBuilder requestBuilder(String nationCD) {
        return new RequestBuilder(nationCD);
    }

    public RequestBuilder requestBuilder() {
        return new RequestBuilder();
    }


    /**
     * Cancels only when the given class name equals currentProgressTag and, if
     * currentComponentName is set, also equals that name. Exceptions thrown by cancel are printed,
     * not rethrown.
     */
    public void cancel(ComponentName name) {

        String currentName = null;
        if (name != null) {
            currentName = name.getClassName();
        }


        if (volleyUtil != null
                && !TextUtils.isEmpty(currentProgressTag)
                && !TextUtils.isEmpty(currentName)
                && currentName.equals(currentProgressTag)
        ) {

            if (currentComponentName != null
                    && !currentName.equals(currentComponentName)
            ) {
                return;
            }

            try {
                volleyUtil.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Passing null clears the name, which lifts the screen restriction in cancel.
     */
    public void setCurrentComponentName(ComponentName componentName) {
        if (componentName != null) {
            currentComponentName = componentName.getClassName();
        } else {
            currentComponentName = null;
        }
    }
}
