/*
 * Shows member search results in a FlexibleAdapter list with three row kinds: section headers, an
 * empty-result placeholder and member rows. Each SearchMemberItem picks its layout from the
 * constructor that built it, and its holder looks up only the views that layout contains. Member
 * rows tag their clickable views with the FriendInfo and route clicks to the adapter, which
 * forwards them to the listener set through setOnClickListener. refreshListForRemoveFriendInList
 * rebuilds the list against Contacts so that friends and invited members drop out.
 */
package net.sytador.qpost.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.adapter.SearchMemberStickyItem;
import net.sytador.qpost.util.MediaManager;

public class QSearchQpostListAdapter extends FlexibleAdapter<QSearchQpostListAdapter.SearchMemberItem> implements View.OnClickListener {

    public ArrayList<FriendInfo> objects;
    Contacts contacts = Contacts.getInstance();

    public QSearchQpostListAdapter(ArrayList<SearchMemberItem> objects) {
        super(objects);
    }

    /**
     * Returns the adapter's current items as FlexibleAdapter holds them.
     */
    public List<SearchMemberItem> getItem() {
        return getCurrentItems();
    }

    /**
     * A null list is ignored and the current data stays; otherwise updateDataSet replaces the
     * items.
     */
    public void setItem(List<SearchMemberItem> list) {
        if (list != null) {
            updateDataSet(list);
        }
    }

	public void refreshListForRemoveFriendInList() {
	    ArrayList<SearchMemberItem> list = new ArrayList<>();

        // 친구의 상태가 변경될수도있다. 응답으로 받은 리스트를 그대로 넣어주는게 아니고
        // 내 친구를 확인하여 친구인경우 리스트에서 제외하여준다.
        for(SearchMemberItem info : getCurrentItems()) {
            FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(info.getData().getQ_id());
            // A result stays only when no contact matches its Q id, or when the matching contact
            // is neither a friend nor invited.
            if(friendInfo == null || (!friendInfo.isFriend() && !friendInfo.getInvite_yn())) {
                list.add(info);
            }
        }
        updateDataSet(list);
	}

    /**
     * Clears the items and then redraws the list.
     */
    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    /**
     * A list entry whose row kind depends on its constructor. A String id makes a section header
     * titled by that id, a Boolean makes the empty placeholder, and a FriendInfo makes a member
     * row.
     */
    public static class SearchMemberItem extends AbstractFlexibleItem<SearchMemberItem.SearchMemberHolder> implements ISectionable<SearchMemberItem.SearchMemberHolder, SearchMemberStickyItem>, Serializable {
        boolean isEmpty = false;
        String id;
        FriendInfo mSearchMember;
        SearchMemberStickyItem stickyItem;
        /**
         * When true, the add, invite and cancel icon is never shown for this member.
         */
        boolean isMe;

        public SearchMemberItem(String id) {
            this.id = id;
        }

        public SearchMemberItem(FriendInfo searchMember, boolean isMe) {
            mSearchMember = searchMember;
            this.isMe = isMe;
        }

