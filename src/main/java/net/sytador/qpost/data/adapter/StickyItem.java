/*
 * Sticky header row for a FlexibleAdapter list that shows the currently checked members as a
 * horizontal strip, with a count beside it. Binding reads the selection from the
 * CheckedMemberManager singleton each time. The first bind builds the inner SelectListAdapter over
 * that list, and later binds hand it the fresh list. The nested RecyclerView is wired to that
 * adapter only when it is not already attached. SelectListAdapter draws each FriendInfo with
 * edge-aware padding, a cancel button that is hidden for pre-fixed members, and a profile image.
 * Header identity, and so equals and hashCode, rests on mId alone.
 */
package net.sytador.qpost.data.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.MemberSelectAdapter;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.HorizontalCatchCotroller;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class StickyItem extends AbstractHeaderItem<StickyItem.HeaderViewHolder> implements IFilterable<String> {

    /*
     * Defines the identifier for this item, used by equals and hashCode.
     */
    private String mId;

    /*
     * The header title, used for filtering.
     */
    private String mTitle;

    /*
     * Number of updates done for this header.
     */
    protected int updates;

    /**
     * Created lazily on the first bindViewHolder and then reused, so later binds only swap its
     * data.
     */
    SelectListAdapter itemListDataAdapter;
    Contacts contacts;

    MemberSelectAdapter.ContactsListener contactsListener;

    /**
     * Builds a header identified by the given id; it is marked draggable and grabs the Contacts
     * singleton.
     */
    public StickyItem(String id) {
        mId = id;
        setDraggable(true);
        contacts = Contacts.getInstance();
    }

    /**
     * Every item built this way gets the same id "selected_member", so any two of them are equal
     * under equals and hashCode.
     */
    public StickyItem(MemberSelectAdapter.ContactsListener contactsListener) {
        setDraggable(true);
        contacts = Contacts.getInstance();
        this.contactsListener = contactsListener;
        this.mId = "selected_member";
    }

    /**
     * Equality uses the id only, matching hashCode below, so the adapter treats headers with the
     * same id as the same item whatever their title or listener.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof StickyItem) {
            StickyItem inItem = (StickyItem) inObject;
            return this.getId().equals(inItem.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Lazily fills in a default title when none was set, so this getter does not return null.
     */
    public String getTitle() {
        if (mTitle == null) mTitle = "Contatcs";
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getUpdates() {
        return updates;
    }

    /**
     * Only increments the counter; nothing here reads it apart from getUpdates.
     */
    public void increaseUpdates() {
        updates++;
    }

    public SelectListAdapter getItemListDataAdapter() {
        return itemListDataAdapter;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }


    /**
     * Binds the horizontal list of selected members and their count to the ViewHolder.
     *
     * @param adapter  The reference to the adapter.
     * @param holder   The ViewHolder where this item is bound.
     * @param position The position of this item inside the adapter.
     * @param payloads List of partial changes.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        // Payloads are only logged; the bind below always does a full refresh rather than a
        // partial update.
        if (payloads.size() > 0) {
            Log.d(getClass().getSimpleName(), "StickyItem " + mId + " Payload " + payloads);
        }

        // The first bind creates the adapter over the manager's current selection list and the
        // listener given at construction; afterwards the same adapter is fed the latest list.
        if (itemListDataAdapter == null) {
            itemListDataAdapter = new SelectListAdapter(QUtil.getSafeContext(holder.getContentView().getContext()),
                    R.layout.select_member_row, CheckedMemberManager.getInstance().getSelectList(), contactsListener);
        } else {
            itemListDataAdapter.setData(CheckedMemberManager.getInstance().getSelectList());
        }

        // Setting the layout manager and adapter again on every bind would reset the strip, so
        // this runs only when the RecyclerView holds a different adapter, e.g. a recycled holder
        // or the first bind.
        if (holder.selectMemberlayout.getAdapter() != itemListDataAdapter) {

            holder.selectMemberlayout.setLayoutManager(new LinearLayoutManager(QUtil.getSafeContext(holder.getContentView().getContext()),
                    LinearLayoutManager.HORIZONTAL, false));
            holder.selectMemberlayout.setAdapter(itemListDataAdapter);
        }

        // Called on every bind so the strip redraws after either the creation or the setData
        // branch.
        itemListDataAdapter.notifyDataSetChanged();
        // The count comes from the manager itself, not from the adapter's list.
        holder.selectedCnt.setText(String.valueOf(CheckedMemberManager.getInstance().size()));
    }


    /**
     * The title is lower-cased and trimmed, but the constraint is used as passed; e.g. a title "My
     * Group" becomes "my group" and matches "group".
     */
    @Override
    public boolean filter(String constraint) {
        return getTitle() != null && getTitle().toLowerCase().trim().contains(constraint);
    }

    @Override
    public String toString() {
        return "StickyItem[" +
                "id=" + mId +
                ", title=" + mTitle +
                "]";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.select_member_horizontal_row;
    }

    /**
     * Taking the full span count makes the header fill a whole row in a grid layout.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    /**
     * The third super argument marks the holder as a sticky header in FlexibleAdapter.
     */
    static class HeaderViewHolder extends FlexibleViewHolder {

        RecyclerView selectMemberlayout;
        TextView selectedCnt;

        HeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);

            if (selectMemberlayout == null)
                selectMemberlayout = (RecyclerView) view.findViewById(R.id.select_member_horizontal_layout);

            selectedCnt = (TextView) view.findViewById(R.id.selected_cnt);
            // Makes the header span all columns when a staggered grid is used.
            setFullSpan(true);
        }


        @Override
        public String toString() {
            return super.toString();
        }

    }

    /**
     * Non-static inner adapter for the horizontal strip of selected members; it keeps its own
     * listener and Contacts references.
     */
    public class SelectListAdapter extends RecyclerAdapter<SelectListHolder, FriendInfo> {


        Contacts contacts;
        private HorizontalCatchCotroller horizontalCatchCotroller;
        MemberSelectAdapter.ContactsListener contactsListener;

        public SelectListAdapter(Context context, int layout, ArrayList<FriendInfo> list, MemberSelectAdapter.ContactsListener contactsListener) {
            super(context, layout, list);
            contacts = Contacts.getInstance();
            this.contactsListener = contactsListener;
        }


        @Override
        public SelectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = getView(parent, viewType);

            SelectListHolder holder = new SelectListHolder(v, viewType);

            return holder;
        }

        /**
         * The item is cast to FriendInfo, so the list passed in must hold only FriendInfo objects.
         */
        @Override
        public void onBindHolder(final SelectListHolder holder, final int position) {

            final FriendInfo friend = (FriendInfo) getItem(position);
            holder.name.setText(friend.getName());
            holder.view.setOnTouchListener(horizontalCatchCotroller);

            // The first item gets 17dp of left padding and 3dp of right padding. The item whose
            // position equals the last index of the Contacts buddy group data gets the mirror
            // image. Every other item gets 3dp on each side. At a density of 2.0, 17dp becomes
            // 34px.
            if (position == 0) {
                holder.view.setPadding(dpToPixel(holder.view, 17), 0, dpToPixel(holder.view, 3), 0);
            } else if (position == Contacts.getInstance().getBuddyGroupData().size() - 1) {
                holder.view.setPadding(dpToPixel(holder.view, 3), 0, dpToPixel(holder.view, 17), 0);
            } else {
                holder.view.setPadding(dpToPixel(holder.view, 3), 0, dpToPixel(holder.view, 3), 0);

            }

            // Members flagged as pre-fixed lose the cancel button. The others show it, and it
            // carries the FriendInfo as its tag for whatever handles the tap.
            CheckedMemberManager.CheckedMember checkedMember = CheckedMemberManager.getInstance().getMember(friend.getAddrSeqNo());
            if (checkedMember != null && checkedMember.getPreFixed()) {
                holder.cancelBtn.setVisibility(View.GONE);
            } else {
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.cancelBtn.setTag(friend);
            }

            // The gender is passed along with the URL and the target view, for use by the image
            // download helper.
            MediaManager.callToImageDownloaderFor118(friend.getProfile_img_url(), holder.profileImg, friend.getGender());

        }


        /**
         * applyDimension returns a float and the cast truncates it; e.g. 3dp at a density of 1.5
         * gives 4.5, which becomes 4px.
         */
        private int dpToPixel(View v, int dp) {
            Resources r = v.getResources();
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
            return px;
        }

    }

    /**
     * Looks up the name, profile image and cancel button views once, when the holder is created.
     */
    public static class SelectListHolder extends RecyclerHolder {
        TextView name;
        CircleImageView profileImg;
        ImageView cancelBtn;

        public SelectListHolder(View view, final int viewType) {
            super(view, viewType);
            name = (TextView) view.findViewById(R.id.name);
            profileImg = (CircleImageView) view.findViewById(R.id.profile_image);
            cancelBtn = (ImageView) view.findViewById(R.id.cancel_btn);
        }
    }
}
