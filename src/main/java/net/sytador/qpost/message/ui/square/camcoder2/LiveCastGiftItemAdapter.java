/*
 * Shows gift items in a DiscreteScrollView. The item at index select gets an expanded form with
 * image, title and amount; every other item gets a compact form with image and title. Tapping an
 * item's compact view sets select to its position, scrolls there with a 100 ms transition and
 * rebinds every row, so the old and new selections swap forms. getSelectItem returns the item at
 * select, or null when there is none.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.data.PresentItemData;
import net.sytador.qpost.util.MediaManager;

public class LiveCastGiftItemAdapter extends RecyclerView.Adapter<LiveCastGiftItemAdapter.ItemHolder> {
    /**
     * Index of the selected item, starting at 0. setData does not reset it, so after a shorter
     * list replaces a longer one it can point past the end, and getSelectItem then returns null.
     */
    int select = 0;
    ArrayList<PresentItemData> itemDataList = new ArrayList<>();
    DiscreteScrollView scrollView;

    public LiveCastGiftItemAdapter(DiscreteScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setData(ArrayList<PresentItemData> data) {
        // Keeps the caller's list itself and rebinds every row, so the current select index is
        // applied to the new list.
        itemDataList = data;
        notifyDataSetChanged();
    }

    public PresentItemData getSelectItem() {
        try {
            // An out-of-range index or a null list is caught and reported as null. Example: select
            // 3 with two items gives null.
            return itemDataList.get(select);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cast_gift_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final PresentItemData data =itemDataList.get(position);

        if (position == select) {
            holder.selected_item.setVisibility(View.VISIBLE);
            holder.no_select_item.setVisibility(View.GONE);

            // This branch hides no_select_item, so the listener cannot fire while the item is
            // selected. Setting it still replaces the listener a recycled holder kept from an
            // earlier binding.
            holder.no_select_item.setOnClickListener(v -> {
                select = position;
                // The short transition time is set before scrollToPosition so this scroll uses it.
                scrollView.setItemTransitionTimeMillis(100);
                scrollView.scrollToPosition(position);
                notifyDataSetChanged();
            });

            if (!TextUtils.isEmpty(data.getImageUrl())) {
                // The image is loaded only for a non-empty URL, and the selected form uses a
                // different fallback drawable from the compact form.
                MediaManager.imageDownLoader(data.getImageUrl(), holder.selected_item_image, R.drawable.livecast_icon_mame);
            }
            holder.selected_item_text.setText(data.getTitle());
            holder.selected_item_cnt.setText(data.getAmount());
        }else {
            holder.selected_item.setVisibility(View.GONE);
            holder.no_select_item.setVisibility(View.VISIBLE);

            holder.no_select_item.setOnClickListener(v -> {
                select = position;
                scrollView.setItemTransitionTimeMillis(100);
                scrollView.scrollToPosition(position);
                notifyDataSetChanged();
            });

            if (!TextUtils.isEmpty(data.getImageUrl())) {
                MediaManager.imageDownLoader(data.getImageUrl(), holder.no_select_item_image, R.drawable.livecast_icon_maru);
            }
            holder.no_select_item_text.setText(data.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    /**
     * Holds both forms of one row. onBindViewHolder shows exactly one of them, based on whether
     * the position equals select.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout selected_item;
        ImageView selected_item_image;
        TextView selected_item_text;
        TextView selected_item_cnt;
        LinearLayout no_select_item;
        ImageView no_select_item_image;
        TextView no_select_item_text;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            selected_item = itemView.findViewById(R.id.selected_item);
            selected_item_image = itemView.findViewById(R.id.selected_item_image);
            selected_item_text = itemView.findViewById(R.id.selected_item_text);
            selected_item_cnt = itemView.findViewById(R.id.selected_item_cnt);

            no_select_item = itemView.findViewById(R.id.no_select_item);
            no_select_item_image = itemView.findViewById(R.id.no_select_item_image);
            no_select_item_text = itemView.findViewById(R.id.no_select_item_text);
        }
    }
}
