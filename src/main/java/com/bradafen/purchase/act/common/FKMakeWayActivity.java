/*
 * Lets the user pick how a purchase is delivered (store pickup, express courier or home delivery)
 * and returns the choice to the caller in a PreToOrderBean. onCreate binds views, builds the way
 * grid and city popup, then fetches delivery regions. That region callback calls restoreWayChoice,
 * which replays the way already stored in the bean. Pickup loads store addresses for a chosen
 * city, while courier and home delivery load saved express addresses, match them against region
 * names to judge same-city status and request a fee. submitWayChoice validates the current state
 * and, when it passes, puts the bean into the result intent and finishes.
 */
package com.bradafen.purchase.act.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.base.FCErrorDialogActivity;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.view.MyGridView;
import com.bradafen.baselib.view.StartCustomTextView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AddressAdapter;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.adapter.CityAdapter;
import com.bradafen.purchase.act.buyentity.FKAddPersonAddressActivity;
import com.bradafen.purchase.act.buyentity.FKPersonAddressActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.MoneyUtil;
import com.bradafen.purchase.entity.req.BuyCardParam;
import com.bradafen.purchase.entity.req.City;
import com.bradafen.purchase.entity.req.GetDeliverAddressReq;
import com.bradafen.purchase.entity.req.GetDeliveryFeeRequest;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.req.QueryExpressAddressReq;
import com.bradafen.purchase.entity.rsp.GetDeliverAddress;
import com.bradafen.purchase.entity.rsp.GetDeliverAddressResponse;
import com.bradafen.purchase.entity.rsp.GetDeliveryFeeResponse;
import com.bradafen.purchase.entity.rsp.GetDeliveryRegionResp;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressItem;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressResp;
import com.bradafen.purchase.entity.rsp.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 选择配送方式
 */
