/*
 * Checked exception with no message, signalling that a message send failed.
 */
package net.sytador.qpost.common;

public class SendMessageException extends Exception {
	private static final long serialVersionUID = 1L;

	public SendMessageException() {
		super();
	}

}
