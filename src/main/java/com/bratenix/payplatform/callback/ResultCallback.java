package com.bratenix.payplatform.callback;

/**
 * 文本回调
 * 
 */
public interface ResultCallback {
    /**
     * 异步线程返回结果
     */
    void onResult(String result);
    
    /**
     * 任务的执行失败
     */
    void onError(Exception e);
}
