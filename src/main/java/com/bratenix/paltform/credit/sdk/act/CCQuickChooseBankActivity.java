/*
 * Lets the user pick one of their bank cards and returns its number to the calling screen.
 * initData builds the adapter, attaches it to the list and requests the card list under the name
 * "UpRepayQuickChoose". initData uses bankListView, so initView must already have run. The
 * response comes back through dataSuccess or dataFailed and is posted to messageHandler. On a
 * matching name, the handler parses the response with gson into GetCardListRsp and passes only
 * "P1" cards to the adapter. Tapping a row puts that card's cardNo into a result intent with code
 * 101 and leaves the screen.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.QuickChooseBankAdapter;
import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetCardListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.ArrayList;
import java.util.List;

public class CCQuickChooseBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "CCQuickChooseBankActivity";
    private TextView titleText;
    private TextView backButton;
    private ListView bankListView;
    private QuickChooseBankAdapter adapter;

    /**
     * requestName is set just before the request, so the handler knows which call a success
     * response belongs to.
     */
    private String requestName = "";

    @Override
    public void dataFailed(ResponseBase obj) {
        // Code 2 marks a ResponseBase failure; posting to the handler moves its handling onto the
        // handler's thread.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.arg1 = 2;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void dataSuccess(String obj) {
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.arg1 = 1;
        messageHandler.sendMessage(msg);
    }

    /**
     * The handler is bound to the looper of the thread that creates the activity. Every message
     * first closes buildBean's dialog if it is showing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != buildBean && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String obj = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + obj, isShowLog);
                    if (TextUtils.isEmpty(requestName)) {
                        showToast("接口名称为空");
                        return;
                    } else if ("UpRepayQuickChoose".equals(requestName)) {
                            // The list is replaced only when the response code equals
                            // CCConstant.HTTP_RESPONSE_CODE and cardInfos is non-null and
                            // non-empty. Otherwise the adapter keeps its previous items and no
                            // message is shown.
                            GetCardListRsp infoRsp  = gson.fromJson(obj, GetCardListRsp.class);
                                if (CCConstant.HTTP_RESPONSE_CODE.equals(infoRsp.getRespCode()) &&
                                        null != infoRsp.cardInfos && infoRsp.cardInfos.size() > 0) {
                                    adapter.setCardInfos(filterCardList(infoRsp.cardInfos));
                                }
                    }
                    break;
                case 2:
                    ResponseBase retInfo = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|" + retInfo.toString(), isShowLog);
                    showToast(retInfo.getRespDesc(), 1000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new list that keeps input order and only items whose accountType equals "P1". For
     * example, types P1, X, P1 give a two-item list. A null accountType is skipped because equals
     * is called on the literal, and the input list is left as it was. If nothing matches, the
     * adapter receives an empty list.
     */
    private List<GetCardListItem> filterCardList(List<GetCardListItem> origCardInfos) {
        List<GetCardListItem> newCardInfos = new ArrayList<>();
        for(int i=0; i<origCardInfos.size(); i++){
            if("P1".equals(origCardInfos.get(i).accountType)){
                newCardInfos.add(origCardInfos.get(i));
            }
        }
        return newCardInfos;
    }

    @Override
    public void initData() {
        // The adapter must exist before the request is sent, because the response handler writes
        // into it.
        adapter = new QuickChooseBankAdapter(this);
        bankListView.setAdapter(adapter);
        requestCardList();
    }

    private void requestCardList() {
        // The name is set before doGetCardList, so even an immediate callback sees it.
        requestName = "UpRepayQuickChoose";
        RequestApi.doGetCardList(this, requestName);
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "btn_return"));
        bankListView = (ListView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "quick_choose_bank"));

        titleText.setText("快速选择银行卡");
        bankListView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, this.getPackageName(), "layout", "sdk_activity_cretid_quick_choose_bank");
    }


    @Override
    public void onClick(View view) {
        int vID = view.getId();
        if (vID == R.id.btn_return) {
            this.finish();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        intent.putExtra("cardNo",adapter.getItem(i).cardNo);
        // The result is set before mFinish; Android only delivers a result to the caller if it is
        // set before the activity finishes.
        setResult(101,intent);
        mFinish(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller gets no card number.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
