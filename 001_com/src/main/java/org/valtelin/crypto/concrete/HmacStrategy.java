/*
 * Computes and checks keyed message authentication codes through the JCA Mac class, as a
 * SignStrategy whose signature slot holds the expected MAC. createSign validates the algorithm,
 * data and key, rejects HMAC_SM3, and runs one Mac over the whole explicit array. verifySign
 * recomputes the MAC through createSign and compares it with the stored signature. Both operations
 * therefore depend on the data and key given to the constructor.
 */
package org.valtelin.crypto.concrete;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.valtelin.crypto.constants.HmacA;
import org.valtelin.crypto.exception.CryptoException;
import org.valtelin.crypto.strategy.SignStrategy;
import org.apache.log4j.Logger;

/*########################################
@system 		   crypto
@subsystem   	      crypto/signature
@class   		Hmac Strategy
@effect   		doing Hmac sign algorithm

########################################*/

public class HmacStrategy extends SignStrategy {

	private HmacA algorithm;
	private byte[] key;

	public HmacStrategy(HmacA algorithm, byte[] explicit, byte[] signature,
			byte[] key) {
		super(explicit, signature);
		log = Logger.getLogger(HmacStrategy.class);

		this.algorithm = algorithm;
		this.key = key;

	}

	@Override
	public byte[] createSign() throws CryptoException {

		log.debug(MessageFormat.format(" === {0} creating signature ... === .",
				algorithm.getMeaning()));

		if (algorithm == null) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "algorithm"));
		}
		if (explicit == null || explicit.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "explicit"));
		}
		if (key == null || key.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "key"));
		}

		// HMAC_SM3 exists in HmacA but is refused here, before any Mac lookup.
		if (HmacA.HMAC_SM3.equals(algorithm)) {
			throw new CryptoException(
					" Exception : no such algorithm exception.");
		}

		try {
			// The Mac comes from the default installed providers rather than an explicit Bouncy
			// Castle instance, and the key spec is labelled with the same algorithm name.
			Mac mac = Mac.getInstance(algorithm.getMeaning());
			SecretKeySpec sks = new SecretKeySpec(key, algorithm.getMeaning());
			mac.init(sks);
			byte[] byteHMAC = mac.doFinal(explicit);
			return byteHMAC;

		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(getClass().getName()
					+ " Exception : no such algorithm exception.");
		} catch (InvalidKeyException e) {
			throw new CryptoException(getClass().getName()
					+ " Exception : invalid key exception.");
		} catch (Exception e) {

			e.printStackTrace();

			throw new CryptoException(MessageFormat.format(
					" Exception : Error during doing {0} signature.",
					algorithm.getMeaning()));
		}
	}

	@Override
	public boolean verifySign() throws CryptoException {

		log.debug(MessageFormat.format(" === {0} verifying signature ... === .",
				algorithm.getMeaning()));

		// Only the expected signature is checked here; the algorithm, data and key are checked
		// inside createSign.
		if (cipher == null || cipher.length < 1) {
			throw new CryptoException(MessageFormat.format(
					" Exception :  {0} is null or empty .", "cipher"));
		}

		try {
			byte[] byteHMAC = createSign();

			// MessageDigest.isEqual needs equal length and equal bytes, so a 10-byte truncated
			// signature against a 20-byte MAC gives false rather than a prefix match.
			if (MessageDigest.isEqual(byteHMAC, cipher)) {
				log.debug("verify true.");
				return true;
			} else {
				log.debug("verify false.");
				return false;
			}
		} catch (Exception e) {

			// Any failure from createSign, including its own CryptoException for empty data or
			// key, is rewrapped here, so callers see only the generic verify message.
			e.printStackTrace();

			throw new CryptoException(MessageFormat.format(
					" Exception : Error during doing {0} verify.",
					algorithm.getMeaning()));
		}
	}
}
