/*
 * Computes an HMAC over the SM3 digest. getInstance strips the "Hmac" prefix and accepts only
 * "sm3", ignoring case. init turns the key into the 64-byte inner and outer pads, and doFinal
 * hashes the input twice with those pads, so init must run before doFinal.
 */
package org.valtelin.crypto.algorithm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class HmacAlg {
	private static final String HMAC = "Hmac";

	private static final String SM3 = "sm3";

	private static final int HMACSM3 = 1;

	private int hashAlg;

	private byte[] ipad;

	private byte[] opad;

	private HmacAlg(int hashAlg) {
		this.hashAlg = hashAlg;
	}

	// 根据算法字符串来选取HMAC类型
	public static HmacAlg getInstance(String algorithm)
			throws NoSuchAlgorithmException {
		if (algorithm == null || "".equals(algorithm)) {
			throw new IllegalArgumentException("missing algorithm");
		}

		// Drops the four letters of "Hmac", so "HmacSM3" yields "SM3"; a name shorter than four
		// characters makes substring throw.
		String hash = algorithm.substring(HMAC.length());

		int hashAlg;
		if (SM3.equalsIgnoreCase(hash)) {
			hashAlg = HMACSM3;
		} else {
			throw new NoSuchAlgorithmException(algorithm + " not found");
		}
		return new HmacAlg(hashAlg);
	}

	// 输入密钥对ipad、opad初始化
	public void init(byte[] key) throws Exception {
		byte[] ipad = new byte[64];
		byte[] opad = new byte[64];
		byte[] tkey = new byte[16];
		// 如果密钥key的长度大于64
		if (key.length > 64) {
			// A key over the 64-byte block is replaced by its digest so it fits the pads.
			tkey = this.messageDigest(key);
			key = tkey;
		}
		// ipad\opad填0
		Arrays.fill(ipad, (byte) 0);
		Arrays.fill(opad, (byte) 0);
		// key复制
		System.arraycopy(key, 0, ipad, 0, key.length);
		System.arraycopy(key, 0, opad, 0, key.length);
		// ipad、opad逐字节异或
		for (int i = 0; i < 64; ++i) {
			ipad[i] = (byte) (ipad[i] ^ 0x36);
			opad[i] = (byte) (opad[i] ^ 0x5C);
		}

		this.ipad = ipad;
		this.opad = opad;
	}

	// 输入明文，得到摘要
	public byte[] doFinal(byte[] text) throws Exception {
		// Computes H(opad || H(ipad || text)): the inner hash is taken first and becomes the outer
		// hash's message.
		return this.messageDigest(toByteArray(this.opad,
				this.messageDigest(toByteArray(this.ipad, text))));
	}

	private byte[] messageDigest(byte[] text) throws Exception {
		switch (this.hashAlg) {
		case HMACSM3:
			return this.sm3(text);
		}
		return null;
	}

	private byte[] sm3(byte[] text) throws Exception {
		SM3Alg sm3 = SM3Alg.getInstance();
		return sm3.digest(text);
	}

	// 拼接数组
	private static byte[] toByteArray(byte[] b1, byte[] b2) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(b1);
			baos.write(b2);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}
}
