/*
 * Lets drag-selection code ask which indexes are selectable, read and set each index's selection,
 * and get the item count.
 */
package net.sytador.qpost.ui.picture.customgallery.adapter

/**
 * 返回有关选择状态信息的接口
 */
interface DragSelectReceiver {
    /**
     * 如果索引可以选择，返回true，否则是false
     */
    fun isIndexSelectable(index: Int): Boolean

    /**
     * @return 返回对应索引的ViewholderView的选择状态
     */
    fun isSelected(index: Int): Boolean

    /**
     * 设置选择或取消选择ViewHolder [index]
     */
    fun setSelected(index: Int, selected: Boolean)

    fun getItemCount(): Int
}
