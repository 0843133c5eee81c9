/*
 * Turns the brace-delimited emoticon, secretcon and sticker tokens of chat messages into images.
 * The parse methods pair each token of the display text with its key in the companion sub message.
 * AlbumContentsManager then loads the bitmaps, and the load callbacks either post the result to a
 * caller's Handler or, on the Activity's UI thread, put ImageSpans, SecretconSpans or a background
 * on the view. Results are applied only while the view's tag still names the same key, so recycled
 * rows never show another message's images. Secretcons start as a locked copy with an icon drawn
 * on it; tapping one inserts its hidden name text, and the opened builder is cached per message
 * number in EmoticonManager's shared map until it is closed. The send-side methods insert <emo>
 * tags with image spans into an EditText and, before sending, replace known tokens while building
 * an encrypted JSON side message.
 */
package net.sytador.qpost.message.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.database.table.EmoticonTable;
import net.sytador.qpost.lib.crypto.CryptDES;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.message.adapter.MessageListAdapter;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.EmoticonInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.QAlbumImageInfo;
import net.sytador.qpost.message.data.SecretconInfo;
import net.sytador.qpost.message.listener.AlbumDownLoadListener;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonChangeEventListener;
import net.sytador.qpost.message.listener.SecretconDialogListener;
import net.sytador.qpost.message.ui.customLayout.SecretconSpan;
import net.sytador.qpost.ui.dialog.SecretconDialog;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class EmoticonTextChanger {

    private final static String TAG = "EmoticonTextChanger";
    /**
     * Pixel width read from R.dimen.address_row_width_maximum_size; with lengthLimit set,
     * setEmoticonSpann draws images only for tokens starting below a quarter of it. Zero means not
     * yet loaded, which both the constructor and requestContentsManager test before reading the
     * resource.
     */
    private static int maxLength = 0;
    /**
     * Fixed dp distances converted once to pixels with the current display metrics; being static,
     * they are shared by every instance.
     */
    private static int fiveMargin = 0;
    private static int tenMargin = 0;
    private static int topMargin = 0;
    private static int fifteenMargin = 0;
    private static int fourtyMargin = 0;

    /**
     * Fills the shared static dimensions on the first construction only, using maxLength == 0 as
     * the marker, so later instances skip the resource lookups.
     */
    public EmoticonTextChanger() {
        if (maxLength == 0) {
            Resources resurces = Veldaren.getContext().getResources();
            maxLength = resurces.getDimensionPixelSize(R.dimen.address_row_width_maximum_size);

            Context context = Veldaren.getContext();
            // applyDimension with COMPLEX_UNIT_DIP scales by display density and the int cast
            // truncates, so on a 1.5 density screen 5 dp becomes 7 px rather than 7.5.
            fiveMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
                            .getDisplayMetrics());
            tenMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                            .getDisplayMetrics());
            // Same 10 dp conversion as tenMargin, stored under its own field.
            topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
                            .getDisplayMetrics());
            fifteenMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources()
                            .getDisplayMetrics());
            fourtyMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources()
                            .getDisplayMetrics());
        }
    }

    /**
     * Request emoticon and secretcon view
     *
     * @param context
     * @param messageInfo
     * @param view
     * @param toastHandler
     * @param isSecretconSmallSize
     * @param lengthLimit
     */
    public static final void requestContentsManager(Context context, MessageInfo messageInfo, TextView view, Handler toastHandler, boolean isSecretconSmallSize, boolean lengthLimit) {
        // Delegates with isCheckLink true, so the view shows the linkified plain message before
        // any images arrive.
        requestContentsManager(context, messageInfo, view, toastHandler, isSecretconSmallSize, lengthLimit, true);
    }

    /**
     * Request emoticon and secretcon view
     *
     * @param context
     * @param messageInfo
     * @param view
     * @param toastHandler
     * @param isSecretconSmallSize
     * @param lengthLimit
     * @param isCheckLink
     */
    public static final void requestContentsManager(final Context context, final MessageInfo messageInfo, final TextView view, final Handler toastHandler, final boolean isSecretconSmallSize, final boolean lengthLimit, boolean isCheckLink) {
        // Shows text at once and lets images arrive later: the linkified message is set
        // synchronously, parseEmoticonSecretconInfo lists the tokens, and
        // AlbumContentsManager.load fetches their bitmaps under the caller's class name with the
        // sub message as key. Any exception from parsing or starting the load is printed and
        // swallowed, leaving the plain text in place.
        try {

            // Static methods can run before any instance exists, so maxLength is filled here too
            // when it is still zero.
            if (maxLength == 0) {
                Resources resurces = Veldaren.getContext().getResources();
                maxLength = resurces.getDimensionPixelSize(R.dimen.address_row_width_maximum_size);
            }

            if (isCheckLink) {
                // convertUniToStr runs on the raw message before linkify; this text stays visible
                // until setEmoticonSpann replaces it.
                view.setText(StringUtil.linkifyText(context, QUtil.convertUniToStr(messageInfo.getMsg()), null, null));
            }

            ArrayList<QAlbumImageInfo> info = parseEmoticonSecretconInfo(messageInfo);

            // Messages without tokens stop here with only the text shown; no load is started.
            if (info != null && info.size() > 0) {
                AlbumContentsManager.getInstance().load(context.getClass().getName(), messageInfo.getSub_msg(), info, new AlbumContentsListener() {
                    @Override
                    public void progressState(int i, boolean b) {
                    }

                    @Override
                    public void onLoadImage(String key, ArrayList<QAlbumImageInfo> bitmap) {
                        // The view's tag identifies the message it currently shows; with no tag or
                        // no key there is nothing to match, so the result is dropped.
                        if (view.getTag() == null || TextUtils.isEmpty(key)) {
                            return;
                        }
                        String strKey = "";
                        // The tag may be the MessageInfo itself or just its sub message string;
                        // both reduce to the sub message, the same string used as the load key.
                        if (view.getTag() instanceof MessageInfo) {
                            MessageInfo tagMessageInfo = (MessageInfo) view.getTag();
                            strKey = tagMessageInfo.getSub_msg();
                        } else if (view.getTag() instanceof String) {
                            strKey = (String) view.getTag();
                        }
                        // Images are applied only when the loaded key still equals the view's
                        // current sub message, so a recycled row that now shows another message
                        // keeps its own content.
                        if (QUtil.safeEqual(key, strKey)) {
                            try {
                                // Exceptions from building spans are printed here so they do not
                                // propagate into the load callback.
                                setEmoticonSpann(context, bitmap, messageInfo, view, toastHandler, isSecretconSmallSize, lengthLimit);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failLoadImage(String key) {
                    }
                }, 2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Request sticker view
     *
     * @param context
     * @param imageView
     * @param viewGroupType
     * @param toastHandler
     */
    public static final void requestContentsManager(final Context context, String keyMessage, final ImageView imageView, final Object progresseObj, final int viewGroupType, final Handler toastHandler) {
        // Sticker variant: an empty main message makes parseEmoticonInfo return one STICKER entry
        // keyed by keyMessage, or an empty list when keyMessage is empty. The progress indicator
        // is shown and the image cleared before loading, so a reused view does not keep its old
        // sticker on screen.
        ArrayList<QAlbumImageInfo> info = parseEmoticonInfo(context, "", keyMessage);

        setProgressBarVisible(true, imageView, progresseObj);

        //Sticker view size init
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // For frame layouts the view gets a square size before loading, from
            // getDisplayWidthPixel with no bitmap; the loaded bitmap is passed to the same call
            // later. Other view group types keep their current layout params.
            if (viewGroupType == VIEW_GROUP_TYPE_FRAME) {
                int widthAndHeight = QUtil.getDisplayWidthPixel(activity, null);
                RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight);
                imageView.setLayoutParams(stickerParams);
            }
        }

        // Only the first parsed entry is loaded, which in this branch is the single sticker entry.
        if (info != null && info.size() > 0 && context != null) {
            AlbumContentsManager.getInstance().load(context.getClass().getName(), info.get(0), new AlbumContentsListener() {
                @Override
                public void progressState(int i, boolean b) {
                }

                @Override
                public void onLoadImage(String key, ArrayList<QAlbumImageInfo> bitmap) {
                    // An untagged view is no longer bound to a message, and a null list or null
                    // first entry has no bitmap to show, so both return without touching the view.
                    if (imageView.getTag() == null) {
                        return;
                    }
                    if (bitmap == null || bitmap.get(0) == null) {
                        return;
                    }
                    String stickerInfo = "";

                    // Sticker tags hold either the MessageInfo, whose sticker info is compared, or
                    // the sticker key string itself.
                    if (imageView.getTag() instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) imageView.getTag();
                        stickerInfo = messageInfo.getStickerInfo();
                    } else if (imageView.getTag() instanceof String) {
                        stickerInfo = (String) imageView.getTag();
                    }

                    // On a matching key the bitmap goes either to the handler as a
                    // TOAST_TYPE_STICKER message or onto the view on the UI thread. When the
                    // entry's bitmap is null neither happens and the progress indicator stays
                    // visible.
                    if (QUtil.safeEqual(stickerInfo, bitmap.get(0).getKey())) {
                        if (bitmap.get(0).getImageBitmap() != null) {
                            if (toastHandler != null) {

                                // The handler owner receives the Bitmap in msg.obj and decides how
                                // to show it; the image view is not updated on this path.
                                Message msg = new Message();
                                msg.what = TOAST_TYPE_STICKER;
                                msg.obj = bitmap.get(0).getImageBitmap();
                                toastHandler.sendMessage(msg);

                            } else if (context != null && context instanceof Activity) {
                                Activity activity = (Activity) context;

                                // Layout params, background and visibility are view changes, so
                                // they are posted through runOnUiThread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    if (viewGroupType == VIEW_GROUP_TYPE_FRAME) {
                                        // Recomputes the square side, this time passing the loaded
                                        // bitmap to getDisplayWidthPixel.
                                        int widthAndHeight = QUtil.getDisplayWidthPixel(activity, bitmap.get(0).getImageBitmap());
                                        RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight);
                                        imageView.setLayoutParams(stickerParams);
                                    }

                                    // The sticker becomes the view's background, not its image
                                    // bitmap; setProgressBarVisible then hides the indicator and
                                    // makes the view visible.
                                    setBackground(imageView, bitmap.get(0).getImageBitmap());
                                    setProgressBarVisible(false, imageView, progresseObj);
                                    }
                                });
                            }
                        }
                    } else {
                        // On a key mismatch the view now belongs to another sticker: handler
                        // owners get TOAST_TYPE_CLEAR with no obj, and otherwise the image view
                        // and its indicator are both set GONE.
                        if (toastHandler != null) {
                            Message msg = new Message();
                            msg.what = TOAST_TYPE_CLEAR;
                            toastHandler.sendMessage(msg);
                        } else if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setVisibility(View.GONE);
                                    if (progresseObj instanceof LinearLayout)
                                        ((LinearLayout) progresseObj).setVisibility(View.GONE);
                                    else if (progresseObj instanceof ProgressBar)
                                        ((ProgressBar) progresseObj).setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void failLoadImage(String key) {
                }

            }, 1);
        }
    }

    @SuppressLint("NewApi")
    private static void setBackground(ImageView imageView, Bitmap bitmap) {
        // setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the deprecated
        // setBackgroundDrawable, which is why NewApi lint is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(new BitmapDrawable(imageView.getResources(), bitmap));
        } else {
            imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
        }
    }

    /**
     * Takes the indicator as Object because callers pass either a LinearLayout wrapper or a bare
     * ProgressBar; any other type, or a null view or indicator, changes nothing. Showing clears
     * the image bitmap; hiding makes the image view visible again, undoing the GONE set on a key
     * mismatch.
     */
    private static void setProgressBarVisible(boolean isShow, ImageView stickerImageView, Object progresseObj) {
        if (progresseObj == null || stickerImageView == null)
            return;

        if (progresseObj instanceof LinearLayout) {
            if (isShow) {
                ((LinearLayout) progresseObj).setVisibility(View.VISIBLE);
                stickerImageView.setImageBitmap(null);
            } else {
                ((LinearLayout) progresseObj).setVisibility(View.GONE);
                stickerImageView.setVisibility(View.VISIBLE);
            }
        } else if (progresseObj instanceof ProgressBar) {
            if (isShow) {
                ((ProgressBar) progresseObj).setVisibility(View.VISIBLE);
                stickerImageView.setImageBitmap(null);
            } else {
                ((ProgressBar) progresseObj).setVisibility(View.GONE);
                stickerImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request album download
     *
     * @param context
     * @param keyMessage
     */
    public static final void requestContentsManager(final Context context, String keyMessage, String giftAuthKey, final ProgressBar progressBar, final AlbumDownLoadListener listener) {
        // Album download variant: parsing with an empty main message yields an entry exactly when
        // keyMessage is non-empty, so the parse only guards against an empty key; downloadAlbum
        // receives keyMessage and giftAuthKey directly.
        ArrayList<QAlbumImageInfo> info = parseEmoticonInfo(context, "", keyMessage);

        if (info != null && info.size() > 0) {

            AlbumContentsManager.getInstance().downloadAlbum(context.getClass().getName(), keyMessage, giftAuthKey, new AlbumContentsListener() {
                @Override
                public void progressState(int progresVal, boolean isComplete) {
                    // Progress is written to the bar on each report, while the listener hears only
                    // about completion and failure.
                    if (progressBar != null) {
                        progressBar.setProgress(progresVal);
                    }

                    // onComplete runs on the UI thread for each report carrying isComplete, and
                    // only when the context is an Activity; with any other context the listener is
                    // never called.
                    if (context != null && context instanceof Activity && listener != null && isComplete) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete();
                            }
                        });
                    }
                }

                @Override
                public void onLoadImage(String s, ArrayList<QAlbumImageInfo> arrayList) {
                }

                @Override
                public void failLoadImage(String s) {
                    // Failures reach the listener the same way as completion, through the
                    // Activity's UI thread.
                    if (context != null && context instanceof Activity && listener != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds the final rich text for one message. A builder already cached for the message number
     * is reused unchanged, so an opened secretcon stays open when the row is bound again;
     * otherwise escapes are undone and each entry with a bitmap gets an image span of the chosen
     * size. The result goes to the handler as TOAST_TYPE_EMOTICON or, for an Activity, to
     * setClickableSpan on the UI thread.
     */
    private static final void setEmoticonSpann(Context context, ArrayList<QAlbumImageInfo> emoticonList, MessageInfo messageInfo, TextView view, Handler toastHandler, boolean isSecretconSmallSize, boolean lengthLimit) {
        if (emoticonList != null && emoticonList.size() > 0) {

            HashMap<String, SpannableStringBuilder> expandSecretconMap = EmoticonManager.getInstance().getExpandSecretconMap();

            // unescapeStringForSpann runs before any span is set, because the entry offsets
            // already subtract three characters for each escape sequence ahead of them.
            SpannableStringBuilder spannable = new SpannableStringBuilder(messageInfo.getMsg());

            if (expandSecretconMap.containsKey(messageInfo.getMsg_no())) {
                spannable = expandSecretconMap.get(messageInfo.getMsg_no());
            } else {
                StringUtil.unescapeStringForSpann(spannable, emoticonList);
                int drawableSize;
                // Rows inside MainActivity use a separate emoticon dimension; other screens use
                // chat_emoticon_size, which also serves as the small secretcon size.
                if (context instanceof MainActivity) {
                    drawableSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size_for_row);
                } else {
                    drawableSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
                }
                int secretconSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_secretcon_size);
                if (isSecretconSmallSize) {
                    secretconSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
                }
                for (QAlbumImageInfo qAlbumImageInfo : emoticonList) {
                    if (qAlbumImageInfo == null || qAlbumImageInfo.getImageBitmap() == null) {
                        continue;
                    }
                    // With lengthLimit only tokens starting before maxLength / 4 get an image: a
                    // maxLength of 800 admits starts 0 to 199, and later tokens keep their text.
                    if (!lengthLimit || (lengthLimit && maxLength / 4 > qAlbumImageInfo.getStart())) {

                        Drawable drawable;

                        // Secretcons show their plain bitmap only while the message is flagged
                        // expanded; otherwise the copy from getLockedBitmap is drawn.
                        if (context != null && qAlbumImageInfo.getType() == QAlbumImageInfo.ImageType.SECRETCON) {
                            if (messageInfo.isExandSecretcon()) {
                                drawable = new BitmapDrawable(context.getResources(), qAlbumImageInfo.getImageBitmap());

                            } else {
                                drawable = new BitmapDrawable(context.getResources(), getLockedBitmap(context, qAlbumImageInfo.getImageBitmap()));
                            }
                        } else {
                            drawable = new BitmapDrawable(context.getResources(), qAlbumImageInfo.getImageBitmap());
                        }

                        // Secretcons get a SecretconSpan so _setSpannableStringBuilder can find
                        // and wrap them with click handlers; everything else gets a plain
                        // ImageSpan. Both are square, bottom aligned, with the sizes chosen above.
                        if (qAlbumImageInfo.getType() == QAlbumImageInfo.ImageType.SECRETCON) {
                            drawable.setBounds(0, 0, secretconSize, secretconSize);
                            spannable.setSpan(new SecretconSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), qAlbumImageInfo.getStart(), qAlbumImageInfo.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            drawable.setBounds(0, 0, drawableSize, drawableSize);
                            spannable.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), qAlbumImageInfo.getStart(), qAlbumImageInfo.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            // Final copy so the UI thread runnable can capture the builder, which may have been
            // swapped for the cached one.
            final SpannableStringBuilder span = spannable;

            if (toastHandler != null) {

                Message msg = new Message();
                msg.what = TOAST_TYPE_EMOTICON;
                msg.obj = span;
                toastHandler.sendMessage(msg);

            } else if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs from the image load callback, so spans and text are applied
                        // inside runOnUiThread.
                        setClickableSpan(context, view, span, emoticonList, messageInfo);
                    }
                });
            }
        }
    }

    /**
     * Single entry point used by the UI thread runnable; all work happens in
     * _setSpannableStringBuilder.
     */
    private static void setClickableSpan(Context context, TextView view, SpannableStringBuilder spannable, ArrayList<QAlbumImageInfo> emoticonList, MessageInfo messageInfo) {

        // 이모티콘, 시크릿콘이 붙여놓은 clickable스페셜 전부 제거 후 재설정
        _setSpannableStringBuilder(context, spannable, view, emoticonList, messageInfo);
    }


    /**
     * 시크릿콘 클릭 이벤트
     *
     * @param context
     * @param spannable
     * @param imageInfoList
     * @param view
     * @param messageInfo
     * @param isCheckFreePass
     * @param secretconSpan
     *
     * @return
     */
    private static boolean _onClickSecretcon(Context context, SpannableStringBuilder spannable, ArrayList<QAlbumImageInfo> imageInfoList, TextView view, MessageInfo messageInfo, boolean isCheckFreePass, SecretconSpan secretconSpan) {

        // Toggles every secretcon of the message between locked and opened. Opening swaps the
        // clicked span for an unlocked one, inserts each name plus a newline after its token,
        // styles that text, caches the builder by message number and flags the message expanded;
        // closing restores locked spans, deletes the names and drops the cache entry. With
        // isCheckFreePass it returns false and sets no text as soon as an album without free pass
        // groups fails isFreePass, and the caller then shows the dialog.
        HashMap<String, SpannableStringBuilder> expandSecretconMap = EmoticonManager.getInstance().getExpandSecretconMap();
        // The cached builder in the shared map, not the message flag, decides whether this click
        // opens or closes.
        boolean isExpand = expandSecretconMap.containsKey(messageInfo.getMsg_no());
        boolean isFreePass = true;
        int secretconTextSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.secretcon_message_text_size);

        // Characters inserted ahead of the current token. For secretcons ending at 5 and 12 named
        // "ab" and "cde", the first inserts "ab\n" at 5 and the count becomes 3, so the second
        // inserts "cde\n" at 15.
        int beforeAppendLength = 0;
        for (QAlbumImageInfo qAlbumImageInfo : imageInfoList) {
            if (qAlbumImageInfo.getType() == QAlbumImageInfo.ImageType.SECRETCON) {
                if (qAlbumImageInfo.getImageBitmap() == null) {
                    continue;
                }

                if (isCheckFreePass) {
                    String albumID = getAlbumIdByKey(qAlbumImageInfo.getKey());
                    // Albums listed in the message's own free pass groups skip the check; any
                    // other album needs a match from isFreePass.
                    if (messageInfo.getSecretconFreePassGroupsByAlbumMap(albumID) == null) {
                        isFreePass = isFreePass(messageInfo, albumID);
                        if (!isFreePass) {
                            return isFreePass;
                        }
                    }
                }

                // end includes the shift from earlier insertions; it is where the name text starts
                // when opening and where deletion starts when closing.
                int end = qAlbumImageInfo.getEnd() + beforeAppendLength;
                String secretconMsg = qAlbumImageInfo.getName() + "\n";
                int secretconSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_secretcon_size);

                // Only the clicked span instance is removed before a replacement span is set.
                spannable.removeSpan(secretconSpan);

                if (!isExpand) {
                    Drawable d;
                    Bitmap originalBitmap;
                    try {
                        originalBitmap = qAlbumImageInfo.getImageBitmap();
                        d = new BitmapDrawable(context.getResources(), originalBitmap);
                        d.setBounds(0, 0, secretconSize, secretconSize);
                        spannable.setSpan(new SecretconSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM), qAlbumImageInfo.getStart() + beforeAppendLength, qAlbumImageInfo.getEnd() + beforeAppendLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // replace over an empty range inserts the name; the colour and size spans
                        // then cover exactly the inserted characters.
                        spannable.replace(end, end, secretconMsg);
                        beforeAppendLength += secretconMsg.length();
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8139a3")), end, secretconMsg.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new AbsoluteSizeSpan(secretconTextSize), end, secretconMsg.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Caching here lets setEmoticonSpann reuse the opened text when the row is
                        // bound again.
                        expandSecretconMap.put(messageInfo.getMsg_no(), spannable);
                        messageInfo.setExandSecretcon(true);

                        // For a chat screen whose last message was visible, the list is moved to
                        // the last position after the text grows.
                        if (context instanceof ChatListener) {
                            if (((ChatUiListener) context).isVisibleLastMessage(false)) {
                                ((ChatUiListener) context).goLastPosition(false);
                            }
                        }
                    } catch (Exception e) {
                        // A failure while opening still flags the message expanded, so the next
                        // bind goes through openSecretcon.
                        messageInfo.setExandSecretcon(true);
                    }
                } else {
                    Bitmap originalBitmap;
                    Drawable d;
                    try {
                        originalBitmap = qAlbumImageInfo.getImageBitmap();
                        originalBitmap = getLockedBitmap(context, originalBitmap);
                        d = new BitmapDrawable(context.getResources(), originalBitmap);
                        d.setBounds(0, 0, secretconSize, secretconSize);
                        // Closing sets the locked span at the unshifted offsets, since nothing is
                        // counted into beforeAppendLength in this branch.
                        spannable.setSpan(new SecretconSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM), qAlbumImageInfo.getStart(), qAlbumImageInfo.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Removes the text inserted on opening; it must equal the same name plus
                        // newline, or other characters are deleted.
                        spannable.delete(end, secretconMsg.length() + end);

                        if (expandSecretconMap.containsKey(messageInfo.getMsg_no())) {
                            expandSecretconMap.remove(messageInfo.getMsg_no());
                        }
                        messageInfo.setExandSecretcon(false);
                    } catch (Exception e) {
                        messageInfo.setExandSecretcon(false);
                    }
                }
            }
        }
        // Text is set unless a free pass check ran and failed; a call without the check always
        // sets it.
        if (!isCheckFreePass || isFreePass) {
            view.setText(spannable);
        }

        return isFreePass;
    }

    /**
     * Check whether the sender lets this album's secretcon be opened freely
     *
     * @param messageInfo
     * @param albumID
     *
     * @return
     */
    private static boolean isFreePass(MessageInfo messageInfo, String albumID) {
        // Looks for a secretcon entry from the same sender. An entry with a free pass album ID
        // grants access only for that album; an entry without one grants access to any album once
        // it holds a non-empty password. Entries with neither are skipped, and an empty list
        // returns false.
        boolean isFreePass = false;
        ArrayList<SecretconInfo> secretconInfoList = EmoticonManager.getInstance().getSecretconInfoList();
        for (SecretconInfo secretconInfo : secretconInfoList) {
            if (QUtil.safeEqual(secretconInfo.getSenderQid(), messageInfo.getSender_qid())) {
                if (!TextUtils.isEmpty(secretconInfo.getFreePassAlbumID())) {
                    if (QUtil.safeEqual(secretconInfo.getFreePassAlbumID(), albumID)) {
                        isFreePass = true;
                        break;
                    }
                } else if (!TextUtils.isEmpty(secretconInfo.getPassword())) {
                    isFreePass = true;
                    break;
                }
            }
        }

        return isFreePass;
    }

    /**
     * 잠긴 모습의 시크릿콘
     *
     * @param context
     * @param unLockedBitmap
     *
     * @return
     */
    private static Bitmap getLockedBitmap(Context context, Bitmap unLockedBitmap) {
        // Copies the bitmap into a mutable ARGB_8888 bitmap, because a Canvas needs a mutable
        // target and the original is still needed unlocked for the opened state. The icon, scaled
        // to chat_secretcon_icon_size, is drawn at the bottom-right corner: for a 200 by 200
        // bitmap and a 40 px icon it goes at (160, 160).
        Bitmap lockedBitmap = unLockedBitmap.copy(Bitmap.Config.ARGB_8888, true);

        BitmapDrawable lockImage = (BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_secretcon);

        int size = context.getResources().getDimensionPixelSize(R.dimen.chat_secretcon_icon_size);
        Bitmap lockImageBitmap = Bitmap.createScaledBitmap(lockImage.getBitmap(), size, size, true);

        Canvas canvas = new Canvas(lockedBitmap);
        Paint paint = new Paint();
        // Dithering and anti-aliasing smooth the scaled icon as it is drawn.
        paint.setDither(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(lockImageBitmap, unLockedBitmap.getWidth() - size, unLockedBitmap.getHeight() - size, paint);

        return lockedBitmap;
    }

    /**
     * Returns the second path segment of a key, ignoring a leading slash: "/e/12/a.png" splits
     * into "", "e", "12", "a.png" and gives "12", and "e/12/a.png" also gives "12". Keys without a
     * slash or with fewer than three parts give an empty string.
     */
    private static String getAlbumIdByKey(String key) {
        String albumID = "";
        if (!TextUtils.isEmpty(key) && key.contains("/")) {
            final String[] arrKeyset = key.split("/");

            if (arrKeyset != null && arrKeyset.length > 2) {
                if (key.startsWith("/")) {
                    albumID = arrKeyset[2];
                } else {
                    albumID = arrKeyset[1];
                }
            }
        }

        return albumID;
    }

    /**
     * 시크릿콘 여는 동작
     *
     * @param spannable
     * @param imageInfoList
     * @param view
     * @param messageInfo
     * @param secertconSpans
     */
    private static void openSecretcon(SpannableStringBuilder spannable, ArrayList<QAlbumImageInfo> imageInfoList, TextView view, MessageInfo messageInfo, SecretconSpan[] secertconSpans) {
        // Re-applies the opened state during binding. For a message not yet cached, every
        // secretcon with a bitmap gets its name and a newline inserted after it, shifted by
        // earlier insertions as in _onClickSecretcon. The builder is then cached and set when the
        // message has a sender or when no info entry grants its album a free pass without a
        // password; an already cached builder is simply cached again and set.
        HashMap<String, SpannableStringBuilder> expandSecretconMap = EmoticonManager.getInstance().getExpandSecretconMap();
        ArrayList<SecretconInfo> secretconInfoList = EmoticonManager.getInstance().getSecretconInfoList();

        boolean isExpanded = expandSecretconMap.containsKey(messageInfo.getMsg_no());
        boolean isExpand = false;
        boolean isCheckFreePass = true;

        if (!isExpanded) {

            // A non-empty sender is enough to allow the opened state here.
            if (!TextUtils.isEmpty(messageInfo.getSender_qid())) {
                isExpand = true;
            }

            int secretconTextSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.secretcon_message_text_size);
            int beforeAppendLength = 0;
            for (QAlbumImageInfo qAlbumImageInfo : imageInfoList) {
                if (qAlbumImageInfo.getType() == QAlbumImageInfo.ImageType.SECRETCON) {
                    if (qAlbumImageInfo.getImageBitmap() == null) {
                        continue;
                    }

                    String albumID = getAlbumIdByKey(qAlbumImageInfo.getKey());
                    // isCheckFreePass turns false if any info entry names this album as its free
                    // pass album and has no password; nothing sets it back to true.
                    if (messageInfo.getSecretconFreePassGroupsByAlbumMap(albumID) == null) {
                        for (SecretconInfo secretconInfo : secretconInfoList) {
                            if (QUtil.safeEqual(secretconInfo.getFreePassAlbumID(), albumID) && TextUtils.isEmpty(secretconInfo.getPassword())) {
                                isCheckFreePass = false;
                            }
                        }
                    }

                    String secretconMsg = qAlbumImageInfo.getName() + "\n";
                    int end = qAlbumImageInfo.getEnd() + beforeAppendLength;
                    spannable.replace(end, end, secretconMsg);
                    beforeAppendLength += secretconMsg.length();
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8139a3")), end, secretconMsg.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(secretconTextSize), end, secretconMsg.length() + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (isExpand || isCheckFreePass) {
            expandSecretconMap.put(messageInfo.getMsg_no(), spannable);
            view.setText(spannable);
        }
    }

    /**
     * 시크릿콘 닫는 동작
     * @param context
     *
     * @param spannable
     * @param imageInfoList
     * @param view
     * @param messageInfo
     * @param secretconSpans
     */
    private static void closeSecretcon(Context context, SpannableStringBuilder spannable, ArrayList<QAlbumImageInfo> imageInfoList, TextView view, MessageInfo messageInfo, SecretconSpan[] secretconSpans) {
        // Re-applies the closed state during binding. If an opened builder is cached for the
        // message, each secretcon's inserted name is deleted, a locked span is set at its original
        // offsets and the cache entry is removed; in every case the builder is then set on the
        // view.
        HashMap<String, SpannableStringBuilder> expandSecretconMap = EmoticonManager.getInstance().getExpandSecretconMap();

        boolean isExpand = expandSecretconMap.containsKey(messageInfo.getMsg_no());
        int secretconSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_secretcon_size);
        if (isExpand) {
            int beforeAppendLength = 0;
            for (QAlbumImageInfo qAlbumImageInfo : imageInfoList) {
                if (qAlbumImageInfo.getType() == QAlbumImageInfo.ImageType.SECRETCON) {
                    if (qAlbumImageInfo.getImageBitmap() == null) {
                        continue;
                    }

                    String secretconMsg = qAlbumImageInfo.getName() + "\n";
                    int end = qAlbumImageInfo.getEnd() + beforeAppendLength;
                    spannable.delete(end, secretconMsg.length() + end);

                    Drawable d = new BitmapDrawable(context.getResources(), getLockedBitmap(context, qAlbumImageInfo.getImageBitmap()));
                    d.setBounds(0, 0, secretconSize, secretconSize);
                    spannable.setSpan(new SecretconSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM), qAlbumImageInfo.getStart(), qAlbumImageInfo.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            expandSecretconMap.remove(messageInfo.getMsg_no());
        }

        view.setText(spannable);
    }

    /**
     * Makes every SecretconSpan tappable and then applies the open or closed state from the
     * message flag. Existing ClickableSpans are removed first, so binding the same builder again,
     * as happens with a cached one, does not stack several click handlers on one token.
     */
    private static void _setSpannableStringBuilder(final Context context, final SpannableStringBuilder spannable, final TextView view, final ArrayList<QAlbumImageInfo> emoticonList, final MessageInfo messageInfo) {
        if (spannable != null) {
            ClickableSpan[] clickableSpan = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
            for (ClickableSpan clickableSpanItem : clickableSpan) {
                spannable.removeSpan(clickableSpanItem);
            }

            SecretconSpan[] secretconSpans = spannable.getSpans(0, spannable.length(), SecretconSpan.class);

            for (SecretconSpan secretconSpan : secretconSpans) {

                // Each click span covers the same range as its secretcon and captures that
                // SecretconSpan, which _onClickSecretcon removes when opening.
                int start = spannable.getSpanStart(secretconSpan);
                int end = spannable.getSpanEnd(secretconSpan);

                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Clicks arriving while MessageListAdapter.sIsLongClicked is set are
                        // ignored, so a long press is not also taken as a tap.
                        if (!MessageListAdapter.sIsLongClicked) {

                            HashMap<String, SpannableStringBuilder> expandSecretconMap = EmoticonManager.getInstance().getExpandSecretconMap();

                            boolean isAlreadyExpanded = expandSecretconMap.containsKey(messageInfo.getMsg_no());
                            // Already opened messages and messages without a sender toggle without
                            // a check; otherwise the free pass check runs first and, on failure,
                            // SecretconDialog is shown for the sender, with its OK button toggling
                            // without a check.
                            if (isAlreadyExpanded || TextUtils.isEmpty(messageInfo.getSender_qid()))
                                _onClickSecretcon(context, spannable, emoticonList, view, messageInfo, false, secretconSpan);
                            else {
                                if (!_onClickSecretcon(context, spannable, emoticonList, view, messageInfo, true, secretconSpan))
                                    SecretconDialog
                                            .getInstance(context)
                                            .Cancelable(true)
                                            .Type(2)
                                            .SenderQid(messageInfo.getSender_qid())
                                            .Listener(new SecretconDialogListener() {
                                                @Override
                                                public void onOkButtonClick() {
                                                    _onClickSecretcon(context, spannable, emoticonList, view, messageInfo, false, secretconSpan);
                                                }
                                            }).show();
                            }
                        }
                    }
                };
                spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The text is set before openSecretcon or closeSecretcon, which may change the builder
            // and set it again.
            view.setText(spannable);

            if (messageInfo.isExandSecretcon()) {
                openSecretcon(spannable, emoticonList, view, messageInfo, secretconSpans);
            } else {
                closeSecretcon(context, spannable, emoticonList, view, messageInfo, secretconSpans);
            }
        }
    }

    /**
     * Pairs display names with keys. If either message is empty, a non-empty sub message becomes
     * one STICKER entry keyed by the whole sub message, otherwise the list is empty. Else the n-th
     * {...} group of the sub message pairs with the n-th group of the main message, which
     * therefore needs at least as many groups. Main "hi {smile}" with sub "{a/b/c.png}" gives name
     * "smile", key "a/b/c.png", start 3, end 10, the offsets including the braces; no type is set
     * in that branch.
     */
    public static ArrayList<QAlbumImageInfo> parseEmoticonInfo(Context context, String mainMessage, String subMessage) {
        ArrayList<QAlbumImageInfo> emoticonList = new ArrayList<>();
        if (TextUtils.isEmpty(mainMessage) || TextUtils.isEmpty(subMessage)) {
            if (!TextUtils.isEmpty(subMessage)) {
                // 멀티미디어 메시지 받을 경우 emoticonName은 없고 emoticonKey만 있음.
                QAlbumImageInfo emtCon = new QAlbumImageInfo();
                emtCon.setKey(subMessage);
                emtCon.setType(QAlbumImageInfo.ImageType.STICKER);

                emoticonList.add(emtCon);
            } else {
                return emoticonList;
            }
        } else {
            // The reluctant .*? ends each match at the first closing brace, so "{a}{b}" yields two
            // groups rather than one.
            Pattern p = Pattern.compile("\\{(.*?)\\}");
            Matcher keyMatch = p.matcher(subMessage);
            Matcher nameMatch = p.matcher(mainMessage);


            if (keyMatch.groupCount() == nameMatch.groupCount()) {

                while (keyMatch.find()) {
                    nameMatch.find();
                    String name = nameMatch.group(1);

                    String key = keyMatch.group(1);
                    int start = nameMatch.start();
                    int end = nameMatch.end();

                    QAlbumImageInfo emtCon = new QAlbumImageInfo();
                    emtCon.setName(name);
                    emtCon.setKey(key);
                    emtCon.setStart(start);
                    emtCon.setEnd(end);

                    emoticonList.add(emtCon);
                }
            }
        }

        return emoticonList;
    }

    /**
     * Like parseEmoticonInfo, but it also matches the literal escape sequences \x7b and \x7d,
     * keeps only image keys and types each entry as secretcon or emoticon. Key and name matchers
     * advance together, so the n-th match of the sub message pairs with the n-th match of the
     * text. A key counts as an image with more than three slash-separated parts and ".png" or
     * ".jpg" in it; "{/e/12/a.png}" splits into four parts and qualifies.
     */
    public static ArrayList<QAlbumImageInfo> parseEmoticonSecretconInfo(MessageInfo messageInfo) {
        ArrayList<QAlbumImageInfo> emoticonList = new ArrayList<>();

        if (TextUtils.isEmpty(messageInfo.getMsg()) || TextUtils.isEmpty(messageInfo.getSub_msg())) {
            if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                // 멀티미디어 메시지 받을 경우 emoticonName은 없고 emoticonKey만 있음.
                QAlbumImageInfo emtCon = new QAlbumImageInfo();
                emtCon.setKey(messageInfo.getSub_msg());
                emtCon.setType(QAlbumImageInfo.ImageType.STICKER);

                emoticonList.add(emtCon);
            } else {
                return emoticonList;
            }
        } else {
            Pattern p = Pattern.compile("\\{(.*?)\\}|\\\\x7b|\\\\x7d");
            Matcher keyMatch = p.matcher(messageInfo.getSub_msg());
            Matcher nameMatch = p.matcher(messageInfo.getMsg());

            if (keyMatch.groupCount() == nameMatch.groupCount()) {

                // Running offset correction: each escape sequence is four characters in the stored
                // text but counted as one, so three is subtracted per sequence. For text "\x7b
                // {*}" with sub "\x7b {/e/12/a.png}", the first pair moves position to -3, and
                // "{*}" at 5 to 8 is stored as start 2, end 5.
                int position = 0;
                while (keyMatch.find()) {
                    nameMatch.find();
                    String name = nameMatch.group();

                    String key = keyMatch.group();
                    if (!TextUtils.isEmpty(key)
                            && (key.split("/").length > 3)
                            && ((key.contains(".png")
                             || (key.contains(".jpg"))))) {
                        // start uses only the correction from earlier matches; escapes inside this
                        // name are subtracted before end is computed, so they shorten the entry
                        // itself.
                        int start = nameMatch.start() + position;

                        Pattern p1 = Pattern.compile("\\\\x7b|\\\\x7d");
                        Matcher nameMatch1 = p1.matcher(name);

                        while (nameMatch1.find()) {
                            position = position - 3;
                        }

                        int end = nameMatch.end() + position;

                        // group() includes the braces, so they are stripped to get the bare key
                        // used for loading and for getSecretconMsg.
                        key = key.replace("{", "").replace("}", "");

                        QAlbumImageInfo emtCon = new QAlbumImageInfo();
                        emtCon.setKey(key);
                        emtCon.setStart(start);
                        emtCon.setEnd(end);

                        // A non-empty secretcon message for the key makes the entry a secretcon
                        // named by that message; otherwise it is an emoticon named by the matched
                        // text, braces included.
                        String secretconMsg = messageInfo.getSecretconMsg(key);
                        if (!TextUtils.isEmpty(secretconMsg)) {
                            emtCon.setType(QAlbumImageInfo.ImageType.SECRETCON);
                            emtCon.setName(secretconMsg);
                        } else {
                            emtCon.setType(QAlbumImageInfo.ImageType.EMOTICON);
                            emtCon.setName(name);
                        }

                        emoticonList.add(emtCon);
                    } else {
                        // Escape sequences matched on the key side shift all later offsets by
                        // three as well.
                        if (QUtil.safeEqual(key, "\\x7b")) {
                            position = position - 3;
                        } else if (QUtil.safeEqual(key, "\\x7d")) {
                            position = position - 3;
                        }
                    }
                }
            }
        }

        return emoticonList;
    }

    /**
     * 메시지에 이모티콘 삽입
     *
     * @param editText
     * @param emoticonImageView
     */
    public static final void appendEmoticon(EditText editText, ImageView emoticonImageView) {
        // Inserts "<emo>key</emo>" at the cursor and rebuilds the whole field so every tag, old or
        // new, gets an image span; the cursor must exist, as getSelectionStart is used directly as
        // a substring index. Tags found in the used-emoticon map reuse its bitmap, and tags it
        // lacks register the tapped image under the new key. The field is replaced only when some
        // bitmap was found, and the cursor then follows the new tag: inserting "<emo>k1</emo>" (13
        // characters) at 2 puts it at 15.
        EmoticonImageInfo albumImageInfo = (EmoticonImageInfo) emoticonImageView.getTag();
        String strEmoticonKey = "<emo>" + albumImageInfo.getStickerKey() + "</emo>";
        int cursorPosition = editText.getSelectionStart();
        String currentText = editText.getText().toString();
        String left = currentText.substring(0, cursorPosition);
        String right = currentText.substring(cursorPosition, currentText.length());
        String strMatch = left + strEmoticonKey + right;

        HashMap<String, EmoticonImageInfo> usedEmoticonMap = EmoticonManager.getInstance().getUsedEmoticonSecretconMap();
        if (!TextUtils.isEmpty(strMatch)) {
            int drawableSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_edittext_emoticon_size);
            SpannableStringBuilder result = new SpannableStringBuilder(strMatch);
            Pattern pattern = Pattern.compile("\\<emo>(.*?)\\</emo>");
            Matcher match = pattern.matcher(strMatch);
            Bitmap emoticonBitmap;
            int start;
            int end;
            boolean isFind = false;

            while (match.find()) {
                start = match.start();
                end = match.end();
                // The map is keyed by the whole tag text, <emo> and </emo> included.
                if (usedEmoticonMap.containsKey(match.group(0))) {
                    emoticonBitmap = usedEmoticonMap.get(match.group(0)).getImageBitmap();
                } else {
                    usedEmoticonMap.put(strEmoticonKey, albumImageInfo);
                    emoticonBitmap = albumImageInfo.getImageBitmap();
                }

                if (emoticonBitmap != null) {
                    isFind = true;
                    Drawable drawable = new BitmapDrawable(Veldaren.getContext().getResources(), emoticonBitmap);
                    // The drawable is five pixels smaller than chat_edittext_emoticon_size on each
                    // side.
                    drawable.setBounds(0, 0, drawableSize - 5, drawableSize - 5);
                    result.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Tags without a bitmap are replaced in the result by their escaped text.
                    result.replace(start, end, StringUtil.escapeString(match.group(0)));
                }
            }


            if (isFind) {
                // Content is centred vertically once image spans are present.
                editText.setGravity(Gravity.CENTER_VERTICAL);
                editText.setText(result);
                editText.setSelection(strEmoticonKey.length() + cursorPosition);
            }
        }
    }

    /**
     * 메시지에 시크릿콘 삽입
     *
     * @param editText
     * @param albumImageInfo
     */
    public static final void appendSecretcon(Context context, EditText editText, EmoticonImageInfo albumImageInfo) {
        // Same insertion and rebuild as appendEmoticon, but on a SpannableString, and a tag whose
        // bitmap is null keeps its text with no span instead of being escaped.
        String strEmoticonKey = "<emo>" + albumImageInfo.getStickerKey() + "</emo>";
        int cursorPosition = editText.getSelectionStart();
        String currentText = editText.getText().toString();
        String left = currentText.substring(0, cursorPosition);
        String right = currentText.substring(cursorPosition, currentText.length());
        String strMatch = left + strEmoticonKey + right;

        HashMap<String, EmoticonImageInfo> usedEmoticonMap = EmoticonManager.getInstance().getUsedEmoticonSecretconMap();
        if (!TextUtils.isEmpty(strMatch)) {
            int drawableSize = Veldaren.getContext().getResources().getDimensionPixelSize(R.dimen.chat_edittext_emoticon_size);

            SpannableString result = new SpannableString(strMatch);
            Pattern pattern = Pattern.compile("\\<emo>(.*?)\\</emo>");
            Matcher match = pattern.matcher(strMatch);
            Bitmap emoticonBitmap;
            int start;
            int end;
            boolean isFind = false;

            while (match.find()) {
                start = match.start();
                end = match.end();

                if (usedEmoticonMap.containsKey(match.group(0))) {
                    emoticonBitmap = usedEmoticonMap.get(match.group(0)).getImageBitmap();
                } else {
                    usedEmoticonMap.put(strEmoticonKey, albumImageInfo);
                    emoticonBitmap = albumImageInfo.getImageBitmap();
                }

                if (emoticonBitmap != null) {
                    isFind = true;
                    Drawable drawable = new BitmapDrawable(Veldaren.getContext().getResources(), emoticonBitmap);
                    drawable.setBounds(0, 0, drawableSize - 5, drawableSize - 5);
                    result.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (isFind) {
                editText.setGravity(Gravity.CENTER_VERTICAL);
                editText.setText(result);
                editText.setSelection(strEmoticonKey.length() + cursorPosition);
            }
        }
    }


    /**
     * 메세지 보낼때 텍스트에 이모티콘이나 시크릿콘이 포함되었는지 검사해서 replace
     */
    public final static String getEmoticonSecretconRealMessage(String keyString, EmoticonChangeEventListener listener) {
        // Prepares an outgoing message. Each {...} token is looked up in EmoticonTable by its full
        // text: secretcons become "{*}" and add their file key and escaped image name to a JSON
        // object, emoticons become "{name}" with the escaped image name, and unknown tokens stay.
        // The listener gets whether anything was replaced, the original text, and a JSON side
        // message with free pass groups and the encrypted name object, or an empty string when
        // neither exists. Empty input returns an empty string.
        String returnString = "";
        JsonObject secretconInfoObject = null;
        JsonObject msgObject = null;
        String key;

        JsonObject freePassGroupSeqJSON = null;
        boolean isExistEmoticon = false;


        if (!TextUtils.isEmpty(keyString)) {
            StringBuilder sb = new StringBuilder(keyString);
            Pattern pattern = Pattern.compile("\\{(.*?)\\}");
            Matcher match = pattern.matcher(sb);
            int start;
            int end;
            String emoticonName;

            secretconInfoObject = new JsonObject();
            msgObject = new JsonObject();

            while (match.find()) {
                start = match.start();
                end = match.end();

                emoticonName = "";
                key = match.group(0);
                // The lookup key includes the braces, as group(0) is the whole match.
                EmoticonImageInfo emoticonImageInfo = EmoticonTable.getChatAlbumImageByKey(key);

                if (emoticonImageInfo != null) {
                    if (emoticonImageInfo.isType(EmoticonManager.ALBUM_TYPE.SECRETCON)) {
                        emoticonName = "{*}";
                        msgObject.addProperty(emoticonImageInfo.getFileKey(), StringUtil.escapeString(emoticonImageInfo.getImageName()));
                        // The album's free pass groups are gathered for the side message.
                        freePassGroupSeqJSON = putFreePassGroupSeqJSON(emoticonImageInfo.getAlbumID());
                    } else {
                        emoticonName = "{" + StringUtil.escapeString(emoticonImageInfo.getImageName()) + "}";
                    }
                }

                if (!TextUtils.isEmpty(emoticonName)) {
                    isExistEmoticon = true;
                    // A replacement changes the text length, so the matcher is recreated over the
                    // edited builder and scanning restarts from the beginning; converted tokens
                    // are looked up again by their new text.
                    sb.replace(start, end, emoticonName);
                    match = pattern.matcher(sb);
                }
            }
            returnString = sb.toString();
        }

        // Both JSON parts are optional; when neither is added, secretconMsg stays empty.
        if (freePassGroupSeqJSON != null && freePassGroupSeqJSON.size() > 0) {
            secretconInfoObject.add("free_pass_groups_by_album", freePassGroupSeqJSON);
        }

        if (msgObject != null && msgObject.size() > 0) {
            // The name object is serialised and encrypted with EmoticonManager's
            // getMySecretconKey; an encryption failure stores an empty string.
            secretconInfoObject.addProperty("msg", encryptDesSecretconMsg(msgObject.toString()));
        }

        String secretconMsg = "";
        if (secretconInfoObject != null && secretconInfoObject.size() > 0) {
            secretconMsg = secretconInfoObject.toString();
        }

        if (listener != null) {
            // keyString is the original, unreplaced text; the converted text is only the return
            // value.
            listener.onExist(isExistEmoticon, keyString, secretconMsg);
        }

        return returnString;
    }

    /**
     * Reads the album's comma-separated free pass group list and returns a one-key object mapping
     * the album ID string to an array of the group strings, so "3,7" becomes ["3", "7"]. Returns
     * null when the album is unknown or its list is empty. Values are not trimmed, so "3, 7" keeps
     * the space in " 7".
     */
    private static JsonObject putFreePassGroupSeqJSON(int albumID) {
        String freePassGroupSeqs;
        JsonArray putFreePassGroupSeqs = null;
        JsonObject freePassGroupSeqJSON = null;

        EmoticonInfo emoticonInfo = EmoticonTable.getAlbumByAlbumID(albumID);
        if (emoticonInfo != null && !TextUtils.isEmpty(emoticonInfo.getFreePassGroupSeq())) {
            freePassGroupSeqs = emoticonInfo.getFreePassGroupSeq();

            if (!TextUtils.isEmpty(freePassGroupSeqs) && freePassGroupSeqs.length() > 0) {
                putFreePassGroupSeqs = new JsonArray();
                String[] arrGroupSeq = freePassGroupSeqs.split(",");

                for (String seq : arrGroupSeq) {
                    putFreePassGroupSeqs.add(seq);
                }
            }
        }

        if (putFreePassGroupSeqs != null && putFreePassGroupSeqs.size() > 0) {
            freePassGroupSeqJSON = new JsonObject();
            freePassGroupSeqJSON.add(emoticonInfo.getAlbumIdStr(), putFreePassGroupSeqs);
        }

        return freePassGroupSeqJSON;
    }

    /**
     * Exceptions from CryptDES are printed and the empty string set above is returned.
     */
    private static String encryptDesSecretconMsg(String msg) {
        String encryptedSecretconMsg = "";

        try {
            encryptedSecretconMsg = CryptDES.encrypt(msg, EmoticonManager.getInstance().getMySecretconKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return encryptedSecretconMsg;
    }

    /**
     * what codes for messages sent to the caller's Handler: EMOTICON carries a
     * SpannableStringBuilder in obj, STICKER carries a Bitmap, and CLEAR carries no obj.
     */
    public static final int TOAST_TYPE_EMOTICON = 1;
    public static final int TOAST_TYPE_STICKER = 2;
    public static final int TOAST_TYPE_CLEAR = 3;

    /**
     * viewGroupType values for the sticker request; only VIEW_GROUP_TYPE_FRAME is compared in this
     * class, and it turns on square sizing of the image view.
     */
    public static final int VIEW_GROUP_TYPE_FRAME = 1;
    public static final int VIEW_GROUP_TYPE_RELATIVE = 2;
}
