// Stand-in for the 4399 operate SDK's billing center (a billing service is not rebuilt):
// every recharge is answered unpaid, and nothing here can make it paid.
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
	static final String TAG = "M4399_STUB";
	private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
	private SingleRechargeListener listener;

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean isSuccess, String result);

		boolean notifyDeliverGoods(boolean queryResult, RechargeOrder order);
	}

	public static SingleOperateCenter getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		this.listener = listener;
	}

	public void recharge(Activity activity, String amount, String goods) {
		RechargeOrder order = new RechargeOrder(amount, goods);
		Log.i(TAG, "recharge: " + order);
		listener.onRechargeFinished(false, "unpaid: " + order);
		boolean delivered = listener.notifyDeliverGoods(false, order);
		Log.i(TAG, "delivered: " + delivered);
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
