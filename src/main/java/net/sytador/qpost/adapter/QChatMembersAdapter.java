/*
 * Shows the members of a chat, sorted by name with the user's own entry first, as rows with
 * picture, name, status and an add-friend or invite button. The constructor reads the user's qid
 * before sorting because the sort depends on it, and the sorted copy in objects, not
 * ArrayAdapter's own storage, backs getItem and getCount. getView reuses rows through a
 * ChatMemberWrapper kept as the row tag, and bindCustomView fills each row, preferring a member's
 * address book entry over the member's own data. Button and row clicks go to the Context when it
 * is a ChatMemberListActivity.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.EventDetail;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.ui.ChatMemberListActivity;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;

public class QChatMembersAdapter extends ArrayAdapter<ChatMemberInfo> {

    public boolean checkable = false;
    Contacts contacts;
    /**
     * This sorted list is what every position refers to; the superclass is built with no items, so
     * it is only used through the overrides below.
     */
    private ArrayList<ChatMemberInfo> objects;
    private boolean isEventMode = false;
    private String resourceNationCd = null;
    private String strLanguage = null;
    private String myQid = null;

    /**
     * myQid must be set before sortPersonByName, which compares each member's qid to it to move
     * the user's entry to the top.
     */
    public QChatMembersAdapter(Context context, int textViewResourceId, ArrayList<ChatMemberInfo> objects) {
        super(context, textViewResourceId);
        myQid = DeviceInfo.getUserQid();
        this.objects = sortPersonByName(objects);
        // isEventMode is read once here, so a change in the event state shows only in adapters
        // built later.
        isEventMode = new EventDetail().getSharedModel().isHasEvent();

        resourceNationCd = ResourceUtils.INSTANCE.getLocaleNationCode();
        strLanguage = getContext().getResources().getConfiguration().locale.getLanguage();
        contacts = Contacts.getInstance();
    }

    @Override
    public ChatMemberInfo getItem(int position) {
        return objects.get(position);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * A row is inflated only when there is none to reuse; its wrapper travels with it as the tag
     * so the view lookups are not repeated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMemberWrapper wrapper = null;

        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) QUtil.getSafeContext(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.chat_members_list_row, parent, false);
            wrapper = new ChatMemberWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (ChatMemberWrapper) row.getTag();
        }
        bindCustomView(position, wrapper, parent);
        return row;
    }

    public void bindCustomView(int position, ChatMemberWrapper wrapper, ViewGroup parent) {
        // The divider shows above every row but the first, and the end line only under the last:
        // with 3 members, position 0 has no divider and only position 2 shows the end line.
        if (position == 0) {
            wrapper.getDivider().setVisibility(View.GONE);
        } else {
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }

        if (objects != null && objects.size() > 0 && objects.size() - 1 == position) {
            wrapper.getEndLine().setVisibility(View.VISIBLE);
        } else {
            wrapper.getEndLine().setVisibility(View.GONE);
        }

        SYTADOR_ImageRoundedView pictureView = wrapper.getPictureView();
        TextView stateTextView = wrapper.getStateTextView();
        TextView nameTextview = wrapper.getNameTextview();
        LinearLayout addFriendBtn = wrapper.getAddFriendBtn();
        ImageView addFriendImage = wrapper.getAddFriendImage();
        ImageView inviteEventBadge = wrapper.getInviteEventBadge();
        RelativeLayout chatMemberLayout = wrapper.getChatMemberLayout();

        ChatMemberInfo memberInfo = this.objects.get(position);

        FriendInfo personInfo = null;
        String profileUrl = "";

        // The badge is hidden on every bind, whatever the member.
        if (inviteEventBadge != null) {
            inviteEventBadge.setVisibility(View.GONE);
        }

        // Members without a qid skip the name, status and button setup and get an empty profile
        // url.
        if (null != memberInfo && !TextUtils.isEmpty(memberInfo.getQid())) {

            addFriendBtn.setTag(memberInfo);

            // 친구 정보 확인
            if (contacts != null) {
                // Looks the member up in the address book by qid first, then by address sequence
                // when that finds nothing and addrSeq is set.
                personInfo = contacts.findPersonByQidWithSA(memberInfo.getQid());
            }

            if (personInfo == null && memberInfo.getAddrSeq() != null && contacts != null) {
                personInfo = contacts.findPerson(memberInfo.getAddrSeq());
            }

            if (personInfo != null) { //주소록에 등록된 사용자일 경우
                nameTextview.setText(personInfo.getName());
                if (TextUtils.isEmpty(personInfo.getState())) {
                    stateTextView.setVisibility(View.GONE);
                } else {
                    stateTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText(personInfo.getState());
                }

                profileUrl = personInfo.getProfile_img_url();

                // Hidden for friends; shown again below only for contacts who are not friends.
                addFriendBtn.setVisibility(View.GONE);

                //친구가 아닐경우
                if (!personInfo.isFriend()) {
                    addFriendBtn.setVisibility(View.VISIBLE);
                    try {
                        if (getContext() instanceof ChatMemberListActivity) {
                            addFriendBtn.setOnClickListener((ChatMemberListActivity) getContext());
                        }
                    } catch (Exception e) {

                    }

                    // For an invited contact, event mode gives the invite event background, hides
                    // the icon and disables the button; otherwise the request cancel background is
                    // used, with a delete icon chosen by isVeldarenMember. An uninvited contact
                    // gets the add icon and background if isVeldarenMember is true, and the invite
                    // ones if it is false.
                    if (personInfo.getInvite_yn()) {
                        if (isEventMode) {
                            addFriendBtn.setBackgroundResource(R.drawable.row_invite_event_selector);
                            addFriendImage.setVisibility(View.GONE);
                            addFriendBtn.setEnabled(false);
                        } else {
                            if (personInfo.isVeldarenMember()) {
                                addFriendImage.setImageResource(R.drawable.buddynew_icon_delete);
                            } else {
                                addFriendImage.setImageResource(R.drawable.buddynew_icon_invite_delete);
                            }

                            addFriendBtn.setBackgroundResource(R.drawable.add_friend_request_cancel_btn_selector);
                        }
                    } else {
                        if (personInfo.isVeldarenMember()) {
                            addFriendImage.setImageResource(R.drawable.buddynew_icon_add);
                            addFriendBtn.setBackgroundResource(R.drawable.add_friend_request_btn_selector);
                        } else {
                            addFriendImage.setImageResource(R.drawable.buddynew_icon_invite);
                            addFriendBtn.setBackgroundResource(R.drawable.btn_invite_selector);
                        }

                    }

                }

            } else {
                // Without an address book entry, the member's own name, status memo and profile
                // url are shown.
                nameTextview.setText(memberInfo.getName());
                if (TextUtils.isEmpty(memberInfo.getStatMemo())) {
                    stateTextView.setVisibility(View.GONE);
                } else {
                    stateTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText(memberInfo.getStatMemo());
                }

                profileUrl = memberInfo.getProfileImgUrl();
                // If the user's own entry has no profile url, the picture comes from the user's
                // own profile image path.
                if (TextUtils.isEmpty(profileUrl) && QUtil.safeEqual(myQid, memberInfo.getQid())) {
                    profileUrl = Veldaren.instance.getMyInfo().getProfileimagePath();
                }


                // the add button is hidden for the account 15525470491
                if (memberInfo.getQid().equals("15525470491") == false) {
                    // Any other member gets the add button, with its tag and click listener set
                    // the same way as for contacts.
                    addFriendBtn.setVisibility(View.VISIBLE);
                    addFriendImage.setImageResource(R.drawable.buddynew_icon_add);
                    addFriendBtn.setBackgroundResource(R.drawable.add_friend_request_btn_selector);
                    addFriendBtn.setTag(memberInfo);
                    try {
                        if (getContext() instanceof ChatMemberListActivity) {
                            addFriendBtn.setOnClickListener((ChatMemberListActivity) getContext());
                        }
                    } catch (Exception e) {

                    }
                } else {
                    addFriendBtn.setVisibility(View.GONE);
                }
            }

            // Padding is set in pixels on every bind, so recycled rows keep the same inner
            // spacing.
            addFriendBtn.setPadding(20, 0, 18, 0);
            // 본인일 경우
            if (QUtil.safeEqual(myQid, memberInfo.getQid())) {
                // This runs after both branches, so the user's own row never shows the button,
                // whatever was decided above.
                addFriendBtn.setVisibility(View.GONE);
            }

        }

        // Rows are tagged with their member so the activity can tell which row was tapped; the
        // user's own row has its listener cleared, so tapping it does nothing.
        if (null != memberInfo) {
            chatMemberLayout.setTag(memberInfo);
            if (getContext() instanceof ChatMemberListActivity) {
                if (TextUtils.isEmpty(memberInfo.getQid()) == false && QUtil.safeEqual(myQid, memberInfo.getQid())) {
                    chatMemberLayout.setOnClickListener(null);
                } else {
                    chatMemberLayout.setOnClickListener((ChatMemberListActivity) getContext());
                }
            }
        }

        // Also runs when no member data applied, in which case the url is the empty string set at
        // the start.
        setProfileImageView(pictureView, profileUrl);
        pictureView.setRoundPixel(10);

    }

    /**
     * Sorts the given list in place by name with the default locale's Collator, then builds a new
     * list where each entry whose qid equals myQid is put at the front. For names B, A and the
     * user's entry C, the sort gives A, B, C and the result is C, A, B.
     */
    public ArrayList<ChatMemberInfo> sortPersonByName(final ArrayList<ChatMemberInfo> sortMember) {
        Comparator<ChatMemberInfo> comparator = new Comparator<ChatMemberInfo>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(ChatMemberInfo lhs, ChatMemberInfo rhs) {
                return collator.compare(lhs.getName(), rhs.getName());
            }
        };

        Collections.sort(sortMember, comparator);   //기본적으로 한글순 => 한영

        ArrayList<ChatMemberInfo> returnMemberList = new ArrayList<>();
        for (ChatMemberInfo m : sortMember) {
            if (TextUtils.isEmpty(m.getQid()) == false && QUtil.safeEqual(myQid, m.getQid())) {  // 나를 맨위로
                returnMemberList.add(0, m);
            } else {
                returnMemberList.add(m);
            }
        }

        return returnMemberList;
    }

    /**
     * Image loading goes to MediaManager with no gender value.
     */
    private void setProfileImageView(ImageView profileImageView, String profileUrl) {
        MediaManager.callToImageDownloaderFor118(profileUrl, profileImageView, null);
    }

    /**
     * Holds one row's child views; each getter finds its view in the row the first time and
     * returns the cached view after that, so a recycled row costs one lookup per view.
     */
    public static class ChatMemberWrapper {
        View row = null;
        View divider = null;
        View endLine = null;
        SYTADOR_ImageRoundedView pictureView = null;
        TextView stateTextView = null;
        TextView nameTextview = null;
        LinearLayout addFriendBtn = null;
        ImageView addFriendImage = null;
        ImageView inviteEventBadge = null;
        RelativeLayout chatMemberLayout = null;

        public ChatMemberWrapper(View row) {
            super();
            this.row = row;
        }

        public View getDivider() {
            if (divider == null) {
                divider = row.findViewById(R.id.divider);

            }
            return divider;
        }

        public View getEndLine() {
            if (endLine == null) {
                endLine = row.findViewById(R.id.end_line);

            }
            return endLine;
        }

        public SYTADOR_ImageRoundedView getPictureView() {
            if (pictureView == null) {
                pictureView = (SYTADOR_ImageRoundedView) row.findViewById(R.id.image_chat_members);

            }
            return pictureView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                stateTextView = (TextView) row.findViewById(R.id.text_chat_member_state);
            }
            return stateTextView;
        }

        public TextView getNameTextview() {
            if (nameTextview == null) {
                nameTextview = (TextView) row.findViewById(R.id.text_chat_members);
            }
            return nameTextview;
        }

        public LinearLayout getAddFriendBtn() {
            if (addFriendBtn == null) {
                addFriendBtn = (LinearLayout) row.findViewById(R.id.invite_button);
            }
            return addFriendBtn;
        }

        public ImageView getAddFriendImage() {
            if (addFriendImage == null) {
                addFriendImage = (ImageView) row.findViewById(R.id.invite_button_image);
            }
            return addFriendImage;
        }

        public ImageView getInviteEventBadge() {
            if (inviteEventBadge == null) {
                inviteEventBadge = (ImageView) row.findViewById(R.id.invite_event_badge);
            }
            return inviteEventBadge;
        }

        public RelativeLayout getChatMemberLayout() {
            if (chatMemberLayout == null) {
                chatMemberLayout = (RelativeLayout) row.findViewById(R.id.chat_member_layout);
            }
            return chatMemberLayout;
        }

    }

}
