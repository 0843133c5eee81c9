/*
 * Renders the media part of one chat message row (picture, voice, sticker or whiteboard) as an
 * ImageButton, and switches the matching sibling views that MessageListViewWrapper holds.
 * setChatDbMessageInfo must run first for each row: it stores mMessageInfo, computes
 * defaultHalfDisplayWidth once, sets mCurrentType and then calls the init method for that type,
 * which reads mCurrentType to pick its size. Later, the bitmap setters resize a loaded image from
 * that same width and can write the final size back to MessageTable. setWhiteboardProcess loads a
 * whiteboard thumbnail into this view and makes a click open the canvas screen.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.MessageListViewWrapper;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvas;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvasDb;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;
import net.sytador.qpost.util.QUtil;

/**
 * The view is reused across list rows, so each bind resets the type and the visibility of the
 * sibling views before it decides what to show.
 */
public class MessageImageView extends ImageButton {

    private static final String TAG = "ChatImageView";

    /**
     * Type codes kept in mCurrentType; 0 means no media view was chosen, and the view is then
     * hidden.
     */
    private static final int VIEW_TYPE_SEND_PICTURE = 1;
    private static final int VIEW_TYPE_SEND_VOICE = 2;
    private static final int VIEW_TYPE_SEND_STICKER = 3;
    private static final int VIEW_TYPE_SEND_WB = 4;
    private static final int VIEW_TYPE_SEND_VIDEO = 5;

    private static final int VIEW_TYPE_RECEIVE_PICTURE = 6;
    private static final int VIEW_TYPE_RECEIVE_STICKER = 8;
    private static final int VIEW_TYPE_RECEIVE_VOICE = 7;
    private static final int VIEW_TYPE_RECEIVE_VIDEO = 5;
    private static final int VIEW_TYPE_RECEIVE_WB = 9;

    /**
     * The message most recently bound; init methods store it as the view tag, and setImageResource
     * and setWhiteboardProcess read it, so they need a prior bind.
     */
    private MessageInfo mMessageInfo;

    private Context mContext;
    private int mCurrentType = 0;
    /**
     * Pixel width used as the standard picture size and as the base for the minimum size; it is 0
     * until the first bind, which fills it in.
     */
    private float defaultHalfDisplayWidth;

    public MessageImageView(Context context) {
        this(context, null);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view starts GONE and becomes visible only when a bind finds a media type.
     */
    public MessageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.setVisibility(View.GONE);
    }

