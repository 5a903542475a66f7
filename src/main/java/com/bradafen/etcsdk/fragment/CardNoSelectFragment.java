/*
 * An Android fragment that lets the user type or pick an ETC card number and, if it has exactly 20
 * characters once spaces are removed, opens the recharge or go-out screen according to the "path"
 * argument. onCreateView inflates the layout, then initViews loads the host activity, arguments,
 * stored phone and views before bindListeners attaches handlers, so that order must hold. Focusing
 * the input queries the saved card records for the phone; the reply fills the list, and tapping a
 * row copies its number into the input. A listener registered in onResume deletes a record on a
 * "2|cardNo" message and then queries again.
 */
package com.bradafen.etcsdk.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.EtcCardRecordAdapter;
import com.bradafen.etcsdk.activity.YufuetcGoOutSelect;
import com.bradafen.etcsdk.activity.YufuetcRechargeSelect;
import com.bradafen.etcsdk.activity.YufuetcSearchSelect;
import com.bradafen.etcsdk.response.EtcDeleteEtcCardRecordResponse;
import com.bradafen.etcsdk.response.EtcQueryEtcCardRecordData;
import com.bradafen.etcsdk.response.EtcQueryEtcCardRecordResponse;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.CopyOfCallBackInter;
import com.bradafen.etcsdk.utils.CopyOfCallBackUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.NullMenuEditText;
import com.bradafen.etcsdk.utils.RemoteService;
import com.bradafen.etcsdk.utils.UtilbankCardNumAddSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardNoSelectFragment extends Fragment {

    private NullMenuEditText cardNoEdit;
    SharedPreferences preferences;

    private String phone;


    YufuetcSearchSelect activity;

    protected Gson gson;
    /**
     * Route chosen by the caller: 2 opens recharge, 3 opens go-out, and 1 or any other value does
     * nothing; it stays 0 when no arguments were given.
     */
    private int path;
    ListView listView;

    EtcCardRecordAdapter adapter;

    /**
     * Last array decoded from a successful query, null until one arrives.
     */
    EtcQueryEtcCardRecordData [] records;

    /**
     * Copies the array into a new list in the same order; a null array throws, so callers check
     * records first.
     */
    public ArrayList<EtcQueryEtcCardRecordData> toList(EtcQueryEtcCardRecordData[] data){
        ArrayList<EtcQueryEtcCardRecordData> result = new ArrayList<EtcQueryEtcCardRecordData>();
        for (int i = 0; i < data.length; i++) {
            result.add(data[i]);
        }
        return result;
    }

    private void initViews() {
         // The cast throws if another activity hosts this fragment, and both request callbacks
         // need this exact type for their enclosing-instance constructor call.
         activity=(YufuetcSearchSelect) getActivity();

        Bundle bundlpath=getArguments();
        if(bundlpath!=null){
            path= bundlpath.getInt("path");
        }

        adapter = new EtcCardRecordAdapter(activity);
        gson = new GsonBuilder()
                .disableHtmlEscaping().create();

        // The phone is read once per view creation, empty if never stored, and sent unchanged in
        // both requests.
        preferences = getActivity().getSharedPreferences("sptest", Context.MODE_PRIVATE);
        phone = preferences.getString("phone", "");

        // rootView must already be inflated, which onCreateView does before calling initViews.
        cardNoEdit = (NullMenuEditText) rootView.findViewById(R.id.etc_search_et);
        searchButton = (ImageView) rootView.findViewById(R.id.etc_search_IB1);
        listView = (ListView) rootView.findViewById(R.id.etc_search_lv1);
    }

    private void bindListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text may carry display spaces; stripping them gives the raw number form
                // that submitCardNo also uses.
                String s = ((TextView)view.findViewById(R.id.tv1)).getText().toString().trim();
                etcCardNo = s.replace(" ", "");
                cardNoEdit.setText(etcCardNo);
            }
        });

        // The limit counts the displayed text, spaces included, while submitCardNo checks the
        // length after stripping spaces.
        cardNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        UtilbankCardNumAddSpace.bankCardNumAddSpace(cardNoEdit);

        cardNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The query runs each time the field gains focus, not on each edit, and shows the
                // progress dialog every time.
                if(hasFocus){
                    refreshRecords();
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCardNo();
            }
        });
    }

    public void refreshRecords() {
        queryCardRecords();
    }

    public void submitCardNo() {
        // For example, "1234 5678 9012 3456 7890" strips to 20 characters and passes; an empty
        // field or any other length shows the format toast, and only the length is checked.
        etcCardNo = cardNoEdit.getText().toString().replace(" ", "");
        int length = etcCardNo.length();
        if (20 == length){
            switch (path){

                case 1:

                    break;
                case 2:
                    navigateToRecharge();
                    break;

                case 3:
                    navigateToGoOut();
                    break;
            }
        }else{
            activity.showToast("ETC卡号格式不对");
        }
    }

    /**
     * Holds the callback of the most recently started request; each query or delete replaces it.
     */
    private BaseActivity.AbstractRequestCallback requestCallback;

    private String etcCardNo;

    /**
     * etcCardNo must be set before this runs, as the onResume listener does; the dialog shown here
     * is dismissed by the callback.
     */
    public void deleteCardRecord() {
        requestCallback = new DeleteRecordCallback(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("etcCardNo", etcCardNo);
        List datas = RemoteService.getInstance().getEncString(activity, params, "");
        String request = ConstantsInner.EtcAdress+"deleteEtcCardRecord.do";
        RemoteService.getInstance().invoke(activity, request, datas, requestCallback);
        activity.baseShowDialog();
    }

   class DeleteRecordCallback extends BaseActivity.AbstractRequestCallback{
        // the callback is an inner class of the hosting activity
        DeleteRecordCallback(YufuetcSearchSelect select) {
            // The qualified superclass constructor call binds this callback to the given activity
            // as its enclosing instance.
            select.super();
        }

        @Override
        public void onError(ResponseBean responseBean) {
            activity.baseDissmissDialog();
            activity.showToast(responseBean.getRetMsg());
            LogUtils.e("TAG", "ResponseBean--->" + responseBean.toString());
        }

        @Override
        public void onSuccess(String responseString) {
            activity.baseDissmissDialog();
            EtcDeleteEtcCardRecordResponse deleteEtcCardRecordResponse = new Gson().fromJson(responseString, new TypeToken<EtcDeleteEtcCardRecordResponse>() {}.getType());
            if (deleteEtcCardRecordResponse != null) {
                // "0000" marks success, after which the list is refreshed by a new query that
                // shows the dialog again; a null parsed response ends silently.
                if ("0000".equals(deleteEtcCardRecordResponse.getRetCode())) {
                    queryCardRecords();
                }else{
                    activity.baseDissmissDialog();
                    activity.showToast(deleteEtcCardRecordResponse.getRetMsg());
                }
            }
        }
    }

    public void queryCardRecords() {
        requestCallback = new QueryRecordCallback(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        List datas = RemoteService.getInstance().getEncString(activity, params, "");
        String requset = ConstantsInner.EtcAdress+"queryEtcCardRecord.do";
        RemoteService.getInstance().invoke(activity, requset, datas, requestCallback);
        activity.baseShowDialog();
    }

   class QueryRecordCallback extends BaseActivity.AbstractRequestCallback{
        // the callback is an inner class of the hosting activity
        QueryRecordCallback(YufuetcSearchSelect select) {
            select.super();
        }

        @Override
        public void onError(ResponseBean responseBean) {
            activity.baseDissmissDialog();
            activity.showToast(responseBean.getRetMsg());
            LogUtils.e("TAG", "ResponseBean--->" + responseBean.toString());
        }

        @Override
        public void onSuccess(String responseString) {
            activity.baseDissmissDialog();
            EtcQueryEtcCardRecordResponse queryEtcCardRecordResponse = new Gson().fromJson(responseString, new TypeToken<EtcQueryEtcCardRecordResponse>() {}.getType());
            if (queryEtcCardRecordResponse != null) {
                if ("0000".equals(queryEtcCardRecordResponse.getRetCode())) {
                    LogUtils.e("TAG", "data:"+queryEtcCardRecordResponse.getData());
                    // The data field holds the records as JSON, decoded a second time with the
                    // shared gson into an array.
                    records = gson.fromJson(queryEtcCardRecordResponse.getData(), EtcQueryEtcCardRecordData[].class);
                    if (records != null) {
                        // The adapter is set again on every successful query; a null array leaves
                        // the list as it was.
                        listView.setAdapter(adapter);
                        adapter.addRecords(toList(records));
                    }
                }else{
                    activity.baseDissmissDialog();
                    activity.showToast(queryEtcCardRecordResponse.getRetMsg());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener is handed to CopyOfCallBackUtils on every resume, and it updates this
        // fragment's etcCardNo.
        CopyOfCallBackUtils.setBackInter(new CopyOfCallBackInter() {

            @Override
            public void callBack(String result) {
                if(result !=null){
                    // The message is split on a literal pipe, escaped because split takes a regex;
                    // "2|<cardNo>" sets the card number and deletes its record, other codes are
                    // ignored.
                    String[] s = result.split("\\|");
                    if (s[0].equals("2")) {
                        etcCardNo = s[1];

                        deleteCardRecord();
                    }
                }


            }
        });
    }


    public void navigateToRecharge() {
        Intent intent = new Intent(activity, YufuetcRechargeSelect.class);
        // The route is forwarded so the recharge screen knows the caller; both navigations finish
        // the search activity so Back does not return to it.
        intent.putExtra("path", path);
        intent.putExtra("etcCardNo", etcCardNo);
        startActivity(intent);
        activity.finish();
    }

    public void navigateToGoOut() {
        Intent intent = new Intent(activity, YufuetcGoOutSelect.class);
        intent.putExtra("etcCardNo", etcCardNo);
        startActivity(intent);
        activity.finish();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_yufuetc_fragment_cardnoselect, container, false);

        initViews();
        bindListeners();
        return rootView;
    }

    private ImageView searchButton;

    /**
     * Empty hook: nothing in this fragment changes when it is called.
     */
    public void onSelectionCleared() {
    }
}
