/*
 * Resolves layout, style and view ids by name at runtime through the context's resources,
 * searching only the context's own package name.
 */
package com.bratenix.payplatform.api;

import android.content.Context;

/**
 * 类描述：查找资源类
 *
 */
public class ResourceUtils {

	/**
	 * 查找R.layout文件中对应的id
	 */
	public static int getLayoutId(Context context, String name){
		// getIdentifier returns 0 when no layout with this name exists.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	/**
	 * 查找R.style文件中对应的id
	 */
	public static int getStyleId(Context context, String name){
		// A missing style name likewise yields 0.
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
	
	/**
	 * 查找R.id文件中对应的id
	 */
	public static int getId(Context context, String name){
		// Name lookups here are slower than compiled R constants.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

}
