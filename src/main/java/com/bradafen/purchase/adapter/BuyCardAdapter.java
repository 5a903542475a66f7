package com.bradafen.purchase.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;

import java.util.ArrayList;

/**
 * 购买福卡: 各面值的张数(加减按钮或直接输入)
 */
public class BuyCardAdapter extends BaseAdapter {
	/** 减一张 */
	public static final int TYPE_MINUS = 1;
	/** 加一张 */
	public static final int TYPE_ADD = 2;

	private final Context context;
	private final ArrayList<EnterprisePreOrderBean> list;
	private OnCountInputListener countInputListener;
	private OnCountChangeListener countChangeListener;

	public interface OnCountInputListener {
		void onCountInput(int position, String count);
	}

	public interface OnCountChangeListener {
		/**
		 * @param type TYPE_ADD 或 TYPE_MINUS
		 * @param count 变化前的张数
		 */
		void onCountChange(View view, int type, int position, int count);
	}

	public BuyCardAdapter(Context context, ArrayList<EnterprisePreOrderBean> list) {
		this.context = context;
		this.list = list;
	}

	public ArrayList<EnterprisePreOrderBean> getList() {
		return list;
	}

	public void addItem(EnterprisePreOrderBean bean) {
		list.add(bean);
	}

	public void setOnCountInputListener(OnCountInputListener listener) {
		this.countInputListener = listener;
	}

	public void setOnCountChangeListener(OnCountChangeListener listener) {
		this.countChangeListener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public EnterprisePreOrderBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.purchase_item_buy_card, null);
			holder = new ViewHolder();
			holder.amountText = (TextView) convertView.findViewById(R.id.buy_card_amount_tv);
			holder.minusImage = (ImageView) convertView.findViewById(R.id.buy_card_minus_img);
			holder.addImage = (ImageView) convertView.findViewById(R.id.buy_card_add_img);
			holder.countEdit = (EditText) convertView.findViewById(R.id.buy_card_count_et);
			holder.countEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (countInputListener == null) {
						return;
					}
					// 加减按钮改变的张数绑定后也通知, 以便页面重算总额
					String text = s.toString().trim();
					if (holder.binding || !text.equals(String.valueOf(list.get(holder.position).getOrder_count()))) {
						countInputListener.onCountInput(holder.position, text);
					}
				}
			});
			holder.minusImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int count = list.get(holder.position).getOrder_count();
					if (count > 0 && countChangeListener != null) {
						countChangeListener.onCountChange(v, TYPE_MINUS, holder.position, count);
					}
				}
			});
			holder.addImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (countChangeListener != null) {
						countChangeListener.onCountChange(v, TYPE_ADD, holder.position,
								list.get(holder.position).getOrder_count());
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EnterprisePreOrderBean bean = list.get(position);
		holder.position = position;
		holder.binding = true;
		holder.amountText.setText(AmountFormatter.formatDouble(bean.getOrder_amound()) + "元");
		String count = String.valueOf(bean.getOrder_count());
		if (!count.equals(holder.countEdit.getText().toString())) {
			holder.countEdit.setText(count);
		}
		holder.minusImage.setEnabled(bean.getOrder_count() > 0);
		holder.binding = false;
		return convertView;
	}

	static class ViewHolder {
		TextView amountText;
		ImageView minusImage;
		ImageView addImage;
		EditText countEdit;
		int position;
		boolean binding;
	}
}
