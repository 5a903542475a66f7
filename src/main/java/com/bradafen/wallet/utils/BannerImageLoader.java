package com.bradafen.wallet.utils;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 把广告图 (相对地址接在图片服务器地址后) 用 Glide 填进 Banner, 点击按广告的跳转处理.
 */
public class BannerImageLoader {

	public static void showBanner(String imageHost, Banner banner, final List<HomeImgBean> items, final BaseActivity activity) {
		List<String> urls = new ArrayList<String>();
		for (HomeImgBean item : items) {
			String url = item.getUrl() == null ? "" : item.getUrl();
			urls.add(url.startsWith("http") || imageHost == null ? url : imageHost + url);
		}
		banner.setImageLoader(new GlideImageLoader());
		banner.setImages(urls);
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				NavigationHelper.onBannerClick(AppConstants.EVENT_BANNER_CLICK, activity, items.get(position));
			}
		});
		banner.start();
	}

	public static void setupBanner(String imageHost, Banner banner, List<HomeImgBean> items, BaseActivity activity) {
		showBanner(imageHost, banner, items, activity);
	}
}
