/*
 * Extends RecyclerAdapter with section rows and with child rows that are inserted under a parent
 * (expand) and removed again (collapse). Sections are placed in the list at their own index and
 * kept in mSections, whose indexes updateSection shifts as rows are inserted. In single-expand
 * mode only one child block exists at a time, tracked by addIndex and addChildList. Otherwise, the
 * insert position of each open block is kept in addChildPositionMap and shifted as other blocks
 * open or close. expand returns true when the call closed a block.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.data.adapter.AbstractItem;

public abstract class RecyclerExpandAdapter<VH extends RecyclerHolder> extends RecyclerAdapter<VH, AbstractItem> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used in multi-expand mode, with each key equal to its value: the insert position (parent
     * plus one) of every open child block.
     */
    private HashMap<Integer, Integer> addChildPositionMap = new HashMap();
    private HashMap<Integer, Integer> expandMap = new HashMap<>(); //키 = 부모 index Value = 부모 index
    private boolean isSingleExpand = false;
    /**
     * Used in single-expand mode: the open child block and its start position, where addIndex - 1
     * is its parent.
     */
    private ArrayList<AbstractItem> addChildList;
    private int addIndex;
    ArrayList<AbstractItem> mSections = null;

    public RecyclerExpandAdapter(Context context, int item_layout_id, ArrayList<AbstractItem> list) {
        super(context, item_layout_id, list);
    }


    @Override
    protected boolean isChild(int position) {
        // A row is a child only when it exists and its item type equals ITEM_TYPE.CHILD's ordinal.
        if (getItem(position) == null || getItem(position).getItem_type() != ITEM_TYPE.CHILD.ordinal()) {
            return false;
        }

        return true;

    }

    public void setChild(int item_layout_id) {
        setChildLayoutID(item_layout_id);
    }

    public void setSection(int section_layout_id, ArrayList<AbstractItem> list) {
        setSectionLayoutID(section_layout_id);

        // Each section is inserted at its own getIndex and also recorded, so that contains and
        // updateSection can find it later.
        if (list != null) {
            mSections = new ArrayList<>();
            for (AbstractItem item : list) {
                add(item.getIndex(), item);
                mSections.add(item);
            }
        }
    }

    @Override
    protected boolean contains(int position) {

        if (mSections == null)
            return false;

        for (AbstractItem item : mSections) {

            // When getHeaderSizeup is true, positions are one further along; a section with index
            // 4 then matches position 5.
            int headerSizeup = getHeaderSizeup() ? 1 : 0;
            if (position == item.getIndex() + headerSizeup) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void updateSection(int position, int sizeup) {
        if (mSections == null)
            return;

        for (AbstractItem item : mSections) {

            // Sections at or after the insert position move by sizeup; earlier ones keep their
            // index.
            if (position <= item.getIndex()) {
                item.setIndex(item.getIndex() + sizeup);
            }
        }
    }

    public void setSingleExpand(boolean singleExpand) {
        this.isSingleExpand = singleExpand;
    }

    public boolean isExpand(int postion) {

        return expandMap.containsKey(postion);

    }


    public boolean expand(int position, ArrayList<AbstractItem> expandList) {

        boolean isCollapse = false;


        // Worked cases, with a block of 2 children open at addIndex 3 (parent 2). Tapping parent 2
        // gives addIndex == 3, so the block is removed and true is returned. Tapping parent 6
        // removes the 2 rows, so parent 6 is now at 4, and addIndex becomes 6 + 1 - 2 = 5. Tapping
        // parent 1 sets addIndex to 2 because no rows before it moved.
        if (isSingleExpand) {

            int removeCnt = 0;
            if(addChildList != null)
            {
                if (addIndex == (position + 1)) {
                    isCollapse = true;
                }
                remove(addIndex, addChildList);
                removeCnt = addChildList.size();
                addChildList = null;
            }

            expandMap.clear();

            if (!isCollapse) {
                if(addIndex < position) {
                    addIndex = position + 1 - removeCnt;
                } else {
                    addIndex = position + 1;
                }


                if (expandList != null) {
                    addChildList = expandList;
                }

                // Records the parent, one before the block, as the only expanded position.
                expandMap.put(addIndex - 1, addIndex - 1);
                super.addAll(addIndex, addChildList);
            }
        } else {
            int insertIndex = position + 1;

            int cnt = 0;
            if (expandList != null)
                cnt = expandList.size();

            // A stored insertIndex means this parent is open, so the call closes it. The removal
            // size comes from expandList, so the caller must pass the same children that opened
            // the block. For example, with blocks at 3 and 9, closing parent 2 with 4 children
            // moves 9 to 5.
            if (addChildPositionMap.containsKey(insertIndex)) {

                addChildPositionMap.remove(insertIndex);
                expandMap.remove(position);

                if (expandList != null)
                    remove(insertIndex, expandList);

                if (addChildPositionMap.size() > 0) {

                    HashMap<Integer, Integer> newList = new HashMap<>();
                    for (int size : addChildPositionMap.values()) {
                        if (size < insertIndex) {
                            newList.put(size, size);
                        } else {
                            size -= cnt;
                            newList.put(size, size);
                        }
                    }

                    addChildPositionMap = newList;
                }

                isCollapse = true;

            } else {


                // Opening shifts later blocks by the new child count. For example, with {3}
                // stored, opening parent 0 with 2 children gives {5} and then adds 1.
                if (addChildPositionMap.size() > 0) {

                    HashMap<Integer, Integer> newList = new HashMap<>();
                    for (int size : addChildPositionMap.values()) {
                        if (size < insertIndex) {
                            newList.put(size, size);
                        } else {
                            size += cnt;
                            newList.put(size, size);
                        }
                    }

                    addChildPositionMap = newList;
                }

                addChildPositionMap.put(insertIndex, insertIndex);

                expandMap.put(position, position);

                if (expandList != null) {
                    super.addAll(insertIndex, expandList);
                }
            }
        }


        return isCollapse;
    }
}
