/*
 * Shows one list row per group and lets a group row open up to list its members. getView takes a
 * row, reused or newly inflated, clears its member area and hands the group to bindGroupView.
 * bindGroupView fills in the name and member count, then setGroupChildList sets the avatar, the
 * join or leave button, the dividers and, when the group's check flag is set, one inflated sub-row
 * per member. Join, leave, group-message and member profile buttons all call this adapter's
 * onClick, which passes the click to the listener given through setOnClickListener; each button's
 * tag holds the group or member it belongs to. The groupLinearLayout field is assigned in getView
 * and read while that row is bound, so binding only works from inside getView.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.android.common.ui.SYTADOR_ImageRoundedView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.QpostMemberList;
import net.sytador.qpost.address.data.QpostMyGroupInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.ui.custom.GroupProfileImageView;
import net.sytador.qpost.util.QUtil;

/**
 * The adapter is the click listener for every button it binds, so the single outside listener gets
 * all of those clicks and reads view.getTag() to tell which group or member was pressed.
 */
public class PrivateDirectoryListFriendAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;

    private int iRowLayoutResID;
    private View.OnClickListener mOnClickListener;
    /**
     * Member container of the row being bound right now. getView reassigns it for every position,
     * so it only points at the right row while setGroupChildList runs.
     */
    private LinearLayout groupLinearLayout;

    /**
     * Public and swappable through setDirectoryListData; a null list gives a count of 0 and a null
     * item.
     */
    public ArrayList<QpostMyGroupInfo> mGroupChildListData;
    /**
     * Read once in the constructor and used to leave the user's own photo out of the two-photo
     * group avatar.
     */
    private String myQid;

    public PrivateDirectoryListFriendAdapter(Context context, ArrayList<QpostMyGroupInfo> qDirectoryGroupInfoList) {
        mContext = context;
        mGroupChildListData = qDirectoryGroupInfoList;
        myQid = DeviceInfo.getUserQid();
    }

    @Override
    public int getCount() {
        if (mGroupChildListData == null)
            return 0;
        return mGroupChildListData.size();
    }

    @Override
    public Object getItem(int position) {
        if (mGroupChildListData == null)
            return null;
        return mGroupChildListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        QpostMyGroupInfo currentData = null;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int listSize = mGroupChildListData.size();
        if (position <= listSize)
            currentData = mGroupChildListData.get(position);

        PrivateItemListWrapper wrapper;

        // A new row stores its wrapper in the tag, and a reused row takes it back, so the
        // wrapper's cached view lookups survive across binds.
        if (row == null) {
            row = mInflater.inflate(R.layout.q_directory_by_friends_list_row, parent, false);
            wrapper = new PrivateItemListWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (PrivateItemListWrapper) row.getTag();
        }

        groupLinearLayout = (LinearLayout) row.findViewById(R.id.qfriends_group_linear_layout);
        // A reused row may still hold member sub-rows from the group it showed before, so they are
        // removed before the new group is bound.
        groupLinearLayout.removeAllViews();

        if ((listSize > 0) && (position <= listSize)) {
            bindGroupView(wrapper, currentData, position, parent, 0, row);
        }

        return row;
    }

    /**
     * The count is the full size of the member list, with the user included if present. For
     * example, a group with the user and two friends shows 3. getMemberLists() must not be null
     * here.
     */
    private void bindGroupView(PrivateItemListWrapper wrapper, QpostMyGroupInfo data, int groupPosition, ViewGroup parent, int childPosition, View row) {
        TextView groupNameTextView = wrapper.getGroupMainTextView();
        TextView groupCountTextView = wrapper.getGroupCountTextView();
        String strGroupName = data.getGroupName();
        int memberCount = data.getMemberLists().size();

        groupNameTextView.setText(strGroupName);
        groupCountTextView.setText(String.valueOf(memberCount));
        groupCountTextView.setVisibility(View.VISIBLE);

        setGroupChildList(data, wrapper, groupPosition, row, memberCount);
    }

    /**
     * Sets up the avatar, the join or leave button, the divider, the end line and the expanded or
     * collapsed state of the row.
     */
    private void setGroupChildList(final QpostMyGroupInfo data, PrivateItemListWrapper wrapper, int groupPosition,
                                   View row, int memberCount) {
        RelativeLayout backGroungView;
        SYTADOR_ImageRoundedView groupProfileImageView, groupCheckImageView;
        View groupHalfLine;
        GroupProfileImageView groupLeftImageView;
        GroupProfileImageView groupRightImageView;

        backGroungView = wrapper.getBackGroundView();
        groupProfileImageView = wrapper.getGroupProfileImageView(); // 그룹프로필 사진
        groupHalfLine = wrapper.getGroupHalfLine();
        groupLeftImageView = wrapper.getGroupProfileLeftImageView(); // 그룹프로필 좌측 사진
        groupRightImageView = wrapper.getGroupProfileRightImageView(); // 그룹프로필 우측 사진

        boolean subscribeYn = data.getSubscribeYn();
        groupCheckImageView = wrapper.getGroupCheckImageView();

        Button exitBtn = (Button) row.findViewById(R.id.exit_choice_button);
        Button joinBtn = (Button) row.findViewById(R.id.join_choice_button);
        Button currentSettingBtn;

        // A group the user has not subscribed to shows the join button, and a subscribed group
        // shows the exit button. Only the visible one gets the group as its tag and this adapter
        // as its listener.
        if (!subscribeYn) {
            currentSettingBtn = joinBtn;
            exitBtn.setVisibility(View.GONE);
            joinBtn.setVisibility(View.VISIBLE);
        } else {
            currentSettingBtn = exitBtn;
            exitBtn.setVisibility(View.VISIBLE);
            joinBtn.setVisibility(View.GONE);
        }

        currentSettingBtn.setTag(data);
        currentSettingBtn.setOnClickListener(this);

        // Only the first row hides its top divider.
        if (groupPosition == 0) {
            wrapper.getDivider().setVisibility(View.GONE);
        } else {
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }

        try {
            // With two or more members, the two half images replace the single avatar. The loop
            // fills left and then right with the first two members that are not the user and whose
            // image path passes QUtil.emptyCheck. For example, with [user, A, B, C], where A, B
            // and C all pass, A goes left, B goes right, and the loop stops when it reaches C.
            if (memberCount > 1) {
                groupProfileImageView.setVisibility(View.GONE);
                groupLeftImageView.setIsLeft(true);
                groupHalfLine.setVisibility(View.VISIBLE);
                groupLeftImageView.setVisibility(View.VISIBLE);
                groupRightImageView.setVisibility(View.VISIBLE);
                groupLeftImageView.setRoundPixel(10); // 전체모서리 roundingCorner
                groupRightImageView.setRoundPixel(10);
                int roomNamecnt = 0;

                for (int i = 0, size = data.getMemberLists().size(); i < size; i++) {
                    if (!QUtil.safeEqual(data.getMemberLists().get(i).getQid(), myQid) && QUtil.emptyCheck(data.getMemberLists().get(i).getProfileImagePath())) {
                        if (roomNamecnt == 0) {
                            QUtil.imageDownLoader(data.getMemberLists().get(i).getProfileImagePath(), groupLeftImageView, R.drawable.img_profile_96);
                            roomNamecnt++;
                        } else if (roomNamecnt == 1) {
                            QUtil.imageDownLoader(data.getMemberLists().get(i).getProfileImagePath(), groupRightImageView, R.drawable.img_profile_96);
                            roomNamecnt++;
                        } else {
                            break;
                        }
                    }
                }
            } else {
                // With one member or none, the single rounded avatar shows the first member's
                // image, without skipping the user. With an empty list no image is loaded.
                groupProfileImageView.setVisibility(View.VISIBLE);
                groupHalfLine.setVisibility(View.GONE);
                groupLeftImageView.setVisibility(View.GONE);
                groupRightImageView.setVisibility(View.GONE);

                if (data.getMemberLists().size() > 0) {
                    QUtil.imageDownLoader(data.getMemberLists().get(0).getProfileImagePath(), groupProfileImageView, R.drawable.img_profile_96);
                }
            }
        } catch (Exception e) {
            // An exception thrown while setting up the avatar is printed and binding goes on.
            e.printStackTrace();
        }

        // For example, with 3 groups only position 2 can show the end line, and only while it is
        // collapsed.
        if ((data.getCheckYn() == true) || (mGroupChildListData == null) || (mGroupChildListData.size() <= 0) || ((mGroupChildListData.size() - 1) != groupPosition)) { // 펼쳐지지 않은 마지막 그룹에만 끝 줄 표시
            wrapper.getEndLine().setVisibility(View.GONE);
        } else {
            wrapper.getEndLine().setVisibility(View.VISIBLE);
        }

        LinearLayout buttonLayout = (LinearLayout) row
                .findViewById(R.id.group_check_box);
        Button editMember = (Button) row.findViewById(R.id.group_member);
        Button changeName = (Button) row.findViewById(R.id.group_name);
        Button groupMsg = (Button) row.findViewById(R.id.group_message);
        Button deleteGroup = (Button) row.findViewById(R.id.group_delete_btn);

        // Expanded state: the action strip replaces the join or exit button, and only the
        // group-message button inside it can appear.
        if (data.getCheckYn() == true) {
            buttonLayout.setVisibility(View.VISIBLE);
            currentSettingBtn.setVisibility(View.GONE);
            editMember.setVisibility(View.GONE);
            changeName.setVisibility(View.GONE);
            deleteGroup.setVisibility(View.GONE);
            groupMsg.setTag(data);

            // toGroup stays true only if every member's Qid passes QUtil.emptyCheck. The message
            // button then shows only when that holds, the list is not empty and the group is
            // subscribed.
            boolean toGroup = true;
            for (QpostMemberList personInfo : data.getMemberLists()) {
                if (!QUtil.emptyCheck(personInfo.Qid)) {
                    toGroup = false;
                }
            }

            if (toGroup && (data.getMemberLists().size() != 0)) {
                if (!subscribeYn) {
                    groupMsg.setVisibility(View.GONE);
                } else {
                    groupMsg.setVisibility(View.VISIBLE);
                    groupMsg.setOnClickListener(this);
                }
            } else {
                groupMsg.setVisibility(View.GONE);
            }

            // Expanded rows get a fixed highlight colour and a group check mark. The check mark is
            // hidden again below if any member is selected.
            backGroungView.setBackgroundColor(Color.parseColor("#eefbff"));
            groupCheckImageView.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each member sub-row is inflated without a parent and added to groupLinearLayout,
            // which was emptied in getView, so repeated binds do not pile up rows.
            for (QpostMemberList friend : data.getMemberLists()) {
                View groupLayout = inflater.inflate(R.layout.qfriends_list_in_group_row, null);

                RelativeLayout groupRootView = (RelativeLayout) groupLayout.findViewById(R.id.qfriends_group_root);
                groupRootView.setOnClickListener(this);

                TextView groupTextView = (TextView) groupLayout.findViewById(R.id.qfriends_group_text_name);
                // The profile button carries the member as its tag, so the outside listener can
                // tell which member's profile was asked for.
                Button groupProfileButtton = (Button) groupLayout.findViewById(R.id.qfriends_group_button_profile);
                ImageView groupChildCheckImage = (ImageView) groupLayout.findViewById(R.id.qfriends_group_image_check);
                groupProfileButtton.setOnClickListener(this);
                groupProfileButtton.setTag(friend);
                groupTextView.setText(friend.getFriendName());

                groupLinearLayout.addView(groupLayout);

                groupRootView.setTag(friend);
                // This listener replaces the one set on the root just above, so tapping a member
                // row toggles selection instead of reaching the outside listener. The tapped
                // member, matched by getQid() ==, flips its flag and every other member is
                // cleared, so at most one member stays checked. notifyDataSetChanged then rebinds
                // the rows and rebuilds the sub-rows from the new flags.
                groupRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        if (tag != null && tag instanceof QpostMemberList) {
                            QpostMemberList clickChild = (QpostMemberList) view.getTag();

                            for (QpostMemberList friend : data.getMemberLists()) {
                                if (friend.getQid() == clickChild.getQid()) {
                                    if (friend.getCheckYn()) {
                                        friend.setCheckYn(false);
                                    } else {
                                        friend.setCheckYn(true);
                                    }
                                } else {
                                    friend.setCheckYn(false);
                                }
                            }
                        }

                        notifyDataSetChanged();
                    }
                });

                // A checked member shows its check image and profile button. An unchecked one
                // hides the profile button, and the check image keeps the visibility it was
                // inflated with.
                if (friend.getCheckYn()) {
                    groupChildCheckImage.setVisibility(View.VISIBLE);
                    groupProfileButtton.setVisibility(View.VISIBLE);
                    groupProfileButtton.setVisibility(View.VISIBLE);
                } else {
                    groupProfileButtton.setVisibility(View.GONE);
                }
            }

            // Because the toggle above leaves at most one member checked, checkCount is 0 or 1
            // here. Any selection hides the group check mark.
            int checkCount = 0;
            for (QpostMemberList list : data.getMemberLists()) {
                if (list.getCheckYn()) {
                    checkCount++;
                }
            }

            if (checkCount > 0) {
                groupCheckImageView.setVisibility(View.GONE);
            } else {
                groupCheckImageView.setVisibility(View.VISIBLE);
            }
        } else {
            // Collapsed state: the action strip is hidden, the join or exit button comes back, the
            // default selector background returns and any member sub-rows are removed.
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.GONE);
            }

            currentSettingBtn.setVisibility(View.VISIBLE);
            backGroungView.setBackgroundResource(R.drawable.log_qmessage_group_list_color_selector);
            groupCheckImageView.setVisibility(View.GONE);
            groupLinearLayout.removeAllViews();
        }
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * With no listener set, button clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    /**
     * Caches the child views of one row. Each getter looks its view up on the first call only and
     * returns the stored reference after that.
     */
    class PrivateItemListWrapper extends GroupListViewWrapper {
        View base = null;
        RelativeLayout backGroundView = null;
        View divider = null;
        View endLine = null;
        SYTADOR_ImageRoundedView checkImageView = null;
        SYTADOR_ImageRoundedView profileImageView = null;
        TextView nameTextView = null;
        TextView stateTextView = null;
        Button inviteButton = null;
        Button profileButton = null;
        SYTADOR_ImageRoundedView groupCheckImageView = null;
        SYTADOR_ImageRoundedView groupProfileImageView = null;
        TextView groupNameTextView = null;
        TextView groupCountTextView = null;
        RelativeLayout groupProfileLayout = null;
        GroupProfileImageView groupLeftImageView = null;
        GroupProfileImageView groupRightImageView = null;
        View groupHalfLine = null;

        public PrivateItemListWrapper(View base) {
            this.base = base;
        }

        public View getDivider() {
            if (divider == null) {
                divider = base.findViewById(R.id.divider);
            }
            return divider;
        }

        public View getEndLine() {
            if (endLine == null) {
                endLine = base.findViewById(R.id.end_line);
            }
            return endLine;

        }

        public RelativeLayout getBackGroundView() {
            if (backGroundView == null) {
                backGroundView = (RelativeLayout) base.findViewById(R.id.qfriend_group_relative_layout);
            }
            return backGroundView;
        }

        public TextView getMainTextView() {
            if (nameTextView == null) {
                nameTextView = (TextView) base.findViewById(R.id.phone_book_text_name);
            }
            return nameTextView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                stateTextView = (TextView) base.findViewById(R.id.phone_book_text_state);
            }
            return stateTextView;
        }

        /**
         * The rounding is applied only on the first lookup, so it is set once for each inflated
         * row.
         */
        public SYTADOR_ImageRoundedView getGroupProfileImageView() {
            if (groupProfileImageView == null) {
                groupProfileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_group_image_profile);
                groupProfileImageView.setRoundPixel(10);
            }
            return groupProfileImageView;
        }

        public TextView getGroupMainTextView() {
            if (groupNameTextView == null) {
                groupNameTextView = (TextView) base.findViewById(R.id.qfriends_group_text_name);
            }
            return groupNameTextView;
        }

        public SYTADOR_ImageRoundedView getGroupCheckImageView() {
            if (groupCheckImageView == null) {
                groupCheckImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_group_image_row);
                groupCheckImageView.setRoundPixel(10);
            }
            return groupCheckImageView;
        }

        public RelativeLayout getGroupProfileLayout() {
            if (groupProfileLayout == null) {
                groupProfileLayout = (RelativeLayout) base.findViewById(R.id.group_profile_layout);
            }
            return groupProfileLayout;
        }

        public GroupProfileImageView getGroupProfileLeftImageView() {
            if (groupLeftImageView == null) {
                groupLeftImageView = (GroupProfileImageView) base.findViewById(R.id.qmessage_group_left_img);
            }
            return groupLeftImageView;
        }

        public GroupProfileImageView getGroupProfileRightImageView() {
            if (groupRightImageView == null) {
                groupRightImageView = (GroupProfileImageView) base.findViewById(R.id.qmessage_group_right_img);
            }
            return groupRightImageView;
        }

        public TextView getGroupCountTextView() {
            if (groupCountTextView == null) {
                groupCountTextView = (TextView) base.findViewById(R.id.group_center_count);
            }
            return groupCountTextView;
        }

        public View getGroupHalfLine() {
            if (groupHalfLine == null) {
                groupHalfLine = base.findViewById(R.id.group_half_line);
            }
            return groupHalfLine;
        }
    }

    /**
     * The list is replaced without calling notifyDataSetChanged, so the caller must refresh the
     * list itself.
     */
    public void setDirectoryListData(ArrayList<QpostMyGroupInfo> list) {
        this.mGroupChildListData = list;
    }
}
