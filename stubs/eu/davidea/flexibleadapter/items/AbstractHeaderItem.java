// Stand-in for eu.davidea.flexibleadapter.items.AbstractHeaderItem (FlexibleAdapter; the served 5.1.0 is
// Java 21 bytecode): a row that heads a section; it is shown like any other row of the list.
package eu.davidea.flexibleadapter.items;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AbstractHeaderItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> implements IHeader<VH> {
}
