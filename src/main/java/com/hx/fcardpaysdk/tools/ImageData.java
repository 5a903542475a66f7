package com.hx.fcardpaysdk.tools;

import android.graphics.Bitmap;

/**
 * 图形验证码: 验证码文本与图片
 */
public class ImageData {
    private String code;
    private Bitmap bitmap;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
