/*
 * Drives a selectable list of ship-to nations for a dialog: each row shows a flag, the nation name
 * in a language picked from the device locale, and a check mark on the selected row. When a search
 * text is set, the matched part of the name is colored using QHangulUtil's match index. Tapping a
 * row records its position and nation code, redraws the list so the highlight moves, and after a
 * short delay calls the confirm listener. The selected position starts at 0, so the first row
 * shows as checked until another is chosen.
 */
package net.sytador.qpost.message.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.message.data.ShiptoNationData;
import net.sytador.qpost.util.QHangulUtil;
import net.sytador.qpost.util.QUtil;

public class ShiptoDialogListAdapter
        extends RecyclerView.Adapter<ShiptoDialogListAdapter.ShiptoDialogListHolder> {
    private ArrayList<ShiptoNationData> arrShiptoNationDataInfo = new ArrayList<>();
    private String searchText = "";
    private int check = 0;
    private String checkNationCd = "";
    private View.OnClickListener onConfirm;

    @NonNull
    @Override
    public ShiptoDialogListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.shipto_nation_dialog_row, parent, false);
        return new ShiptoDialogListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiptoDialogListHolder holder, final int position) {
        ShiptoNationData shiptoInfo = arrShiptoNationDataInfo.get(position);
        // A missing or empty name for the chosen language leaves the row blank rather than falling
        // back to another language.
        if (shiptoInfo.getNation_nm().get(getShiptoNationToLanguage()) != null &&
                !shiptoInfo.getNation_nm().get(getShiptoNationToLanguage()).isEmpty()) {
            if (TextUtils.isEmpty(searchText)) {
                holder.nationName.setText(shiptoInfo.getNation_nm().get(getShiptoNationToLanguage()));
            } else {
                String name = shiptoInfo.getNation_nm().get(getShiptoNationToLanguage());
                int index = QHangulUtil.matchIndex(name, searchText);
                // The span covers searchText.length() characters starting at the match index; if
                // that range is not valid inside the name, setSpan throws, the exception is
                // logged, and the name is not set on this bind.
                int end = index + searchText.length();
                try {
                    Spannable spanText = new SpannableStringBuilder(name);
                    spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_button_confirm)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nationName.setText(spanText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.nationName.setText("");
        }

        // Selection is by position, so after the list is replaced or filtered, check still points
        // at the same index, not at the same nation.
        if (position == check) {
            holder.container.setBackgroundColor(Color.parseColor("#edf8f6"));
            holder.nationName.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
            holder.listcheck.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nationName.setTextColor(Color.parseColor("#303030"));
            holder.listcheck.setVisibility(View.GONE);
        }

        // Rows without a nation code get the generic all-flag image; otherwise the drawable is
        // found by the name stored for that nation code, and an empty name leaves the flag
        // unchanged.
        if (TextUtils.isEmpty(arrShiptoNationDataInfo.get(position).getNation_cd())) {
            holder.nationflag.setImageResource(R.drawable.all_flag);
        } else {
            String imageResName = CountryCallCodeManager.getInstance().getByNationCd(arrShiptoNationDataInfo.get(position).getNation_cd()).getImageResName();
            if (!TextUtils.isEmpty(imageResName)) {
                holder.nationflag.setImageResource(Veldaren.instance.getResources().getIdentifier(imageResName, "drawable", Veldaren.instance.getPackageName()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrShiptoNationDataInfo.size();
    }

    public void setShiptoNationDataInfo(ArrayList<ShiptoNationData> shiptoNationDataList) {
        this.arrShiptoNationDataInfo = shiptoNationDataList;
    }

    public void setOnConfirm(View.OnClickListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    public int getCheck() {
        return check;
    }

    public String getCheckNationCd() {
        return checkNationCd;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    /**
     * Throws if the list is empty or check is past its end; getCurrentShiptoNation below returns
     * "" in that case instead.
     */
    public ShiptoNationData getCurrentShipNationData() {
        return arrShiptoNationDataInfo.get(check);
    }

    public String getCurrentShiptoNation() {
        try {
            return arrShiptoNationDataInfo.get(check).getNation_cd();
        } catch (Exception e) {
            return "";
        }
    }

    public void setSearchText(String text) {
        searchText = text;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Unless QUtil.safeEqualStr accepts the locale language against the listed codes, "zh" becomes
     * "zh-cn" and every other language becomes "en"; the result is the key into each nation's name
     * map.
     */
    public String getShiptoNationToLanguage() {
        String language = Veldaren.instance.getResources().getConfiguration().locale.getLanguage();
        if (!QUtil.safeEqualStr(language, "ko,ja,en,id")) {
            if (QUtil.safeEqual(language, "zh"))
                language = "zh-cn";
            else language = "en";
        }

        return language;
    }

    class ShiptoDialogListHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        View base;
        View container;
        ImageView nationflag;
        TextView nationName;
        ImageView listcheck;

        public ShiptoDialogListHolder(View itemView) {
            super(itemView);
            base = itemView;
            base.setOnClickListener(this);

            container = base.findViewById(R.id.container);
            nationflag = base.findViewById(R.id.shipto_dialog_item_flag);
            nationName = base.findViewById(R.id.shipto_dialog_item_nation);
            listcheck = base.findViewById(R.id.shipto_dialog_item_check);
        }

        /**
         * notifyDataSetChanged rebinds every row so the old highlight clears. The 200 ms delay
         * lets the new check mark show before onConfirm runs, and onConfirm must be set before any
         * row is clicked.
         */
        @Override
        public void onClick(View v) {
            check = getAdapterPosition();
            checkNationCd = arrShiptoNationDataInfo.get(check).getNation_cd();
            notifyDataSetChanged();

            v.postDelayed(() -> onConfirm.onClick(v), 200);
        }
    }
}
