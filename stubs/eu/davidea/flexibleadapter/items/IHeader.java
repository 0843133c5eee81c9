// Stand-in for eu.davidea.flexibleadapter.items.IHeader (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode): a row that heads the section of the ISectionable rows naming it.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
