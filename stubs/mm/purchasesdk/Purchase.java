// 计费SDK的替身：真SDK拿不到。不收钱、不联网，订购一律回答未付款；
// 只有测试自己调用 setPaid(true) 才回答已付款。
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase{
	private static final int INIT_OK=100,PAID=102,UNPAID=401;
	private static Purchase purchase;
	private static boolean paid;

	public static Purchase getInstance(){
		if(purchase==null){
			purchase=new Purchase();
		}
		return purchase;
	}

	//只给测试用
	public static void setPaid(boolean p){
		paid=p;
	}

	public static String getReason(int code){
		switch(code){
		case INIT_OK:
			return "初始化成功";
		case PAID:
			return "订购成功";
		case UNPAID:
			return "未付款";
		}
		return "错误码"+code;
	}

	public void init(Context context,OnPurchaseListener listener){
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context,String paycode,OnPurchaseListener listener){
		HashMap<String,String> result=new HashMap<String,String>();
		result.put("Paycode",paycode);
		listener.onBillingFinish(paid?PAID:UNPAID,result);
	}
}
