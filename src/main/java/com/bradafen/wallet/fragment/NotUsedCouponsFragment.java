/*
 * Lists the user's coupons for one status, unused unless setTag picks another, and in card-pay
 * mode lets the user apply a picked coupon to the host activity's pending payment. onCreateView
 * injects the views, takes the host CardCouponsActivity, binds an adapter over an empty response,
 * asks ShopUrlApi for the banner link and then calls loadCoupons. loadCoupons sends a JSON request
 * through the activity and, on success, replaces the response and refreshes the adapter. Item taps
 * either recompute the payment amounts and open pay-type selection, or open a QR or detail screen.
 * The activity's posRequest is shared with this fragment and changed here.
 */
package com.bradafen.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.CouponAdapter;
import com.bradafen.wallet.api.ShopUrlApi;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.card.CouponsDetailsActivity;
import com.bradafen.wallet.card.CouponsQrCodeActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.CoupansBean;
import com.bradafen.wallet.entity.CoupansRequest;
import com.bradafen.wallet.entity.CouponsListResponce;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;

public class NotUsedCouponsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Status codes sent as the request's status; only the unused status can lead to the QR screen.
     */
    private final int statusUnused = 1;
    private final int statusUsed = 2;
    private final int statusExpired = 3;
	@ViewInject(R.id.coupons_ListView)
	private ListView couponsListView ;
	@ViewInject(R.id.coupon_banner)
	private ImageView couponBanner;
	private CouponsListResponce couponsResponse ;
	private CouponAdapter couponsAdapter ;
	private View view ;
	private CardCouponsActivity activity ;
	/**
	 * loadCoupons runs only from onCreateView, so setTag must be called before the view is created
	 * to change which coupons load.
	 */
	private int tag = statusUnused ;
    private String url ;
    /**
     * Set only by a successful shop URL callback; until then banner clicks do nothing.
     */
    boolean isSuccess ;
	public NotUsedCouponsFragment() {
		super();
	}
	
	private void loadCoupons() {
		CoupansRequest couponsRequest = new CoupansRequest();
		couponsRequest.setStatus(tag+"");
		couponsRequest.setUserId(activity.getLoginUserIds());
        // In card pay, coupons are limited to the merchant and the original amount. Before a
        // coupon is applied, tranAmt holds that amount; afterwards totalAmt keeps it while tranAmt
        // holds the discounted one.
        if (activity.isCardPay && activity.posRequest != null){
            couponsRequest.setMerNo(activity.posRequest.getMerchantId());
            couponsRequest.setUseRequired(TextUtils.isEmpty(activity.posRequest.getCouponNo())
                    ? activity.posRequest.getTranAmt() : activity.posRequest.getTotalAmt());
        }
        String queryBankCard = activity.gson.toJson(couponsRequest);
		LogUtils.i("TAG", "getQueryCouponUser"+ queryBankCard);
		activity.baseDissmissDialog();
		activity.BaseRequest(queryBankCard, new ActivityCallback(activity) {
			@Override
			public void setConnectDesc(String connect) {
				activity.baseDissmissDialog();
				activity.showToast(connect);
			}
			
			@Override
			public void setErrorData(String code, String desc) {
				activity.baseDissmissDialog();
			}
			
			@Override
			public void setNoData(String desc) {
				activity.baseDissmissDialog();
				activity.showToast(desc);
			}
			
			@Override
			public void setOKData(String Jsons) {
				activity.baseDissmissDialog();
				LogUtils.i("TAG", "getQueryCouponUser"+ Jsons );
				// The field is replaced, and onItemClick reads positions from it, so it must stay
				// the same object passed to the adapter.
				couponsResponse = activity.gson.fromJson(Jsons, CouponsListResponce.class);
				couponsAdapter.updateCoupons(couponsResponse,tag);
			}
		});
	}
	public void setTag(int tag){
		this.tag = tag ;
	}
	@OnClick(R.id.coupon_banner)
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.coupon_banner:
            if (!isSuccess){
                return;
            }
            LogUtils.i("TAG", "福卡商城优惠券=" + url);
            HomeImgBean homeImgBean = new HomeImgBean();
            homeImgBean.setLinkAddress(url);
            homeImgBean.setUrl(url);
            homeImgBean.setRemark("福卡商城优惠券");
            homeImgBean.setSupportZoom("1");
            NavigationHelper.onBannerClick(AppConstants.BANNER_LINK_TYPE,activity,homeImgBean);
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.f_wallet_not_used_coupons, container, false);
		ViewUtils.inject(this, view);
		// Assumes the host is CardCouponsActivity; any other host throws ClassCastException.
		activity = (CardCouponsActivity) getActivity();
		// An empty response gives the adapter data before the network reply arrives.
		couponsResponse = new CouponsListResponce();
		couponsAdapter = new CouponAdapter(activity,couponsResponse);
		couponsListView.setAdapter(couponsAdapter);
		couponsListView.setOnItemClickListener(this);
        ShopUrlApi.fetchShopUrl(activity,5, new ShopUrlApi.ShopUrlCallback() {
            @Override
            public void onShopUrl(boolean isSuccess, String url) {
                if (isSuccess){
                    // The banner is shown only on success and hidden otherwise.
                    couponBanner.setVisibility(View.VISIBLE);
                    NotUsedCouponsFragment.this.isSuccess =isSuccess;
                    NotUsedCouponsFragment.this.url = url;
                }else {
                    couponBanner.setVisibility(View.GONE);
                }
            }
        });
		// Runs after the adapter is set because setOKData calls couponsAdapter.
		loadCoupons();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (activity.isCardPay){
                CoupansBean coupansBean = couponsResponse.getCouponUserList().get(position);
               if (coupansBean != null){
                   activity.posRequest.setCardTicketAmt(coupansBean.getProductAmount());
                   // The original amount must be read before setCouponNo below. Example: tranAmt
                   // 100 with no coupon gives original 100, and a 30 coupon sets totalAmt 100 and
                   // tranAmt 70. Picking a 20 coupon next reads totalAmt 100 and gives 80, not 50.
                   String originalTranAmt = TextUtils.isEmpty(activity.posRequest.getCouponNo())
                           ? activity.posRequest.getTranAmt() : activity.posRequest.getTotalAmt();
                   activity.posRequest.setTotalAmt(originalTranAmt);
                   activity.posRequest.setCouponNo(coupansBean.getProductCode());
                   // The amounts are parsed as whole numbers, so a non-numeric string throws
                   // NumberFormatException.
                   int total = Integer.parseInt(originalTranAmt);
                   int ticketAmt = Integer.parseInt(coupansBean.getProductAmount());
                   int tranAmt = total - ticketAmt;
                   LogUtils.i("TAG","total"+total+"ticketAmt"+ticketAmt+"tranAmt"+tranAmt);
                   activity.posRequest.setTranAmt(tranAmt+"");
                   Bundle bundle = new Bundle();
                   bundle.putSerializable("posRequest", activity.posRequest);
                   bundle.putString("qufens", activity.qufens);
                   bundle.putBoolean("isCardPay", activity.isCardPay);
                   // Carries the discounted amount, already set on posRequest in the step above.
                   bundle.putString("money", activity.posRequest.getTranAmt());
                   Intent it = new Intent(activity, FKChoosePayTypeActivity.class);
                   it.putExtras(bundle);
                   startActivityForResult(it, 0);
               }
            }else {
                // Outside card pay, the coupon's fields are passed to a view screen rather than
                // applied to a payment.
                Bundle bundle = new Bundle ();
                bundle.putString("productAmount",couponsResponse.getCouponUserList().get(position).getProductAmount());
                bundle.putString("productName",couponsResponse.getCouponUserList().get(position).getProductName());
                bundle.putString("productId",couponsResponse.getCouponUserList().get(position).getProductId());
                bundle.putString("productCode",couponsResponse.getCouponUserList().get(position).getProductCode());
                // Dates go from yyyy-MM-dd to yyyy.MM.dd and are joined with "~" as one validity
                // range.
                String start = DateUtils2.formatStringToString(couponsResponse.getCouponUserList().get(position).getValidTimeStart(),"yyyy-MM-dd","yyyy.MM.dd");
                String end = DateUtils2.formatStringToString(couponsResponse.getCouponUserList().get(position).getValidTimeEnd(),"yyyy-MM-dd","yyyy.MM.dd");
                bundle.putString("data",start+"~"+end);
                // The QR screen opens only for unused coupons whose istrack is "1"; a null or
                // other istrack opens the details screen.
                if (tag ==  statusUnused && couponsResponse.getCouponUserList().get(position).getIstrack() != null && couponsResponse.getCouponUserList().get(position).getIstrack().equals("1")) {
                    activity.openActivity(CouponsQrCodeActivity.class, bundle);
                } else {
                    activity.openActivity(CouponsDetailsActivity.class, bundle);
                }
			}

	}

}
