package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.QfriendsGroupListViewWrapper;
import net.sytador.qpost.data.VeldarenMyInfo;
import net.sytador.qpost.data.sharedPreference.EventBanner;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.fragment.FriendsFragment;
import net.sytador.qpost.main.fragment.VeldaRenMainFragment;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.profile.ProfileMyActivity;
import net.sytador.qpost.ui.web.WebPageActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;

public class QfriendsExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private final static String TAG = "QfriendsExpListAdapter";

    /**
     * Context used for inflating, resources, strings and starting activities; every bind method
     * reads it.
     */
    private Context mContext;
    /**
     * Result of casting the given fragment; it stays null if the cast throws, and isResult then
     * reports false.
     */
    private FriendsFragment mFragment;

    /**
     * Backing list of groups; in non-result mode index 0 is the header group added by addMyInfo,
     * so adapter positions match this list's indexes.
     */
    private ArrayList<GroupInfo> mGroupContactsListData;

    /**
     * The single outside listener that every click on a wired subview is forwarded to; while it is
     * null, clicks do nothing.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Header row and its wrapper from the latest bind of group 0; getGroupView replaces both on
     * every such bind.
     */
    private MyProfileItemListViewWrapper myProfileWrapper;
    private View myRow;

    /**
     * Filled by the first getNewFriendList call and kept afterwards; changeData does not reset it,
     * so later calls return that first list.
     */
    private ArrayList<FriendInfo> newFriendList;

    private LayoutInflater mInflater;
    /**
     * Copied from the EventBanner shared model; setCheckStateSetting uses it to choose between the
     * event and normal invite-button styles.
     */
    private boolean isEventMode = false;

    /**
     * Locale nation code and system language, read once in the constructor; together they pick the
     * text size of the invite-cancel label.
     */
    private String resourceNationCd = null;
    private String strLanguage = null;

    /**
     * Group count taken after addMyInfo and returned by getGroupCount; changes made to the list
     * outside changeData are not counted until the next refresh.
     */
    private int groupSize;
    /**
     * Group positions taken from Contacts; bindGroupView compares adapter positions against them
     * to decide which menu an expanded group gets.
     */
    private int favoriteGroupIndex;
    private int friendGroupIndex;
    private int saGroupIndex;
    private int newGroupIndex;
    int newFriendSize;

    /**
     * All setup that depends on the fragment cast and the list runs inside one try, so a failed
     * cast or a null list stops the remaining steps and leaves the count at 0 and the inflater
     * unset. The locale and event lookups after the try run in every case.
     */
    public QfriendsExpandableListAdapter(VeldaRenMainFragment fragment, Context context, ArrayList<GroupInfo> listData) {
        this.mContext = context;
        try {
            this.mFragment = (FriendsFragment) fragment;
            this.mGroupContactsListData = listData;

            // The header group has to be inserted before the size is read, so the count includes
            // it; for example, five contact groups give groupSize 6.
            addMyInfo();

            this.groupSize = mGroupContactsListData.size();
            this.favoriteGroupIndex = Contacts.getInstance().getFavoriteGroupIndex();
            this.friendGroupIndex = Contacts.getInstance().getFriendGroupIndex();
            this.newGroupIndex = Contacts.getInstance().getNewFriendIndex();
            this.newFriendSize = getNewFriendList().size();

            // newGroupView fetches the inflater again if this is skipped, but newChildView and
            // newChildMyView use it as it was set here.
            this.mInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the nation code, language and event mode are set even when the data
        // setup above threw.
        resourceNationCd = ResourceUtils.getLocaleNationCode();
        Locale systemLocal = context.getResources().getConfiguration().locale;
        strLanguage = systemLocal.getLanguage();
        initEventCheck();
    }

    /**
     * Replaces the data with a new list holding the same GroupInfo objects, each with its check
     * flag reset to false, and then re-adds the header and refreshes every cached count and index
     * before notifying. A null argument changes nothing and sends no notification. The given list
     * should not already hold the header group, because addMyInfo inserts another one at index 0.
     */
    public void changeData(ArrayList<GroupInfo> groupContactsListData) {
        ArrayList<GroupInfo> groupInfoArrayList = new ArrayList<GroupInfo>();
        if (groupContactsListData != null) {
            // The groups are copied out first, so passing in the very list this adapter holds does
            // not lose its items when that list is cleared below.
            for (GroupInfo changeGroupInfo : groupContactsListData) {
                changeGroupInfo.setCheckYn(false);
                groupInfoArrayList.add(changeGroupInfo);
            }

            // Empties the old list object in place; anyone still holding it, for example from
            // getAdapterListData, now sees an empty list.
            this.mGroupContactsListData.clear();
            this.mGroupContactsListData = groupInfoArrayList;
            addMyInfo();

            this.groupSize = mGroupContactsListData.size();
            this.newFriendSize = getNewFriendList().size();
            this.favoriteGroupIndex = Contacts.getInstance().getFavoriteGroupIndex();
            this.friendGroupIndex = Contacts.getInstance().getFriendGroupIndex();
            this.newGroupIndex = Contacts.getInstance().getNewFriendIndex();
            // Re-reads the event flag the same way initEventCheck does, so rows bound after this
            // notification use the current event state.
            isEventMode = new EventBanner().getSharedModel().isHasEvent();
            // Runs last, so the list view re-queries counts and rows only after groupSize and the
            // indexes match the new list.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Inflates an ordinary group row with attachToRoot false so the list view can attach it
     * itself; the inflater is fetched here if the constructor never set it.
     */
    public View newGroupView(boolean isExpanded, ViewGroup parent) {

        if (mInflater == null) {
            mInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View v = mInflater
                .inflate(R.layout.qfriends_list_group_row, parent, false);
        return v;
    }

    public View newChildView(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.qfriends_list_row, parent, false);
        return v;
    }

    public View newChildMyView(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.my_profile_layout_list, parent, false);
        return v;
    }

    /**
     * Refreshes only the flag and does not notify, so rows already on screen keep their invite
     * style until they are bound again.
     */
    public void initEventCheck() {
        EventBanner eventBanner = new EventBanner();
        isEventMode = eventBanner.getSharedModel().isHasEvent();
    }

    // 내 정보 그룹을 맨 앞에 추가
    private void addMyInfo() {
        if (!isResult()) {
            GroupInfo myInfo = Contacts.getInstance().getMyGroup();
            myInfo.setType(GroupInfo.GROUP_TYPE.PHONEBOOK);
            myInfo.personDic.clear();
            myInfo.setPersonList(new ArrayList<>());
            this.mGroupContactsListData.add(0, myInfo);
        }
    }

    /**
     * Returns the live backing list, header group included, not a copy.
     */
    public ArrayList<GroupInfo> getAdapterListData() {
        return this.mGroupContactsListData;
    }

    @Override
    public int getGroupCount() {
        return this.groupSize;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mGroupContactsListData.get(groupPosition);
    }

    /**
     * Group ids are position times 1024, and child ids add the child index; for example, group 2
     * child 5 gives 2053. Ids stay distinct only while a group has fewer than 1024 children, and
     * they follow position rather than content.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition * 1024;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group's person list directly, so an index past its end throws.
        return ((GroupInfo)getGroup(groupPosition)).getPersonList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 1024 + childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every group reports its real person-list size except the header group at position 0 in
     * non-result mode, which reports 0 unless the curator-profile preference is on. For example,
     * in result mode group 0 with 7 people returns 7; outside result mode with the preference off
     * it returns 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(isResult() || groupPosition != 0 || SharedPreferenceManager.getInstance().isCuratorProfileVisibility()) {
            return ((GroupInfo)getGroup(groupPosition)).getPersonList().size();
        }else
            return 0;

    }

    /**
     * Converts dp to pixels with the screen density and truncates; 5 dp at density 2.0 gives 10
     * px, and at density 1.5 gives 7 px.
     */
    private int dpToPixel(int dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        View row = convertView;
        QfriendsGroupListViewWrapper wrapper = null;
        // A position equal to the count is moved to the last group; with 6 groups, position 6 is
        // bound as group 5.
        if (groupPosition == getGroupCount()) {
            groupPosition = getGroupCount() - 1;
        }
        // The header is inflated anew on every bind and the convertView is ignored, so its
        // subviews, listeners and toggle state come from a fresh layout each time.
        if (groupPosition == 0 && !isResult()) {
            myRow = newChildMyView(parent);
            myProfileWrapper = new MyProfileItemListViewWrapper(myRow);
            myRow.setTag(myProfileWrapper);
            GroupInfo group = (GroupInfo) getGroup(groupPosition);
            GroupInfo myInfo = Contacts.getInstance().getMyGroup();
            myInfo.setType(GroupInfo.GROUP_TYPE.PHONEBOOK);
            // The name comes from the adapter's group 0, but the profile comes from the first
            // person of Contacts' own group, so that list must hold at least one entry when this
            // runs.
            bindProfileView(myProfileWrapper,
                    group.getName(), (FriendInfo) myInfo.getPersonList().get(0), 0);
            bindQphoneChildView(myProfileWrapper, group.getName());
            row = myRow;

        } else {
            if (row == null) {
                row = newGroupView(isExpanded, parent);
                wrapper = new QfriendsGroupListViewWrapper(row);
                row.setTag(wrapper);
            } else {
                // A recycled view may be the header, whose tag is the profile wrapper; casting
                // that to the group wrapper would throw, so a new group row is inflated instead.
                if (row.getTag() instanceof MyProfileItemListViewWrapper) {
                    row = newGroupView(isExpanded, parent);
                    wrapper = new QfriendsGroupListViewWrapper(row);
                    row.setTag(wrapper);
                }
                wrapper = (QfriendsGroupListViewWrapper) row.getTag();
            }
            // Recycled rows can keep any earlier visibility, so the row and its group layout are
            // made visible before binding.
            row.setVisibility(View.VISIBLE);
            wrapper.getGroupLayout().setVisibility(View.VISIBLE);

            // A failure while binding is printed and the row is still returned, possibly only
            // partly bound.
            try {
                bindGroupView(wrapper, (GroupInfo) getGroup(groupPosition), groupPosition, isExpanded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return row;
    }

    /**
     * Binds one ordinary group row: name, expand indicator, member count, button tags and
     * listeners, and then which menu shows. The indicator follows the GroupInfo's own expanded
     * flag, toggled in onGroupExpanded and onGroupCollapsed, while the menus follow the isExpanded
     * argument from the list view.
     */
    private void bindGroupView(QfriendsGroupListViewWrapper wrapper, GroupInfo data, int groupPosition, boolean isExpanded) {
        ImageView groupIndicatorImageView = wrapper.getGroupIndicatorImageView();
        View colspanLine = wrapper.getGroupColspanLine();
        View expandLine = wrapper.getGroupExpandLine();
        TextView groupDescTextView = wrapper.getGroupDescTextView();
        TextView groupCountTextView = wrapper.getGroupMemberCount();
        TextView groupFilterQfriendBtn = wrapper.getGroupFilterQfriendBtn();
        TextView groupFilterAllBtn = wrapper.getGroupFilterAllBtn();

        // QOO10 and GOOGLE groups show a fixed string resource in place of their stored name;
        // every other type shows data.getName().
        if (data.getType() == GroupInfo.GROUP_TYPE.QOO10) {
            wrapper.setGroupName(mContext.getResources().getString(R.string.qoo10_address));
            if (groupDescTextView != null) {
                groupDescTextView.setText(mContext.getResources().getString(R.string.qoo10_address));
            }
        } else if (data.getType() == GroupInfo.GROUP_TYPE.GOOGLE) {
            wrapper.setGroupName(mContext.getResources().getString(R.string.google_contacts_name));
            if (groupDescTextView != null) {
                groupDescTextView.setText(mContext.getResources().getString(R.string.google_contacts_name));
            }
        } else {
            wrapper.setGroupName(data.getName());
            if (groupDescTextView != null) {
                groupDescTextView.setText(data.getName());
            }
        }

        if (groupIndicatorImageView != null) {
            // The colspan and expand lines are used without a null check, so the layout has to
            // provide them wherever it provides the indicator.
            if (data.isExpanded()) {
                colspanLine.setVisibility(View.GONE);
                expandLine.setVisibility(View.VISIBLE);
                groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_open);
            } else {
                colspanLine.setVisibility(View.VISIBLE);
                expandLine.setVisibility(View.GONE);
                groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_close);
            }
        }

        RelativeLayout menuLayout = wrapper.getGroupMenu();
        RelativeLayout topMenuLayoutForFriend = wrapper.getTopGroupMenuForFriend();
        LinearLayout topMenuLayout = wrapper.getTopGroupMenu();
        LinearLayout middleMenuLayout = wrapper.getMiddleGroupMenu();
        TextView memberBtn = wrapper.getMemberBtn();
        TextView nameBtn = wrapper.getNameBtn();
        TextView messageBtn = wrapper.getMessageBtn();
        TextView deleteBtn = wrapper.getDeleteBtn();
        TextView selectBtn = wrapper.getSelectBtn();
        // Each group button carries its GroupInfo as its tag, so the shared click listener can
        // find which group was tapped; the select and filter buttons get the position instead,
        // below.
        memberBtn.setTag(data);
        nameBtn.setTag(data);
        messageBtn.setTag(data);
        deleteBtn.setTag(data);

        memberBtn.setOnClickListener(this);
        nameBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        selectBtn.setOnClickListener(this);

        // Both menus are hidden first so a recycled row never keeps a menu from the group it
        // showed before; only the expanded branches below make one visible again.
        topMenuLayoutForFriend.setVisibility(View.GONE);

        menuLayout.setVisibility(View.GONE);

        groupCountTextView.setVisibility(View.VISIBLE);
        // Group 0 shows a count only in result mode; elsewhere the count is getChildrenCount, for
        // example "12" for a group of 12 people.
        if(groupPosition == 0){
            if(isResult()){
                groupCountTextView.setText("" + getChildrenCount(groupPosition));
            } else {
                groupCountTextView.setVisibility(View.GONE);
            }
        } else {
            groupCountTextView.setText("" + getChildrenCount(groupPosition));
        }

        selectBtn.setTag(groupPosition);
        groupFilterQfriendBtn.setTag(groupPosition);
        groupFilterAllBtn.setTag(groupPosition);
        groupFilterQfriendBtn.setOnClickListener(this);
        groupFilterAllBtn.setOnClickListener(this);

        if (isExpanded) {

            // The first matching case wins. Ordinary non-result groups after position 0 that are
            // not PHONEBOOK or FAVORITE get the group menu, with its top and middle parts hidden
            // for QOO10 and GOOGLE. The friend group gets the filter bar only when that first case
            // failed, for example because its type is PHONEBOOK.
            if (groupPosition > 0 && !isResult() && data.getType() != GroupInfo.GROUP_TYPE.PHONEBOOK && data.getType() != GroupInfo.GROUP_TYPE.FAVORITE) {
                menuLayout.setVisibility(View.VISIBLE);

                setSelectBtn(selectBtn, data.isSelectAll());

                if (data.getType() == GroupInfo.GROUP_TYPE.QOO10 || data.getType() == GroupInfo.GROUP_TYPE.GOOGLE) {
                    topMenuLayout.setVisibility(View.GONE);
                    middleMenuLayout.setVisibility(View.GONE);
                } else {
                    topMenuLayout.setVisibility(View.VISIBLE);
                    middleMenuLayout.setVisibility(View.VISIBLE);
                }
            } else if(groupPosition == friendGroupIndex) {
                topMenuLayoutForFriend.setVisibility(View.VISIBLE);

                Drawable selectDrawable = mContext.getResources().getDrawable(R.drawable.icon_selectall);
                // isShowAll decides which filter button gets the select icon, 5 dp of padding and
                // the first colour; the other loses its icon and gets the second colour.
                if(data.isShowAll()) {
                    groupFilterAllBtn.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
                    groupFilterAllBtn.setCompoundDrawablePadding(dpToPixel(5));
                    groupFilterQfriendBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    groupFilterAllBtn.setTextColor(Color.parseColor("#5e8ce1"));
                    groupFilterQfriendBtn.setTextColor(Color.parseColor("#686868"));
                } else {
                    groupFilterQfriendBtn.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
                    groupFilterQfriendBtn.setCompoundDrawablePadding(dpToPixel(5));
                    groupFilterAllBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    groupFilterQfriendBtn.setTextColor(Color.parseColor("#5e8ce1"));
                    groupFilterAllBtn.setTextColor(Color.parseColor("#686868"));
                }
            }
            else if (groupPosition == favoriteGroupIndex || groupPosition == newGroupIndex || isResult()) {

            } else {
                // Reached in non-result mode by a PHONEBOOK or FAVORITE group after position 0
                // that is not the friend, favorite or new-friend group; it gets the plain menu
                // with the select button.
                menuLayout.setVisibility(View.VISIBLE);
                setSelectBtn(selectBtn, data.isSelectAll());
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View row = convertView;
        QfriendsItemListViewWrapper wrapper = null;

        // Same rule as for group rows: a recycled header row is replaced, because its tag is not a
        // child wrapper.
        if (row == null || row.getTag() instanceof MyProfileItemListViewWrapper) {
            row = newChildView(parent);
            wrapper = new QfriendsItemListViewWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (QfriendsItemListViewWrapper) row.getTag();
        }

        // The first child hides its divider, and the others show it.
        if( childPosition == 0) {
            wrapper.getDivider().setVisibility(View.GONE);
        } else {
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }


        // The end line shows only under the last child; with 4 children that is childPosition 3.
        // Group 0 in non-result mode can report 0 children, and then no row shows it.
        if(getChildrenCount(groupPosition) > 0 && (getChildrenCount(groupPosition)-1) == childPosition) {
            wrapper.getEndLine().setVisibility(View.VISIBLE);
        } else {
            wrapper.getEndLine().setVisibility(View.GONE);
        }

        bindChildView(wrapper, (GroupInfo) getGroup(groupPosition), groupPosition, parent, childPosition, row);
        return row;
    }

    /**
     * Binds one person row; when the group's person list is empty it binds nothing and the row
     * keeps whatever it showed before. The order matters: the phone-number step may overwrite the
     * state text, and the check-state step then hides the state view if that text is empty.
     */
    private void bindChildView(QfriendsItemListViewWrapper wrapper, GroupInfo group, int groupPosition, ViewGroup parent, int childPosition, View row) {
        if (group.getPersonList().size() > 0) {
            FriendInfo person = (FriendInfo) group.getPersonList().get(childPosition);

            // The call's only effect is the wrapper's first lookup, which finds the check image
            // and sets its rounding.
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
            // A null or empty state becomes "", so the view is cleared and the visibility check in
            // setCheckStateSetting sees empty text.
            if (TextUtils.isEmpty(strMemberState)) {
                strMemberState = "";
            }
            stateTextView.setText(strMemberState);
            wrapper.setGroupName(group.getName());

            // The image is cleared and the placeholder set before PictureManager is called, so a
            // recycled row does not keep showing the previous person's picture.
            profileImageView.setImageResource(0);

            profileButton.setTag(person);
            inviteButton.setTag(person);
            // The profile image is tagged with the checked-member entry CheckedMemberManager
            // builds for this person, keyed by the pid string, so a click handler that receives
            // this view can take it from the tag.
            profileImageView.setTag(CheckedMemberManager.getInstance().subKey(person.getPidStr()).member(person).tempCheckedMember());
            profileImageView.setImageResource(R.drawable.img_profile_118);
            setProfileImageView(profileImageView, person, strProfileImageSrc, groupPosition);

            setMobileIQPhoneImageView(person, nameTextView, stateTextView);

            setCheckStateSetting(group, person, groupPosition, childPosition, row, wrapper);
        }
    }

    private void setMobileIQPhoneImageView(FriendInfo data, TextView nameTextView, TextView stateTextView) {
        String phoneNumber = "";
        String iQPhoneNumber = "";

        ArrayList<ContactsInfo> listContact = data.getContactList();
        if (listContact != null && listContact.size() != 0) {
            // Entries with an empty number and entries of type Veldaren are skipped. If a person has
            // several Mobile or Iqphone entries, the last one wins.
            for (ContactsInfo contact : listContact) {
                if (TextUtils.isEmpty(contact.getNumber())) {
                    continue;
                }

                if (QUtil.safeEqual(contact.getType_nm(), "Veldaren")) {
                    continue;
                }

                if (QUtil.safeEqual(contact.getType_nm(), "Mobile")) {
                    phoneNumber = contact.getNumber();
                    continue;
                }

                if (QUtil.safeEqual(contact.getType_nm(), "Iqphone")) {
                    iQPhoneNumber = contact.getNumber();
                }
            }
        }

        // The number is passed through QUtil's country-code formatting even when no mobile entry
        // was found.
        phoneNumber = QUtil.getCountryIsoCodeAndPhoneNumber(phoneNumber, mContext);

        // The phone number replaces the state text only for people with no q_id and a non-empty
        // formatted number.
        if (TextUtils.isEmpty(data.getQ_id()) && !TextUtils.isEmpty(phoneNumber)) {
            stateTextView.setText(phoneNumber);
        }

        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first;
        // the else branch clears the icon so a recycled row does not keep one.
        if (!TextUtils.isEmpty(iQPhoneNumber)) {
            Drawable memberStateDrawable = mContext.getResources().getDrawable(R.drawable.icon_iqphone);
            memberStateDrawable.setBounds(0, 0, memberStateDrawable.getIntrinsicWidth(), memberStateDrawable.getIntrinsicHeight());
            nameTextView.setCompoundDrawables(null, null, memberStateDrawable, null);
        } else {
            nameTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * False whenever there is no fragment; result mode removes the header group and changes counts
     * and menus throughout the adapter.
     */
    private boolean isResult() {
        return mFragment != null ? mFragment.isResult() : false;
    }

    // 내 Qphone 번호와 부가 서비스 아이콘 표시
    private void bindQphoneChildView(MyProfileItemListViewWrapper wrapper,
                                     String groupName) {
        // When getMyInfo returns null, none of the views below are touched and only the group name
        // is set.
        String nation;

        TextView qphoneNumber = wrapper.getQphoneItemNameTextview();
        ImageView iconConf = wrapper.getImageConf();
        ImageView iconFoward = wrapper.getImageForward();
        ImageView iconArs = wrapper.getImageArs();
        ImageView iconDevice = wrapper.getImageDevice();
        Button iconCall = wrapper.getImageCall();
        RelativeLayout conferencel = wrapper.getConferenceLayout();
        RelativeLayout addQfriendLayout = wrapper.getAddQfriendLayout();
        LinearLayout searchQfriendLayout = wrapper.getSearchQfriendLayout();
        RelativeLayout phoneNumberLayout = wrapper.getPhonenumberLayout();

        VeldarenMyInfo myInfo = Veldaren.getInstance().getMyInfo(mContext);
        if (myInfo != null) {
            nation = myInfo.getQpnationcd();

            RelativeLayout myProfileLayout = wrapper.getMyProfile_layout();
            myProfileLayout.setClickable(true);
            myProfileLayout.setOnClickListener(this);
            addQfriendLayout.setOnClickListener(this);
            searchQfriendLayout.setOnClickListener(this);

            // When QUtil.emptyCheck reports false for the qpid, the conference layout shows and
            // the number line hides. Otherwise the number line shows "(nation) qpid" at 16 sp, for
            // example "(KR) 1234", and tapping it opens ProfileMyActivity with isShowIqphone set
            // to true.
            if (!QUtil.emptyCheck(myInfo.getQpid())) {
                conferencel.setVisibility(View.VISIBLE);
                qphoneNumber.setVisibility(View.GONE);
            } else {
                qphoneNumber.setVisibility(View.VISIBLE);
                qphoneNumber.setText("(" + nation
                        + ") " + myInfo.getQpid());
                qphoneNumber.setTextSize(16);
                conferencel.setVisibility(View.GONE);
                phoneNumberLayout
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                StartActivityManager.getInstance(mContext).activity(ProfileMyActivity.class)
                                        .putExtras(createBundle("isShowIqphone", true))
                                        .start();
                            }
                        });
            }
            // Each service flag shows or hides its own icon; the conference flag also controls the
            // call button.
            if (myInfo.getConference()) {
                iconConf.setVisibility(View.VISIBLE);
                iconCall.setVisibility(View.VISIBLE);
            } else {
                iconConf.setVisibility(View.GONE);
                iconCall.setVisibility(View.GONE);
            }
            if (myInfo.getForward()) {
                iconFoward.setVisibility(View.VISIBLE);
            } else {
                iconFoward.setVisibility(View.GONE);
            }
            if (myInfo.getArs()) {
                iconArs.setVisibility(View.VISIBLE);
            } else {
                iconArs.setVisibility(View.GONE);
            }
            if (myInfo.getDevice()) {
                iconDevice.setVisibility(View.VISIBLE);
            } else {
                iconDevice.setVisibility(View.GONE);
            }
        }
        wrapper.setGroupName(groupName);
    }

    /**
     * Passes the URL, the target view and the person's gender to PictureManager's 118-size loader.
     */
    private void setProfileImageView(final ImageView profileImageView, FriendInfo data, String strProfileImageSrc, final int groupPosition) {
        PictureManager.callToImageDownloaderFor118(strProfileImageSrc, profileImageView, data.getGender());
    }

    /**
     * Sets the invite button, background and check marks of one person row from three facts:
     * whether CheckedMemberManager holds the person, whether the person is a friend, and whether
     * the row is in the new-friend group. Every view it touches is reset or set on each call,
     * because rows are recycled.
     */
    private void setCheckStateSetting(GroupInfo group, FriendInfo data, int groupPosition, int childPosition, View row, QfriendsItemListViewWrapper wrapper) {
        RelativeLayout background = wrapper.getBackground_layout();
        ImageView checkImageView = wrapper.getCheckImageView();
        TextView nameTextView = wrapper.getMainTextView();
        TextView stateTextView = wrapper.getStateTextView();
        TextView profileButton = wrapper.getProfileButton();
        LinearLayout inviteButton = wrapper.getInviteButton();
        ImageView inviteImage = wrapper.getInviteImage();
        TextView inviteText = wrapper.getInviteText();
        ImageView inviteEventBadge = wrapper.getInviteEventBadge();
        boolean isCheck = false;
        boolean isNewFriend = false;
        if(CheckedMemberManager.getInstance().isExistMember(data)) {
            isCheck = true;
        }
        // The new-friend index is read fresh from Contacts here rather than from the cached
        // newGroupIndex, and it is applied only outside result mode.
        if ((!isResult()) && groupPosition == Contacts.getInstance().getNewFriendIndex()){
            isNewFriend = true;
        }

        // The badge and the button are hidden first; only non-friends make the button visible
        // again below.
        inviteEventBadge.setVisibility(View.GONE);
        inviteButton.setVisibility(View.GONE);
        if (!data.isFriend()) {
            inviteButton.setVisibility(View.VISIBLE);
            inviteButton.setEnabled(true);
            // An invite already sent shows a disabled "completed" button in event mode. Outside
            // event mode it shows a cancel button, worded for Veldaren members or for others.
            if ( data.getInvite_yn()){
                if( isEventMode ){
                    inviteText.setTextColor(Color.parseColor("#838383"));
                    inviteText.setText(mContext.getString(R.string.invite_complite));

                    inviteImage.setVisibility(View.GONE);
                    inviteButton.setBackgroundResource(R.drawable.row_invite_event_selector);
                    inviteButton.setEnabled(false);
                }else {
                    inviteText.setTextColor(Color.parseColor("#ff5f5f"));
                    inviteImage.setVisibility(View.VISIBLE);
                    inviteImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_invitecancel));
                    inviteButton.setBackgroundResource(R.drawable.add_friend_request_cancel_btn_selector);
                    if( data.isVeldarenMember() ){
                        inviteText.setText(mContext.getString(R.string.profile_request_cancel_btn_text));
                    }else{
                        inviteText.setText(mContext.getString(R.string.profile_invite_cancel_btn_text));
                    }
                    // The cancel label is 10 sp for the JP nation code or English, and 11 sp
                    // otherwise; for example, a German system in another nation gets 11.
                    if( QUtil.safeEqual(resourceNationCd, "JP") ){
                        inviteText.setTextSize(10);
                    }else if(android.text.TextUtils.equals(strLanguage, "en")){
                        inviteText.setTextSize(10);
                    }else{
                        inviteText.setTextSize(11);
                    }
                }
            } else if (data.isVeldarenMember()) {

                // Veldaren members already in the SA hash get no request button.
                if (Contacts.getInstance().getPersonListSAHash().containsKey(String.valueOf(data.getPid()))){
                    inviteButton.setVisibility(View.GONE);
                } else {
                    inviteText.setTextColor(Color.parseColor("#79d331"));
                    inviteText.setText(mContext.getString(R.string.profile_request_btn_text));
                    inviteImage.setVisibility(View.VISIBLE);
                    inviteImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_inviteqfriends));
                    inviteButton.setBackgroundResource(R.drawable.add_friend_request_btn_selector);
                }
            } else {
                if (isEventMode) {
                    inviteText.setTextColor(Color.parseColor("#ffc600"));
                    inviteImage.setVisibility(View.VISIBLE);
                    inviteImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_invitelive10));
                    inviteButton.setBackgroundResource(R.drawable.row_invite_event_selector);
                    if(!isCheck){
                        inviteEventBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    inviteText.setTextColor(Color.parseColor("#24b5e1"));
                    inviteImage.setVisibility(View.VISIBLE);
                    inviteImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_invite));
                    inviteButton.setBackgroundResource(R.drawable.btn_invite_selector);

                }
                inviteText.setText(mContext.getString(R.string.invite_friends));
            }
        }
        // The padding is in raw pixels, not dp, so its physical size changes with screen density.
        inviteButton.setPadding(20, 0, 18, 0);

        // The drawable background is restored first, so a recycled row loses the solid colour a
        // new-friend row may have set.
        background.setBackgroundResource(R.drawable.list_color_white);
        // A checked person shows the check and profile button and hides the invite button,
        // whatever the branches above chose.
        if (isCheck) {
            background.setSelected(true);
            profileButton.setVisibility(View.VISIBLE);
            checkImageView.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.GONE);
        } else {
            background.setSelected(false);
            if(isNewFriend){
                // The solid colour replaces the drawable background, so unchecked new-friend rows
                // lose the drawable's selection states.
                background.setBackgroundColor(Color.parseColor("#fff845"));
            }
            profileButton.setVisibility(View.GONE);
            checkImageView.setVisibility(View.GONE);
        }
        // State visibility is decided from the text now in the view, after the phone-number step
        // may have filled it.
        if(TextUtils.isEmpty(stateTextView.getText())) {
            stateTextView.setVisibility(View.GONE);
        } else {
            stateTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the header row: name, state, picture, settings buttons, the contacts drop-down and the
     * request badge. The group name is stored on the wrapper, and the header's buttons forward to
     * this adapter's onClick.
     */
    private void bindProfileView(MyProfileItemListViewWrapper wrapper, String groupName, FriendInfo data, int groupPosition) {
        SYTADOR_ImageRoundedView imageView = wrapper.getProfileRoundedImageView();
        TextView nameTextView = wrapper.getNameTextView();
        TextView stateTextView = wrapper.getStateTextView();

        ImageButton galleryHomeBtn = wrapper.getFollowGalleryHomeButton();
        LinearLayout addNewGroupLayout = wrapper.getGetGroupLayout();
        TextView addNewGroup = wrapper.getGetGroupBtn();

        ImageButton profileSettingBtn = wrapper.getProfileSettingButton();
        ImageButton allowSettingBtn = wrapper.getAllowSettingButton();

        View profileDivideView = wrapper.getProfileDivideView();
        RelativeLayout contactsTakeLayout = wrapper.getContactsTakeLayout();
        final LinearLayout tabLayout = wrapper.getTabLayout();

        final LinearLayout googleSyncLayout = wrapper.getGoogleSyncLayout();
        final ImageView groupIndicatorImageView = wrapper.getIndicatorImageView();

        final View colspanLine = wrapper.getColspanView();
        final View expandLine = wrapper.getexpandView();

        final ImageView requestBadge = wrapper.getRequestBadge();

        String strProfileImageSrc = data.getProfile_img_url();
        String strMemberName = data.getName();
        String strMemberState = data.getState();

        nameTextView.setText(strMemberName);
        // INVISIBLE rather than GONE keeps the state line's space, so the name does not shift when
        // there is no state.
        if (!TextUtils.isEmpty(strMemberState)) {
            stateTextView.setText(strMemberState);
            stateTextView.setVisibility(View.VISIBLE);
        } else {
            stateTextView.setVisibility(View.INVISIBLE);
        }
        galleryHomeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WebPageActivity.openPage(mContext, "/profile", "2", 0);
            }
        });
        wrapper.setGroupName(groupName);

        allowSettingBtn.setOnClickListener(this);
        profileSettingBtn.setVisibility(View.VISIBLE);
        profileSettingBtn.setOnClickListener(this);
        addNewGroupLayout.setOnClickListener(this);
        addNewGroup.setTextColor(Color.parseColor("#4678d6"));

        imageView.setRoundPixel(10);
        imageView.setImageResource(R.drawable.img_profile_118);
        setProfileImageView(imageView, data, strProfileImageSrc, groupPosition);

        // Read once per bind and captured by the click listener below, so a change in upload state
        // shows only after the header is bound again.
        final boolean hasContactsUpload = UserInfo.hasContactsUpload(mContext);
        if( hasContactsUpload ) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setOnClickListener(this);
        googleSyncLayout.setOnClickListener(this);
        //My Profile Top 연락처 가져오기 Click
        contactsTakeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    tabLayout.setVisibility(View.GONE);
                    googleSyncLayout.setVisibility(View.GONE);
                    colspanLine.setVisibility(View.VISIBLE);
                    expandLine.setVisibility(View.GONE);
                    groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_close);
                    v.setSelected(false);
                } else {
                    colspanLine.setVisibility(View.GONE);
                    expandLine.setVisibility(View.VISIBLE);
                    groupIndicatorImageView.setBackgroundResource(R.drawable.bullet_open);
                    if( !hasContactsUpload ) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    googleSyncLayout.setVisibility(View.VISIBLE);
                    v.setSelected(true);
                }
            }
        });
        // The badge shows only when the stored preference string equals "Y"; any other value, null
        // included, hides it and keeps its space.
        String isShowBadge = SharedPreferenceManager.getInstance().isShowRequestBadge();
        if( QUtil.safeEqual(isShowBadge,"Y") ){
            requestBadge.setVisibility(View.VISIBLE);
        }else{
            requestBadge.setVisibility(View.INVISIBLE);
        }
    }

    public void init() {

    }


    /**
     * Shows deselect-all only when the group is marked select-all and at least one member is
     * checked; a group marked select-all with 0 checked members still shows select-all.
     */
    private void setSelectBtn(TextView view, boolean bool) {
        if (bool && CheckedMemberManager.getInstance().size() > 0) {
            Drawable selectDrawable = mContext.getResources().getDrawable(R.drawable.icon_deselectall);
            view.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
            view.setText(mContext.getString(R.string.deselect_all));
        } else {
            Drawable selectDrawable = mContext.getResources().getDrawable(R.drawable.icon_selectall);
            view.setCompoundDrawablesWithIntrinsicBounds(selectDrawable, null, null, null);
            view.setText(mContext.getString(R.string.select_all));
        }
    }

    /**
     * Loaded from Contacts on first use and kept while non-null, so the list is not fetched again
     * on later calls.
     */
    public ArrayList<FriendInfo> getNewFriendList() {

        if (this.newFriendList == null) {
            this.newFriendList = Contacts.getInstance().getNewFriendList(false);
        }
        return this.newFriendList;
    }

    /**
     * Holds the header row's subviews and finds each with findViewById on first request only. The
     * search, add, conference and call getters also make this adapter their click listener on that
     * first lookup.
     */
    class MyProfileItemListViewWrapper extends GroupListViewWrapper {
        View base = null;
        RelativeLayout myProfile_layout = null;
        SYTADOR_ImageRoundedView roundedImageView = null;
        TextView nameTextView = null;
        TextView stateTextView = null;
        LinearLayout getGroupLayout = null;
        TextView getGroupBtn = null;
        TextView qphoneItemNameTextview = null;

        ImageView qphoneConf = null;
        ImageView qphonefow = null;
        ImageView qphoneArs = null;
        ImageView qphoneDev = null;
        Button qphoneCall = null;
        RelativeLayout addQfriendLayout = null;
        LinearLayout searchQfriendLayout = null;
        RelativeLayout conferenceLayout = null;
        RelativeLayout phonenumberLayout = null;
        RelativeLayout profileSettingLayout = null;
        RelativeLayout contactsTakeLayout = null;
        ImageView indigatorImageView = null;
        View colspanView = null;
        View expandView = null;
        LinearLayout tabLayout = null;
        LinearLayout googleSyncLayout = null;

        ImageButton profileSettingBtn  = null;
        ImageButton allowSettingBtn =null;
        ImageButton galleryHomeBtn = null;
        View profileDivideView = null;
        ImageView requestBadge = null;

        public MyProfileItemListViewWrapper(View view) {
            base = view;
        }

        public RelativeLayout getPhonenumberLayout() {
            if (this.phonenumberLayout == null) {
                this.phonenumberLayout = (RelativeLayout) this.base.findViewById(R.id.my_iqphone_number_list_layout);
            }
            return this.phonenumberLayout;
        }

        public RelativeLayout getMyProfile_layout() {
            if (this.myProfile_layout == null) {
                this.myProfile_layout = (RelativeLayout) this.base.findViewById(R.id.veldaren_myprofile_layout);
            }
            return this.myProfile_layout;
        }
        public RelativeLayout getContactsTakeLayout() {
            if (this.contactsTakeLayout == null) {
                this.contactsTakeLayout = (RelativeLayout) this.base.findViewById(R.id.contacts_layout);
            }
            return this.contactsTakeLayout;
        }
        public LinearLayout getTabLayout(){
            if(this.tabLayout == null){
                this.tabLayout = (LinearLayout) this.base.findViewById(R.id.tab_sub);
            }
            return this.tabLayout;
        }

        public LinearLayout getGoogleSyncLayout(){
            if(this.googleSyncLayout == null){
                this.googleSyncLayout = (LinearLayout) this.base.findViewById(R.id.tab_google_sync);
            }
            return this.googleSyncLayout;
        }

        public LinearLayout getGetGroupLayout() {
            if (this.getGroupLayout == null) {
                this.getGroupLayout = (LinearLayout) this.base.findViewById(R.id.make_group_layout);
            }
            return this.getGroupLayout;
        }

        public TextView getGetGroupBtn() {
            if (this.getGroupBtn == null) {
                this.getGroupBtn = (TextView) this.base.findViewById(R.id.make_group_btn);
            }
            return this.getGroupBtn;
        }

        public SYTADOR_ImageRoundedView getProfileRoundedImageView() {
            if (this.roundedImageView == null) {
                this.roundedImageView = (SYTADOR_ImageRoundedView) this.base.findViewById(R.id.veldaren_profile_image_profile);
            }
            return this.roundedImageView;
        }

        public TextView getNameTextView() {
            if (this.nameTextView == null) {
                this.nameTextView = (TextView) this.base.findViewById(R.id.veldaren_profile_text_name);
            }
            return this.nameTextView;
        }

        public TextView getStateTextView() {
            if (this.stateTextView == null) {
                this.stateTextView = (TextView) this.base.findViewById(R.id.veldaren_profile_text_state);
            }
            return this.stateTextView;
        }

        public ImageButton getFollowGalleryHomeButton() {
            if (this.galleryHomeBtn == null) {
                this.galleryHomeBtn = (ImageButton) this.base.findViewById(R.id.veldaren_profile_gallery_home_button);
            }
            return this.galleryHomeBtn;
        }

        public LinearLayout getSearchQfriendLayout() {
            if (this.searchQfriendLayout == null) {
                this.searchQfriendLayout = (LinearLayout) this.base.findViewById(R.id.search_qfriend_layout);
                // Wiring at first lookup sets the listener once per view; bindQphoneChildView sets
                // the same listener again, which is harmless.
                this.searchQfriendLayout.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.searchQfriendLayout;
        }

        public RelativeLayout getAddQfriendLayout() {
            if (this.addQfriendLayout == null) {
                this.addQfriendLayout = (RelativeLayout) this.base.findViewById(R.id.add_qfriend_layout);
                this.addQfriendLayout.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.addQfriendLayout;
        }

        public ImageView getRequestBadge() {
            if (this.requestBadge == null) {
                this.requestBadge = (ImageView) this.base.findViewById(R.id.request_friend_list_cnt_badge);
            }
            return this.requestBadge;
        }

        public ImageView getIndicatorImageView(){
            if( this.indigatorImageView == null){
                this.indigatorImageView = (ImageView) this.base.findViewById(R.id.indicator_image_view);
            }
            return this.indigatorImageView;
        }

        public View getColspanView(){
            if( this.colspanView == null ){
                this.colspanView = this.base.findViewById(R.id.group_colspan_line);
            }
            return this.colspanView;
        }

        public View getexpandView(){
            if( this.expandView == null ){
                this.expandView = this.base.findViewById(R.id.group_expand_line);
            }
            return this.expandView;
        }

        public RelativeLayout getConferenceLayout() {
            if (this.conferenceLayout == null) {
                this.conferenceLayout = (RelativeLayout) this.base.findViewById(R.id.conference_forward);
                this.conferenceLayout.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.conferenceLayout;
        }

        public TextView getQphoneItemNameTextview() {
            if (this.qphoneItemNameTextview == null) {
                this.qphoneItemNameTextview = (TextView) this.base.findViewById(R.id.row_item_name_textview);
            }
            return this.qphoneItemNameTextview;
        }

        public ImageView getImageConf() {
            if (this.qphoneConf == null) {
                this.qphoneConf = (ImageView) this.base.findViewById(R.id.image_conference);
            }
            return this.qphoneConf;
        }

        public ImageView getImageForward() {
            if (this.qphonefow == null) {
                this.qphonefow = (ImageView) this.base.findViewById(R.id.image_forward);
            }
            return this.qphonefow;
        }

        public ImageView getImageArs() {
            if (this.qphoneArs == null) {
                this.qphoneArs = (ImageView) this.base.findViewById(R.id.image_ars);
            }
            return this.qphoneArs;
        }

        public ImageView getImageDevice() {
            if (this.qphoneDev == null) {
                this.qphoneDev = (ImageView) this.base.findViewById(R.id.image_device);
            }
            return this.qphoneDev;
        }

        public Button getImageCall() {
            if (this.qphoneCall == null) {
                this.qphoneCall = (Button) this.base.findViewById(R.id.contacts_call);
                this.qphoneCall.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.qphoneCall;
        }

        public ImageButton getProfileSettingButton(){
            if(this.profileSettingBtn == null){
                this.profileSettingBtn = (ImageButton) this.base.findViewById(R.id.goprofile_setting_btn);
            }
            return this.profileSettingBtn;
        }

        public ImageButton getAllowSettingButton(){
            if(this.allowSettingBtn == null){
                this.allowSettingBtn = (ImageButton) this.base.findViewById(R.id.allow_setting_btn);
            }
            return this.allowSettingBtn;
        }
        public View getProfileDivideView(){
            if(this.profileDivideView == null){
                this.profileDivideView = this.base.findViewById(R.id.my_profile_divide);
            }
            return this.profileDivideView;
        }
    }

    /**
     * Holds a person row's subviews with the same find-once pattern. The profile image, profile
     * button and invite button are wired to this adapter on first lookup, and the profile and
     * check images get a 10-pixel rounding there.
     */
    class QfriendsItemListViewWrapper extends GroupListViewWrapper {
        View base = null;
        View divider = null;
        View endLine = null;

        RelativeLayout background_layout = null;
        SYTADOR_ImageRoundedView checkImageView = null;
        SYTADOR_ImageRoundedView profileImageView = null;
        TextView nameTextView = null;
        TextView stateTextView = null;
        TextView profileButton = null;
        LinearLayout inviteButton = null;
        ImageView inviteImage = null;
        TextView inviteText = null;
        ImageView inviteEventBadge = null;

        public QfriendsItemListViewWrapper(View base) {
            this.base = base;
        }

        public View getDivider() {
            if (this.divider == null) {
                this.divider = base.findViewById(R.id.divider);
            }
            return this.divider;
        }

        public View getEndLine() {
            if (this.endLine == null) {
                this.endLine = base.findViewById(R.id.end_line);
            }
            return this.endLine;
        }

        public RelativeLayout getBackground_layout() {
            if (this.background_layout == null) {
                this.background_layout = (RelativeLayout) this.base.findViewById(R.id.background_layout);
            }
            return this.background_layout;
        }

        public SYTADOR_ImageRoundedView getProfileImageView() {
            if (this.profileImageView == null) {
                this.profileImageView = (SYTADOR_ImageRoundedView) this.base.findViewById(R.id.qfriends_image_profile);
                this.profileImageView.setOnClickListener(QfriendsExpandableListAdapter.this);
                this.profileImageView.setRoundPixel(10);
            }
            return this.profileImageView;
        }

        public TextView getMainTextView() {
            if (this.nameTextView == null) {
                this.nameTextView = (TextView) this.base.findViewById(R.id.qfriends_text_name);
            }
            return this.nameTextView;
        }

        public TextView getStateTextView() {
            if (this.stateTextView == null) {
                this.stateTextView = (TextView) this.base.findViewById(R.id.qfriends_text_state);
            }
            return this.stateTextView;
        }

        public TextView getProfileButton() {
            if (this.profileButton == null) {
                this.profileButton = (TextView) this.base.findViewById(R.id.qfriends_button_profile);
                this.profileButton.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.profileButton;
        }

        public LinearLayout getInviteButton() {
            if (this.inviteButton == null) {
                this.inviteButton = (LinearLayout) this.base.findViewById(R.id.qfriends_button_addQfriend);
                this.inviteButton.setOnClickListener(QfriendsExpandableListAdapter.this);
            }
            return this.inviteButton;
        }

        public ImageView getInviteImage(){
            if(this.inviteImage == null){
                this.inviteImage = (ImageView) this.base.findViewById(R.id.qfriends_image_addQfriend);
            }
            return this.inviteImage;
        }

        public TextView getInviteText() {
            if (this.inviteText == null) {
                this.inviteText = (TextView) this.base.findViewById(R.id.qfriends_text_addQfriend);
            }
            return this.inviteText;
        }

        public ImageView getInviteEventBadge(){
            if (this.inviteEventBadge == null) {
                this.inviteEventBadge = (ImageView) this.base.findViewById(R.id.invite_event_badge);
            }
            return inviteEventBadge;
        }

        public SYTADOR_ImageRoundedView getCheckImageView() {
            if (this.checkImageView == null) {
                this.checkImageView = (SYTADOR_ImageRoundedView) this.base.findViewById(R.id.qfriends_image_checkbox);
                this.checkImageView.setRoundPixel(10);
            }
            return this.checkImageView;
        }

    }

    /**
     * Flips the group's own flag instead of setting it to true, so it matches the list only while
     * expand and collapse callbacks alternate; positions at or beyond the cached count are
     * ignored.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        if(mGroupContactsListData != null && this.getGroupCount() > groupPosition) {
            // 그룹의 펼침 상태를 반전
            GroupInfo groupInfo = (GroupInfo)this.getGroup(groupPosition);
            groupInfo.setExpanded(!groupInfo.isExpanded());
        }
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        if(mGroupContactsListData != null && this.getGroupCount() > groupPosition) {
            // 그룹의 펼침 상태를 반전
            GroupInfo groupInfo = (GroupInfo)this.getGroup(groupPosition);
            groupInfo.setExpanded(!groupInfo.isExpanded());
        }
        super.onGroupCollapsed(groupPosition);
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Replaces any previous listener; every wired row forwards through onClick, so the change
     * reaches rows already on screen.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Hands the tapped view on unchanged; the outside listener tells cases apart by the view's id
     * and the tag set during binding.
     */
    @Override
    public void onClick(View v) {
        if (this.mOnClickListener != null) {
            this.mOnClickListener.onClick(v);
        }
    }

    /**
     * Only String and Boolean values are stored; a null or any other type gives an empty bundle.
     * For example, ("isShowIqphone", true) yields a bundle with that boolean.
     */
    private Bundle createBundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value != null) {
            if (value instanceof String) {
                bundle.putString(key, (String)value);
            }
            else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean)value);
            }
        }
        return bundle;
    }

}