    /**
     * isSameTimeMessage only changes the voice bubble background; the wrapper supplies the sibling
     * views whose visibility this method sets.
     */
    public void setChatDbMessageInfo(final MessageInfo messageInfo, final MessageListViewWrapper wrapper, boolean isSameTimeMessage) {
        mMessageInfo = messageInfo;

        // Clears the type left over from the row's previous message, so a text message bound into
        // a recycled view ends up hidden.
        mCurrentType = 0;
        // Computed once per view instance; the cast requires the view's Context to be an Activity.
        if (defaultHalfDisplayWidth == 0) {
            defaultHalfDisplayWidth = (QUtil.getDisplayMaxWidthPixel((Activity) mContext, true));
        }
        ImageView receivePictureImageView;
        ImageView receiveWhiteboardImageView;
        ImageView receiveWhiteboardNewBadge;
        ImageView receivePictureImageLinkView;
        receivePictureImageView = wrapper.getReceivePictureImageView();
        receiveWhiteboardImageView = wrapper.getReceiveWbImageView();
        receiveWhiteboardNewBadge = wrapper.getReceiveWbNewBadge();
        receivePictureImageLinkView = wrapper.getReceivePictureImageLinkView();
        // The whiteboard badge is hidden first and shown below only when the canvas is reported as
        // new, so a recycled row never keeps a stale badge.
        receiveWhiteboardNewBadge.setVisibility(GONE);

        LinearLayout receivePictureSignLayout = wrapper.getReceivePictureSignLayout();
        LinearLayout sendPictureSignLayout = wrapper.getSendPictureSignLayout();
        ImageView sendPictureImageView = wrapper.getSendPictureImageView();
        ImageView sendWhiteboardImageView = wrapper.getSendWbImageView();
        ImageView sendPictureImageLinkView = wrapper.getSendPictureLinkImageView();

        // Each direction shows its own link icon and picture or whiteboard view; a message that is
        // neither RECEIVE nor SEND hides all four image views.
        if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
            if (receivePictureImageLinkView != null && messageInfo.getMediaInfo() != null && messageInfo.getMediaInfo().getWebLink() != null && !messageInfo.isVideo()) {
                receivePictureImageLinkView.setVisibility(VISIBLE);
                receivePictureSignLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While the chat room manager reports on air, taps on the link are
                        // ignored; otherwise the web link opens in a popup web page with request
                        // code INTENT_START_POPUP_WEBVIEW.
                        if (!Veldaren.getInstance().getChatRoomManager().getOnAir()) {
                            WebPageActivity.openPage(mContext, messageInfo.getMediaInfo().getWebLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                        }
                    }
                });
            } else {
                receivePictureImageLinkView.setVisibility(GONE);
            }
            // For received rows, the picture view takes priority over the whiteboard view, and
            // neither shows when the message has no image and no whiteboard text.
            if (receivePictureImageView != null && receiveWhiteboardImageView != null) {
                if (messageInfo.isImage()) {
                    receivePictureImageView.setVisibility(VISIBLE);
                    receiveWhiteboardImageView.setVisibility(GONE);
                } else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                    receivePictureImageView.setVisibility(GONE);
                    receiveWhiteboardImageView.setVisibility(VISIBLE);

                    //  new badge
                    try {
                        // If the whiteboard info or its canvas lookup throws, the badge stays
                        // hidden rather than failing the whole bind.
                        WhiteBoardDbInfo objectWhiteBoardDbInfo = messageInfo.getWhiteBoardDbInfo();
                        if (WhiteBoardCanvasTable.whiteBoardCanvasIsNewMessage(objectWhiteBoardDbInfo.getCanvasNo())) {
                            receiveWhiteboardNewBadge.setVisibility(VISIBLE);
                        }
                    } catch (Exception ignore) {
                        receiveWhiteboardNewBadge.setVisibility(GONE);
                    }
                } else {
                    receivePictureImageView.setVisibility(GONE);
                    receiveWhiteboardImageView.setVisibility(GONE);
                }
            }
        } else if (MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type())) {
            if (sendPictureImageLinkView != null && messageInfo.getMediaInfo() != null && messageInfo.getMediaInfo().getWebLink() != null && !messageInfo.isVideo()) {
                sendPictureImageLinkView.setVisibility(VISIBLE);
                sendPictureSignLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Veldaren.getInstance().getChatRoomManager().getOnAir())
                            WebPageActivity.openPage(mContext, messageInfo.getMediaInfo().getWebLink(), "2", StartActivityManager.SET_REQUEST_CODE.INTENT_START_POPUP_WEBVIEW.ordinal());
                    }
                });
            } else {
                sendPictureImageLinkView.setVisibility(GONE);
            }
            if (sendPictureImageView != null && sendWhiteboardImageView != null) {
                // Sent rows test the data type string against PICTURE, while received rows use
                // isImage, so the two directions can decide differently for the same data.
                if (messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
                    sendPictureImageView.setVisibility(VISIBLE);
                    sendWhiteboardImageView.setVisibility(GONE);
                } else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                    sendPictureImageView.setVisibility(GONE);
                    sendWhiteboardImageView.setVisibility(VISIBLE);
                } else {
                    sendPictureImageView.setVisibility(GONE);
                    sendWhiteboardImageView.setVisibility(GONE);
                }
            }
        } else {
            receivePictureImageView.setVisibility(GONE);
            receiveWhiteboardImageView.setVisibility(GONE);
            sendPictureImageView.setVisibility(GONE);
            sendWhiteboardImageView.setVisibility(GONE);
        }

        // The type is chosen in the fixed order image, voice, sticker, whiteboard, so a message
        // with both a sticker and whiteboard text is shown as a sticker.
        try {
            if (MessageInfo.FLAG.RECEIVE.is(messageInfo.getMsg_type())) {
                if (messageInfo.isImage()) {
                    // mCurrentType is set before each init call because getMaxWidthAndHeight reads
                    // it to pick the size.
                    mCurrentType = VIEW_TYPE_RECEIVE_PICTURE;
                    initReceivePictureView();

                } else if (messageInfo.isVoice()) {
                    mCurrentType = VIEW_TYPE_RECEIVE_VOICE;
                    initReceiveVoiceView(isSameTimeMessage);

                } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                    mCurrentType = VIEW_TYPE_RECEIVE_STICKER;
                    initReceiveStickerView();
                } else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                    mCurrentType = VIEW_TYPE_RECEIVE_WB;
                    initReceiveWhiteboardView();
                }
            } else if (MessageInfo.FLAG.SEND.is(messageInfo.getMsg_type())) {
                if (messageInfo.isImage()) {
                    mCurrentType = VIEW_TYPE_SEND_PICTURE;
                    initSendPictureView();

                } else if (messageInfo.isVoice()) {
                    mCurrentType = VIEW_TYPE_SEND_VOICE;
                    initSendVoiceView();

                } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                    mCurrentType = VIEW_TYPE_SEND_STICKER;
                    initSendStickerView();

                } else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                    mCurrentType = VIEW_TYPE_SEND_WB;
                    initSendWhiteboardView();
                }
            }


            // No branch matched, for example a plain text message, so the media view stays out of
            // the layout.
            if (mCurrentType == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure during setup hides the view instead of showing a half-configured one.
            e.printStackTrace();
            setVisibility(View.GONE);
        }
    }


    /**
     * Sizes the view for a loaded picture only when the message has no stored width or height;
     * otherwise the stored size set elsewhere is kept and the bitmap is just assigned. isDbUpdate
     * controls whether a newly computed size is saved to MessageTable. The bitmap is always
     * assigned at the end, even when it is null or sizing failed.
     */
    public void setImageBitmap(MessageInfo messageInfo, Bitmap bm, boolean isDbUpdate) {
        if (messageInfo.getMedia_msg_width() == 0 || messageInfo.getMedia_msg_height() == 0) {
            if (bm != null) {

                try {
                    float imageWidth = bm.getWidth();
                    float imageHeight = bm.getHeight();
                    int maxHeightSize = 1200; //현재 setThumbnailImageBitmap method 랑 동일.
                    float bitmapResolution = 0.6666667F;

                    // minSize is half the standard width, truncated; with defaultHalfDisplayWidth
                    // 540 it is 270.
                    float minSize = (int) (defaultHalfDisplayWidth / 2);

                    boolean isSizeUpdate = false;
                    // Small images are scaled up, keeping their ratio, so neither side is below
                    // minSize; for example 200x1000 becomes 270x1350.
                    if (imageWidth < minSize) {
                        float rate = minSize / imageWidth;
                        imageWidth = minSize;
                        imageHeight = (int) (imageHeight * rate);
                    }

                    if (imageHeight < minSize) {
                        float rate = minSize / imageHeight;
                        imageHeight = minSize;
                        imageWidth = (int) (imageWidth * rate);
                    }

                    // Only images narrower than 2:3 (width/height below 0.6667) get the tall-image
                    // path; wider ones skip straight to the final fit to the standard width.
                    if ((imageWidth / imageHeight) < bitmapResolution) {

                        // A tall image wider than the standard width is first narrowed to it, and
                        // isSizeUpdate stops the final fit from running again.
                        if (imageWidth > defaultHalfDisplayWidth) {
                            float rate = defaultHalfDisplayWidth / imageWidth;
                            imageWidth = (int) defaultHalfDisplayWidth;
                            imageHeight = (int) (imageHeight * rate);
                            isSizeUpdate = true;
                        }

                        // Tall images over 1200 px high are rescaled so their height is exactly
                        // 1200; for example 270x1350 gives a rate of 1200/1350, so the bitmap
                        // becomes 240x1200.
                        if (imageHeight > maxHeightSize) {

                            // Above 2400 px, only the top half is kept before scaling; for example
                            // 540x3000 is cut to 540x1500, and the 0.8 rate then gives 432x1200.
                            if (imageHeight > (maxHeightSize * 2)) {

                                float halfHeight = imageHeight / 2;
                                try {
                                    // The crop uses the computed size, which can exceed the real
                                    // bitmap's bounds after scaling; createBitmap then throws
                                    // IllegalArgumentException, and the fallback scales the whole
                                    // bitmap to that size instead.
                                    bm = Bitmap.createBitmap(bm, 0, 0, (int) imageWidth, (int) halfHeight);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    bm = Bitmap.createScaledBitmap(bm, (int) imageWidth, (int) halfHeight, false);
                                }
                                imageHeight = imageHeight - halfHeight;
                            }

                            // The rate is based on the remaining height so the width keeps the
                            // ratio of the bitmap being scaled.
                            float reductionRate = maxHeightSize / imageHeight;
                            bm = Bitmap.createScaledBitmap(bm, (int) (imageWidth * reductionRate), maxHeightSize, false);

                            //set new Image Width,Height
                            imageWidth = bm.getWidth();
                            imageHeight = bm.getHeight();

                            isSizeUpdate = true;
                        }
                    }

                    // Images that took no tall-image resize are fitted to the standard width; for
                    // example 800x600 with a width of 540 uses a rate of 0.675 and becomes
                    // 540x405.
                    if (!isSizeUpdate) {
                        float rate = defaultHalfDisplayWidth / imageWidth;
                        imageWidth = (int) defaultHalfDisplayWidth;
                        imageHeight = (int) (imageHeight * rate);
                    }

                    setLayoutParams(getPictureLayoutParams((int) imageWidth, (int) imageHeight));
                    setScaleType(ImageView.ScaleType.FIT_XY);

                    //chatting list 에 있는 채팅 중 width, height 가 존재하지 않는 채팅들은 해당하는 값 설정하고 DB 반영한다.
                    boolean isChange = false;
                    // The size is saved to the message only when both values are 0, so a message
                    // with just one missing side is laid out but not updated.
                    if (messageInfo.getMedia_msg_width() == 0 && messageInfo.getMedia_msg_height() == 0) {
                        messageInfo.setMedia_msg_width((int) imageWidth);
                        messageInfo.setMedia_msg_height((int) imageHeight);

                        isChange = true;
                    }

                    // The database write happens only when the caller allows it and a new size was
                    // actually set.
                    if (isDbUpdate && isChange) {
                        MessageTable.updateMediaMessageParams(messageInfo);
                    }

                } catch (Exception ignore) {
                }
            }
        }

        // Any sizing exception above is swallowed, so the bitmap is still shown with whatever
        // layout was in place.
        setImageBitmap(bm);
    }


    /**
     * Uses the same sizing rules as the picture path, then pads thumbnails that come out smaller
     * than the target box. It always saves the final size to the message and to MessageTable, with
     * no zero check and no flag. setWhiteboardProcess calls it when a thumbnail download
     * completes.
     */
    public void setThumbnailImageBitmap(MessageInfo messageInfo, Bitmap bm) {
        if (bm != null) {

            try {
                float imageWidth = bm.getWidth();
                float imageHeight = bm.getHeight();

                int maxHeightSize = 1200;
                float bitmapResolution = 0.6666667F;

                float minSize = (int) (defaultHalfDisplayWidth / 2);
                boolean isSizeUpdate = false;

                if (imageWidth < minSize) {
                    float rate = minSize / imageWidth;
                    imageWidth = minSize;
                    imageHeight = (int) (imageHeight * rate);
                }

                if (imageHeight < minSize) {
                    float rate = minSize / imageHeight;
                    imageHeight = minSize;
                    imageWidth = (int) (imageWidth * rate);
                }

                if ((imageWidth / imageHeight) < bitmapResolution) {

                    if (imageWidth > defaultHalfDisplayWidth) {
                        float rate = defaultHalfDisplayWidth / imageWidth;
                        imageWidth = (int) defaultHalfDisplayWidth;
                        imageHeight = (int) (imageHeight * rate);
                        isSizeUpdate = true;
                    }

                    if (imageHeight > maxHeightSize) {
                        if (imageHeight > (maxHeightSize * 2)) {

                            int halfHeight = (int) (imageHeight / 2);
                            try {
                                bm = Bitmap.createBitmap(bm, 0, 0, (int) imageWidth, halfHeight);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                bm = Bitmap.createScaledBitmap(bm, (int) imageWidth, halfHeight, false);
                            }
                            imageHeight = imageHeight - halfHeight;
                        }

                        float reductionRate = maxHeightSize / imageHeight;
                        bm = Bitmap.createScaledBitmap(bm, (int) (imageWidth * reductionRate), maxHeightSize, false);

                        //set new Image Width,Height
                        imageWidth = bm.getWidth();
                        imageHeight = bm.getHeight();

                        isSizeUpdate = true;
                    }
                }

                if (!isSizeUpdate) {
                    float rate = defaultHalfDisplayWidth / imageWidth;
                    imageWidth = (int) defaultHalfDisplayWidth;
                    imageHeight = (int) (imageHeight * rate);
                }

                // The value from QUtil.getDisplayWidthPixel serves as the minimum box height for
                // thumbnails below.
                int widthHeightPixel = QUtil.getDisplayWidthPixel((Activity) mContext, null);


                // A thumbnail narrowed by the tall-image path is widened back to the standard
                // width, with a white background and CENTER_INSIDE, so the image sits centered and
                // is not stretched; for example 240x1200 gets a 540x1200 box.
                if (imageWidth < defaultHalfDisplayWidth) {
                    imageWidth = (int) defaultHalfDisplayWidth;
                    this.setBackgroundColor(Color.rgb(255, 255, 255));
                    this.setLayoutParams(getPictureLayoutParams((int) imageWidth, (int) imageHeight));
                    this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                } else if (imageHeight < widthHeightPixel) {
                    imageHeight = widthHeightPixel;
                    this.setBackgroundColor(Color.rgb(255, 255, 255));
                    this.setLayoutParams(getPictureLayoutParams((int) imageWidth, (int) imageHeight));
                    this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                } else {
                    this.setLayoutParams(getPictureLayoutParams((int) imageWidth, (int) imageHeight));
                    this.setScaleType(ImageView.ScaleType.FIT_XY);
                }


                // The padded box size, not the bitmap size, is what gets stored.
                messageInfo.setMedia_msg_width((int) imageWidth);
                messageInfo.setMedia_msg_height((int) imageHeight);
                MessageTable.updateMediaMessageParams(messageInfo);

            } catch (Exception ignore) {
            }
        }

        setImageBitmap(bm);

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * For a nonzero resId, mMessageInfo must already be set, because its data type is read before
     * the try block.
     */
    @Override
    public void setImageResource(int resId) {

        if (resId != 0 && mMessageInfo.getData_type().equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
        }

        // Decode failures, including OutOfMemoryError, are logged and leave the previous drawable
        // in place instead of crashing the list.
        try {
            super.setImageResource(resId);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets a square placeholder box the size of the standard width, showing the loading image
     * until the real bitmap arrives.
     */
    private void initSendPictureView() {
        this.setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));
        this.setTag(mMessageInfo);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setBackgroundResource(0);
        this.setImageResource(R.drawable.chat_img_loading);
        this.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void initSendVoiceView() {
        this.setTag(mMessageInfo);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setBackgroundResource(0);
    }

    private void initSendStickerView() {
        this.setTag(mMessageInfo);
        this.setScaleType(ScaleType.FIT_XY);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setBackgroundResource(0);
    }

    private void initReceivePictureView() {
        this.setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));
        this.setTag(mMessageInfo);
        this.setClickable(true);
        this.setVisibility(View.VISIBLE);
        this.setImageResource(R.drawable.chat_img_loading);
        this.setScaleType(ScaleType.FIT_XY);
        this.setBackgroundResource(0);
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setMaxHeight(getMaxWidthAndHeight());
    }

    /**
     * Voice views keep their layout params and use the balloon dimension as their maximum size;
     * consecutive messages sent at the same time get the bg_chatyou2_selector bubble instead of
     * the normal receive bubble.
     */
    private void initReceiveVoiceView(boolean isSameTimeMessage) {
        this.setTag(mMessageInfo);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setMaxWidth(getMaxWidthAndHeight());

        if (isSameTimeMessage) {
            this.setBackgroundResource(R.drawable.bg_chatyou2_selector);
        } else {
            this.setBackgroundResource(R.drawable.chat_receive_bubble_selector);
        }
    }

    private void initReceiveStickerView() {
        this.setTag(mMessageInfo);
        this.setScaleType(ScaleType.FIT_XY);
        this.setBackgroundResource(0);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setMaxWidth(getMaxWidthAndHeight());
    }

    /**
     * Received whiteboards become clickable and show the img_sticker_d240 placeholder in a square
     * box until setWhiteboardProcess loads a thumbnail.
     */
    private void initReceiveWhiteboardView() {
        this.setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));
        this.setTag(mMessageInfo);
        this.setClickable(true);
        this.setVisibility(View.VISIBLE);
        this.setImageResource(R.drawable.img_sticker_d240);
        this.setScaleType(ScaleType.FIT_XY);
        this.setBackgroundResource(0);
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setMaxHeight(getMaxWidthAndHeight());
    }

    private void initSendWhiteboardView() {
        this.setLayoutParams(getPictureLayoutParams(getMaxWidthAndHeight(), getMaxWidthAndHeight()));
        this.setTag(mMessageInfo);
        this.setScaleType(ScaleType.FIT_XY);
        this.setImageResource(R.drawable.img_sticker_d240);
        this.setMaxHeight(getMaxWidthAndHeight());
        this.setMaxWidth(getMaxWidthAndHeight());
        this.setBackgroundResource(0);
    }

    /**
     * Returns a size in pixels based on mCurrentType, so it gives 0 when called before a type is
     * set.
     */
    private int getMaxWidthAndHeight() {
        int maxWidthAndHeight = 0;
        // Picture, sticker, whiteboard and video types all use the standard width, truncated to
        // int.
        if (mCurrentType == VIEW_TYPE_RECEIVE_PICTURE || mCurrentType == VIEW_TYPE_RECEIVE_STICKER || mCurrentType == VIEW_TYPE_SEND_PICTURE
                || mCurrentType == VIEW_TYPE_SEND_STICKER || mCurrentType == VIEW_TYPE_SEND_WB || mCurrentType == VIEW_TYPE_RECEIVE_WB
                || mCurrentType == VIEW_TYPE_RECEIVE_VIDEO || mCurrentType == VIEW_TYPE_SEND_VIDEO) {
            maxWidthAndHeight = (int) defaultHalfDisplayWidth;
        } else if (mCurrentType == VIEW_TYPE_RECEIVE_VOICE || mCurrentType == VIEW_TYPE_SEND_VOICE) {
            maxWidthAndHeight = mContext.getResources().getDimensionPixelSize(R.dimen.chat_balloon_send_width);
        }

        return maxWidthAndHeight;
    }

    /**
     * Builds new params with the exact pixel size given, with no margins or alignment rules, so
     * any rules from the XML layout are dropped when these are applied.
     */
    private RelativeLayout.LayoutParams getPictureLayoutParams(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * Must run after setChatDbMessageInfo, since it reads mMessageInfo; it does nothing for
     * messages without whiteboard text.
     */
    public void setWhiteboardProcess(final MessageListViewWrapper wrapper) {
        final String whiteBoardMessage = mMessageInfo.getWhiteBoardMessage();
        if (!TextUtils.isEmpty(whiteBoardMessage)) {
            final WhiteBoardDbInfo objectWhiteBoardDbInfo = mMessageInfo.getWhiteBoardDbInfo();
            // Without a thumbnail URL, the placeholder image is shown, but the click handler below
            // is still attached.
            if (objectWhiteBoardDbInfo != null && !TextUtils.isEmpty(objectWhiteBoardDbInfo.getThumbUrl())) {

                String url = objectWhiteBoardDbInfo.getThumbUrl();
                // On completion, the loaded bitmap goes through setThumbnailImageBitmap, which
                // resizes this view and saves the box size, then postInvalidate requests a redraw;
                // failures and cancellations leave the current image unchanged.
                PictureManager.imageDownLoaderForChattingPicture(url, mContext, this, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        setThumbnailImageBitmap(mMessageInfo, bitmap);
                        postInvalidate();
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                setImageResource(R.drawable.img_sticker_d240);
            }

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The canvas needs both a room number and a canvas number; if either is empty,
                    // or the canvas is not found in WhiteBoardCanvasTable, the tap does nothing.
                    if (mMessageInfo != null && objectWhiteBoardDbInfo != null &&
                            !TextUtils.isEmpty(mMessageInfo.getRoom_no()) &&
                            !TextUtils.isEmpty(objectWhiteBoardDbInfo.getCanvasNo())) {

                        WhiteBoardCanvasDb canvas = WhiteBoardCanvasTable.getWhiteBoardCanvas(mMessageInfo.getRoom_no(), objectWhiteBoardDbInfo.getCanvasNo());
                        if (canvas != null) {
                            String canvasNo = canvas.getCanvasNo();
                            String canvasName = canvas.getCanvasName();

                            // hide the new badge shortly after opening the canvas
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // The Handler is created on the thread running onClick, the UI
                                    // thread, so the single delayed message with what == 1 changes
                                    // the badge on that thread after 1000 ms.
                                    if (msg.what == 1) {
                                        wrapper.getReceiveWbNewBadge().setVisibility(View.GONE);
                                    }
                                }
                            }.sendEmptyMessageDelayed(1, 1000);

                            // Opens WhiteBoardCanvas in "move" mode for the room and canvas,
                            // passing the canvas name, the owner flag and the owner-only setting
                            // read from the stored canvas record.
                            StartActivityManager.getInstance(mContext).activity(WhiteBoardCanvas.class)
                                    .putExtra("current_roomNo", mMessageInfo.getRoom_no())
                                    .putExtra("current_canvasNo", canvasNo)
                                    .putExtra("current_canvasName", canvasName)
                                    .putExtra("ownerYn", canvas.getCanvasOwnerYn())
                                    .putExtra("ownerOnlyUse", canvas.getCanvasOwnerOnlyUse())
                                    .putExtra("currentMode", "move")
                                    .start();
                        }
                    }
                }
            });

        }
    }

}
