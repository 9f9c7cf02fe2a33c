package org.valtelin.crypto.constants;

/**
 * 
 * Represents a SM4 algorithm.
 * 
 */
public enum SM4A {
	
	/** Enumeration value of SM4_ECB_PKCS5PADDING("30","SM4/ECB/PKCS5Padding") */
	SM4_ECB_PKCS5PADDING("30","SM4/ECB/PKCS5Padding"),
	
	/** Enumeration value of SM4_ECB_NOPADDING("31","SM4/ECB/NoPadding") */
	SM4_ECB_NOPADDING("31","SM4/ECB/NoPadding");
	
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
	SM4A( String index, String meaning ){
		this.index = index;
		this.meaning = meaning;
	}
	
	public String getIndex() {
		return index;
	}

	public String getMeaning() {
		return meaning;
	}
	
}
