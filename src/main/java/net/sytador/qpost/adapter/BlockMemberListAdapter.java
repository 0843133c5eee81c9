/*
 * Lists FriendInfo entries as rows with a profile image, a name and an action button. getView
 * reuses recycled rows through an ItemListWrapper kept in the row tag, which looks up each child
 * view once. Each row's button carries its FriendInfo as its tag and sends clicks to this adapter,
 * which passes them on to the listener set through setOnClickListener.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;

public class BlockMemberListAdapter extends ArrayAdapter<FriendInfo> implements View.OnClickListener {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private int iRowLayoutResID = 0;
    private View.OnClickListener mOnClickListener;
    /**
     * The same list handed to the ArrayAdapter superclass; getView reads rows from it directly.
     */
    public ArrayList<FriendInfo> mListData;


    public BlockMemberListAdapter(Context context, int textViewResourceId, ArrayList<FriendInfo> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iRowLayoutResID = textViewResourceId;
        mListData = objects;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemListWrapper wrapper = null;
        View row = convertView;
        // Row data comes from mListData, so position must be within its bounds.
        FriendInfo currentData = mListData.get(position);

        // A new row is inflated only when there is none to recycle; otherwise the wrapper stored
        // in its tag is reused.
        if (row == null) {
            row = mInflater.inflate(iRowLayoutResID, parent, false);
            wrapper = new ItemListWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (ItemListWrapper) row.getTag();
        }

        // The divider separates a row from the one above, so the first row has none.
        if (position == 0) {
            wrapper.getDivider().setVisibility(View.GONE);
        } else {
            wrapper.getDivider().setVisibility(View.VISIBLE);
        }

        // Only the last row shows the end line, for example with 5 members only position 4; both
        // branches set visibility because recycled rows keep their old state.
        if (mListData != null && mListData.size() > 0 && mListData.size() - 1 == position) {
            wrapper.getEndLine().setVisibility(View.VISIBLE);
        } else {
            wrapper.getEndLine().setVisibility(View.GONE);
        }

        SYTADOR_ImageRoundedView profileImageView = wrapper.getProfileImageView();
        TextView nameTextView = wrapper.getMainTextView();
        Button actionButton = wrapper.getActionButton();

        // Lets the click listener find which member the pressed button belongs to.
        actionButton.setTag(currentData);

        // Loads the profile image, passing the member's gender along with the image URL.
        PictureManager.callToImageDownloaderFor118(currentData.getProfile_img_url(), profileImageView, currentData.getGender());

        nameTextView.setText(currentData.getName());

        return row;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }


    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }


    @Override
    public void onClick(View v) {

        // Clicks are dropped when no listener has been set.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }

    }


    /**
     * Caches the child views of one row, looking each up only on first request.
     */
    class ItemListWrapper extends GroupListViewWrapper {

        View base = null;
        View divider = null;
        View endLine = null;
        SYTADOR_ImageRoundedView profileImageView = null;
        TextView nameTextView = null;
        Button actionButton = null;

        public ItemListWrapper(View base) {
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

        public SYTADOR_ImageRoundedView getProfileImageView() {
            if (profileImageView == null) {
                profileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.image_profile);
                // The rounding of 10 is applied once, when the view is first found.
                profileImageView.setRoundPixel(10);
            }
            return profileImageView;
        }

        public TextView getMainTextView() {
            if (nameTextView == null) {
                nameTextView = (TextView) base.findViewById(R.id.text_name);
            }
            return nameTextView;
        }

        public Button getActionButton() {
            if (actionButton == null) {
                actionButton = (Button) base.findViewById(R.id.button_block);
                // The adapter becomes the button's click listener once per row, so recycled rows
                // do not add it again.
                actionButton.setOnClickListener(BlockMemberListAdapter.this);
            }
            return actionButton;
        }

    }

}
