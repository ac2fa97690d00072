/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine itself is
 * not rebuilt: the view is a plain solid colour where the game would render, and UnitySendMessage logs
 * the message that the game object would receive.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
