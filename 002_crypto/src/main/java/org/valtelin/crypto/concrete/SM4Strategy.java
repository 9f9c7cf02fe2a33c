/*
 * Encrypts and decrypts byte arrays with SM4 through the project's SM4Alg instead of the JCE. The
 * SM4A value's getMeaning names the variant passed to SM4Alg.getInstance. encrypt initialises the
 * engine with mode 1 over explicit, and decrypt uses mode 0 over cipher. A new engine is built on
 * every call, and the key is stored exactly as given, with none of the padding that the Triple DES
 * handler applies.
 */
package org.valtelin.crypto.concrete;

import java.text.MessageFormat;

import org.valtelin.crypto.algorithm.SM4Alg;
import org.valtelin.crypto.constants.SM4A;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SecrecyStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) SM4Strategy.java
 *
 * @description <p> SM4 handler. </p>
 */
public class SM4Strategy extends SecrecyStrategy {
	
	/** Algorithm type. */
	private SM4A algorithm ;
	
	/** SM4 key. */
	private byte[] key ;
	
	public SM4Strategy( SM4A algorithm , byte[] explicit , byte[] cipher , byte[] key ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( SM4Strategy.class ) ;
		
		this.algorithm = algorithm ;
		// The key length is not checked here. Only a null or empty key is rejected, later, in
		// encrypt or decrypt; any other length is left to SM4Alg.
		this.key = key ;
	}

	/**
	 * @see org.valtelin.crypto.strategy.SecrecyStrategy#encrypt()
	 */
	@Override
	public byte[] encrypt() throws CryptoException {
		log.debug( MessageFormat.format( "=== {0} encrypt explicit bytes ... === " , this.algorithm.getMeaning() ) );

		// The checks run in the order algorithm, plaintext, key, and the first one that fails
		// names the exception.
		if( null == this.algorithm ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "algorithm" } ) ) ;
		}
		if( null == this.explicit || this.explicit.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		if( null == this.key || this.key.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "key" } ) ) ;
		}
		
		SM4Alg sm4 = null ;
		
		try {
			// The integer given to init is the only difference between this path and decrypt, so
			// swapping 1 and 0 would reverse the two operations.
			sm4 = SM4Alg.getInstance( algorithm.getMeaning() ) ;
			/* 使用 encryption 模式进行初始化 */
			sm4.init( 1 , this.key ) ;
			byte[] resultBytes = sm4.doFinal( this.explicit ) ; 
			return resultBytes ;
		}
		catch( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} encrypt." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
		}
	}

	/**
	 * @see org.valtelin.crypto.strategy.SecrecyStrategy#decrypt()
	 */
	@Override
	public byte[] decrypt() throws CryptoException {
		log.debug( MessageFormat.format( "=== {0} decrypt explicit bytes ... === " , this.algorithm.getMeaning() ) );

		if( null == this.algorithm ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "algorithm" } ) ) ;
		}
		// Decrypt reads cipher rather than explicit, so a handler built with only plaintext cannot
		// decrypt.
		if( null == this.cipher || this.cipher.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		if( null == this.key || this.key.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "key" } ) ) ;
		}
		
		SM4Alg sm4 = null ;
		
		try {
			sm4 = SM4Alg.getInstance( this.algorithm.getMeaning() ) ;
			/* 使用 decryption 模式进行初始化 */
			sm4.init( 0 , this.key ) ;
			byte[] resultBytes = sm4.doFinal( this.cipher ) ;
			return resultBytes ;
		}
		catch( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} decrypt." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
		}
	}
}
