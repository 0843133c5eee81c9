/*
 * Shows a list of phone number entries, one text row each, with the nation code and the number
 * joined by a single space. The inflater is fetched once in the constructor. New rows are inflated
 * and tagged with a MyIQPhoneNumberListViewWrapper, and recycled rows reuse that tag to reach
 * their text view.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.IQphoneNumberInfo;
import net.sytador.qpost.data.MyIQPhoneNumberListViewWrapper;

public class QMyIQphoneListAdapter extends ArrayAdapter<IQphoneNumberInfo> {


    public static final int iRowLayoutResID = R.layout.my_iqphone_number_list_row;

    private LayoutInflater inflater;

    public QMyIQphoneListAdapter(Context context, ArrayList<IQphoneNumberInfo> objects) {

        super(context, iRowLayoutResID, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyIQPhoneNumberListViewWrapper wrapper;
        IQphoneNumberInfo item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(iRowLayoutResID, parent, false);
            wrapper = new MyIQPhoneNumberListViewWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (MyIQPhoneNumberListViewWrapper) convertView.getTag();
        }

        TextView mainTextView = wrapper.getMainTextView();

        // For example, nationCd "82" and iqphoneNumber "1012345678" display as "82 1012345678".
        mainTextView.setText(item.nationCd + " " + item.iqphoneNumber);

        return convertView;
    }

}
