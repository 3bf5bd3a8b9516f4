package com.brivotor.lib.userrecord;

import java.util.Map;
import java.util.TreeMap;

/**
 * 用户记录：键值对
 */
public class A5UserRecordData {
	/** Declared as java.util.Map: A5LibCpp finds it by reflection on exactly that type. */
	private Map<String, String> data = new TreeMap<String, String>();

	/**
	 * A repeated key overwrites the old value, keys stay sorted, and a null key throws.
	 */
	public void addData(String key, String value){ data.put(key, value); }

	public Map<String, String> getData(){ return data; }
}
