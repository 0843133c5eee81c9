/*
 * Shows a preview panel for a chosen secret emoticon inside the hosting activity, and lets the
 * user either dismiss it or insert the emoticon into the message input. The panel is looked up
 * from the activity only on the first show request, so the Context passed in must be an Activity
 * whose content already holds that layout. setIsShowSecretconLayout is the one visibility switch,
 * and both the close listener and hideSecretconLayout call it with isShow false. The last shown
 * emoticon is kept in a field that the use button and getCurrentAlbumImageInfo read.
 */
package net.sytador.qpost.message.ui.custom_layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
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
    private static final String TAG = SecretconLayout.class.getSimpleName();

    private Context mContext;
    private RelativeLayout mSecretconLayout;

    /**
     * Set on each show; hiding does not reset it, so after a hide it still holds the last
     * previewed emoticon.
     */
    private EmoticonImageInfo mCurrentEmoticonImageInfo = null;

    public SecretconLayout(Context context) {
        mContext = context;
    }

    /**
     * Runs once, from the first show call. The cast needs mContext to be an Activity, and the
     * lookups expect chat_secretcon_layout and its children in that activity's content.
     */
    private void initLayout() {
        mSecretconLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.chat_secretcon_layout);

        ImageView closeImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_cancel_imageview);
        ImageView contentsImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_contents_imageview);
        ScrollView secretconScrollView = (ScrollView) mSecretconLayout.findViewById(R.id.secretcon_scrollview);
        TextView secretconTextView = (TextView) mSecretconLayout.findViewById(R.id.secretcon_contents_textview);

        // One close listener goes on the icon, the preview image, the scroll area, the name text
        // and the panel itself, so a tap almost anywhere except the use button dismisses the
        // panel.
        closeImageView.setOnClickListener(layoutCloseEvent);
        contentsImageView.setOnClickListener(layoutCloseEvent);
        secretconScrollView.setOnClickListener(layoutCloseEvent);
        secretconTextView.setOnClickListener(layoutCloseEvent);
        mSecretconLayout.setOnClickListener(layoutCloseEvent);

        Button secretconUseButton = (Button) mSecretconLayout.findViewById(R.id.secretcon_use_button);
        secretconUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless an emoticon was previewed and the context implements
                // ChatUiListener. A missing message view only skips the insert; the panel still
                // closes and the use date is still written.
                if (mCurrentEmoticonImageInfo != null && mContext instanceof ChatUiListener) {
                    if (((ChatUiListener) mContext).getMessageView() != null)
                        EmoticonTextChanger.appendSecretcon(mContext, ((ChatUiListener) mContext).getMessageView(), mCurrentEmoticonImageInfo);
                    hideSecretconLayout();

                    //DB 업데이트, use_dt
                    EmoticonTable.updateEmoticonUseDt(mCurrentEmoticonImageInfo.getImageID());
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
     * With isShow true, emoticonImageInfo must be non-null because setImage is called on it. With
     * isShow false the argument is ignored, and before the first show the call does nothing
     * because the panel is still null.
     */
    public void setIsShowSecretconLayout(boolean isShow, EmoticonImageInfo emoticonImageInfo) {
        if (mSecretconLayout == null && isShow)
            initLayout();

        if (mSecretconLayout != null) {
            ImageView secretconImageView = (ImageView) mSecretconLayout.findViewById(R.id.secretcon_contents_imageview);
            TextView secretconTextView = (TextView) mSecretconLayout.findViewById(R.id.secretcon_contents_textview);

            if (isShow) {
                mCurrentEmoticonImageInfo = emoticonImageInfo;
                emoticonImageInfo.setImage(mContext, secretconImageView);
                secretconTextView.setText(mCurrentEmoticonImageInfo.getImageName());

                mSecretconLayout.setVisibility(View.VISIBLE);
            }
            else
                mSecretconLayout.setVisibility(View.GONE);
        }
    }

    public void hideSecretconLayout() {
        setIsShowSecretconLayout(false, null);
    }

    public boolean isShowSecretconLayout() {
        return (mSecretconLayout != null && mSecretconLayout.isShown());
    }

    public EmoticonImageInfo getCurrentAlbumImageInfo() {
        return mCurrentEmoticonImageInfo;
    }
}
