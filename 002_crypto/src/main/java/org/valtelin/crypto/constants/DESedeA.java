package org.valtelin.crypto.constants;

/**
 * 
 * Represents a DESede (Triple DES) algorithm.
 * 
 */
public enum DESedeA {
	
	/** Enumeration value of DESEDE_ECB_PKCS5PADDING("20","DESede/ECB/PKCS5Padding") */
	DESEDE_ECB_PKCS5PADDING("20","DESede/ECB/PKCS5Padding");
	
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
	DESedeA( String index, String meaning ){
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
