/*
 * Computes and checks keyed message authentication codes over the explicit bytes held by
 * SignStrategy. createSign picks one of two engines from the HmacA value. HMAC_SM3 goes through
 * the project's HmacAlg, and every other value goes through the JCE Mac, using the value's
 * getMeaning as the algorithm name. verifySign recomputes the code with createSign and compares it
 * with the cipher bytes. Both the message and the constructor's key must therefore be present even
 * when only verifying.
 */
package org.valtelin.crypto.concrete;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.valtelin.crypto.algorithm.HmacAlg;
import org.valtelin.crypto.constants.HmacA;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SignStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) HmacStrategy.java
 *
 * @description <p> HMAC handler. </p>
 */
public class HmacStrategy extends SignStrategy {
	
	/**
	 * Chooses both the engine branch and, through getMeaning, the algorithm name given to the
	 * engine and to SecretKeySpec.
	 */
	private HmacA algorithm ;
	
	/** secret key . */
	private byte[] key ;
	
	public HmacStrategy( HmacA algorithm , byte[] explicit , byte[] cipher, byte[] key  ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( HmacStrategy.class ) ;
		
		this.algorithm = algorithm ;
		// The key array is kept as given, with no padding or length check. An empty key is
		// rejected only when a code is computed.
		this.key = key ;
	}

	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#createSign()
	 */
	@Override
	public byte[] createSign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} creating signature ... === ." , algorithm.getMeaning() ) ) ;
		
		if( null == this.algorithm ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "algorithm" } ) ) ;
		}
		if( null == this.explicit || this.explicit.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		if( null == this.key || this.key.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "key" } ) ) ;
		}
		
		// Only the single HMAC_SM3 constant takes this branch. Any other constant goes to
		// Mac.getInstance, which throws NoSuchAlgorithmException if the name is unsupported.
		if( HmacA.HMAC_SM3.equals( this.algorithm ) ) {
			/* === 国密 sm3 === */
			HmacAlg hmac = null ;
			
			try {
				hmac = HmacAlg.getInstance( this.algorithm.getMeaning() ) ;
				hmac.init( this.key ) ;
				byte[] secMat = hmac.doFinal( this.explicit ) ;
				return secMat ;
			}
			catch ( NoSuchAlgorithmException nsae ) {
				throw new CryptoException( getClass().getName() + " Exception : no such algorithm exception." ) ;
			}
			catch( Exception e ) {
				e.printStackTrace() ;
				throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} signature." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
			}
		}
		else {
			Mac mac = null ;
			
			try {
				mac = Mac.getInstance( this.algorithm.getMeaning() ) ;
				// The key spec carries the same algorithm name as the Mac. HMAC takes keys of any
				// non-zero length, and the earlier check already ensures the key is not empty.
				SecretKeySpec sks = new SecretKeySpec( this.key , this.algorithm.getMeaning() ) ;
				mac.init( sks ) ;
				byte[] byteHMAC = mac.doFinal( this.explicit ) ;
				return byteHMAC ;
			}
			catch ( NoSuchAlgorithmException nsae ) {
				throw new CryptoException( getClass().getName() + " Exception : no such algorithm exception." ) ;
			}
			catch ( InvalidKeyException ike ) {
				throw new CryptoException( getClass().getName() + " Exception : invalid key exception." ) ;
			}
			catch( Exception e ) {
				e.printStackTrace() ;
				throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} signature." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
			}
		}
	}

	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#verifySign()
	 */
	@Override
	public boolean verifySign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} verifying signature ... === ." , algorithm.getMeaning() ) ) ;
		
		// Only the expected bytes are checked here; algorithm, message and key are checked inside
		// createSign.
		if( null == this.cipher || this.cipher.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		
		// Any CryptoException from createSign, such as one for a missing key, is caught below and
		// reported as a verify error. Callers cannot tell an input problem from an engine failure
		// by exception type.
		try {
			/* 依赖于 createSign()  */
			byte[] byteHMAC = createSign() ;
			
			/* 防止时间侧信道攻击，使用固定时间恒定比较  */
			if( MessageDigest.isEqual( byteHMAC , this.cipher ) ) {
				log.debug( "verify true." ) ;
				return true ;
			}
			else {
				// Reached on any mismatch, including a length mismatch such as 20 expected bytes
				// against a 32-byte code. No exception is raised.
				log.debug( "verify false." ) ;
				return false ;
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} verify." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
		}
	}
	
}
