/*
 * Caches the row layout, name label and number label of one keypad search row. Looking them up
 * once at creation lets each bind skip findViewById. The adapter sets the texts, tag and click
 * listener on them.
 */
package net.sytador.qpost.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;

public class QKeypadSearchContactsListHolder extends RecyclerView.ViewHolder {


    TextView nameTextView = null;
    TextView numberTextView = null;
    RelativeLayout mainLayout = null;

    public QKeypadSearchContactsListHolder(View itemView) {
        super(itemView);

        mainLayout = (RelativeLayout) itemView.findViewById(R.id.keypad_search_contacts_layout);
        nameTextView = (TextView) itemView.findViewById(R.id.keypad_search_contacts_name_textview);
        numberTextView = (TextView) itemView.findViewById(R.id.keypad_search_contacts_number_textview);

    }
}
