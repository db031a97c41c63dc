/*
 * The runner. keyLead turns gestures into state changes, runX advances one tick of physics against
 * the game canvas's tiles and fall flags, and paintX picks the sprite for the current state. y is
 * the foot line: the ground is 370, and roofs come from tiles with index 1. Falling off the screen
 * marks the runner dead, stops the scroll and opens the revive dialog.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

//主角。jumpstatus 0跑 1上升 2攻击 3下落 4掉进缝隙 5滑行
public class Lead{
	/**
	 * Position moves before speed, so a jump rises 24+22+...+2 = 156 px over 12 ticks before it
	 * turns into falling.
	 */
	private final int ground=370,width=50,height=70,jumpspeed=-24,gravity=2;
	private int x,y,vy,jumpstatus,jumps;
	private long time;
	//各状态形象
	private int[] image={12,13,15,13,13,14};
	public boolean leaddie,runother,runlead=true;

	public Lead(int x,int index){
		this.x=x;
		y=ground;
	}

	public int getX(){
		return x;
	}

	//底部中心
	public int getY(){
		return y;
	}

	public int getWidth(){
		return width;
	}

	public int getHeight(){
		return height;
	}

	//起跳的地面高度：从屋顶跳下也按地面算，才能落回平地
	public int getOldY(){
		return ground;
	}

	public int getJumpstatus(){
		return jumpstatus;
	}

	public void setJumpstatus(int jumpstatus){
		this.jumpstatus=jumpstatus;
	}

	public void setXY(int x,int y){
		this.x=x;
		this.y=y;
	}

	//0跳（空中可再跳一次） 1滑行 2攻击
	public void keyLead(int k){
		boolean air=jumpstatus==1||jumpstatus==3;
		switch(k){
		case 0:
			// Jumping is refused in a gap, and in the air once the extra jump is used; a slide or
			// attack can still jump.
			if(jumpstatus==4||air&&jumps>0){
				break;
			}
			// A ground jump sets jumps to 0 and an air jump sets it to 1, so a third jump is
			// refused.
			jumps=air?1:0;
			vy=jumpspeed;
			jumpstatus=1;
			break;
		case 1:
		case 2:
			// Slide and attack start only from running, and runX ends them after 500 ms.
			if(jumpstatus==0){
				jumpstatus=k==1?5:2;
				time=MS.getTime();
				if(k==2){
					WGActivity.activity.gameCanvas.bullet.add(new Bullet(x+width/2,y-height/2));
				}
			}
			break;
		}
	}

	//脚下屋顶的高度，没有为0
	private int getRoof(GameCanvas gc){
		for(Land l:gc.land){
			// The house counts when the centres are closer than half the combined width, so a
			// 100-wide house needs a gap under 75.
			if(l.getIndex()==1&&Math.abs(l.getHousex()-x)<(l.getHousew()+width)/2){
				return l.getHousey()-l.getHouseh()/2;
			}
		}
		return 0;
	}

	public void runX(){
		GameCanvas gc=WGActivity.activity.gameCanvas;
		if(leaddie){
			return;
		}
		//被鸟抓走时不自己动
		if(!gc.runBg){
			runother=true;
			runlead=false;
			return;
		}
		int roof=getRoof(gc);
		switch(jumpstatus){
		case 2:
		case 5:
			if(MS.getTime()-time>=500){
				jumpstatus=0;
			}
			//接着判断脚下
		case 0:
			//脚下空了就掉下去；复活后2秒不掉
			if(y==ground?gc.isfall&&!gc.isCoLand():y!=roof){
				jumpstatus=3;
				vy=0;
			}
			break;
		default:
			int py=y;
			y+=vy;
			//下落最快40，落到平地时不会超过50的余量
			vy=Math.min(vy+gravity,40);
			if(jumpstatus==1&&vy>=0){
				jumpstatus=3;
			}
			if(jumpstatus==4){
				//撞上方块侧面，被推着掉下去
				x-=GameData.speed;
			}else if(jumpstatus==3){
				// It lands only if this tick's step crossed the roof top from above, so rising
				// through a house does not snap onto it.
				if(roof>0&&py<=roof&&y>=roof){
					y=roof;
					jumpstatus=0;
				}else if(y>=ground&&(gc.isCoLand()||!gc.isfall&&py<=ground)){
					y=ground;
					jumpstatus=0;
				}
			}
			// h_fixed plus 70 means the whole sprite is below the bottom edge.
			if(y>gc.h_fixed+height){
				//掉出屏幕，算掉进缝隙
				jumpstatus=4;
				leaddie=true;
				runlead=false;
				gc.runBg=false;
				gc.errtype=1;
				WGActivity.activity.showDialog();
			}
			break;
		}
	}

	public void paintX(Canvas g,Paint p){
		Eff.eff.paintImage(g,p,Pic.P.getBitmap(image[jumpstatus]),x,y,2);
	}
}
