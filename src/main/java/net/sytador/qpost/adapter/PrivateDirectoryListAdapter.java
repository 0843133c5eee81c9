/*
 * Binds a list of GroupInfo records to directory rows and picks one of two row layouts by whether
 * the hosting GroupPrivateDirectoryActivity reports the groups as the user's own. getView inflates
 * or reuses a row and keeps its subview lookups in a PrivateItemListWrapper stored as the row tag.
 * bindGroupView then fills in the name and member count and passes on to setGroupChildList, which
 * sets the avatars, share button, divider and end line, and for checked groups the action buttons
 * and one inflated sub-row per member. Each clickable view uses this adapter as its listener, and
 * onClick forwards the click to the one listener given through setOnClickListener.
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
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.ui.custom.GroupProfileImageView;
import net.sytador.qpost.ui.profile.GroupPrivateDirectoryActivity;
import net.sytador.qpost.util.QUtil;

public class PrivateDirectoryListAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Read again from the activity on every getView call, so each bind sees the activity's current
     * state rather than a value fixed at construction.
     */
    private boolean isMyGroup;

    /**
     * The current user's id, read once in the constructor and used to leave that user out when
     * choosing the two avatars of a multi-member group.
     */
    private String myQid;

    /**
     * Receives every click on the views this adapter wires up; while it is null, clicks are
     * ignored.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Backing list of groups. It is held by reference and swapped by setDirectoryListData; a null
     * list makes the adapter report zero rows.
     */
    public ArrayList<GroupInfo> mGroupChildListData;

    /**
     * Member container of the row being bound right now. getView reassigns it before binding, so
     * setGroupChildList adds member sub-rows to the correct row.
     */
    private LinearLayout groupLinearLayout;

    private int iRowLayoutResID;

    /**
     * Stores the caller's list reference as is, so later changes to that list show up after the
     * next notifyDataSetChanged.
     */
    public PrivateDirectoryListAdapter(Context context, ArrayList<GroupInfo> qDirectoryGroupInfoList){
        this.mContext = context;
        this.mGroupChildListData = qDirectoryGroupInfoList;
        myQid = DeviceInfo.getUserQid();
    }

    @Override
    public int getCount() {
        return mGroupChildListData != null ? mGroupChildListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mGroupChildListData != null ? mGroupChildListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        PrivateItemListWrapper wrapper = null;
        GroupInfo currentData = null;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the context to be a GroupPrivateDirectoryActivity; any other context
        // throws ClassCastException here.
        isMyGroup = ((GroupPrivateDirectoryActivity)mContext).getIsMeGroup();
        int listSize = 0;
        listSize = mGroupChildListData.size();
        if(position <= listSize) currentData = mGroupChildListData.get(position);

        // A new row is inflated only when there is no recycled view. A recycled row keeps
        // whichever of the two layouts it was first inflated with.
        if (v == null)
        {
            if (isMyGroup){
                v = mInflater.inflate(R.layout.q_directory_by_me_list_row, parent, false);
            }else{
                v = mInflater.inflate(R.layout.q_directory_by_friends_list_row, parent, false);
            }
            // Caching the wrapper as the tag lets recycled rows skip repeated findViewById calls.
            wrapper = new PrivateItemListWrapper(v);
            v.setTag(wrapper);
        }
        else {
            wrapper = (PrivateItemListWrapper) v.getTag();
        }
        // Cleared on every bind because a recycled row may still hold member sub-rows from the
        // group it showed before.
        groupLinearLayout = (LinearLayout)v.findViewById(R.id.qfriends_group_linear_layout);
        groupLinearLayout.removeAllViews();

        if(listSize > 0 && position <= listSize){
            bindGroupView(wrapper, currentData, position, parent, 0, v);
        }

        return v;

    }



    /**
     * Member count uses getCount when it is positive, otherwise getCountData plus one when that is
     * positive, otherwise 0. For example, count 5 shows 5; count 0 with countData 3 shows 4; both
     * zero shows 0. The count also picks the avatar layout below.
     */
    private void bindGroupView(PrivateItemListWrapper wrapper, GroupInfo personData, int groupPosition, ViewGroup parent, int childPosition, View v){
        TextView txtvName = wrapper.getGroupMainTextView();
        TextView groupCount = wrapper.getGroupCountTextView();
        String strGroupName = personData.getName();

        int memberCount =0;
        if(personData.getCount() > 0){
            memberCount = personData.getCount();
        }else{
            if(personData.getCountData() > 0){
                memberCount = personData.getCountData()+1;
            }
        }

        txtvName.setText(strGroupName);
        groupCount.setText(String.valueOf(memberCount));
        groupCount.setVisibility(View.VISIBLE);

        setGroupChildList(personData,wrapper,groupPosition,v, memberCount);
    }

    private void setGroupChildList(GroupInfo personData, PrivateItemListWrapper wrapper, int groupPosition, View v, int memberCount){
        RelativeLayout rl = wrapper.getBackGroundView();
        SYTADOR_ImageRoundedView profile = wrapper.getGroupProfileImageView();
        View halfLine =  wrapper.getGroupHalfLine();
        GroupProfileImageView profileLeft =  wrapper.getGroupProfileLeftImageView();
        GroupProfileImageView profileRight =  wrapper.getGroupProfileRightImageView();
        SYTADOR_ImageRoundedView groupCheckImage =  wrapper.getGroupCheckImageView();
        TextView groupName =  wrapper.getGroupMainTextView();
        Button btn_share = (Button)v.findViewById(R.id.share_button);
        Button btn_without_share = (Button)v.findViewById(R.id.in_share_button);
        // Only the button that matches share_yn gets the GroupInfo tag and the click listener; the
        // other one is just hidden.
        Button current_btn = personData.getShare_yn() ? btn_share:btn_without_share;

        current_btn.setTag(personData);
        current_btn.setOnClickListener(this);
        // The visibility swap only runs when the row layout contains the share button.
        if(btn_share != null){
            if(personData.getShare_yn()){
                btn_share.setVisibility(View.VISIBLE);
                btn_without_share.setVisibility(View.GONE);
            }else{
                btn_share.setVisibility(View.GONE);
                btn_without_share.setVisibility(View.VISIBLE);

            }
        }
        // The divider is hidden on the first row only, so the list has no line above its first
        // entry.
        if (groupPosition == 0){
            wrapper.getDivider().setVisibility(View.GONE);
        }else{
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }

        try {
            // With more than one member, the single avatar gives way to a split left/right pair
            // with a half line between them. With one member or none, the else branch shows the
            // single avatar.
            if(memberCount > 1) {
                profile.setVisibility(View.GONE);
                profileLeft.setIsLeft(true);
                halfLine.setVisibility(View.VISIBLE);
                profileLeft.setVisibility(View.VISIBLE);
                profileRight.setVisibility(View.VISIBLE);
                profileLeft.setRoundPixel(10);
                profileRight.setRoundPixel(10);

                // show the first two other members with a profile image
                int roomNamecnt = 0;
                // Fills the left slot first and the right slot second, then breaks. It skips the
                // current user and any member whose image URL fails QUtil.emptyCheck. For example,
                // with members [me, A, B, C] that all pass, A goes left, B goes right, and C is
                // never reached.
                for (int i = 0, size = personData.getPersonList().size(); i < size; ++i) {
                    if (QUtil.safeEqual(personData.getPersonList().get(i).getQ_id(), myQid)) { //내 아이디 제외
                        continue;
                    }
                    if (QUtil.emptyCheck(personData.getPersonList().get(i).getProfile_img_url())) {
                        if (roomNamecnt == 0) {
                            QUtil.imageDownLoader(personData.getPersonList().get(i).getProfile_img_url(), profileLeft, R.drawable.img_profile_96);
                            roomNamecnt++;
                        } else if (roomNamecnt == 1) {
                            QUtil.imageDownLoader(personData.getPersonList().get(i).getProfile_img_url(), profileRight, R.drawable.img_profile_96);
                            roomNamecnt++;
                            break;
                        }
                    }

                }

            }else{
                profile.setVisibility(View.VISIBLE);
                halfLine.setVisibility(View.GONE);
                profileLeft.setVisibility(View.GONE);
                profileRight.setVisibility(View.GONE);


                if (personData.getPersonList().size() > 0) {
                    // The single avatar always takes the first list entry, whoever that is; an
                    // empty list starts no download.
                    QUtil.imageDownLoader(personData.getPersonList().get(0).getProfile_img_url(), profile,R.drawable.img_profile_96);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The end line shows only under the last row, and only when that group is not checked;
        // checked groups never show it.
        if (!personData.getCheckYn()) {
            if ((mGroupChildListData != null) && (mGroupChildListData.size() > 0) &&
                    (mGroupChildListData.size() - 1 == groupPosition)) {

                wrapper.getEndLine().setVisibility(View.VISIBLE);
            } else {
                wrapper.getEndLine().setVisibility(View.GONE);
            }
        } else {
            wrapper.getEndLine().setVisibility(View.GONE);
        }

        // These action views are looked up on every bind instead of being cached in the wrapper.
        LinearLayout check_button = (LinearLayout)v.findViewById(R.id.group_check_box);
        Button group_member = (Button)v.findViewById(R.id.group_member);
        Button group_name = (Button)v.findViewById(R.id.group_name);
        Button group_message = (Button)v.findViewById(R.id.group_message);
        Button group_delete_btn = (Button)v.findViewById(R.id.group_delete_btn);

        // A checked group shows the action panel and hides the share button; the branch then
        // splits on whether the groups are the user's own.
        if(personData.getCheckYn()){
            // For the user's own group, the member, name and delete buttons are shown, tagged with
            // the GroupInfo and wired to this adapter.
            if(isMyGroup){
                check_button.setVisibility(View.VISIBLE);
                current_btn.setVisibility(View.GONE);

                group_member.setTag(personData);
                group_name.setTag(personData);
                group_message.setTag(personData);
                group_delete_btn.setTag(personData);
                group_member.setVisibility(View.VISIBLE);
                group_name.setVisibility(View.VISIBLE);
                group_delete_btn.setVisibility(View.VISIBLE);

                group_member.setOnClickListener(this);
                group_name.setOnClickListener(this);
                group_delete_btn.setOnClickListener(this);

                // The message button needs a non-empty member list in which every member_kind
                // equals "Q". For example, kinds [Q, Q] show it, while [Q, P] or an empty list
                // hide it.
                boolean isAllQpostMember = true;
                for(FriendInfo member : personData.getPersonList()){
                    if(!member.getMember_kind().equals("Q")){
                        isAllQpostMember = false;
                    }
                }
                if(isAllQpostMember && personData.getPersonList().size() != 0){
                    group_message.setVisibility(View.VISIBLE);
                    group_message.setOnClickListener(this);

                }else{
                    group_message.setVisibility(View.GONE);
                }
            }else{
                // For someone else's group, only the message button can appear. Besides the
                // all-"Q" rule, it also needs getSubscribeYn to be true.
                check_button.setVisibility(View.VISIBLE);
                current_btn.setVisibility(View.GONE);
                group_member.setVisibility(View.GONE);
                group_name.setVisibility(View.GONE);
                group_delete_btn.setVisibility(View.GONE);

                group_message.setTag(personData);
                boolean isAllQpostMember = true;
                for(FriendInfo member : personData.getPersonList()){
                    if(!member.getMember_kind().equals("Q")){
                        isAllQpostMember = false;
                    }
                }
                if(isAllQpostMember && personData.getPersonList().size() != 0){
                    if(!personData.getSubscribeYn()){
                        group_message.setVisibility(View.GONE);
                    }else{
                        group_message.setVisibility(View.VISIBLE);
                        group_message.setOnClickListener(this);
                    }
                }else{
                    group_message.setVisibility(View.GONE);
                }
            }
            // Checked rows get a fixed background color and a visible check image; the loop
            // further down may hide that image again.
            rl.setBackgroundColor(Color.parseColor("#eefbff"));
            groupCheckImage.setVisibility(View.VISIBLE);
                /* :: 그룹 구성원 && checkyn */
            LayoutInflater rowInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates one sub-row per member with no parent and adds it to groupLinearLayout. The
            // sub-row's root is tagged with a map holding "gid" (the group's seq) and "pid" (the
            // member's pid), so the click handler can identify both. The profile button is tagged
            // with the FriendInfo and shown only for checked members.
            for( FriendInfo groupChild:personData.getPersonList()){
                View childView = rowInflater.inflate(R.layout.qfriends_list_in_group_row, null);
                RelativeLayout rootView =(RelativeLayout)childView.findViewById(R.id.qfriends_group_root);
                rootView.setOnClickListener(this);
                TextView txtvCName = (TextView)childView.findViewById(R.id.qfriends_group_text_name);
                Button profileButton = (Button)childView.findViewById(R.id.qfriends_group_button_profile);
                ImageView checkImage = (ImageView)childView.findViewById(R.id.qfriends_group_image_check);
                profileButton.setOnClickListener(this);
                profileButton.setTag(groupChild);
                txtvCName.setText(groupChild.getName());
                HashMap<String, Long> talkGroupChildPositionMap = new HashMap<String, Long>();
                talkGroupChildPositionMap.put("gid", (long) personData.getSeq());
                talkGroupChildPositionMap.put("pid", groupChild.getPid());
                groupLinearLayout.addView(childView);
                rootView.setTag(talkGroupChildPositionMap);
                if(groupChild.getCheckYn()){
                    checkImage.setVisibility(View.VISIBLE);
                    profileButton.setVisibility(View.VISIBLE);
                    profileButton.setVisibility(View.VISIBLE);
                }else{
                    profileButton.setVisibility(View.GONE);
                }

            }
            // After the loop, the group check image is hidden exactly when at least one member is
            // checked. With an empty member list the loop never runs, so the image stays visible
            // from above.
            int checkCount = 0;
            for(int i=0;i< personData.getPersonList().size();i++){
                if(personData.getPersonList().get(i).getCheckYn()){
                    checkCount =checkCount+1;
                }
                if(checkCount>0){
                    groupCheckImage.setVisibility(View.GONE);
                }else{
                    groupCheckImage.setVisibility(View.VISIBLE);
                }

            }
        }else{
            // An unchecked group collapses: the action panel is hidden, the share button shows,
            // and the member sub-rows are removed.
            if(check_button!=null){
                check_button.setVisibility(View.GONE);
            }
            current_btn.setVisibility(View.VISIBLE);
            // The selector background is set first; a favorite in the first row then overrides it
            // with a fixed color.
            rl.setBackgroundResource(R.drawable.log_qmessage_group_list_color_selector);
            // only the first row keeps the favorite highlight
            if(personData.getFavorite_yn()){
                if(groupPosition == 0){
                    rl.setBackgroundColor(Color.parseColor("#fff845"));
                } else {
                    // Clearing the flag changes the shared GroupInfo, so this item stays
                    // unhighlighted on later binds even if it moves to the first row.
                    personData.setFavorite_yn(false);
                }
            }
            groupCheckImage.setVisibility(View.GONE);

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
     * Every wired view, including the share buttons, action buttons, member sub-rows and profile
     * buttons, sends its click here. The receiver tells them apart by the view and its tag.
     */
    @Override
    public void onClick(View view) {

        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /**
     * Finds each subview on first request and keeps it for later calls, so every field stays null
     * until its getter is called.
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

        public SYTADOR_ImageRoundedView getGroupProfileImageView() {
            if (groupProfileImageView == null) {
                groupProfileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.qfriends_group_image_profile);
                // The rounding is applied only on the first lookup, and the cached view keeps it
                // across rebinds.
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
            if(groupLeftImageView == null) {
                groupLeftImageView = (GroupProfileImageView) base.findViewById(R.id.qmessage_group_left_img);
            }
            return groupLeftImageView;
        }

        public GroupProfileImageView getGroupProfileRightImageView() {
            if(groupRightImageView == null) {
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
                groupHalfLine = (View) base.findViewById(R.id.group_half_line);
            }
            return groupHalfLine;
        }
    }


    /**
     * set data
     * @param aData
     */
    public void setDirectoryListData(ArrayList<GroupInfo> aData) {
        // Only swaps the reference. Nothing here calls notifyDataSetChanged, so the list redraws
        // only when that call is made elsewhere.
        mGroupChildListData = aData;
    }


}
