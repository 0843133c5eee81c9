/*
 * Shows recommended goods as image tiles, where an entry with an empty goods number is drawn as an
 * add tile instead of a product. Tapping the add tile opens WebPageActivity on an item-picker
 * page, passing a callback name and a request code. Each product tile loads its image
 * asynchronously and offers a close control that removes it from the list. The adapter works
 * directly on the list it is handed in the constructor or in setRecommendData, so removals change
 * that caller-held list, and every change triggers a full rebind.
 */
package net.sytador.qpost.message.ui.square.camcoder2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.web.GoodsInfo;
import net.sytador.qpost.ui.web.WebPageActivity;

@Deprecated
public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.GoodsListHolder> {

    /**
     * Callback name sent both inside LIST_URL and as the call_back_func extra, so the two always
     * match.
     */
    private static String CAST_GOODS_LIST_CALL_BACK = "setSelectedRecommendItems";

    /**
     * Relative picker path; the add tile's click handler appends max_count to it.
     */
    public static final String LIST_URL = "/gmkt.inc/mobile/live/popup/ItemPicker.aspx?call_back_func=" + CAST_GOODS_LIST_CALL_BACK + "&default_tab=MI";

    Context mContext;
    ArrayList<GoodsInfo> goodsItemArrayList;

    public RecommendGoodsAdapter(Context mContext, ArrayList<GoodsInfo> goodsItemArrayList) {
        this.mContext = mContext;
        this.goodsItemArrayList = goodsItemArrayList;
    }

    /**
     * Holds the tile image, the alpha_v view and the close layout of one tile.
     */
    static class GoodsListHolder extends RecyclerView.ViewHolder {
        View goodsLayout;
        ImageView goodsView;

        View alphaView;

        RelativeLayout closeLayout;

        public GoodsListHolder(View itemView) {
            super(itemView);

            this.goodsLayout = itemView.findViewById(R.id.goods_layout);
            this.goodsView = itemView.findViewById(R.id.goods_image);
            this.alphaView = itemView.findViewById(R.id.alpha_v);
            this.closeLayout = itemView.findViewById(R.id.close_layout);
        }
    }

    @Override
    public GoodsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_goods_item, parent, false);
        return new GoodsListHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsListHolder holder, final int position) {
        GoodsInfo goodsInfo = goodsItemArrayList.get(position);
        // An empty goods number marks the add tile: its image wraps content and shows
        // livecast_icon_follow, and the alpha_v view and close control are hidden.
        if (TextUtils.isEmpty(goodsInfo.getGdNo())) {
            //add view
            ViewGroup.LayoutParams layoutParams = holder.goodsView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            //TODO 사이즈 확인해야함.
            holder.goodsView.setLayoutParams(layoutParams);
            holder.goodsView.setOnClickListener((v) -> {
                // max_count tells the picker how many items may still be chosen: MAX_GOODS_SIZE
                // minus every entry present, plus one because the count includes this add tile's
                // own entry; with a limit of 5 and 3 entries it asks for 3.
                int sysGoodsCount = LiveCastPreMoreSettingLayout.MAX_GOODS_SIZE - goodsItemArrayList.size() + 1;
                // The picker opens without a navigator, and the request code is the ordinal of
                // LIVECAST_RECOMMEND_GOODS_RESULTS.
                new StartActivityManager(v.getContext()).activity(WebPageActivity.class)
                        .putExtra("url", LIST_URL + "&max_count=" + sysGoodsCount)
                        .putExtra("is_show_navigator", false)
                        .putExtra("call_back_func", CAST_GOODS_LIST_CALL_BACK)
                        .setRequestCode(
                                StartActivityManager.SET_REQUEST_CODE.LIVECAST_RECOMMEND_GOODS_RESULTS.ordinal())
                        .start();
            });

            holder.goodsView.setImageResource(R.drawable.livecast_icon_follow);

            holder.alphaView.setVisibility(View.GONE);
            holder.closeLayout.setVisibility(View.GONE);
        } else {
            // The product image loads asynchronously; only on success is the view stretched to
            // match its parent and given the bitmap, while failure or cancellation leaves the view
            // as it was.
            ImageLoader.getInstance().loadImage(goodsInfo.getGdImg(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ViewGroup.LayoutParams layoutParams = holder.goodsView.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    holder.goodsView.setLayoutParams(layoutParams);

                    holder.goodsView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            // Product tiles show the alpha_v view and close control that the add-tile branch
            // hides, which matters because holders are reused.
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.closeLayout.setVisibility(View.VISIBLE);
            // Removes the entry at the position captured at bind time; the full refresh rebinds
            // every row so each remaining listener captures its new index, and any exception from
            // the removal is caught and dropped.
            holder.closeLayout.setOnClickListener((v) -> {
                try {
                    goodsItemArrayList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception ex) {
                }
            });
        }
    }

    public void setRecommendData(ArrayList<GoodsInfo> goodsList) {
        // Keeps the given list itself as the backing list, so later removals change the caller's
        // list.
        this.goodsItemArrayList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsItemArrayList.size();
    }
}
