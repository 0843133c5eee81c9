/*
 * Supplies the rows of a RecyclerView for picking members to invite into a call. The constructor
 * narrows the given list to the result list, the favorite group or members of kind "Q". It then
 * moves the top-position members to the front and counts them in mTopPositionCount, which
 * onBindViewHolder reads to style those leading rows differently. For each row, bind works out the
 * checked state from the top list and CheckedMemberManager, shows each of the three call buttons
 * or its placeholder, and highlights the button for the member's group call type. Row taps are
 * passed with their position to the hosting MemberSelectForInCallActivity.
 */
package net.sytador.qpost.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.MemberSelectForInCallActivity;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class QContactsInviteListAdapter extends RecyclerView.Adapter<QContactsInviteListHolder> {
    /**
     * The hosting activity; onCreateViewHolder inflates through it, and row clicks cast it back to
     * MemberSelectForInCallActivity.
     */
    Context context;
    /**
     * Rows in display order; after construction the top-position members sit at its start.
     */
    ArrayList<FriendInfo> listData;
    int iRowLayoutResID;
    /**
     * Stays null when the cast in the constructor fails, because that exception is only printed.
     */
    private MemberSelectForInCallActivity activity;

    /**
     * 주소록에서 선택되어진 PID들
     */
    private ArrayList<FriendInfo> resultPersonList;
    private boolean isGroupCall = false;    //그룹콜인경우에 체크된 멤버들은 수정이 안되게 처리
    private ArrayList<FriendInfo> topPositionPersonList;
    /**
     * Number of leading rows in listData that came from the top-position list; bind treats
     * positions below it as top rows. It is only ever increased.
     */
    private int mTopPositionCount = 0;

    public QContactsInviteListAdapter(Activity activity, int layoutResID, ArrayList<FriendInfo> objects
            , ArrayList<FriendInfo> topPositionPersonList, ArrayList<FriendInfo> resultList, String listKind, boolean isGroupCall) {
        this.iRowLayoutResID = layoutResID;
        this.context = activity;
        // An activity of another type throws ClassCastException here, which is caught, and
        // construction goes on.
        try {
            this.activity = (MemberSelectForInCallActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.resultPersonList = resultList;
        this.isGroupCall = isGroupCall;

        this.topPositionPersonList = topPositionPersonList;

        // Order matters: listData must be built before editListIndex moves the top members into
        // it.
        getCurrentPersonList(objects, listKind);

        editListIndex(topPositionPersonList);
    }

    /**
     * Filters are tried in order: a non-null result list wins over listKind, and an empty or
     * unknown listKind keeps the whole list. Members are matched by pid.
     */
    public ArrayList<FriendInfo> getCurrentPersonList(ArrayList<FriendInfo> allPersonList, String listKind) {
        if (resultPersonList != null) {
            listData = new ArrayList<FriendInfo>();
            for (FriendInfo friendInfo : allPersonList) {
                for (FriendInfo resultFriendInfo : resultPersonList) {
                    // Because of the nested loop, a pid that appears twice in the result list adds
                    // the same member twice.
                    if (resultFriendInfo.getPid() == friendInfo.getPid() ) {
                        listData.add(friendInfo);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(listKind) && listKind.equals("favorite")) {
            listData = new ArrayList<FriendInfo>();
            GroupInfo groupInfo = Contacts.getInstance().getFavoriteGroup();

            // A missing or empty favorite group gives an empty list, not the full one.
            if (groupInfo == null || groupInfo.getPersonList() == null || groupInfo.getPersonList().size() <= 0) {
                return listData;
            }

            for (FriendInfo friendInfo : allPersonList) {
                for (FriendInfo friendInfo2 : groupInfo.getPersonList()) {
                    // Null entries and entries with pid 0 never match.
                    if (friendInfo != null && friendInfo.getPid() != 0 && friendInfo2 != null && friendInfo2.getPid() != 0 && (friendInfo.getPid() == friendInfo2.getPid())) {
                        listData.add(friendInfo);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(listKind) && listKind.equals("qfriend")) {
            listData = new ArrayList<FriendInfo>();
            for (FriendInfo friendInfo : allPersonList) {
                if (!TextUtils.isEmpty(friendInfo.getMember_kind()) && friendInfo.getMember_kind().equals("Q")) {
                    listData.add(friendInfo);
                }
            }
        } else {
            // No copy is made here, so the reordering in editListIndex also changes the caller's
            // list.
            listData = allPersonList;
        }
        return listData;
    }

    /**
     * Each top member is inserted at index 0 in turn, so the top members end up in reverse order.
     * Example: top [A, B] and list [X, A, Y] gives [A, X, Y] with count 1, then [B, A, X, Y] with
     * count 2. Top members that are not found are still added.
     */
    public void editListIndex(ArrayList<FriendInfo> topPositionPersonList) {
        if (topPositionPersonList.size() > 0) {
            for (int i = 0; i < topPositionPersonList.size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < listData.size(); j++) {
                    if (listData.get(j).getPid() == topPositionPersonList.get(i).getPid()) {
                        FriendInfo info = listData.get(j);

                        // The top entry keeps its own image url and member kind unless the list
                        // entry's value passes QUtil.emptyCheck. In that case the value is copied
                        // over before the top entry replaces the list entry.
                        if(QUtil.emptyCheck(info.getProfile_img_url()))
                            topPositionPersonList.get(i).setProfile_img_url(info.getProfile_img_url());
                        if(QUtil.emptyCheck(info.getMember_kind()))
                            topPositionPersonList.get(i).setMember_kind(info.getMember_kind());

                        // After removing at j and inserting at 0, the element that followed is
                        // back at j+1, so the scan goes on without skipping. A pid present twice
                        // is moved and counted twice.
                        listData.remove(j);
                        listData.add(0, topPositionPersonList.get(i));
                        mTopPositionCount++;
                        isExist = true;
                    }
                }

                if (!isExist) {
                    mTopPositionCount++;
                    listData.add(0, topPositionPersonList.get(i));
                }
            }
        }
    }

    /**
     * Visibility and checked state are both set on every bind, so a recycled holder never keeps an
     * earlier state.
     */
    private void setCheckBox(CheckBox checkBox, boolean isSelected) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(isSelected);
    }

    private void setProfileImageView(SYTADOR_ImageRoundedView profileImageView, String strProfileImageSrc, String gender) {
        // The default profile image is set before the download call, replacing any picture left on
        // the view.
        profileImageView.setRoundPixel(10);
        profileImageView.setImageResource(R.drawable.img_profile82);
        PictureManager.callToImageDownloaderFor118(strProfileImageSrc, profileImageView, gender);
    }

    @Override
    public QContactsInviteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(iRowLayoutResID, parent, false);
        QContactsInviteListHolder holder = new QContactsInviteListHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final QContactsInviteListHolder holder, final int position) {
        final FriendInfo data = this.listData.get(position);
        final String strProfileImageSrc = data.getProfile_img_url();
        String strMemberName = data.getName();

        boolean isSelected = false;

        // In a group call, a row counts as selected when it is one of the top-position members or
        // when CheckedMemberManager holds its address sequence number. Both checks run inside the
        // loop over the top list.
        if(isGroupCall){
            for(FriendInfo friendInfo : topPositionPersonList){
                if(QUtil.safeEqual(data.getAddrSeqNo(), friendInfo.getAddrSeqNo())){
                    isSelected = true;
                    break;
                }
                if (CheckedMemberManager.getInstance().isExistMember(data.getAddrSeqNo())) {
                    isSelected = true;
                    break;
                }
            }
        }else{
            // Outside a group call, only CheckedMemberManager decides.
            isSelected = CheckedMemberManager.getInstance().isExistMember(data.getAddrSeqNo());
        }

        holder.nameTextView.setText(strMemberName);
        setProfileImageView(holder.profileImageView, strProfileImageSrc, data.getGender());
        setCheckBox(holder.checkBox, isSelected);

        String phoneNumber = "";
        String iQphoneNumber = "";
        // If several contacts share a type, the last one wins. The mobile number is kept without
        // '+' and '-', and the Iqphone number is kept as it is.
        if( data != null && data.getContactList() != null &&  data.getContactList().size() > 0 ) {
            for (ContactsInfo contactsInfo : data.getContactList()) {
                String typeName = contactsInfo.getType_nm();
                if (QUtil.safeEqual(typeName, "Mobile")) {
                    phoneNumber = contactsInfo.getNumber().replace("+", "").replace("-", "");
                }else if (QUtil.safeEqual(typeName, "Iqphone")) {
                    iQphoneNumber = contactsInfo.getNumber();
                }
            }
        }

        // Each channel shows either its enabled button or its placeholder, never both. The first
        // channel depends on member kind "Q", the other two on whether a number was found above.
        if( data.getMember_kind() != null && data.getMember_kind().equals("Q") ){
            holder.veldarenButton.setVisibility(View.VISIBLE);
            holder.veldarenNoneButton.setVisibility(View.GONE);
            holder.veldarenButton.setEnabled(true);

        }else{
            holder.veldarenButton.setVisibility(View.GONE);
            holder.veldarenNoneButton.setVisibility(View.VISIBLE);
            holder.veldarenButton.setEnabled(false);
        }

        if( !TextUtils.isEmpty(phoneNumber) ){
            holder.mobileButton.setVisibility(View.VISIBLE);
            holder.mobileNoneButton.setVisibility(View.GONE);
            holder.mobileButton.setEnabled(true);
        }else{
            holder.mobileButton.setVisibility(View.GONE);
            holder.mobileNoneButton.setVisibility(View.VISIBLE);
            holder.mobileButton.setEnabled(false);
        }

        if( !TextUtils.isEmpty(iQphoneNumber) ){
            holder.iqpButton.setVisibility(View.VISIBLE);
            holder.iqpNoneButton.setVisibility(View.GONE);
            holder.iqpButton.setEnabled(true);
        }else{
            holder.iqpButton.setVisibility(View.GONE);
            holder.iqpNoneButton.setVisibility(View.VISIBLE);
            holder.iqpButton.setEnabled(false);
        }

        if(!isGroupCall){
            holder.iQphoneLayout.setVisibility(View.GONE);
        }

        // The "_n" drawable marks the button matching the member's group call type and "_d" marks
        // the rest; any other type gets "_d" on all three.
        if(data.getGroupCallType() == CallManager.TYPE.VELDAREN){
            holder.veldarenButton.setBackgroundResource(R.drawable.but_veldaren_n);
            holder.mobileButton.setBackgroundResource(R.drawable.but_qp_d);
            holder.iqpButton.setBackgroundResource(R.drawable.but_iqp_d);
        }else if(data.getGroupCallType() == CallManager.TYPE.PHONE){
            holder.veldarenButton.setBackgroundResource(R.drawable.but_veldaren_d);
            holder.mobileButton.setBackgroundResource(R.drawable.but_qp_n);
            holder.iqpButton.setBackgroundResource(R.drawable.but_iqp_d);
        }else if(data.getGroupCallType() == CallManager.TYPE.QTALKPHONE){
            holder.veldarenButton.setBackgroundResource(R.drawable.but_veldaren_d);
            holder.mobileButton.setBackgroundResource(R.drawable.but_qp_d);
            holder.iqpButton.setBackgroundResource(R.drawable.but_iqp_n);
        }else{
            holder.veldarenButton.setBackgroundResource(R.drawable.but_veldaren_d);
            holder.mobileButton.setBackgroundResource(R.drawable.but_qp_d);
            holder.iqpButton.setBackgroundResource(R.drawable.but_iqp_d);
        }

        // Rows below mTopPositionCount are the top-position members placed by editListIndex. In a
        // group call they are always blue and checked and have no call buttons, which overrides
        // the checked state set above.
        if (position < mTopPositionCount) {
            if(isGroupCall){
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.list_blue));
            }else{
                if( isSelected ){
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.list_blue));
                }else{
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.black));
                }
            }

            holder.checkBox.setButtonDrawable(R.drawable.veldaren_phone_check_button_selector);
            if(isGroupCall){
                holder.checkBox.setChecked(true);
                holder.buttonsLayout.setVisibility(View.GONE);
            }else{
                holder.checkBox.setChecked(isSelected);
            }

        } else {
            // Outside group calls, both kinds of rows colour the name blue only when the row is
            // selected.
            if( isGroupCall ){

                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.black));
            }else{

                if( isSelected ){
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.list_blue));
                }else{
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.black));
                }
            }

            holder.checkBox.setButtonDrawable(R.drawable.veldaren_phone_check_button_selector);
            // Other rows always show their call buttons again, because a recycled holder may have
            // hidden them as a top row.
            holder.buttonsLayout.setVisibility(View.VISIBLE);
        }

        // Each tag carries the adapter position, so code that reads a button's tag can find its
        // row.
        holder.mobileButton.setTag(position);
        holder.veldarenButton.setTag(position);
        holder.iqpButton.setTag(position);

        // An unselected row shows every button in its "_d" form, whatever group call type was
        // highlighted above.
        if (!isSelected) {
            holder.veldarenButton.setBackgroundResource(R.drawable.but_veldaren_d);
            holder.mobileButton.setBackgroundResource(R.drawable.but_qp_d);
            holder.iqpButton.setBackgroundResource(R.drawable.but_iqp_d);
        }

        // Only the first row hides the divider, and only the last row shows the end line.
        if(position == 0){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        if( listData != null && listData.size() > 0 && listData.size() -1 == position){
            holder.endLine.setVisibility(View.VISIBLE);
        }else{
            holder.endLine.setVisibility(View.GONE);
        }

        // The click passes the position captured at bind time to the activity, casting context
        // each time instead of using the activity field.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MemberSelectForInCallActivity)context).onItemClick(position);
            }
        });
    }

    /**
     * Counts listData after filtering and reordering, including top members that were not found in
     * the source list.
     */
    @Override
    public int getItemCount() { return this.listData.size(); }

    /**
     * Positions follow listData, so when the top list is non-empty, index 0 is the last
     * top-position member inserted.
     */
    public FriendInfo getItem(int position) { return this.listData.get(position); }

}
