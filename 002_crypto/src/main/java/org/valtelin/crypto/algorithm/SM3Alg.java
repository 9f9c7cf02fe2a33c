package org.valtelin.crypto.algorithm;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * 国密 SM3 杂凑算法 (GB/T 32905)，由 BouncyCastle 的 SM3Digest 计算
 */
public class SM3Alg {

	private SM3Alg() {
	}

	public static SM3Alg getInstance() {
		return new SM3Alg();
	}

	// 输入明文，得到32字节摘要
	public byte[] digest(byte[] text) {
		SM3Digest sm3 = new SM3Digest();
		sm3.update(text, 0, text.length);
		byte[] out = new byte[sm3.getDigestSize()];
		sm3.doFinal(out, 0);
		return out;
	}
}
