/*
 * Part of the MoPub ad service stand-in (com.mopub.*): a receiver of the SDK's log messages.
 */
package com.mopub.common.logging;

public interface MoPubLogger {
    void log(String tag, String loggerLevel, String category, String message);
}
