/*
 * Resolves resource ids by type and name in the context's package through Resources.getIdentifier.
 * This lets library code find layouts, views, drawables and styles without the compile-time R
 * class. Every method differs only in the type string. A name with no match gives 0, which callers
 * receive unchanged, and name lookup costs more than using an R constant.
 */
package com.bradafen.baselib.util;

import android.content.Context;

public class ResourceUtils {

    public static int getAnimId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "anim",
                context.getPackageName());

    }

    public static int getColorId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "color",
                context.getPackageName());

    }

    public static int getDimenId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "dimen",
                context.getPackageName());

    }

    public static int getDrawableId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "drawable",
                context.getPackageName());

    }

    public static int getId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "id",
                context.getPackageName());

    }

    public static int getLayoutId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "layout",
                context.getPackageName());

    }

    /**
     * Used for dialog themes such as Custom_Progress in LoadingDialogUtils.
     */
    public static int getStyleId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "style",
                context.getPackageName());

    }

}
