/*
 * RecyclerView adapter that shows one row per WhiteBoardCanvasDb: its name, a formatted date, a
 * new-message badge, a live marker and a thumbnail loaded through Glide. The list is held by
 * reference and replaced as a whole by changeListData, which redraws every row. The click listener
 * is stored and handed to each holder when that holder is created, so a listener set later reaches
 * only holders created after it.
 */
package net.sytador.qpost.ui.whiteboard;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class WhiteBoardListAdapter extends RecyclerView.Adapter<WhiteBoardListHolder> {

    /**
     * Held by reference, not copied; the activity indexes the same list in its click handlers.
     */
    private ArrayList<WhiteBoardCanvasDb> canvasList;
    private ClickListener clickListener;

    public WhiteBoardListAdapter(ArrayList<WhiteBoardCanvasDb> arrays) {
        canvasList = arrays;
    }

    public void changeListData(ArrayList<WhiteBoardCanvasDb> arrays) {
        canvasList = arrays;
        notifyDataSetChanged();
    }

    @Override
    public WhiteBoardListHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the inflater does not apply the row root's layout
        // parameters from XML.
        View itemView = inflater.inflate(R.layout.whiteboard_canvas_list, null);
        return new WhiteBoardListHolder(itemView, clickListener);
    }

    @Override
    public void onBindViewHolder(WhiteBoardListHolder holder, final int position) {
        holder.whiteboard_title.setText(canvasList.get(position).getCanvasName());

        setLastMessageTime(canvasList.get(position).getCanvasDate(), holder.whiteboard_date);

        // The badge shows only when the flag is exactly Y.
        if (QUtil.safeEqual(canvasList.get(position).getCanvasNewMessageYn(), "Y")) {
            holder.whiteboard_canvas_newbadge_imageview.setVisibility(View.VISIBLE);
        } else {
            holder.whiteboard_canvas_newbadge_imageview.setVisibility(View.GONE);
        }

        // Live 표기 해야할 때.
        if (!QUtil.isSafeEmptyCheck(canvasList.get(position).getCanvasIsLive())) {
            // Reached when QUtil.isSafeEmptyCheck returns false for the live flag; the Y
            // comparison below is tested only when it returns true.
            holder.whiteboard_canvas_islive.setVisibility(View.VISIBLE);
        } else if (QUtil.safeEqual(canvasList.get(position).getCanvasIsLive(), "Y")) {
            holder.whiteboard_canvas_islive.setVisibility(View.VISIBLE);
        } else {
            holder.whiteboard_canvas_islive.setVisibility(View.GONE);
        }

        // With the live marker visible, the title is capped at 165dp converted to pixels, and a
        // NoSuchMethodError from setMaxWidth is ignored.
        if (holder.whiteboard_canvas_islive.getVisibility() == View.VISIBLE) {
            try {
                holder.whiteboard_title.setMaxWidth(dpToPixel(165));
            } catch (NoSuchMethodError e) {
                //Ignore
            }
        }

        // The thumbnail URL first passes through MediaManager.imageUrlCheck, and Glide shows the
        // default whiteboard drawable until the image loads.
        String imageUrl = MediaManager.imageUrlCheck(canvasList.get(position).getCanvasThumb());
        Glide.with(holder.whiteboard_image).load(imageUrl).placeholder(R.drawable.img_wblist_d).into(holder.whiteboard_image);
    }

    @Override
    public int getItemCount() {
        return canvasList.size();
    }

    private int dpToPixel(int dp) {
        // For example, 165dp on a display with density 2.0 gives 330 pixels; the cast truncates
        // any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Veldaren.instance.getResources().getDisplayMetrics());
    }

    /**
     * Formats a millisecond timestamp string by comparing its yyyyMMdd day with today's: the same
     * day shows hh:mm aa, a day QDateUtil.isYesterday accepts shows the yesterday string, and
     * anything else shows MM/dd/yy. A null or empty value leaves the view's text unchanged.
     */
    private void setLastMessageTime(String lastReceiveMsgDt, TextView lastMessageTimeView) {
        if (lastReceiveMsgDt != null && !lastReceiveMsgDt.equals("")) {
            String nowDate = QDateUtil.INSTANCE.getMillisecToStringDateLocale(System.currentTimeMillis() + "", "yyyyMMdd");
            String lastMessageTime = QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "yyyyMMdd");
            if (nowDate.equals(lastMessageTime)) {
                lastMessageTimeView.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "hh:mm aa"));
            } else {
                if (QDateUtil.INSTANCE.isYesterday(lastMessageTime)) {
                    lastMessageTimeView.setText(R.string.yesterday);
                } else {
                    lastMessageTimeView.setText(QDateUtil.INSTANCE.getMillisecToStringDateLocale(lastReceiveMsgDt, "MM/dd/yy"));
                }
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when the list changes.
        return position;
    }

    @Override
    protected void finalize() throws Throwable {
        free();
        super.finalize();
    }

    private void free() {
        canvasList = null;
    }


    public void setOnItemClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
