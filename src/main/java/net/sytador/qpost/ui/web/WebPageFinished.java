/*
 * Single callback with no arguments, for implementers to be notified.
 */
package net.sytador.qpost.ui.web;

public interface WebPageFinished {
    public void PageFinished();
}
