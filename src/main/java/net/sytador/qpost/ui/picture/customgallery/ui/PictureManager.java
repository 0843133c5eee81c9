/*
 * Lets older screens pick or take a picture or video, optionally crop it or open it on an edit
 * board, upload the result for a web page and play a zoom-out animation from a thumbnail; it also
 * passes image loading on to MediaManager. pictureManagerTypeStart creates a new target file in
 * currentImageUri and launches a camera, album, video or chooser activity, using the step's
 * SET_REQUEST_CODE ordinal as the request code. The screen must pass each result to setResult,
 * which maps the code back to the step. afterPicked then either starts a crop or board step, whose
 * result returns as PICTURE_MANAGER_TYPE_CUSTOM, or finishes at once. A finished picture is kept
 * in customIntent and, when a page registered a callback on webViewController, uploaded with that
 * page's JavaScript callback receiving the reply.
 */
package net.sytador.qpost.ui.picture.customgallery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.sytador.qpost.R;
import net.sytador.qpost.common.OtherConstants;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.ContentsMsgInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.picture.CropImageIntentBuilder;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.picture.customgallery.uCrop.util.FileUtils;
import net.sytador.qpost.ui.web.CommonNewWebViewController;
import net.sytador.qpost.util.MediaManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Pictures for the older screens: the image loading helpers they call (kept in MediaManager) and a
 * picker run by request codes. pictureManagerTypeStart(PICTURE_MANAGER_TYPE_x) opens the camera,
 * the album, the video album or a chooser of both; the screen hands the result back through
 * setResult, which puts the picture in getCurrentImageUri() and, with crop (or mark) mode on,
 * opens the crop screen (or the send board) whose result comes back as PICTURE_MANAGER_TYPE_CUSTOM
 * and is kept in getCustomIntent(). A web page that asked for the picture gets it uploaded and the
 * reply through its callback.
 */
public class PictureManager {
    /**
     * Set by init or initContext; the picker steps and the crop or board launch need it to be an
     * Activity, while upload and file creation only need a Context.
     */
    private Context context;
    private boolean isCrop = false;
    /**
     * When both flags are set, afterPicked opens the board and ignores the crop.
     */
    private boolean isMarkMode = false;
    private CropImageIntentBuilder.CROPTYPE cropType = CropImageIntentBuilder.CROPTYPE.CROP_DEFAILT;
    /**
     * A file URI, not a content URI, so getPath() gives a real path for the exists check, the crop
     * builder and the upload.
     */
    private Uri currentImageUri;
    /**
     * Cleared on each start, so a cancelled step leaves it null.
     */
    private Intent customIntent;
    /**
     * While this is null, uploadForWeb does nothing.
     */
    private CommonNewWebViewController webViewController;
    /**
     * Holds the running zoom set and is cleared when it ends or is cancelled.
     */
    private Animator animator;

