// 计费SDK的替身：真SDK拿不到，只写项目调用的回调。
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener{
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onInitFinish(int code);
	void onBillingFinish(int code,HashMap arg1);
	void onQueryFinish(int code,HashMap arg1);
	void onUnsubscribeFinish(int code);
}
