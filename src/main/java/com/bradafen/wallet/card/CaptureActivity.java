/*
 * Runs a scan screen that reads codes either from the live camera preview or from a picked gallery
 * image, and routes each decoded string through one shared ScanDispatcher. Camera frames are
 * decoded through CameraManager and CaptureActivityHandler and delivered to handleDecode. Gallery
 * images are decoded on a worker thread, and the result is posted to mHandler on the main thread.
 * The dispatcher fills the shared scanResult before the default listener calls handleScanResult,
 * which branches on the launch extra "qufen": POS strings are cut into fixed-width fields, web
 * links are opened, other strings become a merchant lookup, and barcode mode hands the text back
 * to the caller. onResume opens the camera and the beep player, and onPause releases the camera
 * and handler.
 */
package com.bradafen.wallet.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.result.ResultParser;
import com.google.zxing.Result;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradafen.etcsdk.R;
import com.bradafen.purchase.transform.BitmapUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.ResponseCallback;
import com.bradafen.wallet.http.PayRequestTask;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QueryMerchantNameRequest;
import com.bradafen.wallet.request.entity.QueryMrchInfo;
import com.bradafen.wallet.request.entity.UserDesEncReq;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.QueryMerchantNameResponce;
import com.bradafen.wallet.response.entity.UserDesEncRsp;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.qrcode.ScanDispatcher;
import com.bratenix.platform.qrcode.ScanDispatcherBuilder;
import com.bratenix.platform.qrcode.QRInfo;
import com.bratenix.platform.qrcode.listener.OnDefaultScanListener;
import com.bratenix.platform.qrcode.listener.OnFunctionScanListener;
import com.bratenix.platform.qrcode.listener.OnPayScanListener;
import com.bratenix.platform.qrcode.listener.OnUrlScanListener;
import com.bratenix.platform.qrcode.listener.OnUserUrlScanListener;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.BitmapDecoder;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Initial the camera
 */
