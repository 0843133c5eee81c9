/*
 * Marks a list item as a section bar by setting its item type to the SECTION ordinal of
 * RecyclerAdapter's ITEM_TYPE, and carries a section type number.
 */
package net.sytador.qpost.data.adapter;

import net.sytador.qpost.adapter.RecyclerAdapter;

/**
 * 리스트 사용시 섹션 바 item
 */
public class RecyclerSection extends ExpandItem {

    int section_type;

    public RecyclerSection() {
        setItem_type(RecyclerAdapter.ITEM_TYPE.SECTION.ordinal());
    }

    public int getSection_type() {
        return section_type;
    }
    public void setSection_type(int section_type) {
        this.section_type = section_type;
    }
}
