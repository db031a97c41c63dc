/*
 * Handles the purchase SDK's callbacks and turns their status codes into game changes and result
 * text. Initialisation results go to the handler as a message, while billing, query and
 * unsubscribe results are printed to standard output. For billing, the activity's buystatus
 * decides what a success or failure does in the game.
 */
package com.wg.ktsn;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private WGActivity context;
	private IAPHandler iapHandler;
	
	
	private static int[] moneynum={5,10,15,20,25,40,70,100};

	private final String TAG = "IAPListener";

	/**
	 * The context is cast to WGActivity, so any other Context type throws ClassCastException here.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (WGActivity)context;
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// 可以根据返回code结果做具体处理，如提示初始化成功
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：";
		result += Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}

	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		int tem;
		// Codes 102, 104 and 1001 count as success; every other code is a failure, and the result
		// text becomes the SDK reason.
		if (code == 102 || code == 104 || code == 1001) {
			
			// Game state changes only when the SDK hands back a non-null result map.
			if(arg1 != null){
				tem = context.buystatus;
				switch (tem){
				// Status 0 sets hasbuy and saves 1 into game data slot 6 so it lasts across
				// sessions; status 1 puts every agg into status 2; status 2 reports buyResult(0).
				case 0:
					context.gameCanvas.hasbuy=1;
					DB.db.setGameData(6, 1);
					DB.db.saveDB();
					break;
				case 1:
					context.gameCanvas.removeallagg =true;
					for(int i = 0; i < context.gameCanvas.agg.size(); i ++){
						context.gameCanvas.agg.get(i).setStatus(2);
					}
					break;
				case 2:
					context.gameCanvas.buyResult(0);
					break;	
				case 3:
					break;
				case 4:					
					break;			
				case 5:	
					break;
				}
			}
			
		} else {
			if(arg1 != null){
				tem = context.buystatus;
				switch (tem){
				case 0:
					// On failure, status 0 sends the player back to the game menu, and status 2
					// reports buyResult(1).
					context.showGameMenuCanvas();	
					break;
				case 1:					
					break;
				case 2:					
					context.gameCanvas.buyResult(1);
					break;
				case 3:
					break;
				case 4:					
					break;			
				case 5:	
					break;
					case 6:	
						break;
				}
			}
			result = "订购结果：" + Purchase.getReason(code);
		}

		
		System.out.println(result);

	}

	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 101 means the item is already owned; LeftDay, OrderId and Paycode are appended
		// only when present and not blank.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ",剩余时间 ： " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
		}
		System.out.println(result);
	}

	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
