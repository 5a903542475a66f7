/*
 * Exposes its only value as a public field, read and written directly.
 */
package com.bradafen.wallet.response.entity;

/**
 * 人脸对比配置信息
 */
public class CompareFaceConfigResponse extends ResponseBaseEntity {
	public String misc;
}
