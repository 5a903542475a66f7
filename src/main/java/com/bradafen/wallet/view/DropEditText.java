package com.bradafen.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 下拉选择框: 点击后在下方弹出列表, 选中一项后把该项文字填入并回调其位置.
 */
public class DropEditText extends FrameLayout {

	public interface onSelectLinstener {
		void onSelectValue(int position);
	}

	private final EditText editText;
	private final TextView arrowView;
	private PopupWindow popupWindow;
	private ListView listView;

	public DropEditText(Context context) {
		this(context, null);
	}

	public DropEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setInputType(InputType.TYPE_NULL);
		editText.setFocusable(false);
		addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		arrowView = new TextView(context);
		arrowView.setText("\u25BC");
		addView(arrowView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		OnClickListener open = new OnClickListener() {
			@Override
			public void onClick(View v) {
				showList();
			}
		};
		editText.setOnClickListener(open);
		arrowView.setOnClickListener(open);
	}

	/**
	 * @param visibleRows 列表最多同时显示的行数, 多出的滚动
	 */
	public void setAdapter(final BaseAdapter adapter, final int visibleRows, final onSelectLinstener listener) {
		listView = new ListView(getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				editText.setText(textOf(view, adapter.getItem(position)));
				popupWindow.dismiss();
				if (listener != null) {
					listener.onSelectValue(position);
				}
			}
		});
		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		popupWindow.setOutsideTouchable(true);
		listView.setTag(visibleRows);
	}

	private void showList() {
		if (popupWindow == null || listView.getAdapter() == null || listView.getAdapter().getCount() == 0) {
			return;
		}
		int rows = (Integer) listView.getTag();
		if (rows > 0 && listView.getAdapter().getCount() > rows) {
			View first = listView.getAdapter().getView(0, null, listView);
			first.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			popupWindow.setHeight(first.getMeasuredHeight() * rows);
		} else {
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popupWindow.setWidth(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
		if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
			return;
		}
		popupWindow.showAsDropDown(this);
	}

	/** 选中项的文字: 行视图里第一个有字的 TextView, 没有时用数据的 toString */
	private static String textOf(View view, Object item) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = textOf(group.getChildAt(i), null);
				if (text != null) {
					return text;
				}
			}
		}
		return item == null ? null : String.valueOf(item);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/** 清掉已选的值并取走焦点, 需重新从列表选择 */
	public void setJiaoDian() {
		editText.setText("");
		editText.clearFocus();
	}
}
