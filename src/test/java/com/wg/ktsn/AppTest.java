/*
 * End-to-end checks on the running activity: the menu colours, the billing toast, opening the
 * game, scrolling and the pause panel. Each test launches through GameBase and compares pixels of
 * the drawn page with expected colours.
 */
package com.wg.ktsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends GameBase{
	@Test
	public void menuShowsBackgroundAndStartButton(){
		assertColor(0x1E3A5F,pixel(10,10));
		assertEquals(0x2E8B57,pixel(305,285));
	}

	@Test
	public void billingInitResultIsShownToThePlayer(){
		assertEquals("初始化结果：初始化成功",ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startButtonOpensTheGameScreen(){
		startGame(true);
		assertSame(gc,page());
		// MS.Game 3 is the running state and 4 is the pause panel.
		assertEquals(3,MS.Game);
		//背景 速度条 暂停 去壁虎 方块 金币 主角 鸟 分数图标 最高分图标
		int[][] at={{400,120},{400,30},{725,5},{5,5},{400,470},{55,315},{200,365},{5,200},{35,450},{615,440}};
		int[] want={0x87CEEB,0x555555,0x444444,0x8B0000,0x8B5A2B,0xFFD700,0xFF0000,0x4B0082,0xFFD700,0x8B4513};
		android.graphics.Bitmap b=draw();
		for(int i=0;i<at.length;i++){
			assertColor(want[i],b.getPixel(at[i][0],at[i][1]));
		}
	}

	@Test
	public void worldScrollsAsTheLoopTicks(){
		startGame(true);
		Land tile=gc.land.get(1);
		Money coin=gc.money.get(3);
		int x=tile.getX(),cx=coin.getX();
		step(400);
		// 400 ms at a 40 ms tick is ten ticks, so each object moves 10 times the speed.
		assertEquals(x-10*GameData.speed,tile.getX());
		assertEquals(cx-10*GameData.speed,coin.getX());
	}

	@Test
	public void pauseButtonBringsThePanelOverADimmedScreen(){
		startGame(true);
		tap(760,40);
		assertEquals(4,MS.Game);
		for(int i=0;i<12;i++){
			draw();
		}
		assertEquals(0x222244,pixel(210,100));
		int sky=pixel(100,150);
		// The dimming must bring the sky's blue and red channels below half.
		assertTrue((sky&0xff)<0xEB/2&&(sky>>16)<0x87/2);
	}

	@Test
	public void pausePanelResumesOrGoesToTheMenu(){
		startGame(true);
		tap(760,40);
		tap(400,240);
		assertEquals(3,MS.Game);
		tap(760,40);
		tap(760,440);
		// Back at the menu, the game's runner has been cleared.
		assertNotSame(gc,page());
		assertNull(gc.getLead());
		assertEquals(0x2E8B57,pixel(305,285));
	}
}
