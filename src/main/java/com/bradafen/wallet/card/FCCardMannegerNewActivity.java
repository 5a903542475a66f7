/*
 * Shows the logged-in user's electronic cards as a PopupListView and runs actions on the card the
 * list reports as selected. onCreate wires the views and, when online, calls getFukaList. Its
 * success callback posts message 0 to handler, which builds one PopupView per card; those views
 * fill themselves through createExtendView and bindCardView. The list reports the chosen card
 * through onResult, which stores the CardDetailResponce that every bindCardMenu action reads.
 * Deleting a card, or an onResult update, reloads the whole list through getFukaList. Back
 * navigation first collapses an expanded card before it leaves the screen.
 */
package com.bradafen.wallet.card;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.bradafen.wallet.adapter.CardManagerGridAdapter;
import com.bradafen.wallet.payment.PurchaseStarter;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.entity.CardDetailResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.entity.FukaType;
import com.bradafen.wallet.entity.VirtualCarddGiftGroup;
import com.bradafen.wallet.callback.CardDetailCallback;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.UserUnbindBank;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.view.PopupListView;
import com.bradafen.wallet.view.PopupView;

import java.util.ArrayList;

/**
 * 电子卡管理
 */
@SuppressLint("NewApi")
public class FCCardMannegerNewActivity extends BaseActivity implements View.OnClickListener ,CardDetailCallback
{
    /**
     * Comes from the "buyCardParam" intent extra when present. onTopUp reuses and overwrites it,
     * and creates one if it is still null.
     */
    BuyCardParam buyCardParam;
    /**
     * Set to true once onTopUp has opened the recharge screen and registered bindStateReceiver.
     */
    private boolean rechargeStarted = false;
    /**
     * Shared between the handler loop and the PopupView overrides, which look up their card
     * through this field instead of through a captured index.
     */
    private int currentIndex = 0;
    private ImageView titleRightButton;
    private TextView tvTitle;
    private View backButton;
    private GridView fccard_gridview;
    private PopupWindow popupWindow;
    /**
     * Starts as an empty list from initFukaList. After each successful load it points at the
     * response's list, which the code then checks for null before use.
     */
    private ArrayList<FuKa> fukas;
    PopupListView cardListView;
    private Bundle bundle;
    private int returnIndex;
    /**
     * Static flag. While it is true, onRestart shows a password-changed toast; onDestroy clears
     * it.
     */
    public static boolean passwordChanged = false;
    private View noCardLayout;
    private View bottomBuyButton;
    ArrayList<PopupView> cardItemViews;
    private FuKa selectedCard;
    private TextView cardNumberShortText;
    private View bindIconView;
    private View bindIconExpandedView;
    /**
     * Last "state" value received by bindStateReceiver.
     */
    boolean bindState;
    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the main thread, where the item views can be touched. Only what == 0 is handled.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what) {
            case 0:
                // Clears the previous views first so a reload does not append a second set next to
                // the old one.
                cardItemViews.clear();
                for (int i = 0; i < fukas.size(); i++) {
                    // Set before each PopupView is constructed, so setExtendView and
                    // setViewsElements read fukas at index i through the field.
                    currentIndex = i;
                    PopupView popupView = new PopupView(FCCardMannegerNewActivity.this, R.layout.f_wallet_manneger_item_new) {
                        
                        @Override
                        public View setExtendView(View view) {
                            return createExtendView(view, fukas.get(currentIndex));
                        }
                        
                        @Override
                        public void setViewsElements(View rootView) {
                            bindCardView(rootView, fukas.get(currentIndex));
                        }
                    };
                    cardItemViews.add(popupView);
                }
                // Gives the list the freshly loaded cards; the item views built above are attached
                // on the next line.
                cardListView.init(null, FCCardMannegerNewActivity.this, "dianzi",
                        FCCardMannegerNewActivity.this, FCCardMannegerNewActivity.this, fukas);
                cardListView.setItemViews(cardItemViews);
                break;
            }
        }
    };

    /**
     * All four views share this activity as their listener, so their behaviour lives in the
     * onClick switch.
     */
    private void bindClickListeners()
    {
        // 右上角菜单
        titleRightButton.setOnClickListener(this);
        // 返回键
        backButton.setOnClickListener(this);
        // 加号按钮
        bottomBuyButton.setOnClickListener(this);
        // 空态按钮-购卡
        findViewById(R.id.kongtai_goumai_btn).setOnClickListener(this);
    }

    /**
     * Registered in onTopUp for "fuka.broadcast.action". A boolean "state" extra switches the
     * expanded card's icon: true gives jimingka_icon, false gives feijimingka_icon. Intents
     * without the extra change nothing.
     */
    BroadcastReceiver bindStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.hasExtra("state")){
                bindState = intent.getBooleanExtra("state", false);
                if(bindState){
                cardListView.getextendPopupView().findViewById(R.id.shouqi_isbind_IV1)
                    .setBackgroundResource(R.drawable.jimingka_icon);
                }else{
                cardListView.getextendPopupView().findViewById(R.id.shouqi_isbind_IV1)
                    .setBackgroundResource(R.drawable.feijimingka_icon);
                }
            }
        }
    };

    private void initFukaList()
    {
        // Gives fukas a non-null empty list, so the clear() in the load callback has an object to
        // work on before the first response.
        fukas = new ArrayList<FuKa>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_manneger_layout_new);
        // The shared gson field is rebuilt with HTML escaping turned off, so characters such as <,
        // > and & stay literal in the request JSON.
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
        if (getIntent().hasExtra("buyCardParam")) {
            buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
            // returnIndex is only read from the extra; without it, it keeps its default of 0.
            returnIndex = buyCardParam.getReturnIndex();
        }
        cardItemViews = new ArrayList<PopupView>();

        cardListView = (PopupListView) this.findViewById(R.id.popupListView);
        tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
        titleRightButton = (ImageView) findViewById(com.bradafen.purchase.R.id.title_right_bt);
        backButton = findViewById(R.id.btn_return);
        noCardLayout = findViewById(R.id.no_card_LL);
        bottomBuyButton = findViewById(R.id.bottom_gouka_BT);
        tvTitle.setVisibility(View.VISIBLE);
        titleRightButton.setVisibility(View.GONE);
        tvTitle.setText("电子卡管理");

        bindClickListeners();
        // 初始化卡列表
        initFukaList();
        // Without a connection no request is made, and only a toast is shown.
        if (isNetworkConnected(this))
        {
            getFukaList();
        }
        else
        {
            showToast("当前无网络连接");
        }

    }

    /**
     * If a window already exists it is only dismissed and kept in the field. The caller's
     * following showAsDropDown then shows that same instance again; a new window is built only
     * when the field is null.
     */
    private void togglePopupWindow()
    {
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        createPopupWindow();
    }

    /**
     * Nulls the field after dismissing, so the next togglePopupWindow builds a fresh window. A
     * window that is not showing is left as it is.
     */
    private void dismissPopupWindow()
    {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    /**
     * 获取当前用户所有的卡
     */
    private void getFukaList()
    {
        // The request carries the login user id, the phone number and type "1", serialized with
        // the gson built in onCreate.
        FukaList fukaList = new FukaList(true);
        fukaList.setUserId(getLoginUserIds());
        fukaList.setMobile(getLoginPhoneNumbers());
        fukaList.setType("1");
        String fukaRequestStr = gson.toJson(fukaList);
        // Each of the four callback branches below dismisses this progress dialog first.
        baseShowDialog();
        this.BaseRequest(fukaRequestStr, new ActivityCallback(this)
        {
            @Override
            public void setOKData(String requestString)
            {
                baseDissmissDialog();
                FukaListResponce fukaResponse = gson.fromJson(requestString, FukaListResponce.class);
                // "0000000" is handled as success. Any other code only shows the server's respDesc
                // as a toast and leaves the current list in place.
                if (fukaResponse.getRespCode().equals("0000000")) {
                    // Empties the old list object, then the field is pointed at the response's
                    // list.
                    fukas.clear();
                    fukas = fukaResponse.getCardItems();
                    // A non-empty list shows the plus button, hides the empty-state layout and
                    // posts message 0, so handler builds the item views. A null or empty list
                    // shows the empty state and hides the plus button.
                    if (null != fukas && fukas.size() != 0) {
                        bottomBuyButton.setVisibility(View.VISIBLE);
                        noCardLayout.setVisibility(View.GONE);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        noCardLayout.setVisibility(View.VISIBLE);
                        bottomBuyButton.setVisibility(View.GONE);
                    }

                } else {
                    showToast(fukaResponse.getRespDesc());
                }
            }

            @Override
            public void setNoData(String respDesc)
            {
                baseDissmissDialog();
                showToast(respDesc);
            }

            @Override
            public void setErrorData(String error_code, String error_desc)
            {
                // The error code and description are not shown; the user is sent to
                // FKErrorDialogActivity instead.
                baseDissmissDialog();
                Intent intent = new Intent(FCCardMannegerNewActivity.this, FKErrorDialogActivity.class);
                startActivity(intent);
            }

            @Override
            public void setConnectDesc(String respERROR)
            {
                baseDissmissDialog();
                showToast(respERROR);
            }
        });
    }

    private void goBack()
    {
        mfinish();
    }

    /**
     * 解绑
     */
    private void unUserBind(String cardNo)
    {
        // Builds the delete request from the login user id, the given card number and card type
        // "P5". The response goes through the same four callback branches as getFukaList.
        UserUnbindBank param = new UserUnbindBank();
        param.setUserId(getLoginUserIds());
        param.setCardNo(cardNo);
        param.setCardType("P5");
        String requestStr = gson.toJson(param);
        this.BaseRequest(requestStr, new ActivityCallback(this)
        {
            @Override
            public void setOKData(String requestString)
            {
                baseDissmissDialog();
                ResponseBaseEntity baseResponse = gson.fromJson(requestString, ResponseBaseEntity.class);
                // On success it clears all views from the list and then reloads the cards from the
                // server. Other response codes give no message.
                if (baseResponse.getRespCode().equals("0000000")) {
                    showToast("卡删除成功");
                    cardListView.removeAllViews();
                    getFukaList();
                }
            }

            @Override
            public void setNoData(String respDesc)
            {
                baseDissmissDialog();
                showToast(respDesc);
            }

            @Override
            public void setErrorData(String error_code, String error_desc)
            {
                baseDissmissDialog();
                Intent intent = new Intent(FCCardMannegerNewActivity.this, FKErrorDialogActivity.class);
                startActivity(intent);
            }

            @Override
            public void setConnectDesc(String respERROR)
            {
                baseDissmissDialog();
                showToast(respERROR);
            }
        });
    }

    /**
     * Inflates the detail layout only when no view is passed in; a view that is passed in is
     * returned unchanged. fccard_gridview keeps the grid from the most recently inflated layout.
     * all_view is hidden when the card number is shorter than 13 characters: 12 characters gives
     * GONE, 16 gives VISIBLE. This is set only when the layout is inflated.
     */
    public View createExtendView(View view, FuKa ffKa)
    {
        if (view == null) {
            view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.f_wallet_detailed_layout_new, null);
            fccard_gridview = (GridView) view.findViewById(R.id.fccard_gridview);
            view.findViewById(R.id.all_view).setVisibility(ffKa.getCardNo().length() < 13 ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    /**
     * Stores body for the menu actions. A null fuKa keeps the previous selectedCard. Status 0
     * hides the plus button and any other status shows it. An update clears FLAG_SECURE from the
     * window and reloads the card list.
     */
    @Override
    public void onResult(int status, FuKa fuKa, CardDetailResponce body, boolean isUpdate)
    {
        cardDetailResponce = body;
        if (fuKa != null) {
            selectedCard = fuKa;
        }
        bottomBuyButton.setVisibility(status == 0? View.GONE:View.VISIBLE);
        if (isUpdate) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getFukaList();
        }
    }

    /**
     * Every bindCardMenu action dereferences this value, so each needs an onResult call with a
     * non-null body first.
     */
    private CardDetailResponce cardDetailResponce;

    /**
     * Fills one collapsed/expanded item layout for item. The fields assigned here are overwritten
     * on each call, so they hold the views of the last item bound.
     */
    public void bindCardView(View parentView, final FuKa item)
    {
        cardNumberShortText = (TextView) parentView.findViewById(R.id.card_number_tv_shouqi);
        TextView fullCardNumberLong = (TextView) parentView.findViewById(R.id.cardNo_TV);
        final View defaultCardTag = parentView.findViewById(R.id.shouqi_default_card_TV);
        bindIconView = parentView.findViewById(R.id.shouqi_isbind_IV);
        parentView.findViewById(R.id.shouqi_ka_RL);
        bindIconExpandedView = parentView.findViewById(R.id.shouqi_isbind_IV1);
        ImageView bigCardImageView = (ImageView) parentView.findViewById(R.id.fc_card_detailed_back_iv);
        ImageView smallCardImageView = (ImageView) parentView.findViewById(R.id.shouqi_IV);
        // The collapsed view shows CardNoUtils2.getStringBankNo of the number, spaced by
        // formatWithSpaces. The expanded view shows the full number, spaced the same way.
        cardNumberShortText.setText(CardNoUtils2.formatWithSpaces(CardNoUtils2.getStringBankNo(item.getCardNo())));
        fullCardNumberLong.setText(CardNoUtils2.formatWithSpaces(item.getCardNo()));
        if (null != item && item.isDefaultCard()) {
            defaultCardTag.setVisibility(View.VISIBLE);
        } else {
            defaultCardTag.setVisibility(View.GONE);
        }
        // Balance boxes 2 and 3 appear only for the ZHONGXIN, WANKE or CAIKA types when the card
        // number has at least 16 characters. A 16-character number shows them and a 15-character
        // number hides them. A null type or any other type hides them too.
        if (item.getCardType() != null) {
            if (!item.getCardType().equals(FukaType.FUKA)
                    && (item.getCardType().equals(FukaType.ZHONGXIN)||item.getCardType().equals(FukaType.WANKE)||item.getCardType().equals(FukaType.CAIKA))) {
                if (item.getCardNo().length() >= 16) {
                    parentView.findViewById(R.id.card_blance_text_box2).setVisibility(View.VISIBLE);
                    parentView.findViewById(R.id.card_blance_text_box3).setVisibility(View.VISIBLE);
                } else {
                    parentView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
                    parentView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
                }
            } else {
                parentView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
                parentView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
            }
        } else {
            parentView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
            parentView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
        }
        // A card that is not a registered-name card gets feijimingka_icon on both icon views; all
        // other cards get jimingka_icon. These are the same two drawables bindStateReceiver swaps.
        if(item != null && !item.isRegisterNameCard()){
            bindIconView.setBackground(getResources().getDrawable(R.drawable.feijimingka_icon));
            bindIconExpandedView.setBackground(getResources().getDrawable(R.drawable.feijimingka_icon)); 
        }else{
             bindIconView.setBackground(getResources().getDrawable(R.drawable.jimingka_icon)); 
             bindIconExpandedView.setBackground(getResources().getDrawable(R.drawable.jimingka_icon));  
        }
        // Glide loads each image with a placeholder only when its URL is non-null; otherwise the
        // ImageView keeps whatever it had.
        if(item != null && item.getCardSmallImp() != null) {
            Glide.with(this).load(item.getCardSmallImp()).placeholder(R.drawable.houka)
                    .into(smallCardImageView);
        }
        if(item != null && item.getCardFrontImp() != null) {
            Glide.with(this).load(item.getCardFrontImp()).placeholder(R.drawable.dianzika_zhankai_hei).into(bigCardImageView);
        }
        
    }

     /**
      * One Bundle serves all five actions. Extras put by one action, such as "cardNo", stay in it
      * for the later ones.
      */
     public void bindCardMenu(CardManagerGridAdapter cardMenuAdapter) {
         bundle = new Bundle();
         cardMenuAdapter.setOnCardOperationListener(new CardManagerGridAdapter.OnCardOperationListener() {
            
            @Override
            public void onGift() {
                // Builds a one-card list carrying the balance as cardFace and the card number, and
                // stores it as a JSON string under "zengyufukasStr". A gift group with the balance
                // as amount and number "1" goes with it to FCCardDonationActivity.
                VirtualCarddGiftGroup cardGroup = new VirtualCarddGiftGroup();
                FuKa fuKa = new FuKa();
                fuKa.setCardFace(cardDetailResponce.getBalance());  ////  传余额
                fuKa.setCardNo(cardDetailResponce.getCardNo());  ////  传卡号
                ArrayList<FuKa> dianziFukas = new ArrayList<FuKa>();
                dianziFukas.add(fuKa);
                String zengyufukasStr = gson.toJson(dianziFukas);
                bundle.putSerializable("zengyufukasStr",zengyufukasStr);
                cardGroup.setAmound(cardDetailResponce.getBalance());
                cardGroup.setNumber("1");
                bundle.putSerializable("selectVirtualCarddGiftGroup", cardGroup);
                openActivity(FCCardDonationActivity.class, bundle);
            }
            
            @Override
            public void onDetailQuery() {
                bundle.putString("cardNo", cardDetailResponce.getCardNo());
                openActivity(FCTransactionListActivity.class,bundle); // 交易明细
            }
            
            @Override
            public void onUnbind() {
                // Only the positive button calls unUserBind with the selected card's number; both
                // buttons dismiss the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(FCCardMannegerNewActivity.this);
                builder.setMessage("卡片删除后，该卡将不能找回，请您确认无待退货商品，否则钱款将无法找回。");
                builder.setTitle("注意:");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unUserBind(cardDetailResponce.getCardNo());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            
            @Override
            public void onChangePassword() {
                bundle.putString("cardNo", cardDetailResponce.getCardNo());
                openActivity(FCCardUpdataPwdActivity.class,bundle);
            }
            
            @Override
            public void onTopUp() {
                // Fills the parameter from the selected card's details, marks it with
                // FLAG_RECHARGE and names this activity as the source, then opens
                // FKRechargeActivity.
                if (buyCardParam == null) {
                    buyCardParam = new BuyCardParam();
                }
                buyCardParam.setIsPerson(4);
                buyCardParam.setIsRealNameCard(cardDetailResponce.isRegisterName());//是否实名卡
                buyCardParam.setFukaNo(cardDetailResponce.getCardNo());//卡号
                buyCardParam.setRealNameAmount(cardDetailResponce.getRealNameAmount());//实名金额上线
                buyCardParam.setFukaCardIntegralAmount(cardDetailResponce.getFukaCardIntegralAmount()); //电子卡积分
                buyCardParam.setJointlyCardIntegralAmount(cardDetailResponce.getJointlyCardIntegralAmount());  //绑卡积分
                buyCardParam.setBalance(cardDetailResponce.getBalance());
                buyCardParam.setCardStyleId(cardDetailResponce.getCardStyle());
                buyCardParam.setYufuCardType("0");//电子卡
                buyCardParam.setFlags(AppConstants.FLAG_RECHARGE);
                buyCardParam.setFromTag("FCCardMannegerNewActivity");
                bundle.putSerializable("buyCardParam", buyCardParam);
                openActivity(FKRechargeActivity.class, bundle);
                // The receiver is registered after the recharge screen is started, so that
                // screen's "fuka.broadcast.action" broadcast can update the expanded card's icon
                // here.
                IntentFilter filter = new IntentFilter("fuka.broadcast.action");
                registerReceiver(bindStateReceiver, filter);
                rechargeStarted = true;
            }
        });
    }

    /**
     * Builds a focusable drop-down 150dp wide with wrap-content height. It is built but not shown
     * here; onClick calls showAsDropDown.
     */
    protected void createPopupWindow()
    {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.f_wallet_popwindow, null, false);
        layout.setFocusable(true);
        popupWindow = new PopupWindow(layout, MoneyUtils.dip2px(this, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Any touch that reaches the layout dismisses the window. Returning false leaves
                // the touch unconsumed.
                dismissPopupWindow();
                return false;
            }
        });
        // 新建卡
        layout.findViewById(R.id.new_card).setOnClickListener(this);
        // This row also goes to onClick, where it has no case and falls through to default.
        layout.findViewById(R.id.receive_the_gift_ll).setOnClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // An expanded card is collapsed first; only a collapsed list lets the activity close.
        if (cardListView.isItemZoomIn()) {
            cardListView.zoomOut();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            // 返回键
            case R.id.btn_return:
                if (cardListView.isItemZoomIn()) {
                    cardListView.zoomOut();
                    return;
                }
                goBack();
                break;
            // 新建卡
            case R.id.new_card:
                // The three purchase entry points share this logic. An expired certificate shows a
                // dialog; otherwise the purchase flow starts with 3. In every case the activity
                // then finishes.
                if(getCertExpireDate()) {
                    NavigationHelper.showCertExpiredDialog(FCCardMannegerNewActivity.this);
                }else{
                    PurchaseStarter.startPurchase(FCCardMannegerNewActivity.this, 3);
                }
                mfinish();
                dismissPopupWindow();
                break;
            // 右上角菜单
            case com.bradafen.purchase.R.id.title_right_bt:
                togglePopupWindow();
                // After togglePopupWindow the field always holds a window, either a new one or the
                // kept one. It is shown 30dp below the button.
                popupWindow.showAsDropDown(v, MoneyUtils.dip2px(this, 0), MoneyUtils.dip2px(this, 30));
                break;
            // 加号按钮
            case R.id.bottom_gouka_BT:
                if(getCertExpireDate()) {
                    NavigationHelper.showCertExpiredDialog(FCCardMannegerNewActivity.this);
                }else{
                    PurchaseStarter.startPurchase(FCCardMannegerNewActivity.this, 3);
                }
                mfinish();
                break;
            // 空态按钮-购卡
            case R.id.kongtai_goumai_btn:
                if(getCertExpireDate()) {
                    NavigationHelper.showCertExpiredDialog(FCCardMannegerNewActivity.this);
                }else{
                    PurchaseStarter.startPurchase(FCCardMannegerNewActivity.this, 3);
                }
                mfinish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Clears the static flag so a later instance of this screen does not show the password
    	// toast.
    	passwordChanged = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes the back key by returning true: it collapses an expanded card or calls goBack,
        // so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardListView.isItemZoomIn()) {
                cardListView.zoomOut();
            } else {
                goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Runs when the user comes back from another screen. It shows the success toast if the
        // flag is set and collapses any expanded card.
        if (passwordChanged) {
            showToast("修改卡密码成功");
        }

        if (cardListView.isItemZoomIn()) {
            cardListView.zoomOut();
        }
    }
}
