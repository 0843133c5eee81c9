/*
 * Lists LanguageData entries by title as a single-choice list with the same selection flow as the
 * currency dialog list. The field check holds the selected index. onBindViewHolder highlights the
 * matching row, a tap moves check and rebinds all rows, and onConfirm fires after a 200 ms delay.
 * getResult maps check back to the entry's code.
 */
package net.sytador.qpost.message.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.LanguageData;
import net.sytador.qpost.util.QUtil;

public class LanguageDialogListAdapter extends RecyclerView.Adapter<LanguageDialogListAdapter.ListHolder> {

    private ArrayList<LanguageData> arrShiptoNationDataInfo = new ArrayList<>();

    private View.OnClickListener onConfirm;

    /**
     * Shared by the adapter and every holder; setCheck lets the owner preselect a row before the
     * list is shown.
     */
    private int check = 0;

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipto_nation_dialog_row, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        LanguageData info = arrShiptoNationDataInfo.get(position);
        // The row shows only the title, while getResult returns the code, so the displayed text
        // and the returned value come from different fields.
        holder.nationName.setText(info.getTitle());
        // Every property is set in both branches so a recycled row never keeps a stale highlight.
        if (position == check) {
            holder.base.setBackgroundColor(Color.parseColor("#edf8f6"));
            holder.nationName.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
            holder.listcheck.setVisibility(View.VISIBLE);
        } else {
            holder.base.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nationName.setTextColor(Color.parseColor("#303030"));
            holder.listcheck.setVisibility(View.GONE);
        }
        // The flag view from the shared row layout is always hidden here.
        holder.nationflag.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrShiptoNationDataInfo.size();
    }

    public void setDataInfo(ArrayList<LanguageData> arrShiptoNationDataInfo) {
        // The list is stored by reference without notifying the view or resetting check.
        this.arrShiptoNationDataInfo = arrShiptoNationDataInfo;
    }

    public void setOnConfirm(View.OnClickListener onClickListener) {
        this.onConfirm = onClickListener;
    }

    public String getResult() {
        try {
            // An out-of-range check, for example 0 on an empty list or -1 after a tap on a row no
            // longer bound, lands in the catch and yields "".
            return arrShiptoNationDataInfo.get(check).getCode();
        } catch (Exception e){
            return "";
        }
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View base;
        private TextView nationName;
        private ImageView nationflag;
        private ImageView listcheck;

        public ListHolder(View itemView) {
            super(itemView);
            base = itemView;
            itemView.setOnClickListener(this);

            nationflag = base.findViewById(R.id.shipto_dialog_item_flag);
            nationName = base.findViewById(R.id.shipto_dialog_item_nation);
            nationName.setPadding(QUtil.dpToPixel(nationName, 15), 0, 0, 0);
            listcheck = base.findViewById(R.id.shipto_dialog_item_check);
        }

        @Override
        public void onClick(View v) {
            check = getAdapterPosition();
            // A full rebind is used because both the old and the new selected rows change
            // appearance.
            notifyDataSetChanged();
            // The callback runs 200 ms later with the tapped view as its argument.
            v.postDelayed(() -> onConfirm.onClick(v), 200);
        }
    }
}
