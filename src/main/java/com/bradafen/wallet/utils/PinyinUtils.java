package com.bradafen.wallet.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 多音字词典: 从 assets 读入 "词#拼音" 行 (只读一次; 没有该文件时为空).
 */
public class PinyinUtils {

	private static final Map<String, String> DICTIONARY = new HashMap<String, String>();

	public static void initDictionary(Context context, String assetName) {
		if (!DICTIONARY.isEmpty()) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("[#:=]", 2);
				if (parts.length == 2) {
					DICTIONARY.put(parts[0].trim(), parts[1].trim());
				}
			}
		} catch (IOException e) {
			android.util.Log.i("PinyinUtils", "no dictionary " + assetName);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
