/*
 * Encrypts and decrypts byte arrays with Triple DES through a JCE Cipher from the SunJCE provider.
 * The constructor passes plaintext and ciphertext to SecrecyStrategy, which provides the explicit
 * and cipher fields, and normalises the key once. encrypt reads explicit and decrypt reads cipher.
 * Each call builds a fresh SecretKeySpec and Cipher, so no cipher state carries over between
 * calls. The full transformation string comes from the DESedeA value's getMeaning, so mode and
 * padding are set by the caller's choice of constant.
 */
package org.valtelin.crypto.concrete;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SecrecyStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) DESedeStrategy.java
 *
 * @description <p> Triple DES (DESede) handler, using the SunJCE provider. </p>
 */
public class DESedeStrategy extends SecrecyStrategy {
	
	/**
	 * Assigns this class's logger to the inherited log field, so messages carry this class name.
	 */
	public DESedeStrategy( DESedeA algorithm , byte[] explicit , byte[] cipher , byte[] key ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( DESedeStrategy.class ) ;
		
		this.algorithm = algorithm ;
		// The key is normalised once, here. A null or one-byte key becomes null, which encrypt and
		// decrypt later reject as an empty key.
		this.key = keyPadding( key ) ;
	}

	/**
	 * <p> A 16-byte key is extended to 24 bytes by repeating its first 8 bytes;
	 * other keys of more than one byte are used as they are. </p>
	 */
	private byte[] keyPadding( byte[] key ) {
		// A length of 0 or 1 yields null instead of a key, so the later "key is null or empty"
		// check is what reports it.
		if( null == key || key.length <= 1 ) {
			return null ;
		}
		else {
			int keyLength = key.length ;
			// For a 16-byte key k0..k15, the first copy fills positions 0-15. The second copies 24
			// - 16 = 8 bytes, k0..k7, into positions 16-23. The result is k0..k15 k0..k7, which
			// DESede reads as keys one, two, one.
			if( 16 == keyLength ) {
				byte[] paddedKey = new byte[24] ;
				System.arraycopy( key , 0 , paddedKey , 0 , key.length ) ;
				System.arraycopy( key , 0 , paddedKey , key.length , 24 - key.length ) ;
				return paddedKey ;
			}
			else {
				// Any other length, such as 8 or 24, is kept as the caller's own array. Lengths
				// the provider does not accept surface at cipher.init as InvalidKeyException.
				return key ;
			}
		}
	}
	
	/** Algorithm type.*/
	private DESedeA algorithm ;
	
	/** DESede key; a 16-byte key is padded to 24 bytes. */
	private byte[] key ;
	
	/**
	 * Fixed key algorithm name for SecretKeySpec; the Cipher transformation comes from the enum
	 * instead.
	 */
	public static final String KEY_ALGORITHM = "DESede" ;

	/**
	 * @see org.valtelin.crypto.strategy.SecrecyStrategy#encrypt()
	 */
	@Override
	public byte[] encrypt() throws CryptoException {
		
		log.debug( MessageFormat.format( "=== {0} encrypt explicit bytes ... === " , this.algorithm.getMeaning() ) );

		// Checks run in the order algorithm, plaintext, key, and the first missing input is the
		// one named in the exception.
		if( null == this.algorithm ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "algorithm" } ) ) ;
		}
		if( null == this.explicit || this.explicit.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		if( null == this.key || this.key.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "key" } ) ) ;
		}
		
		SecretKey desKey = null ;
		Cipher cipher = null ;
		
		try {
			desKey = new SecretKeySpec( this.key , KEY_ALGORITHM ) ;
			// Asking for SunJCE by name means a runtime without that provider throws
			// NoSuchProviderException, which only the generic catch below handles.
			cipher = Cipher.getInstance( this.algorithm.getMeaning() , "SunJCE" ) ;
			cipher.init( Cipher.ENCRYPT_MODE , desKey );
			// The whole plaintext is processed in one call, and the output length depends on the
			// transformation. With PKCS5Padding, 13 bytes in give 16 out. With NoPadding, a length
			// not divisible by 8 raises IllegalBlockSizeException.
			byte[] pasByte = cipher.doFinal( this.explicit ) ;
			return pasByte ;
		}
		catch( NoSuchAlgorithmException nsae ) {
			throw new CryptoException( " Exception : no such algorithm exception." ) ;
		}
		catch( NoSuchPaddingException nspe ) {
			throw new CryptoException( " Exception : no such padding exception." ) ;
		}
		catch( InvalidKeyException ike ) {
			throw new CryptoException( " Exception : invalid key exception." ) ;
		}
		catch( IllegalBlockSizeException ibse ) {
			throw new CryptoException( " Exception : illegal block size exception." ) ;
		}
		catch( BadPaddingException bpe ) {
			throw new CryptoException( " Exception : bad padding exception." ) ;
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
		log.debug( MessageFormat.format( "=== {0} decrypt explicit bytes ... === " , algorithm.getMeaning() ) );
		
		// Same checks as encrypt, except that the ciphertext must be present instead of the
		// plaintext.
		if( null == this.algorithm ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "algorithm" } ) ) ;
		}
		if( null == this.cipher || this.cipher.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		if( null == this.key || this.key.length < 1 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "key" } ) ) ;
		}
		
		SecretKey desKey = null;
		Cipher cipher = null ;
		
		try {
			desKey = new SecretKeySpec( this.key , KEY_ALGORITHM ) ;
			cipher = Cipher.getInstance( this.algorithm.getMeaning() , "SunJCE" );
			cipher.init( Cipher.DECRYPT_MODE , desKey ) ;
			// With a padding transformation, BadPaddingException here usually means a wrong key or
			// altered ciphertext; it is reported like the other JCE errors.
			byte[] pasByte = cipher.doFinal( this.cipher ) ;
			return pasByte ;
		}
		catch( NoSuchAlgorithmException nsae ) {
			throw new CryptoException( " Exception : no such algorithm exception." ) ;
		}
		catch( NoSuchPaddingException nspe ) {
			throw new CryptoException( " Exception : no such padding exception." ) ;
		}
		catch( InvalidKeyException ike ) {
			throw new CryptoException( " Exception : invalid key exception." ) ;
		}
		catch( IllegalBlockSizeException ibse ) {
			throw new CryptoException( " Exception : illegal block size exception." ) ;
		}
		catch( BadPaddingException bpe ) {
			throw new CryptoException( " Exception : bad padding exception." ) ;
		}
		catch( Exception e ) {
			e.printStackTrace();
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} decrypt." , new Object[]{ this.algorithm.getMeaning() } ) ) ;
		}
	}
}
