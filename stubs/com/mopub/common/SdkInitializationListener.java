/*
 * Part of the MoPub ad service stand-in (com.mopub.*).
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
