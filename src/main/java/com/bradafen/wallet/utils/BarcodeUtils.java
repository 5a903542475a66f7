/*
 * Builds CODE_128 barcode and QR code bitmaps with ZXing and composes them with other bitmaps.
 * encodeBitmap and createQrCode encode text into a BitMatrix, and matrixToBitmap crops it to its
 * dark area through addQuietZone and paints black and white pixels. createTextBarcode can also
 * render the text with a TextView and stack it with the barcode through one of the two vertical
 * merge methods. Encoding failures yield null, and the merge methods return null when given a null
 * bitmap.
 */
package com.bradafen.wallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

public class BarcodeUtils {
    /**
     * 创建条码
     *
     * @param context
     * @param content        //条码文字
     * @param width          //条码长度
     * @param height         //条码高度
     * @param textShow       //是否显示文字
     * @param isDirectShow   //是否高度一致显示
     * @param isBeautyForten //是否处理显示文字
     * @return
     */
    public static Bitmap createTextBarcode(Context context, String content, int width, int height, boolean textShow, boolean isDirectShow, boolean isBeautyForten) {
        // The requested height is split 16:14 between bars and text: for height 300 the barcode is
        // asked for 160 pixels and the text for 140, and the full 300 is passed on as the merge
        // point's y.
        if (textShow) {
            Bitmap barcodeBitmap = encodeBitmap(content, BarcodeFormat.CODE_128, width, height * 16 / 30);
            Bitmap textBitmap = createTextBitmap(content, width, height * 14 / 30, context, isDirectShow, isBeautyForten);
            if (!isDirectShow) {
                return mergeBitmapVertical(barcodeBitmap, textBitmap, new PointF(0, height));
            } else {
                return mergeBitmapVerticalOverlap(barcodeBitmap, textBitmap, new PointF(0, height), isBeautyForten);
            }
        } else {
            return encodeBitmap(content, BarcodeFormat.CODE_128, width, height);
        }
    }

