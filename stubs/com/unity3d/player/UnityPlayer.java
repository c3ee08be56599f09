// Stand-in for the Unity engine's UnityPlayer (the engine is not here): logs each message the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String object, String method, String value) {
        Log.i("UnityPlayer", object + "." + method + "(" + value + ")");
    }
}
