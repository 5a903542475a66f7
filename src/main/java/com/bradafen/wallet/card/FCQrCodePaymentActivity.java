/*
 * Displays a rotating payment QR code and barcode for the selected card or points account, and
 * watches for the payment result over two channels at once. onCreate opens a socket link on a
 * worker thread, requests the first code, polls the scan-pay query every second from a Timer, and
 * sends message 99 to start the socket heartbeat. Network callbacks store each parsed response in
 * a field and post a what-code to the main-thread handler. The handler draws the bitmaps and
 * schedules the next code request 60 seconds later. The flag field chooses the request and query
 * shape: "01" for a card number, "02" for the points code. A socket payment push or a query reply
 * with isSuccess "1" opens the success screen and finishes this activity, and onDestroy tears down
 * the socket, monitor, timer and every pending handler post.
 */
package com.bradafen.wallet.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.api.FufenApi;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.payment.FukaPopup;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.FCQrCodePayMentInfo;
import com.bradafen.wallet.entity.FCQrCodePayMentResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.pay.FKNewSuccessActivity;
import com.bradafen.wallet.request.entity.ScanPayQueryReq;
import com.bradafen.wallet.response.entity.FufenGenQrCodeRsp;
import com.bradafen.wallet.response.entity.FufenQueryBalanceRsp;
import com.bradafen.wallet.response.entity.ScanPayQueryRsp;
import com.bradafen.wallet.ui.FKCommerciallisting;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.BarcodeUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.view.CustomDialogs;
import com.bratenix.platform.merchant.entity.HomeEntity;
import com.bratenix.platform.socket.ScreenMonitor;
import com.bratenix.platform.socket.SocketClient;
import com.bratenix.platform.socket.SocketListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that the annotated onClick below can serve every injected
 * clickable view through one switch on the view id.
 */
