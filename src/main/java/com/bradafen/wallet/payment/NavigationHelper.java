/*
 * Routes taps on home-screen functions and banners to the matching screen, web page or SDK, always
 * acting through the BaseActivity the caller passes in. onApplyClick sends the user to login when
 * no phone number is stored, records a click event, then branches on the apply's implant type and
 * function id. Most branches start an activity at once; others first run a network request (joint
 * card URL, integral page) or a confirmation check, and navigate only from that callback.
 * registerCallBackInter installs one global callback that turns pipe-separated order strings into
 * order-screen bundles. The class declares no fields, so all state lives in the activity, shared
 * preferences or static constants.
 */
package com.bradafen.wallet.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.bradafen.baselib.util.PermissionUtils;
import com.bradafen.common.encrypt.Des3Utils;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.util.CallBackInter;
import com.bradafen.common.util.CallBackUtils;
import com.bradafen.etcsdk.utils.EtcInitUtils;
import com.bradafen.wallet.api.FukaListApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.card.DianzikaZengyuListActivity;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.card.VankeOwnerActivity;
import com.bradafen.wallet.cert.FKAdditionalPhotoInfoActivity;
import com.bradafen.wallet.cert.FKPaymentAccountActivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.entity.JointCardRes;
import com.bradafen.wallet.entity.JointCardWebResponce;
import com.bradafen.wallet.entity.QueryIntegralPage;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.fukavip.FKTransferCardActivity;
import com.bradafen.wallet.life.FKLifeServiceMainActivity;
import com.bradafen.wallet.more.MoreApplyActivity;
import com.bradafen.wallet.person.FKChooseFaceOrPersonActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.response.entity.QueryIntegralPageRsp;
import com.bradafen.wallet.http.IntegralPageTask;
import com.bradafen.wallet.ui.FKBankActivity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ChoiceDialog;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.DialogHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.Md5Utils;
import com.bradafen.wallet.utils.NetworkUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.xinfu.FKXinfuMainActivity;
import com.bradafen.yufunfc_uim.util.UIMInitUtils;
import com.bratenix.paltform.credit.sdk.inter.CreditCardCall;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CreditCardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NavigationHelper {

    /**
     * Every web route in this file ends here, in the same FKEtcBuyCardActivity. flag goes through
     * unchanged as loadFlags. Callers here pass 1 for function 21 and the integral query, and 2
     * for all other pages.
     */
    public static void openWebPage(BaseActivity activity, int flag, String title, String url) {
        Intent intent = new Intent(activity, FKEtcBuyCardActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("loadFlags", flag);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    /**
     * Builds a request from the login user id and phone and shows the progress dialog; each of the
     * four outcomes dismisses it. Only a successful response reaches callback.onUrl. Any other
     * respCode shows respDesc and never calls back, so the caller opens nothing.
     */
    private static void requestJointCardUrl(final BaseActivity activity, UrlCallback callback) {
        JointCardRes jointCardRes = new JointCardRes();
        jointCardRes.setUserId(activity.getLoginUserIds());
        jointCardRes.setMobile(activity.getLoginPhoneNumbers());
        String str = activity.gson.toJson(jointCardRes);
        activity.baseShowDialog();
        activity.BaseRequest(str, new ActivityCallback(activity) {
            @Override
            public void setConnectDesc(String conDesc) {
                activity.baseDissmissDialog();
                activity.showToast(conDesc);
            }

            @Override
            public void setErrorData(String code, String msg) {
                activity.baseDissmissDialog();
                // The error code and message are not passed on; the error screen opens with no
                // extras.
                Intent intent = new Intent(activity, FKErrorDialogActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void setNoData(String noStr) {
                activity.baseDissmissDialog();
                activity.showToast(noStr);
            }

            @Override
            public void setOKData(String okStr) {
                activity.baseDissmissDialog();
                String url = "";
                JointCardWebResponce jointCardWebResponce = activity.gson.fromJson(okStr, JointCardWebResponce.class);
                // Only this exact response code continues; any other code shows the server's
                // description as a toast.
                if (jointCardWebResponce.getRespCode().equals("0000000")) {
                    // The query always carries status=0, whatever status the response holds and
                    // whichever page is chosen below.
                    String p = "?orderNo=" + jointCardWebResponce.getOrderNo() + "&encryptionStr=" + jointCardWebResponce.getEncryptionStr() + "&status=0";
                    // The page comes from status ("0" to "3") crossed with rightType ("1001" or
                    // anything else). For example, status "2" with rightType "1001" gives
                    // "selectJinYikatong.html?orderNo=…&encryptionStr=…&status=0", and the caller
                    // prefixes NetAddressURL.JOINTCARD.
                    if (jointCardWebResponce.getStatus().equals("0")) {
                        if (jointCardWebResponce.getRightType().equals("1001")) {
                            url = "applyForNewCard2.html" + p;
                        } else {
                            url = "applyForNewCard1.html" + p;
                        }

                    } else if (jointCardWebResponce.getStatus().equals("1")) {
                        if (jointCardWebResponce.getRightType().equals("1001")) {
                            url = "selectJinETC.html" + p;
                        } else {
                            url = "selectBaiJinETC.html" + p;
                        }

                    } else if (jointCardWebResponce.getStatus().equals("2")) {
                        if (jointCardWebResponce.getRightType().equals("1001")) {
                            url = "selectJinYikatong.html" + p;
                        } else {
                            url = "selectBaiJinYikatong.html" + p;
                        }

                    } else if (jointCardWebResponce.getStatus().equals("3")) {
                        // Status "3" has a page only for rightType "1001". In that case, and for
                        // any status outside "0" to "3", url stays "".
                        if (jointCardWebResponce.getRightType().equals("1001")) {
                            url = "selectJinFufen.html" + p;
                        }
                    }
                    // Called even when url is empty; the only caller ignores an empty string and
                    // opens nothing.
                    callback.onUrl(url);
                } else {
                    activity.showToast(jointCardWebResponce.getRespDesc());
                }
            }
        });
    }


    /**
     * Entry point for a function tile. With no login phone the user goes to login and this
     * activity finishes, so nothing else runs. Otherwise the click is logged, and implant type
     * "2", "3" and "4" get their own handling; any other type falls to a switch on function id.
     * Paths that do not return early end in openWebPage with flag 2.
     */
    public static void onApplyClick(BaseActivity activity, AllApplyResponse.Apply apply) {
        if (TextUtils.isEmpty(activity.getLoginPhoneNumbers())) {
            startLogin(activity);
            return;
        }
        // This empty bundle is used only by case "9".
        Bundle bundle = new Bundle();
        HashMap<String, String> eventMap = new HashMap<>();
        // Each event key is added only when its value is non-empty, so the map can reach ymClick
        // with no entries.
        if (!TextUtils.isEmpty(apply.getUrl())) {
            eventMap.put("url", apply.getUrl());
        }
        if (!TextUtils.isEmpty(apply.getFunctionName())) {
            eventMap.put("title", apply.getFunctionName());
        }

        activity.ymClick(AppConstants.EVENT_APPLY_CLICK, eventMap);

        Log.i("TAG", "onItemClick  apply=" + apply.toString());
        String url;
        String title;
        // Implant type "2" never navigates: it only refreshes the card cache, or shows a network
        // toast when offline.
        if (apply.getImplantType().equals("2")) {
            if (NetworkUtils.isNetworkConnected(activity)) {
                FukaCardHelper.refreshCache(activity);
            } else {
                activity.showToast("网络异常,请稍后重试");
            }
            return;

        } else if (apply.getImplantType().equals("3")) {//H5接入
            // For function "18", the web page opens only when openMallIfInstalled returns false.
            // The same check is repeated in case "18" of the switch below.
            if (apply.getFunctionId().equals("18")) {
                if (CardNoUtils2.openMallIfInstalled(activity)) {
                    return;
                }
            } else if (apply.getFunctionId().equals("21")) {//链接带上登录手机号码
                // Appends with "?", so apply.getUrl() is expected to have no query part yet. The
                // login phone goes into the URL in plain form.
                String authUrl = apply.getUrl() + "?merNo=009&loginPhone=" + activity.getLoginPhoneNumbers();
                openWebPage(activity, 1, apply.getFunctionName(), authUrl);
                return;
            }
            title = apply.getFunctionName();
            url = apply.getUrl();

        } else if (apply.getImplantType().equals("4")) {
            // The joint-card apply URL carries mobile, user id, device id and sourceType=2. It
            // opens through the shared openWebPage call at the end.
            if (apply.getFunctionId().equals("23")) {//联名卡
                url = NetAddressURL.LMKSQ_ADDRESS + "?mobile="
                        + activity.getLoginPhoneNumbers() + "&userId="
                        + activity.getLoginUserIds() + "&terminalPhysicalNo="
                        + activity.getDeviceId_2() + "&sourceType=2";
                title = "联名卡申请";
            } else if (apply.getFunctionId().equals("28")) {//优惠券
                // The static flag is cleared before each open of the coupon screen; case "4" below
                // does the same.
                CardCouponsActivity.couponsChanged = false;
                activity.openActivity(CardCouponsActivity.class);
                return;
            } else if (apply.getFunctionId().equals("29")) {
                openIntegralQuery(activity);
                return;
            } else if (apply.getFunctionId().equals("31")) {
                // Asynchronous branch: the page opens later, from the request callback, and only
                // when a non-empty page name comes back.
                requestJointCardUrl(activity, new UrlCallback() {
                    @Override
                    public void onUrl(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            openWebPage(activity, 2, "权益选择", NetAddressURL.JOINTCARD + url);
                        }
                    }
                });
                return;
            } else {
                title = apply.getFunctionName();
                url = apply.getUrl();
            }

        } else {
            // Implant types other than "2", "3" and "4" dispatch on function id. Cases that return
            // handle the tap themselves. Only "17" and "18" (when the mall app is absent) break
            // out to open the apply's own URL as a web page. Unknown ids show the upgrade prompt.
            switch (apply.getFunctionId()) {
                case "0":
                    Intent intent = new Intent(activity, MoreApplyActivity.class);
                    activity.startActivity(intent);
                    return;

                case "1":
                    // getCertExpireDate() returning true blocks the purchase and shows the
                    // expired-ID dialog instead. Cases "30", "37", "44" and "45" use the same
                    // guard.
                    if (!activity.getCertExpireDate()) {
                        PurchaseStarter.startPurchase(activity, 0);
                    } else {
                        showCertExpiredDialog(activity);
                    }
                    return;
                case "2":
                    // Function "2" is consumed with no action.
                    return;
                case "3":
                    Intent bank = new Intent(activity, FKBankActivity.class);
                    bank.putExtra("flags", -1);
                    activity.startActivity(bank);
                    return;
                case "4":
                    CardCouponsActivity.couponsChanged = false;
                    activity.openActivity(CardCouponsActivity.class);
                    return;
                case "9":
                    activity.openActivity(FKLifeServiceMainActivity.class, bundle);
                    return;
                case "17":
                    break;
                case "18":
                    if (CardNoUtils2.openMallIfInstalled(activity)) {
                        return;
                    }
                    break;
                case "20":
                    // On the main screen the scan flag is cleared before asking for the camera
                    // permission. On any other screen the ETC SDK opens directly.
                    if (activity instanceof FKNewMainActivity) {
                        FKNewMainActivity mainActivity = (FKNewMainActivity) activity;
                        mainActivity.useCaptureScan = false;
                        mainActivity.requestCameraPermission();
                    } else {
                        openEtcSdk(activity);
                    }
                    return;
                case "25":
                    String userId = activity.getLoginUserIds();
                    String loginPhoneNumbers = activity.getLoginPhoneNumbers();
                    UIMInitUtils.openUIM(activity.getPackageName(), activity, loginPhoneNumbers, userId);
                    return;
                case "26":
                    activity.openActivity(VankeOwnerActivity.class);
                    return;
                case "30":

                    if (!activity.getCertExpireDate()) {
                        openXinfu(activity);
                    } else {
                        NavigationHelper.showCertExpiredDialog(activity);
                    }
                    return;
                case "32":
                    checkFukaVip(activity);
                    return;
                case "33":
                    initCreditCardSdk(activity);
                    return;
                case "37":
                    // When the first permission is missing, the whole PERMISSIONS array is
                    // requested with request code 18 and the tap ends. This method does not resume
                    // after the grant, so the purchase starts only on a later tap.
                    if (PermissionUtils.lacksPermission(activity, PermissionUtils.PERMISSIONS[0])) {
                        ActivityCompat.requestPermissions(activity, PermissionUtils.PERMISSIONS, 18);
                        return;
                    }
                    if (!activity.getCertExpireDate()) {
                        PurchaseStarter.startPurchase(activity, 0);
                    } else {
                        NavigationHelper.showCertExpiredDialog(activity);
                    }
                    return;
                case "44":
                    if (PermissionUtils.lacksPermission(activity, PermissionUtils.PERMISSIONS[0])) {
                        ActivityCompat.requestPermissions(activity, PermissionUtils.PERMISSIONS, 18);
                        return;
                    }
                    if (!activity.getCertExpireDate()) {
                        // The second argument picks the purchase mode: 0 for functions "1" and
                        // "37", 1 for "44", 3 for "45".
                        PurchaseStarter.startPurchase(activity, 1);
                    } else {
                        NavigationHelper.showCertExpiredDialog(activity);
                    }
                    return;
                case "45":
                    if (!activity.getCertExpireDate()) {
                        PurchaseStarter.startPurchase(activity, 3);
                    } else {
                        NavigationHelper.showCertExpiredDialog(activity);
                    }
                    return;
                case "47":
                    activity.openActivity(DianzikaZengyuListActivity.class);
                    return;
                default:
                    showVersionNotSupported(activity);
                    return;

            }
            url = apply.getUrl();
            title = apply.getFunctionName();
        }
        // Reached by implant types "3" and "4" when not returned early, and by switch cases "17"
        // and "18". title and url may be null if the apply lacks them.
        openWebPage(activity, 2, title, url);
    }

    /**
     * Parses the short order format "status|orderId|time|money|cardNo|balance|memberId". Status
     * "1" needs at least seven fields. For example, "1|A1|T|100|C9|50|M7" gives etcOrderId=A1 …
     * memberId=M7, and tags is set to the incoming tag (0 from its only caller). Any other status
     * shows a toast and opens nothing.
     */
    private static void openEtcOrder(BaseActivity activity, String info, int tag) {
        String[] parts = info.split("\\|");
        if (parts[0].equals("1")) {
            String etcOrderId = parts[1];
            String orderTime = parts[2];
            String ordermoney = parts[3];
            String etcCardNo = parts[4];
            String cardBalance = parts[5];
            String memberId = parts[6];
            Bundle bundle = new Bundle();
            bundle.putString("etcOrderId", etcOrderId);
            bundle.putString("orderTime", orderTime);
            bundle.putString("ordermoney", ordermoney);
            bundle.putString("etcCardNo", etcCardNo);
            bundle.putString("cardBalance", cardBalance);
            bundle.putString("memberId", memberId);
            bundle.putInt("tags", tag);
            activity.openActivity(FKEtcOrderActivity.class, bundle);
        } else {
            activity.showToast("UIM下单网络异常 请稍后再试");
        }
    }


    /**
     * banner点击事件
     */
    public static void onBannerClick(String event, BaseActivity activity, HomeImgBean bean) {

        // url and title are put in the event map even when the bean holds null.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("url", bean.getLinkAddress());
        eventMap.put("title", bean.getRemark());
        activity.ymClick(event, eventMap);
        LogUtils.i("error", "  bannerClick=" + bean.toString());
        Intent intent;
        // Visit type "2" with a package name opens an explicit component inside this app;
        // everything else opens the link in the web screen.
        if ("2".equals(bean.getVisitType()) && !TextUtils.isEmpty(bean.getPackageName())) {
            //调起关联Activity
            if (bean.getPackageName().contains("FKNewMainActivity")) {
                if (activity instanceof FKNewMainActivity) {
                    FKNewMainActivity mainActivity = (FKNewMainActivity) activity;
                    // Already on the main screen, a banner pointing at it does nothing and returns
                    // before startActivity.
                    return;
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The component pairs this app's own package with the bean's packageName, so
                    // that field must hold a full class name. A name that matches no activity
                    // makes startActivity fail.
                    ComponentName cn = new ComponentName(activity.getPackageName(), bean.getPackageName());
                    intent.setComponent(cn);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                ComponentName cn = new ComponentName(activity.getPackageName(), bean.getPackageName());
                intent.setComponent(cn);
            }
        } else {
            String url = "";
            intent = new Intent(activity, FKEtcBuyCardActivity.class);
            // Only these two remarks get loadFlags 1 and the login phone appended to the link. For
            // example, link "L" becomes "L?merNo=009&loginPhone=<phone>". Other remarks keep the
            // raw link with loadFlags 2.
            if ("福卡ETC".equals(bean.getRemark()) || "ETC购买".equals(bean.getRemark())) {
                intent.putExtra("loadFlags", 1);
                url = bean.getLinkAddress() + "?merNo=009&loginPhone=" + activity.getLoginPhoneNumbers();
            } else {
                intent.putExtra("loadFlags", 2);
                url = bean.getLinkAddress();
            }
            intent.putExtra("url", url);
            intent.putExtra("memberId", activity.getLoginUserIds());
            intent.putExtra("title", bean.getRemark());
            intent.putExtra("content", bean.getContent());
            intent.putExtra("supportZoom", bean.getSupportZoom());
            // Banner pages always allow sharing; openWebPage never sets this extra.
            intent.putExtra("isShare", true);
        }
        activity.startActivity(intent);
    }

    /**
     * Lets requestJointCardUrl hand its chosen page name back to the caller once the request
     * finishes.
     */
    static interface UrlCallback {
        void onUrl(String url);
    }

    /**
     * Parses the long order format, which adds the plate number at index 5 and an optional device
     * address at index 8. Status "1" needs at least eight fields. For example,
     * "1|O|T|M|C|P|B|U|addr" has nine parts, so mSelectedDevAddr=addr; with eight parts that key
     * is left out. Any other status shows a toast.
     */
    private static void openEtcOrderWithAddr(BaseActivity activity, String info, int tag) {
        String[] parts = info.split("\\|");
        String status = parts[0];
        LogUtils.e("TAG", "a[0]:" + parts[0]);
        if (status.equals("1")) {
            String etcOrderId = parts[1];
            String orderTime = parts[2];
            String ordermoney = parts[3];
            String etcCardNo = parts[4];
            String vehiclePlateNo = parts[5];
            String cardBalance = parts[6];
            String memberId = parts[7];
            Bundle bundle = new Bundle();
            if (parts.length > 8 && parts[8] != null) {
                bundle.putString("mSelectedDevAddr", parts[8]);
            }
            bundle.putString("etcOrderId", etcOrderId);
            bundle.putString("orderTime", orderTime);
            bundle.putString("ordermoney", ordermoney);
            bundle.putString("etcCardNo", etcCardNo);
            bundle.putString("vehiclePlateNo", vehiclePlateNo);
            bundle.putString("cardBalance", cardBalance);
            bundle.putString("memberId", memberId);
            bundle.putInt("tags", tag);
            activity.openActivity(FKEtcOrderActivity.class, bundle);
        } else {
            activity.showToast("Etc下单网络异常 请稍后再试");
        }
    }

    /**
     * Two-button dialog. The first button opens the personal-info photo screen and then dismisses;
     * the second only dismisses.
     */
    public static void showCertExpiredDialog(BaseActivity activity) {
        final BaseActivity finalActivity = activity;
        final DialogHelper dialogHelper = new DialogHelper(activity);
        dialogHelper.showDialog("您的身份证已到期,请前往个人信息修改后重试", "去修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalActivity.openActivity(FKAdditionalPhotoInfoActivity.class);
                dialogHelper.dialog.dismiss();
            }
        }, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dialog.dismiss();
            }
        });
    }


    private static void openEtcSdk(BaseActivity activity) {
        String userId = activity.getLoginUserIds();
        String loginPhoneNumbers = activity.getLoginPhoneNumbers();
        // The fourth argument to the SDK is the fixed string "1", and the app package name is
        // passed first.
        EtcInitUtils.openEtc(activity.getPackageName(), activity, loginPhoneNumbers, "1", userId);
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * 不支持,去更新到最新版本
     */
    public static void showVersionNotSupported(BaseActivity activity) {
        // The positive button opens AppConstants.UPDATE_URL through ACTION_VIEW; the negative
        // button does nothing beyond closing.
        DialogUIUtils.showMdAlert(activity, "提示", "此版本该功能未开放,请升级至最新版本", false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                Uri uri = Uri.parse(AppConstants.UPDATE_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * Opens the Xinfu main screen only after ConfirmHelper's pre-check confirms. Cancel leaves the
     * user where they are.
     */
    public static void openXinfu(final BaseActivity activity) {
        ConfirmHelper confirmHelper = new ConfirmHelper(activity, true);
        confirmHelper.checkBeforeXinfu(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                activity.openActivity(FKXinfuMainActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sets user info, then the SDK's static request URL and version string, and only then asks the
     * SDK to check the user state. The request URL is a static field, so it stays in effect for
     * later SDK use.
     */
    private static void initCreditCardSdk(BaseActivity activity) {
        CreditCardUtils creditCardUtils = CreditCardUtils.getInstance(activity);
        creditCardUtils.setUserInfo(activity.getLoginUserIds(), activity.getLoginPhoneNumbers());
        CCConstant.REQUEST_URL = AppConstants.URL_SIMPLE_JSON;
        CCConstant.setCreditCardSdkVersion("1.0.00");
        creditCardUtils.checkUserState();
        creditCardUtils.setCreditCardCall(new CreditCardCall() {
            @Override
            public void exit() {

            }

            @Override
            public void exitLogin(String loginName, String appKey) {
                // The login name and app key from the SDK are kept in static AppConstants fields
                // before the error screen opens, so later code can read them.
                AppConstants.creditAppKey = appKey;
                AppConstants.creditLoginName = loginName;
                Intent intent = new Intent(activity, FKErrorDialogActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void openPay(String orderNo, String orderPrice) {
                ConfirmHelper confirmHelper = new ConfirmHelper(activity, false);
                confirmHelper.checkBeforePay(new ConfirmHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void forgetPwd() {
                Bundle bundle = new Bundle();
                // The reset-password screen opens with payment "2".
                bundle.putString("payment", "2");
                activity.openActivity(FKResetPayPwdActivity.class, bundle);
            }
        });
    }

    /**
     * Card transfer starts only after the transfer pre-check confirms; cancel does nothing.
     */
    private static void checkFukaVip(final BaseActivity activity) {
        //拉取福卡vip
        ConfirmHelper confirmHelper = new ConfirmHelper(activity, true);
        confirmHelper.checkBeforeTransfer(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                loadFukaVipList(activity);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * One extras bundle is shared by both success branches, and each puts isHaveVip before opening
     * the transfer screen. A failed request, or any response code other than "0000000", ends
     * silently with no toast.
     */
    private static void loadFukaVipList(final BaseActivity activity) {
        final Bundle extras = new Bundle();
        FukaListApi.queryFukaList(activity, new FukaListApi.FukaListCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String json) {
                LogUtils.i("vip", "getFukaVipList json=" + json);
                FukaListResponce fukaListResponse = activity.gson.fromJson(json, FukaListResponce.class);
                if (fukaListResponse.getRespCode().equals("0000000")) {


                    ArrayList<FuKa> cardItems = fukaListResponse.getCardItems();
                    // A null or empty card list is treated as no VIP card and asks the user. A
                    // non-empty list goes straight to the transfer screen with the cards.
                    if (cardItems != null && cardItems.size() > 0) {
                        extras.putSerializable("cardItems", cardItems);
                        extras.putBoolean("isHaveVip", true);
                        activity.openActivity(FKTransferCardActivity.class, extras);
                    } else {
                        ChoiceDialog choiceDialog = new ChoiceDialog(activity);
                        choiceDialog.showAlert("提示", "系统未检测到您的福卡VIP,\n您是否有福卡VIP？", "没有", "有,添加福卡VIP", new ChoiceDialog.ChoiceListener() {
                            @Override
                            public void cancle() {
                                // The user has no VIP card, so the transfer screen opens with
                                // isHaveVip false and no cardItems.
                                extras.putBoolean("isHaveVip", false);//没有福卡vip
                                activity.openActivity(FKTransferCardActivity.class, extras);
                            }

                            @Override
                            public void onSure() {
                                Bundle b = new Bundle();
                                BuyCardParam buyCardParam = new BuyCardParam();
                                // Both fields are set to 66. bindCardFlag names the transfer
                                // screen in the Bundle sent to the bind-card screen.
                                buyCardParam.setFlags(66);
                                buyCardParam.setPosition(66);
                                b.putSerializable("buyCardParam", buyCardParam);
                                b.putSerializable("bindCardFlag", "FKTransferCardActivity");
                                activity.openActivity(FKBindEntityCardAtivity.class, b);
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Builds the integral-page request from the login user id. The request signature is an MD5 of
     * the shared key followed by sourceType, platFormCode, invokeTime, version, terminalSource and
     * memId, in that order. The JSON body is 3DES-encrypted with the same key. execute receives
     * body, signature and URL in that order.
     */
    public static void openIntegralQuery(BaseActivity activity) {
        QueryIntegralPage info = new QueryIntegralPage(activity.getLoginUserIds());
        String memId = info.getMemId();
        String signData = Md5Utils.md5(NetAddressURL.QUERY_INTEGRAL_Page_KEY + info.getSourceType()
                + info.getPlatFormCode() + info.getInvokeTime()
                + info.getVersion() + info.getTerminalSource()
                + info.getMemId());
        String params = activity.gson.toJson(info);
        String body = Des3Utils.encode(params, NetAddressURL.QUERY_INTEGRAL_Page_KEY);
        String url_query = NetAddressURL.QUERY_INTEGRAL_Page_URL + "integrals/queryIntegralPage";
        activity.baseShowDialog();
        new IntegralPageTask(activity, new ResponseCallback() {
            @Override
            public void setConnectDesc(String conDesc) {
                LogUtils.i("TAG", "  conDesc=" + conDesc);
                activity.baseDissmissDialog();
                activity.showToast(conDesc);
            }

            @Override
            public void setErrorData(String code, String msg) {

            }

            @Override
            public void setNoData(String noStr) {
                LogUtils.i("TAG", "  noStr=" + noStr);
                activity.baseDissmissDialog();
                activity.showToast(noStr);
            }

            @Override
            public void setOKData(String okStr) {
                activity.baseDissmissDialog();
                // The reply is a JSON object whose "data" field holds the encrypted response and
                // whose "sign" field holds its signature.
                Map map = activity.gson.fromJson(okStr, Map.class);
                String orderNo = Des3Utils.decrypt((String) map.get("data"), NetAddressURL.QUERY_INTEGRAL_Page_KEY);
                QueryIntegralPageRsp queryIntegralPageRsp = activity.gson.fromJson(orderNo, QueryIntegralPageRsp.class);

                // The page opens only when the decrypted result has a non-empty URL and MD5(key +
                // respCode + url) equals the reply's sign. Either failure closes the dialog
                // without opening anything.
                if (queryIntegralPageRsp.getResult() != null && !TextUtils.isEmpty(queryIntegralPageRsp.getResult().getUrl())) {
                    // 校验返回签名后再打开
                    String signDatas = Md5Utils.md5(NetAddressURL.QUERY_INTEGRAL_Page_KEY + queryIntegralPageRsp.getRespCode() +
                            queryIntegralPageRsp.getResult().getUrl());
                    if (signDatas.equals(map.get("sign"))) {
                        openWebPage(activity, 1, "积分查询", queryIntegralPageRsp.getResult().getUrl());
                    }
                }
            }
        }).execute(body, signData, url_query);

    }


    /**
     * Replaces the process-wide callback, so the activity passed in here receives every later
     * callback until another registration. Tag 0 uses the short order format, while 999 and any
     * unlisted tag use the long one with plate and address.
     */
    public static void registerCallBackInter(final BaseActivity activity) {
        CallBackUtils.setBackInter(new CallBackInter() {
            @Override
            public void callBack(String info, int tag) {
                switch (tag) {
                    case 0:
                        openEtcOrder(activity, info, tag);
                        break;
                    // Tag 4 only logs its three fields and opens nothing.
                    case 4:
                        String[] split = info.split("|");
                        String packageAmount = split[0];
                        String packageAmountOrder = split[1];
                        String packageAmountStr = split[2];

                        Log.e("TAG", "套餐金额:" + packageAmount);
                        Log.e("TAG", "订单号1:" + packageAmountOrder);
                        Log.e("TAG", "订单号2:" + packageAmountStr);
                        break;
                    case 999:
                        openEtcOrderWithAddr(activity, info, tag);
                        break;
                    case 110:
                        // Tag 110 opens the payment-account screen with returnTag 99 only when
                        // info is exactly "1".
                        if (info.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("returnTag", 99);
                            activity.openActivity(FKPaymentAccountActivity.class, bundle);
                        }

                        break;

                    default:
                        // 其余tag均按Etc下单处理
                        openEtcOrderWithAddr(activity, info, tag);
                        break;
                }
            }
        });
    }

    /**
     * Auto-login is turned off on both paths. A stored face status of "1" opens the
     * face-or-password choice. Any other value, including none, resets both face and finger status
     * to "0" and opens the normal login. The current activity finishes right after, so callers
     * must return at once, as onApplyClick does.
     */
    public static void startLogin(BaseActivity activity) {
        String isFaceStatus = SpUtils.getSaveString(activity, "face_status", "face");
        SpUtils.setAutoLogin(activity, false);
        Class<? extends Activity> beginActivity;
        if (!TextUtils.isEmpty(isFaceStatus) && isFaceStatus.equals("1")) {
            beginActivity = FKChooseFaceOrPersonActivity.class;
        } else {
            SpUtils.setSaveString(activity, "face_status", "face", "0");
            SpUtils.setSaveString(activity, "finger_status", "finger", "0");
            beginActivity = FKLoginActivity.class;
        }
        activity.openActivity(beginActivity);
        activity.finish();
    }

}
