/*
 * Wraps four web-service operations, each sent through MerChantSoapUtils.callWebService with a
 * request string and an operation name. Each callback parses the returned string with an entity
 * class into a list. When that list is non-empty, it calls onSuccess with the list, an item count
 * and a total. An empty result string or an empty list falls through to onFailed. Callers receive
 * results only through the MerchanrCallBack they pass in.
 */
package com.bratenix.platform.merchant.Api;

import android.text.TextUtils;

import com.bratenix.platform.merchant.entity.AreaResponceItem;
import com.bratenix.platform.merchant.entity.CityResponce;
import com.bratenix.platform.merchant.entity.CityResponceGroupItem;
import com.bratenix.platform.merchant.entity.CustomAreaResponce;
import com.bratenix.platform.merchant.entity.CustomInfo;
import com.bratenix.platform.merchant.entity.CustomInfoByMap;
import com.bratenix.platform.merchant.entity.CustomInfoByMapResponce;
import com.bratenix.platform.merchant.entity.CustomPopularSearchResponce;
import com.bratenix.platform.merchant.utils.MerChantSoapUtils;

import java.util.ArrayList;

/**
 * 数据请求接口
 * @ClassName: MerChantApi  
 */
public class MerChantApi {
	
	/**
	 * 根据城市请求区域信息
	 * @param areaId
	 * @param merchanrCallBack
	 */
	public void  getAreaArrayByCityId(String areaId,final MerchanrCallBack merchanrCallBack){
		// The city id is sent as the whole request string. Both count arguments of onSuccess are
		// empty, because only the list of areas is returned.
		MerChantSoapUtils.callWebService(areaId, 
				"GetAreaTable", 
				new MerChantSoapUtils.WebServiceCallBack() {
					@Override
					public void callBack(Object obj) {
						String result = (String)obj;
						if(!TextUtils.isEmpty(result)){
							CustomAreaResponce customAreaResponce=new CustomAreaResponce(result);
							ArrayList<AreaResponceItem> arr=customAreaResponce.getArrayCustomAreaResponce();
							if(arr!=null&&arr.size()>0){
								merchanrCallBack.onSuccess(arr, "", "");
								return ;
							}
						}
						//数据请求异常
						merchanrCallBack.onFailed();						
					}
		});
		
	}
	
	
	/**
	 * 获取城市信息列表
	 * @param merchanrCallBack
	 */
	public void getCityTable(final MerchanrCallBack merchanrCallBack){
		// This operation takes no parameters, so an empty request string is sent.
		MerChantSoapUtils.callWebService("", 
				"GetCityTable ",
				 new MerChantSoapUtils.WebServiceCallBack() {
					@Override
					public void callBack(Object obj) {
						String result = (String)obj;
						if(!TextUtils.isEmpty(result)){
							CityResponce cityResponce=new CityResponce(result);
							ArrayList<CityResponceGroupItem> arr=cityResponce.getCityArray();
							if(arr!=null&&arr.size()>0){
								merchanrCallBack.onSuccess(arr, "", "");
								return ;
							}
						}
						//数据请求异常
						merchanrCallBack.onFailed();
					}
			});
	}
	
	
	/**
	 * 按地图条件获取商户列表数据
	 * @param customInfoByMap
	 * @param merchanrCallBack
	 */
	public void getRequestInfoSpecial(CustomInfoByMap customInfoByMap,final MerchanrCallBack merchanrCallBack){
		// The request string is built by the query object. onSuccess receives the number of
		// returned items as text, for example "10" for ten items, along with the record count that
		// the response itself reports.
		MerChantSoapUtils.callWebService(customInfoByMap.getRequestInfoSpecial()	,
				"QueryCustomInfoByMap",
				new MerChantSoapUtils.WebServiceCallBack() {
					@Override
					public void callBack(Object obj) {
						String result= (String)obj;
						if(!TextUtils.isEmpty(result)){
							CustomInfoByMapResponce customInfoByMapResponce=new CustomInfoByMapResponce(result);
							ArrayList arr=customInfoByMapResponce.getArrayCustomActionsInfoChilds();
							if(arr!=null&&arr.size()>0){
								merchanrCallBack.onSuccess(arr, arr.size()+"", customInfoByMapResponce.getRecordCount());
								return ;
							}
						}
						//数据请求异常
						merchanrCallBack.onFailed();
					}
				});
	}
		
	
	/**
	 * 获取热门搜索商家列表数据
	 * @param customInfo
	 * @param merchanrCallBack
	 */
	public void getSearchAroundMerchant(CustomInfo customInfo,final MerchanrCallBack merchanrCallBack){
		MerChantSoapUtils.callWebService(customInfo.getRequestInfoSpecial(), 
				"QueryCustomInfo", 
				new MerChantSoapUtils.WebServiceCallBack() {
					@Override
					public void callBack(Object obj) {
						String result= (String)obj;
						if(!TextUtils.isEmpty(result)){
							CustomPopularSearchResponce customPopularSearchResponce=new CustomPopularSearchResponce(result);
							String status=customPopularSearchResponce.getStatus();
							//状态为2时视为无有效数据
							if(!status.equals("2")){
								ArrayList arr=customPopularSearchResponce.getArrayCustomPopularSearchResponce();
								// A non-empty result whose status is not "2" still counts as a
								// failure when its list is empty.
								if(arr.size()>0){
									merchanrCallBack.onSuccess(arr, arr.size()+"", customPopularSearchResponce.getRecordCountCustomPopularSearchResponce());
									return ;
								}
							}
						}
						//数据请求异常
						merchanrCallBack.onFailed();
					}
				});
	}
	
	//回调接口
	public static interface MerchanrCallBack{
		/**
		 * count is the number of items in object as text, and total is the record count from the
		 * response. Both are empty strings for the area and city lists.
		 */
		void onSuccess(Object object,String count,String total);
		/**
		 * Called when the result string is empty or parses to no items.
		 */
		void onFailed();
	}
	
	
	
}
