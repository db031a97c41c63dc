/*
 * Models one ground block that scrolls left each frame, with an optional obstacle on it and an
 * optional Agg that patrols across it. The caller calls run to move the block and its Agg and then
 * polls isRemove to drop blocks that have left the screen. Drawing is split into three passes:
 * paint draws the block, and paintOther and paintOther1 draw extra obstacle pieces for the live
 * and dead states. The obstacle rectangle always follows the block's current x.
 */
package com.wg.ktsn;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Land {
	/**
	 * The block rectangle is width wide, centred on x, and height tall, standing on y; the Agg
	 * patrol limits in run use the same half-width.
	 */
	private int width = 172;
	private int height = 120;
	
	// plat方块形象
	private int[] image = { 56, 57 };
	// 屏幕信息
	private int screenh = 482;
	private int screenw = 800;
	// 其它方块
	private int[] other = new int[4];
	private int housetemwidth = 190;
	private final int otherwidth = 80;
	private final int otherheight = 150;
	// 其它方块状态
	private boolean hasother;

	private boolean otherdie;
	//壁虎
	private boolean hasagg;
	private Agg agg = null;

	private int x, y;
	private int housey;
	private int housew;
	private int househ;
	private int imagewidth;
	private int index = 0;

	// 移除
	private boolean isremove = false;

	/**
	 * The index selects image 56 or 57, so it must be 0 or 1. Every block sits on the screen
	 * bottom (y = 482).
	 */
	public Land(int x, int index) {
		this.x = x;
		this.index = index;
		this.imagewidth = Pic.P.getBitmap(image[index]).getWidth();
		width = 172;
		height = 120;
		y = screenh;
		housey = 115;
		househ = 80;
		housew = 250;
		isremove = false;
		hasother = false;
		other = new int[] { x, y - 135, otherwidth, otherheight };
		otherdie = false;
		hasagg = false;
	}

	public boolean isHasagg() {
		return hasagg;
	}
	
	/**
	 * Each true call creates a new Agg at the block's top (x, y - height) and adds it to the
	 * canvas list. Setting false only stops this block from running and painting the Agg.
	 */
	public void setHasagg(boolean hasagg) {
		this.hasagg = hasagg;
		if(hasagg){
			WGActivity.activity.gameCanvas.agg.add(agg = new Agg(x,y-height));
		}
	}
	
	public boolean isOtherdie() {
		return otherdie;
	}

	public void setOtherdie(boolean otherdie) {
		this.otherdie = otherdie;
	}

	public int getHousewtem() {
		return housetemwidth;
	}

	public boolean isHasother() {
		return hasother;
	}

	public void setHasother(boolean hasother) {
		this.hasother = hasother;
	}

	public int getHousex() {
		return x;
	}
	
	
	public void setHousex(int housex) {
		this.x = housex;
	}

	public int getHousey() {
		return housey;
	}

	public void setHousey(int housey) {
		this.housey = housey;
	}

	public int getHousew() {
		return housew;
	}

	public void setHousew(int housew) {
		this.housew = housew;
	}

	public int getHouseh() {
		return househ;
	}

	public void setHouseh(int househ) {
		this.househ = househ;
	}

	public int[] getOther() {
		// The rectangle is rebuilt from the current x, so it moves with scrolling; for example, x
		// = 300 gives {300, 347, 80, 150}.
		return new int[] { x, y - 135, otherwidth, otherheight };
	}

	public boolean isRemove() {
		return isremove;
	}

	public int getX() {
		return x;
	}
	public void setX(int x){
		this.x = x;
	}
	public int getW() {
		return imagewidth;
	}

	public int getIndex() {
		return index;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getY() {
		return y;
	}

	public void run() {
		// A block is flagged only once it is fully off the left edge: with imagewidth 200 that
		// happens at x = -201, not at x = -200.
		x -= GameData.speed;
		if (x < -imagewidth) {
			isremove = true;
		}
		if(hasagg){
			agg.run();
			// The Agg turns back whenever it passes x ± 86 (half of 172), which keeps it walking
			// within the block's width.
			if(agg.getX() < x - width / 2){
				agg.setDir(1);
			}else if(agg.getX() > x + width / 2){
				agg.setDir(0);
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title: paint
	 * </p>
	 * <p>
	 * Description: 绘制方块
	 * </p>
	 * 
	 * @param g
	 * @param p
	 */

	public void paint(Canvas g, Paint p) {
		// A live obstacle is drawn upright; a dead one is drawn tilted by -109 degrees.
		if (hasother) {
			if (!otherdie) {

				Eff.eff.paintImage(g, p, Pic.P.getBitmap(68), x - 46, y
						- otherheight - 10, 0);
			} else {
				Eff.eff.paintImageRotate(g, p, Pic.P.getBitmap(68), -109, 5, 50,
						x + 2, y - 136);
			}

		}
		// 画方块
		Eff.eff.paintImage(g, p, Pic.P.getBitmap(image[index]), x, y,
				2);
		
		if(hasagg){
			agg.paint(g, p);
		}
	}

	public void paintOther(Canvas g, Paint p) {
		// This pass draws the extra upright pieces only while the obstacle is alive, and
		// paintOther1 draws the fallen pieces only after it dies.
		if (hasother) {
			if (!otherdie) {

				Eff.eff.paintImage(g, p, Pic.P.getBitmap(68), x + 49, y - height
						- 25, 0);
				Eff.eff.paintImageRotate(g, p, Pic.P.getBitmap(68), -80, 5, 50,
						x + 1, y - 202);
			}
		}
	}

	public void paintOther1(Canvas g, Paint p) {
		if (hasother) {
			if (otherdie) {
				Eff.eff.paintImageRotate(g, p, Pic.P.getBitmap(68), -71, 5, 50,
						x + 98, y - 136);
				Eff.eff.paintImageRotate(g, p, Pic.P.getBitmap(68), 76, 5, 50,
						x + 98, y - 107);
			}
		}
	}

	
	private void paintDebug(Canvas g, Paint p) {
		p.setColor(0xffff0000);
		p.setStyle(Paint.Style.STROKE);
		g.drawRect(x - width / 2, y - height, x + width / 2, y, p);
		
		if (index == 1) {
			g.drawRect(x - housew / 2, housey - househ / 2, x + housew
					/ 2, housey + househ / 2, p);
		}
		if(hasother){
			g.drawRect(x-otherwidth/2, y-135-otherheight/2, x+otherwidth/2, y-135+otherheight/2, p);
		}
	}
}
