package net.sytador.qpost.ui.itemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row start a drag itself rather than only through a long press.
 */
public interface OnStartDragListener {

    /**
     * 사용자가 drag 할 수 있는 Item View의 드래그 시작을 위해 호출됨.
     *
     * @param viewHolder The Holder for the item touched.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
