/*
 * Shows a paged list of gift card records, either given or received depending on the tag string
 * passed to the constructor. onCreateView inflates the views and creates the confirm dialog, then
 * init wires the paging list and adapter and requests page one. Each page of records is appended
 * to giftList, and the whole list is handed to the adapter. Cancel and delete actions go through a
 * confirm dialog and then FukaApi; on success they clear the adapter's records, reset the page to
 * 1 and reload. The one-argument constructor is needed before a view is built, since init and
 * loadGiftRecords call tag.equals.
 */
package com.bradafen.wallet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.api.FukaApi;
import com.bradafen.wallet.adapter.GiftAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.CancelTheGiftReq;
import com.bradafen.wallet.request.entity.TheGiftFukaRecordRequest;
import com.bradafen.wallet.response.entity.GiftDataRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.TheGiftFukaRecordResponse;
import com.bradafen.wallet.utils.DialogHelper;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;

/**
 * Description:福卡赠予/受赠
 */
@SuppressLint("ValidFragment")
public class OtherZengyuFragment extends Fragment {

    private BaseActivity activity;

    /**
     * Holds the last successful page response so that onLoadMore can read its total count; it
     * stays null until a load succeeds.
     */
    TheGiftFukaRecordResponse giftRecordResponse;
    DialogHelper confirmDialog;
    private View view;
    private XListView listView;
    private TextView hintView;
    private View noMsgView;

    /**
     * 1-based page number sent with each request; onLoadMore increments it, and a successful
     * cancel or delete resets it to 1.
     */
    private int currentPage = 1;

    /**
     * Collects the records of every loaded page, in order; after each successful load the whole
     * list is passed to the adapter.
     */
    private ArrayList<GiftDataRsp> giftList = new ArrayList<>();
    private GiftAdapter giftAdapter;
    private String tag;

    public OtherZengyuFragment() {
        super();
    }

    /**
     * A tag of "zengyu" selects given records (status "0"), and any other value selects received
     * records (status "1").
     */
    public OtherZengyuFragment(String str) {
        this.tag = str;
    }

