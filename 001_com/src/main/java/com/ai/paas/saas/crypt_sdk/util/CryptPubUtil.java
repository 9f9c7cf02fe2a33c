/*
 * Public entry point for soft-factor signing, verification, encryption and decryption: each method
 * passes its arguments unchanged to the matching protected method of CryptoUtil and returns its
 * result, so null or false reaches the caller as is. The type strings should be codes from
 * ParamRequestService, and both sides of a sign and verify or encrypt and decrypt pair must use
 * the same appkey and factor.
 */
package com.ai.paas.saas.crypt_sdk.util;

public class CryptPubUtil {

	/**
	 * 使用软因子签名
	 */
	public static String createSign(String appkey, String cryptSingStr,
			String signType, String signFactor) {
		String sign   =  CryptoUtil.createSoftSign(appkey,
				cryptSingStr, signType, signFactor);
		return sign;
	}
	/**
	 * 使用软因子验签
	 */
	public static boolean verifySign(String appkey, String signStr,
			String signType, String signFactor, String sign) {
		boolean  isVerify  =  CryptoUtil.verifySoftSign(appkey,
				signStr, signType, signFactor, sign);
		return isVerify;

	}
	/**
	 * 对称加密 使用软因子加密
	 */
	public static String enCryptoSoft(String appkey,
			String strToEncrypt, String encryptType, String encryptFactor) {
		String encryptStr = CryptoUtil.encryptSoft(appkey,
				strToEncrypt, encryptType, encryptFactor);
		return encryptStr;
	}

	/**
	 * 解密
	 */
	public static String deCryptoSoft(String appkey,
			String decryStr, String encryptType, String encryptFactor) {
		String decrypt  =   CryptoUtil.decryptSoft(appkey,
				decryStr, encryptType, encryptFactor);
		return decrypt;

	}



}
