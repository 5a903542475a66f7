package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scanning a code with the camera or from a picture, and sending each kind of code to its screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int W = 320;
    private static final int H = 240;
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // a phone on silent: the scanner vibrates instead of beeping
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
    }

    /** The scanner opened from the home's scan entry, as the app opens it. */
    private Intent scanner;

    private CaptureActivity openScanner() {
        if (scanner != null) {
            return Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        }
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        waitFor("the home", () -> main.findViewById(R.id.home_scan_layout) != null);
        main.findViewById(R.id.home_scan_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        scanner = intent;
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    /** The camera shows the code in a preview frame. */
    private static void showToCamera(CaptureActivity capture, String code) throws Exception {
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, H - 20, H - 20);
        byte[] frame = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int mx = x - (W - matrix.getWidth()) / 2;
                int my = y - (H - matrix.getHeight()) / 2;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                frame[y * W + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static String next(CaptureActivity capture) {
        Intent intent = shadowOf(capture).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void merchantCodeFromTheCameraOpensTheCashier() throws Exception {
        CaptureActivity capture = openScanner();
        showToCamera(capture, "MRCH0000000000000001");
        waitFor("the cashier", () -> capture.isFinishing());
        Intent cashier = shadowOf(capture).getNextStartedActivity();
        assertEquals(FKChoosePayTypeActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("capture_activity", cashier.getStringExtra("qufens"));
        assertTrue(server.last("QueryMrchInfo.Req").body.contains("MRCH0000000000000001"));
    }

    private static String scan(CaptureActivity capture, String code) {
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        AppTestSupport.runFor(100);
        return next(capture);
    }

    @Test
    public void eachKindOfCodeGoesToItsScreen() {
        CaptureActivity capture = openScanner();
        assertEquals(LinePurchaseCardActivity.class.getName(), scan(capture, "yufupay://wallet/recharge?m=100"));
        assertEquals(FcQrcodePayActivity.class.getName(), scan(capture, "http://127.0.0.1/pay/qrcodePay?orderId=1"));
        assertEquals("android.intent.action.VIEW https://shop.example/page", scan(capture, "https://shop.example/page"));
        capture.handleDecode(new Result("https://shop.example/member?needUserInfo=1", null, null, BarcodeFormat.QR_CODE), null);
        waitFor("the member's page", () -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent page = shadowOf(capture).getNextStartedActivity();
        assertEquals(com.bradafen.wallet.ui.FKEtcBuyCardActivity.class.getName(), page.getComponent().getClassName());
        // the page gets one query: its own and the member's id, encrypted and URL-encoded
        Uri link = Uri.parse(page.getStringExtra("url"));
        assertEquals("1", link.getQueryParameter("needUserInfo"));
        String key = ReflectionHelpers.getStaticField(com.android.yufupay.server.ScanPayModule.class, "POINTS_KEY");
        assertEquals(com.bradafen.wallet.utils.AppConstants.userId,
                com.bradafen.common.encrypt.Des3Utils.decrypt(link.getQueryParameter("walletEncryptUserId"), key));
        String pos = "POS" + "880000000000001" + "12345678" + "000101" + "000001" + "000000003550" + "0000" + "000000000000"
                + "0" + "000000123456" + "0" + "福卡便利店";
        assertEquals(FKPosScanDetialActivity.class.getName(), scan(capture, pos));
        capture.handleDecode(new Result("MRCH0000000000000002", null, null, BarcodeFormat.QR_CODE), null);
        waitFor("the recharge", () -> shadowOf(capture).peekNextStartedActivity() != null);
        assertEquals(com.bradafen.wallet.buy.FKRechargeActivity.class.getName(), next(capture));
    }

    @Test
    public void codesWithoutAnAmountOrUnknownShowTheirMessage() {
        CaptureActivity capture = openScanner();
        assertEquals(null, scan(capture, "yufupay://wallet/recharge"));
        assertEquals("购买金额不能为空", ShadowToast.getTextOfLatestToast());
        capture = openScanner();
        scan(capture, "NOT-A-MERCHANT");
        waitFor("the message", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("无法识别的二维码"));
        // a code shorter than the terminal's fixed layout is not read as one
        capture = openScanner();
        assertEquals(null, scan(capture, "POS880000000000001"));
        assertTrue(AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("POS880000000000001"));
    }

    /** The device's media store: the picture as the gallery stored it (Robolectric's own returns a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws java.io.IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GalleryMedia.class)
    public void codeInAPictureFromTheGalleryIsDecoded() throws Exception {
        CaptureActivity capture = openScanner();
        capture.findViewById(R.id.title_right_tv).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        BitMatrix matrix = new QRCodeWriter().encode("yufupay://wallet/recharge?m=50", BarcodeFormat.QR_CODE, 1000, 1000);
        Bitmap picture = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 1000; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(capture.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("the decoded code", () -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(LinePurchaseCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50", next.getStringExtra("buyBlance"));
    }
}