    /**
     * 取消赠送确认框
     */
    private void showCancelGiftDialog(final GiftDataRsp giftRsp) {
        // Both buttons dismiss the dialog, but only the confirm button sends the cancel request,
        // with this record's card number, gift id and id.
        confirmDialog.showDialog("确定取消赠送吗？", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dialog.dismiss();
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dialog.dismiss();
                cancelGift(giftRsp.getCardNo(), giftRsp.getGiftId(), giftRsp.getId());
            }
        });
    }

    /**
     * 取消赠送
     */
    private void cancelGift(String cardId, String giftId, String id) {
        // The message type string names the operation, and the user id and phone number come from
        // the logged-in session.
        CancelTheGiftReq req = new CancelTheGiftReq(activity.getDeviceId_2(), "CancelTheGift.Req");
        req.setGiftUserid(activity.getLoginUserIds());
        req.setGiftMobile(activity.getLoginPhoneNumbers());
        req.setCardNo(cardId);
        req.setGiftId(giftId);
        req.setId(id);

        FukaApi.cancelGift(activity, req, new FukaApi.FukaCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String str) {
                ResponseBaseEntity data = activity.gson.fromJson(str, ResponseBaseEntity.class);
                // Only response code "0000000" counts as success; any other code, or a failed
                // call, leaves the list unchanged with no message.
                if (data != null && data.getRespCode().equals("0000000")) {

                    activity.showToast("取消贈送成功");
                    // The list is rebuilt from page 1 so that the cancelled record shows its new
                    // state.
                    giftAdapter.getGifts().clear();
                    currentPage = 1;
                    loadGiftRecords();
                }

            }
        });
    }

    private void showDeleteGiftDialog(final GiftDataRsp giftRsp) {
        confirmDialog.showDialog("删除后将无法看到该笔订单，确定删除吗？", "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dialog.dismiss();
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dialog.dismiss();
                deleteGift(giftRsp.getCardNo(), giftRsp.getGiftId(), giftRsp.getId());
            }
        });
    }

    private void deleteGift(String cardId, String giftId, String id) {
        // Uses the same request class and the same FukaApi.cancelGift call as cancelGift; only the
        // message type "DeleteTheGift.Req" differs.
        CancelTheGiftReq req = new CancelTheGiftReq(activity.getDeviceId_2(), "DeleteTheGift.Req");
        req.setGiftUserid(activity.getLoginUserIds());
        req.setGiftMobile(activity.getLoginPhoneNumbers());
        req.setCardNo(cardId);
        req.setGiftId(giftId);
        req.setId(id);
        FukaApi.cancelGift(activity, req, new FukaApi.FukaCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String str) {
                ResponseBaseEntity data = activity.gson.fromJson(str, ResponseBaseEntity.class);
                if (data != null && data.getRespCode().equals("0000000")) {
                    activity.showToast("删除成功");
                    giftAdapter.getGifts().clear();
                    currentPage = 1;
                    loadGiftRecords();
                }
            }
        });
    }


    /**
     * 加载记录
     */
    private void loadGiftRecords() {
        // The loading dialog is dismissed only in onSuccess.
        activity.baseShowDialog();
        TheGiftFukaRecordRequest req = new TheGiftFukaRecordRequest(activity.getDeviceId_2(), "TheGiftFukaRecord.Req");
        req.setGiftUserId(activity.getLoginUser().getUserId());
        req.setGiftMobile(activity.getLoginPhoneNumbers());
        req.setStatus(tag.equals("zengyu") ? "0" : "1");
        // The page number and a fixed page size of 10 are sent as strings.
        req.setCurrentPage(currentPage + "");
        req.setPageSize("10");
        FukaApi.theGiftFukaRecord(activity, req, new FukaApi.FukaCallback() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String json) {
                activity.baseDissmissDialog();
                // Kept for onLoadMore, which reads getTotalCount from it.
                giftRecordResponse = activity.gson.fromJson(json, TheGiftFukaRecordResponse.class);
                if (giftRecordResponse != null) {
                    if (null == giftRecordResponse.getList() || giftRecordResponse.getList().size() == 0) {
                        // An empty page when rows are already shown means paging has reached the
                        // end, so only the footer spinner stops; with no rows at all, the
                        // empty-state hint replaces the list.
                        if (giftAdapter.getCount() > 0) {
                            listView.stopLoadMore();
                        } else {
                            hintView.setText(tag.equals("zengyu") ? "暂时没有赠予的卡" : "暂时没有收到的卡");
                            noMsgView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        noMsgView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Appends rather than replaces, so giftList grows with each loaded page.
                        giftList.addAll(giftRecordResponse.getList());
                        giftAdapter.setGifts(giftList, tag);
                    }
                }
            }
        });
    }

    private void init() {

        // Pull-to-refresh is turned off, so onRefresh only stops the indicators; paging happens
        // only by loading more.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                onLoad();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check, and the total count is compared to it as
                // a page count. For example, with totalCount 3 the fourth scroll makes currentPage
                // 4, shows "no more data" and returns without hiding the footer. A total of -1
                // loads nothing but still hides the footer, and a null response (no load has
                // succeeded yet) shows the unsupported message.
                currentPage++;
                if (giftRecordResponse != null) {
                    if (giftRecordResponse.getTotalCount() != -1) {
                        if (currentPage > giftRecordResponse.getTotalCount()) {
                            listView.stopLoadMore();
                            activity.showToast("没有更多数据");
                            return;
                        } else {
                            loadGiftRecords();
                            // Stops the indicators right after sending the request, not when the
                            // response arrives.
                            onLoad();
                        }
                    }
                } else {
                    activity.showToast("当前不支持查询此信息");
                }
                listView.hideFooterView();
            }
        });
        // Both branches build the same adapter with the same tag.
        giftAdapter = tag.equals("zengyu") ? new GiftAdapter(getActivity(), tag) : new GiftAdapter(getActivity(), tag);
        listView.setAdapter(giftAdapter);
        // Row actions in the adapter open the matching confirm dialog for that record.
        giftAdapter.setListener(new GiftAdapter.GiftActionListener() {
            @Override
            public void onCancelGift(GiftDataRsp giftRsp) {
                showCancelGiftDialog(giftRsp);
            }

            @Override
            public void onDeleteGift(GiftDataRsp giftRsp) {
                showDeleteGiftDialog(giftRsp);
            }
        });
        // Loads page 1 once the list and adapter are in place.
        loadGiftRecords();
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cast to BaseActivity, which supplies the session data, gson, toasts
        // and loading dialogs used throughout.
        activity = (BaseActivity) getActivity();
        view = inflater.inflate(R.layout.f_wallet_zengyufragment_layout, container, false);
        listView = (XListView) view.findViewById(R.id.zengyu_list);
        hintView = (TextView) view.findViewById(R.id.zengyu_hint_tv);
        noMsgView = view.findViewById(R.id.no_msg_LL);
        // Created before init because the adapter's action callbacks use confirmDialog.
        confirmDialog = new DialogHelper(activity);
        init();
        return view;
    }

}
