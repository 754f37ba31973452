// Stand-in for Unity's player (the engine is not rebuilt): it only logs the message a plug-in sends to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		// This only logs, unlike Unity, which calls the named method on the named GameObject.
		Log.i("UnityPlayer", "UnitySendMessage: " + gameObject + " " + method + " " + message);
	}
}
