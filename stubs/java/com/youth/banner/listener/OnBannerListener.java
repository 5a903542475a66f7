// Stand-in for youth Banner 1.x (com.youth.banner.listener): a tap on the banner page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
