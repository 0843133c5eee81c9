/*
 * Shows canvases as RecyclerView rows of thumbnail and name, sends clicks to the WhiteBoardCanvas
 * activity, and highlights the selected canvas; row 0 is drawn as an add-canvas button.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.util.MediaManager;

public class WhiteBoardCanvasListAdapter extends RecyclerView.Adapter<WhiteBoardCanvasListHolder>{

    private Context mContext;
    private LayoutInflater inflater = null;
    private ArrayList<WhiteBoardCanvasDb> canvasList = null;
    /**
     * Number of the currently selected canvas, compared against each row's canvas number when
     * choosing the text color.
     */
    private String canvasNo = "";

    public WhiteBoardCanvasListAdapter(Context context, ArrayList<WhiteBoardCanvasDb> canvaslist, String canvasno){
        mContext = context;
        inflater = LayoutInflater.from (context);
        canvasList = canvaslist;
        canvasNo = canvasno;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public WhiteBoardCanvasListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inf = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout parameters from the XML root are not applied to
        // the row.
        View v = inf.inflate(R.layout.whiteboard_canvas_list_popup,null);
        WhiteBoardCanvasListHolder holder = new WhiteBoardCanvasListHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(WhiteBoardCanvasListHolder holder, final int position) {
        // Position 0 is the add-canvas slot: its margins are cleared and the add-canvas drawable
        // is shown centered, yet its name still comes from list element 0.
        if(position == 0){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.whiteboard_name.getLayoutParams();
            params.setMargins(0,0,0,0);
            holder.whiteboard_name.setLayoutParams(params);
            holder.whiteboard_thumb.setScaleType(ImageView.ScaleType.CENTER);
            MediaManager.imageDownLoader(null, holder.whiteboard_thumb, R.drawable.btn_whiteboard_addcanvas_selector,0);
        }
        else
            MediaManager.imageDownLoader(canvasList.get(position).getCanvasThumb(), holder.whiteboard_thumb, R.drawable.img_wblist_d,0);

        holder.whiteboard_name.setText(canvasList.get(position).getCanvasName());

        // The Context must be a WhiteBoardCanvas or the cast throws on click; the position passed
        // is the one captured at bind time.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WhiteBoardCanvas) mContext).onItemClick(position);
            }
        });

        // Cyan when the row is position 0 or matches the selected number, white otherwise: with
        // canvasNo "12", row 3 holding "12" turns cyan.
        if (!canvasNo.equals(canvasList.get(position).getCanvasNo()) && position != 0)
            holder.whiteboard_name.setTextColor(Color.parseColor("#ffffff"));
        else
            holder.whiteboard_name.setTextColor(Color.parseColor("#00aeef"));
    }

    @Override
    public int getItemCount() {
        return canvasList.size();
    }

}
