/*
 * Lists recommended goods items, each with image, name, price and a delete button. setData drops a
 * leading entry whose goods number is empty, then stores the list and rebinds every row. The
 * delete button does not change this adapter's list; it hands the item to the hosting
 * LiveCastActivity through removeRecommendGoods.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.util.MediaManager;

public class LiveCastGoodsAdapter extends RecyclerView.Adapter<LiveCastGoodsAdapter.GoodsHolder> {
    /**
     * Used only to reach the hosting activity when delete is tapped.
     */
    private Context context;

    ArrayList<GoodsInfo> goodsItemArrayList;

    public LiveCastGoodsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LiveCastGoodsAdapter.GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item, parent, false);
        return new GoodsHolder(v);
    }

    /**
     * Only the first element is checked and removed, and it is removed from the caller's list
     * itself. Example: [blank, A, B] becomes [A, B], while [A, blank] stays unchanged.
     */
    public void setData(ArrayList<GoodsInfo> list) {
        if (list != null && list.size()>0) {
            if (TextUtils.isEmpty(list.get(0).getGdNo())) {
                list.remove(0);
            }
        }
        this.goodsItemArrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveCastGoodsAdapter.GoodsHolder holder, int position) {
        // The item bound here is captured by the delete listener, so a tap removes the item this
        // row showed when it was last bound.
        GoodsInfo data = goodsItemArrayList.get(position);

        MediaManager.imageDownLoader(data.getGdImg(), holder.goods_image, 0);
        holder.goods_text.setText(data.getGdNm());
        holder.goods_price_text.setText(data.getPrice());

        // Delete only acts when the adapter was created with a LiveCastActivity context; with any
        // other context, or null, the tap does nothing.
        holder.deleteBtn.setOnClickListener(v -> {
            if (context != null && context instanceof LiveCastActivity) {
                ((LiveCastActivity) context).removeRecommendGoods(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsItemArrayList.size();
    }

    //상품
    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView goods_image;
        TextView goods_text;
        TextView goods_price_text;
        ImageView deleteBtn;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);

            goods_image = itemView.findViewById(R.id.item_image);
            goods_text = itemView.findViewById(R.id.item_name);
            goods_price_text = itemView.findViewById(R.id.item_price);
            deleteBtn = itemView.findViewById(R.id.delete_recommend_item_btn);
        }
    }
}
