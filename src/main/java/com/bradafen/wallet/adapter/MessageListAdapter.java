/*
 * Binds a growing list of message records to list rows, where type 1 marks a transaction list and
 * type 2 a refund list. appendMessages adds records and refreshes the view. getView reuses rows
 * through MessageViewHolder, takes the row title from buildTitleMap, and wires the detail and
 * refund buttons. Those buttons go through the BaseActivity that the constructor takes from its
 * context. That activity opens the detail screen, or sends an ApplyForRefund request and shows the
 * reply.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.message.FKTransDetialActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.request.entity.ApplyForRefund;
import com.bradafen.wallet.response.entity.MessageDetialResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 交易/退款消息列表(type 1:交易 2:退款), 商户购买的消息可申请退款
 */
public class MessageListAdapter extends BaseAdapter {

	/**
	 * Records are only ever added, by appendMessages; the list position is the key the refund
	 * listener uses to find its record later.
	 */
	ArrayList<MessageDetialResponse> messages = new ArrayList<MessageDetialResponse>();
	Context context;
	BaseActivity activity;
	/**
	 * Sets the amount label, the detail screen title, and whether the refund button can appear
	 * (never when type is 2).
	 */
	int type;

	public MessageListAdapter(Context context , int type) {
		this.context = context;
		this.type = type;
		// Throws ClassCastException if the adapter is built with a context that is not a
		// BaseActivity.
		this.activity = (BaseActivity)context;
	}

	public MessageDetialResponse getMessage(int position) {
		return messages.get(position);
	}

