/*
 * Caches the child views of one inflated group row, so each is looked up by id at most once per
 * wrapper. Every getter follows the same steps: if its field is still null it calls findViewById
 * on the base row view, stores the result and returns it, and later calls return the stored view.
 * Keeping one wrapper with each inflated row lets a reused row skip the repeated tree searches. If
 * an id is absent from the row's layout, findViewById returns null, the field stays null and the
 * search runs again on every call.
 */
package net.sytador.qpost.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

/**
 * QFriends Fragment ListView Item Wrapper Class
 */
public class QfriendsGroupListViewWrapper extends GroupListViewWrapper {

    /**
     * The row root that every lookup searches under; it is set once in the constructor and never
     * replaced, so all cached views belong to this one row.
     */
    View base = null;
    /**
     * Cache fields: null means the view has not been looked up yet, and each is filled lazily by
     * its matching getter.
     */
    RelativeLayout groupViewLayout = null;
    ImageView groupIndicatorImageView = null;
    View expandLine = null;
    View colspanLine = null;
    TextView groupDescTextView = null;
    TextView groupMemberCount = null;
    TextView groupFilterQfriendBtn = null;
    TextView groupFilterAllBtn = null;
    TextView qfriendsGroupCountTextview = null;
    TextView myCountTextView = null;
    LinearLayout makeSquareLayout = null;

    /**
     * Menu containers for the row; top, middle and bottom layouts each have their own id and
     * getter, so fetching one never looks up the others.
     */
    RelativeLayout groupMenu = null;
    LinearLayout topMemuLayout = null;
    LinearLayout middleMemuLayout = null;
    LinearLayout bottomMemuLayout = null;

    RelativeLayout memuLayoutForFriend = null;

    TextView memberBtn = null;
    TextView nameBtn = null;
    TextView messageBtn = null;
    TextView messageBtnForQoo10 = null;
    TextView deleteBtn = null;
    TextView selectBtn = null;

    /**
     * Only stores the root view and does no lookups, so construction is cheap; a null base fails
     * only when a getter first runs.
     */
    public QfriendsGroupListViewWrapper(View base) {
        this.base = base;
    }

    /**
     * The result is cast to RelativeLayout, so if the layout puts a different view type under this
     * id, the first call throws ClassCastException.
     */
    public RelativeLayout getGroupLayout() {
        if (groupViewLayout == null) {
            groupViewLayout = (RelativeLayout) base.findViewById(R.id.group_view_layout);
        }
        return groupViewLayout;
    }

    public ImageView getGroupIndicatorImageView() {
        if (groupIndicatorImageView == null) {
            groupIndicatorImageView = (ImageView) base.findViewById(R.id.qfriends_indicator_image_view);
        }
        return groupIndicatorImageView;
    }

    public View getGroupColspanLine() {
        if (colspanLine == null) {
            colspanLine = base.findViewById(R.id.group_colspan_line);
        }
        return colspanLine;
    }

    public View getGroupExpandLine() {
        if (expandLine == null) {
            expandLine = base.findViewById(R.id.group_expand_line);
        }
        return expandLine;
    }

    public TextView getGroupDescTextView() {
        if (groupDescTextView == null) {
            groupDescTextView = (TextView) base.findViewById(R.id.qfriends_group_name_textview);
        }
        return groupDescTextView;
    }

    public TextView getGroupMemberCount() {
        if (groupMemberCount == null) {
            groupMemberCount = (TextView) base.findViewById(R.id.qfriends_group_count_textview);
        }
        return groupMemberCount;
    }

    public TextView getGroupFilterAllBtn() {
        if (groupFilterAllBtn == null) {
            groupFilterAllBtn = (TextView) base.findViewById(R.id.group_filter_all_btn);
        }
        return groupFilterAllBtn;
    }

    public TextView getGroupFilterQfriendBtn() {
        if (groupFilterQfriendBtn == null) {
            groupFilterQfriendBtn = (TextView) base.findViewById(R.id.group_filter_qfriend_btn);
        }
        return groupFilterQfriendBtn;
    }

    public RelativeLayout getGroupMenu() {
        if (groupMenu == null) {
            groupMenu = (RelativeLayout) base.findViewById(R.id.group_menu);
        }
        return groupMenu;
    }

    public LinearLayout getTopGroupMenu() {
        if (topMemuLayout == null) {
            topMemuLayout = (LinearLayout) base.findViewById(R.id.menu_top);
        }
        return topMemuLayout;
    }

    public LinearLayout getMiddleGroupMenu() {
        if (middleMemuLayout == null) {
            middleMemuLayout = (LinearLayout) base.findViewById(R.id.menu_middle);
        }
        return middleMemuLayout;
    }

    public LinearLayout getBottomGroupMenu() {
        if (bottomMemuLayout == null) {
            bottomMemuLayout = (LinearLayout) base.findViewById(R.id.menu_bottom);
        }
        return bottomMemuLayout;
    }

    public RelativeLayout getTopGroupMenuForFriend() {
        if (memuLayoutForFriend == null) {
            memuLayoutForFriend = (RelativeLayout) base.findViewById(R.id.menu_top_for_friend);
        }
        return memuLayoutForFriend;
    }

    public TextView getMemberBtn() {
        if (memberBtn == null) {
            memberBtn = (TextView) base.findViewById(R.id.member_btn);
        }
        return memberBtn;
    }

    public TextView getNameBtn() {
        if (nameBtn == null) {
            nameBtn = (TextView) base.findViewById(R.id.name_btn);
        }
        return nameBtn;
    }

    public TextView getMessageBtn() {
        if (messageBtn == null) {
            messageBtn = (TextView) base.findViewById(R.id.message_btn);
        }
        return messageBtn;
    }

    /**
     * Fetches a second message button with its own id and cache field, separate from the view
     * returned by getMessageBtn.
     */
    public TextView getMessageBtnForMessageBtn() {
        if (messageBtnForQoo10 == null) {
            messageBtnForQoo10 = (TextView) base.findViewById(R.id.message_btn_for_qoo10);
        }
        return messageBtnForQoo10;
    }

    public TextView getDeleteBtn() {
        if (deleteBtn == null) {
            deleteBtn = (TextView) base.findViewById(R.id.delete_btn);
        }
        return deleteBtn;
    }

    public TextView getSelectBtn() {
        if (selectBtn == null) {
            selectBtn = (TextView) base.findViewById(R.id.select_btn);
        }
        return selectBtn;
    }

    /**
     * Searches the same id as getGroupMemberCount but caches into a separate field, so both
     * getters return the same view while each does its own first lookup.
     */
    public TextView getFriendsGroupCountTextview() {
        if (qfriendsGroupCountTextview == null) {
            qfriendsGroupCountTextview = (TextView) base.findViewById(R.id.qfriends_group_count_textview);
        }
        return qfriendsGroupCountTextview;
    }

    /**
     * Goes through getGroupLayout so the layout is found on first use; drawableId is passed to
     * setBackgroundResource, where 0 removes the background.
     */
    public void setBackGroupDrawable(int drawableId) {
        getGroupLayout().setBackgroundResource(drawableId);
    }

    /**
     * Unlike the group count getters, this reads the my_forum_cnt id into its own field.
     */
    public TextView getCountTextView() {
        if (myCountTextView == null) {
            myCountTextView = (TextView) base.findViewById(R.id.my_forum_cnt);
        }
        return myCountTextView;
    }

    public LinearLayout getMakeSquareLayout() {
        if (makeSquareLayout == null) {
            makeSquareLayout = (LinearLayout) base.findViewById(R.id.make_square_layout);
        }
        return makeSquareLayout;
    }
}
