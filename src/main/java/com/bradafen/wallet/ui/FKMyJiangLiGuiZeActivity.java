/*
 * Displays the commission rules for the category named by the "tag" extra, which FKMyGuiZeActivity
 * sets to "etc" or "card". onCreate inflates the layout, binds the annotated views with
 * ViewUtils.inject and sets the title. It then calls setupRulesText, and that order is needed
 * because setupRulesText writes into the injected views. For "etc" rows five and six are hidden
 * and the layout's own text stays. Any other tag shows all six rows filled with card promotion
 * rules.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 返现规则
 */
public class FKMyJiangLiGuiZeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ordernum)
    private TextView orderNumText;
    @ViewInject(R.id.phonenumtv)
    private TextView phoneText;
    @ViewInject(R.id.cardnumtv)
    private TextView cardNumText;

    @ViewInject(R.id.timetv)
    private TextView timeText;
    @ViewInject(R.id.five_ll)
    private View fiveLayout;
    @ViewInject(R.id.six_ll)
    private View sixLayout;
    @ViewInject(R.id.five_tv)
    private TextView fiveText;
    @ViewInject(R.id.six_tv)
    private TextView sixText;

    @OnClick({R.id.btn_return, R.id.tvguize})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.tvguize:
                // Starts another instance of this same screen without passing a bundle.
                openActivity(FKMyJiangLiGuiZeActivity.class);
            default:
                break;
        }
    }

    private void setupRulesText() {
        // equals is called on the extra itself, so every caller is expected to supply "tag".
        String tag =  getIntent().getStringExtra("tag");
        if(tag.equals("etc")) {
            fiveLayout.setVisibility(View.GONE);
            sixLayout.setVisibility(View.GONE);
        } else {
            fiveLayout.setVisibility(View.VISIBLE);
            sixLayout.setVisibility(View.VISIBLE);
            orderNumText.setText("1、推广卡种：星河联名信用卡。");
            phoneText.setText("2、推广方式：专属二维码推广。");
            cardNumText.setText("3、目标客群：办理客户为新户持卡人，此前未持有该行信用卡。");
            timeText.setText("4、佣金标准：申请成功并批核，佣金奖励标准为30元/张。");
            fiveText.setText("5、佣金发放：以星河卡电子卡形式发放。");
            sixText.setText("6、注意事项：推荐人输入的三要素（姓名、身份证、手机号）必须与此后页面填写信息保持一致，否则该件不计入返佣范围。");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f_wallet_jiangliguize);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("返佣规则");

        setupRulesText();

    }
}