@SuppressLint("NewApi")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Taken from the CameraManager singleton in onResume; the flash toggle uses it to switch the
     * torch.
     */
    private CameraManager cameraManager;
    /**
     * Created lazily by initCamera once the camera driver opens. onPause quits it and sets it to
     * null, so the next initCamera builds a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. setupSurface reads it to decide whether to
     * open the camera now or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Passed to CaptureActivityHandler when it is created; onResume resets this and characterSet
     * to null.
     */
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private ImageView lightView;
    private TextView tvTitle, titleRightView;
    private View backView;
    /**
     * Read from the "qufen" launch extra. "capture_activity" selects QR mode, and any other value
     * selects barcode mode in the title. initIntent and handleScanResult call equals on it, so the
     * extra must be supplied.
     */
    private String sourceType;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Mirrors the torch state so the light button knows whether to switch it on or off and which
     * icon to show.
     */
    private boolean flashOn = false;
    /**
     * Matched in onActivityResult to recognise the gallery picker's reply.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * Routes a decoded string to one of five listeners by the kind of code. The anonymous
     * listeners read scanResult only when they are invoked, so the later field initializer has
     * already run by then.
     */
    ScanDispatcher scanDispatcher = ScanDispatcherBuilder.create()
            .setFunctionListener(new OnFunctionScanListener() {
                @Override
                public void onResult(QRInfo qrInfo) {
                    // Copies the parsed fields into scanResult. Only the function "recharge" is
                    // acted on; its amount comes from parameter "m". An empty amount shows a toast
                    // and closes the screen; otherwise the amount goes to LinePurchaseCardActivity
                    // as "buyBlance".
                    scanResult.setProductName(qrInfo.getProductName());
                    scanResult.setFunctionName(qrInfo.getFunctionName());
                    scanResult.setParams(qrInfo.getParams());

                    if (scanResult.getFunctionName().equals("recharge")) {
                        if (TextUtils.isEmpty(scanResult.getParams().get("m"))) {
                            Toast.makeText(getApplicationContext(), "购买金额不能为空", Toast.LENGTH_SHORT).show();
                            mfinish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("buyBlance", scanResult.getParams().get("m"));
                            openActivity(LinePurchaseCardActivity.class, bundle);
                            mfinish();
                        }
                    }
                }
            })
            .setPayListener(new OnPayScanListener() {
                @Override
                public void onResult(QRInfo qrInfo) {
                    // Hands the whole scanned string to FcQrcodePayActivity as "url", then closes
                    // the scanner.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", qrInfo.getQrStr());
                    openActivity(FcQrcodePayActivity.class, bundle);
                    mfinish();
                }
            })
            .setUserUrlListener(new OnUserUrlScanListener() {
                @Override
                public void onResult(QRInfo qrInfo) {
                    // These links need the user's encrypted id appended first, so they go through
                    // a request round trip before opening.
                    openUrlWithUserId(qrInfo.getQrStr());
                }
            })
            .setUrlListener(new OnUrlScanListener() {
                @Override
                public void onResult(QRInfo qrInfo) {
                    // Keeps the scanned data in scanResult, then asks the system to open the
                    // string as a URI with ACTION_VIEW.
                    scanResult.setProductName(qrInfo.getProductName());
                    scanResult.setFunctionName(qrInfo.getFunctionName());
                    scanResult.setParams(qrInfo.getParams());
                    scanResult.setQrStr(qrInfo.getQrStr());
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(qrInfo.getQrStr()));
                    startActivity(intent);
                }
            })
            .setDefaultListener(new OnDefaultScanListener() {
                @Override
                public void onResult(QRInfo qrInfo) {
                    // qrStr is copied as well, because handleScanResult branches on it.
                    scanResult.setProductName(qrInfo.getProductName());
                    scanResult.setFunctionName(qrInfo.getFunctionName());
                    scanResult.setParams(qrInfo.getParams());
                    scanResult.setQrStr(qrInfo.getQrStr());
                    handleScanResult();
                }
            })
            .build();

    /**
     * Mutable result shared by the listeners above; each dispatch overwrites it.
     */
    QRInfo scanResult = new QRInfo();

    /**
     * 处理相册图片的解析结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Runs on the main thread because the Handler was created with the activity. What 200
            // carries the decoded text and 300 signals that nothing was found.
            switch (msg.what) {
                case 200:
                    LogUtils.e("解析成功，结果为：", (String) msg.obj);
                    // Gallery results enter the same dispatcher as camera results, so both paths
                    // behave alike.
                    scanDispatcher.dispatch(msg.obj + "");
                    break;
                case 300:
                    Toast.makeText(getApplicationContext(), "解析图片失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Beep plays at 10% of the music stream volume on both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * Vibration length in milliseconds for each successful camera decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * 选择图片按钮监听事件
     */
    private void openImagePicker() {
        // ACTION_GET_CONTENT with an image MIME type lets the user pick an image from any content
        // provider.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Ignores cancelled picks and replies to other request codes.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && Activity.RESULT_OK == resultCode && intent != null) {

            // Non-cancelable, so the user cannot act on the screen while the worker thread is
            // still decoding; the worker dismisses it when finished.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在扫描...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Loading a full-size photo and decoding it is slow, so the work runs on a worker
            // thread and reports back through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ContentResolver resolver = getContentResolver();
                    Uri uri = intent.getData();
                    com.google.zxing.Result result = null;
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                        if (bitmap != null) {
                            // Shrinks each side to one fifth before decoding. For example, a
                            // 4000x3000 photo becomes 800x600, which is 1/25 of the pixels. The
                            // full-size original is recycled after the decode.
                            Bitmap mBitmap = BitmapUtils.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                            BitmapDecoder zxingControlInterface = new BitmapDecoder(
                                    CaptureActivity.this);
                            result = zxingControlInterface.decodeBitmap(mBitmap);
                            bitmap.recycle();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Message message = null;
                    if (result != null) {
                        message = mHandler.obtainMessage();
                        message.what = 200;
                        // ZXing's ResultParser turns the raw Result into a parsed result, and its
                        // string form is what gets dispatched.
                        message.obj = ResultParser.parseResult(result).toString();
                    } else {
                        message = mHandler.obtainMessage();
                        message.what = 300;
                    }
                    mHandler.sendMessage(message);
                    progressDialog.dismiss();
                }
            }).start();

        }

    }

    /**
     * Probes the camera by opening it and writing its own parameters back; any exception, such as
     * a denied permission or a busy camera, yields false. The camera is always released afterwards
     * so the real driver can open it.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Resets the inactivity timer, gives beep and vibration feedback, then dispatches the text. A
     * decode with an empty format string does nothing, and empty text only shows a toast.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();

        playBeepAndVibrate();
        String resultString = rawResult.getText();
        if (TextUtils.isEmpty(rawResult.getBarcodeFormat().toString())) {

        } else {
            String resultStr = rawResult.getBarcodeFormat().toString();
            if (resultString.equals("")) {

                showToast("识别");
            } else {
                LogUtils.i("TAG", "resultString" + resultString);
                scanDispatcher.dispatch(resultString);
            }
        }

    }

    /**
     * Set by parsePosCode and read by openPosScanDetail, which may run later, after the
     * asynchronous merchant-name query returns.
     */
    PosRequest posRequest;
    private String terminalId;
    private String merchantId;
    private String traceNo;
    private String batchNo;
    private String tranAmt;
    private String flag;
    private String referNo;
    private String tranType;
    private String orgDateTime;
    private String orgReferNo;
    private String flagName;

    /**
     * The POS string is fixed-width: chars 0-3 flag name, 3-18 merchant id (15), 18-26 terminal id
     * (8), 26-32 trace no (6), 32-38 batch no (6), 38-50 amount (12), 50-54 original date-time
     * (4), 54-66 original reference (12), 66-67 flag, 67-79 reference (12), 79-80 transaction
     * type, and the rest is the merchant name. Strings shorter than 80 are shown in the error
     * dialog instead.
     */
    private void parsePosCode(String posCode) {
        if (posCode.length() < 80) {
            showErrorDialog(posCode);
            return;
        }
        flagName = posCode.substring(0, 3);
        merchantId = posCode.substring(3, 18);
        terminalId = posCode.substring(18, 26);
        traceNo = posCode.substring(26, 32);
        batchNo = posCode.substring(32, 38);
        tranAmt = posCode.substring(38, 50);
        orgDateTime = posCode.substring(50, 54);
        orgReferNo = posCode.substring(54, 66);
        flag = posCode.substring(66, 67);
        referNo = posCode.substring(67, 79);
        tranType = posCode.substring(79, 80);
        String merName = posCode.substring(80).trim();
        // Type "0" builds a purchase request; every other type builds a refund request.
        if (tranType.equals("0")) {
            posRequest = new PosRequest(getDeviceId_2(), "PosCusScan.Req");
        } else {
            posRequest = new PosRequest(getDeviceId_2(), "PosRefundScan.Req");
        }
        // 二维码中没有商户名时向后台查询
        if (merName == null || merName.equals("")) {
            // trim() never returns null, so only the empty case reaches this branch. The POS flow
            // then continues in queryMerchantName's callback.
            LogUtils.e("error", "新款POS");
            QueryMerchantNameRequest requestxx = new QueryMerchantNameRequest(getDeviceId_2(), "QueryMerchantName.Req");
            requestxx.setTransMerId(merchantId);
            requestxx.setTerminalIdentificationCode(terminalId);
            queryMerchantName(gson.toJson(requestxx));

            LogUtils.e("error", "查询商户名:" + gson.toJson(requestxx));
        } else {
            LogUtils.e("error", "老款POS");
            posRequest.setMerName(merName);
            posRequest.setMerchantName(merName);
            openPosScanDetail();
        }
    }

    /**
     * Requests the encrypted id for the logged-in phone number. Only on success is the id added as
     * the query parameter "walletEncryptUserId" and the page opened. buildUpon keeps any query
     * parameters the scanned link already had.
     */
    private void openUrlWithUserId(final String baseUrl) {
        UserDesEncReq userDesEncReq = new UserDesEncReq(getDeviceId_2(), "UserDesEnc.Req");
        userDesEncReq.setMobile(getLoginPhoneNumbers());
        BaseRequest(gson.toJson(userDesEncReq), new ActivityCallback(this) {
            @Override
            public void setOKData(String responce) {
                LogUtils.e("error", "查询商户名结果" + responce);
                baseDissmissDialog();
                UserDesEncRsp userDesEncRsp = gson.fromJson(responce, UserDesEncRsp.class);
                // Any response code other than "0000000" leaves the scanner open without feedback.
                if (userDesEncRsp.getRespCode().equals("0000000")) {
                    Bundle bundle = new Bundle();
                    String url = Uri.parse(baseUrl).buildUpon().appendQueryParameter("walletEncryptUserId", userDesEncRsp.getWalletEncryptUserId()).build().toString();
                    bundle.putString("url", url);
                    NavigationHelper.openWebPage(CaptureActivity.this, 9, "扫码支付", url);
                    mfinish();
                }
            }
        });
    }

    /**
     * On success, the response's msgExt becomes the merchant name, and the POS detail screen
     * opens. Failure codes stop the flow here.
     */
    private void queryMerchantName(String requestUtilJson) {
        BaseRequest(requestUtilJson, new ActivityCallback(this) {
            @Override
            public void setOKData(String responce) {
                LogUtils.e("error", "查询商户名结果" + responce);
                baseDissmissDialog();
                QueryMerchantNameResponce qmnr = gson.fromJson(responce, QueryMerchantNameResponce.class);
                if (qmnr.getRespCode().equals("0000000")) {
                    posRequest.setMerName(qmnr.getMsgExt());
                    posRequest.setMerchantName(qmnr.getMsgExt());
                    openPosScanDetail();
                }
            }
        });
    }

    /**
     * Uses its own Gson with HTML escaping disabled. Gson's default would write characters such as
     * '=', '&' or '<' in the scanned string as unicode escapes.
     */
    private void queryMerchantInfo(final String qrCodeStr) {

        QueryMrchInfo queryMrchInfo = new QueryMrchInfo(getDeviceId_2(), "QueryMrchInfo.Req");
        queryMrchInfo.setQrCodeStr(qrCodeStr);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();
        new PayRequestTask(CaptureActivity.this, new ResponseCallback() {
            @Override
            public void setOKData(String responce) {
                LogUtils.i("TAG", responce);
                MrchUserDetailDto mrchUserDetailDto = gson.fromJson(responce, MrchUserDetailDto.class);
                // msgExt "1" opens recharge and "2" opens payment with misc as the amount. Any
                // other value leaves the scanner on screen.
                if (mrchUserDetailDto.getMsgExt().equals("1")) {//充值
                    Bundle bundle = new Bundle();
                    bundle.putString("fromTag", "CaptureActivity");
                    bundle.putSerializable("sessionId", mrchUserDetailDto);
                    openActivity(FKRechargeActivity.class, bundle);
                    mfinish();
                } else if (mrchUserDetailDto.getMsgExt().equals("2")) {//支付
                    Bundle bundle = new Bundle();
                    bundle.putString("qufens", "capture_activity");
                    bundle.putSerializable("sessionId", mrchUserDetailDto);
                    bundle.putString("money", mrchUserDetailDto.getMisc());
                    openActivity(FKChoosePayTypeActivity.class, bundle);
                    mfinish();
                }
            }

            @Override
            public void setNoData(String responce) {
                baseDissmissDialog();
                showErrorDialog(qrCodeStr);
            }

            @Override
            public void setErrorData(String msgDesc, String msgCode) {
                baseDissmissDialog();
                // Code "501" opens a dedicated error screen instead of the dialog; other codes
                // show their description.
                if (msgCode.equals("501")) {
                    Intent intent = new Intent(CaptureActivity.this, FKErrorDialogActivity.class);
                    startActivity(intent);

                } else {
                    showErrorDialog(msgDesc);

                }
            }

            @Override
            public void setConnectDesc(String responce) {
                baseDissmissDialog();
                showErrorDialog(qrCodeStr);
            }
        }).execute(gson.toJson(queryMrchInfo));
    }

    /**
     * show result Dialog
     *
     * @param msgDesc
     */
    private void showErrorDialog(String msgDesc) {
        // The dialog cannot be cancelled, so it only closes through its confirm button, which also
        // restarts the preview to allow another scan.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setText(msgDesc);
        content.setPadding(0, 20, 0, 0);
        content.setTextSize(getResources().getDimension(R.dimen.y5));
        dialog.setView(content);

        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int index) {
                        resumePreview();
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false).create().show();
    }

    /**
     * A failure to open the driver returns silently and leaves captureHandler unset, so no frames
     * are decoded. An existing handler is reused until onPause clears it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    /**
     * In QR mode, a "POS" prefix goes to parsePosCode and a string containing "http" is opened as
     * a link, with the error dialog if no app handles it; anything else goes to queryMerchantInfo.
     * The POS and merchant branches are skipped while isCanclePay is set. In "SDM_Activity" mode,
     * the text returns to the caller under result code 1; every other mode shows the text in the
     * dialog.
     */
    private void handleScanResult() {
        if (sourceType.equals("capture_activity")) {
            if (scanResult.getQrStr() != null && scanResult.getQrStr().startsWith("POS")) {
                if (!isCanclePay)
                    parsePosCode(scanResult.getQrStr());
            } else if (scanResult.getQrStr() != null && (scanResult.getQrStr().contains("http") || scanResult.getQrStr().contains("https"))) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(scanResult.getQrStr()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showErrorDialog(scanResult.getQrStr());
                }
            } else {
                if (isCanclePay) {

                } else {
                    queryMerchantInfo(scanResult.getQrStr());
                }

            }
        } else if (sourceType.equals("SDM_Activity")) {
            Intent intent = new Intent();
            intent.putExtra("sao_bianhao", scanResult.getQrStr());
            setResult(1, intent);
            mfinish();
        } else {
            showErrorDialog(scanResult.getQrStr());
        }


    }

    /**
     * If the surface already exists, the camera opens immediately. Otherwise this activity
     * registers for surface callbacks and surfaceCreated opens it. The push-buffers type is
     * required for camera preview on older Android versions and ignored on newer ones.
     */
    private void setupSurface() {
        if (hasSurface) {

            initCamera(surfaceHolder);
        } else {

            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    /**
     * Completes the request with the stored fields and opens the detail screen. Only type "1" adds
     * the original date-time and reference and gets the refund label; all other types get the
     * purchase label.
     */
    private void openPosScanDetail() {
        posRequest.setMobile(getLoginPhoneNumbers());
        posRequest.setMerchantId(merchantId);
        posRequest.setTerminalId(terminalId);
        posRequest.setTraceNo(traceNo);
        posRequest.setBatchNo(batchNo);
        posRequest.setTranAmt(tranAmt);
        posRequest.setFlag(flag);
        posRequest.setReferNo(referNo);
        posRequest.setTranType(tranType);
        if (tranType.equals("1")) {
            posRequest.setFlagName(flagName.trim() + "退货");
            posRequest.setOrgDateTime(orgDateTime);
            posRequest.setOrgReferNo(orgReferNo);
        } else {
            posRequest.setFlagName(flagName.trim() + "消费");
        }
        Bundle bundle = new Bundle();
        bundle.putString("qufens", "capture_activity");
        bundle.putSerializable("posRequest", posRequest);
        openActivity(FKPosScanDetialActivity.class, bundle);
    }

    /**
     * Builds the player only once and only when beeping is enabled. Setting the volume control
     * stream makes the hardware volume keys adjust the music stream on this screen.
     */
    private void initBeep() {
        if (playBeep && mediaPlayer == null) {

            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            beepFileDescriptor = getResources().openRawResourceFd(
                    com.android.yufupay.R.raw.beep);
            try {
                mediaPlayer.setDataSource(beepFileDescriptor.getFileDescriptor(),
                        beepFileDescriptor.getStartOffset(), beepFileDescriptor.getLength());
                // The player has already taken the descriptor's data, so closing it here does not
                // stop playback.
                beepFileDescriptor.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed setup drops the player, and playBeepAndVibrate then skips the sound.
                mediaPlayer = null;
            }
        }
    }

    private AssetFileDescriptor beepFileDescriptor;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {

            mediaPlayer.start();
        }
        if (vibrate) {
            // vibrate is set to true on every resume, so each decode vibrates regardless of the
            // ringer mode.
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Reopens the camera on the preview surface and restarts preview so scanning continues after
     * the dialog.
     */
    private void resumePreview() {
        View preivew = findViewById(com.android.yufupay.R.id.preview_view);
        SurfaceHolder holder = ((SurfaceView) preivew).getHolder();

        initCamera(holder);

        if (captureHandler != null) {
            captureHandler.restartPreview();
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be looked up before initIntent, because it writes the title and the
        // viewfinder text.
        setContentView(com.android.yufupay.R.layout.f_wallet_capture);
        viewfinderView = (ViewfinderView) findViewById(com.android.yufupay.R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(com.android.yufupay.R.id.btn_return);
        lightView = (ImageView) findViewById(com.android.yufupay.R.id.light);
        titleRightView = (TextView) findViewById(com.android.yufupay.R.id.title_right_tv);

        titleRightView.setVisibility(View.VISIBLE);
        // The title's right-hand text serves as the gallery button.
        titleRightView.setText("相册");
        // Get launch message
        initIntent();

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        lightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the torch and swaps the icon so the icon matches flashOn.
                if (flashOn) {
                    cameraManager.closeLight();
                    flashOn = false;
                    lightView.setBackgroundResource(com.android.yufupay.R.drawable.an);
                } else {
                    cameraManager.openLight();
                    flashOn = true;
                    lightView.setBackgroundResource(com.android.yufupay.R.drawable.liang);
                }
            }
        });
    }

    /**
     * Both branches close the screen.
     */
    private void goBack() {
        if (sourceType.equals("capture_activity")) {
            mfinish();
        } else {
            mfinish();//读取条形码
        }
    }

    /**
     * The barcode wording is used whenever the mode is not "capture_activity".
     */
    private void initIntent() {
        if (getIntent().hasExtra("qufen")) {
            sourceType = getIntent().getStringExtra("qufen");
        }

        if (sourceType.equals("capture_activity")) {
            tvTitle.setText("二维码扫描");
            viewfinderView.setTexts(getResources().getString(com.android.yufupay.R.string.scan_text));
        } else {
            tvTitle.setText("条形码扫描");
            viewfinderView.setTexts(getResources().getString(com.android.yufupay.R.string.scan_text1));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer started in onCreate.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is stopped before the driver closes and then cleared, so resuming creates a
        // new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The camera manager is set up on every resume, before the flash button or initCamera use
        // it.
        CameraManager.init(getApplication());
        cameraManager = CameraManager.get();

        surfaceView = (SurfaceView) findViewById(com.android.yufupay.R.id.preview_view);

        surfaceHolder = surfaceView.getHolder();
        // Opening and releasing the camera here happens before the driver opens it, since only one
        // holder may own the camera.
        boolean isCameraCanUse = isCameraCanUse();
        if (isCameraCanUse) {
            setupSurface();
        } else {
            Toast.makeText(this, "摄像头权限已禁用", Toast.LENGTH_SHORT).show();

        }


        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off for this session.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
        // Each resume clears the cancel flag, so POS and merchant scans are handled again.
        isCanclePay = false;

    }

    /**
     * Size changes need no action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice when both setupSurface and this callback run.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next setupSurface wait for a new surface.
        hasSurface = false;
    }

    /**
     * Forwards to the overlay so it redraws its viewfinder.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Returns null before the camera has opened and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }
}
