/*
 * Shows one merchant's details, passed in through the launching Intent, and sends taps on to the
 * map, a search by the same name, phone dialing, the payment-code flow and the scan flow. onCreate
 * reads the extras, creates the confirm helper and the phone popup, then calls bindMerchant.
 * bindMerchant fills the views and ends with bindPayTypes, which turns payment-method entries on
 * or off. onClick depends on merchant, longitude and latitude having been set in onCreate. The
 * scan entry asks for camera permission before it opens the capture screen.
 */
package com.bradafen.wallet.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.payment.FukaCardHelper;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.CaptureActivity;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.PermissionUtils;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.ImageUtils;
import com.bradafen.wallet.view.TellPhonePopupWindow;
import com.bratenix.platform.merchant.entity.HomeEntity;
import com.bratenix.platform.merchant.utils.MerChantSoapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商户详情页
 */
public class FKMerchantDetialActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.commercial_item_img)
    private ImageView shopImage;
    @ViewInject(R.id.commercial_name)
    private TextView shopNameView;
    @ViewInject(R.id.commercial_address)
    private TextView shopAddressView;
    @ViewInject(R.id.commercial_kilometer)
    private TextView distanceView;
    @ViewInject(R.id.merchant_address)
    private TextView merchantAddressView;
    @ViewInject(R.id.merchant_phone)
    private TextView phoneView;
    @ViewInject(R.id.merchant_time)
    private TextView timeView;
    @ViewInject(R.id.merchant_yh_info)
    private TextView yhInfoView;
    @ViewInject(R.id.merchant_yh_detial)
    private TextView yhDetailView;
    @ViewInject(R.id.merchant_time_layout)
    private RelativeLayout timeLayout;
    @ViewInject(R.id.merchant_yh_layout)
    private LinearLayout yhLayout;
    @ViewInject(R.id.paytype_fukuanma_layout)
    private LinearLayout fukuanmaLayout;
    @ViewInject(R.id.paytype_scan_layout)
    private LinearLayout scanLayout;

    @ViewInject(R.id.paytype_shuaka_img)
    private ImageView shuakaImage; //刷卡img
    @ViewInject(R.id.paytype_scan_img)
    private ImageView scanImage; //扫一扫img
    @ViewInject(R.id.paytype_fukuanma_img)
    private ImageView fukuanmaImage; //付款码img
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Set once in onCreate from the "queryEnterMerchantItem" extra. The bind methods and the click
     * handlers all dereference it, so that extra must be present.
     */
    private QueryEnterMerchantItem merchant;
    private String shopType;
    private double longitude;
    private double latitude;
    /**
     * Chooses which picture field bindMerchant shows: the shop picture when true, the near picture
     * otherwise.
     */
    private boolean isTh;

    /**
     * Created in onCreate before bindMerchant runs. Its own listener reads the popup back to get
     * the number and to dismiss it.
     */
    TellPhonePopupWindow phonePopup;

    public ConfirmHelper confirmHelper;

    /**
     * 根据type获取
     */
    private String getShopTypeName(String type) {
        // Scans the whole list without breaking, so if several entries share a store id the last
        // one's name wins. Returns null when nothing matches, and type must not be null because
        // equals is called on it.
        String name = null;
        List<HomeEntity> list = MerChantSoapUtils.getList();
        for (HomeEntity entity : list) {
            if (type.equals(entity.getStoreId())) {
                name = entity.getName();
            }
        }
        return name;
    }

    private void bindMerchant() {
        LogUtils.i("TAG", merchant.toString());
        // With no picture URL, the bundled default icon is decoded and rounded locally with radius
        // 10. With a URL, the same icon is passed as the placeholder while the remote image loads.
        if (isTh) {
            if (TextUtils.isEmpty(merchant.getShopPic())) {
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon_merchant_img);
                Bitmap bitmap = ImageUtils.toRoundCorner(image, 10.0F);
                shopImage.setImageBitmap(bitmap);
            } else {
                String url = merchant.getShopPic();
                ImageUtils.loadRoundImage(this, 10, url, R.drawable.icon_merchant_img, shopImage);
            }
        } else {
            if (TextUtils.isEmpty(merchant.getShopNearPic())) {
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon_merchant_img);
                Bitmap bitmap = ImageUtils.toRoundCorner(image, 10.0F);
                shopImage.setImageBitmap(bitmap);
            } else {
                String url = merchant.getShopNearPic();
                ImageUtils.loadRoundImage(this, 10, url, R.drawable.icon_merchant_img, shopImage);
            }
        }

        if (!TextUtils.isEmpty(merchant.getShopName())) {
            shopNameView.setText(merchant.getShopName());
        }
        // The shop type name goes into the address-styled view. A null result from the lookup
        // leaves that view blank.
        shopAddressView.setText(getShopTypeName(merchant.getShopType()));
        if (!TextUtils.isEmpty(merchant.getDistance())) {
            distanceView.setText(merchant.getDistance());
            distanceView.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set to VISIBLE only when a distance exists. The fallback text is set
            // without touching visibility, so whether it shows depends on the layout's default.
            distanceView.setText("未知距离");
        }
        if (!TextUtils.isEmpty(merchant.getShopAddress())) {
            merchantAddressView.setText(merchant.getShopAddress());
        }
        if (!TextUtils.isEmpty(merchant.getShopTelephone())) {
            phoneView.setText(merchant.getShopTelephone());
        }
        if (!TextUtils.isEmpty(merchant.getBusinessHours())) {
            timeView.setText("营业时间:" + merchant.getBusinessHours());
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        // The offer section appears only when the flag equals "1". Any other value, or no value,
        // hides the whole section.
        if (!TextUtils.isEmpty(merchant.getFavourableActivity()) && "1".equals(merchant.getFavourableActivity())) {
            if (!TextUtils.isEmpty(merchant.getOfferDetails())) {
                yhInfoView.setText(merchant.getOfferDetails());
            }
            // Start and end are checked separately, and the end time is appended to whatever text
            // the view already holds. With only an end time set, the "--" separator follows the
            // view's earlier text rather than a start date.
            if(merchant.getPreferentialStartTime() > 0){
                yhDetailView.setText("优惠时间:"+DateUtils2.formatDate(merchant.getPreferentialStartTime()));
            }
            if(merchant.getPreferentialEndTime() > 0){
                yhDetailView.setText(yhDetailView.getText()+"--"+DateUtils2.formatDate(merchant.getPreferentialEndTime()));
            }
            yhLayout.setVisibility(View.VISIBLE);
        } else {
            yhLayout.setVisibility(View.GONE);
        }
        // Runs last, after every merchant text field has been bound.
        bindPayTypes();
    }

    /**
     * @Method: bindPayTypes
     * @Description:支付方式
     */
    private void bindPayTypes() {
        // Codes are comma separated, and only the first three positions are read. Position 0 may
        // be 1, 2 or 3, position 1 only 2 or 3, and position 2 only 3. For example, "1,3"
        // highlights the card icon and disables both the payment-code and scan entries; then
        // position 1 re-enables scan and highlights it, leaving payment-code disabled. An empty
        // value changes nothing, so the layouts keep their layout-defined state.
        if (!TextUtils.isEmpty(merchant.getOfflineConsumptionPatterns())) {
            String[] payTypes = merchant.getOfflineConsumptionPatterns().split(",");
            //支付方式（1刷卡，2付款码，3扫码）
            if ("1".equals(payTypes[0])) {
                fukuanmaLayout.setClickable(false);
                fukuanmaLayout.setEnabled(false);
                scanLayout.setClickable(false);
                scanLayout.setEnabled(false);
                shuakaImage.setImageResource(R.drawable.icon_detial_shuaka_select);
            } else if ("2".equals(payTypes[0])) {
                fukuanmaLayout.setClickable(true);
                fukuanmaLayout.setEnabled(true);
                fukuanmaImage.setImageResource(R.drawable.icon_detial_qrcode_select);
            } else if ("3".equals(payTypes[0])) {
                scanLayout.setClickable(true);
                scanLayout.setEnabled(true);
                scanImage.setImageResource(R.drawable.icon_detial_scan_select);
            }
            if (payTypes.length > 1) {
                if ("2".equals(payTypes[1])) {
                    fukuanmaLayout.setClickable(true);
                    fukuanmaLayout.setEnabled(true);
                    fukuanmaImage.setImageResource(R.drawable.icon_detial_qrcode_select);
                } else if ("3".equals(payTypes[1])) {
                    scanLayout.setClickable(true);
                    scanLayout.setEnabled(true);
                    scanImage.setImageResource(R.drawable.icon_detial_scan_select);
                }
            }
            if (payTypes.length > 2) {
                if ("3".equals(payTypes[2])) {
                    scanLayout.setClickable(true);
                    scanLayout.setEnabled(true);
                    scanImage.setImageResource(R.drawable.icon_detial_scan_select);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_merchant_detial_layout);
        // Must run before any injected view field is used, including tvTitle on the next line.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商户详情页");
        // Assumes getExtras() is not null. If latitude or longitude is missing, getDouble returns
        // 0.0.
        merchant = (QueryEnterMerchantItem) getIntent().getExtras().getSerializable("queryEnterMerchantItem");
        isTh = getIntent().getExtras().getBoolean("isth");
        shopType = getIntent().getExtras().getString("shopType");
        latitude = getIntent().getExtras().getDouble("latitude");
        longitude = getIntent().getExtras().getDouble("longitude");
        confirmHelper = new ConfirmHelper(this, true);

        //拨打电话弹框
        phonePopup = new TellPhonePopupWindow(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_phonenum:
                        phonePopup.dismiss();
                        break;
                    case R.id.btn_phoneboda:
                        // ACTION_DIAL opens the dialer with the popup's current number already
                        // filled in; it does not place the call itself.
                        Uri uri = Uri.parse("tel:" + phonePopup.getText());
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(it);
                        phonePopup.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Called last because it needs merchant and isTh from the extras and the injected views.
        bindMerchant();
    }

    @Override
    @OnClick({R.id.btn_return, R.id.merchant_address_layout, 2131297797, R.id.merchant_phone_layout, R.id.merchant_allshop_layout, R.id.paytype_scan_layout, R.id.paytype_fukuanma_layout})
    public void onClick(View view) {
        // The same method serves as the xUtils click handler and as the View.OnClickListener; ids
        // without a case do nothing.
        switch (view.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.merchant_address_layout:
                // The single merchant is wrapped in a list under "arrayList" for the marker
                // screen, together with the position received through the Intent.
                ArrayList<QueryEnterMerchantItem> arrayList = new ArrayList<QueryEnterMerchantItem>();
                arrayList.add(merchant);
                Bundle data = new Bundle();
                data.putSerializable("arrayList", arrayList);
                data.putDouble("longitude", longitude);
                data.putDouble("latitude", latitude);
                openActivity(FKMarkerActivity.class, data);
                break;
            case R.id.merchant_allshop_layout:
                Intent intent = new Intent(this, FKSearchAroundActivity.class);
                // Opens the search-around screen pre-filled with this merchant's name.
                intent.putExtra("searchText", merchant.getShopName());
                startActivity(intent);
                break;
            case R.id.merchant_phone_layout:
                // The number is refreshed before every show, so the dial button always uses this
                // merchant's telephone.
                phonePopup.settexts(merchant.getShopTelephone());
                phonePopup.showAtLocation(phoneView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.paytype_fukuanma_layout: {
                // The payment code needs a logged-in user. With no login phone number, the user is
                // sent to login and the confirm step is skipped.
                if (TextUtils.isEmpty(getLoginPhoneNumbers())) {
                    NavigationHelper.startLogin(this);
                    return;
                }
                // Fuka cards load only after confirmation; cancelling does nothing.
                confirmHelper.check(new ConfirmHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        FukaCardHelper.loadFukaList(FKMerchantDetialActivity.this);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            }
            case R.id.paytype_scan_layout:{
                requestCameraPermission();
                break;
            }
        }
    }

    private final String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Request code 1 marks the camera permission request.
     */
    private final int REQUEST_CODE_CAMERA = 1;
    public void requestCameraPermission(){
        PermissionUtils.requestPermission(this, cameraPermission, REQUEST_CODE_CAMERA, new PermissionUtils.PermissionCallback() {
            @Override
            public void onHasPermission() {
                openCapture();
            }
        });
    }

    /**
     * Reached only from onHasPermission, so the capture screen opens only once camera permission
     * is in place.
     */
    private void openCapture(){
        Bundle bundle = new Bundle();
        bundle.putString("qufen","capture_activity");
        openActivity(CaptureActivity.class,bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes through mfinish, the same as the return button; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
