/*
 * Holds the views of one inflated invite row so the adapter can fill them without looking them up
 * again. The constructor resolves each view by id once, and QContactsInviteListAdapter then reads
 * and writes these package-visible fields on every bind.
 */
package net.sytador.qpost.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public class QContactsInviteListHolder extends RecyclerView.ViewHolder {
    View divider = null;
    View endLine = null;
    RelativeLayout mainLayout;

    SYTADOR_ImageRoundedView profileImageView = null;
    TextView nameTextView = null;
    TextView qpostTextView = null;
    CheckBox checkBox = null;
    RelativeLayout buttonsLayout = null;
    RelativeLayout iQphoneLayout = null;

    Button veldarenButton = null;
    Button mobileButton = null;
    Button iqpButton = null;

    /**
     * Placeholders shown instead of the matching call button when the member lacks that channel;
     * the adapter makes one of each pair visible.
     */
    Button veldarenNoneButton = null;
    Button mobileNoneButton = null;
    Button iqpNoneButton = null;

    /**
     * Each cast assumes the row layout uses that view type under that id, and an id missing from
     * the layout leaves its field null.
     */
    public QContactsInviteListHolder(View itemView) {
        super(itemView);

        divider = itemView.findViewById(R.id.divider);
        endLine = itemView.findViewById(R.id.end_line);

        mainLayout = (RelativeLayout) itemView.findViewById(R.id.layout_main_row);
        profileImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.icon_picture_status_invite);
        nameTextView = (TextView) itemView.findViewById(R.id.text_chat_name_invite);
        checkBox = (CheckBox) itemView.findViewById(R.id.chkChatSelect_invite);
        veldarenButton = (Button) itemView.findViewById(R.id.button_veldaren);
        mobileButton = (Button) itemView.findViewById(R.id.button_mobile);
        iqpButton = (Button) itemView.findViewById(R.id.button_iqp);

        veldarenNoneButton = (Button) itemView.findViewById(R.id.button_veldaren_none);
        mobileNoneButton = (Button) itemView.findViewById(R.id.button_mobile_none);
        iqpNoneButton = (Button) itemView.findViewById(R.id.button_iqp_none);

        buttonsLayout = (RelativeLayout) itemView.findViewById(R.id.btnsLayout_invite);
        iQphoneLayout = (RelativeLayout) itemView.findViewById(R.id.layout_button_iqp);
    }

}
