/*
 * Renders a list of member sign-in accounts. Each row shows a masked email, a registered-date
 * label and a checkbox that marks the currently selected account. The selection is read from the
 * hosting CheckAccountActivity when the adapter is built, and setSelectSignInfo replaces it later.
 * That setter does not notify the list, so callers have to refresh the adapter themselves. Row
 * views are recycled, and their child views are cached in a wrapper stored as the row's tag.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.data.MemberSignInfo;
import net.sytador.qpost.ui.sign.CheckAccountActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;

public class QCheckAccountListAdapter extends ArrayAdapter<MemberSignInfo> {
    private LayoutInflater inflater;
    /**
     * Account whose email decides which row is checked; while null, every row is unchecked.
     */
    private MemberSignInfo selectSignInfo;

    public QCheckAccountListAdapter(Context context, ArrayList<MemberSignInfo> objects) {
        super(context, R.layout.my_check_account_list_row, objects);
        // Only a CheckAccountActivity context supplies the initial selection; any other context
        // leaves it null until setSelectSignInfo is called.
        if (context instanceof CheckAccountActivity) {
            selectSignInfo = ((CheckAccountActivity)context).getSelectSignInfo();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCheckAccountListViewWrapper wrapper;
        MemberSignInfo item = getItem(position);

        // New rows get a wrapper attached as their tag. Recycled rows come back with that tag,
        // which the cast in the else branch relies on.
        if (convertView == null) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.my_check_account_list_row, parent, false);
            wrapper = new MyCheckAccountListViewWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (MyCheckAccountListViewWrapper) convertView.getTag();
        }

        CheckBox checkBox = wrapper.getCheckBox();
        TextView mainTextView = wrapper.getMainTextView();
        TextView stateTextView = wrapper.getStateTextView();

        // Both branches set the checkbox because a recycled row still holds the previous row's
        // checked state; matching is by email through QUtil.safeEqual.
        if (selectSignInfo != null && QUtil.safeEqual(selectSignInfo.email, item.email)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        String userId = item.email;
        if (userId != null && userId.contains("@")) {
            String part1 = userId.split("@")[0];
            String part2 = userId.split("@")[1];
            if (part1.length() > 3) {
                String temp = "*";
                for(int i = 3; i < part1.length(); i++) {
                    temp = temp + "*";
                }
                part1 = part1.substring(0, 3) + temp;
            }
            mainTextView.setText(part1 + "@" + part2);
        } else {
            mainTextView.setText(item.email);
        }
        // The state line has the form "(label : regDt)", with the label taken from the localized
        // string resource.
        stateTextView.setText("(" + MultilangUtil.getMultiLang(R.string.check_account_registered) + " : " + item.regDt + ")");
        return convertView;
    }

    /**
     * Holds a row's root view and finds each child view on first request, caching it so that later
     * binds of the recycled row skip the lookup.
     */
    public static class MyCheckAccountListViewWrapper {
        View base;
        TextView mainTextView = null;
        TextView stateTextView = null;
        CheckBox checkBox = null;

        public MyCheckAccountListViewWrapper(View base) {
            this.base = base;
        }

        public TextView getMainTextView() {
            if (mainTextView == null) {
                this.mainTextView = base.findViewById(R.id.row_item_name_textview);
            }
            return mainTextView;
        }

        public TextView getStateTextView() {
            if (stateTextView == null) {
                this.stateTextView = base.findViewById(R.id.row_item_state_textview);
            }
            return stateTextView;
        }

        public CheckBox getCheckBox() {
            if (checkBox == null) {
                this.checkBox = base.findViewById(R.id.row_item_check_box);
            }
            return checkBox;
        }
    }

    /**
     * Only stores the new selection; rows change their checkbox on their next getView.
     */
    public void setSelectSignInfo(MemberSignInfo selectInfo) {
        selectSignInfo = selectInfo;
    }
}
