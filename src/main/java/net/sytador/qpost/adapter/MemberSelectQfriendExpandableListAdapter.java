/*
 * Supplies the rows of an expandable contact picker, where each group is a GroupInfo and each
 * child is a FriendInfo from that group's person list. getGroupView and getChildView recycle rows
 * and keep the looked-up views in a wrapper stored as the row tag. They then call bindGroupView or
 * bindChildView, which reset every variable part before applying the current data. Group header
 * buttons carry their group position as a tag and send clicks through this adapter's onClick to a
 * listener set from outside. The friend and favorite group positions are read from the Contacts
 * singleton in both the constructor and changeData, and which member rows show as checked comes
 * from CheckedMemberManager.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.address.data.GroupInfo.GROUP_TYPE;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.QfriendsGroupListViewWrapper;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.ui.MemberSelectActivity;
import net.sytador.qpost.ui.MemberSelectActivity.CLICK_EVENT;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class MemberSelectQfriendExpandableListAdapter extends BaseExpandableListAdapter implements OnClickListener {
    private static final String TAG = MemberSelectQfriendExpandableListAdapter.class.getSimpleName();
    private LayoutInflater mInflater;

    /**
     * Backing list of groups; the group positions passed in by the list view index straight into
     * it, and getData and getAdapterListData both return this same instance.
     */
    private ArrayList<GroupInfo> mGroupContactsListData = new ArrayList<GroupInfo>();
    Context mContext;

    /**
     * Picker settings read during binding: the click mode, and whether only Veldaren members may
     * be picked.
     */
    private MemberSelectActivity.Builder mMemberSelectInfo;
    private OnClickListener mOnClickListener;

    /**
     * Group positions compared with groupPosition in bindGroupView to choose which header menu
     * appears.
     */
    private int friendGroupIndex;
    private int favoriteGroupIndex;
    int newFriendSize;
    private int newGroupIndex;
    private int saGroupIndex;

    @SuppressWarnings("deprecation")
    public MemberSelectQfriendExpandableListAdapter(Context context, ArrayList<GroupInfo> listData,
                                                    MemberSelectActivity.Builder memberSelectInfo) {
        super();
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept by reference, so later changes a caller makes to it show up on the next
        // redraw.
        mGroupContactsListData = listData;

        // The value from Contacts is shifted down by one before it is compared with group
        // positions; for example, a returned 3 makes position 2 the friend group.
        friendGroupIndex = (Contacts.getInstance().getFriendGroupIndexForMemberSelect() - 1);
        favoriteGroupIndex = Contacts.getInstance().getFavoriteGroupIndexForMemberSelect();
        newGroupIndex = Contacts.getInstance().getNewFriendIndexForMemberSelect();

        mMemberSelectInfo = memberSelectInfo;
    }

    /**
     * Swaps in the new list and re-reads the group positions from Contacts before
     * notifyDataSetChanged, so the headers redrawn after that call compare against current
     * positions.
     */
    public void changeData(ArrayList<GroupInfo> objects) {
        mGroupContactsListData = objects;
        friendGroupIndex = (Contacts.getInstance().getFriendGroupIndexForMemberSelect() - 1);
        favoriteGroupIndex = Contacts.getInstance().getFavoriteGroupIndexForMemberSelect();
        newGroupIndex = Contacts.getInstance().getNewFriendIndexForMemberSelect();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<GroupInfo> getData() {
        return mGroupContactsListData;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        QfriendsGroupListViewWrapper wrapper;

        // With no convertView to recycle, a row is inflated and its wrapper cached in the tag. A
        // recycled row reuses its wrapper, so bindGroupView must reset everything it sets.
        if (row == null) {
            row = newGroupView(isExpanded, parent);
            wrapper = new QfriendsGroupListViewWrapper(row);
            row.setTag(wrapper);

        } else {
            wrapper = (QfriendsGroupListViewWrapper) row.getTag();
        }

        bindGroupView(wrapper, mGroupContactsListData.get(groupPosition), isExpanded, groupPosition);

        return row;
    }

    private View newGroupView(boolean isExpanded, ViewGroup parent) {
        return (mInflater.inflate(R.layout.qfriends_list_group_row, parent, false));
    }

    private void bindGroupView(QfriendsGroupListViewWrapper wrapper, GroupInfo data, boolean isExpanded, int groupPosition) {
        ImageView groupIndicatorImageView = wrapper.getGroupIndicatorImageView();
        View colspanLine = wrapper.getGroupColspanLine();
        View expandLine = wrapper.getGroupExpandLine();
        TextView groupDescTextView = wrapper.getGroupDescTextView();
        TextView groupCountTextView = wrapper.getGroupMemberCount();

        TextView groupFilterQfriendBtn = wrapper.getGroupFilterQfriendBtn();
        TextView groupFilterAllBtn = wrapper.getGroupFilterAllBtn();

        wrapper.setGroupName(data.getName());

        // Only the description and indicator are null-checked. When the indicator exists, the two
        // line views switch with it: open icon and expand line while expanded, close icon and
        // colspan line while collapsed.
        if (groupDescTextView != null) {
            groupDescTextView.setText(data.getName());
        }

        if (groupIndicatorImageView != null) {
            if (isExpanded) {
                colspanLine.setVisibility(View.GONE);
                expandLine.setVisibility(View.VISIBLE);
                groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_open);
            } else {
                colspanLine.setVisibility(View.VISIBLE);
                expandLine.setVisibility(View.GONE);
                groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_close);

            }
        }

        // The count is the size of the group's person list, so 7 members show "7". Concatenating
        // with an empty string passes a String, so setText(int) doesn't treat the number as a
        // resource id.
        groupCountTextView.setVisibility(View.VISIBLE);
        groupCountTextView.setText("" + getChildrenCount(groupPosition));

        // Tagging the buttons with the group position lets the outside listener reached through
        // onClick tell which group a press came from.
        groupFilterQfriendBtn.setTag(groupPosition);
        groupFilterAllBtn.setTag(groupPosition);
        groupFilterQfriendBtn.setOnClickListener(this);
        groupFilterAllBtn.setOnClickListener(this);

        RelativeLayout menuLayout = wrapper.getGroupMenu();
        RelativeLayout topMenuLayoutForFriend = wrapper.getTopGroupMenuForFriend();
        LinearLayout topMenuLayout = wrapper.getTopGroupMenu();
        LinearLayout middleMenuLayout = wrapper.getMiddleGroupMenu();
        LinearLayout bottomMenuLayout = wrapper.getBottomGroupMenu();

        // Every menu container starts hidden on each bind because a recycled header may still show
        // another group's menu; the branches below re-show only what applies.
        topMenuLayoutForFriend.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        topMenuLayout.setVisibility(View.GONE);
        middleMenuLayout.setVisibility(View.GONE);
        bottomMenuLayout.setVisibility(View.GONE);

        TextView selectBtn = wrapper.getSelectBtn();
        selectBtn.setOnClickListener(this);
        selectBtn.setTag(groupPosition);

        // Neither the search-result group, matched by its displayed name, nor any group in
        // single-click mode gets a menu. Otherwise PHONEBOOK and FAVORITE groups are split by
        // position, and every other type gets the select-all bar; each case applies only while the
        // group is expanded.
        if (!QUtil.safeEqual(data.getName(), mContext.getString(R.string.search_result)) &&
                mMemberSelectInfo.getClickEventType() != CLICK_EVENT.SINGLE) {
            if (data.getType() == GROUP_TYPE.PHONEBOOK || data.getType() == GROUP_TYPE.FAVORITE) {
                if (isExpanded) {
                    // For the friend group, the All / Qfriend filter bar appears only when
                    // non-Veldaren members may be picked. Whichever filter is active gets the icon,
                    // 5dp of padding and the highlight colour, and the other filter has its icon
                    // cleared and its colour set to grey.
                    if (groupPosition == friendGroupIndex) {
                        if (mMemberSelectInfo.isOnlyVeldarenMember() == false) {
                            topMenuLayoutForFriend.setVisibility(View.VISIBLE);
                            Drawable selectDrawable = mContext.getResources().getDrawable(
                                    R.drawable.icon_selectall);
                            if (data.isShowAll()) {
                                groupFilterAllBtn.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null,
                                        null, null);
                                groupFilterAllBtn.setCompoundDrawablePadding(dpToPixel(5));
                                groupFilterQfriendBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                        null);
                                groupFilterAllBtn.setTextColor(Color.parseColor("#5e8ce1"));
                                groupFilterQfriendBtn.setTextColor(Color.parseColor("#686868"));
                            } else {
                                groupFilterQfriendBtn.setCompoundDrawablesWithIntrinsicBounds(selectDrawable,
                                        null, null, null);
                                groupFilterQfriendBtn.setCompoundDrawablePadding(dpToPixel(5));
                                groupFilterAllBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                                        null);
                                groupFilterQfriendBtn.setTextColor(Color.parseColor("#5e8ce1"));
                                groupFilterAllBtn.setTextColor(Color.parseColor("#686868"));
                            }
                        }

                    } else if (groupPosition != favoriteGroupIndex) {
                        // A PHONEBOOK group that is neither the friend nor the favorite group gets
                        // the select-all bar, labelled from its isSelectAll flag; the favorite
                        // group gets no bar.
                        menuLayout.setVisibility(View.VISIBLE);
                        bottomMenuLayout.setVisibility(View.VISIBLE);
                        setSelectBtn(selectBtn, data.isSelectAll());
                    }
                }
            } else {
                if (isExpanded) {
                    menuLayout.setVisibility(View.VISIBLE);
                    bottomMenuLayout.setVisibility(View.VISIBLE);
                    setSelectBtn(selectBtn, data.isSelectAll());
                }
            }
        }
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 5 dp is 10 px at
     * density 2.0, and 7.5, truncated to 7 px, at density 1.5.
     */
    private int dpToPixel(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources()
                .getDisplayMetrics());
    }

    /**
     * The button offers the opposite of the current state: a fully selected group shows the
     * deselect icon and label, and any other group shows select.
     */
    private void setSelectBtn(TextView view, boolean isSelectAll) {
        Drawable selectDrawable;
        if (isSelectAll) {
            selectDrawable = mContext.getResources().getDrawable(R.drawable.icon_deselectall);
            view.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
            view.setText(mContext.getString(R.string.deselect_all));
        } else {
            selectDrawable = mContext.getResources().getDrawable(R.drawable.icon_selectall);
            view.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
            view.setText(mContext.getString(R.string.select_all));
        }
    }

    /**
     * Same live list as getData.
     */
    public ArrayList<GroupInfo> getAdapterListData() {
        return mGroupContactsListData;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are spaced 1024 apart so getChildId can add the child position; group 2 is
        // 2048 and its child 5 is 2053. Child ids stay clear of the next group's only while a
        // group holds fewer than 1024 members.
        return groupPosition * 1024;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupContactsListData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupContactsListData.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View row = convertView;
        QfriendsItemListViewWrapper wrapper;

        // Same recycling as the header: inflate and tag a new wrapper only when no row is handed
        // in; otherwise reuse the cached one.
        if (row == null) {
            row = newChildView(isLastChild, parent);
            wrapper = new QfriendsItemListViewWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (QfriendsItemListViewWrapper) row.getTag();
        }

        // The first child hides the divider and every later child shows it, while the end line
        // shows only on the last child. With 3 members, child 0 has no divider and child 2 shows
        // the end line.
        if (childPosition == 0) {
            wrapper.getDivider().setVisibility(View.GONE);
        } else {
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }
        if (getChildrenCount(groupPosition) > 0 && getChildrenCount(groupPosition) - 1 == childPosition) {
            wrapper.getEndLine().setVisibility(View.VISIBLE);
        } else {
            wrapper.getEndLine().setVisibility(View.GONE);
        }

        bindChildView(wrapper, mGroupContactsListData.get(groupPosition), groupPosition, parent, childPosition, row);
        return row;
    }

    public View newChildView(boolean isLastChild, ViewGroup parent) {
        return (mInflater.inflate(R.layout.qfriends_list_row, parent, false));
    }

    private void bindChildView(QfriendsItemListViewWrapper wrapper, GroupInfo group, int groupPosition, ViewGroup parent,
                               int childPosition, View child) {
        // Binding happens only when the group has members, and the cast expects every entry in the
        // person list to be a FriendInfo.
        if (group.getPersonList().size() > 0) {
            FriendInfo person = (FriendInfo) group.getPersonList().get(childPosition);

            // The result isn't kept; the call makes the wrapper find and round the check image on
            // first use.
            wrapper.getCheckImageView();
            SYTADOR_ImageRoundedView profileImageView = wrapper.getProfileImageView();
            TextView nameTextView = wrapper.getMainTextView();
            TextView stateTextView = wrapper.getStateTextView();
            TextView profileButton = wrapper.getProfileButton();
            LinearLayout inviteButton = wrapper.getInviteButton();

            String strProfileImageSrc = person.getProfile_img_url();
            String strMemberName = person.getName();
            String strMemberState = person.getState();

            nameTextView.setText(strMemberName);
            // A null or empty state becomes "", which lets setCheckStateSetting hide the state
            // line.
            if (TextUtils.isEmpty(strMemberState))
                strMemberState = "";
            stateTextView.setText(strMemberState);

            wrapper.setGroupName(group.getName());
            // The image is cleared, then set to the placeholder, before the download is requested,
            // so a recycled row doesn't show the previous member's picture.
            profileImageView.setImageResource(0);

            profileButton.setTag(person);
            inviteButton.setTag(person);
            // The image tag holds whatever the member-select CheckedMemberManager builds for this
            // person, keyed by the person's addrSeqNo.
            profileImageView.setTag(CheckedMemberManager.getInstanceMemberSelect().subKey(person.getAddrSeqNo())
                    .member(person).tempCheckedMember());
            profileImageView.setImageResource(R.drawable.img_profile_118);
            // Order matters here. setMobileIQPhoneImageView may replace the state text, and
            // setCheckStateSetting decides whether the state line shows by checking if that text
            // is empty, so it has to run last.
            setProfileImageView(profileImageView, person, strProfileImageSrc, groupPosition);
            setMobileIQPhoneImageView(person, nameTextView, stateTextView);
            setCheckStateSetting(group, person, groupPosition, childPosition, child, wrapper);
        }
    }

    private void setMyFellowShopView(View child, QfriendsItemListViewWrapper wrapper) {
        ImageView checkImageView = wrapper.getCheckImageView();
        TextView nameTextView = wrapper.getMainTextView();
        TextView stateTextView = wrapper.getStateTextView();
        TextView profileButton = wrapper.getProfileButton();
        LinearLayout inviteButton = wrapper.getInviteButton();

        checkImageView.setVisibility(View.GONE);
        stateTextView.setVisibility(View.GONE);
        profileButton.setVisibility(View.GONE);
        inviteButton.setVisibility(View.GONE);

        child.setBackgroundResource(R.drawable.list_row_click_selector);
        nameTextView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Hands the URL, target view and the member's gender to PictureManager for the profile image.
     */
    private void setProfileImageView(ImageView profileImageView, FriendInfo data, String strProfileImageSrc, int groupPosition) {
        PictureManager.callToImageDownloaderFor118(strProfileImageSrc, profileImageView, data.getGender());
    }

    /**
     * Scans the contacts for non-empty numbers whose type is Mobile or Iqphone and ignores Veldaren
     * entries. When several contacts share a type, the last one found wins.
     */
    private void setMobileIQPhoneImageView(FriendInfo data, TextView nameTextView, TextView stateTextView) {
        ArrayList<ContactsInfo> listContact = data.getContactList();
        String phoneNumber = "";
        String iQPhoneNumber = "";

        // A null or empty contact list leaves both numbers empty, so the state text stays as it is
        // and the name icon is cleared.
        if (listContact != null && listContact.size() != 0) {
            for (ContactsInfo contact : listContact) {
                if (!TextUtils.isEmpty(contact.getNumber())) {
                    if (!QUtil.safeEqual(contact.getType_nm(), "Veldaren")) {
                        if (QUtil.safeEqual(contact.getType_nm(), "Mobile")) {
                            phoneNumber = contact.getNumber();
                        } else if (QUtil.safeEqual(contact.getType_nm(), "Iqphone")) {
                            iQPhoneNumber = contact.getNumber();
                        }
                    }
                }
            }
        }

        // The formatted Mobile number replaces the state text only for members with no Q_id. A
        // member who has a Q_id keeps their state even when they have a Mobile number.
        phoneNumber = QUtil.getCountryIsoCodeAndPhoneNumber(phoneNumber, mContext);
        if (TextUtils.isEmpty(data.getQ_id()) && !TextUtils.isEmpty(phoneNumber)) {
            stateTextView.setText(phoneNumber);
        }

        // An Iqphone number puts the icon at the right end of the name. setCompoundDrawables draws
        // at the drawable's bounds, so the intrinsic size is set first. With no Iqphone number the
        // icon is cleared, which a recycled row needs.
        if (!TextUtils.isEmpty(iQPhoneNumber)) {
            Drawable memberStateDrawable = mContext.getResources().getDrawable(R.drawable.icon_iqphone);

            memberStateDrawable.setBounds(0, 0, memberStateDrawable.getIntrinsicWidth(), memberStateDrawable.getIntrinsicHeight());
            nameTextView.setCompoundDrawables(null, null, memberStateDrawable, null);
        } else {
            nameTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Recomputes the check, background, button and state-line state on every bind, because the row
     * may be recycled from another member.
     */
    private void setCheckStateSetting(GroupInfo group, FriendInfo data, int groupPosition, int childPosition,
                                      View child, QfriendsItemListViewWrapper wrapper) {
        RelativeLayout background = wrapper.getBackground_layout();
        ImageView checkImageView = wrapper.getCheckImageView();
        wrapper.getMainTextView();
        TextView stateTextView = wrapper.getStateTextView();
        TextView profileButton = wrapper.getProfileButton();
        LinearLayout inviteButton = wrapper.getInviteButton();

        boolean isCheck = false;
        boolean isNewFriend = false;

        // A row shows as checked when the member-select CheckedMemberManager already holds the
        // person, so the check comes from the manager rather than from the row view.
        if (CheckedMemberManager.getInstanceMemberSelect().isExistMember(data)) {
            isCheck = true;
        }

        // The new-friend group is recognised by its displayed name, not by its type or position.
        if (QUtil.safeEqual(group.getName(), mContext.getString(R.string.group_name_new_friend))) {
            isNewFriend = true;
        }

        // Profile and invite buttons are hidden on every row here, and the background is reset to
        // the white list drawable so a colour left by a previous member doesn't carry over.
        profileButton.setVisibility(View.GONE);
        inviteButton.setVisibility(View.GONE);
        background.setBackgroundResource(R.drawable.list_color_white);

        if (isCheck) {
            background.setSelected(true);
            checkImageView.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.GONE);
        } else {
            background.setSelected(false);
            if (isNewFriend) {
                // An unchecked row in the new-friend group gets a yellow colour that replaces the
                // white drawable; a checked row keeps the drawable in its selected state.
                background.setBackgroundColor(Color.parseColor("#fff845"));
            }
            checkImageView.setVisibility(View.GONE);
        }

        // The state line shows only when text is left after the member's state and phone number
        // have been applied.
        if (TextUtils.isEmpty(stateTextView.getText())) {
            stateTextView.setVisibility(View.GONE);
        } else {
            stateTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Read from the person list at call time; bindGroupView uses it for the count label, and
        // getChildView uses it to find the last row.
        return mGroupContactsListData.get(groupPosition).getPersonList().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole person list rather than a single entry.
        return mGroupContactsListData.get(groupPosition).getPersonList();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 1024 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Both id methods derive ids from positions alone, as shown by getGroupId and getChildId.
        return true;
    }

    /**
     * Holds a member row's views, looking each one up in the row only on its first request and
     * caching it for later binds of the same recycled row.
     */
    class QfriendsItemListViewWrapper extends GroupListViewWrapper {
        View base = null;

        RelativeLayout background_layout = null;

        View divider = null;
        View endLine = null;
        SYTADOR_ImageRoundedView checkImageView = null;
        SYTADOR_ImageRoundedView profileImageView = null;
        TextView nameTextView = null;
        TextView stateTextView = null;
        TextView profileButton = null;
        LinearLayout inviteButton = null;
        RelativeLayout myShopLayout = null;

        public QfriendsItemListViewWrapper(View base) {
            this.base = base;
        }

        public View getDivider() {
            if (divider == null) {
                divider = (View) base.findViewById(R.id.divider);
            }

            return divider;
        }

        public View getEndLine() {
            if (endLine == null) {
                endLine = (View) base.findViewById(R.id.end_line);
            }

            return endLine;
        }

        public RelativeLayout getBackground_layout() {
            if (background_layout == null) {
                background_layout = (RelativeLayout) base.findViewById(R.id.background_layout);
            }

            return background_layout;
        }

        public SYTADOR_ImageRoundedView getProfileImageView() {
            if (profileImageView == null) {
                profileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_image_profile);
                // Rounding is applied once, when the view is first found; the check image below
                // gets the same 10.
                profileImageView.setRoundPixel(10);
            }

            return profileImageView;
        }

        public TextView getMainTextView() {
            if (nameTextView == null) {
                nameTextView = (TextView) base.findViewById(R.id.qfriends_text_name);
            }

            return nameTextView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                stateTextView = (TextView) base.findViewById(R.id.qfriends_text_state);
            }

            return stateTextView;
        }

        public TextView getProfileButton() {
            if (profileButton == null) {
                profileButton = (TextView) base.findViewById(R.id.qfriends_button_profile);
            }

            return profileButton;
        }

        public LinearLayout getInviteButton() {
            if (inviteButton == null) {
                inviteButton = (LinearLayout) base.findViewById(R.id.qfriends_button_addQfriend);
            }

            return inviteButton;
        }

        public SYTADOR_ImageRoundedView getCheckImageView() {
            if (checkImageView == null) {
                checkImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_image_checkbox);
                checkImageView.setRoundPixel(10);
            }

            return checkImageView;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The listener that receives the header filter and select button clicks passed on by onClick.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void onClick(View v) {
        // Forwards a header button click, whose tag carries the group position; with no listener
        // set, the click is dropped.
        if (mOnClickListener != null)
            mOnClickListener.onClick(v);
    }
}
