/*
 * Shows a preview panel for a selected sticker inside the hosting activity, looked up on the first
 * show request, and hides it on a tap on the icon, the image or the panel. setIsShowStickerLayout
 * is the one visibility switch; it sets the current sticker on show and clears it on hide.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.EmoticonImageInfo;

public class StickerLayout {
    private static final String TAG = StickerLayout.class.getSimpleName();

    private Context mContext;
    private RelativeLayout mStickerLayout;

    private EmoticonImageInfo mCurrentEmoticonImageInfo = null;

    public StickerLayout(Context context) {
        mContext = context;
    }

    /**
     * With a null context nothing is looked up, the panel stays null, and every later show or hide
     * does nothing. Otherwise mContext must be an Activity that holds chat_sticker_layout.
     */
    private void initLayout() {
        if (mContext != null) {
            mStickerLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.chat_sticker_layout);

            ImageView closeImageView = (ImageView) mStickerLayout.findViewById(R.id.sticker_cancel_imageview);
            ImageView contentsImageView = (ImageView) mStickerLayout.findViewById(R.id.sticker_contents_imageview);

            closeImageView.setOnClickListener(layoutCloseEvent);
            contentsImageView.setOnClickListener(layoutCloseEvent);
            mStickerLayout.setOnClickListener(layoutCloseEvent);
        }
    }

    private View.OnClickListener layoutCloseEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setIsShowStickerLayout(false, null);
        }
    };

    public void setIsShowStickerLayout(boolean isShow, EmoticonImageInfo emoticonImageInfo) {
        if (mStickerLayout == null && isShow)
            initLayout();

        if (mStickerLayout != null) {
            ImageView stickerImageView = (ImageView) mStickerLayout.findViewById(R.id.sticker_contents_imageview);

            // emoticonImageInfo must be non-null here because setImage is called on it.
            if (isShow) {
                mCurrentEmoticonImageInfo = emoticonImageInfo;
                emoticonImageInfo.setImage(mContext, stickerImageView);

                mStickerLayout.setVisibility(View.VISIBLE);
            }
            else {
                // Clearing on hide means getCurrentAlbumImageInfo returns null while the panel is
                // hidden.
                mCurrentEmoticonImageInfo = null;
                mStickerLayout.setVisibility(View.GONE);
            }
        }
    }

    public void hideStickerLayout() {
        setIsShowStickerLayout(false, null);
    }

    public boolean isShowStickerLayout() {
        // isShown also needs every ancestor to be visible, so the panel reports false inside a
        // hidden parent even when it is set to VISIBLE.
        return (mStickerLayout != null && mStickerLayout.isShown());
    }

    public EmoticonImageInfo getCurrentAlbumImageInfo() {
        return mCurrentEmoticonImageInfo;
    }
}
