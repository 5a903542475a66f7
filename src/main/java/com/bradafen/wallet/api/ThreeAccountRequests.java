/*
 * Sends third-party account requests to the server through the calling BaseActivity. Each static
 * method builds a request entity with the device id and an action name ending in .Req. Most also
 * add the login user id and a timestamp from NavigationHelper.getTime(). The entity is serialized
 * with the activity's gson and passed to activity.BaseRequest together with an ActivityCallback
 * subclass. On success that subclass runs the base handling and then hands the raw response string
 * to ThreeAccountCallback.onSuccess. Only queryAccountRelation, queryTradingRecords and
 * checkPayPassword ever call onFailed; in every other method, failures reach only
 * ActivityCallback's own handling.
 */
package com.bradafen.wallet.api;

import android.content.Intent;
import android.widget.Toast;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CheckPayPwdReq;
import com.bradafen.wallet.request.entity.IsBankBindReq;
import com.bradafen.wallet.request.entity.NewThreeAccountActivateReq;
import com.bradafen.wallet.request.entity.NewThreeAccountDepositReq;
import com.bradafen.wallet.request.entity.NewThreeAccountDynPwdReq;
import com.bradafen.wallet.request.entity.NewThreeAccountFromOneReq;
import com.bradafen.wallet.request.entity.NewThreeAccountOpenReq;
import com.bradafen.wallet.request.entity.QueryAccoutRelationReq;
import com.bradafen.wallet.request.entity.ThreeAccountBindReq;
import com.bradafen.wallet.request.entity.ThreeAccountInfoReq;
import com.bradafen.wallet.request.entity.ThreeAccountRechargeFeeReq;
import com.bradafen.wallet.request.entity.ThreeAccountRechargeReq;
import com.bradafen.wallet.request.entity.ThreeAccountTradingRecordReq;
import com.bradafen.wallet.request.entity.ThreeCardSupportBankListReq;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.payment.NavigationHelper;

/**
 *  三方账户
 */

public class ThreeAccountRequests {
    /**
     * Receives the outcome of one request: onSuccess gets the unparsed response string and
     * onFailed gets no detail. Because most methods never call onFailed, a caller cannot count on
     * hearing back after every failure.
     */
    public interface ThreeAccountCallback {
        void onSuccess(String data);
        void onFailed();
    }

    /**
     * 查询账户关联关系
     * @param activity
     */
    public static void queryAccountRelation(final BaseActivity activity, final ThreeAccountCallback callback) {
        // Only the device id, user id and timestamp go into this request.
        QueryAccoutRelationReq req = new QueryAccoutRelationReq(activity.getDeviceId_2(), "QueryAccoutRelation.Req");
        req.setUserId(activity.getLoginUserIds());
        // The timestamp is the value of NavigationHelper.getTime() turned into a string by
        // concatenating it with an empty string; every method that stamps its request does the
        // same.
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                // super runs first, so the base success handling is done before the caller reacts
                // to the data.
                super.setOKData(desc);
                callback.onSuccess(desc);
            }

