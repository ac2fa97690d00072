/*
 * Part of the MoPub ad service stand-in (com.mopub.*): plays the part of MoPub's ad server, which no
 * longer exists. A request is filled when the device has a connected network; without one the SDK's
 * NO_CONNECTION message is logged. Callbacks reach the app on the main thread, as the SDK delivers them,
 * and a rewarded-video load is to be asked for there too.
 */
package com.mopub.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;

public final class AdServer {
    /** The application context that MoPub.initializeSdk was given. */
    static Context context;

    public static Context context() {
        return context;
    }

    public static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Whether the caller is on the main thread; a call from another thread is logged and ignored. */
    public static boolean onMainThread(String call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, call + " must be called on the main thread");
        return false;
    }

    public static boolean fill(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, MoPubErrorCode.NO_CONNECTION.toString());
        return false;
    }
}
