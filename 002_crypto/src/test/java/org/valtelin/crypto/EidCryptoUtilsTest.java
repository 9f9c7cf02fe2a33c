/*
 * Tests each EidCryptoUtils call against published vectors, then the rules it keeps: 3DES key
 * widening, whole blocks for unpadded SM4, HMAC-SM3 matching BouncyCastle's HMac, and SHA1withRSA
 * from key objects or from JKS and X.509 files. Failures show as null or false rather than
 * exceptions. A last check counts open file descriptors to show that failed file loads are closed.
 * Helpers turn text into UTF-8 bytes, hex into bytes and a resource name into a file path.
 */
package org.valtelin.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.HexFormat;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Assume;
import org.junit.Test;

/**
 * Each call of EidCryptoUtils against published vectors, then the rules and mistakes it rests on.
 */
public class EidCryptoUtilsTest {

	private static final byte[] ABC = bytes( "abc" );

	private static final byte[] JEFE_DATA = bytes( "what do ya want for nothing?" );

	private static final byte[] JEFE_KEY = bytes( "Jefe" );

	/**
	 * UTF-8 is named explicitly, so the bytes do not depend on the platform charset.
	 */
	static byte[] bytes( String text ) {
		return text.getBytes( StandardCharsets.UTF_8 );
	}

	static byte[] hex( String hex ) {
		return HexFormat.of().parseHex( hex );
	}

	/**
	 * Resolves a classpath resource to a file path, since the file-based calls take paths, not
	 * streams.
	 */
	static String resource( String name ) throws Exception {
		return new File( EidCryptoUtilsTest.class.getResource( "/" + name ).toURI() ).getPath();
	}

	@Test
	public void tripleDesRoundTripsAndOtherKeyFails() {
		// A full 24-byte key whose three 8-byte parts all differ, so this is three-key 3DES.
		byte[] key = hex( "0123456789abcdeffedcba987654321089abcdef01234567" );
		byte[] cipher = EidCryptoUtils.encrypt3DesECBPKCS5( JEFE_DATA, key );
		// 28 bytes of text pad to 32, four 8-byte DES blocks.
		assertEquals( 32, cipher.length );
		assertArrayEquals( JEFE_DATA, EidCryptoUtils.decrypt3DesECBPKCS5( cipher, key ) );
		byte[] other = key.clone();
		// XOR with 0x10 flips bit 4 of the first byte; flipping only bit 0 would leave the key
		// unchanged, since DES ignores each byte's low parity bit.
		other[0] ^= 0x10;
		byte[] wrong = EidCryptoUtils.decrypt3DesECBPKCS5( cipher, other );
		// A wrong key may give null from bad padding or garbage bytes; either way the text must
		// not come back.
		assertFalse( wrong != null && Arrays.equals( JEFE_DATA, wrong ) );
	}

	@Test
	public void tripleDesSixteenByteKeyIsPaddedWithItsFirstEightBytes() {
		byte[] key16 = hex( "0123456789abcdeffedcba9876543210" );
		// key24 is key16 followed by its first 8 bytes, which is how a 16-byte key is widened.
		byte[] key24 = hex( "0123456789abcdeffedcba98765432100123456789abcdef" );
		// Equal ciphertexts under both keys show the widening happens inside encrypt3DesECBPKCS5.
		byte[] cipher = EidCryptoUtils.encrypt3DesECBPKCS5( ABC, key16 );
		assertArrayEquals( EidCryptoUtils.encrypt3DesECBPKCS5( ABC, key24 ), cipher );
		assertArrayEquals( ABC, EidCryptoUtils.decrypt3DesECBPKCS5( cipher, key16 ) );
	}

	@Test
	public void sm4WithoutPaddingMatchesTheStandardExample() {
		byte[] block = hex( "0123456789abcdeffedcba9876543210" );
		// Standard example: the key and the plaintext are the same 16-byte block.
		byte[] cipher = EidCryptoUtils.encryptSM4ECB( block, block );
		assertArrayEquals( hex( "681edf34d206965e86b3e94f536e4246" ), cipher );
		assertArrayEquals( block, EidCryptoUtils.decryptSM4ECB( cipher, block ) );
		/* no padding: data must come in whole 16-byte blocks */
		assertNull( EidCryptoUtils.encryptSM4ECB( ABC, block ) );
	}

	@Test
	public void sm4WithPaddingRoundTripsAndOtherKeyFails() {
		byte[] key = hex( "0123456789abcdeffedcba9876543210" );
		byte[] cipher = EidCryptoUtils.encryptSM4ECBPKCS5( JEFE_DATA, key );
		// 28 bytes pad to 32, two 16-byte SM4 blocks.
		assertEquals( 32, cipher.length );
		/* the first block is the plain SM4 of the first 16 bytes */
		assertArrayEquals( EidCryptoUtils.encryptSM4ECB( Arrays.copyOf( JEFE_DATA, 16 ), key ), Arrays.copyOf( cipher, 16 ) );
		assertArrayEquals( JEFE_DATA, EidCryptoUtils.decryptSM4ECBPKCS5( cipher, key ) );
		// Another key must not give back the text; a null from a padding error also passes.
		byte[] wrong = EidCryptoUtils.decryptSM4ECBPKCS5( cipher, hex( "00112233445566778899aabbccddeeff" ) );
		assertFalse( wrong != null && Arrays.equals( JEFE_DATA, wrong ) );
	}

