package org.valtelin.crypto.algorithm;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 国密 SM4 分组密码 (ECB，PKCS5Padding 或 NoPadding)，由 BouncyCastle 计算
 */
public class SM4Alg {
	private static final String SM4 = "SM4";

	// init 的模式：1 加密，0 解密
	private static final int ENCRYPT = 1;

	private static final Provider PROVIDER = new BouncyCastleProvider();

	private Cipher cipher;

	private SM4Alg(Cipher cipher) {
		this.cipher = cipher;
	}

	// 根据 SM4A 的 meaning，如 "SM4/ECB/NoPadding"，选取工作模式
	public static SM4Alg getInstance(String transformation)
			throws GeneralSecurityException {
		return new SM4Alg(Cipher.getInstance(transformation, PROVIDER));
	}

	// mode 为 1 时加密，为 0 时解密；key 为16字节
	public void init(int mode, byte[] key) throws GeneralSecurityException {
		this.cipher.init(mode == ENCRYPT ? Cipher.ENCRYPT_MODE
				: Cipher.DECRYPT_MODE, new SecretKeySpec(key, SM4));
	}

	// 输入明文或密文，得到结果
	public byte[] doFinal(byte[] text) throws GeneralSecurityException {
		return this.cipher.doFinal(text);
	}
}
