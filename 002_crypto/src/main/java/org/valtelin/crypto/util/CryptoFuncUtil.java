package org.valtelin.crypto.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

/**
 * 字节与字符串、十六进制、Base64 之间的转换；null 进 null 出
 */
public class CryptoFuncUtil {

	// 字符串按 UTF-8 转为字节
	public static byte[] getStringBytes(String str) {
		return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
	}

	// 字节按 UTF-8 转为字符串
	public static String getBytesToString(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	// 十六进制字符串（大小写均可）转为字节
	public static byte[] hexStringToBytes(String hex) {
		return hex == null ? null : HexFormat.of().parseHex(hex);
	}

	// 字节转为 URL、文件名安全的 Base64 字符串
	public static String encodeBytesToBase64Safe(byte[] bytes) {
		return bytes == null ? null : Base64.getUrlEncoder().encodeToString(bytes);
	}

	// 将 encodeBytesToBase64Safe 的结果转回字节
	public static byte[] decodeBase64ToBytes(String base64) {
		return base64 == null ? null : Base64.getUrlDecoder().decode(base64);
	}
}
