/*
 * Shows a list of companies passed in by the caller and hands the tapped one back as the activity
 * result, or opens an entry screen for a new company. onCreate reads the order bean and the
 * company list from the intent extras before initView, because initView builds the adapter from
 * that list and the item listener indexes into it. A tap on a row puts that CompanyInfo under
 * "companyInfo", sets result code 1321 and closes this screen. The add button passes the order
 * bean on to the next screen and leaves this one open.
 */
package com.bradafen.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.CompanyAdapter;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.CompanyInfo;

import java.util.List;

public class FKChooseCompanyActivity extends PubBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView btn_return;
    private ListView companyList;
    private Button addButton;
    private List<CompanyInfo> companyInfos;
    private PreToOrderBean preToOrder;
    private CompanyAdapter companyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activit_choose_company"));

        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrder = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // When the caller sends no "companyInfos" extra, the list field stays null and is handed
        // to the adapter as is.
        if (getIntent().hasExtra("companyInfos")) {
            Bundle b = getIntent().getExtras();
            companyInfos = (List<CompanyInfo>) b.getSerializable("companyInfos");
        }

        initView();
    }

    private void initView() {
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
        companyList = (ListView) findViewById(ResourceUtils.getId(this, "choose_company_listview"));
        addButton = (Button) findViewById(ResourceUtils.getId(this, "choose_company_add"));

        btn_return.setOnClickListener(this);
        addButton.setOnClickListener(this);

        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the same list the adapter was built from, so the tapped row and
                // the returned item match.
                CompanyInfo item = companyInfos.get(position);
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("companyInfo", item);
                intent.putExtras(b);
                // The opening activity receives 1321 as its resultCode and has to test for that
                // value, not RESULT_OK.
                setResult(1321, intent);
                mfinish();
            }
        });
        companyAdapter = new CompanyAdapter(this, companyInfos);
        companyList.setAdapter(companyAdapter);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("常用企业");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared with the generated R.id constants, while initView found the same views
        // by name through ResourceUtils.
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.choose_company_add) {
            Intent intent = new Intent(this, EnterpriseGoukaXinXiActivity.class);
            intent.putExtra("preToOrderBean", preToOrder);
            startActivity(intent);
        }
    }

}
