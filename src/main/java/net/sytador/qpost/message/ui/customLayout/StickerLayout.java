/*
 * Container that shows a sticker image in its child view sticker_contents_imageview and hides
 * itself when no sticker is given. Calling setStickerLayout with null, or hideStickerLayout, sets
 * it GONE and stores null as the info returned by getCurrentAlbumImageInfo.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.StickerImageInfo;

public class StickerLayout extends RelativeLayout {

    private StickerImageInfo mCurrentStickerImageInfo = null;

    public StickerLayout(Context context) {
        super(context);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initLayout() {
    }

    public void setStickerLayout(StickerImageInfo imageInfo) {
        if (imageInfo != null) {
            initLayout();
        }

        ImageView imageView = (ImageView) findViewById(R.id.sticker_contents_imageview);

        if (imageInfo != null) {
            imageInfo.setImage(imageView);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        mCurrentStickerImageInfo = imageInfo;
    }

    public void hideStickerLayout() {
        setStickerLayout(null);
    }

    public boolean isShowStickerLayout() {
        // isShown is false when this view or any ancestor is not visible, so a VISIBLE sticker
        // inside a hidden parent reports false.
        if (isShown()) {
            return true;
        }
        return false;
    }

    public StickerImageInfo getCurrentAlbumImageInfo() {
        return mCurrentStickerImageInfo;
    }

}
