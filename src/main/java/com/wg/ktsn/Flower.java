/*
 * A decoration that starts at a random x just below the 480-high screen. It rises 6 to 12 px and
 * drifts up to 4 px sideways each tick until isRemove sees it above -20.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

//升速时的花，从屏幕下方飞过，飞出上方就移除
public class Flower{
	private int x=MS.getRandom(0,800),y=500,vx=MS.getRandom(-4,4),vy=-MS.getRandom(6,12);

	public void run(){
		x+=vx;
		y+=vy;
	}

	public boolean isRemove(){
		return y<-20;
	}

	public void paint(Canvas g,Paint p){
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(53),x,y,0);
	}
}
