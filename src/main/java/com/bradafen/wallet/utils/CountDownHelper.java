package com.bradafen.wallet.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码重发倒计时: 计时中按格式显示剩余秒数且不可点击, 结束后恢复原文字.
 */
public class CountDownHelper {

	private final TextView view;
	private final String format;
	private final int seconds;
	private CharSequence originalText;
	private CountDownTimer timer;

	/**
	 * @param format 剩余秒数的显示格式, 如 "%s秒后重发"
	 */
	public CountDownHelper(TextView view, String format, int seconds) {
		this.view = view;
		this.format = format;
		this.seconds = seconds;
	}

	public void start() {
		stop();
		originalText = view.getText();
		view.setEnabled(false);
		view.setClickable(false);
		view.setText(String.format(format, seconds));
		timer = new CountDownTimer(seconds * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				view.setText(String.format(format, (millisUntilFinished + 999) / 1000));
			}

			@Override
			public void onFinish() {
				restore();
			}
		}.start();
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			restore();
		}
	}

	private void restore() {
		timer = null;
		view.setText(originalText);
		view.setEnabled(true);
		view.setClickable(true);
	}
}
