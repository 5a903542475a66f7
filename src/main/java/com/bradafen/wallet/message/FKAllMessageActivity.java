/*
 * Shows the top-level message list, one row per message type. onCreate fills the title bar,
 * fetches the list when a network is available and binds it to a MessageAdapter, whose rows open a
 * detail screen with the row's msgType in a Bundle. The same fetch runs again in onRestart, so
 * returning from a detail or search screen refreshes the list. Both msgList and the adapter are
 * shared between the fetch callback and the click handler.
 */
package com.bradafen.wallet.message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.MessageAdapter;
import com.bradafen.wallet.api.MessageApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.MessageResponse;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.ArrayList;

/**
 * Description: 各个类型消息展示的总列表
 */
public class FKAllMessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Points at the most recently created instance; it is assigned in onCreate and never cleared
     * here.
     */
    public static FKAllMessageActivity instance;
    @ViewInject(R.id.title_right_tv)
    private TextView titleRightTv;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.allmessage_listview)
    private ListView listView;
    @ViewInject(R.id.no_msg_LL)
    private LinearLayout noMsgLayout;
    /**
     * Starts empty in initAdapter and is replaced wholesale by each fetch callback.
     */
    ArrayList<MessageResponse> msgList;
    private MessageAdapter adapter;

    /**
     * The callback result is cast to a list of MessageResponse; a non-empty list is shown and
     * handed to the adapter, while null or empty hides the list and shows the empty-state layout.
     */
    private void loadMessages() {
        MessageApi.fetchMessageList(true, this, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object message) {
                msgList = (ArrayList<MessageResponse>) message;
                if (msgList != null && msgList.size() != 0) {
                    noMsgLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setMessageList(msgList);
                } else {
                    noMsgLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The adapter starts from an empty list, and this activity receives its row clicks.
     */
    private void initAdapter() {
        msgList = new ArrayList<>();
        adapter = new MessageAdapter(FKAllMessageActivity.this, msgList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    @OnClick({R.id.title_right_tv, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.title_right_tv:
                openActivity(FKMessageSearchActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_allmessag_layout);
        // Must run after setContentView and before any @ViewInject field is touched, or those
        // fields are still null.
        ViewUtils.inject(this);
        instance = this;

        //标题
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("消息");
        //右上角的搜索
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText("搜索");

        //获取消息
        if (isNetworkConnected(FKAllMessageActivity.this)) {
            loadMessages();
        } else {
            showToast("当前无网络连接");
        }

        // The first-message result is only logged, and a null result would fail on toString.
        MessageApi.fetchFirstMessage(FKAllMessageActivity.this, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object message) {
                MessageResponse messageResponse = (MessageResponse) message;
                LogUtils.i("TAG", "messageResponse" + messageResponse.toString());
            }

        });
        initAdapter();
    }

    /**
     * Rows of type "3" or "4" open FKSystemMessageActivity and any other type opens
     * FKMessageActivity; for example, type "1" opens the typed list with msgType "1".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();

        // 去系统消息界面
        if (adapter.getMessage(position).getMsgType().equals("3") ||
                adapter.getMessage(position).getMsgType().equals("4")) {
            bundle.putString("msgType", adapter.getMessage(position).getMsgType());
            openActivity(FKSystemMessageActivity.class, bundle);
        } else {    // 去具体类型的消息界面
            bundle.putString("msgType", adapter.getMessage(position).getMsgType());
            openActivity(FKMessageActivity.class, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through mfinish and consumed, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads when the user comes back to this screen, with the same no-network toast as onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 返回此界面时刷新消息
        if (isNetworkConnected(FKAllMessageActivity.this)) {
            loadMessages();
        } else {
            showToast("当前无网络连接");
        }
    }
}
