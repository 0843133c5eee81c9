/*
 * Backs a RecyclerView country-code picker in which each row shows a flag, a country name and a
 * dialing code, and the row at index check is highlighted and ticked. The caller supplies the list
 * through setDataInfo and the current query through setSearchText; neither setter notifies the
 * adapter. While binding, the part of the name matching the query is coloured, or the part of the
 * code when the query parses as an integer. A tap stores the row's position in check, redraws all
 * rows, and 200 ms later calls onConfirm, which can read the chosen entry through getResult.
 */
package net.sytador.qpost.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.util.QHangulUtil;

public class QPickCountryNumberAdapter extends RecyclerView.Adapter<QPickCountryNumberAdapter.ListHolder> {

    /**
     * Replaced by reference in setDataInfo, and getDataInfo hands back the same list object.
     */
    private ArrayList<CountryNumberData> arrShiptoNationDataInfo = new ArrayList<>();
    private String searchText = "";

    /**
     * Selected row index. It starts at 0, so the first row shows as selected until a tap or
     * setCheck changes it.
     */
    private int check = 0;

    private View.OnClickListener onConfirm;

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_nation_dialog_row, parent, false);
        ListHolder holder = new ListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        final CountryNumberData nationData = arrShiptoNationDataInfo.get(position);

        // Every branch resets background, name colour and tick because holders are reused across
        // positions.
        if (position == check) {
            holder.container.setBackgroundColor(Color.parseColor("#edf8f6"));
            holder.nationName.setTextColor(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_color));
            holder.listcheck.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nationName.setTextColor(Color.parseColor("#303030"));
            holder.listcheck.setVisibility(View.GONE);
        }

        // Entries whose code is "810" show only the name: the code text is cleared and no search
        // highlight is applied.
        if (nationData.getCountryNumber().equals("810")) {
            holder.nationCode.setText("");
            holder.nationName.setText(nationData.getCountryName());
        } else {
            // The query counts as a code search only when Integer.parseInt accepts it. For
            // example, "82" does, while "Korea" and an empty string do not.
            boolean isCodeSearch = false;
            try {
                Integer.parseInt(searchText);
                isCodeSearch = true;
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(searchText) && !isCodeSearch) {
                String original = nationData.getCountryName();
                // QHangulUtil.matchIndex gives the match start, and the span covers
                // searchText.length() characters from there. For example, a match at 2 for a
                // three-letter query colours characters 2 to 4. If setSpan throws, the exception
                // is printed and the name is not set in this pass.
                int startPos = QHangulUtil.matchIndex(original, searchText);
                int endPos = startPos + searchText.length();

                try {
                    SpannableStringBuilder text = new SpannableStringBuilder(original);
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_button_confirm)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nationName.setText(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.nationCode.setText(nationData.getCountryNumber());
            } else {
                holder.nationName.setText(nationData.getCountryName());
                holder.nationCode.setText(nationData.getCountryNumber());

                // For a numeric query the plain code is set first, so it stays visible if building
                // the highlighted span fails.
                if (isCodeSearch) {
                    String original = nationData.getCountryNumber();
                    int startPos = QHangulUtil.matchIndex(original, searchText);
                    int endPos = startPos + searchText.length();
                    try {
                        SpannableStringBuilder text = new SpannableStringBuilder(original);
                        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Veldaren.instance, R.color.app_theme_button_confirm)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.nationCode.setText(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The flag drawable is resolved by resource name at runtime through getIdentifier; an
        // empty name clears the image by passing 0.
        if (!TextUtils.isEmpty(nationData.getImageResName())) {
            holder.nationflag.setImageResource(Veldaren.instance.getResources().getIdentifier(nationData.getImageResName(), "drawable", Veldaren.instance.getPackageName()));
        } else {
            holder.nationflag.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return arrShiptoNationDataInfo.size();
    }

    public ArrayList<CountryNumberData> getDataInfo() {
        return arrShiptoNationDataInfo;
    }

    public void setDataInfo(ArrayList<CountryNumberData> dataInfo) {
        this.arrShiptoNationDataInfo = dataInfo;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String text) {
        searchText = text;
    }

    public View.OnClickListener getOnConfirm() {
        return onConfirm;
    }

    public void setOnConfirm(View.OnClickListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View base;

        ImageView nationflag;
        TextView nationCode;
        TextView nationName;
        ImageView listcheck;
        View container;

        /**
         * The whole row is the click target, so a tap anywhere on it selects that country.
         */
        public ListHolder(final View itemView) {
            super(itemView);
            base = itemView;
            itemView.setOnClickListener(this);

            container = base.findViewById(R.id.container);
            nationflag = base.findViewById(R.id.dialog_item_flag);
            nationCode = base.findViewById(R.id.dialog_item_code);
            nationName = base.findViewById(R.id.dialog_item_nation);
            listcheck = base.findViewById(R.id.dialog_item_check);
        }

        @Override
        public void onClick(final View v) {
            // notifyDataSetChanged rebinds every row so that the previously ticked row loses its
            // highlight. The onConfirm field is read only when the delayed call runs on the view,
            // 200 ms later.
            check = getAdapterPosition();
            notifyDataSetChanged();
            v.postDelayed(() -> onConfirm.onClick(v), 200);
        }
    }

    /**
     * Returns the entry at check, or null when the lookup throws, for example with check 0 on an
     * empty list.
     */
    public CountryNumberData getResult() {
        try {
            return arrShiptoNationDataInfo.get(check);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the same value as getCheck.
     */
    public int getPosition() {
        return check;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
