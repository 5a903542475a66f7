/*
 * Shows the user's bound physical cards as an expandable list, and lets the user bind, unbind and
 * top up a card, change its password or query its transactions. onCreate reads an optional
 * BuyCardParam extra into flag and position, then requests the card list. filterFukaList takes the
 * response and, when flag is 5, keeps only the cards of the chosen category; the result is stored
 * in fukaList and message 0 is posted to handler. The handler builds one PopupView per card:
 * fillCardItem fills the collapsed face and buildDetailView supplies the expanded panel, and the
 * views go to popupListView. Detail callbacks from that list store the card details that
 * showCardMenu's actions read later, and a successful unbind or a refresh request reloads the
 * whole list.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.CardManagerGridAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.CardDetailCallback;
import com.bradafen.wallet.entity.CardDetailResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.entity.FukaType;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.UserUnbindBank;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.view.PopupListView;
import com.bradafen.wallet.view.PopupView;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class desc: 实体福卡
 */
@SuppressLint("NewApi")
public class FKEntityCardActivity extends BaseActivity implements View.OnClickListener, CardDetailCallback{
    @ViewInject(com.bradafen.purchase.R.id.tv_register) private TextView tvRegister;          // register
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title) private TextView tvTitle;                // 标题
    /**
     * Hosts the card views built in handler; stateReceiver also searches its extended view for the
     * registration icon.
     */
    @ViewInject(R.id.popupListView)              private PopupListView popupListView;
    /**
     * Overwritten each time buildDetailView inflates a new panel, so it holds only the grid built
     * most recently.
     */
    private GridView fccard_gridview;
    /**
     * Created in onCreate, then cleared and refilled on every handler message 0 with one entry per
     * card in fukaList.
     */
    ArrayList<PopupView> popupViews;
    private View noCardLayout;
    private ImageView noCardImage;
    private TextView  noCardText;
    /**
     * Reassigned on every fillCardItem call, so these hold the views of the card that was filled
     * last.
     */
    View shouqiJimingka , zhankaiJimingka ,item3Layout;
    /**
     * Cards currently shown. filterFukaList replaces this with a new filtered list, or with the
     * response list itself when flag is not 5.
     */
    ArrayList<FuKa> fukaList = new ArrayList<>();
    /**
     * Created anew in showCardMenu and shared by all its menu actions, so extras put there by one
     * action are still present when another action opens an activity.
     */
    Bundle bundle;
    private FuKa selectedFuka;
    /**
     * Set in onResult. Every showCardMenu action reads it, so those actions rely on a detail
     * callback having arrived first.
     */
    private CardDetailResponce cardDetailResponce;
    /**
     * Card category index taken from the BuyCardParam extra. It stays -1 when no extra is given,
     * and -1 matches no case in showEmptyState.
     */
    int position = -1;
    /**
     * Comes from the launching intent. bindCard forwards it as it is, while onTopUp first fills it
     * with the current card's details.
     */
    private BuyCardParam buyCardParam;
    /**
     * Kept in a field so that UnbindClickListener can dismiss the dialog on the negative button.
     */
    private AlertDialog confirmDialog;
    /**
     * Only the value 5 turns on per-category filtering in filterFukaList.
     */
    private int flag ;
    /**
     * Loop index shared with the PopupView callbacks in handler, which read the card at this index
     * at the moment they run.
     */
    private int currentIndex=0;
    /**
     * Set when onTopUp registers stateReceiver, so onDestroy unregisters the receiver only after
     * it was registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Receives fuka.broadcast.action, registered in onTopUp, and switches the registration icon of
     * the currently extended card.
     */
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a state extra are ignored; true selects jimingka_icon1 and false
            // selects feijimingka_icon1.
            if (intent != null && intent.hasExtra("state")) {
                boolean state = intent.getBooleanExtra("state", false);
                if (state) {
                    // Looks the icon up inside whichever popup view popupListView reports as
                    // extended at that moment.
                    View jimingkaImage = popupListView.getextendPopupView().findViewById(R.id.zhankai_jimingka_IV);
                    jimingkaImage.setBackgroundResource(R.drawable.jimingka_icon1);
                } else {
                    View jimingkaImage = popupListView.getextendPopupView().findViewById(R.id.zhankai_jimingka_IV);
                    jimingkaImage.setBackgroundResource(R.drawable.feijimingka_icon1);
                }
            }
        }
    };

    /**
     * Method desc : 显示空的界面
     */
    private void showEmptyState(){
        // Positions 0 to 5 each set their own title, placeholder image and message. Any other
        // value, such as the default -1, keeps the title set in onCreate and the layout's default
        // placeholder.
        switch (position) {
            case 0:
                tvTitle.setText("福卡管理");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianzika_kongtai));
                noCardText.setText("你当前还没有福卡");
                break;
            case 1:
                tvTitle.setText("禄卡管理");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_luka));
                noCardText.setText("你当前还没有禄卡");
                break;
            case 2:
                tvTitle.setText("寿卡管理");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_shouka));
                noCardText.setText("你当前还没有寿卡");
                break;
            case 3:
                tvTitle.setText("喜卡管理");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_xika));
                noCardText.setText("你当前还没有喜卡");
                break;
            case 4:
                tvTitle.setText("财卡管理");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_caikai));
                noCardText.setText("你当前还没有财卡");
                break;
            case 5:
                tvTitle.setText("业主卡");
                noCardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dianzika_kongtai));
                noCardText.setText("你当前还没有业主卡");
                break;
        }
    }
    /**
     * Method desc : 绑卡
     */
    private void bindCard(){
                // The bind flow runs only after the user confirms in ConfirmHelper's dialog;
                // cancelling does nothing and the screen stays open.
                new ConfirmHelper(this).show(new ConfirmHelper.ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Position 5 sends a fresh BuyCardParam with flags and position 5, plus a
                        // bindCardFlag naming this activity, and closes with mfinish. Other
                        // positions forward the intent's buyCardParam unchanged and close with
                        // finish.
                        if(position == 5){
                            Bundle bundle = new Bundle();
                            BuyCardParam buyCardParam = new BuyCardParam();
                            buyCardParam.setFlags(5);
                            buyCardParam.setPosition(5);
                            bundle.putSerializable("buyCardParam", buyCardParam);
                            bundle.putSerializable("bindCardFlag","FKEntityCardActivity");
                            openActivity(FKBindEntityCardAtivity.class, bundle);
                            mfinish();
                        }else{
                            Bundle bundle = new Bundle();
                            // 跳入绑卡界面
                            bundle.putSerializable("buyCardParam", buyCardParam);
                            openActivity(FKBindEntityCardAtivity.class, bundle);
                            finish();
                        }
                    }
                });
    }



    /**
     * Method desc : 实体福卡列表
     */
    private void getFukaList(){
        // Requests the user's cards with request type 2. setOKData parses the reply and, when the
        // response code matches the literal checked, passes the card items to filterFukaList;
        // otherwise it toasts the server's description.
        FukaList fukaList = new FukaList(true);
        fukaList.setUserId(getLoginUserIds());
        fukaList.setType("2");
        BaseRequest(gson.toJson(fukaList), new ActivityCallback(this){
            @Override
            public void setOKData(String responseStr) {
                super.setOKData(responseStr);

                FukaListResponce fukaListResponce = gson.fromJson(responseStr, FukaListResponce.class);
                if(fukaListResponce.getRespCode().equals("0000000")){
                    ArrayList<FuKa> lists = fukaListResponce.getCardItems();
                    filterFukaList(lists);
                }else{
                    showToast(fukaListResponce.getRespDesc());
                }
            }
        });

    }
    /**
     * Method desc : 监听返回按键
     */
    private void goBack(){
        // Shared by the return button and the hardware back key, both of which close the screen
        // through mfinish.
        mfinish();
    }
    /**
     * Method desc : 过滤不同type的fukalist
     * @param lists
     */
    private void filterFukaList(ArrayList<FuKa> lists ){
        // Empties the previous list before any branch reassigns fukaList. With flag 5 each case
        // builds a new list; otherwise the response list object itself is used.
        fukaList.clear();
        if (flag == 5) {
            // Rules by card number prefix: 0 drops 1199, 1919, 8888 and PROPERTY_CARD; 1 and 2
            // always end empty; 3 keeps 1199 and 1919; 4 keeps 8888, PROPERTY_CARD and
            // PROPERTY_CARD2; 5 keeps cards whose type is WANKEYIKATONG; any other position drops
            // only 1199, 1919 and 8888. For example, a number starting 1919 shows under position 3
            // and under no other numbered case.
            switch (position) {

                case 0:// 福卡
                    fukaList = new ArrayList<>();
                    for (FuKa fk2 : lists) {
                        // substring(0, 4) requires every card number to have at least four
                        // characters.
                        if (!(fk2.getCardNo().substring(0, 4).equals("1199") || fk2
                                .getCardNo().substring(0, 4).equals("1919")||fk2
                                .getCardNo().substring(0, 4).equals("8888") || fk2.getCardNo().startsWith(AppConstants.PROPERTY_CARD) ) ) {
                            fukaList.add(fk2);
                        }
                    }
                    break;
                case 1:// 禄卡
                    fukaList = new ArrayList<>();
                    break;
                case 2:// 寿卡
                    fukaList = new ArrayList<>();
                    break;
                case 3:// 喜卡
                    fukaList = new ArrayList<>();
                    for (FuKa fk2 : lists) {
                        if (fk2.getCardNo().substring(0, 4).equals("1199") || fk2.getCardNo().substring(0, 4).equals("1919")){
                            fukaList.add(fk2);
                        }
                    }
                    break;
                case 4:// 财卡
                    fukaList = new ArrayList<>();
                    for (FuKa fk2 : lists) {
                        if ((fk2.getCardNo().substring(0, 4).equals("8888")|| fk2.getCardNo().startsWith(AppConstants.PROPERTY_CARD))||fk2.getCardNo().startsWith(AppConstants.PROPERTY_CARD2)) {
                            fukaList.add(fk2);
                        }
                    }
                    break;
                case 5:// 业主卡
                    fukaList = new ArrayList<>();
                    for(FuKa fk2:lists){
                        // The type is tested for null first, so cards without a type are left out
                        // instead of failing the comparison.
                        if(fk2.getCardType() != null &&fk2.getCardType().equals(AppConstants.WANKEYIKATONG)){
                            fukaList.add(fk2);
                        }
                    }
                    break;
                default:
                    fukaList = new ArrayList<>();
                    for (FuKa fk2 : lists) {
                        if (!((fk2.getCardNo().substring(0, 4).equals("1199") || fk2
                                .getCardNo().substring(0, 4).equals("1919")) || fk2.getCardNo().substring(0, 4).equals("8888"))) {
                            fukaList.add(fk2);
                        }
                    }
                    break;
            }
        } else {
            // With no filtering, fukaList becomes whatever the response returned, including null.
            fukaList = lists;
        }

        // The placeholder shows for a null or empty list. The block below makes the same choice
        // and, only for a non-null list, posts message 0 to rebuild the card views; a null list
        // leaves the old views in place.
        if(fukaList == null || fukaList.size() == 0){
            noCardLayout.setVisibility(View.VISIBLE);
        }else{
            noCardLayout.setVisibility(View.GONE);

        }
        if(fukaList != null)
        {
            if(fukaList.size() >0)
            {
                noCardLayout.setVisibility(View.GONE);
            }else
            {
                noCardLayout.setVisibility(View.VISIBLE);
            }
            Message msg = Message.obtain();
            msg.what = 0;
            handler.sendMessage(msg);
        }

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on that
     * thread's looper; it handles only message 0.
     */
    Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                // Drops the previous views so that the list mirrors fukaList, with one PopupView
                // per card in the same order.
                popupViews.clear();
                for(int i=0;i<fukaList.size();i++){
                    // The anonymous callbacks below call fukaList.get(currentIndex) when they run
                    // rather than when they are created; once the loop ends, currentIndex holds
                    // size minus one.
                    currentIndex = i;
                    PopupView popupView = new PopupView(FKEntityCardActivity.this,R.layout.f_wallet_item_entity_card_layout) {
                        @Override
                        public View setExtendView(View view) {
                            return  buildDetailView(view,fukaList.get(currentIndex));
                        }

                        @Override
                        public void setViewsElements(View view) {

                            fillCardItem(view,fukaList.get(currentIndex));

                        }
                    };
                    popupViews.add(popupView);
                }

                // Gives popupListView this activity as context and callbacks together with the
                // current card list, then the freshly built views.
                popupListView.init(null,FKEntityCardActivity.this,"shiti",FKEntityCardActivity.this,FKEntityCardActivity.this,fukaList);
                popupListView.setItemViews(popupViews);
            }
        }
    };
    /**
     * Method desc : 解绑
     * @param cardNo 卡号
     */
    private void unUserBind(String cardNo) {
        // Sends an unbind request with card type P5 for the given number. If the response code
        // matches, it toasts the server description and reloads the list; if not, it only
        // dismisses the loading dialog.
        UserUnbindBank userUnbindBank = new UserUnbindBank();
        userUnbindBank.setUserId(getLoginUserIds());
        userUnbindBank.setCardNo(cardNo);
        userUnbindBank.setCardType("P5");
        LogUtils.i("TAG", gson.toJson(userUnbindBank));
        BaseRequest(gson.toJson(userUnbindBank),new ActivityCallback(this) {
            @Override
            public void setOKData(String result) {
                baseDissmissDialog();
                ResponseBaseEntity userUnbind = gson.fromJson(result, ResponseBaseEntity.class);
                if (userUnbind.getRespCode().equals("0000000")){
                    showToast(userUnbind.getRespDesc());
                    getFukaList();
                }
            }
        });
    }
    /**
     * 卡片详情的回调，需要刷新时重新获取福卡列表
     */
    @Override
    public void onResult(int actionType, FuKa object,
                         CardDetailResponce cardDetailInfo, boolean isRefreshSessionIds) {
        // The detail info is always replaced, even by null, while selectedFuka changes only when a
        // non-null card is passed.
        this.cardDetailResponce = cardDetailInfo;
        if(object != null)
            selectedFuka = object;
        if(isRefreshSessionIds)
        {
            // A refresh request clears FLAG_SECURE from the window, which allows screenshots
            // again, and then reloads the card list.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            getFukaList();
        }

    }

    /**
     * Each instance carries the card number fixed when the dialog was built. The negative button
     * dismisses the dialog and the positive button starts unUserBind.
     */
    private class UnbindClickListener implements DialogInterface.OnClickListener {

        String cardNo;

        public UnbindClickListener(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    confirmDialog.dismiss();
                    break;
                case AlertDialog.BUTTON_POSITIVE:
                    unUserBind(cardNo);
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.btn_return, R.id.tv_register})
    public void onClick(View v) {
        // Handles the return and bind buttons bound by @OnClick, and clicks on isbind_IV views;
        // any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_return:
                goBack();
                break;
            case R.id.isbind_IV:
                // The clicked view must carry its FuKa as a tag stored under the isbind_IV id, or
                // the cast fails.
                Object t = v.getTag(R.id.isbind_IV);//FuKa object
                FuKa fuka = (FuKa)t;
                confirmDialog = new AlertDialog.Builder(this).create();
                confirmDialog.setTitle("解绑");
                // The message uses the last four characters of the card number, so a number ending
                // 5678 shows 5678.
                confirmDialog.setMessage("确定要解绑尾号为"
                        + fuka.getCardNo().substring(fuka.getCardNo().length()-4) + "的福卡么");
                // setButton and setButton2 set the positive and negative buttons, which match the
                // which values tested in UnbindClickListener.
                confirmDialog.setButton("确定",new UnbindClickListener(fuka.getCardNo()));
                confirmDialog.setButton2("取消",new UnbindClickListener(fuka.getCardNo()));
                confirmDialog.show();

                break;
            case com.bradafen.purchase.R.id.tv_register: // 绑卡按钮
                bindCard();
                break;
            default:
                break;
        }
    }
    // 设置卡片操作菜单的回调
    public void showCardMenu(CardManagerGridAdapter adapter) {
        // Installs the grid's card actions. Each action reads cardDetailResponce from the latest
        // onResult and puts its extras into this new shared bundle.
        bundle = new Bundle();
        adapter.setOnCardOperationListener(new CardManagerGridAdapter.OnCardOperationListener() {
            @Override
            public void onTopUp() { // 跳转到充值界面
                // Copies the current card's number, balance, amounts and style into the intent's
                // BuyCardParam, then marks it as a recharge coming from this screen before opening
                // FKRechargeActivity.
                buyCardParam.setIsPerson(5);
                buyCardParam.setIsRealNameCard(cardDetailResponce.isRegisterName());
                buyCardParam.setFukaNo(cardDetailResponce.getCardNo());

                buyCardParam.setBalance(cardDetailResponce.getBalance());// 余额的设置
                buyCardParam.setRealNameAmount(cardDetailResponce.getRealNameAmount());
                buyCardParam.setFukaCardIntegralAmount(cardDetailResponce.getFukaCardIntegralAmount());
                buyCardParam.setJointlyCardIntegralAmount(cardDetailResponce.getJointlyCardIntegralAmount());

                buyCardParam.setCardStyleId(cardDetailResponce.getCardStyle());// 卡样式
                buyCardParam.setYufuCardType("0");
                buyCardParam.setFlags(AppConstants.FLAG_RECHARGE);
                buyCardParam.setFromTag("FKEntityCardActivity");
                bundle.putSerializable("buyCardParam", buyCardParam); // 会将这个字段传递到 充值界面的
                bundle.putString("position",position+"");//  当前的position
                openActivity(FKRechargeActivity.class,bundle); // 跳转到充值界面
                //注册广播
                IntentFilter filter = new IntentFilter("fuka.broadcast.action");
                registerReceiver(stateReceiver, filter);
                receiverRegistered = true;
            }

            @Override
            public void onUnbind() {
            }

            @Override
            public void onChangePassword() {
                // 跳转到 修改密码界面
                FCCardMannegerNewActivity.passwordChanged = false;
                bundle.putString("cardNo", cardDetailResponce.getCardNo());
                openActivity(FCCardUpdataPwdActivity.class, bundle);
            }

            @Override
            public void onGift() {

            }

            @Override
            public void onDetailQuery() {
                // 去往交易列表界面
                bundle.putString("cardNo", cardDetailResponce.getCardNo());
                openActivity(FCTransactionListActivity.class, bundle);
            }
        });
    }
    public View buildDetailView(View detailView, FuKa fuka) {
        // A new panel is inflated only when none is passed in; a supplied view is returned
        // unchanged and is not updated for the given card.
        if(detailView == null)
        {
            detailView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.f_wallet_detailed_layout_new,null);


            ImageView qrImageView = (ImageView) detailView
                    .findViewById(R.id.qr_code_IV);
            ImageView barImageView = (ImageView) detailView
                    .findViewById(R.id.tiao_code_IV);
            View allView = detailView.findViewById(R.id.all_view);
            // The all_view section is hidden for numbers that start with ENTITY_CARDBIN or are
            // shorter than 13 characters, such as a 12-character number.
            if(fuka.getCardNo().startsWith(AppConstants.ENTITY_CARDBIN) || fuka.getCardNo().length() < 13  ){
                allView.setVisibility(View.GONE);
            }else{
                allView.setVisibility(View.VISIBLE);
            }

            // Adds an entry with an empty label and the result_image_border color to the list from
            // getDzkList before it feeds the grid adapter.
            List<HomeEntity> fcCardList = PopupListView.getDzkList();
            fcCardList.add(new HomeEntity("", com.bradafen.etcsdk.R.color.result_image_border));

            //获取GridView并显示
            fccard_gridview = (GridView)detailView. findViewById(R.id.fccard_gridview);
            //用适配器填充GridView数据
            CardManagerGridAdapter adapter = new CardManagerGridAdapter(this,fcCardList);
            fccard_gridview.setAdapter(adapter);
            // Each new panel's adapter gets its own action listener from showCardMenu, which also
            // replaces the shared bundle.
            showCardMenu(adapter);
        }
        return detailView;
    }
    public void fillCardItem(View shouqiView, final  FuKa fuka) { // 设置 放下去的卡片的view 的颜色，绑定
        // Cards starting with ENTITY_CARDBIN get fixed backgrounds and return early, which skips
        // the balance boxes, icons, balance and images set further down.
        TextView cardNoTextView = (TextView) shouqiView.findViewById(R.id.entity_card_no);
        shouqiJimingka = shouqiView.findViewById(R.id.shouqi_jimingka_IV);
        zhankaiJimingka = shouqiView.findViewById(R.id.zhankai_jimingka_IV);
        item3Layout = shouqiView.findViewById(R.id.item3_RL);
        View view = shouqiView.findViewById(R.id.shouqi_ka_RL);  //绑定顏色  title
        View view1 = shouqiView.findViewById(R.id.title_LL);
        TextView cardNoTextView1 = (TextView) shouqiView.findViewById(R.id.entity_card_no1);
        TextView amountTextView = (TextView)shouqiView.findViewById(R.id.item3_right_TV );
        // The first field shows the number after getStringBankNo and the second shows the full
        // number; formatWithSpaces spaces both.
        cardNoTextView.setText(CardNoUtils2.formatWithSpaces(CardNoUtils2.getStringBankNo(fuka.getCardNo())));
        cardNoTextView1.setText(CardNoUtils2.formatWithSpaces(fuka.getCardNo()));
        if(fuka.getCardNo().startsWith(AppConstants.ENTITY_CARDBIN))
        {
            view.setBackgroundResource(R.drawable.wandaxiao);
            view1.setBackgroundResource(R.drawable.wanda);
            return;
        }
        // WANKEYIKATONG cards also move the number text and the item3 row to fixed margins, with
        // the row aligned to the parent's top.
        if (fuka.getCardType() != null && fuka.getCardType().equals(AppConstants.WANKEYIKATONG)) {
            view.setBackgroundResource(R.drawable.vanke_card_shouqi);
            view1.setBackgroundResource(R.drawable.wanke_card_zhankai);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardNoTextView.getLayoutParams();
            layoutParams.setMargins(getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x24), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x8),0,0);
            cardNoTextView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) item3Layout.getLayoutParams();
            layoutParams1.setMargins(0, getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x8), 0, 0);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            item3Layout.setLayoutParams(layoutParams1);
        } else {
            // Only numbers starting with 8888, PROPERTY_CARD or PROPERTY_CARD2 get the caika
            // backgrounds; all others keep the layout's defaults.
            if (!fuka.getCardNo().substring(0, 4).equals("8888") && !fuka.getCardNo().startsWith(AppConstants.PROPERTY_CARD)&&!fuka.getCardNo().startsWith(AppConstants.PROPERTY_CARD2)) {

            } else {
                view.setBackgroundResource(R.drawable.caika_shouqi);
                view1.setBackgroundResource(R.drawable.caika_zhankai);
            }

        }

        // The second and third balance boxes show only for types ZHONGXIN, WANKE or CAIKA with
        // numbers of at least 16 characters. FUKA, null and any other type hide them.
        if (fuka.getCardType() != null && !fuka.getCardType().equals(FukaType.FUKA)) {

            if(fuka.getCardType().equals(FukaType.ZHONGXIN) || fuka.getCardType().equals(FukaType.WANKE)|| fuka.getCardType().equals(FukaType.CAIKA) ){
                if(fuka.getCardNo().length() >= 16) {
                    shouqiView.findViewById(R.id.card_blance_text_box2).setVisibility(View.VISIBLE);
                    shouqiView.findViewById(R.id.card_blance_text_box3).setVisibility(View.VISIBLE);
                }else {
                    shouqiView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
                    shouqiView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
                }
            }else {
                shouqiView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
                shouqiView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
            }

        }else {
            shouqiView.findViewById(R.id.card_blance_text_box2).setVisibility(View.GONE);
            shouqiView.findViewById(R.id.card_blance_text_box3).setVisibility(View.GONE);
        }

        if (fuka != null) {
            // Both registration icons follow isRegisterNameCard; after a top-up, stateReceiver can
            // change the extended card's icon again.
            if(fuka.isRegisterNameCard()){
                shouqiJimingka.setBackground(getResources().getDrawable(R.drawable.jimingka_icon1));
                zhankaiJimingka.setBackground(getResources().getDrawable(R.drawable.jimingka_icon1));
            }else{
                shouqiJimingka.setBackground(getResources().getDrawable(R.drawable.feijimingka_icon1));
                zhankaiJimingka.setBackground(getResources().getDrawable(R.drawable.feijimingka_icon1));
            }

            if (fuka.getBalance() != null) {
                amountTextView.setText(MoneyUtils.formatMoney(fuka
                        .getBalance()));
            }
            // Glide loads the remote images asynchronously and replaces the backgrounds set above
            // once each image is ready; view and view1 are effectively final, which lets the
            // targets use them.
            if (fuka.getCardSmallImp() != null) {
                com.bumptech.glide.Glide.with(this).load(fuka.getCardSmallImp()).into(
                        new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>(){
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        view.setBackground(resource);
                    }
                });
            }
            if (fuka.getCardFrontImp() != null) {
                com.bumptech.glide.Glide.with(this).load(fuka.getCardFrontImp()).into(
                        new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>(){
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        view1.setBackground(resource);
                    }
                });
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewUtils.inject must run after setContentView so that tvTitle and tvRegister are bound
        // before they are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_entity_fuka_layout);
        ViewUtils.inject(this);
        popupViews = new ArrayList<PopupView>();
        noCardLayout  = findViewById(R.id.no_card_LL);
        noCardImage = (ImageView) findViewById(R.id.no_card_image);
        noCardText = (TextView) findViewById(R.id.no_card_tv);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("福卡管理");
        tvRegister.setVisibility(View.VISIBLE);
        tvRegister.setText("绑卡");
        // Without this extra, flag stays 0 and position stays -1, so no category filtering or
        // title change happens.
        if(getIntent().hasExtra("buyCardParam"))
        {
            buyCardParam = (BuyCardParam)getIntent().getSerializableExtra("buyCardParam");
            LogUtils.i("TAG", "buyCardParam"+buyCardParam.toString());
            flag=buyCardParam.getFlags();
            position=buyCardParam.getPosition();
        }
        // showEmptyState sets the category title and placeholder content, while the list result
        // decides later whether the placeholder is visible.
        getFukaList();
        showEmptyState();   // 显示占位图
    }
    @Override
    protected void onDestroy() {
        // Resets the shared password flag, and unregisters stateReceiver only if onTopUp
        // registered it.
        super.onDestroy();
        FCCardMannegerNewActivity.passwordChanged = false;
        if (receiverRegistered) {
            unregisterReceiver(stateReceiver);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the screen through goBack; other keys fall through
        // to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // passwordChanged is a static flag on FCCardMannegerNewActivity. It is not reset here, so
        // the toast repeats on each restart until onChangePassword or onDestroy clears it.
        if (FCCardMannegerNewActivity.passwordChanged) {
            showToast("修改卡密码成功");
        }
    }

}
