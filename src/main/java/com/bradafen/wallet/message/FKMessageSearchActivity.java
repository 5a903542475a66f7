/*
 * Runs a message filter screen where the user picks a message type from a bottom dialog and a
 * start and end date from pickers, then opens a message list for that filter. The fields
 * searchType, selectedTitle, startTime and endTime are the shared state. onCreate sets their
 * defaults, the dialog and picker callbacks overwrite them, and searchMessages reads them.
 * searchMessages builds a MessageRequest and passes it in a Bundle to one of two message
 * activities, chosen by type. Dates are compared as yyyy-MM-dd strings and sent with the dashes
 * removed.
 */
package com.bradafen.wallet.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.SearchEntityAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.SearcheEntity;
import com.bradafen.wallet.request.entity.MessageRequest;
import com.bradafen.wallet.utils.DateTimePicker;
import com.bradafen.wallet.utils.DateUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 筛选界面
 */
public class FKMessageSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are filled by ViewUtils.inject in onCreate and stay null until then.
     */
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.choose_start_time_et)
    private TextView startTimeTv;
    @ViewInject(R.id.choose_end_time_et)
    private TextView endTimeTv;
    @ViewInject(R.id.choose_msg_type_tv)
    private TextView msgTypeTv;

    /**
     * A new adapter is built each time the type dialog opens.
     */
    private ArrayAdapter<SearcheEntity> typeAdapter;
    /**
     * Keeps the open dialog so the item click listener can dismiss it.
     */
    private BuildBean buildBean;

    /**
     * The default 11 matches the default selectedTitle and the first entry of buildSearchTypes, so
     * the screen starts on that entry.
     */
    private int searchType = 11;
    private String selectedTitle = "福卡购买";
    /**
     * Both are read by compareDates, which parses them as yyyy-MM-dd.
     */
    private String startTime, endTime;

    /**
     * Replaced by a new picker on each start or end selection.
     */
    private DateTimePicker timePicker;

    /**
     * The list order sets the item positions that onItemClick uses as indexes. Each call returns a
     * new list, and ids are strings that are later parsed to int.
     */
    private List<SearcheEntity> buildSearchTypes() {
        List<SearcheEntity> searcheEntities = new ArrayList<SearcheEntity>();

        searcheEntities.add(new SearcheEntity("福卡购买", "11"));
        searcheEntities.add(new SearcheEntity("福卡充值", "12"));
        searcheEntities.add(new SearcheEntity("消费退款", "2"));
        searcheEntities.add(new SearcheEntity("扫码支付", "13"));

        searcheEntities.add(new SearcheEntity("系统公告", "3"));
        searcheEntities.add(new SearcheEntity("活动提醒", "4"));

        return searcheEntities;
    }

    /**
     * With confirm false the given text is ignored and the placeholder is shown in the hint
     * colour; every call in this class passes true.
     */
    private void setFieldText(TextView view, String text, boolean confirm) {
        if (confirm) {
            view.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.corlor_221815));
        } else {
            view.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_card_search_city_edittext));
            text = "请选择";
        }
        view.setText(text);
    }

    @Override
    @OnClick({R.id.btn_return, R.id.choose_start_time_img, R.id.choose_end_time_img,
            R.id.choose_msg_type, R.id.message_search_btn})
    public void onClick(View view) {
        // Only the ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.choose_msg_type:
                showMsgTypeDialog();
                break;
            case R.id.choose_start_time_img:    //选择开始时间
                timePicker = new DateTimePicker(FKMessageSearchActivity.this, "开始时间", 1);
                timePicker.init();
                timePicker.setOnDateSelectListener(new DateTimePicker.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picker reports a date like the example above convertDateFormat, and
                        // it is turned into yyyy-MM-dd before it is compared.
                        String selectedStart = convertDateFormat(date);

                        // For example, start 2017-06-05 against end 2017-06-01 gives 1 and is
                        // rejected. Equal dates give 0 and are accepted.
                        if (compareDates(selectedStart, endTime) == 1) {    // 开始不能大于截止日期
                            showToast("开始时间不能比截止时间晚");
                        } else {
                            startTime = selectedStart;
                            setFieldText(startTimeTv, startTime, true);
                        }
                    }
                });
                break;
            case R.id.choose_end_time_img:    //选择截止时间
                // An end date can only be picked after a start date exists.
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请先选择开始日期");
                } else {
                    timePicker = new DateTimePicker(FKMessageSearchActivity.this, "截止时间", 1);
                    timePicker.init();
                    timePicker.setOnDateSelectListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            String selectedEnd = convertDateFormat(date);
                            // The arguments are in the reverse order from the start case, so a
                            // result of 1 here means the new end date falls before the stored
                            // start date.
                            if (compareDates(startTime, selectedEnd) == 1) {    //截止时间不能比开始时间早
                                showToast("截止时间不能比开始时间早");
                            } else {
                                endTime = selectedEnd;
                                setFieldText(endTimeTv, endTime, true);
                            }
                        }
                    });
                }
                break;
            case R.id.message_search_btn:
                // 如果只选了截止时间，没有选择开始时间则提示
                if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    showToast("请选择开始日期");
                } else {
                    searchMessages();
                }
                break;
        }
    }

    private void showMsgTypeDialog() {
        // The layout is inflated fresh on each open, so no list state carries over between
        // dialogs.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.f_wallet_popup_listviewadaptwidth,
                null);
        ListView listView = (ListView) dialogView.findViewById(R.id.lv_adapt_width);
        buildBean = DialogUIUtils.showCustomBottomAlert(FKMessageSearchActivity.this, dialogView,
                true, true);
        buildBean.show();
        typeAdapter = new SearchEntityAdapter(FKMessageSearchActivity.this, R.layout.f_wallet_popup_listviewadaptwidth_item, buildSearchTypes());
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                if (buildBean.dialog != null) {
                    buildBean.dialog.dismiss();
                }
                // The position indexes a newly built list in the same order as the adapter's list,
                // so it matches the tapped row; "13", for example, becomes 13.
                searchType = Integer.parseInt(buildSearchTypes().get(position).getId());

                selectedTitle = buildSearchTypes().get(position).getTitle();

                // 选中后，设置搜索类型
                setFieldText(msgTypeTv, selectedTitle, true);
            }
        });
    }

    private void searchMessages() {
        // The userId comes from the logged-in user, so that must be set before a search.
        MessageRequest req = new MessageRequest(getDeviceId_2(), "MsgSearchList.Req");
        req.setUserId(getLoginUser().getUserId());
        req.setType(searchType + "");
        if (!TextUtils.isEmpty(startTime)) {
            // For example, "2017-06-01" becomes "20170601".
            req.setStartTime(startTime.replace("-", ""));
        }

        if (!TextUtils.isEmpty(endTime)) {
            req.setEndTime(endTime.replace("-", ""));
        }

        // Each page of results asks for 10 items.
        req.setPageCount(10);
        Bundle bundle = new Bundle();

        bundle.putBoolean("isSearch", true);
        bundle.putSerializable("searchBean", req);

        String msgType = "";
        // The types 11, 12 and 13 collapse to msgType "1", while the others pass through, for
        // example 2 becomes "2" and 4 becomes "4".
        if (searchType == 11 || searchType == 12 || searchType == 13) {
            msgType = "1";
        } else {
            msgType = searchType + "";
        }

        bundle.putString("searchTitle", selectedTitle);
        bundle.putString("msgType", msgType);

        // = "3"或"4" 代表系统公告和活动提醒,进系统消息界面
        if ("3".equals(msgType) || "4".equals(msgType) ) {
            openActivity(FKSystemMessageActivity.class, bundle);
        } else {
            openActivity(FKMessageActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_messag_search_layout);
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("搜索");

        // The default range comes from DateUtils2; both values are later parsed by compareDates.
        startTime = DateUtils2.formatDate(new Date());
        endTime = DateUtils2.getDate();

        setFieldText(startTimeTv, startTime, true);
        setFieldText(endTimeTv, endTime, true);
        // This text matches the default searchType of 11.
        setFieldText(msgTypeTv, "福卡购买", true);
    }

    // "2017年6月1日" --> "2017-06-01"
    public String convertDateFormat(String originalDate) {
        // The single M and d accept one- or two-digit months and days, so both "6月1日" and "06月01日"
        // parse.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy年M月d日");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        String outputDate = null;

        try {
            Date date = inputFormat.parse(originalDate);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            // On a ParseException the method returns null.
            e.printStackTrace();
        }

        return outputDate;
    }

    // 比较两个日期的大小
    public int compareDates(String inDate, String outDate) {

        // It returns 1 when inDate is later, -1 when it is earlier and 0 when they are equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {

            Date dt1 = df.parse(inDate);

            Date dt2 = df.parse(outDate);

            if (dt1.getTime() > dt2.getTime()) {

                System.out.println("dt1 大");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt2大");
                return -1;
            } else {

                System.out.println("相等");
                return 0;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen through mfinish, like the return button, and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
