/*
 * Response with a face configuration string and a count; misc is a public field without accessors.
 */
package com.bradafen.wallet.response.entity;

public class QueryFaceConfigRsp extends ResponseBaseEntity {

	private String faceConfig;
	private int faceCount;
	/**
	 * Public with no getter or setter, so code reads and writes it directly.
	 */
	public String misc;

    public String getFaceConfig() {
        return faceConfig;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceConfig(String faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }
	
}