	/**
	 * Always sets "title", and sets "charge_title" only for bisType 3, 4 or 5. For example,
	 * bisType 4 gives title "电费缴费" and charge_title "生活缴费-电费". Any bisType not listed falls back
	 * to the response's own title.
	 */
	public Map<String, String> buildTitleMap(MessageDetialResponse response) {
		Map<String, String> titles = new HashMap<String, String>();
		String title = "";
		switch (response.getBisType()) {
		case 3:
			title = "水费缴费";
			titles.put("charge_title", "生活缴费-水费");
			break;
		case 4:
			title = "电费缴费";
			titles.put("charge_title", "生活缴费-电费");
			break;
		case 5:
			title = "燃气缴费";
			titles.put("charge_title", "生活缴费-燃气");
			break;
		case 6:
			title = "手机充值";
			break;
		case 8:
			// For bisType 8 the title depends on the list type; a type other than 1 or 2 stores a
			// null title, which shows an empty title.
			switch (type) {
			case 1:
				title = "商户购买";
				break;
			case 2:
				title = "商户退款";
				break;
			default:
				title = null;
				break;
			}
			titles.put("title", title);
			return titles;
		case 11:
			title = "公益捐赠";
			break;
		case 12:
			title = "接受赠予";
			break;
		case 13:
			title = "拒绝赠予";
			break;
		case 14:
			title = "加油代充值";
			break;
		default:
			title = response.getTitle();
			break;
		}
		titles.put("title", title);
		return titles;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable if records are ever inserted ahead of
		// others.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageViewHolder holder;
		// A new view is inflated and its child views are looked up once; a recycled view reuses
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = View.inflate(context,
					R.layout.f_wallet_item_message, null);
			holder.moneyTitle = (TextView) convertView
					.findViewById(R.id.msg_transmoney_title);
			holder.payForName = (TextView) convertView
					.findViewById(R.id.msg_transpayforname);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.msg_transname);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.msg_transtime);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.msg_transmoney);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.trans_arrow);
			holder.payForContent = (TextView) convertView
					.findViewById(R.id.msg_transpayforcontent);
			holder.statusContent = (TextView) convertView
					.findViewById(R.id.msg_transstatus_content);
			holder.refundButton = (TextView) convertView
					.findViewById(R.id.trans_tuihuotv);
			holder.detailButton = (TextView) convertView
					.findViewById(R.id.trans_detial);
			holder.ccDescription = (TextView) convertView
					.findViewById(R.id.cc_description);
			holder.ccDescriptionLink = (TextView) convertView
					.findViewById(R.id.cc_description_link);
			holder.remarkText = (TextView) convertView.findViewById(R.id.msg_transbeizhu);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.trans_detial_layout);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Declared final because the click listeners below keep a reference to it.
		final MessageDetialResponse message = messages.get(position);
		Map<String, String> titles = buildTitleMap(message);
		holder.titleText.setText(titles.get("title"));
		// The promotion block needs both a description and a link; if either is empty, the remark,
		// description and link are all hidden.
		if(TextUtils.isEmpty(message.getCcPromotionDescription()) || TextUtils.isEmpty(message.getCcPromotionLinkUrl())){
			holder.remarkText.setVisibility(View.GONE);
			holder.ccDescription.setVisibility(View.GONE);
			holder.ccDescriptionLink.setVisibility(View.GONE);
		}else {
			holder.ccDescription.setText(message.getCcPromotionDescription());
			holder.ccDescription.setVisibility(View.VISIBLE);
			holder.remarkText.setVisibility(View.VISIBLE);
			holder.ccDescriptionLink.setVisibility(View.VISIBLE);
			// A new listener is set on each bind, so a recycled row never keeps a previous
			// record's link.
			holder.ccDescriptionLink.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NavigationHelper.openWebPage((BaseActivity)context, 2,
							"信用卡推广",  message.getCcPromotionLinkUrl());
				}
			});
		}
		if (type == 1) {
			holder.moneyTitle.setText("付款金额");
		} else {
			holder.moneyTitle.setText("退款金额");
		}
		// The send time is read as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss.
		holder.timeText.setText(DateUtils2.formatStringToString(
				message.getSendTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));

		// A non-empty amount that is not numeric makes parseDouble throw NumberFormatException.
		if (!TextUtils.isEmpty(message.getAcount())) {
			holder.moneyText.setText(MoneyUtils.formatMoney(Double.parseDouble(message
					.getAcount())) + " 元");
		} else {
			holder.moneyText.setText("");
		}
		holder.payForContent.setText(message.getSellerName());
		holder.statusContent.setText(message.getOrderId());
		// Only bisType 8 records get the refund button in place of the arrow, and the listener is
		// bound to this row's position.
		if (message.getBisType() == 8) {
			holder.arrow.setVisibility(View.GONE);
			holder.refundButton.setVisibility(View.VISIBLE);
			holder.refundButton.setOnClickListener(new RefundClickListener(position));
		} else {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.refundButton.setVisibility(View.GONE);
		}
		// The refund list overrides the check above, so it always shows the arrow and never the
		// refund button.
		if (type == 2) {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.refundButton.setVisibility(View.GONE);
		}
		holder.detailButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// When type is neither 1 nor 2, the bundle carries no title.
				if(type == 1)
				{
					bundle.putString("title", "交易详情");
				}else if(type == 2)
				{
					bundle.putString("title", "退款详情");
				}
				bundle.putSerializable("item", message);
				bundle.putString("msgType", type+"");
				activity.openActivity(FKTransDetialActivity.class, bundle);
			}
		});
		return convertView;
	}

	/**
	 * A null list is ignored and does not trigger a refresh; otherwise each record is appended in
	 * order and the list is redrawn once.
	 */
	public void appendMessages(ArrayList<MessageDetialResponse> messages) {
		if (messages != null) {
			Iterator<MessageDetialResponse> iterator = messages.iterator();
			while (iterator.hasNext()) {
				MessageDetialResponse next = iterator.next();
				this.messages.add(next);
			}
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the record at click time by the position captured at bind time.
	 */
	public class RefundClickListener implements OnClickListener{
		int position;
		public RefundClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			MessageDetialResponse model = messages.get(position);
			ApplyForRefund re = new ApplyForRefund(activity.getDeviceId_2(), "ApplyForRefund.Req");
			re.setOldOrderNo(model.getOrderId());
			// The amount string goes through MoneyUtils.changeY2Fen, and the result is sent as a
			// string.
			re.setOrderPrice(MoneyUtils.changeY2Fen(model.getAcount())+"");
			re.setUserId(activity.getLoginUserIds());
			LogUtils.i("TAG", activity.gson.toJson(re));
			activity.BaseRequest(activity.gson.toJson(re), new ActivityCallback(activity) {

				@Override
				public void setOKData(String data) {
					LogUtils.i("TAG", data);
					// The dialog is dismissed before parsing, so it closes whatever the response
					// code. A toast is shown only when the code is "0000000"; any other code
					// returns without feedback.
					activity.baseDissmissDialog();
					ResponseBaseEntity responseBaseEntity = activity.gson.fromJson(data, ResponseBaseEntity.class);
					if(!responseBaseEntity.getRespCode().equals("0000000"))
					{
						return;
					}
					activity.showToast(responseBaseEntity.getRespDesc());
				}
				
			});
		}

	}

	/**
	 * Caches the child views of one inflated row, so findViewById runs only when the row is first
	 * created.
	 */
	static class MessageViewHolder {
		TextView moneyTitle;
		TextView titleText;
		TextView payForName;
		TextView timeText;
		// 交易金额
		TextView moneyText;
		TextView payForContent;
		TextView statusContent;
		TextView refundButton;
		ImageView arrow;
		TextView detailButton;
		TextView ccDescription;
		TextView ccDescriptionLink;
		TextView remarkText;
		RelativeLayout detailLayout;
	}
}
