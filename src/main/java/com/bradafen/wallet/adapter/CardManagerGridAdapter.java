/*
 * Shows a grid of card-management actions, one cell per HomeEntity with its name and image
 * resource. Enabled entries get the normal text color and a click handler. That handler matches
 * the entry's name against fixed phrases and calls one method of the OnCardOperationListener set
 * through setOnCardOperationListener. Disabled entries get the hint color and no handler. Each
 * getView inflates a fresh cell and ignores convertView.
 */
package com.bradafen.wallet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.List;

/**
 * 卡管理适配器
 */
@SuppressLint("NewApi")
public class CardManagerGridAdapter extends BaseAdapter {
    private Context context;
    List<HomeEntity> cards;
    OnCardOperationListener listener;

    public CardManagerGridAdapter(Context ctx, List<HomeEntity> cards) {
        this.context = ctx;
        this.cards = cards;
    }

    public void setOnCardOperationListener(OnCardOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, so no click handler or color from an earlier item
        // carries over.
        convertView = View.inflate(this.context,
                R.layout.f_wallet_card_manager_grid_item, null);
        RelativeLayout rl_cardmanager_item_layout = (RelativeLayout) convertView
                .findViewById(R.id.gridview_item_layout);
        ImageView item_fccarddetailed_IV = (ImageView) convertView
                .findViewById(R.id.item_fccarddetailed_IV);
        TextView item_fccarddetailed_TV = (TextView) convertView
                .findViewById(R.id.item_fccarddetailed_TV);

        final HomeEntity homeBean = cards
                .get(position);
        item_fccarddetailed_TV.setText(homeBean.getName());
        item_fccarddetailed_IV.setImageResource(homeBean.getImg());

        if (homeBean.isEnable()) {
            item_fccarddetailed_TV.setTextColor(this.context.getResources().getColor(com.bradafen.etcsdk.R.color.en_tv_color));

            rl_cardmanager_item_layout.
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The name is read from the list at click time, not from homeBean. The
                            // first phrase that matches wins, so a name containing both "卡充值" and
                            // "明细查询" calls onDetailQuery.
                            final String text = cards.get(position).getName();
                            LogUtils.e("error", "text=" + text);
                            // A null or empty name does nothing.
                            if (TextUtils.isEmpty(text)) {
                                return;
                            }
                            if (text.contains("明细查询")) {
                                listener.onDetailQuery();
                            } else if (text.contains("卡充值")) {
                                listener.onTopUp();
                            } else if (text.contains("修改密码")) {
                                listener.onChangePassword();
                            } else if (text.contains("卡删除") || text.contains("解绑")) {
                                listener.onUnbind();
                            } else if (text.contains("赠  送")) {
                                listener.onGift();
                            }
                        }
                    });
        } else {
            item_fccarddetailed_TV.setTextColor(this.context.getResources().getColor(com.bradafen.etcsdk.R.color.f_edttext_hint_color));
        }

        return convertView;
    }

    /**
     * One callback for each action that a grid cell's click can trigger.
     */
    public interface OnCardOperationListener {
        public void onDetailQuery();

        public void onTopUp();

        public void onUnbind();

        public void onChangePassword();

        public void onGift();
    }


}
