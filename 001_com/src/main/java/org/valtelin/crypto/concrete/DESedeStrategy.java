/*
 * Performs DESede encryption and decryption of whole byte arrays with the Bouncy Castle provider,
 * as a concrete SecrecyStrategy. The constructor hands plaintext and ciphertext to the superclass;
 * encrypt reads only the inherited explicit field and decrypt only the inherited cipher field. A
 * caller therefore fills just the slot for the direction it uses. The transformation string comes
 * from the DESedeA constant, and the key bytes are used as given. Each call validates its inputs,
 * runs one Cipher.doFinal over the whole array and turns failures into CryptoException.
 */
package org.valtelin.crypto.concrete;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.valtelin.crypto.constants.DESedeA;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SecrecyStrategy;
import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/*########################################
 @system            crypto
 @subsystem         crypto/concrete
 @class             DESede Strategy
 @effect            doing DESede secrecy algorithm

 ########################################*/

public class DESedeStrategy extends SecrecyStrategy {

	/**
	 * Key algorithm name for SecretKeySpec, kept apart from the transformation string in
	 * algorithm, which also names mode and padding.
	 */
	public static final String KEY_ALGORITHM = "DESede";
	private DESedeA algorithm;
	private byte[] key;

	public DESedeStrategy(DESedeA algorithm, byte[] explicit, byte[] cipher,
			byte[] key) {
		super(explicit, cipher);

		// Replaces the inherited logger with one named for this class before encrypt or decrypt
		// can log.
		log = Logger.getLogger(DESedeStrategy.class);

		this.algorithm = algorithm;
		this.key = key;
	}

	@Override
	public byte[] encrypt() throws CryptoException {

		log.debug(MessageFormat.format("=== {0} encrypt explicit bytes ... === ",
				algorithm.getMeaning()));

		if (algorithm == null) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "algorithm"));
		}
		// Null and zero-length plaintext are both refused before any Cipher is built.
		if (explicit == null || explicit.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "explicit"));
		}
		if (key == null || key.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "key"));
		}
		try {
			// The key bytes are wrapped without a length check; a length the provider rejects for
			// DESede shows up as InvalidKeyException from init and is reported as an invalid key.
			SecretKey desKey = new SecretKeySpec(key, KEY_ALGORITHM);

			// 采用BC的DESede加密算法，并输出加密后的密码
			BouncyCastleProvider provider = new BouncyCastleProvider();
			// 加密方式
			Cipher cipher = Cipher.getInstance(algorithm.getMeaning(), provider);
			// 初始化加密器
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			// 获取加密密码字节
			byte[] pasByte = cipher.doFinal(explicit);

			return pasByte;

		} catch (NoSuchAlgorithmException e) {
			// Each checked JCA failure maps to a fixed message, and the original exception is not
			// attached to the CryptoException.
			throw new CryptoException(" Exception : no such algorithm exception.");
		} catch (NoSuchPaddingException e) {
			throw new CryptoException(" Exception : no such padding exception.");
		} catch (InvalidKeyException e) {
			throw new CryptoException(" Exception : invalid key exception.");
		} catch (IllegalBlockSizeException e) {
			throw new CryptoException(
					" Exception : illegal block size exception.");
		} catch (BadPaddingException e) {
			throw new CryptoException(" Exception : bad padding exception.");
		} catch (Exception e) {

			// Anything unexpected is printed and then reported with a generic message naming the
			// transformation.
			e.printStackTrace();

			throw new CryptoException(MessageFormat.format(
					" Exception : Error during doing {0} encrypt.",
					algorithm.getMeaning()));
		}
	}

	@Override
	public byte[] decrypt() throws CryptoException {

		log.debug(MessageFormat.format("=== {0} decrypt explicit bytes ... === ",
				algorithm.getMeaning()));

		if (algorithm == null) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "algorithm"));
		}
		// Decryption validates the ciphertext slot instead of the plaintext slot.
		if (cipher == null || cipher.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "cipher"));
		}
		if (key == null || key.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "key"));
		}
		try {
			SecretKey desKey = new SecretKeySpec(key, KEY_ALGORITHM);
			// 采用BC的DESede算法，并输出解密后的数据
			BouncyCastleProvider provider = new BouncyCastleProvider();
			// 解密方式
			Cipher cipher = Cipher.getInstance(algorithm.getMeaning(), provider);
			// 初始化解密器
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			// 获取解密后的字节
			byte[] pasByte = cipher.doFinal(this.cipher);
			return pasByte;

		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(" Exception : no such algorithm exception.");
		} catch (NoSuchPaddingException e) {
			throw new CryptoException(" Exception : no such padding exception.");
		} catch (InvalidKeyException e) {
			throw new CryptoException(" Exception : invalid key exception.");
		} catch (IllegalBlockSizeException e) {
			throw new CryptoException(
					" Exception : illegal block size exception.");
		} catch (BadPaddingException e) {
			// With a padded transformation, a wrong key or altered ciphertext usually surfaces
			// here as a padding failure.
			throw new CryptoException(" Exception : bad padding exception.");
		} catch (Exception e) {

			e.printStackTrace();

			throw new CryptoException(MessageFormat.format(
					" Exception : Error during doing {0} decrypt.",
					algorithm.getMeaning()));
		}
	}

}
