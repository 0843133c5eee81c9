/*
 * Controls a chat room option menu laid over the host Activity's container RelativeLayout, without
 * being a View itself. The menu view is inflated on first need and placed below the navigation
 * bar, or below the forum menu for live talk rooms. It is then added to the container and starts
 * hidden. The grid adapter and the menu's empty area both hide the menu on click, and showing it
 * through toggleOptionMenu also hides the keyboard for the message view. The context must be an
 * Activity, and toggling also casts it to CommonActivity and ChatUiListener.
 */
package net.sytador.qpost.message.ui.custom_layout;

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

    private Context mContext;
    private RoomInfo mCurrnetChatGroupInfo;

    private View optionParentView;
    private GridView mOptionGridView;
    private RelativeLayout parentLayout;

    public RoomOptionMenuLayout(Context context, RoomInfo room, boolean qpayCharge) {

        mContext = context;
        parentLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.container);
        mCurrnetChatGroupInfo = room;

        // This order is required: the grid view is looked up inside the container, so the menu
        // layout that holds it has to be inflated and added first.
        initOptionParentView();
        initOptionGridView(qpayCharge);
    }

    private void initOptionParentView() {
        getOptionParentView();
        View emptyView = optionParentView.findViewById(R.id.chat_option_empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionMenu();
            }
        });
    }

    private void initOptionGridView(boolean qpayCharge) {
        mOptionGridView = (GridView) parentLayout.findViewById(R.id.chat_option_menu_gridview);
        mOptionGridView.setAdapter(new RoomOptionMenuAdapter(mContext, mCurrnetChatGroupInfo, qpayCharge,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideOptionMenu();
                    }
                }));
    }

    /**
     * Replaces the adapter for a changed room or charge flag; the menu's placement, chosen at
     * first inflation, is not recomputed.
     */
    public void reDrawGridView(RoomInfo roomInfo, boolean qpayCharge) {
        mCurrnetChatGroupInfo = roomInfo;
        mOptionGridView.setAdapter(new RoomOptionMenuAdapter(mContext, mCurrnetChatGroupInfo, qpayCharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptionMenu();
            }
        }));
    }



    private View getOptionParentView() {

        if (parentLayout == null) {
            parentLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.container);
        }

        // Inflated once; later calls return the same view, so the below rule reflects the room as
        // it was at that first call.
        if (optionParentView == null) {
            int belowLayout = R.id.chat_navi_layout;
            if (mCurrnetChatGroupInfo.isLiveTalk()) {
                belowLayout = R.id.forum_menu_layout;
            }


            // Inflated without a parent; the explicit MATCH_PARENT params make it fill the
            // container beneath the chosen bar.
            optionParentView = LayoutInflater.from(mContext).inflate(R.layout.chat_option_layout, null);

            RelativeLayout.LayoutParams optionParentLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            optionParentLayoutParams.addRule(RelativeLayout.BELOW, belowLayout);
            optionParentView.setLayoutParams(optionParentLayoutParams);

            parentLayout.addView(optionParentView);
            optionParentView.setVisibility(View.GONE);
        }
        return optionParentView;
    }


    public void toggleOptionMenu() {
        // isShown is true only if the menu and all its ancestors are visible, so a hidden
        // container also sends this down the show branch.
        if (getOptionParentView().isShown()) {
            hideOptionMenu();
        } else {
            showOptionMenu();
            ((CommonActivity) mContext).hideKeyboard(((ChatUiListener) mContext).getMessageView());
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
