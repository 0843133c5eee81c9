// Stand-in for eu.davidea.flexibleadapter.items.ISectionable (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode): a row that knows the header of its section.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public interface ISectionable<VH extends RecyclerView.ViewHolder, H extends IHeader> extends IFlexible<VH> {

    H getHeader();

    void setHeader(H header);
}
