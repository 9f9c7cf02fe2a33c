package org.valtelin.crypto.constants;

/**
 * 
 * Represents a HMAC algorithm.
 * 
 */
public enum HmacA {
	
	/** Enumeration value of HMAC_SHA1("10","HmacSHA1") */
	HMAC_SHA1("10","HmacSHA1"),
	
	/** Enumeration value of HAMC_SHA256("11","HmacSHA256") */
	HAMC_SHA256("11","HmacSHA256"),
	
	/** Enumeration value of HMAC_MD5("12","HmacMD5") */
	HMAC_MD5("12","HmacMD5"),
	
	/** Enumeration value of HMAC_SM3("13","HmacSM3") */
	HMAC_SM3("13","HmacSM3");
	
	/** Represents the index value of the enum. */
	private String index;
	
	/** Represents the meaning of the enum. */
	private String meaning;

	/**
	 * Constructor
	 * 
	 * @param index
	 * 			The initial index of the enum
	 * @param meaning
	 * 			The initial meaning of the enum
	 *
	 */
	HmacA( String index, String meaning ){
		this.index = index;
		this.meaning = meaning;
	}
	
	public String getIndex() {
		return index;
	}

	/**
	 * Enum constants are single shared instances, so this changes the index for every holder of
	 * the constant, not just the caller.
	 */
	public void setIndex( String index ) {
		this.index = index;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning( String meaning ) {
		this.meaning = meaning;
	}
	
}
