/*
 * Opens the ShareSDK one-key share panel with a title, link, text and image for a page. Both
 * methods initialise MobSDK and fill the same OnekeyShare fields. In each, the link serves as
 * title link, page link and QQ Zone site link. Each also registers a callback that swaps the title
 * for the content when WeChat Moments is picked. showShare takes a logo URL and falls back to a
 * fixed image when it is empty, while share always uses the fixed image.
 */
package com.bradafen.wallet.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.privodex.R;

public class ShareUtil {

    public static void showShare(Context context, final String shareUrl, final String shareTitle, final String content, String logoUrl) {
        MobSDK.init(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(shareTitle);// 分享标题
        oks.setTitleUrl(shareUrl); // 此处网址点击时跳转的URL
        oks.setText(content);//分享朋友圈时，本title失效，替换成微信的本title
        oks.setUrl(shareUrl); // 微信,微博,短信
        // A null or empty logoUrl uses the default image address instead.
        if (TextUtils.isEmpty(logoUrl)){
            oks.setImageUrl("http://static.example/logo/icon_applogoplogo.png");// 网络图片rul
        }else{
            oks.setImageUrl(logoUrl);// 网络图片rul
        }

        oks.setComment(content);//评论
        // The site name shown is the app's own name from resources.
        oks.setSite(context.getString(R.string.app_name));//QQ空间
        oks.setSiteUrl(shareUrl);//QQ空间跳转URL
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //朋友圈只显示标题，但支持url。其他显示标题、内容和URL。
                if (platform instanceof WechatMoments) {
                    // Only Moments gets the content as its title; every other platform keeps
                    // shareTitle.
                    paramsToShare.setTitle(content);
                }
            }
        });
        // All fields and the callback are set before show, which displays the platform picker.
        oks.show(context);
    }



    /**
     * Same setup as showShare without a logo argument.
     */
    public static void share(Context context, final String shareUrl, final String shareTitle, final String content) {
        MobSDK.init(context);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareTitle);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);//分享朋友圈时，本title失效，替换成微信的本title
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(shareUrl);
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://static.example/logo/icon_applogoplogo.png");
        // 评论
        oks.setComment(content);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareUrl);

        // 分享到朋友圈时将标题替换为内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //朋友圈只显示标题，但支持url。其他显示标题、内容和URL。
                if (platform instanceof WechatMoments) {
                    // content is read from the final parameter captured by this callback.
                    paramsToShare.setTitle(content);
                }
            }
        });

        // 启动分享GUI
        oks.show(context);
    }


}
