/*
 * Holds one check: a null or zero-length byte array counts as empty.
 */
package com.ai.paas.saas.crypt_sdk.util;

public class FunctionUtil {

	/**
	 * 字节数组为 null 或长度为0
	 */
	public static boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}
}
