package com.bradafen.wallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片: 本地位图加圆角, 网络图片用 Glide 加载后加圆角.
 */
public class ImageUtils {

	/** 位图四角按 radius(px) 圆角, 位图为空时返回空 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
		return toRoundCorner(bitmap, radius);
	}

	public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
		return toRoundCorner(bitmap, radius);
	}

	/** 加载网络图片并圆角显示, 加载中与失败时显示 placeholder */
	public static void loadRoundImage(Context context, int radius, String url, int placeholder, ImageView imageView) {
		Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
				.transform(new RoundTransformation(context, radius)).into(imageView);
	}

	public static void loadCornerImage(Context context, int radius, String url, int placeholder, ImageView imageView) {
		loadRoundImage(context, radius, url, placeholder, imageView);
	}

	private static class RoundTransformation extends BitmapTransformation {
		private final int radius;

		RoundTransformation(Context context, int radius) {
			super(context);
			this.radius = radius;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			return toRoundCorner(toTransform, radius);
		}

		@Override
		public String getId() {
			return "wallet.round." + radius;
		}
	}
}
