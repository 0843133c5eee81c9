package net.sytador.qpost.data;

/**
 * Base of the list row wrappers: each holds an inflated row and looks its child views up once.
 */
public class GroupListViewWrapper {
}
