/*
 * Holds two status codes, the nesting depths of the levels in each server response, and the exact
 * key strings read from those levels. The depths count downward from result at depth 1. For
 * example, the city response goes result 1, item 2, InfoList 3, letterGroup 4, row 5, and the
 * row's fields at 6. Several constants share one value, both among the depths and among the keys,
 * so a value alone does not tell which response or level it belongs to.
 */
package com.bratenix.platform.merchant.utils;

public class MerChantConstants {
	
	/**
	 * The two codes differ, 0 against -1, so a caller can branch on which one it holds.
	 */
	public static final int OKMSG = 0;
	public static final int ORRMSG = -1;

	/**
	 * 以下常量为服务端返回内容的解析层级深度
	 */
	/** result
	 * */
	public static final int depthResultCustomByIdResponce = 1; 

	//商家活动字段
	/** result--被以下解析
	  result
	  recordCount 当前查询记录数总和
	  pageCount 页码总和
	  row
	 * */
	public static final int depthResultCustomActionsInfoResponce = 1; 
	
	//商家查询字段
	public static final int depthResultCityResponce = 1; 
	/**2：item
	 * */
	public static final int depthItemCityResponce = 2; 
	/**
	 * The actions response puts its item at depth 2, the same depth as the city response's item.
	 * Under that item come childItem at 3, group at 4 and child at 5.
	 */
	public static final int depthItemCustomActionsInfoResponce = 2; 
	
	public static final int depthItemCustomByIdResponce = 2; 
	
	/**group
	 * PageItem InfoList
	 * */
	public static final int depthGroupCustomActionsInfoResponce = 4; 
	
	
	/**
	 * InfoList sits at depth 3 under the city item, and its child items sit at depth 4.
	 */
	public static final int depthInfoListCityResponce = 3; 

	/** InfoList
	 * */
	public static final int depthInfoListCustomByIdResponce = 3; 
	
	//商家活动字段 childItem
	public static final int depthItemCustomActionsChildInfoResponce = 3; 
	
	/** item--被以下解析
	 * cityName
	 * */
	public static final int depthInfoListCityResponceChildItem = 3; 
	/** item--被以下解析
	 * NFID dis CityId ...
	 * */
	public static final int depthItemChildCustomPopularSearchResponce = 3; 
	/**
	 * In the popular-search response, item and its children share depth 3, data sits at 4, and row
	 * fields sit at 5.
	 */
	public static final int depthItemCustomPopularSearchResponce = 3; 
	

	
	/** group--被以下解析
	 * letterGroup
	 * firstLetter row
	 * */
	public static final int depthLetterGroupCityResponce = 4; 
	/** InfoList--被以下解析
	 * CustName
	 * */
	public static final int depthInfoListChildCustomByIdResponce = 4; 
	
	
	public static final int depthInfoListChildCityResponceChildItem = 4; 
	/** data--被以下解析
	 * InfoList
	 * */
	public static final int depthDataCustomPopularSearchResponce = 4; 

	/** row--被以下解析
	 * CustName
	 * */
	public static final int depthLetterGroupChildCityResponce = 5; 
	/** row--被以下解析
	 * NFID 商家ID DistrictId 地区ID CityId 城市ID CustName 商家名称 Address 地址 Tel 电话 Lng 经度 Lat 纬度 HTTP 网址 Pic 图片 AddTime 添加时间
	 * 
	 */
	public static final int depthRowChildCustomPopularSearchResponce = 5; 
	
	/** child
	 * */
	public static final int depthChildCustomActionsInfoResponce = 5; 
	
	/**
	 * This is the deepest level listed: the fields of a city row, one level below the row at depth
	 * 5.
	 */
	public static final int depthRowChildCityResponce = 6; 
	

	/**
	 * use:key
	 */

	public static final String RowChildAddTimeCustomPopularSearchResponce = "AddTime";

	/**
	 * Keys are matched exactly as written, so letter case matters: "HTTP" is all capitals while
	 * "Lng" and "Lat" mix case.
	 */
	public static final String RowChildLngCustomPopularSearchResponce = "Lng";
	public static final String RowChildHTTPCustomPopularSearchResponce = "HTTP";
	
