// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback: adjusts the parameters before sharing.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
