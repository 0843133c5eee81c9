/*
 * Message bubble for a video that shows its thumbnail, a progress circle, a play, stop or refresh
 * button, a duration or progress label, a resend prompt and an optional link. setChatDbMessageInfo
 * binds the message and gives the view a square placeholder size; setImageBitmap with a
 * MessageInfo then derives the final size from the thumbnail bitmap and can store it back to the
 * message and the database. The setState methods and setCircleProgress post their UI changes to
 * the view's queue, so each runs on the UI thread in call order, and together they decide which
 * controls are visible. imageDownLoaderForChattingPicture hands the thumbnail to a listener,
 * either from a cached bitmap or through Universal Image Loader.
 */
package net.sytador.qpost.message.ui.custom_layout;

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

import gmkt.inc.android.common.ui.SYTADOR_ImageRoundedView;

import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.ui.custom_layout.circleProgress.CircleProgressView;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;

/**
 * 동영상 전송 상태에 따른 lay out 설정
 */
public class MessageVideoView extends RelativeLayout {

    SYTADOR_ImageRoundedView videoThumbnailImage;

    /**
     * Base size in pixels for the thumbnail, taken from QUtil.getDisplayMaxWidthPixel with true; 0
     * means not yet computed, and computing it needs the context to be an Activity.
     */
    private float defaultHalfDisplayWidth = 0;

    RelativeLayout playLayout;
    public ImageView videoPlayButton;
    TextView videoGotoLinkText;
    TextView videoPlayTimeVertical;
    boolean isHorizonMode;
    LinearLayout videoRefreshLayout;
    TextView videoRefreshText1, videoRefreshText2;

    RelativeLayout playMainLayout;
    CircleProgressView circleProgress;
    MessageInfo mMessageInfo;

    private boolean isCancel = false;

    Context mContext;

    public MessageVideoView(Context context) {
        this(context, null);
    }

    public MessageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the root, so the findViewById calls below search the inflated
        // children.
        inflater.inflate(R.layout.message_video_view, this, true);
        videoThumbnailImage = (SYTADOR_ImageRoundedView) findViewById(R.id.video_thumb);
        videoThumbnailImage.setRoundPixel(5);

        playMainLayout = (RelativeLayout) findViewById(R.id.video_play_main_layout);
        playLayout = (RelativeLayout) findViewById(R.id.video_play_layout);
        SYTADOR_ImageRoundedView alphaImg = (SYTADOR_ImageRoundedView) findViewById(R.id.video_alpha);
        alphaImg.setRoundPixel(5);

        videoGotoLinkText = (TextView) findViewById(R.id.video_goto_link_textview);

        videoPlayButton = (ImageView) findViewById(R.id.video_play);
        videoPlayTimeVertical = (TextView) findViewById(R.id.video_play_time_vertical);

        circleProgress = (CircleProgressView) findViewById(R.id.circleView);
        
        videoRefreshLayout = (LinearLayout) findViewById(R.id.video_refresh_layout);
        videoRefreshText1 = (TextView) findViewById(R.id.video_refresh_text_1);
        videoRefreshText2 = (TextView) findViewById(R.id.video_refresh_text_2);

