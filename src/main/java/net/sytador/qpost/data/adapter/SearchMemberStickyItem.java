package net.sytador.qpost.data.adapter;

import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The sticky header type of the member search list's rows (QSearchQpostListAdapter.SearchMemberItem).
 */
public interface SearchMemberStickyItem extends IHeader<FlexibleViewHolder> {
}
