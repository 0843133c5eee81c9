/*
 * Holds the text, check box and main layout of one nation row, looked up once when the holder is
 * created so LiveForumNationListAdapter can bind rows through these package-visible fields.
 */
package net.sytador.qpost.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

public class LiveForumNationListHolder extends RecyclerView.ViewHolder {
    TextView textview;
    ImageView checkBox;
    RelativeLayout mainLayout;

    /**
     * Relies on the row layout containing all three ids.
     */
    public LiveForumNationListHolder(View itemView) {
        super(itemView);
        textview = (TextView) itemView.findViewById(R.id.row_item_nation_text);
        checkBox = (ImageView) itemView.findViewById(R.id.row_item_check_box);
        mainLayout = (RelativeLayout) itemView.findViewById(R.id.item_main_layout);
    }
}
