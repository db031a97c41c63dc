/*
 * Game-world tests on the runner, tiles, coins, geckos, bird and tutorial. They use gestures
 * through the page and direct calls, with the clock moved by step or until.
 */
package com.wg.ktsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorldTest extends GameBase{
	private Lead lead(){
		return gc.getLead();
	}

	@Test
	public void gesturesJumpSlideAndShoot(){
		startGame(true);
		// A swipe up jumps, and a tap while falling gives the second jump.
		swipe(0,-40);
		assertEquals(1,lead().getJumpstatus());
		until(()->lead().getJumpstatus()==3);
		tap(400,240);
		assertEquals(1,lead().getJumpstatus());
		until(()->lead().getJumpstatus()==0);
		// A swipe down slides and a swipe right attacks.
		swipe(0,40);
		assertEquals(5,lead().getJumpstatus());
		until(()->lead().getJumpstatus()==0);
		// Setting hasagg on a tile adds a gecko to the canvas list.
		gc.land.get(3).setHasagg(true);
		Agg agg=gc.agg.get(0);
		swipe(40,0);
		assertEquals(2,lead().getJumpstatus());
		assertEquals(1,gc.bullet.size());
		until(()->gc.bullet.isEmpty());
		// The bullet is gone because it hit, so the gecko is dead.
		assertEquals(2,agg.getStatus());
	}

	@Test
	public void jumpStates(){
		startGame(true);
		Lead l=lead();
		l.keyLead(1);
		l.keyLead(2);
		// The slide started first, so the attack is ignored and no bullet is made.
		assertEquals(5,l.getJumpstatus());
		assertTrue(gc.bullet.isEmpty());
		// Jumping from a slide is allowed.
		l.keyLead(0);
		//空中不能滑行、攻击
		l.keyLead(1);
		l.keyLead(2);
		assertEquals(1,l.getJumpstatus());
		assertTrue(gc.bullet.isEmpty());
		until(()->l.getJumpstatus()==3);
		// The air jump is taken while falling.
		l.keyLead(0);
		until(()->l.getJumpstatus()==3);
		//只能再跳一次
		l.keyLead(0);
		assertEquals(3,l.getJumpstatus());
	}

	@Test
	public void landsOnTilesAndIsLostInAGap(){
		startGame(false);
		swipe(0,-40);
		// The runner lands back on the ground line at 370.
		until(()->lead().getJumpstatus()==0);
		assertEquals(370,lead().getY());
		// Without input the runner falls into a gap, which sets errtype 1 and shows the revive
		// dialog.
		until(()->lead().leaddie);
		assertEquals(4,lead().getJumpstatus());
		assertEquals(1,gc.errtype);
		step(1000);
		assertEquals(1,ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void landingRules(){
		startGame(true);
		Lead l=lead();
		l.setJumpstatus(3);
		// Feet at 410 still count as over a tile and 420 does not, and that check itself sets
		// state 4.
		l.setXY(200,410);
		assertTrue(gc.isCoLand());
		l.setXY(200,420);
		assertFalse(gc.isCoLand());
		assertEquals(4,l.getJumpstatus());
		//屋顶
		gc.land.clear();
		// Land(230,1) is a house tile whose roof top the runner lands on at y 75.
		gc.land.add(new Land(230,1));
		l.setXY(200,20);
		l.setJumpstatus(3);
		until(()->l.getJumpstatus()==0);
		assertEquals(75,l.getY());
		//走出屋顶就掉下
		until(()->l.getJumpstatus()==3);
	}

	@Test
	public void coinsScoreAndRaiseTheSpeed(){
		startGame(true);
		gc.money.add(0,new Money(210,340,0));
		// While the tutorial is on, coins add no score.
		step(40);
		assertEquals(0,get(gc,"score"));
		tap(760,40);
		tap(760,440);
		startGame(false);
		gc.money.clear();
		// 100 coins of 10 give 1000 points, raising the speed to 11 and releasing 5 to 10 flowers.
		for(int i=0;i<100;i++){
			gc.money.add(0,new Money(210,340,0));
		}
		step(40);
		assertEquals(1000,get(gc,"score"));
		assertEquals(1000,get(gc,"maxscore"));
		assertTrue((Boolean)get(gc,"runeff"));
		assertEquals(11,GameData.speed);
		int flowers=((List)get(gc,"flower")).size();
		assertTrue(flowers>=5&&flowers<=10);
		//暂停回菜单也存最高分；下一局的起始速度是10
		tap(760,40);
		tap(760,440);
		restart();
		assertEquals(1000,DB.db.getGameData()[4]);
		startGame(false);
		assertEquals(10,get(gc,"startspeed"));
	}

	@Test
	public void fencesAndGeckosBringTheBirdWhichCarriesTheRunnerOff(){
		startGame(false);
		// Sliding under a fence leaves it standing and keeps the bird at 0.
		swipe(0,40);
		gc.land.get(1).setHasother(true);
		step(40);
		assertFalse(gc.land.get(1).isOtherdie());
		assertEquals(0,get(gc,"birdx"));
		until(()->lead().getJumpstatus()==0);
		Land fence=gc.land.get(2);
		fence.setHasother(true);
		// Running into a fence breaks it and moves the bird to 15.
		until(fence::isOtherdie);
		assertEquals(15,get(gc,"birdx"));
		Land tile=new Land(200,0);
		tile.setHasagg(true);
		gc.land.add(tile);
		// Touching a gecko sets it to status 1 and the bird to 30.
		step(40);
		assertEquals(1,gc.agg.get(0).getStatus());
		assertEquals(30,get(gc,"birdx"));
		birdCatches();
		until(()->dialog()!=null);
		assertTrue(lead().runother);
		// Being carried off is not a fall, so errtype stays 0 and the runner is moved to x 900 or
		// beyond.
		assertTrue(lead().getX()>=900);
		assertEquals(0,gc.errtype);
	}

	@Test
	public void geckosWalkToAndFroOnTheirTile(){
		startGame(true);
		// At speed 0 only pacing moves the gecko, and it turns between 80 and 90 px from the tile
		// centre.
		GameData.speed=0;
		Land tile=gc.land.get(2);
		tile.setHasagg(true);
		Agg agg=gc.agg.get(0);
		int min=agg.getX(),max=min;
		for(int i=0;i<300;i++){
			tile.run();
			min=Math.min(min,agg.getX());
			max=Math.max(max,agg.getX());
		}
		assertTrue(min<tile.getX()-80&&min>=tile.getX()-90);
		assertTrue(max>tile.getX()+80&&max<=tile.getX()+90);
	}

	@Test
	public void shotKillsTheFirstLiveGeckoOnly(){
		startGame(true);
		// A gecko at y 362 has its box centred at 347, which overlaps a bullet at 335. Moving 20
		// px from 225, the bullet passes the dead gecko and reaches 365, within 40 of the gecko at
		// 400.
		Agg dead=new Agg(300,362),first=new Agg(400,362),second=new Agg(500,362);
		dead.setStatus(2);
		gc.agg.add(dead);
		gc.agg.add(first);
		gc.agg.add(second);
		Bullet b=new Bullet(225,335);
		while(!b.isIsremove()){
			b.run();
		}
		assertEquals(2,first.getStatus());
		assertEquals(0,second.getStatus());
	}

	@Test
	public void tutorialCardsFollowTheGestures(){
		startGame(true);
		swipe(0,-40);
		// Each gesture advances teachstatus, and the attack ends the tutorial.
		assertEquals(1,get(gc,"teachstatus"));
		tap(400,240);
		assertEquals(2,get(gc,"teachstatus"));
		until(()->lead().getJumpstatus()==0);
		swipe(0,40);
		assertEquals(3,get(gc,"teachstatus"));
		until(()->lead().getJumpstatus()==0);
		swipe(40,0);
		assertFalse((Boolean)get(gc,"isteach"));
	}

	@Test
	public void paidReviveRunsOnAndDoesNotFallFor2Seconds(){
		startGame(false);
		until(()->lead().leaddie);
		Purchase.setPaid(true);
		// A paid revival puts the runner back at x 200. It stays on 370 with no tiles for about 2
		// s, then falls.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3,MS.Game);
		assertFalse(lead().leaddie);
		assertEquals(200,lead().getX());
		gc.land.clear();
		step(1800);
		assertEquals(370,lead().getY());
		assertEquals(0,lead().getJumpstatus());
		step(400);
		assertEquals(3,lead().getJumpstatus());
	}
}
