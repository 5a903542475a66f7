/*
 * Reply to deleting a card record, adding no fields to ResponseBean.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcDeleteEtcCardRecordResponse extends ResponseBean{
	private static final long serialVersionUID = 1L;
}