public class FKMakeWayActivity extends PubBaseActivity implements
        View.OnClickListener {
    /**
     * Popup content view inflated in initPopupWindow and reused by setupCityPopup, so it must
     * exist before the city view is tapped.
     */
    private View view;
    private ListView makeWayList;
    private AmountGridAdapter wayAdapter;// 多个配送方式适配器
    private TextView hintView;// 支持支票提示
    private TextView freightView;
    private StartCustomTextView postHintText;
    private LinearLayout hintLayout, homeDeliveryLayout, pickupLayout,
            pickupHintLayout;
    private RelativeLayout allRegionLayout;
    private RelativeLayout personAddressLayout;// 更换地址
    private TextView homeDeliveryHintView;
    private TextView choosePersonAddressView;// 选择一个个人地址
    private ImageView btn_return;
    private TextView tvTitle;
    private Button chooseWayButton;
    private PreToOrderBean preToOrderBean;// 前一步的所有方式
    private Intent intent;
    private AddressAdapter addressAdapter;// 地址适配器
    private CityAdapter cityAdapter;
    private TextView cityView, addressNameView, addressPhoneView,
            addressDetailView;
    private TextView hotlinePhoneView;
    private WindowManager.LayoutParams windowParams;
    private PopupWindow mPopupWindow;// 城市pop列表
    private GetDeliverAddressResponse addressResponse;// 到店自提地址列表
    private MyGridView wayGrid;// 配送方式
    /**
     * Way code written into the bean on submit: 1 pickup, 2 home delivery, 3 express, as set by
     * the grid click handler. It starts at 3 until a restore or a click changes it.
     */
    private int chooseWayId = 3;// 选择方式的id
    private String cityId;
    /**
     * Created in the constructor so every result intent can carry it; each submit path marks it as
     * not a card purchase.
     */
    BuyCardParam buyCardParam;
    /**
     * Store addresses for the current pickup city, replaced wholesale by each successful
     * requestDeliverAddresses response.
     */
    private ArrayList<GetDeliverAddress> data = new ArrayList<GetDeliverAddress>();
    GetDeliverAddress selectedAddress;
    /**
     * Order total truncated to an int and then multiplied by 100, recomputed in judgeSameCity and
     * sent as the fee request amount; a total of 2500.0 gives 250000.
     */
    int averageAmount;
    /**
     * "1" when the express address contains a delivery region name, "2" when none matched; null
     * until judgeSameCity runs or restoreWayChoice sets "1" for home delivery. submitWayChoice
     * blocks home delivery only when it is set and not "1".
     */
    String status = null;
    /**
     * Matches a number whose fraction is only zeros, such as "12.0" or "-3.00", so getMapString
     * can print it as a whole number.
     */
    private Pattern p = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");
    /**
     * Location part of the express address; submitExpressAddress will not continue while it is
     * empty, and judgeSameCity searches it for region names.
     */
    private String postAddress;
    /**
     * Area names from the delivery-region response. Until that response arrives the list is empty,
     * so judgeSameCity's loops run zero times and leave status as it was.
     */
    private ArrayList<String> regionNames = new ArrayList<String>();
    /**
     * Becomes true once the user taps an address row. From then on submit reads the adapter's
     * selection instead of the restored index, and bindAddressList stops preselecting.
     */
    boolean addressChecked;
    private String address;
    private String userName;
    private String userPhone;
    /**
     * Prevents a second store-address request: restoreWayChoice clears it while its own request is
     * in flight, and both callback branches set it back to true.
     */
    boolean needReloadAddresses = true;
    /**
     * Latest saved express addresses; whether it is non-empty decides if tapping the address area
     * opens the chooser or the add-address screen.
     */
    private List<QueryExpressAddressItem> expressAddressDtos;
    /**
     * Index of the chosen store address, -1 for none; submitWayChoice rejects -1 or an index past
     * the response data.
     */
    int position = -1;
    /**
     * Request code for the saved-address chooser, matched in onActivityResult.
     */
    private final int personAddressRequestCode = 1000;

    public FKMakeWayActivity() {
        super();
        buyCardParam = new BuyCardParam();
    }

    /**
     * 请求地址信息
     */
    private void requestDeliverAddresses(final String cityId) {

        // The city id picked in the popup is sent through setProvinceId.
        GetDeliverAddressReq getDeliverAddressReq = new GetDeliverAddressReq(
                getDeviceId_2(), "GetComeShopTakeBusiness.Req");

        getDeliverAddressReq.setProvinceId(cityId);

        // Asynchronous: the callback runs later, so callers must not read data or addressResponse
        // right after this call.
        BaseRequest(gson.toJson(getDeliverAddressReq),
                new ResponseCallback(FKMakeWayActivity.this) {

                    @Override
                    public void setErrorData(String rspCode, String rspInfo) {
                        super.setErrorData(rspCode, rspInfo);
                        // Re-enables city-driven reloads even when the request fails, so a later
                        // city tap can retry.
                        needReloadAddresses = true;
                    }

                    @Override
                    public void setOKData(String rspData) {
                        Logger.logInfo("TAG", rspData);

                        baseDissmissDialog();
                        addressResponse = gson.fromJson(rspData,
                                GetDeliverAddressResponse.class);
                        // Only the response code compared here fills the list and switches to the
                        // pickup layout; any other code leaves the previous list and view
                        // untouched.
                        if (addressResponse.getRespCode().equals("0000000")) {
                            needReloadAddresses = true;
                            data = addressResponse.getData();
                            bindAddressList(data);

                            switchDeliveryView(true, false);
                        }
                    }
                });
    }

    /**
     * Maps regions to their area names in order; regions must be non-null, and an empty array
     * gives an empty list.
     */
    private ArrayList<String> toAreaNames(Region[] regions) {
        ArrayList<String> driverData = new ArrayList<String>();
        for (int i = 0; i < regions.length; i++) {
            driverData.add(regions[i].getAreaName());
        }
        return driverData;
    }

    /**
     * 显示地址
     */
    private void showExpressAddress(QueryExpressAddressItem item) {
        // A null item hides the address card and shows the "choose address" prompt instead.
        if (item != null) {
            personAddressLayout.setVisibility(View.VISIBLE);
            choosePersonAddressView.setVisibility(View.GONE);
            postAddress = item.getDelocation();
            address = item.getDeaddress();
            // Name and phone are only overwritten when non-empty, so an item without them keeps
            // the previous values in both the fields and the card.
            if (!TextUtils.isEmpty(item.getUsername())) {
                userName = item.getUsername();
                addressNameView.setText(item.getUsername());
            }
            if (!TextUtils.isEmpty(item.getTelephone())) {
                userPhone = item.getTelephone();
                addressPhoneView.setText(MoneyUtil
                        .formatPhone(item.getTelephone()));
            }
            if (!TextUtils.isEmpty(item.getDeaddress())) {
                addressDetailView
                        .setText(item.getDelocation()
                                + item.getDeaddress());
            }

            // Stores the item in the bean so a later queryExpressAddress or restore shows this one
            // rather than the first saved address.
            preToOrderBean.setQueryExpressAddressItem(item);
            // Each shown address with a non-empty location starts a fresh fee lookup;
            // judgeSameCity acts only for ways 2 and 3.
            if (!TextUtils.isEmpty(postAddress)) {
                judgeSameCity();
            }
        } else {
            personAddressLayout.setVisibility(View.GONE);
            choosePersonAddressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化方式列表
     */
    private void setupWayList() {
        // Only isPerson == 2 offers all three ways; any other value leaves out express. The click
        // handler below compares labels as literal text, so they must match the lists built by
        // getFullWayNames and getShortWayNames.
        if (preToOrderBean.getIsPerson() == 2) {
            wayAdapter = new AmountGridAdapter(getFullWayNames(),
                    FKMakeWayActivity.this);
        } else
            wayAdapter = new AmountGridAdapter(getShortWayNames(),
                    FKMakeWayActivity.this);

        wayGrid.setAdapter(wayAdapter);
        // Highlights index 1 at start, which is express in the full list and home delivery in the
        // short one; restoreWayChoice later replaces this selection.
        wayAdapter.setSeclection(1);
        wayAdapter.notifyDataSetChanged();
        wayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Hides the soft keyboard before the layout changes below.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Each branch sets the visible layout, the way code and the payment hint. Express
                // and home delivery also reload saved addresses, which can lead to a fee request
                // through showExpressAddress.
                if ("到店自提".equals(wayAdapter.getItem(position))) {
                    switchDeliveryView(true, false);
                    chooseWayId = 1;
                    if (preToOrderBean.getIsPerson() == 2) {
                        hintView.setText("支持在线支付、汇款、刷卡");
                    } else
                        hintView.setText("支持汇款、支票（仅限北京地区）");
                } else if ("快递寄送".equals(wayAdapter.getItem(position))) {
                    switchDeliveryView(false, true);
                    chooseWayId = 3;
                    queryExpressAddress();
                    hintView.setText("仅支持在线支付");
                } else if ("送货上门".equals(wayAdapter.getItem(position))) {
                    switchDeliveryView(false, false);
                    chooseWayId = 2;
                    queryExpressAddress();
                    // Payment options are listed only for totals of 100000.0 or more; below that
                    // the hint is blank.
                    if (preToOrderBean.getTotal() >= 100000.0) {
                        hintView.setText("支持汇款,支票,刷卡");
                    } else
                        hintView.setText("");
                }
                wayAdapter.setSeclection(position);
                wayAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 查询快递信息
     */
    private void queryExpressAddress() {
        // Queries the saved express addresses of PurchaseConfig.userId.
        QueryExpressAddressReq queryAddressReq = new QueryExpressAddressReq(getDeviceId_2(), "QueryExpressAddress.Req");
        queryAddressReq.setUserid(PurchaseConfig.userId);
        BaseRequest(gson.toJson(queryAddressReq), new ResponseCallback(FKMakeWayActivity.this) {
            @Override
            public void setOKData(String rspData) {
                super.setOKData(rspData);
                Logger.logInfo("TAG", ("doQueryExpressAddress") + rspData);
                QueryExpressAddressResp expressAddressResp = gson.fromJson(rspData, QueryExpressAddressResp.class);
                if (expressAddressResp.getRespCode().equals("0000000")) {
                    expressAddressDtos = expressAddressResp.getExpressAddressDtos();

                    // An address already stored in the bean wins over the first saved one; with
                    // neither, the address view stays as it was.
                    if (preToOrderBean.getQueryExpressAddressItem() != null) {
                        showExpressAddress(preToOrderBean.getQueryExpressAddressItem());
                    } else if (null != expressAddressDtos && 0 < expressAddressDtos.size()) {
                        showExpressAddress(expressAddressDtos.get(0));
                    }
                }
            }
        });
    }

    /**
     * 修改视图
     */
    private void switchDeliveryView(boolean isPickup, boolean isGoHome) {
        // Three layouts: pickup (city picker and store list), the region layout with a fee hint,
        // and a home-delivery notice. isPickup takes precedence over isGoHome, and the click
        // handler passes (false, true) for express.
        if (isPickup) {
            hintLayout.setVisibility(View.VISIBLE);
            allRegionLayout.setVisibility(View.GONE);
            pickupHintLayout.setVisibility(View.GONE);
            homeDeliveryLayout.setVisibility(View.GONE);
            pickupLayout.setVisibility(View.VISIBLE);
        } else {
            pickupLayout.setVisibility(View.GONE);
            if (isGoHome) {
                hintLayout.setVisibility(View.VISIBLE);
                allRegionLayout.setVisibility(View.VISIBLE);
                pickupHintLayout.setVisibility(View.VISIBLE);
                homeDeliveryLayout.setVisibility(View.GONE);
                // Cleared first so the old hint is not shown while getGetTextConfValue fills it
                // for the "kuaidijisongfei" key.
                postHintText.setText("");
                getGetTextConfValue("kuaidijisongfei", "0", "0", postHintText);
            } else {
                // Home delivery at 100000.0 or more shows the region layout with the "shangmenfei"
                // hint; smaller totals show only homeDeliveryLayout, whose text restoreWayChoice
                // sets.
                if (preToOrderBean.getTotal() >= 100000.0) {// 金额大于10w，
                    allRegionLayout.setVisibility(View.VISIBLE);
                    pickupHintLayout.setVisibility(View.VISIBLE);
                    homeDeliveryLayout.setVisibility(View.GONE);
                    postHintText.setText("");
                    hintLayout.setVisibility(View.VISIBLE);
                    getGetTextConfValue("shangmenfei", "0", "0", postHintText);
                } else {
                    hintLayout.setVisibility(View.GONE);
                    homeDeliveryLayout.setVisibility(View.VISIBLE);
                    allRegionLayout.setVisibility(View.GONE);
                    pickupHintLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Plain substring test; content must be non-null, or the call throws NullPointerException.
     */
    public static boolean containsText(String content, String subText) {
        return content.contains(subText);
    }

    /**
     * 恢复上门方式选择
     */
    private void restoreWayChoice() {
        // Sets the notice text by isPerson. isPerson == 1 also preselects home delivery, but the
        // switch below sets the view and way code again for every stored value.
        if (preToOrderBean.getIsPerson() == 1) {
            homeDeliveryHintView.setText("请选择其他配送方式");
            switchDeliveryView(false, false);// 送货上门
            chooseWayId = 2;
        } else {
            homeDeliveryHintView.setText("请选择快递邮寄的方式送货");
        }
        // Stored way 1 and unknown values return early without loading express addresses; ways 2
        // and 3 break to the shared tail that refreshes the grid and queries them.
        switch (preToOrderBean.getChooseWayId()) {
            case 1:// 本门自提
                switchDeliveryView(true, false);
                chooseWayId = 1;
                if (preToOrderBean.getIsPerson() == 2) {
                    hintView.setText("支持在线支付、汇款、刷卡");
                } else
                    hintView.setText("支持汇款、支票（仅限北京地区）");
                wayAdapter.setSeclection(0);
                wayAdapter.notifyDataSetChanged();
                // getCityPosition is an index into buildCityList, so that list's order must stay
                // fixed.
                cityView.setText(buildCityList().get(
                        preToOrderBean.getCityPosition()).getCityName());
                // With a saved city the store list is reloaded and city-tap reloads wait for the
                // response; without one, taps may reload at once.
                if (!TextUtils.isEmpty(preToOrderBean.getCityId())) {
                    cityId = preToOrderBean.getCityId();
                    requestDeliverAddresses(cityId);
                    needReloadAddresses = false;
                } else
                    needReloadAddresses = true;
                // Restores the saved store index so submit works without a new tap, because
                // addressChecked is still false here.
                position = preToOrderBean.getTelPosition();
                return;
            case 2:// 送货上门
                switchDeliveryView(false, false);
                status = "1";
                chooseWayId = 2;
                if (preToOrderBean.getTotal() >= 100000.0) {
                    hintView.setText("支持汇款,支票,刷卡");
                } else
                    hintView.setText("");
                wayAdapter.setSeclection(2);
                break;
            case 3:// 快递寄送
                switchDeliveryView(false, true);
                chooseWayId = 3;
                hintView.setText("仅支持在线支付");
                // Index 1 is express in the full three-way list.
                wayAdapter.setSeclection(1);
                break;
            default:
                switchDeliveryView(true, false);
                chooseWayId = 1;
                if (preToOrderBean.getIsPerson() == 2) {
                    hintView.setText("支持在线支付、汇款、刷卡");
                } else
                    hintView.setText("支持汇款、支票（仅限北京地区）");
                wayAdapter.setSeclection(0);
                wayAdapter.notifyDataSetChanged();
                return;
        }
        wayAdapter.notifyDataSetChanged();
        queryExpressAddress();
    }

    /**
     * 提交配送方式选择
     */
    private void submitWayChoice() {
        // A fresh intent carries buyCardParam on every submit, even when validation fails and
        // nothing is returned.
        intent = new Intent();
        buyCardParam.setBuyCard(false);
        intent.putExtra("buyCardParam", buyCardParam);
        // The way code is written before validation, so the bean keeps it even if submission stops
        // at a toast.
        preToOrderBean.setChooseWayId(chooseWayId);// 选择的取货方式
        switch (chooseWayId) {
            case 1:
                // Pickup clears the courier fields and the fee, and puts "0,0,0" in the province
                // id field.
                preToOrderBean.setPostDelivery("");
                preToOrderBean.setDetialAddress("");
                preToOrderBean.setProvinceId("0,0,0");
                preToOrderBean.setMoney("0");
                // Pay modes 0, 2 and 5 are kept; any other value becomes 3.
                if (preToOrderBean.getPayMode() == 0
                        || preToOrderBean.getPayMode() == 2
                        || preToOrderBean.getPayMode() == 5) {

                } else
                    preToOrderBean.setPayMode(3);
                if (preToOrderBean.getIsPerson() == 2) {
                    hintView.setText("支持在线支付、汇款、刷卡");
                } else
                    hintView.setText("支持汇款、支票（仅限北京地区）");
                if (addressAdapter != null) {
                    // A user tap overrides the restored index; otherwise position keeps the value
                    // set by restoreWayChoice or its initial -1.
                    if (addressChecked)
                        position = addressAdapter.getSelectedPosition();
                    // Rejects no selection, no response yet, or an index past the current list,
                    // e.g. position 3 against three addresses.
                    if (position == -1 || addressResponse == null
                            || position >= addressResponse.getData().size()) {
                        showToast("请选择地址");
                    } else {
                        Log.e("error", position + "+wandada");
                        selectedAddress = addressResponse.getData()
                                .get(position);
                        preToOrderBean.setTelPosition(position);
                        // Saves the index and city so restoreWayChoice can rebuild this pickup
                        // choice the next time the screen opens with this bean.
                        preToOrderBean.setCityId(cityId);

                        preToOrderBean.setGetDeliverAddress(selectedAddress);
                        intent.putExtra("preToOrderBean", preToOrderBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    showToast("请选择取货地址");
                }

                break;
            case 2://送货上门方式
                // Courier ways replace the store address with an empty object.
                preToOrderBean.setGetDeliverAddress(new GetDeliverAddress());
                if (preToOrderBean.getTotal() >= 100000.0) {// 金额大于10w，
                    // Stops only when judgeSameCity found no region match; a null status (not yet
                    // judged) passes on to submitExpressAddress.
                    if (!TextUtils.isEmpty(status) && !status.equals("1")) {
                        showToast("外阜地区请选择快递寄送方式！");
                    } else
                        submitExpressAddress();
                }else{
                    // Smaller totals start the error dialog activity after these AppConfig values
                    // are set, instead of showing a toast.
                    AppConfig.errorCode = "9999999";
                    AppConfig.errorMessage = "购买总金额不足10万元,请选择其他方式";
                    startActivity(new Intent(FKMakeWayActivity.this,
                            FCErrorDialogActivity.class));
                }
                break;
            case 3://快递邮寄方式
                preToOrderBean.setGetDeliverAddress(new GetDeliverAddress());
                hintView.setText("仅支持在线支付");
                submitExpressAddress();
                break;
        }

    }

    /**
     * 提交快递信息
     */
    private void submitExpressAddress() {
        intent = new Intent();
        buyCardParam.setBuyCard(false);
        intent.putExtra("buyCardParam", buyCardParam);
        // Two checks in order, location first and then the detail part; each failure only shows a
        // toast and keeps the screen open.
        if (TextUtils.isEmpty(postAddress)) {
            showToast("请选择收货城市");
        } else {
            preToOrderBean.setPostDelivery(postAddress);
            preToOrderBean.setPostHintTxt(postHintText.getText().toString());
            // Courier ways always set pay mode 2.
            preToOrderBean.setPayMode(2);
            if (TextUtils.isEmpty(address)) {
                showToast("请输入详细地址！");
            } else {
                // Joined with "##" separators: name "A", phone "1", location "X" and detail "Y"
                // give "A##1##XY". A name or phone never set by showExpressAddress appears as
                // "null".
                String resultStr = userName + "##" + userPhone + "##" + postAddress + address;
                Log.e("error", "resultStr" + resultStr);
                preToOrderBean.setDetialAddress(resultStr);
                intent.putExtra("preToOrderBean", preToOrderBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * 判断是否同城准备请求接口
     */
    private void judgeSameCity() {
        // Only ways 2 and 3 act; for pickup nothing is requested.
        boolean isSameCity = false;
        int tempAveragePrice = 0;
        switch (chooseWayId) {
            case 2://送货上门方式
                for (String name : regionNames) {
                    // The cast applies before the multiply, so the total is truncated to whole
                    // units and then scaled by 100.
                    averageAmount = (int) preToOrderBean.getTotal() * 100;
                    // The first region name found in the trimmed address marks same city and ends
                    // the loop; each miss before it sets "2".
                    if (containsText(postAddress.trim(), name) == true) {
                        status = "1";
                        break;
                    } else
                        status = "2";
                }
                if ("1".equals(status)) {
                    Logger.logInfo("TAG", "3--->同城");
                    isSameCity = true;
                } else {
                    Logger.logInfo("TAG", "3--->异地");
                    // Home delivery outside the regions stops here with a toast and no fee
                    // request.
                    showToast("外阜地区请选择快递寄送方式！");
                    return;
                }
                tempAveragePrice = averageAmount;
                // The type flag is 0 for same city and 1 otherwise; for way 2 only 0 reaches this
                // call.
                requestDeliveryFee(tempAveragePrice, isSameCity ? 0 : 1);
                break;
            case 3://快递邮寄方式
                for (String name : regionNames) {
                    averageAmount = (int) preToOrderBean.getTotal() * 100;
                    if (containsText(postAddress.trim(), name) == true) {
                        status = "1";
                        break;
                    } else
                        status = "2";
                }

                if ("1".equals(status)) {
                    Logger.logInfo("TAG", "3--->同城");
                    isSameCity = true;
                } else {
                    Logger.logInfo("TAG", "3--->异地");
                    // Express goes on either way and asks for the out-of-area fee when no region
                    // matched.
                    isSameCity = false;
                }
                tempAveragePrice = averageAmount;
                requestDeliveryFee(tempAveragePrice, isSameCity ? 0 : 1);
                break;
        }
    }

    /**
     * 市县请求接口
     */
    private void requestDeliveryRegions() {
        // Its success callback is what triggers restoreWayChoice, so if the request fails the
        // stored choice is not replayed.
        RequestBaseEntity requestBodyEntity = new RequestBaseEntity(
                getDeviceId_2(), "GetDeliveryRegion.Req");
        BaseRequest(gson.toJson(requestBodyEntity), new ResponseCallback(
                FKMakeWayActivity.this) {
            @Override
            public void setOKData(String rspData) {
                Logger.logError("TAG", rspData);
                baseDissmissDialog();
                GetDeliveryRegionResp getDeliveryFeeResponse = gson.fromJson(
                        rspData, GetDeliveryRegionResp.class);
                if (getDeliveryFeeResponse.getRespCode().equals("0000000")) {
                    Region[] data = getDeliveryFeeResponse.getData();
                    regionNames = toAreaNames(data);
                    // restoreWayChoice runs only after regionNames is set, so the fee lookups it
                    // leads to can match region names.
                    restoreWayChoice();
                }
            }
        });
    }

    /**
     * 初始化城市对话框
     */
    private void initPopupWindow() {
        // Applies the current window attributes before building the popup; dimming is later
        // changed through the same windowParams object.
        getWindow().setAttributes(windowParams);
        view = View.inflate(this, R.layout.menu_layout, null);
        // Full width and 750 pixels tall; made touchable and focusable so it receives key events.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 750);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.update();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * 设置城市弹窗列表
     */
    private void setupCityPopup() {

        // 对话框
        ListView listView = ((ListView) view.findViewById(R.id.pop_listview));
        // setupCityPopup runs on every city tap, so the adapter and all listeners are set again on
        // the same view each time.
        TextView title = (TextView) view.findViewById(R.id.pop_title);
        title.setText("选择自取城市");
        cityAdapter = new CityAdapter(FKMakeWayActivity.this, buildCityList());
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // buildCityList returns a new list on each call but always in the same order, so
                // the clicked position indexes it.
                cityView.setText(buildCityList().get(position).getCityName());
                preToOrderBean.setCityPosition(position);
                cityId = buildCityList().get(position).getCityId();
                addressAdapter.clear();
                // Skipped while a restore request is still pending.
                if (needReloadAddresses)
                    requestDeliverAddresses(cityId);
                if (addressAdapter != null) {
                    // Preselects the first row of whatever list is shown.
                    addressAdapter.setSelectedPosition(0);
                    addressAdapter.notifyDataSetChanged();
                }
                dismissPopup();

            }
        });

        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && mPopupWindow.isShowing()) {
                    dismissPopup();
                    return true;
                }
                return false;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissPopup();
            }
        });

        // Any touch on the popup view dismisses it; returning false still lets the list handle the
        // tap.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && mPopupWindow.isShowing()) {
                    dismissPopup();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏城市弹框
     */
    private void dismissPopup() {
        // Undoes the 0.5 dim set in onClick.
        mPopupWindow.dismiss();
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
    }

    /**
     * 绑定地址对象
     */
    private void bindAddressList(ArrayList<GetDeliverAddress> data) {
        // Installs the new list, then preselects the saved telPosition only if the user has not
        // tapped yet and it is in range; telPosition 2 with three addresses selects the third.
        addressAdapter.setData(data);
        if (!addressChecked && preToOrderBean.getTelPosition() >= 0
                && preToOrderBean.getTelPosition() < data.size()) {
            HashMap<String, Boolean> map = new HashMap<String, Boolean>();
            map.put(String.valueOf(preToOrderBean.getTelPosition()), true);
            addressAdapter.setCheckedMap(map);
            selectedAddress = data.get(preToOrderBean
                    .getTelPosition());
        }
        addressAdapter
                .setAddressSelectListener(new AddressAdapter.AddressSelectListener() {

                    @Override
                    public void onAddressChecked(HashMap<String, Boolean> isCheckeds,
                                  int position) {
                        // Stores false when the entry is missing or false; the tapped position is
                        // not set to true here.
                        if (isCheckeds.get(String.valueOf(position)) == null
                                || !isCheckeds
                                .get(String.valueOf(position)))
                            isCheckeds.put(String.valueOf(position), false);
                        // Marks that the selection now comes from the user, which switches submit
                        // to the adapter's selected position.
                        addressChecked = true;

                    }
                });
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化
     */
    private void init() {
        // Views are found through ResourceUtils by name while onClick compares R.id values, so
        // both must resolve to the same resources.
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        wayGrid = (MyGridView) findViewById(ResourceUtils.getId(this, "select_makeway_grid"));
        cityView = (TextView) findViewById(ResourceUtils.getId(this, "tihuochengshi"));
        hintView = (TextView) findViewById(ResourceUtils.getId(this, "show_hint"));
        choosePersonAddressView = (TextView) findViewById(ResourceUtils.getId(this, "choose_person_address"));
        personAddressLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "select_person_address"));
        addressNameView = (TextView) findViewById(ResourceUtils.getId(this, "address_name_tv"));
        addressPhoneView = (TextView) findViewById(ResourceUtils.getId(this, "address_phone_tv"));
        addressDetailView = (TextView) findViewById(ResourceUtils.getId(this, "address_address_tv"));
        freightView = (TextView) findViewById(ResourceUtils.getId(this, "address_yunfei_tv"));
        postHintText = (StartCustomTextView) findViewById(ResourceUtils.getId(this, "way_1"));
        pickupHintLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "tixing_layout"));
        hintLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "hint_layout"));
        homeDeliveryHintView = (TextView) findViewById(ResourceUtils.getId(this, "songhuotishi_tv"));
        homeDeliveryLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "songhuotishi_layout"));
        pickupLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "tihuochengshi_layout"));
        allRegionLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "youdi_all_layout"));
        makeWayList = (ListView) findViewById(ResourceUtils.getId(this, "makeway_mlist"));
        chooseWayButton = (Button) findViewById(ResourceUtils.getId(this, "choose_way_btn"));
        hotlinePhoneView = (TextView) findViewById(ResourceUtils.getId(this, "make_way_phone"));
        chooseWayButton.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        choosePersonAddressView.setOnClickListener(this);
        personAddressLayout.setOnClickListener(this);
        cityView.setOnClickListener(this);
        hotlinePhoneView.setOnClickListener(this);
        // The store address adapter is created empty here, before any request, because
        // bindAddressList and the city click both use it.
        addressAdapter = new AddressAdapter(FKMakeWayActivity.this);
        makeWayList.setAdapter(addressAdapter);

    }

    /**
     * 查询运费接口
     */
    private void requestDeliveryFee(int averageAmount, int type) {
        // The amount and the same-city flag come from judgeSameCity.
        GetDeliveryFeeRequest getDeliveryFeeRequest = new GetDeliveryFeeRequest(
                getDeviceId_2(), "GetDeliveryFee.Req");
        getDeliveryFeeRequest.setAverageAmout(averageAmount);
        getDeliveryFeeRequest.setIsSameCity(type);
        Logger.logInfo("TAG", gson.toJson(getDeliveryFeeRequest));
        BaseRequest(gson.toJson(getDeliveryFeeRequest), new ResponseCallback(
                FKMakeWayActivity.this) {

            @Override
            public void setOKData(String rspData) {
                Logger.logInfo("TAG", rspData);
                baseDissmissDialog();
                GetDeliveryFeeResponse getDeliveryFeeResponse = gson.fromJson(
                        rspData, GetDeliveryFeeResponse.class);
                if (getDeliveryFeeResponse.getRespCode().equals("0000000")) {

                    // Stores the fee in the bean and shows it through
                    // AmountFormatter.formatFenAsYuan; a non-matching response code leaves the
                    // previous fee and text.
                    preToOrderBean.setMoney(getDeliveryFeeResponse.getFee());
                    freightView.setText("运费:"
                            + "¥"
                            + AmountFormatter
                            .formatFenAsYuan(getDeliveryFeeResponse
                                    .getFee()));
                }
            }
        });
    }

    /**
     * 获取方式名
     */
    private List<String> getFullWayNames() {
        // Order matters: the click handler compares labels by text, and restoreWayChoice selects
        // by index (0 pickup, 1 express, 2 home delivery).
        List<String> list = new ArrayList<String>();
        list.add("到店自提");
        list.add("快递寄送");
        list.add("送货上门");
        return list;
    }

    /**
     * 获取方式名
     */
    private List<String> getShortWayNames() {
        // Used when isPerson is not 2; pickup stays at index 0.
        List<String> list = new ArrayList<String>();
        list.add("到店自提");
        list.add("送货上门");
        return list;
    }

    // 初始化城市
    private ArrayList<City> buildCityList() {
        // Fixed city ids and names; the index in this list is saved as cityPosition, so reordering
        // changes which city a restored choice shows.
        ArrayList<City> citys = new ArrayList<City>();
        citys.add(new City("1", "北京市"));
        citys.add(new City("2", "上海市"));
        citys.add(new City("3", "天津市"));
        citys.add(new City("5", "浙江省"));
        citys.add(new City("6", "广东省"));
        citys.add(new City("9", "山西省"));
        citys.add(new City("10", "四川省"));
        citys.add(new City("15", "山东省"));
        return citys;
    }

    /**
     * Returns the given default when the key is absent. A Number whose text ends in a dot and
     * zeros becomes a whole number, so 12.0 gives "12" while 12.5 stays "12.5".
     */
    public String getMapString(Map map, String key, String value) {
        String returnValue = value;
        Object obj = map.get(key);
        if (obj != null) {
            if (obj instanceof Number) {
                if (p.matcher(obj.toString()).matches()) {
                    returnValue = String.valueOf(((Number) obj).longValue());
                } else {
                    returnValue = obj.toString();
                }
            } else
                returnValue = obj.toString();
        }
        return returnValue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 returns a region map: the names become postAddress and the ids go to
        // the bean, so ids 1, 2 and 3 give "1 ,2 ,3".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Map addressInfo = (Map) data
                    .getSerializableExtra("addressInfo");
            String address = String.format("%s %s %s",
                    getMapString(addressInfo, "provName", ""),
                    getMapString(addressInfo, "cityName", ""),
                    getMapString(addressInfo, "districtName", ""));
            String addressId = String.format("%s %s %s",
                    getMapString(addressInfo, "provId", ""),
                    "," + getMapString(addressInfo, "cityId", ""),
                    "," + getMapString(addressInfo, "districtId", ""));
            if (address != null)
                postAddress = address;
            if (preToOrderBean != null) {
                preToOrderBean.setProvinceId(addressId);
                judgeSameCity();
            }
        } else if (requestCode == personAddressRequestCode && resultCode == RESULT_OK && data != null) {
            // The chooser returns a whole bean that replaces the current one, including its chosen
            // express address.
            preToOrderBean = (PreToOrderBean) data.getSerializableExtra("preToOrderBean");
            showExpressAddress(preToOrderBean.getQueryExpressAddressItem());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.choose_way_btn) {
            submitWayChoice();
        } else if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.choose_person_address || id == R.id.select_person_address) {
            // With saved addresses the chooser opens for a result; with none the add screen opens
            // without one, and onRestart reloads addresses afterward.
            if (expressAddressDtos != null && expressAddressDtos.size() > 0) {
                Intent intent = new Intent(this, FKPersonAddressActivity.class);
                intent.putExtra("preToOrderBean", preToOrderBean);
                startActivityForResult(intent, personAddressRequestCode);
            } else {
                Intent intent = new Intent(this, FKAddPersonAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("editType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (id == R.id.tihuochengshi) {
            // Dims the window and shows the popup before setupCityPopup binds its list.
            if (!mPopupWindow.isShowing()) {
                windowParams.alpha = 0.5f;
                getWindow().setAttributes(windowParams);

                mPopupWindow.showAtLocation(cityView, Gravity.BOTTOM, 0, 0);
            }
            setupCityPopup();
        } else if (id == R.id.make_way_phone) {
            Uri uri = Uri.parse("tel:400-000-0000");
            Intent hotlineIntent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(hotlineIntent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: init binds views that setupWayList uses, windowParams must be read before
        // initPopupWindow applies it, and setupWayList reads preToOrderBean, so the launching
        // intent is expected to supply it.
        setContentView(ResourceUtils.getLayoutId(this, "f_make_way_layout"));
        init();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("配送方式");
        windowParams = getWindow().getAttributes();
        if (getIntent().hasExtra("preToOrderBean"))
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra(
                    "preToOrderBean");
        setupWayList();
        initPopupWindow();
        // Without a network connection the region request is skipped and restoreWayChoice never
        // runs.
        if (isNetworkConnected(this)) {
            requestDeliveryRegions();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through mfinish and consumes the event instead of using the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the add-address screen reloads saved addresses when none is chosen yet.
        if (preToOrderBean != null && preToOrderBean.getQueryExpressAddressItem() == null) {
            queryExpressAddress();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so it replaces the bean read from the intent and
        // restores postAddress from it, using "" when absent.
        preToOrderBean = (PreToOrderBean) savedInstanceState
                .getSerializable("preToOrderBean");
        postAddress = preToOrderBean.getPostDelivery() != null ? preToOrderBean
                .getPostDelivery() : "";
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the bean so a recreated screen can rebuild way, city and address.
        outState.putSerializable("preToOrderBean", preToOrderBean);
        super.onSaveInstanceState(outState);
    }

}
