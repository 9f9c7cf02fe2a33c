/*
 * Computes an SM3 hash of the explicit bytes through the project's SM3Alg and checks it against
 * the expected bytes in cipher. createSign gets an engine from SM3Alg.getInstance and hashes the
 * input with a single digest call. verifySign recomputes that hash with createSign and compares
 * the two, so the message must be set even when only verifying.
 */
package org.valtelin.crypto.concrete;

import java.security.MessageDigest;
import java.text.MessageFormat;

import org.valtelin.crypto.algorithm.SM3Alg;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SignStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) SM3Strategy.java
 *
 * @description <p> 国密 SM3 算法 </p>
 */
public class SM3Strategy extends SignStrategy {
	/**
	 * Used only in log and error text. The engine comes from SM3Alg.getInstance, which takes no
	 * name.
	 */
	private static final String ALGORITHM = "SM3" ;
	
	public SM3Strategy( byte[] explicit , byte[] cipher ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( SM3Strategy.class ) ;
	}
	
	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#createSign()
	 */
	@Override
	public byte[] createSign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} creating signature ... === ." , ALGORITHM ) ) ;
		
		SM3Alg sm3 = null ;
		
		if( null == this.explicit || this.explicit.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		
		// Every failure from SM3Alg, of whatever type, becomes one CryptoException naming SM3.
		try {
			sm3 = SM3Alg.getInstance() ;
			byte[] secMat = sm3.digest( this.explicit ) ;
			return secMat ;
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
		
		// An empty message is not checked here but inside createSign. That exception is caught
		// below and reported as a verify failure.
		if( null == this.cipher || this.cipher.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		
		try {
			/* 依赖于 createSign() ,需要先构造签名 */
			byte[] secMat = createSign() ;
			
			/* 防止时间侧信道攻击，使用固定时间恒定比较  */
			if( MessageDigest.isEqual( secMat , this.cipher ) ) {
				log.debug( "verify true." ) ;
				return true ;
			}
			else {
				// A mismatch, including one of different length, returns false rather than
				// throwing.
				log.debug( "verify false." ) ;
				return false ;
			}
		}
		catch( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} verify." , new Object[]{ ALGORITHM } ) ) ;
		}
	}

}
