/*
 * Response wrapping a public list of GetCardListItem entries alongside whatever ResponseBase
 * already defines.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.List;

public class GetCardListRsp extends ResponseBase {
	public List<GetCardListItem> cardInfos;
	
}
