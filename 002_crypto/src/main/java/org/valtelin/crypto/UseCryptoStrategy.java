package org.valtelin.crypto;

import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SecrecyStrategy;
import org.valtelin.crypto.strategy.SignStrategy;

/**
 * use crypto strategy
 */
public class UseCryptoStrategy {
	/**
	 * 摘要签名
	 * @param signStrategy SignStrategy object
	 * @return 摘要签名
	 * @throws CryptoException if error
	 */
	public static byte[] createSign(SignStrategy signStrategy) throws CryptoException{
		return signStrategy.createSign();
	}
	/**
	 * 摘要验签
	 * @param signStrategy SignStrategy object
	 * @return 摘要验签结果
	 * @throws CryptoException if error
	 */
	public static boolean verifySign(SignStrategy signStrategy) throws CryptoException{
		return signStrategy.verifySign();
	}
	/**
	 * 加密
	 * @param secrecyStrategy SecrecyStrategy object
	 * @return 密文
	 * @throws CryptoException if error
	 */
	public static byte[] encrypt(SecrecyStrategy secrecyStrategy) throws CryptoException{
		return secrecyStrategy.encrypt();
	}
	/**
	 * 解密
	 * @param secrecyStrategy SecrecyStrategy object
	 * @return 明文
	 * @throws CryptoException if error
	 */
	public static byte[] decrypt(SecrecyStrategy secrecyStrategy) throws CryptoException{
		return secrecyStrategy.decrypt();
	}
}
