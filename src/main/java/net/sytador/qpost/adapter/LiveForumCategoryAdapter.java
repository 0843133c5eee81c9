/*
 * Lists live forum categories with one row marked as selected by the index check. getView reuses
 * recycled rows through a LiveForumCategoryWrapper kept in the row tag, and bindChildView sets the
 * image and name and then applies either the selected or the normal style. setCheck only stores a
 * new index; rows change look when they are next bound.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.LiveSquareCategoryInfoPopup;

public class LiveForumCategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    ArrayList<LiveSquareCategoryInfoPopup.CategoryList> data;
    /**
     * Index of the selected row; a value that matches no position leaves every row in the normal
     * style.
     */
    private int check;

    public LiveForumCategoryAdapter(Context context, ArrayList<LiveSquareCategoryInfoPopup.CategoryList> data, int check) {
        this.context = context;
        this.data = data;
        this.check = check;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveForumCategoryWrapper wrapper = null;
        View row = convertView;
        if (row == null) {
            // The inflater is fetched only when a row must be inflated, so it stays null until the
            // first new row.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.liveforum_category_layout, parent, false);
            wrapper = new LiveForumCategoryWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (LiveForumCategoryWrapper) row.getTag();
        }
        // Binding runs for new and recycled rows alike, so every styling step has to set its value
        // in both branches.
        bindChildView(wrapper, row, position);
        return row;
    }

    private void bindChildView(LiveForumCategoryWrapper wrapper, View row, final int position) {
        RelativeLayout listLayout = wrapper.getListLayout();
        // The image must be looked up before the name, because getCategoryName attaches a touch
        // listener to the cached image view.
        ImageView categoryImage = wrapper.getCategoryImage();
        TextView categoryName = wrapper.getCategoryName();
        ImageView onCheck = wrapper.getOnCheck();

        categoryImage.setImageDrawable(data.get(position).getCategoryImage());
        categoryName.setText(data.get(position).getCategoryName());
        // The selected row gets a fixed pressed colour, a visible check mark and bold text; others
        // get the selector background, a hidden mark and normal text.
        if (check == position) {
            listLayout.setBackgroundColor(context.getResources().getColor(R.color.live_forum_ctg_info_pressed));
            onCheck.setVisibility(View.VISIBLE);
            categoryName.setTypeface(null, Typeface.BOLD); // setting the style to bold

        } else {
            listLayout.setBackgroundResource(R.drawable.liveforum_ctg_btn_selector);
            onCheck.setVisibility(View.GONE);
            categoryName.setTypeface(null, Typeface.NORMAL);

        }

    }

    public void setCheck(int _position) {
        check = _position;
    }

    private class LiveForumCategoryWrapper {
        View base = null;
        RelativeLayout listLayout = null;
        ImageView categoryImage = null;
        TextView categoryName = null;
        ImageView onCheck = null;

        public LiveForumCategoryWrapper(View base) {
            this.base = base;
        }

        public RelativeLayout getListLayout() {
            if (listLayout == null) {
                listLayout = (RelativeLayout) base.findViewById(R.id.list_layout);
            }
            return listLayout;
        }

        public ImageView getCategoryImage() {
            if (categoryImage == null) {
                categoryImage = (ImageView) base.findViewById(R.id.category_image);
            }
            return categoryImage;
        }

        /**
         * Expects getCategoryImage to have been called first on this wrapper, since it uses the
         * cached categoryImage field.
         */
        public TextView getCategoryName() {
            if (categoryName == null) {
                categoryName = (TextView) base.findViewById(R.id.category_name);
                categoryName.setTypeface(null, Typeface.NORMAL);
                // Touching the image makes the name bold straight away; returning false leaves the
                // touch unconsumed, and the next bind resets the style.
                categoryImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        categoryName.setTypeface(null, Typeface.BOLD); // setting the style to bold
                        return false;
                    }
                });
                
            }
            return categoryName;
        }

        public ImageView getOnCheck() {
            if (onCheck == null) {
                onCheck = (ImageView) base.findViewById(R.id.category_check);
            }
            return onCheck;
        }
    }
}
