/*
 * The base page view. Once attached it ticks every 40 ms, calling run, run2 and a redraw, and it
 * stops when detached. Drawing is scaled from an 800x480 logical screen to the real size. Each
 * touch is converted back into that space before keyAction sees it.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

//页面：把触摸换算到800x480，定时运行，缩放绘制
public abstract class Paper extends View{
	public int w_fixed=800,h_fixed=480;
	//第一个手指，抬起为null
	public ArrayList<Point> mPoint=new ArrayList<Point>();
	private Paint paint=new Paint();
	private Runnable tick=new Runnable(){
		public void run(){
			Paper.this.run();
			run2();
			invalidate();
			// Reposting after the work keeps a 40 ms gap between ticks rather than a fixed rate.
			postDelayed(this,40);
		}
	};

	public Paper(){
		super(WGActivity.activity);
		// One slot is made here, so onTouchEvent can set index 0 without growing the list.
		mPoint.add(null);
	}

	public abstract void keyAction();
	public abstract void run();
	public abstract void run2();
	public abstract void paint(Canvas g,Paint p);

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		postDelayed(tick,40);
	}

	@Override
	protected void onDetachedFromWindow(){
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas g){
		g.save();
		g.scale(getWidth()/(float)w_fixed,getHeight()/(float)h_fixed);
		paint(g,paint);
		g.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e){
		int a=e.getActionMasked();
		boolean up=a==MotionEvent.ACTION_UP||a==MotionEvent.ACTION_CANCEL;
		// On a 1600x960 view a touch at 800,480 becomes 400,240.
		mPoint.set(0,up?null:new Point((int)(e.getX()*w_fixed/getWidth()),(int)(e.getY()*h_fixed/getHeight())));
		keyAction();
		return true;
	}
}
