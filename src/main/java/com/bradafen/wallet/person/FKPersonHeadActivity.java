/*
 * Head-image picker that shows nine drawable heads in a grid that does not scroll. A tap
 * highlights the item through the adapter and records its resource id. Confirm saves that id
 * through SpUtils under the "person_head_file"/"person_head" names that the login screens read
 * back. Return and back finish without saving.
 */
package com.bradafen.wallet.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.HeadListAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.utils.SpUtils;

public class FKPersonHeadActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.gridview_head)
	private GridView headGrid;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
	
	/**
	 * Resource id of the last tapped head; it is 0 until any item is tapped, and confirm saves
	 * whatever it holds.
	 */
	private int selectedHeadRes;
	
	HeadListAdapter adapter;
	
	/**
	 * The grid position indexes this array directly, so array order is display order, and position
	 * 8 is the last of the nine.
	 */
	private int[] headResIds = new int[]{R.drawable.person_head1,R.drawable.person_head2,
			R.drawable.person_head3,R.drawable.person_head4,R.drawable.person_head5,
			R.drawable.person_head6,R.drawable.person_head7,R.drawable.person_head8,R.drawable.person_head9};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_person_head_layout);
		ViewUtils.inject(this);
		
		tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择头像");
        
        adapter = new HeadListAdapter(this,headResIds);
        headGrid.setAdapter(adapter);
        // Consume move events so the grid does not scroll
        headGrid.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns true only for ACTION_MOVE, so taps still reach the grid's item click
				// handling.
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});
        headGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter's selection is set before notifyDataSetChanged so the redraw shows
				// the new highlight.
				adapter.setSeclection(position);
				adapter.notifyDataSetChanged();
				selectedHeadRes = headResIds[position];
			}
		});
        
	}

	@Override
	@OnClick({R.id.btn_return,R.id.person_head_sure_layout})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.person_head_sure_layout:
			// Saved under the same file and key names that FKChooseFaceOrPersonActivity and
			// FKFingerActivity read the head bitmap from.
			SpUtils.saveBitmapResource(this, selectedHeadRes, "person_head_file", "person_head");
			mfinish();
			break;
		default:
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mfinish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}

}
