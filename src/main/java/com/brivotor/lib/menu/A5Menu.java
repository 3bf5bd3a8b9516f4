/*
 * Pairs a button image path with the command its click runs; A5Lib returns null rather than an
 * entry when the feature is not configured.
 */
package com.brivotor.lib.menu;

/**
 * 菜单：按钮图片路径及点击后执行的命令
 */
public class A5Menu {
	private String resPath;
	private A5MenuCmd cmd;

	public A5Menu(String resPath, A5MenuCmd cmd){
		this.resPath = resPath;
		this.cmd = cmd;
	}

	public String getResPath(){ return resPath; }
	public A5MenuCmd getCmd(){ return cmd; }
}
