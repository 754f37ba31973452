/*
 * Connects a Unity game to the 4399 single-player recharge SDK. initSDK must run first: it stores
 * the activity, builds the SDK config and registers a recharge listener. payNew or payOld look up
 * the price and title for a product id, record which id goes with that title, then start a
 * recharge on the UI thread. When the SDK reports a verified order, the listener maps the order's
 * goods title back to that id and sends it to Unity's "Platform" object.
 */
package org.garlebex.m4399.billing;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class M4399BillingManager {
	public static final String TAG = "M4399_BILLING";
	public static String GAME_KEY = "YOUR_GAME_KEY";
	public static String GAME_NAME = "指尖坦克";
	public static Activity billingActivity;
	/**
	 * Set only by initSDK, and every other method uses it, so they throw NullPointerException if
	 * called before initSDK.
	 */
	private static SingleOperateCenter mOpeCenter;
	// maps the recharge goods title to the product id (or callback string) handed to Unity
	private static Map<String, String> goods2Id = new HashMap<String, String>();

	public static void initSDK(Activity act) {
		billingActivity = act;
		mOpeCenter = SingleOperateCenter.getInstance();
		// 初始化SDK通用配置管理类
		int orientation = act.getResources().getConfiguration().orientation;
		// Any orientation other than portrait, including undefined, selects sensor landscape.
		new OperateCenterConfig.Builder(
				act).setDebugEnabled(false)
				.setOrientation(
						orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
								: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
				.setSupportExcess(false)
				.setGameKey(GAME_KEY).setGameName(GAME_NAME).build();
		SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
			@Override
			public void onRechargeFinished(boolean isSuccess, String result) {
				// 充值结束通知方法
				Log.d(TAG, "Pay: [" + result + "]");
			}

			@Override
			public synchronized boolean notifyDeliverGoods(boolean queryResult,
					RechargeOrder order) {
				// The lookup uses the order's goods title, which doCharge passed as the recharge
				// title; if no pay call stored that title, productId is null and is still
				// forwarded.
				String productId = goods2Id.get(order.getGoods());
				Log.d(TAG, "M4399BillingManager -> notifyDeliverGoods: productId=" + productId);
				// The reward reaches Unity only when queryResult is true; the boolean is handed
				// back to the SDK either way.
				if (queryResult) {
					Log.d(TAG, "单机充值发放物品, [" + order + "]");
					onPaySuccess(productId);
					return true;
				}
				Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
				return false;
			}
		};
		mOpeCenter.init(act, singleRechargeListener);
	}

	public static void destroySDK() {
		mOpeCenter.destroy();
	}

	static class ProxyPayInfo {
		String payTitle;
		String payDesc;
		String payAmount;
	}

	/**
	 * Ids "0" to "5" are coin packs and "6" to "11" are diamond packs; any other id leaves all
	 * three fields null.
	 */
	private static ProxyPayInfo parsePayInfo(String productId) {
		ProxyPayInfo payInfo = new ProxyPayInfo();
		if (productId.equals("0")) {
			payInfo.payAmount = "800";
			payInfo.payDesc = "5000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("1")) {
			payInfo.payAmount = "1800";
			payInfo.payDesc = "13000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("2")) {
			payInfo.payAmount = "3800";
			payInfo.payDesc = "30000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("3")) {
			payInfo.payAmount = "7800";
			payInfo.payDesc = "65000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("4")) {
			payInfo.payAmount = "18800";
			payInfo.payDesc = "170000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("5")) {
			payInfo.payAmount = "32800";
			payInfo.payDesc = "350000金币";
			payInfo.payTitle = "螺丝购买";
		}
		if (productId.equals("6")) {
			payInfo.payAmount = "800";
			payInfo.payDesc = "50钻石";
			payInfo.payTitle = "钻石购买";
		}
		if (productId.equals("7")) {
			payInfo.payAmount = "1800";
			payInfo.payDesc = "130钻石";
			payInfo.payTitle = "钻石购买";
		}
		if (productId.equals("8")) {
			payInfo.payAmount = "3800";
			payInfo.payDesc = "300钻石";
			payInfo.payTitle = "钻石购买";
		}
		if (productId.equals("9")) {
			payInfo.payAmount = "7800";
			payInfo.payDesc = "650钻石";
			payInfo.payTitle = "钻石购买";
		}
		if (productId.equals("10")) {
			payInfo.payAmount = "18800";
			payInfo.payDesc = "1700钻石";
			payInfo.payTitle = "钻石购买";
		}
		if (productId.equals("11")) {
			payInfo.payAmount = "32800";
			payInfo.payDesc = "3500钻石";
			payInfo.payTitle = "钻石购买";
		}
		return payInfo;
	}

	private static void onPaySuccess(String productId) {
		Log.d(TAG, "M4399BillingManager -> onPaySuccess(String)");
		try {
			Log.d(TAG, "M4399BillingManager -> onPaySuccess(String) trying adding purchase");
			// Reflection means no compile-time dependency on UnityPlayer; any failure is only
			// logged, so the reward is dropped without an error reaching the caller.
			Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
			Method mtdReward = cls.getDeclaredMethod("UnitySendMessage",
					String.class, String.class, String.class);
			mtdReward.invoke(null, "Platform", "setReward", productId);
		} catch (Exception e) {
			Log.e(TAG, "M4399BillingManager -> error in onPaySuccess: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void payNew(String productId) {
		Log.d(TAG, "M4399BillingManager -> payNew(String): " + productId);
		ProxyPayInfo info = parsePayInfo(productId);
		int amount = 0;
		try {
			// Integer division: for id "3", "7800" / 100 gives 7. An unknown id has a null amount,
			// so Integer.valueOf throws and the method returns without charging.
			amount = Integer.valueOf(info.payAmount) / 100;
		} catch (Exception e) {
			Log.e(TAG, "M4399BillingManager -> error in payNew: " + e.getMessage());
			return;
		}
		// Keyed by title, so the latest request for a title, such as any coin pack, decides what
		// is reported on delivery.
		goods2Id.put(info.payTitle, productId);
		doCharge(amount, info.payTitle);
	}

	/**
	 * Same flow as payNew, except Unity receives callbackStr instead of productId on delivery.
	 */
	public static void payOld(String productId, String callbackStr) {
		Log.d(TAG, "M4399BillingManager -> payOld(String): " + productId);
		ProxyPayInfo info = parsePayInfo(productId);
		int amount = 0;
		try {
			amount = Integer.valueOf(info.payAmount) / 100;
		} catch (Exception e) {
			Log.e(TAG, "M4399BillingManager -> error in payOld: " + e.getMessage());
			return;
		}
		goods2Id.put(info.payTitle, callbackStr);
		doCharge(amount, info.payTitle);
	}

	/**
	 * The recharge runs on the UI thread, and the amount goes to the SDK as a decimal string, e.g.
	 * 8 becomes "8".
	 */
	private static void doCharge(final int amount, final String title) {
		billingActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mOpeCenter.recharge(billingActivity, "" + amount, title);
			}
		});
	}

}
