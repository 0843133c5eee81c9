/*
 * Manages the chat room's option menu panel, which is inflated once into the activity's container
 * view and then only shown or hidden. The constructor builds the panel hidden and fills its grid
 * with a RoomOptionMenuAdapter for the given room; reDrawGridView swaps in a new adapter when the
 * room changes. Tapping the empty area, or anything using the click listener given to the adapter,
 * hides the panel again. The context must be an Activity that holds R.id.container, and
 * toggleOptionMenu also casts it to CommonActivity and ChatUiListener.
 */
package net.sytador.qpost.message.ui.customLayout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.adapter.RoomOptionMenuAdapter;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.listener.ChatUiListener;

public class RoomOptionMenuLayout {

    private static final String TAG = "ChatOPtionLayout";
    private GridView mOptionGridView;
    private Context mContext;
    private RoomInfo mCurrnetChatGroupInfo;
    private RelativeLayout parentLayout;
    private View optionParentView;

    public RoomOptionMenuLayout(Context context, RoomInfo chatGroupInfo, boolean qpayYN) {
        mContext = context;
        parentLayout = ((RelativeLayout) ((Activity) mContext).findViewById(R.id.container));
        mCurrnetChatGroupInfo = chatGroupInfo;

        // Order matters: the panel is added to the container first, so the grid search in
        // initOptionGridView also covers the panel's children.
        initOptionParentView();
        initOptionGridView(qpayYN);
    }

    private void initOptionParentView() {
        getOptionParentView();// parentView
        View emptyView = optionParentView.findViewById(R.id.chat_option_empty_view);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionMenu();
            }
        });
    }

    private void initOptionGridView(boolean qpayYN) {
        mOptionGridView = (GridView) parentLayout.findViewById(R.id.chat_option_menu_gridview);
        mOptionGridView.setAdapter(new RoomOptionMenuAdapter(mContext, mCurrnetChatGroupInfo, qpayYN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionMenu();
            }
        }));
    }

    /**
     * Replaces the adapter instead of refreshing it, so the grid is rebuilt from the new room and
     * qpayYN.
     */
    public void reDrawGridView(RoomInfo changedChatGroupInfo, boolean qpayYN) {
        mCurrnetChatGroupInfo = changedChatGroupInfo;

        mOptionGridView.setAdapter(new RoomOptionMenuAdapter(mContext, mCurrnetChatGroupInfo, qpayYN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionMenu();
            }
        }));
    }

    /**
     * Creates the panel on first use and returns the same view afterwards. It fills the container
     * below the chat navigation bar, or below the forum menu for live talk rooms. That choice is
     * fixed on creation, so later room changes do not move it.
     */
    private View getOptionParentView() {
        if (parentLayout == null) {
            parentLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.container);
        }

        if (optionParentView == null) {
            int belowLayout = R.id.chat_navi_layout;
            if (mCurrnetChatGroupInfo.isLiveTalk()) {
                belowLayout = R.id.forum_menu_layout;
            }

            optionParentView = LayoutInflater.from(mContext).inflate(R.layout.chat_option_layout, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, belowLayout);
            optionParentView.setLayoutParams(params);
            parentLayout.addView(optionParentView);

            optionParentView.setVisibility(View.GONE);
        }

        return optionParentView;
    }

    public void toggleOptionMenu() {

        // isShown is true only if the panel and every ancestor are visible, so a hidden container
        // counts as closed and the call opens the panel.
        if (getOptionParentView().isShown()) {
            hideOptionMenu();
        } else {
            showOptionMenu();
            ((CommonActivity) mContext).hideKeyboard(((ChatUiListener) mContext).getMessageView());// edittext실행되어있어서 키보드 내려줌.
        }
    }

    private void showOptionMenu() {
        getOptionParentView().setVisibility(View.VISIBLE);
    }

    public void hideOptionMenu() {
        getOptionParentView().setVisibility(View.GONE);
    }

    public boolean isShowOptionMenu() {
        return getOptionParentView().isShown();
    }
}
