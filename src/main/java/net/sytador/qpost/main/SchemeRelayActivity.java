/*
 * Routes incoming deep links and share intents to the right screen. onCreate hands text or image
 * shares to sharedData, which broadcasts them to SchemeBroadcastReceiver as a value prefixed with
 * "text&" or "image&". Every other intent goes to schemeInfo, which routes on the link's host and
 * path. An "appLogin" host goes to login loading first, whatever the app's state. Beyond that,
 * routing depends on whether the app is on top and logged in: if so, links go to MainActivity, a
 * web page, a deep link or a server lookup; if not, two link kinds are saved as a timestamped
 * backup scheme before login loading, and the rest go to the intro screen. Images not served by
 * the media provider are copied to a local file on a background task, which finishes the activity
 * itself.
 */
package net.sytador.qpost.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sytador.qpost.R;
import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.BackupSchemeInfoNoLogin;
import net.sytador.qpost.data.SchemeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.databinding.SchemeRelayActivityLayoutBinding;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.chatroom.RoomBuilder;
import net.sytador.qpost.message.data.livesquare.RoomNoByQid;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.sign.LoginLoadingActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.web.WebPageContents;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class SchemeRelayActivity extends ViewModelActivity {
    /**
     * These action and extra-key pairs are shared with SchemeBroadcastReceiver, which maps each
     * action to the extra key that holds its value.
     */
    public static final String ACTION_SHARED_APP_LOGIN = "net.sytador.qpost.app_login";
    public static final String INTENT_APP_AUTH_KEY = "auth_key";

    public static final String ACTION_SCHEME_INFO_SEND = "net.sytador.qpost.SchemeSend";
    public static final String INTENT_MESSAGE_SCHEME_INFO_PARAM = "scheme_info_param";
    public static final String INTENT_MESSAGE_SCHEME_INFO_PARAM_SITE_CHANGE = "scheme_info_param_site_change";
    public static final String INTENT_SHORT_CUT = "short_cut";

    public static final String ACTION_SHARED_DATA = "net.sytador.qpost.shared_data";
    public static final String INTENT_SHARED_DATA_TYPE = "shared_data_type";
    public static final String INTENT_SHARED_DATA_PARAM = "shared_data_param";

    @Override
    public void onCreate() {
        ((SchemeRelayActivityLayoutBinding) setContentLayout(R.layout.scheme_relay_activity_layout))
                .setViewModel((TempViewModel) viewModel);
        // With no intent there is nothing to route, so the activity closes at once.
        Intent intent = getIntent();
        if (intent != null) {
            // sharedData returns false only while an image copy runs in the background. In that
            // case the DownloadImageUriTask callbacks call finish once the copy is done or
            // cancelled.
            if (isSharedData(intent)) {
                if (sharedData(intent))
                    finish();
            } else {
                schemeInfo(intent);
            }
        } else {
            finish();
        }
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    private boolean isSharedData(Intent intent) {
        String intentAction = QUtil.safeString(intent.getAction());
        String intentType = QUtil.safeString(intent.getType());
        // Example: ACTION_SEND with type "image/png" counts as shared data. ACTION_SEND with
        // "text/html" does not, and goes to schemeInfo instead.
        return (Intent.ACTION_SEND.equals(intentAction) || Intent.ACTION_VIEW.equals(intentAction))
                && (intentType.equals("text/plain") || intentType.contains("image"));
    }

    private void schemeInfo(Intent intent) {
        String resultUrl = intent.getDataString();
        // An intent without a data string is not routed; the activity just finishes.
        if (!TextUtils.isEmpty(resultUrl)) {
            UriHelper uriHelper = new UriHelper(resultUrl);
            String host = uriHelper.getHost();
            // The "appLogin" check comes before the foreground and login check. The whole URL is
            // stored as the auth key.
            if (QUtil.safeContains(host, "appLogin")) {
                gotoLoginLoadingActivity(resultUrl);

            } else if (QUtil.isTopRunningApplication(this, getPackageName()) && DeviceInfo.isLogin()) {

                // This branch runs only when the app is on top and logged in. Paths are tested in
                // order, so a "/live10link/live10pr" link never reaches the "/live10link/" web
                // check further down.
                if (uriHelper.getPath().startsWith("/live10link/live10pr") || uriHelper.getPath().startsWith("/live10pr")) {

                    // The qid is the last path segment before the query. For example,
                    // ".../live10pr/12345?ref=a" gives split1[0] ".../live10pr/12345", then qid
                    // "12345", then a friend scheme with qnumber=12345.
                    String[] split1 = resultUrl.split("\\?");
                    String[] qidSplit = split1[0].split("/");
                    String qid = qidSplit[qidSplit.length - 1];

                    final String backupScheme = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_GO_FRIEND + "?qnumber=" + qid;
                    gotoMainActivity(INTENT_MESSAGE_SCHEME_INFO_PARAM, backupScheme);

                } else if (uriHelper.getPath().startsWith("/live10link/livestore") || uriHelper.getPath().startsWith("/livestore")) {

                    final String[] split1 = resultUrl.split("\\?");
                    final String[] storeNo = split1[0].split("/");
                    // The same last-segment extraction applies, giving a room number or a store
                    // number.
                    final String qid = storeNo[storeNo.length - 1];

                    if (QUtil.safeContains(qid, "livechat")) {
                        // the last path segment is already a room number
                        final String backUpScheme = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE + "?room_no=" + qid;
                        gotoMainActivity(INTENT_MESSAGE_SCHEME_INFO_PARAM, backUpScheme);
                    } else {
                        try {
                            // After splitting the URL on "/", index 0 holds the scheme with its
                            // colon and index 1 the empty string between the two slashes, so index
                            // 2 is the host. Its third dot-separated label is the site name: a
                            // host of the form x.y.sg gives "sg", which becomes "SG". An unlisted
                            // label keeps the "US" default. A host with fewer than three labels
                            // throws, the exception is caught below, and no navigation happens.
                            final String siteName = storeNo[2].split("\\.")[2].toLowerCase();
                            String siteCode = "US";
                            if (QUtil.safeEqual(siteName, "sg")) {
                                siteCode = "SG";
                            } else if (QUtil.safeEqual(siteName, "my")) {
                                siteCode = "MY";
                            } else if (QUtil.safeEqual(siteName, "id")) {
                                siteCode = "ID";
                            } else if (QUtil.safeEqual(siteName, "us")) {
                                siteCode = "US";
                            } else if (QUtil.safeEqual(siteName, "cn")) {
                                siteCode = "CN";
                            } else if (QUtil.safeEqual(siteName, "in")) {
                                siteCode = "IN";
                            } else if (QUtil.safeEqual(siteName, "quube") || QUtil.safeEqual(siteName, "qb")) {
                                siteCode = "QB";
                            }

                            // The server is asked for the live square room of this qid on the
                            // chosen site. inBackground parses the JSON result into RoomNoByQid,
                            // and onPostExcute receives that object.
                            VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(siteCode, qid, new APIListener<RoomNoByQid>() {
                                @Override
                                protected RoomNoByQid inBackground(APIModel data) {
                                    return new Gson().fromJson(data.getResultStr(), RoomNoByQid.class);
                                }

                                @Override
                                protected void onPostExcute(RoomNoByQid roomNoByQid) {
                                    try {
                                        // Every level is null-checked. Navigation happens only
                                        // when the returned room number contains "livechat",
                                        // matching the direct case above; any other result
                                        // navigates nowhere.
                                        if (roomNoByQid != null && roomNoByQid.getData() != null && roomNoByQid.getData().getRoomNum() != null) {
                                            final String roomNo = roomNoByQid.getData().getRoomNum();
                                            Log.i("CodeScanActivity", "api result roomNo = " + roomNo);
                                            if (!TextUtils.isEmpty(roomNo) && QUtil.safeContains(roomNo, "livechat")) {
                                                final String backUpScheme = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE + "?room_no=" + roomNo;
                                                gotoMainActivity(INTENT_MESSAGE_SCHEME_INFO_PARAM, backUpScheme);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (uriHelper.getPath().startsWith("/livecast")) {
                    // The last path segment is taken as the qid and passed to
                    // checkOnairViaVideoPlayer. An empty qid is skipped.
                    String[] split1 = resultUrl.split("\\?");
                    String[] qidSplit = split1[0].split("/");
                    String qid = qidSplit[qidSplit.length - 1];

                    if (!TextUtils.isEmpty(qid)) {
                        QUtil.checkOnairViaVideoPlayer(this, qid);
                    }
                } else if (uriHelper.getPath().startsWith("/live10bk")) {
                    // While logged in, a "/live10bk" link goes straight to the deep-link handler,
                    // using the URL as parsed by UriHelper.
                    VeldarenScheme.goDeepLink(this, uriHelper.getUri().toString());

                } else if (QUtil.safeContains(host, "kcppay") || (QUtil.safeContains(resultUrl, "/live10link/") && resultUrl.split("/live10link/").length == 2)) {
                    gotoWebActivity(resultUrl);

                } else if (QUtil.safeContains(host, VeldarenScheme.SCHEME_METHOD_APP_PAYMENT)) {
                    // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP lets a WebPageActivity
                    // already in the task receive the URL under "payResult", rather than a new
                    // copy being stacked.
                    new StartActivityManager(this)
                            .activity(WebPageActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("payResult", resultUrl)
                            .start();
                    finish();
                } else {
                    // Any other link is passed unchanged to MainActivity under
                    // INTENT_MESSAGE_SCHEME_INFO_PARAM.
                    gotoMainActivity(INTENT_MESSAGE_SCHEME_INFO_PARAM, resultUrl);
                }
            } else {
                // This branch runs when the app is not on top or not logged in. The qid extraction
                // is the same as above, but the friend scheme is stored in BackupSchemeInfoNoLogin
                // with the current time instead of being launched.
                if (uriHelper.getPath().startsWith("/live10link/live10pr") || uriHelper.getPath().startsWith("/live10pr")) {

                    String[] split1 = resultUrl.split("\\?");
                    String[] qidSplit = split1[0].split("/");
                    String qid = qidSplit[qidSplit.length - 1];

                    final String backupScheme = VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_GO_FRIEND + "?qnumber=" + qid;

                    // backup scheme url 저장 후 로그인 로딩 화면으로 이동
                    BackupSchemeInfoNoLogin backupSchemeInfo = new BackupSchemeInfoNoLogin();
                    backupSchemeInfo.setBackupScheme(backupScheme);
                    backupSchemeInfo.setBackupTime(System.currentTimeMillis());
                    backupSchemeInfo.setSharedModel();

                    // Login loading starts with the INTENT_START_LOGIN ordinal as the request
                    // code, the same as the "appLogin" route.
                    new StartActivityManager(this)
                            .activity(LoginLoadingActivity.class)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal())
                            .addNewTaskFlag()
                            .start();
                    finish();

                } else if (uriHelper.getPath().startsWith("/live10bk")) {

                    // Without login, the last segment is treated as a store number. For example,
                    // ".../live10bk/777?x=1" gives "777", then a square scheme with room_no=777
                    // and move set to the SHOP_MENU value, which is stored as the backup scheme.
                    String[] split1 = resultUrl.split("\\?");
                    String[] qidSplit = split1[0].split("/");
                    String storeNo = qidSplit[qidSplit.length - 1];

                    UriHelper uri = new UriHelper(VeldarenScheme.VeldarenSchema + VeldarenScheme.SCHEME_METHOD_SQUARE);
                    uri.addParameter("room_no", storeNo);
                    uri.addParameter("move", RoomBuilder.DIRECT_MOVE.SHOP_MENU.getValue());

                    BackupSchemeInfoNoLogin backupSchemeInfo = new BackupSchemeInfoNoLogin();
                    backupSchemeInfo.setBackupScheme(uri.getUri().toString());
                    backupSchemeInfo.setBackupTime(System.currentTimeMillis());
                    backupSchemeInfo.setSharedModel();

                    new StartActivityManager(this)
                            .activity(LoginLoadingActivity.class)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal())
                            .addNewTaskFlag()
                            .start();
                    finish();

                } else {
                    // Every other link goes to the intro screen with the raw URL.
                    gotoIntroActivity(INTENT_MESSAGE_SCHEME_INFO_PARAM, resultUrl);
                }
            }
        } else
            finish();
    }

    private void gotoWebActivity(final String resultUrl) {
        // The page opens with the popup web view request code. The relay then finishes.
        WebPageContents.openPage(this, resultUrl, "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
        finish();
    }

    private void gotoMainActivity(String intentKey, String intentName) {
        new StartActivityManager(this)
                .activity(MainActivity.class)
                .putExtra(intentKey, intentName)
                .start();
        // Each goto method finishes the relay after starting its target, so the relay does not
        // remain behind the new screen.
        finish();
    }

    private void gotoIntroActivity(String intentKey, String intentName) {
        new StartActivityManager(this)
                .activity(IntroActivity.class)
                .putExtra(intentKey, intentName)
                .addFlags(Intent.FLAG_FROM_BACKGROUND)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addNewTaskFlag()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
        finish();
    }

    private void gotoLoginLoadingActivity(String intentName) {
        // The URL is stored as the auth key in the SchemeInfo model, because LoginLoadingActivity
        // is started without extras.
        SchemeInfo schemeInfo = new SchemeInfo().getSharedModel();
        schemeInfo.setAuthKey(intentName);
        schemeInfo.setSharedModel();

        new StartActivityManager(this)
                .activity(LoginLoadingActivity.class)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.INTENT_START_LOGIN.ordinal())
                .addNewTaskFlag()
                .start();
        finish();
    }

    private boolean sharedData(Intent intent) {
        String intentType = intent.getType();
        // This starts as true and becomes false only when a remote image copy is started, which
        // tells onCreate not to finish yet.
        boolean finish = true;
        if (!TextUtils.isEmpty(intentType)) {
            if (intentType.equals("text/plain")) {
                String intentData = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(intentData)) {
                    // The type prefix lets the single shared_data_param value carry both kind and
                    // content. For example, shared "hello" becomes "text&hello", broadcast
                    // explicitly to SchemeBroadcastReceiver.
                    intentData = "text&" + intentData;
                    Intent broadcastIntent = new Intent(SchemeRelayActivity.this, SchemeBroadcastReceiver.class);
                    broadcastIntent.setAction(ACTION_SHARED_DATA);
                    broadcastIntent.putExtra(INTENT_SHARED_DATA_PARAM, intentData);
                    BroadcastHelper.sendBroadcast(SchemeRelayActivity.this, broadcastIntent);
                }
            } else if (intentType.contains("image")) {
                Uri intentData = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);

                // Images inside this app's own data directory or served by its own provider are
                // skipped. finish stays true, so the activity closes without sending anything.
                if (intentData != null && !isPrivateAppUri(intentData)) {
                    // A non-media authority starts a background copy. Setting finish to false
                    // stops the synchronous send below and also stops finish in onCreate.
                    if (isRemoteStoragePhotosUri(intentData)) {
                        finish = false;
                        new DownloadImageUriTask().execute(intentData);
                    }
                    if (finish) {
                        // Media-provider images are resolved to a file path synchronously through
                        // mediaPicker.getPath.
                        sendShareImagePath(mediaPicker.getPath(this, intentData));
                    }
                }
            }
        }
        return finish;
    }

    private boolean isPrivateAppUri(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            try {
                // Canonical paths resolve ".." and symbolic links before the comparison. With
                // dataDir "/d/app", "/d/app/x" counts as private, while "/d/app2/x" does not,
                // because the separator is appended to the prefix.
                String path = new File(uri.getPath()).getCanonicalPath();
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
            } catch (Exception e) {
                // A file path that cannot be resolved counts as private, so that share is dropped.
                return true;
            }
        }
        String authority = uri.getAuthority();
        // A URI with no authority is not treated as private.
        if (TextUtils.isEmpty(authority))
            return false;
        ProviderInfo providerInfo = getPackageManager().resolveContentProvider(authority, 0);
        // The URI counts as private only if its authority resolves to a provider owned by this
        // package. An authority with no provider yields null and counts as not private.
        return providerInfo != null && QUtil.safeEqual(getPackageName(), providerInfo.packageName);
    }

    private void sendShareImagePath(String intentData) {
        String shareData = "image&" + intentData;

        // An empty path sends no broadcast, even though shareData was already built.
        if (!TextUtils.isEmpty(intentData)) {
            Intent broadcastIntent = new Intent(SchemeRelayActivity.this, SchemeBroadcastReceiver.class);
            broadcastIntent.setAction(ACTION_SHARED_DATA);
            broadcastIntent.putExtra(INTENT_SHARED_DATA_PARAM, shareData);
            BroadcastHelper.sendBroadcast(SchemeRelayActivity.this, broadcastIntent);
        }
    }

    /**
     * Copies a remote image off the main thread. Completion and both cancel paths each call
     * finish, since sharedData left the activity open.
     */
    private class DownloadImageUriTask extends AsyncTask<Uri, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Uri... params) {
            Uri imageUri = params[0];
            // A failed copy returns "", which sendShareImagePath then drops.
            String result = getImageUrlWithAuthority(SchemeRelayActivity.this, imageUri);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            sendShareImagePath(s);
            finish();
        }

        @Override
        protected void onCancelled(String s) {
            finish();
            super.onCancelled(s);
        }

        @Override
        protected void onCancelled() {
            finish();
            super.onCancelled();
        }
    }

    public static boolean isRemoteStoragePhotosUri(Uri uri) {
        // anything not served by the media provider is copied to a local file first
        String uriAuthority = uri.getAuthority();
        // Example: authority "media" or "0@media" gives false, so the image is read in place. Any
        // other authority gives true.
        return !QUtil.safeEqual("media", uriAuthority) && !QUtil.safeEqual("0@media", uriAuthority);
    }

    public String getImageUrlWithAuthority(Context context, Uri uri) {
        // A URI without an authority is not copied and yields "".
        if (uri.getAuthority() != null) {
            try {
                return saveRemoteStoragePhotoToFile(context, uri).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private String saveRemoteStoragePhotoToFile(Context context, Uri uri) {
        // The copy goes into the app-specific folder "Android/data/<package>/files/remote_photo/"
        // on external storage.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + context.getPackageName() + "/files/remote_photo/";

        String fileExtension = null;
        try {
            String imagePath = uri.toString();
            if (String.valueOf(imagePath).contains("content://")) {
                imagePath = mediaPicker.getPath(context, uri);
            }
            // Example: a resolved path ending in "IMG_1.png" gives the extension "png" and the
            // file "<millis>.png". A path without a dot, or any exception here, falls back to
            // ".jpg".
            if (imagePath.contains(".")) {
                String[] filePolishName = imagePath.split("/");
                String[] photoNameTemp = filePolishName[filePolishName.length - 1].split("\\.");
                fileExtension = photoNameTemp[photoNameTemp.length - 1];
            }
        } catch (Exception e) {
            fileExtension = null;
        }
        String fileName = System.currentTimeMillis() + (TextUtils.isEmpty(fileExtension) ? ".jpg" : "." + fileExtension);

        File dirs = new File(filePath);
        if (!dirs.exists())
            dirs.mkdirs();

        File file = new File(filePath + fileName);
        // Any file of the same name is deleted before the copy is written.
        if (file.exists())
            file.delete();

        InputStream in = null;
        OutputStream out = null;
        boolean isError = false;
        try {
            in = context.getContentResolver().openInputStream(uri);
            file.createNewFile();
            out = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len;
            // The stream is copied in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            isError = true;
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On success this returns the copy's absolute path. On failure it returns the original URI
        // string, which is non-empty, so a broadcast is still sent.
        return (!isError && file.exists()) ? file.getAbsolutePath() : ((uri == null) ? "" : uri.toString());
    }
}
