/*
 * Tests for billing and saved data: the revive offer and game over, the 180-second trial, gecko
 * removal, pausing when the app is left, storage across restarts, and the click on every button.
 * Purchase.setPaid decides whether an order answers paid. restart relaunches the activity so the
 * saved values are read again.
 */
package com.wg.ktsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.SoundPool;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

public class PurchaseTest extends GameBase{
	@Test
	public void reviveOfferOneAtATimeThenGameOver(){
		startGame(false);
		gc.money.clear();
		// A coin worth 20 placed at the runner's spot is collected on the next tick, which gives
		// the score of 20 checked later.
		gc.money.add(new Money(210,340,1));
		step(40);
		birdCatches();
		until(()->dialog()!=null);
		step(400);
		// There is still one dialog after more ticks, so the offer is not repeated.
		assertEquals(1,ShadowDialog.getShownDialogs().size());
		//未付款的复活和“不了”都结束游戏
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(5,MS.Game);
		// Game over stores the score of 20 as the best.
		assertEquals(20,DB.db.getGameData()[4]);
		for(int i=0;i<32;i++){
			draw();
		}
		Bitmap b=draw();
		assertColor(0x333366,b.getPixel(90,50));
		//分数数字
		int white=0;
		for(int x=300;x<360;x++){
			for(int y=198;y<243;y++){
				white+=(b.getPixel(x,y)&0xffffff)==0xffffff?1:0;
			}
		}
		assertTrue(white>50);
		step(1100);
		// 230,367 is the game-over panel's retry button, and 570,367 is its menu button.
		tap(230,367);
		assertEquals(3,MS.Game);
		// The trial seconds counted during the first run were saved.
		assertTrue(DB.db.getOtherData()[6]>0);
		birdCatches();
		// The first dialog is closed, so this waits for the newest one to be showing.
		until(()->dialog().isShowing());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(5,MS.Game);
		tap(570,367);
		assertNotSame(gc,page());
		restart();
		assertEquals(20,DB.db.getGameData()[4]);
	}

	@Test
	public void trialEndsAfter180SecondsUnlessBought(){
		// Trial time starts at the 180 limit, so the run ends at the next trial check.
		DB.db.setOtherData(6,180);
		startGame(false);
		until(()->MS.Game!=3);
		//未付款回到菜单
		assertEquals(0,a.buystatus);
		assertNotSame(gc,page());
		restart();
		assertEquals(181,DB.db.getOtherData()[6]);
		//路上吃到的金币也算进最高分
		assertTrue(DB.db.getGameData()[4]>0);
		Purchase.setPaid(true);
		startGame(false);
		step(40);
		// Once paid, the game pauses as 4 with hasbuy set to 1, and a tap resumes it.
		assertEquals(4,MS.Game);
		assertEquals(1,gc.hasbuy);
		tap(400,240);
		step(3000);
		assertEquals(3,MS.Game);
		restart();
		assertEquals(1,DB.db.getGameData()[6]);
	}

	@Test
	public void geckoRemovalOnlyWhenPaid(){
		startGame(false);
		Land tile=new Land(600,0);
		tile.setHasagg(true);
		gc.land.add(tile);
		// 40,40 is the gecko-removal button in the top-left corner.
		tap(40,40);
		assertEquals(1,a.buystatus);
		// While unpaid, the gecko stays alive and the button's dark red stays.
		assertEquals(0,gc.agg.get(0).getStatus());
		assertColor(0x8B0000,pixel(5,5));
		Purchase.setPaid(true);
		tap(40,40);
		assertEquals(2,gc.agg.get(0).getStatus());
		assertColor(0x87CEEB,pixel(5,5));
		//不掉下去，一直跑
		gc.isfall=false;
		gc.falltime=Long.MAX_VALUE/2;
		// 20 s of running must not bring any gecko or other obstacle back onto a tile.
		step(20000);
		assertTrue(gc.runBg);
		for(Land l:gc.land){
			assertFalse(l.isHasother()||l.isHasagg());
		}
	}

	@Test
	public void leavingTheAppPausesTheRun(){
		startGame(true);
		controller.pause();
		assertEquals(4,MS.Game);
	}

	@Test
	public void storageSurvivesARestart(){
		DB.db.setGameData(4,120);
		DB.db.setGameData(6,1);
		DB.db.setOtherData(6,33);
		DB.db.saveDB();
		restart();
		tap(400,320);
		assertEquals(120,get(gc,"maxscore"));
		assertEquals(1,gc.hasbuy);
		assertEquals(33,get(gc,"gametime"));
		// An existing save skips the tutorial.
		assertFalse((Boolean)get(gc,"isteach"));
	}

	@Test
	public void everyButtonPlaysTheClick(){
		ShadowSoundPool pool=shadowOf((SoundPool)get(Player.muaup,"pool"));
		// Start, pause, resume, gecko removal, pause, menu, then start again.
		int[][] taps={{400,320},{760,40},{400,240},{40,40},{760,40},{760,440},{400,320}};
		for(int[] t:taps){
			tap(t[0],t[1]);
			assertTrue(pool.wasResourcePlayed(R.raw.click));
			pool.clearPlayed();
		}
		birdCatches();
		until(()->dialog()!=null);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		pool.clearPlayed();
		tap(230,367);
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		pool.clearPlayed();
		birdCatches();
		until(()->dialog().isShowing());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		pool.clearPlayed();
		tap(570,367);
		assertTrue(pool.wasResourcePlayed(R.raw.click));
	}
}
