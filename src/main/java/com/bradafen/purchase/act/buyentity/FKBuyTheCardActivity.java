/*
 * Lets the user pick how many cards of each face value to buy, shows the running total plus a
 * per-card service fee, and hands the order on to the purchase-type screen. onCreate builds the
 * fixed face-value list and wires the adapter callbacks, then queries user info; that response
 * sets isRealName and then requests the fee rules. Each count change runs calculateTotal, which
 * refreshes totalAmount, cardCount and serviceFee, writes them into the shared preOrderBean and
 * posts message 0 so the handler redraws the labels and cart badge. Submitting needs a buy type
 * and a positive total, and either no real-name requirement or a verified user; otherwise a dialog
 * offers to open a pay account or verify.
 */
package com.bradafen.purchase.act.buyentity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.view.CustomMoneyDialog;
import com.bradafen.baselib.view.FakeAddImageView;
import com.bradafen.baselib.view.PointFTypeEvaluator;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.BuyCardAdapter;
import com.bradafen.purchase.activity.FKSelectPurchaseTypeActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.GetExpenseFeeResponse;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FKBuyTheCardActivity extends PubBaseActivity implements
	View.OnClickListener{

private TextView tvTitle;
private ImageView btn_return;
private ListView buyCardListView;
private BuyCardAdapter cardAdapter;
/**
 * Filled by buildCardList, which appends to this field, so each extra call adds eight more
 * entries.
 */
private ArrayList<EnterprisePreOrderBean> cardList = new ArrayList<EnterprisePreOrderBean>();
private TextView customView, totalView, serviceView;
private Button commitButton;
/**
 * cardCount is the sum of counts over all face values, rebuilt by calculateTotal; cardViewWidth is
 * measured once after the first layout pass.
 */
private int cardCount, cardViewWidth;
/**
 * Sum of count times face value over every row, without the service fee; the handler adds
 * serviceFee only for display.
 */
private double totalAmount;
private RelativeLayout bottomLayout;
private ImageView cartImage;
CustomMoneyDialog customMoneyDialog;

private RadioButton personRadio, companyRadio;
private TextView moneyHintView;
/**
 * Created in onCreate before initView, so every callback can write into it; it carries totals,
 * fee, hint text and the selection to the next screen.
 */
private PreToOrderBean preOrderBean;


/**
 * Stays null until the QueryMemUserInfo response arrives, so every reader checks it first.
 */
public UserManagerPayStatusRsp userPayStatus;
//标识是企业采购还是个人消费，1代表企业采购，2代表个人消费。
private int buyType = 0;
private ScrollView scrollView;
private RadioGroup typeRadioGroup;
/**
 * Null until the fee response arrives; until then calculateTotal adds no service fee.
 */
private GetExpenseFeeResponse expenseFeeResponse;
com.allenliu.badgeview.BadgeView badgeView;
private RelativeLayout mainLayout;
private boolean isRealName;
/**
 * Whole yuan, since calculateTotal casts the running sum to int after each row.
 */
private int serviceFee; //技术服务费
private int needRealName=2;//是否需要实名认证,需要是1不需要是2，购买金额超过1万则需要实名认证

/**
 * Only message 0 is handled; calculateTotal posts it, so the label and badge refresh runs on a
 * later pass of the main looper rather than inside the adapter callback.
 */
@SuppressLint("HandlerLeak")
Handler handler = new Handler(){
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0){
			// The shown total is totalAmount plus serviceFee, e.g. 800 in cards and a 6 yuan fee
			// display as ¥806 after AmountFormatter.
			serviceView.setText("含技术服务费:"+AmountFormatter.formatDouble(Float.parseFloat(""+serviceFee))+"元");
			totalView.setText(Html.fromHtml("<font size='15' color='#FF0000'>¥"+AmountFormatter.formatAmount(addAmounts(totalAmount, serviceFee)+ "")+"</font>"));
			// The badge is bound only while at least one card is chosen; counts above 99 show as
			// "99+".
			if(cardCount > 0){
				badgeView.bind(cartImage);
				if(cardCount>99){
					badgeView.setBadgeCount("99+");
				}else{
					badgeView.setBadgeCount(""+cardCount);
				}

			}
			else{
				badgeView.unbind();
			}
		}
	}
};

