/*
 * List adapter that draws forwarding entries in list order, numbering them from 1. Only the row
 * whose isClick flag is set is highlighted and shows its delete button. That button's click goes
 * to the listener given by the activity, tagged with the row position. The adapter holds the
 * activity's list reference, so the caller must pass the current list through setData and notify
 * after a change.
 */
package net.sytador.qpost.ui.profile;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.call.as.data.QASCallForwardingData;
import net.sytador.qpost.util.QUtil;

public class ForwardingListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater = null;
    private ArrayList<QASCallForwardingData> numberList;
    private ViewHolder viewHolder;
    /**
     * Receives delete-button clicks; the clicked view's tag is the row position.
     */
    private View.OnClickListener clickListener;

    public ForwardingListAdapter(Context context, ArrayList<QASCallForwardingData> inData, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        numberList = inData;
        clickListener = listener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setData(ArrayList<QASCallForwardingData> inData) {
        numberList = inData;
    }

    @Override
    public int getCount() {
        return numberList.size();
    }

    @Override
    public Object getItem(int position) {
        return numberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.forwarding_number_list, parent, false);
            viewHolder.rootLayout = convertView.findViewById(R.id.root_layout);
            viewHolder.countText = convertView.findViewById(R.id.count_text);
            viewHolder.nameText = convertView.findViewById(R.id.name_text);
            viewHolder.numberText = convertView.findViewById(R.id.number_text);
            viewHolder.delLayout = convertView.findViewById(R.id.del_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if(numberList.get(position).isClick()) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.live10_forwarding_nb_bar_s);
            viewHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.delLayout.setVisibility(View.VISIBLE);
            viewHolder.delLayout.setOnClickListener(clickListener);
            // The position tag is what the activity's onClick uses to find the entry to delete.
            viewHolder.delLayout.setTag(position);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.live10_forwarding_nb_bar_n);
            viewHolder.nameText.setTextColor(Color.parseColor("#16c9c7"));
            viewHolder.delLayout.setVisibility(View.GONE);
        }

        // Shown numbers are 1-based, so position 0 displays "1".
        viewHolder.countText.setText(String.valueOf(position + 1));
        viewHolder.nameText.setText(numberList.get(position).getTitle());

        // Formatted as "(" + ISO code looked up from nationNum + ") " + phone number.
        String numberStr = "(" + QUtil.getCountryIsoCode(numberList.get(position).getNationNum()) + ") " + numberList.get(position).getPhoneNum();
        viewHolder.numberText.setText(numberStr);

        return convertView;
    }

    @Override
    public void onClick(View v) {}

    /**
     * Caches a row's views so getView does not repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        public RelativeLayout rootLayout = null;
        public TextView countText = null;
        public TextView nameText = null;
        public TextView numberText = null;
        public RelativeLayout delLayout = null;
    }
}
