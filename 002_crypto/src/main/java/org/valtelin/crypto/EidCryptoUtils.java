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

/**
 * 加密工具
 *
 */
public class EidCryptoUtils {
	/**
	 * DESede加密
	 * @param data 明文
	 * @param key 密钥
	 * @return 密文
	 */
	public static byte[] encrypt3DesECBPKCS5(byte[] data,byte[]key){
		DESedeStrategy desedeStrategy = new DESedeStrategy(DESedeA.DESEDE_ECB_PKCS5PADDING, data, null, key);
		try {
			byte[] des = UseCryptoStrategy.encrypt(desedeStrategy);
			return des;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static byte[] encryptSM4ECBPKCS5(byte[] data, byte[] key) {
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING, data, null, key);
		try {
			byte[] sm4 = UseCryptoStrategy.encrypt(sm4Strategy);
			return sm4;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null; 
	}
	public static byte[] encryptSM4ECB(byte[] data, byte[] key) {
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING, data, null, key);
		try {
			byte[] sm4 = UseCryptoStrategy.encrypt(sm4Strategy);
			return sm4;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null; 
	}
	/**
	 * DESede解密
	 * @param cipher 密文
	 * @param key 密钥
	 * @return 明文
	 */
	public static byte[] decrypt3DesECBPKCS5(byte[] cipher,byte[]key){
		DESedeStrategy desedeStrategy = new DESedeStrategy(DESedeA.DESEDE_ECB_PKCS5PADDING, null, cipher, key);
		try {
			byte[] des = UseCryptoStrategy.decrypt(desedeStrategy);
			return des;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static byte[] decryptSM4ECBPKCS5(byte[] cipher, byte[] key) {
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_PKCS5PADDING, null, cipher, key);
		try {
			byte[] sm4 = UseCryptoStrategy.decrypt(sm4Strategy);
			return sm4;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static byte[] decryptSM4ECB(byte[] cipher, byte[] key) {
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING, null, cipher, key);
		try {
			byte[] sm4 = UseCryptoStrategy.decrypt(sm4Strategy);
			return sm4;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * md5摘要
	 * @param data 明文
	 * @return 摘要
	 */
	public static byte[] createMD5(byte[] data){
		MD5Strategy md5Strategy = new MD5Strategy(data, null);
		try {
			byte[] md5 = UseCryptoStrategy.createSign(md5Strategy);
			return md5;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * sha1摘要
	 * @param data 明文
	 * @return 摘要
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
	 * hmacsha1
	 * @param data 明文
	 * @return 摘要
	 */
	public static byte[] createHMACSHA1(byte[] data,byte[] key){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1, data, null, key);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * hmacsha256
	 * @param data 明文
	 * @return 摘要
	 */
	public static byte[] createHMACSHA256(byte[] data,byte[] key){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256, data, null, key);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * hmacmd5
	 * @param data 明文
	 * @return 摘要
	 */
	public static byte[] createHMACMD5(byte[] data,byte[] key){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5, data, null, key);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * hmacsm3
	 * @param data 明文
	 * @return 摘要
	 */
	public static byte[] createHMACSM3(byte[] data,byte[]key){
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SM3, data, null, key);
		try {
			byte[] hmac = UseCryptoStrategy.createSign(hmacStrategy);
			return hmac;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * sha1rsa
	 * @param data 明文
	 * @param privateKey 私钥
	 * @return 签名
	 */
	public static byte[] createSHA1RSA(byte[] data, PrivateKey privateKey) {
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
	 * sha1rsa
	 * @param data 明文
	 * @param keyStroeUri 密钥库
	 * @param certPasswd 密钥库密码
	 * @param certAlias 密钥别名
	 * @return 签名
	 */
	public static byte[] createSHA1RSA(byte[] data, String keyStroeUri, String certPasswd, String certAlias) {
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, null);
		try {
			sha1RSAStrategy.getPrivateKeyFromJKS(keyStroeUri, certPasswd, certAlias);
			byte[] sha1rsa = UseCryptoStrategy.createSign(sha1RSAStrategy);
			return sha1rsa;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return null; 
	}
	/**
	 * sm3
	 * @param data 明文
	 * @return 摘要
	 */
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
	 * verify sha1rsa
	 * @param data 明文
	 * @param sign 签名数据
	 * @param certUri 证书Uri
	 * @return 验签结果
	 */
	public static boolean verifySHA1RSA(byte[] data, byte[] sign, String certUri) {
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
		try {
			sha1RSAStrategy.getPublicKeyFromX509Cert(certUri);
			boolean result = UseCryptoStrategy.verifySign(sha1RSAStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify sha1rsa
	 * @param data 明文
	 * @param sign 签名数据
	 * @param publicKey 公钥
	 * @return 验签结果
	 */
	public static boolean verifySHA1RSA(byte[] data, byte[] sign, PublicKey publicKey) {
		SHA1RSAStrategy sha1RSAStrategy = new SHA1RSAStrategy(data, sign);
		try {
			sha1RSAStrategy.setPublicKey(publicKey);
			boolean result = UseCryptoStrategy.verifySign(sha1RSAStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify md5
	 * @param data 明文
	 * @param sign 摘要
	 * @return 验摘要结果
	 */
	public static boolean verifyMD5(byte[] data, byte[] sign) {
		MD5Strategy md5Strategy = new MD5Strategy(data, sign);
		try {
			boolean result = UseCryptoStrategy.verifySign(md5Strategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify sha1
	 * @param data 明文
	 * @param sign 摘要
	 * @return 验摘要结果
	 */
	public static boolean verifySHA1(byte[] data, byte[] sign) {
		SHA1Strategy sha1Strategy = new SHA1Strategy(data, sign);
		try {
			boolean result = UseCryptoStrategy.verifySign(sha1Strategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify hmacsha1
	 * @param data 明文
	 * @param sign 摘要
	 * @param key 密钥
	 * @return 验摘要结果
	 */
	public static boolean verifyHMACSHA1(byte[] data, byte[] sign, byte[] key) {
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SHA1, data, sign, key);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify hmacsha256
	 * @param data 明文
	 * @param sign 摘要
	 * @param key 密钥
	 * @return 验摘要结果
	 */
	public static boolean verifyHMACSHA256(byte[] data, byte[] sign, byte[] key) {
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HAMC_SHA256, data, sign, key);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify hmacmd5
	 * @param data 明文
	 * @param sign 摘要
	 * @param key 密钥
	 * @return 验摘要结果
	 */
	public static boolean verifyHMACMD5(byte[] data, byte[] sign, byte[] key) {
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_MD5, data, sign, key);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify hmacsm3
	 * @param data 明文
	 * @param sign 摘要
	 * @param key 密钥
	 * @return 验摘要结果
	 */
	public static boolean verifyHMACSM3(byte[] data, byte[] sign, byte[] key) {
		HmacStrategy hmacStrategy = new HmacStrategy(HmacA.HMAC_SM3, data, sign, key);
		try {
			boolean result = UseCryptoStrategy.verifySign(hmacStrategy);
			return result;
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * verify sm3
	 * @param data 明文
	 * @param sign 摘要
	 * @return 验摘要结果
	 */
	public static boolean verifySM3(byte[] data, byte[] sign) {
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
