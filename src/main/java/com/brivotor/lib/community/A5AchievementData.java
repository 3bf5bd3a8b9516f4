/*
 * Holds one achievement id, which A5Lib sends as the id query parameter.
 */
package com.brivotor.lib.community;

/**
 * 成就
 */
public class A5AchievementData {
	private String id;

	public A5AchievementData(String id){ this.id = id; }

	public String getId(){ return id; }
}
