/*
 * Shows invoice history items as rows with a title, read through getCname, and a clickable image.
 * Tapping a row's image hands that item to an OnInvoiceClickListener. The list is held by
 * reference, and setInvoices replaces it without refreshing the view.
 */
package com.bradafen.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.QueryInvoiceHisytoryItem;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter{
private Context mContext;
/**
 * Must be set before any title image is tapped, because the click handler calls it without a null
 * check.
 */
private OnInvoiceClickListener listener;
private List<QueryInvoiceHisytoryItem> invoices;
    public InvoiceAdapter(Context context,List<QueryInvoiceHisytoryItem> invoices) {
    	super();
		this.mContext = context;
		this.invoices = invoices;
	}
    public void setOnInvoiceClickListener(OnInvoiceClickListener listener) {
    	this.listener = listener;
    }
    private static class ViewHolder {
        TextView titleText;
        RelativeLayout layout;
        ImageView titleImage;
    }
    
	@Override
	public int getCount() {
		return invoices.size();
	}

	@Override
	public Object getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

    	ViewHolder holder2 = null;
    	// A new row is inflated and its views looked up once, then cached as the row's tag.
    	// Recycled rows reuse the cached holder.
    	if(convertView == null){
        	holder2 = new ViewHolder();
        	convertView = View.inflate(mContext, R.layout.item_invoice_layout, null);
        	holder2.layout = (RelativeLayout) convertView.findViewById(R.id.ivonice_item_layout);
        	holder2.titleText = (TextView)convertView.findViewById(R.id.invoice_title_tv);
        	holder2.titleImage = (ImageView)convertView.findViewById(R.id.invoice_title_imgv);
        	convertView.setTag(holder2);
    	}else{
    		holder2 = (ViewHolder) convertView.getTag();
    	}
    	holder2.titleText.setText(invoices.get(position).getCname());
    	// The listener is attached to the title image only, not the whole row. It is recreated on
    	// each bind so the item lookup uses the row's current position.
    	holder2.titleImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onInvoiceClick(invoices.get(position));
			}
		});
        
        return convertView;
	}
	
	public void setInvoices(List<QueryInvoiceHisytoryItem> invoices) {
		this.invoices = invoices;
	}
	public interface OnInvoiceClickListener{
		void onInvoiceClick(QueryInvoiceHisytoryItem item);
	}

}
