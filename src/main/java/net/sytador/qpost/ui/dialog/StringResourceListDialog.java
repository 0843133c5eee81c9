/*
 * Shows a list of strings as numbered rows in a RecyclerView inside a dialog, with a button that
 * closes it. setResList() stores the list, and show() rebuilds the adapter from it each time
 * before displaying.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;

public class StringResourceListDialog extends Dialog {
    RecyclerView resRecycler;
    Button cancelBtn;
    ArrayList<String> arrResId = new ArrayList<>();
    Context context;

    public StringResourceListDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.string_resource_dialog);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes made before show() appear;
     * the list must be non-null when the dialog is shown.
     */
    public StringResourceListDialog setResList(ArrayList<String> strArr) {
        arrResId = strArr;
        return this;
    }

    @Override
    public void show() {
        init();
        super.show();
    }

    private void init() {
        resRecycler = findViewById(R.id.string_resource_check_recycler);
        cancelBtn = findViewById(R.id.string_resource_check_btn);

        resRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        StringResListAdapter adapter = new StringResListAdapter();
        adapter.setArrResId(arrResId);
        resRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cancelBtn.setOnClickListener(view -> dismiss());
    }


    /**
     * Binds each string to one row; getItemCount needs the list passed to setArrResId first.
     */
    public static class StringResListAdapter extends RecyclerView.Adapter<StringResListAdapter.StringResListHolder> {
        ArrayList<String> arrResId;

        @Override
        public StringResListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.string_res_chk_item, parent, false);
            return new StringResListHolder(view);
        }

        @Override
        public void onBindViewHolder(StringResListHolder holder, int position) {
            // Rows are numbered from 1: position + 1 is computed first and then joined to the
            // empty string, so position 0 reads "1".
            holder.numTv.setText(position + 1 + "");

            holder.keyTv.setText(arrResId.get(position));
        }

        @Override
        public int getItemCount() {
            return arrResId.size();
        }

        public void setArrResId(ArrayList<String> arrResId) {
            this.arrResId = arrResId;
        }

        /**
         * Holds one row's number and text views so binding does not look them up again.
         */
        public class StringResListHolder extends RecyclerView.ViewHolder {
            TextView numTv;
            TextView keyTv;

            public StringResListHolder(View itemView) {
                super(itemView);

                numTv = itemView.findViewById(R.id.string_res_chk_num);
                keyTv = itemView.findViewById(R.id.string_res_chk_key);
            }
        }
    }
}
