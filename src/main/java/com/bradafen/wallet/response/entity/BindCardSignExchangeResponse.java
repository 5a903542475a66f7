/*
 * Adds no fields of its own; every value comes from ResponseBaseEntity.
 */
package com.bradafen.wallet.response.entity;

/**
 * 绑卡签约换取签约号接口 返回数据
 */
public class BindCardSignExchangeResponse extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

}
