/*
 * Shows a reorderable list of squares for a link-setting screen, each row built from the square's
 * default room info and a thumbnail image. Outside edit mode a tap on a row flips the item's
 * checked flag, after asking SquareLinkSettingActivity whether it is checked. In edit mode rows
 * show move and delete handles. Pressing the move handle starts a drag through the supplied
 * OnStartDragListener, and the drag helper then calls onItemMove to swap list entries. The
 * editMode flag is shared by every row and read both at bind time and at tap time, while
 * SquareLinkHolder finds each child view once and caches it.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.SquareInfo;
import net.sytador.qpost.ui.itemTouchHelper.ItemTouchHelperAdapter;
import net.sytador.qpost.ui.itemTouchHelper.OnStartDragListener;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class SquareLinkSettingAdapter extends RecyclerAdapter<SquareLinkSettingAdapter.SquareLinkHolder, SquareInfo> implements ItemTouchHelperAdapter {

    /**
     * Read during binding and in each row's tap handler; setEditMode only stores it, so rows
     * already on screen keep their old handle visibility until they are bound again.
     */
    private boolean editMode = false;
    /**
     * Receives the holder whose move handle was pressed, so the drag can begin on that row.
     */
    private final OnStartDragListener mDragStartListener;

    public SquareLinkSettingAdapter(Context context, int layoutID, OnStartDragListener dragStartListener) {
        super(context, layoutID);
        this.mDragStartListener = dragStartListener;
    }

    @Override
    public void onBindHolder(final SquareLinkHolder holder, final int position) {
        SquareInfo squareInfo = getItem(position);
        RoomInfo info = squareInfo.getDefaultRoomInfo();

        // The handler uses the position given at bind time and asks the activity, not the item,
        // whether it is checked before flipping. The new flag is written to the item, so the next
        // bind restores the overlay from isChecked.
        holder.getLiveforumListMainLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the check state is only possible outside edit mode
                if (!editMode) {
                    if (getContext() instanceof SquareLinkSettingActivity) {
                        if (((SquareLinkSettingActivity) getContext()).isCheckedItem(getItem(position))) {
                            getItem(position).setChecked(false);
                            holder.getCheckedLayout().setVisibility(View.GONE);
                        } else {
                            getItem(position).setChecked(true);
                            holder.getCheckedLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        holder.getNameTextView().setText(info.getRoom_name());
        holder.getLiveforumTextStatus().setText(info.getWelcomeMsg());
        // Every row hides the livecast button, the bazaar icon and both icon layouts, leaving only
        // name, welcome message and image visible.
        holder.getLivecastBtn().setVisibility(View.GONE);
        holder.getLiveBazaarImageView().setVisibility(View.GONE);
        holder.getLiveforumListIconLayout().setVisibility(View.GONE);
        holder.getFollowingTabIconLayout().setVisibility(View.GONE);

        ImageView profileImage = holder.getMainProfileImg();

        // The following video's banner thumbnail is loaded when onairYn passes QUtil.emptyCheck
        // and equals "Y" or "W", or else when the video flag is set; otherwise the room's
        // thumbnail photo is loaded. All three loads fall back to the same default drawable.
        if (QUtil.emptyCheck(squareInfo.onairYn) &&
                (QUtil.safeEqual(squareInfo.onairYn, "Y")
                        || QUtil.safeEqual(squareInfo.onairYn, "W"))) {
            PictureManager.imageDownLoaderLiveforum(info.getFollowingVideoInfo().getBannerThumbnailImagePath(), profileImage, R.drawable.img_livesquare_default210120);
        } else if (info.getFollowingVideoInfo().getVideoYn()) {
            PictureManager.imageDownLoaderLiveforum(info.getFollowingVideoInfo().getBannerThumbnailImagePath(), profileImage, R.drawable.img_livesquare_default210120);
        } else {
            PictureManager.imageDownLoaderLiveforum(info.getThumbnail_photo_path(), profileImage, R.drawable.img_livesquare_default210120);
        }

        // Set from the item on every bind because holders are reused; without it a recycled row
        // would keep the previous item's overlay.
        if (squareInfo.isChecked()) {
            holder.getCheckedLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getCheckedLayout().setVisibility(View.GONE);
        }

        // Handle visibility follows the editMode value at the moment of binding.
        if (editMode == true) {
            holder.getMoveLayout().setVisibility(View.VISIBLE);
            holder.getDelLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getMoveLayout().setVisibility(View.GONE);
            holder.getDelLayout().setVisibility(View.GONE);
        }

        holder.getMoveLayout().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press starts a drag. Returning false leaves the touch
                // unconsumed, and the overlay is shown through getMoveingLayout so the check mark
                // is hidden while moving.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                    holder.getMoveingLayout().setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        holder.getDelLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Adapter positions are one ahead of list indices here: deleting the row at
                    // adapter position 3 removes list index 2. The whole list is then refreshed,
                    // and once no items remain the activity's removeAllItem is called. Exceptions
                    // are caught and ignored.
                    removeItem(position - 1);
                    notifyDataSetChanged();

                    if (getItemCount() == 0) {
                        if (getContext() instanceof SquareLinkSettingActivity) {
                            ((SquareLinkSettingActivity) getContext()).removeAllItem();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public SquareLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareLinkHolder(getView(parent, viewType), viewType);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // Uses the same one-off mapping as delete: a move from 3 to 2 swaps list indices 2 and
            // 1, while the adapter is notified with 3 and 2. True is returned even when the swap
            // throws.
            Collections.swap(getAllItems(), fromPosition - 1, toPosition - 1);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
        }

        return true;

    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Each getter looks up its view in base with findViewById on first use and reuses the cached
     * field afterwards.
     */
    public class SquareLinkHolder extends RecyclerHolder {

        View base = null;
        RelativeLayout checkedLayout = null;
        RelativeLayout delLayout = null;
        RelativeLayout moveLayout = null;
        RelativeLayout liveforumListMainLayout = null;
        ImageView mainProfileImg = null;
        TextView nameTextView = null;
        ImageButton livecastBtn = null;
        ImageView liveBazaarImageView = null;
        TextView liveforumTextStatus;
        LinearLayout liveforumListIconLayout;
        RelativeLayout followingTabIconLayout;

        public SquareLinkHolder(View itemView, int viewType) {
            super(itemView, viewType);
            base = itemView;
        }

        public View getView() {
            return base;
        }

        public RelativeLayout getLiveforumListMainLayout() {
            if (liveforumListMainLayout == null) {
                liveforumListMainLayout = (RelativeLayout) base.findViewById(R.id.liveforum_list_main_layout);
            }
            return liveforumListMainLayout;
        }

        /**
         * Shares the checked_layout view with getMoveingLayout. This getter makes check_image
         * visible on every call, which is how a bind after a drag brings the check mark back.
         * check_image itself is looked up on each call, not cached.
         */
        public RelativeLayout getCheckedLayout() {
            if (checkedLayout == null) {
                checkedLayout = (RelativeLayout) base.findViewById(R.id.checked_layout);
            }
            base.findViewById(R.id.check_image).setVisibility(View.VISIBLE);
            return checkedLayout;
        }

        /**
         * Returns the same cached view as getCheckedLayout, and fills the checkedLayout field if
         * it is still empty.
         */
        public RelativeLayout getMoveingLayout() {
            if (checkedLayout == null) {
                checkedLayout = (RelativeLayout) base.findViewById(R.id.checked_layout);
            }
            // While dragging, the overlay is shown without the check mark
            base.findViewById(R.id.check_image).setVisibility(View.GONE);
            return checkedLayout;
        }

        public RelativeLayout getDelLayout() {
            if (delLayout == null) {
                delLayout = (RelativeLayout) base.findViewById(R.id.del_btn_layout);
            }
            return delLayout;
        }

        public RelativeLayout getMoveLayout() {
            if (moveLayout == null) {
                moveLayout = (RelativeLayout) base.findViewById(R.id.move_btn_layout);
            }
            return moveLayout;
        }

        public TextView getNameTextView() {
            if (nameTextView == null) {
                nameTextView = (TextView) base.findViewById(R.id.liveforum_text_name);
            }
            return nameTextView;
        }

        public ImageView getMainProfileImg() {
            if (mainProfileImg == null) {
                mainProfileImg = (ImageView) base.findViewById(R.id.liveforum_video_main_image);
            }
            return mainProfileImg;
        }

        public ImageButton getLivecastBtn() {
            if (livecastBtn == null) {
                livecastBtn = (ImageButton) base.findViewById(R.id.livecast_btn);
            }
            return livecastBtn;
        }

        public ImageView getLiveBazaarImageView() {
            if (liveBazaarImageView == null) {
                liveBazaarImageView = (ImageView) base.findViewById(R.id.live_bazaar_icon);
            }
            return liveBazaarImageView;
        }

        public TextView getLiveforumTextStatus() {
            if (liveforumTextStatus == null) {
                liveforumTextStatus = (TextView) base.findViewById(R.id.liveforum_status);
            }
            return liveforumTextStatus;
        }

        public LinearLayout getLiveforumListIconLayout() {
            if (liveforumListIconLayout == null) {
                liveforumListIconLayout = (LinearLayout) base.findViewById(R.id.liveforum_list_icon_layout);
            }
            return liveforumListIconLayout;
        }

        public RelativeLayout getFollowingTabIconLayout() {
            if (followingTabIconLayout == null) {
                followingTabIconLayout = (RelativeLayout) base.findViewById(R.id.following_tab_icon_layout);
            }
            return followingTabIconLayout;
        }


    }
}