public class FCQrCodePaymentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the barcode and its masked number. Cases 1 and 5 of the handler make it visible once a
     * code has been drawn.
     */
    @ViewInject(com.android.yufupay.R.id.tiao_code_layout)
    private RelativeLayout tiaoCodeLayout;
    /**
     * Created on a worker thread in connectLink, so it is null until that thread has run. Each use
     * from the handler, the runnables and onDestroy checks for null first.
     */
    private SocketClient linkClient;
    /**
     * Started in setupPlatformCallbacks and stopped in onDestroy. Its screen events restart the
     * socket and the heartbeat.
     */
    private ScreenMonitor platformMonitor;
    @ViewInject(com.android.yufupay.R.id.fukaflag)
    private ImageView fukaFlagIv;
    /**
     * Shown after a code has been drawn, and hidden again when a card code request fails.
     */
    @ViewInject(com.android.yufupay.R.id.refresh_qrcode)
    private ImageView refreshQrcodeIv;
    /**
     * Lists only the cards with a non-zero balance. Picking one switches flag and requests a new
     * code right away.
     */
    FukaPopup cardSelector;
    /**
     * Built only when the card code request fails with error code 5008770. Its button dismisses it
     * and closes the activity.
     */
    private CustomDialogs noDefaultCardDialog;


    /**
     * 条形码号码
     */
    @ViewInject(com.android.yufupay.R.id.tiao_code_tv)
    private TextView tiaoCodeTv;
    /**
     * 展示选择付款支付方式
     */
    @ViewInject(com.android.yufupay.R.id.select_tv)
    private TextView selectCardTv;
    /**
     * 显示完整条形码号码
     */
    @ViewInject(com.android.yufupay.R.id.open_tiao_code_tv)
    private TextView openTiaoCodeTv;
    /**
     * 展示所选付款方式的余额
     */
    @ViewInject(com.android.yufupay.R.id.selectyue_tv)
    private TextView selectBalanceTv;

    /**
     * 消费商户提示
     */
    @ViewInject(com.android.yufupay.R.id.toast_TV)
    private TextView toastTv;

    /**
     * Last parsed card code response. Case 1 of the handler reads it, so message 1 is sent only
     * after getQrcodeInfo's callback has assigned this field.
     */
    private FCQrCodePayMentResponce fcQrCodePayMentResponce;


    /**
     * 福卡购物二维码
     */
    @ViewInject(com.android.yufupay.R.id.qr_code_IV)
    private ImageView qr_code_IV;
    /**
     * 条形码
     */
    @ViewInject(com.android.yufupay.R.id.tiao_code_IV)
    private ImageView tiao_code_IV;

    /**
     * First filled from the intent extra in onCreate, then replaced by getFukaList after a
     * restart. getNonZeroCards and getZeroBalanceCards split it by balance string.
     */
    ArrayList<FuKa> fukas = new ArrayList<>();//所有福卡数据


    /**
     * 当前二维码卡号
     */
    private String currentCardNo = "";
    /**
     * 心跳发送间隔（毫秒）
     */
    private Integer refreshIntervalMs = 30000;
    /**
     * 刷新二维码点击时间
     */
    private long starttime = 0L;
    /**
     * Works with starttime as a 2000 ms debounce on the refresh icon. For example, an accepted
     * click at 10000 blocks a click at 11500 (1500 < 2000). A click at 12100 is accepted and
     * becomes the new start.
     */
    private long endtime = 0L;

    /**
     * "01" means card mode: getQrcodeInfo runs and the query carries cardNo. "02" means points
     * mode: fetchGenQrCode runs and the query carries the original order id and time with
     * transType "01". Only the card selection listener changes it.
     */
    private String flag = "01";

    /**
     * Runs queryScanPay on its own background thread every 1000 ms, starting with no delay, until
     * onDestroy cancels it.
     */
    Timer timer;

    /**
     * 生成条形码使用
     */
    String trackStr;

    /**
     * 定时发送心跳
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before sending, so the heartbeat repeats every refreshIntervalMs
            // (30000 ms) even when the send throws. It stops only when it is removed from the
            // handler.
            handler.postDelayed(this, refreshIntervalMs);
            try {
                // Guards against the socket not yet being created by connectLink's worker thread.
                if (linkClient != null)
                    linkClient.sendHeartbeat("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * One-shot runnable that sends "102C" with the user id. Unlike pollRunnable it does not repost
     * itself, so it runs once per post.
     */
    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (linkClient != null)
                    linkClient.sendMessage("102C", getLoginUserIds());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Token passed to postAtTime so the pending auto-refresh can be removed before a new one is
     * scheduled. This keeps at most one 60-second refresh queued.
     */
    private final Object qrRefreshToken = new Object();
    /**
     * Token for the 1-second query retry. It lets each error drop any earlier queued retry before
     * posting a new one.
     */
    private final Object queryRetryToken = new Object();

    /**
     * Main-thread hub. Network and socket callbacks post what-codes here, so all view updates run
     * on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    baseShowDialog();
                    break;
                // Sent once from onCreate. It sends the "102C" query at once and starts the
                // heartbeat 30000 ms later.
                case 99:
                    handler.post(queryRunnable);
                    handler.postDelayed(pollRunnable, refreshIntervalMs);
                    break;
                case 1:
                    // Draws only when both the track string and the QR payload are present. The QR
                    // encodes getQrCode, while the barcode below encodes the full track string.
                    if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                        if (fcQrCodePayMentResponce.getTrackStr() != null && fcQrCodePayMentResponce.getQrCode() != null) {
                            Bitmap bitmap1 = BarcodeUtils.createQrCode(fcQrCodePayMentResponce.getQrCode(), getResources().getDimensionPixelSize(R.dimen.x100), getResources().getDimensionPixelSize(R.dimen.x100));
                            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), com.android.yufupay.R.drawable.ic_launcher_app);//应用图标
                            // Overlays the app icon on the QR bitmap; the 0.2f value is passed as
                            // the icon's scale.
                            Bitmap bitmap = BarcodeUtils.mergeBitmaps(bitmap1, bitmap2, 0.2f);//生成带应用图标的二维码
                            qr_code_IV.setImageBitmap(bitmap);
                            tiaoCodeLayout.setVisibility(View.VISIBLE);
                            openTiaoCodeTv.setVisibility(View.VISIBLE);
                            trackStr = fcQrCodePayMentResponce.getTrackStr();
                            // Needs a track string of at least 8 characters, or substring throws.
                            // For example, "1234567890123456" becomes "12345678********", which
                            // groupDigits shows as "12 34 56 78 ** ** ** ** ". String.replace
                            // swaps every occurrence of those eight characters.
                            String substring = trackStr.substring(trackStr.length() - 8, trackStr.length());
                            String replace = trackStr.replace(substring, "********");
                            tiaoCodeTv.setText(groupDigits(replace));
                            tiao_code_IV.setImageBitmap(BarcodeUtils.createTextBarcode(FCQrCodePaymentActivity.this, fcQrCodePayMentResponce.getTrackStr(), getResources().getDimensionPixelSize(R.dimen.x300), getResources().getDimensionPixelSize(R.dimen.x60), false, true, true));//条形码生成

                            refreshQrcodeIv.setVisibility(View.VISIBLE);
                            // Drops any queued refresh, then asks for a new card code 60000 ms
                            // from now. Each successful draw re-arms this, giving a rolling
                            // one-minute refresh.
                            handler.removeCallbacksAndMessages(qrRefreshToken);
                            handler.postAtTime(new QrCodeInfoTask(), qrRefreshToken, SystemClock.uptimeMillis() + 60000);//请求重新生成二维码
                        }
                    } else {
                        showToast(fcQrCodePayMentResponce.getRespDesc());
                    }
                    break;
                case 4:
                    // Shows the error text forwarded from the socket listener's onError.
                    showToast(msg.obj.toString());
                    break;
                case 3:
                    String readStr = msg.obj.toString();
                    // "linksuccess" marks a fresh connection. The query is sent only if the shared
                    // static connected flag is set, and the flag is then reset.
                    if (readStr.equals("linksuccess")) {
                        try {
                            if (linkClient == null)
                                return;
                            if (SocketClient.connected) {
                                linkClient.sendMessage("102C", getLoginUserIds());
                            }
                            SocketClient.connected = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //收到支付结果推送
                        String resultid = readStr.split("\\|")[0];
                        int index = readStr.indexOf("|1|");
                        String str = readStr.substring(index + 1, readStr.length());
                        LogUtils.i("TAG", "str=" + str);
                        try {
                            if (linkClient != null)
                                linkClient.sendMessage("102D", resultid);
                            String returns = WalletEncryptUtils.decode(str);
                            LogUtils.i("TAG", "returns=" + returns);
                            Bundle bundle = new Bundle();
                            // The decoded text goes to the success screen as "okstr", the same key
                            // the query path uses for its raw JSON.
                            bundle.putString("okstr", returns);
                            bundle.putString("qufen", "capture_activity");
                            openActivity(FKNewSuccessActivity.class, bundle);
                            // Finishing here removes the payment code from view once payment is
                            // reported.
                            FCQrCodePaymentActivity.this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 5:
                    // Points-mode counterpart of case 1. Both the QR and the barcode encode the
                    // platform order id, and the rolling refresh calls GenQrCodeTask instead.
                    if (genQrCodeRsp.getRespCode().equals("0000000")) {
                        if (genQrCodeRsp.getPlatformOrderId() != null) {
                            Bitmap qrBitmap = BarcodeUtils.createQrCode(genQrCodeRsp.getPlatformOrderId(), getResources().getDimensionPixelSize(R.dimen.x100), getResources().getDimensionPixelSize(R.dimen.x100));
                            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), com.android.yufupay.R.drawable.ic_launcher_app);//应用图标
                            Bitmap mergedBitmap = BarcodeUtils.mergeBitmaps(qrBitmap, iconBitmap, 0.2f);//生成带应用图标的二维码
                            qr_code_IV.setImageBitmap(mergedBitmap);
                            tiaoCodeLayout.setVisibility(View.VISIBLE);
                            openTiaoCodeTv.setVisibility(View.VISIBLE);
                            trackStr = genQrCodeRsp.getPlatformOrderId();
                            // Same masking as case 1, so the order id must be at least 8
                            // characters long.
                            String lastDigits = trackStr.substring(trackStr.length() - 8, trackStr.length());
                            String masked = trackStr.replace(lastDigits, "********");
                            tiaoCodeTv.setText(groupDigits(masked));
                            tiao_code_IV.setImageBitmap(BarcodeUtils.createTextBarcode(FCQrCodePaymentActivity.this, genQrCodeRsp.getPlatformOrderId(), getResources().getDimensionPixelSize(R.dimen.x300), getResources().getDimensionPixelSize(R.dimen.x60), false, true, true));//条形码生成

                            refreshQrcodeIv.setVisibility(View.VISIBLE);
                            handler.removeCallbacksAndMessages(qrRefreshToken);
                            handler.postAtTime(new GenQrCodeTask(), qrRefreshToken, SystemClock.uptimeMillis() + 60000);//请求重新生成福分付款码
                        }
                    } else {
                        showToast(genQrCodeRsp.getRespDesc());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds a space after each complete pair of characters. For example, "12345" gives "12 34 5",
     * and "1234" gives "12 34 " with a trailing space.
     */
    public static String groupDigits(String input) {
        return input.replaceAll("(.{2})", "$1 ");
    }

    private WindowManager.LayoutParams windowParams;
    /**
     * Handed as is to the card popup when it opens; it is not assigned in this activity.
     */
    private FufenQueryBalanceRsp balanceRsp;

    /**
     * 查询扫码支付结果，成功后跳转支付成功页，请求出错时1秒后重新查询
     */

    private void queryScanPay() {
        // Builds the query from the current flag. In points mode the order id and time come from
        // the last genQrCodeRsp and stay unset if none has arrived. In card mode currentCardNo is
        // sent, which is "" if no card was chosen.
        ScanPayQueryReq scanPayQueryReq = new ScanPayQueryReq(getDeviceId_2(), "ScanPayQuery.Req");
        scanPayQueryReq.setUserId(getLoginUserIds());
        scanPayQueryReq.setFlag(flag);
        if ("02".equals(flag)) {
            if (genQrCodeRsp != null) {
                scanPayQueryReq.setOrgPlatformOrderId(genQrCodeRsp
                        .getPlatformOrderId());
                scanPayQueryReq.setOrgPlatformOrderTime(genQrCodeRsp
                        .getPlatformOrderTime());
            }
            scanPayQueryReq.setTransType("01");
        } else {
            scanPayQueryReq.setCardNo(currentCardNo);
        }

        String json = gson.toJson(scanPayQueryReq);
        RequestTask task = new RequestTask(new ActivityCallback(this) {
            @Override
            public void setErrorData(String errcode, String errmsg) {
                // Any request error schedules one retry 1000 ms later under queryRetryToken,
                // replacing any retry already queued. The Timer keeps polling on its own as well.
                handler.removeCallbacksAndMessages(queryRetryToken);
                handler.postAtTime(new ScanPayQueryTask(), queryRetryToken, SystemClock.uptimeMillis() + 1000);
            }

            @Override
            public void setOKData(String json) {
                ScanPayQueryRsp scanPayRsp = gson.fromJson(json,
                        ScanPayQueryRsp.class);
                // Only a parsed response with code "0000000" and isSuccess "1" navigates. With
                // that code and any other isSuccess value nothing happens, and other codes show
                // respDesc as a toast.
                if (scanPayRsp != null
                        && scanPayRsp.getRespCode().equals("0000000")) {
                    if ("1".equals(scanPayRsp.getIsSuccess())) {
                        //支付成功
                        Bundle bundle = new Bundle();
                        // Passes the raw query JSON to the success screen under "okstr".
                        bundle.putString("okstr", json);
                        bundle.putString("qufen", "capture_activity");
                        FCQrCodePaymentActivity.this.openActivity(FKNewSuccessActivity.class, bundle);
                        FCQrCodePaymentActivity.this.finish();
                    }
                } else if (scanPayRsp != null) {
                    showToast(scanPayRsp.getRespDesc());
                }
            }

            @Override
            public void setConnectDesc(String err) {

            }

            @Override
            public void setNoData(String err) {
            }
        });
        task.execute(json);
    }

    /**
     * Wraps queryScanPay so it can be posted with a token for the delayed retry.
     */
    public class ScanPayQueryTask implements Runnable {
        @Override
        public void run() {
            queryScanPay();
        }
    }

    /**
     * Registers screen callbacks that pause the socket link while the screen is off and resume the
     * heartbeat once the user unlocks.
     */
    private void setupPlatformCallbacks() {
        this.platformMonitor.start(new ScreenMonitor.ScreenListener() {

            @Override
            public void onUserPresent() {
                // Re-arms the heartbeat 30000 ms after unlock, since onScreenOff removed it.
                handler.postDelayed(pollRunnable, refreshIntervalMs);
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // Closes and restarts the socket on a worker thread, then removes the heartbeat
                // and query runnables. Handler.removeCallbacks may be called from any thread.
                if (linkClient != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                linkClient.close();
                                linkClient.restart();
                                handler.removeCallbacks(pollRunnable);
                                handler.removeCallbacks(queryRunnable);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

        });
    }

    /**
     * Set by fetchGenQrCode's callback. Handler case 5 and points-mode queries read it.
     */
    private FufenGenQrCodeRsp genQrCodeRsp;

    /**
     * 生成福分付款码
     *
     */
    private void fetchGenQrCode() {
        FufenApi.genFufenQrCode(this, new FufenApi.FufenCallback() {

            @Override
            public void onSuccess(final String json) {

                LogUtils.i("TAG", "json=" + json);

                // Only the code "0000000" posts message 5. Other codes and onFailed do nothing,
                // and because only case 5 re-arms the refresh, no new points code is scheduled
                // after them.
                genQrCodeRsp = gson.fromJson(json, FufenGenQrCodeRsp.class);
                if (genQrCodeRsp.getRespCode().equals("0000000")) {
                    handler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 建立socket连接，后台开始主动推送消息
     */
    private void connectLink() {
        // Builds and initializes the socket client on a new thread. Its listener hands every event
        // to the handler as a message so the UI work stays on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    linkClient = new SocketClient(getLoginUserIds(), new SocketListener() {

                        @Override
                        public void onMessage(String readStr) {
                            LogUtils.i("TAG", "readStr=" + readStr);
                            // The try and catch branches post the same message 3, so the push is
                            // forwarded either way.
                            try {
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = readStr;
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = readStr;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = e;
                            handler.sendMessage(msg);
                            // Closes the client after reporting, but linkClient keeps its
                            // reference, so later null checks still pass.
                            linkClient.close();
                        }

                        @Override
                        public void close(String e) {
                        }

                    });
                    linkClient.initialize();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Requests the card list with fixed filter values and one excluded card bin. Only onRestart
     * calls it, so the popup sees fresh balances after the user comes back.
     */
    private void getFukaList() {

        FukaList fukaList = new FukaList(getDeviceId_2(), "GetFKCardListFilter.Req");
        fukaList.setUserId(getLoginUserIds());
        fukaList.setType("0");
        fukaList.setIsDefault("2");
        fukaList.setOwnCard("0");
        fukaList.setRegisterNameCard("0");

        List<String> filterCardBin = new ArrayList<String>();
        filterCardBin.add("wanke");

        fukaList.setFilterCardBin(filterCardBin);

        String json = gson.toJson(fukaList);
        LogUtils.i("TAG", "getFukaList" + json);
        BaseRequest(json, new ActivityCallback(this) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                FukaListResponce fukaListResponce = gson.fromJson(json, FukaListResponce.class);
                if (fukaListResponce.getRespCode().equals("0000000")) {
                    // Replaces the whole list on success. On any other code the old list stays and
                    // respDesc is shown.
                    fukas = fukaListResponce.getCardItems();
                } else {
                    showToast(fukaListResponce.getRespDesc());
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so the card number passed in is the one
     * sent.
     */
    private void getQrcodeInfo(String currentCardNo) {

        FCQrCodePayMentInfo fcQrCodePayMentInfo = new FCQrCodePayMentInfo();

        fcQrCodePayMentInfo.setUserId(getLoginUserIds());
        fcQrCodePayMentInfo.setCardNo(currentCardNo);
        fcQrCodePayMentInfo.setMobile(getLoginPhoneNumbers());

        String json = gson.toJson(fcQrCodePayMentInfo);

        LogUtils.e("error", json);

        RequestTask task = new RequestTask(new ActivityCallback(FCQrCodePaymentActivity.this) {

            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                fcQrCodePayMentResponce = gson.fromJson(json, FCQrCodePayMentResponce.class);
                if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                    // Message 1 is sent only after fcQrCodePayMentResponce is assigned. A failure
                    // code instead hides the refresh icon, which stops manual refreshes until a
                    // later success.
                    handler.sendEmptyMessage(1);
                } else {
                    showToast(fcQrCodePayMentResponce.getRespDesc());
                    refreshQrcodeIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void setErrorData(String errmsg, String errcode) {
                baseDissmissDialog();
                refreshQrcodeIv.setVisibility(View.GONE);
                // This code (no default card set) shows a dialog whose button closes the activity.
                // Any other error shows a toast and is logged.
                if (errcode.equals("5008770")) {//未设置默认卡
                    noDefaultCardDialog = new CustomDialogs(FCQrCodePaymentActivity.this, "您还未设置默认卡\n请去【电子卡】设置", 2, 1);
                    noDefaultCardDialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
                        @Override
                        public void setForgetClick(View v) {
                        }

                        @Override
                        public void onDialogClick(String code) {
                            noDefaultCardDialog.dismiss();
                            mfinish();
                        }
                    });
                    noDefaultCardDialog.show();
                } else {
                    showToast(errmsg);
                    LogUtils.e("error", "----" + errmsg + errcode);
                }
            }
        });
        task.execute(json);

    }

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.yufupay.R.layout.f_wallet_code_payment_layout);
        // View injection must run before any injected view is touched, starting with tvTitle on
        // the next line.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("付款码");
        // Starts the socket early so it can connect while the first code request runs.
        connectLink();
        // The intent must carry a "fukas" extra. getExtras() returning null, or a missing key,
        // would fail here or at the size check below.
        fukas = (ArrayList<FuKa>) getIntent().getExtras().getSerializable("fukas");
        platformMonitor = new ScreenMonitor(this);
        cardSelector = new FukaPopup(this);
        cardSelector.setSelectListener(new FukaPopup.OnFukaSelectedListener() {
            @Override
            public void onFukaSelected(FuKa selected) {
                // Only the card type "YUFUJIFEN" switches to points mode. Any other type becomes
                // card mode with that card's number.
                if (selected.getCardType().equals("YUFUJIFEN")) {
                    flag = "02";
                    toastTv.setText("请到标注有“福分”的商户进行消费");
                    selectCardTv.setText("裕福积分");
                    selectBalanceTv.setText("¥" + MoneyUtils.formatBalance(selected.getBalance()));
                    fukaFlagIv.setBackgroundDrawable(getResources().getDrawable(com.android.yufupay.R.drawable.icon_qr_fuka));
                    fetchGenQrCode();
                } else {
                    flag = "01";
                    toastTv.setText("请到标注有“福卡”的商户进行消费");
                    currentCardNo = selected.getCardNo();
                    // Shows the last four digits; for example, "6222000012345678" is labelled with
                    // "5678". The card number needs at least four characters.
                    selectCardTv.setText("福卡" + "(" + currentCardNo.substring(currentCardNo.length() - 4, currentCardNo.length()) + ")");
                    selectBalanceTv.setText("¥" + MoneyUtils.formatBalance(selected.getBalance()));
                    fukaFlagIv.setBackgroundDrawable(getResources().getDrawable(com.android.yufupay.R.drawable.icon_dianzifuka));
                    getQrcodeInfo(currentCardNo);
                }
            }
        });
        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setupPlatformCallbacks();
        windowParams = this.getWindow().getAttributes();
        // Defaults to the first card if any exist. With an empty list, currentCardNo stays "" and
        // the first code request goes out with it.
        if (fukas.size() > 0) {
            currentCardNo = fukas.get(0).getCardNo();
            selectCardTv.setText("福卡" + "(" + currentCardNo.substring(currentCardNo.length() - 4, currentCardNo.length()) + ")");
            selectBalanceTv.setText("¥" + MoneyUtils.formatBalance(fukas.get(0).getBalance()));
            fukaFlagIv.setBackgroundDrawable(getResources().getDrawable(com.android.yufupay.R.drawable.icon_dianzifuka));
        }
        timer = new Timer();
        // Order of start-up: request the code, query once now, start the heartbeat, then start the
        // 1-second Timer poll. The Timer's zero delay means its first query goes out almost
        // alongside the direct one.
        getQrcodeInfo(currentCardNo);
        queryScanPay();
        handler.sendEmptyMessage(99);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryScanPay();
            }
        }, 0l, 1000);
        // 设置亮度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A screenBrightness of 1 sets this window to full brightness while the code is shown.
        layoutParams.screenBrightness = 1;
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Reads currentCardNo when it runs, not when it is posted, so a card picked in the meantime is
     * the one refreshed.
     */
    class QrCodeInfoTask implements Runnable {
        @Override
        public void run() {
            getQrcodeInfo(currentCardNo);
        }
    }

    /**
     * Re-requests the points code for the 60-second rolling refresh.
     */
    class GenQrCodeTask implements Runnable {
        @Override
        public void run() {
            fetchGenQrCode();
        }
    }

    @Override
    @OnClick({com.android.yufupay.R.id.btn_return,
            com.android.yufupay.R.id.open_tiao_code_tv,
            com.android.yufupay.R.id.refresh_qrcode,
            com.android.yufupay.R.id.open_around_merchant,
            com.android.yufupay.R.id.sel_card_LL})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.android.yufupay.R.id.btn_return:
                mfinish();
                break;
            case com.android.yufupay.R.id.open_tiao_code_tv:
                // Reveals the full unmasked track string and hides the reveal link.
                openTiaoCodeTv.setVisibility(View.GONE);
                tiaoCodeTv.setText(groupDigits(trackStr));
                break;
            case com.android.yufupay.R.id.refresh_qrcode:
                // The first click just records its time. After that, clicks within 2000 ms of the
                // last accepted one are dropped.
                if (starttime > 0) {
                    endtime = System.currentTimeMillis();
                    if (endtime - starttime < 2000) {
                        return;
                    }
                    refreshCurrentCode();
                    starttime = endtime;
                } else {
                    starttime = System.currentTimeMillis();
                    refreshCurrentCode();
                }
                break;
            case com.android.yufupay.R.id.sel_card_LL:
                // Passes the non-zero cards and the count of zero-balance cards separately before
                // toggling the popup.
                cardSelector.setFukas(getNonZeroCards());
                cardSelector.setBalanceRsp(balanceRsp);
                cardSelector.setZeroBalanceCount(getZeroBalanceCards().size());
                cardSelector.togglePopup();
                break;
            case com.android.yufupay.R.id.open_around_merchant:
                Intent intent = new Intent(this, FKCommerciallisting.class);
                // Opens the merchant list with every category and the "qrcode" extra set to true.
                intent.putExtra("homeItem", new HomeEntity("全部分类", "0"));
                intent.putExtra("qrcode", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes whichever code type the current flag selects.
     */
    private void refreshCurrentCode() {
        if ("02".equals(flag)) {
            fetchGenQrCode();
        } else {
            getQrcodeInfo(currentCardNo);
        }
    }

    private ArrayList<FuKa> getNonZeroCards() {
        ArrayList<FuKa> nonZeroCards = new ArrayList<>();
        for (FuKa card : fukas) {
            // Balances are compared as strings, so only exactly "0" or "0.00" counts as zero. A
            // value like "0.0" is treated as non-zero.
            if (card.getBalance().equals("0") || card.getBalance().equals("0.00")) {
                continue;
            } else {
                nonZeroCards.add(card);
            }
        }
        return nonZeroCards;
    }

    private ArrayList<FuKa> getZeroBalanceCards() {
        ArrayList<FuKa> zeroBalanceCards = new ArrayList<>();
        for (FuKa card : fukas) {
            // Uses the same string test as getNonZeroCards, so the two lists are exact complements
            // of fukas.
            if (card.getBalance().equals("0") || card.getBalance().equals("0.00")) {
                zeroBalanceCards.add(card);
            } else {
                continue;
            }
        }
        return zeroBalanceCards;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to mfinish and consumed, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the socket, screen monitor and Timer, and resets the shared static connected
        // flag.
        if (linkClient != null)
            linkClient.close();
        if (platformMonitor != null)
            platformMonitor.stop();
        if (timer != null)
            timer.cancel();
        SocketClient.connected = false;
        // A null token removes every pending post, including the token-tagged refreshes and
        // retries and the heartbeat.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onPause() {
        // Nothing is paused here: the Timer poll and the heartbeat keep running while the activity
        // is in the background.
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the card list when the activity comes back into view, so balances shown in the
        // popup are current.
        getFukaList();
    }

}