/**
 * 开通支付或实名认证确认弹窗
 */
private void showPayConfirmDialog(String msg,final int openOrRealNameState){
	AlertDialog.Builder builder=new AlertDialog.Builder(FKBuyTheCardActivity.this);
	builder.setTitle("提示");

		builder.setMessage(msg);


	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			//开通支付或实名认证
			if(userPayStatus != null && userPayStatus.getAuthName()!= null && userPayStatus.getIdNo() != null) {

				// Name and ID number are passed only when both are non-null; otherwise the
				// overload without them is used.
				openPayOrReal(openOrRealNameState,userPayStatus.getAuthName(),userPayStatus.getIdNo());
			}else{
				openPayOrReal(openOrRealNameState);
			}
			dialogInterface.dismiss();
		}
	});
	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			dialogInterface.dismiss();
		}
	});
	AlertDialog dialog=builder.create();
	dialog.show();
}


/**
 * Runs on the commit button; it recomputes needRealName from the current selection before deciding
 * whether to continue or prompt.
 */
private void submitOrder(){
	if(buyType==0){
		showToast("请选择购买类型");
		return;
	}
	if(cardCount >= 0){
		//遍历面值,确定是否需要实名认证
		ArrayList<EnterprisePreOrderBean> list = selectedOrders();
		// Each selected row at or below 1000 sets needRealName to 2, but the first row above 1000
		// for an unverified user sets it to 1 and breaks, so later rows cannot reset it. For 500
		// then 2000, unverified, the result is 1.
		for (EnterprisePreOrderBean bean : list) {
			if(bean.getOrder_amound()>1000 && !isRealName){
				needRealName=1;
				break;
			}else{
				needRealName=2;
			}
		}
		// A total above 10000 overrides the loop result and depends only on isRealName.
		if(totalAmount>10000){
			if(!isRealName){
				needRealName=1;
			}else{
				needRealName=2;
			}
		}
		Logger.logError("error", "isNeedRealName"+needRealName);
	if(totalAmount > 0){	
		// A verified user always proceeds, whatever needRealName holds.
		if(needRealName==2||isRealName  ){
			toPurchaseTypeActivity();
		}else{
			showOpenOrRealNameDialog();
		}
	}else{
		showToast("还没有选择要买的福卡");
	}
	
	}else{
		showToast("请选择购卡数量");
	}
}

/**
 * A payAccountFlag that parses to 1 or more allows only the real-name prompt (state 4), and shows
 * nothing when needRealName is 2; below 1 the pay-account prompt (state 3) is shown. parseInt
 * throws if the flag is not an integer.
 */
private void showOpenOrRealNameDialog() {
	String message = "";
	int openOrRealNameState = 0;
	if(Integer.parseInt(PurchaseConfig.payAccountFlag) >= 1){
		if(needRealName==2){
			return;
		}
		message = "是否去实名认证？";
		openOrRealNameState = 4;
	}else{
		message = "是否去开通支付账户？";
		openOrRealNameState = 3;
	}



	showPayConfirmDialog(message,openOrRealNameState);
}


/**
 * Sends GetExpenseFee.Req and uses its limit amount and per-card fee, formatted with pattern "0",
 * to fill the hint text from the "gongbenfei" text config.
 */
