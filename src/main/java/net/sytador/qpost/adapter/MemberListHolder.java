/*
 * Holds the views of one member-list row for a RecyclerView adapter. The constructor finds each
 * child view once, when the holder is created. Binding code can then set the profile image, names,
 * seller label, contents, panel button and the two layouts through the public fields, without
 * looking the views up again. A view missing from the row layout leaves its field null.
 */
package net.sytador.qpost.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.android.common.ui.SYTADOR_ImageRoundedView;

import net.sytador.qpost.R;

public class MemberListHolder extends RecyclerView.ViewHolder{
    public SYTADOR_ImageRoundedView profileView;
    public TextView masterYn;
    public TextView memberName;
    public TextView sellerYnText;
    public TextView memberContents;
    public Button panelBtn;
    public RelativeLayout memberListLayout;
    public RelativeLayout memberListMainLayout;

    public MemberListHolder(View itemView) {
        super(itemView);

        profileView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.member_list_imageview);
        masterYn = (TextView) itemView.findViewById(R.id.square_master);
        memberName = (TextView) itemView.findViewById(R.id.join_member_name);
        sellerYnText = (TextView) itemView.findViewById(R.id.sellerOrQ);
        memberContents = (TextView) itemView.findViewById(R.id.join_member_contents);
        panelBtn = (Button) itemView.findViewById(R.id.square_panel_btn);

        memberListLayout = (RelativeLayout) itemView.findViewById(R.id.member_list_layout);
        memberListMainLayout = (RelativeLayout) itemView.findViewById(R.id.member_list_main_layout);
    }
}
