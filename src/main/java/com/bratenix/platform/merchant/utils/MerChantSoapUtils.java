/*
 * Holds the SOAP endpoint, namespace and operation names for a merchant web service, builds fixed
 * HomeEntity option lists for pickers, and sends requests off the calling thread. callWebService
 * encrypts the XML with EncryptUtils and Base64-encodes it as the only request property. It posts
 * the envelope through MyAndroidHttpTransport on a new thread, then Base64-decodes the first
 * response property as UTF-8. That string, or null on any failure, returns through a Handler to
 * WebServiceCallBack on the thread that made the call.
 */
package com.bratenix.platform.merchant.utils;

import android.os.Handler;
import android.os.Message;

import com.bratenix.platform.merchant.R;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class MerChantSoapUtils {

	/**
	 * WEBService 商家接口 已知参数 --
	 */
     public static final String WSDL = System.getProperty("yufupay.server", "http://203.0.113.10:30021") + "/FukaService.asmx";// wsdl的路径
	/**
	 * Serves both as the namespace of every request SoapObject and as the prefix of the SOAPAction
	 * header built in callWebService.
	 */
	private static String targetNameSpace = "http://tempuri.org/";

	/**
	 * WEBService 商家接口方法名 --
	 */
	public static final String GetCityByName = "GetCityByName";//商家查询
	public static final String QueryOnSale = "QueryOnSale  ";// 最新活动
	public static final String GetCustomById = "GetCustomById";// 商家查询详情
	public static final String GetPopularSearch = "GetPopularSearch  ";// 热点推荐
	public static final String getAreaTable = "GetAreaTable";// 商圈
	public static final String getStoreTypeTable = "GetStoreTypeTable ";// 商家分类

	// request --
	public static final String GetOnSaleContentById = "GetOnSaleContentById";
	//商家地址查询
	public static final String QueryCustomInfo = "QueryCustomInfo";
	//商家地址查询
	public static final String QueryCustomInfoByMap = "QueryCustomInfoByMap";


	//商家名称查询
	public static final String QueryCustomNameByLike = "QueryCustomNameByLike";

	public static final String getCityTable = "GetCityTable ";








	/**
	 * Builds a new list on each call, so callers may change it freely. It holds fourteen
	 * categories with ids "27" to "40", then "全部" with id "0" and no icon, then an entry with an
	 * empty label and icon 0 from the two-argument constructor: 16 items in all.
	 */
	public static ArrayList<HomeEntity> getList() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("商场超市", R.drawable.changshangchaoshi, "27"));
		homeEntities.add(new HomeEntity("家电卖场", R.drawable.jiaidianmaichang, "28"));
		homeEntities.add(new HomeEntity("家具家居", R.drawable.jiajujiaju, "29"));
		homeEntities.add(new HomeEntity("餐饮美食", R.drawable.canyinmeishi, "30"));
		homeEntities.add(new HomeEntity("加油汽车", R.drawable.jiayouqiche, "31"));
		homeEntities.add(new HomeEntity("母婴儿童", R.drawable.mother_child, "32"));
		homeEntities.add(new HomeEntity("生活服务", R.drawable.shenghuofuwu, "33"));
		homeEntities.add(new HomeEntity("黄金珠宝", R.drawable.huangjinzhubao, "34"));
		homeEntities.add(new HomeEntity("休闲娱乐", R.drawable.xiuxianyule, "35"));
		homeEntities.add(new HomeEntity("旅游酒店", R.drawable.luxingjiudian, "36"));
		homeEntities.add(new HomeEntity("医疗健康", R.drawable.yiliaojiankang, "37"));
		homeEntities.add(new HomeEntity("服装专卖", R.drawable.fuzhuangzhuanmai, "38"));
		homeEntities.add(new HomeEntity("教育培训", R.drawable.jiaoyupeixun, "39"));
		homeEntities.add(new HomeEntity("其他", R.drawable.qita, "40"));
		homeEntities.add(new HomeEntity("全部", 0, "0"));
		homeEntities.add(new HomeEntity("", 0));
		return homeEntities;
	}

	/**
	 * Returns the first eight categories of getList, ids "27" to "34".
	 */
	public static ArrayList<HomeEntity> getList1() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("商场超市", R.drawable.changshangchaoshi, "27"));
		homeEntities.add(new HomeEntity("家电卖场", R.drawable.jiaidianmaichang, "28"));
		homeEntities.add(new HomeEntity("家具家居", R.drawable.jiajujiaju, "29"));
		homeEntities.add(new HomeEntity("餐饮美食", R.drawable.canyinmeishi, "30"));
		homeEntities.add(new HomeEntity("加油汽车", R.drawable.jiayouqiche, "31"));
		homeEntities.add(new HomeEntity("母婴儿童", R.drawable.mother_child, "32"));
		homeEntities.add(new HomeEntity("生活服务", R.drawable.shenghuofuwu, "33"));
		homeEntities.add(new HomeEntity("黄金珠宝", R.drawable.huangjinzhubao, "34"));
		return homeEntities;
	}
	/**
	 * Returns the remaining six categories, ids "35" to "40", plus two empty entries, so it has
	 * eight items like getList1.
	 */
	public static ArrayList<HomeEntity> getList2() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("休闲娱乐", R.drawable.xiuxianyule, "35"));
		homeEntities.add(new HomeEntity("旅游酒店", R.drawable.luxingjiudian, "36"));
		homeEntities.add(new HomeEntity("医疗健康", R.drawable.yiliaojiankang, "37"));
		homeEntities.add(new HomeEntity("服装专卖", R.drawable.fuzhuangzhuanmai, "38"));
		homeEntities.add(new HomeEntity("教育培训", R.drawable.jiaoyupeixun, "39"));
		homeEntities.add(new HomeEntity("其他", R.drawable.qita, "40"));
		homeEntities.add(new HomeEntity("", 0));
		homeEntities.add(new HomeEntity("", 0));
		return homeEntities;
	}
	/**
	 * Codes don't follow list order: "扫一扫" maps to "3" and "付款码" to "2", and "全部" uses an empty
	 * string rather than "0".
	 */
	public static ArrayList<HomeEntity> getPayType() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("刷卡", "1"));
		homeEntities.add(new HomeEntity("扫一扫", "3"));
		homeEntities.add(new HomeEntity("付款码", "2"));
		homeEntities.add(new HomeEntity("全部", ""));
		return homeEntities;
	}

	/**
	 * Unlike getPayType, "全部" here carries the code "0".
	 */
	public static ArrayList<HomeEntity> getExchangeType() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("全部", "0"));
		homeEntities.add(new HomeEntity("仅支持线上购", "1"));
		homeEntities.add(new HomeEntity("仅支持线下购", "2"));
		homeEntities.add(new HomeEntity("线下线上均支持", "3"));
		return homeEntities;
	}

	public static ArrayList<HomeEntity> getSortType() {  //返回底部列表
		ArrayList<HomeEntity> homeEntities = new ArrayList<HomeEntity>();
		homeEntities.add(new HomeEntity("优惠排序", "1"));
		homeEntities.add(new HomeEntity("距离排序", "2"));
		return homeEntities;
	}


	/**
	 * Returns at once; the result arrives later through webServiceCallBack, never on the worker
	 * thread.
	 */
	public static void callWebService(final String xml, final String methods, final WebServiceCallBack webServiceCallBack) {
		final SoapObject request = new SoapObject(targetNameSpace, methods);
		String inputparam;//对xml加密后再经过base64编码的结果
		try {
			// The ciphertext string is turned into bytes with the platform default charset before
			// Base64, so the value is encoded twice on top of the encryption.
			String encrypted = EncryptUtils.encrypt(xml, EncryptUtils.DES_KEY_CUSTOMSEARCH_STRING);
			byte[] encryptedBytes = encrypted.getBytes();
			inputparam = Base64.encode(encryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed encryption does not stop the call; the request is still sent with a null
			// property.
			inputparam = null;
		}
		request.addProperty("inputData ", inputparam);
		final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		// Makes ksoap2 serialize in the form ASMX (.NET) services expect.
		soapEnvelope.dotNet = true;
		soapEnvelope.bodyOut = request;
		final MyAndroidHttpTransport httpSE = new MyAndroidHttpTransport(WSDL);
		httpSE.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		// The no-argument Handler binds to the caller's Looper, so the caller must run on a Looper
		// thread such as the main thread, or construction throws.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				webServiceCallBack.callBack(msg.obj);
			}
		};
		new Thread(new Runnable() {// 开启线程，调用webservice
			@Override
			public void run() {
				String finalresult;
				try {
					finalresult = null;
					try {
						httpSE.call(targetNameSpace + methods, soapEnvelope);
						if (soapEnvelope.getResponse() != null) {
							// Only the first property of the response body is read; it is taken to
							// be Base64 text.
							Object obj = ((SoapObject) soapEnvelope.bodyIn).getProperty(0);
							byte[] fDecodeBase64 = Base64.decode(obj.toString());
							finalresult = new String(fDecodeBase64, "UTF-8");
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					}
				} catch (Throwable e) {
					// 出现未预期的异常时仍以空结果通知回调
					e.printStackTrace();
					finalresult = null;
				}
				// The message always uses MerChantConstants.OKMSG, even when finalresult is null,
				// so callers must test the object for null to detect failure.
				mHandler.sendMessage(mHandler.obtainMessage(MerChantConstants.OKMSG, finalresult));
			}
		}).start();
	}

	/**
	 * callBack receives the decoded String or null, on the thread that called callWebService.
	 */
	public interface WebServiceCallBack { // 定义一个返回网络查询是否成功的回调函数
		public void callBack(Object obj);
	}
}
