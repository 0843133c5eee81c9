/*
 * A named list of PageLogData with no added members; it behaves exactly like ArrayList.
 */
package net.sytador.qpost.data;

import java.util.ArrayList;

public class PageLogDataList extends ArrayList<PageLogData> {
}
