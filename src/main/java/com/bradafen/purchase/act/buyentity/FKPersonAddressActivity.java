/*
 * Shows the user's shipping addresses so one can be picked for an order, and lets the user delete,
 * edit, add or set a default address. onCreate reads a PreToOrderBean from the launching intent,
 * initView links the adapter callbacks, and loadAddresses fetches the list from the server. Each
 * server change (delete, set default) reloads the list on success, and onRestart reloads again
 * after the add or edit screen closes. The bean holds shared state: its address decides which row
 * is marked selected, and every way out (back button, back key, picking a row) returns it with
 * RESULT_OK.
 */
package com.bradafen.purchase.act.buyentity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.ResponseBaseEntity;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AddressAdapter2;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.DeleteExpressAddressReq;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.req.QueryExpressAddressReq;
import com.bradafen.purchase.entity.req.SaveExpressAddressReq;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressItem;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 富卡地址选择Activity
 */

public class FKPersonAddressActivity extends PubBaseActivity implements View.OnClickListener {
    private ImageView btn_return;

    private ListView addressListView;
    private Button addAddressButton;
    private AddressAdapter2 addressAdapter;
    private TextView tvTitle;
    /**
     * Filled only from the launching intent, yet every response callback reads it, so callers are
     * expected to pass it.
     */
    private PreToOrderBean preToOrderBean;
    private List<QueryExpressAddressItem> data = new ArrayList<>();

    /**
     * Sends an update that copies every field of the item unchanged except design, which it sets
     * to "1", for the current user.
     */
    private void setDefaultAddress(QueryExpressAddressItem item) {
        SaveExpressAddressReq req = new SaveExpressAddressReq(getDeviceId_2(), "UpdateExpressAddress.Req");
        req.setId(item.getId());
        req.setUsername(item.getUsername());
        req.setDeaddress(item.getDeaddress());
        req.setDelocation(item.getDelocation());
        req.setTelephone(item.getTelephone());
        req.setDesign("1");
        req.setUserid(PurchaseConfig.userId);
        BaseRequest(gson.toJson(req), new ResponseCallback(this) {

            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                QueryExpressAddressResp rsp = gson.fromJson(data, QueryExpressAddressResp.class);
                // Only a response code equal to this exact string counts as success; any other
                // code leaves the list and the order unchanged.
                if (rsp.getRespCode().equals("0000000")) {
                    showToast("设置成功");
                    item.setDesign("1");
                    // The new default also becomes the order's address, so the reload below marks
                    // it as selected.
                    preToOrderBean.setQueryExpressAddressItem(item);
                    loadAddresses();
                }
            }
        });
    }

    /**
     * Removes the address on the server and then refreshes the list from the server rather than
     * editing the local list.
     */
    private void deleteAddress(final QueryExpressAddressItem item) {
        DeleteExpressAddressReq req = new DeleteExpressAddressReq(getDeviceId_2(), "DeleteExpressAddress.Req");
        req.setId(item.getId());
        req.setUserId(PurchaseConfig.userId);
        BaseRequest(gson.toJson(req), new ResponseCallback(this) {

            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                ResponseBaseEntity rsp = gson.fromJson(data, ResponseBaseEntity.class);
                if (rsp.getRespCode().equals("0000000")) {
                    showToast("\u522a\u9664\u6210\u529f");
                    // When the deleted row was the chosen one, the order's address is cleared so
                    // the caller never gets back a deleted address.
                    if (item.isSelect()) {
                        preToOrderBean.setQueryExpressAddressItem(null);
                    }
                    loadAddresses();
                }
            }
        });
    }

    /**
     * Fetches the full list for the current user and replaces the local list with the server's
     * list.
     */
    private void loadAddresses() {
        QueryExpressAddressReq req = new QueryExpressAddressReq(getDeviceId_2(), "QueryExpressAddress.Req");
        req.setUserid(PurchaseConfig.userId);
        BaseRequest(gson.toJson(req), new ResponseCallback(this) {

            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                QueryExpressAddressResp rsp = gson.fromJson(data, QueryExpressAddressResp.class);
                if (rsp.getRespCode().equals("0000000")) {
                    FKPersonAddressActivity.this.data = rsp.getExpressAddressDtos();
                    for (QueryExpressAddressItem item : FKPersonAddressActivity.this.data) {
                        // A row counts as selected only when the order already has an address and
                        // the item's equals matches it; with no chosen address, every row is
                        // cleared.
                        item.setSelect(preToOrderBean.getQueryExpressAddressItem() != null && item.equals(preToOrderBean.getQueryExpressAddressItem()));
                    }
                    addressAdapter.setAddresses(FKPersonAddressActivity.this.data);
                    addressAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Returns RESULT_OK with the bean even when nothing changed, so the caller always gets the
     * current selection, which may be null after a delete.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("preToOrderBean", preToOrderBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 初始化
     */
    private void initView() {
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        addressListView = (ListView) findViewById(ResourceUtils.getId(this, "address_listview"));
        addAddressButton = (Button) findViewById(ResourceUtils.getId(this, "add_address_btn"));
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("收货地址");
        btn_return.setVisibility(View.VISIBLE);
        btn_return.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        addressAdapter = new AddressAdapter2(this, data);
        addressListView.setAdapter(addressAdapter);
        addressAdapter.setOnAddressActionListener(new AddressAdapter2.OnAddressActionListener() {
            @Override
            public void onItemSelected(int pos) {
                // Picking a row finishes straight away with the bean holding that address, in the
                // same way as goBack.
                QueryExpressAddressItem item = addressAdapter.getAddress(pos);
                preToOrderBean.setQueryExpressAddressItem(item);
                Intent intent = new Intent();
                intent.putExtra("preToOrderBean", preToOrderBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void delete(int pos) {
                QueryExpressAddressItem item = addressAdapter.getAddress(pos);
                deleteAddress(item);
            }

            @Override
            public void update(int pos) {
                QueryExpressAddressItem item = addressAdapter.getAddress(pos);
                Bundle bundle = new Bundle();
                // editType 2 opens the add screen in edit mode with the chosen item; the add
                // button below uses 1 for a new address.
                bundle.putInt("editType", 2);
                bundle.putSerializable("queryExpressAddressItem", item);
                openActivity(FKAddPersonAddressActivity.class, bundle);
            }

            @Override
            public void onSetDefault(int pos) {
                QueryExpressAddressItem item = addressAdapter.getAddress(pos);
                setDefaultAddress(item);
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Compares against R.id constants, while initView finds the views by name, so both must
        // resolve to the same ids.
        if (id == R.id.btn_return) {
            goBack();
        } else if (id == R.id.add_address_btn) {
            Bundle bundle = new Bundle();
            bundle.putInt("editType", 1);
            openActivity(FKAddPersonAddressActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_person_address_layout"));
        // Without this extra the bean stays null, and the callbacks that read it would then fail.
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        initView();
        loadAddresses();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through goBack, so the result is set before the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Reloads after returning from the add or edit screen, so any saved change shows up.
        super.onRestart();
        loadAddresses();
    }
}
