/*
 * Shared touch areas given by centre and size. A page sets an area's data before testing the first
 * finger against it.
 */
package com.wg.ktsn;

import android.graphics.Point;

import java.util.ArrayList;

//按钮区域
public class Button{
	public static Button button=new Button();
	public TB tb_d=new TB(),tb_l=new TB(),tb_s=new TB();

	public static class TB{
		private int x,y,w,h;

		//以x,y为中心
		public void setTBData(int x,int y,int w,int h){
			this.x=x;this.y=y;this.w=w;this.h=h;
		}

		public boolean isPressed(ArrayList<Point> mPoint){
			Point p=mPoint.get(0);
			// A lifted finger is stored as null, so nothing counts as pressed then.
			return p!=null&&Math.abs(p.x-x)*2<=w&&Math.abs(p.y-y)*2<=h;
		}
	}
}
