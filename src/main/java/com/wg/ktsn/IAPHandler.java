/*
 * Bound to the main looper, so billing results posted from any thread can show a toast. Only what
 * 10000 is handled, and its obj is cast to String.
 */
package com.wg.ktsn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

//计费消息：10000 初始化结果，告诉玩家
public class IAPHandler extends Handler{
	private Context context;

	public IAPHandler(Context context){
		super(Looper.getMainLooper());
		this.context=context;
	}

	@Override
	public void handleMessage(Message msg){
		if(msg.what==10000){
			Toast.makeText(context,(String)msg.obj,Toast.LENGTH_SHORT).show();
		}
	}
}
