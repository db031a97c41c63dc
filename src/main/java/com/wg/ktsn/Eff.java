/*
 * Drawing helpers shared by all pages. Each one turns an anchor point into a top-left corner and
 * then calls Canvas.
 */
package com.wg.ktsn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//绘图：锚点 0中心 2底部中心 3左边中心 6左上
public class Eff{
	public static Eff eff=new Eff();

	private int ax(int x,int w,int anchor){
		// Anchors 0 and 2 centre horizontally and other anchors use x as the left edge. For
		// example, x 400 with width 200 and anchor 0 gives 300.
		return anchor==0||anchor==2?x-w/2:x;
	}

	private int ay(int y,int h,int anchor){
		// Anchor 2 puts y at the bottom edge, so a 70-high image at y 370 starts at 300.
		return anchor==0||anchor==3?y-h/2:anchor==2?y-h:y;
	}

	public void paintImage(Canvas g,Paint p,Bitmap b,int x,int y,int anchor){
		g.drawBitmap(b,ax(x,b.getWidth(),anchor),ay(y,b.getHeight(),anchor),p);
	}

	//b是0到9横排的数字条
	public void paintNumber(Canvas g,Paint p,Bitmap b,int number,int space,int x,int y,int anchor){
		String s=String.valueOf(number);
		int w=b.getWidth()/10,h=b.getHeight();
		// The total width counts a space after every digit, so 3 digits 20 wide with space 2 span
		// 66.
		x=ax(x,s.length()*(w+space),anchor);
		y=ay(y,h,anchor);
		for(int i=0;i<s.length();i++){
			// Digit d is cut from column d of the strip, so for a 200-wide strip, 7 comes from x
			// 140 to 160.
			int d=s.charAt(i)-'0',l=x+i*(w+space);
			g.drawBitmap(b,new Rect(d*w,0,d*w+w,h),new Rect(l,y,l+w,y+h),p);
		}
	}

	//竖排n帧中的第frame帧，画在中心
	public void paintImage_V(Canvas g,Paint p,Bitmap b,int x,int y,int frame,int n){
		int w=b.getWidth(),h=b.getHeight()/n;
		// Frame 2 of 4 in a 400-high strip cuts rows 200 to 300.
		g.drawBitmap(b,new Rect(0,frame*h,w,frame*h+h),new Rect(x-w/2,y-h/2,x-w/2+w,y-h/2+h),p);
	}

	//绕图上px,py旋转，该点落在x,y
	public void paintImageRotate(Canvas g,Paint p,Bitmap b,int degrees,int px,int py,int x,int y){
		// save and restore keep the rotation from reaching later draws.
		g.save();
		g.rotate(degrees,x,y);
		g.drawBitmap(b,x-px,y-py,p);
		g.restore();
	}

	//压暗屏幕
	public void paintShady1(Canvas g,Paint p){
		g.drawColor(0x99000000);
	}

	public void paintImageZoom(Canvas g,Paint p,Bitmap b,int x,int y,int w,int h){
		// A null source rect stretches the whole bitmap into w by h around x,y.
		g.drawBitmap(b,null,new Rect(x-w/2,y-h/2,x-w/2+w,y-h/2+h),p);
	}
}
