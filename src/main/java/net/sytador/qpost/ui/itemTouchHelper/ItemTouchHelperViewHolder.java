/*
 * Callbacks that tell a view holder when its drag or swipe starts and ends.
 */
package net.sytador.qpost.ui.itemTouchHelper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
