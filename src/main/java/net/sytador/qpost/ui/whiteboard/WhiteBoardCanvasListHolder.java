/*
 * Looks up the thumbnail image, name text and root layout of one canvas row once, so the list
 * adapter can bind it and attach a click handler without searching again.
 */
package net.sytador.qpost.ui.whiteboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

public class WhiteBoardCanvasListHolder extends RecyclerView.ViewHolder {

    ImageView whiteboard_thumb;
    TextView whiteboard_name;
    RelativeLayout mainLayout;

    public WhiteBoardCanvasListHolder(View v) {
        super(v);
        whiteboard_thumb = (ImageView) v.findViewById(R.id.whiteboard_canvas_thumbnail);
        whiteboard_name = (TextView) v.findViewById(R.id.whiteboard_canvas_name);
        mainLayout = (RelativeLayout) v.findViewById(R.id.white_board_canvas_list_adapter_layout);
    }
}
