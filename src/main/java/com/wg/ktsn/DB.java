/*
 * Keeps two arrays of ten ints in memory, loaded from SharedPreferences keys g0..g9 and o0..o9.
 * Setters change only memory until saveDB writes all twenty back with a synchronous commit. Keys
 * that are not there load as 0.
 */
package com.wg.ktsn;

import android.content.Context;
import android.content.SharedPreferences;

//存档：gamedata 4最高分 6已购买；otherdata 6试玩秒数
public class DB{
	public static DB db;
	private SharedPreferences sp;
	private int[] gamedata=new int[10],otherdata=new int[10];

	public DB(Context context){
		sp=context.getSharedPreferences("db",Context.MODE_PRIVATE);
		for(int i=0;i<gamedata.length;i++){
			gamedata[i]=sp.getInt("g"+i,0);
			otherdata[i]=sp.getInt("o"+i,0);
		}
	}

	public int[] getGameData(){
		// This returns the array itself, so writing into it also changes what saveDB stores.
		return gamedata;
	}

	public void setGameData(int i,int v){
		gamedata[i]=v;
	}

	public int[] getOtherData(){
		return otherdata;
	}

	public void setOtherData(int i,int v){
		otherdata[i]=v;
	}

	public void saveDB(){
		SharedPreferences.Editor e=sp.edit();
		for(int i=0;i<gamedata.length;i++){
			e.putInt("g"+i,gamedata[i]);
			e.putInt("o"+i,otherdata[i]);
		}
		e.commit();
	}

	//有存档
	public boolean isold(){
		// g0 is only written by saveDB, so this is true once saveDB has run.
		return sp.contains("g0");
	}
}
