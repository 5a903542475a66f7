package com.bradafen.wallet.api;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.MessageRequest;
import com.bradafen.wallet.request.entity.MsgSingleQueryRequest;
import com.bradafen.wallet.response.entity.MessageDetialResponse;
import com.bradafen.wallet.response.entity.MessageListResponse;
import com.bradafen.wallet.response.entity.MessageResponse;
import com.bradafen.wallet.response.entity.MsgListResponse;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 消息中心: 各类消息的概览、按类型分页的消息、搜索与详情.
 */
public class MessageApi {

    /** 每页条数 */
    public static final int PAGE_SIZE = 10;

    public interface MessageCallback {
        /** 概览为 ArrayList&lt;MessageResponse&gt;/MessageResponse, 列表为 MsgListResponse, 详情为 MessageDetialResponse */
        void onMessages(Object message);
    }

    /** 各类消息的最新一条(MsgTypeList), 按消息类型排序 */
    public static void fetchMessageList(final boolean showDialog, final BaseActivity activity, final MessageCallback callback) {
        if (showDialog) {
            activity.baseShowDialog();
        }
        activity.BaseRequest(activity.gson.toJson(userRequest(activity, "MsgTypeList.Req")), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                callback.onMessages(sortedTypes(activity, json));
            }
        });
    }

    /** 排在最前的一类消息的最新一条, 没有消息时不回调 */
    public static void fetchFirstMessage(final BaseActivity activity, final MessageCallback callback) {
        activity.BaseRequest(activity.gson.toJson(userRequest(activity, "MsgTypeList.Req")), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                ArrayList<MessageResponse> list = sortedTypes(activity, json);
                if (!list.isEmpty()) {
                    callback.onMessages(list.get(0));
                }
            }

            @Override
            public void setErrorData(String desc, String code) {
                activity.baseDissmissDialog();
            }
        });
    }

    /** 某类消息的一页(MsgList) */
    public static void fetchMessageList(BaseActivity activity, String msgType, int currentPage, MessageCallback callback) {
        MessageRequest request = userRequest(activity, "MsgList.Req");
        request.setType(msgType);
        request.setCurrentPage(currentPage);
        request.setPageCount(PAGE_SIZE);
        fetchMessages(activity, request, callback);
    }

    /** 交易/退款消息的一页 */
    public static void fetchMessagePage(BaseActivity activity, String msgType, int currentPage, MessageCallback callback) {
        fetchMessageList(activity, msgType, currentPage, callback);
    }

    /** 发送已组好的消息请求(分页或搜索 MsgSearchList), 返回 MsgListResponse */
    public static void fetchMessages(final BaseActivity activity, MessageRequest request, final MessageCallback callback) {
        activity.baseShowDialog();
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                callback.onMessages(activity.gson.fromJson(json, MsgListResponse.class));
            }
        });
    }

    /** 一条消息的详情(MsgSingleQuery) */
    public static void fetchMessageDetail(final BaseActivity activity, String msgId, final MessageCallback callback) {
        MsgSingleQueryRequest request = new MsgSingleQueryRequest(activity.getDeviceId_2(), "MsgSingleQuery.Req");
        request.setUserId(activity.getLoginUserIds());
        request.setMsgId(msgId);
        activity.baseShowDialog();
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                callback.onMessages(activity.gson.fromJson(json, MessageDetialResponse.class));
            }
        });
    }

    private static MessageRequest userRequest(BaseActivity activity, String application) {
        MessageRequest request = new MessageRequest(activity.getDeviceId_2(), application);
        request.setUserId(activity.getLoginUserIds());
        return request;
    }

    private static ArrayList<MessageResponse> sortedTypes(BaseActivity activity, String json) {
        MessageListResponse response = activity.gson.fromJson(json, MessageListResponse.class);
        ArrayList<MessageResponse> list = new ArrayList<MessageResponse>();
        if (response != null && response.getMsgList() != null) {
            list.addAll(response.getMsgList());
            Collections.sort(list);
        }
        return list;
    }
}
