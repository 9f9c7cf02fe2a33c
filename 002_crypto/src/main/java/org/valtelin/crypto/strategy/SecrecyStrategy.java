package org.valtelin.crypto.strategy;

import org.valtelin.crypto.exception.CryptoException;
import org.apache.log4j.Logger;

/**
 * 
 * Represents a secrecy algorithm base.
 * 
 * 
 */
public abstract class SecrecyStrategy {
	
	/** Represents the explicit bytes. */
	protected byte[] explicit;
	
	/** Represents the cipher bytes. */
	protected byte[] cipher;
	
	/** The Logger instance */
	protected Logger log;
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param pExplicit
	 * 			The initial explicit bytes
	 * 
	 * @param pCipher
	 * 			The initial cipher bytes
	 */
	public SecrecyStrategy( byte[] pExplicit, byte[] pCipher ) {
		// Both arrays are kept by reference, so changes the caller makes afterwards reach encrypt
		// and decrypt. log is never set here; a subclass has to assign it before logging.
		this.explicit = pExplicit;
		this.cipher = pCipher;
	}
	/**
	 * 
	 * Descriptor for encrypt method
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 */
	public abstract byte[] encrypt() throws CryptoException;
	
	/**
	 * 
	 * Descriptor for decrypt method
	 * 
	 * @return byte[]
	 * 
	 * @throws CryptoException
	 */
	public abstract byte[] decrypt() throws CryptoException;
	
}