	public static final String RowChildTelCustomPopularSearchResponce = "Tel";
	
	public static final String RowChildLatCustomPopularSearchResponce = "Lat";
	
	public static final String RowChildDistrictIdCustomPopularSearchResponce = "DistrictId";
	
	public static final String RowChildAddressCustomPopularSearchResponce = "Address";
	
	/**
	 * "id" is lowercase and is a separate key from "NFID".
	 */
	public static final String RowChildIdCustomPopularSearchResponce = "id";
	
	public static final String RowChildCityIdCustomPopularSearchResponce = "CityId";
	public static final String RowChildPicCustomPopularSearchResponce = "Pic";
	
	public static final String RowChildCustNameCustomPopularSearchResponce = "CustName";
	
	public static final String RowChildIsDelCustomPopularSearchResponce = "isDel";
	
	public static final String RowChildNFIDCustomPopularSearchResponce = "NFID";
	
	
	/** result--被以下解析
	  result
	  recordCount 当前查询记录数总和
	  pageCount 页码总和
	  row
	 * */
	//int 当前查询记录数总和
	public static final String groupRecordCountCustomActionsInfoResponce = "recordCount";
	
	//int	页码总和
	public static final String groupPageCountCustomActionsInfoResponce = "pageCount";
	
	/**
	 * "row" is also the value of letterGroupChildRowCityResponce and
	 * DataRowCountCustomPreferentialDetailResponce, so all three constants name one key.
	 */
	public static final String groupRowCustomActionsInfoResponce = "row";
	
	
	//dis 商家距离
	public static final String childDisCustomActionsInfoResponce = "dis";
	
	
	/**
	 * The child keys repeat the popular-search row keys string for string, plus "dis".
	 */
	public static final String childIdCustomActionsInfoResponce = "id";
	public static final String childCustNameCustomActionsInfoResponce = "CustName";
		
	public static final String childAddressCustomActionsInfoResponce = "Address";
	
	public static final String childLngCustomActionsInfoResponce = "Lng";
	
	public static final String childLatCustomActionsInfoResponce = "Lat";
	
	public static final String childHTTPCustomActionsInfoResponce = "HTTP";
	
	public static final String childPicCustomActionsInfoResponce = "Pic";
	
	public static final String childTelCustomActionsInfoResponce = "Tel";
	
	public static final String childDistrictIdCustomActionsInfoResponce = "DistrictId";
	
	public static final String childCityIdCustomActionsInfoResponce = "CityId";
	
	public static final String childAddTimeCustomActionsInfoResponce = "AddTime";
	
	public static final String childNFIDCustomActionsInfoResponce = "NFID";
	
	public static final String childIsDelCustomActionsInfoResponce = "isDel";
	
	
	//商家活动字段
	public static final String itemCustomActionsChildInfoListStringInfoResponce = "InfoList";
	
	//商家活动字段
	public static final String itemCustomActionsChildChildPageItemStringInfoResponce = "PageItem";
	
	
	/**
	 * "cityName" and the lowercase "cityid" below are used in the city response. The merchant rows
	 * instead use "CityId" with different case.
	 */
	public static final String RowChildNameCityResponce = "cityName";
	
	public static final String RowChildIdCityResponce = "cityid";
	
	public static final String letterGroupChildFirstStringCityResponce = "firstLetter";
	
	/**
	 * This is the same "row" key as the actions group's row.
	 */
	public static final String letterGroupChildRowCityResponce = "row";
	
	
	/**
	 * The InfoList child keys hold the same two strings as the city row keys.
	 */
	public static final String InfoListChildCityIdCityResponceChildItem = "cityid";
	
	public static final String InfoListChildCityNameCityResponceChildItem = "cityName";
	/**
	 * "InfoList" is also the value of itemCustomActionsChildInfoListStringInfoResponce.
	 */
	public static final String itemChildInfoListCustomPreferentialDetailResponce = "InfoList";
	
	
	/**
	 * These two hold the same strings as groupRowCustomActionsInfoResponce and
	 * groupRecordCountCustomActionsInfoResponce.
	 */
	public static final String DataRowCountCustomPreferentialDetailResponce = "row";
	public static final String DataRecordCountCustomPreferentialDetailResponce = "recordCount";
	
}
