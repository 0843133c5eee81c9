// Stand-in for eu.davidea.flexibleadapter.items.AbstractFlexibleItem (FlexibleAdapter; the served 5.1.0 is
// Java 21 bytecode): the base row, holding whether it may be dragged; one column wide unless it says more.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    protected boolean mDraggable = false;

    @Override
    public boolean isDraggable() {
        return mDraggable;
    }

    @Override
    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return 1;
    }
}
