/*
 * Fills list rows with merchant details: a rounded image, name, address, distance and a discount
 * title. Although the adapter is generic, getView casts every element to QueryEnterMerchantItem,
 * so the list must hold that type. addItems appends to the backing list in place without a
 * refresh, so the caller must call notifyDataSetChanged afterwards. getList returns that same
 * list.
 */
package com.bradafen.wallet.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.utils.ImageUtils;

import java.util.List;

public class MerchantAdapter<T> extends BaseAdapter {
    Activity context;
    List<T> list;
    LayoutInflater inflater;
    /**
     * Reassigned at the start of every getView to the element being bound, and read only during
     * that call.
     */
    QueryEnterMerchantItem currentItem;
    public MerchantAdapter(Activity ctx, List<T> mlist) {
        this.context = ctx;
        this.list = mlist;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList(){
        return this.list;
    }
    private MerchantViewHolder holder = null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A ClassCastException is thrown here if T is anything other than QueryEnterMerchantItem.
        currentItem = (QueryEnterMerchantItem) list.get(position);

        if (convertView == null){
            holder = new MerchantViewHolder();
            convertView = View.inflate(context, R.layout.f_wallet_commercial_item,null);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.commercial_item_img);
            holder.swipeImg = (ImageView) convertView.findViewById(R.id.shuaka_img);
            holder.scanImg = (ImageView) convertView.findViewById(R.id.scan_img);
            holder.payCodeImg = (ImageView) convertView.findViewById(R.id.fukuanma_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.commercial_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.commercial_address);
            holder.distanceText = (TextView) convertView.findViewById(R.id.commercial_kilometer);
            holder.discountText = (TextView) convertView.findViewById(R.id.commercial_yh);
            convertView.setTag(holder);
        } else {
            holder = (MerchantViewHolder) convertView.getTag();
        }

        //本地还是网络图片url
        int radius = 10; //圆角的弧度
        // A non-empty picture address is loaded as a rounded image with radius 10 and
        // icon_merchant_img as the fallback. Otherwise the bundled drawable is decoded and rounded
        // with the same radius of 10.
        if (!TextUtils.isEmpty(currentItem.getShopNearPic())) {
            ImageUtils.loadRoundImage(context, radius, currentItem.getShopNearPic(), R.drawable.icon_merchant_img, holder.itemImage);
        }else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_merchant_img);
            holder.itemImage.setImageBitmap(ImageUtils.toRoundBitmap(bitmap,10));
        }

        // An empty name or address leaves the previous text in place.
        if (!TextUtils.isEmpty(currentItem.getShopName())){
            holder.nameText.setText(currentItem.getShopName());
        }
        if (!TextUtils.isEmpty(currentItem.getShopAddress())){
            holder.addressText.setText(currentItem.getShopAddress());
        }
        // An empty distance shows the fixed text 未知距离 instead. This branch does not change
        // visibility, so the view keeps its visibility from the layout or from an earlier bind.
        if (!TextUtils.isEmpty(currentItem.getDistance())){
            holder.distanceText.setText(currentItem.getDistance());
            holder.distanceText.setVisibility(View.VISIBLE);
        }else {
            holder.distanceText.setText("未知距离");
        }

        // The discount title shows only when the activity flag is exactly "1" and the title is
        // non-empty. For example, a flag of "0" or an empty title hides the view with GONE.
        if (!TextUtils.isEmpty(currentItem.getFavourableActivity()) && "1".equals(currentItem.getFavourableActivity()) && !TextUtils.isEmpty(currentItem.getDiscountActivityTitle())){
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(currentItem.getDiscountActivityTitle());
        }else {
            holder.discountText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addItems(List<T> mlist){
        // Appends to the list passed to the constructor, which is the same object getList returns,
        // without copying it or notifying the list view.
        this.list.addAll(mlist);
    }

    class MerchantViewHolder {
        ImageView itemImage;//商户图片
        ImageView swipeImg;
        ImageView scanImg;
        ImageView payCodeImg;
        TextView nameText;//商户名称
        TextView addressText;//商户地址
        TextView distanceText;//距离
        TextView discountText;//优惠活动
    }
}
