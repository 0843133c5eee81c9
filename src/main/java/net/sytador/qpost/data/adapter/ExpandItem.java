package net.sytador.qpost.data.adapter;

import java.io.Serializable;

/**
 * A row of an expandable list: a section bar, a group or a member. The row type is a
 * RecyclerAdapter.ITEM_TYPE ordinal; a section's link type is a TYPE ordinal.
 */
public class ExpandItem implements Serializable {

    /** What a section bar shows: the plain bar, or the bar of an empty list. */
    public enum TYPE {
        DEFAULT, EMPTY
    }

    private int item_type;
    private int index;
    private String name;
    private int linkType = TYPE.DEFAULT.ordinal();
    private boolean lastPosition;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }
}
