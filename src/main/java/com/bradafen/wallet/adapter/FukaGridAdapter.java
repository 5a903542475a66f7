/*
 * Binds a list of NewFuKa cards to grid cells. Each cell shows the card image loaded by Glide with
 * a placeholder, the formatted card number, the balance in red, and a select box icon. Single
 * selection is kept as a list index. setSelectedPosition only stores that index, so the grid shows
 * the change after the caller calls notifyDataSetChanged. setList swaps in a new list and
 * refreshes it.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;

public class FukaGridAdapter  extends BaseAdapter {
    private Context context;
    private ArrayList<NewFuKa> fukas;
    /**
     * Set to -1 so that no position matches and every cell starts with the unselected icon.
     */
    private int selectedPosition = -1;// 选中的位置

    /**
     * Does not refresh the views. The new icon appears on the next getView pass.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public FukaGridAdapter(Context context, ArrayList<NewFuKa> fukas)
    {
        this.context = context;
        this.fukas = fukas;
    }
    @Override
    public int getCount() {
        return fukas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    FukaViewHolder holder = null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            holder = new FukaViewHolder();

            convertView = View.inflate(context,R.layout.f_wallet_zengyu_group_item_gridview, null);

            holder.gridItemImg = (ImageView) convertView.findViewById(R.id.grid_item_img);
            holder.amountText = (TextView) convertView.findViewById(R.id.amound_tv);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.select_bt);
            holder.cardNumText = (TextView) convertView.findViewById(R.id.card_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (FukaViewHolder) convertView.getTag();
        }
        // No image load starts when the front image address is empty, so the ImageView keeps
        // whatever it already showed.
        if (!TextUtils.isEmpty(fukas.get(position).getCardFrontImp())){
            Glide.with(context).load(fukas.get(position).getCardFrontImp()).placeholder(R.drawable.card_style2).into(holder.gridItemImg);
        }
        holder.cardNumText.setText("卡号:"+BankCardUtils.formBankCard(fukas.get(position).getCardNo()));
        if (fukas.get(position).getBalance() != null){
            // Html.fromHtml turns the font tag into a red span. For example, a balance that
            // MoneyUtils formats as 12.50 shows the label 余额: in the default color, followed by a
            // red ¥12.50. A null balance leaves the text as it was.
            holder.amountText.setText(Html.fromHtml("余额:<font color='#FF0000'>¥"+ MoneyUtils.formatMoney(fukas.get(position).getBalance())+"</font>"));
        }
        // The selected state is decided by comparing positions, so the selection follows the index
        // and not the card object.
        holder.selectImg.setBackgroundResource(selectedPosition == position ? R.drawable.icon_login_box_select : R.drawable.icon_login_box_unselect);
        return convertView;
    }

    class FukaViewHolder {
        ImageView gridItemImg; //赠予福卡图片
        TextView amountText;  //余额
        ImageView selectImg;
        TextView cardNumText;  //卡号

    }

    /**
     * Keeps the caller's list reference and does not copy it, then redraws the grid.
     */
    public void setList(ArrayList<NewFuKa> fukas){
        this.fukas = fukas;
        notifyDataSetChanged();
    }
}
