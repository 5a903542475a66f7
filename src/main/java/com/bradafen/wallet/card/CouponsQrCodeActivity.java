/*
 * Shows a coupon's payment QR code and keeps it current over a socket connection. onCreate fills
 * the header from the intent extras. onResume starts a background thread that builds the
 * SocketClient and starts a 30-second heartbeat loop. The socket listener passes each incoming
 * text to the handler. A "linksuccess" message starts a one-shot query and a QR refresh that
 * repeats every 60 seconds. A 101A message opens the payment-success screen, and any other message
 * redraws the QR code. onPause closes the socket and cancels every pending task.
 */
package com.bradafen.wallet.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.CouponsQRDetail;
import com.bradafen.wallet.entity.CouponsQrResponce;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.utils.BarcodeUtils;
import com.bratenix.platform.socket.Logger;
import com.bratenix.platform.socket.SocketClient;
import com.bratenix.platform.socket.SocketListener;

import java.io.IOException;
import java.util.Date;

/**
 * 卡券二维付款码
 */
@SuppressLint("NewApi")
public class CouponsQrCodeActivity extends BaseActivity implements View.OnClickListener {

    private View returnButton;
    private TextView tvTitle,productCodeTv, productAmountTv, toastTv;
    private View detailedTv,refreshButton;
    private ImageView qr_code_IV;
    private Bundle bundle;
    private SocketClient socketClient;
    /**
     * Handler message codes: msgData carries a socket message string, msgToast an error text to
     * show, and msgHeartbeat starts the heartbeat loop.
     */
    private final int msgData = 0, msgToast = 1, msgHeartbeat = 0x000063, msgUnused = 2;
    /**
     * Intervals in milliseconds: 30 000 between heartbeats and 60 000 between QR code requests.
     */
    private Integer heartbeatInterval = 30 * 1000;
    private Integer qrRefreshInterval = 60 * 1000;

