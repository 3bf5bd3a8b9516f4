/*
 * The action a menu entry runs when clicked; A5Lib's entries start an activity or finish it.
 */
package com.brivotor.lib.menu;

/**
 * 菜单命令
 */
public interface A5MenuCmd {
	void action();
}
