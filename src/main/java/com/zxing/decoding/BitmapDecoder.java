package com.zxing.decoding;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码/条形码.
 */
public class BitmapDecoder {

	private final MultiFormatReader reader = new MultiFormatReader();

	public BitmapDecoder(Context context) {
		reader.setHints(decodeHints(null, null));
	}

	/** 没有识别出时返回 null */
	public Result decodeBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			try {
				return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
			} catch (ReaderException e2) {
				return null;
			}
		} finally {
			reader.reset();
		}
	}

	/** 识别参数: 指定的格式(为空时二维码与常用条码), 字符集 */
	static Map<DecodeHintType, Object> decodeHints(java.util.Collection<BarcodeFormat> formats, String characterSet) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (formats == null || formats.isEmpty()) {
			formats = java.util.EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128,
					BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
					BarcodeFormat.UPC_E, BarcodeFormat.ITF);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.CHARACTER_SET, characterSet != null ? characterSet : "UTF-8");
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		return hints;
	}
}
