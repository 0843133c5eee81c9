/*
 * Fills a grid with MamemonInfo items, each showing an image, a title, an amount and a check
 * overlay, with at most one item checked at a time. getView reuses recycled cells through a
 * MamemonWrapper stored in the view tag, and bindChildView fills the cell and attaches a fresh
 * click handler. A tap first asks the MamemonClickListener whether clicks are enabled. It may move
 * the checked flag to the tapped item, then always reports the tap through onClickMamemon.
 * Selection state lives in the MamemonInfo objects of the shared list, not in the adapter.
 */
package net.sytador.qpost.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.listener.MamemonClickListener;
import net.sytador.qpost.util.MediaManager;

public class MameMonGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<MamemonInfo> mamemonInfos;

    private MamemonClickListener mamemonClickListener;

    /**
     * Image options shared by all cells: resetViewBeforeLoading clears a recycled ImageView so the
     * previous item's image is not shown while loading, results are cached in memory and on disc,
     * images are scaled to the view exactly, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    DisplayImageOptions option = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public MameMonGridAdapter(Context context, ArrayList<MamemonInfo> mamemonInfos) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so check changes made in the click handler are
        // visible to the caller.
        this.mamemonInfos = mamemonInfos;
    }

    @Override
    public int getCount() {
        return mamemonInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mamemonInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MamemonWrapper mamemonWrapper = null;

        // A new cell gets a wrapper stored as its tag; a recycled cell gets its existing wrapper
        // back, so view lookups are not repeated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mamemon_item_layout, parent, false);
            mamemonWrapper = new MamemonWrapper(convertView);
            convertView.setTag(mamemonWrapper);
        } else {
            mamemonWrapper = (MamemonWrapper) convertView.getTag();
        }

        bindChildView(mamemonWrapper, position);

        return convertView;
    }

    private void bindChildView(MamemonWrapper mamemonWrapper, int position) {
        mamemonWrapper.getMememonNameTextView().setText(mamemonInfos.get(position).getTitle());
        mamemonWrapper.getMamemonCountTextView().setText(String.valueOf(mamemonInfos.get(position).getAmount()));

        // Both visibilities are set explicitly because a recycled cell may still show the overlay
        // of the item it held before.
        if (mamemonInfos.get(position).isChecked()) {
            mamemonWrapper.getMamemonCheckLayout().setVisibility(View.VISIBLE);
        } else {
            mamemonWrapper.getMamemonCheckLayout().setVisibility(View.GONE);
        }

        // The stored URL goes through MediaManager.imageUrlCheck before loading, and the loader is
        // given the cell's image view with the shared options.
        String thumbImageUrl = MediaManager.imageUrlCheck(mamemonInfos.get(position).getImg_url());
        ImageLoader.getInstance().displayImage(thumbImageUrl, mamemonWrapper.getMamemonImageView(), option);
        // The listener is replaced on every bind so that the handler holds the item now at this
        // position, not the one the recycled cell showed before.
        setOnCliCkListener(mamemonInfos.get(position), mamemonWrapper.getMamemonView());
    }

    public void setMamemonClickListener(MamemonClickListener clickListener) {
        this.mamemonClickListener = clickListener;
    }

    /**
     * data is captured in the anonymous listener, so each cell's handler acts on the item it was
     * last bound to.
     */
    private void setOnCliCkListener(MamemonInfo data, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When clicks are disabled the tap is ignored entirely and no callback is sent.
                if (mamemonClickListener.getClickEnable()) {
                    // Only a non-null item with a non-zero amount that is not yet checked becomes
                    // the selection; tapping the checked item or one with amount 0 leaves the
                    // selection unchanged.
                    if (data != null && data.getAmount() != 0 && !data.isChecked()) {
                        // All items are cleared before the tapped one is set, so at most one item
                        // stays checked.
                        for (MamemonInfo item : mamemonInfos) {
                            item.setIsChecked(false);
                        }

                        data.setIsChecked(true);
                    }
                    // The listener is notified even when the selection did not change; the adapter
                    // itself does not redraw the grid.
                    mamemonClickListener.onClickMamemon();
                }
            }
        });
    }


    /**
     * Holds a cell's root view and looks up each child view lazily: the first getter call runs
     * findViewById and later calls return the cached reference.
     */
    public static class MamemonWrapper {
        private ImageView mamemonImageView = null;
        private TextView mamemonCountTextView = null;
        private TextView mememonNameTextView = null;
        private RelativeLayout mamemonCheckLayout = null;

        View base;

        public MamemonWrapper(View base) {
            this.base = base;
        }

        public View getMamemonView() {
            return base;
        }

        public ImageView getMamemonImageView() {
            if (mamemonImageView == null) {
                mamemonImageView = (ImageView) base.findViewById(R.id.mamemon_img);
            }

            return mamemonImageView;
        }

        public TextView getMamemonCountTextView() {
            if (mamemonCountTextView == null) {
                mamemonCountTextView = (TextView) base.findViewById(R.id.mamemon_count_text);
            }

            return mamemonCountTextView;
        }

        public TextView getMememonNameTextView() {
            if (mememonNameTextView == null) {
                mememonNameTextView = (TextView) base.findViewById(R.id.mamemon_name);
            }

            return mememonNameTextView;
        }

        public RelativeLayout getMamemonCheckLayout() {
            if (mamemonCheckLayout == null) {
                mamemonCheckLayout = (RelativeLayout) base.findViewById(R.id.checked_image_layout);
            }

            return mamemonCheckLayout;
        }
    }
}
