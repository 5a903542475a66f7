package com.c.util;

import com.c.ble.BleObuManager;

import etc.obu.service.ObuManager;

/**
 * 分发OBU的应答数据: 应答码(1字节) + 状态(1字节, 00为成功) + 数据.
 * 卡片指令(A3)的数据为 80 + 长度 + [序号(1字节) + 长度(1字节) + 卡片应答]..., 取出各条卡片应答.
 */
public class DataDispatcher {

	/** 尚未收全的应答, 连接完成时清空 */
	public static String pending = "";

	private static DataDispatcher instance;

	public static synchronized DataDispatcher getInstance() {
		if (instance == null) {
			instance = new DataDispatcher();
		}
		return instance;
	}

	public void dispatch(String data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		String answer = pending + data;
		pending = "";
		if (answer.length() < 4) {
			pending = answer;
			return;
		}
		BleObuManager manager = BleObuManager.getInstance();
		if (!"00".equals(answer.substring(2, 4))) {
			LogUtil2.log("DataDispatcher", "错误应答 " + answer);
			ObuManager.receivedData = answer;
			// 连接流程的错误由 handleResult(0, 7) 按状态码处理, 其余为指令失败
			manager.runCommandFlow(1, ObuManager.commandType == 0 ? 11 : 8);
			return;
		}
		String body = answer.substring(4);
		if (ObuManager.commandType == 1 && body.startsWith("80")) {
			String apdus = unpackApdus(body);
			if (apdus == null) {
				pending = answer;
				return;
			}
			body = apdus;
		}
		ObuManager.receivedData = body;
		manager.runCommandFlow(1, 3);
	}

	/** 80 + 长度 + 各条应答; 数据不全时返回 null */
	private static String unpackApdus(String body) {
		if (body.length() < 4) {
			return null;
		}
		int pos = 2;
		int first = HexUtil.hexToInt(body.substring(pos, pos + 2));
		int total;
		if (first == 0x81 || first == 0x82) {
			int digits = (first - 0x80) * 2;
			if (body.length() < pos + 2 + digits) {
				return null;
			}
			total = HexUtil.hexToInt(body.substring(pos + 2, pos + 2 + digits));
			pos += 2 + digits;
		} else {
			total = first;
			pos += 2;
		}
		if (body.length() < pos + total * 2) {
			return null;
		}
		int end = pos + total * 2;
		StringBuilder result = new StringBuilder();
		while (pos + 4 <= end) {
			int len = HexUtil.hexToInt(body.substring(pos + 2, pos + 4));
			result.append(body.substring(pos + 4, Math.min(end, pos + 4 + len * 2)));
			pos += 4 + len * 2;
		}
		return result.toString();
	}
}
