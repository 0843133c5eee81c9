// Stand-in for eu.davidea.flexibleadapter.items.IFilterable (FlexibleAdapter; the served 5.1.0 is Java 21
// bytecode): a row that says whether it matches a filter.
package eu.davidea.flexibleadapter.items;

import java.io.Serializable;

public interface IFilterable<F extends Serializable> {

    boolean filter(F constraint);
}
