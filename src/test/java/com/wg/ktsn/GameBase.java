/*
 * The base for Robolectric tests. Each test launches WGActivity on an 800x480 dp landscape screen
 * with billing set to unpaid, then drives it with simulated touches. The page tick only runs when
 * step or until moves the main looper's clock, so tests control time exactly. Helpers read pixels,
 * answer dialogs and reach private fields by reflection.
 */
package com.wg.ktsn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

//启动WGActivity，屏幕800x480，坐标与游戏坐标相同
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers="w800dp-h480dp-land")
public abstract class GameBase{
	protected ActivityController<WGActivity> controller;
	protected WGActivity a;
	protected GameCanvas gc;

	@Before
	public void launch(){
		// paid is static in Purchase, so each test resets it.
		Purchase.setPaid(false);
		restart();
	}

	protected void restart(){
		// setup runs the lifecycle through resume, so onCreate has built both pages and shown the
		// menu.
		controller=Robolectric.buildActivity(WGActivity.class).setup();
		a=controller.get();
		gc=a.gameCanvas;
		// step(0) runs main-looper work that is already due without moving time.
		step(0);
	}

	//teach=false 时先存档，就没有教学
	protected void startGame(boolean teach){
		if(!teach){
			// Saving writes g0, which DB.isold checks.
			DB.db.saveDB();
		}
		// 400,320 is the centre of the menu's 200x80 start button.
		tap(400,320);
	}

	protected void step(int ms){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void until(BooleanSupplier done){
		// This allows up to 1000 steps of 40 ms, or 40 game seconds, before failing.
		for(int i=0;i<1000&&!done.getAsBoolean();i++){
			step(40);
		}
		assertTrue(done.getAsBoolean());
	}

	protected View page(){
		return ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action,int x,int y){
		page().dispatchTouchEvent(MotionEvent.obtain(0,0,action,x,y,0));
	}

	protected void tap(int x,int y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		touch(MotionEvent.ACTION_UP,x,y);
		step(0);
	}

	protected void swipe(int dx,int dy){
		touch(MotionEvent.ACTION_DOWN,400,240);
		touch(MotionEvent.ACTION_MOVE,400+dx,240+dy);
		// No step runs between the three events, so the page sees the whole gesture before its
		// next tick.
		touch(MotionEvent.ACTION_UP,400+dx,240+dy);
	}

	protected Bitmap draw(){
		Bitmap b=Bitmap.createBitmap(800,480,Bitmap.Config.ARGB_8888);
		// Drawing into a new bitmap runs the page's scaled paint.
		page().draw(new Canvas(b));
		return b;
	}

	protected int pixel(int x,int y){
		// Alpha is masked off so colours compare as RGB.
		return draw().getPixel(x,y)&0xffffff;
	}

	//颜色相近（jpg有误差）
	protected static void assertColor(int want,int got){
		for(int i=0;i<24;i+=8){
			// Each of the three 8-bit channels may differ by up to 4.
			assertTrue(Integer.toHexString(got),Math.abs((want>>i&0xff)-(got>>i&0xff))<=4);
		}
	}

	protected AlertDialog dialog(){
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	protected void answer(int button){
		dialog().getButton(button).performClick();
		step(0);
	}

	//被鸟抓走
	protected void birdCatches(){
		while(gc.runBg){
			gc.setBirdx();
		}
	}

	protected static Object get(Object o,String name){
		try{
			// getDeclaredField only looks in the exact class, not in its superclasses.
			Field f=o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}catch(ReflectiveOperationException e){
			throw new AssertionError(e);
		}
	}
}
