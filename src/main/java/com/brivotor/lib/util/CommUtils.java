/*
 * Finds resource ids by name through reflection on the app's generated R classes, so this library
 * code needs no compile-time ids.
 */
package com.brivotor.lib.util;

/**
 * 通用工具
 */
public class CommUtils {
	/** 字符串资源的id，没有时返回0 */
	public static int getResString(String packageName, String name){ return getResId(packageName, "string", name); }

	/** 数组资源的id，没有时返回0 */
	public static int getResArray(String packageName, String name){ return getResId(packageName, "array", name); }

	/**
	 * Reads the static int field name from the nested class such as R$string; any failure, a
	 * missing class or field included, yields 0.
	 */
	private static int getResId(String packageName, String type, String name){
		try {
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
