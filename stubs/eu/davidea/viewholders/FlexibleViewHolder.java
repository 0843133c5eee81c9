// Stand-in for eu.davidea.viewholders.FlexibleViewHolder (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode): the view holder of a FlexibleAdapter row. It hands clicks and long clicks on the row to the
// adapter's listeners and starts a drag when its drag handle is touched while handle drag is on.
package eu.davidea.viewholders;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        mAdapter = adapter;
        if (adapter != null && adapter.mItemClickListener != null) {
            getContentView().setOnClickListener(this);
        }
        if (adapter != null && adapter.mItemLongClickListener != null) {
            getContentView().setOnLongClickListener(this);
        }
    }

    public final View getContentView() {
        return itemView;
    }

    /** In a staggered grid the row takes every column. */
    public void setFullSpan(boolean fullSpan) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(fullSpan);
        }
    }

    /** Touching the view starts dragging this row while the adapter has handle drag on. */
    @SuppressLint("ClickableViewAccessibility")
    public void setDragHandleView(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mAdapter != null && mAdapter.isHandleDragEnabled()) {
                mAdapter.getItemTouchHelper().startDrag(FlexibleViewHolder.this);
            }
            return false;
        });
    }

    /** The elevation the row takes while it is dragged. */
    public float getActivationElevation() {
        return 0f;
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && mAdapter.mItemClickListener != null) {
            mAdapter.mItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && mAdapter.mItemLongClickListener != null) {
            mAdapter.mItemLongClickListener.onItemLongClick(position);
            return true;
        }
        return false;
    }
}
