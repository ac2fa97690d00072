/*
 * Creates a UnityPlayer view when the activity is created, makes it the whole content view and
 * gives it input focus.
 */
package com.pribenia.carsmasher;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player, which fills the whole screen.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus on the player is what routes key events to the game.
        mUnityPlayer.requestFocus();
    }
}
