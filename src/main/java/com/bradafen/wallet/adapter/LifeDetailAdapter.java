/*
 * Binds a list of LifeDetailQueryRsp records to rows showing corp name, charge key and an icon
 * picked by one adapter-wide type string. Rows are recycled through a holder kept in the view tag,
 * and setDetails swaps the list and redraws.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.response.entity.LifeDetailQueryRsp;

import java.util.List;

public class LifeDetailAdapter extends BaseAdapter {
	private Context context;
	private List<LifeDetailQueryRsp> lifeDetailQueryRsp;
	/**
	 * Fixed for the adapter's life, so every row gets the same icon.
	 */
	private String type;
	public LifeDetailAdapter(Context context,List<LifeDetailQueryRsp> lifeDetailQueryRsp,String type){
		this.context = context;
		this.lifeDetailQueryRsp = lifeDetailQueryRsp;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list, from the constructor or setDetails, counts as zero rows so nothing is
		// drawn.
		if(lifeDetailQueryRsp == null){
			return 0;
		}
		return lifeDetailQueryRsp.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LifeDetailViewHolder holder = null;
		// Only a fresh row inflates the layout and finds its views; a recycled row reuses the
		// holder from its tag.
		if(convertView == null){
			holder = new LifeDetailViewHolder();
			convertView = View.inflate(context, R.layout.f_wallet_shuidianmei_kuaisuitem, null);
			holder.companyText = (TextView)convertView.findViewById(R.id.gongsittv);
			holder.codeText = (TextView)convertView.findViewById(R.id.bianhaottv);
			holder.iconView = (ImageView)convertView.findViewById(R.id.kuaisuitem_icon);
			convertView.setTag(holder);
		}else{
			holder = (LifeDetailViewHolder)convertView.getTag();
		}

		// Null fields become empty text, otherwise a recycled row would keep the previous record's
		// text.
		if(lifeDetailQueryRsp.get(position).getCorpName()!=null){
			holder.companyText.setText(lifeDetailQueryRsp.get(position).getCorpName());
		}else{
			holder.companyText.setText("");
		}

		if(lifeDetailQueryRsp.get(position).getChargeKey()!=null){
			holder.codeText.setText(lifeDetailQueryRsp.get(position).getChargeKey());
		}else{
			holder.codeText.setText("");
		}
		// Exact string match: "WC" gives shui_icon, "EC" gives dian_icon, any other value gives
		// tianran_icon.
		if (type.equals("WC")) {
			holder.iconView.setBackgroundResource(R.drawable.shui_icon);
		}else if (type.equals("EC")) {
			holder.iconView.setBackgroundResource(R.drawable.dian_icon);
		}else  {
			holder.iconView.setBackgroundResource(R.drawable.tianran_icon);
		}
		return convertView;
	}
	
	/**
	 * Stores the given list reference and asks the list view to redraw.
	 */
	public void setDetails(List<LifeDetailQueryRsp> lifeDetailQueryRsp){
		this.lifeDetailQueryRsp = lifeDetailQueryRsp;
		notifyDataSetChanged();
	}
	
	static class LifeDetailViewHolder{
		TextView companyText;
		TextView codeText;
		ImageView iconView;
	}

}
