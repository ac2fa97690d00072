/*
 * Main game activity built on the Unity player activity; on creation it stores a reference to
 * itself and starts AppsFlyer tracking for the whole application with the dev key.
 */
package com.pribenia.carsmasher;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;

public class MainActivity extends UnityPlayerActivity {
    FrameLayout splashLayout = null;
    MainActivity activity;
    Handler handler = null;
    Runnable timeoutInit = null;

    String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        Log.d("test", "onCreate");
        AppsFlyerLib.getInstance().startTracking(this.getApplication(), AF_DEV_KEY);
    }
}
