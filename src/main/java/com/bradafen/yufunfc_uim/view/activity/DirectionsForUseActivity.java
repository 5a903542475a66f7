package com.bradafen.yufunfc_uim.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;

/**
 * 充值指引: 按手机是否支持NFC(type 1 NFC / 2 蓝牙读卡器)说明充值步骤
 */
public class DirectionsForUseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directions_for_use);
        ((TextView) findViewById(R.id.tv_title)).setText("充值指引");
        int type = getSharedPreferences("uim", MODE_PRIVATE).getInt("type", 1);
        TextView content = (TextView) findViewById(R.id.directions_content);
        if (type == 1) {
            content.setText("NFC充值:\n"
                    + "1. 打开手机NFC功能;\n"
                    + "2. 首页点击\"NFC充值\", 将交通卡贴于手机背面NFC感应区读取卡片;\n"
                    + "3. 选择充值金额(10元的整数倍, 充值后余额不超过1000元)并完成支付;\n"
                    + "4. 支付成功后将卡片再次贴于感应区3-6秒完成闪充写卡, 写卡中途请勿移开卡片;\n"
                    + "5. 写卡失败可在\"余额查询\"的记录查询页面重新闪充.");
        } else {
            content.setText("蓝牙读卡器充值:\n"
                    + "1. 打开手机蓝牙, 开启蓝牙读卡器并将交通卡插入(或贴放于)读卡器;\n"
                    + "2. 首页点击\"蓝牙充值\", 搜索并连接读卡器;\n"
                    + "3. 读卡成功后选择充值金额(10元的整数倍, 充值后余额不超过1000元)并完成支付;\n"
                    + "4. 支付成功后自动闪充写卡, 写卡中途请勿移开卡片;\n"
                    + "5. 写卡失败可在\"余额查询\"的记录查询页面重新闪充.");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
