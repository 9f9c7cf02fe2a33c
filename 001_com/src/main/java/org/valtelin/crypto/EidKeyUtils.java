/*
 * Derives an SM4 key by encrypting the factor under the given key with the SM4 ECB NoPadding
 * constant; the ciphertext is the derived key, or null if SM4Strategy throws.
 */
package org.valtelin.crypto;

import org.valtelin.crypto.concrete.SM4Strategy;
import org.valtelin.crypto.constants.SM4A;
import org.valtelin.crypto.exception.CryptoException;

public class EidKeyUtils {

	/**
	 * 采用国密SM4算法的NopPadding模式生成密钥
	 * @param factor 分散因子
	 * @param key 密钥
	 * @return
	 */
	public static byte[] buildSm4Key(byte[] factor,byte[] key){
		
		SM4Strategy sm4Strategy = new SM4Strategy(SM4A.SM4_ECB_NOPADDING, factor, null, key);
		try {
			// The strategy's encrypt is called directly here, not through UseCryptoStrategy.
			byte[] result = sm4Strategy.encrypt();
			return result;
		} catch (CryptoException e) {
			
			e.printStackTrace();
		}
		return null;
	}
}
