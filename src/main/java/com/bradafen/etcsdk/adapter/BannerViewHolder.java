/*
 * Page holder for the ConvenientBanner library. createView builds an ImageView that stretches to
 * fill its area, and UpdateUI loads the banner data's URL into that view with Glide. createView
 * must run before UpdateUI, because imageView is assigned only there. Each holder owns exactly one
 * image view.
 */
package com.bradafen.etcsdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bradafen.etcsdk.response.EtcHomeBannerData;

public class BannerViewHolder implements Holder<EtcHomeBannerData> {
    private ImageView imageView;

    @Override
    public void UpdateUI(Context context, final int position, EtcHomeBannerData data) {
        loadBanner(context, position, data);
    }


    public void loadBanner(Context context, final int position, EtcHomeBannerData data) {
        Glide.with(context)
                .load(data.getUrl())
                .into(imageView);
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY scales the image to fill the view on both axes and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
