/*
 * Shows wallpaper choices in a three-column grid, either drawable thumbnails or plain color
 * swatches depending on a constructor flag. The row height is derived from the parent width, the
 * item at checkIndex gets a check overlay, and tapping an item records its position and hands the
 * item to the hosting activity's onBackPressed.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.message.data.WallpaperData;
import net.sytador.qpost.message.ui.WallpaperGridActivity;

public class WallpaperGridAdapter extends RecyclerAdapter<WallpaperGridAdapter.ViewHolder, WallpaperData> {

    private static final String TAG = "WallpaperGridAdapter";

    private LayoutInflater mInflater;

    private Boolean isDefaultImage = true;

    private int itemSize = 0;
    public int checkIndex = 0;

    public WallpaperGridAdapter(Context context, int viewholderRes, ArrayList<WallpaperData> objects, boolean onDefaultImageOrNot) {
        super(context, viewholderRes, objects);
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isDefaultImage = onDefaultImageOrNot;
        // The count is fixed here, so later changes to the backing list do not change how many
        // cells are shown.
        itemSize = objects.size();
    }

    @Override
    public int getItemCount() {
        return itemSize;
    }

    public void setCheckIndex(int position) {
        checkIndex = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wallpaper_item_layout, parent, false);

        // Heights use integer division by three before scaling; with a 1080 px wide parent, image
        // cells are (360 * 1.2) = 432 px high and color cells 1080 / 3 / 2 = 180 px.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (isDefaultImage) {
            layoutParams.height = (int) ((parent.getMeasuredWidth() / 3) * 1.2);
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (parent.getMeasuredWidth() / 3 / 2);
            view.setLayoutParams(layoutParams);
        }

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindHolder(@NonNull ViewHolder holder, int position) {
        bindChildView(holder, position);
    }

    private void bindChildView(ViewHolder holder, final int position) {
        final WallpaperData data = getItem(position);
        final int color;

        if (checkIndex == position) {
            holder.checkImageView.setVisibility(View.VISIBLE);
            holder.checkblackview.setVisibility(View.VISIBLE);
        } else {
            holder.checkImageView.setVisibility(View.GONE);
            holder.checkblackview.setVisibility(View.GONE);
        }

        // Items with an empty name only log and get no click listener.
        if (data != null && !TextUtils.isEmpty(data.getWallPaperName())) {
            if (isDefaultImage) {
                try {
                    // The thumbnail name has to be a field name in R.drawable; the field's int
                    // value is the resource id, and a missing name is caught and logged, leaving
                    // the background unchanged.
                    Field res = R.drawable.class.getDeclaredField(data.getWallPaperNameThumb());
                    holder.wallPaperImageView.setBackgroundResource(res.getInt(res));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // In color mode the wallpaper name itself is the color string, so it must be a
                // format Color.parseColor accepts, such as "#RRGGBB", or parsing throws.
                color = Color.parseColor(data.getWallPaperName());
                holder.wallPaperImageView.setBackgroundColor(color);
            }

            holder.wallPaperImageView.setOnClickListener(v -> {
                if (data != null) {
                    checkIndex = position;
                }
                ((WallpaperGridActivity) holder.wallPaperImageView.getContext()).onBackPressed(data);
            });
        } else {
            Log.i(TAG, "empty layout");
        }
    }

    public static class ViewHolder extends RecyclerHolder {
        ImageView wallPaperImageView;
        View checkblackview;
        ImageView checkImageView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            wallPaperImageView = itemView.findViewById(R.id.wallpaper_thumbnail_imageview);
            checkblackview = itemView.findViewById(R.id.check_blackview);
            checkImageView = itemView.findViewById(R.id.check_image_view);
        }
    }
}
