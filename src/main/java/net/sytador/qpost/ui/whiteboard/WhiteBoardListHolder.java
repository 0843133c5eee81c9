/*
 * Looks up a row's title, date, new-badge, live-marker and image views once, and sets click and
 * long-click listeners on the row's root view that report the holder's current adapter position to
 * the given ClickListener.
 */
package net.sytador.qpost.ui.whiteboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

/**
 * Caches the views of one canvas row in WhiteBoardListAdapter and passes row clicks and long
 * clicks to the adapter's listener with the row's position.
 */
public class WhiteBoardListHolder extends RecyclerView.ViewHolder {

    TextView whiteboard_title;
    TextView whiteboard_date;
    ImageView whiteboard_canvas_newbadge_imageview;
    View whiteboard_canvas_islive;
    ImageView whiteboard_image;

    public WhiteBoardListHolder(View v, final WhiteBoardListAdapter.ClickListener clickListener) {
        super(v);
        whiteboard_title = (TextView) v.findViewById(R.id.whiteboard_title);
        whiteboard_date = (TextView) v.findViewById(R.id.whiteboard_date);
        whiteboard_canvas_newbadge_imageview = (ImageView) v.findViewById(R.id.whiteboard_canvas_newbadge_imageview);
        whiteboard_canvas_islive = v.findViewById(R.id.whiteboard_canvas_islive);
        whiteboard_image = (ImageView) v.findViewById(R.id.whiteboard_image);

        // The position is read with getAdapterPosition at click time, so it follows the row after
        // items move.
        v.setOnClickListener(view -> clickListener.onItemClick(getAdapterPosition(), view));
        v.setOnLongClickListener(view -> {
            clickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }
}
