/*
 * Chat bubble view for a video message, with a rounded thumbnail, a circular progress ring, a
 * play/stop/refresh button, a duration label, a link text and a resend panel. setChatDbMessageInfo
 * binds a message and shows a square loading placeholder sized from the half display width. The
 * three-argument setImageBitmap then sizes the view from a thumbnail's shape and may store that
 * size on the message. imageDownLoaderForChattingPicture fetches that thumbnail for a listener.
 * setCircleProgress and the setState methods post their changes to the UI thread to switch the
 * overlay between progress, sending, failed and finished looks. setStateSuccess reads the bound
 * message to decide whether to offer the web link.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.customLayout.circleProgress.CircleProgressView;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

public class MessageVideoView extends RelativeLayout {

    /**
     * The context is cast to Activity in init and setChatDbMessageInfo, so this view must be
     * created with an Activity context or a ClassCastException follows.
     */
    Context mContext;

    SYTADOR_ImageRoundedView videoThumbnailImage;
    RelativeLayout playMainLayout;
    RelativeLayout playLayout;
    TextView videoGotoLinkText;
    public ImageView videoPlayButton;
    TextView videoPlayTimeVertical;
    CircleProgressView circleProgress;
    LinearLayout videoRefreshLayout;
    TextView videoRefreshText1;
    TextView videoRefreshText2;


    /**
     * Base size in pixels for the bubble. The placeholder is a square of this side, and most sized
     * thumbnails take exactly this width. It is read again whenever it is still 0.
     */
    private float defaultHalfDisplayWidth;
    MessageInfo mMessageInfo;
    private boolean isCancel = false;

    boolean isHorizonMode;

    public MessageVideoView(Context context) {
        this(context, null);
    }

    public MessageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which is what lets the findViewById calls below find them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.message_video_view, this, true);

        videoThumbnailImage = (SYTADOR_ImageRoundedView) findViewById(R.id.video_thumb);
        videoThumbnailImage.setRoundPixel(5);
        playMainLayout = (RelativeLayout) findViewById(R.id.video_play_main_layout);
        playLayout = (RelativeLayout) findViewById(R.id.video_play_layout);

        SYTADOR_ImageRoundedView alphaView = (SYTADOR_ImageRoundedView) findViewById(R.id.video_alpha);
        alphaView.setRoundPixel(5);
        videoGotoLinkText = (TextView) findViewById(R.id.video_goto_link_textview);
        videoPlayButton = (ImageView) findViewById(R.id.video_play);
        videoPlayTimeVertical = (TextView) findViewById(R.id.video_play_time_vertical);
        circleProgress = (CircleProgressView) findViewById(R.id.circleView);
        videoRefreshLayout = (LinearLayout) findViewById(R.id.video_refresh_layout);
        videoRefreshText1 = (TextView) findViewById(R.id.video_refresh_text_1);
        videoRefreshText2 = (TextView) findViewById(R.id.video_refresh_text_2);
        // The resend panel starts hidden; among the methods here only setStateFail makes it
        // visible.
        videoRefreshLayout.setVisibility(View.GONE);

        SpannableString content = new SpannableString(mContext.getString(R.string.goto_link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        videoGotoLinkText.setText(content);

        isCancel = false;

        if (defaultHalfDisplayWidth == 0) {
            defaultHalfDisplayWidth = QUtil.getDisplayMaxWidthPixel((Activity) mContext, true);
        }
    }

    /**
     * Resets the view to its loading look: clickable, visible, no background, and a FIT_XY
     * placeholder in a square whose sides are the base width. Afterwards getTag() on this view
     * returns the message, and setStateSuccess reads it for the web link.
     */
    public void setChatDbMessageInfo(MessageInfo messageInfo) {
        mMessageInfo = messageInfo;
        if (defaultHalfDisplayWidth == 0) {
            defaultHalfDisplayWidth = QUtil.getDisplayMaxWidthPixel((Activity) mContext, true);
        }

        setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));
        setTag(mMessageInfo);
        setClickable(true);
        setVisibility(View.VISIBLE);

        videoThumbnailImage.setImageResource(R.drawable.chat_img_loading);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setBackgroundResource(0);
    }

    private int getMaxWidthAndHeight() {
        return (int) (defaultHalfDisplayWidth);
    }

    public void setImageBitmap(Bitmap bitmap) {
        videoThumbnailImage.setImageBitmap(bitmap);
    }

    /**
     * Resizes only when the message has no stored width or height; otherwise the bitmap is just
     * shown at the current size. Both sides are first raised to at least half the base width,
     * keeping the ratio. Example with a base width of 540: a 200x100 bitmap becomes 270x135 and
     * then 540x270. Its ratio of 2 is not below 2/3, so it is fitted to width 540, giving 540x270.
     */
    public void setImageBitmap(MessageInfo messageInfo, Bitmap bitmap, boolean isDbUpdate) {
        float imageWidth;
        float imageHeight;
        if ((messageInfo.getMedia_msg_width() == 0 || messageInfo.getMedia_msg_height() == 0) && bitmap != null) {
            try {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                int minWidth = (int) (defaultHalfDisplayWidth / 2);

                if (imageWidth < minWidth) {
                    float rate = minWidth / (float) imageWidth;
                    imageWidth = minWidth;
                    imageHeight = (int) (imageHeight * rate);
                }
                if (imageHeight < minWidth) {
                    float rate = minWidth / (float) imageHeight;
                    imageHeight = minWidth;
                    imageWidth = (int) (imageWidth * rate);
                }

                int maxHeight = 1200;
                float rateHorizontal = 2f/3f;
                float maxWidthRate = 2f;

                float over = rateHorizontal;
                float imageRate = imageWidth / (float) imageHeight;

                boolean toWide = false;

                // Images narrower than 2:3 are capped at the base width and at 1200 px high
                // instead of being scaled to the base width.
                if (imageRate < over) {
                    if (imageWidth > defaultHalfDisplayWidth) {
                        float rate = defaultHalfDisplayWidth / imageWidth;

                        imageWidth = (int) defaultHalfDisplayWidth;
                        imageHeight = (int) (rate * imageHeight);

                        toWide = true;
                    }

                    // Example with a base width of 540: a 300x3000 bitmap passes the minimum
                    // checks and is taller than 2400, so it is cut to 300x1500. It is then scaled
                    // by 1200/1500 to 240x1200, and the view becomes 240x1200.
                    if (imageHeight > maxHeight) {
                        int maxLimitH = (int) (maxHeight * maxWidthRate);
                        // very tall image: keep only the top half
                        if (imageHeight > maxLimitH) {
                            float cutPixel = (imageHeight / 2f);
                            try {
                                // The crop uses the working width, which may be larger than the
                                // bitmap's, and half the working height. If that rectangle does
                                // not fit inside the bitmap, createBitmap throws
                                // IllegalArgumentException and the whole bitmap is scaled to those
                                // sizes instead.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) imageWidth, (int) cutPixel);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                bitmap = Bitmap.createScaledBitmap(bitmap, (int) imageWidth, (int) cutPixel, false);
                            }
                            imageHeight -= cutPixel;
                        }

                        float rate = maxHeight / (float) imageHeight;
                        int resizeWidth = (int) (imageWidth * rate);
                        bitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth, maxHeight, false);
                        // From here on, the working size is the real size of the new bitmap.
                        imageWidth = bitmap.getWidth();
                        imageHeight = bitmap.getHeight();

                        toWide = true;
                    }
                }

                // Every image that was not capped above is scaled to exactly the base width, up or
                // down, keeping its ratio.
                if (!toWide) {
                    float rate = defaultHalfDisplayWidth / imageWidth;
                    imageWidth = (int) defaultHalfDisplayWidth;
                    imageHeight = (int) (rate * imageHeight);
                }
                setLayoutParams(getPictureLayoutParams((int) imageWidth, (int) imageHeight));
                setScaleType(ImageView.ScaleType.FIT_XY);

                boolean isChange = false;
                // The size is written back only when both stored values are 0, and it is saved to
                // the table only when the caller passes isDbUpdate.
                if (messageInfo.getMedia_msg_width() == 0 && messageInfo.getMedia_msg_height() == 0) {
                    messageInfo.setMedia_msg_width((int) imageWidth);
                    messageInfo.setMedia_msg_height((int) imageHeight);
                    isChange = true;
                }

                if (isDbUpdate && isChange) {
                    MessageTable.updateMediaMessageParams(messageInfo);
                }
            } catch (Exception e) {
                // Any failure while sizing is printed and swallowed, and the bitmap reached so far
                // is still shown below.
                e.printStackTrace();
            }
        }
        setImageBitmap(bitmap);
    }

    private RelativeLayout.LayoutParams getPictureLayoutParams(int imageWidth, int imageHeight) {
        return new RelativeLayout.LayoutParams(imageWidth, imageHeight);
    }

    private void setScaleType(ImageView.ScaleType scaleType) {
        videoThumbnailImage.setScaleType(scaleType);
    }

    /**
     * Delivers the thumbnail to the listener, not straight to the view. If the chat room manager
     * already holds a bitmap for msg_no, the listener gets it synchronously, along with the
     * checked URL and this thumbnail view. Otherwise any pending display task on the thumbnail is
     * cancelled, and Universal Image Loader fetches the URL asynchronously. It caches in memory
     * and on disk and decodes with power-of-two downsampling in RGB_565, two bytes per pixel.
     */
    public void imageDownLoaderForChattingPicture(String msg_no, String originUrl, ImageLoadingListener listener) {
        String imageUrl = PictureManager.imageUrlCheck(originUrl);
        Bitmap bitmap = Veldaren.getInstance().getChatRoomManager().getImageBitmap(msg_no);
        if (bitmap != null) {
            listener.onLoadingComplete(imageUrl, videoThumbnailImage, bitmap);
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();

            ImageLoader.getInstance().cancelDisplayTask(videoThumbnailImage);
            ImageLoader.getInstance().loadImage(imageUrl, options, listener);
        }
    }

    /**
     * Like each state method below, this posts its changes, so it can be called off the UI thread;
     * the runnables run on the UI thread in the order posted.
     */
    public void setCircleProgress(final int progress, final String durationStr) {
        post(new Runnable() {
            @Override
            public void run() {
                circleProgress.setVisibility(VISIBLE);
                circleProgress.setValueAnimated(progress, 10);
                videoPlayButton.setImageResource(R.drawable.msg_video_stop_btn_selector);
                videoGotoLinkText.setVisibility(GONE);
                setVerticalText(true, durationStr);
            }
        });
    }

    /**
     * Sending look: ring visible at its current value, stop button, no time label and no resend
     * panel.
     */
    public void setStateSending() {
        post(new Runnable() {
            @Override
            public void run() {
                circleProgress.setVisibility(VISIBLE);
                videoPlayButton.setImageResource(R.drawable.msg_video_stop_btn_selector);
                setVerticalText(false, null);
                videoRefreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Failed look: the ring is animated to 0 and hidden, the button shows refresh, and the resend
     * panel appears with a cancel text and an underlined resend text.
     */
    public void setStateFail() {
        post(new Runnable() {
            @Override
            public void run() {
                circleProgress.setValueAnimated(0, 200);
                circleProgress.setVisibility(GONE);
                videoPlayButton.setImageResource(R.drawable.msg_video_refresh_btn_selector);
                setVerticalText(false, null);
                videoGotoLinkText.setVisibility(GONE);
                videoRefreshLayout.setVisibility(View.VISIBLE);
                videoRefreshText1.setText(mContext.getResources().getString(R.string.video_cancel_upload));
                SpannableString content = new SpannableString(getResources().getString(R.string.video_resend));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                videoRefreshText2.setText(content);
            }
        });
    }

    /**
     * mediaDuration is a count of seconds.
     */
    public void setStateSuccess(final long mediaDuration) {

        post(new Runnable() {
            @Override
            public void run() {
                circleProgress.setValueAnimated(0, 200);
                circleProgress.setVisibility(GONE);
                videoPlayButton.setImageResource(R.drawable.msg_video_play_btn_selector);

                String mediaDurationText = "";
                try {
                    // Minutes and leftover seconds, both zero-padded: 125 gives 02:05. Minutes are
                    // not capped at 59, so 3725 gives 62:05. If formatting throws, the label stays
                    // empty.
                    mediaDurationText = String.format("%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(mediaDuration),
                            TimeUnit.SECONDS.toSeconds(mediaDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(mediaDuration))
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoRefreshLayout.setVisibility(View.GONE);
                setVerticalText(true, mediaDurationText);
                // The link is offered only when a message is bound and its media info passes
                // QUtil.emptyCheck on the web link. A landscape message, wider than tall, also
                // gets 16dp of bottom padding on the play layout.
                if (mMessageInfo != null && mMessageInfo.getMediaInfo() != null && QUtil.emptyCheck(mMessageInfo.getMediaInfo().getWebLink())) {
                    if (mMessageInfo.getMedia_msg_width() > mMessageInfo.getMedia_msg_height()) {
                        int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                        playMainLayout.setPadding(0, 0, 0, bottomPadding);
                    }

                    videoGotoLinkText.setVisibility(View.VISIBLE);
                    videoGotoLinkText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The page opens only while the chat room manager's getOnAir() is
                            // false, and the link is read from the bound message at click time.
                            if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {
                                WebPageActivity.openPage(mContext, mMessageInfo.getMediaInfo().getWebLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                            }
                        }
                    });
                } else {
                    videoGotoLinkText.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * When hiding, the previous text is left in place, just not shown.
     */
    public void setVerticalText(boolean isVisible, String mediaDurationText) {
        if (isVisible) {
            videoPlayTimeVertical.setText(mediaDurationText);
            videoPlayTimeVertical.setVisibility(View.VISIBLE);
        } else {
            videoPlayTimeVertical.setVisibility(View.GONE);
        }
    }

    public void setIsHorizon(boolean isHorizon) {
        isHorizonMode = isHorizon;
    }
}
