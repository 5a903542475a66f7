/*
 * Shows the signed-in user's rewards screen with two tabs: commission bonuses (tabType 1) and
 * referred users (tabType 2). Each tab lists records for a month range and shows a running total.
 * onCreate sets a default range from the previous month to the current one, stored as "yyyy-MM"
 * strings in startTime and endTime. After refreshHelper confirms, the selected tab's method sends
 * a paged list request (initData) and a total request (loadTotal). Pull-up loading advances
 * currentPage until it reaches totalPage from the last list response. Switching tabs or picking a
 * new range resets currentPage to 1 and clears the adapter's rows before reloading.
 */
package com.bradafen.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.DetailListAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.FanYongJinRequest;
import com.bradafen.wallet.request.entity.YongJinRequest;
import com.bradafen.wallet.response.entity.DetailBean;
import com.bradafen.wallet.response.entity.ListBean;
import com.bradafen.wallet.response.entity.QuerySalesInfo;
import com.bradafen.wallet.response.entity.YongJinResponse;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullFreshListView;
import com.bratenix.paltform.credit.sdk.view.flowlist.PullStickyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/*
*  我的奖励 
* */
public class FKMyJiangLiActivity extends BaseActivity implements View.OnClickListener, PullFreshListView.ListViewPlusListener {
    private Context mContext;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.list)
    private PullStickyListView listView;

    @ViewInject(R.id.tjrbtn)
    private Button tji_Btn;
    @ViewInject(R.id.fyjbtn)
    private Button fyj_btn;

    @ViewInject(R.id.relaz)
    private RelativeLayout relaz;

    //分页查询参数
    private int totalPage;
    /**
     * Pages are 1-based; every reset sets this back to 1 before the first list request.
     */
    private int currentPage = 1;
    private int tabType = 1; //1:返佣金查询 2：推荐人查询
    /**
     * Replaced on each list response with that page's flattened details, which are then appended
     * to the adapter's own list.
     */
    ArrayList<DetailBean> detailList = null;
    DetailListAdapter listAdapter;


    ConfirmHelper refreshHelper;
    private Handler mHandler = new Handler();
    ArrayList<ListBean> registerList;
    /**
     * Two-digit previous month used to build the default startTime.
     */
    String monthPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f_wallet_myjiangli);
        mContext = this;
        ViewUtils.inject(this);
        detailList = new ArrayList<DetailBean>();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的奖励");
        refreshHelper = new ConfirmHelper(this);
        registerList = new ArrayList<ListBean>();
        listAdapter = new DetailListAdapter(this, tabType, detailList);
        listView.setAdapter(listAdapter);
        //开启上拉加载
        listView.setLoadEnable(true);
        listView.setListViewPlusListener(this);

        // getCurrentMonth returns text like "6月"; dropping the last character leaves the bare
        // month number.
        int monthNum = Integer.parseInt(getCurrentMonth().substring(0, getCurrentMonth().length() - 1));
        // In January the previous month is in the previous year, so that case builds startTime
        // from last year's December instead.
        if (monthNum != 1) {
            // Zero-pads the previous month to two digits, e.g. month 6 gives "05", month 10 gives
            // "09", month 12 gives "11".
            switch (monthNum) {
                case 11:
                case 12:
                    monthPrefix = "" + (monthNum - 1);
                    break;
                case 10:
                default:
                    monthPrefix = "0" + (monthNum - 1);
                    break;
            }
            // getWeekAgoDate gives "yyyy-MM-dd", so its first five characters are "yyyy-"; month 6
            // thus yields startTime "yyyy-05". Outside January the date a week ago is in the
            // current year, because January 1 to 7 take the else branch.
            startTime = getWeekAgoDate().substring(0, 5) + monthPrefix;
            endTime = toYearMonth(getCurrentYear() + getCurrentMonth());
            dateText.setText(startTime + "至" + endTime);

        } else {
            // The year is parsed as an int and reduced by one before the string is appended,
            // giving last year followed by "年12月", which toYearMonth turns into "yyyy-12".
            String lastYear = Integer.parseInt(getCurrentYear().substring(0, 4)) - 1 + "年12月";
            startTime = toYearMonth(lastYear);
            endTime = toYearMonth(getCurrentYear() + getCurrentMonth());
            dateText.setText(startTime + "至" + endTime);

        }


        // dateText and the other views declared further down are already set here, because
        // ViewUtils.inject filled every @ViewInject field earlier in onCreate.
        LogUtils.e("error", startTime + "  " + endTime);
        if (isNetworkConnected(this)) {
            loadListData();
        } else {
            showToast("当前无网络连接");
        }

    }

    @Override
    public void onLoadMore() {
        LogUtils.e("error", "" + currentPage + " 加载更多 " + totalPage);
        // totalPage stays 0 until a list response arrives, so a pull before then goes to the "no
        // more data" branch.
        if (currentPage < totalPage) {
            currentPage++;
            initData();
        } else {
            // The 800 ms delay lets the load-more footer show briefly before it is stopped and the
            // toast appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.stopLoadMore();
                    Toast.makeText(FKMyJiangLiActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
            }, 800);
        }
    }

    private void loadTotal(final int type) {

        YongJinRequest request = null;
        // Type 1 asks for the bonus total and any other value asks for the referred-client total.
        // The same type decides how the reply is formatted below.
        if (type == 1) {
            request = new YongJinRequest(getDeviceId_2(),
                    "GetTotalBonus.Req");
        } else {
            request = new YongJinRequest(getDeviceId_2(),
                    "GetTotalClient.Req");
        }
        request.setUserId(getLoginUserIds());
        baseShowDialog();

        RequestTask task = new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String msg) {
                LogUtils.e("error", msg);
                baseDissmissDialog();
                YongJinResponse response = gson.fromJson(msg, YongJinResponse.class);
                // Only a response code of "0000000" updates the total. A reply with null data
                // clears the total text, and any other code leaves it unchanged.
                if (response != null && response.getRespCode().equals("0000000")) {
                    if (response.getData() != null) {
                        if (type == 1) {
                            priceText.setText("¥ " + response.getData());
                        } else {
                            priceText.setText(response.getData() + "人");
                        }
                    } else {
                        priceText.setText("");
                    }
                }
            }
        });
        task.execute(gson.toJson(request));

    }

    @OnClick({R.id.serchtv, R.id.btn_return, R.id.tvguize, R.id.fyjbtn, R.id.tjrbtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.fyjbtn:
                // Both tab buttons reset paging and clear the adapter's rows before reloading, so
                // rows from the other tab are not mixed in.
                tabType = 1;
                currentPage = 1;
                listAdapter.getDetails().clear();
                selectBonusTab();
                break;
            case R.id.tjrbtn:
                tabType = 2;
                currentPage = 1;
                listAdapter.getDetails().clear();
                selectInviteTab();
                break;
            case R.id.tvguize:
                openActivity(FKMyGuiZeActivity.class);
                break;
            case R.id.serchtv:
                // The range picker is matched in onActivityResult by request code 1001.
                final Intent calendar = new Intent(FKMyJiangLiActivity.this, FKSelectTimeActivity.class);
                startActivityForResult(calendar, 1001);
                break;
            default:
                break;
        }
    }

    private String getWeekAgoDate() {
        long currentTime = new Date().getTime();
        // Seven days in milliseconds is 604,800,000, which fits in an int.
        long weekLong = 1000 * 60 * 60 * 24 * 7;
        Date weekAgoDate = new Date(currentTime - weekLong);
        GregorianCalendar gca = new GregorianCalendar();
        gca.setTime(weekAgoDate);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(gca.getTime());
    }

    private void loadListData() {

        // The tab is loaded only from onConfirm; onCancel does nothing, so the list and total stay
        // empty.
        refreshHelper.confirm(new ConfirmHelper.ConfirmCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (tabType == 1) {
                    selectBonusTab();
                } else {
                    selectInviteTab();
                }
                relaz.setVisibility(View.VISIBLE);
            }
        });

    }


    private void initData() {

        FanYongJinRequest request = new FanYongJinRequest(
                getDeviceId_2(), "QuerySalesInfo.Req");
        request.setUserId(getLoginUserIds());


        // endTime is "yyyy-MM", so characters 0 to 4 give the year and 5 to 7 give the month. For
        // example, "yyyy-06" yields an end date of "yyyy-06-30".
        String newtime = endTime.substring(0, 4);
        String mothtime = endTime.substring(5, 7);
        String date = getMonthEndDate(newtime, mothtime);
        // The range always starts on the first day of startTime's month.
        request.setStartDate(startTime + "-01"); //09-01
        request.setEndDate(date);
        LogUtils.e("error", "请求currentPage" + currentPage);
        request.setPageNo(currentPage);
        request.setPageSize(5);
        request.setType(tabType == 1 ? "bonus" : "relation");

        baseShowDialog();
        RequestTask task = new RequestTask(new ActivityCallback(this) {

            @Override
            public void setOKData(String msg) {
                LogUtils.e("error", tabType + "列表  " + msg);
                baseDissmissDialog();


                QuerySalesInfo info = gson.fromJson(msg, QuerySalesInfo.class);
                // A null parse ends the callback after the dialog has been dismissed. A
                // non-success code leaves totalPage and the rows unchanged.
                if (info == null) {
                    return;
                }
                if (info.getRespCode().equals("0000000")) {
                    totalPage = info.getTotalPages();
                    listView.stopLoadMore();
                    detailList = flattenDetails(info.getList());
                    // Each response is appended, so page N's rows follow earlier pages until a
                    // reset clears the adapter.
                    listAdapter.appendDetails(detailList, info.getList());

                }
            }
        });
        task.execute(gson.toJson(request));

    }

    @ViewInject(R.id.tvdate)
    private TextView dateText;
    private String startTime;
    private String endTime;
    @ViewInject(R.id.tv1)
    private TextView totalLabel;
    @ViewInject(R.id.tvprice)
    private TextView priceText;

    public String toYearMonth(String time) { //将2017年6月 转化成2017-06

        // Returns null when the text does not match "yyyy年M月", because the ParseException is only
        // printed.
        String result = null;
        String dateStr = time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月");
        try {
            Date date = sdf.parse(dateStr);
            SimpleDateFormat sdf_new = new SimpleDateFormat("yyyy-MM");
            result = sdf_new.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }

    public String toChineseDate(String time) { //将2017-06-03 转化成2017年6月3日

        // Returns null on a ParseException, just like toYearMonth.
        String result = null;
        String dateStr = time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateStr);
            SimpleDateFormat sdf_new = new SimpleDateFormat("yyyy年M月d日");
            result = sdf_new.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }


    public String getCurrentYear() {

        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年");
        return sf.format(d);

    }

    public String getCurrentMonth() {

        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("M月");
        return sf.format(d);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 from the picker applies a new range. The extras are expected in
        // the "yyyy-MM" form that initData splits by position.
        if (requestCode == 1001 && resultCode == 1002) {
            startTime = data.getStringExtra("startdate");
            endTime = data.getStringExtra("enddate");
            dateText.setText(startTime + "至" + endTime);
            currentPage = 1;
            listAdapter.getDetails().clear();
            loadListData();
        }
    }

    public ArrayList<DetailBean> flattenDetails(ArrayList<ListBean> list) {
        ArrayList<DetailBean> newList = new ArrayList<>();
        // Merges the detail lists of every group into one list, keeping group order.
        for (int i = 0; i < list.size(); i++) {
            newList.addAll(list.get(i).getDetail());
        }
        return newList;
    }

    public String getMonthEndDate(String newtime, String mothtime) {
        // money holds the year; it is used only for the February leap-year check.
        int money = Integer.parseInt(newtime);
        int day = 0;
        // mothtime is parsed for the switch but returned as given, so "06" stays padded in the
        // result.
        switch (Integer.parseInt(mothtime)) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:

                // Any year divisible by 4 gets 29 February days. No century rule is applied.
                if (money % 4 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 30;
        }
        return newtime + "-" + mothtime + "-" + day;
    }


    public void selectBonusTab() {
        fyj_btn.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        fyj_btn.setBackgroundResource(com.bradafen.purchase.R.drawable.radio_select);
        tji_Btn.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_black_color));
        tji_Btn.setBackgroundResource(com.bradafen.purchase.R.drawable.radio_normalk);
        // Both tab methods set the adapter type before requesting data, so new rows are drawn for
        // the current tab.
        listAdapter.setBisType(tabType);
        initData();
        loadTotal(tabType);
        totalLabel.setText("累计返佣(元)");
    }

    public void selectInviteTab() {
        fyj_btn.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_black_color));
        fyj_btn.setBackgroundResource(com.bradafen.purchase.R.drawable.radio_normalk);
        tji_Btn.setBackgroundResource(com.bradafen.purchase.R.drawable.radio_select);
        tji_Btn.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        listAdapter.setBisType(tabType);
        initData();
        loadTotal(tabType);
        totalLabel.setText("累计推荐人数");
    }


}
