/*
 * Checked exception that keeps its message in its own field rather than in the superclass.
 */
package org.valtelin.crypto.exception;

public class CryptoException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private String message;
	
	public CryptoException( String pMessage ) {
		this.message = pMessage;
	}
	
	/**
	 * Overridden because the constructor never calls super, so Throwable's own message stays null.
	 */
	@Override
	public String getMessage() {
		return this.message;
	}
	
}
