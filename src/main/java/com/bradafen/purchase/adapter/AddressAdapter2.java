/*
 * Binds shipping-address items to swipeable list rows. Each row's tap, edit, set-default and
 * delete actions are forwarded by position to an OnAddressActionListener. The adapter holds the
 * caller's list by reference, and setAddresses swaps in a new list. The view is not refreshed
 * until the caller calls notifyDataSetChanged.
 */
package com.bradafen.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.bradafen.purchase.R;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressItem;

import java.util.List;

public class AddressAdapter2 extends BaseAdapter{
private Context context;
private int selectedIndex = -1;
/**
 * Must be set before any row is clicked, because the click handlers call it without a null check.
 */
private OnAddressActionListener listener;
private List<QueryExpressAddressItem> addresses;
    public AddressAdapter2(Context context,List<QueryExpressAddressItem> addresses) {
    	super();
		this.context = context;
		this.addresses = addresses;
	}


    /**
     * Caches the row's child views on the row via setTag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ImageView editImage;
        SwipeMenuLayout swipeLayout;
        TextView defaultText;
        ImageView selectImage;
        RelativeLayout layout;
        TextView deleteText;
        TextView defaultImage;
    }
    
    public QueryExpressAddressItem getAddress(int i) {
    	return addresses.get(i);
    }
    public void setOnAddressActionListener(OnAddressActionListener listener) {
    	this.listener = listener;
    }
    
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddress(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart. Callers receive positions
		// instead.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder2;
		  // A recycled row already carries its holder as its tag. Only a new row is inflated and
		  // has its views looked up.
		  if (convertView != null) {
	          	holder2 = (ViewHolder) convertView.getTag();
	        } else {
	            convertView = View.inflate(context, R.layout.activity_person_address_item, null);
	            holder2 = new ViewHolder();
	            holder2.nameText = (TextView)convertView.findViewById(R.id.person_address_name_tv);
	            holder2.phoneText = (TextView) convertView.findViewById(R.id.person_address_phone_tv);
	            holder2.addressText = (TextView) convertView.findViewById(R.id.person_address_detial_tv);
	            holder2.editImage = (ImageView) convertView.findViewById(R.id.person_address_edit_img);
	            holder2.defaultText = (TextView) convertView.findViewById(R.id.person_address_default_tv);
	            holder2.selectImage = (ImageView) convertView.findViewById(R.id.person_address_select_img);
	            holder2.deleteText = (TextView) convertView.findViewById(R.id.person_address_delete_img);
	            holder2.defaultImage = (TextView) convertView.findViewById(R.id.person_address_default_img);
	            holder2.layout = (RelativeLayout) convertView.findViewById(R.id.address_item_layout);
	            holder2.swipeLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenuLayout);
	            convertView.setTag(holder2);
         }
		QueryExpressAddressItem address = addresses.get(position);
		// An empty field leaves whatever text the recycled row already showed.
		if (!TextUtils.isEmpty(address.getUsername())){
			holder2.nameText.setText(address.getUsername());
		}
		if (!TextUtils.isEmpty(address.getTelephone())){
			holder2.phoneText.setText(address.getTelephone());
		}
		// The address line appears only when both the location and the detail are present. They
		// are joined with no separator.
		if (!TextUtils.isEmpty(address.getDelocation())&&!TextUtils.isEmpty(address.getDeaddress())){
			holder2.addressText.setText(address.getDelocation()+address.getDeaddress());
		}
		if (!TextUtils.isEmpty(address.getDesign())){
			// A design value of "1" marks the default address and shows its label. An empty design
			// leaves the label's visibility unchanged.
			if ("1".equals(address.getDesign())) {
				holder2.defaultText.setVisibility(View.VISIBLE);
			}else{
				holder2.defaultText.setVisibility(View.GONE);
			}
		}
		// The select mark follows each item's isSelect flag. Callers change selection by updating
		// the items and refreshing.
		if (address.isSelect()) {
			holder2.selectImage.setVisibility(View.VISIBLE);
		} else {
			holder2.selectImage.setVisibility(View.GONE);
		}
		// New listeners are attached on each bind so they capture the current position, and a
		// recycled row never reports its old position.
		holder2.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onItemSelected(position);
			}
		});
		holder2.editImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.update(position);
			}
		});
		holder2.defaultImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback runs first, then the swipe menu snaps shut at once.
				listener.onSetDefault(position);
				holder2.swipeLayout.quickClose();
			}
		});
		holder2.deleteText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.delete(position);
				holder2.swipeLayout.quickClose();
			}
		});
        
        return convertView;
	}
	
	/**
	 * Each callback receives the row's position in the current list, not the item itself.
	 */
	public interface OnAddressActionListener {
		void onItemSelected(int index);
		void delete(int index);
		void update(int index);
		void onSetDefault(int index);
	}
	
	public void setAddresses(List<QueryExpressAddressItem> addresses) {
		this.addresses = addresses;
	}
}