	@Test
	public void digestsMatchPublishedVectorsAndVerify() {
		byte[] md5 = hex( "900150983cd24fb0d6963f7d28e17f72" );
		byte[] sha1 = hex( "a9993e364706816aba3e25717850c26c9cd0d89d" );
		// Expected MD5, SHA-1 and SM3 digests of abc, the published vectors.
		byte[] sm3 = hex( "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0" );
		assertArrayEquals( md5, EidCryptoUtils.createMD5( ABC ) );
		assertArrayEquals( sha1, EidCryptoUtils.createSHA1( ABC ) );
		assertArrayEquals( sm3, EidCryptoUtils.createSM3( ABC ) );
		assertTrue( EidCryptoUtils.verifyMD5( ABC, md5 ) );
		assertTrue( EidCryptoUtils.verifySHA1( ABC, sha1 ) );
		assertTrue( EidCryptoUtils.verifySM3( ABC, sm3 ) );
		// abd differs from abc in one byte, which is enough to make each digest check fail.
		byte[] tampered = bytes( "abd" );
		assertFalse( EidCryptoUtils.verifyMD5( tampered, md5 ) );
		assertFalse( EidCryptoUtils.verifySHA1( tampered, sha1 ) );
		assertFalse( EidCryptoUtils.verifySM3( tampered, sm3 ) );
	}

	@Test
	public void hmacsMatchRfc2202And4231AndVerify() {
		// Expected HMACs of JEFE_DATA under the key Jefe, from the RFC test cases.
		byte[] sha1 = hex( "effcdf6ae5eb2fa2d27416d5f184df9c259a7c79" );
		byte[] sha256 = hex( "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843" );
		byte[] md5 = hex( "750c783e6ab0b503eaa86e310a5db738" );
		assertArrayEquals( sha1, EidCryptoUtils.createHMACSHA1( JEFE_DATA, JEFE_KEY ) );
		assertArrayEquals( sha256, EidCryptoUtils.createHMACSHA256( JEFE_DATA, JEFE_KEY ) );
		assertArrayEquals( md5, EidCryptoUtils.createHMACMD5( JEFE_DATA, JEFE_KEY ) );
		assertTrue( EidCryptoUtils.verifyHMACSHA1( JEFE_DATA, sha1, JEFE_KEY ) );
		assertTrue( EidCryptoUtils.verifyHMACSHA256( JEFE_DATA, sha256, JEFE_KEY ) );
		assertTrue( EidCryptoUtils.verifyHMACMD5( JEFE_DATA, md5, JEFE_KEY ) );
		// Jeff differs from Jefe in one byte; every HMAC check must then fail.
		byte[] otherKey = bytes( "Jeff" );
		assertFalse( EidCryptoUtils.verifyHMACSHA1( JEFE_DATA, sha1, otherKey ) );
		assertFalse( EidCryptoUtils.verifyHMACSHA256( JEFE_DATA, sha256, otherKey ) );
		assertFalse( EidCryptoUtils.verifyHMACMD5( JEFE_DATA, md5, otherKey ) );
	}

	@Test
	public void hmacSm3MatchesTheHmacConstructionForShortAndLongKeys() {
		/* a key over the 64-byte block is first hashed with SM3 */
		for( byte[] key : new byte[][]{ JEFE_KEY, new byte[100] } ) {
			// BouncyCastle's HMac over SM3Digest is the reference; its 32-byte output is what
			// createHMACSM3 must match.
			HMac reference = new HMac( new SM3Digest() );
			reference.init( new KeyParameter( key ) );
			reference.update( JEFE_DATA, 0, JEFE_DATA.length );
			byte[] expected = new byte[32];
			reference.doFinal( expected, 0 );
			assertArrayEquals( expected, EidCryptoUtils.createHMACSM3( JEFE_DATA, key ) );
			assertTrue( EidCryptoUtils.verifyHMACSM3( JEFE_DATA, expected, key ) );
			// The same tag over other data must fail.
			assertFalse( EidCryptoUtils.verifyHMACSM3( ABC, expected, key ) );
		}
	}

