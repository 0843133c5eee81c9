/*
 * Lists the ways a contact can be called, one row per IQphoneNumberInfo, all in one row layout.
 * onBindHolder picks the icon, label and number text from the entry's type, then tags the row with
 * the entry and passes the adapter itself as its click listener.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.common.ActionButtonPopupWindow;
import net.sytador.qpost.data.IQphoneNumberInfo;

public class FriendIQphoneListAdapter extends RecyclerAdapter<FriendIQphoneListAdapter.IQPhoneNumberHolder, IQphoneNumberInfo> {

    private final static int iRowLayoutResID = R.layout.veldaren_phone_number_list_row;

    public FriendIQphoneListAdapter(Context context, ArrayList<IQphoneNumberInfo> itemList) {
        super(context, iRowLayoutResID, itemList);
    }

    @Override
    public void onBindHolder(IQPhoneNumberHolder holder, int i) {

        IQphoneNumberInfo iqPhoneNum = getItem(i);

        String tempNum = "";

        // Types are checked in the order VELDAREN, QPHONE, INTENT; a null or any other type falls
        // through to the plain iQphone number row.
        if (iqPhoneNum.getType() != null && iqPhoneNum.getType().equals(ActionButtonPopupWindow.ACTION_EVENT_TYPE.VELDAREN)) {
            holder.callIcon.setImageResource(R.drawable.bl_btn_option_call);
            holder.nameTextView.setText("Live10 Free Call");
            holder.phoneTextView.setText("");
        } else if (iqPhoneNum.getType() != null && iqPhoneNum.getType().equals(ActionButtonPopupWindow.ACTION_EVENT_TYPE.QPHONE)) {
            holder.callIcon.setImageResource(R.drawable.bl_btn_option_qphone);
            holder.nameTextView.setText("Qphone");
            holder.phoneTextView.setText("(Call point)");
        } else if (iqPhoneNum.getType() != null && iqPhoneNum.getType().equals(ActionButtonPopupWindow.ACTION_EVENT_TYPE.INTENT)) {
            holder.callIcon.setImageResource(R.drawable.bl_icon_phonebook);
            holder.nameTextView.setText("Cell Phone");
            holder.phoneTextView.setText(iqPhoneNum.fullIqphoneNumber);
        } else {
            // Builds the shown number from nation code and number, skipping each when empty:
            // nationCd 82 and iqphoneNumber 1012345678 give "82 1012345678", a missing nation code
            // gives just the number, and both missing leave an empty text.
            if (!TextUtils.isEmpty(iqPhoneNum.nationCd))
                tempNum = iqPhoneNum.nationCd + " ";

            if (!TextUtils.isEmpty(iqPhoneNum.iqphoneNumber))
                tempNum += iqPhoneNum.iqphoneNumber;

            holder.callIcon.setImageResource(R.drawable.bl_btn_option_qphone);
            holder.nameTextView.setText("iQphone");
            holder.phoneTextView.setText(tempNum);
        }

        // The tag carries the entry so the click handler can tell which option was picked.
        holder.base.setTag(iqPhoneNum);
        holder.base.setOnClickListener(this);
    }

    /**
     * Ids equal positions, so they change whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public IQPhoneNumberHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IQPhoneNumberHolder(getView(viewGroup, i), i);
    }

    /**
     * Caches the row's base view, call icon and two text views, each found once when the holder is
     * created.
     */
    static class IQPhoneNumberHolder extends RecyclerHolder {

        View base;
        ImageView callIcon;
        TextView nameTextView;
        TextView phoneTextView;

        public IQPhoneNumberHolder(View itemView, int position) {
            super(itemView, position);
            this.base = itemView;

            callIcon = (ImageView) itemView.findViewById(R.id.icon_call);
            nameTextView = (TextView) base.findViewById(R.id.row_item_name_textview);
            phoneTextView = (TextView) base.findViewById(R.id.row_item_num_textview);
        }

    }
}