private void requestExpenseFee(){
	RequestBaseEntity baseRequestEntity = new RequestBaseEntity(getDeviceId_2(),"GetExpenseFee.Req");
	String jsonMsg = gson.toJson(baseRequestEntity);
	BaseRequest(jsonMsg, new ResponseCallback(this) {

		@Override
		public void setOKData(String data) {
			baseDissmissDialog();
			Logger.logError("error","工本费" +  data);
					// Stored for calculateTotal, which is not called here, so the shown fee picks
					// up these rules on the next count change.
					expenseFeeResponse = gson.fromJson(data, GetExpenseFeeResponse.class);
					if(expenseFeeResponse != null){
						String strA = null;
						if(expenseFeeResponse.getLimitAmount() != null){
							strA = AmountFormatter.formatYuanWithPattern(expenseFeeResponse.getLimitAmount(),"0");
						}
						String strB = null;
						if(expenseFeeResponse.getLessFee() != null){
							strB = AmountFormatter.formatYuanWithPattern(expenseFeeResponse.getLessFee(),"0");
						}
						getGetTextConfValue("gongbenfei",strA,strB,moneyHintView);
						// The hint is saved to preOrderBean before the "说明:" prefix is added, so
						// the bean carries the bare text.
						preOrderBean.setCardHintTxt(moneyHintView.getText().toString());
						moneyHintView.setText("说明:"+moneyHintView.getText().toString());
					}
		}
		});
	}

/**
 * 查询用户信息
 */
private void queryUserInfo(){
	RequestBaseEntity entity = new RequestBaseEntity(getDeviceId_2(),"QueryMemUserInfo.Req");
	String toJson = gson.toJson(entity);
	// The fee request is sent only from this success callback, so fee rules are always loaded
	// after user info.
	BaseRequest(toJson, new ResponseCallback(FKBuyTheCardActivity.this) {
	
	@Override
	public void setOKData(String data) {
		Logger.logInfo("TAG", "queryMemberUserInfo--->"+data);
		baseDissmissDialog();
		userPayStatus = gson.fromJson(data, UserManagerPayStatusRsp.class);
		
		
		// Verified means a non-empty name or ID number and an authLevel of 2 or more; parseInt
		// throws if authLevel is not an integer.
		if(userPayStatus != null && ((userPayStatus.getAuthName() != null && !userPayStatus.getAuthName().equals("")) || (userPayStatus.getIdNo() != null && !userPayStatus.getIdNo().equals(""))) && userPayStatus.getAuthLevel() != null && Integer.parseInt(userPayStatus.getAuthLevel()) >= 2){
			isRealName = true;
		}else{
			isRealName = false;
		}
		requestExpenseFee();
	}
	});
}


/**
 * Copies the current selection and flags into preOrderBean and passes it as the "preToOrderBean"
 * extra; the name and ID are added only when both are non-null.
 */
private void toPurchaseTypeActivity() {
	preOrderBean.setZhangshu(cardCount);
	preOrderBean.setOrderList(selectedOrders());
	preOrderBean.setIsNeedRealName(needRealName+"");//是否需要实名认证,需要是1不需要是2
	preOrderBean.setRealName(isRealName);
	if(userPayStatus != null && userPayStatus.getAuthName() != null && userPayStatus.getIdNo() != null){
		preOrderBean.setRealName(userPayStatus.getAuthName());
		preOrderBean.setRealNameNum(userPayStatus.getIdNo());
	}
	preOrderBean.setIsPerson(buyType);
	
	Intent purchaseIntent = new Intent(FKBuyTheCardActivity.this, FKSelectPurchaseTypeActivity.class);
	purchaseIntent.putExtra("preToOrderBean", preOrderBean);
	startActivity(purchaseIntent);
}

/**
 * 用BigDecimal将两个金额相加
 * @param v1
 * @param v2
 * @return
 */
public static double addAmounts(double v1,double v2){
	// BigDecimal(double) takes each value's exact binary value, so the sum is exact and is rounded
	// only once when turned back into a double.
	BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
	BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
	return b1.add(b2).doubleValue();
}

private void goBack()
{
	finish();
}

