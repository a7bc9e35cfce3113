// Stand-in for Unity's player (Unity, the host that loads this plug-in, can't be had here).
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Unity would call method on gameObject; the stand-in only logs the three values. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + " " + method + " " + message);
    }
}
