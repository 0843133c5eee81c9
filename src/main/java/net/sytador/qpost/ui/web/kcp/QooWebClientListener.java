/*
 * Receives store package names and URLs that the web client does not load.
 */
package net.sytador.qpost.ui.web.kcp;

public interface QooWebClientListener {
	void startMarketBrowser(String packageName);
	void startWebBrowser(String url);
}
