/*
 * Static holders for the game and pause state, plus uptime-based time and one shared Random.
 */
package com.wg.ktsn;

import android.os.SystemClock;

import java.util.Random;

//游戏状态、时间、随机数
public class MS{
	public static int Game,Pause;
	//暂停面板
	public static final int Pause_=4;
	private static Random random=new Random();

	public static long getTime(){
		return SystemClock.uptimeMillis();
	}

	//0..n-1
	public static int getRandom(int n){
		return random.nextInt(n);
	}

	//a..b
	public static int getRandom(int a,int b){
		// Both ends are included, so getRandom(-4,4) gives one of nine values.
		return a+random.nextInt(b-a+1);
	}
}