        // The resend prompt stays hidden until setStateFail shows it.
        videoRefreshLayout.setVisibility(GONE);
        // spannableString 문자열 줄 긋는 방법
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.goto_link));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        videoGotoLinkText.setText(spannableString);

        isCancel = false;

        if (defaultHalfDisplayWidth == 0) {
            defaultHalfDisplayWidth = QUtil.getDisplayMaxWidthPixel((Activity) mContext, true);
        }
    }

    public void setChatDbMessageInfo(MessageInfo messageInfo) {
        mMessageInfo = messageInfo;

        if (defaultHalfDisplayWidth == 0) {
            defaultHalfDisplayWidth = QUtil.getDisplayMaxWidthPixel((Activity) mContext, true);
        }

        // The placeholder is a square of the base size until setImageBitmap derives the real one.
        setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));

        setTag(mMessageInfo);
        setClickable(true);
        setVisibility(VISIBLE);
        videoThumbnailImage.setImageResource(R.drawable.chat_img_loading);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setBackgroundResource(0);
    }

    private int getMaxWidthAndHeight() {
        return (int) defaultHalfDisplayWidth;
    }


    public void setImageBitmap(Bitmap bitmap) {
        videoThumbnailImage.setImageBitmap(bitmap);
    }

    public void setImageBitmap(MessageInfo messageInfo, Bitmap bitmap, boolean isUpdateDB) {
        // Sizing runs only when either stored dimension is missing and a bitmap exists; otherwise
        // the bitmap is shown as is and the layout keeps its current size.
        if ((messageInfo.getMedia_msg_width() == 0 || messageInfo.getMedia_msg_height() == 0) && bitmap != null) {
            try {
                float imageWidth = bitmap.getWidth();
                float imageHeight = bitmap.getHeight();

                //사진의 width or height가 작을 경우 최소 크기로 늘린다
                float min = (int) (defaultHalfDisplayWidth / 2);
                // Tall images are capped at this height in pixels.
                int next = 1200;

                // Example with base size 540 (min 270) and a 200x300 bitmap: width 200 is below
                // 270, so height becomes 270 / 200 * 300 = 405 and width becomes 270; the height
                // check below then changes nothing.
                if (imageWidth < (int) min) {
                    imageHeight = (int) (min / imageWidth * imageHeight);
                    imageWidth = (int) min;
                }
                if (imageHeight < (int) min) {
                    imageWidth = (int) (min / imageHeight * imageWidth);
                    imageHeight = (int) min;
                }

                float defaultImageRatio = (float) 2 / (float) 3;
                float imageRatio = imageWidth / imageHeight;

                boolean isCompressedImage = false;
                // Only images narrower than 2:3 (width/height below about 0.667) take the
                // compression path; wider ones go straight to the plain scaling below.
                if (imageRatio < defaultImageRatio) {
                    if (imageWidth > defaultHalfDisplayWidth) {
                        imageHeight = (int) (defaultHalfDisplayWidth / imageWidth * imageHeight);
                        imageWidth = (int) defaultHalfDisplayWidth;
                        isCompressedImage = true;
                    }

                    // Example with base 540: a 600x3000 bitmap first becomes 540x2700 above; 2700
                    // exceeds 2400, so the bitmap is cut to its top 540x1350 and the height to
                    // 1350, then it is scaled to about 480x1200.
                    if (imageHeight > next) {
                        if (imageHeight > (int) (next * 2)) {
                            float middleAreaCutHeight = imageHeight / 2;
                            try {
                                // Keeps the top half, starting at (0, 0); if the requested width
                                // or height exceeds the bitmap's real size, createBitmap throws
                                // IllegalArgumentException and the bitmap is scaled to that size
                                // instead.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) imageWidth, (int) middleAreaCutHeight);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                bitmap = Bitmap.createScaledBitmap(bitmap, (int) imageWidth, (int) middleAreaCutHeight, false);
                            }

                            imageHeight = imageHeight - middleAreaCutHeight;
                        }

                        imageWidth = (int) (next / imageHeight * imageWidth);
                        imageHeight = next;
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) imageWidth, (int) imageHeight, false);
                        // The real bitmap size is read back after scaling so the layout matches
                        // the pixels.
                        imageWidth = bitmap.getWidth();
                        imageHeight = bitmap.getHeight();

                        isCompressedImage = true;
                    }
                }
                // Images not already fitted are scaled to the base width; a 400x300 bitmap with
                // base 540 becomes 540x405.
                if (isCompressedImage == false) {
                    imageHeight = (int) (defaultHalfDisplayWidth / imageWidth * imageHeight);
                    imageWidth = (int) defaultHalfDisplayWidth;
                }


                RelativeLayout.LayoutParams layoutParams = getPictureLayoutParams((int) imageWidth, (int) imageHeight);

                setLayoutParams(layoutParams);
                setScaleType(ImageView.ScaleType.FIT_XY);

                boolean isUpdateDataBase = false;

                // The size is written back only when both stored dimensions are 0, although sizing
                // runs when just one of them is.
                if (messageInfo.getMedia_msg_width() == 0 && messageInfo.getMedia_msg_height() == 0) {
                    messageInfo.setMedia_msg_width((int) imageWidth);
                    messageInfo.setMedia_msg_height((int) imageHeight);

                    isUpdateDataBase = true;
                }

                // The database is updated only when the caller asks for it and the message was
                // just given dimensions.
                if (isUpdateDB == true && isUpdateDataBase) {
                    MessageTable.updateMediaMessageParams(messageInfo);
                }


            } catch (Exception e) {
                // A failure while sizing is logged, and the bitmap, possibly already cut or
                // scaled, is still displayed below.
                e.printStackTrace();
            }
        }
        // Shows whichever bitmap results, which may be the original, null, or the cut and scaled
        // copy.
        setImageBitmap(bitmap);
    }

    private RelativeLayout.LayoutParams getPictureLayoutParams(int imageWidth, int imageHeight) {

        return new RelativeLayout.LayoutParams(imageWidth, imageHeight);
    }

    private void setScaleType(ImageView.ScaleType scaleType) {
        videoThumbnailImage.setScaleType(scaleType);
    }


    /**
     * Uses the chat room manager's cached bitmap for msg_no when there is one, calling the
     * listener's onLoadingComplete at once with the thumbnail view. Otherwise it cancels any
     * display task bound to the thumbnail and loads the normalized URL, and the result reaches
     * only the listener, not the view.
     */
    public void imageDownLoaderForChattingPicture(String msg_no, String imageUrl, ImageLoadingListener listener) {

        String newImageUrl = QUtil.imageUrlCheck(imageUrl);
        Bitmap bitmap = null;
        bitmap = Veldaren.getInstance().getChatRoomManager().getImageBitmap(msg_no);


        if (bitmap != null) {
            listener.onLoadingComplete(newImageUrl, videoThumbnailImage, bitmap);
        } else {
            // Memory and disk caching, power-of-two downsampling and RGB_565 keep the decoded
            // bitmap small; EXIF orientation is applied.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();

            ImageLoader.getInstance().cancelDisplayTask(videoThumbnailImage);
            ImageLoader.getInstance().loadImage(newImageUrl, options, listener);
        }
    }

    /**
     * Shows the circle animating to progress over 10 ms, switches the button to stop, hides the
     * link and puts progressString in the duration label.
     */
    public void setCircleProgress(final int progress, final String progressString) {
        post(new Runnable() {
            @Override
            public void run() {
                CircleProgressView roundProfile = circleProgress;
                roundProfile.setVisibility(View.VISIBLE);
                roundProfile.setValueAnimated(progress, 10L);

                videoPlayButton.setImageResource(R.drawable.msg_video_stop_btn_selector);
                videoGotoLinkText.setVisibility(View.GONE);
                
                setVerticalText(true,progressString);
            }
        });
    }
    /**
     * Sending state: the circle is shown without changing its value, the button shows stop, and
     * the duration label and resend prompt are hidden.
     */
    public void setStateSending() {
        post(new Runnable() {
            @Override
            public void run() {
                CircleProgressView roundProfile = circleProgress;
                roundProfile.setVisibility(View.VISIBLE);

                videoPlayButton.setImageResource(R.drawable.msg_video_stop_btn_selector);
                setVerticalText(false,null);
                videoRefreshLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fail state: the circle animates back to 0 and is hidden, the button becomes refresh, and the
     * resend prompt appears with its second line underlined.
     */
    public void setStateFail() {
        post(new Runnable() {
            @Override
            public void run() {
                CircleProgressView roundProfile = circleProgress;
                roundProfile.setValueAnimated(0.0F, 200L);
                roundProfile.setVisibility(View.GONE);
                videoPlayButton.setImageResource(R.drawable.msg_video_refresh_btn_selector);
                setVerticalText(false,null);
                videoGotoLinkText.setVisibility(View.GONE);
                videoRefreshLayout.setVisibility(View.VISIBLE);
                videoRefreshText1.setText(mContext.getResources().getString(R.string.video_cancel_upload));
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.video_resend));
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                videoRefreshText2.setText(spannableString);
            }
        });
    }

    /**
     * Success state: time is a duration in seconds, shown as minutes and seconds in the duration
     * label.
     */
    public void setStateSuccess(final long time) {
        post(new Runnable() {
            @Override
            public void run() {
                CircleProgressView roundProfile = circleProgress;
                roundProfile.setValueAnimated(0.0F, 200L);
                roundProfile.setVisibility(View.GONE);

                videoPlayButton.setImageResource(R.drawable.msg_video_play_btn_selector);

                String timeString = "";
                try {
                    // Example: 125 seconds gives 2 minutes and 125 - 120 = 5 seconds, "02:05";
                    // minutes are not capped, so 6000 seconds gives "100:00".
                    timeString = String.format("%02d:%02d",
                            TimeUnit.SECONDS.toMinutes(time),
                            TimeUnit.SECONDS.toSeconds(time) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videoRefreshLayout.setVisibility(View.GONE);
                setVerticalText(true, timeString);

                // The link is shown only when a message and its media info are bound and
                // QUtil.emptyCheck accepts the web link; otherwise it is hidden.
                if (mMessageInfo != null && mMessageInfo.getMediaInfo() != null && QUtil.emptyCheck(mMessageInfo.getMediaInfo().getWebLink())) {
                    // Videos wider than tall, by the stored message dimensions, get 16dp of bottom
                    // padding on the play area.
                    if (mMessageInfo.getMedia_msg_width() > mMessageInfo.getMedia_msg_height()) {
                        playMainLayout.setPadding(0, 0, 0, (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    }
                    videoGotoLinkText.setVisibility(View.VISIBLE);
                    videoGotoLinkText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 생방송 중에는 링크를 열지 않는다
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
     * When isOnOff is false the label is hidden and timeString is ignored; when true the text is
     * set even if it is null.
     */
    public void setVerticalText(boolean isOnOff, String timeString) {
        if (isOnOff) {
            videoPlayTimeVertical.setText(timeString);
            videoPlayTimeVertical.setVisibility(View.VISIBLE);
        } else videoPlayTimeVertical.setVisibility(View.GONE);
    }

    public void setIsHorizon(boolean isHorizon) {
        this.isHorizonMode = isHorizon;
    }

}
