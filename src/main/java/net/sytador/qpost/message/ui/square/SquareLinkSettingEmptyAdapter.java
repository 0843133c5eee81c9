/*
 * Supplies rows that are plain inflated layouts with no bound data: onBindHolder does nothing and
 * the String items are never read here. onCreateViewHolder wraps the inflated view in
 * SquareLinkHolder, which keeps that view as base.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.ui.itemTouchHelper.OnStartDragListener;

public class SquareLinkSettingEmptyAdapter extends RecyclerAdapter<SquareLinkSettingEmptyAdapter.SquareLinkHolder, String> {

    private boolean editMode = false;
    private final OnStartDragListener mDragStartListener;

    public SquareLinkSettingEmptyAdapter(Context context, int layoutID, OnStartDragListener dragStartListener) {
        super(context, layoutID);
        this.mDragStartListener = dragStartListener;
    }

    @Override
    public void onBindHolder(final SquareLinkHolder holder, final int position) {

    }

    @Override
    public SquareLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareLinkHolder(getView(parent, viewType), viewType);
    }

    public class SquareLinkHolder extends RecyclerHolder {

        View base = null;
        RelativeLayout emptylayout;

        public SquareLinkHolder(View itemView, int viewType) {
            super(itemView, viewType);
            base = itemView;
        }

        public View getView() {
            return base;
        }

        /**
         * Builds a new RelativeLayout sized to match its parent on every call and stores it in
         * emptylayout, replacing any earlier one. The method does not add it to base or to any
         * other parent, so it appears only if a caller attaches it.
         */
        public RelativeLayout getEmptylayout() {
            emptylayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            emptylayout.setLayoutParams(relativeParams);
            return emptylayout;
        }
    }
}
