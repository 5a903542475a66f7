// Stand-in for ShareSDK (cn.sharesdk.framework): hands out platforms bound to the MobSDK context.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import com.mob.MobSDK;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat(MobSDK.getContext());
        return new Platform(MobSDK.getContext());
    }
}
