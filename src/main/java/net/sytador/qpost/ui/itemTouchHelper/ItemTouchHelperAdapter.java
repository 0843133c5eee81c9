/*
 * Contract for an adapter that reorders items on drag and removes swiped items.
 */
package net.sytador.qpost.ui.itemTouchHelper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