	@Test
	public void sha1RsaWithKeysVerifiesOnlyItsOwnData() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
		generator.initialize( 2048 );
		KeyPair pair = generator.generateKeyPair();
		// The key-object overload signs directly with the generated private key.
		byte[] sign = EidCryptoUtils.createSHA1RSA( ABC, pair.getPrivate() );
		assertTrue( EidCryptoUtils.verifySHA1RSA( ABC, sign, pair.getPublic() ) );
		assertFalse( EidCryptoUtils.verifySHA1RSA( JEFE_DATA, sign, pair.getPublic() ) );
		// A signature must fail under a second, unrelated key pair.
		assertFalse( EidCryptoUtils.verifySHA1RSA( ABC, sign, generator.generateKeyPair().getPublic() ) );
		// The cast selects the PrivateKey overload; a null key gives null.
		assertNull( EidCryptoUtils.createSHA1RSA( ABC, ( PrivateKey )null ) );
	}

	@Test
	public void sha1RsaWithFilesSignsFromJksAndVerifiesWithX509() throws Exception {
		String jks = resource( "test.jks" );
		String cer = resource( "test.cer" );
		// Signs with the keystore entry eid, opened with the given password.
		byte[] sign = EidCryptoUtils.createSHA1RSA( ABC, jks, "secret", "eid" );
		assertNotNull( sign );
		assertTrue( EidCryptoUtils.verifySHA1RSA( ABC, sign, cer ) );
		// The certificate holds the public key matching eid, so only the signed data verifies.
		assertFalse( EidCryptoUtils.verifySHA1RSA( JEFE_DATA, sign, cer ) );
		/* wrong password, wrong alias, missing keystore */
		assertNull( EidCryptoUtils.createSHA1RSA( ABC, jks, "wrong", "eid" ) );
		assertNull( EidCryptoUtils.createSHA1RSA( ABC, jks, "secret", "nobody" ) );
		// A missing keystore file gives null, like a wrong password or alias.
		assertNull( EidCryptoUtils.createSHA1RSA( ABC, jks + ".missing", "secret", "eid" ) );
		/* empty, null and missing certificate paths */
		assertFalse( EidCryptoUtils.verifySHA1RSA( ABC, sign, "" ) );
		// The cast selects the path overload; a null path gives false.
		assertFalse( EidCryptoUtils.verifySHA1RSA( ABC, sign, ( String )null ) );
		assertFalse( EidCryptoUtils.verifySHA1RSA( ABC, sign, cer + ".missing" ) );
	}

	@Test
	public void sha1RsaWithFilesClosesFilesThatFailToLoad() throws Exception {
		// /proc/self/fd lists the process's open descriptors; the assumption skips the test where
		// that directory does not exist.
		File fds = new File( "/proc/self/fd" );
		Assume.assumeTrue( fds.isDirectory() );
		String jks = resource( "test.jks" );
		/* a wrong password fails the keystore load, a keystore is no certificate */
		EidCryptoUtils.createSHA1RSA( ABC, jks, "wrong", "eid" );
		EidCryptoUtils.verifySHA1RSA( ABC, ABC, jks );
		// Counting starts only after the warm-up calls.
		int before = fds.list().length;
		// Twenty rounds of two failing loads: one leaked descriptor per call would add 40, far
		// above the allowed 10.
		for( int i = 0; i < 20; i++ ) {
			assertNull( EidCryptoUtils.createSHA1RSA( ABC, jks, "wrong", "eid" ) );
			assertFalse( EidCryptoUtils.verifySHA1RSA( ABC, ABC, jks ) );
		}
		// The slack of 10 absorbs descriptors that other parts of the JVM open in the meantime.
		assertTrue( fds.list().length - before < 10 );
	}

	@Test
	public void emptyDataMissingKeyOrEmptySignGiveNullOrFalse() {
		// Each call below gets empty, null or unusable input and must return null or false without
		// throwing.
		byte[] key = hex( "0123456789abcdeffedcba9876543210" );
		byte[] empty = new byte[0];
		assertNull( EidCryptoUtils.encrypt3DesECBPKCS5( empty, key ) );
		assertNull( EidCryptoUtils.encrypt3DesECBPKCS5( ABC, null ) );
		assertNull( EidCryptoUtils.decrypt3DesECBPKCS5( null, key ) );
		assertNull( EidCryptoUtils.encryptSM4ECBPKCS5( null, key ) );
		// An empty key is refused like a null one.
		assertNull( EidCryptoUtils.encryptSM4ECBPKCS5( ABC, empty ) );
		// Empty ciphertext gives null from the unpadded SM4 decrypt.
		assertNull( EidCryptoUtils.decryptSM4ECB( empty, key ) );
		assertNull( EidCryptoUtils.createMD5( empty ) );
		assertNull( EidCryptoUtils.createSHA1( null ) );
		assertNull( EidCryptoUtils.createSM3( empty ) );
		assertNull( EidCryptoUtils.createHMACSHA1( empty, key ) );
		assertNull( EidCryptoUtils.createHMACSM3( ABC, null ) );
		assertNull( EidCryptoUtils.createSHA1RSA( empty, ( PrivateKey )null ) );
		// An empty expected digest never matches.
		assertFalse( EidCryptoUtils.verifyMD5( ABC, empty ) );
		assertFalse( EidCryptoUtils.verifySM3( ABC, null ) );
		// A null expected tag gives false.
		assertFalse( EidCryptoUtils.verifyHMACSHA256( ABC, null, key ) );
		assertFalse( EidCryptoUtils.verifyHMACMD5( ABC, hex( "00" ), null ) );
	}
}
