/*
 * Forwards a sign or secrecy strategy to its own createSign, verifySign, encrypt or decrypt,
 * adding nothing and letting CryptoException propagate to CryptoEidUtils, which catches it.
 */
package com.ai.paas.saas.crypt_sdk.util;

import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SecrecyStrategy;
import org.valtelin.crypto.strategy.SignStrategy;

public class CryptoStrategy {

	public static byte[] createSign(SignStrategy ss) throws CryptoException {
		return ss.createSign();
	}

	public static boolean verifySign(SignStrategy ss) throws CryptoException {
		return ss.verifySign();
	}

	public static byte[] encrypt(SecrecyStrategy ss) throws CryptoException {
		return ss.encrypt();
	}

	public static byte[] decrypt(SecrecyStrategy ss) throws CryptoException {
		return ss.decrypt();
	}
}
