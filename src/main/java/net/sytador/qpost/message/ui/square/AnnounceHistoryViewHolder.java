package net.sytador.qpost.message.ui.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.sytador.qpost.R;

/**
 * One row of the announce history (AnnounceHistoryViewAdapter): the whole row takes the taps, with
 * the priority check, the body and the time.
 */
public class AnnounceHistoryViewHolder extends RecyclerView.ViewHolder {
    public View listMainLayout;
    public TextView check;
    public TextView body;
    public TextView time;

    public AnnounceHistoryViewHolder(View itemView) {
        super(itemView);
        listMainLayout = itemView;
        check = itemView.findViewById(R.id.check);
        body = itemView.findViewById(R.id.body);
        time = itemView.findViewById(R.id.time);
    }
}
