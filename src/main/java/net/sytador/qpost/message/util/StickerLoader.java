/*
 * Turns chat message text and album keys into sticker and emoticon images, and builds the outgoing
 * text for emoticons and secretcons. Each loader passes a request list of QAlbumImageInfo from
 * parseEmoticonInfo or parseEmoticonSecretconInfo to AlbumContentsManager. Its listener callback
 * checks that the target view still carries the same key, then draws the bitmap or builds image
 * spans; view changes are posted to the UI thread. The static maxLength is shared by all callers
 * and is loaded lazily from a dimension resource. getEmoticonSecretconRealMessage does the reverse
 * for sending: it swaps stored keys for names and reports any secretcon data, DES-encrypted,
 * through a listener.
 */
package net.sytador.qpost.message.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.AlbumContentsListener;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.album.MessageContentsLayout;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.StickerTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.QAlbumImageInfo;
import net.sytador.qpost.message.data.StickerAlbum;
import net.sytador.qpost.message.data.StickerImageInfo;
import net.sytador.qpost.message.listener.AlbumDownLoadListener;
import net.sytador.qpost.message.listener.EmoticonChangeEventListener;
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class StickerLoader {

    /**
     * viewGroupType value that makes the ImageView loader size its view to a square based on the
     * display width; no other value changes the sizing here.
     */
    public static final int VIEW_GROUP_TYPE_FRAME = 1;
    public static final int VIEW_GROUP_TYPE_RELATIVE = 2;
    /**
     * Used as Message.what for the toast Handler: STICKER carries the loaded bitmap in obj, CLEAR
     * carries nothing and is sent when the view's tag no longer matches the loaded key.
     */
    public static final int TOAST_TYPE_STICKER = 2;
    public static final int TOAST_TYPE_CLEAR = 3;
    /**
     * Pixel width from a dimension resource, shared by every caller; 0 means not yet loaded.
     * setEmoticonSpann compares maxLength/4 with character offsets when lengthLimit is set.
     */
    private static int maxLength;

    public StickerLoader() {

        // Load once; later instances reuse the cached static value.
        if(maxLength == 0) {
            maxLength = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.address_row_width_maximum_size);
        }
    }

    /**
     * Same as the full overload, with link checking on.
     */
    public static void requestContentsManager(final Context context, final MessageInfo messageInfo, final TextView view, final boolean isSecretconSmallSize, final boolean lengthLimit) {

        requestContentsManager(context, messageInfo, view, isSecretconSmallSize, lengthLimit, true);

    }

    /**
     * Shows the message text at once, then loads its emoticon images and replaces the text with a
     * spanned version when they arrive. Any exception while setting up is caught and printed, so a
     * bad message leaves the plain text in place.
     */
    public static void requestContentsManager(final Context context, final MessageInfo messageInfo, final TextView view, final boolean isSecretconSmallSize, final boolean lengthLimit, boolean isCheckLink) {

        try {
        	// Static entry point, so maxLength may not be set yet if no StickerLoader was built.
        	if (maxLength == 0) maxLength = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.address_row_width_maximum_size);

            // With isCheckLink the plain linkified text is shown first; otherwise the view keeps
            // its current text until images load.
            if (isCheckLink)    view.setText(StringUtil.INSTANCE.linkifyText(context, QUtil.convertUniToStr(messageInfo.getSplitMsg()), null, messageInfo));

            // Empty when the message has no usable emoticon tokens, and then nothing is loaded.
            final ArrayList<QAlbumImageInfo> emoticonList = parseEmoticonSecretconInfo(messageInfo);

            // 이모티콘 load
            if(emoticonList != null && emoticonList.size() > 0) {


                // The request is grouped under the caller's class name and keyed by the message's
                // sub_msg, which the callback compares against the view tag.
                AlbumContentsManager.getInstance().load(context.getClass().getName(), messageInfo.getSub_msg(), emoticonList, new AlbumContentsListener() {

                    @Override
                    public void onLoadImage(String key, ArrayList<QAlbumImageInfo> infoList) {

                        // The view may have been reused for another message while loading; drawing
                        // only when the tag still matches keeps images out of the wrong row.
                        if(view.getTag() != null) {

                            // A MessageInfo tag is compared by sub_msg, a String tag directly; any
                            // other tag becomes "", and since key must be non-empty it never
                            // matches.
                            if(!TextUtils.isEmpty(key) && QUtil.safeEqual(key, view.getTag() instanceof MessageInfo? ((MessageInfo)view.getTag()).getSub_msg() : (view.getTag() instanceof String ? (String)view.getTag() : "") )) {

                                try {

                                    setEmoticonSpann(context, infoList, messageInfo, view, isSecretconSmallSize, lengthLimit);

                                } catch(Exception e) {

                                    e.printStackTrace();

                                }
                            }
                        }
                    }

                    @Override
                    public void failLoadImage(String key) {

                    }

                    @Override
                    public void progressState(int progressVal, boolean isFinish) {

                    }
                }, 2);
            }

        } catch(Exception e) {


            e.printStackTrace();
        }
    }

    public static void requestContentsManager(Context context, String albumID, ImageView view) {
        requestContentsManager(context, albumID, view, null, 0, null);
    }

    /**
     * Loads one sticker into an ImageView as its background. progresseObj, if it is a LinearLayout
     * or ProgressBar, is shown while loading and hidden after. With a toastHandler the result goes
     * to the Handler as a Message instead of to the view.
     */
    public static void requestContentsManager(final Context context, String albumID, final ImageView view, final Object progresseObj, final int viewGroupType, final Handler toastHandler) {

        // Empty msg means the list holds one item only when albumID is non-empty, keyed by
        // albumID.
        final ArrayList<QAlbumImageInfo> emoticonList = parseEmoticonInfo("", albumID, QAlbumImageInfo.ImageType.STICKER.name());
        setProgressBarVisible(true, view, progresseObj);
        if(context instanceof Activity) {
            final Activity activity = (Activity)context;
            // Before loading, a FRAME view is made square at the width QUtil gives for the display
            // with no bitmap; it is resized again once the bitmap is known.
            if(viewGroupType == VIEW_GROUP_TYPE_FRAME) {

                final int displayWidthPixel = QUtil.getDisplayWidthPixel(activity, null);

                ViewGroup.LayoutParams param = view.getLayoutParams();
                param.width = displayWidthPixel;
                param.height = displayWidthPixel;

                view.setLayoutParams(param);

            }
        }
        if(emoticonList != null && emoticonList.size() > 0) {

            // Sits after the resizing, which itself needs an Activity, so a null context still
            // runs setProgressBarVisible but never loads.
            if(context == null) return;

            AlbumContentsManager.getInstance().load(context.getClass().getName(), emoticonList.get(0), new AlbumContentsListener() {

                @Override
                public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> infoList) {

                    // Only the first loaded item is used; the view tag must be set or nothing
                    // happens.
                    if(view.getTag() != null && infoList != null  && infoList.get(0) !=null) {

                        String albumIDStr = "";

                        // A MessageInfo tag gives its sticker info, a String tag is used as is;
                        // other tags leave "", which matches no non-empty key.
                        if(view.getTag() instanceof MessageInfo)    albumIDStr = ((MessageInfo)view.getTag()).getStickerInfo();
                        else if(view.getTag() instanceof String)    albumIDStr = (String)view.getTag();


                        // A mismatch means the view was given another sticker meanwhile, so the
                        // else branch clears or hides instead of drawing.
                        if(QUtil.safeEqual(albumIDStr , infoList.get(0).getKey())) {

                            if(infoList.get(0).getImageBitmap() != null) {

                                // The Handler owner takes the bitmap and does the display itself;
                                // the view is not touched on this path.
                                if(toastHandler != null) {

                                    Message message = new Message();
                                    message.what = TOAST_TYPE_STICKER;
                                    message.obj = infoList.get(0).getImageBitmap();
                                    toastHandler.sendMessage(message);

                                } else {

                                    if(context instanceof Activity) {
                                        final Activity activity = (Activity)context;

                                        // All view changes are posted to the UI thread, whatever
                                        // thread calls back; a non-Activity context gets no
                                        // update.
                                        activity.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                if(viewGroupType == VIEW_GROUP_TYPE_FRAME) {

                                                    // Recomputed with the real bitmap so QUtil can size
                                                    // the square from it.
                                                    final int displayWidthPixel = QUtil.getDisplayWidthPixel(activity, infoList.get(0).getImageBitmap());

                                                    ViewGroup.LayoutParams param = view.getLayoutParams();
                                                    param.width = displayWidthPixel;
                                                    param.height = displayWidthPixel;

                                                    view.setLayoutParams(param);
                                                }

                                                // The bitmap goes in as the background, not as the
                                                // image, so setProgressBarVisible clearing the image
                                                // bitmap does not erase it.
                                                setBackground(view, infoList.get(0).getImageBitmap());
                                                setProgressBarVisible(false, view, progresseObj);
                                            }

                                        });
                                    }
                                }
                            }

                        } else {

                            if(toastHandler != null) {

                                Message message = new Message();
                                message.what = TOAST_TYPE_CLEAR;
                                toastHandler.sendMessage(message);

                            } else {

                                if(context instanceof Activity) {
                                    final Activity activity = (Activity)context;

                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            // Hides the view and any progress object so a stale
                                            // sticker is not shown for the new tag.
                                            view.setVisibility(View.GONE);
                                            if(progresseObj instanceof LinearLayout) {
                                                ((LinearLayout)progresseObj).setVisibility(View.GONE);
                                            } else if(progresseObj instanceof ProgressBar) {
                                                ((ProgressBar)progresseObj).setVisibility(View.GONE);
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                @Override
                public void failLoadImage(String key) {

                }

                @Override
                public void progressState(int progressVal, boolean isFinish) {

                }
            }, 1);
        }
    }

    /**
     * Wraps the bitmap in a BitmapDrawable with the view's resources so density scaling follows
     * the view.
     */
    private static void setBackground(ImageView imageView, Bitmap bitmap) {

        Drawable d = new BitmapDrawable(imageView.getResources(), bitmap);
        imageView.setBackground(d);
    }

    /**
     * Shows or hides the loading indicator; with no indicator or no view it does nothing. A
     * progress object of any type other than LinearLayout or ProgressBar is ignored.
     */
    private static void setProgressBarVisible(boolean isVisible, ImageView view, Object progresseObj) {
        if(progresseObj == null || view == null)  return;

        if(progresseObj instanceof LinearLayout) {

            if(isVisible) {
                ((LinearLayout)progresseObj).setVisibility(View.VISIBLE);
                // Showing progress clears the foreground image; hiding it makes the view visible
                // again.
                view.setImageBitmap(null);

            } else {
                ((LinearLayout)progresseObj).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

            }

        } else if(progresseObj instanceof ProgressBar) {

            if(isVisible) {
                ((ProgressBar)progresseObj).setVisibility(View.VISIBLE);
                view.setImageBitmap(null);

            } else {
                ((ProgressBar)progresseObj).setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Downloads a whole sticker album and reports progress, failure and completion to the
     * listener. The parsed list is only a guard: it is non-empty exactly when albumID is
     * non-empty.
     */
    public static void requestContentsManager(final Context context, String albumID, String authKey, final ProgressBar progressBar, final AlbumDownLoadListener listener) {

        final ArrayList<QAlbumImageInfo> emoticonList = parseEmoticonInfo("", albumID, QAlbumImageInfo.ImageType.STICKER.name());
        if(emoticonList != null && emoticonList.size() > 0) {
            // The load callback is empty; results come only through failLoadImage and
            // progressState.
            AlbumContentsManager.getInstance().downloadAlbum(context.getClass().getName(), albumID, authKey, new AlbumContentsListener() {

                @Override
                public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> infoList) {

                }

                @Override
                public void failLoadImage(String key) {

                    // onFail is posted to the UI thread and is sent only when the context is an
                    // Activity and a listener exists.
                    if(context instanceof Activity && listener != null) {
                        final Activity activity = (Activity)context;

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                listener.onFail();
                            }
                        });
                    }
                }

                @Override
                public void progressState(int progressVal, boolean isFinish) {

                    if(progressBar != null) {

                        // Set directly on the calling thread, not posted.
                        progressBar.setProgress(progressVal);
                    }

                    try {
                        // Any exception from the listener is caught and printed, so the Activity
                        // check below still runs.
                        listener.onProgress(progressVal);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // onComplete is posted once the manager reports isFinish, and is never sent
                    // for a non-Activity context.
                    if(context instanceof Activity && listener != null && isFinish) {
                        final Activity activity = (Activity)context;

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onComplete();
                            }
                        });
                    }
                }
            });
        }
    }



    /**
     * Builds the final spanned text from msg plus addMsg, puts an ImageSpan over each loaded
     * emoticon range and hides the addMsg tail. It then sets the text on the UI thread through
     * setClickableSpan.
     */
    private static void setEmoticonSpann(final Context context, final ArrayList<QAlbumImageInfo> emoticonList, final MessageInfo messageInfo, final TextView view, boolean isSecretconSmallSize, boolean lengthLimit) {

        if(emoticonList != null && emoticonList.size() > 0 ) {

            // addMsg is appended after msg, so its characters end up at the tail of the span,
            // where the transparent color is applied below.
            String emoticonStr = !TextUtils.isEmpty(messageInfo.getAddMsg())? messageInfo.getMsg() + messageInfo.getAddMsg() : messageInfo.getMsg();

            final SpannableStringBuilder span = new SpannableStringBuilder(emoticonStr);

            // Start and end from parseEmoticonSecretconInfo were shifted by 3 for each 4-character
            // escape, so they index the text after this step.
            StringUtil.INSTANCE.unescapeStringForSpann(span, emoticonList);

            int textViewTestSize = (int)view.getTextSize();
            int smallTextSize = view.getResources().getDimensionPixelSize(R.dimen.font_size_small);
            Log.i("textsize", "emoticon size check textViewTestSize : " + textViewTestSize + " smallTextSize : " + smallTextSize);
            int emoticonSize = 0;
            // A view text size below font_size_small picks the smaller row size. For example, text
            // 12px with small 14px gives chat_emoticon_size_for_row.
            if(textViewTestSize < smallTextSize) {
                emoticonSize = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size_for_row);
            } else {
                emoticonSize = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
            }

            // 시크릿콘 사이즈 (현재 미사용)
            int size = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.chat_secretcon_size);
            if(isSecretconSmallSize) {
                size = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
            }

            // Items whose bitmap failed to load keep their raw text.
            for(QAlbumImageInfo item : emoticonList) {

                if(item != null && item.getImageBitmap() != null) {

                    // With lengthLimit, only emoticons starting before maxLength/4 get images. For
                    // example, maxLength 800 allows starts 0 to 199.
                    if(!lengthLimit || (lengthLimit && maxLength/4 > item.getStart())) {

                        Drawable drawable  = new BitmapDrawable(context.getResources(), item.getImageBitmap());

                        // Every emoticon is drawn as an emoticonSize square, whatever the bitmap's
                        // own size.
                        drawable.setBounds(0 , 0, emoticonSize, emoticonSize);
                        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }

            // Start works out to span.length() minus addMsg.length(). For example, msg "hi" plus
            // addMsg "xyz" colors positions 2 to 5. Color 0 is fully transparent, so the addMsg
            // text takes space but is not seen.
            if(!TextUtils.isEmpty(messageInfo.getAddMsg()))     span.setSpan(new ForegroundColorSpan(0), span.length() - 1 - (messageInfo.getAddMsg().length() - 1), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(context instanceof Activity) {

                Activity activity = (Activity) context;
                // setText must run on the UI thread; a non-Activity context never gets the spanned
                // text.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        setClickableSpan(context, view, span, emoticonList, messageInfo);

                    }
                });
            }
        }
    }

    /**
     * Loads one image for the given key, stores its bitmap in
     * MessageContentsLayout.usedEmoticonMap under the callback key, and posts it to the ImageView.
     * sendType is passed through to the manager unchanged.
     */
    public static void loadStickerImage(String albumID, ImageView view, int sendType, String typeStr) {

        final ArrayList<QAlbumImageInfo> emoticonList = parseEmoticonInfo("", albumID, typeStr);
        if(emoticonList != null && emoticonList.size() > 0) {
            AlbumContentsManager.getInstance().load(view.getContext().getClass().getName(), emoticonList.get(0), new AlbumContentsListener() {

                @Override
                public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> infoList) {

                    if(emoticonList.get(0) !=null && infoList != null && infoList.get(0) != null) {

                        // Only the first item is compared, against the key of the single request
                        // item.
                        if(QUtil.safeEqual(emoticonList.get(0).getKey() , infoList.get(0).getKey())) {

                            if(infoList.get(0).getImageBitmap() != null) {

                                MessageContentsLayout.usedEmoticonMap.put(key, infoList.get(0).getImageBitmap());

                                // Reads back from the shared map inside the posted action, so the
                                // view gets whatever is stored for that key when the action runs.
                                view.post(() -> view.setImageBitmap(MessageContentsLayout.usedEmoticonMap.get(key)));

                            }

                        }

                    }
                }

                @Override
                public void failLoadImage(String key) {

                }

                @Override
                public void progressState(int progressVal, boolean isFinish) {

                }
            }, sendType);
        }
    }

    /**
     * Same load as the ImageView version, but hands the bitmap to the listener on the callback's
     * own thread instead of posting to a view.
     */
    public static void loadStickerImage(String albumID, String className, int sendType, String typeStr, SendMediaPagerActivity.StickerLoaderListener listener) {

        final ArrayList<QAlbumImageInfo> emoticonList = parseEmoticonInfo("", albumID, typeStr);
        if(emoticonList != null && emoticonList.size() > 0) {
            AlbumContentsManager.getInstance().load(className, emoticonList.get(0), new AlbumContentsListener() {

                @Override
                public void onLoadImage(String key, final ArrayList<QAlbumImageInfo> infoList) {

                    if(emoticonList.get(0) !=null && infoList != null && infoList.get(0) != null) {

                        if(QUtil.safeEqual(emoticonList.get(0).getKey() , infoList.get(0).getKey())) {

                            if(infoList.get(0).getImageBitmap() != null) {

                                MessageContentsLayout.usedEmoticonMap.put(key, infoList.get(0).getImageBitmap());

                                listener.loadSticker(infoList.get(0).getImageBitmap());
                            }

                        }

                    }
                }

                @Override
                public void failLoadImage(String key) {

                }

                @Override
                public void progressState(int progressVal, boolean isFinish) {

                }
            }, sendType);
        }
    }


    /**
     * Passes the work straight through; it adds no clickable spans itself.
     */
    private static void setClickableSpan(Context context, TextView view, SpannableStringBuilder span, ArrayList<QAlbumImageInfo> emoticonList, MessageInfo messageInfo) {
            _setSpannableStringBuilder(context, span, view, emoticonList, messageInfo);
    }

    /**
     * Returns a mutable ARGB_8888 copy of bitmap with the secretcon lock icon, scaled to a
     * chat_secretcon_icon_size square, drawn in its bottom-right corner. For example, a 200x200
     * bitmap and a 40px icon put the icon at (160,160). The input bitmap is not changed.
     */
    private static Bitmap getLockedBitmap(Context context, Bitmap bitmap) {

        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        BitmapDrawable lockDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_secretcon);
        int width = context.getResources().getDimensionPixelSize(R.dimen.chat_secretcon_icon_size);

        Bitmap newLockBitmap = Bitmap.createScaledBitmap(lockDrawable.getBitmap(), width, width, true);

        Canvas canvas = new Canvas(mutableBitmap);
        Paint p = new Paint();
        p.setDither(true);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(newLockBitmap, bitmap.getWidth() - width, bitmap.getHeight() - width, p);

        return mutableBitmap;
    }

    /**
     * Returns the second path segment of key, or "" when the key has no "/" or fewer than three
     * split parts. For example, "/a/b/c" splits to ["", "a", "b", "c"] and gives "b"; "a/b/c" also
     * gives "b".
     */
    private static String getAlbumIdByKey(String key) {

        String albumId = "";

        if(!TextUtils.isEmpty(key) && key.contains("/")) {
            String[] arrays = key.split("/");

            if(arrays != null && arrays.length > 2) {

                // A leading "/" makes the first split element empty, so the index moves up by one.
                albumId = (key.startsWith("/"))? arrays[2] : arrays[1];
            }
        }

        return albumId;
    }

    /**
     * Removes every ClickableSpan from span and shows it in view; other spans, such as images and
     * color, are kept.
     */
    private static void _setSpannableStringBuilder(final Context context, final SpannableStringBuilder span, final TextView view, final ArrayList<QAlbumImageInfo> emoticonList, final MessageInfo messageInfo) {

        if(span == null)	return;

        ClickableSpan[] spans = span.getSpans(0, span.length(), ClickableSpan.class);

        for(ClickableSpan span2 : spans) {
            span.removeSpan(span2);
        }

        view.setText(span);
    }

    /**
     * 이모티콘 파싱
     */
    public static ArrayList<QAlbumImageInfo> parseEmoticonInfo(String msg, String msgType, String typeStr) {


        // With msg and msgType both set, the n-th {...} in msgType pairs with the n-th in msg:
        // name and offsets come from msg, key from msgType. With only msgType set, one item holds
        // msgType as key and typeStr. Every caller in this class passes "" for msg, so they only
        // use the single-item branch.
        ArrayList<QAlbumImageInfo> emoticonList = new ArrayList<QAlbumImageInfo>();

        if(!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msgType)) {

            String regex = "\\{(.*?)\\}";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(msgType);

            Matcher m1 = p.matcher(msg);
            if(m.groupCount() == m1.groupCount()) {

                while(m.find()) {

                    m1.find();
                    String name = m1.group(1);
                    String imageKey = m.group(1);

                    // Offsets span the whole braced token in msg, braces included.
                    int start = m1.start();
                    int end = m1.end();

                    QAlbumImageInfo albumImageInfo = new QAlbumImageInfo();
                    albumImageInfo.setName(name);
                    albumImageInfo.setKey(imageKey);
                    albumImageInfo.setStart(start);
                    albumImageInfo.setEnd(end);

                    emoticonList.add(albumImageInfo);
                }
            }
        } else if(!TextUtils.isEmpty(msgType)) {

            QAlbumImageInfo albumImageInfo = new QAlbumImageInfo();
            albumImageInfo.setKey(msgType);
            albumImageInfo.setTypeStr(typeStr);

            emoticonList.add(albumImageInfo);
        }

        return emoticonList;
    }

    /**
     * 이모티콘, 시크릿콘 파싱
     * @param messageInfo
     */
    public static ArrayList<QAlbumImageInfo> parseEmoticonSecretconInfo(MessageInfo messageInfo) {

        // msg holds the visible text and sub_msg the matching image keys. The n-th token in
        // sub_msg pairs with the n-th token in msg, so the two must list their tokens in the same
        // order.
        String msg = messageInfo.getMsg();
        String msgType = messageInfo.getSub_msg();

        ArrayList<QAlbumImageInfo> emoticonList = new ArrayList<QAlbumImageInfo>();

        if(!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msgType)) {

            // Matches a braced token or a literal backslash-x7b / backslash-x7d escape; at a "{"
            // the braced alternative is tried first.
            String regex = "\\{(.*?)\\}|\\\\x7b|\\\\x7d";
            Pattern p = Pattern.compile(regex);
            Matcher msgTypeRegex = p.matcher(msgType);

            // 시크릿콘 파싱
            Matcher msgRegex = p.matcher(msg);

            // 이스케이프된 중괄호(\x7b, \x7d)로 인한 위치 보정값
            int offset = 0;

            if(msgTypeRegex.groupCount() == msgRegex.groupCount()) {

                // Walks sub_msg tokens and moves the msg matcher forward in step, so skipped
                // tokens still consume their partner in msg.
                while(msgTypeRegex.find()) {

                    msgRegex.find();
                    String name = msgRegex.group();
                    String imageKey = msgTypeRegex.group();

                    // Keeps only keys with at least four "/" parts that contain .png or .jpg. For
                    // example, "{/a/b/c.png}" splits into 4 parts and is kept, while "{a/b.png}"
                    // splits into 2 and is skipped.
                    if(TextUtils.isEmpty(imageKey) || imageKey.split("/").length <= 3 || !(imageKey.contains(".png") || imageKey.contains(".jpg"))) {

                        if(QUtil.safeEqual(imageKey, "\\x7b") || QUtil.safeEqual(imageKey, "\\x7d")) {

                            // Each 4-character escape becomes one character once unescaped, so
                            // later positions move left by 3.
                            offset = offset - 3;
                        }

                        continue;
                    }

                    // start takes only the escapes before this token; escapes inside the name are
                    // counted next and affect only end.
                    int start = msgRegex.start() + offset;

                    Pattern p3 = Pattern.compile("\\\\x7b|\\\\x7d");
                    Matcher m = p3.matcher(name);

                    // For example, name "{a\x7db}" is 8 raw characters; one escape makes offset
                    // drop by 3, so end is start plus 5, matching "{a}b}" after unescaping.
                    while(m.find()) {
                        offset = offset - 3;
                    }

                    int end = msgRegex.end() + offset;

                    // The stored key has its braces stripped; name keeps the raw token from msg.
                    String urlKey = imageKey.replace("{", "").replace("}", "");

                    QAlbumImageInfo albumImageInfo = new QAlbumImageInfo();
                    albumImageInfo.setKey(urlKey);
                    albumImageInfo.setStart(start);
                    albumImageInfo.setEnd(end);
                    albumImageInfo.setType(QAlbumImageInfo.ImageType.EMOTICON);
                    albumImageInfo.setName(name);

                    emoticonList.add(albumImageInfo);
                }
            }
        } else if(!TextUtils.isEmpty(msgType)) {

            // With no msg text, the whole sub_msg is taken as one sticker key.
            QAlbumImageInfo albumImageInfo = new QAlbumImageInfo();
            albumImageInfo.setKey(msgType);
            albumImageInfo.setType(QAlbumImageInfo.ImageType.STICKER);

            emoticonList.add(albumImageInfo);
        }

        return emoticonList;
    }


    /**
     * Inserts the tapped emoticon's key, wrapped in <emo> tags, at the caret. It then rescans the
     * whole text and turns every tag it can match to a bitmap into an image span.
     */
    public static void appendEmoticon(EditText editText, ImageView emoticonItemImageView) {

        StickerImageInfo emoticonImageInfo = (StickerImageInfo)emoticonItemImageView.getTag();    // 이모티콘 정보
        // Tag format searched for below; for example, key "K" gives "<emo>K</emo>", 12 characters.
        final String emoticonKey = "<emo>" + emoticonImageInfo.getStickerKey() + "</emo>";

        // 현재 Caret Position
        int cursorPosition = editText.getSelectionStart();

        // editText 설정된 문구 + 이모티콘 Key
        String editTextMsg = editText.getText().toString();
        // For example, text "ab" with the caret at 1 becomes "a<emo>K</emo>b".
        String resultMsg = editTextMsg.substring(0, cursorPosition)	//EditText 현재 Caret 까지

                + emoticonKey	// 이모티콘 Key

                + editTextMsg.substring(cursorPosition, editTextMsg.length());

        // Shared cache, so bitmaps stored here are also seen by the loaders above and by other
        // callers of the map.
        HashMap<String, Bitmap> usedEmoticonMap = MessageContentsLayout.usedEmoticonMap;
        if(!TextUtils.isEmpty(resultMsg)) {

            final int emoticonSize = Veldaren.instance.getResources().getDimensionPixelSize(R.dimen.chat_edittext_emoticon_size);

            final SpannableStringBuilder span = new SpannableStringBuilder(resultMsg);

            String regex = "\\<emo>(.*?)\\</emo>";
            Pattern p_plus = Pattern.compile(regex);
            Matcher m_emo = p_plus.matcher(resultMsg);


            boolean isSetImageSpan = false;
            // Each tag in the text is handled, including ones added earlier, not only the new one.
            while(m_emo.find()) {

                int start = m_emo.start();
                int end = m_emo.end();
                String albumKey = m_emo.group(0).replace("<emo>", "").replace("</emo>", "");

                Bitmap emoticonBitmap = null;
                if(usedEmoticonMap.containsKey(albumKey)) {
                    emoticonBitmap = usedEmoticonMap.get(albumKey);

                } else {
                    // 이모티콘 이미지
                    Drawable d = emoticonItemImageView.getDrawable();

                    if(d instanceof BitmapDrawable) {

                        emoticonBitmap = ((BitmapDrawable)d).getBitmap();
                        usedEmoticonMap.put(emoticonImageInfo.getStickerKey(), emoticonBitmap);
                    }
                }


                if(emoticonBitmap != null) {
                    isSetImageSpan = true;

                    Drawable resultD = new BitmapDrawable(Veldaren.instance.getResources(), emoticonBitmap);
                    // Drawn 5px smaller than the edit-text emoticon size on each side.
                    resultD.setBounds(0, 0, emoticonSize - 5, emoticonSize - 5);

                    span.setSpan(new ImageSpan(resultD, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // With no bitmap, the tag is written as its escaped form instead of an image.
                    span.replace(start, end, StringUtil.INSTANCE.escapeString(m_emo.group(0)));

                }
            }

            // 이모티콘을 Img로 바꿔주기 위해 추가
            if(isSetImageSpan) {

                // The text is replaced only if at least one image span was set, so with no bitmap
                // at all the EditText keeps its old content.
                editText.setText(span);
                // Moves the caret past the inserted tag. For example, caret 1 plus a 12-character
                // tag gives 13.
                editText.setSelection(cursorPosition + emoticonKey.length());
            }

        }
    }


    /**
     * Turns each {key} in addMsg that is found in StickerTable into send form and returns the
     * result. A secretcon becomes "{*}" and adds its file key and escaped name to a JSON object;
     * any other found image becomes "{escapedName}". The listener gets whether anything was
     * replaced, the original addMsg and a JSON record, which is "" when empty. Empty addMsg
     * returns "".
     */
    public static String getEmoticonSecretconRealMessage(String addMsg, EmoticonChangeEventListener emoticonChangedEventListener) {
        boolean isExist = false;
        String realMessage = "";
        String recordJson = "";

        JsonObject secretconJson             = null;

        if(!TextUtils.isEmpty(addMsg)) {

            // 메시지 중 이모티콘/시크릿콘 키를 찾아 치환하고, 시크릿콘 데이터는 JSON 으로 추출한다.
            StringBuilder realMessageBuilder = new StringBuilder(addMsg);

            Pattern p = Pattern.compile("\\{(.*?)\\}");
            Matcher msg_m = p.matcher(realMessageBuilder);
            secretconJson = new JsonObject();

            int setStartIndex = 0;
            int setEndIndex = 0;

            JsonObject free_pass_groups_by_album_json = null;

            final JsonObject returnJson = new JsonObject();

            while(msg_m.find()) {

                setStartIndex = msg_m.start();
                setEndIndex = msg_m.end();

                String messageStr = "";
                // The lookup uses the whole match, braces included.
                StickerImageInfo stickerImageInfo = StickerTable.getChatAlbumImageByKey(msg_m.group(0));
                if(stickerImageInfo != null) {

                    if(stickerImageInfo.isType(MessageContentsLayout.ALBUM_TYPE.SECRETCON)) {
                        messageStr = "{*}";
                        secretconJson.addProperty(stickerImageInfo.getFileKey(), StringUtil.INSTANCE.escapeString(stickerImageInfo.getImageName()));

                        // free_pass_groups_by_album JSON Create
                        free_pass_groups_by_album_json = putFreePassGroupSeqJSON(stickerImageInfo.getAlbumID());

                    } else {

                        messageStr = "{" + StringUtil.INSTANCE.escapeString(stickerImageInfo.getImageName()) + "}";

                    }


                } else {
                    // An empty messageStr leaves the token as it is and does not set isExist.
                    messageStr = "";
                }


                if(!TextUtils.isEmpty(messageStr)) {
                    isExist = true;

                    realMessageBuilder.replace(setStartIndex, setEndIndex, messageStr);
                    // The builder changed length, so a new matcher is built over it; it starts
                    // searching again from the beginning of the text.
                    msg_m = p.matcher(realMessageBuilder);
                }
            }

            realMessage = realMessageBuilder.toString();

            // 시크릿콘이면
            if(free_pass_groups_by_album_json != null && free_pass_groups_by_album_json.size() > 0) {

                returnJson.add("free_pass_groups_by_album", free_pass_groups_by_album_json);
            }


            if(secretconJson != null && secretconJson.size() > 0) {



                // The secretcon JSON is sent only in encrypted form, under "msg".
                returnJson.addProperty("msg", encryptDesSecretconMsg(secretconJson.toString()));
            }


            if(returnJson != null && returnJson.size() > 0) {


                recordJson = returnJson.toString();
            }
        }

        if(emoticonChangedEventListener != null) {
            emoticonChangedEventListener.onExist(isExist, addMsg, recordJson);
        }


        return realMessage;
    }

    /**
     * Reads the album's comma-separated free-pass group list and returns it as {albumIdStr:
     * [items]}, or null when the album is missing or the list is empty. For example, "3,7" gives
     * an array of "3" and "7". Items stay strings.
     */
    private static JsonObject putFreePassGroupSeqJSON(int albumId) {
        JsonObject freePassFinalJSON = null;

        String freePassGroupSeq = null;
        JsonArray freePassGroupSeqArray = null;

        // Group Seq List 가져오기
        StickerAlbum stickerAlbumInfo = StickerTable.getAlbumByAlbumID(albumId);
        if (stickerAlbumInfo != null && !TextUtils.isEmpty(stickerAlbumInfo.getFreePassGroupSeq())) {

            freePassGroupSeq = stickerAlbumInfo.getFreePassGroupSeq();
            if (!TextUtils.isEmpty(freePassGroupSeq) && freePassGroupSeq.length() > 0) {

                freePassGroupSeqArray = new JsonArray();
                for (String item : freePassGroupSeq.split(",")) {
                    freePassGroupSeqArray.add(item);
                }

            }
        }


        // FinalJSON
        if (freePassGroupSeqArray != null && freePassGroupSeqArray.size() > 0) {
            freePassFinalJSON = new JsonObject();
            // Only reached when the array is non-empty, which needs stickerAlbumInfo to be
            // non-null.
            freePassFinalJSON.add(stickerAlbumInfo.getAlbumIdStr(), freePassGroupSeqArray);
        }


        return freePassFinalJSON;
    }

    /**
     * DES-encrypts msg with a key made of the user's qid plus a fixed suffix. Any exception is
     * printed and "" is returned, so the caller still adds a "msg" entry, but an empty one.
     */
    private static String encryptDesSecretconMsg(String msg) {

        String msgResult = "";
        try {

            String qid = DeviceInfo.getUserQid();
            qid += "SECRET_SUFFIX";

            msgResult = CryptDES.encrypt(msg, qid);

        } catch (Exception e) {

            e.printStackTrace();
        }


        return msgResult;
    }

}
