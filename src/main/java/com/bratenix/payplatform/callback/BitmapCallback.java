package com.bratenix.payplatform.callback;

import android.graphics.Bitmap;

/**
 * 图片回调
 * 
 */
public interface BitmapCallback {
    /**
     * 异步线程返回结果
     */
    void onBitmap(Bitmap bitmap);
    
    /**
     * 任务的执行失败
     */
    void onError(Exception e);
}
