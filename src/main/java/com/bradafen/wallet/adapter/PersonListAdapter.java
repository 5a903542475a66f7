/*
 * Shows a caller-supplied list of Person entries, each row with a photo, a name and a number. Rows
 * are reused through PersonViewHolder.
 */
package com.bradafen.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.entity.Person;

import java.util.ArrayList;

public class PersonListAdapter extends BaseAdapter{
	private ArrayList<Person> list ;
	private Context mContext;
	 public PersonListAdapter(Context mContext, ArrayList<Person> list)
    {
        this.mContext = mContext;
        this.list = list;
    }
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the Person; callers must index into their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonViewHolder holder = null;
        if(convertView == null){
            holder = new PersonViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_wallet_colorlist, null);
            holder.image = (ImageView)convertView.findViewById(R.id.color_image);
            holder.title = (TextView)convertView.findViewById(R.id.color_title);
            holder.numberText = (TextView)convertView.findViewById(R.id.color_text);

            convertView.setTag(holder);
        }else{
            holder = (PersonViewHolder)convertView.getTag();
        }
       Person person = list.get(position);

        holder.title.setText(person.getName());
        // Spaces are stripped from the number for display; a null number would throw here.
        holder.numberText.setText(person.getNumber().replace(" ", ""));
        if(person.getPhoto() != null){
        	holder.image.setImageBitmap(person.getPhoto());
        }else{
        	holder.image.setImageDrawable(null);
        }
		return convertView;

	}
	
    static class PersonViewHolder {
        ImageView image = null;
        TextView title = null;
        TextView numberText = null;
    } 
	
}
