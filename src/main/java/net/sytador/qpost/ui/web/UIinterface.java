/*
 * Contract for selecting a tab, either by integer index or by string.
 */
package net.sytador.qpost.ui.web;

public interface UIinterface {

	public void selectTab(int index);
	public void selectTab(String device);
}
