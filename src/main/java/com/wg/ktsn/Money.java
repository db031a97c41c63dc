/*
 * A coin that scrolls left at the global speed. Index 0 or 1 picks its image and its value, 10 or
 * 20 points.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

//金币，两种
public class Money{
	private int x,y,index;
	private boolean isremove;
	private int[] image={51,52};

	//x,y为中心
	public Money(int x,int y,int index){
		this.x=x;
		this.y=y;
		this.index=index;
	}

	public void run(){
		x-=GameData.speed;
		// The centre is compared with -30, so by then the 30-wide coin's right edge is at -15, off
		// screen.
		if(x<-getWidth()){
			isremove=true;
		}
	}

	public void paint(Canvas g,Paint p){
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(image[index]),x,y,0);
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public int getWidth(){
		return 30;
	}

	public int getHeight(){
		return 30;
	}

	public int getValue(){
		return (index+1)*10;
	}

	public int getIndex(){
		return index;
	}

	public boolean getIsremove(){
		return isremove;
	}

	public void setIsremove(boolean isremove){
		this.isremove=isremove;
	}
}
