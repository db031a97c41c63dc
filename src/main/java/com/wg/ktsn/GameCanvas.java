/*
 * Runs one endless-runner game screen: it loads its images, builds a scrolling strip of land
 * pieces and coin trails, reads touch gestures to drive the lead, and ends with a bird carrying
 * the lead off or a score panel. Two tick methods split the work: run() moves land, coins and the
 * lead and counts play time, while run2() checks collisions, spawns new land and coins, and
 * advances effects, bullets, flowers and the bird. paint() draws according to MS.Game (3 playing,
 * 4 the pause overlay, 5 the end panel), and setGame() switches between these states and prepares
 * each one. loadingData() must run before the first tick, because it creates the lead, the first
 * land pieces and the coins.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Message;

import java.util.ArrayList;

public class GameCanvas extends Paper{
	/**
	 * Image ids handed to Pic.P for loading in loadingImage() and released again in disingData();
	 * jpg holds the one id loaded as a JPEG.
	 */
	private int[] png={
			12,13,14,15,16,17,18,21,22,23,25,26,27,28,29,30,31,32,33,34,35,36,37,38,
			41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,
			68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,90
	};
	private int[] jpg={20};
	private ArrayList<Integer> pngimage=new ArrayList<Integer>();
	private ArrayList<Integer> jpgimage=new ArrayList<Integer>();
	
	private Lead lead;
	
	public Lead getLead(){
		return lead;
	}

	/**
	 * Speed when the run began; the house-run length in addLand() grows with how far
	 * GameData.speed has risen above it.
	 */
	private int startspeed=GameData.speed;
	
	public int errtype;
	private int errstatus,errzoomw,errzoomh,errwidth,errheight;
	private int errzoomspeed=20;
	
	public int hasbuy;
	public boolean removeallagg=false;
	
	private Point temp;
	/**
	 * Touch point where the current gesture began; limit is the travel in pixels a move must
	 * exceed to count as a swipe.
	 */
	private int[] startx=new int[2];
	private int limit=20;
	private boolean isdrag,isattack;
	
	private boolean isteach;
	private int teachstatus;
	/**
	 * Tutorial images, picked by teachstatus in tutorial step order (0 to 3).
	 */
	private int[]  teachimage={75,78,76,77};
	
	public boolean runBg;
	
	public long falltime;
	
	private int moneytime=30;
	private long moneytem;
	private boolean runeff;
	private int effindex,effwhich;
	/**
	 * Two four-frame coin-pickup animations; effwhich picks the row from the collected coin's
	 * index.
	 */
	private int[][] effimage={{59,60,61,62},{63,64,65,66}};
	private ArrayList<Flower> flower=new ArrayList<Flower>();
	private boolean runflower;
	
	public ArrayList<Land> land=new ArrayList<Land>();
	private int landtype=2;
	private int landstatus;//0 平地  1 缝隙 
	private int housecount,housecountold,houseinte=100;
	private int maxcount=7,mincount=3,landcount,landcountold,langan=1;
	private boolean haslangan;
	
	public ArrayList<Bullet> bullet=new ArrayList<Bullet>();
	
	public ArrayList<Agg> agg=new ArrayList<Agg>();
	
	public ArrayList<Money> money=new ArrayList<Money>();
	/**
	 * Coin-trail settings: moneylh is the low row, moneyhh and moneymh the two possible peak
	 * heights, moneyintex and moneyintey the step between coins, and moneyc how many more low
	 * coins to lay before a new pattern is chosen.
	 */
	private int moneyhh=200,moneymh=250,moneylh=315,moneyintex=55,moneyintey=30,moneyrandom,moneystatus,moneyc,moneyindex=0,moneymc=2,moneyhc=5,moneytype=2;

	private int score,maxscore;

	private int jumpcount;
	
	private int birdw=30,birdh=30,birdx,birdy,birdstatus=0,birdindex;
	private long birdtime;
	private int birdxspeed=3,birdyspeed=-2;
	
	public boolean isfall=false;
	private int gametime;
	private long temtime;
    

	@Override
	public void keyAction() {
		// Touch handling by game state; within each state the first button pressed wins, and break
		// skips the rest.
		switch(MS.Game){
		case 3:

			Button.button.tb_d.setTBData(760, 40, 80, 80);
			if(Button.button.tb_d.isPressed(mPoint)){
				setGame(4);
				Player.muaup.aupStart(Player.AU_0);
				break;
			}
			Button.button.tb_l.setTBData(40, 40, 80, 80);
			// The top-left button only works while removeallagg is false; it sends message 1 to
			// the buygold handler.
			if(Button.button.tb_l.isPressed(mPoint)&&!removeallagg){
				Message m=new Message();
				m.what=1;
				WGActivity.activity.buygold.sendMessage(m);
				Player.muaup.aupStart(Player.AU_0);
				break;
			}
			keyLead(mPoint.get(0));
				
			break;
		case 4:
			switch(MS.Pause){
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			// Pause states 0 to 3 ignore touches; any other pause state shows the resume and menu
			// buttons.
			default:

				Button.button.tb_s.setTBData(w_fixed/2, h_fixed/2, 150, 150);
				if(Button.button.tb_s.isPressed(mPoint)){
					setGame(3);
					Player.muaup.aupStart(Player.AU_0);
					break;
				}
				Button.button.tb_d.setTBData(760, 440, 100, 100);
				if(Button.button.tb_d.isPressed(mPoint)){
					// Saves the best score and play time before leaving for the menu, so they
					// survive.
					DB.db.setGameData(4, maxscore);
					DB.db.setOtherData(6, gametime);
					DB.db.saveDB();
					WGActivity.activity.showGameMenuCanvas();
					Player.muaup.aupStart(Player.AU_0);
					break;
				}
				break;
			}
			break;
		case 5:
			Button.button.tb_s.setTBData(230, 367, 150, 100);
			if(Button.button.tb_s.isPressed(mPoint)){
				DB.db.setOtherData(6, gametime);
				DB.db.saveDB();
				WGActivity.activity.showGameCanvas();
				Player.muaup.aupStart(Player.AU_0);
				break;
			}
			Button.button.tb_d.setTBData(570, 367, 150, 100);
			if(Button.button.tb_d.isPressed(mPoint)){
				DB.db.setOtherData(6, gametime);
				DB.db.saveDB();
				WGActivity.activity.showGameMenuCanvas();
				Player.muaup.aupStart(Player.AU_0);
				break;
			}
			break;
		}
	}
	
	/**
	 * Reads one gesture from successive touch points; a null point means the finger lifted. The
	 * first point is stored in temp. Later points are compared with it: a swipe right of more than
	 * 20 px that is wider than it is tall attacks (keyLead(2)), a mostly downward swipe drags
	 * (keyLead(1)), and an upward swipe jumps (keyLead(0)), once per touch. Example: from
	 * (100,300) to (130,310), dx=30>20 and 30>10, so the lead attacks if its jump status is 0.
	 */
	private void keyLead(Point p) {
		if(p!=null){
			if(temp==null){
				// A touch that starts while the jump status is 1 or 3 fires keyLead(0) at once
				// instead of starting a swipe; in the tutorial this moves step 1 to step 2.
				if(lead.getJumpstatus()!=1&&lead.getJumpstatus()!=3){
					temp=p;
					startx[0]=p.x;
					startx[1]=p.y;
					jumpcount=0;
					
				}else{
					if(isteach){
						if(teachstatus==1){
							teachstatus++;
						}
					}
					lead.keyLead(0);
				}
			}else{
				// Attack and drag swipes are only taken while the jump status is 0; clearing temp
				// makes the next point start a new gesture.
				if(p.x-temp.x>limit&&(p.x-temp.x>p.y-temp.y)&&lead.getJumpstatus()==0){
					lead.keyLead(2);
					temp=null;
					isattack=true;
					if(isteach){
						if(teachstatus==3){
							isteach=false;
						}
					}
				}else{
					if(p.y-temp.y>limit&&(p.x-temp.x<p.y-temp.y)&&lead.getJumpstatus()==0){
						lead.keyLead(1);
						temp=null;
						isdrag=true;
						if(isteach){
							if(teachstatus==2){
								teachstatus++;
							}
						}
					}else{
						// jumpcount lets one upward swipe jump at most once until the finger
						// lifts, even though temp is kept.
						if(temp.y-p.y>limit&&jumpcount==0){
							jumpcount++;
							lead.keyLead(0);
							if(isteach){
								if(teachstatus==0){
									teachstatus++;
								}
							}
						}else{

							// No swipe yet, so the reference point follows the finger and only
							// fast movement between two samples counts.
							temp=p;
						}
					}
				}
			}
		}else{
			// On release, clear the gesture state so the next touch starts fresh.
			if(temp!=null){
				jumpcount=0;
				isattack=false;
				isdrag=false;
				temp=null;
				
			}
			
			
		}
	}

	@Override
	public void run() {
		switch(MS.Game){
		case 3:
			if(runBg){
				runLand();
				runMoney();
			}
			// A game with hasbuy 0 stops after 180 counted seconds: it saves, pauses and sends
			// message 0 to the buygold handler.
			if(hasbuy==0&&gametime>180){
				DB.db.setGameData(4, maxscore);
				DB.db.setOtherData(6, gametime);
				DB.db.saveDB();
				setGame(4);
				Message m=new Message();
				m.what=0;
				WGActivity.activity.buygold.sendMessage(m);
				break;
			}else{
				// Counts one second of play at most once per 1000 ms of MS time, and only while
				// hasbuy is 0.
				if(hasbuy==0&&MS.getTime()-temtime>1000){
					temtime=MS.getTime();
					gametime++;
				}
			}
			// isfall turns true 2000 ms after falltime, which buyResult() resets when play
			// resumes.
			if(!isfall&&MS.getTime()-falltime>=2000){
				isfall=true;
			}
			runLead();
			break;
		case 4:
			switch(MS.Pause){
			
			}
			break;
		case 5:
			
			break;
		}
	}


	private void runLand(){
		// Removes finished pieces while iterating; i-- re-checks the index that the next piece
		// moved into.
		for(int i=0;i<land.size();i++){
			land.get(i).run();
			if(land.get(i).isRemove()){
				land.remove(i);
				i--;
			}
		}
	}
	private void runAddLand(){
		if(isteach){
			addLand(true);
		}else{
			addLand(false);
		}
	}
	private void runLead(){
		lead.runX();
	}

	private void runBullet(){
		for(int i=0;i<bullet.size();i++){
			bullet.get(i).run();
			if(bullet.get(i).isIsremove()){
				bullet.remove(i);
				i--;
			}
		}
	}
	private void runAddMoney(){
		addMoney(false);
	}
	private void runMoney(){
		for(int i=0;i<money.size();i++){
			money.get(i).run();
			if(money.get(i).getIsremove()){
				money.remove(i);
				i--;
			}
		}
	}
	@Override
	public void run2() {
		// Runs only while runBg is set: coin pickup happens before new coins are added, then land
		// is spawned and enemies and obstacles are tested. Bullets, flowers and the bird keep
		// moving even after runBg is cleared.
		switch(MS.Game){
		case 3:
			if(runBg){
				runCollMoney();
				runAddMoney();
				runAddLand();
				isCoAgg();
				isCoLandOther();
				if(runeff){
					runMoneyEff();
				}
			}
			runBullet();
			runFlower();
			runBird();

			break;
		case 4:
			switch(MS.Pause){
			
			}
			break;
		
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		switch(MS.Game){
		case 3:
			paintBg(g,p);
			paintObj(g,p);
			if(isteach){
				paintTeach(g,p);
			}
			paintBird(g,p);
			paintScore(g,p);
			break;
		case 4:
			switch(MS.Pause){
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			default:
				paintBg(g,p);
				paintObj(g,p);
				if(isteach){
					paintTeach(g,p);
				}
				paintBird(g,p);
				paintScore(g,p);
				paintPause(g,p);
				break;
			}
			break;
		case 5:
			paintErr(g,p);
			break;
		}
	}
	
	private void paintTeach(Canvas g, Paint p){
		if(teachstatus<teachimage.length){
			Eff.eff.paintImage(g, p, Pic.P.getBitmap(teachimage[teachstatus]), w_fixed/2, h_fixed/2, 0);
		}
	}

	private void paintBg(Canvas g,Paint p){
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(20),w_fixed/2,h_fixed/2, 0);
	
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(21),w_fixed/2,30, 0);
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(82),760,40, 0);
		if(!removeallagg){
			Eff.eff.paintImage(g, p, Pic.P.getBitmap(90), 40, 40, 0);
		}
		// Moves the speed marker along image 21's width: at speed 10 it sits on the left edge of
		// that image, and at speed 25 it sits 15/25 of the width further right.
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(22),w_fixed/2-width21/2+width21*(GameData.speed-10)/25,30, 0);
		
		paintFlower(g,p);
	}
	private void paintScore(Canvas g,Paint p){
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(50),45,h_fixed-30, 0);
		Eff.eff.paintNumber(g, p, Pic.P.getBitmap(79),score,0,75,h_fixed-30, 3);
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(86),630,h_fixed-30, 0);
		Eff.eff.paintNumber(g, p, Pic.P.getBitmap(79),maxscore,0,650,h_fixed-30, 3);
	}
	/**
	 * Draw order sets layering: land, then paintOther1, coins, the pickup effect, the lead, then
	 * paintOther above the lead, then bullets on top.
	 */
	private void paintObj(Canvas g,Paint p){
		for(int i=0;i<land.size();i++){
			land.get(i).paint(g, p);
		}
		for(int i=0;i<land.size();i++){
			land.get(i).paintOther1(g, p);
		}
		for(int i=0;i<money.size();i++){
			money.get(i).paint(g, p);
		}
		if(runeff){
			paintMoneyEff(g,p);
		}
		lead.paintX(g, p);
		
		for(int i=0;i<land.size();i++){
			land.get(i).paintOther(g, p);
		}
		
		for(int i=0;i<bullet.size();i++){
			bullet.get(i).paint(g, p);
		}
		
	}
	private void initMoneyEff(int which){
		moneytem=MS.getTime();
		runeff=true;
		effwhich=which;
		
	}
	/**
	 * Ends the effect once moneytime (30 ms) has passed since initMoneyEff() and moves to the next
	 * frame, wrapping after the fourth.
	 */
	private void runMoneyEff(){
		if(MS.getTime()-moneytem>=moneytime){
			runeff=false;
		}
		effindex++;
		if(effindex>=effimage[effwhich].length){
			effindex=0;
		}
	}
	private void paintMoneyEff(Canvas g,Paint p){
		runMoneyEff();
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(effimage[effwhich][effindex]), lead.getX()-lead.getWidth()/2, lead.getY()-lead.getHeight(), 6);
	}
	private void initFlower(){
		// Adds 5 to 10 flowers (as MS.getRandom bounds them); runFlower() stops flower work once
		// the list empties.
		int tem=MS.getRandom(5, 10);
		for(int i=0;i<tem;i++){
			flower.add(new Flower());
		}
		runflower=true;
	}
	private void paintFlower(Canvas g,Paint p){
		if(runflower){
			for(int i=0;i<flower.size();i++){
				flower.get(i).paint(g, p);
			}
		}
	}
	private void runFlower(){
		if(runflower){
			for(int i=0;i<flower.size();i++){
				flower.get(i).run();
				if(flower.get(i).isRemove()){
					flower.remove(i);
					i--;
				}
			}
			if(flower.size()<=0){
				runflower=false;
			}
		}
	}
	/**
	 * Appends land pieces to the right end of the strip, each placed from the right edge of the
	 * last one. With isstart it lays up to five flat pieces, each only if the last piece is still
	 * left of w_fixed+2*speed, then switches to state 1. Otherwise it alternates: state 0 adds
	 * flat pieces until landcount drops below 0, and state 1 adds one piece after a gap and starts
	 * a new flat run of mincount to maxcount pieces.
	 */
	private void addLand(boolean isstart){
		if(isstart){
			for(int i=0;i<5;i++){
				if(land.size()==0){
					land.add(new Land(0,0));
				}else{
					Land temland=land.get(land.size()-1);
					if(temland.getX()<w_fixed+GameData.speed*2){
						int x=land.get(land.size()-1).getX()+land.get(land.size()-1).getWidth()/2;
						Land temland2=new Land(x,0);
						// Land x is a center: the piece starts at the last piece's right edge and
						// is then shifted by half its own width, so the two touch.
						temland2.setX(temland2.getX()+temland2.getWidth()/2);
						land.add(temland2);
					}
				}
			}
			landstatus=1;
			return;
		}
		switch(landstatus){
		case 0:
			if(land.size()>0){
				Land temland=land.get(land.size()-1);
				if(temland.getX()<w_fixed+GameData.speed*2&&temland.getIndex()==0){
					int x=land.get(land.size()-1).getX()+land.get(land.size()-1).getWidth()/2;
					Land temland2=new Land(x,0);
					temland2.setX(temland2.getX()+temland2.getWidth()/2);
					land.add(temland2);
					landcount--;
					if(landcount<0){
						landstatus=1;
						haslangan=false;
					}
					// At most one extra item (setHasother or setHasagg, chosen at random) per flat
					// run, only in the middle of the run (landcount at least 2 and at least 2
					// pieces in), and never once removeallagg is set.
					if(landcount>=2&&landcount<landcountold-2&&!haslangan&&MS.getRandom(0, langan)==0){
						if(!removeallagg){
							if(MS.getRandom(2)==0){
								temland2.setHasother(true);
							}else{
								temland2.setHasagg(true);
							}
							haslangan=true;
						}
					}
					
				}else{
					if(temland.getIndex()!=0)
					landstatus=1;
				}
			}
			break;
		case 1:
			if(land.size()>0){
				Land temland=land.get(land.size()-1);
				if(temland.getX()<w_fixed+GameData.speed*2){
					// Picks kind 0 or 1 (landtype is 2); while houses remain, kind 1 is forced
					// half the time. The gap is houseinte*inte pixels. Example: a flat piece gives
					// inte 2, so a 200 px gap; every third house in a run gives inte 4, so a 400
					// px gap.
					int ch=MS.getRandom(landtype);
					if(housecount>0){
						if(MS.getRandom(2)==1){
							ch=1;
						}
					}
					int inte=1;
					if(ch==1){
						if(housecount>=0){
							housecount--;
							if((housecountold-housecount)%3==0){
								inte+=3;
							}else{
								if((housecountold-housecount)==1){
									inte=MS.getRandom(inte, 3);
								}
							}
						}else{
							ch=0;
							inte++;
							// Starts a new house run whose length grows with speed gained.
							// Example: start speed 10, now 13, so the range is 1 to 9.
							housecount=MS.getRandom((GameData.speed-startspeed)/3, (GameData.speed-startspeed)*3);
							housecountold=housecount;
						}
					}else{
						inte++;
						housecount=MS.getRandom((GameData.speed-startspeed)/3, (GameData.speed-startspeed)*3);
						housecountold=housecount;
					}
					
					int x=temland.getX()+temland.getWidth()/2;
					Land temland2=new Land(x,ch);
					temland2.setX(temland2.getX()+temland2.getWidth()/2+houseinte*inte);
					land.add(temland2);
					landcount=MS.getRandom(mincount, maxcount);
					landcountold=landcount;
					landstatus=0;
				}
			}
			
			break;
		}
	}
	
	/**
	 * Builds the coin trail: each coin is 55 px right of the last one. Status 0 keeps it on the
	 * low row, 1 climbs 30 px per coin, and 2 falls 30 px. A climb turns into a fall at the peak
	 * (200 or 250 by moneyrandom). Example from 315: 285, 255, 225, then with peak 250 it falls.
	 * Back on the low row a new pattern is drawn, or, when flat, after moneyc more coins.
	 */
	private void addMoney(boolean isstart){
		if(isstart){
			for(int i=0;i<20;i++){
				int x=0,y=moneylh;
				if(money.size()>0){
					x=money.get(money.size()-1).getX();
					y=money.get(money.size()-1).getY();
				}
				switch(moneystatus){
				case 0:
					money.add(new Money(moneyintex+x, y,moneyindex));
					break;
				case 1:
					money.add(new Money(moneyintex+x, y-moneyintey,moneyindex));
					break;
				case 2:
					money.add(new Money(moneyintex+x, y+moneyintey,moneyindex));
					break;
				}
					
				if(moneyrandom==0){
					if(money.size()-1>=0&&money.get(money.size()-1).getY()<=moneyhh){
						moneystatus=2;
						moneyindex=MS.getRandom(moneytype);
					}
				}else{
					if(money.size()-1>=0&&money.get(money.size()-1).getY()<=moneymh){
						moneystatus=2;
						moneyindex=MS.getRandom(moneytype);
					}
				}
				if(moneystatus==0){
					if(money.size()-1>=0&&money.get(money.size()-1).getY()>=moneylh){
						moneyc--;
						if(moneyc<0){
							moneystatus=MS.getRandom(2);
							moneyrandom=MS.getRandom(2);
							moneyc=MS.getRandom(moneymc,moneyhc)*10;
							moneyindex=MS.getRandom(moneytype);
						}
					}
				}else{
					if(money.size()-1>=0&&money.get(money.size()-1).getY()>=moneylh){
						moneystatus=MS.getRandom(2);
						moneyrandom=MS.getRandom(2);
						moneyc=MS.getRandom(moneymc,moneyhc)*10;
						moneyindex=MS.getRandom(moneytype);
					}
				}
				
			}
			return;
		}
		// While playing, at most one coin is added per call, and only when the last coin is less
		// than 100 px past the right screen edge.
		if(money.size()-1>=0&&money.get(money.size()-1).getX()<w_fixed+100){
			int x=money.get(money.size()-1).getX();
			int y=money.get(money.size()-1).getY();
			switch(moneystatus){
			case 0:
				money.add(new Money(moneyintex+x, moneylh,moneyindex));
			
				break;
			case 1:
				money.add(new Money(moneyintex+x, y-moneyintey,moneyindex));
				break;
			case 2:
				money.add(new Money(moneyintex+x, y+moneyintey,moneyindex));
				break;
			}
			
			if(moneyrandom==0){
				if(money.get(money.size()-1).getY()<=moneyhh){
					moneystatus=2;
					moneyindex=MS.getRandom(moneytype);
				}
			}else{
				if(money.get(money.size()-1).getY()<=moneymh){
					moneystatus=2;
					moneyindex=MS.getRandom(moneytype);
				}
			}
			if(moneystatus==0){
				if(money.get(money.size()-1).getY()>=moneylh){
					moneyc--;
					if(moneyc<0){
						moneystatus=MS.getRandom(2);
						moneyrandom=MS.getRandom(2);
						moneyc=MS.getRandom(moneymc,moneyhc)*10;
						moneyindex=MS.getRandom(moneytype);
					}
				}
			}else{
				if(money.get(money.size()-1).getY()>=moneylh){
					moneystatus=MS.getRandom(2);
					moneyrandom=MS.getRandom(2);
					moneyc=MS.getRandom(moneymc,moneyhc)*10;
					moneyindex=MS.getRandom(moneytype);
				}
			}
		
		}
			
	}
	
	private boolean intersectRectWithRect(int x1, int y1,  
            int width1, int height1, int x2, int y2, int width2,  
            int height2) { 

		// Edges that only touch count as overlapping. Example: x1=0,width1=10 and x2=10 give
		// x2>x1+width1 as 10>10, which is false, so the result is true.
		if (y2 + height2 < y1 || y2 > y1 + height1   
		|| x2 + width2 < x1 || x2 > x1 + width1) {   
			return false;   
		}   
		return true;   
	}   


	/**
	 * Relies on coins being in increasing x order, as addMoney() appends them: coins behind the
	 * lead are skipped, and the scan stops at the first coin more than 100 px ahead.
	 */
	private void runCollMoney(){
		if(isteach){
			return;
		}
		for(int i=0;i<money.size();i++){
			Money temmoney=money.get(i);
			int x=temmoney.getX();
			if(x<lead.getX()-temmoney.getWidth()){
				continue;
			}
			if(x>lead.getX()+100){
				break;
			}
			if(intersectRectWithRect(lead.getX()-lead.getWidth()/2, lead.getY()-lead.getHeight(), lead.getWidth(), lead.getHeight(), temmoney.getX()-temmoney.getWidth()/2, temmoney.getY()-temmoney.getHeight()/2, temmoney.getWidth(), temmoney.getHeight())){
				temmoney.setIsremove(true);
				score+=temmoney.getValue();
				if(score>maxscore){
					maxscore=score;
				}
				initMoneyEff(temmoney.getIndex());
				// Raises speed by one per 1000 points up to 25. Example: at speed 10, 1000 points
				// gives 11; the next rise needs 2000.
				if(GameData.speed<25&&score>=(GameData.speed-10+1)*1000){
					GameData.speed++;
					initFlower();
				}
			}
		}
	}
	/**
	 * Tests the lead against near land pieces of kind 0 (pieces past w_fixed-100 are skipped).
	 * Landing during jump status 3 at least 50 px below the old y sets status 4 and returns false
	 * instead of true.
	 */
	public boolean isCoLand(){
		for(int i=0;i<land.size();i++){
			if(land.get(i).getX()>w_fixed-100||land.get(i).getIndex()==1){
				continue;
			}
			if(intersectRectWithRect(lead.getX()-lead.getWidth()/2, lead.getY()-lead.getHeight(), lead.getWidth(), lead.getHeight(), land.get(i).getX()-land.get(i).getWidth()/2, land.get(i).getY()-land.get(i).getHeight(), land.get(i).getWidth(), land.get(i).getHeight())){
				if(lead.getJumpstatus()==3&&lead.getY()>=lead.getOldY()+50){
					lead.setJumpstatus(4);
					break;
				}
				return true;				
			}
		}
		return false;
	}
	/**
	 * Hitting a live obstacle returns true. Unless the jump status is 5, it also marks the
	 * obstacle dead and moves the bird 15 px closer.
	 */
	private boolean isCoLandOther(){
		for(int i=0;i<land.size();i++){
			if(land.get(i).getX()>w_fixed-100||land.get(i).getIndex()==1||!land.get(i).isHasother()){
				continue;
			}
			if(intersectRectWithRect(lead.getX()-lead.getWidth()/2, lead.getY()-lead.getHeight(), lead.getWidth(), lead.getHeight(), land.get(i).getOther()[0]-land.get(i).getOther()[2]/2, land.get(i).getOther()[1]-land.get(i).getOther()[3]/2, land.get(i).getOther()[2], land.get(i).getOther()[3])){
				if(!land.get(i).isOtherdie()){
					if(lead.getJumpstatus()!=5){
						land.get(i).setOtherdie(true);
						setBirdx();
					}
					return true;	
				}
			
			}
		}
		return false;
	}

	/**
	 * Only enemies with status 0 can be hit; a hit sets status 1 so it counts once, and moves the
	 * bird closer.
	 */
	private boolean isCoAgg(){
		for(int i=0;i<agg.size();i++){
			if(agg.get(i).getX()>w_fixed-100||agg.get(i).getStatus()!=0){
				continue;
			}
			if(intersectRectWithRect(lead.getX()-lead.getWidth()/2, lead.getY()-lead.getHeight(), lead.getWidth(), lead.getHeight(), agg.get(i).getColl()[0]-agg.get(i).getColl()[2]/2, agg.get(i).getColl()[1]-agg.get(i).getColl()[3]/2, agg.get(i).getColl()[2], agg.get(i).getColl()[3])){
				agg.get(i).setStatus(1);
				setBirdx();
				return true;				
			}
		}
		return false;
	}
	private void initBird(){
		birdstatus=0;
		birdx=0;
		birdy=lead.getY()-lead.getHeight()-100;
	}
	/**
	 * Each hit moves the chasing bird 15 px right. When it gets within 50 px of the lead,
	 * scrolling stops and the bird starts carrying the lead away.
	 */
	public void setBirdx(){
		birdx+=15;
		if(lead.getX()-birdx<50){
			runBg=false;
			birdstatus=1;
		}
	}
	private void paintBird(Canvas g,Paint p){
		
		Eff.eff.paintImage_V(g, p, Pic.P.getBitmap(81), birdx, birdy, birdindex, 6);
		
	}
	/**
	 * Status 0 revives the lead at (200,370) with a fresh fall timer. The bird is put back to its
	 * start only when errtype is 0. Any other status opens the end panel.
	 */
	public void buyResult(int status){
		if(status==0){
			
			falltime=MS.getTime();
			isfall=false;
			
			runBg=true;
			
			
			lead.leaddie=false;
			lead.runother=false;
			lead.runlead=true;
			lead.setXY(200, 370);
			lead.setJumpstatus(0);
			if(errtype==0){
				birdx=0;
				birdy=lead.getY()-lead.getHeight()-100;
				birdstatus=0;
				
			}
			
		}else{
			setGame(5);
		}
	}

	private void runBird(){
		switch(birdstatus){
		// The bird climbs right, 3 px across and 2 px up per tick, holding the lead 100 px below.
		// Once 100 px off screen it opens the dialog; case 1 then falls through so its wing frames
		// still animate.
		case 1:
			birdx+=birdxspeed;
			birdy+=birdyspeed;
			if(birdx>=w_fixed+100){
				
					errtype=0;
					birdstatus=2;
					WGActivity.activity.showDialog();
				
			}
			lead.setXY(birdx, birdy+100);
		case 0:
			// Wing frames 0 to 5 step every 70 ms.
			if(MS.getTime()-birdtime>=70){
				birdtime=MS.getTime();
				birdindex++;
				if(birdindex>=6){
					birdindex=0;
				}
			}
			break;
		}
	}
	private int pausey,pausespeed=40;
	private void initPause(){
		// The pause panel starts one screen height above and slides down 40 px per paint until it
		// rests at 0.
		pausey=-h_fixed;
	}
	private void runPause(){
		pausey+=pausespeed;
		if(pausey>=0){
			pausey=0;
		}
	}
	private void paintPause(Canvas g,Paint p){
		Eff.eff.paintShady1(g, p);
		
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(84),w_fixed/2,h_fixed/2+pausey, 0);
		
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(83), 760, 440+pausey, 0);
		runPause();
	}
	private void initErr(){
		errwidth=Pic.P.getBitmap(67).getWidth();
		errheight=Pic.P.getBitmap(67).getHeight();
		errstatus=0;
		errzoomw=0;
		errzoomh=0;
		
	}
	/**
	 * Grows the end panel 20 px wide per paint until it reaches the image width, 480 if that width
	 * is 0, with height kept in proportion. Example: a 400x300 image is 200x150 after 10 paints.
	 */
	private void runErr(){
		switch(errstatus){
		case 0:
			if(errwidth==0){
				errwidth=480;
			}
			errzoomw+=errzoomspeed;
			if(errzoomw>=errwidth){
				errzoomw=errwidth;
				errstatus++;
			}
			errzoomh=errzoomw*errheight/errwidth;
			break;
		}
	}
	private void paintErr(Canvas g,Paint p){
		
		Eff.eff.paintImageZoom(g, p, Pic.P.getBitmap(67), w_fixed/2, h_fixed/2, errzoomw, errzoomh);
		// The score appears only once the zoom has finished.
		if(errstatus>0){
			Eff.eff.paintNumber(g, p, Pic.P.getBitmap(85), score, 0, 300, 220, 3);
		}
		runErr();
	}

	public void setGame(int game) {
		MS.Game=game;
		switch(MS.Game){
		case 4:
			// Entering state 4 applies MS.Pause_ and resets the slide-in. Entering state 5 saves
			// the best score and prepares the zoom.
			setPause(MS.Pause_);
			initPause();
			break;
		case 5:
			DB.db.setGameData(4, maxscore);
			DB.db.saveDB();
			initErr();
			break;
		}
	}

	private void setPause(int pause) {
		MS.Pause=pause;
		switch(MS.Pause){
		
		}
	}

	public void pauseGame() {
		if(MS.Game==3){
			setGame(4);
		}
		
	
	}

	/**
	 * Order matters: images must be loaded before initData() reads image 21's width, and
	 * initData() creates the lead that initBird() and the tick methods use.
	 */
	public void loadingData() {
		loadingImage();
		initData();
		initStatus();
	}
	private void initStatus(){
		setGame(3);
	}

	private int width21;
	private void initData(){
		hasbuy=DB.db.getGameData()[6];
		gametime=DB.db.getOtherData()[6];
		removeallagg=false;
		
		lead=null;
		land.clear();
		flower.clear();
		bullet.clear();
		money.clear();
		agg.clear();
		
		// The first land and coins are built before the lead exists, and neither path reads lead.
		addLand(true);
		addMoney(true);
		lead=new Lead(200, 0);

		GameData.speed=10;
		startspeed=GameData.speed;
		
		runBg=true;
		housecount=0;
		housecountold=0;
		// The tutorial runs only when DB.db.isold() is false. While it runs, land comes only from
		// the flat start path and coins are not collected.
		if(DB.db.isold()){
			isteach=false;
		}else{
			isteach=true;
			teachstatus=0;
		}
		score=0;
		maxscore=DB.db.getGameData()[4];
		width21=Pic.P.getBitmap(21).getWidth();
		initBird();
		
	}

	

	/**
	 * Releases this screen's images and empties every object list; loadingData() has to run again
	 * before the screen is used.
	 */
	public void disingData() {
		Pic.P.disImage(pngimage,jpgimage);
		pngimage.clear();
		jpgimage.clear();
		lead=null;
		land.clear();
		flower.clear();
		bullet.clear();
		money.clear();
		agg.clear();
	}

	private void loadingImage(){
		for(int p:png){
			pngimage.add(p);
		}
		for(int j:jpg){
			jpgimage.add(j);
		}
		Pic.P.loadImage(pngimage, jpgimage);
	}

}