            @Override
            public void setConnectDesc(String desc) {
                // These failure overrides do not call super. Each one dismisses the activity's
                // dialog itself, reports onFailed and shows the message as a long Toast.
                activity.baseDissmissDialog();
                callback.onFailed();
                Toast.makeText(activity, desc, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setNoData(String desc) {
                activity.baseDissmissDialog();
                callback.onFailed();
                Toast.makeText(activity, desc, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setErrorData(String desc, String code) {
                // The dialog is dismissed and onFailed reported before any error page is opened,
                // so the caller learns of the failure whatever the code is.
                activity.baseDissmissDialog();
                callback.onFailed();
                // 这两个错误码不弹出错误页
                if (!code.equals("5011014") && !code.equals("5012019")) {
                    Intent i = new Intent(activity, FKErrorDialogActivity.class);
                    activity.startActivity(i);
                }
            }
        });
    }

    /**
     * 新版三方账户开户动态密码请求
     * @param req
     * @param activity
     */
    public static void newThreeAccountDynPwd(final NewThreeAccountDynPwdReq req, final BaseActivity activity, final ThreeAccountCallback callback) {
        // The caller fills every other field of req; only the timestamp is set here, replacing any
        // value already in it.
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     *  新版三方账户开户
     * @param req
     * @param activity
     * @param callback
     */
    public static void openNewThreeAccount(final NewThreeAccountOpenReq req, final BaseActivity activity, final ThreeAccountCallback callback) {
        // Same pattern as the dynamic-password request: the timestamp is overwritten and the rest
        // of req comes from the caller.
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 三方账户充值
     *
     * @param req
     * @param activity
     */
    public static void threeAccountRecharge(final ThreeAccountRechargeReq req, final BaseActivity activity, final ThreeAccountCallback callback) {
        // req is sent exactly as the caller built it, with no timestamp or user id added, so the
        // caller must fill both.
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 查询三方账户信息
     *
     * @param cardNo
     * @param activity
     */
    public static void queryThreeAccountInfo(String cardNo, final BaseActivity activity, final ThreeAccountCallback callback) {
        // The action name is NewThreeAccountInfo.Req; rechargeMerge reuses the ThreeAccountInfoReq
        // class with a different action.
        ThreeAccountInfoReq req = new ThreeAccountInfoReq(activity.getDeviceId_2(), "NewThreeAccountInfo.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setCardNo(cardNo);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 绑定三方账户
     *
     * @param cardNo
     * @param paypasswd
     * @param activity
     */
    public static void bindThreeAccount(final String cardNo, String paypasswd, final BaseActivity activity, final ThreeAccountCallback callback) {
        ThreeAccountBindReq req = new ThreeAccountBindReq(activity.getDeviceId_2(), "ThreeAccountBind.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setCardNo(cardNo);
        // The pay password is placed in the request as passed, and is serialized into the JSON
        // body with the card number.
        req.setPaypasswd(paypasswd);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 新三方账户查询交易记录
     *
     * @param cardNo
     * @param activity
     */
    public static void queryTradingRecords(final String requestAction, String cardNo, String currentPage, String pageSize, final BaseActivity activity, final ThreeAccountCallback callback) {
        // The action name is built from requestAction, so a requestAction of X yields X.Req and
        // the caller picks the operation. The page number and page size travel as strings.
        ThreeAccountTradingRecordReq req = new ThreeAccountTradingRecordReq(activity.getDeviceId_2(), requestAction + ".Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setCardNo(cardNo);
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }

            @Override
            public void setConnectDesc(String desc) {
                // Only a connection failure reports onFailed here, after the base handling;
                // no-data and error results go to ActivityCallback alone.
                super.setConnectDesc(desc);
                callback.onFailed();
            }
        });
    }

    /**
     * 查询是否已绑定银行卡
     *
     * @param activity
     */
    public static void isBankBind(final BaseActivity activity, final ThreeAccountCallback callback) {
        // Whether a card is bound arrives only inside the response string; nothing here parses it.
        IsBankBindReq req = new IsBankBindReq(activity.getDeviceId_2(), "IsBankBind.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 三方账户充值合并请求
     *
     * @param cardNo
     * @param activity
     */
    public static void rechargeMerge(String cardNo, final BaseActivity activity, final ThreeAccountCallback callback) {
        // No user id is set on this request, unlike queryThreeAccountInfo, which uses the same
        // entity class.
        ThreeAccountInfoReq req = new ThreeAccountInfoReq(activity.getDeviceId_2(), "ThreeAccountRechargeMerge.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setCardNo(cardNo);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 查询三方账户充值手续费
     *
     * @param bankCode
     * @param payAmount 充值金额
     * @param activity
     */
    public static void queryRechargeFee(String bankCode, String payAmount, final BaseActivity activity, final ThreeAccountCallback callback) {
        // The amount and the bank code are passed as strings without checks, and no user id is
        // set.
        ThreeAccountRechargeFeeReq req = new ThreeAccountRechargeFeeReq(activity.getDeviceId_2(), "ThreeAccountRechargeFee.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setPayAmount(payAmount);
        req.setBankCode(bankCode);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 查询三方账户开户支持的银行列表
     *
     * @param activity
     */
    public static void querySupportBankList(final BaseActivity activity, final ThreeAccountCallback callback) {
        // ThreeCardSupportBankListReq is shared by this method, queryOpenedBankList and
        // querySupportList, which all send the same fields; only the action name differs.
        ThreeCardSupportBankListReq req = new ThreeCardSupportBankListReq(activity.getDeviceId_2(), "ThreeCardSupportBankList.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }


    /**
     * 新三方账户绑定一类账户
     *
     * @param bndAccNo 绑定账户号
     * @param activity
     */
    public static void newThreeAccountFromOne(String bndAccNo, final BaseActivity activity, final ThreeAccountCallback callback) {
        NewThreeAccountFromOneReq req = new NewThreeAccountFromOneReq(activity.getDeviceId_2(), "NewThreeAccountFromOne.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setUserId(activity.getLoginUserIds());
        // The account number is sent as given, with no checks here.
        req.setBndaccno(bndAccNo);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 查询已开通的银行卡列表
     *
     * @param activity
     */
    public static void queryOpenedBankList(final BaseActivity activity, final ThreeAccountCallback callback) {
        // Same entity and fields as querySupportBankList, with the ThreeCardOpendBankList action.
        ThreeCardSupportBankListReq req = new ThreeCardSupportBankListReq(activity.getDeviceId_2(), "ThreeCardOpendBankList.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setTimestamp(NavigationHelper.getTime() + "");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 新三方账户激活
     *
     * @param eAccountNo 电子账户
     * @param activity
     */
    public static void activateNewThreeAccount(String eAccountNo, final BaseActivity activity, final ThreeAccountCallback callback) {
        NewThreeAccountActivateReq req = new NewThreeAccountActivateReq(activity.getDeviceId_2(), "NewThreeAccountActivate.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setUserId(activity.getLoginUserIds());
        req.setEaccno(eAccountNo);
        // tranamt is fixed at "1" for every activation; only the account number comes from the
        // caller.
        req.setTranamt("1");
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }


    /**
     * 查询新三方账户开户支持列表
     *
     * @param activity
     */
    public static void querySupportList(final BaseActivity activity, final ThreeAccountCallback callback) {
        // Same entity and fields as querySupportBankList, with the NewThreeAccountSupportList
        // action.
        ThreeCardSupportBankListReq req = new ThreeCardSupportBankListReq(activity.getDeviceId_2(), "NewThreeAccountSupportList.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setUserId(activity.getLoginUserIds());
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }

    /**
     * 新三方账户存款请求
     *
     * @param activity
     */
    public static void depositNewThreeAccount(String eAccountNo, final BaseActivity activity, final ThreeAccountCallback callback) {
        NewThreeAccountDepositReq req = new NewThreeAccountDepositReq(activity.getDeviceId_2(), "NewThreeAccountDeposit.Req");
        req.setTimestamp(NavigationHelper.getTime() + "");
        req.setUserId(activity.getLoginUserIds());
        // Only the account number comes from the caller; the user id and timestamp are filled in
        // here.
        req.setEaccno(eAccountNo);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }
        });
    }


    /**
     * 校验支付密码
     *
     * @param payPwd  支付密码
     * @param activity
     * @param callback
     */
    public static void checkPayPassword(String payPwd, final BaseActivity activity, final ThreeAccountCallback callback) {
        // No timestamp is set on this request, unlike most others here.
        CheckPayPwdReq coordinateReq = new CheckPayPwdReq(activity.getDeviceId_2(), "CheckPayPwd.Req");
        coordinateReq.setUserId(activity.getLoginUserIds());
        coordinateReq.setPayPwd(payPwd);
        // Every outcome runs the base handling first and then exactly one of onSuccess or
        // onFailed. The caller therefore hears back on a connection failure, on no data and on an
        // error code.
        activity.BaseRequest(activity.gson.toJson(coordinateReq), new ActivityCallback(activity) {
            @Override
            public void setOKData(String desc) {
                super.setOKData(desc);
                callback.onSuccess(desc);
            }

            @Override
            public void setConnectDesc(String desc) {
                super.setConnectDesc(desc);
                callback.onFailed();
            }

            @Override
            public void setNoData(String desc) {
                super.setNoData(desc);
                callback.onFailed();
            }

            @Override
            public void setErrorData(String desc, String code) {
                super.setErrorData(desc, code);
                callback.onFailed();
            }
        });
    }
}
