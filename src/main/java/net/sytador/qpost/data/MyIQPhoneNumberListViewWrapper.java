/*
 * Caches lookups of a row's name text view and check box inside a given base view, so findViewById
 * runs at most once per child after it succeeds.
 */
package net.sytador.qpost.data;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import net.sytador.qpost.R;

public class MyIQPhoneNumberListViewWrapper {
    View base;
    TextView TextView = null;
    CheckBox checkBox = null;

    public MyIQPhoneNumberListViewWrapper(View base) {
        this.base = base;
    }

    /**
     * If the id is absent, the lookup returns null and is repeated on the next call.
     */
    public TextView getMainTextView() {
        if (TextView == null)
            TextView = (TextView) base.findViewById(R.id.row_item_name_textview);
        return TextView;
    }

    public CheckBox getCheckBox() {
        if (checkBox == null)
            checkBox = (CheckBox) base.findViewById(R.id.row_item_check_box);
        return checkBox;
    }
}
