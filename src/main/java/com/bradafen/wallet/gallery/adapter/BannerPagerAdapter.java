/*
 * Turns a list of NewFuKa cards into ViewPager pages. instantiateItem inflates one card layout per
 * position and fills it with the card image, its place in the list, the formatted card number, the
 * balance and a real-name label. Clicks on the image go to an OnCardClickListener. The pager's
 * current page view is recorded in setPrimaryItem and read back through getPrimaryItem. The
 * context passed in must be a BaseActivity, since the constructor casts it.
 */
package com.bradafen.wallet.gallery.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.utils.AmountUtils;
import com.bradafen.wallet.utils.CardNumberUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<NewFuKa> mList;
    private OnCardClickListener listener;
    private BaseActivity activity;
    private View primaryItem;
    private int defaultImageRes = R.drawable.fukazhankai;
    private int selectedPosition = -1;
    private String type;

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    /**
     * Keeps the caller's list by reference rather than copying it; mList has no initializer, so
     * the null check always takes the given list.
     */
    public BannerPagerAdapter(List<NewFuKa> list, Context context, String type) {
        super();
        mContext = context;
        this.type = type;
        activity = (BaseActivity) mContext;
        if (mList == null) {
            mList = list;

        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows defaultImageRes while loading and on failure, and turns off Glide's disk cache, so
     * nothing from these loads is stored on disk.
     */
    public void loadImage(String url, ImageView image) {
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .crossFade().placeholder(defaultImageRes)
                .dontAnimate().error(defaultImageRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public View getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //        将布局文件转换成View对象添加到ViewPager 容器
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewLayout = inflater.inflate(R.layout.banner_img_layout, container, false);

        ImageView imageView = (ImageView) viewLayout.findViewById(R.id.fuka_img);
        TextView numTv = (TextView) viewLayout.findViewById(R.id.card_num);
        TextView cardNoTv = (TextView) viewLayout.findViewById(com.privodex.R.id.card_no);
        TextView balanceTv = (TextView) viewLayout.findViewById(R.id.card_balance);
        ImageView isregImg = (ImageView) viewLayout.findViewById(R.id.card_isregname_img);
        TextView isregTv = (TextView) viewLayout.findViewById(R.id.card_isregname);
        NewFuKa fuka = mList.get(position);
        // Cards without a front image URL get a fallback picture whose URL depends on the type
        // passed to the constructor; it is loaded without the placeholder and cache settings that
        // loadImage applies.
        if (TextUtils.isEmpty(fuka.getCardFrontImp())) {
            String url;
            if ("1".equals(type)) {
                url = "http://cdn.cardpay.example//cardstyle/20180103/20180103120756489.png";
            } else {
                url = "http://cdn.cardpay.example//cardstyle/20180103/20180103120.png";
            }

            Glide.with(mContext).load(url).into( imageView);
        } else {
            loadImage(fuka.getCardFrontImp(), imageView);
        }

        // The page counter is one-based: position 0 in a list of 3 shows 1/3.
        numTv.setText((position + 1) + "/" + mList.size());
        cardNoTv.setText(CardNumberUtils.formatCardNumber(CardNumberUtils.getStringBankNo(fuka.getCardNo())));
        balanceTv.setText("卡余额:" + AmountUtils.formatAmount(fuka.getBalance()));
        if (fuka.isRegisterNameCard()) {
            isregTv.setText("实名卡");
        } else {
            isregTv.setText("");
        }

        // The click reports the position captured when this page was built; setListener has to run
        // before the first tap reaches here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardClick(position);
            }
        });

        // The inflated view is both added to the container and returned as the page key, which
        // lets isViewFromObject compare by identity and lets destroyItem cast the key back to a
        // View.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * ViewPager calls this for the page it treats as current, and each call replaces the stored
     * view that getPrimaryItem returns.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryItem = (View) object;
    }
}
