/*
 * Callback interface delivering received data as a single string.
 */
package net.sytador.qpost.common;

public interface ReceiverListener {
	
	public abstract void onReceiver(String data);

}