private void initView(){
	tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
	btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
	moneyHintView = (TextView) findViewById(ResourceUtils.getId(this, "buy_type_money_hint"));
	typeRadioGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "buy_type_radiogroup"));
	companyRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "buy_type_radio_company"));
	personRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "buy_type_radio_person"));
	scrollView = (ScrollView) findViewById(ResourceUtils.getId(this, "scrollView"));
	buyCardListView = (ListView) findViewById(ResourceUtils.getId(this, "buy_card_listview"));
	customView = (TextView) findViewById(ResourceUtils.getId(this, "buy_card_custom_tv"));
	totalView = (TextView) findViewById(ResourceUtils.getId(this, "buy_type_total_tv"));
	serviceView = (TextView) findViewById(ResourceUtils.getId(this, "buy_type_service_tv"));
	cartImage = (ImageView) findViewById(ResourceUtils.getId(this, "gouwuchekong_img"));
	bottomLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "but_thecard_bottom_layout"));
	mainLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "main_layout"));
	commitButton = (Button) findViewById(ResourceUtils.getId(this, "buy_type_commit_btn"));
	// Starts the scroll view at the top.
	scrollView.smoothScrollTo(0, 0);
	tvTitle.setVisibility(View.VISIBLE);
	tvTitle.setText("购买福卡");
	btn_return.setVisibility(View.VISIBLE);
	btn_return.setOnClickListener(this);
	commitButton.setOnClickListener(this);
	customView.setOnClickListener(this);
	cartImage.setOnClickListener(this);
	// Badge with small white text anchored at the top right; it is bound to the cart image later
	// by the handler.
	badgeView = com.allenliu.badgeview.BadgeFactory.create(FKBuyTheCardActivity.this)
			.setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
			.setTextSize(10)
			.setTextColor(Color.WHITE)
			.setWidthAndHeight(15, 15)
			.setMargin(0, 10, 10, 0);
    // buyType stays 0 until a radio button is checked, and submitOrder rejects 0.
    typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == R.id.buy_type_radio_company){
				buyType = 1;
			}else if(checkedId == R.id.buy_type_radio_person){
				buyType = 2;
			}
		}
	});
    // The adapter starts with the eight default face values, all with count 0.
    cardAdapter = new BuyCardAdapter(FKBuyTheCardActivity.this, buildCardList());
    buyCardListView.setAdapter(cardAdapter);
    cardAdapter.setOnCountInputListener(new BuyCardAdapter.OnCountInputListener() {
		
		@Override
		public void onCountInput(int position, String count) {
			// Empty input leaves the count unchanged, but the totals are still recomputed.
			if(!TextUtils.isEmpty(count)){
				int num = Integer.parseInt(count);
				
				// Typed counts are clamped: below 1 becomes 0, above 2000 becomes 2000 with a
				// toast, e.g. 2500 is stored as 2000.
				if(num<1){
					((EnterprisePreOrderBean)cardAdapter.getList().get(position)).setOrder_count(0);
				}else{
					if(num>2000){
						((EnterprisePreOrderBean)cardAdapter.getList().get(position)).setOrder_count(2000);
						showToast("同一面值购买数量最多为2000张");
					}else{
						((EnterprisePreOrderBean)cardAdapter.getList().get(position)).setOrder_count(num);
					}
				}
				
				cardAdapter.notifyDataSetChanged();
				
			}
			
			calculateTotal(cardAdapter.getList());
		}
	});
    cardAdapter.setOnCountChangeListener(new BuyCardAdapter.OnCountChangeListener() {
		
		@Override
		public void onCountChange(View view, int type, int position, int count) {
			// serviceFee is cleared here; calculateTotal fills it again only when fee rules are
			// loaded.
			serviceFee=0;
			// Type 2 means increment and is refused at 2000, returning before
			// notifyDataSetChanged; any other type decrements the count the adapter passed in,
			// with no lower bound checked here.
			if(type==2){
				if(((EnterprisePreOrderBean)cardAdapter.getList().get(position)).getOrder_count() >=2000){
					showToast("同一面值购买数量最多为2000张");
					return;
				}else{
					((EnterprisePreOrderBean)cardAdapter.getList().get(position)).setOrder_count(count+1);
					// The fly-to-cart animation plays only on increments.
					playAddAnimation((ImageView) view, cardAdapter.getList());
					calculateTotal(cardAdapter.getList());
				}
				
			} else{
				((EnterprisePreOrderBean)cardAdapter.getList().get(position)).setOrder_count(count-1);
				calculateTotal(cardAdapter.getList());
			}
			cardAdapter.notifyDataSetChanged();
		}
	});
}

