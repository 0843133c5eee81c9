package net.sytador.qpost.ui.picture.customgallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;

/**
 * The GridView form of the picture grid that the older gallery screens use (GalleryGridActivity,
 * the camcorder's photo page): each picture shows through the image loader they set up, and a tap
 * selects or unselects it, numbered in the order picked, then runs the screen's onItemClick.
 * Entries without a picture only fill out the grid's rows.
 */
public class GalleryGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GalleryDataInfo> galleryDataInfoList;
    private final LinkedHashMap<Integer, GalleryDataInfo> selectedGalleryDataInfoMap = new LinkedHashMap<>();
    private Runnable onItemClick;

    public GalleryGridAdapter(Context context, ArrayList<GalleryDataInfo> galleryDataInfoList) {
        this.context = context;
        this.galleryDataInfoList = galleryDataInfoList;
    }

    public void setOnItemClick(Runnable onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** The picked pictures by grid position, in the order they were picked. */
    public HashMap<Integer, GalleryDataInfo> getSelectedGalleryDataInfoMap() {
        return selectedGalleryDataInfoMap;
    }

    public void cleareSelectedGalleryData() {
        selectedGalleryDataInfoMap.clear();
    }

    @Override
    public int getCount() {
        return galleryDataInfoList.size();
    }

    @Override
    public GalleryDataInfo getItem(int position) {
        return galleryDataInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, parent, false);
        ImageView thumbnail = view.findViewById(R.id.gallery_thumbnail_imageview);
        TextView number = view.findViewById(R.id.item_select_number);
        View overlay = view.findViewById(R.id.item_select_overlay);
        view.findViewById(R.id.camera_icon).setVisibility(View.GONE);
        view.findViewById(R.id.disable_view).setVisibility(View.GONE);
        view.findViewById(R.id.play_time).setVisibility(View.GONE);

        final GalleryDataInfo info = getItem(position);
        if (TextUtils.isEmpty(info.getOrgImageUri())) {
            thumbnail.setImageDrawable(null);
            number.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setClickable(false);
            return view;
        }

        ImageLoader.getInstance().displayImage(info.getOrgImageUri(), thumbnail);
        int order = new ArrayList<>(selectedGalleryDataInfoMap.keySet()).indexOf(position);
        number.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        number.setText(order >= 0 ? String.valueOf(order + 1) : "");
        overlay.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGalleryDataInfoMap.remove(position) == null) {
                    selectedGalleryDataInfoMap.put(position, info);
                }
                notifyDataSetChanged();
                if (onItemClick != null) onItemClick.run();
            }
        });
        return view;
    }
}
