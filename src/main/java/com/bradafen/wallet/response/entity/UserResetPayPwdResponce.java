/*
 * Adds nothing to ResponseBaseEntity but a serialVersionUID, so its content is all inherited.
 */
package com.bradafen.wallet.response.entity;

public class UserResetPayPwdResponce extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;

}
