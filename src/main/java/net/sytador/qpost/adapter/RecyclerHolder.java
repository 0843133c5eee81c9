package net.sytador.qpost.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of RecyclerAdapter: the row's view and the view type it was made for.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public final View view;
    private final int viewType;

    public RecyclerHolder(View itemView, int viewType) {
        super(itemView);
        this.view = itemView;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public View findView(int id) {
        return view.findViewById(id);
    }
}
