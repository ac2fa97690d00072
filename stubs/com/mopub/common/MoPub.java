/*
 * Part of the MoPub ad service stand-in (com.mopub.*): SDK initialisation.
 */
package com.mopub.common;

import android.content.Context;

import com.mopub.common.logging.MoPubLog;

public class MoPub {
    public static void initializeSdk(Context context, final SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        AdServer.context = context.getApplicationContext();
        // This stub finishes without any server request, unlike MoPub, which contacts its servers
        // first.
        AdServer.deliver(new Runnable() {
            @Override
            public void run() {
                MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, "SDK initialized for " + configuration.adUnitId
                        + " at log level " + configuration.logLevel);
                listener.onInitializationFinished();
            }
        });
    }
}
