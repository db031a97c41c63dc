/*
 * The entry activity. onCreate sets the shared singletons for storage, images and sounds, starts
 * billing, builds both pages and shows the menu. Purchases go through buy, which records buystatus
 * before ordering; the buygold handler lets other code start a purchase by message. Both page
 * switches call the game's disingData first.
 */
package com.wg.ktsn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.purchasesdk.Purchase;

public class WGActivity extends Activity{
	public static WGActivity activity;
	public GameCanvas gameCanvas;
	private GameMenuCanvas gameMenuCanvas;
	//0整版 1去壁虎 2复活
	public int buystatus;
	/**
	 * The index matches buystatus, so a revival sends paycode[2].
	 */
	private String[] paycode={"full","agg","revive"};
	private Purchase purchase;
	private IAPListener listener;

	//what 0买整版 1去掉壁虎
	public Handler buygold=new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			buy(msg.what);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Paper's constructor passes activity to View, so it must be set before the pages are
		// built.
		activity=this;
		DB.db=new DB(this);
		Pic.P=new Pic(this);
		Player.muaup=new Player(this);
		listener=new IAPListener(this,new IAPHandler(this));
		purchase=Purchase.getInstance();
		purchase.init(this,listener);
		gameCanvas=new GameCanvas();
		gameMenuCanvas=new GameMenuCanvas();
		showGameMenuCanvas();
	}

	private void buy(int status){
		buystatus=status;
		purchase.order(this,paycode[status],listener);
	}

	public void showGameMenuCanvas(){
		gameCanvas.disingData();
		setContentView(gameMenuCanvas);
	}

	public void showGameCanvas(){
		gameCanvas.disingData();
		gameCanvas.loadingData();
		setContentView(gameCanvas);
	}

	//复活提示
	public void showDialog(){
		DialogInterface.OnClickListener click=new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface d,int which){
				Player.muaup.aupStart(Player.AU_0);
				if(which==DialogInterface.BUTTON_POSITIVE){
					buy(2);
				}else{
					gameCanvas.buyResult(1);
				}
			}
		};
		// The dialog cannot be cancelled, so the player must answer. Either button plays the
		// click; yes orders revival with status 2, and no passes 1 to gameCanvas.buyResult.
		new AlertDialog.Builder(this).setMessage(R.string.revive).setCancelable(false)
				.setPositiveButton(R.string.yes,click).setNegativeButton(R.string.no,click).show();
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Leaving the app also pauses the run.
		gameCanvas.pauseGame();
	}
}
