/*
 * RecyclerView adapter that lists either top-level categories or the sub-categories of one of
 * them, with ctgValue deciding which list is bound and counted. Clicks are passed to a hosting
 * CategoryActivity: a category row records its position and hands that category's sub-category
 * list to changeAdapter, while a sub-category row records its position through setGdlcData.
 */
package net.sytador.qpost.main.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.CategoryItemHolder> {

    private ArrayList<CategoriesInfo.Ctg_list> ctgLists;
    private ArrayList<CategoriesInfo.Gdlc_list> gdlcLists;
    /**
     * True binds ctgLists, false binds gdlcLists; each constructor sets only one of the lists, so
     * the flag has to match the list that was given.
     */
    private boolean ctgValue;
    private Context mContext;

    public CategoryItemAdapter (Context context,ArrayList<CategoriesInfo.Ctg_list> ctgList){

        mContext = context;
        ctgLists = ctgList;
        ctgValue = true;
    }
    /**
     * Takes the sub-category list and stores value as the mode flag exactly as given.
     */
    public CategoryItemAdapter (Context context,ArrayList<CategoriesInfo.Gdlc_list>  gdlcList, boolean value){

        mContext = context;
        gdlcLists = gdlcList;
        ctgValue = value;

    }


    @Override
    public CategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_item_layout,parent,false);
        CategoryItemHolder holder = new CategoryItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryItemHolder holder, final int position) {

        // The position is captured when the row is bound and the click handlers pass it on
        // unchanged.
        if (ctgValue) {
            final CategoriesInfo.Ctg_list itemList = ctgLists.get(position);
            holder.categoryName.setText(itemList.ctf_name);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless the adapter's context is a CategoryActivity; the
                    // activity then records the category, updates its text and switches to the
                    // sub-category list, in that order.
                    if (mContext instanceof CategoryActivity) {
                        ((CategoryActivity) mContext).setCtgData(position, false);
                        ((CategoryActivity) mContext).changeText();
                        ((CategoryActivity) mContext).changeAdapter(itemList.gdlc_lists);
                    }
                }
            });
        } else {
            final CategoriesInfo.Gdlc_list gdlc_list = gdlcLists.get(position);
            holder.categoryName.setText(gdlc_list.sdlc_name);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mContext instanceof CategoryActivity){
                        ((CategoryActivity)mContext).setGdlcData(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list of the current mode, e.g. 3 categories and 7 sub-categories give 3 with
        // ctgValue true and 7 with false.
        return ctgValue ? ctgLists.size() : gdlcLists.size();
    }


    public boolean getCtgValue(){
        return ctgValue;
    }
    /**
     * Switches mode and rebinds every row; the list for the new mode must already be set.
     */
    public void setCtgValue(boolean value){
        ctgValue = value;
        notifyDataSetChanged();
    }


    static class CategoryItemHolder extends RecyclerView.ViewHolder{
        View itemLayout;
        TextView categoryName;
        public CategoryItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            categoryName = (TextView)itemView.findViewById(R.id.category_name);
        }
    }
}
