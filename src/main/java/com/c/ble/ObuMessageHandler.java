/*
 * Android Handler that, on a message whose what is 1, makes the BleObuManager passed to its
 * constructor run its connect flow with arguments 0 and 1.
 */
package com.c.ble;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ObuMessageHandler extends Handler {
	ObuMessageHandler(BleObuManager paramScanWorker) {
		this.manager = paramScanWorker;
	}

	private BleObuManager manager;

	@Override
	public final void handleMessage(Message paramMessage) {
		Log.e("tag", "handleMessage");
		if (paramMessage.what == 1)

		{

			Log.e("tag", "1111111111111111111111");

			this.manager.runConnectFlow(0, 1);
		}

		// Messages with any other what value are only logged, then passed to the base Handler.
		super.handleMessage(paramMessage);
	}
}
