/*
 * Shows the logged-in user's verified real name and ID number before a virtual card application,
 * then closes when either button or the back key is pressed. onCreate inflates the layout, injects
 * the annotated views, shows the title and calls loadRealName. That call sends an asynchronous
 * request, and its success callback fills the two text views. No other state is shared beyond the
 * parsed response.
 */
package com.bradafen.wallet.fukavip;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.response.entity.GetAuthRealNameResponse;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.NameMasker;

public class FKApplyForVirtualActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.applyfor_info_name_tv)
    private TextView nameView;
    @ViewInject(R.id.applyfor_info_idno_tv)
    private TextView idNoView;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Stays null until the success callback parses a response.
     */
    GetAuthRealNameResponse realNameResponse;


    public void loadRealName(){
        // The device id and the request type string go into the request, and the user id is added
        // so the server looks up the current user's record.
        CommonRequest request = new CommonRequest(getDeviceId_2(), "GetAuthRealName.Req");
        request.setUserId(getLoginUserIds());
        // The progress dialog is shown before the task starts and is dismissed inside setOKData.
        baseShowDialog();
        RequestTask task = new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String data) {
                LogUtils.i("TAG",data);
                FKApplyForVirtualActivity.this.baseDissmissDialog();
                // The JSON body is parsed with the activity's shared gson instance.
                realNameResponse = FKApplyForVirtualActivity.this.gson.fromJson(data,GetAuthRealNameResponse.class);
                // The name is passed through NameMasker before display, while the certificate
                // number is shown exactly as received.
                nameView.setText(NameMasker.maskName(realNameResponse.getCustomName()));
                idNoView.setText(realNameResponse.getCertNo());
            }
        });
        // The request is sent as JSON, and setOKData later receives the raw response body.
        task.execute(gson.toJson(request));
    }

    /**
     * xUtils binds both ids here, and both only call mfinish, so this screen submits nothing
     * itself.
     */
    @OnClick({R.id.btn_return,R.id.f_wallet_applyfor_virtual_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
            case R.id.f_wallet_applyfor_virtual_btn:
                mfinish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_applyfor_virtual_layout);
        // Injection must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("申请福卡VIP电子卡");
        // This runs after injection so the callback can write into the injected views.
        loadRealName();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after mfinish stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
