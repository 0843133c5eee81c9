// Stand-in for eu.davidea.flexibleadapter.items.IFlexible (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode): one row of a FlexibleAdapter, which gives the row's layout and makes and binds its view holder.
package eu.davidea.flexibleadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    /** The row's layout; it is also the row's view type. */
    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    int getSpanSize(int spanCount, int position);
}