    /**
     * Only the activity is kept, as the context for later steps.
     */
    public void init(Activity activity, RoomInfo roomInfo) {
        this.context = activity;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public void setWebViewController(CommonNewWebViewController webViewController) {
        this.webViewController = webViewController;
    }

    public void setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public void setIsMarkMode(boolean isMarkMode) {
        this.isMarkMode = isMarkMode;
    }

    public void setCropType(CropImageIntentBuilder.CROPTYPE cropType) {
        this.cropType = cropType;
    }

    public Uri getCurrentImageUri() {
        return currentImageUri;
    }

    public Intent getCustomIntent() {
        return customIntent;
    }

    public Animator getAnimator() {
        return animator;
    }

    public Cursor getExternalCursor(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return MediaManager.getExternalCursor(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Opens the picker step that type (a PICTURE_MANAGER_TYPE_x ordinal) names; its result comes
     * back to the screen under the same request code.
     */
    public void pictureManagerTypeStart(int type) {
        // startActivityForResult needs an Activity; with a plain Context the call returns before
        // currentImageUri or customIntent change.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        File file = newImageFile();
        // The camera writes to this new file, so setResult's camera branch can read it back
        // without any result data.
        currentImageUri = Uri.fromFile(file);
        customIntent = null;

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Another app cannot open a file URI, so the camera gets a FileProvider content URI for
        // the same file, with read and write grants.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, OtherConstants.FileProvier, file));
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent intent;
        // type must be an ordinal of SET_REQUEST_CODE; a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        switch (StartActivityManager.SET_REQUEST_CODE.values()[type]) {
            case PICTURE_MANAGER_TYPE_CAMERA:
                intent = camera;
                break;
            case PICTURE_MANAGER_TYPE_ALBUM:
                intent = album;
                break;
            case PICTURE_MANAGER_TYPE_VIDEO:
            case PICTURE_MANAGER_TYPE_GALLERY_VIDEO:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
            // Every other code, the chooser included, shows the album picker with the camera as an
            // extra option. If the camera is chosen, the result usually has no data URI, so
            // setResult's chooser branch keeps the file written here.
            default:
                intent = Intent.createChooser(album, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
                break;
        }
        // Reusing type as the request code is what lets setResult pick the matching branch.
        activity.startActivityForResult(intent, type);
    }

    /**
     * Takes the result of a step that pictureManagerTypeStart (or this class) opened.
     */
    public void setResult(int requestCode, int resultCode, Intent data) {
        // A cancel or missing context is ignored; currentImageUri then names a file that may never
        // have been written.
        if (resultCode != Activity.RESULT_OK || context == null) return;
        switch (StartActivityManager.SET_REQUEST_CODE.values()[requestCode]) {
            // A data URI means an album item was chosen, and its resolved path replaces the new
            // file; no data means the camera filled currentImageUri.
            case PICTURE_MANAGER_TYPE_CHOOSER:
                if (data != null && data.getData() != null) copyToCurrentImage(data.getData());
                afterPicked();
                break;
            case PICTURE_MANAGER_TYPE_ALBUM:
                if (data != null && data.getData() != null) copyToCurrentImage(data.getData());
                afterPicked();
                break;
            case PICTURE_MANAGER_TYPE_CAMERA:
                afterPicked();
                break;
            // Videos skip crop and board and go straight to upload, using the path resolved from
            // the content URI.
            case PICTURE_MANAGER_TYPE_VIDEO:
            case PICTURE_MANAGER_TYPE_GALLERY_VIDEO:
                customIntent = data;
                if (data != null && data.getData() != null) {
                    uploadForWeb(FileUtils.getPathFromContentURI(context, data.getData()));
                }
                break;
            // The board can return a GalleryDataInfo under "select_image_data" without a data URI.
            // Its path is put into the same intent as a file URI, so both result shapes upload
            // alike and getCustomIntent sees the filled-in data.
            case PICTURE_MANAGER_TYPE_CUSTOM:
            case PICTURE_MANAGER_TYPE_CROP:
                customIntent = data;
                if (data != null && data.getData() == null && data.hasExtra("select_image_data")) {
                    GalleryDataInfo info = (GalleryDataInfo) data.getSerializableExtra("select_image_data");
                    data.setData(Uri.fromFile(new File(info.getUriPath())));
                }
                if (data != null && data.getData() != null) uploadForWeb(data.getData().getPath());
                break;
            default:
                break;
        }
    }

    /**
     * Stops quietly when the camera wrote nothing or no picked path was resolved, because the file
     * then does not exist.
     */
    private void afterPicked() {
        if (currentImageUri == null || !new File(currentImageUri.getPath()).exists()) return;
        if ((isCrop || isMarkMode) && context instanceof Activity) {
            Intent next;
            if (isMarkMode) {
                GalleryDataInfo info = new GalleryDataInfo();
                info.setUriPath(currentImageUri.getPath());
                info.setOrgUri(currentImageUri.toString());
                ArrayList<GalleryDataInfo> list = new ArrayList<>();
                list.add(info);
                next = new Intent(context, SendMediaPagerActivity.class);
                next.putExtra("gallery_data_list", list);
                // The board opens in BOARD edit mode on a one-item list holding the picked file.
                next.putExtra("config", new MediaPicker.MediaConfig().setMode(MediaPicker.EDIT_MODE.BOARD));
            } else {
                next = new CropImageIntentBuilder(cropType, currentImageUri).getIntent(context);
            }
            ((Activity) context).startActivityForResult(next, StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CUSTOM.ordinal());
        } else {
            // Without a further step the file URI is wrapped in an intent, so callers read it the
            // same way as a crop result.
            customIntent = new Intent().setData(currentImageUri);
            uploadForWeb(currentImageUri.getPath());
        }
    }

    /**
     * When the path cannot be resolved, currentImageUri stays on the unwritten new file, and
     * afterPicked's exists check then stops.
     */
    private void copyToCurrentImage(Uri picked) {
        String path = FileUtils.getPathFromContentURI(context, picked);
        if (path != null) currentImageUri = Uri.fromFile(new File(path));
    }

    /**
     * For a page that asked for a picture: uploads it with the page's parameters and calls the
     * page's callback with the reply and the page's id.
     */
    private void uploadForWeb(String path) {
        // Copied to a final local so the upload listener uses the controller that was set when the
        // upload began.
        final CommonNewWebViewController controller = webViewController;
        // Uploads only when a page registered a callback name, since nothing else would receive
        // the reply.
        if (controller == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(controller.mStrImageUploadCallback)) return;
        FileUpload.Params params = new FileUpload.Params().setParam(controller.mStrImageUploadParams).setFilePath(path);
        params.setListener(new FileUploadListener() {
            @Override
            public void onPost(String result, int statusCode) {
                // Clears the controller's flag once the upload reply arrives.
                controller.isRunPictureManagerActivity = false;
                // For callback "onUp", reply it's and id 7 this runs javascript:onUp('it\'s','7');
                // both values are quoted so they stay inside single-quoted JavaScript strings.
                controller.executeJavascriptFunction("javascript:" + controller.mStrImageUploadCallback + "('" + quote(result) + "','"
                        + quote(controller.mStrImageUploadID) + "');");
            }
        });
        FileUpload.requestToServerFile(context, params, null);
    }

    private static String quote(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: a'b\c becomes a\'b\\c; null becomes an empty string.
        return value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private File newImageFile() {
        // getExternalFilesDir returns null when external storage is unavailable, so the cache dir
        // is used instead. The millisecond name gives each call a new file.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Shows the picture enlarged over the screen at the thumbnail and shrinks it into the
     * thumbnail, which then shows it. getAnimator() is not null while this runs.
     */
    public void zoomOutImageFromThumb(View rootView, final View thumbView, final String imageUrl) {
        // Cancelling also runs the old set's onAnimationEnd, which removes its overlay and clears
        // animator before the new one starts.
        if (animator != null) animator.cancel();
        if (!(rootView instanceof ViewGroup) || thumbView == null) return;
        final ViewGroup root = (ViewGroup) rootView;

        Rect thumbBounds = new Rect();
        Rect rootBounds = new Rect();
        thumbView.getGlobalVisibleRect(thumbBounds);
        root.getGlobalVisibleRect(rootBounds);

        final ImageView zoomView = new ImageView(rootView.getContext());
        zoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbBounds.width(), thumbBounds.height());
        // Global rects are converted to the root's coordinates: thumb left 120 and root left 20
        // give a left margin of 100.
        params.leftMargin = thumbBounds.left - rootBounds.left;
        params.topMargin = thumbBounds.top - rootBounds.top;
        root.addView(zoomView, params);
        // The overlay loads the same URL, with 0 as the placeholder resource.
        imageDownLoader(imageUrl, zoomView, 0);

        AnimatorSet set = new AnimatorSet();
        // With the default centre pivot, the overlay starts three times the thumbnail's size
        // around its centre and shrinks onto it over 600 ms.
        set.play(ObjectAnimator.ofFloat(zoomView, View.SCALE_X, 3f, 1f))
                .with(ObjectAnimator.ofFloat(zoomView, View.SCALE_Y, 3f, 1f));
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay is removed and, when the thumbnail is an ImageView, the picture is
                // loaded into it in its place.
                root.removeView(zoomView);
                if (thumbView instanceof ImageView) imageDownLoader(imageUrl, (ImageView) thumbView, 0);
                animator = null;
            }
        });
        // Stored before start so a call during the animation can cancel it.
        animator = set;
        set.start();
    }

    public static String imageUrlCheck(String url) {
        return MediaManager.imageUrlCheck(url);
    }

    public static String voice_videoUrlCheck(String url) {
        return MediaManager.voice_videoUrlCheck(url);
    }

    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId) {
        MediaManager.imageDownLoader(imgUrl, imageView, resId);
    }

    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId, int loadingId) {
        MediaManager.imageDownLoader(imgUrl, imageView, resId, loadingId);
    }

    public static void imageDownLoader(String imgUrl, ImageView imageView, int resId, int loadingId, ImageLoadingListener listener) {
        MediaManager.imageDownLoader(imgUrl, imageView, resId, loadingId, listener);
    }

    public static void imageDownLoaderLiveforum(String imgUrl, ImageView imageView, int resId) {
        MediaManager.imageDownLoader(imgUrl, imageView, resId);
    }

    public static void imageDownLoaderForChattingPicture(String imgUrl, Context context, ImageView imageView, ImageLoadingListener listener) {
        // Both the placeholder and the loading image are chat_img_loading; the context argument is
        // not passed on.
        MediaManager.imageDownLoader(imgUrl, imageView, R.drawable.chat_img_loading, R.drawable.chat_img_loading, listener);
    }

    public static void imageDownLoaderForStickerShop(ContentsMsgInfo data, int loadingId, ImageView imageView, ImageLoadingListener listener) {
        // A null data item loads a null URL, leaving MediaManager's placeholder handling to apply.
        MediaManager.imageDownLoader(data == null ? null : data.getImg_url(), imageView, loadingId, loadingId, listener);
    }

    public static void imageDownLoaderForButtonImg(String imgUrl, int resId, ImageView imageView, ImageLoadingListener listener) {
        MediaManager.imageDownLoader(imgUrl, imageView, resId, resId, listener);
    }

    /**
     * An adult item shows the adult placeholder to those who may not see it (MediaManager decides).
     */
    public static void imageDownLoaderForGoods(Context context, String imgUrl, ImageView imageView, boolean isAdult, int loadingId) {
        // The loading image is set first, so it shows while MediaManager fetches the picture or
        // chooses the adult placeholder.
        if (imageView == null) return;
        imageView.setImageResource(loadingId);
        MediaManager.imageDownLoaderForGoods(imgUrl, imageView, isAdult, null);
    }

    public static void callToImageDownloaderFor70(String imgUrl, ImageView imageView, String gender) {
        // The placeholder is picked here by gender at size 70, while the 118 and 452 sizes leave
        // that choice to MediaManager.
        MediaManager.imageDownLoader(imgUrl, imageView, MediaManager.getGenderImageResource(gender, 70));
    }

    public static void callToImageDownloaderFor118(String imgUrl, ImageView imageView, String gender) {
        MediaManager.callToImageDownloaderFor118(imgUrl, imageView, gender);
    }

    public static void callToImageDownloaderFor452(String imgUrl, ImageView imageView, String gender) {
        MediaManager.callToImageDownloaderFor452(imgUrl, imageView, gender);
    }
}