/**
 * Returns the adapter's own bean objects whose count is positive, in list order.
 */
private ArrayList<EnterprisePreOrderBean> selectedOrders() {
	ArrayList<EnterprisePreOrderBean> list = cardAdapter.getList();
	ArrayList<EnterprisePreOrderBean> returnList = new ArrayList<EnterprisePreOrderBean>();
	for(EnterprisePreOrderBean bean:list){
		if(bean.getOrder_count()>0){
			returnList.add(bean);
		}
	}
	return returnList;
}

/**
 * Flies a dot from the tapped view to the cart image; y values are relative to mainLayout and x
 * values stay in window coordinates.
 */
public void playAddAnimation(View startView, ArrayList<EnterprisePreOrderBean> cardList) {
	
	//起点、购物车和根布局在窗口中的位置
	final int[]location = new int[2];
	final int[] bottomlocaltion = new int[2];
	final int[] rootlocaltion = new int[2];
	startView.getLocationInWindow(location);
	cartImage.getLocationInWindow(bottomlocaltion);
	mainLayout.getLocationInWindow(rootlocaltion);
	 PointF startF = new PointF();
	 PointF endF = new PointF();
	 PointF controllF = new PointF();
	 startF.x = location[0];
	 startF.y = location[1]-rootlocaltion[1];
	 
	 endF.x = bottomlocaltion[0];
	 endF.y = bottomlocaltion[1]-rootlocaltion[1];
	 
	 // The control point shares the end x and the start y, which bends the path toward the cart's
	 // column before it drops.
	 controllF.x = endF.x;
	 controllF.y = startF.y;
	 final FakeAddImageView flyView = new FakeAddImageView(this);
	 mainLayout.addView(flyView);
	 flyView.setImageResource(R.drawable.icon_dot);
	 flyView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.x12);
	 flyView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.x12);
	 flyView.setVisibility(View.VISIBLE);
	 ObjectAnimator valueAnimator  = ObjectAnimator.ofObject(flyView, "mPointF", new PointFTypeEvaluator(controllF), startF,endF);
	 valueAnimator.setInterpolator(new AccelerateInterpolator());
	 valueAnimator.addListener(new Animator.AnimatorListener() {
		
		@Override
		public void onAnimationStart(Animator animation) {
			flyView.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animator animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animator animation) {
			flyView.setVisibility(View.GONE);
			// The dot is removed when its animation ends, so repeated taps do not leave views in
			// mainLayout.
			mainLayout.removeView(flyView);
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
			
		}
	});
	 ObjectAnimator scaleXAnimator=ObjectAnimator.ofFloat(cartImage, "scaleX", 0.6F,1.0F);
	 ObjectAnimator scaleYAnimator=ObjectAnimator.ofFloat(cartImage, "scaleY", 0.6F,1.0F);
	 scaleXAnimator.setInterpolator(new AccelerateInterpolator());
	 scaleYAnimator.setInterpolator(new AccelerateInterpolator());
	 AnimatorSet set = new AnimatorSet();
	 set.play(valueAnimator);
	 // The flight lasts 200 ms.
	 set.setDuration(200);
	 set.start();
}

/**
 * Example: 3 cards of 100 and 1 of 500, with limit "30000" and fee "200", give overCard 300 and
 * shouldPay 2; the total is 800, cardCount is 4, and only the 100 row pays, so serviceFee is 3
 * times 2, which is 6.
 */
