/*
 * Renders a list of package names as rows showing app name, icon, description and a checkbox. The
 * last position is collapsed by setting its layout to GONE, which matches the entry the list
 * activity appends. The icon and detail text are chosen from the resolved app name, and the row at
 * onClickItem is shown checked and selected. changeListData replaces both the list and the
 * selection, then triggers a redraw.
 */
package net.sytador.qpost.ui.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.util.QUtil;

public class LoginQoo10AppListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater = null;
    private ArrayList<String> appList;
    /**
     * Refers to the holder of the row bound most recently; getView reassigns it on each call, so
     * it only has meaning inside that call.
     */
    private ViewHolder viewHolder;
    /**
     * Selected position, compared with each row's position in getView.
     */
    private int onClickItem;

    public LoginQoo10AppListAdapter(Context context, ArrayList<String> array) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        appList = array;
    }

    /**
     * The list and index are replaced together before notifying, so every visible row is rebound
     * with the new selection.
     */
    public void changeListData(ArrayList<String> array, int onClickItem) {
        this.appList = array;
        this.onClickItem = onClickItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count includes the trailing hidden entry.
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    public String getItemAppName(int position) {
        // QUtil maps the package name to the app's display name.
        return QUtil.getAppNameFromPKGName(appList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A new row is inflated only when there is no recycled view; recycled rows carry their
        // holder in the view tag.
        if (v == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.login_qoo10_list, null);

            viewHolder.qoo10_app_layout = (RelativeLayout) v.findViewById(R.id.qoo10_app_layout);
            viewHolder.qoo10_app_image = (ImageView) v.findViewById(R.id.qoo10_app_image);
            viewHolder.qoo10_app_title = (TextView) v.findViewById(R.id.qoo10_app_title);
            viewHolder.qoo10_app_detail = (TextView) v.findViewById(R.id.qoo10_app_detail);
            viewHolder.row_item_check_box = (CheckBox) v.findViewById(R.id.row_item_check_box);

            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The final position is collapsed rather than drawn; for example, with two apps plus
        // "button" the count is 3 and position 2 is hidden.
        if (position == getCount() - 1) {
            viewHolder.qoo10_app_layout.setVisibility(View.GONE);
        } else {
            viewHolder.qoo10_app_layout.setVisibility(View.VISIBLE);
            viewHolder.qoo10_app_title.setText(getItemAppName(position));

            // Matches on the displayed name: a name containing "M18" gets the M18 image, one
            // containing "Qsquare" gets the shopping-talk image and a fixed English caption, and
            // any other name gets the default image.
            if (QUtil.safeContains(viewHolder.qoo10_app_title.getText().toString(), "M18")) {
                viewHolder.qoo10_app_image.setImageResource(R.drawable.m18_img_list);
                viewHolder.qoo10_app_detail.setText(R.string.app_detail);
            } else if (QUtil.safeContains(viewHolder.qoo10_app_title.getText().toString(), "Qsquare")) {
                viewHolder.qoo10_app_image.setImageResource(R.drawable.shoppingtalk_img_list);
                viewHolder.qoo10_app_detail.setText("Community Shopping Square");
            } else {
                viewHolder.qoo10_app_image.setImageResource(R.drawable.qoo10_img_list);
                viewHolder.qoo10_app_detail.setText(R.string.app_detail);
            }

            // Both branches set the checkbox and the selected state, so a recycled row never keeps
            // a previous row's state.
            if (onClickItem == position) {
                viewHolder.row_item_check_box.setChecked(true);
                viewHolder.qoo10_app_layout.setSelected(true);
            } else {
                viewHolder.row_item_check_box.setChecked(false);
                viewHolder.qoo10_app_layout.setSelected(false);
            }
        }

        return v;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        public RelativeLayout qoo10_app_layout = null;
        public ImageView qoo10_app_image = null;
        public TextView qoo10_app_title = null;
        public TextView qoo10_app_detail = null;
        public CheckBox row_item_check_box = null;
    }
}
