// Stand-in for eu.davidea.flexibleadapter.FlexibleAdapter (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode, the build is Java 17): a RecyclerView adapter whose rows are IFlexible items. Each item gives its
// layout (the view type), makes its view holder from the inflated layout and binds it; clicks and long clicks
// go to the listeners handed in; with handle drag on, a row dragged by its handle (ItemTouchHelper) moves in
// the list. Only the members this app calls.
package eu.davidea.flexibleadapter;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnActionStateListener {
        void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    public interface OnItemMoveListener extends OnActionStateListener {
        boolean shouldMoveItem(int fromPosition, int toPosition);

        void onItemMove(int fromPosition, int toPosition);
    }

    public interface OnItemSwipeListener extends OnActionStateListener {
        void onItemSwipe(int position, int direction);
    }

    public OnItemClickListener mItemClickListener;
    public OnItemLongClickListener mItemLongClickListener;
    protected OnItemMoveListener mItemMoveListener;

    private final List<T> mItems = new ArrayList<>();
    /** For each view type, the last item of that type seen: it makes the view holder. */
    private final SparseArray<T> mTypeInstances = new SparseArray<>();
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private boolean handleDragEnabled = false;

    public FlexibleAdapter(List<T> items) {
        this(items, null);
    }

    /** listeners: an object implementing any of the listener interfaces above. */
    public FlexibleAdapter(List<T> items, Object listeners) {
        if (items != null) {
            mItems.addAll(items);
        }
        addListener(listeners);
    }

    public FlexibleAdapter<T> addListener(Object listener) {
        if (listener instanceof OnItemClickListener) {
            mItemClickListener = (OnItemClickListener) listener;
        }
        if (listener instanceof OnItemLongClickListener) {
            mItemLongClickListener = (OnItemLongClickListener) listener;
        }
        // An OnItemSwipeListener is not kept and swiping is off, so it is never called, unlike the
        // library, which registers it here and reports swipes to it.
        if (listener instanceof OnItemMoveListener) {
            mItemMoveListener = (OnItemMoveListener) listener;
        }
        return this;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(mItems);
    }

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** Replaces all rows and redraws the list. */
    public void updateDataSet(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /** Inserts the items at the position (or at the end); the caller tells the RecyclerView. */
    public boolean addItems(int position, List<T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        // Unlike the library's addItems, which notifies the inserted range itself, nothing is
        // notified here.
        mItems.addAll(Math.max(0, Math.min(position, mItems.size())), items);
        return true;
    }

    /** Removes itemCount rows from positionStart; the caller tells the RecyclerView. */
    public void removeRange(int positionStart, int itemCount) {
        // Unlike the library's removeRange, which notifies the removed range itself, the rows are
        // only dropped from the list.
        int end = Math.min(mItems.size(), positionStart + itemCount);
        if (positionStart >= 0 && positionStart < end) {
            mItems.subList(positionStart, end).clear();
        }
    }

    public boolean isHandleDragEnabled() {
        return handleDragEnabled;
    }

    public FlexibleAdapter<T> setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
        if (enabled) {
            getItemTouchHelper();
        }
        return this;
    }

    public ItemTouchHelper getItemTouchHelper() {
        if (mItemTouchHelper == null) {
            mItemTouchHelper = new ItemTouchHelper(new DragCallback());
            if (mRecyclerView != null) {
                mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            }
        }
        return mItemTouchHelper;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        mTypeInstances.put(item.getLayoutRes(), item);
        return item.getLayoutRes();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return mTypeInstances.get(viewType).createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mItems.get(position).bindViewHolder(this, holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    T item = getItem(position);
                    return item == null ? 1 : item.getSpanSize(grid.getSpanCount(), position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mRecyclerView = null;
    }

    /** Drags only draggable rows, and only from their handle (no long press, no swipe). */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            T item = getItem(viewHolder.getBindingAdapterPosition());
            if (item == null || !item.isDraggable()) {
                return 0;
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int dragFlags;
            if (manager instanceof GridLayoutManager || !(manager instanceof LinearLayoutManager)) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Fixed off here, where the library lets setLongPressDragEnabled turn long-press
            // dragging on.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            if (getItem(from) == null || getItem(to) == null
                    || (mItemMoveListener != null && !mItemMoveListener.shouldMoveItem(from, to))) {
                return false;
            }
            mItems.add(to, mItems.remove(from));
            notifyItemMoved(from, to);
            if (mItemMoveListener != null) {
                mItemMoveListener.onItemMove(from, to);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /** While dragged, a row is raised at least to its holder's activation elevation. */
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (isCurrentlyActive && viewHolder instanceof FlexibleViewHolder) {
                float elevation = ((FlexibleViewHolder) viewHolder).getActivationElevation();
                if (elevation > ViewCompat.getElevation(viewHolder.itemView)) {
                    ViewCompat.setElevation(viewHolder.itemView, elevation);
                }
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (mItemMoveListener != null) {
                mItemMoveListener.onActionStateChanged(viewHolder, actionState);
            }
        }
    }
}