public void calculateTotal(ArrayList<EnterprisePreOrderBean> list){
	totalAmount = 0;
	cardCount = 0;
	for(EnterprisePreOrderBean bean:list){
		float total = bean.getOrder_count()*bean.getOrder_amound();
		bean.setTotal(total);
		// Each value goes through a String before addAmounts, which adds them with BigDecimal.
		totalAmount = addAmounts(Double.valueOf(""+totalAmount), Double.valueOf(""+total));
		cardCount += bean.getOrder_count();
	}
	
	if(expenseFeeResponse != null && expenseFeeResponse.getLimitAmount() != null && expenseFeeResponse.getLessFee() != null){
		float overCard = Float.parseFloat(expenseFeeResponse.getLimitAmount())/100;
		float shouldPay = Float.parseFloat(expenseFeeResponse.getLessFee())/100;
		serviceFee=0;
	
		for(EnterprisePreOrderBean bean:list){
			// Only face values strictly below the limit pay the fee; a card equal to the limit
			// pays none.
			if(bean.getOrder_amound()<overCard){
				Logger.logError("error", "小于300元的张数有"+ bean.getOrder_count());
				float allCost = bean.getOrder_count()*shouldPay;
				bean.setSubCost(allCost);
				// The int cast truncates after each row, e.g. a row cost of 1.5 adds only 1.
				serviceFee = (int) (serviceFee + allCost);
			}
		}
		
	
	}
	Logger.logInfo("TAG", "cardMoney--->"+serviceFee);
	// preOrderBean is updated below before the posted message runs.
	handler.sendEmptyMessage(0);
	// The total goes through AmountFormatter and back to a float before it is stored.
	preOrderBean.setTotal(Float.parseFloat(AmountFormatter.formatAmount(totalAmount+""))); 
	preOrderBean.setCardMoney(serviceFee);//技术服务费
}


@Override
public void onClick(View view) {
	int buttonId = view.getId();
	if(buttonId == R.id.btn_return)
	{
		goBack();
	}else if(buttonId == R.id.buy_card_custom_tv){
		customMoneyDialog = CustomMoneyDialog.create(FKBuyTheCardActivity.this, false, false, new CustomMoneyDialog.InputMoneyCallBack() {
			@Override
			public void callMoney(String customMoney) {
				// parseFloat throws if the dialog returns text that is not a number.
				float customMoneyFloat = Float.parseFloat(customMoney);
				EnterprisePreOrderBean enterprisePreOrderBean = new EnterprisePreOrderBean(customMoneyFloat,0);
				// The duplicate check uses the bean's equals; on a duplicate the dialog stays open
				// for new input.
				if(cardAdapter.getList().contains(enterprisePreOrderBean)){
					showToast("已有相同金额,请从新输入");
				}else{
					customMoneyDialog.dismiss();
					cardAdapter.addItem(enterprisePreOrderBean);
					cardAdapter.notifyDataSetChanged();
				}
			}
		});
		customMoneyDialog.show();
	}else if(buttonId == R.id.buy_type_commit_btn){
		submitOrder();
	}else if(buttonId == R.id.gouwuchekong_img){
		
	}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(ResourceUtils.getLayoutId(this, "activity_new_but_the_card"));
	preOrderBean = new PreToOrderBean();
	initView();
	// The listener removes itself so the width is measured only after the first layout.
	cartImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			cartImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			cardViewWidth = cartImage.getMeasuredWidth();
		}
	});
	queryUserInfo();
}

/**
 * 监听返回键
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back finishes the screen directly and consumes the key.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		goBack();
		return true;
	} else{
		return super.onKeyDown(keyCode, event);
	}
}

@Override
protected void onRestart() {
	super.onRestart();
	// Coming back to this screen queries user info again, which refreshes isRealName and the fee
	// hint.
	queryUserInfo();
}

/**
 * Eight face values from 100 to 5000, each with count 0, appended to cardList.
 */
public ArrayList<EnterprisePreOrderBean> buildCardList(){
 cardList.add(new EnterprisePreOrderBean(100, 0));
 cardList.add(new EnterprisePreOrderBean(200, 0));
 cardList.add(new EnterprisePreOrderBean(300, 0));
 cardList.add(new EnterprisePreOrderBean(500, 0));
 cardList.add(new EnterprisePreOrderBean(1000, 0));
 cardList.add(new EnterprisePreOrderBean(2000, 0));
 cardList.add(new EnterprisePreOrderBean(3000, 0));
 cardList.add(new EnterprisePreOrderBean(5000, 0));
 return cardList;
}

}
