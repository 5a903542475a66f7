package com.bratenix.paltform.credit.sdk.utils;

import android.content.Context;

/**
 * 按名称查找资源id (SDK 以资源名引用宿主应用的资源)
 */
public class ResourceIdUtils {

    /**
     * @param packageName 资源所在包名
     * @param type        资源类型: layout / id / drawable / color / style ...
     * @param name        资源名称
     * @return 资源id, 找不到时为0
     */
    public static int getResourceID(Context context, String packageName, String type, String name) {
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
