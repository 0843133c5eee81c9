/*
 * Holds the child views for one row of the search layer's list, looking them up once when the
 * holder is built. The layout resource id passed as type picks which views init binds; fields for
 * the other row kinds stay null, so binding code must only touch the fields of the row kind it
 * created.
 */
package net.sytador.qpost.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;

class SearchRecyclerHolder extends RecyclerView.ViewHolder {

    View view;
    /**
     * Zero matches none of the R.layout cases in init, since resource ids are never zero, so the
     * one-argument constructor always binds the auto-complete views.
     */
    int fragmentType = 0;

    ImageView imgHistoryImage;
    TextView historyText;
    ImageView historyDeleteImage;
    RelativeLayout historyLayout;

    RelativeLayout autoCompletLayout;
    TextView noExistNoti;
    TextView keyword;

    LinearLayout popularLayout;
    TextView popularRangking;
    TextView popularText;

    LinearLayout viewedItemLayout;
    ImageView viewedItemImg;
    TextView viewedTitle;
    TextView viewedPrice;

    public SearchRecyclerHolder(View itemView) {
        super(itemView);
        view = itemView;
        init();
    }

    /**
     * type should be the layout resource id the itemView was inflated from, since init compares it
     * directly with R.layout constants.
     */
    public SearchRecyclerHolder(View itemView, int type) {
        super(itemView);
        view = itemView;
        fragmentType = type;
        init();
    }


    public void init() {

        switch (fragmentType) {
            case R.layout.search_layer_popular_list:
                popularLayout = (LinearLayout) view.findViewById(R.id.popular_item_layout);
                popularRangking = (TextView) view.findViewById(R.id.search_ranking);
                popularText = (TextView) view.findViewById(R.id.search_keyword);
                // falls through to the history views
            case R.layout.search_layer_item_history:

                // Reached for history rows and, by fall-through, for popular rows, so a popular
                // row also has historyLayout, historyText and historyDeleteImage looked up in its
                // view.
                historyLayout = (RelativeLayout) view.findViewById(R.id.recent_text_layout);
                historyText = (TextView) view.findViewById(R.id.recent_text);
                historyDeleteImage = (ImageView) view.findViewById(R.id.recent_text_delete);
                break;
            case R.layout.search_layer_item_img_history:
                imgHistoryImage = (ImageView) view.findViewById(R.id.search_img_history_imgview);
                break;
            case R.layout.search_layer_viewed_item:
                viewedItemLayout = (LinearLayout) view.findViewById(R.id.viewed_layout);
                viewedItemImg = (ImageView) view.findViewById(R.id.search_item_image);
                viewedTitle = (TextView) view.findViewById(R.id.search_item_title);
                viewedPrice = (TextView) view.findViewById(R.id.search_item_price);
                break;
            // Any other id, including 0 from the one-argument constructor, is treated as an
            // auto-complete row.
            default:
                autoCompletLayout = (RelativeLayout) view.findViewById(R.id.auto_complete_layout);
                noExistNoti = (TextView) view.findViewById(R.id.text_no_exist_noti);
                keyword = (TextView) view.findViewById(R.id.text_auto_complete);
        }

    }
}
