/*
 * Encodes bytes as standard, padded Base64 through java.util.Base64.
 */
package com.ai.paas.saas.crypt_sdk.util;

/**
 * 标准 Base64 编码
 */
public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
