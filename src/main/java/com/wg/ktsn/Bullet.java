/*
 * A bullet moves 20 px right each tick and tests the game canvas's gecko list with a box overlap.
 * It kills the first live gecko it touches and flags itself for removal, which the owner reads
 * through isIsremove.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

//子弹：向右飞，打死碰到的第一只活壁虎就消失
public class Bullet{
	private int x,y;
	private boolean isremove;

	public Bullet(int x,int y){
		this.x=x;
		this.y=y;
	}

	public void run(){
		x+=20;
		for(Agg a:WGActivity.activity.gameCanvas.agg){
			int[] c=a.getColl();
			// Boxes overlap when twice the centre gap is within the sum of both sizes, with the
			// bullet counted as 20x10.
			if(a.getStatus()==0&&Math.abs(x-c[0])*2<=20+c[2]&&Math.abs(y-c[1])*2<=10+c[3]){
				a.setStatus(2);
				isremove=true;
				return;
			}
		}
		if(x>820){
			isremove=true;
		}
	}

	public boolean isIsremove(){
		return isremove;
	}

	public void paint(Canvas g,Paint p){
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(58),x,y,0);
	}
}
