/*
 * A gecko that rides the scrolling tiles and paces along them. run moves it 2 px a tick in its
 * facing direction, less the global scroll speed. getColl gives a 60x30 box centred 15 px above
 * its feet, which Bullet uses to test hits.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

//壁虎：随方块卷动，在方块上来回爬。status 0活着 1撞过主角 2没了
public class Agg{
	private int x,y,dir,status;

	//x中心，y脚下
	public Agg(int x,int y){
		this.x=x;
		this.y=y;
	}

	public void run(){
		// At speed 10, facing right moves it -8 a tick and facing left -12, so on screen it drifts
		// left either way.
		x+=(dir==1?2:-2)-GameData.speed;
	}

	//1向右 0向左
	public void setDir(int dir){
		this.dir=dir;
	}

	public int getX(){
		return x;
	}

	public int getStatus(){
		return status;
	}

	public void setStatus(int status){
		this.status=status;
	}

	//中心x,中心y,宽,高
	public int[] getColl(){
		return new int[]{x,y-15,60,30};
	}

	public void paint(Canvas g,Paint p){
		if(status!=2){
			Eff.eff.paintImage(g,p,Pic.P.getBitmap(54),x,y,2);
		}
	}
}
