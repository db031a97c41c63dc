/*
 * The menu page. The constructor loads image 11 as png and image 10 as jpg, and paint centres
 * both. A touch on the 200x80 area at 400,320 plays the click and switches to the game.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

//菜单：背景和开始按钮
public class GameMenuCanvas extends Paper{
	public GameMenuCanvas(){
		Pic.P.loadImage(Arrays.asList(11),Arrays.asList(10));
	}

	@Override
	public void keyAction(){
		// The area is set on every touch, so the shared start button holds this page's area before
		// it is tested.
		Button.button.tb_s.setTBData(w_fixed/2,h_fixed*2/3,200,80);
		if(Button.button.tb_s.isPressed(mPoint)){
			Player.muaup.aupStart(Player.AU_0);
			WGActivity.activity.showGameCanvas();
		}
	}

	@Override
	public void run(){
	}

	@Override
	public void run2(){
	}

	@Override
	public void paint(Canvas g,Paint p){
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(10),w_fixed/2,h_fixed/2,0);
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(11),w_fixed/2,h_fixed*2/3,0);
	}
}