    /**
     * Repeating request for a fresh code: sends a 102C message whose body is the coupon number and
     * user ids as JSON.
     */
    private Runnable qrRefreshTask = new Runnable() {
        @Override
        public void run() {
            // The task reschedules itself before sending, so an IOException from the socket does
            // not end the loop; only removeCallbacksAndMessages in onPause stops it.
            handler.postDelayed(this, qrRefreshInterval);
            try {
                // socketClient is assigned on the background thread in connectClient, so it may
                // still be null here; that tick then sends nothing but still reschedules.
                if (socketClient != null) {
                    CouponsQRDetail vo = new CouponsQRDetail();
                    vo.setCouponNo(bundle.getString("productCode"));
                    vo.setUserId(getLoginUserIds());
                    String voStr = gson.toJson(vo);
                    socketClient.sendMessage("102C", voStr);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Same self-rescheduling pattern as qrRefreshTask, sending an empty heartbeat every
     * heartbeatInterval.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, heartbeatInterval);
            try {
                if (socketClient != null) {
                    socketClient.sendHeartbeat("");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * One-shot 102C request whose body is only the user ids, posted once for each linksuccess.
     */
    private Runnable initialQueryTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (socketClient != null) {
                    socketClient.sendMessage("102C", getLoginUserIds());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills the header from the extras; productAmount is read as hundredths of a yuan and shown in
     * whole yuan.
     */
    private void showCouponInfo() {
        tvTitle.setText("付款码");
        productCodeTv.setText("卡券编号(" + bundle.getString("productCode") + ")");
        // Throws NumberFormatException for non-numeric text and NullPointerException if
        // productAmount is missing from the extras.
        double productAmount = Double.parseDouble(bundle.getString("productAmount"));
        // The cast applies before the division, so the fraction is dropped first and integer
        // division truncates again: 12345.0 becomes 12345, then 123 yuan.
        int yuan = (int)productAmount / 100;
        productAmountTv.setText("余额："+ yuan +"元");
    }

    /**
     * Keeps socket construction and initialize off the main thread; every call from onResume
     * creates a new client.
     */
    private void connectClient() {
        Thread socketThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The listener callbacks never touch views; they wrap the text in a Message
                    // and pass it to handler, which handles it on the thread that created it.
                    socketClient = new SocketClient(getLoginUserIds(), new SocketListener() {
                        @Override
                        public void close(String message) {

                        }

                        @Override
                        public void onMessage(String message) {
                            Logger.info("TAG", "数据---->" + message + new Date());
                            Message msg = null;
                            try {
                                msg = Message.obtain();
                                msg.what = msgData;
                                msg.obj = message;
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                msg = Message.obtain();
                                msg.what = msgData;
                                msg.obj = message;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onError(String errorDescription) {
                            Message msg = Message.obtain();
                            msg.what = msgToast;
                            msg.obj = errorDescription;
                            handler.sendMessage(msg);
                        }
                    });
                    // An IOException from construction or initialize is only printed, and the user
                    // sees no toast for it.
                    socketClient.initialize();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        socketThread.start();
    }

    /**
     * Created together with the activity, so it is bound to the main looper and every posted task
     * and message runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Sent once from onResume; the first heartbeat goes out only after a full
                // interval, not immediately.
                case msgHeartbeat:
                    handler.postDelayed(heartbeatTask, heartbeatInterval);
                    break;
                case msgToast:
                    showToast(msg.obj.toString());
                    break;

                case msgData:
                    String returnStr = msg.obj.toString();
                    // On linksuccess, an extra 102C with the user ids goes out at once if the
                    // static connected flag is set. The flag is then cleared, and both the
                    // one-shot query and the repeating QR refresh start.
                    if (returnStr.equals("linksuccess")) {
                        try {
                            if (null == socketClient) return;
                            if (SocketClient.connected) socketClient.sendMessage("102C", getLoginUserIds());
                            SocketClient.connected = false;
                            handler.post(initialQueryTask);
                            handler.post(qrRefreshTask);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (returnStr.startsWith("101A")) {
                        //付款成功
                        String returnStrId = returnStr.split("\\|")[0];
                        // The text before the first '|' is an id, sent back in a 102D message. The
                        // payload starts one character after the '|' of "|1|": "101A9|1|XYZ" gives
                        // id "101A9" and payload "1|XYZ". If "|1|" is absent, indexOf returns -1
                        // and the whole string is used.
                        returnStr = returnStr.substring(returnStr.indexOf("|1|") + 1, returnStr.length());
                        try {
                            // The 102D acknowledgement is sent before decoding, so it goes out
                            // even if decoding or opening the next screen then throws.
                            if (null != socketClient) socketClient.sendMessage("102D", returnStrId);
                            returnStr= WalletEncryptUtils.decode(returnStr);
                            Bundle b = new Bundle();
                            b.putString("okstr", returnStr);
                            b.putString("qufen","CouponsQrCodeActivity");
                            // Passes the decoded text as okstr and this class's name as qufen,
                            // then closes this screen.
                            openActivity(FKPaySuccessActivity.class, b);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every message that is neither linksuccess nor 101A is treated as a new
                        // code payload and split the same way as above.
                        Logger.info("TAG",returnStr);
                        String returnStrId = returnStr.split("\\|")[0];
                        returnStr = returnStr.substring(returnStr.indexOf("|1|")+1,returnStr.length());
                        try {
                            if (null != socketClient) socketClient.sendMessage("102D", returnStrId);
                            returnStr= WalletEncryptUtils.decode(returnStr);
                            // The decoded payload is JSON; its pin becomes the QR content, drawn
                            // as a square whose side is the x100 dimension.
                            CouponsQrResponce cpRs = gson.fromJson(returnStr,CouponsQrResponce.class);
                            qr_code_IV.setImageBitmap(BarcodeUtils.createQrCode(cpRs.getPin(),getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x100),getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x100)));
                            // The hint line names the merchant from the same response.
                            toastTv.setText("此卡券仅限" + cpRs.getMerName() + "兑换指定商品使用");

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Routes the details link, return button, QR image and refresh text to onClick.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
        returnButton = findViewById(R.id.btn_return);
        detailedTv = findViewById(R.id.detailed_tv);
        productCodeTv = (TextView) findViewById(R.id.productCode_tv);
        productAmountTv = (TextView) findViewById(R.id.productAmount_tv);
        qr_code_IV = (ImageView) findViewById(R.id.qr_code_IV);
        refreshButton = findViewById(R.id.refersh_tv);
        toastTv = (TextView) findViewById(R.id.toast_TV);
        detailedTv.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        qr_code_IV.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detailed_tv:
                openActivity(CouponsDetailsActivity.class, bundle);
                break;
            // Tapping the code or the refresh text sends the same 102C request as qrRefreshTask
            // without changing its schedule; nothing is sent before the socket exists.
            case R.id.qr_code_IV:
            case R.id.refersh_tv:
                if (socketClient != null) {
                    CouponsQRDetail vo = new CouponsQRDetail();
                    vo.setCouponNo(bundle.getString("productCode"));
                    vo.setUserId(getLoginUserIds());
                    String voStr = gson.toJson(vo);
                    try {
                        socketClient.sendMessage("102C", voStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
                break;
            case R.id.btn_return:
                mfinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_coupons_qrcode_payment_layout);
        // The extras must hold productCode and productAmount, which showCouponInfo and every 102C
        // request read.
        bundle = getIntent().getExtras();
        initView();
        showCouponInfo();

        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Sets this window's brightness to full while the screen is shown.
        attributes.screenBrightness = 1F;
        getWindow().setAttributes(attributes);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls mfinish, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the socket, clearing the static flag and removing every callback and message
        // stops the heartbeat and refresh loops.
        if (socketClient != null)
            socketClient.close();
        SocketClient.connected = false;
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens a new connection and restarts the heartbeat, matching the teardown in
        // onPause.
        connectClient();
        handler.sendEmptyMessage(msgHeartbeat);
    }
}
