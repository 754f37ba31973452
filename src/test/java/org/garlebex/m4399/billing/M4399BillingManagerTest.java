/*
 * Tests M4399BillingManager under Robolectric by reading what the stubs write to the Android log.
 * Each test first runs initSDK on a freshly built Activity, then calls payNew, payOld or
 * destroySDK. It checks the config and recharge lines logged under M4399_STUB, and the reward
 * messages logged under UnityPlayer. The stub billing center only ever reports unpaid, so
 * deliverPaid stands in for a paid answer by calling the listener that init stored.
 */
package org.garlebex.m4399.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class M4399BillingManagerTest {
	@Before
	public void initSDK() {
		M4399BillingManager.initSDK(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Joins the messages logged under one tag at one exact level, ending each with a newline so
	 * that consecutive lines can be matched as one string.
	 */
	private static String logs(String tag, int level) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == level) {
				text.append(item.msg).append('\n');
			}
		}
		return text.toString();
	}

	// the billing stand-in answers unpaid: here the test hands a paid answer to the listener it was given
	private static boolean deliverPaid(String amount, String goods) throws Exception {
		// Reads the stub's private field by its name, so renaming that field in
		// SingleOperateCenter breaks every paid-path test.
		Field field = SingleOperateCenter.class.getDeclaredField("listener");
		field.setAccessible(true);
		SingleOperateCenter.SingleRechargeListener listener =
				(SingleOperateCenter.SingleRechargeListener) field.get(SingleOperateCenter.getInstance());
		// Passes true as the query result and returns whatever the listener answers about
		// delivering the goods.
		return listener.notifyDeliverGoods(true, new RechargeOrder(amount, goods));
	}

	@Test
	public void initSDKSetsPortraitOrientation() {
		// The value comes from the config line that Builder.build logs; the trailing space stops a
		// longer number that starts with 7 from matching.
		assertTrue(logs("M4399_STUB", Log.INFO).contains("orientation=7 "));
	}

	@Test
	@Config(qualifiers = "land")
	public void initSDKSetsLandscapeOrientation() {
		assertTrue(logs("M4399_STUB", Log.INFO).contains("orientation=6 "));
	}

	@Test
	public void payNewChargesProductAndUnpaidSendsNothing() {
		M4399BillingManager.payNew("3");
		// Product "3" must recharge amount 78, and the stub's unpaid answer must make the listener
		// return false.
		assertTrue(logs("M4399_STUB", Log.INFO).contains("recharge: amount=78 goods=螺丝购买\ndelivered: false"));
		// An unpaid answer must not send any reward message to Unity.
		assertEquals("", logs("UnityPlayer", Log.INFO));
	}

	@Test
	public void paidDeliverySendsProductToUnity() throws Exception {
		M4399BillingManager.payNew("10");
		assertTrue(deliverPaid("188", "钻石购买"));
		// The reward message carries the id given to payNew, here "10".
		assertEquals("UnitySendMessage: Platform setReward 10\n", logs("UnityPlayer", Log.INFO));
	}

	@Test
	public void payOldChargesProductAndDeliversCallback() throws Exception {
		M4399BillingManager.payOld("6", "cb");
		assertTrue(logs("M4399_STUB", Log.INFO).contains("recharge: amount=8 goods=钻石购买\n"));
		assertTrue(deliverPaid("8", "钻石购买"));
		// With payOld, the reward message carries the callback string "cb" instead of the product
		// id.
		assertEquals("UnitySendMessage: Platform setReward cb\n", logs("UnityPlayer", Log.INFO));
	}

	@Test
	public void unknownProductChargesNothing() {
		M4399BillingManager.payNew("12");
		// Id "12" has no product, so the manager must log an error and start no recharge.
		assertTrue(logs("M4399_BILLING", Log.ERROR).contains("error in payNew"));
		assertFalse(logs("M4399_STUB", Log.INFO).contains("recharge"));
	}

	@Test
	public void destroySDKDestroysTheSDK() {
		M4399BillingManager.destroySDK();
		// endsWith requires destroy to be the last stub message logged.
		assertTrue(logs("M4399_STUB", Log.INFO).endsWith("destroy\n"));
	}
}
