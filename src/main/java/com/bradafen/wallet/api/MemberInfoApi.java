package com.bradafen.wallet.api;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;

/**
 * 会员信息(QueryMemUserInfo, 同实名认证页): 实名姓名、证件、性别、资料与照片状态.
 */
public class MemberInfoApi {

    public interface MemberInfoCallback {
        void onMemberInfoLoaded(UserManagerPayStatusRsp rsp);

        /** 没查到会员信息 */
        void onQueryDone();
    }

    public static void queryMemberInfo(final BaseActivity activity, final MemberInfoCallback callback) {
        CommonRequest request = new CommonRequest(activity.getDeviceId_2(), "QueryMemUserInfo.Req");
        request.setUserId(activity.getLoginUserIds());
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                callback.onMemberInfoLoaded(activity.gson.fromJson(json, UserManagerPayStatusRsp.class));
            }

            @Override
            public void setErrorData(String desc, String code) {
                LogUtils.e("TAG", "QueryMemUserInfo " + code + desc);
                activity.baseDissmissDialog();
                callback.onQueryDone();
            }

            @Override
            public void setNoData(String desc) {
                super.setNoData(desc);
                callback.onQueryDone();
            }

            @Override
            public void setConnectDesc(String desc) {
                super.setConnectDesc(desc);
                callback.onQueryDone();
            }
        });
    }
}