        public SearchMemberItem(Boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        public FriendInfo getData() {
            return mSearchMember;
        }

        /**
         * A member row is chosen whenever mSearchMember is set. Otherwise isEmpty picks the empty
         * placeholder over the section header; for example, new SearchMemberItem("A") yields the
         * section layout.
         */
        @Override
        public int getLayoutRes() {
            if (mSearchMember == null) {
                if (isEmpty)
                    return R.layout.search_addfriend_empty_layout;
                else
                    return R.layout.search_addfriend_section;
            } else {
                return R.layout.buddy_link_member_list_row;
            }
        }

        @Override
        public SearchMemberHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SearchMemberHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SearchMemberHolder holder, int position, List<Object> payloads) {
            FriendInfo info = mSearchMember;

            // Binding branches on the same layout choice: headers get their title, the placeholder
            // is left as inflated, and member rows are filled in below.
            if (getLayoutRes() == R.layout.search_addfriend_section) {
                holder.mTitle.setText(id);
            } else if (getLayoutRes() == R.layout.search_addfriend_empty_layout) {

            } else {
                holder.nameTextView.setText(info.getName());

                String state = info.getState();
                if(!TextUtils.isEmpty(state)) {
                    holder.qNumberTextView.setText(state);
                    holder.qNumberTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.qNumberTextView.setVisibility(View.GONE);
                }

                // The clickable views are tagged with the FriendInfo so that the forwarded click
                // can tell which member was touched. The adapter argument is cast to a listener,
                // which holds because this adapter implements View.OnClickListener.
                holder.profileImageView.setTag(info);
                holder.profileImageView.setOnClickListener((View.OnClickListener) adapter);
                setProfileImageView(holder.profileImageView, info.getGender(), position);

                // Both action views are hidden first because the holder may still show the
                // previous member's state.
                holder.friendTouchText.setVisibility(View.GONE);
                holder.friendTouchTextForAllow.setVisibility(View.GONE);
                holder.friendTouchText.setVisibility(View.GONE);

                // The add/invite or cancel icon shows only for members who are not blocked, not
                // already friends and not the user. Pending invites get the cancel-style icon;
                // Veldaren members and non-members get different icons.
                if(Contacts.getInstance().findBlockPerson(info.getQ_id()) == null && !info.isFriend() && !isMe) {
                    if (info.getInvite_yn()) {
                        holder.friendTouchText.setVisibility(View.VISIBLE);
                        if (info.isVeldarenMember()) {
                            holder.friendTouchText.setImageResource(R.drawable.buddy_re_icon_delete);
                        } else {
                            holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_invite_delete);
                        }
                    } else {
                        if (info.isVeldarenMember()) {
                            holder.friendTouchText.setVisibility(View.VISIBLE);
                            holder.friendTouchText.setImageResource(R.drawable.buddy_re_icon_add);
                        } else {
                            holder.friendTouchText.setVisibility(View.VISIBLE);
                            holder.friendTouchText.setImageResource(R.drawable.buddynew_icon_invite);
                        }
                    }
                }

                holder.profileBtn.setTag(info);
                holder.profileBtn.setOnClickListener((View.OnClickListener) adapter);

                holder.friendTouchText.setTag(info);
                holder.friendTouchText.setOnClickListener((View.OnClickListener) adapter);

                holder.friendTouchTextForAllow.setTag(info);
                holder.friendTouchTextForAllow.setOnClickListener((View.OnClickListener) adapter);

                // A checked member overrides the icon chosen above: the row is selected, the check
                // mark and profile button are shown, and both action views are hidden.
                if (info.getCheckYn()) {
                    holder.background_layout.setSelected(true);
                    holder.checkImageView.setVisibility(View.VISIBLE);
                    holder.friendTouchText.setVisibility(View.GONE);
                    holder.friendTouchTextForAllow.setVisibility(View.GONE);
                    holder.profileBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.background_layout.setSelected(false);
                    holder.checkImageView.setVisibility(View.GONE);
                    holder.profileBtn.setVisibility(View.GONE);
                }

                // The whole row is tagged and forwards its taps to the adapter in the same way.
                holder.background_layout.setTag(info);
                holder.background_layout.setOnClickListener((View.OnClickListener) adapter);
            }
        }

        /**
         * Loads the image from this item's own profile path, passing the gender along to the
         * downloader.
         */
        private void setProfileImageView(ImageView profileImageView, String gender, int position){
            MediaManager.callToImageDownloaderFor118(mSearchMember.getProfile_img_path(), profileImageView, gender);
        }

        @Override
        public SearchMemberStickyItem getHeader() {
            return stickyItem;
        }

        @Override
        public void setHeader(SearchMemberStickyItem header) {
            this.stickyItem = header;
        }

        /**
         * Returns false for every argument, including this item itself.
         */
        @Override
        public boolean equals(Object o) {
            return false;
        }

        /**
         * Calls the enclosing item's getLayoutRes to decide which views to find. Member-row fields
         * stay null in header or placeholder holders, and mTitle stays null in member-row holders.
         */
        class SearchMemberHolder extends FlexibleViewHolder {
            View base;

            ConstraintLayout background_layout;
            ImageView favoriteIcon;
            CircleImageView profileImageView = null;
            CircleImageView checkImageView = null;
            TextView nameTextView = null;
            TextView qNumberTextView = null;
            ImageView friendTouchText;
            TextView friendTouchTextForAllow;
            TextView profileBtn;
            ImageView buddyOnlyIcon;

            TextView mTitle;

            public SearchMemberHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                base = itemView;

                if (getLayoutRes() == R.layout.buddy_link_member_list_row) {
                    background_layout = itemView.findViewById(R.id.row_layout);
                    profileImageView = itemView.findViewById(R.id.profile_image);
                    checkImageView = itemView.findViewById(R.id.check_image);
                    nameTextView = itemView.findViewById(R.id.text_name);
                    favoriteIcon = itemView.findViewById(R.id.favorite_icon);
                    qNumberTextView = itemView.findViewById(R.id.text_state);
                    friendTouchText = itemView.findViewById(R.id.btn_friend_touch);
                    friendTouchTextForAllow = itemView.findViewById(R.id.btn_friend_touch_allow);
                    profileBtn = itemView.findViewById(R.id.btn_friend_profile);
                    buddyOnlyIcon = itemView.findViewById(R.id.buddy_only_icon);
                } else {
                    mTitle = itemView.findViewById(R.id.title);
                }
            }
        }
    }

    /**
     * Receives every click that member rows route to the adapter.
     */
    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * When no listener has been set, the click is dropped.
     */
    @Override
    public void onClick(View view) {
        if (mOnClickListener != null)
            mOnClickListener.onClick(view);
    }
}