    /**
     * Draws bitmap2 centred over a canvas the size of bitmap1, scaled to cover inBitmap2Scale of
     * bitmap1's width and height; a null bitmap1 gives null, and a null bitmap2 returns bitmap1
     * itself.
     */
    public static Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2, float inBitmap2Scale) {
        if (bitmap1 == null) {
            return null;
        }
        if (bitmap2 == null) {
            return bitmap1;
        }
        inBitmap2Scale = inBitmap2Scale < 0 || inBitmap2Scale > 1 ? 0.2f : inBitmap2Scale;

        int w1 = bitmap1.getWidth();
        int h1 = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();

        Bitmap _null = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(_null);
        cv.drawBitmap(bitmap1, 0, 0, null);

        // The scale about the centre makes bitmap2 span the chosen fraction: with w1 500, w2 100
        // and scale 0.2 the factor is 1.0, so bitmap2 is drawn at its own 100-pixel width,
        // centred. Scales outside 0..1 fall back to 0.2.
        cv.scale(w1 * inBitmap2Scale / w2, h1 * inBitmap2Scale / h2, w1 / 2, h1 / 2);
        cv.drawBitmap(bitmap2, w1 / 2 - w2 / 2, h1 / 2 - h2 / 2, null);
        return _null;
    }

    /**
     * 垂直合并两个bitmap图片
     *
     * @param bitmap1
     * @param bitmap2
     * @param pointF
     * @return
     */
    protected static Bitmap mergeBitmapVertical(Bitmap bitmap1, Bitmap bitmap2, PointF pointF) {
        if (bitmap1 == null || bitmap2 == null || pointF == null) {
            return null;
        }

        // The canvas is 20 pixels wider than the barcode, which is drawn at x 20, and tall enough
        // for both bitmaps stacked.
        int w1 = bitmap1.getWidth() + 20;
        int h1 = bitmap1.getHeight();
        int w2 = bitmap2.getWidth();
        int h2 = bitmap2.getHeight();

        Bitmap _null = Bitmap.createBitmap(w1, h1 + h2, Bitmap.Config.ARGB_4444);

        Canvas cv = new Canvas(_null);

        cv.drawBitmap(bitmap1, 20, 0, null);
        // The text is placed at half of pointF.y; from createTextBarcode that is half the total
        // requested height.
        cv.drawBitmap(bitmap2, pointF.x, pointF.y / 2, null);

        cv.save();
        cv.restore();
        return _null;

    }

    protected static Bitmap mergeBitmapVerticalOverlap(Bitmap bitmap1, Bitmap bitmap2, PointF pointF, boolean isDirectShowLast) {
        if (bitmap1 == null || bitmap2 == null || pointF == null) {
            return null;
        }

        int w1 = bitmap1.getWidth() + 20;
        // The canvas height is pointF.y itself, so the text bitmap is drawn at the top and the
        // barcode is laid over it starting one third of the way down.
        int h1 = (int) pointF.y;

        Bitmap _null = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_4444);

        Canvas cv = new Canvas(_null);

        if (isDirectShowLast) {
            cv.drawBitmap(bitmap2, pointF.x, 0, null);
            cv.drawBitmap(bitmap1, 20, pointF.y * 1 / 3, null);
        } else {
            cv.drawBitmap(bitmap2, pointF.x, 0, null);
            cv.drawBitmap(bitmap1, 20, pointF.y / 3, null);
        }
        cv.save();
        cv.restore();
        return _null;
    }

    private static Bitmap matrixToBitmap(BitMatrix matrix) {
        // A quiet zone of 0 crops the matrix to its set bits, so the bitmap may be smaller than
        // the size asked of the encoder.
        matrix = addQuietZone(matrix, 0);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                pixels[y * w + x] = (matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // RGB_565 keeps no alpha, so every pixel is opaque black or white.
        Bitmap _null = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        _null.setPixels(pixels, 0, w, 0, 0, w, h);

        return _null;
    }

    protected static Bitmap createTextBitmap(String text, int width, int height, Context context,boolean isDirectHeight,boolean isBeautyForten) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        text = isBeautyForten?CardNoUtils2.formatWithSpaces(text):text;
        tv.setText(text);
        if(isDirectHeight){
            tv.setHeight(height);
        }
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(width);
        tv.setTextSize((float) MoneyUtils.dip2px(context, 6));
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);

        // Unspecified measure specs let the TextView choose its own size from the text and the
        // width and height set above; layout and the drawing cache then give a bitmap of that
        // size, held in the view's cache.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        Bitmap bitmap = tv.getDrawingCache();
        return bitmap;
    }

    protected static Bitmap encodeBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        try {
            // The UTF-8 charset and error correction level H are passed as hints; a
            // WriterException is logged and null is returned.
            HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();

            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            MultiFormatWriter writer = new MultiFormatWriter();

            BitMatrix matrix = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
            return matrixToBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static BitMatrix addQuietZone(BitMatrix matrix, int quietZone) {
        int doubleQuiteZone = quietZone * 2;
        // getEnclosingRectangle gives the left, top, width and height of the set bits; the new
        // matrix adds quietZone blank cells on every side and copies the bits shifted by that
        // margin.
        int[] rect = matrix.getEnclosingRectangle();
        int wv = rect[2] + doubleQuiteZone;
        int hv = rect[3] + doubleQuiteZone;

        BitMatrix adapMarix = new BitMatrix(wv, hv);

        adapMarix.clear();
        for (int x = quietZone; x < wv - quietZone; x++) {
            for (int y = quietZone; y < hv - quietZone; y++) {
                if (matrix.get(x - quietZone + rect[0], y - quietZone + rect[1])) {
                    adapMarix.set(x, y);
                }
            }
        }
        return adapMarix;
    }

    /**
     * Follows the same path as encodeBitmap but is fixed to QR_CODE; returns null when encoding
     * fails.
     */
    public static Bitmap createQrCode(String text, int widthPix, int heightPix) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            return matrixToBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
