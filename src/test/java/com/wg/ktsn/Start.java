package com.wg.ktsn;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

//启动程序：在Robolectric里打开WGActivity，点开始，跑几秒，把菜单和游戏画面存成target/menu.png、target/game.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers="w800dp-h480dp-land")
public class Start{
	@Test
	public void start()throws Exception{
		WGActivity a=Robolectric.buildActivity(WGActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(ShadowToast.getTextOfLatestToast());
		save(page(a),"target/menu.png");
		View v=page(a);
		float x=v.getWidth()/2f,y=v.getHeight()*2/3f;
		v.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,x,y,0));
		v.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_UP,x,y,0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("seconds",3)));
		save(page(a),"target/game.png");
	}

	private View page(WGActivity a){
		return ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void save(View v,String file)throws Exception{
		Bitmap b=Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try(FileOutputStream out=new FileOutputStream(file)){
			b.compress(Bitmap.CompressFormat.PNG,100,out);
		}
		System.out.println(file+" "+v.getWidth()+"x"+v.getHeight());
	}
}
