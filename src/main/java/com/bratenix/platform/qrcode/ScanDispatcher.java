package com.bratenix.platform.qrcode;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码结果分发：
 * <ul>
 * <li>yufupay://产品/功能?参数 → 功能码（productName、functionName、params）</li>
 * <li>http(s) 链接，路径或参数含 qrcodePay → 扫码支付</li>
 * <li>http(s) 链接，带参数 needUserInfo=1 → 附带用户信息打开</li>
 * <li>其它 http(s) 链接 → 网页</li>
 * <li>其它内容 → 默认处理</li>
 * </ul>
 * 某类未设置监听时交给默认监听。
 */
public class ScanDispatcher {

	public static final String FUNCTION_SCHEME = "yufupay";

	private final ScanDispatcherBuilder builder;

	ScanDispatcher(ScanDispatcherBuilder builder) {
		this.builder = builder;
	}

	public void dispatch(String qrStr) {
		QRInfo info = new QRInfo();
		info.setQrStr(qrStr);
		info.setParams(new HashMap<String, String>());
		String text = qrStr == null ? "" : qrStr.trim();
		Uri uri = Uri.parse(text);
		String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
		if (uri.isHierarchical()) {
			info.setParams(queryParams(uri));
		}

		if (FUNCTION_SCHEME.equals(scheme) && builder.functionListener != null) {
			info.setProductName(uri.getHost());
			String path = uri.getPath();
			info.setFunctionName(path == null ? "" : path.replaceAll("^/+|/+$", ""));
			builder.functionListener.onResult(info);
		} else if (scheme.equals("http") || scheme.equals("https")) {
			if (text.contains("qrcodePay") && builder.payListener != null) {
				builder.payListener.onResult(info);
			} else if ("1".equals(info.getParams().get("needUserInfo")) && builder.userUrlListener != null) {
				builder.userUrlListener.onResult(info);
			} else if (builder.urlListener != null) {
				builder.urlListener.onResult(info);
			} else {
				dispatchDefault(info);
			}
		} else {
			dispatchDefault(info);
		}
	}

	private void dispatchDefault(QRInfo info) {
		if (builder.defaultListener != null) {
			builder.defaultListener.onResult(info);
		}
	}

	private static Map<String, String> queryParams(Uri uri) {
		Map<String, String> params = new HashMap<String, String>();
		for (String name : uri.getQueryParameterNames()) {
			params.put(name, uri.getQueryParameter(name));
		}
		return params;
	}
}
