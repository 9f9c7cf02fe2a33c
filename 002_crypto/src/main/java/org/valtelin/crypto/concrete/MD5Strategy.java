/*
 * Produces an MD5 digest of the explicit bytes and checks it against the expected bytes held in
 * cipher. No key is involved. createSign hashes the whole input in one pass. verifySign recomputes
 * that digest and compares it with the stored value, so both explicit and cipher must be set
 * before verifying.
 */
package org.valtelin.crypto.concrete;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SignStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) MD5Strategy.java
 *
 * @description <p> MD5 算法 </p>
 */
public class MD5Strategy extends SignStrategy {
	/**
	 * Standard JCA name that every Java platform must provide.
	 */
	private static final String ALGORITHM = "MD5" ;
	
	public MD5Strategy( byte[] explicit , byte[] cipher ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( MD5Strategy.class ) ;
	}
	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#createSign()
	 */
	@Override
	public byte[] createSign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} creating signature ... === ." , ALGORITHM ) ) ;
		
		MessageDigest digest = null ;
		
		if( null == this.explicit || this.explicit.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		
		try {
			/* 使用消息摘要算法  */
			digest = MessageDigest.getInstance( ALGORITHM ) ;
			// A new MessageDigest is built on each call, so nothing from an earlier call is mixed
			// in. The digest is always 16 bytes.
			digest.update( this.explicit ) ;
			byte[] messageDigest = digest.digest() ;
			return messageDigest ;
		}
		catch ( NoSuchAlgorithmException nsae ) {
			nsae.printStackTrace() ;
			throw new CryptoException( " Exception : no such algorithm exception." ) ;
		}
		catch( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} signature." , new Object[]{ ALGORITHM } ) ) ;
		}
	}

	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#verifySign()
	 */
	@Override
	public boolean verifySign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} verifying signature ... === ." , ALGORITHM ) ) ;
		
		// Only cipher is checked up front. An empty explicit fails inside createSign and is
		// rethrown below as a verify error.
		if( null == this.cipher || this.cipher.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		
		try {
			/* 依赖于 createSign()  */
			byte[] messageDigest = createSign() ;
			
			/* 防止时间侧信道攻击，使用固定时间恒定比较  */
			if( MessageDigest.isEqual( messageDigest, this.cipher ) ) {
				log.debug( "verify true." ) ;
				return true ;
			}
			else {
				// A stored value of any length other than 16 bytes can never match and ends up
				// here.
				log.debug( "verify false." ) ;
				return false ;
			}
		}
		catch ( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} verify." , new Object[]{ ALGORITHM } ) ) ;
		}
	}

}
