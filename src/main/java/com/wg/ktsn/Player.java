/*
 * Loads each raw sound into a SoundPool of up to four streams when constructed. aupStart plays by
 * index into res, once, at full volume and normal rate.
 */
package com.wg.ktsn;

import android.content.Context;
import android.media.SoundPool;

//音效
public class Player{
	public static Player muaup;
	public static final int AU_0=0;
	private int[] res={R.raw.click};
	private int[] sound=new int[res.length];
	private SoundPool pool=new SoundPool.Builder().setMaxStreams(4).build();

	public Player(Context context){
		for(int i=0;i<res.length;i++){
			sound[i]=pool.load(context,res[i],1);
		}
	}

	public void aupStart(int id){
		pool.play(sound[id],1,1,0,0,1);
	}
}
