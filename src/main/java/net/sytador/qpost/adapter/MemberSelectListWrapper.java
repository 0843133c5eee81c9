/*
 * Holds the views of one member row and looks each child view up by id only when first asked for,
 * then caches it. A recycled row therefore pays for findViewById once per view. The adapter keeps
 * an instance in the row's tag and gets it back when Android passes that row in again as
 * convertView.
 */
package net.sytador.qpost.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

// 멤버 리스트(전체, 그룹별)에 대한 View Wrapper
public class MemberSelectListWrapper extends GroupListViewWrapper {
    /**
     * The row view that every getter searches with findViewById.
     */
    View base = null;

    SYTADOR_ImageRoundedView profileImageView = null;
    TextView nameTextView = null;
    TextView memberCntTextView = null;
    TextView stateTextView = null;
    TextView qpostTextView = null;
    CheckBox checkBox = null;
    TextView veldarenTextView = null;
    ImageView favoriteImageView = null;

    Button memberShowBtn = null;
    TextView memberNameEnumView = null;

    /**
     * No view is looked up here; each getter does its own lookup on first use.
     */
    public MemberSelectListWrapper(View base) {
        super();
        this.base = base;
    }

    /**
     * If the id is missing from the layout, findViewById returns null, the field stays null and
     * every later call repeats the lookup.
     */
    public SYTADOR_ImageRoundedView getProfileImageView() {
        if (profileImageView == null) {
            profileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.icon_picture_status_invite);
        }
        return profileImageView;
    }

    public TextView getNameTextView() {
        if (nameTextView == null) {
            nameTextView = (TextView) base.findViewById(R.id.text_chat_name_invite);
        }
        return nameTextView;
    }

    public TextView getMemberCntTextView() {
        if (memberCntTextView == null) {
            memberCntTextView = (TextView) base.findViewById(R.id.text_member_count);
        }
        return memberCntTextView;
    }

    public TextView getStateTextView() {
        if (stateTextView == null) {
            stateTextView = (TextView) base.findViewById(R.id.text_chat_state_invite);
        }
        return stateTextView;
    }

    public CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = (CheckBox) base.findViewById(R.id.chkChatSelect_invite);
        }
        return checkBox;
    }

    public TextView getVeldarenTextView() {
        if (veldarenTextView == null) {
            veldarenTextView = (TextView) base.findViewById(R.id.veldaren_text_view);
        }
        return veldarenTextView;
    }

    public ImageView getFavoriteImageView() {
        if (favoriteImageView == null) {
            favoriteImageView = (ImageView) base.findViewById(R.id.favorite_imageview);
        }
        return favoriteImageView;
    }

    public Button getMemberShowBtn() {
        if (memberShowBtn == null) {
            memberShowBtn = (Button) base.findViewById(R.id.member_show_button);
        }
        return memberShowBtn;
    }

    /**
     * The getter name differs from the field it caches, memberNameEnumView.
     */
    public TextView getMemberEnumView() {
        if (memberNameEnumView == null) {
            memberNameEnumView = (TextView) base.findViewById(R.id.member_name_enum_view);
        }
        return memberNameEnumView;
    }

}
