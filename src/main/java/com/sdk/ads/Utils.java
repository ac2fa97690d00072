package com.sdk.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class Utils {

    /**
     * Logs the message and shows it to the user as a Toast. Safe to call from any thread.
     */
    public static void logToast(final Activity activity, final String message) {
        Log.d(AdManager.TAG, "toast " + message);
        // A Toast must be shown on the UI thread. runOnUiThread runs it at once when already there
        // and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
