/*
 * Signs the explicit bytes with RSA over a SHA-1 hash and verifies a signature held in cipher.
 * Keys are not passed to the constructor. The private key comes from getPrivateKeyFromJKS or
 * setPrivateKey, and the public key from getPublicKeyFromX509Cert or setPublicKey. The needed key
 * must be loaded before createSign or verifySign, or these throw. Unlike the hash handlers,
 * verifySign checks the signature with the public key instead of recomputing and comparing bytes.
 */
package org.valtelin.crypto.concrete;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;

import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SignStrategy;
import org.apache.log4j.Logger;

/**
 *
 * @(#) SHA1RSAStrategy.java
 *
 * @description <p> RSA / SHA-1 </p>
 */
public class SHA1RSAStrategy extends SignStrategy {
	/**
	 * One JCA name serves both signing and verifying, so both sides must use SHA-1 with PKCS#1
	 * v1.5 RSA.
	 */
	private static final String ALGORITHM = "SHA1withRSA" ;
	
	/** private key .*/
	private PrivateKey privateKey ;
	
	/** public key .*/
	private PublicKey publicKey ;
	
	/**
	 * Both keys start out null until one of the loaders or setters runs.
	 */
	public SHA1RSAStrategy( byte[] explicit , byte[] cipher ) {
		super( explicit , cipher ) ;
		this.log = Logger.getLogger( SHA1RSAStrategy.class ) ;
	}
	/**
	 * @see org.valtelin.crypto.strategy.SignStrategy#createSign()
	 */
	@Override
	public byte[] createSign() throws CryptoException {
		log.debug( MessageFormat.format( " === {0} creating signature ... === ." , ALGORITHM ) ) ;
		
		// The key check comes first, so a missing key is reported before a missing message.
		if( null == this.privateKey ) {
			throw new CryptoException( " Exception : Error to get private key." ) ;
		}
		if( null == this.explicit || this.explicit.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		
		try {
			Signature signet = Signature.getInstance( ALGORITHM ) ;
			/* 初始化签名  */
			signet.initSign( this.privateKey ) ;
			/* 参与预签名   */
			signet.update( this.explicit ) ;
			// The signature length equals the RSA modulus size, whatever the message length; for a
			// 2048-bit key it is 256 bytes.
			byte[] signed =  signet.sign() ;
			return signed ;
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
		
		// Verification needs the message, the signature and the public key; the private key is not
		// used.
		if( null == this.explicit || this.explicit.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "explicit" } ) ) ;
		}
		if( null == this.cipher || this.cipher.length <= 0 ) {
			throw new CryptoException( MessageFormat.format( " Exception :  {0} is null or empty .", new Object[]{ "cipher" } ) ) ;
		}
		if( null == this.publicKey ) {
			throw new CryptoException( " Exception : Error to get public key." ) ;
		}
		
		// Signature.verify can throw SignatureException for a malformed signature. The catch turns
		// that into a CryptoException rather than a false result.
		try {
			Signature checkSignet = Signature.getInstance( ALGORITHM ) ;
			/* 初始化验证  */
			checkSignet.initVerify( this.publicKey ) ;
			/* 参与预验证  */
			checkSignet.update( this.explicit ) ;      
			/* 验证   */
			if( checkSignet.verify( this.cipher ) ) {
				log.debug( "verify true." ) ;
				return true ;
			}
			else {
				log.debug( "verify false." ) ;
				return false ;
			}
		}
		catch ( Exception e ) {
			e.printStackTrace() ;
			throw new CryptoException( MessageFormat.format( " Exception : Error during doing {0} verify." , new Object[]{ ALGORITHM } ) ) ;
		}
	}
	
	/**
	 * <p> 从jks文件中获得私钥. </p>
	 * @param keyStroeUri  jks文件路径
	 * @param certPasswd jks 密码
	 * @param certAlias    根据keyStore的alias获得对应的私钥
	 */
	public void getPrivateKeyFromJKS( String keyStroeUri , String certPasswd , String certAlias ) throws CryptoException {
		KeyStore ks = null ;
		
		// Try-with-resources closes the file whether or not loading succeeds. The store type is
		// fixed to JKS. The same password both opens the store and unlocks the key entry, so an
		// entry with its own password fails here.
		try( FileInputStream is = new FileInputStream( keyStroeUri ) ) {
			// KeyStore.getKey returns null for an unknown alias, which leaves privateKey null
			// without an exception; createSign then reports the missing key. A null certPasswd
			// makes toCharArray throw, which the catch treats like any other failure.
			ks = KeyStore.getInstance( "JKS" ) ;
			/* keyStore的密码 */
			ks.load( is , certPasswd.toCharArray() ) ;
			/* 根据keyStore的alias获得对应的私钥 */
			this.privateKey = ( PrivateKey )ks.getKey( certAlias , certPasswd.toCharArray() ) ;
		}
		catch( Exception e ) {
			log.error( "=== Error : error to get private key from JKS. ===" ) ;
			// Clearing the field means a failed reload cannot leave a key from an earlier load in
			// use.
			this.privateKey = null ;
			throw new CryptoException( getClass().getName() + " Exception : Error to get private key." ) ;
		}
	}
	
	/**
	 * <p> 通过 X509 certificate 获得公钥. </p>
	 * @param certUri X509 certificate uri .
	 */
	public void getPublicKeyFromX509Cert( String certUri ) throws CryptoException {
		// A null or empty path is rejected before any file access, with the same message as a
		// parse failure.
		if( null == certUri || "".equals( certUri ) ) {
			log.error( "Error : certUri is null ! " ) ;
			throw new CryptoException( getClass().getName() + " Exception : Error to get public key." ) ;
		}
		try( FileInputStream in = new FileInputStream( certUri ) ) {
			/* 获得证书生成工厂  */
			CertificateFactory certificateFactory = CertificateFactory.getInstance( "X.509" ) ;
            // The X.509 factory reads the first certificate in the stream, in either DER or Base64
            // form with PEM headers.
            Certificate certification = certificateFactory.generateCertificate( in ) ;
            // An X.509 factory produces X509Certificate instances, so this cast matches what
            // generateCertificate returns.
            X509Certificate x509Certificate = ( X509Certificate ) certification ;
            /* 获得公钥  */
            this.publicKey = x509Certificate.getPublicKey() ;
		} 
		catch( Exception e ) { 
			log.error( "=== Error : error to get public key from X509 certificaiton. ===" ) ;
			this.publicKey = null ;
			throw new CryptoException( getClass().getName() + " Exception : Error to get public key." ) ;
		}
	}
	public PrivateKey getPrivateKey() {
		return privateKey ;
	}
	/**
	 * The key is stored without any check. A null value makes the next createSign throw.
	 */
	public void setPrivateKey( PrivateKey privateKey ) {
		this.privateKey = privateKey ;
	}

	public PublicKey getPublicKey() {
		return publicKey ;
	}

	/**
	 * The key is stored without any check. A null value makes the next verifySign throw.
	 */
	public void setPublicKey( PublicKey publicKey ) {
		this.publicKey = publicKey ;
	}

}
