/*
 * Supplies the home-screen tile lists and the request and navigation helpers behind them. Each
 * network helper follows the same steps. It assigns a new callback to the shared static mCallBack,
 * takes the activity's terminal-number map, adds its own fields, encrypts the map through
 * RemoteService, invokes an endpoint and shows a dialog. That callback dismisses the dialog and
 * either toasts the error message or passes the result to the caller's CallBack or CallBacks.
 * onItemClick either opens a web page at once or first calls checkFuction with a function code and
 * navigates only from its success callback.
 */
package com.bradafen.etcsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.activity.YufuetcBuyCardActivity;
import com.bradafen.etcsdk.activity.YufuetcRechargeBind;
import com.bradafen.etcsdk.activity.YufuetcSearchSelect;
import com.bradafen.etcsdk.bean.ItemCount;
import com.bradafen.etcsdk.response.EtcHomeBannerData;
import com.bradafen.etcsdk.response.EtcHomeBannerResponse;
import com.bradafen.etcsdk.response.IsIdCardAuthResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EtcHomeDataUtils {
    /**
     * 获取数据列表
     */
    public static ArrayList<ItemCount> getList() {
        // onItemClick matches tiles by these exact name strings, not by list index. A label
        // changed here must be changed there too, or tapping the tile leaves funCode null and does
        // nothing.
        ArrayList<ItemCount> list = new ArrayList<>();

        list.add(new ItemCount("记账卡申请", R.drawable.jizhangka));
        list.add(new ItemCount("充值", R.drawable.chongzhi));
        list.add(new ItemCount("账单还款", R.drawable.zhangdanhuankuan));
        list.add(new ItemCount("更换银行卡", R.drawable.genghuanyinhangka));
        list.add(new ItemCount("充值查询", R.drawable.chongzhichaxun));
        list.add(new ItemCount("余额查询", R.drawable.yuechaxun));
        list.add(new ItemCount("出行查询", R.drawable.chuxingchaxun));
        list.add(new ItemCount("购卡进度查询", R.drawable.dingdanchaxun));
        list.add(new ItemCount("发票管理", R.drawable.fapiaoguanli));
        list.add(new ItemCount("挂失补卡", R.drawable.guashibuka));
        list.add(new ItemCount("服务网点", R.drawable.fuwuwangdian));
        list.add(new ItemCount("使用帮助", R.drawable.shiyongbangzhu));
        return list;
    }

    /**
     * 获取车主服务数据列表
     */
    public static ArrayList<ItemCount> getCarOwnersDivisionList() {
        // onItemClick handles every name in this list in its first branches, which open a page
        // directly with load flag 2 and an empty platform code, without any server check.
        ArrayList<ItemCount> list = new ArrayList<>();

        list.add(new ItemCount("汽车保险", R.drawable.qichebaoxian));
        list.add(new ItemCount("爱车养护", R.drawable.aicheyanghu));
        list.add(new ItemCount("加油卡充值", R.drawable.jiayoukachongzhi));
        list.add(new ItemCount("二手车交易", R.drawable.ershouchejiaoyi));
        list.add(new ItemCount("汽车分期", R.drawable.qichefenqi));
        list.add(new ItemCount("安全代驾", R.drawable.anquandaijia));
        list.add(new ItemCount("精彩活动", R.drawable.jingcaihuodong));
        return list;
    }

    /*获取首页banner数据*/
    public static void getBannerList(BaseActivity context, String keys, final CallBack callBack) {
        // This replaces whatever callback an earlier helper left in the static field. It is built
        // as an inner class of the given activity so it can call that activity's dialog and toast
        // methods.
        mCallBack = context.new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean response) {
                context.baseDissmissDialog();
                context.showToast(response.getRetMsg());
            }

            @Override
            public void onSuccess(String response) {
                context.baseDissmissDialog();
                Gson gson = new Gson();
                // The raw JSON is parsed into EtcHomeBannerResponse, and only its pics list is
                // passed on, whatever getPics returns.
                EtcHomeBannerResponse etcResponse = gson.fromJson(
                        response, new TypeToken<EtcHomeBannerResponse>() {
                        }.getType());
                List<EtcHomeBannerData> lists = etcResponse.getPics();
                callBack.onSuccess(lists);
            }
        };

        // The activity supplies the base parameter map, and keys is added under type unchanged.
        Map<String, String> mapParam = context.getMapTerminalNo();
        mapParam.put("type", keys);

        // The map is encrypted into RequestParameter entries before invoke. Every helper in this
        // class passes an empty string as the third argument.
        List<RequestParameter> paramList = RemoteService.getInstance().getEncString(context,
                mapParam, "");
        RemoteService.getInstance().invoke(context, NetAddressURL.EtcHomeBannerUrl, paramList,
                mCallBack);
        // The dialog is shown after invoke is issued, and both callback paths dismiss it.
        context.baseShowDialog();
    }

    /**
     * Receives the banner list parsed in getBannerList.
     */
    public interface CallBack {
        void onSuccess(List<EtcHomeBannerData> homeBannerResponses);
    }

    /**
     * Receives the raw response string from checkFuction, checkOrder and createOrder, but only the
     * isAuth value from isIdCardAuth.
     */
    public interface CallBacks {
        void onSuccess(String retStatus);
    }

    /**
     * Refers to the callback of the most recently started request, since each network helper here
     * reassigns it just before its invoke call.
     */
    public static BaseActivity.AbstractRequestCallback mCallBack;

    /**
     * 判断产品功能是否开启
     */
    public static void checkFuction(BaseActivity activity, final String funCode, final CallBacks callBack) {

        mCallBack = activity.new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean response) {
                activity.baseDissmissDialog();
                activity.showToast(response.getRetMsg());
            }

            @Override
            public void onSuccess(String response) {
                activity.baseDissmissDialog();
                // The response string is forwarded unparsed, so any decision on whether the
                // function is open is left to the caller.
                callBack.onSuccess(response);
            }
        };

        Map<String, String> mapParam = activity.getMapTerminalNo();
        mapParam.put("busType", "00");
        // The caller supplies funCode, while busType is always the fixed value "00"; onItemClick
        // supplies one code per tile.
        mapParam.put("funCode", funCode);
        List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity,
                mapParam, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.EtcAdress +
                "switch/checkFunction", paramList, mCallBack);
        activity.showDialog();
    }

    /**
     * 还款-订单号查询
     */
    public static void checkOrder(BaseActivity activity, String cardNo, final CallBacks callBacks) {
        mCallBack = activity.new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean response) {
                activity.baseDissmissDialog();
                activity.showToast(response.getRetMsg());
            }

            @Override
            public void onSuccess(String response) {
                activity.baseDissmissDialog();
                // Passes the response string through unparsed.
                callBacks.onSuccess(response);
            }

        };
        Map<String, String> mapParam = activity.getMapTerminalNo();
        // Beyond the terminal map, checkOrder sends only the card number.
        mapParam.put("cardNo", cardNo);
        List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity, mapParam, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.EtcAdress +
                "etcExceptionOrder/checkEtcOrder.do", paramList, mCallBack);
        activity.baseShowDialog();
    }

    /**
     * 还款-下单
     */
    public static void createOrder(BaseActivity activity, String cardNo, final CallBacks callBacks) {
        mCallBack = activity.new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean response) {
                activity.baseDissmissDialog();
                activity.showToast(response.getRetMsg());
            }

            @Override
            public void onSuccess(String response) {
                activity.baseDissmissDialog();
                callBacks.onSuccess(response);
            }

        };
        Map<String, String> mapParam = activity.getMapTerminalNo();
        // createOrder sends the same parameters as checkOrder but posts them to etcRepayment.do
        // instead of checkEtcOrder.do.
        mapParam.put("cardNo", cardNo);
        List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity, mapParam, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.EtcAdress +
                "etcExceptionOrder/etcRepayment.do", paramList, mCallBack);
        activity.baseShowDialog();
    }

    /**
     * 一键列表点击事件处理
     */
    public static void onItemClick(final BaseActivity activity, final ItemCount entity, int position) {
        // funCode stays null for the tiles that open a page at once, and a null value skips the
        // function check below.
        String funCode = null;
        // path starts as the tapped position and is overwritten only for the four tiles that open
        // native screens, so those screens get a fixed index whatever their grid position. For
        // example, 余额查询 sits at index 5 in getList but still sends path 1.
        int path = position;
        // 爱车养护, 二手车交易, 安全代驾 and 汽车分期 all open the same willOpen.html page.
        if (entity.getName().equals("加油卡充值")) {
            //动态传入h5资源地址
            openYufuetcBuyCardActivity(activity, "http://mall.shop.example/ProductList-2-106280-0-0-0.0.0.0.0.html", 2, "");
        } else if (entity.getName().equals("精彩活动")) {
            //动态传入h5资源地址
            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                    + "activity.html", 2, "");
        } else if (entity.getName().equals("汽车保险")) {
            //动态传入h5资源地址
            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                    + "carInsurance.html", 2, "");
        } else if (entity.getName().equals("爱车养护")) {
            //动态传入h5资源地址
            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                    + "willOpen.html", 2, "");
        } else if (entity.getName().equals("二手车交易") || entity.getName().equals("安全代驾") ||
                entity.getName().equals("汽车分期")) {
            //动态传入h5资源地址
            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                    + "willOpen.html", 2, "");
        } else if (entity.getName().equals("记账卡申请")) {
            funCode = "2009";
        } else if (entity.getName().equals("充值")) {
            // 充值 and 余额查询 both open YufuetcRechargeBind and are told apart by path 0 or 1. 充值查询
            // and 出行查询 both open YufuetcSearchSelect with path 2 or 3.
            funCode = "2002";
            path = 0;
        } else if (entity.getName().equals("余额查询")) {
            funCode = "2003";
            path = 1;
        } else if (entity.getName().equals("充值查询")) {
            funCode = "2004";
            path = 2;
        } else if (entity.getName().equals("出行查询")) {
            funCode = "2005";
            path = 3;
        } else if (entity.getName().equals("购卡进度查询")) {
            funCode = "2006";
        } else if (entity.getName().equals("账单还款")) {
            funCode = "2010";
        } else if (entity.getName().equals("更换银行卡")) {
            funCode = "2011";
        } else if (entity.getName().equals("发票管理")) {
            funCode = "2013";
        } else if (entity.getName().equals("挂失补卡")) {
            funCode = "2014";
        } else if (entity.getName().equals("服务网点")) {
            funCode = "2015";
        } else if (entity.getName().equals("使用帮助")) {
            funCode = "2016";
        }

        // Navigation happens only inside the success callback. An error response therefore shows a
        // toast and opens nothing.
        if (funCode != null) {
            // A final copy is needed because the anonymous CallBacks class below captures it, and
            // path itself is reassigned above.
            final int finalPath = path;
            checkFuction(activity, funCode, new CallBacks() {
                @Override
                public void onSuccess(String response) {
                    // onSuccess receives only the response string, so the tile name is checked
                    // again to pick the target. 记账卡申请 falls to the else branch.
                    if (!entity.getName().equals("记账卡申请")) {
                        if (entity.getName().equals("充值") || entity.getName().equals("余额查询")) {
                            startActivity(activity, YufuetcRechargeBind.class, finalPath);
                        } else if (entity.getName().equals("充值查询") || entity.getName().equals("出行查询")) {
                            startActivity(activity, YufuetcSearchSelect.class, finalPath);
                        } else if (entity.getName().equals("账单还款")) {
                            // 账单还款 is the only tile that passes a non-empty platform code, "2".
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcH5BaseUrl + "EtcDebitcard/repayment.html",
                                    2, "2");
                        } else if (entity.getName().equals("更换银行卡")) {
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcH5BaseUrl + "EtcDebitcard/ETCreplaceCard.html",
                                    2, "");
                        } else if (entity.getName().equals("购卡进度查询")) {
                            // The page address comes whole from
                            // ConstantsInner.EtcBuyCardQueryAdress, with no page name appended.
                            openYufuetcBuyCardActivity(activity,
                                    ConstantsInner.EtcBuyCardQueryAdress,
                                    2, "");
                        } else if (entity.getName().equals("发票管理")) {
                            //动态传入h5资源地址
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                                            + "invoiceManagement.html", 2,
                                    "");
                        } else if (entity.getName().equals("挂失补卡")) {
                            //动态传入h5资源地址
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                                            + "lossOfCard.html", 2,
                                    "");
                        } else if (entity.getName().equals("服务网点")) {
                            //动态传入h5资源地址
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                                            + "branch.html", 2,
                                    "");
                        } else if (entity.getName().equals("使用帮助")) {
                            //动态传入h5资源地址
                            openYufuetcBuyCardActivity(activity, ConstantsInner.EtcCarOwnerUrl
                                            + "useHelp.html", 2,
                                    "");
                        }
                    } else {

                        // 记账卡申请 opens ConstantsInner.DebitCard with load flag 2 and an empty
                        // platform code.
                        openYufuetcBuyCardActivity(activity, ConstantsInner.DebitCard, 2, "");
                    }
                }
            });
        }
    }

    /**
     * 判断实名认证信息
     */
    public static void isIdCardAuth(BaseActivity activity, final CallBacks callBack) {
        // The phone is read from the "sptest" preferences, and it is an empty string if it was
        // never stored. It is sent as the phone parameter.
        SharedPreferences preferencesDate = activity.getSharedPreferences("sptest", Context.MODE_PRIVATE);
        String phone = preferencesDate.getString("phone", "");
        mCallBack = activity.new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean response) {
                activity.baseDissmissDialog();
                activity.showToast(response.getRetMsg());
            }

            @Override
            public void onSuccess(String response) {
                Log.e("TAG", "实名认证信息:" + response);
                activity.baseDissmissDialog();
                Gson gson = new Gson();
                IsIdCardAuthResponse isIdCardAuthResponse = gson.fromJson(
                        response, new TypeToken<IsIdCardAuthResponse>() {
                        }.getType());
                // Only the isAuth value of the parsed response reaches the caller.
                callBack.onSuccess(isIdCardAuthResponse.getIsAuth());
            }
        };
        Map<String, String> mapParam = activity.getMapTerminalNo();
        mapParam.put("phone", phone);
        List<RequestParameter> paramList = RemoteService.getInstance().getEncString(activity,
                mapParam, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.EtcAdress +
                "sales/isIdCardAuth", paramList, mCallBack);
        activity.baseShowDialog();
    }

    /**
     * @param context  上下文
     * @param url      跳转路径
     * @param type     loadFlags 值
     * @param platform platFromCode 值
     */
    public static void openYufuetcBuyCardActivity(BaseActivity context, String url, int type, String platform) {
        // Every web page launch in this class goes through YufuetcBuyCardActivity. The stored
        // phone is attached alongside the given url, load flag and platform code.
        SharedPreferences preferencesDate = context.getSharedPreferences("sptest", Context.MODE_PRIVATE);
        String phone = preferencesDate.getString("phone", "");
        Intent intent = new Intent(context, YufuetcBuyCardActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("loadFlags", type);
        intent.putExtra("phone", phone);
        intent.putExtra("platFromCode", platform);
        context.startActivity(intent);
    }

    public static void openYufuetcBuyCardActivityWithSales(BaseActivity context, String url, int type, String isSales) {
        SharedPreferences preferencesDate = context.getSharedPreferences("sptest", Context.MODE_PRIVATE);
        String phone = preferencesDate.getString("phone", "");
        // Unlike openYufuetcBuyCardActivity, the platform code is read from the same preferences
        // under platFromCode instead of being passed in, and an isSales extra is added.
        String platformCode = preferencesDate.getString("platFromCode", "");
        Intent intent = new Intent(context, YufuetcBuyCardActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("loadFlags", type);
        intent.putExtra("phone", phone);
        intent.putExtra("platFromCode", platformCode);
        intent.putExtra("isSales", isSales);
        context.startActivity(intent);
    }

    /**
     * 跳转其他的activity
     *
     * @param context        上下文
     * @param tClass         class
     * @param platformNumber 跳转标识
     */
    public static void startActivity(BaseActivity context, Class tClass, int platformNumber) {
        LogUtils.i("TAG", "path:" + platformNumber);
        Intent intent = new Intent(context, tClass);
        // The target activity gets the index under path, and onItemClick passes values 0 to 3
        // here.
        intent.putExtra("path", platformNumber);
        context.startActivity(intent);
    }

}
