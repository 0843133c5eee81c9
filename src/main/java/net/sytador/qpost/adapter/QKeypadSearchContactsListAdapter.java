/*
 * Binds contact search results shown on the keypad screen. Each row shows the entry's name and a
 * number looked up through the Contacts singleton by address sequence number. Tapping a row passes
 * its layout, tagged with that number, to the hosting KeyPadActivity.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.ui.KeyPadActivity;

public class QKeypadSearchContactsListAdapter extends RecyclerView.Adapter<QKeypadSearchContactsListHolder> {


    ArrayList<FriendInfo> friendInfo;

    Context mContext;

    public QKeypadSearchContactsListAdapter(Context context, ArrayList<FriendInfo> objects) {
        mContext = context;
        friendInfo = objects;
    }

    @Override
    public QKeypadSearchContactsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.list_keypad_search_contacts_row, parent, false);
        QKeypadSearchContactsListHolder mHolder = new QKeypadSearchContactsListHolder(inflateView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final QKeypadSearchContactsListHolder holder, int position) {
        FriendInfo data = friendInfo.get(position);

        String name = data.getName();
        String number = "";

        // This local lookup result shadows the friendInfo list field. The number stays empty if no
        // person is found.
        FriendInfo friendInfo = Contacts.getInstance().findPerson(data.getAddrSeqNo());
        if (friendInfo != null) {
            ArrayList<ContactsInfo> personInfolist = friendInfo.getContactList();

            // Keeps the last contact whose type parses to 1. If a person has two such entries, the
            // second one wins. Integer.parseInt throws NumberFormatException on a type that is not
            // numeric.
            for (ContactsInfo info : personInfolist) {
                int phoneType = Integer.parseInt(info.getType());
                if (phoneType == 1) {
                    number = info.getNumber();
                }
            }
        }

        holder.nameTextView.setText(name);
        holder.numberTextView.setText(number);

        // The number goes in the row's tag so the click handler can read it from the view.
        holder.mainLayout.setTag(number);

        // mContext must be a KeyPadActivity, or the cast throws ClassCastException on click.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((KeyPadActivity) mContext).onItemClick(holder.mainLayout);
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendInfo.size();
    }
}
