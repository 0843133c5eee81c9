/*
 * Shows currency entries as a single-choice list in which the row at index check is highlighted
 * and marked. onBindViewHolder styles each row by comparing its position with check. A row tap
 * moves check to that row, rebinds every row and, 200 ms later, calls the onConfirm listener. The
 * owner then reads the chosen code through getResult.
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
import net.sytador.qpost.message.data.CurrencyDataInfo;
import net.sytador.qpost.util.QUtil;

public class CurrencyDialogListAdapter extends RecyclerView.Adapter<CurrencyDialogListAdapter.ListHolder> {

    private ArrayList<CurrencyDataInfo> arrShiptoNationDataInfo = new ArrayList<>();

    private View.OnClickListener onConfirm;

    /**
     * Index of the selected row, first row by default; it is never checked against the list size,
     * so getResult guards the lookup.
     */
    private int check = 0;

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipto_nation_dialog_row, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        CurrencyDataInfo info = arrShiptoNationDataInfo.get(position);
        // A code A with disp B is shown as "A (B)".
        holder.nationName.setText(String.format("%s (%s)", info.getCode(), info.getDisp()));
        // Both branches set background, text color and check visibility because holders are
        // recycled and would otherwise keep the look of an earlier row.
        if (position == check) {
            holder.base.setBackgroundColor(Color.parseColor("#edf8f6"));
            holder.nationName.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
            holder.listcheck.setVisibility(View.VISIBLE);
        } else {
            holder.base.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nationName.setTextColor(Color.parseColor("#303030"));
            holder.listcheck.setVisibility(View.GONE);
        }
        holder.nationflag.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrShiptoNationDataInfo.size();
    }

    public void setDataInfo(ArrayList<CurrencyDataInfo> arrShiptoNationDataInfo) {
        // Only the reference changes: no notify call is made here, and check keeps its old index.
        this.arrShiptoNationDataInfo = arrShiptoNationDataInfo;
    }

    public ArrayList<CurrencyDataInfo> getDataInfo() {
        return arrShiptoNationDataInfo;
    }

    public void setOnConfirm(View.OnClickListener onClickListener) {
        this.onConfirm = onClickListener;
    }

    public View.OnClickListener getOnConfirm() {
        return onConfirm;
    }

    public String getResult(){
        try {
            // With an empty list, check 0 raises IndexOutOfBoundsException and the catch returns
            // an empty string; a null list gives the same result.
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
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder no longer
            // bound; check then matches no row and getResult returns "".
            check = getAdapterPosition();
            notifyDataSetChanged();
            // The tapped view is handed to the callback 200 ms after the rebind is requested, so
            // the new highlight can be drawn before the listener reacts.
            v.postDelayed(() -> {
                onConfirm.onClick(v);
            }, 200);
        }
    }
}
