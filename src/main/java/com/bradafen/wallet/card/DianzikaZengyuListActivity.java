/*
 * Lists the user's cards that can be given away and leads to the gift-editing screen for the card
 * the user picks. On create, and again on restart, the list is loaded from the server, and each
 * load clears the selection. Pressing the gift button with a card selected opens a pay-password
 * dialog. The password is checked on the server, and a success code opens a confirm dialog that
 * leads to FKZsEditCardActivity. Two purchase buttons first confirm through ConfirmHelper and then
 * either warn about the certificate or start a purchase.
 */
package com.bradafen.wallet.card;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.FukaGridAdapter;
import com.bradafen.wallet.api.FukaApi;
import com.bradafen.wallet.api.FukaApi.FukaCallback;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.api.ThreeAccountRequests.ThreeAccountCallback;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.payment.PurchaseStarter;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.ZengyuGetListRsp;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.ConfirmHelper.ConfirmCallback;
import com.bradafen.wallet.utils.MessageDialog;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.view.PassWordDialog;

import java.util.ArrayList;

public class DianzikaZengyuListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.have_card_layout)
    ScrollView haveCardLayout;
    @ViewInject(R.id.no_card_LL)
    LinearLayout noCardLayout;
    @ViewInject(R.id.have_card_hint_layout)
    RelativeLayout haveCardHintLayout;
    @ViewInject(R.id.chose_card_listView)
    private ListView cardListView;
    private FukaGridAdapter cardAdapter;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Holds the cards from the last successful load; list view positions index into this list.
     */
    private ArrayList<NewFuKa> fukas = new ArrayList<NewFuKa>();//卡列表
    /**
     * Null until an item is tapped and reset on each successful reload; the gift button refuses to
     * go on while it is null.
     */
    private NewFuKa selectedCard;//选中卡数据
    private MessageDialog confirmDialog;
    private PassWordDialog passwordDialog;

    
    /**
     * Only the response code "0000000" leads to the confirm dialog, which shows the selected
     * card's formatted balance. Other codes and request failures give the user no feedback.
     */
    private void verifyPassword(String password) {
    	ThreeAccountRequests.checkPayPassword(password, DianzikaZengyuListActivity.this, new ThreeAccountCallback() {
			
			@Override
			public void onSuccess(String result) {
				ResponseBaseEntity rsp = gson.fromJson(result, ResponseBaseEntity.class);
				if(rsp!=null && rsp.getRespCode().equals("0000000")){
					showConfirmDialog(MoneyUtils.formatAmount(selectedCard.getBalance()));
				}
			}
			
			@Override
			public void onFailed() {
			}
		});
	}

	private void showConfirmDialog(String string) {
        // The listener passed to create dismisses the dialog if it is showing, then opens
        // FKZsEditCardActivity with the selected card under "selectFuka".
        confirmDialog = MessageDialog.create(DianzikaZengyuListActivity.this, string, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                Bundle b = new Bundle();
                b.putSerializable("selectFuka", selectedCard);
                openActivity(FKZsEditCardActivity.class, b);
            }
        });

        confirmDialog.setDialogMessage(string);
        confirmDialog.show();
    }

    /**
     * 加载卡片列表
     */
    private void loadCardList() {
        	// On success, fukas is replaced and the selection cleared, so an old position cannot
        	// point into the new list. A null or empty list shows the no-card layout; otherwise
        	// both card layouts are shown and the adapter gets the new list.
        	FukaApi.queryGiftList(this, new FukaCallback() {
				
				@Override
				public void onSuccess(String result) {
					ZengyuGetListRsp rsp = gson.fromJson(result,ZengyuGetListRsp.class);
	                if(rsp.getRespCode().equals("0000000")){
	                	fukas = rsp.getVirtualCardItemList();
	                	selectedCard = null;
	                	cardAdapter.setSelectedPosition(AdapterView.INVALID_POSITION);
	                	if(fukas==null || fukas.size()==0){
	                		noCardLayout.setVisibility(View.VISIBLE);
	                        haveCardLayout.setVisibility(View.GONE);
	                        haveCardHintLayout.setVisibility(View.GONE);
	                	}else{
	                		noCardLayout.setVisibility(View.GONE);
	                        haveCardLayout.setVisibility(View.VISIBLE);
	                        haveCardHintLayout.setVisibility(View.VISIBLE);
	                        cardAdapter.setList(fukas);
	                	}
	                }else{
	                	// A non-success response shows the server's description as a toast and
	                	// keeps the current list.
	                	DianzikaZengyuListActivity.this.showToast(rsp.getRespDesc());
	                }
				}
				
				@Override
				public void onFailed() {
				}
			});
    }

    /**
     * Built once in onCreate and reused each time the gift button is pressed; forgetPassword opens
     * the reset screen with "payment" set to "2".
     */
    private void initPasswordDialog() {
        passwordDialog = PassWordDialog.create(this, "验证支付密码", "确定", "取消", false, false);
        passwordDialog.setPasswordOnClickListener(new PassWordDialog.PasswordOnClickListener() {

            @Override
            public void onClick(String password) {
                verifyPassword(password);
            }

            @Override
            public void forgetPassword() {
                Bundle bundle = new Bundle();
                bundle.putString("payment", "2");
                openActivity(FKResetPayPwdActivity.class, bundle);
            }

            @Override
            public void cancle() {
                Log.i("TAG", "cancle");
            }
        });
    }

    private void goBack() {
        this.mfinish();
    }

    @Override
    @OnClick({R.id.btn_return, R.id.zengyu_bt, R.id.buy_other_card, R.id.zengyu_nocard_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                goBack();
                break;
            case R.id.zengyu_bt:
                if (selectedCard == null) {
                    showToast("请选择需要赠送的卡片");
                    return;
                }
                passwordDialog.show();
                break;
            case R.id.buy_other_card:  //购买其它卡（卡列表页面）
            case R.id.zengyu_nocard_btn: //购买其它卡（无卡提示界面）
            	// Both purchase buttons share this path. After confirmation, a true result from
            	// getCertExpireDate shows the certificate dialog; otherwise a purchase starts with
            	// argument 3.
            	ConfirmHelper confirmHelper = new ConfirmHelper(this,false);
    			confirmHelper.confirm(new ConfirmCallback() {
    				
    				@Override
    				public void onConfirm() {
    					if(getCertExpireDate()){
    						NavigationHelper.showCertExpiredDialog(DianzikaZengyuListActivity.this);
    	        		}else {
    	        			PurchaseStarter.startPurchase(DianzikaZengyuListActivity.this, 3);
    	        		}
    				}
    				
    				@Override
    				public void onCancel() {
    				}
    			});
            	
            	
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_zengyu_layout);
        // Must run before the views are used, because it fills the @ViewInject fields and binds
        // the @OnClick handler.
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择赠送卡");
        initPasswordDialog();
        // A fully transparent selector hides the list's default highlight; the chosen row is
        // instead passed to the adapter as its selected position.
        cardListView.setSelector(new ColorDrawable(0));

        // The adapter starts with the empty initial list until loadCardList delivers cards.
        cardAdapter = new FukaGridAdapter(DianzikaZengyuListActivity.this, fukas);
        cardListView.setAdapter(cardAdapter);
        cardListView.setOnItemClickListener(this); 

        // With no network the list stays empty and only a toast is shown; onRestart tries again
        // later.
        if (isNetworkConnected(this)) {
            loadCardList();
        } else {
            showToast("当前无网络连接");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes fukas, which holds the same list the adapter was last given.
        selectedCard = fukas.get(position);
        cardAdapter.setSelectedPosition(position);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the back key, so only goBack handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity returns from being stopped, which also clears any
        // earlier selection.
        loadCardList();
    }
}
