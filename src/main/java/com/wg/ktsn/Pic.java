/*
 * A bitmap cache keyed by id. Pages load the ids they need, getBitmap reads them, and disImage
 * removes and recycles them. An id whose asset cannot be opened is skipped, so getBitmap returns
 * null for it.
 */
package com.wg.ktsn;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

//图片：assets/编号.png 或 编号.jpg
public class Pic{
	public static Pic P;
	private AssetManager assets;
	private HashMap<Integer,Bitmap> bitmap=new HashMap<Integer,Bitmap>();

	public Pic(Context context){
		assets=context.getAssets();
	}

	public Bitmap getBitmap(int id){
		return bitmap.get(id);
	}

	public void loadImage(List<Integer> png,List<Integer> jpg){
		load(png,".png");
		load(jpg,".jpg");
	}

	private void load(List<Integer> ids,String type){
		for(int id:ids){
			try{
				InputStream in=assets.open(id+type);
				// decodeStream gives null for data it cannot decode, and that null is stored.
				bitmap.put(id,BitmapFactory.decodeStream(in));
				in.close();
			}catch(IOException e){
				//不画的编号没有图片
			}
		}
	}

	public void disImage(List<Integer> png,List<Integer> jpg){
		dis(png);
		dis(jpg);
	}

	private void dis(List<Integer> ids){
		for(int id:ids){
			// Removing before recycling means a later getBitmap gives null rather than a recycled
			// bitmap.
			Bitmap b=bitmap.remove(id);
			if(b!=null){
				b.recycle();
			}
		}
	}
}
