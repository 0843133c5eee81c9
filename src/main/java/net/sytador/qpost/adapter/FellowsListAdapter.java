/*
 * Shows a mixed list of header rows and friend, group or store rows in a FlexibleAdapter. Each
 * FellowsItem picks its own layout from what it holds, builds a holder that looks up only the
 * views that layout has, and binds the name, profile image and selection state into it. The
 * selection is a single key kept in static fields, and clicks on data rows go to the hosting
 * Context when it is a click listener.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.data.adapter.StickyItem;
import net.sytador.qpost.message.data.livesquare.FollowStoreInfo;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QUtil;

public class FellowsListAdapter extends FlexibleAdapter<FellowsListAdapter.FellowsItem> implements View.OnClickListener {

    private Context mContext;
    /**
     * Static, so one selected key is shared by every adapter and item; bindViewHolder marks a row
     * selected when its q_id or room number equals this value.
     */
    public static String selectedKey = null;
    public static String selectedName = null;

    /**
     * The listeners argument must also be a Context, because it is cast and kept for forwarding
     * clicks; any other object throws ClassCastException here.
     */
    public FellowsListAdapter(ArrayList<FellowsItem> objects, Object listeners) {
        super(objects, listeners);
        mContext = (Context) listeners;
    }

    public void changeData(ArrayList<FellowsItem> fellowsList) {
        updateDataSet(fellowsList);
    }

    /**
     * With the key cleared, every row binds as unselected on its next bind; selectedName keeps its
     * value.
     */
    public void initSelectKey() {
        selectedKey = null;
    }

    /**
     * Passes the click on to the hosting Context when it implements View.OnClickListener;
     * otherwise the click is dropped.
     */
    @Override
    public void onClick(View v) {
        if (mContext instanceof View.OnClickListener) {
            ((View.OnClickListener) mContext).onClick(v);
        }
    }

    /**
     * Each constructor fills one field, so an item is a header (name only), a data row (data only)
     * or a row with a fixed layout (layoutRes only).
     */
    public static class FellowsItem extends AbstractFlexibleItem<FellowsItem.FellowsHolder> implements ISectionable<FellowsItem.FellowsHolder, StickyItem>, Serializable {

        String name;
        Object data = null;
        int cnt;
        int type;
        /**
         * Zero means no fixed layout was given, so getLayoutRes falls back to choosing by data.
         */
        int layoutRes = 0;


        public FellowsItem(String str) {
            name = str;
        }

        public FellowsItem(Object object) {
            data = object;
        }

        public FellowsItem(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        /**
         * A positive layoutRes wins, then data decides, then the header layout. For example, a
         * FollowStoreInfo whose myInfoYn passes QUtil.safeEqualYn gets my_store_row, a FriendInfo
         * or GroupInfo gets fellows_group_list_row, and an item built from a String gets
         * group_name_row.
         */
        @Override
        public int getLayoutRes() {

            if (layoutRes > 0) {
                return layoutRes;
            }

            if (data != null) {

                boolean myInfoYn = false;
                if (data instanceof FollowStoreInfo) {
                    myInfoYn = QUtil.safeEqualYn(((FollowStoreInfo) data).myInfoYn);
                }
                // my info: my store row, otherwise the normal row
                return myInfoYn ? R.layout.my_store_row : R.layout.fellows_group_list_row;
            } else {
                return R.layout.group_name_row;
            }
        }

        @Override
        public FellowsHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new FellowsHolder(view, adapter);
        }

        /**
         * Inner, not static, so getLayoutRes here refers to the item that created this holder;
         * image is looked up only for the two data row layouts and stays null for headers and
         * fixed layouts.
         */
        public class FellowsHolder extends FlexibleViewHolder {

            TextView name = null;
            CircleImageView image = null;
            View view;

            public FellowsHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                view = itemView;
                name = (TextView) itemView.findViewById(R.id.name);
                if (getLayoutRes() != R.layout.group_name_row) {
                    if (getLayoutRes() == R.layout.fellows_group_list_row || getLayoutRes() == R.layout.my_store_row) {
                        image = (CircleImageView) itemView.findViewById(R.id.profile_image);
                    }
                }
            }
        }

        /**
         * No item reports a sticky header, and setHeader discards whatever it is given.
         */
        @Override
        public StickyItem getHeader() {
            return null;
        }

        @Override
        public void setHeader(StickyItem stickyItem) {

        }

        /**
         * Data rows get their data as tag plus name, image and selection; header rows show only
         * the name; rows with any other fixed layout are left as inflated.
         */
        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, FellowsHolder holder, int position, List<Object> list) {
            if (getLayoutRes() == R.layout.fellows_group_list_row || getLayoutRes() == R.layout.my_store_row) {
                holder.view.setTag(data);
                // The Context that QUtil.getSafeContext returns for the row must implement
                // View.OnClickListener, or this cast throws; the tag set above lets that listener
                // tell which entry was tapped.
                holder.view.setOnClickListener((View.OnClickListener) QUtil.getSafeContext(holder.getContentView().getContext()));
                String nameStr = "";
                boolean isSelected = false;
                if (data instanceof FriendInfo) {
                    FriendInfo info = (FriendInfo) data;
                    nameStr = info.getName();
                    MediaManager.callToImageDownloaderFor118(info.getProfile_img_url(), holder.image, info.getGender());
                    isSelected = QUtil.safeEqual(selectedKey, info.getQ_id());
                } else if (data instanceof FollowStoreInfo) {
                    FollowStoreInfo info = (FollowStoreInfo) data;
                    nameStr = info.room_name;
                    MediaManager.callToImageDownloaderFor118(info.getImgUrl(), holder.image, null);
                    isSelected = QUtil.safeEqual(selectedKey, info.roomNumber);
                } else if (data instanceof GroupInfo) {
                    GroupInfo info = (GroupInfo) data;
                    if (info != null) {
                        nameStr = info.getName();
                        MediaManager.callToImageDownloaderFor118(info.getImgUrl(), holder.image, null);
                        isSelected = QUtil.safeEqual(selectedKey, info.getRoomNumber());
                    }
                }
                // An entry of a type not matched above still binds, with an empty name and no
                // selection.
                holder.view.setSelected(isSelected);
                holder.name.setText(nameStr);
            } else if (getLayoutRes() == R.layout.group_name_row) {
                String nameStr = name;
                holder.name.setText(nameStr);
            }
        }

        @Override
        public boolean equals(Object o) {
            return false;
        }
    }
}
