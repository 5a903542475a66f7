/*
 * Static helpers that shrink images and convert them between Bitmap, JPEG bytes, Base64 text and
 * files. Downscaling first reads only the image bounds, then picks a sample factor with
 * calculateInSampleSize, then decodes. getScaledBitmap also redraws the result at an exact target
 * size on a Canvas and applies EXIF rotation, and the package-level compressImage writes that
 * result to a path built by generateFilePath. compressImage(Bitmap, int) cuts size a different
 * way, lowering JPEG quality in steps of 10 until the bytes fit a kilobyte limit, and
 * getSmallCompressImage chains sampling, quality reduction and Base64 into one call.
 */
package com.privodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class BitmapUtil {

    /**
     * Throws even when reached by reflection, so the class is only usable through its static
     * methods.
     */
    private BitmapUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     *
     * 功 能: bitmap转String<br>
     *
     */
    public static String bitmaptoString(Bitmap bitmap ) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Compresses at JPEG quality 100; Base64.DEFAULT inserts line breaks into the encoded
        // text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the sampled pixel count is at most twice the requested area. Example: a 4000x3000 source
     * with a 400x800 request gives ratios round(3000/800)=4 and round(4000/400)=10, so it starts
     * at 4; 12,000,000/16 = 750,000 exceeds the 640,000 cap, so the factor becomes 5 (480,000).
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio: widthRatio;


        }

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     *
     * 功 能: 压缩图片<br>
     */
    public static Bitmap compressImage(Bitmap image, int K) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 90;

        int size = baos.toByteArray().length;

        // Quality runs 100, then 90, 80 and so on down to 0. size / 1024 is integer division, so
        // with K = 2048 an output of 2048.9 KB already ends the loop. If quality 0 is still too
        // large, that output is kept anyway.
        while ((size / 1024 > K) && options >= 0) { // 此处为压缩的K值

            baos.reset(); // 重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;

            size = baos.toByteArray().length;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the last compressed bytes, so the returned bitmap keeps the original dimensions
        // but carries the JPEG loss.
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        return bitmap;
    }

    static File compressImage(Context context, Uri imageUri, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, Bitmap.Config bitmapConfig, int quality, String parentPath, String prefix, String fileName) {
        FileOutputStream out = null;
        // The extension comes from the format's enum name, so JPEG gives "jpeg".
        String filepath = generateFilePath(context, parentPath, imageUri, compressFormat.name().toLowerCase(), prefix, fileName);

        try {
            out = new FileOutputStream(filepath);

            // 将解析后的Bitmap写入缓存文件
            Bitmap scaledBitmap = getScaledBitmap(context, imageUri, maxWidth, maxHeight, bitmapConfig);
            // If scaling returns null, the file is opened but nothing is written. The same File is
            // returned either way, and also when the stream could not be opened.
            if (scaledBitmap != null) {
                scaledBitmap.compress(compressFormat, quality, out);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return new File(filepath);
    }

    /**
     *
     * 功 能: base64转file<br>
     * <p>
     */
    public static void decoderBase64File(String base64Code, String
            savePath) throws IOException {
        // Base64.decode throws IllegalArgumentException on malformed input, before the output file
        // is created.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(savePath);
        out.write(buffer);
        out.close();
    }

    private static String generateFilePath(Context context, String parentPath, Uri uri, String extension, String prefix, String fileName) {
        File file = new File(parentPath);

        // Missing parent folders are created first so the FileOutputStream in compressImage can
        // open the path.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        // The prefix is used only when no file name is given. In that case it is put before the
        // first element FileUtil.splitFileName returns for the URI's file name.
        if (TextUtils.isEmpty(fileName)){
            fileName = prefix + FileUtil.splitFileName(FileUtil.getFileName(context, uri))[0]; // 获取最初的文件名
        }
        return (file.getAbsolutePath() + File.separator + fileName + "." + extension);
    }

    /*
     * 获取file路径
     */
    public static String getPhotopath() {
        String photoFolder = Environment.getExternalStorageDirectory().getPath() + "/yufu_images/";

        // The name is the current time to the second plus .jpg, so two calls within the same
        // second return the same path.
        String date = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File photofolder = new File(photoFolder);
        photofolder.mkdirs();
        String photopath = photoFolder + date;
        return photopath;
    }

    static Bitmap getScaledBitmap(Context context, Uri imageUri, float maxWidth, float maxHeight, Bitmap.Config bitmapConfig) {
        final String filePath = FileUtil.getRealPathFromURI(context, imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap unscaledBitmap = BitmapFactory.decodeFile(filePath, options); // 返回不可用的null bitmap

        // A bounds-only decode always returns null, so this stream decode runs as well and fills
        // the same bounds again.
        if (unscaledBitmap == null) {
            try {
                InputStream is = new FileInputStream(filePath);
                BitmapFactory.decodeStream(is, null, options);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // outWidth and outHeight stay -1 when decoding failed, so the EXIF width and length tags
        // are tried next, each defaulting to 1.
        if (actualHeight == -1 || actualWidth == -1) {
            try {
                ExifInterface exif = new ExifInterface(filePath);
                actualHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                actualWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // As a last resort the full image is decoded just to learn its size; if that also fails
        // there is nothing to scale.
        if (actualWidth <= 0 || actualHeight <= 0) {
            unscaledBitmap = BitmapFactory.decodeFile(filePath);
            if (unscaledBitmap == null) {
                return null;
            } else {
                actualWidth = unscaledBitmap.getWidth();
                actualHeight = unscaledBitmap.getHeight();
            }
        }

        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // 超出最大尺寸时按比例缩小
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Fits the image inside maxWidth x maxHeight while keeping its aspect ratio. Example:
            // 4000x3000 into 1280x720 gives ratio 1.33, which is below 1.78, so the width becomes
            // (720/3000)*4000 = 960 and the height 720.
            if (imgRatio < maxRatio) {
                actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // For that example the factor is round(3000/720) = 4 on both axes, and 12,000,000/16 is
        // under the 1,382,400 cap, so the image decodes at 1000x750.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            unscaledBitmap = BitmapFactory.decodeFile(filePath, options);
            if (unscaledBitmap == null) {
                try {
                    InputStream is = new FileInputStream(filePath);
                    unscaledBitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (actualHeight <= 0 || actualWidth <= 0) {
            return null;
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, bitmapConfig);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After a real decode, outWidth and outHeight hold the sampled size. In the example both
        // ratios are 960/1000 = 720/750 = 0.96, so the canvas draws the sampled image exactly into
        // the target.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(unscaledBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            // EXIF orientation values 6, 3 and 8 turn the picture by 90, 180 and 270 degrees; any
            // other value leaves the matrix as identity.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     *
     * 功 能: 根据路径获得图片并压缩，返回bitmap用于显示<br>
     * <p>
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are read here, and the real decode follows with the sample factor set.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 400, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The decoder may round the factor down to a power of two, so the result is only roughly
        // near 400x800; it is null if the file can't be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    //根据路径压缩并获得图片转成base64
    public static String getSmallCompressImage(String filePath) {
        Bitmap map = getSmallBitmap(filePath);
        // Limits the JPEG to about 2048 KB before Base64 encoding; a null from getSmallBitmap
        // makes compressImage throw NullPointerException.
        Bitmap bitmap = compressImage(map, 2048);
        return bitmaptoString(bitmap);
    }
}
