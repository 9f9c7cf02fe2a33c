/*
 * Static convenience front end over the strategy classes: each method builds one strategy object
 * for a fixed algorithm constant and puts the input in either the plaintext slot or the
 * cipher/signature slot of its constructor. It then hands the strategy to UseCryptoStrategy for
 * encrypt, decrypt, createSign or verifySign. Digests and MACs go through the signing path, where
 * the computed value plays the role of the signature. A fresh strategy is built per call, so no
 * state is shared between calls. Each method catches CryptoException and prints it, so
 * byte-returning methods yield null and boolean ones yield false instead of throwing.
 */
package org.valtelin.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.valtelin.crypto.concrete.DESedeStrategy;
import org.valtelin.crypto.concrete.HmacStrategy;
import org.valtelin.crypto.concrete.MD5Strategy;
import org.valtelin.crypto.concrete.SHA1RSAStrategy;
import org.valtelin.crypto.concrete.SHA1Strategy;
import org.valtelin.crypto.concrete.SM3Strategy;
import org.valtelin.crypto.concrete.SM4Strategy;
import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.constants.HmacA;
import org.valtelin.crypto.constants.SM4A;
import org.valtelin.crypto.exception.CryptoException;

public class EidCryptoUtils {

	/**
	 * 采用3DES方式进行加密
	 * @param data 要加密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] encrypt3DesECBPKCS5(byte[] data,byte[] secKey){
		// The data goes into the plaintext slot and the cipher slot is left null;
		// DESedeStrategy.encrypt reads only the plaintext and key, so the null slot is never
		// touched on this path.
		DESedeStrategy desedeStrategy = new DESedeStrategy(DESedeA.DESEDE_ECB_PKCS5PADDING, data, null, secKey);
		try{
			byte[] des = UseCryptoStrategy.encrypt(desedeStrategy);
			return des;
		}catch(CryptoException e){
			// Null or empty data or key is rejected inside DESedeStrategy with a CryptoException,
			// which ends up here, so callers must check for a null result rather than expect an
			// exception.
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 采用国密SM4的方式进行加密
	 * @param data 要加密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] encryptSM4ECBPKCS5(byte[] data,byte[] secKey){
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING,data,null,secKey);
		try{
			byte[] sm4 = UseCryptoStrategy.encrypt(sm4Strategy);
			return sm4;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 采用国密SM4-NopPadding的方式进行加密
	 * @param data 要加密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] encryptSM4ECB(byte[] data,byte[] secKey){
		// Same as the padded SM4 variant except for the NoPadding constant, so no padding bytes
		// are added to the data before encryption.
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING,data,null,secKey);
		try{
			byte[] sm4 = UseCryptoStrategy.encrypt(sm4Strategy);
			return sm4;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * 采用3DES方式进行解密
	 * @param cipher 要解密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] decrypt3DesECBPKCS5(byte[] cipher,byte[] secKey){
		// Mirror of the encrypt call: the plaintext slot is null and the ciphertext sits in the
		// cipher slot, which is the only input DESedeStrategy.decrypt validates and reads.
		DESedeStrategy desedeStrategy = new DESedeStrategy(DESedeA.DESEDE_ECB_PKCS5PADDING, null, cipher, secKey);
		try{
			byte[] des = UseCryptoStrategy.decrypt(desedeStrategy);
			return des;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		// A wrong key or corrupted ciphertext also ends here as null, because the strategy maps
		// such failures to CryptoException.
		return null;
	}
	
	/**
	 * 采用国密SM4-PKCS5Padding的方式进行解密
	 * @param cipher 要解密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] decryptSM4ECBPKCS5(byte[] cipher,byte[] secKey){
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING,null,cipher,secKey);
		try{
			byte[] sm4 = UseCryptoStrategy.decrypt(sm4Strategy);
			return sm4;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 采用国密SM4-NopPadding的方式进行解密
	 * @param cipher 要解密的数据
	 * @param secKey 密钥
	 * @return
	 */
	public static byte[] decryptSM4ECB(byte[] cipher,byte[] secKey){
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING,null,cipher,secKey);
		try{
			byte[] sm4 = UseCryptoStrategy.decrypt(sm4Strategy);
			return sm4;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 对数据做MD5杂凑运算
	 * @param data
	 * @return
	 */
	public static byte[] createMD5(byte[] data){
		// A plain digest is produced through the signing path: no expected value is given, and the
		// returned signature is the digest itself.
		MD5Strategy md5Strategy = new MD5Strategy(data,null);
		try{
			byte[] md5 = UseCryptoStrategy.createSign(md5Strategy);
			return md5;
		}catch(CryptoException e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 对数据做SHA-1杂凑运算
	 * @param data
	 * @return
	 */
	public static byte[] createSHA1(byte[] data){
		SHA1Strategy sha1Strategy = new SHA1Strategy(data, null);
		try {
			byte[] sha1 = UseCryptoStrategy.createSign(sha1Strategy);
			return sha1;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 采用HMAC SHA-1消息鉴别码的方式对数据进行签名
	 * @param data
	 * @param secKey
	 * @return
	 */
	public static byte[] createHMACSHA1(byte[] data,byte[] secKey){
		// For HmacStrategy, empty data or an empty key makes createSign throw, so this method
		// returns null in those cases.
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1,data,null,secKey);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 采用HMAC SHA-256消息鉴别码的方式对数据进行签名
	 * @param data
	 * @param secKey
	 * @return
	 */
	public static byte[] createHMACSHA256(byte[] data,byte[] secKey){
		// HAMC_SHA256 is the HmacA constant used for the SHA-256 variant, both here and in
		// verifyHMACSHA256.
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256,data,null,secKey);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 采用HMAC MD5消息鉴别码的方式对数据进行签名
	 * @param data
	 * @param secKey
	 * @return
	 */
	public static byte[] createHMACMD5(byte[] data,byte[] secKey){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5,data,null,secKey);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * 采用SHA1RSA算法加签名
	 * @param data 要做签名的数据
	 * @param privateKey 私钥
	 * @return
	 */
	public static byte[] createSHA1RSA(byte[] data,PrivateKey privateKey){
		
		// The strategy is built without a key; the private key must be set before createSign runs,
		// which is why the setter sits inside the try ahead of the signing call.
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, null);
		try {
			sha1RSAStrategy.setPrivateKey(privateKey);
			byte[] sha1rsa = UseCryptoStrategy.createSign(sha1RSAStrategy);
			return sha1rsa;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 采用SHA1RSA算法加签名
	 * @param data 签名的数据
	 * @param keyStroeUri	证书文件绝对路径
	 * @param certPasswd	公钥证书口令
	 * @param certAlias		证书内别名
	 * @return
	 */
	public static byte[] createSHA1RSA(byte[] data,String keyStroeUri,String certPasswd,String certAlias){
		
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, null);
		try {
			// Loads the private key from the keystore file at the given path, using the password
			// and alias, into the strategy; this must happen before createSign, and a
			// CryptoException thrown while loading is handled like a signing failure.
			sha1RSAStrategy.getPrivateKeyFromJKS(keyStroeUri, certPasswd, certAlias);
			byte[] sha1rsa = UseCryptoStrategy.createSign(sha1RSAStrategy);
			return sha1rsa;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static byte[] createSM3(byte[] data){
		SM3Strategy sm3Strategy = new SM3Strategy(data, null);
		try {
			byte[] sm3 = UseCryptoStrategy.createSign(sm3Strategy);
			return sm3;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 采用SHA1RSA验证签名
	 * @param data 被验证的数据
	 * @param sign 数据签名
	 * @param publicKey 公钥
	 * @return
	 */
	public static boolean verifySHA1RSA(byte[] data,byte[] sign,PublicKey publicKey){
		
		// The expected signature goes into the second constructor slot, where verifySign compares
		// it with what it computes from data and the public key.
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
		try {
			sha1RSAStrategy.setPublicKey(publicKey);
			boolean result = UseCryptoStrategy.verifySign(sha1RSAStrategy);
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		
		// False is returned both for a signature that does not match and for any CryptoException,
		// so callers cannot tell a bad signature from a setup error.
		return false;
	}
	
	/**
	 * 
	 * @param data			被验证的数据
	 * @param sign			数据签名
	 * @param certUri		公钥证书绝对路径
	 * @return
	 */
	public static boolean verifySHA1RSA(byte[] data,byte[] sign,String certUri){
		
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
		try {
			// Reads the public key from the X.509 certificate file at certUri into the strategy;
			// this must precede verifySign.
			sha1RSAStrategy.getPublicKeyFromX509Cert(certUri);
			boolean result = UseCryptoStrategy.verifySign(sha1RSAStrategy);
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * 对data数据进行md5杂凑运算，对比签名
	 * @param data
	 * @param sign
	 * @return
	 */
	public static boolean verifyMD5(byte[] data,byte[] sign){
		
		// Verification of a digest recomputes it from data and compares it with sign inside the
		// strategy; no key is involved.
		MD5Strategy md5Strategy = new MD5Strategy(data,sign);
		try{
			boolean result = UseCryptoStrategy.verifySign(md5Strategy);
			return result;
					
		}catch(CryptoException e){
			
			e.printStackTrace();
		}
		return false;
		
	}
	
	/**
	 * 对data数据进行SHA-1杂凑运算，对比签名
	 * @param data
	 * @param sign
	 * @return
	 */
	public static boolean verifySHA1(byte[] data,byte[] sign){
		
		SHA1Strategy sha1Strategy = new SHA1Strategy(data,sign);
		try{
			boolean result = UseCryptoStrategy.verifySign(sha1Strategy);
			return result;
					
		}catch(CryptoException e){
			
			e.printStackTrace();
		}
		return false;
		
	}
	
	/**
	 * 采用HMAC SHA-1消息验证签名的方式验证数据，返回验证状态，true为验证通过
	 * @param data 要验证的数据
	 * @param sign 验证数据所用的签名
	 * @param secKey 对称密钥
	 * @return
	 */
	public static boolean verifyHMACSHA1(byte[] data,byte[] sign,byte[] secKey){
		
		// HmacStrategy.verifySign recomputes the MAC from data and secKey and compares it with
		// sign; an empty sign makes it throw, which turns into false here.
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1,data,sign,secKey);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return false;
		
	}
	
	/**
	 * 采用HMAC SHA-256消息验证签名的方式验证数据，返回验证状态，true为验证通过
	 * @param data 要验证的数据
	 * @param sign 验证数据所用的签名
	 * @param secKey 对称密钥
	 * @return
	 */
	public static boolean verifyHMACSHA256(byte[] data,byte[] sign,byte[] secKey){
		
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256,data,sign,secKey);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return false;
		
	}
	
	/**
	 * Same flow as the other HMAC checks, with the MD5 constant.
	 */
	public static boolean verifyHMACMD5(byte[] data,byte[] sign,byte[] secKey){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5,data,sign,secKey );
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Checks an SM3 digest of data against sign, reporting any CryptoException as false.
	 */
	public static boolean verifySM3(byte[] data,byte[] sign){
		SM3Strategy sm3Strategy = new SM3Strategy(data, sign);
		try {
			boolean result = UseCryptoStrategy.verifySign(sm3Strategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
