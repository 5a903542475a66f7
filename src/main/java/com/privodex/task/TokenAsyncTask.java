/*
 * Runs one HTTP POST on a background thread and hands the reply to a RequestCallBack on the UI
 * thread, optionally showing a non-cancelable loading dialog while it runs. doInBackground encodes
 * the body with a key from SDKUtils and keeps that key in privateKey, and onPostExecute reuses it
 * to decode a successful reply. The first character of the reply chooses among the success,
 * failure and error callbacks.
 */
package com.privodex.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.HttpResponse;

public class TokenAsyncTask extends AsyncTask<String, Void, String> {
	
	private RequestCallBack callBack;
	private Context context;
	private boolean isDialog;
	private String privateKey;
	private Dialog dialog;

	public TokenAsyncTask(Context context, boolean isDialog,RequestCallBack callBack) {
		super();
		this.context = context;
		this.isDialog = isDialog;
		this.callBack = callBack;
	}


	/**
	 * If the Activity is finishing, the dialog is left set and not dismissed. The context must be
	 * an Activity, or the cast throws ClassCastException.
	 */
	protected void baseDissmissDialog() {
		if (dialog != null) {
			if (((Activity) context).isFinishing()) {
				return;
			}
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Creates at most one dialog per task; a second call while one exists does nothing.
	 */
	protected void baseShowDialog() {
		if (dialog == null) {
			dialog = createLoadingDialog();
			dialog.show();
		}
	}

	protected Dialog createLoadingDialog() {
		// Layout, ids and style are looked up by name at runtime through SDKUtils, so these
		// resources must exist in the host package.
		View v = LayoutInflater.from(context).inflate(SDKUtils.getResourceID(context, context.getPackageName(), "layout", "yf_sdk_w_progress_custom"), null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "sdk_linnerlayout"));// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "sdk_spinnerImageView"));
		// 加载动画
		Drawable drawable = spaceshipImage.getBackground();
		// The spinner image's background must be an AnimationDrawable, or this cast throws.
		AnimationDrawable spinner = (AnimationDrawable) drawable;
		spinner.start();
		Dialog loadingDialog = new Dialog(context, SDKUtils.getResourceID(context, context.getPackageName(), "style", "sdk_Custom_Progress"));
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}

	@Override
	protected String doInBackground(String... params) {
		// Expects params as URL, plain body, token; params[0] is read outside the try, so a
		// missing URL throws instead of returning null.
		HttpPost httpPost = new HttpPost(params[0]);
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// All three waits are 30 seconds: getting a pooled connection, connecting, and waiting
		// between data reads.
		ConnManagerParams.setTimeout(httpParams, 30000L);// 链接超时时间
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);// 请求超时时间
		HttpConnectionParams.setSoTimeout(httpParams, 30000);// Socket数据传输的超时时间
	    	try {

		    	// A null or empty token sends no header.
		    	if(!TextUtils.isEmpty(params[2])){	    	    
		    	    //把Token放入了请求头
	    	    	    httpPost.addHeader("token",params[2]);
				}
				this.privateKey = SDKUtils.getMyprivateKey();
	    	    	String nParams = SDKUtils.encode(params[1], privateKey);
	    	    	httpPost.setEntity(new org.apache.http.entity.StringEntity(nParams, "UTF-8"));
				HttpResponse response = httpClient.execute(httpPost);
				// Any status other than 200 falls through to return null.
				if(response.getStatusLine().getStatusCode() == 200){
					String result = org.apache.http.util.EntityUtils.toString(response.getEntity(), "UTF-8");
					return result;
				}
		} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
		} catch (ClientProtocolException e) {
				e.printStackTrace();
		} catch (IOException e) {
				e.printStackTrace();
				// ClientProtocolException is caught earlier and returns null. Other I/O failures,
				// timeouts included, return "connecteError", which starts with neither 1 nor 0 and
				// so reaches onError.
				return "connecteError";
		} catch (Exception e) {
				e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		baseDissmissDialog();
		// Null or empty results, from any caught exception or non-200 reply, become
		// onError("rusultError").
		if (result != null && !"".equals(result)) {
			if ("1".equals(result.substring(0, 1))) {
				//成功
				try {
					// The whole string, leading "1" included, is decoded. If decoding throws, the
					// exception is only printed and no callback is called.
					String resultString = SDKUtils.decode(result, privateKey);
					callBack.onSuccess(resultString);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("0".equals(result.substring(0, 1))) {
				//失败
				callBack.onFailure(result);
			}else {
				//其他
				callBack.onError(result);
			}
		} else {
			callBack.onError("rusultError");
		}

	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog is visible for the whole
		// request.
		if (isDialog) {
			baseShowDialog();
		}
		super.onPreExecute();
	}


}
