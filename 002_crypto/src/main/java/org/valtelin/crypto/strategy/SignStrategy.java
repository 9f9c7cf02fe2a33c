package org.valtelin.crypto.strategy;

import org.valtelin.crypto.exception.CryptoException;
import org.apache.log4j.Logger;

/**
 * 
 * Represents a digital signature algorithm base.
 * 
 * 
 */
public abstract class SignStrategy {
	
	/** Represents the explicit bytes. */
	protected byte[] explicit;
	
	/** Represents the cipher bytes. */
	protected byte[] cipher;
	
	/** The Logger instance */
	protected Logger log; 
	
	/**
	 * Constructor
	 * 
	 * @param explicit
	 * 			The initial explicit bytes
	 * 
	 * @param cipher
	 * 			The initial cipher bytes
	 */
	public SignStrategy( byte[] explicit, byte[] cipher ) {
		// Both arrays are kept by reference, so changes the caller makes afterwards reach
		// createSign and verifySign. log is never set here; a subclass has to assign it before
		// logging.
		this.explicit = explicit;
		this.cipher = cipher;
	}
	
	/**
	 * Descriptor for creating signature
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 */
	public abstract byte[] createSign() throws CryptoException;
	
	/**
	 * Descriptor for verify signature
	 * 
	 * @return boolean
	 * 
	 * @throws CryptoException
	 */
	public abstract boolean verifySign() throws CryptoException;
	
}
