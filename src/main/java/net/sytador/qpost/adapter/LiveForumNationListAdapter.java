/*
 * Lists nations in a RecyclerView, each row showing a string resource id from the nation list,
 * with the row at index check marked by a check box, bold text and a grey background. A row tap
 * rebinds every row and then passes the position to the hosting LiveForumNationSettingActivity.
 * checkedItem only stores the new index and does not refresh the rows.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.LiveForumNationSettingActivity;

public class LiveForumNationListAdapter extends RecyclerView.Adapter<LiveForumNationListHolder> {
    private static final String TAG = LiveForumNationListAdapter.class.getSimpleName();
    LayoutInflater inflater;
    ArrayList<Integer> nation = new ArrayList<Integer>();
    /**
     * -1 matches no position, but the constructor always replaces it with the given value.
     */
    int check = -1;
    private Context mContext;

    public LiveForumNationListAdapter(Context context, ArrayList<Integer> nation, int check) {
        mContext = context;
        this.check = check;
        this.nation = nation;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void checkedItem(int _check) {
        check = _check;
    }

    @Override
    public LiveForumNationListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = inflater.inflate(R.layout.liveforum_nation_list_row, parent, false);
        LiveForumNationListHolder holder = new LiveForumNationListHolder(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LiveForumNationListHolder holder, final int position) {
        // Both branches set visibility because recycled holders keep their last state.
        if (position == check) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        
        // Each entry of nation is a string resource id resolved here, not text.
        holder.textview.setText(mContext.getResources().getString(nation.get(position)));
        if (position == check) {
            holder.textview.setTypeface(null, Typeface.BOLD); // setting the style to bold
            holder.mainLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));

        } else {
            holder.textview.setTypeface(null, Typeface.NORMAL);
            holder.mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds all rows with the current check value, then casts the context, so the
                // adapter must be created with a LiveForumNationSettingActivity or the tap throws
                // ClassCastException.
                notifyDataSetChanged();

                ((LiveForumNationSettingActivity)mContext).onItemClick(position);
            }
        });
    }

    /**
     * Returns the string resource id at that position, not the resolved name.
     */
    public int getItem(int position) {
        return nation.get(position);
    }


    @Override
    public int getItemCount() {
        return nation.size();
    }

    public int getCheckedItem() {
        return check;
    }
}
