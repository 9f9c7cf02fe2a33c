package org.valtelin.crypto.exception;

/**
 * Message texts for CryptoException and debug logging. Each exception text starts with a space and
 * "Exception :". {0} marks a slot for the caller to fill: MessageFormat.format(EXCEPTION_DO_SIGN,
 * "HmacSHA1") gives " Exception : Error during doing HmacSHA1 signature.". With MessageFormat, a
 * single quote added to a template must be doubled.
 */
public class CryptoExceptionMsg {

	/** Get Private Key error messages */
	public static final String GET_PRIVATE_KEY_EXCEPTION = " Exception : Error to get private key.";
	
	/** Get Public Key error messages */
	public static final String GET_PUBLIC_KEY_EXCEPTION = " Exception : Error to get public key.";
	
	/** Unsupported Encoding Exception */
	public static final String UNSUPPORTED_ENCODING_EXCEPTION = " Exception : unsupported encoding exception.";
	
	/** No Such Algorithm Exception */
	public static final String NO_SUCH_ALGORITHM_EXCEPTION = " Exception : no such algorithm exception.";
	
	/** No Such Padding Exception Message */
	public static final String NO_SUCH_PADDING_EXCEPTION = " Exception : no such padding exception.";
	
	/** InvalidKeyException exception */
	public static final String INVALID_KEY_EXCEPTION = " Exception : invalid key exception.";
	
	/** Illegal Block Size Exception */
	public static final String ILLEGAL_BLOCK_SIZE_EXCEPTION = " Exception : illegal block size exception.";
	
	/** BadPaddingException exception */
	public static final String BAD_PADDING_EXCEPTION = " Exception : bad padding exception.";
	
	/** Exception param null. */
	public static final String EXCEPTION_PARAM_NULL = " Exception :  {0} is null or empty .";

	/** Signature exception itself. */
	public static final String EXCEPTION_DO_SIGN = " Exception : Error during doing {0} signature.";
	
	/** Encrypt exception itself. */
	public static final String EXCEPTION_DO_ENCRYPT = " Exception : Error during doing {0} encrypt.";
	
	/** Verify exception itself. */
	public static final String EXCEPTION_DO_VERIFY = " Exception : Error during doing {0} verify.";

	/** Decrypt exception itself. */
	public static final String EXCEPTION_DO_DECRYPT = " Exception : Error during doing {0} decrypt.";

	/** Signature debug message */
	public static final String DEBUG_DO_SIGN = " === {0} creating signature ... === .";
	
	/** Encrypt debug message */
	public static final String DEBUG_DO_ENCRYPT = "=== {0} encrypt explicit bytes ... === ";
	
	/** Verify debug message */
	public static final String DEBUG_DO_VERIFY = " === {0} verifying signature ... === .";
	
	/** Decrypt debug message */
	public static final String DEBUG_DO_DECRYPT = "=== {0} decrypt explicit bytes ... === ";
 
}
