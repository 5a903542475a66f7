package com.bradafen.wallet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * 不弹出复制/粘贴菜单的输入框 (卡号、密码等敏感输入).
 */
public class NullMenuEditText extends EditText {

	public NullMenuEditText(Context context) {
		super(context);
		init();
	}

	public NullMenuEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setLongClickable(false);
		setTextIsSelectable(false);
		ActionMode.Callback noMenu = new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		};
		setCustomSelectionActionModeCallback(noMenu);
		setCustomInsertionActionModeCallback(noMenu);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		return false;
	}
}
