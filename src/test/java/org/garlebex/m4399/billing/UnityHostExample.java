/*
 * Plays the Unity host by hand: it builds an Activity, runs initSDK, charges each comma-separated
 * entry of the "pay" system property (default "3"), then runs destroySDK.
 */
package org.garlebex.m4399.billing;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: does the Unity player's part (mvn -q test -Dtest=UnityHostExample -Dpay=3,6:cb,12).
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Sends Robolectric's captured log lines to the console so the run can be watched.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		M4399BillingManager.initSDK(activity);
		for (String entry : System.getProperty("pay", "3").split(",")) {
			// The limit of 2 splits only at the first colon, so "6:cb" calls payOld("6", "cb")
			// while "3" calls payNew("3").
			String[] parts = entry.split(":", 2);
			if (parts.length == 1) {
				M4399BillingManager.payNew(parts[0]);
			} else {
				M4399BillingManager.payOld(parts[0], parts[1]);
			}
		}
		M4399BillingManager.destroySDK();
	}
}
