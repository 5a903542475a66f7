/*
 * Loads an image file shrunk by a whole-number sample factor, then re-encodes it as JPEG at
 * falling quality until the bytes fit about 100 KB, and decodes that result. loadScaledBitmap
 * reads the bounds, decodes, then hands the bitmap to compressToLimit.
 */
package com.bradafen.baselib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapLoader {


    /**
     * 压缩到100KB以内
     *
     * @param bitmap
     * @return
     */
    static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        // Integer division means sizes up to 102,399 bytes count as 100 and stop; quality steps
        // 90, 80 down to 0, where the loop ends whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        }

        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 根据路径生成缩略图(注意路径)
     *
     * @param bitmapPath
     * @return
     */
    public static Bitmap loadScaledBitmap(String bitmapPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath, options);

        options.inJustDecodeBounds = false;

        final int REQUIRED_SIZE_W = 480; // 重点在于更改这个参数的数值大小
        final int REQUIRED_SIZE_H = 800; // 重点在于更改这个参数的数值大小
        int scale = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        if (w > h) {
            if (w > REQUIRED_SIZE_W) {
                // Only the longer side is checked; for example 2000x1000 gives 2000 / 480 = 4.
                scale = options.outWidth / REQUIRED_SIZE_W;
            }
        } else {
            if (h > REQUIRED_SIZE_H) {
                scale = options.outHeight / REQUIRED_SIZE_H;
            }
        }
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;

        bitmap = BitmapFactory.decodeFile(bitmapPath, options);

        Bitmap smaller = compressToLimit(bitmap);

        return smaller;
    }


}
