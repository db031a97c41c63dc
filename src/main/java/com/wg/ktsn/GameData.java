/*
 * Holds the global scroll speed, which gecko, coin and runner code subtract from x each tick.
 */
package com.wg.ktsn;

public class GameData{
	//卷动速度
	public static int speed=10;
}
