/*
 * Shows a preview of a secret emoticon in the chat activity and lets the user insert it into the
 * message input. The layout is looked up from the activity only on the first show request, so hide
 * calls before that do nothing. Showing stores the emoticon and loads its image and name. Tapping
 * the preview area closes it. The use button appends the emoticon to the message view, hides the
 * preview and records the use date in EmoticonTable.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.database.table.EmoticonTable;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.util.EmoticonTextChanger;

public class SecretconLayout {

    private static final String TAG = "SecretconLayout";

    private Context mContext;
    private RelativeLayout mSecretconLayout;
    /**
     * Set on each show and not cleared on hide, so getCurrentAlbumImageInfo returns the last
     * emoticon shown even after the preview closes.
     */
    private EmoticonImageInfo mCurrentEmoticonImageInfo = null;

    public SecretconLayout(Context context) {
        mContext = context;
    }

    private void initLayout() {
        mSecretconLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.chat_secretcon_layout);
        ImageView cancelImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_cancel_imageview);
        ImageView contentsImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_contents_imageview);
        ScrollView scrollView = (ScrollView) mSecretconLayout.findViewById(R.id.secretcon_scrollview);
        TextView contentsTextView = (TextView) mSecretconLayout.findViewById(R.id.secretcon_contents_textview);

        // Every part of the preview, the root included, closes it on tap; only the use button does
        // something else.
        cancelImageView.setOnClickListener(layoutCloseEvent);
        contentsImageView.setOnClickListener(layoutCloseEvent);
        scrollView.setOnClickListener(layoutCloseEvent);
        contentsTextView.setOnClickListener(layoutCloseEvent);
        mSecretconLayout.setOnClickListener(layoutCloseEvent);
        ImageButton userButton = (ImageButton) mSecretconLayout.findViewById(R.id.secretcon_use_button);
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 시크리트콘을 edittext에 삽입
                // edittext의 imageEmoticon영역에 붙여준다.
                if (mCurrentEmoticonImageInfo != null) {
                    // If the context is not a ChatUiListener, the tap does nothing. If it is one
                    // but has no message view, the preview is still hidden and the use date still
                    // updated.
                    if (mContext instanceof ChatUiListener) {
                        if (((ChatUiListener) mContext).getMessageView() != null) {
                            EmoticonTextChanger.appendSecretcon(mContext, ((ChatUiListener) mContext).getMessageView(), mCurrentEmoticonImageInfo);
                        }
                        hideSecretconLayout();
                        EmoticonTable.updateEmoticonUseDt(mCurrentEmoticonImageInfo.getImageID());
                    }
                }
            }
        });
    }

    private View.OnClickListener layoutCloseEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setIsShowSecretconLayout(false, null);
        }
    };

    /**
     * When showing, emoticonImageInfo must be non-null because its image and name are read. The
     * first show also builds the layout and attaches its listeners.
     */
    public void setIsShowSecretconLayout(boolean showSecretconLayout, EmoticonImageInfo emoticonImageInfo) {
        if (mSecretconLayout == null && showSecretconLayout) {
            initLayout();
        }
        if (mSecretconLayout != null) {
            ImageView contentsImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_contents_imageview);
            TextView contentsTextView = (TextView) mSecretconLayout.findViewById(R.id.secretcon_contents_textview);
            if (showSecretconLayout) {
                mCurrentEmoticonImageInfo = emoticonImageInfo;
                emoticonImageInfo.setImage(mContext, contentsImageView);
                contentsTextView.setText(mCurrentEmoticonImageInfo.getImageName());
                mSecretconLayout.setVisibility(View.VISIBLE);
            } else {
                mSecretconLayout.setVisibility(View.GONE);
            }
        }
    }

    public void hideSecretconLayout() {
        setIsShowSecretconLayout(false, null);
    }

    public boolean isShowSecretconLayout() {
        return ((mSecretconLayout != null) && mSecretconLayout.isShown());
    }

    public EmoticonImageInfo getCurrentAlbumImageInfo() {
        return mCurrentEmoticonImageInfo;
    }
}
