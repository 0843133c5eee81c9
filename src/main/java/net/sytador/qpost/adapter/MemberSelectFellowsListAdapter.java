/*
 * Feeds an ExpandableListView with selectable rows: an optional first group with one entry built
 * from the user's own shop profile, then the live forums the user owns and the live forums the
 * user has joined. Group titles sit in groupList and row data in listData, and index N of one
 * matches group N of the other. The slot layout depends on isShowMultiMessage, which only the
 * constructor sets. Live forum rows arrive later from a server request, and the callback then
 * fills the matching listData slots and expands every group. Checkbox state is not kept on the
 * rows; each bind looks it up in checkPoint by group, child and owner customer number.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.MemberSelectFellowsDataConfig;
import net.sytador.qpost.address.data.MemberSelectFellowsInfo;
import net.sytador.qpost.address.data.MyLiveForumData;
import net.sytador.qpost.address.data.SquareInfoForDB;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.QfriendsGroupListViewWrapper;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class MemberSelectFellowsListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> groupList = new ArrayList<String>();
    /**
     * One MemberSelectFellowsInfo per group: with multi message on, slot 0 holds the person list,
     * slot 1 the owned forums and slot 2 the joined forums; with it off, slot 0 holds the joined
     * forums.
     */
    ArrayList<MemberSelectFellowsInfo> listData = new ArrayList<MemberSelectFellowsInfo>();
    /**
     * Decides whether group 0 is the person group; getChild, bindChildView, getMemberCount and
     * getOwnerCustNo all branch on it.
     */
    private boolean isShowMultiMessage = false;
    /*
     * checkPoint를 따로 두어 Checkbox에 대한 달라지는 데이터를 컨트롤한다.
     */
    public MemberSelectFellowsDataConfig checkPoint = new MemberSelectFellowsDataConfig();

    /**
     * expendAllGroup calls expandGroup on this view, so it must be set before the live forum
     * response is handled.
     */
    public ExpandableListView mFellowListView;
    /**
     * Set only by getCurrentPersonList and read by getMemberCount; while it is null,
     * getMemberCount returns 0 for the person group.
     */
    SquareInfoForDB info;

    public MemberSelectFellowsListAdapter(Context context, ExpandableListView fellowListView) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupList.clear();

        SquareInfoForDB myShopInfo = Contacts.getInstance().getFellowMyShop();
        // Only shop types "S" and "C" get the extra person group and the owned-forum group.
        if (myShopInfo != null &&
                (QUtil.safeEqual(myShopInfo.getType(), "S") || QUtil.safeEqual(myShopInfo.getType(), "C"))) {
            isShowMultiMessage = true;
            // Slot 0 must exist before getCurrentPersonList, which writes into listData.get(0).
            listData.add(new MemberSelectFellowsInfo());

            // With zero followers, slot 0 is left without a person list.
            if (myShopInfo.getFollowerCnt() > 0) {
                getCurrentPersonList();
            }
            groupList.add(mContext.getString(R.string.fellow_expantable_multi_message));
            groupList.add(mContext.getString(R.string.fellow_expantable_made_live_forum));
        } else {
            isShowMultiMessage = false;
        }
        // Mirrors the flag into checkPoint so its checkbox lookups use the same group layout as
        // this adapter.
        checkPoint.setMultimessage(isShowMultiMessage);

        // The request is asynchronous, so the constructor returns and the group titles below are
        // added before any forum data exists.
        getMyLiveForumList();

        // The joined-forum group is always last: index 2 with multi message on, index 0 with it
        // off.
        groupList.add(mContext.getString(R.string.fellow_expantable_join_live_forum));

        this.mFellowListView = fellowListView;
    }

    public ArrayList<MemberSelectFellowsInfo> getAdapterListData() {
        return listData;
    }

    /**
     * Needs listData to hold at least one entry. The new list lands in slot 0, but it is read as
     * persons only when isShowMultiMessage is true; otherwise getChild reads slot 0's live forum
     * list.
     */
    public void changeData(ArrayList<FriendInfo> infoList) {
        listData.get(0).setPersonList(infoList);

        groupList.clear();
        groupList.add(mContext.getString(R.string.search_result));
        this.notifyDataSetChanged();
    }

    public void cleanCheck() {
        // Resets checkPoint; rows pick up the reset the next time they are bound.
        checkPoint.init();
    }

    /**
     * UI출력에 필요한 ExpandableList 데이터 초기화
     */

    public ArrayList<MemberSelectFellowsInfo> getCurrentPersonList() {

        // Reads the shop profile without a null check, so the caller must already know
        // getFellowMyShop returns non-null, as the constructor checks.
        ArrayList<FriendInfo> addList = new ArrayList<FriendInfo>();
        info = Contacts.getInstance().getFellowMyShop();

        // A single FriendInfo built from the shop profile is the only row of the person group.
        FriendInfo friendInfo = new FriendInfo.Builder()
                .QID(info.getQid())
                .followCnt(info.getFollowerCnt())
                .encSellerCustNo(info.getCustNo())
                .isLiveShoppingTalk(true)
                .siteUrl(info.getSiteUrl())
                .itemCnt(info.getItemCnt())
                .Name(info.getNickName())
                .profile_img_url(info.getImgUrl())
                .build();
        ArrayList<FriendInfo> friendInfoList = new ArrayList<>();
        friendInfoList.add(friendInfo);
        addList.addAll(friendInfoList);
        // Replaces, not appends to, slot 0's person list.
        listData.get(0).setPersonList(addList);

        return listData;
    }

    public void getMyLiveForumList() {
        VeldarenAddrAPI.requestToServerGetMyLiveForumList(mContext, new APIListener<MyLiveForumData>() {
            @Override
            protected MyLiveForumData inBackground(APIModel apiModel) {
                // Runs off the UI thread and only parses; a null model yields null, which
                // onPostExcute ignores.
                return apiModel != null ? APIManager.getDataArray(apiModel.getResultData(), MyLiveForumData.class) : null;
            }

            @Override
            protected void onPostExcute(MyLiveForumData parseData) {
                // Null or empty results leave listData unchanged and expand nothing.
                if (parseData != null && parseData.data != null && parseData.data.size() > 0) {
                    // Exceptions while filling are printed and dropped, so the slots may be only
                    // partly filled.
                    try {
                        setFellowListView(parseData.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setFellowListView(ArrayList<MyLiveForumData> myLiveForumData) {
        int fellowMadeLiveforum = 0;
        int fellowJoinLiveforum = 0;

        // Slot indices for the two forum kinds: with multi message on they are 1 and 2, with it
        // off both collapse to 0.
        fellowMadeLiveforum = 1;
        fellowJoinLiveforum = 2;
        if (!isShowMultiMessage) {
            fellowMadeLiveforum = 0;
            fellowJoinLiveforum = 0;
        }

        for (MyLiveForumData data : myLiveForumData) {

            // Rows with owner "Y" are owned forums; they are kept only when multi message is on,
            // since there is no owned group otherwise.
            if (QUtil.safeEqual(data.getOwner(), "Y")) {

                if (isShowMultiMessage) {
                    // Slot 0 already exists from the constructor, so with size 1 this adds exactly
                    // slot 1.
                    if (listData.size() <= fellowMadeLiveforum) {
                        listData.add(new MemberSelectFellowsInfo());
                    }
                    listData.get(fellowMadeLiveforum).setMyLiveForumData(data);
                }
            } else {
                if (!isShowMultiMessage) {
                    if (listData.size() == 0) {
                        listData.add(new MemberSelectFellowsInfo());
                    }
                } else {
                    // Pads listData up to the join index. Example: size 1 and join index 2 add two
                    // entries, so slots 1 and 2 both exist even when no owned forum came back.
                    int currentSize = listData.size();
                    for (int i = currentSize; i < fellowJoinLiveforum + 1; i++) {
                        listData.add(new MemberSelectFellowsInfo());
                    }
                }
                listData.get(fellowJoinLiveforum).setMyLiveForumData(data);
            }
        }
        expendAllGroup();
    }

    /**
     * Expands every group, then notifies so the rows are rebuilt from the new data.
     */
    public void expendAllGroup() {
        for (int i = 0; i < this.getGroupCount(); i++) {
            mFellowListView.expandGroup(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids stay stable as positions: group 2 gives 2048, and its child 5 gives 2053 in
        // getChildId. They stay unique only while a group has fewer than 1024 children.
        return groupPosition * 1024;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception from the lookup is swallowed and the count is reported as 0.
        try {
            if (listData.size() == 0) return 0;
            if (listData.size() < groupPosition) return 0;
            return listData.get(groupPosition).getCount();
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // The same group test picks the list: persons for group 0 with multi message on, live
        // forums for every other case.
        if (isShowMultiMessage && groupPosition == 0) {
            return listData.get(groupPosition).getPersonList().get(childPosition);
        } else {
            return listData.get(groupPosition).getLiveForumList().get(childPosition);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 1024 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        QfriendsGroupListViewWrapper wrapper = null;

        // A fresh row gets a wrapper stored in its tag; a recycled row reuses that wrapper and
        // skips the view lookups.
        if (v == null) {
            v = newGroupView(parent);

            wrapper = new QfriendsGroupListViewWrapper(v);
            v.setTag(wrapper);
        } else {
            wrapper = (QfriendsGroupListViewWrapper) v.getTag();
        }

        bindGroupView(wrapper, groupList.get(groupPosition), isExpanded);
        return v;
    }

    public View newGroupView(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.qfriends_list_group_row, parent, false);
        return v;
    }

    private void bindGroupView(QfriendsGroupListViewWrapper wrapper, String data, boolean is_expanded) {
        ImageView imageView = wrapper.getGroupIndicatorImageView();
        View groupColspanLine = wrapper.getGroupColspanLine();
        View groupExpandLine = wrapper.getGroupExpandLine();
        TextView textView = wrapper.getGroupDescTextView();
        TextView countView = wrapper.getGroupMemberCount();
        TextView filterQfriendBtn = wrapper.getGroupFilterQfriendBtn();
        TextView filterAllBtn = wrapper.getGroupFilterAllBtn();
        wrapper.setGroupName(data);
        if (textView != null)
            textView.setText(data);

        // Expanded groups show bullet_close and the expand line; collapsed groups show bullet_open
        // and the colspan line.
        imageView.setVisibility(View.VISIBLE);
        if (is_expanded == true) {
            groupColspanLine.setVisibility(View.GONE);
            groupExpandLine.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.bullet_close);
        } else {
            groupColspanLine.setVisibility(View.VISIBLE);
            groupExpandLine.setVisibility(View.GONE);
            imageView.setBackgroundResource(R.drawable.bullet_open);
        }

        // The count and filter controls from the shared group layout are hidden for every group
        // here.
        countView.setVisibility(View.GONE);
        filterQfriendBtn.setVisibility(View.GONE);
        filterAllBtn.setVisibility(View.GONE);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        MemberSelectListWrapper wrapper = null;

        if (v == null) {
            v = newChildView(parent);

            wrapper = new MemberSelectListWrapper(v);
            v.setTag(wrapper);
        } else {
            wrapper = (MemberSelectListWrapper) v.getTag();
        }

        bindChildView(wrapper, groupPosition, childPosition, v, parent);
        return v;
    }

    public View newChildView(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.fellow_select_row, parent, false);
        return v;
    }

    private void bindChildView(final MemberSelectListWrapper wrapper, int groupPosition, final int childPosition, View convertView, ViewGroup parent) {

        SYTADOR_ImageRoundedView imageView = wrapper.getProfileImageView();
        TextView textView = wrapper.getNameTextView();
        TextView memberCntTextView = wrapper.getMemberCntTextView();
        TextView stateTextView = wrapper.getStateTextView();
        CheckBox checkBox = wrapper.getCheckBox();
        TextView veldarenTextView = wrapper.getVeldarenTextView();
        ImageView favoriteImageView = wrapper.getFavoriteImageView();

        Button memberShowBtn = wrapper.getMemberShowBtn();
        TextView memberEnumView = wrapper.getMemberEnumView();


        FriendInfo personInfo = null;
        MyLiveForumData data = null;
        String memberName = null;
        String imageSrc = null;

        // Each bind resets color, clickability and visibility, because a recycled row still
        // carries the previous row's settings.
        textView.setTextColor(convertView.getResources().getColor(R.color.black));
        convertView.setClickable(false);
        checkBox.setButtonDrawable(R.drawable.veldaren_phone_check_button_selector);

        checkBox.setVisibility(View.VISIBLE);
        veldarenTextView.setVisibility(View.GONE);
        stateTextView.setVisibility(View.GONE);
        favoriteImageView.setVisibility(View.GONE);
        memberShowBtn.setVisibility(View.GONE);
        memberEnumView.setVisibility(View.GONE);
        memberCntTextView.setVisibility(View.GONE);

        imageView.setRoundPixel(10);
        if (isShowMultiMessage && groupPosition == 0) { // 친구
            // The instanceof guard leaves personInfo null for any other type, and then only the
            // name text (null) is set.
            if (getChild(groupPosition, childPosition) instanceof FriendInfo) {
                personInfo = (FriendInfo) getChild(groupPosition, childPosition);
            }

            if (personInfo != null) {
                imageSrc = personInfo.getProfile_img_url();
                memberName = personInfo.getName();

                PictureManager.callToImageDownloaderFor118(imageSrc, imageView, personInfo.getGender());
                // When checkPoint reports nothing checked, every row is unchecked without a
                // per-row lookup.
                if (checkPoint.isChecked()) {
                    Log.e("TAG", "Group = " + groupPosition + " , child = " + childPosition + "checked " + checkPoint.isCheckPoint(groupPosition, childPosition, getOwnerCustNo(groupPosition, childPosition)));
                    checkBox.setChecked(checkPoint.isCheckPoint(groupPosition, childPosition, getOwnerCustNo(groupPosition, childPosition)));
                } else {
                    checkBox.setChecked(false);
                }
            }

            textView.setText(memberName);

        } else {// LiveForum
            if (getChild(groupPosition, childPosition) instanceof MyLiveForumData) {
                data = (MyLiveForumData) getChild(groupPosition, childPosition);
            }
            if (data != null) {
                imageSrc = data.getImageUrl();
                memberName = data.getRoomName();

                // Forum images are requested with no gender, unlike person rows.
                PictureManager.callToImageDownloaderFor118(imageSrc, imageView, null);
                if (checkPoint.isChecked()) {
                    checkBox.setChecked(checkPoint.isCheckPoint(groupPosition, childPosition, getOwnerCustNo(groupPosition, childPosition)));
                } else {
                    checkBox.setChecked(false);
                }

                // The member count falls back to 0 when the counter is null or not numeric: "12"
                // gives 12, "abc" gives 0.
                int memberCount = 0;
                String roomCounter = data.getMemberCounter();
                if (roomCounter != null) {
                    try {
                        memberCount = Integer.valueOf(roomCounter);
                    } catch (NumberFormatException e) {

                    }
                }
                String list_data_cnt_property = String.format(mContext.getResources().getString(R.string.member_count, memberCount));

                stateTextView.setText(list_data_cnt_property);
                stateTextView.setVisibility(View.VISIBLE);

            }

            textView.setText(memberName);

        }
    }

    /**
     * Gives the person group the shop's follower count from info, and a forum row its parsed
     * member counter, with 0 on a null or non-numeric value.
     */
    public int getMemberCount(int groupPosition, int childPosition) {
        int membercountInt = 0;
        if (isShowMultiMessage && groupPosition == 0) {
            try {
                if (info != null) {
                    membercountInt = info.getFollowerCnt();
                }
            } catch (Exception e) {
            }
        } else {
            MyLiveForumData data = (MyLiveForumData) getChild(groupPosition, childPosition);
            String roomCounter = data.getMemberCounter();
            if (roomCounter != null) {
                try {
                    membercountInt = Integer.valueOf(roomCounter);
                } catch (NumberFormatException e) {

                }
            }

        }
        return membercountInt;
    }

    /**
     * Gives the key that checkPoint uses together with group and child: the friend's customer
     * number for person rows, the owner's customer number for forum rows.
     */
    public String getOwnerCustNo(int groupPosition, int childPosition) {
        String custNo = "";
        if (isShowMultiMessage && groupPosition == 0) {
            FriendInfo personInfo = (FriendInfo) getChild(groupPosition, childPosition);
            custNo = personInfo.getCust_no();
        } else {
            MyLiveForumData data = (MyLiveForumData) getChild(groupPosition, childPosition);
            custNo = data.getOwnerCustNo();
        }
        return custNo;
    }
}
