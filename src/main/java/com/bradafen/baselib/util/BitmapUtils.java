package com.bradafen.baselib.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到 SD卡/yufu_images
 */
public class BitmapUtils {

    /**
     * 保存为JPEG文件
     *
     * @return 文件路径, 失败时为null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/yufu_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
