package com.wg.ktsn;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

//启动程序：在Robolectric里打开WGActivity，点开始，跑几秒，把菜单和游戏画面存成target/menu.png、target/game.png
public class Start extends GameBase{
	@Test
	public void start()throws Exception{
		System.out.println(ShadowToast.getTextOfLatestToast());
		save("target/menu.png");
		tap(400,320);
		step(1000*Integer.getInteger("seconds",3));
		save("target/game.png");
	}

	private void save(String file)throws Exception{
		try(FileOutputStream out=new FileOutputStream(file)){
			draw().compress(Bitmap.CompressFormat.PNG,100,out);
		}
		System.out.println(file);
	}
}
