/*
 * Opens a one-key share sheet for a link: it initialises MobSDK with the given context, then fills
 * an OnekeyShare with SSO disabled, the url as title link, page and site address, the body as both
 * text and comment, the app name as site and a fixed logo image, and shows it.
 */
package com.bradafen.etcsdk.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;
import com.bradafen.etcsdk.R;

public class ShareSDKUtils {

    public static void share(Context context, String url, String title, String body) {
        MobSDK.init(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl标题链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(body);
        oks.setUrl(url);
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://static.example/logo/icon_applogoplogo.png");
        // comment是对这条分享的评论
        oks.setComment(body);
        // site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(context);

    }
}
