/*
 * Base type for one FlexibleAdapter row that carries two plain integers, a position index and an
 * item type, which subclasses and callers set and read; no other logic lives here.
 */
package net.sytador.qpost.data.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;

/**
 * This object represents one single Row in the RecyclerView.
 */
public abstract class AbstractItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> implements Serializable {

    // ===========================================================
    // Fields
    // ===========================================================
    int index;
    /**
     * Set only through setItem_type; nothing in this class reads it.
     */
    private int item_type;

    public int getIndex() {
        return index;
    }

    public void setIndex(int position) {
        this.index = position;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
